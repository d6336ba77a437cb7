/*
 * Lets the user search for a navigation destination on a map set up with the gaode provider.
 * onCreate wires the keyword box and buttons. If package "com.autonavi.minimap" is not installed,
 * it offers a download dialog. It then centres the map on the last stored point or on a fresh
 * location fix. showSearchProgress opens a horizontal progress dialog and starts a PoiSearcher
 * that reports to poiCallback. onDestroy dismisses any dialog still held.
 */
package cc.ralnenex.mobile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.entity.GeoPoint2;
import cc.ralnenex.location.LocationRequester;
import cc.ralnenex.map.MapBasicActivity;
import cc.ralnenex.map.MapProvider;
import cc.ralnenex.poi.PoiSearchCallback;
import cc.ralnenex.poi.PoiSearcher;

/**
 * 导航目的地POI搜索界面
 */
public class NavPoiSearchActivity extends MapBasicActivity {
	
	AutoCompleteTextView keywordView;
	ProgressDialog progressDialog;
	/**
	 * Created together with the activity and handed to each PoiSearcher that showSearchProgress
	 * starts.
	 */
	public PoiSearchCallback poiCallback = new PoiSearchResultCallback(this);
	LocationRequester locator;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initMap is given the provider and layout before super.onCreate runs.
		super.initMap(MapProvider.gaode, R.layout.activity_navpoisearch);

		super.onCreate(savedInstanceState);
		initHook();

		initViews();
		// The check is by exact package name.
		if(!isPackageInstalled("com.autonavi.minimap")){
			showDownloadDialog();
		}
		
		locateCurrent();
		
		
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		
		super.onDestroy();
	}
	
	
	private void locateCurrent(){
		// Uses the stored last point when there is one and moves there at zoom 16; only when none
		// is stored does it ask LocationRequester for a fix.
		if(AppConfig.getLastPoint()!=null){
			GeoPoint2 p2 = new GeoPoint2(AppConfig.getLastPoint().getLat(),AppConfig.getLastPoint().getLng());
			map.moveTo(p2,16f);
		}else{
			//地图跳转到我的当前位置
			locator = new LocationRequester(this,5000);
			locator.requestLocation(new LocationCallback(this));
		}
	}
	
	
	/**
	 * 是否安装了指定包名的应用
	 * @param packageName
	 */
	final boolean isPackageInstalled(String packageName) {
	    PackageManager pm = getPackageManager();
	    // Scans the whole installed-package list with flag 0; a null packageName never matches, so
	    // the method returns false.
	    List<PackageInfo> packages = pm.getInstalledPackages(0);
	    for (PackageInfo packageInfo : packages) {
	        if(packageName!=null&&packageName.equals(packageInfo.packageName))
	            return true;
	    }
	    return false;
	}
	final void showDownloadDialog(){
		  // The message puts the navigation app name from AppConfig between two string resources.
		  AlertDialog.Builder builder = new AlertDialog.Builder(this);
		  // 设置参数
		  builder.setMessage(RalnenexApplication.getAppContext().getResources().getString(
					R.string.NavPoiSearchActivity_1) + AppConfig.getNavAppName(this)+RalnenexApplication.getAppContext().getResources().getString(
							R.string.Whether_to_download_and_install))
		  .setTitle(RalnenexApplication.getAppContext().getResources().getString(
					R.string.NavPoiSearchActivity_2))
		  .setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(
					R.string.NavPoiSearchActivity_3), new NavDownloadConfirmListener(this))
		  .setNegativeButton(RalnenexApplication.getAppContext().getResources().getString(
					R.string.NavPoiSearchActivity_5), new NavDownloadCancelListener(this));
		  builder.create().show();
	}
	private void initViews() {
		
		TextView startView = (TextView)findViewById(R.id.tv_start);
		startView.setOnClickListener(new StartClickListener(this));
		
		ImageView backButton = (ImageView) findViewById(R.id.nav_leftbtn);
		backButton.setOnClickListener(new BackClickListener(this));
		
		keywordView = (AutoCompleteTextView) findViewById(R.id.atv_keyword);
		// Focus starts in the keyword box so the user can type at once.
		keywordView.requestFocus();
		keywordView.addTextChangedListener(new KeywordTextWatcher(this));
		
		
		keywordView.setOnItemClickListener(new KeywordItemClickListener(this));

	}

	private void initHook() {
	}

	void showSearchProgress(String keyword, String targetNav) {

		// Each search replaces the dialog field, so onDestroy dismisses only the latest dialog.
		progressDialog = new ProgressDialog(NavPoiSearchActivity.this);
		progressDialog
				.setMessage(RalnenexApplication.getAppContext().getResources().getString(
					R.string.NavPoiSearchActivity_7)	+ targetNav + "...");
		// A determinate bar from 0 to 100 that Back cannot cancel; only the dialog button closes
		// it.
		progressDialog.setIndeterminate(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMax(100);
		progressDialog.setProgress(0);
		progressDialog.setCancelable(false);
		progressDialog.setButton(RalnenexApplication.getAppContext().getResources().getString(
				R.string.NavPoiSearchActivity_8), new SearchCancelListener(this));
		progressDialog.show();

		// The search starts after the dialog is shown, with results going to poiCallback.
		PoiSearcher poiSearcher = new PoiSearcher(poiCallback);
		poiSearcher.search(keyword);

	}
	
}
