// Stand-in for the RongCloud IMKit SDK (not served): keeps the message listeners; with no IM
// server no message ever arrives.
package io.rong.imkit;

import io.rong.imlib.RongIMClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IMCenter {

    private static final IMCenter instance = new IMCenter();

    private final List<RongIMClient.OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();

    public static IMCenter getInstance() {
        return instance;
    }

    public void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        receiveListeners.add(listener);
    }
}
