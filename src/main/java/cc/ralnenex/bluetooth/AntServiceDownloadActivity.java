package cc.ralnenex.bluetooth;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class AntServiceDownloadActivity extends BaseActivity{
	private ProgressDialog progressDialog;
	private TextView antServiceStatus, antPluginStatus, usbServiceStatus;
	int socketInstalled ;
	int antPluginInstalled ;
	int usbServiceInstalled ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_antservice);
		initTitleBar();
		initViews();
	}
	
	private void initTitleBar(){
		TextView tv_title = (TextView)findViewById(R.id.tv_navtitle);
		tv_title.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.AntService));
		View btn_right = findViewById(R.id.nav_rightbtn);
		btn_right.setVisibility(View.INVISIBLE);
	}

	public void showProgress(String title, String msg){
		if(progressDialog == null){
			progressDialog = ProgressDialog.show(this, title, msg,true,false);
		}else if(progressDialog!=null){
			if(progressDialog.isShowing()){
				progressDialog.setTitle(title);
				progressDialog.setMessage(msg);
			}
		}
		progressDialog.show();
	}


	public void dismissProgress(){
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}

	private void initViews(){
		antServiceStatus = (TextView) findViewById(R.id.tv_c_1);
		antPluginStatus = (TextView) findViewById(R.id.tv_c_2);
		usbServiceStatus = (TextView) findViewById(R.id.tv_c_3);

		socketInstalled = 0;
		antPluginInstalled = 0;
		usbServiceInstalled = 0;

		if(isAppInstalled(AntServiceDownloadActivity.this, "com.dsi.ant.service.socket")){
			socketInstalled = 1;
			antServiceStatus.setText("已安装");
			antServiceStatus.setBackgroundColor(getResources().getColor(R.color.gray));
		}
		if(isAppInstalled(AntServiceDownloadActivity.this, "com.dsi.ant.plugins.antplus")){
			antPluginInstalled = 1;
			antPluginStatus.setText("已安装");
			antPluginStatus.setBackgroundColor(getResources().getColor(R.color.gray));
		}
		if(isAppInstalled(AntServiceDownloadActivity.this, "com.dsi.ant.usbservice")){
			usbServiceInstalled = 1;
			usbServiceStatus.setText("已安装");
			usbServiceStatus.setBackgroundColor(getResources().getColor(R.color.gray));
		}	

		antServiceStatus.setOnClickListener(new AntServiceClickListener(this));
		antPluginStatus.setOnClickListener(new AntPluginClickListener(this));
		usbServiceStatus.setOnClickListener(new UsbServiceClickListener(this));

	}


	protected File downloadApk(String apkPath){
		File path = new File("/sdcard/update");
		if(!path.exists()){
			path.mkdir();
		}
		URL url;
		File apkFile = new File("/sdcard/update/updata.apk");
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		boolean done = false;
		try {
			url = new URL(apkPath);
			try {
				conn = (HttpURLConnection)url.openConnection();  
				is = conn.getInputStream();
				fos = new FileOutputStream(apkFile);
				byte buffer[] = new byte [256];  
				int numread;
				conn.connect();  
				if(conn.getResponseCode() >= 400){  
					Toast.makeText(AntServiceDownloadActivity.this, "连接超时", Toast.LENGTH_SHORT).show();  
				} else {  
					while(is != null){  
						numread = is.read(buffer);
						if(numread <= 0){
							break;
						}
						fos.write(buffer,0,numread);
					}
					done = true;
				}  
				conn.disconnect(); 
				fos.close();  
				is.close(); 

			} catch (IOException e) {
				e.printStackTrace();
				done = false;
			} finally {
				if(conn != null){
					conn.disconnect();
				}
				closeQuietly(fos);
				closeQuietly(is);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		if(!done){
			apkFile.delete();
			return null;
		}
		return  apkFile;
	}

	private static void closeQuietly(Closeable c){
		if(c != null){
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	final void installApk(String path){
		File apk = downloadApk(path);
		if(apk == null){
			dismissProgress();
			return;
		}
		Intent intent=new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		startActivity(intent);
		dismissProgress();
	}

	private boolean isAppInstalled(Context context, String packagename){
		PackageInfo packageInfo;
		boolean ret = false;
		List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
		for (int j = 0; j < pinfo.size(); j++) {
			packageInfo = pinfo.get(j);
			if(packageInfo.packageName.equalsIgnoreCase(packagename)){
				ret = true;
				break;

			}
		}
		return ret;
	}

	@Override
	protected void onResume() {
		super.onResume();
		initViews();

	}
}
