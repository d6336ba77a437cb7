/*
 * Lets the user pick accounts to @-mention from three friend sources (the app's own follows and
 * the sina and tencent friend lists), shown in one XListView whose adapter is swapped when a tab
 * button is pressed. Each tab draws a "recent" section, rebuilt from shared preferences by getSp,
 * above a section of friends fetched page by page from the network. Recent and fetched elements
 * that share an id are linked in both directions through releated_position, so a tap on either
 * copy keeps the other in step. Each tap ends in saveSp, which writes the recent lists and the
 * selected mention strings back to preferences. getSp must run before any fetch so that fetched
 * friends can find and link to their recent entries.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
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
import cc.ralnenex.http.ResultJSONListener;
import cc.ralnenex.update.DialogHelper;
import cc.ralnenex.utils.ObservingService;
import cc.ralnenex.utils.XListView;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives load-more callbacks from the XListView; pull-to-refresh is switched off in onCreate, so
 * onRefresh is left empty.
 */
public class ChooseAtFriendsActivity extends BaseActivity implements XListView.IXListViewListener {

	private RalnenexApplication appState;
	/**
	 * Adapters are created the first time their tab is opened; the sina and tencent ones stay null
	 * until then, and the click handlers use that null to decide whether a first fetch is needed.
	 */
	private DoubleCustomerListAdapter _appAdapter, _sinaAdapter, _tencentAdapter;
	private Button btn_sina, btn_app, btn_tencent;
	private XListView _atsList;
	/**
	 * Page numbers start at 1 and go up by one on each load-more; _rows is the page size sent to
	 * every endpoint, and the sina and tencent loaders turn page and size into a start offset.
	 */
	private int _sinapage = 1, _apppage = 1, _tencentpage = 1, _rows = 15;
	private Observer needReloadDataObserver;
	/**
	 * Records which adapter is attached to the list; only the refresh methods set it, so it stays
	 * null until the first of them runs.
	 */
	private UserType selusertype = null;
	private ProgressDialog progressDialog;
	/**
	 * Each source has a fetched list and a "recent" list; the recent lists are loaded by getSp and
	 * written by saveSp, and elements in the two are linked by index through releated_position.
	 */
	private ArrayList<DoubleListElement> _appAdapeterDateList, _selAppAdapeterDateList;
	private ArrayList<DoubleListElement> _sinaAdapeterDateList, _selSinaAdapeterDateList;
	private ArrayList<DoubleListElement> _tencentAdapeterDateList, _selTencentAdapeterDateList;
	/**
	 * Becomes false once a fetch returns no rows, so coming back to that tab leaves load-more
	 * switched off.
	 */
	private boolean _sinaHasDate = true, _appHasDate = true, _tencentHasDate = true;
	/**
	 * Request code for the search screen, matched in onActivityResult.
	 */
	private final int req_searchAtUser = 33;
	/**
	 * Set once in onCreate from the stored tokens; they are not read again while the activity
	 * lives.
	 */
	private boolean _isSinaConnected = false, _isTencentConnented = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_chooseatfriends);
		this.appState = (RalnenexApplication) this.getApplicationContext();
		_selSinaAdapeterDateList = new ArrayList<DoubleListElement>();
		_selTencentAdapeterDateList = new ArrayList<DoubleListElement>();
		_selAppAdapeterDateList = new ArrayList<DoubleListElement>();
		_appAdapeterDateList = new ArrayList<DoubleListElement>();
		_tencentAdapeterDateList = new ArrayList<DoubleListElement>();
		_sinaAdapeterDateList = new ArrayList<DoubleListElement>();
		// A token counts as connected only when it is neither null nor empty.
		if(appState.getUser_2().getSina_token()!=null&&!"".equals(appState.getUser_2().getSina_token()))
			this._isSinaConnected = true;
		if(appState.getUser_2().getTencent_token()!=null&&!"".equals(appState.getUser_2().getTencent_token()))
			this._isTencentConnented = true;		
		// Must come before the first loadAppFriends so fetched friends can be matched by id to the
		// recent entries read here.
		this.getSp();
		this._atsList = (XListView) this.findViewById(R.id.listAts);
		this._atsList.setXListViewListener(this);
		// Only pull-up loading of more pages is used; the refresh header is disabled just below.
		this._atsList.setPullLoadEnable(true);
		this._atsList.setPullRefreshEnable(false);
		this._atsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reading element from the current tab's adapter assumes selusertype is already
				// set, which happens when the first refresh method runs after a load.
				DoubleContentListElement element = null, selelement = null;
				// The list position is one ahead of the adapter's result list, so the index read
				// is position - 1.
				if (selusertype.equals(UserType.app)) {
					element = (DoubleContentListElement) _appAdapter.getResultList().get(position - 1);
				} else if (selusertype.equals(UserType.sina)) {
					element = (DoubleContentListElement) _sinaAdapter.getResultList().get(position - 1);
				} else if (selusertype.equals(UserType.tencent)) {
					element = (DoubleContentListElement) _tencentAdapter.getResultList().get(position - 1);
				}
				// Flips the selection first; every branch below then mirrors the new state onto
				// the linked element in the other list, if there is one.
				element.setIsSelected(!element.getIsSelected());
				// Elements without the last-local flag come from the fetched friend list; those
				// with it were restored by getSp into the recent section.
				if (!element.isLastLocalSel()) {
					if (element.getIsSelected()) {
						// A fetched friend with no recent counterpart is added to the recent list
						// as the same object, and its link becomes its new index there; for
						// example, with two recent entries it is appended at index 2 and
						// releated_position becomes 2.
						if (element.getReleated_position() == -1) {
							if (selusertype.equals(UserType.app)) {
								_selAppAdapeterDateList.add(element);
								element.setReleated_position(_selAppAdapeterDateList.size() - 1);
								refreshAppList();
							} else if (selusertype.equals(UserType.sina)) {
								_selSinaAdapeterDateList.add(element);
								element.setReleated_position(_selSinaAdapeterDateList.size() - 1);
								refreshSinaList();
							} else if (selusertype.equals(UserType.tencent)) {
								_selTencentAdapeterDateList.add(element);
								element.setReleated_position(_selTencentAdapeterDateList.size() - 1);
								refreshTencentList();
							}
						} else {
							// An existing link points into the recent list, so that entry is
							// marked selected too.
							if (selusertype.equals(UserType.app)) {
								selelement = (DoubleContentListElement) _selAppAdapeterDateList.get(element.getReleated_position());
								selelement.setIsSelected(true);
								refreshAppList();
							} else if (selusertype.equals(UserType.sina)) {
								selelement = (DoubleContentListElement) _selSinaAdapeterDateList.get(element.getReleated_position());
								selelement.setIsSelected(true);
								refreshSinaList();
							} else if (selusertype.equals(UserType.tencent)) {
								selelement = (DoubleContentListElement) _selTencentAdapeterDateList.get(element.getReleated_position());
								selelement.setIsSelected(true);
								refreshTencentList();
							}
						}
					} else {
						// On deselect, a linked recent entry is cleared to match; the recent entry
						// is kept, with isSel false.
						if (element.getReleated_position() != -1) {
							if (selusertype.equals(UserType.app)) {
								selelement = (DoubleContentListElement) _selAppAdapeterDateList.get(element.getReleated_position());
								selelement.setIsSelected(false);
								refreshAppList();
							} else if (selusertype.equals(UserType.sina)) {
								selelement = (DoubleContentListElement) _selSinaAdapeterDateList.get(element.getReleated_position());
								selelement.setIsSelected(false);
								refreshSinaList();
							} else if (selusertype.equals(UserType.tencent)) {
								selelement = (DoubleContentListElement) _selTencentAdapeterDateList.get(element.getReleated_position());
								selelement.setIsSelected(false);
								refreshTencentList();
							}
						} else {
							// With no link there is nothing to mirror, so the tab is only redrawn.
							if (selusertype.equals(UserType.app)) {
								refreshAppList();
							} else if (selusertype.equals(UserType.sina)) {
								refreshSinaList();
							} else if (selusertype.equals(UserType.tencent)) {
								refreshTencentList();
							}
						}
					}
				} else {
					// A recent entry's link points into the fetched list, so the fetched copy
					// takes on the same selection.
					if (element.getReleated_position() != -1) {
						if (selusertype.equals(UserType.app)) {
							selelement = (DoubleContentListElement) _appAdapeterDateList.get(element.getReleated_position());
							selelement.setIsSelected(element.getIsSelected());
							refreshAppList();
						} else if (selusertype.equals(UserType.sina)) {
							selelement = (DoubleContentListElement) _sinaAdapeterDateList.get(element.getReleated_position());
							selelement.setIsSelected(element.getIsSelected());
							refreshSinaList();
						} else if (selusertype.equals(UserType.tencent)) {
							selelement = (DoubleContentListElement) _tencentAdapeterDateList.get(element.getReleated_position());
							selelement.setIsSelected(element.getIsSelected());
							refreshTencentList();
						}
					} else {
						if (selusertype.equals(UserType.app)) {
							refreshAppList();
						} else if (selusertype.equals(UserType.sina)) {
							refreshSinaList();
						} else if (selusertype.equals(UserType.tencent)) {
							refreshTencentList();
						}
					}
				}
				// Every tap is saved at once, so the recent list and mention strings in
				// preferences always match what is on screen.
				saveSp();
			}
		});
		final Button btnBack = (Button) this.findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both the back button and the back key finish with RESULT_OK, so the caller
				// always sees success here.
				ChooseAtFriendsActivity.this.setResult(RESULT_OK);
				ChooseAtFriendsActivity.this.finish();
			}
		});
		this.btn_sina = (Button) this.findViewById(R.id.btn_sina);
		this.btn_sina.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a stored sina token a confirm dialog offers to open SettingsActivity,
				// and the tab does not change.
				if (!_isSinaConnected) {
					DialogHelper.Confirm(ChooseAtFriendsActivity.this,"还没关联新浪微博","是否现在关联?", "现在关联", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent in = new Intent(ChooseAtFriendsActivity.this, SettingsActivity.class);
							startActivity(in);
							overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
						}
					}, "取消", null);
					return;
				} else {
					ChooseAtFriendsActivity.this.btn_sina.setSelected(true);
					ChooseAtFriendsActivity.this.btn_app.setSelected(false);
					ChooseAtFriendsActivity.this.btn_tencent.setSelected(false);
					// The first visit creates the adapter and loads page 1; later visits reuse the
					// cached rows and only restore load-more from _sinaHasDate before swapping the
					// adapter in.
					if (ChooseAtFriendsActivity.this._sinaAdapter == null) {
						_sinapage = 1;
						ChooseAtFriendsActivity.this._sinaAdapter = new DoubleCustomerListAdapter(ChooseAtFriendsActivity.this);
						loadSinaFriends(true);
					} else {
						if (_sinaHasDate) {
							ChooseAtFriendsActivity.this._atsList.setPullLoadEnable(true);
						} else {
							ChooseAtFriendsActivity.this._atsList.setPullLoadEnable(false);
						}
						ChooseAtFriendsActivity.this.refreshSinaList();
					}
				}
			}
		});
		this.btn_app = (Button) this.findViewById(R.id.btn_app);
		this.btn_app.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChooseAtFriendsActivity.this.btn_sina.setSelected(false);
				ChooseAtFriendsActivity.this.btn_app.setSelected(true);
				ChooseAtFriendsActivity.this.btn_tencent.setSelected(false);
				// Same lazy pattern as the sina tab, except that no token is needed for the app's
				// own friends.
				if (ChooseAtFriendsActivity.this._appAdapter == null) {
					_apppage = 1;
					ChooseAtFriendsActivity.this._appAdapter = new DoubleCustomerListAdapter(ChooseAtFriendsActivity.this);
					loadAppFriends(true);
				} else {
					if (_appHasDate) {
						ChooseAtFriendsActivity.this._atsList.setPullLoadEnable(true);
					} else {
						ChooseAtFriendsActivity.this._atsList.setPullLoadEnable(false);
					}
					ChooseAtFriendsActivity.this.refreshAppList();
				}
			}
		});
		this.btn_tencent = (Button) this.findViewById(R.id.btn_tencent);
		this.btn_tencent.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mirrors the sina tab: the confirm dialog when there is no token, otherwise a
				// lazy first load or a redraw from cache.
				if (!_isTencentConnented) {
					DialogHelper.Confirm(ChooseAtFriendsActivity.this,"还没关联腾讯微博","是否现在关联?", "现在关联", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent in = new Intent(ChooseAtFriendsActivity.this, SettingsActivity.class);
							startActivity(in);
							overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
						}
					}, "取消", null);
				} else {
					ChooseAtFriendsActivity.this.btn_sina.setSelected(false);
					ChooseAtFriendsActivity.this.btn_app.setSelected(false);
					ChooseAtFriendsActivity.this.btn_tencent.setSelected(true);
					if (ChooseAtFriendsActivity.this._tencentAdapter == null) {
						_tencentpage = 1;
						ChooseAtFriendsActivity.this._tencentAdapter = new DoubleCustomerListAdapter(ChooseAtFriendsActivity.this);
						loadTencentData(true);
					} else {
						if (_tencentHasDate) {
							ChooseAtFriendsActivity.this._atsList.setPullLoadEnable(true);
						} else {
							ChooseAtFriendsActivity.this._atsList.setPullLoadEnable(false);
						}
						ChooseAtFriendsActivity.this.refreshTencentList();
					}
				}
			}
		});
		Button btnSearch = (Button) this.findViewById(R.id.btnSearchFollows);
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditText et = (EditText) ChooseAtFriendsActivity.this.findViewById(R.id.txtSearchFollows);
				// An empty query does nothing; otherwise the keyword and the current tab go to the
				// search screen, and the result comes back to onActivityResult.
				if (!et.getText().toString().equals("")) {
					Intent in = new Intent(ChooseAtFriendsActivity.this, SearchAtFriendsActivity.class);
					in.putExtra("keyword", et.getText().toString());
					// The tab is taken from the button selected states, checked tencent then sina,
					// with app as the fallback.
					if (btn_tencent.isSelected()) {
						in.putExtra("seltype", "tencent");
					} else if (btn_sina.isSelected()) {
						in.putExtra("seltype", "sina");
					} else {
						in.putExtra("seltype", "app");
					}
					ChooseAtFriendsActivity.this.startActivityForResult(in, req_searchAtUser);
					overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
				}
			}
		});
		// The app tab opens first; its adapter is made here and not in the button handler, so the
		// handler's null check takes the cached path later.
		_appAdapter = new DoubleCustomerListAdapter(this);
		loadAppFriends(true);
		this.btn_sina.setSelected(false);
		this.btn_app.setSelected(true);
		this.btn_tencent.setSelected(false);
		this.needReloadDataObserver = new Observer() {
			@Override
			public void update(Observable observable, Object data) {
				Bundle bundle = (Bundle) data;
			}
		};
		// Registered under a string key and removed under the same key in onDestroy; the pair must
		// stay matched so the service does not keep a reference to this activity.
		ObservingService.addObserver("on_chooseatReflash", this.needReloadDataObserver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed after the same RESULT_OK finish as the back button; every other
		// key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ChooseAtFriendsActivity.this.setResult(RESULT_OK);
			ChooseAtFriendsActivity.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		ObservingService.removeObserver("on_chooseatReflash", this.needReloadDataObserver);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case req_searchAtUser:
				// Rebuilds the recent lists from preferences, then links each recent entry to the
				// fetched friends so the selections made on the search screen show up in the
				// loaded lists.
				this.getSp();
				DoubleContentListElement selelement, element;
				// A recent entry with no link is matched by id through a linear scan of the
				// fetched list, and both links are set on a match; an entry that is already linked
				// just copies its selection across.
				for (int i = 0; i < this._selAppAdapeterDateList.size(); i++) {
					selelement = (DoubleContentListElement) this._selAppAdapeterDateList.get(i);
					if (selelement.getReleated_position() == -1) {
						for (int j = 0; j < this._appAdapeterDateList.size(); j++) {
							element = (DoubleContentListElement) this._appAdapeterDateList.get(j);
							if (element.getId().equals(selelement.getId())) {
								selelement.setReleated_position(j);
								element.setReleated_position(i);
								element.setIsSelected(selelement.getIsSelected());
							}
						}
					} else {
						// Reads the fetched list at the stored index, so that index must still
						// fall within the fetched list.
						element = (DoubleContentListElement) this._appAdapeterDateList.get(selelement.getReleated_position());
						element.setIsSelected(selelement.getIsSelected());
					}
				}
				for (int i = 0; i < this._selSinaAdapeterDateList.size(); i++) {
					selelement = (DoubleContentListElement) this._selSinaAdapeterDateList.get(i);
					if (selelement.getReleated_position() == -1) {
						for (int j = 0; j < this._sinaAdapeterDateList.size(); j++) {
							element = (DoubleContentListElement) this._sinaAdapeterDateList.get(j);
							if (element.getId().equals(selelement.getId())) {
								selelement.setReleated_position(j);
								element.setReleated_position(i);
								element.setIsSelected(selelement.getIsSelected());
							}
						}
					} else {
						element = (DoubleContentListElement) this._sinaAdapeterDateList.get(selelement.getReleated_position());
						element.setIsSelected(selelement.getIsSelected());
					}
				}
				for (int i = 0; i < this._selTencentAdapeterDateList.size(); i++) {
					selelement = (DoubleContentListElement) this._selTencentAdapeterDateList.get(i);
					if (selelement.getReleated_position() == -1) {
						for (int j = 0; j < this._tencentAdapeterDateList.size(); j++) {
							element = (DoubleContentListElement) this._tencentAdapeterDateList.get(j);
							if (element.getId().equals(selelement.getId())) {
								selelement.setReleated_position(j);
								element.setReleated_position(i);
								element.setIsSelected(selelement.getIsSelected());
							}
						}
					} else {
						element = (DoubleContentListElement) this._tencentAdapeterDateList.get(selelement.getReleated_position());
						element.setIsSelected(selelement.getIsSelected());
					}
				}
				// Only the tab on screen is redrawn; the other tabs pick up the changes when they
				// are next refreshed.
				if (this.btn_sina.isSelected()) {
					this.refreshSinaList();
				} else if (this.btn_tencent.isSelected()) {
					this.refreshTencentList();
				} else if (btn_app.isSelected()) {
					this.refreshAppList();
				}
			// The OK branch has no break and runs into default, which just returns; any other
			// request code or result code ends here as well.
			default:
				return;
			}
		} else {
			return;
		}
	}

	/**
	 * Writes two preference entries: "recentatlist" keeps every recent entry per source with its
	 * isSel flag, and "recentselatlist" keeps only the selected ones plus the ready-made mention
	 * strings.
	 */
	private void saveSp() {
		try {
			// The mention strings are built by concatenation and start empty, so with no selection
			// an empty string is stored for each source.
			String atSina = "", atApp = "", atTencent = "";
			JSONObject jatuserlist = new JSONObject();
			JSONObject jatseluserlist = new JSONObject();
			JSONArray jsinauserlist = new JSONArray();
			JSONArray jselsinauserlist = new JSONArray();
			int sis = 0;
			DoubleContentListElement element;
			for (int i = sis; i < this._selSinaAdapeterDateList.size(); i++) {
				element = (DoubleContentListElement) this._selSinaAdapeterDateList.get(i);
				JSONObject user = new JSONObject();
				user.put("type", "sina");
				user.put("isSel", element.getIsSelected());
				user.put("name", element.getTitle());
				user.put("avatar_path", element.getAvatar_path());
				user.put("id", element.getId());
				jsinauserlist.put(user);
				if (element.getIsSelected()) {
					jselsinauserlist.put(user);
					// Sina mentions use the display title, each with a leading space; selected
					// titles A and B give " @A @B".
					atSina += " @" + element.getTitle();
				}
			}
			JSONArray jappuserlist = new JSONArray();
			JSONArray jselappuserlist = new JSONArray();
			for (int i = sis; i < this._selAppAdapeterDateList.size(); i++) {
				element = (DoubleContentListElement) this._selAppAdapeterDateList.get(i);
				JSONObject user = new JSONObject();
				user.put("type", "app");
				user.put("isSel", element.getIsSelected());
				user.put("name", element.getTitle());
				user.put("avatar_path", element.getAvatar_path());
				user.put("id", element.getId());
				jappuserlist.put(user);
				if (element.getIsSelected()) {
					jselappuserlist.put(user);
					// App mentions use the id with no separator; selected ids 7 and 9 give "@7@9".
					atApp += "@" + element.getId();
				}
			}
			JSONArray jtencentuserlist = new JSONArray();
			JSONArray jseltencentuserlist = new JSONArray();
			for (int i = sis; i < this._selTencentAdapeterDateList.size(); i++) {
				element = (DoubleContentListElement) this._selTencentAdapeterDateList.get(i);
				JSONObject user = new JSONObject();
				user.put("type", "tencent");
				user.put("isSel", element.getIsSelected());
				user.put("name", element.getTitle());
				user.put("avatar_path", element.getAvatar_path());
				user.put("id", element.getId());
				jtencentuserlist.put(user);
				if (element.getIsSelected()) {
					// Tencent mentions use the stored id, which the tencent loader fills from the
					// user's "name" field, each with a leading space.
					atTencent += " @" + element.getId();
					jseltencentuserlist.put(user);
				}
			}
			jatuserlist.put("attencent", jtencentuserlist);
			jatuserlist.put("atsina", jsinauserlist);
			jatuserlist.put("atapp", jappuserlist);
			// Both objects use the keys atsina, atapp and attencent; getSp reads back only the
			// first object, so those key names must stay in step with it.
			SPUtils.saveString("recentatlist", jatuserlist.toString());
			jatseluserlist.put("attencent", jseltencentuserlist);
			jatseluserlist.put("atsina", jselsinauserlist);
			jatseluserlist.put("atapp", jselappuserlist);
			jatseluserlist.put("attencentname", atTencent);
			jatseluserlist.put("atsinaname", atSina);
			jatseluserlist.put("atappid", atApp);
			// A JSONException drops the whole save because it is caught before either write that
			// has not yet happened; nothing is retried.
			SPUtils.saveString("recentselatlist", jatseluserlist.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the three recent lists first, so a missing preference or bad JSON leaves them empty
	 * or only partly filled, with entries kept up to the failing one.
	 */
	private void getSp() {
		_selSinaAdapeterDateList.clear();
		_selTencentAdapeterDateList.clear();
		_selAppAdapeterDateList.clear();
		try {
			// A null string means nothing was saved yet, and the lists stay empty.
			String data = SPUtils.getString("recentatlist");
			if (data != null) {
				JSONObject jatuserlist = new JSONObject(data);
				if (jatuserlist.has("atsina")) {
					JSONArray jsinauserlist = jatuserlist.getJSONArray("atsina");
					for (int k = 0; k < jsinauserlist.length(); k++) {
						JSONObject user = jsinauserlist.getJSONObject(k);
						DoubleContentListElement element = new DoubleContentListElement();
						element.setId(user.getString("id"));
						element.setTitle(user.getString("name"));
						if (user.has("avatar_path"))
							element.setAvatar_path(user.getString("avatar_path"));
						// Entries written without isSel load as unselected; a missing id or name
						// throws and stops the parse at that entry.
						if (user.has("isSel"))
							element.setIsSelected(user.getBoolean("isSel"));
						else
							element.setIsSelected(false);
						// The last-local flag marks these as recent-section entries, and the click
						// handler uses it to tell which list a link points into.
						element.setLastLocalSel(true);
						this._selSinaAdapeterDateList.add(element);
					}
				}
				if (jatuserlist.has("atapp")) {
					JSONArray jappuserlist = jatuserlist.getJSONArray("atapp");
					DoubleContentListElement element;
					for (int k = 0; k < jappuserlist.length(); k++) {
						JSONObject user = jappuserlist.getJSONObject(k);
						element = new DoubleContentListElement();
						element.setId(user.getString("id"));
						element.setTitle(user.getString("name"));
						if (user.has("avatar_path"))
							element.setAvatar_path(user.getString("avatar_path"));
						if (user.has("isSel"))
							element.setIsSelected(user.getBoolean("isSel"));
						else
							element.setIsSelected(false);
						element.setLastLocalSel(true);
						this._selAppAdapeterDateList.add(element);
					}
				}
				if (jatuserlist.has("attencent")) {
					JSONArray jtencentuserlist = jatuserlist.getJSONArray("attencent");
					DoubleContentListElement element;
					for (int k = 0; k < jtencentuserlist.length(); k++) {
						JSONObject user = jtencentuserlist.getJSONObject(k);
						element = new DoubleContentListElement();
						element.setId(user.getString("id"));
						element.setTitle(user.getString("name"));
						if (user.has("avatar_path"))
							element.setAvatar_path(user.getString("avatar_path"));
						if (user.has("isSel"))
							element.setIsSelected(user.getBoolean("isSel"));
						else
							element.setIsSelected(false);
						element.setLastLocalSel(true);
						this._selTencentAdapeterDateList.add(element);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish so this exit animation replaces the default one on every path
		// that closes the screen.
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}

	/**
	 * A refresh stops the header and stamps its time; a load-more only stops the footer spinner,
	 * so each call must pass the same flag its load started with.
	 */
	private void onLoad(boolean refresh) {
		if (refresh) {
			this._atsList.stopRefreshAndSetRefreshTimeNow();
		} else {
			this._atsList.stopLoadMore();
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// The page count goes up before the request; the sina and tencent loaders undo it on
		// failure, while the app loader does not.
		if (selusertype.equals(UserType.app)) {
			this._apppage++;
			this.loadAppFriends(false);
		} else if (selusertype.equals(UserType.sina)) {
			this._sinapage++;
			this.loadSinaFriends(false);
		} else if (selusertype.equals(UserType.tencent)) {
			this._tencentpage++;
			this.loadTencentData(false);
		}
	}

	@Override
	public void onScrollToTop() {
	}

	private void loadAppFriends(final boolean refresh) {
		// Indeterminate and not cancelable, so the screen is blocked until a callback path
		// dismisses it; every path below does.
		progressDialog = ProgressDialog.show(this, null, "正在加载数据", true, false);
		HTTPUtils.httpPost("services/mobile/user/follows.shtml", new ResultJSONListener() {
			public void getJSON(JSONObject json) {
				JSONArray data;
				try {
					if (json.getBoolean("success")) {
						data = json.getJSONArray("data");
						// An empty page ends paging for this tab: load-more is switched off and
						// _appHasDate keeps it off when the user comes back.
						if (data == null || data.length() == 0) {
							Toast.makeText(ChooseAtFriendsActivity.this, getString(R.string.nomoredata), Toast.LENGTH_LONG).show();
							ChooseAtFriendsActivity.this._atsList.setPullLoadEnable(false);
							ChooseAtFriendsActivity.this._appHasDate = false;
						} else {
							ChooseAtFriendsActivity.this._atsList.setPullLoadEnable(true);
							for (int i = 0; i < data.length(); i++) {
								JSONObject user = data.getJSONObject(i);
								DoubleContentListElement element = new DoubleContentListElement();
								element.setTitle(user.getString("name"));
								if (user.has("avatar_path"))
									element.setAvatar_path(data.getJSONObject(i).getString("avatar_path"));
								element.setIsSelected(false);
								element.setId(user.getString("id"));
								DoubleContentListElement sel;
								// Links each new friend to a recent entry with the same id, in
								// both directions, and copies that entry's selection so earlier
								// choices still show.
								for (int j = 0; j < _selAppAdapeterDateList.size(); j++) {
									sel = (DoubleContentListElement) _selAppAdapeterDateList.get(j);
									if (element.getId().equals(sel.getId())) {
										element.setReleated_position(j);
										// The fetched friend's index is the current list size,
										// because it is appended just after this loop; with 30
										// rows already loaded it becomes 30.
										sel.setReleated_position(_appAdapeterDateList.size());
										element.setIsSelected(sel.getIsSelected());
									}
								}
								_appAdapeterDateList.add(element);
							}
							ChooseAtFriendsActivity.this.refreshAppList();
						}
					}
					ChooseAtFriendsActivity.this.onLoad(refresh);
					progressDialog.dismiss();
				} catch (JSONException e) {
					ChooseAtFriendsActivity.this.onLoad(refresh);
					progressDialog.dismiss();
					e.printStackTrace();
				}
			}

			// A network failure on the app list closes the whole screen after the toast, unlike
			// the sina and tencent loaders, which stay open.
			public void getException(Exception ex) {
				super.getException(ex);
				ChooseAtFriendsActivity.this.onLoad(refresh);
				progressDialog.dismiss();
				Toast.makeText(ChooseAtFriendsActivity.this, "加载数据失败了", Toast.LENGTH_LONG).show();
				ChooseAtFriendsActivity.this.finish();
			}
		}, new BNVP("id", "" + this.appState.getUser_2().getId()), new BNVP("page", _apppage + ""), new BNVP("rows", _rows + ""));
	}

	private void loadSinaFriends(final boolean refresh) {
		progressDialog = ProgressDialog.show(this, null, "正在加载数据", true, false);
		// The cursor is the zero-based offset of the page's first row; page 3 with 15 rows gives
		// 30.
		int start = (_sinapage - 1) * _rows;
		StringBuffer url = new StringBuffer();
		url.append("https://api.weibo.com/2/friendships/friends.json?access_token=");
		// The access token goes into the query string of the full URL, together with the user's
		// openid as uid.
		url.append(this.appState.getUser_2().getSina_token());
		url.append("&uid=").append(this.appState.getUser_2().getSina_openid());
		url.append("&cursor=").append(start);
		url.append("&count=").append(_rows);
		HTTPUtils.getFromFullURL(url.toString(), new ResultJSONListener() {
			public void getJSON(JSONObject json) {
				JSONArray data;
				// A reply without a "users" array counts as a failure.
				if (json.has("users")) {
					try {
						data = json.getJSONArray("users");
						if (data == null || data.length() == 0) {
							Toast.makeText(ChooseAtFriendsActivity.this, getString(R.string.nomoredata), Toast.LENGTH_LONG).show();
							ChooseAtFriendsActivity.this._atsList.setPullLoadEnable(false);
							ChooseAtFriendsActivity.this._sinaHasDate = false;
						} else {
							ChooseAtFriendsActivity.this._atsList.setPullLoadEnable(true);
							for (int i = 0; i < data.length(); i++) {
								JSONObject user = data.getJSONObject(i);
								DoubleContentListElement element = new DoubleContentListElement();
								element.setTitle(user.getString("name"));
								// The avatar is taken from profile_image_url when it is present;
								// the id field is read as a string so it can be compared with the
								// stored ids.
								if (user.has("profile_image_url"))
									element.setAvatar_path(user.getString("profile_image_url"));
								element.setIsSelected(false);
								element.setId(user.getString("id"));
								DoubleContentListElement sel;
								for (int j = 0; j < _selSinaAdapeterDateList.size(); j++) {
									sel = (DoubleContentListElement) _selSinaAdapeterDateList.get(j);
									if (element.getId().equals(sel.getId())) {
										element.setReleated_position(j);
										sel.setReleated_position(_sinaAdapeterDateList.size());
										element.setIsSelected(sel.getIsSelected());
									}
								}
								_sinaAdapeterDateList.add(element);
							}
							ChooseAtFriendsActivity.this.refreshSinaList();
						}
						ChooseAtFriendsActivity.this.onLoad(refresh);
						progressDialog.dismiss();
					} catch (JSONException e) {
						e.printStackTrace();
						ChooseAtFriendsActivity.this.onLoad(refresh);
						progressDialog.dismiss();
					}
				} else {
					// Undoing the load-more increment means the next pull asks for the same page
					// again; a first load keeps page 1.
					if (!refresh) _sinapage--;
					Toast.makeText(ChooseAtFriendsActivity.this, getString(R.string.operationfailure), Toast.LENGTH_LONG).show();
					ChooseAtFriendsActivity.this.onLoad(refresh);
					progressDialog.dismiss();
				}
			}

			public void getException(Exception ex) {
				super.getException(ex);
				ChooseAtFriendsActivity.this.onLoad(refresh);
				progressDialog.dismiss();
				if (!refresh) _sinapage--;
				Toast.makeText(ChooseAtFriendsActivity.this, getString(R.string.operationfailure), Toast.LENGTH_LONG).show();
			}
		});
	}

	private void loadTencentData(final boolean refresh) {
		progressDialog = ProgressDialog.show(this, null, "正在加载数据", true, false);
		// Same offset rule as the sina loader, sent as startindex together with reqnum.
		int start = (_tencentpage - 1) * _rows;
		StringBuffer url = new StringBuffer();
		url.append("https://open.t.qq.com/api/friends/idollist?mode=0&install=0&format=json&oauth_version=2.a&scope=all");
		url.append("&access_token=").append(this.appState.getUser_2().getTencent_token());
		url.append("&oauth_consumer_key=").append(S.OAuth.getTencentKey(this));
		url.append("&openid=").append(this.appState.getUser_2().getTencent_openid());
		url.append("&startindex=").append(start);
		url.append("&reqnum=").append(_rows);
		HTTPUtils.getFromFullURL(url.toString(), new ResultJSONListener() {
			public void getJSON(JSONObject json) {
				try {
					// Success is a "ret" value of 0; anything else shows the failure toast and,
					// for load-more, rolls the page back.
					if (json.has("ret") && json.getInt("ret") == 0) {
						JSONArray data = json.getJSONObject("data").getJSONArray("info");
						if (data == null || data.length() == 0) {
							Toast.makeText(ChooseAtFriendsActivity.this, getString(R.string.nomoredata), Toast.LENGTH_LONG).show();
							ChooseAtFriendsActivity.this._atsList.setPullLoadEnable(false);
							ChooseAtFriendsActivity.this._tencentHasDate = false;
						} else {
							if (json.getJSONObject("data").getInt("hasnext") == 1) {
								ChooseAtFriendsActivity.this._atsList.setPullLoadEnable(false);
								ChooseAtFriendsActivity.this._tencentHasDate = false;
							} else {
								ChooseAtFriendsActivity.this._atsList.setPullLoadEnable(true);
							}
							for (int i = 0; i < data.length(); i++) {
								JSONObject user = data.getJSONObject(i);
								DoubleContentListElement element = new DoubleContentListElement();
								// The display title comes from "nick" while the id, used both for
								// matching and in the mention text, comes from "name".
								element.setTitle(user.getString("nick"));
								if (user.has("head"))
									element.setAvatar_path(user.getString("head") + "/50");
								element.setIsSelected(false);
								element.setId(user.getString("name"));
								DoubleContentListElement sel;
								for (int j = 0; j < _selTencentAdapeterDateList.size(); j++) {
									sel = (DoubleContentListElement) _selTencentAdapeterDateList.get(j);
									if (element.getId().equals(sel.getId())) {
										element.setReleated_position(j);
										sel.setReleated_position(_tencentAdapeterDateList.size());
										element.setIsSelected(sel.getIsSelected());
									}
								}
								_tencentAdapeterDateList.add(element);
							}
							ChooseAtFriendsActivity.this.refreshTencentList();
						}
					} else {
						if (!refresh) _tencentpage--;
						Toast.makeText(ChooseAtFriendsActivity.this, getString(R.string.operationfailure), Toast.LENGTH_LONG).show();
					}
					ChooseAtFriendsActivity.this.onLoad(refresh);
					progressDialog.dismiss();
				} catch (JSONException e) {
					ChooseAtFriendsActivity.this.onLoad(refresh);
					progressDialog.dismiss();
					e.printStackTrace();
				}
			}

			public void getException(Exception ex) {
				super.getException(ex);
				ChooseAtFriendsActivity.this.onLoad(refresh);
				progressDialog.dismiss();
				if (!refresh) _tencentpage--;
				Toast.makeText(ChooseAtFriendsActivity.this, getString(R.string.operationfailure), Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Rebuilds the whole adapter on every call: a header, the recent entries, a second header and
	 * the fetched friends, in that order.
	 */
	private void refreshAppList() {
		this._appAdapter.clear();
		this._appAdapter.addSectionHeaderItem("最近@的骑记好友列表");
		this._appAdapter.addList(this._selAppAdapeterDateList);
		this._appAdapter.addSectionHeaderItem("骑记好友列表");
		this._appAdapter.addList(this._appAdapeterDateList);
		// If this tab is already attached a notify is enough; otherwise attaching the adapter is
		// what switches tabs, and selusertype is updated to match.
		if (selusertype != null && selusertype.equals(UserType.app)) {
			this._appAdapter.notifyDataSetChanged();
		} else {
			this._atsList.setAdapter(this._appAdapter);
			selusertype = UserType.app;
		}
	}

	/**
	 * Same layout and tab switching as refreshAppList, for the tencent lists.
	 */
	private void refreshTencentList() {
		this._tencentAdapter.clear();
		this._tencentAdapter.addSectionHeaderItem("最近@的腾讯微博好友列表");
		this._tencentAdapter.addList(this._selTencentAdapeterDateList);
		this._tencentAdapter.addSectionHeaderItem("腾讯微博好友列表");
		this._tencentAdapter.addList(this._tencentAdapeterDateList);
		if (selusertype != null && selusertype.equals(UserType.tencent)) {
			this._tencentAdapter.notifyDataSetChanged();
		} else {
			this._atsList.setAdapter(this._tencentAdapter);
			selusertype = UserType.tencent;
		}
	}

	/**
	 * Same layout and tab switching as refreshAppList, for the sina lists.
	 */
	private void refreshSinaList() {
		this._sinaAdapter.clear();
		this._sinaAdapter.addSectionHeaderItem("最近@的新浪微博好友列表");
		this._sinaAdapter.addList(this._selSinaAdapeterDateList);
		this._sinaAdapter.addSectionHeaderItem("新浪微博好友列表");
		this._sinaAdapter.addList(this._sinaAdapeterDateList);
		if (selusertype != null && selusertype.equals(UserType.sina)) {
			this._sinaAdapter.notifyDataSetChanged();
		} else {
			this._atsList.setAdapter(this._sinaAdapter);
			selusertype = UserType.sina;
		}
	}

	/**
	 * Names the three friend sources; selusertype holds one of them once the first list is drawn.
	 */
	public enum UserType {
		app, sina, tencent
	}
}
