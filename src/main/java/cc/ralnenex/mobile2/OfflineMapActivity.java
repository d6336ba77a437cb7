/*
 * Lists offline map packages from the AMap SDK as an expandable list of groups and runs their
 * downloads one at a time. On creation it points the SDK at a storage folder; if an old map folder
 * needs migrating it shows an upgrade dialog, otherwise loadMapList builds provinces and cityMap
 * so that group index k in one matches key k in the other. Tapped rows are queued as
 * MapDownloadTask items. processQueue starts the head task and records its row in pendingGroup and
 * pendingChild so that SDK callbacks in onDownload update that row. A finished or failed download
 * advances the queue and schedules the activity to close a second later.
 */
package cc.ralnenex.mobile2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.d.AppConfig;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.tab.MainTabActivity;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapManager.OfflineMapDownloadListener;
import com.amap.api.maps.offlinemap.OfflineMapProvince;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 离线地图页面
 */
public class OfflineMapActivity extends BaseActivity implements OfflineMapDownloadListener {
	/**
	 * Created in loadMapList and released only in onDestroy.
	 */
	private MapView mapView;
	/**
	 * Stays null until loadMapList runs, which happens here only when no migration is pending.
	 */
	OfflineMapManager offlineManager = null;
	/**
	 * After loadMapList this holds three synthetic group headers at indexes 0 to 2, then the
	 * multi-city provinces, aligned with the cityMap keys.
	 */
	List<OfflineMapProvince> provinces = new ArrayList<OfflineMapProvince>();
	/**
	 * Keys 0, 1 and 2 hold the nation-wide, municipality and Hong Kong/Macao groups. Keys from 3
	 * hold, in SDK order, each province that does not have exactly one city: the province itself
	 * as child 0, then its cities.
	 */
	HashMap<Object, List<OfflineMapCity>> cityMap = new HashMap<Object, List<OfflineMapCity>>();
	/**
	 * Set by processQueue when the SDK accepted the download call; decides whether the queue waits
	 * for a callback or moves straight on.
	 */
	private boolean downloading = false;
	/**
	 * First-in, first-out list of pending downloads; processQueue always takes index 0.
	 */
	private List<MapDownloadTask> taskQueue = new ArrayList<MapDownloadTask>();
	
	/**
	 * Latest progress value reported by onDownload statuses 0 and 1.
	 */
	int completeCode;
	/**
	 * Group and child of the download in progress; setPendingState applies SDK status changes to
	 * that row.
	 */
	int pendingGroup;
	int pendingChild;
	/**
	 * One flag per group, sized from provinces in loadMapList.
	 */
	boolean[] groupExpanded;
	final ExpandableListAdapter adapter = new MapExpandableAdapter(this);
	
	/**
	 * Row states set by this activity, stored with setState on the same OfflineMapCity objects
	 * that also carry the SDK's status values.
	 */
	private final int STATE_QUEUED = 111;
	private final int STATE_DOWNLOADING = 112;
	private final int STATE_FAILED = 113;
	private final int STATE_UPDATING =114;
	
	/**
	 * True from the first enqueue until processQueue finds the queue empty; finish reads it to
	 * avoid closing during downloads.
	 */
	boolean queueBusy = false;
	private Logger log = Logger.getLogger("OMP");

	/**
	 * 创建对象方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before loadMapList creates the MapView and OfflineMapManager; getMapDir returns null
		// when external storage is not mounted.
		MapsInitializer.sdcardDir =getMapDir(this);
		setContentView(R.layout.offlinemap_activity_old);
		initNavBar();
	}

	/**
	 * 绑定导航栏组件和事件
	 */
	private void initNavBar() {
		TextView tvNavtitle = ((TextView) findViewById(R.id.tv_navtitle));
		tvNavtitle.setText(getString(R.string.OfflineMapActivity_1));

		TextView rightBtn = (TextView) findViewById(R.id.nav_rightbtn);
		rightBtn.setText("");

		findViewById(R.id.nav_leftbtn).setOnClickListener(new BackClickListener(this));
		
		// Either shows the upgrade dialog or builds the list; when the dialog is shown,
		// loadMapList is not called here.
		checkOldMapUpgrade();
	}
	
