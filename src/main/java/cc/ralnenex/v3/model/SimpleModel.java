/*
 * Public-field holder for a status code, a URL and a message.
 */
package cc.ralnenex.v3.model;

public class SimpleModel {
    public int code;
    public String url;
    public String msg;
}
