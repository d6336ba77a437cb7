/*
 * Name/value pair that accepts any Object value and stores its toString() text, keeping null as
 * null.
 */
package cc.ralnenex.v3.http.adapter;

/**
 * 会对value自动调用 toString,不再怕value 为数字
 */
public class BNVP extends BasicNameValuePair {

    public BNVP(String name, String value) {
        super(name, value);

    }

    public BNVP(String name, Object value) {
        super(name, value != null ? value.toString() : null);
    }
}
