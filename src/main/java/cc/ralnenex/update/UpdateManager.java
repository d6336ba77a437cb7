/*
 * Checks a version list on the update server, downloads a new APK into an update folder and hands
 * that file to the system installer. checkUpdate reads the first JSON entry, compares its version
 * code with the installed one and compares an optional signature with the app's own.
 * downloadPackage and downloadUpdateTool stream a file into the same save path. Both report
 * progress, completion, cancel or error through updateHandler to the UpdateCallback given at
 * construction. update() then opens the installer on that file, and cancelDownload sets a flag
 * that the copy loop checks after each chunk.
 */
package cc.ralnenex.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cc.ralnenex.config.S;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.IResultListener;
import cc.ralnenex.http.ResultStringListener;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.utils.SystemUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateManager {

	/**
	 * These paths are relative to the server host, as downloadFromBrowser shows by prefixing
	 * S.getHttpServerHost.
	 */
	public static final String UPDATE_CHECKURL = "down/apk/ralnenex_update_verson.txt";

	// 新版本apk文件
	public static final String UPDATE_DOWNURL = "down/apk/ralnenex.apk";

	public static final String UPDATETOOL_DOWNURL = "down/apk/ralnenexUpdateHelper.apk";
	// 保存文件名
	public static final String UPDATE_SAVENAME = "ralnenex.apk";

	/**
	 * Message ids handled by updateHandler; each one maps to a single callback method.
	 */
	private static final int UPDATE_CHECKCOMPLETED = 1;
	private static final int UPDATE_DOWNLOADING = 2;
	private static final int UPDATE_DOWNLOAD_ERROR = 3;
	private static final int UPDATE_DOWNLOAD_COMPLETED = 4;
	private static final int UPDATE_DOWNLOAD_CANCELED = 5;

	private UpdateCallback callback;

	private int curVersionCode;
	private Boolean hasNewVersion;
	private String newVersion;
	private int newVersionCode;
	private boolean newSignature;

	private int progress;
	/**
	 * Written by cancelDownload and read by the copy loop, which may run on another thread;
	 * volatile makes the new value visible to that loop.
	 */
	private volatile Boolean canceled;

	private String upInfoMsg = "";
	private String savefolder;

	/**
	 * Clears callback after check completion, download completion and cancel, so each of those
	 * events reaches it at most once per instance. Errors and progress leave the callback in
	 * place.
	 */
	Handler updateHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_CHECKCOMPLETED:
				if (callback != null) {
					callback.checkUpdateCompleted(UpdateManager.this, hasNewVersion, newVersion, upInfoMsg, newSignature);
					callback = null;
				}
				break;
			case UPDATE_DOWNLOAD_COMPLETED:
				if (callback != null) {
					callback.downloadCompleted(UpdateManager.this, true, "");
					callback = null;
				}
				break;
			case UPDATE_DOWNLOAD_ERROR:
				if (callback != null) {
					callback.downloadCompleted(UpdateManager.this, false, "下载出错");
				}
				break;
			case UPDATE_DOWNLOAD_CANCELED:
				if (callback != null) {
					callback.downloadCanceled(UpdateManager.this);
					callback = null;
				}
				break;
			case UPDATE_DOWNLOADING:
				if (callback != null) {
					callback.downloadProgressChanged(UpdateManager.this, progress);
				}
				break;
			}
		}

	};
	private Context ctx;

	public UpdateManager(UpdateCallback updateCallback) {
		this.callback = updateCallback;
		this.ctx = RalnenexApplication.getAppContext();
		// The package stays in the app's own folder: from 7.0 the installer reads it through the
		// FileProvider; older installers take only a file: Uri, so there it is the external one.
		savefolder = new File(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? ctx.getCacheDir() : ctx.getExternalCacheDir(), "update").getPath();
		canceled = false;
		getCurVersion();
	}

	public String getNewVersionName() {
		return newVersion;
	}

	/**
	 * Falls back to a fixed code when the package lookup fails, so the comparison in checkUpdate
	 * still has a number to use.
	 */
	private void getCurVersion() {
		try {
			PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			curVersionCode = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("update", e.getMessage());
			curVersionCode = 1110;
		}

	}

	/**
	 * hasNewVersion is reset first, so a check that fails leaves it false.
	 */
	public void checkUpdate() {
		hasNewVersion = false;
		HTTPUtils.httpGet(UPDATE_CHECKURL, new ResultStringListener() {
			@Override
			public void getString(String str) {
				try {
					Log.i("google", "str=" + str);
					JSONArray jsons = new JSONArray(str);
					// An empty array sends no completion, so the callback is never called.
					if (jsons.length() > 0) {

						try {
							JSONObject obj = jsons.getJSONObject(0);
							newVersionCode = Integer.parseInt(obj.getString("verCode"));
							newVersion = obj.getString("verName");
							// For example, server verCode "120" against installed 115 gives true;
							// an equal or lower code leaves it false.
							if (newVersionCode > curVersionCode)
								hasNewVersion = true;
							upInfoMsg = obj.getString("verInfo");
							Log.i("google", "upInfoMsg=" + upInfoMsg);
							// Without a "signature" key the flag keeps its previous value, which
							// is false on a new instance.
							if (obj.has("signature")) {
								if (!obj.getString("signature").equals(SystemUtils.getAppSignatureMD5String(ctx)))
									newSignature = true;
								else
									newSignature = false;
							}
							// dispatchMessage runs handleMessage at once on the current thread
							// instead of queueing the message as sendMessage does.
							updateHandler.dispatchMessage(updateHandler.obtainMessage(UPDATE_CHECKCOMPLETED));
						} catch (Exception e) {
							newVersionCode = -1;
							newVersion = "";
							hasNewVersion = false;
							updateHandler.dispatchMessage(updateHandler.obtainMessage(UPDATE_CHECKCOMPLETED));
						}
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
					Toast.makeText(ctx, "无法检查更新", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void getException(Exception ex) {
				super.getException(ex);
				Toast.makeText(ctx, "无法检查更新", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * From Android 7.0 the file is shared through the FileProvider authority; getUriForFile throws
	 * if the path is outside that provider's configured paths.
	 */
	public void update() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		File apk = new File(savefolder, UPDATE_SAVENAME);
		intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(ctx, "cc.ralnenex.mobile.fileProvider", apk) : Uri.fromFile(apk), "application/vnd.android.package-archive");
		ctx.startActivity(intent);
	}

	/**
	 * Opens the package URL in a browser; it neither saves to savefolder nor reports to the
	 * callback.
	 */
	public void downloadFromBrowser() {// 调用浏览器下载
		Uri uri = Uri.parse(S.getHttpServerHost(ctx) + UPDATE_DOWNURL);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(it);
	}

	/**
	 * The helper is saved under UPDATE_SAVENAME too, so update() installs whichever download
	 * finished last.
	 */
	public void downloadUpdateTool() {// 下载更新工具
		HTTPUtils.httpGet(UPDATETOOL_DOWNURL, new IResultListener() {
			public void getResponse(HttpResponse res) {
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					is = res.getEntity().getContent();
					long length = res.getEntity().getContentLength();// 文件大小
					// A length of -1 means the server sent none; 6,000,000 is used instead, so
					// after 1,500,000 bytes the progress shows 25.
					if (length == -1) {
						length = 6 * 1000 * 1000;
					}
					int numread;
					File ApkFile = new File(savefolder, UPDATE_SAVENAME);
					File parent = ApkFile.getParentFile();
					if (!parent.exists()) {
						parent.mkdirs();
					}
					// The old file is deleted before writing so a previous package is never mixed
					// with the new bytes.
					if (ApkFile.exists())
						ApkFile.delete();

					fos = new FileOutputStream(ApkFile);

					int count = 0;
					byte buf[] = new byte[512];
					do {
						numread = is.read(buf);
						count += numread;
						// The float division avoids integer truncation: 300,000 of 600,000 bytes
						// gives 0.5, then 50.
						progress = (int) (((float) count / length) * 100);
						updateHandler.sendMessage(updateHandler.obtainMessage(UPDATE_DOWNLOADING));
						// read returns -1 at end of stream, which ends the loop as a completed
						// download.
						if (numread <= 0) {
							updateHandler.sendEmptyMessage(UPDATE_DOWNLOAD_COMPLETED);
							break;
						}
						fos.write(buf, 0, numread);
					} while (!canceled);

					// Reached only when cancelDownload was called, because the completion path
					// breaks out of the loop before the cancel check runs.
					if (canceled) {
						updateHandler.sendEmptyMessage(UPDATE_DOWNLOAD_CANCELED);
					}
					fos.close();
					is.close();
				} catch (Exception e) {
					updateHandler.sendMessage(updateHandler.obtainMessage(UPDATE_DOWNLOAD_ERROR, e.getMessage()));
				} finally {
					closeQuietly(fos);
					closeQuietly(is);
				}
			}

			public void getException(Exception ex) {
				updateHandler.sendMessage(updateHandler.obtainMessage(UPDATE_DOWNLOAD_ERROR, ex.getMessage()));
			}
		});

	}

	/**
	 * Same steps as downloadUpdateTool; only the source URL differs.
	 */
	public void downloadPackage() {
		HTTPUtils.httpGet(UPDATE_DOWNURL, new IResultListener() {

			public void getResponse(HttpResponse res) {
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					is = res.getEntity().getContent();
					long length = res.getEntity().getContentLength();// 文件大小
					if (length == -1) {
						length = 6 * 1000 * 1000;
					}
					int numread;
					File ApkFile = new File(savefolder, UPDATE_SAVENAME);
					File parent = ApkFile.getParentFile();
					if (!parent.exists()) {
						parent.mkdirs();
					}
					if (ApkFile.exists())
						ApkFile.delete();

					fos = new FileOutputStream(ApkFile);

					int count = 0;
					byte buf[] = new byte[512];
					do {
						numread = is.read(buf);
						count += numread;
						progress = (int) (((float) count / length) * 100);
						updateHandler.sendMessage(updateHandler.obtainMessage(UPDATE_DOWNLOADING));
						if (numread <= 0) {
							updateHandler.sendEmptyMessage(UPDATE_DOWNLOAD_COMPLETED);
							break;
						}
						fos.write(buf, 0, numread);
					} while (!canceled);

					if (canceled) {
						updateHandler.sendEmptyMessage(UPDATE_DOWNLOAD_CANCELED);
					}
					fos.close();
					is.close();
				} catch (Exception e) {
					updateHandler.sendMessage(updateHandler.obtainMessage(UPDATE_DOWNLOAD_ERROR, e.getMessage()));
				} finally {
					closeQuietly(fos);
					closeQuietly(is);
				}
			}

			public void getException(Exception ex) {
				updateHandler.sendMessage(updateHandler.obtainMessage(UPDATE_DOWNLOAD_ERROR, ex.getMessage()));
			}
		});
	}

	public interface UpdateCallback {
		public void checkUpdateCompleted(UpdateManager um, Boolean hasUpdate, CharSequence newVersion, CharSequence updateInfo, boolean newSignature);

		public void downloadCompleted(UpdateManager um, Boolean sucess, CharSequence errorMsg);

		public void downloadCanceled(UpdateManager um);

		public void downloadProgressChanged(UpdateManager um, int progress);
	}

	/**
	 * Takes effect only at the next loop check, so at most one more chunk is written after it.
	 */
	public void cancelDownload() {
		canceled = true;
	}

	/**
	 * Swallows IOException on close so cleanup cannot replace the download result with an error.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}
}
