/*
 * Sends JSON messages over a chat WebSocket whose URL comes from UserSession, using RetrofitHttp's
 * authorized OkHttp client when none is held. sendOrConnect either writes to the held socket or
 * builds a new one whose listener sends the triggering message once open. Incoming text is only
 * logged.
 */
package cc.ralnenex.utils;

import android.util.Log;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.http.RetrofitHttp;

import app.config.UserSession;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONObject;

/**
 * Holds a single socket shared by the whole process. It is created on the first send and cleared
 * when it closes or fails, so the next send opens a new one.
 */
public class WebSocketSender {
  /**
   * volatile so a null written on OkHttp's listener thread is seen by callers on other threads.
   */
  private static volatile WebSocket webSocket;

  public static void send(JSONObject json) {
    sendOrConnect(json);
  }

  public static void sendOrConnect(JSONObject json) {
    if (webSocket != null) {
      webSocket.send(json.toString());
    } else {
      Request.Builder requestBuilder = new Request.Builder();
      requestBuilder.url(UserSession.getChatWsUrl());
      Request request = requestBuilder.build();
      WebSocketSender.webSocket =
          RetrofitHttp.genericAuthorClient().newWebSocket(request, new WebSocketListener() {
            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
              super.onClosed(webSocket, code, reason);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
              super.onClosing(webSocket, code, reason);
              // The identity check stops a late callback from an older socket clearing a newer
              // one.
              if (WebSocketSender.webSocket == webSocket) {
                WebSocketSender.webSocket = null;
              }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
              super.onFailure(webSocket, t, response);
              if (WebSocketSender.webSocket == webSocket) {
                WebSocketSender.webSocket = null;
              }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
              super.onMessage(webSocket, text);
              Log.i("google", "" + RalnenexApplication.getAppContext()
                  .getResources()
                  .getString(R.string.Socket_data_received) + text);
              Log.i("google", "sendSocket " + text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
              super.onMessage(webSocket, bytes);
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
              super.onOpen(webSocket, response);
              // The message that triggered the connect is sent only here and gets CRLF appended;
              // messages sent through the held socket go without it.
              String input = json.toString() + "\r\n";
              WebSocketSender.webSocket.send(input);
            }
          });
    }
  }
}
