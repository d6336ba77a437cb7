/*
 * Generic one-method callback that receives a single result of type T.
 */
package cc.ralnenex.v3.biz;

public interface BizCallback<T> {
	public void OnResult(T result);
}
