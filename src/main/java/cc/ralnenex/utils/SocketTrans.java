/*
 * Sends JSON messages to the socket server over OkHttp WebSockets in two ways. sendSocket shares
 * one socket that it opens lazily, sends the message and blocks for the next text reply, which the
 * listener passes through the replies queue. openSocket keeps a separate talk socket and hands
 * every JSON message it receives to a GetTalkMessage listener. Each socket drops its reference
 * when the connection closes or fails, so the next call opens a fresh one.
 */
package cc.ralnenex.utils;

import android.util.Log;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.http.RetrofitHttp;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONObject;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SocketTrans {


    /**
     * Volatile because OkHttp's listener callbacks clear it from their own thread while sendSocket
     * reads it.
     */
    private static volatile WebSocket socket;

    /**
     * Stops openSocket from opening a second talk socket; onClosed and onFailure reset it.
     */
    private static boolean istalksocketon = false;

    /** The texts the shared socket receives, waited for by sendSocket. */
    private static final LinkedBlockingQueue<String> replies = new LinkedBlockingQueue<String>(16);






    /**
     * Sends the message and waits (at most 10 seconds, so never on the main thread) for the
     * server's answer; an empty object when none comes or it isn't JSON.
     */
    public static synchronized JSONObject sendSocket(JSONObject jsonObject){
        // Clearing first means the poll below cannot pick up a reply left over from an earlier
        // call.
        replies.clear();

        // With an open socket the message goes out at once. Otherwise onOpen sends it, with a
        // trailing CRLF, once the new connection is up.
        if (socket!=null){
            socket.send(jsonObject.toString());

        }else{
           Request request =  new Request.Builder().url(S.getSocketServerHost()).build();
             socket = RetrofitHttp.genericAuthorClient().newWebSocket(request, new WebSocketListener() {
                 @Override
                 public void onOpen(WebSocket webSocket, Response response) {
                     super.onOpen(webSocket, response);
                     String str= jsonObject.toString()+"\r\n";
                     socket.send(str);
                 }

                 @Override
                 public void onMessage(WebSocket webSocket, String s) {
                     super.onMessage(webSocket, s);
                     Log.i("google", RalnenexApplication.getAppContext().getResources().getString(R.string.Socket_data_received) +s);
                     Log.i("google","sendSocket "+s);
                     // offer drops the text when 16 replies are already waiting, instead of
                     // blocking OkHttp's thread.
                     replies.offer(s);
                 }

                 @Override
                 public void onMessage(WebSocket webSocket, ByteString bytes) {
                     super.onMessage(webSocket, bytes);
                 }

                 @Override
                 public void onClosing(WebSocket webSocket, int code, String reason) {
                     super.onClosing(webSocket, code, reason);
                     // Only the current socket clears the field, so a late callback from an older
                     // socket cannot wipe out a newer one.
                     if (socket == webSocket) {
                         socket = null;
                     }
                 }

                 @Override
                 public void onClosed(WebSocket webSocket, int code, String reason) {
                     super.onClosed(webSocket, code, reason);
                 }

                 @Override
                 public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                     super.onFailure(webSocket, t, response);
                     if (socket == webSocket) {
                         socket = null;
                     }
                 }
             });
        }

        try {
            // The wait is bounded at 10 seconds. Interruption or non-JSON text is logged and falls
            // through to the empty object.
            String reply = replies.poll(10, TimeUnit.SECONDS);
            if (reply != null) {
                return new JSONObject(reply);
            }
        } catch (InterruptedException | org.json.JSONException e) {
            Log.i("google", "sendSocket: no answer " + e);
        }
        return new JSONObject();
    }






    /**
     * Discards the answer but still blocks exactly like sendSocket, for up to 10 seconds.
     */
    public static void onlysendSocket(JSONObject jsonObject){

        sendSocket(jsonObject);

    }




    /**
     * Told of every JSON message the talk socket receives.
     */
    public interface GetTalkMessage {
        void onGetTalkMessage(JSONObject jsonobject);
    }

    private static WebSocket talkSocket;

    /**
     * Opens the talk socket (once), sends the message when it is open, and hands every JSON message
     * that comes back to the listener.
     */
    public static void openSocket(final JSONObject jsonObject, final GetTalkMessage listener) {
        // While the talk socket is open the message goes out directly and the listener passed now
        // is ignored; the first call's listener keeps receiving.
        if (istalksocketon && talkSocket != null) {
            talkSocket.send(jsonObject.toString());
            return;
        }
        istalksocketon = true;
        Request request = new Request.Builder().url(S.getSocketServerHost()).build();
        talkSocket = RetrofitHttp.genericAuthorClient().newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                webSocket.send(jsonObject.toString() + "\r\n");
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                try {
                    // Text that is not JSON is logged and never reaches the listener.
                    listener.onGetTalkMessage(new JSONObject(text));
                } catch (org.json.JSONException e) {
                    Log.i("google", "not json: " + text);
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                // Clearing both lets the next openSocket call connect again.
                istalksocketon = false;
                talkSocket = null;
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                istalksocketon = false;
                talkSocket = null;
            }
        });
    }
}
