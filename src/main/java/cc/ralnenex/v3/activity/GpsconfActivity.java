/*
 * Rebuilds the device's GPS configuration by pinging a fixed list of time, assistance and
 * extra-data hosts, ranking them, writing a gps.conf into app-private storage and, with root,
 * copying it over the system file. onCreate records the root status on a background thread into
 * two flags that both button handlers check before doing anything. The test button backs up the
 * system file if no backup exists yet, then testNet2 pings every host on a worker thread through
 * repeated ping calls. ping updates each urlCheck's counters and the shared message and process
 * fields that showProgress displays. The results are grouped by type, sorted with ComparatorUrl,
 * turned into config text, then written and copied on the UI thread.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.PingUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.view.progresshub.SVProgressHUD;

import com.stericson.RootTools.RootTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * GPS定位不准问题修复页面
 * 程序主要功能：
 * 1、网络测试<br/>
 * 2、生成gps.conf并替换系统配置文件
 * <h1>实现原理:</h1>
<pre>1、找到各个可用的NTP_SERVER地址（NTP服务器），结果越靠前越好
 2、找到各个可用的SUPL_HOST地址
 3、写入XTRA_SERVER地址
 4、备份并替换/system/etc/gps.conf<br/>
</pre>

 */
public class GpsconfActivity extends BaseActivity {

	/**
	 * 显示各地址ping结果
	 */
	TextView tv_message;
	/**
	 * 存储ping结果 已ping完的地址均加入到message中
	 */
	String message = "";
	/**
	 * 每个地址执行ping的次数
	 */
	private int totalTime = 10;
	/**
	 * 存储配置文件gps.conf的临时地址 及gps.conf文件是需要移动到/system/etc/目录下的 这里做为中间过渡使用
	 */
	String source;
	/**
	 * gps.conf的目标地址
	 */
	String destination = "/system/etc/gps.conf";
	/**
	 * gps.conf的备份地址
	 */
	String back_destination = "/system/etc/gps.back.conf";

	/**
	 * 手机是否已获得超级权限
	 */
	private boolean rootAvailable = false;

