/*
 * Lets the user search friends on one of three networks ("app", "sina" or "tencent") by keyword
 * and tick which of them to @-mention. onCreate first restores the previously picked users into
 * three "selected" lists, then loads the tab named by the "seltype" intent extra. Each load method
 * fills a per-network search list and links every result whose id is already in the matching
 * selected list to that entry's index. The refresh methods then rebuild that network's adapter
 * from the search list. Item clicks keep the search element and its selected-list entry in step.
 * The back button serialises the selected lists to shared preferences and finishes with RESULT_OK.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cc.ralnenex.adapter.DoubleContentListElement;
import cc.ralnenex.adapter.DoubleCustomerListAdapter;
import cc.ralnenex.adapter.DoubleListElement;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.v3.http.adapter.BNVP;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONArrayListener;
import cc.ralnenex.http.ResultJSONListener;
import cc.ralnenex.update.DialogHelper;
import cc.ralnenex.utils.XListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives XListView pull callbacks, but onRefresh, onLoadMore and onScrollToTop have empty
 * bodies, so the list itself never triggers a load.
 */
public class SearchAtFriendsActivity extends BaseActivity implements XListView.IXListViewListener {

	private XListView _atsList;
	/**
	 * The three search lists hold only the results of the latest load for each network; every load
	 * clears its list before refilling it.
	 */
	private ArrayList<DoubleListElement> _searchSinaAdapeterDateList;
	private ArrayList<DoubleListElement> _searchTencentAdapeterDateList;
	private ArrayList<DoubleListElement> _searchAppAdapeterDateList;
	/**
	 * The three selected lists hold every user picked in this or an earlier session, including
	 * ones later unticked. A search element's related position is an index into one of these
	 * lists, so entries are only ever appended, never removed or reordered.
	 */
	private ArrayList<DoubleListElement> _selSinaAdapeterDateList;
	private ArrayList<DoubleListElement> _selTencentAdapeterDateList;
	private ArrayList<DoubleListElement> _selAppAdapeterDateList;
	/**
	 * Each HasDate flag is set to false when a load for that network returns no rows; switching
	 * back to a cached tab uses it to decide whether pull-to-load stays on.
	 */
	private boolean _sinaHasDate = true;
	private boolean _appHasDate = true;
	private boolean _tencentHasDate = true;
	/**
	 * Page numbers are only ever reset to 1 here; the tencent offset and the app "page" parameter
	 * are derived from them.
	 */
	private int _sinapage = 1;
	private int _apppage = 1;
	private int _tencentpage = 1;
	/**
	 * Page size: the tencent request asks for this many rows and the app request sends it as
	 * "rows", and a shorter reply turns pull-to-load off.
	 */
	private int _rows = 15;
	private RalnenexApplication appState;
	private ProgressDialog progressDialog;
	private EditText et;
	private DoubleCustomerListAdapter _sinaAdapter;
	private DoubleCustomerListAdapter _appAdapter;
	private DoubleCustomerListAdapter _tencentAdapter;
	/**
	 * Records which network's adapter is currently attached to the list; it stays null until a tab
	 * button sets it or a refresh method first attaches an adapter.
	 */
	private ChooseAtFriendsActivity.UserType selusertype = null;
	private Button btn_sina;
	private Button btn_app;
	private Button btn_tencent;
	/**
	 * True only when the stored user has a non-null, non-empty token for that network; otherwise
	 * the tab button opens a confirm dialog instead of loading.
	 */
	private boolean _isSinaConnected = false;
	private boolean _isTencentConnented = false;
	/**
	 * True means the tab must fetch again on its next button press; the search button sets all
	 * three back to true so other tabs pick up a new keyword.
	 */
	private boolean _needloadSina = true;
	private boolean _needloadTencent = true; 
	private boolean _needloadApp = true;

