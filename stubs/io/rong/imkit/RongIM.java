// Stand-in for the RongCloud IMKit SDK (not served): there is no IM server here, so a connect
// always ends in an error reported to the callback and to the status listener.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

public class RongIM {

    private static final RongIM instance = new RongIM();
    private static RongIMClient.ConnectionStatusListener statusListener;

    private String appKey;
    private ConnectionStatus status = ConnectionStatus.UNCONNECTED;

    public static RongIM getInstance() {
        return instance;
    }

    public static void init(Context context, String appKey) {
        instance.appKey = appKey;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void connect(String token, final RongIMClient.ConnectCallback callback) {
        instance.setStatus(ConnectionStatus.CONNECTING);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                instance.setStatus(ConnectionStatus.NETWORK_UNAVAILABLE);
                if (callback != null) {
                    callback.onError(RongIMClient.ConnectionErrorCode.RC_NET_UNAVAILABLE);
                }
            }
        });
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void logout() {
        setStatus(ConnectionStatus.UNCONNECTED);
    }

    private void setStatus(ConnectionStatus newStatus) {
        status = newStatus;
        if (statusListener != null) {
            statusListener.onChanged(newStatus);
        }
    }
}
