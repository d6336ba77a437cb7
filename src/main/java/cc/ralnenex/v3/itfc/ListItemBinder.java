/*
 * Binds a fetched list using target and row values; its Observable emits lists wrapped in Result.
 */
package cc.ralnenex.v3.itfc;

import cc.ralnenex.v3.model.Result;

import java.util.List;

import rx.Observable;

public interface ListItemBinder<T> {
  void bindItem(List<T> t,int target,int rows);
  Observable<Result<List<T>>> getHttpObservable();
}
