// Stand-in for afinal (not served): the result callback of an HTTP call.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {
    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, String strMsg) {
    }
}
