package cc.ralnenex.http;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Consts;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import cc.ralnenex.config.S;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.v3.activity.RalnenexApplication;

/**
 * Requests of the old screens over Apache HttpClient. A relative path is sent to the legacy server
 * (S.getHttpServerHost) with serial and appVersion added and the User-Serial, App-Ver and Seed
 * headers; a full url is fetched as given. The listener's getResponse runs on the worker thread;
 * a failure reaches getException on the main thread.
 */
public class HTTPUtils {
	private static final ExecutorService executor = Executors.newCachedThreadPool();
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	private static HttpClient defaultClient;

	/** A client that several threads may use at once, with the options' timeouts. */
	public static HttpClient getDefaultHttpClient(HTTPUtilsOptions opts) {
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, opts.getRequestTimeout());
		HttpConnectionParams.setSoTimeout(params, opts.getSocketTimeout());
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		return new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
	}

	public static void httpPost(String servicePath, IResultListener listener) {
		httpPost(servicePath, listener, new NameValuePair[0]);
	}

	/** Form POST; pairs that are null or have a null value are left out. */
	public static void httpPost(String servicePath, IResultListener listener, NameValuePair... pairs) {
		HttpPost post = new HttpPost(fullUrl(servicePath));
		post.setEntity(new UrlEncodedFormEntity(withSession(servicePath, pairs), Consts.UTF_8));
		execute(post, servicePath, listener);
	}

	public static void httpPost(String servicePath, IResultListener listener,
			cc.ralnenex.v3.http.adapter.NameValuePair... pairs) {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		for (cc.ralnenex.v3.http.adapter.NameValuePair p : pairs) {
			if (p != null) {
				list.add(new BasicNameValuePair(p.getName(), p.getValue()));
			}
		}
		httpPost(servicePath, listener, list.toArray(new NameValuePair[list.size()]));
	}

	/** GET; for a relative path serial and appVersion go into the query string. */
	public static void httpGet(String servicePath, IResultListener listener) {
		String url = fullUrl(servicePath);
		if (!isFull(servicePath)) {
			StringBuilder sb = new StringBuilder(url).append(url.indexOf('?') < 0 ? "?" : "&");
			for (NameValuePair p : withSession(servicePath)) {
				sb.append(p.getName()).append('=').append(Uri.encode(p.getValue())).append('&');
			}
			url = sb.substring(0, sb.length() - 1);
		}
		execute(new HttpGet(url), servicePath, listener);
	}

	/** GET of another site's url, as given. */
	public static void getFromFullURL(String serviceFullPath, IResultListener listener) {
		execute(new HttpGet(serviceFullPath), serviceFullPath, listener);
	}

	public static void httpGetFullPath(String fullPath, IResultListener listener) {
		execute(new HttpGet(fullPath), fullPath, listener);
	}

	private static boolean isFull(String path) {
		return path.startsWith("http://") || path.startsWith("https://");
	}

	private static String fullUrl(String path) {
		if (isFull(path)) {
			return path;
		}
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		return S.getHttpServerHost(RalnenexApplication.getAppContext()) + path;
	}

	/**
	 * For a relative path: the pairs plus serial (unless given) and appVersion; for a full url
	 * only the pairs.
	 */
	private static List<NameValuePair> withSession(String path, NameValuePair... pairs) {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		boolean hasSerial = false;
		for (NameValuePair p : pairs) {
			if (p == null || p.getValue() == null) {
				continue;
			}
			hasSerial |= "serial".equals(p.getName());
			list.add(p);
		}
		if (!isFull(path)) {
			if (!hasSerial && S.serial != null) {
				list.add(new BasicNameValuePair("serial", S.serial));
			}
			list.add(new BasicNameValuePair("appVersion",
					AppUtils.getVersionName(RalnenexApplication.getAppContext()) + "-a"));
		}
		return list;
	}

	private static void execute(final HttpUriRequest request, String path, final IResultListener listener) {
		if (!isFull(path)) {
			for (Header h : HttpHelper.headers()) {
				request.addHeader(h);
			}
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				HttpResponse response = null;
				try {
					synchronized (HTTPUtils.class) {
						if (defaultClient == null) {
							defaultClient = getDefaultHttpClient(new HTTPUtilsOptions());
						}
					}
					response = defaultClient.execute(request);
					listener.getResponse(response);
				} catch (final Exception e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							listener.getException(e);
						}
					});
				} finally {
					if (response != null) {
						EntityUtils.consumeQuietly(response.getEntity());
					}
				}
			}
		});
	}

	public static class HTTPUtilsOptions {
		private int requestTimeout;
		private int socketTimeout;

		/**
		 * Both timeouts default to 20000.
		 */
		public HTTPUtilsOptions() {
			requestTimeout = 20000;
			socketTimeout = 20000;
		}

		public int getRequestTimeout() {
			return requestTimeout;
		}

		public void setRequestTimeout(int requestTimeout) {
			this.requestTimeout = requestTimeout;
		}

		public int getSocketTimeout() {
			return socketTimeout;
		}

		public void setSocketTimeout(int socketTimeout) {
			this.socketTimeout = socketTimeout;
		}
	}
}