	/**
	 * Reads the connection state and the keyword, then restores saved picks. After that it starts
	 * the first load and wires the list and all buttons.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchatfriends);
		appState = (RalnenexApplication) getApplicationContext();
		_searchSinaAdapeterDateList = new ArrayList<DoubleListElement>();
		_searchTencentAdapeterDateList = new ArrayList<DoubleListElement>();
		_searchAppAdapeterDateList = new ArrayList<DoubleListElement>();
		if(!(appState.getUser_2().getSina_token() ==null || "".equals(appState.getUser_2().getSina_token()))){
			this._isSinaConnected = true;
		}
		if(!(appState.getUser_2().getTencent_token() ==null || "".equals(appState.getUser_2().getTencent_token()))){
			this._isTencentConnented = true;
		}
		et = (EditText) findViewById(R.id.txtSearchFollows);
		et.setText(getIntent().getStringExtra("keyword"));
		// Must run before any load, because every load scans the selected lists to mark users who
		// were picked before.
		this.getSp();
		
		btn_sina = (Button)findViewById(R.id.btn_sina);
		btn_app = (Button)findViewById(R.id.btn_app);
		btn_tencent = (Button)findViewById(R.id.btn_tencent);
		
		//默认选中人
		if(getIntent().getStringExtra("seltype").equals("app")){
			// Picks the starting tab from the "seltype" extra. The adapter is created before the
			// load because the refresh method called from the load callback clears and fills it.
			// The starting tab's needload flag stays true, so pressing its button later reloads
			// it.
			btn_sina.setSelected(false);
			btn_app.setSelected(true);
			btn_tencent.setSelected(false);
			_appAdapter = new DoubleCustomerListAdapter(this);
			loadAppFriends(true,et.getText().toString());
		}else if(getIntent().getStringExtra("seltype").equals("sina")){
			btn_sina.setSelected(true);
			btn_app.setSelected(false);
			btn_tencent.setSelected(false);
			_sinaAdapter = new DoubleCustomerListAdapter(this);
			loadSinaFriends(true,et.getText().toString());
		}else if(getIntent().getStringExtra("seltype").equals("tencent")){
			btn_sina.setSelected(false);
			btn_app.setSelected(false);
			btn_tencent.setSelected(true);
			_tencentAdapter = new DoubleCustomerListAdapter(this);
			loadTencentData(true,et.getText().toString());
		}
		
		_atsList = (XListView) findViewById(R.id.listAts);
		_atsList.setXListViewListener(this);
		_atsList.setPullLoadEnable(true);
		// Pull-to-refresh is off, so onLoad(true) only matters where the list's refresh state was
		// started elsewhere.
		_atsList.setPullRefreshEnable(false);
		_atsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions run one ahead of the adapter's result list, so a click on
				// position 1 reads index 0 of the shown network's results.
				DoubleContentListElement element = null;
				if(selusertype.equals(ChooseAtFriendsActivity.UserType.app)){
					element = (DoubleContentListElement)_appAdapter.getResultList().get(position -1 );
				}else if(selusertype.equals(ChooseAtFriendsActivity.UserType.sina)){
					element = (DoubleContentListElement)_sinaAdapter.getResultList().get(position -1);
				}else if(selusertype.equals(ChooseAtFriendsActivity.UserType.tencent)){
					element = (DoubleContentListElement)_tencentAdapter.getResultList().get(position - 1 );
				}
				//点击后反转数据状态
				element.setIsSelected(!element.getIsSelected());
				// A related position other than -1 means this user already sits in the selected
				// list at that index. The new flag is mirrored there instead of appending a
				// duplicate. Example: an entry at index 2 unticked here is set to false at index 2
				// and stays in the list.
				if(element.getReleated_position() != -1){
					//找到已选中的元素，并更新状态
					if(selusertype.equals(ChooseAtFriendsActivity.UserType.app)){
						DoubleContentListElement selelement = (DoubleContentListElement)_selAppAdapeterDateList.get(element.getReleated_position());
						selelement.setIsSelected(element.getIsSelected());
						refreshAppList();
					}else if(selusertype.equals(ChooseAtFriendsActivity.UserType.sina)){
						DoubleContentListElement selelement = (DoubleContentListElement)_selSinaAdapeterDateList.get(element.getReleated_position());
						selelement.setIsSelected(element.getIsSelected());
						refreshSinaList();
					}else if(selusertype.equals(ChooseAtFriendsActivity.UserType.tencent)){
						DoubleContentListElement selelement = (DoubleContentListElement)_selTencentAdapeterDateList.get(element.getReleated_position());
						selelement.setIsSelected(element.getIsSelected());
						refreshTencentList();
					}
				}else{
					//如果选中，加入到已选中列表中
					if(element.getIsSelected()){
						// A newly ticked user is appended and told its index; with two entries
						// already stored it lands at index 2 and records related position 2.
						// Unticking a user that was never stored changes nothing outside the
						// element.
						if(selusertype.equals(ChooseAtFriendsActivity.UserType.app)){
							_selAppAdapeterDateList.add(element);
							element.setReleated_position(_selAppAdapeterDateList.size()-1);
							refreshAppList();
						}else if(selusertype.equals(ChooseAtFriendsActivity.UserType.sina)){
							_selSinaAdapeterDateList.add(element);
							element.setReleated_position(_selSinaAdapeterDateList.size()-1);
							refreshSinaList();
						}else if(selusertype.equals(ChooseAtFriendsActivity.UserType.tencent)){
							_selTencentAdapeterDateList.add(element);
							element.setReleated_position(_selTencentAdapeterDateList.size()-1);
							refreshTencentList();
						}
					}
				}
			}
		});

		btn_sina.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a token for this network the tab is not switched; confirming the dialog
				// opens SettingsActivity, where the account can presumably be linked.
				if(!_isSinaConnected){
					DialogHelper.Confirm(SearchAtFriendsActivity.this,"还没关联新浪微博", "是否现在关联?",	"现在关联", 
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,	int which) {
									Intent in = new Intent(SearchAtFriendsActivity.this, SettingsActivity.class);
			    		            startActivity(in);
			    					overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
								}
							}, "取消", null);
				}else{
					btn_sina.setSelected(true);
					btn_app.setSelected(false);
					btn_tencent.setSelected(false);
					// If this tab already loaded since the last search, its cached results are
					// redrawn and pull-to-load follows _sinaHasDate. Otherwise a fresh adapter is
					// attached and page 1 is fetched with the current text.
					if(_sinaAdapter != null && !_needloadSina){
						if(_sinaHasDate){
							_atsList.setPullLoadEnable(true);
						}else{
							_atsList.setPullLoadEnable(false);
						}
						refreshSinaList();
					}else{
						_sinapage = 1;
						// The flag is cleared before the request, so a failed load is not retried
						// by pressing the button again until the next search.
						_needloadSina = false;
						_sinaAdapter = new DoubleCustomerListAdapter(SearchAtFriendsActivity.this);
						_atsList.setAdapter(_sinaAdapter);
						selusertype = ChooseAtFriendsActivity.UserType.sina;
						loadSinaFriends(true,et.getText().toString());
					}
				}
			}
		});
		
		btn_app.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
					btn_sina.setSelected(false);
					btn_app.setSelected(true);
					btn_tencent.setSelected(false);
					// The app tab has no connection check; otherwise it follows the same
					// cache-or-reload rule as the other two tabs.
					if(_appAdapter != null && !_needloadApp){
						if(_appHasDate){
							_atsList.setPullLoadEnable(true);
						}else{
							_atsList.setPullLoadEnable(false);
						}
						refreshAppList();
					}else{
						_apppage = 1;
						_needloadApp = false;
						_appAdapter = new DoubleCustomerListAdapter(SearchAtFriendsActivity.this);
						_atsList.setAdapter(_appAdapter);
						selusertype = ChooseAtFriendsActivity.UserType.app;
						loadAppFriends(true,et.getText().toString());
					}
			}
		});
		
		btn_tencent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!_isTencentConnented){
					DialogHelper.Confirm(SearchAtFriendsActivity.this,"还没关联腾讯微博", "是否现在关联?",	"现在关联", 
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,	int which) {
									Intent in = new Intent(SearchAtFriendsActivity.this, SettingsActivity.class);
			    		            startActivity(in);
			    					overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
								}
							}, "取消", null);
				}else{
					btn_sina.setSelected(false);
					btn_app.setSelected(false);
					btn_tencent.setSelected(true);
					// Same cache-or-reload rule as the sina tab, keyed on _needloadTencent and
					// _tencentHasDate.
					if(_tencentAdapter != null && !_needloadTencent){
						if(_tencentHasDate){
							_atsList.setPullLoadEnable(true);
						}else{
							_atsList.setPullLoadEnable(false);
						}
						refreshTencentList();
					}else{
						_tencentpage = 1;
						_needloadTencent = false;
						_tencentAdapter = new DoubleCustomerListAdapter(SearchAtFriendsActivity.this);
						_atsList.setAdapter(_tencentAdapter);
						selusertype = ChooseAtFriendsActivity.UserType.tencent;
						loadTencentData(true,et.getText().toString());
					}
				}
			}
		});
		
		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Picks are persisted before returning, so the caller can read them from
				// preferences once it receives RESULT_OK.
				saveSp();
				setResult(RESULT_OK);
				finish();

			}
		});

		Button btnSearch = (Button) findViewById(R.id.btnSearchFollows);
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flags and pages are reset even when the text is empty. Only the tab whose button
				// is selected reloads now; the others refetch when next chosen.
				_sinapage = 1;
				_apppage = 1;
				_tencentpage = 1;
				_needloadSina = true;
				_needloadApp = true;
				_needloadTencent = true;
				EditText et = (EditText) findViewById(R.id.txtSearchFollows);
				if (!et.getText().toString().equals("")) {
					if(btn_app.isSelected()){
						loadAppFriends(true,et.getText().toString());
					}else if(btn_sina.isSelected()){
						loadSinaFriends(true,et.getText().toString());
					}else if(btn_tencent.isSelected()){
						loadTencentData(true,et.getText().toString());
					}
				}
			}
		});
	}
	
	/**
	 * Writes two JSON objects, each keyed "attencent", "atsina" and "atapp". "recentatlist" holds
	 * every stored user with its isSel flag, while "recentselatlist" holds only ticked users plus
	 * ready-made mention strings. A JSONException prints its trace and skips any save not yet
	 * reached.
	 */
	private void saveSp() {
		try {
			String atSina = "";
			String atApp = "";
			String atTencent = "";
			
			JSONObject jatuserlist = new JSONObject();
			JSONObject jatseluserlist = new JSONObject();
			
			
			JSONArray jsinauserlist = new JSONArray();
			JSONArray jselsinauserlist = new JSONArray();
			for (int i = 0; i < _selSinaAdapeterDateList.size(); i++) {
				DoubleContentListElement element = (DoubleContentListElement) _selSinaAdapeterDateList.get(i);
				JSONObject user = new JSONObject();
				user.put("type", "sina");
				user.put("isSel", element.getIsSelected());
				user.put("name", element.getTitle());
				user.put("avatar_path", element.getAvatar_path());
				user.put("id", element.getId());
				jsinauserlist.put(user);
				
				if(element.getIsSelected()){
					jselsinauserlist.put(user);
					// Sina and tencent mentions use the display title with a leading space; titles
					// A and B give " @A @B".
					atSina = atSina + " @"+ element.getTitle();
				}
			}
			
			//加入应用好友
			JSONArray jappuserlist = new JSONArray();
			JSONArray jselappuserlist = new JSONArray();
			for (int i = 0; i < _selAppAdapeterDateList.size(); i++) {
				DoubleContentListElement element = (DoubleContentListElement) _selAppAdapeterDateList.get(i);
				JSONObject user = new JSONObject();
				user.put("type", "app");
				user.put("isSel", element.getIsSelected());
				user.put("name", element.getTitle());
				user.put("avatar_path", element.getAvatar_path());
				user.put("id", element.getId());
				jappuserlist.put(user);
				if(element.getIsSelected()){
					jselappuserlist.put(user);
					// App mentions use the user id with no separator; ids 7 and 9 give "@7@9",
					// stored as "atappid".
					atApp = atApp + "@" + element.getId();
				}
			}
			
			//加入腾讯微博好友
			JSONArray jtencentuserlist = new JSONArray();
			JSONArray jseltencentuserlist = new JSONArray();
			for (int i = 0; i < _selTencentAdapeterDateList.size(); i++) {
				DoubleContentListElement element = (DoubleContentListElement) _selTencentAdapeterDateList.get(i);
				JSONObject user = new JSONObject();
				user.put("type", "tencent");
				user.put("isSel", element.getIsSelected());
				user.put("name", element.getTitle());
				user.put("avatar_path", element.getAvatar_path());
				user.put("id", element.getId());
				jtencentuserlist.put(user);
				if(element.getIsSelected()){
					atTencent = atTencent + " @" + element.getTitle();
					jseltencentuserlist.put(user);
				}
			}
			
			jatuserlist.put("attencent", jtencentuserlist);
			jatuserlist.put("atsina", jsinauserlist);
			jatuserlist.put("atapp", jappuserlist);
		
			// The full list, unticked users included, is what getSp reads back, so a user unticked
			// now still keeps its related position next time.
			SPUtils.saveString("recentatlist", jatuserlist.toString());
			
			jatseluserlist.put("attencent", jseltencentuserlist);
			jatseluserlist.put("atsina", jselsinauserlist);
			jatseluserlist.put("atapp", jselappuserlist);
			jatseluserlist.put("attencentname", atTencent);
			jatseluserlist.put("atsinaname", atSina);
			jatseluserlist.put("atappid", atApp);	
			
			SPUtils.saveString("recentselatlist", jatseluserlist.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Rebuilds the three selected lists from "recentatlist"; "recentselatlist" is not read here.
	 * The lists are created before the try, so they are non-null even when nothing is stored or
	 * parsing fails. A JSONException partway leaves the users parsed so far in place.
	 */
	private void getSp(){
		_selSinaAdapeterDateList = new ArrayList<DoubleListElement>();
		_selTencentAdapeterDateList = new ArrayList<DoubleListElement>();
		_selAppAdapeterDateList = new ArrayList<DoubleListElement>();
		try {
			String data = SPUtils.getString("recentatlist");
			
			if(data != null){
				JSONObject jatuserlist = new JSONObject(data);
				DoubleContentListElement element;
				if(jatuserlist.has("atsina")){
					JSONArray jsinauserlist = jatuserlist.getJSONArray("atsina");
					
					for (int i = 0; i < jsinauserlist.length(); i++) {
						JSONObject user = jsinauserlist.getJSONObject(i);
						element = new DoubleContentListElement();
						element.setId(user.getString("id"));
						element.setTitle(user.getString("name"));
						if (user.has("avatar_path")) {
							element.setAvatar_path(user.getString("avatar_path"));
						}
						// Entries without "isSel" are restored as unticked.
						if(user.has("isSel")){
							element.setIsSelected(user.getBoolean("isSel"));
						}else{
							element.setIsSelected(false);
						}
						// Marks the entry as restored from local storage rather than picked during
						// this screen's session.
						element.setLastLocalSel(true);
						_selSinaAdapeterDateList.add(element);
						
					}
				}
				
				if(jatuserlist.has("atapp")){
					JSONArray jappuserlist = jatuserlist.getJSONArray("atapp");
					
					for (int i = 0; i < jappuserlist.length(); i++) {
						JSONObject user = jappuserlist.getJSONObject(i);
						element = new DoubleContentListElement();
						element.setId(user.getString("id"));
						element.setTitle(user.getString("name"));
						if (user.has("avatar_path")) {
							element.setAvatar_path(user.getString("avatar_path"));
						}
						if(user.has("isSel")){
							element.setIsSelected(user.getBoolean("isSel"));
						}else{
							element.setIsSelected(false);
						}
						element.setLastLocalSel(true);
						_selAppAdapeterDateList.add(element);
					}
				}
				
				if(jatuserlist.has("attencent")){
					JSONArray jtencentuserlist = jatuserlist.getJSONArray("attencent");
					
					for (int i = 0; i < jtencentuserlist.length(); i++) {
						JSONObject user = jtencentuserlist.getJSONObject(i);
						element = new DoubleContentListElement();
						element.setId(user.getString("id"));
						element.setTitle(user.getString("name"));
						if (user.has("avatar_path")) {
							element.setAvatar_path(user.getString("avatar_path"));
						}
						if(user.has("isSel")){
							element.setIsSelected(user.getBoolean("isSel"));
						}else{
							element.setIsSelected(false);
						}
						element.setLastLocalSel(true);
						_selTencentAdapeterDateList.add(element);
					}
				}
			}
		
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onRefresh() {}
	
	@Override
	public void onLoadMore() { }

	@Override
	public void onScrollToTop() {}
	
	/**
	 * Stops whichever list animation the finished request belongs to: the refresh header, which
	 * also gets a timestamp, or the load-more footer.
	 */
	private void onLoad(boolean refresh) {
		if(refresh)
			_atsList.stopRefreshAndSetRefreshTimeNow();
		else
			_atsList.stopLoadMore();
	}
	
	private void loadTencentData(final boolean refresh,String keyword){
		// The dialog is indeterminate and not cancelable, so each callback path below must dismiss
		// it.
		progressDialog = ProgressDialog.show(SearchAtFriendsActivity.this, null, "正在加载数据", true, false);
		// Zero-based offset of the current page; page 1 gives 0 and page 2 gives 15 with 15 rows.
		int start = (_tencentpage-1)*_rows;
		StringBuffer url = new StringBuffer("https://open.t.qq.com/api/friends/match_nick_tips?mode=0&install=0&format=json&oauth_version=2.a&scope=all");
		url.append("&access_token=").append(appState.getUser_2().getTencent_token());
		url.append("&oauth_consumer_key=").append(S.OAuth.getTencentKey(this));
		url.append("&openid=").append(appState.getUser_2().getTencent_openid());
		url.append("&startindex=").append(start);
		url.append("&reqnum=").append(_rows);
		url.append("&match=").append(encodeParam(keyword));
		
		HTTPUtils.getFromFullURL(url.toString(), new ResultJSONListener() {
			@Override
			public void getJSON(JSONObject json) {
				Log.i("backav", json.toString());
				try {
					_searchTencentAdapeterDateList.clear();
					// A missing "ret", a non-zero "ret" or a JSON null "data" counts as no result;
					// the list was already cleared, and pull-to-load is turned off.
					if(!json.has("ret") || json.getInt("ret") != 0 || json.get("data") == JSONObject.NULL){
						_atsList.setPullLoadEnable(false);
					}else{
						JSONObject dj = json.getJSONObject("data");
						JSONArray data = dj.getJSONArray("info");
						
						if(data ==null || data.length()==0){
							Toast.makeText(SearchAtFriendsActivity.this, getString(R.string.nomoredata), Toast.LENGTH_LONG).show();
							_atsList.setPullLoadEnable(false);
							_tencentHasDate = false;
						}else{
							// A reply shorter than the page size means there is no further page,
							// for example 9 rows of 15.
							if(data.length() < _rows){
								_atsList.setPullLoadEnable(false);
							}else{
								_atsList.setPullLoadEnable(true);
							}
							for (int i = 0; i < data.length(); i++) {
								JSONObject user = data.getJSONObject(i);
								DoubleContentListElement element = new DoubleContentListElement();
								element.setTitle(user.getString("nick"));
								
								if (user.has("head")) {
									// The "/50" suffix is appended to the "head" value to form the
									// avatar URL.
									element.setAvatar_path(user.getString("head") +"/50");
								}
								element.setIsSelected(false);
								// The network's "name" field, not the nickname, is the id matched
								// against stored picks.
								element.setId(user.getString("name"));
								
								// 找到已经被选中的
								for(int j=0;j<_selTencentAdapeterDateList.size();j++){
									DoubleContentListElement sel = (DoubleContentListElement)_selTencentAdapeterDateList.get(j);
									// Ids are compared as strings. If a user appears twice in the
									// selected list, the last match decides the related position
									// and the tick state.
									if (element.getId().equals(sel.getId())) {
										element.setReleated_position(j);
										element.setIsSelected(sel.getIsSelected());
									}
								}
								
								_searchTencentAdapeterDateList.add(element);
							}
						}
					}
					refreshTencentList();
					onLoad(refresh);
					progressDialog.dismiss();
				} catch (JSONException e) {
					onLoad(refresh);
					progressDialog.dismiss();
					e.printStackTrace();
				}

			}
			
			@Override
			public void getException(Exception ex) {
				super.getException(ex);
				onLoad(refresh);
				progressDialog.dismiss();
				Toast.makeText(SearchAtFriendsActivity.this, getString(R.string.operationfailure), Toast.LENGTH_LONG).show();
			}
		});
	}
	
	private void loadSinaFriends(final boolean refresh,String keyword){
		progressDialog = ProgressDialog.show(SearchAtFriendsActivity.this, null, "正在加载数据", true, false);
		// The offset is computed as for tencent but is not added to this request; this network is
		// asked for up to 500 rows in one call.
		int start = (_sinapage-1)*_rows;
		StringBuffer url = new StringBuffer("https://api.weibo.com/2/search/suggestions/at_users.json?access_token=");
		url.append(appState.getUser_2().getSina_token());
		url.append("&uid=").append(appState.getUser_2().getSina_openid());
		url.append("&type=").append(0);
		url.append("&count=").append(500);
		url.append("&q=").append(encodeParam(keyword));
		url.append("&range=").append(0);
		
		HTTPUtils.getFromFullURL(url.toString(), new ResultJSONArrayListener() {
			@Override
			public void getJSONArray(JSONArray data) {
				try {
					_searchSinaAdapeterDateList.clear();
					if(data ==null || data.length()==0){
						Toast.makeText(SearchAtFriendsActivity.this, getString(R.string.nomoredata), Toast.LENGTH_LONG).show();
						_atsList.setPullLoadEnable(false);
						_sinaHasDate = false;
					}else{					
						// The threshold matches the requested count of 500, so pull-to-load stays
						// on only when the reply is full.
						if(data.length() < 500){
							_atsList.setPullLoadEnable(false);
						}else{
							_atsList.setPullLoadEnable(true);
						}
						for (int i = 0; i < data.length(); i++) {
							JSONObject user = data.getJSONObject(i);
							DoubleContentListElement element = new DoubleContentListElement();
							element.setTitle(user.getString("nickname"));
							
							if (user.has("profile_image_url")) {
								element.setAvatar_path(user.getString("profile_image_url"));
							}
							element.setIsSelected(false);
							// "uid" is the id matched against stored sina picks, and it is saved
							// as "id" by saveSp.
							element.setId(user.getString("uid"));
							
							// 找到已经被选中的
							for(int j=0;j<_selSinaAdapeterDateList.size();j++){
								DoubleContentListElement sel = (DoubleContentListElement)_selSinaAdapeterDateList.get(j);
								if (element.getId().equals(sel.getId())) {
									element.setReleated_position(j);
									element.setIsSelected(sel.getIsSelected());
								}
							}
							
							_searchSinaAdapeterDateList.add(element);
						}
					}
					
					refreshSinaList();
					onLoad(refresh);
					progressDialog.dismiss();
					
				} catch (JSONException e) {
					e.printStackTrace();
					onLoad(refresh);
					progressDialog.dismiss();
				}
			}
			
			@Override
			public void getException(Exception ex) {
				super.getException(ex);
				onLoad(refresh);
				progressDialog.dismiss();
				Toast.makeText(SearchAtFriendsActivity.this, getString(R.string.operationfailure), Toast.LENGTH_LONG).show();
			}
		});
	}
	
	private void loadAppFriends(final boolean refresh,String keyword) {
		progressDialog = ProgressDialog.show(SearchAtFriendsActivity.this, null, "正在加载数据", true, false);
		// Posts the user id, page, rows and keyword as form pairs to a path relative to whatever
		// base HTTPUtils uses.
		HTTPUtils.httpPost("services/mobile/user/searchuser.shtml", new ResultJSONListener() {
			@Override
			public void getJSON(JSONObject json) {

				try {
					_searchAppAdapeterDateList.clear();
					// When "success" is false the cleared search list is not pushed to the
					// adapter, so the previously shown rows stay on screen.
					if (json.getBoolean("success")) {
						JSONArray data = json.getJSONArray("data");
						if(data ==null || data.length()==0){
							Toast.makeText(SearchAtFriendsActivity.this, getString(R.string.nomoredata), Toast.LENGTH_LONG).show();
							_atsList.setPullLoadEnable(false);
							_appHasDate = false;
						}else{
							if(data.length() < _rows){
								_atsList.setPullLoadEnable(false);
							}else{
								_atsList.setPullLoadEnable(true);
							}
							for (int i = 0; i < data.length(); i++) {
								JSONObject user = data.getJSONObject(i);
								DoubleContentListElement element = new DoubleContentListElement();
								element.setTitle(user.getString("name"));
								
								if (user.has("avatar_path")) {
									element.setAvatar_path(data.getJSONObject(i).getString("avatar_path"));
								}
								element.setIsSelected(false);
								element.setId(user.getString("id"));
								
								// 找到已经被选中的
								for(int j=0;j<_selAppAdapeterDateList.size();j++){
									DoubleContentListElement sel = (DoubleContentListElement)_selAppAdapeterDateList.get(j);
									if (element.getId().equals(sel.getId())) {
										element.setReleated_position(j);
										element.setIsSelected(sel.getIsSelected());
									}
								}
								
								_searchAppAdapeterDateList.add(element);
							}
						}
						refreshAppList();
						onLoad(refresh);
						progressDialog.dismiss();
					} else {
						onLoad(refresh);
						progressDialog.dismiss();
					}
				} catch (JSONException e) {
					onLoad(refresh);
					progressDialog.dismiss();
					e.printStackTrace();
				}
			}
			
			@Override
			public void getException(Exception ex) {
				super.getException(ex);
				onLoad(refresh);
				progressDialog.dismiss();
				Toast.makeText(SearchAtFriendsActivity.this, "加载数据失败了", Toast.LENGTH_LONG).show();
				// Unlike the other two networks, a failed app search closes the whole screen,
				// without saving picks.
				SearchAtFriendsActivity.this.finish();
			}
		}, new BNVP("id", ""+appState.getUser_2().getId()),
				new BNVP("page", String.valueOf(_apppage)),
				new BNVP("rows", String.valueOf(_rows)),
				new BNVP("keyword", keyword));
	}
	
	/**
	 * Form-encodes the keyword as UTF-8, so "a b" becomes "a+b". Every Java platform must support
	 * UTF-8, so the fallback that returns the raw text is only reachable in theory.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
	
	/**
	 * Each refresh method rebuilds the adapter as one header row followed by the current search
	 * results. It only notifies when this network is already on screen; otherwise it attaches the
	 * adapter and records this network as the current tab.
	 */
	private void refreshAppList(){
		_appAdapter.clear();
		_appAdapter.addSectionHeaderItem("搜索的骑记好友列表");
		_appAdapter.addList(_searchAppAdapeterDateList);
		if(selusertype != null && selusertype.equals(ChooseAtFriendsActivity.UserType.app)){
			_appAdapter.notifyDataSetChanged();
		}else{
			_atsList.setAdapter(_appAdapter);
			selusertype = ChooseAtFriendsActivity.UserType.app;
		}
	}
	
	private void refreshTencentList(){
		_tencentAdapter.clear();
		_tencentAdapter.addSectionHeaderItem("搜索的腾讯微博好友列表");
		_tencentAdapter.addList(_searchTencentAdapeterDateList);
		if(selusertype != null && selusertype.equals(ChooseAtFriendsActivity.UserType.tencent)){
			_tencentAdapter.notifyDataSetChanged();
		}else{
			_atsList.setAdapter(_tencentAdapter);
			selusertype = ChooseAtFriendsActivity.UserType.tencent;
		}
	}
	
	private void refreshSinaList(){
		_sinaAdapter.clear();
		_sinaAdapter.addSectionHeaderItem("搜索的新浪微博好友列表");
		_sinaAdapter.addList(_searchSinaAdapeterDateList);
		if(selusertype != null && selusertype.equals(ChooseAtFriendsActivity.UserType.sina)){
			_sinaAdapter.notifyDataSetChanged();
		}else{
			_atsList.setAdapter(_sinaAdapter);
			selusertype = ChooseAtFriendsActivity.UserType.sina;
		}
	}
}