	/**
	 * Whether RootTools reports that this app was granted root; it is set only by the background
	 * check in onCreate and read by both button handlers.
	 */
	private boolean accessgiven = false;
	/**
	 * ping过程完成度
	 */
	private int process = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The temporary config goes in the app's files directory: writeSDFile writes it here and
		// it is later copied to destination.
		source = new File(getFilesDir(), "gps.conf").getAbsolutePath();
		setContentView(R.layout.activity_gpsconf);
		initNav();
		// The root checks run off the UI thread, so both flags stay false until the thread
		// finishes and a button press before then shows the no-root toast.
		new Thread(new Runnable() {//运行线程，查看是否获取了root权限
			@Override
			public void run() {
				if (RootTools.isRootAvailable() == false) {
					rootAvailable = false;
					accessgiven = false;
				} else {
					rootAvailable = true;
					if (RootTools.isAccessGiven() == false) {
						accessgiven = false;
					} else {
						accessgiven = true;
					}
				}
			}
		}).start();
		// Must run before showProgress, because initView is what assigns tv_message.
		initView();
		//检查WiFi是否已连接
		ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// The two branches differ only in their first resource string: _1 when WiFi is connected,
		// _2 otherwise.
		if (networkInfo.isConnected()) {
			showProgress(RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_1)
					+ RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_2)
					+ RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_3)
					+ RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_4)
					+ RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_5)
					+ RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_6)
					+ RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_7)
					+ RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_8));
		} else {
			showProgress(RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_2)
					+ RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_2)
					+ RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_3)
					+ RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_4)
					+ RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_5)
					+ RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_6)
					+ RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_7)
					+ RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_8));

		}

	}

	/**
	 *
	 * 描述：显示ping过程情况
	 * @param message 传入ping结果
	 *
	 */
	private void showProgress(final String message) {
		// showProgress is also called from the ping worker thread, and views may only be touched
		// on the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				tv_message.setText(message);
			}
		});
	}

	/**
	 *
	 * 描述：初始化控件事件
	 *
	 */
	private void initView() {
		tv_message = (TextView) findViewById(R.id.tv_result);

		findViewById(R.id.btn_checknet).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!rootAvailable) {
					ToastUtil.show(R.string.GpsconfActivity_9);
					return;
				}
				if (!accessgiven) {
					ToastUtil.show(R.string.GpsconfActivity_10);
					return;
				}
				// The backup is made only when back_destination is absent, so later presses never
				// overwrite the first saved copy; /system/etc must be remounted read-write before
				// writing.
				if (RootTools.isRootAvailable() && RootTools.exists(destination)) {
					if (RootTools.exists(back_destination) == false) {
						if (RootTools.remount("/system/etc/", "rw")) {
							SVProgressHUD.showInView(GpsconfActivity.this,
									RalnenexApplication.getAppContext().getResources()
											.getString(R.string.GpsconfActivity_11), true);
							RootTools.copyFile(destination, back_destination, true, true);
							SVProgressHUD.dismiss(GpsconfActivity.this);
						}
					}

				}
				// The download entry stays hidden until a new config has been written
				// successfully.
				findViewById(R.id.tv_download).setVisibility(View.GONE);
				testNet2();
			}
		});

		findViewById(R.id.btn_reconf).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!rootAvailable) {
					ToastUtil.show(R.string.GpsconfActivity_12);
					return;
				}
				if (!accessgiven) {
					ToastUtil.show(R.string.GpsconfActivity_10);
					return;
				}
				// With a backup present, it is copied back over the system file; without one, only
				// the temporary source file is deleted and the system file is left as it is. The
				// closing message is shown in both cases.
				if (RootTools.exists(back_destination)) {
					if (RootTools.isRootAvailable()
							&& RootTools.remount("/system/etc/", "rw")) {
						RootTools.copyFile(back_destination, destination, true, true);
					}
				} else {
					if (RootTools.isRootAvailable()) {
						RootTools.deleteFileOrDirectory(source, true);
					}
				}
				SVProgressHUD.showInViewWithoutIndicator(GpsconfActivity.this,
						RalnenexApplication.getAppContext()
								.getResources()
								.getString(R.string.GpsconfActivity_13), 3);
			}
		});
		findViewById(R.id.tv_download).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent install = new Intent(Intent.ACTION_VIEW);
				install.setData(Uri.parse("market://details?id=com.eclipsim.gpsstatus2"));
				// Starts the store page only if some activity can handle the market URI; otherwise
				// it shows a toast.
				if (getPackageManager().queryIntentActivities(install, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
					startActivity(install);
				} else {
					ToastUtil.show(R.string.GpsconfActivity_14);
				}
			}
		});
	}

	private void initNav() {
		TextView tv_navtitle = (TextView) findViewById(R.id.tv_navtitle);
		tv_navtitle.setText(RalnenexApplication.getAppContext().getResources()
				.getString(R.string.GpsconfActivity_15));
		TextView tv_rightnav = (TextView) findViewById(R.id.nav_rightbtn);
		tv_rightnav.setVisibility(View.GONE);
		findViewById(R.id.nav_leftbtn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 *
	 * 描述：网络测试ping方式
	 *
	 */
	@SuppressWarnings("unchecked")
	private void testNet2() {
		((TextView) findViewById(R.id.btn_checknet)).setClickable(false);
		// Each row holds a host and its config key; the key decides which group the host lands in
		// after testing.
		String[][] url = { { "cn.pool.ntp.org", "NTP_SERVER" },
				{ "0.cn.pool.ntp.org", "NTP_SERVER" },
				{ "1.cn.pool.ntp.org", "NTP_SERVER" },
				{ "2.cn.pool.ntp.org", "NTP_SERVER" },
				{ "3.cn.pool.ntp.org", "NTP_SERVER" },
				{ "1.asia.pool.ntp.org", "NTP_SERVER" },
				{ "0.asia.pool.ntp.org", "NTP_SERVER" },
				{ "2.asia.pool.ntp.org", "NTP_SERVER" },
				{ "3.asia.pool.ntp.org", "NTP_SERVER" },
				{ "us.pool.ntp.org", "NTP_SERVER" }, { "supl.host.com", "SUPL_HOST", "7276" },
				{ "suplcn.sirf.com", "SUPL_HOST", "7276" },
				{ "supl.google.com", "SUPL_HOST", "7276" },
				{ "supl.nokia.com", "SUPL_HOST", "7276" },
				{ "xtra1.gpsonextra.net", "XTRA_SERVER" },
				{ "xtra2.gpsonextra.net", "XTRA_SERVER" },
				{ "xtra3.gpsonextra.net", "XTRA_SERVER" } };
		final List urls = new ArrayList<urlCheck>();
		// The bound of 17 equals the number of rows in url.
		for(int i = 0 ; i< 17;i++){
			urlCheck u = new urlCheck();
			u.address = url[i][0];
			u.type = url[i][1];
			urls.add(u);
		}
		Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.GpsconfActivity_16));
		new Thread(new Runnable() {
			public void run() {
				process = 0;
				// Because total is a float, the progress division keeps fractions. With 17 hosts
				// and 10 tries there are 170 pings; at j=2, i=4 the value is (20+4+1)/170*100 =
				// 14.7, which truncates to 14.
				float total = urls.size() * totalTime;
				for (int j = 0; j < urls.size(); j++) {
					for (int i = 0; i < totalTime; i++) {
						process = (int) (((j * totalTime + i + 1) / total) * 100);
						// Every ping runs in turn on this single thread, so a host is tested
						// totalTime times before the next host starts.
						ping((urlCheck) urls.get(j));
					}
				}
				List netUrl = new ArrayList<urlCheck>();
				List suplUrl = new ArrayList<urlCheck>();
				List xtraUrl = new ArrayList<urlCheck>();
				// Hosts are split by their type string into NTP, SUPL and XTRA groups.
				for (Object objs : urls) {
					if(((urlCheck) objs).type.equals("NTP_SERVER")){
						netUrl.add(objs);
					}else if(((urlCheck) objs).type.equals("SUPL_HOST")){
						suplUrl.add(objs);
					}else if(((urlCheck) objs).type.equals("XTRA_SERVER")){
						xtraUrl.add(objs);
					}
				}

				Comparator<urlCheck> urlCheckComparator = new
						ComparatorUrl();
				// After sorting, more successes come first and ties go to the lower summed time.
				// For example, A with 10 successes and 800 ms and B with 10 successes and 500 ms
				// sort as B then A, and a host with 9 successes follows both.
				Collections.sort(netUrl, urlCheckComparator);
				Collections.sort(suplUrl, urlCheckComparator);
				Collections.sort(xtraUrl, urlCheckComparator);

				StringBuffer builder = new StringBuffer();
				boolean flag = false;
				// Only NTP hosts that answered at least once are written; flag records whether any
				// did.
				for (Object objs : netUrl) {
					if (((urlCheck) objs).connectAble) {
						builder.append("NTP_SERVER=");
						builder.append(((urlCheck) objs).address);
						builder.append("\n");
						flag = true;

					}
				}
				for(int j= 0 ; j <  xtraUrl.size();j++){
					builder.append("XTRA_SERVER_");
					builder.append(j + 1);
					builder.append("=http://");
					builder.append(((urlCheck)xtraUrl.get(j)).address);
					builder.append("/xtra.bin");
					builder.append("\n");
				}
				// Each reachable SUPL host is followed by its own SUPL_PORT=7276 line.
				for (Object objs : suplUrl) {
					if (((urlCheck) objs).connectAble) {
						builder.append("SUPL_HOST=");
						builder.append(((urlCheck) objs).address);
						builder.append("\n");
						builder.append("SUPL_PORT=");
						builder.append(7276);
						builder.append("\n");
					}
				}

				final String config = builder.toString();
				// With no reachable NTP host, nothing is written or copied, even if SUPL hosts
				// answered; the message is cleared and the button is enabled again.
				if (flag == false) {
					runOnUiThread(new Runnable() {
						public void run() {
							message = "";
							((TextView) findViewById(R.id.tv_result)).setText(RalnenexApplication
									.getAppContext().getString(R.string.GpsconfActivity_17));
							((TextView) findViewById(R.id.btn_checknet)).setClickable(true);
							SVProgressHUD.showInViewWithoutIndicator(GpsconfActivity.this,
									RalnenexApplication.getAppContext().getString(
											R.string.GpsconfActivity_17), 3);
						}
					});
				} else {
					runOnUiThread(new Runnable() {
						public void run() {
							try {
								// The file is written on the UI thread; an IOException is only
								// printed, and the copy below is still attempted.
								writeSDFile(source,config);
							} catch (IOException e) {
								e.printStackTrace();
							}
							message = "";
							((TextView) findViewById(R.id.tv_result)).setText(RalnenexApplication
									.getAppContext().getString(
											R.string.GpsconfActivity_18)
											+ RalnenexApplication.getAppContext().getString(
											R.string.GpsconfActivity_19));
							((TextView) findViewById(R.id.btn_checknet)).setClickable(true);
							// The system file is replaced, and the success HUD shown, only if the
							// remount to read-write succeeds.
							if (RootTools.isRootAvailable()) {
								if (RootTools.remount("/system/etc/", "rw")) {
									RootTools.copyFile(
											source, destination, true,
											true);
									SVProgressHUD.showInViewWithoutIndicator(
											GpsconfActivity.this,
											RalnenexApplication
													.getAppContext()
													.getResources()
													.getString(
															R.string.GpsconfActivity_20),
													3);
								}
							}
							//显示GPS状态工具的下载入口
							findViewById(R.id.tv_download).setVisibility(View.VISIBLE);
						}
					});
				}
			}
		}).start();

	}

	/**
	 * Writes text to the path, replacing any earlier contents, using the platform default charset
	 * for the bytes.
	 */
	public void writeSDFile(String file,String text) throws IOException {
		File file2 = new File(file);
		if(!file2.exists()){
			file2.createNewFile();
		}
		FileOutputStream fos = new FileOutputStream(file2);
		try {
			fos.write(text.getBytes());
		} finally {
			fos.close();
		}
		// Makes the file readable by all users, not only its owner.
		file2.setReadable(true, false);
	}


	/**
	 *
	 * 描述：ping操作
	 *
	 * @param url 待测试的地址
	 * @return 本次ping是否成功
	 *
	 */
	private boolean ping(urlCheck url) {
		// Start time for measuring this attempt's duration.
		long input = (new Date()).getTime();
		// The first attempt on a host shows only its address and progress; later attempts also
		// show how many tries have been made so far.
		if (url.testTime == 0) {
			showProgress(RalnenexApplication.getAppContext().getResources()
					.getString(R.string.GpsconfActivity_21)
					+ url.address
					+ RalnenexApplication.getAppContext().getResources()
							.getString(R.string.GpsconfActivity_22) + process + "%) \n"
					+ message);
		} else {
			showProgress(RalnenexApplication.getAppContext().getResources()
					.getString(R.string.GpsconfActivity_21)
					+ url.address
					+ RalnenexApplication.getAppContext().getResources()
							.getString(R.string.GpsconfActivity_22) + process + "%) \n"
					+ url.address
					+ RalnenexApplication.getAppContext().getString(
							R.string.GpsconfActivity_23)
					+ url.testTime
					+ RalnenexApplication.getAppContext().getResources()
							.getString(R.string.GpsconfActivity_24) + "\n" + message);
		}
		// The outcome comes from PingUtils, called with this urlCheck and 5000, and decides
		// whether the counters below are updated.
		boolean connect = PingUtils.executeToCommand(url,5000);

		// testTime counts every attempt, while time and successTime grow only on success. Three
		// successes taking 200, 250 and 300 ms give time 750 and successTime 3.
		url.testTime += 1;
		long out = (new Date()).getTime();
		if (connect) {
			url.connectAble = true;
			url.time += (int) (out - input);
			url.successTime = url.successTime + 1;
		}
		// After the host's final attempt its summary is prepended to message, so the most recently
		// finished host is listed first.
		if (url.testTime == totalTime) {
			message = url.address
					+ RalnenexApplication.getAppContext().getResources()
							.getString(R.string.GpsconfActivity_25) + message;
		}
		Log.i("send", url.address+ " " + url.testTime);
		return connect;
	}

	/**
	 *
	 * 描述：排序方法
	 *
	 */
	@SuppressWarnings("unchecked")
	public class ComparatorUrl implements Comparator {
		/**
		 * Returns 1 to place arg0 after arg1 when it has fewer successes, or the same number with
		 * a larger summed time; in every other case it returns -1.
		 */
		public int compare(Object arg0, Object arg1) {
			if (((urlCheck) arg0).successTime < ((urlCheck) arg1).successTime
					|| (((urlCheck) arg0).successTime == ((urlCheck) arg1).successTime && ((urlCheck) arg0).time > ((urlCheck) arg1).time))
				return 1;
			else
				return -1;
		}
	}
	/**
	 * Holds one host's test state, which ping fills in and ComparatorUrl reads.
	 */
	public class urlCheck {
		public String address;
		/**
		 * Number of attempts that reached the host, the first sort key.
		 */
		int successTime = 0;
		/**
		 * Summed duration of the successful attempts only, the tie-breaking sort key.
		 */
		int time;
		/**
		 * Number of attempts made so far; reaching totalTime marks the host as finished.
		 */
		int testTime = 0;
		String type;
		/**
		 * Set once any attempt succeeds and never cleared; it decides whether NTP and SUPL hosts
		 * are written to the config.
		 */
		boolean connectAble;
	}

}
