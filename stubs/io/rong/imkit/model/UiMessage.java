// Stand-in for the RongCloud IMKit SDK (not served): a message as shown in the message list.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UiMessage {

    private Message message;

    public Message getMessage() {
        return message;
    }
}
