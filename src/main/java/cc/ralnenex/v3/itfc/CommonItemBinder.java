/*
 * Binds one fetched item with page and row counts and returns a boolean.
 */
package cc.ralnenex.v3.itfc;

import rx.Observable;

public interface CommonItemBinder<T> {
  boolean bindItem(T t,int page,int rows);
  Observable<T> getHttpObservable();
}
