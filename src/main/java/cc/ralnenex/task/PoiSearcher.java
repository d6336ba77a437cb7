package cc.ralnenex.task;

import android.content.Context;
import android.os.Build;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.RalnenexApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file on its own thread into the app's own update folder (the one UpdateManager
 * uses), reporting the percentage.
 */
public class PoiSearcher {
	private final PoiSearchCallback callback;

	public PoiSearcher(PoiSearchCallback callback) {
		this.callback = callback;
	}

	public void start(final String url) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				download(url);
			}
		}).start();
	}

	private void download(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(S.host(url)).openConnection();
			int total = connection.getContentLength();
			Context ctx = RalnenexApplication.getAppContext();
			File dir = new File(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? ctx.getCacheDir() : ctx.getExternalCacheDir(), "update");
			dir.mkdirs();
			File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			long done = 0;
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				done += n;
				if (total > 0) {
					callback.onProgress((int) (done * 100 / total));
				}
			}
			out.close();
			in.close();
			callback.onFinish(file);
		} catch (Exception e) {
			callback.onError(e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
