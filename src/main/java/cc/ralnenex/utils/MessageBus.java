/*
 * Keeps one shared WebSocket connection, opened through WsManager, alive while any listener is
 * registered, and routes each incoming JSON text message to the listeners registered under its
 * "type" field. Callers register listeners by type and send text; send queues the text in
 * sendMessages, and sendAll writes the queue once onOpen has set connecting. start hands connect
 * to a new thread, which replaces any earlier WsManager and attaches status callbacks that set or
 * clear connecting. When the last listener is removed, stop schedules stopRunnable on the main
 * thread to close the socket after 10 seconds unless a later listen or send cancels it.
 */
package cc.ralnenex.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.v3.activity.RalnenexApplication;

import com.rabtman.wsmanager.WsManager;
import com.rabtman.wsmanager.listener.WsStatusListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.ByteString;

import org.json.JSONObject;

/**
 * 简单的消息总线功能
 */
public class MessageBus {

  /**
   * Bound to the main looper and used only to post and cancel stopRunnable, so the delayed close
   * runs on the UI thread.
   */
  static private Handler mHandler = new Handler(Looper.getMainLooper());

  /**
   * Keys are matched against the "type" field of incoming JSON; every read and write of the lists
   * synchronizes on this map.
   */
  static private Map<String, List<MessageListener>> listeners =
      new HashMap<>();

  /**
   * Outgoing queue; a message stays here until sendAll writes it over a connected socket, so text
   * sent before the socket opens is kept.
   */
  private static List<String> sendMessages = new ArrayList<>();

  private static WsManager wsManager;
  /**
   * Set only in onOpen and cleared on close, failure or a send error; volatile because socket
   * callbacks write it while caller threads read it.
   */
  private static volatile boolean connecting = false;
  private static int retryTimes = 0;
  private static Thread thread;

  private MessageBus() {
  }

  /**
   * 侦听消息数据
   *
   * @param key
   * @param listener
   */
  static public void listen(String key, MessageListener listener) {
    // The list for a key is created on first use; adding the same listener twice makes it receive
    // each message twice.
    synchronized (listeners) {
      List<MessageListener> mls = listeners.get(key);
      if (mls == null) {
        mls = new ArrayList<>();
        listeners.put(key, mls);
      }
      mls.add(listener);
      retryTimes = 0;
    }
    // Opens the connection if needed and cancels any pending delayed close.
    start();
  }

  static public void unListen(String key) {
    synchronized (listeners) {
      listeners.remove(key);
    }
    // stop only schedules a close when no key is left in the map.
    stop();
  }

  static public void unListen(String key, MessageListener listener) {
    synchronized (listeners) {
      List<MessageListener> mls = listeners.get(key);
      if (mls != null) {
        mls.remove(listener);
        // Empty lists are dropped so the map size counts only live keys, which stop and
        // stopRunnable use to decide whether to close.
        if (mls.size() == 0) {
          listeners.remove(key);
        }
      }
    }
    stop();
  }

  static public void send(String message) {
    // start returns early when nobody is listening, so with no listeners the message only waits in
    // the queue.
    if (!connecting) {
      start();
    }
    synchronized (sendMessages) {
      sendMessages.add(message);
    }
    // Draining on a new thread keeps the caller from blocking on socket writes.
    new Thread() {
      @Override
      public void run() {
        sendAll();
      }
    }.start();
  }

  /**
   * 所有消息发送
   */
  private static void sendAll() {
    // Nothing is drained until onOpen has set connecting. Until then, queued messages wait, and
    // onOpen drains them.
    if (connecting && wsManager != null) {
      synchronized (sendMessages) {
        // Sent messages are collected and removed after the loop, because removing inside the
        // for-each would throw ConcurrentModificationException.
        List<String> sended = new ArrayList<>();
        for (String message : sendMessages) {
          try {
            // A message is skipped and left queued whenever the socket is not connected at that
            // moment; "\r\n" is appended to each one.
            if (wsManager != null && wsManager.isWsConnected()) {
              wsManager.sendMessage(message + "\r\n");
              MyLogger.d("My_talk", "发送消息成功:" + message);
              sended.add(message);
            }
          } catch (Exception e) {
            MyLogger.d("My_talk", RalnenexApplication.getAppContext().getResources().getString(R.string.An_exception_occurred_when_sending_a_message));
            // A failed write marks the socket down and asks start for a new connection; the loop
            // still goes on over the remaining messages.
            connecting = false;
            e.printStackTrace();
            if (listeners.size() > 0 || sendMessages.size() > 0) {
              connecting = false;
              start();
            }
          }
        }
        for (String sm : sended) {
          // remove drops the first equal string, so two queued copies of the same text are removed
          // one per successful write.
          sendMessages.remove(sm);
        }
      }
    }
  }

  private static void start() {
    // Cancelling first means a listen or send within the 10-second window keeps the current socket
    // open.
    mHandler.removeCallbacks(stopRunnable);
    if (connecting || listeners.size() == 0) {
      return;
    }
    synchronized (MessageBus.class) {
      // Re-checked under the class lock that connect also holds.
      if (connecting) {
        return;
      }
      thread = new Thread(new Runnable() {

        @Override
        public void run() {
          connect();
        }
      });
      thread.start();
    }
  }

