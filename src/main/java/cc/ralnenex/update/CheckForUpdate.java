/*
 * Drives the update flow shown to the user: checkupdate starts a version check, and appUpdateCb
 * receives its result and later download events. When a newer version exists, checkUpdateCompleted
 * stores the version text and posts to handler. The handler then either shows a confirm dialog,
 * which starts a download behind a progress dialog, or opens UpdateNewActivity when the signature
 * flag is set. The caller's UpdateCallBack gets a label built from the installed version name. A
 * successful download launches the installer, finishes the hosting Activity and exits the process.
 */
package cc.ralnenex.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.UpdateNewActivity;

import java.io.File;

public class CheckForUpdate {
	private ProgressDialog updateProgressDialog;
	private File cache;
	private Context mContext;
	private UpdateCallBack callback;
	private String s_update = "检查更新";
	private CharSequence UpdateInfo = "";
	private CharSequence UpdateMessage = "";
	private boolean newSignature = false;
	/**
	 * Set on the first press of the update button and never reset, so one instance starts at most
	 * one download from that dialog.
	 */
	boolean updatebtnclick = false;
	/**
	 * Lets downloadCompleted ignore a result that arrives after the user pressed cancel, so
	 * nothing is installed and no retry is offered.
	 */
	private boolean userCanceledDownload = false;
	private int NewSignatureMSG = 11111;

	/**
	 * Bound to the looper of the thread that creates this object, so the dialog and activity start
	 * run there rather than in the network callback.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 11) {
				DialogHelper.Confirm(mContext, (new StringBuilder(String.valueOf(mContext.getText(R.string.dialog_update_msg).toString()))).append(UpdateInfo).toString(), "更新内容:  " + UpdateMessage, mContext.getText(R.string.dialog_update_btnupdate), new android.content.DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						if (!updatebtnclick) {
							updatebtnclick = true;
							updateProgressDialog = new ProgressDialog(mContext);
							updateProgressDialog.setMessage(mContext.getText(R.string.dialog_downloading_msg));
							updateProgressDialog.setIndeterminate(false);
							updateProgressDialog.setProgressStyle(1);
							updateProgressDialog.setMax(100);
							updateProgressDialog.setProgress(0);
							updateProgressDialog.setCancelable(false);
							// Created before the cancel button so that button's listener can reach
							// the same manager and stop its loop.
							final UpdateManager tool = new UpdateManager(appUpdateCb);
							updateProgressDialog.setButton("取消下载", new android.content.DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog, int which) {
									userCanceledDownload = true;
									tool.cancelDownload();
									dialog.cancel();
								}
							});
							userCanceledDownload = false;
							updateProgressDialog.show();
							// The flag comes from checkUpdateCompleted and picks the helper APK
							// over the normal package.
							if (newSignature)
								tool.downloadUpdateTool();
							else
								tool.downloadPackage();
						}
					}
				}, mContext.getText(R.string.dialog_update_btnnext), new android.content.DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
					}
				});
			} else if (msg.what == NewSignatureMSG)
				mContext.startActivity(new Intent(mContext, UpdateNewActivity.class));

		}
	};

	/**
	 * One callback object shared by every UpdateManager this class creates, including the one
	 * built for a retry.
	 */
	public UpdateManager.UpdateCallback appUpdateCb = new UpdateManager.UpdateCallback() {

		public void downloadProgressChanged(UpdateManager um, int progress) {
			if (updateProgressDialog != null && updateProgressDialog.isShowing())
				updateProgressDialog.setProgress(progress);
		}

		public void downloadCompleted(UpdateManager um, Boolean sucess, CharSequence errorMsg) {
			if (updateProgressDialog != null && updateProgressDialog.isShowing())
				updateProgressDialog.dismiss();
			if (userCanceledDownload)
				return;
			if (sucess) {
				// update() starts the installer first; the cast requires the context passed in to
				// be an Activity.
				um.update();
				((Activity) mContext).finish();
				System.exit(0);
			} else if (S.hasNetWork) {
				DialogHelper.Confirm(mContext, R.string.dialog_error_title, R.string.dialog_downfailed_msg, R.string.dialog_downfailed_btndown, new android.content.DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						UpdateManager down = new UpdateManager(appUpdateCb);
						updateProgressDialog.setProgress(0);
						updateProgressDialog.show();
						down.downloadPackage();
					}
				}, R.string.dialog_downfailed_btnnext, null);
			}
		}

		public void downloadCanceled(UpdateManager um) {
		}

		public void checkUpdateCompleted(UpdateManager um, Boolean hasUpdate, CharSequence newVersion, CharSequence updateInfo, boolean newSign) {
			String versionName = "";
			// Stored before any message is sent because the handler reads these fields when it
			// builds the dialog.
			newSignature = newSign;
			UpdateInfo = newVersion;
			UpdateMessage = updateInfo;
			try {
				String pkName = mContext.getPackageName();
				versionName = mContext.getPackageManager().getPackageInfo(pkName, 0).versionName;
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (hasUpdate) {
				// With installed version 2.1, the label becomes "更新(版本号:2.1)"; if the lookup
				// failed, the version part is empty.
				s_update = (new StringBuilder("更新")).append("(版本号:").append(versionName).append(")").toString();
				if (newSign)
					handler.sendEmptyMessage(NewSignatureMSG);
				else
					handler.sendEmptyMessage(11);
			} else {
				s_update = (new StringBuilder("版本号:")).append(versionName).append("(已更新)").toString();
			}
			callback.onUpdateCallBack(hasUpdate, s_update);
		}

	};

	public CheckForUpdate(Context context, UpdateCallBack updateCallBack) {
		callback = updateCallBack;
		mContext = context;
	}

	/**
	 * Returns true only when a check was actually started, that is, when the network flag is set
	 * and external storage is mounted.
	 */
	public boolean checkupdate() {
		boolean newb = false;
		if (S.hasNetWork && Environment.getExternalStorageState().equals("mounted")) {
			cache = new File(Environment.getExternalStorageDirectory(), "cache");
			if (!cache.exists())
				cache.mkdirs();
			S.cache = cache;
			new UpdateManager(appUpdateCb).checkUpdate();
			newb = true;
		}
		return newb;
	}

	public static interface UpdateCallBack {

		public abstract void onUpdateCallBack(boolean flag, String s);
	}

}
