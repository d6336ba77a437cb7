/*
 * Logs its lifecycle callbacks and, while created, runs a background thread that logs a heartbeat
 * every two seconds. It does no other work and returns no binder.
 */
package cc.ralnenex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class RalnenexService extends Service {

	private String TAG = "send";

	private Thread thread;

	class myThread implements Runnable {

		@Override
		public void run() {
			// The loop runs until the thread is interrupted in onDestroy.
			while (!Thread.currentThread().isInterrupted()) {
				Log.i(TAG, "RalnenexService+骑记服务 运行中 HashCode=" + RalnenexService.this.hashCode());
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					Log.e("Location", String.valueOf(e.getMessage()));
					// Interrupting a sleeping thread throws here and clears the interrupt flag, so
					// this return is what actually ends the loop.
					return;
				}
			}
		}
	}

	@Override
	public void onCreate() {
		Log.i(TAG, "RalnenexService+骑记服务 onCreate! HashCode=" + hashCode());
		// Each onCreate starts a new thread; onDestroy interrupts it and drops the reference.
		thread = new Thread(new myThread());
		thread.start();
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "RalnenexService+骑记服务 onDestroy! HashCode=" + hashCode());
		if (thread != null) {
			thread.interrupt();
			thread = null;
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(TAG, "RalnenexService+骑记服务 onStartCommand! HashCode=" + hashCode());
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.i(TAG, "RalnenexService+骑记服务 onBind! HashCode=" + hashCode());
		return null;
	}
}
