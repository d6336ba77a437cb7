/*
 * Pairs an Observable item source with a bind step that takes page and row counts.
 */
package cc.ralnenex.v3.itfc;

import rx.Observable;

public interface IBinder<T> {
  void bindItem(T t,int page,int rows);
  Observable<T> getHttpObservable();
}
