/*
 * A callback pair for one HTTP call: its response or its exception.
 */
package cc.ralnenex.http;

import org.apache.http.HttpResponse;

public interface IResultListener {
	public void getException(Exception e);
	public void getResponse(HttpResponse response);
}
