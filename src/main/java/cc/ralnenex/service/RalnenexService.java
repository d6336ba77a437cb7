package cc.ralnenex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * This service only logs its lifecycle and starts a thread that logs every 2 seconds.
 */
public class RalnenexService extends Service {

	private String TAG = "send";

	class myThread implements Runnable {

		@Override
		public void run() {
			// The loop has no exit. An interrupt is only logged, so the thread keeps running after
			// onDestroy.
			while (true) {
				Log.i(TAG, "RalnenexService+骑记服务 运行中 HashCode=" + RalnenexService.this.hashCode());
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					Log.e("Location", e.getMessage());
				}
			}
		}
	}

	@Override
	public void onCreate() {
		Log.i(TAG, "RalnenexService+骑记服务 onCreate! HashCode=" + hashCode());
		new Thread(new myThread()).start();
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "RalnenexService+骑记服务 onDestroy! HashCode=" + hashCode());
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
		// Returning null means binding is not supported.
		return null;
	}
}
