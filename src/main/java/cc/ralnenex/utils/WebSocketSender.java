package cc.ralnenex.utils;

import android.util.Log;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.http.RetrofitHttp;

import app.config.UserSession;

import k.a0;
import k.c0;
import k.g0;
import k.h0;

import l.f_2;

import org.json.JSONObject;

/**
 * Holds a single socket shared by the whole process. It is created on the first send and never
 * cleared.
 */
public class WebSocketSender {
  private static g0 webSocket;

  public static void send(JSONObject json) {
    sendOrConnect(json);
  }

  public static void sendOrConnect(JSONObject json) {
    // Once the socket exists, messages are sent as-is, without the "\r\n" the first message gets.
    if (webSocket != null) {
      webSocket.b(json.toString());
    } else {
      a0.a requestBuilder = new a0.a();
      requestBuilder.i(UserSession.getChatWsUrl());
      a0 request = requestBuilder.b();
      WebSocketSender.webSocket =
          RetrofitHttp.genericAuthorClient().s(request, new h0() {
            @Override
            public void a(g0 webSocket, int code, String reason) {
              super.a(webSocket, code, reason);
            }

            @Override
            public void b(g0 webSocket, int code, String reason) {
              super.b(webSocket, code, reason);
            }

            @Override
            public void c(g0 webSocket, Throwable t, c0 response) {
              super.c(webSocket, t, response);
            }

            @Override
            public void d(g0 webSocket, String text) {
              super.d(webSocket, text);
              Log.i("google", "" + RalnenexApplication.getAppContext()
                  .getResources()
                  .getString(R.string.Socket_data_received) + text);
              Log.i("google", "sendSocket " + text);
            }

            @Override
            public void e(g0 webSocket, f_2 bytes) {
              super.e(webSocket, bytes);
            }

            // The message that triggered the connection is sent from this callback with "\r\n"
            // appended.
            @Override
            public void f(g0 webSocket, c0 response) {
              super.f(webSocket, response);
              String input = json.toString() + "\r\n";
              WebSocketSender.webSocket.b(input);
            }
          });
    }
  }
}
