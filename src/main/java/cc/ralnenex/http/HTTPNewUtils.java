/*
 * Builds GET, POST, PUT and multipart requests against the app's base URL, adding the user serial
 * and app version as query or form parameters. Every public method ends in execute, which adds
 * identity headers and, when the native library loaded, a natively computed Authorization value,
 * then hands the request to HttpHelper. Relative URLs pass through buildUrl first, and absolute
 * ones are kept as given. When building a body fails, the error is posted to the listener on the
 * main thread through one shared, lazily created Handler, and the request is still sent.
 */
package cc.ralnenex.http;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.Logger;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;

public class HTTPNewUtils {
	/**
	 * Created on first use by getHandler; every error event is posted through it.
	 */
	private static Handler mainHandler = null;// 用来让回调方法在Main线程执行
	private static final SecureRandom seedRandom = new SecureRandom();
	/**
	 * Set to true only when the static block loads the library; execute reads it to decide whether
	 * to sign.
	 */
	private static boolean jointLoaded;
	static {
		try {
			System.loadLibrary("Joint");
			jointLoaded = true;
		} catch (UnsatisfiedLinkError e) {
			// libJoint is not in the tree: requests go out without the Authorization header.
		}
	}

	/**
	 * Binds to the main Looper, so posted error events run on the UI thread whichever thread made
	 * the request.
	 */
	private static Handler getHandler() {
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		return mainHandler;
	}

	public static RequestResult get(String url, AsyncHttpResponseHandler listener) {
		StringBuffer sb = new StringBuffer(buildUrl(url));
		// A '?' is added only when none appears after position 0, so the parameters that follow
		// always start with '&'. For example, "feed" becomes base +
		// "feed?&serial=ABC&appVersion=1.2-a".
		if (sb.indexOf("?") <= 0) {
			sb.append("?");
		}
		if (AppConfig.userSerial != null) {
			sb.append("&serial=").append(AppConfig.userSerial);
		}
		// The version name gets a "-a" suffix here and in every body-building method.
		sb.append("&appVersion=").append(AppUtils.getVersionName(RalnenexApplication.getAppContext()) + "-a");
		url = sb.toString();
		HttpUriRequest httpMethod = new HttpGet(url);
		return execute(url, listener, httpMethod, null);
	}

	public static RequestResult post3(String url, ResponseListener listener, NameValuePair... nameValuePairs) {
		return post2(null, url, listener, nameValuePairs);
	}

	/**
	 * Null pairs and pairs with null values are dropped. The serial is added only if the caller
	 * gave none, but appVersion is always appended. If encoding fails, the request still runs
	 * without a body.
	 */
	public static RequestResult post2(RequestOwner owner, String url, ResponseListener listener, NameValuePair... nameValuePairs) {
		url = buildUrl(url);
		HttpPost httpMethod = new HttpPost(url);
		if (nameValuePairs != null) {
			boolean hasSerial = false;
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			for (NameValuePair p : Arrays.asList(nameValuePairs)) {
				if (p == null || p.getValue() == null) {
					continue;
				}
				if ("serial".equals(p.getName())) {
					hasSerial = true;
				}
				params.add(p);
			}
			if (!hasSerial) {
				params.add(new BasicNameValuePair("serial", AppConfig.userSerial));
			}
			params.add(new BasicNameValuePair("appVersion", AppUtils.getVersionName(RalnenexApplication.getAppContext()) + "-a"));
			try {
				httpMethod.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			} catch (final UnsupportedEncodingException e) {
				if (listener != null) {
					getHandler().post(new PostErrorEvent(listener, e));
				}
			}
		}
		return execute(url, listener, httpMethod, owner);
	}

	public static RequestResult put(String url, ResponseListener listener, NameValuePair... nameValuePairs) {
		return put(null, url, listener, nameValuePairs);
	}

	/**
	 * Builds the same form body as post2 (skips nulls, adds the serial only when missing, always
	 * appends appVersion), but sent as PUT.
	 */
	public static RequestResult put(RequestOwner owner, String url, ResponseListener listener, NameValuePair... nameValuePairs) {
		String targetUrl = buildUrl(url);
		HttpPut httpMethod = new HttpPut(targetUrl);
		if (nameValuePairs != null) {
			boolean hasSerial = false;
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			for (NameValuePair p : Arrays.asList(nameValuePairs)) {
				if (p == null || p.getValue() == null) {
					continue;
				}
				if ("serial".equals(p.getName())) {
					hasSerial = true;
				}
				params.add(p);
			}
			if (!hasSerial) {
				params.add(new BasicNameValuePair("serial", AppConfig.userSerial));
			}
			params.add(new BasicNameValuePair("appVersion", AppUtils.getVersionName(RalnenexApplication.getAppContext()) + "-a"));
			try {
				httpMethod.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			} catch (final UnsupportedEncodingException e) {
				if (listener != null) {
					getHandler().post(new PutErrorEvent(listener, e));
				}
			}
		}
		return execute(targetUrl, listener, httpMethod, owner);
	}

