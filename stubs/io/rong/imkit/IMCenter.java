// Stand-in for the RongCloud IMKit SDK (not served): hands the message listeners to the client, which
// tells them of each message its socket brings.
package io.rong.imkit;

import io.rong.imlib.RongIMClient;

public class IMCenter {

    private static final IMCenter instance = new IMCenter();

    public static IMCenter getInstance() {
        return instance;
    }

    public void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        RongIMClient.getInstance().addOnReceiveMessageListener(listener);
    }

    public void removeOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        RongIMClient.getInstance().removeOnReceiveMessageListener(listener);
    }
}
