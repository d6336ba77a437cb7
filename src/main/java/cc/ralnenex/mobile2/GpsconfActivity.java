/*
 * Checks whether GPS helper servers can be reached and holds the paths used for gps.conf files.
 * onCreate starts a GpsconfCheckRunnable thread and binds the check, reconfigure and download
 * buttons. It then shows an intro message chosen by whether Wi-Fi is connected. startServerChecks
 * builds a ServerProbe for each listed host and hands the list to a GpsconfProbeRunnable thread,
 * which uses probeServer for single attempts. probeServer updates each probe's counters and the
 * shared resultText, and reports progress through showLog, which posts to the UI thread so worker
 * threads can call it.
 */
package cc.ralnenex.mobile2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ServerProbeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Probes GPS helper servers (NTP, SUPL, XTRA) and manages the gps.conf configuration files.
 */
public class GpsconfActivity extends BaseActivity {

	TextView resultView;

	/**
	 * Accumulated report text. probeServer prepends a line for each host that reaches retryLimit
	 * attempts, and every progress message shows it below the current status.
	 */
	String resultText="";

	/**
	 * Attempt count at which probeServer records a host in resultText. The check is an equality
	 * test, so the entry is added once, on the tenth attempt.
	 */
	int retryLimit=10;

	/**
	 * The three gps.conf locations: a copy on the SD card, the system file, and a backup next to
	 * the system file.
	 */
	String sdcardConfPath="/sdcard/qiji/gps.conf";
	String systemConfPath="/system/etc/gps.conf";
	String backupConfPath="/system/etc/gps.back.conf";

	boolean reconfigDone=false;

	boolean downloadStarted=false;

