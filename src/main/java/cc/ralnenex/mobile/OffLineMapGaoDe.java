/*
 * Lets the user pick cities from a province-grouped list and download each city's offline map
 * archive one at a time, holding later picks in a queue. The city table is copied from assets on
 * first run and read into group and child row maps. These maps back an adapter, and their rows are
 * edited in place and then refreshed. A download streams the archive to the save folder, unzips it
 * into a vmap subfolder, deletes the archive, and reports each stage as a message to
 * updateHandler. The handler rewrites the current row's status text; after success it records the
 * city as state 4 in the database and, two seconds later, starts the next queued city.
 * index_Group, index_Child, isOnLoading and progress are the shared state linking the download
 * code to the handler.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ExpandableListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.Toast;

import cc.ralnenex.adapter.MyExpandableListViewAdapter;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.database.CityDBHelper;
import cc.ralnenex.entity.GaoDeCity;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.IResultListener;
import cc.ralnenex.utils.ZipCallBack;
import cc.ralnenex.utils.ZipTool;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;

/**
 * 高德离线地图下载界面 
 */
public class OffLineMapGaoDe extends ExpandableListActivity implements OfflineMapManager.OfflineMapDownloadListener {

	/**
	 * One list of row maps per province group, in the adapter's group order; each map holds
	 * childTextView, childSize, childCheckBox, childDownLoadState, childDownLoadStateText and
	 * childCityCode, and the refresh methods edit these maps in place before notifying the
	 * adapter.
	 */
	private List<List<Map<String, Object>>> childData;
	private MyExpandableListViewAdapter adapter;
	private RalnenexApplication appState;
	/**
	 * Group and child position of the row being downloaded; the handler and the single-state
	 * refresh overloads write their status to this row, so both must be set before a download
	 * reports anything.
	 */
	private int index_Group,index_Child;

	
	// 检查完成
	private static final int UPDATE_CHECKCOMPLETED = 1;

	// 更新下载进度
	private static final int UPDATE_DOWNLOADING = 2;

	// 下载出错
	private static final int UPDATE_DOWNLOAD_ERROR = 3;

	// 下载完成
	private static final int UPDATE_DOWNLOAD_COMPLETED = 4;
	
	// 下载取消
	private static final int UPDATE_DOWNLOAD_CANCELED = 5;
	
	// 开始解压
	private static final int UPDATE_DOWNLOAD_UNZIP = 6;
	
	// 下载下一个
	private static final int UPDATE_DOWNLOAD_NEXT = 7;
	
	// 正在解压
	private static final int ZIP_UNZIPING = -1;

    /**
     * Return value of ZipTool.unzip that downloadMap treats as success; any other value is
     * reported as a download error.
     */
    public static int ZIPOPTION_SUCCESS =3;
	
