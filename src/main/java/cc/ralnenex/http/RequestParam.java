package cc.ralnenex.http;

import org.apache.http.message.BasicNameValuePair;

/**
 * A form parameter; any value is sent as its String form (null stays null).
 */
public class RequestParam extends BasicNameValuePair {

    public RequestParam(String name, Object value) {
        super(name, value == null ? null : String.valueOf(value));
    }
}
