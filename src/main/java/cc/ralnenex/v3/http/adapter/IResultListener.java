/*
 * Shared failure callback for the HTTPUtils listeners; getException receives request and callback
 * errors.
 */
package cc.ralnenex.v3.http.adapter;

public interface IResultListener {
    void getException(Exception e);
}