	private void checkOldMapUpgrade(){
		if(needsMigration()){
			// Skips the dialog when the activity is already closing, since showing a dialog then
			// would leak its window.
			if(!isFinishing()){
				AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info)
						.setTitle(getString(R.string.OfflineMapActivity_2)).setMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.High_German_is_offline_map_upgrade_please_redownload_the_city_map_data));
				builder.setPositiveButton(getString(R.string.OfflineMapActivity_4), new UpgradeDialogListener(this)).show();
			}
		}
		else{
			loadMapList();
		}
	}
	
	@Override
	public void finish() {
		// While downloads are queued the activity is not finished; MainTabActivity is started in
		// front of it instead, so the queue and its callbacks keep running.
		if(queueBusy){
			Intent i = new Intent(this, MainTabActivity.class);
			startActivity(i);
			this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		else{
			this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			super.finish();
		}

	}
	
	public boolean needsMigration(){
		SharedPreferences sp = getSharedPreferences("guide", MODE_PRIVATE);
		// The flag defaults to true, so a first run that finds an old vmap folder and no nmap
		// folder is asked to migrate.
		boolean firstMapLoad =  sp.getBoolean("firstloadnewmap", true);
		File oldMapFolder = new File(AppConfig.basePath + "vmap");
		File newMapFolder = new File(AppConfig.basePath + "nmap");
		if(firstMapLoad && oldMapFolder.exists() && !newMapFolder.exists()){
			log.info(getString(R.string.OfflineMapActivity_5)+getString(R.string.OfflineMapActivity_6));
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * Creating nmap and clearing the flag each make needsMigration return false afterwards.
	 */
	public void markMigrated(){
		File newMapFolder = new File(AppConfig.basePath + "nmap");
		if(!newMapFolder.exists()){
			newMapFolder.mkdirs();
		}
		
		SharedPreferences sp = getSharedPreferences("guide", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("firstloadnewmap", false);
		editor.commit();
	}
	
	/**
	 * Marks the row queued. Only a task added to an idle queue starts processing; later ones just
	 * refresh the list and wait their turn.
	 */
	final void enqueue(MapDownloadTask work){
		taskQueue.add(work);
		cityMap.get(work.getProvinceIndex()).get(work.getCityIndex()).setState(STATE_QUEUED);
		if(!queueBusy){
			queueBusy = true;
			processQueue();
		}
		else{
			((BaseExpandableListAdapter) adapter).notifyDataSetChanged();
		}
	}
	
	final void processQueue(){
		// An empty queue ends the busy period, letting finish close the activity normally again.
		if(taskQueue.size() == 0){
			queueBusy = false;
		}
		else{
			MapDownloadTask task = taskQueue.get(0);
			// Removed before starting, so a task that fails is not retried by the recursive call
			// below.
			taskQueue.remove(0);
			downloading = false;
			int i = task.getProvinceIndex();
			int j = task.getCityIndex();
			
			String cityName = cityMap.get(i).get(j).getCity();
			log.info(getString(R.string.OfflineMapActivity_7)+cityName);
			
			cityMap.get(i).get(j).setState(STATE_DOWNLOADING);
			((BaseExpandableListAdapter) adapter).notifyDataSetChanged();
			// Groups 0 to 2 hold rows built by toCity, whose city name is a province name, so they
			// download by province name.
			if (i == 0 || i == 1 || i == 2) {
				try {
					// Any existing package of this name is removed before it is downloaded again.
					offlineManager.remove(cityName);
					offlineManager.downloadByProvinceName(cityMap.get(i).get(j).getCity());
					downloading = true;
				} catch (AMapException e) {
					e.printStackTrace();
					Toast.makeText(OfflineMapActivity.this, getString(R.string.OfflineMapActivity_8) + e.getErrorMessage(), Toast.LENGTH_LONG).show();
					log.info(getString(R.string.OfflineMapActivity_9) + e.getErrorMessage());
				}

			} else if (j == 0) {
				// Child 0 of a province group is the province itself, downloaded whole by the name
				// taken from provinces, which shares the group index.
				try {
					offlineManager.remove(cityName);
					offlineManager.downloadByProvinceName(provinces.get(i).getProvinceName());
					downloading = true;
				} catch (AMapException e) {
					e.printStackTrace();
					Toast.makeText(OfflineMapActivity.this, getString(R.string.OfflineMapActivity_8) + e.getErrorMessage(), Toast.LENGTH_LONG).show();
					log.info(getString(R.string.OfflineMapActivity_9) + e.getErrorMessage());
				}

			} else if (j > 0) {
				// Any other child is a single city, downloaded by its own name.
				try {
					offlineManager.remove(cityName);
					offlineManager.downloadByCityName(cityName);
					downloading = true;
				} catch (AMapException e) {
					e.printStackTrace();
					Toast.makeText(OfflineMapActivity.this, getString(R.string.OfflineMapActivity_8) + e.getErrorMessage(), Toast.LENGTH_LONG).show();
					log.info(getString(R.string.OfflineMapActivity_9) + e.getErrorMessage());
				}
			}
			
			if (downloading) {
				
				// An accepted task sets the row to state 0; later onDownload callbacks update this
				// row through pendingGroup and pendingChild.
				cityMap.get(i).get(j).setState(0);
				pendingGroup = i;
				pendingChild = j;
			}
			else{
				log.info(getString(R.string.OfflineMapActivity_10));
				// A rejected call marks the row failed and immediately tries the next task,
				// recursing once per consecutive failure.
				cityMap.get(i).get(j).setState(STATE_FAILED);
				((BaseExpandableListAdapter) adapter).notifyDataSetChanged();
				processQueue();
			}
		}
	}
	
	final void loadMapList(){
		mapView = new MapView(this);		
		offlineManager = new OfflineMapManager(this, this);
		ExpandableListView list = (ExpandableListView) findViewById(R.id.list);
		list.setGroupIndicator(null);
		
		// Each province with other than exactly one city becomes its own group: child 0 is the
		// province as a row, followed by its cities.
		provinces = offlineManager.getOfflineMapProvinceList();
		List<OfflineMapProvince> singleCityProvinces = new ArrayList<OfflineMapProvince>();
		List<OfflineMapCity> municipalities = new ArrayList<OfflineMapCity>();
		List<OfflineMapCity> hermitAreas = new ArrayList<OfflineMapCity>();
		List<OfflineMapCity> nationWide = new ArrayList<OfflineMapCity>();
		for (int i = 0; i < provinces.size(); i++) {
			OfflineMapProvince province = provinces.get(i);
			List<OfflineMapCity> cities = new ArrayList<OfflineMapCity>();
			OfflineMapCity city = toCity(province);

			if (province.getCityList().size() != 1) {
				cities.add(city);
				cities.addAll(province.getCityList());
				for (OfflineMapCity cc : province.getCityList()) { // 更新
					// Cities reporting SDK state 4 are asked to update and shown as
					// STATE_UPDATING; a failed request only prints the stack trace.
					if (cc.getState() == 4) {
						try {
							offlineManager.updateOfflineCityByName(cc.getCity());
							cc.setState(STATE_UPDATING);
						} catch (AMapException e1) {
							e1.printStackTrace();
						}
					}
				}
			} else { // 只含一个城市的省级区域
				municipalities.add(city);
				singleCityProvinces.add(province);
			}
			if (!cities.isEmpty()) {
				// The key skips the single-city provinces seen so far: if provinces 0 and 1 each
				// have one city, province 2 gets key 2 + 3 - 2 = 3, so keys run 3, 4, ... without
				// gaps.
				cityMap.put(i + 3 - singleCityProvinces.size(), cities);
			}
		}
		OfflineMapProvince hotProvince = new OfflineMapProvince();
		hotProvince.setProvinceName(RalnenexApplication.getAppContext().getResources().getString(R.string.Summary_Figure));
		// Inserting the three headers at 0 to 2 and then removing the single-city provinces makes
		// provinces.get(k) the group for cityMap key k.
		provinces.add(0, hotProvince);
		OfflineMapProvince municipalityProvince = new OfflineMapProvince();
		municipalityProvince.setProvinceName(RalnenexApplication.getAppContext().getResources().getString(R.string.Municipalities));
		provinces.add(1, municipalityProvince);

		OfflineMapProvince hermitProvince = new OfflineMapProvince();
		hermitProvince.setProvinceName(RalnenexApplication.getAppContext().getResources().getString(R.string.Hong_Kong_and_Macao));
		provinces.add(2, hermitProvince);
		provinces.removeAll(singleCityProvinces);

		for (OfflineMapProvince pvc : singleCityProvinces) {
			// Single-city provinces matching the Hong Kong or Macao strings go to group 2 and get
			// the same update request as cities above; the national summary one goes to group 0.
			// All of them also remain in municipalities.
			if (pvc.getProvinceName().contains(RalnenexApplication.getAppContext().getResources().getString(R.string.Hong_Kong)) || pvc.getProvinceName().contains(RalnenexApplication.getAppContext().getResources().getString(R.string.Macao))) {
				OfflineMapCity city = toCity(pvc);
				hermitAreas.add(city);
				if (city.getState() == 4) {
					try {
						offlineManager.updateOfflineCityByName(city.getCity());
						city.setState(STATE_UPDATING);
					} catch (AMapException e1) {
						e1.printStackTrace();
					}
				}

			} else if (pvc.getProvinceName().contains(RalnenexApplication.getAppContext().getResources().getString(R.string.National_Summary_Figure))) {
				OfflineMapCity city = toCity(pvc);
				nationWide.add(city);
			}
		}
		
		try {
			// Removes the entry at index 4 and then the one that shifted into index 4, i.e.
			// original positions 4 and 5; if the list is shorter, the exception is caught and only
			// printed.
			municipalities.remove(4);
			municipalities.remove(4);
		}
		catch(Throwable t){
			t.printStackTrace();
		}
		cityMap.put(0, nationWide);
		cityMap.put(1, municipalities);
		cityMap.put(2, hermitAreas);
		// Keys are contiguous from 0, so size() bounds the loop. A province row in state 4 spreads
		// that state to all of its cities.
		for (int i = 3; i < cityMap.size(); i++) {
			if (cityMap.get(i).size() > 1 && cityMap.get(i).get(0).getState() == 4) {
				for (int j = 1; j < cityMap.get(i).size(); j++) {
					cityMap.get(i).get(j).setState(4);
				}
			}
		}
		groupExpanded = new boolean[provinces.size()];
		
		list.setAdapter(adapter);
		list.setOnGroupCollapseListener(new GroupCollapseListener(this));
		list.setOnGroupExpandListener(new GroupExpandListener(this));
		list.setOnChildClickListener(new ChildClickListener(this));
	}
	
	/**
	 * 删除地图
	 * 
	 * @param task
	 *            下载的目标地图
	 */
	public void removeCity(MapDownloadTask task){
		// Removes the package by name and refreshes the list without changing the row's stored
		// state.
		offlineManager.remove(task.getCityName());
		((BaseExpandableListAdapter) adapter).notifyDataSetChanged();
	}

	/**
	 * 将省转换成城市对象
	 * 
	 * @param p
	 * @return
	 */
	public OfflineMapCity toCity(OfflineMapProvince p) {
		// Copies name, size, progress, state and URL so that a province can sit in a city list.
		OfflineMapCity city = new OfflineMapCity();
		city.setCity(p.getProvinceName());
		city.setSize(p.getSize());
		city.setCompleteCode(p.getcompleteCode());
		city.setState(p.getState());
		city.setUrl(p.getUrl());
		return city;
	}
	
	/**
	 * 地图下载当前状态
	 * 
	 * @param status
	 *            下载状态
	 * @param code
	 *            完成进度
	 * @param cityName
	 *            下载项城市名称
	 */
	@Override
	public void onDownload(int status, int code, String cityName) {
		log.info(cityName + " = " + status + "completeCode= " + code);
		// Statuses -1 and 4 end the current download: the queue advances and the activity closes
		// after 1000 ms, which finish turns into a MainTabActivity launch if another task has
		// started.
		switch (status) {
		case -1:
			log.info(getString(R.string.OfflineMapActivity_30));
			processQueue();
			((BaseExpandableListAdapter) adapter).notifyDataSetChanged();
			log.info(getString(R.string.OfflineMapActivity_33));
			new Handler().postDelayed(new Runnable() { 
				@Override
				public void run() { 
					OfflineMapActivity.this.finish();
				}
			}, 1000);
			break;
		// Status 0 only records progress; status 1 also records it and sets the pending row's
		// state.
		case 0:
			completeCode = code;
			break;
		case 1:
			log.info(getString(R.string.OfflineMapActivity_35));
			completeCode = code;
			setPendingState(1);
			break;
		case 4:
			log.info(getString(R.string.OfflineMapActivity_32));
			setPendingState(4);
			processQueue();
			((BaseExpandableListAdapter) adapter).notifyDataSetChanged();
			log.info(getString(R.string.OfflineMapActivity_33));
			new Handler().postDelayed(new Runnable() { 
				@Override
					public void run() { 
					OfflineMapActivity.this.finish(); 
					}
			}, 1000);
			// Returns early because the list was already refreshed above.
			return;
		default:
			break;
		}
		((BaseExpandableListAdapter) adapter).notifyDataSetChanged();
	}
	
	private void setPendingState(int code){
		// A province row (child 0 of groups 3 and up) stands for the whole province, so every row
		// in that group gets the state; otherwise only the pending row does.
		if (pendingGroup == 0 || pendingGroup == 1 || pendingGroup == 2) {
			cityMap.get(pendingGroup).get(pendingChild).setState(code);
		} 
		else if(pendingChild == 0) {
			for (int i = 0; i < cityMap.get(pendingGroup).size(); i++) {
				cityMap.get(pendingGroup).get(i).setState(code);
			}

		} else {
			cityMap.get(pendingGroup).get(pendingChild).setState(code);			
		}
	}
	
	/**
	 * Creates qiji/gaodemap under external storage one level at a time and returns its path with a
	 * trailing slash, or null when storage is not mounted.
	 */
	private String getMapDir(Context context) {
		String dirPath = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {  //判断sdcard是否存在
		    File sdcardDir =Environment.getExternalStorageDirectory();  //取得sdcard文件路径
		    File gaodeDirectory = new File(sdcardDir , "qiji");
		    if (!gaodeDirectory.exists()) {
		    	gaodeDirectory.mkdir();
			}
		    File mapDirectory = new File(gaodeDirectory, "gaodemap");
		    if (!mapDirectory.exists()) {
		    	mapDirectory.mkdir();
			}
		    dirPath = mapDirectory.toString()+"/";
		} 
		return dirPath;
	}

	/**
	 * 销毁地图
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Either may be null when loadMapList never ran, for example while the migration dialog
		// was open.
		if (mapView != null) {
			mapView.onDestroy();
		}
		if (offlineManager != null) {
			offlineManager.destroy();
		}
	}
	
	@Override
	public void onRemove(boolean success, String name, String message) {
	}

	@Override
	public void onCheckUpdate(boolean hasNew, String name) {
	}
}
