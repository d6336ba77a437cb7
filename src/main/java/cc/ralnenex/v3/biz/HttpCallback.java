/*
 * Callback base whose success and error hooks default to doing nothing.
 */
package cc.ralnenex.v3.biz;

public abstract class HttpCallback<T> {
	public void OnSuccess(T resultt){}

	public void OnError(String msg){}
}
