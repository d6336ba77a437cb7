// Stand-in for the RongCloud IMLib SDK (not served): a text message body.
package io.rong.message;

public class TextMessage {

    private final String content;

    public TextMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