	private CityDBHelper dbClient;
    private int sign = -1; //当前展开的组，-1表示没有
	private OfflineMapManager mOffline = null;
	private boolean isOnLoading=false;  //标记是否下载中
	//排队等待的地名
	private List<Map<String, ?>> listloadcity;
	private boolean isProcessLoading=false; //标记是否下载进度更新中
	/**
	 * Folder the archive is written to, and the parent of the vmap folder it is unzipped into.
	 */
	private String savefolder = "/sdcard/qiji/gaodemap";
	/**
	 * Set by cancelDownload and polled after each chunk is written; downloadMap resets it to false
	 * when a response arrives, so a cancel made before that point has no effect.
	 */
	private Boolean canceled = false;
	/**
	 * Latest download percent, written by the download loop and read by the handler when it
	 * processes UPDATE_DOWNLOADING, so the text shows the value current at handling time, not at
	 * sending time.
	 */
	private int progress = 0;
	/**
	 * Turns unzip progress into ZIP_UNZIPING messages; created in onCreate before any download can
	 * start.
	 */
	private ZipCallBack callBack;
	


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offlinemapgaode);
		appState = ((RalnenexApplication) getApplicationContext());
		RalnenexApplication.getInstance().addActivity(this);
		// The map library's storage folder is set before OfflineMapManager is built; it is null
		// when external storage is not mounted.
		MapsInitializer.sdcardDir =getSdCacheDir(this);
		mOffline = new OfflineMapManager(this,this);
		
		// Must run before CityDBHelper opens outmapcity, so the first launch reads the copy taken
		// from assets.
		copySqliteIfNeed();		
		
		callBack = new ZipCallBack() {
			@Override
			public void run(int max, int progress) {
				Message msg = new Message();
				msg.what = ZIP_UNZIPING;
				// Integer percent of the unzip, e.g. progress 30 of max 120 gives 25; the float
				// division keeps it from truncating to 0 before scaling.
				msg.arg1 = (int)((float)progress/(float)max*100);
				updateHandler.sendMessage(msg);
			}			
		};
		dbClient = new CityDBHelper(this, "outmapcity");
		listloadcity = new ArrayList<Map<String, ?>>();
		// Builds childData and the adapter, which the click handlers below depend on; dbClient
		// must already exist.
		initListData();
		Button btnreturn = (Button) findViewById(R.id.btn_return);
		btnreturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		//一级列表接入监听，点击时，展开或收缩
		this.getExpandableListView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                    int groupPosition, long id) {
                // sign holds the one open group: clicking it again closes it, and clicking another
                // closes the old one and opens the new one at the top. Returning true consumes the
                // click so the list's own toggle does not undo this.
                if (sign == -1) {
                    // 展开被选的group
                    getExpandableListView().expandGroup(groupPosition);
                    // 设置被选中的group置于顶端
                    getExpandableListView().setSelectedGroup(groupPosition);
                    sign = groupPosition;
                } else if (sign == groupPosition) {
                    getExpandableListView().collapseGroup(sign);
                    sign = -1;
                } else {
                    getExpandableListView().collapseGroup(sign);
                    // 展开被选的group
                    getExpandableListView().expandGroup(groupPosition);
                    // 设置被选中的group置于顶端
                    getExpandableListView().setSelectedGroup(groupPosition);
                    sign = groupPosition;
                }
                return true;
            }
        });
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reports page pause and resume to the Umeng analytics agent.
		MobclickAgent.onPause(this); 
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); 
	}

	@Override
	public boolean setSelectedChild(int groupPosition, int childPosition,
			boolean shouldExpandGroup) {

		// Delegates unchanged to ExpandableListActivity, as setSelectedGroup does below.
		return super.setSelectedChild(groupPosition, childPosition,
				shouldExpandGroup);
	}

	@Override
	public void setSelectedGroup(int groupPosition) {
		
		super.setSelectedGroup(groupPosition);
	}

	@Override
	public void onGroupExpand(int groupPosition) {

		// Collapses every other group so at most one stays open, also covering expansions not made
		// through the group click listener.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			if (groupPosition != i) {
				this.getExpandableListView().collapseGroup(i);
			}
		}
		super.onGroupExpand(groupPosition);
	}

	@Override
	public boolean onChildClick(final ExpandableListView parent, final View v,
			final int groupPosition, final int childPosition, long id) {
		
		String s_loadcityname = childData.get(groupPosition)
				.get(childPosition).get("childTextView").toString();
		final int i_downloadstate=Integer.parseInt(childData.get(groupPosition)
				.get(childPosition).get("childDownLoadState").toString());
		// State 0 opens no dialog. Rows loaded with state 0 land here, and so does any row whose
		// status was last set through a refresh overload passing 0: queued, waiting, downloading,
		// unzipping or failed. Clicks on these rows do nothing.
		if(i_downloadstate==0)
		{
			return super.onChildClick(parent, v, groupPosition, childPosition, id);
		}
		else if(i_downloadstate==4)
		{
			// State 4 marks a finished city and offers a re-download; the dialog's positive action
			// is the same as for any other state.
			Dialog alert = new AlertDialog.Builder(this)
			.setTitle("提示")
			.setMessage(s_loadcityname+"地图已下载,是否需要重新下载")
			.setIcon(null)
			.setPositiveButton("重新下载", new DialogInterface.OnClickListener()
			{
				// With a download running, the city is queued with its positions stored as strings
				// and its row shows 排队等待; otherwise it starts at once.
				public void onClick(DialogInterface dialog, int which)
				{
					//  将其加入到下载队列
					if(isOnLoading)
					{
						Map<String, String> m = new HashMap<String, String>();
						m.put("cityname", s_loadcityname);
						m.put("groupPosition", "" + groupPosition);
						m.put("childPosition", "" + childPosition);
						m.put("completestate", "等待下载");
						listloadcity.add(m);
						reflashDownLoadState(groupPosition, childPosition, "排队等待");
					}
					else
					{
						// When S.hasNetWork is false nothing starts and the city is not queued
						// either.
						boolean start = S.hasNetWork;
						if(!start)
						{
							Toast.makeText(OffLineMapGaoDe.this,
									"开启下载失败，请检查网络是否开启！或城市名是否正确", 0).show();
						}
						else
						{
							OfflineMapCity city = mOffline
									.getItemByCityName(s_loadcityname);
							// The URL's last path part becomes the name of the saved archive.
							String path = city.getUrl();
							downloadMap(path,getFileName(path));
							// Set right after downloadMap returns, so later picks go to the queue
							// until the handler clears the flag on completion or error.
							isOnLoading = true;
							isProcessLoading =false;
							index_Group = groupPosition;
							index_Child=childPosition;
							reflashDownLoadState("等待中");
							// The row's CheckBox is kept as the clicked view's tag; toggling it
							// and updateChildData mark the row in the adapter.
							CheckBox c = (CheckBox) v.getTag();
							c.toggle();
							adapter.updateChildData(groupPosition, childPosition);
						}
					}
				}
			}).setNegativeButton("取消", null)
			.create();
			alert.show();
			// The dialog does not block, so the superclass result is returned before the user
			// answers.
			return super.onChildClick(parent, v, groupPosition, childPosition, id);
		}
		else 
		{
			// Any state other than 0 and 4 offers a first download.
			Dialog alert = new AlertDialog.Builder(this)
			.setTitle("提示")
			.setMessage("是否下载"+s_loadcityname+"地图")
			.setIcon(null)
			.setPositiveButton("下载", new DialogInterface.OnClickListener()
			{
				// Same queue-or-start action as the re-download dialog above.
				public void onClick(DialogInterface dialog, int which)
				{
					//  将其加入到下载队列
					if(isOnLoading)
					{
						Map<String, String> m = new HashMap<String, String>();
						m.put("cityname", s_loadcityname);
						m.put("groupPosition", "" + groupPosition);
						m.put("childPosition", "" + childPosition);
						m.put("completestate", "等待下载");
						listloadcity.add(m);
						reflashDownLoadState(groupPosition, childPosition, "排队等待");
					}
					else
					{
						boolean start = S.hasNetWork;
						if(!start)
						{
							Toast.makeText(OffLineMapGaoDe.this,
									"开启下载失败，请检查网络是否开启！或城市名是否正确", 0).show();
						}
						else
						{
							OfflineMapCity city = mOffline
									.getItemByCityName(s_loadcityname);
							String path = city.getUrl();
							downloadMap(path,getFileName(path));
							isOnLoading = true;
							isProcessLoading =false;
							index_Group = groupPosition;
							index_Child=childPosition;
							reflashDownLoadState("等待中");
							CheckBox c = (CheckBox) v.getTag();
							c.toggle();
							adapter.updateChildData(groupPosition, childPosition);
						}
					}
				}
			}).setNegativeButton("取消", null)
			.create();
			alert.show();
			return super.onChildClick(parent, v, groupPosition, childPosition, id);
		}
	}
	
	
	

	
	/**
	 * 获取http地址的文件名
	 */
	public String getFileName(String pathandname) {

			int start = pathandname.lastIndexOf("/");
			int end = pathandname.length();
			if (start != -1 && end != -1) {
				return pathandname.substring(start + 1, end);
			} else {
				return null;
			}
	}
	
	/**
	 * 完成新的下载
	 */
	private void completeNewCity() {
		// Uses the row at index_Group and index_Child, so it has to run before those move to the
		// next city.
		String citycode = childData.get(index_Group)
				.get(index_Child).get("childCityCode").toString();
		// Records download state 4 for this city code, the same value the handler has just written
		// to the row.
		dbClient.completeDownLoad(citycode,dbClient.getSQLiteDatabase(),
				4);
		// The next queued city is started two seconds later through UPDATE_DOWNLOAD_NEXT.
		updateHandler.sendEmptyMessageDelayed(UPDATE_DOWNLOAD_NEXT, 2000);
	}
	
	/**
	 * 下载下一个
	 */
	private void downLoadNextCity() {
		// The queue head is removed in both branches, so a city that fails to start is marked
		// "下载失败" and is not tried again. A download the user started during the two-second wait
		// keeps the queue head waiting until that download ends.
		if(listloadcity.size()>0 && !isOnLoading)
		{
			// Queue entries hold only strings; the positions are parsed back to ints below.
			String s_loadcityname=listloadcity.get(0).get("cityname").toString();
			boolean start = S.hasNetWork;
			if(!start)
			{
				Toast.makeText(OffLineMapGaoDe.this,
						"开启下载失败，请检查网络是否开启！或城市名是否正确", 0).show();
				this.reflashDownLoadState(Integer.parseInt(listloadcity.get(0).get("groupPosition").toString()),
						Integer.parseInt(listloadcity.get(0).get("childPosition").toString()), "下载失败");
			}
			else
			{
				OfflineMapCity city = mOffline
						.getItemByCityName(s_loadcityname);
				String path = city.getUrl();
				Log.i("send","下载地址"+path);
				downloadMap(path,getFileName(path));
				isOnLoading = true;
				isProcessLoading =false;
				// The queue head's positions become the current row before its status is set to
				// 等待中.
				index_Group = Integer.parseInt(listloadcity.get(0).get("groupPosition").toString());
				index_Child=Integer.parseInt(listloadcity.get(0).get("childPosition").toString());
				reflashDownLoadState("等待中");
			}
			listloadcity.remove(0);
		}
	}

	/**
	 * Updates the current download's row from index_Group and index_Child; the group argument is
	 * not read.
	 */
	private void reflashDownLoadState(int group,String state)
	{
		this.reflashDownLoadState(index_Group, this.index_Child,state);
	}
	
	private void reflashDownLoadState(int i_Group,int i_Child,String state)
	{
		this.reflashDownLoadState(i_Group,i_Child,state,0);
	}
	
	/**
	 * Stores result as the row's state string, so each overload passing 0 leaves the row ignoring
	 * clicks until a later call writes 4. notifyDataSetChanged redraws all rows from the edited
	 * maps.
	 */
	private void reflashDownLoadState(int i_Group,int i_Child,String state,int result)
	{
		Map<String, Object> tempchilddata = childData.get(i_Group)
				.get(i_Child);
		tempchilddata.put("childDownLoadState", "" + result);
		tempchilddata.put("childDownLoadStateText",
				state);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Shortest form, used by the handler for the current row.
	 */
	private void reflashDownLoadState(String state)
	{
		this.reflashDownLoadState(0, state);
	}

	/**
	 * Copies oldPath to newPath in 1444-byte chunks, printing the running byte total; a missing
	 * source does nothing, and any exception is printed rather than thrown.
	 */
	public void copyFile(String oldPath, String newPath) {
		try {
			int bytesum = 0;
			int byteread = 0;
			File oldfile = new File(oldPath);
			if (oldfile.exists()) { 
			InputStream inStream = new FileInputStream(oldPath); 
			FileOutputStream fs = new FileOutputStream(newPath);
			byte[] buffer = new byte[1444];
			while ( (byteread = inStream.read(buffer)) != -1) {
				bytesum += byteread;
				System.out.println(bytesum); 
				fs.write(buffer, 0, byteread);
			}
			inStream.close(); 
		}
		}
		catch (Exception e) {

			System.out.println("复制单个文件操作出错"); 
			e.printStackTrace();

		}

	}
	
	/**
	 * 初始化列表数据
	 */
	private void initListData()
	{
		 //加载本地数据库
		ArrayList<GaoDeCity> downcity=dbClient.getAllCityByPinyin(dbClient.getSQLiteDatabase());
		// Groups start whenever the province differs from the previous row's, so each province
		// must be contiguous in the result; a province that reappears later forms a second group.
		String s_province="";  //标记当前的省份
		List<Map<String, String>> groupData = new ArrayList<Map<String, String>>();
		childData = new ArrayList<List<Map<String, Object>>>();
		List<Map<String, Object>> child1 = null;
		Map<String, String> groupData1;
		for(int i=0;i<downcity.size();i++)
		{
			if(!s_province.equals(downcity.get(i).getProvince())) //如果当前省份不一致，则生成新的一组数据
			{
				// The empty start value means no group is open yet, so nothing is saved at the
				// first province.
				if(!s_province.equals("")) //如果不是第一组，则保存前一组
				{
					childData.add(child1);
				}
				child1 = new ArrayList<Map<String,Object>>();
				s_province=downcity.get(i).getProvince();
				groupData1 = new HashMap<String, String>();
				groupData1.put("groupTextView", s_province);
				groupData.add(groupData1);
			}
			Map<String, Object> childData1 = new HashMap<String, Object>();
			childData1.put("childTextView", downcity.get(i).getCity());
			// Size in bytes shown as megabytes to one decimal, e.g. 5242880 gives 5.0M.
			childData1.put("childSize", ""+String.format("%.1f",downcity.get(i).getSize()/1048576.0)+"M");
			childData1.put("childCheckBox",0);
			childData1.put("childDownLoadState", downcity.get(i).getState());
			childData1.put("childCityCode", downcity.get(i).getCode()+"");
			childData1.put("childDownLoadStateText", "");
			child1.add(childData1);
		}
		// Saves the last group, which the loop never closes; with no rows, groupData stays empty
		// and childData gets one null entry.
		childData.add(child1);
		// Keys and view ids pair up by position; the status text goes into the view R.id.download.
		adapter = new MyExpandableListViewAdapter(getApplicationContext(),
				groupData, R.layout.offlinemapgaode_group,
				new String[] { "groupTextView" },
				new int[] { R.id.groupTextView }, childData,
				R.layout.offlinemapgaode_child, new String[] {
						 "childTextView","childCheckBox", "childSize","childDownLoadState","childDownLoadStateText"},
				new int[] { R.id.childTextView,R.id.childCheckBox,R.id.chileSize,R.id.childDownLoadState,R.id.download });
		setListAdapter(adapter);
	}
	
	/**
	 * 数据库文件在assets中，
	 * 如果数据库文件不存在则从资源文件夹中复制到应用的数据库目录。
	 */
	private void copySqliteIfNeed() {
		// The database folder path is fixed for this package, and mkdir creates only its last
		// level.
		String DB_PATH="/data/data/cc.ralnenex.mobile/databases/"; //文件路径
		String DB_NAME="outmapcity";
		// Copies only when the file is absent, so a database already on the device, with its
		// stored download states, is kept.
		if (!(new File(DB_PATH + DB_NAME)).exists()) {
			File f = new File(DB_PATH);
			if (!f.exists()) {
				f.mkdir();
			}
			try {
				// 读取assets中的数据库文件
				InputStream is = this.getBaseContext().getAssets().open(DB_NAME);
				// 写入目标数据库文件
				OutputStream os = new FileOutputStream(DB_PATH + DB_NAME);
				byte[] buffer = new byte[1024];
				int length;
				// Copies until read returns 0 or -1; any exception stops the copy and is only
				// printed.
				while ((length = is.read(buffer)) > 0) {
					os.write(buffer, 0, length);
				}
				os.flush();
				os.close();
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Creates qiji/gaodemap under external storage one level at a time and returns it with a
	 * trailing slash, or null when storage is not mounted.
	 */
	private String getSdCacheDir(Context context) {
		String path;
	    String state = android.os.Environment.getExternalStorageState();
	      if (state.equals(android.os.Environment.MEDIA_MOUNTED)) {
	    	  File fExternalStorageDirectory = Environment.getExternalStorageDirectory();
	  		  File autonaviDir = new File(fExternalStorageDirectory, "qiji");
	  		  if (!autonaviDir.exists()) {
	  			autonaviDir.mkdir();
	  		  }
	  		  File minimapDir = new File(autonaviDir, "gaodemap");
	  		  if (!minimapDir.exists()) {
	  			minimapDir.mkdir();
	  		  }
	  		  path = minimapDir.toString()+"/";
	      }
	      else 
	      {
	      path = null;
	      }
	      return path;
	}
	
	
	
	
	/**
	 * Created with the activity, so its messages are handled on the main thread, where all row
	 * edits and toasts in this class are made.
	 */
	Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case OffLineMapGaoDe.ZIP_UNZIPING:
			{
				int zipprogress = msg.arg1;
				reflashDownLoadState("正在解压缩" + zipprogress + "%");
				break;
			}
			case OffLineMapGaoDe.UPDATE_CHECKCOMPLETED:
				
				Toast.makeText(OffLineMapGaoDe.this, "检查完成", 1).show();
				break;
			case OffLineMapGaoDe.UPDATE_DOWNLOADING:          
				
				reflashDownLoadState("正在下载" + progress + "%");
				
				break;
			case OffLineMapGaoDe.UPDATE_DOWNLOAD_ERROR:
				
				Toast.makeText(OffLineMapGaoDe.this, "下载出错", 1).show();
				// Clears isOnLoading and tries the queue after two seconds; the failed row keeps
				// its last status text.
				isOnLoading=false;
				updateHandler.sendEmptyMessageDelayed(UPDATE_DOWNLOAD_NEXT, 2000);
				break;
			// Clears isOnLoading before completeNewCity, because the next queued city, which that
			// call starts two seconds on, sets the flag again.
			case OffLineMapGaoDe.UPDATE_DOWNLOAD_COMPLETED:
				Toast.makeText(OffLineMapGaoDe.this, "下载完成", 1).show();
				isProcessLoading=true;
				if(isProcessLoading)
				{
					isProcessLoading=false;
					isOnLoading=false;
					// Writes state 4 so the row shows 已完成 and offers a re-download on its next
					// click.
					reflashDownLoadState(index_Group,index_Child,"已完成",4);
					completeNewCity();
				}				
				break;	
			// Sent two seconds after a download ends, so the wait before the head of the queue
			// does not block the UI thread.
			case OffLineMapGaoDe.UPDATE_DOWNLOAD_NEXT:
				downLoadNextCity();
				break;
			case OffLineMapGaoDe.UPDATE_DOWNLOAD_CANCELED:
				Toast.makeText(OffLineMapGaoDe.this, "下载取消", 1).show();
			case OffLineMapGaoDe.UPDATE_DOWNLOAD_UNZIP:
				// Shows 正在解压缩 until the unzip callback sends percent updates.
				reflashDownLoadState("正在解压缩");
				
			}
		}
	};
	
	/**
	 * Marks the offline map as default in preferences and app state if it is not already, then
	 * fetches the archive; results reach the UI only as updateHandler messages.
	 */
	public void downloadMap(final String path, final String filename) {
		if (!appState.isGaoDeMapDefault()) { // 设置高德离线地图为默认地图！
			SPUtils.saveBoolean("gaodemap", true);
			appState.setGaoDeMapDefault(true);
		}
		
		HTTPUtils.httpGetFullPath(path, new IResultListener() {

			@Override
			public void getResponse(HttpResponse res) {
				
				try {
					InputStream is = res.getEntity().getContent();
					long length = res.getEntity().getContentLength();
					// With no length from the server, 6000000 bytes is assumed, e.g. 3000000 bytes
					// read shows 50%.
					if (length == -1) {
						length = 6000000;
					}
					File ApkFile = new File(savefolder, filename);
					File parent = ApkFile.getParentFile();
					if (!parent.exists()) {
						parent.mkdirs();
					}
					// An earlier archive with the same name is deleted before writing.
					if (ApkFile.exists()) {
						ApkFile.delete();
					}
					FileOutputStream fos = new FileOutputStream(ApkFile);
					int count = 0;

					byte buf[] = new byte[512];
					canceled = false;
					int lastprogress=-1;
					// Reads 512-byte chunks and posts UPDATE_DOWNLOADING only when the whole
					// percent changes, so messages follow percent steps rather than chunks.
					do {
						int numread = is.read(buf);
						count += numread;
						// 下载进度
						progress = (int)((float)count/(float)length*100);
						// 更新进度
						if(progress != lastprogress) {
							lastprogress = progress;
							updateHandler.sendMessage(updateHandler.obtainMessage(UPDATE_DOWNLOADING));
						}
						
						// At end of stream the archive is unzipped into vmap inside this same
						// callback before completion or error is posted, so the cleanup below runs
						// only after unzipping.
						if (numread <= 0) {
							// 解压缩zip文件
							updateHandler.sendEmptyMessage(UPDATE_DOWNLOAD_UNZIP);
							int zipstate = ZipTool.unzip(new StringBuilder(savefolder).append("/")
									.append(filename).toString(), new StringBuilder(savefolder).append("/vmap")
									.toString(), callBack);
                            if(zipstate==ZIPOPTION_SUCCESS)
    							// 下载完成
    							updateHandler.sendEmptyMessage(UPDATE_DOWNLOAD_COMPLETED);
                            else
                            	updateHandler.sendEmptyMessage(UPDATE_DOWNLOAD_ERROR);
							break;
						}
						fos.write(buf, 0, numread);
					} while (!canceled);// 点击取消就停止下载.
					// Reached after a cancel or after the end-of-stream break; both paths close
					// the streams and delete the archive.
					if (canceled) {
						updateHandler.sendEmptyMessage(UPDATE_DOWNLOAD_CANCELED);
					}
					fos.close();
					is.close();

					// 删除原始文件
					File file = new File(savefolder + "/" + filename);
					if (file.exists()) {
						if (file.isFile()) {
							file.delete();
						}
					}
				} catch (Exception e) {
					// Failures while reading, writing or unzipping end as UPDATE_DOWNLOAD_ERROR;
					// the message text rides along as obj, which the handler does not read.
					updateHandler.sendMessage(updateHandler.obtainMessage(
							UPDATE_DOWNLOAD_ERROR, e.getMessage()));
				}
			}

			@Override
			public void getException(Exception ex) {
				// A failed request is reported the same way as a failed transfer.
				updateHandler.sendMessage(updateHandler.obtainMessage(
						UPDATE_DOWNLOAD_ERROR, ex.getMessage()));
			}
		});

	}
	
	/**
	 * Only raises the flag; the loop stops after its current chunk and posts
	 * UPDATE_DOWNLOAD_CANCELED.
	 */
	public void cancelDownload() {
		canceled = true;
	}

    /**
     * Callbacks for update checks and download events, each receiving this activity as its first
     * argument.
     */
    public interface UpdateCallback {
   	 
        /**
         * 检查完成
         */
        public void checkUpdateCompleted(OffLineMapGaoDe activity,Boolean hasUpdate, 
                CharSequence updateInfo, CharSequence versionName, boolean importantUpdate);
        
 
        /**
         * 下载完成，结果通过success来表示
         * @param activity
         */
        public void downloadCompleted(OffLineMapGaoDe activity,Boolean success, CharSequence errorMsg);
        
        /**
         * 下载取消
         * @param activity
         */
        public void downloadCanceled(OffLineMapGaoDe activity);
 
        /**
         * 正在下载，更新进度信息
         * @param activity
         * @param progress 进度，0到100
         */
        public void downloadProgressChanged(OffLineMapGaoDe activity, int progress);
    }

	@Override
	public void finish() {
		// While a download is marked running the activity is not finished; MainActivity is opened
		// over it instead.
		if(isOnLoading)
		{
			Intent it = new Intent(OffLineMapGaoDe.this,MainActivity.class);
			startActivity(it);
	        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		else
		{
			OffLineMapGaoDe.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			super.finish();
		}
	}

	/**
	 * The map manager's own download callback does nothing here; progress comes from downloadMap
	 * instead.
	 */
	@Override
	public void onDownload(int arg0, int arg1, String arg2) {
	}

}
