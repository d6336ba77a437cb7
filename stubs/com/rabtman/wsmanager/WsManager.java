// Stand-in for WsManager (not served): keeps one OkHttp WebSocket open, reports its events on the main thread and reconnects after a failure until stopped.
package com.rabtman.wsmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rabtman.wsmanager.listener.WsStatusListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public class WsManager {
    private static final long RECONNECT_DELAY_MS = 5000;

    private final String wsUrl;
    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WebSocket webSocket;
    private WsStatusListener listener;
    private volatile boolean connected;
    private boolean manualClose;

    private WsManager(Builder builder) {
        this.wsUrl = builder.wsUrl;
        this.client = builder.client != null ? builder.client : new OkHttpClient();
    }

    public void setWsStatusListener(WsStatusListener listener) {
        this.listener = listener;
    }

    public synchronized boolean isWsConnected() {
        return connected;
    }

    public synchronized void startConnect() {
        manualClose = false;
        connect();
    }

    public synchronized void stopConnect() {
        manualClose = true;
        handler.removeCallbacks(reconnectRunnable);
        if (webSocket != null) {
            webSocket.close(1000, "normal close");
            webSocket = null;
        }
        connected = false;
    }

    public synchronized boolean sendMessage(String msg) {
        return connected && webSocket != null && webSocket.send(msg);
    }

    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onReconnect();
            }
            synchronized (WsManager.this) {
                if (!manualClose) {
                    connect();
                }
            }
        }
    };

    private void connect() {
        if (webSocket != null) {
            webSocket.cancel();
        }
        Request request = new Request.Builder().url(wsUrl).build();
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, final Response response) {
                connected = true;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onOpen(response);
                        }
                    }
                });
            }

            @Override
            public void onMessage(WebSocket ws, final String text) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onMessage(text);
                        }
                    }
                });
            }

            @Override
            public void onMessage(WebSocket ws, final ByteString bytes) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onMessage(bytes);
                        }
                    }
                });
            }

            @Override
            public void onClosing(WebSocket ws, final int code, final String reason) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onClosing(code, reason);
                        }
                    }
                });
            }

            @Override
            public void onClosed(WebSocket ws, final int code, final String reason) {
                connected = false;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onClosed(code, reason);
                        }
                    }
                });
            }

            @Override
            public void onFailure(WebSocket ws, final Throwable t, final Response response) {
                connected = false;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFailure(t, response);
                        }
                        synchronized (WsManager.this) {
                            if (!manualClose) {
                                handler.postDelayed(reconnectRunnable, RECONNECT_DELAY_MS);
                            }
                        }
                    }
                });
            }
        });
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static final class Builder {
        private String wsUrl;
        private OkHttpClient client;

        public Builder(Context context) {
        }

        public Builder wsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
            return this;
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }
}
