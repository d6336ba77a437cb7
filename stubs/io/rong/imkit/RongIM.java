// Stand-in for the RongCloud IMKit SDK (not served): the kit's entry; connecting signs the token in to the
// IM service (RongIMClient, on the app's stand-in server).
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

public class RongIM {

    private static final RongIM instance = new RongIM();

    private String appKey;

    public static RongIM getInstance() {
        return instance;
    }

    public static void init(Context context, String appKey) {
        instance.appKey = appKey;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.getInstance().setConnectionStatusListener(listener);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }
}
