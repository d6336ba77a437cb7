/*
 * Shows a paged event list with two tabs, all events filtered by city and the user's own events,
 * which share one XListView and swap adapters when the tab changes. Pull-to-refresh and load-more
 * reset or advance the current tab's page counter and call loadEvents, which posts tab, city, page
 * and row count and merges the returned JSON rows into that tab's list. Each tab keeps its own
 * data list, adapter, page number and load-more flag, so switching back to a tab whose adapter
 * exists restores it without a request. The city starts from the user record and can be changed
 * through a chooser opened for a result. An observer on "on_eventlistReflash" lets other screens
 * force a refresh; it is removed in onDestroy.
 */
package cc.ralnenex.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.adapter.EventListAdapter;
import cc.ralnenex.http.BNVP;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONListener;
import cc.ralnenex.utils.ObservingService;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventListActivity extends BaseActivity implements XListView.IXListViewListener {

	private XListView _eventList;
	private EventListAdapter eventAdapter, myeventAdapter;
	private ImageButton ib_my, ib_all;
	private TextView tv_navtitle,tv_nav_nocitytext,tv_nav_createevent;
	/**
	 * _rows is the page size sent to the server; a reply with fewer rows marks the last page, e.g.
	 * 15 requested and 9 returned turns load-more off.
	 */
	private int _page = 1, _myeventpage = 1,_rows = 15;
	private List<Map<String, Object>> listEventArrayData = null,
			listMyEventArrayData = null;
	/**
	 * Either "All" or "self"; it is sent as searchParameter and decides which list, adapter and
	 * page counter the callbacks use.
	 */
	private String type="All";
	private Button btnNavRight;
	private ImageView iv_noevent;
	private Observer needReloadDataObserver;

	private RalnenexApplication appState;
	/**
	 * Load-more availability is remembered per tab so that switching tabs can restore it on the
	 * shared list view.
	 */
	private boolean isEventPullLoadEnable=true,isMyEventPullLoadEnable=true;
	/**
	 * A null city means all cities; the value is sent as the "city" request parameter.
	 */
	private String cityname;
	/**
	 * Request code for the city chooser, matched again in onActivityResult.
	 */
	private int CHOOSECITY=999;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eventlist);
		appState=(RalnenexApplication)this.getApplicationContext();
		tv_navtitle=(TextView)findViewById(R.id.tv_navtitle);
		iv_noevent=(ImageView)findViewById(R.id.iv_noevent);
		_eventList = (XListView) findViewById(R.id.listevent);
		_eventList.setDivider(null);
		_eventList.setXListViewListener(this);
		_eventList.setPullLoadEnable(true);

		final View headView = getLayoutInflater().inflate(
				R.layout.headview_eventlist_creatbtn, null);
		final ImageButton btn_create = (ImageButton) headView
				.findViewById(R.id.btn_createevent);
		tv_nav_nocitytext=(TextView)headView.findViewById(R.id.tv_nav_nocitytext);
		tv_nav_createevent=(TextView)headView.findViewById(R.id.tv_nav_createevent);
		btn_create.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(EventListActivity.this,
						EventPublishActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,
						R.anim.pure_left_out);
			}
		});

		// The create button header sits above every row of both tabs, because the adapters are
		// swapped beneath the same list view.
		_eventList.addHeaderView(headView);

		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventListActivity.this.finish();
			}
		});
		// 右侧按钮点击事件
		btnNavRight = (Button) findViewById(R.id.btnEventPub);
		btnNavRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The right button filters by city on the all-events tab and creates an event on
				// the my-events tab; the click listener below changes its label to match.
				if("All".equals(type)){
					Intent in=new Intent(EventListActivity.this,EventChooseCityActivity.class);
					startActivityForResult(in,CHOOSECITY);
					overridePendingTransition(R.anim.pure_left_in,
							R.anim.pure_left_out);
				}else {
					Intent in = new Intent(EventListActivity.this,
							EventPublishActivity.class);
					startActivity(in);
					overridePendingTransition(R.anim.pure_left_in,
							R.anim.pure_left_out);
				}
			}
		});

		// 所有活动点击事件
		RelativeLayout rl_all = (RelativeLayout) findViewById(R.id.rl_allevent);
		ib_all = (ImageButton) findViewById(R.id.ib_allevent);
		ib_all.setOnClickListener(btnClicklistener);
		rl_all.setOnClickListener(btnClicklistener);

		// 我的活动点击事件
		RelativeLayout rl_my = (RelativeLayout) findViewById(R.id.rl_myevent);
		ib_my = (ImageButton) findViewById(R.id.ib_myevent);
		ib_my.setOnClickListener(btnClicklistener);
		rl_my.setOnClickListener(btnClicklistener);

		_eventList.setPullLoadEnable(true);

		_eventList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Taps are ignored while the header refresh is running.
						if (!_eventList.onHeadReflashing) {
							Intent in = new Intent(EventListActivity.this,
									EventDetailActivity.class);
							String eventid=null;
							boolean iseditable=false;
							// Rows are looked up by id rather than by position, so the header row
							// does not shift the index; an all-events row is editable only when
							// its creator equals the current user id, while own events are always
							// editable.
							if("All".equals(type)){
								eventid=listEventArrayData.get((int)id).get("id").toString();
								if(listEventArrayData.get((int)id).get("creator").toString().equals(appState.getUser_2().getId().toString())){
									iseditable=true;
								}
							}else {
								eventid=listMyEventArrayData.get((int)id).get("id").toString();
								iseditable=true;
							}
							in.putExtra("eventid", eventid);
							in.putExtra("iseditable", iseditable);
							in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							EventListActivity.this.startActivity(in);
							overridePendingTransition(R.anim.push_left_in,
									R.anim.push_left_out);
						}
					}
				});

		_page = 1;
		ib_all.setSelected(true);
		// Without a known city the label shows a placeholder and cityname stays null, so the first
		// request covers all cities.
		if(appState.getUser_2()!=null&&appState.getUser_2().getCityName()!=null){
			cityname=appState.getUser_2().getCityName();
			tv_nav_nocitytext.setText(cityname+",");
		}else {
			tv_nav_nocitytext.setText("未定位到当前城市");
		}
		tv_nav_nocitytext.setVisibility(View.VISIBLE);
		_eventList.startRefresh(true);
		
		// Other screens can post "on_eventlistReflash" to make this list reload.
		needReloadDataObserver = new Observer() {
			@Override
			public void update(Observable observable, Object data) {	
			    _eventList.startRefresh(true);
			}
		};	
		ObservingService.addObserver("on_eventlistReflash", needReloadDataObserver);
	}
	
	@Override
	protected void onDestroy() {
		// Unregistering here stops the service from calling back into a destroyed activity.
		ObservingService.removeObserver("on_eventlistReflash", needReloadDataObserver);
		super.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}

	/**
	 * Ends whichever animation started the request: the pull-down refresh or the bottom load-more.
	 */
	private void onLoad(boolean refresh) {
		if (refresh) {
			_eventList.stopRefreshAndSetRefreshTimeNow();
		} else {
			_eventList.stopLoadMore();
		}
	}	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The chooser returns "全部" for all cities; that is mapped to a null city so the request
		// has no city filter. The chooser is only opened from the all-events tab, so the reload
		// goes to that tab's page 1.
		if(requestCode==CHOOSECITY&&resultCode==RESULT_OK){
			cityname=data.getStringExtra("city");
			if(cityname.equals("全部")){
				tv_nav_nocitytext.setText("所有城市,");
				cityname=null;
			}else {			
				tv_nav_nocitytext.setText(cityname+",");
			}
			_page = 1;
			loadEvents(true);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onLoadMore() {
		if ("All".equals(type)) {
			_page++;
			loadEvents(false);
		} else {
			_myeventpage++;
			loadEvents(false);
		}
	}

	@Override
	public void onRefresh() {
		if ("All".equals(type)) {
			_page = 1;
			loadEvents(true);
		} else {
			_myeventpage = 1;
			loadEvents(true);
		}
	}

	/**
	 * Nothing is requested without a logged-in user. The tab is copied into reqType so the reply
	 * is applied to the tab that asked even if the user switches tabs first; the request
	 * parameters are evaluated when the call is made.
	 */
	private void loadEvents(final boolean refresh) {

		if (appState.getUser_2() != null) {
			final String reqType = type;
			HTTPUtils.httpPost("services/mobile/event/searchEventList.shtml",
					new ResultJSONListener() {
						@Override
						public void getJSON(JSONObject json) {
							onLoad(refresh);
							try {
								JSONArray jsonobjectmsg = null;
								if (json.getBoolean("success")) {
									jsonobjectmsg = json.getJSONArray("data");

									// A short or empty page turns load-more off, and so does a
									// reply with success false.
									if (jsonobjectmsg.length() == 0 || jsonobjectmsg.length()<_rows) {
										if("All".equals(reqType)){
											isEventPullLoadEnable=false;
										}else {
											isMyEventPullLoadEnable=false;
										}
										_eventList.setPullLoadEnable(false);										
									}else {
										if("All".equals(reqType)){
											isEventPullLoadEnable=true;
										}else {
											isMyEventPullLoadEnable=true;
										}
										_eventList.setPullLoadEnable(true);
									}
								}else {
									if("All".equals(reqType)){
										isEventPullLoadEnable=false;
									}else {
										isMyEventPullLoadEnable=false;
									}
									_eventList.setPullLoadEnable(false);
								}

								if ("All".equals(reqType)) {
									if (listEventArrayData == null) {
										listEventArrayData = new ArrayList<Map<String, Object>>();
									}
									// Page 1 clears the list so a refresh replaces the rows, while
									// later pages append.
									if (_page == 1)
										listEventArrayData.clear();
									if (jsonobjectmsg != null)
										Utils.getList(jsonobjectmsg,
												listEventArrayData);
									// An empty all-events list shows the placeholder image and
									// changes the city label to say no events, for the chosen city
									// or for all cities.
									if(listEventArrayData.size()==0){
										iv_noevent.setVisibility(View.VISIBLE);	
										if(cityname!=null){
											tv_nav_nocitytext.setText(cityname+"暂无活动,");
										}else {
											tv_nav_nocitytext.setText("所有城市暂无活动,");
										}										
									}else {
										iv_noevent.setVisibility(View.INVISIBLE);
									}
									// Each adapter is created once. On page 1 it is set on the
									// list again, which also puts it back after a tab switch.
									// Later pages only notify the adapter about the appended rows.
									if (eventAdapter == null) {
										eventAdapter = new EventListAdapter(EventListActivity.this, listEventArrayData);
										_eventList.setAdapter(eventAdapter);
									} else if (_page == 1) {
										_eventList.setAdapter(eventAdapter);
									} else {
										eventAdapter.notifyDataSetChanged();
									}
								} else {
									if (listMyEventArrayData == null) {
										listMyEventArrayData = new ArrayList<Map<String, Object>>();
									}
									if (_myeventpage == 1)
										listMyEventArrayData.clear();
									if (jsonobjectmsg != null)
										Utils.getList(jsonobjectmsg,
												listMyEventArrayData);
									if (myeventAdapter == null) {
										myeventAdapter = new EventListAdapter(EventListActivity.this, listMyEventArrayData);
										_eventList.setAdapter(myeventAdapter);
									} else if (_myeventpage == 1) {
										_eventList.setAdapter(myeventAdapter);
									} else {
										myeventAdapter.notifyDataSetChanged();
									}
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void getException(Exception ex) {
							// Any network failure shows a toast and closes the screen.
							super.getException(ex);
							onLoad(refresh);
							Toast.makeText(EventListActivity.this, "加载数据失败了",
									Toast.LENGTH_LONG).show();
							finish();
						}

					}, new BNVP("city", cityname),
					new BNVP("page", String.valueOf("All".equals(type) ? _page : _myeventpage)),
					new BNVP("searchParameter", type),
					new BNVP("rows", String.valueOf(_rows)));
		}

	}

	@Override
	public void onScrollToTop() {

	}

	/**
	 * Switches tabs. Tapping the tab that is already shown returns at once. Otherwise the tab's
	 * labels, placeholder and saved load-more flag are restored, and its adapter is either
	 * reattached or, if it does not exist yet, created by a first load.
	 */
	View.OnClickListener btnClicklistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.rl_allevent:
			case R.id.ib_allevent: {
				if ("All".equals(type))
					return;
				
				if(listEventArrayData==null||listEventArrayData.size()==0){
					iv_noevent.setVisibility(View.VISIBLE);
				}else {
					iv_noevent.setVisibility(View.INVISIBLE);	
				}
				tv_nav_nocitytext.setVisibility(View.VISIBLE);
				btnNavRight.setText("筛选");
				_eventList.setPullLoadEnable(isEventPullLoadEnable);
				tv_navtitle.setText("活动列表");
				
				ib_my.setSelected(false);
				ib_all.setSelected(true);
				type = "All";

				if (eventAdapter == null) {
					// The first load of a tab runs as a load-more with the tab's current page,
					// which starts at 1, so onLoad stops the load-more indicator rather than the
					// refresh.
					loadEvents(false);// 加载数据
				} else {
					_eventList.setAdapter(eventAdapter);
				}				
				break;
			}
			case R.id.rl_myevent:
			case R.id.ib_myevent: {
				if ("self".equals(type))
					return;
				
				iv_noevent.setVisibility(View.INVISIBLE);
				tv_nav_nocitytext.setVisibility(View.GONE);
				btnNavRight.setText("创建");
				_eventList.setPullLoadEnable(isMyEventPullLoadEnable);
				tv_navtitle.setText("我的活动");
				
				ib_my.setSelected(true);
				ib_all.setSelected(false);
				type = "self";

				if (myeventAdapter == null) {
					loadEvents(false);
				} else {
					_eventList.setAdapter(myeventAdapter);
				}				
				break;
			}
			default:
				break;
			}

		}
	};
}
