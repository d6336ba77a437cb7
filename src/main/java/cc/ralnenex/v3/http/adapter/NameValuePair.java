/*
 * Request parameter as read by HTTPUtils, which skips any pair whose value is null.
 */
package cc.ralnenex.v3.http.adapter;

public interface NameValuePair {

    String getName();

    String getValue();
}