	public static RequestResult postMultipart(String url, ResponseListener listener, List<FileParam> fileParams, NameValuePair... params) {
		return postMultipart(null, url, listener, fileParams, params);
	}

	/**
	 * Serial is always added here, even if the caller passed one. fileParams is iterated whenever
	 * params and fileParams are non-null.
	 */
	public static RequestResult postMultipart(RequestOwner owner, String url, ResponseListener listener, List<FileParam> fileParams,
			NameValuePair... params) {
		url = buildUrl(url);
		HttpPost httpMethod = new HttpPost(url);
		// With null params no entity is built at all, so any fileParams are ignored.
		if (params != null) {
			try {
				List<NameValuePair> tmp = new ArrayList<NameValuePair>(Arrays.asList(params));
				tmp.add(new BasicNameValuePair("serial", AppConfig.userSerial));
				tmp.add(new BasicNameValuePair("appVersion", AppUtils.getVersionName(RalnenexApplication.getAppContext()) + "-a"));
				MultipartEntity entity = new MultipartEntity();
				// Files are added before the string parts. A null content type is written back
				// into the caller's FileParam as image/png.
				for (FileParam fileParam : fileParams != null ? fileParams : new ArrayList<FileParam>()) {
					if (fileParam == null || fileParam.getFile() == null || fileParam.getName() == null) {
						continue;
					}
					if (fileParam.getContentType() == null) {
						fileParam.setContentType("image/png");
					}
					entity.addPart(fileParam.getName(), new FileBody(fileParam.getFile(), fileParam.getContentType()));
				}
				for (NameValuePair param : tmp) {
					if (param != null && param.getValue() != null) {
						entity.addPart(param.getName(), new StringBody(param.getValue(), Charset.forName("utf-8")));
					}
				}
				httpMethod.setEntity(entity);
			} catch (final Exception e) {
				Logger.logError(e, "cc.ralnenex.http.HTTPNewUtils_postMultipart:");
				if (listener != null) {
					getHandler().post(new MultipartErrorEvent(listener, e));
				}
			}
		}
		return execute(url, listener, httpMethod, owner);
	}

	private static RequestResult execute(String url, AsyncHttpResponseHandler listener, HttpUriRequest httpMethod, RequestOwner owner) {
		// Request types other than GET, POST or PUT keep the "GET" label that is passed to the
		// signer.
		String action = "GET";
		if (httpMethod instanceof HttpGet) {
			action = "GET";
		} else if (httpMethod instanceof HttpPost) {
			action = "POST";
		} else if (httpMethod instanceof HttpPut) {
			action = "PUT";
		}
		// A decimal string from 0 to 1023, sent as the Seed header and also fed to the native
		// signer.
		String s = "" + seedRandom.nextInt(1024);

		Uri uri = Uri.parse(url);
		String path = uri.getPath() != null ? uri.getPath().substring(1, uri.getPath().length()) : null;
		// Fallback key, used when the version name is null or looking it up throws.
		String app_key = "android_2.3.0.0";

		try {
			if (AppUtils.getVersionName(RalnenexApplication.getContext()) != null) {
				Logger.log("app version name=" + AppUtils.getVersionName(RalnenexApplication.getContext()));
				app_key = "android_" + AppUtils.getVersionName(RalnenexApplication.getContext());
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logError(e, "cc.ralnenex.http.HTTPNewUtils_httpCommon_ get appver_key:");
			app_key = "android_2.3.0.0";
		}
		// An unset serial is sent as an empty header, not omitted.
		httpMethod.addHeader("User-Serial", AppConfig.userSerial != null ? AppConfig.userSerial : "");
		httpMethod.addHeader("App-Ver", app_key);
		httpMethod.addHeader("Seed", s);
		// Signs over the method label, serial, app key, seed, path and current user id.
		if (jointLoaded) httpMethod.addHeader("Authorization",
				stringFromJNI(action, AppConfig.userSerial, app_key, s, path, String.valueOf(User.single.getId()), "APP_SECRET_PLACEHOLDER"));
		// Wraps whatever HttpHelper returns so callers get a RequestResult.
		return new RequestResult(HttpHelper.execute(url, listener, httpMethod, owner));
	}

	private static String buildUrl(String url) {
		// Null, empty and absolute URLs are returned unchanged.
		if (url == null || url.equals("") || url.startsWith("https://") || url.startsWith("http://")) {
			return url;
		}
		// Only the first '/' is removed, so "/feed" becomes getBaseUrl() + "feed", with no doubled
		// slash if the base ends in one.
		if (url.startsWith("/")) {
			url = url.replaceFirst("/", "");
		}
		StringBuffer sb = new StringBuffer(AppConfig.getBaseUrl()).append(url);
		return sb.toString();
	}

	// Computes the Authorization header value in native code.
	public static native String stringFromJNI(String httpMethodthis, String serial, String app_ver, String s, String p, String id, String s1);

}
