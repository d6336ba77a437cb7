// Stand-in for the RongCloud IMLib SDK (not served): the client and its callback and status types. Its IM
// service is the app's stand-in server (system property ralnenex.server): the token signs in, the
// conversations and history come over HTTP (im/...), messages go and come over its socket (ws/im).
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RongIMClient {

    public interface ConnectionStatusListener {

        enum ConnectionStatus {
            UNCONNECTED,
            CONNECTING,
            CONNECTED,
            NETWORK_UNAVAILABLE,
            KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus status);
    }

    public enum ConnectionErrorCode {
        RC_NET_UNAVAILABLE(30002),
        RC_CONN_TOKEN_INCORRECT(31004);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS(0);

        private final int value;

        DatabaseOpenStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public abstract static class ConnectCallback {

        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class OnReceiveMessageWrapperListener {

        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    /** An answer of the IM service, on the main thread; null when it could not be had or was refused. */
    public interface ResultCallback<T> {
        void onResult(T result);
    }

    private static final RongIMClient instance = new RongIMClient();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient http = new OkHttpClient();
    private final List<OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    private ConnectionStatusListener statusListener;
    private final List<ConnectionStatusListener> statusObservers = new CopyOnWriteArrayList<>();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private String token;
    private String userId;
    private WebSocket socket;

    public static RongIMClient getInstance() {
        return instance;
    }

    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    /** The kit's own screens, told of each status besides the app's listener. */
    public void addStatusObserver(ConnectionStatusListener observer) {
        statusObservers.add(observer);
    }

    public void removeStatusObserver(ConnectionStatusListener observer) {
        statusObservers.remove(observer);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return userId;
    }

    public void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListeners.add(listener);
    }

    public void removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListeners.remove(listener);
    }

    private static String server() {
        String s = System.getProperty("ralnenex.server");
        return s == null || s.isEmpty() ? null : s.replaceAll("/+$", "");
    }

    /** Signs in with the token: the service names the user, then its socket brings the messages. */
    public void connect(final String token, final ConnectCallback callback) {
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        if (server() == null) {
            fail(callback, ConnectionErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        get("im/connect", null, new ResultCallback<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                if (result == null || !result.optBoolean("success")) {
                    fail(callback, result == null ? ConnectionErrorCode.RC_NET_UNAVAILABLE : ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                    return;
                }
                JSONObject data = result.optJSONObject("data");
                RongIMClient.this.token = token;
                userId = data.optString("userId");
                openSocket();
                setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                if (callback != null) {
                    callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                    callback.onSuccess(userId);
                }
            }
        }, token);
    }

    private void fail(ConnectCallback callback, ConnectionErrorCode code) {
        setStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
        if (callback != null) {
            callback.onError(code);
        }
    }

    public void logout() {
        if (socket != null) {
            socket.close(1000, "logout");
            socket = null;
        }
        token = null;
        userId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        if (statusListener != null) {
            statusListener.onChanged(newStatus);
        }
        for (ConnectionStatusListener o : statusObservers) {
            o.onChanged(newStatus);
        }
    }

    private void openSocket() {
        Request request = new Request.Builder().url(server().replaceFirst("^http", "ws") + "/ws/im?token=" + token).build();
        socket = http.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                try {
                    JSONObject frame = new JSONObject(text);
                    JSONObject data = frame.optJSONObject("data");
                    if (!"sendMessage".equals(frame.optString("type")) || data == null || data.has("teamId")) {
                        return;
                    }
                    final Message message = new Message(Message.MessageDirection.RECEIVE, data.optString("user_id"),
                            new TextMessage(data.optString("content")));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            for (OnReceiveMessageWrapperListener l : receiveListeners) {
                                l.onReceived(message, 0, false, false);
                            }
                        }
                    });
                } catch (JSONException ignored) {
                    // not a message
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (status == ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                            setStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                        }
                    }
                });
            }
        });
    }

    /** The signed-in user's private conversations, newest first. */
    public void getConversationList(final ResultCallback<List<Conversation>> callback) {
        get("im/conversations", null, new ResultCallback<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                JSONArray rows = result == null || !result.optBoolean("success") ? null : result.optJSONArray("data");
                if (rows == null) {
                    callback.onResult(null);
                    return;
                }
                List<Conversation> list = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject c = rows.optJSONObject(i);
                    list.add(new Conversation(Conversation.ConversationType.PRIVATE, c.optString("targetId"), c.optBoolean("top"),
                            c.optString("content"), c.optInt("unread")));
                }
                callback.onResult(list);
            }
        }, token);
    }

    /** The messages with that user, oldest first (those received are then read). */
    public void getHistoryMessages(final String targetId, final ResultCallback<List<Message>> callback) {
        get("im/messages", targetId, new ResultCallback<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                JSONArray rows = result == null || !result.optBoolean("success") ? null : result.optJSONArray("data");
                if (rows == null) {
                    callback.onResult(null);
                    return;
                }
                List<Message> list = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject m = rows.optJSONObject(i);
                    String sender = m.optString("senderId");
                    list.add(new Message(sender.equals(userId) ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE,
                            targetId, new TextMessage(m.optString("content"))));
                }
                callback.onResult(list);
            }
        }, token);
    }

    /** Sends a text over the socket; the message as sent, or null when not signed in. */
    public Message sendMessage(String targetId, String text) {
        if (socket == null) {
            return null;
        }
        try {
            JSONObject data = new JSONObject().put("target_id", targetId).put("content", text);
            socket.send(new JSONObject().put("type", "sendMessage").put("data", data).toString());
        } catch (JSONException e) {
            return null;
        }
        return new Message(Message.MessageDirection.SEND, targetId, new TextMessage(text));
    }

    private void get(String path, String targetId, final ResultCallback<JSONObject> callback, String token) {
        HttpUrl.Builder url = HttpUrl.get(server() + "/" + path).newBuilder().addQueryParameter("token", token == null ? "" : token);
        if (targetId != null) {
            url.addQueryParameter("targetId", targetId);
        }
        http.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject body = null;
                try {
                    body = new JSONObject(response.body().string());
                } catch (JSONException ignored) {
                    // no answer
                } finally {
                    response.close();
                }
                deliver(callback, body);
            }
        });
    }

    private void deliver(final ResultCallback<JSONObject> callback, final JSONObject result) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