  private static void connect() {
    synchronized (MessageBus.class) {
      // With no listeners and an empty queue there is nothing to connect for.
      if (connecting || (listeners.size() <= 0 && sendMessages.size() <= 0)) {
        return;
      }
      MyLogger.d("My_talk","websocket" +RalnenexApplication.getAppContext().getResources().getString(R.string.Ready_to_connect));

      // Adds a fixed set of handshake headers to every request the client sends.
      Interceptor interceptor = chain -> {

        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder()
            .addHeader("Accept-Encoding", "gzip, deflate")
            .addHeader("Accept-Language", "zh-CN,zh;q=0.9")
            .addHeader("Cache-Control", "no-cache")
            .addHeader("Connection", "Upgrade")
            .addHeader("Host", "app-legacy-api.example")
            .addHeader("Origin", "http://www.websocket-test.com")
            .addHeader("Pragma", "no-cache")
            .addHeader("Sec-WebSocket-Extensions", "permessage-deflate; client_max_window_bits")
            .addHeader("Sec-WebSocket-Key", "WWt0NgYQPcJDKm6Z1y9RlQ==")
            .addHeader("Sec-WebSocket-Version", "13")
            .addHeader("Upgrade", "websocket")
            .addHeader("User-Agent",
                "Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/83.0.4103.116 Safari/537.36");
        Request request = builder.build();

        return chain.proceed(request);

      };

      OkHttpClient client = new OkHttpClient.Builder()
          .addInterceptor(interceptor)
          .build();

      // The old manager's listener is detached before stopping it, so its close callbacks cannot
      // clear connecting for the new socket.
      if (wsManager != null) {
        wsManager.setWsStatusListener(null);
        wsManager.stopConnect();
      }
      wsManager = new WsManager.Builder(RalnenexApplication.getAppContext())
          .wsUrl(S.getSocketServerHost())
          .client(client)
          .build();

      wsManager.setWsStatusListener(new WsStatusListener() {
        @Override
        public void onOpen(Response response) {
          super.onOpen(response);
          MyLogger.d("My_talk","websocket连接成功");
          // Draining starts only here, on a new thread, so messages queued during the handshake go
          // out once the socket is open.
          connecting = true;
          new Thread(() -> sendAll()).start();
        }

        @Override
        public void onMessage(String text) {
          super.onMessage(text);
          MyLogger.d("My_talk","websocket接收到的消息（文本）：" + text);
          // Each message goes to the listeners of its type.
          try {
            // Text that is not a JSON object is printed and dropped; a message without "type" gets
            // "" from optString and goes to listeners registered under "".
            JSONObject message = new JSONObject(text);
            // Listeners are copied under the lock and called outside it, so a callback can listen
            // or unListen without changing the list being iterated.
            List<MessageListener> mls = new ArrayList<>();
            synchronized (listeners) {
              if (listeners.containsKey(message.optString("type"))) {
                mls.addAll(listeners.get(message.optString("type")));
              }
            }
            for (MessageListener ml : mls) {
              ml.messageReceived(message);
            }
          } catch (org.json.JSONException e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onMessage(ByteString bytes) {
          super.onMessage(bytes);
          MyLogger.d("My_talk","websocket接收到的消息（字节）：" + bytes);
        }

        @Override
        public void onReconnect() {
          super.onReconnect();
          MyLogger.d("My_talk","websocket重新连接");
        }

        @Override
        public void onClosing(int code, String reason) {
          super.onClosing(code, reason);
          MyLogger.d("My_talk","websocket连接关闭中...");
        }

        @Override
        public void onClosed(int code, String reason) {
          super.onClosed(code, reason);
          MyLogger.d("My_talk","websocket连接关闭：" + reason);
          // Clearing the flag lets the next listen or send open a new connection.
          connecting = false;
        }

        @Override
        public void onFailure(Throwable t, Response response) {
          super.onFailure(t, response);
          MyLogger.d("My_talk", "websocket连接失败");
          connecting = false;
        }

      });

      wsManager.startConnect();
    }
  }

  private static void stop() {
    // Any remaining key keeps the connection open; otherwise the 10-second close timer restarts.
    if (listeners.size() > 0) {
      return;
    }
    mHandler.removeCallbacks(stopRunnable);

    MyLogger.d("My_talk","websocket" +RalnenexApplication.getAppContext().getResources().getString(R.string.No_data_to_monitor_and__seconds_after_the_connection_is_closed));
    mHandler.postDelayed(stopRunnable, 10 * 1000);
  }

  private static Runnable stopRunnable = new Runnable() {

    @Override
    public void run() {
      // Checked again when the timer fires, since a listen may have happened since stop scheduled
      // it.
      synchronized (listeners) {
        if (listeners.size() > 0) {
          Log.d("MessageBus",RalnenexApplication.getAppContext().getResources().getString(R.string.There_are_data_to_monitor_stop_close_connection_operation));
          return;
        }
        if (wsManager != null) {
          Log.d("MessageBus",RalnenexApplication.getAppContext().getResources().getString(R.string.Take_the_initiative_to_close_the_connection));
          wsManager.stopConnect();
        }
      }
    }
  };

  public interface MessageListener {

    /**
     * Receives the whole parsed message, including its "type" field.
     */
    public void messageReceived(JSONObject message);
  }

  /**
   * Marker of the objects screens keep as their MessageBus callbacks.
   */
  public interface Listener {
  }
}
