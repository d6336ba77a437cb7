/*
 * Shows one paged list picked by the "type" intent extra (live, riding, comment, talk, userlives
 * or alllive), first from a JSON string cached in SPUtils and then from the server. onCreate reads
 * the intent before building views, because initViews, loadCache and requestData all branch on
 * type. requestData builds a URL from page and pageSize and passes it to HttpHelper with a
 * LiveListResponseHandler. onRefresh resets page to 1 and onLoadMore increments it. showList keeps
 * one shared dataList, clearing it on page 1 and appending otherwise. For network data it also
 * rewrites the cache and posts an UnReadCountChange event. The activity listens on
 * "on_liveReflash" until onDestroy.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.adapter.CommentListAdapter;
import cc.ralnenex.adapter.LiveListAdapter;
import cc.ralnenex.adapter.RouteLiveListAdapter;
import cc.ralnenex.adapter.TalkListAdapter;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.view.MyProgressView;
import cc.ralnenex.view.MyXListView;
import cc.ralnenex.view.OnXListViewListener;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 按类型显示的数据列表，带下拉刷新和加载更多
 */
public class MainDataListActivity extends BaseActivity implements
		OnXListViewListener {
	MyXListView listView;
	/**
	 * 1-based page number sent as the page parameter; readIntent and onRefresh reset it to 1, and
	 * onLoadMore increments it.
	 */
	private int page = 1;
	/**
	 * Rows asked for per request; a network page shorter than this turns off pull-to-load-more,
	 * e.g. 9 rows returned against 15 means it was the last page.
	 */
	int pageSize = 15;
	/**
	 * Backing list shared by whichever adapter matches type; showList creates it lazily and fills
	 * it in place, so the adapter always sees the same list object.
	 */
	private List<Map<String,Object>> dataList = null;
	private LiveListAdapter liveAdapter;
	String type;
	private int userId;

	private RouteLiveListAdapter routeAdapter;
	private CommentListAdapter commentAdapter;
	private TalkListAdapter talkAdapter;
	/**
	 * requestData sets this to true, and onLoadMore ignores calls while it is true, so a second
	 * load-more cannot advance page past a request still in flight.
	 */
	boolean loading = false;
	/**
	 * True while cached rows are being shown; showList writes the cache, sends unread events and
	 * shows the "no more data" toast only when this is false.
	 */
	boolean fromCache = true;
	ImageView filterButton;
	/**
	 * Image-only filter read from "sp_onlyimagelive"; when true, live and alllive requests add
	 * imageFilter=true.
	 */
	boolean onlyImage = false;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maindatalist);

		readIntent(savedInstanceState);
		initViews();

		// loadCache also starts the first network request, so cached rows show at once and page 1
		// from the server replaces them when it arrives.
		loadCache();

		registerLiveReflash();
	}

	

	private void loadCache() {
		try {
			String cacheString = null;
			// Each type reads its own cache key; userlives uses the cache only when the list
			// belongs to the logged-in user, because only that user's list is ever written to
			// "sp_cachemylive".
			if (type.equals("live")) {
				cacheString = SPUtils.getString("sp_cachelive");
			} else if (type.equals("riding")) {
				cacheString = SPUtils.getString("sp_cacheriding");
			} else if (type.equals("comment")) {
				cacheString = SPUtils.getString("sp_cachecomment");
			} else if (type.equals("talk")) {
				cacheString = SPUtils.getString("sp_cachetalk");
			} else if (type.equals("userlives")
					&& RalnenexApplication.getAppUser() != null
					&& RalnenexApplication.getAppUser().getId() == userId) {
				cacheString = SPUtils.getString("sp_cachemylive");
			}else if(type.equals("alllive")){
				cacheString = SPUtils.getString("sp_cachealllive");
			}
			// With no cached string nothing is shown until the request returns; malformed JSON is
			// caught and logged, and requestData still runs afterwards.
			if (cacheString != null) {
				JSONArray array = new JSONArray(cacheString);
				fromCache = true;
				showList(array);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		requestData();

	}

	void showList(JSONArray data) {
		// An empty or null page returns early, so the list and the load-more state stay as they
		// were; cached input stays silent and network input shows a toast.
		if (data == null || data.length() == 0) {
			if (!fromCache) {
				Toast.makeText(this,
						getString(R.string.nomoredata),
						Toast.LENGTH_LONG).show();
			}
			return;
		}

		// Cached rows cannot tell whether more pages exist, so load-more stays on; for network
		// rows, a page shorter than pageSize ends paging.
		if (fromCache) {
			listView.setPullLoadEnable(true);
		} else {
			if (data.length() < pageSize) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}

		// The three live-style types share LiveListAdapter and the same fill logic; they differ
		// only in their cache and latest-id keys.
		if (type.equals("live") || type.equals("userlives") || type.equals("alllive")) {
			if (dataList == null) {
				dataList = new ArrayList<Map<String,Object>>();
			}
			// Page 1 (first load or refresh) replaces the list; later pages append to it.
			if (page == 1) {
				dataList.clear();
			}
			AppUtils.fillList(data, dataList);

			// Network results overwrite the cache with this page's JSON only, and store
			// AppUtils.getLatestId() under a per-type key after fillList has run, before the
			// unread-count event goes out.
			if (fromCache == false) {// 如果不是缓存，需要更新
				if (type.equals("live")) {
					SPUtils.putString("latestliveid", AppUtils.getLatestId());
					SPUtils.putString("sp_cachelive", data.toString());
				}else if(type.equals("userlives")
						&& RalnenexApplication.getAppUser() != null
						&& RalnenexApplication.getAppUser().getId() == userId){
					SPUtils.putString("latestmyliveid", AppUtils.getLatestId());
					SPUtils.putString("sp_cachemylive", data.toString());
				}else if(type.equals("alllive")){
					SPUtils.putString("latestallliveid", AppUtils.getLatestId());
					SPUtils.putString("sp_cachealllive", data.toString());
				}

				EventBus2.send("UnReadCountChange", "live");
			}

			// On page 1 the existing adapter is set on the list again; on later pages
			// notifyDataSetChanged is enough because dataList was appended in place.
			if (liveAdapter == null) {
				liveAdapter = new LiveListAdapter(this, dataList);
				listView.setAdapter(liveAdapter);
			} else {
				if (page == 1) {
					listView.setAdapter(liveAdapter);
				} else {
					liveAdapter.notifyDataSetChanged();
				}
			}

		} else if (type.equals("riding")) {
			if (dataList == null) {
				dataList = new ArrayList<Map<String,Object>>();
			}
			if (page == 1) {
				dataList.clear();
			}
			AppUtils.fillList(data, dataList);

			if (fromCache == false) {// 如果不是缓存，需要更新
				SPUtils.putString("latestrouteid", AppUtils.getLatestId());
				SPUtils.putString("sp_cacheriding", data.toString());

				EventBus2.send("UnReadCountChange", "riding");
			}

			if (routeAdapter == null) {
				routeAdapter = new RouteLiveListAdapter(this, dataList);
				listView.setAdapter(routeAdapter);
			} else {
				if (page == 1) {
					listView.setAdapter(routeAdapter);
				} else {
					routeAdapter.notifyDataSetChanged();
				}
			}

		} else if (type.equals("comment")) {
			if (dataList == null) {
				dataList = new ArrayList<Map<String,Object>>();
			}
			if (page == 1) {
				dataList.clear();
			}
			AppUtils.fillList(data, dataList);

			

			if (fromCache == false) {// 如果不是缓存，需要更新
				SPUtils.putString("latestcommentid", AppUtils.getLatestId());
				SPUtils.putString("sp_cachecomment", data.toString());

				EventBus2.send("UnReadCountChange", "comment");
			}

			if (commentAdapter == null) {
				commentAdapter = new CommentListAdapter(this, dataList);
				listView.setAdapter(commentAdapter);
			} else {
				if (page == 1) {
					listView.setAdapter(commentAdapter);
				} else {
					commentAdapter.notifyDataSetChanged();
				}
			}

		} else if (type.equals("talk")) {
			if (dataList == null) {
				dataList = new ArrayList<Map<String,Object>>();
			}
			if (page == 1) {
				dataList.clear();
			}
			AppUtils.fillList(data, dataList);

			if (talkAdapter == null) {
				talkAdapter = new TalkListAdapter(this, dataList);
				listView.setAdapter(talkAdapter);
			} else {
				if (page == 1) {
					listView.setAdapter(talkAdapter);
				} else {
					talkAdapter.notifyDataSetChanged();
				}
			}

			// Talk lists refresh their cache but store no latest id and send no unread event.
			if (fromCache == false) {// 如果不是缓存，需要更新
				SPUtils.putString("sp_cachetalk", data.toString());
			}

		}

	}

	private void registerLiveReflash() {
		// The observer is kept in a field so onDestroy can unregister this same instance.
		liveReflashObserver = new LiveReflashListener(this) ;
		EventBus2.register("on_liveReflash", liveReflashObserver);

	}

	private Observer liveReflashObserver;
	private Animation animation;

	private void initViews() {
		TextView navtitle = (TextView) findViewById(R.id.tv_navtitle);

		if (type.equals("live")) {
			navtitle.setText(RalnenexApplication.getAppContext().getResources().getString(
					R.string.MainDataListActivity_1));
		} else if (type.equals("riding")) {
			navtitle.setText(RalnenexApplication.getAppContext().getResources().getString(
					R.string.MainDataListActivity_2));
		} else if (type.equals("comment")) {
			navtitle.setText(RalnenexApplication.getAppContext().getResources().getString(
					R.string.MainDataListActivity_3));
		} else if (type.equals("talk")) {
			navtitle.setText(RalnenexApplication.getAppContext().getResources().getString(
					R.string.MainDataListActivity_4));
		} else if (type.equals("userlives")) {
			navtitle.setText(RalnenexApplication.getAppContext().getResources().getString(
					R.string.MainDataListActivity_5));
		}else if (type.equals("alllive")) {
			navtitle.setText(RalnenexApplication.getAppContext().getResources().getString(
					R.string.MainDataListActivity_6));
		}

		findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
		
		// The filter button appears only for live and alllive, and its selected state mirrors the
		// stored onlyImage flag.
		if (type.equals("live") || type.equals("alllive")) {// 显示筛选按钮
			filterButton = (ImageView) findViewById(R.id.iv_rightbtn_sec);
			filterButton.setVisibility(View.VISIBLE);
			onlyImage = SPUtils.getBoolean("sp_onlyimagelive");
			if (onlyImage) {
				filterButton.setSelected(true);
			} else {
				filterButton.setSelected(false);
			}

			filterButton.setOnClickListener(new FilterButtonClickListener(this));

		} else {
			findViewById(R.id.iv_rightbtn_sec).setVisibility(View.GONE);
		}

		findViewById(R.id.nav_leftbtn).setOnClickListener(
				new LeftButtonClickListener(this));
		listView = (MyXListView) findViewById(R.id.listat);
		listView.setXListViewListener(this);
		// Load-more starts on; showList then turns it off or on for each page.
		listView.setPullLoadEnable(true);
	}

	private void readIntent(Bundle savedInstanceState) {
		type = getIntent().getStringExtra("type");
		// userlives needs a "user_id" extra; the -1 default marks it as missing, and then the
		// activity finishes.
		if (type.equals("userlives")) {
			userId = getIntent().getIntExtra("user_id", -1);
			if (userId == -1) {
				finish();
			}
		}
		page = 1;
	}

	@Override
	protected void onDestroy() {

		// Unregisters the observer that registerLiveReflash added in onCreate.
		EventBus2.unregister("on_liveReflash", liveReflashObserver);

		super.onDestroy();
	}


	@Override
	public void finish() {
		super.finish();
		// Swaps the default exit transition for a right-side slide.
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);

	};

	@Override
	public void onRefresh() {
		page = 1;
		requestData();
	}

	@Override
	public void onLoadMore() {
		if (loading) {
			return;
		}

		page++;
		requestData();
	}

	/**
	 * Stops both the refresh and load-more indicators and stamps the header with the current time
	 * in the default locale's medium date-time format.
	 */
	final void finishLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		Date date = new Date();
		DateFormat dateFormat = DateFormat.getDateTimeInstance(
				DateFormat.MEDIUM, DateFormat.MEDIUM);
		listView.setRefreshTime(dateFormat.format(date));
	}

	private void requestData() {
		final MyProgressView iv = (MyProgressView) findViewById(R.id.iv_progress);
		iv.start();

		if (animation != null) {
		}
		loading = true;
		String urlParam = "";
		// Builds the URL for the current type, e.g. live on page 2 without the filter gives
		// "services/mobile/live/search2.shtml?page=2&rows=15".
		if (type.equals("live")) {
			 if(onlyImage){
				 urlParam = "services/mobile/live/search2.shtml?imageFilter=true&page="+page + "&rows=" + pageSize;
			 }else{
				 urlParam = "services/mobile/live/search2.shtml?page="+page + "&rows=" + pageSize; 
			 }
		} else if (type.equals("riding")) {
			urlParam = "services/mobile/live/routeLive.shtml?page="+page + "&rows=" + pageSize;
		} else if (type.equals("comment")) {
			urlParam = "services/mobile/comment/list.shtml?page="+page + "&rows=" + pageSize; 
		} else if (type.equals("talk")) {
			// Talk requests carry no page or rows parameters.
			urlParam = "services/mobile/message/getTalkList.shtml";

		} else if (type.equals("userlives")) {
			// userlives adds the id read in readIntent to the query.
			urlParam = "services/mobile/live/history2.shtml?page="+page + "&rows=" + pageSize + "&id=" + userId;
		} else if (type.equals("alllive")){
			if(onlyImage){
				urlParam = "services/mobile/live/lives.shtml?imageFilter=true&page="+page + "&rows=" + pageSize;
			}else{
				 urlParam = "services/mobile/live/lives.shtml?page="+page + "&rows=" + pageSize; 
			}
		}

		// The handler is given the type so it can tell which list the response is for.
		HttpHelper.get(urlParam, new LiveListResponseHandler(this, type));

	}

}