	// Progress in percentage
	int progressPercent = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_gpsconf);
	    initNavBar();
	    Thread checkThread=new Thread(new GpsconfCheckRunnable(this));
	    checkThread.start();
	    initViews();
	    // The Wi-Fi state only chooses which intro text is shown. Both texts are joined from the
	    // same string resources except for their first part.
	    ConnectivityManager mConnectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    // whether if wifi is connected, return true if it is
	    boolean isConnected = mConnectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
	    if(isConnected)
	    {
	    	showLog(RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_1)+
					RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_2)+
					RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_3)+
					RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_4)+
					RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_5)+
					RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_6)+
					RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_7)+
					RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_8));
	    }else
	    {
	    	showLog(RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_2)+
					RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_2)+
					RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_3)+
					RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_4)+
					RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_5)+
					RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_6)+
					RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_7)+
					RalnenexApplication.getAppContext().getString(R.string.GpsconfActivity_8));

	    }
	}

	/**
	 * Posts a GpsconfLogRunnable carrying the text through runOnUiThread, so probe threads can
	 * call this without touching views directly.
	 */
	void showLog(final String info)
	{
		runOnUiThread(new GpsconfLogRunnable(this,info));

	}

	private void initViews()
	{
		resultView=(TextView) findViewById(R.id.tv_result);
		findViewById(R.id.btn_checknet).setOnClickListener(
				new CheckNetClickListener(this));
		findViewById(R.id.btn_reconf).setOnClickListener(
				new ReconfClickListener(this));
		findViewById(R.id.tv_download).setOnClickListener(
				new DownloadClickListener(this));
	}
	private void initNavBar(){
		TextView tvTitle = (TextView) findViewById(R.id.tv_navtitle);
		tvTitle.setText(RalnenexApplication.getAppContext().getResources()
				.getString(R.string.GpsconfActivity_15));

		TextView tvRightbtn = (TextView) findViewById(R.id.nav_rightbtn);
		tvRightbtn.setVisibility(View.GONE);
		findViewById(R.id.nav_leftbtn).setOnClickListener(
				new GpsconfBackClickListener(this));
	}

	/**
	 * Makes the check button unclickable first, so a further tap cannot start a second probe
	 * thread while this run is in progress.
	 */
	final void startServerChecks()
	{
		((TextView) findViewById(R.id.btn_checknet))
				.setClickable(false);
		
		// Each row is host then type, and only those two entries are copied into each ServerProbe.
		// That gives 17 probes in total: ten NTP, four SUPL and three XTRA.
		String gpsServers[][]={{"cn.pool.ntp.org","NTP_SERVER"},
								{"0.cn.pool.ntp.org","NTP_SERVER"},
								{"1.cn.pool.ntp.org","NTP_SERVER"},
								{"2.cn.pool.ntp.org","NTP_SERVER"},
								{"3.cn.pool.ntp.org","NTP_SERVER"},
								{"1.asia.pool.ntp.org","NTP_SERVER"},
								{"0.asia.pool.ntp.org","NTP_SERVER"},
								{"2.asia.pool.ntp.org","NTP_SERVER"},
								{"3.asia.pool.ntp.org","NTP_SERVER"},
								{"us.pool.ntp.org","NTP_SERVER"},
								{"supl.host.com","SUPL_HOST", "7276"},
								{"suplcn.sirf.com","SUPL_HOST", "7276"},
								{"supl.google.com","SUPL_HOST", "7276"},
								{"supl.nokia.com","SUPL_HOST", "7276"},
								{"xtra1.gpsonextra.net","XTRA_SERVER"},
								{"xtra2.gpsonextra.net","XTRA_SERVER"},
								{"xtra3.gpsonextra.net","XTRA_SERVER"}};
		List<ServerProbe> probeList=new ArrayList<ServerProbe>();

		for(int i=0;i<gpsServers.length;i++)
		{
			ServerProbe svrProbe=new ServerProbe(this);
			svrProbe.host=gpsServers[i][0];
			svrProbe.type=gpsServers[i][1];
			probeList.add(svrProbe);
		}

		Log.i("send", RalnenexApplication.getAppContext().getResources()
				.getString(R.string.GpsconfActivity_16));
		// The probes run on their own thread and report back through showLog.
		Thread t=new Thread(new GpsconfProbeRunnable(this,probeList));
		t.start();
	}

	/**
	 * Creates the file if it is missing, then overwrites it with content encoded in the platform
	 * default charset. The stream is closed in finally even when the write throws.
	 */
	public void writeTextFile(String name, String content) throws IOException {
		File dir= new File(name);
		if(dir.exists()==false)
		{
			dir.createNewFile();
		}

		FileOutputStream out = new FileOutputStream(dir);
		try {
			out.write(content.getBytes());
		} finally {
			out.close();
		}
	}

	/**
	 * Makes one attempt against a probe and returns whether it succeeded. The first attempt posts
	 * only the progress line. Later attempts also show the host's attempt count, then resultText.
	 */
	boolean probeServer(ServerProbe svrProbe){
		boolean recSucc=false;
		long start=new Date().getTime();

		if(svrProbe.attempts==0)
		{
			showLog(RalnenexApplication.getAppContext()
					.getResources()
					.getString(
							R.string.GpsconfActivity_21)
					+ svrProbe.host
					+ RalnenexApplication.getAppContext().getResources()
							.getString(
									R.string.GpsconfActivity_22)
					+ progressPercent
					+ "%) \n"
					+ resultText);
		}else
		{
			showLog(RalnenexApplication
					.getAppContext()
					.getResources()
					.getString(
							R.string.GpsconfActivity_21)
					+ svrProbe.host
					+ RalnenexApplication.getAppContext().getResources()
							.getString(
									R.string.GpsconfActivity_22)
					+ progressPercent
					+ "%) \n"
					+ svrProbe.host
					+ RalnenexApplication.getAppContext().getString(
							R.string.GpsconfActivity_23)
					+ svrProbe.attempts
					+ RalnenexApplication.getAppContext().getResources()
							.getString(
									R.string.GpsconfActivity_24)
					+ "\n"
					+ resultText);
		}

		// attempts is incremented whether or not the probe succeeds, but totalTime and
		// successCount grow only on success. totalTime / successCount is therefore the mean time
		// of successful attempts; for example, successes of 120 and 80 give 200 / 2 = 100.
		recSucc = ServerProbeUtils.probe(svrProbe, 5000L);
		svrProbe.attempts++;
		// The duration is measured from before the status post, so it includes the showLog call as
		// well as the probe.
		long duration=new Date().getTime()-start;
		if(recSucc==true)
		{
			svrProbe.reachable=true;

			svrProbe.totalTime+=(int)duration;
			svrProbe.successCount++;
		}

		// With retryLimit 10, attempts runs 1 to 10 and the entry is prepended when it reaches 10.
		// Attempts beyond 10 add nothing more.
		if(svrProbe.attempts==retryLimit)
		{
			resultText=svrProbe.host+RalnenexApplication.getAppContext()
					.getResources()
					.getString(
							R.string.GpsconfActivity_25)+resultText;
		}

		Log.i("send", svrProbe.host+" "+svrProbe.attempts);

		return recSucc;
	}
}
