/*
 * Runs a community screen with a recommend tab and two flow lists, each backed by a list of JSON
 * objects and its own adapter. onCreateView inflates the layout into rootView, and
 * onActivityCreated then picks the starting tab, registers three observers with EventBus2 under
 * string keys and wires up the tab views; everything after inflation reads views from rootView, so
 * that order must hold. onDestroy removes the same observer instances. Each load method points its
 * list at a service path and gives it a refresh listener built around this fragment.
 */
package cc.ralnenex.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.EventBus2;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.json.JSONObject;

public class TopicFragment extends Fragment {
	private View rootView;
	TextView recommendTab;
	LinearLayout selectedLayout;
	TextView selectedText;
	LinearLayout unselectedLayout;
	TextView unselectedText;
	ImageView arrowView;
	
	MyXListView recommendList; // 推荐列表
	MyXListView lastCommentList; // 回复列表
	MyXListView lastPostList; // 发布列表

	List<JSONObject> recommendData;
	List<JSONObject> lastCommentData;
	List<JSONObject> lastPostData;
	
	RecommendAdapter recommendAdapter;
	FlowAdapter lastCommentAdapter;
	FlowAdapter lastPostAdapter;
	

	DisplayMetrics metrics;

	private Observer praiseObserver;
	private Observer replyObserver;
	private Observer deleteObserver;
	boolean loaded = false;
	/**
	 * Equals 0.5625; being static, every instance shares one value.
	 */
	static float aspectRatio = 180f / 320f;
	/**
	 * 0 opens the recommend list and 1 the latest-comment list; initViews treats any other value
	 * as 0.
	 */
	int tabIndex = 0;
	/**
	 * Stays empty when the user or the user's city is missing, so the recommend request then ends
	 * in "?city=" with no value.
	 */
	private String cityName = "";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.find_fragment_topic, container, false);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A missing bundle or key leaves tabIndex at 0.
		Bundle args = getArguments();
		if (args != null && args.containsKey("selectIndex"))
			tabIndex = args.getInt("selectIndex");
		
		// When the activity's intent carries a from_publish extra, it replaces any
		// selectIndex taken from the arguments.
		Intent intent = getActivity().getIntent();
		if (intent != null && intent.hasExtra("from_publish")) {
			tabIndex = intent.getIntExtra("from_publish", 0);
		}
		// Observers are registered before the views exist; each one receives this fragment so its
		// events can reach the lists.
		registerObservers();
		initViews();
	}
	
	private void registerObservers() {
		praiseObserver = new PraiseObserver(this);
		EventBus2.addObserver("TopicFragment_updatePraise", praiseObserver);
		replyObserver = new ReplyObserver(this);
		EventBus2.addObserver("TopicFragment_updateReply", replyObserver);
		deleteObserver = new DeleteTopicObserver(this);
		EventBus2.addObserver("TopicFragment_deleteTopic", deleteObserver);
	}

	@Override
	public void onDestroy() {
		// Keys and instances must match those in registerObservers for the bus to find and drop
		// them.
		EventBus2.removeObserver("TopicFragment_updatePraise", praiseObserver);
		EventBus2.removeObserver("TopicFragment_updateReply", replyObserver);
		EventBus2.removeObserver("TopicFragment_deleteTopic", deleteObserver);
		super.onDestroy();
	}
	
	private void initViews() {
		metrics = new DisplayMetrics();
		// Fills metrics with the default display's size and density.
		getActivity().getWindowManager().getDefaultDisplay()
		.getMetrics(metrics);

		RalnenexApplication app = RalnenexApplication.getInstance();
		if (app.getUser_2() != null && app.getUser_2().getCityName() != null) {
			cityName = app.getUser_2().getCityName();
		}
		
		recommendTab = (TextView) rootView.findViewById(R.id.tv_recommend);
		selectedLayout = (LinearLayout) rootView.findViewById(R.id.rl_selected);
		selectedText = (TextView) rootView.findViewById(R.id.tv_selected);
		arrowView = (ImageView) rootView.findViewById(R.id.iv_arrow);
		unselectedLayout = (LinearLayout) rootView.findViewById(R.id.ll_unselected);
		unselectedText = (TextView) rootView.findViewById(R.id.tv_unselected);
		unselectedLayout.setOnClickListener(new UnselectedClickListener(this));
		// The recommend tab is marked selected and the other tab controls start unselected or
		// hidden, whatever tabIndex holds.
		recommendTab.setSelected(true);
		selectedLayout.setSelected(false);
		selectedText.setSelected(false);
		unselectedLayout.setVisibility(View.GONE);
		arrowView.setVisibility(View.GONE);
		recommendTab.setOnClickListener(new RecommendClickListener(this));
		selectedLayout.setOnClickListener(new SelectedClickListener(this));
		
		// Only one list is set up; the other list and adapter fields stay null until their load
		// method runs.
		switch (tabIndex) {
		case 0:
			loadRecommend();
			break;
		case 1:
			loadLastComment();
			break;
		default:
			loadRecommend();
			break;
		}
	}
	
	/**
	 * Each call builds a fresh data list and adapter, so rows loaded earlier are dropped. For a
	 * city value C the path becomes "services/mobile/community/features.shtml?city=C", with C
	 * appended as is.
	 */
	public void loadRecommend() { //加载推荐
		recommendList = (MyXListView) rootView.findViewById(R.id.mxlv_topic_recommend);
		recommendList.setHeadBackgroundColor(getResources().getColor(R.color.u2_gray_e9));
		recommendList.setFootBackgroundColor(getResources().getColor(R.color.u2_gray_e9));
		String api = "services/mobile/community/features.shtml";
		api += "?city=" + cityName;
		recommendList.setUrlString(api);
		recommendData = new ArrayList<JSONObject>();
		recommendAdapter = new RecommendAdapter(this, getActivity(),
				recommendData);
		recommendList.setAdapter(recommendAdapter);
		recommendList.setDataListener(new RecommendRefreshListener2(this));
	}
	
	/**
	 * Uses the same flow path as loadLastPost but adds isUpdate=true, and disables pull-to-load so
	 * this list only refreshes.
	 */
	public void loadLastComment() { //加载最新回复
		lastCommentList = (MyXListView) rootView.findViewById(R.id.mxlv_lastcomment);
		lastCommentData = new ArrayList<JSONObject>();
		lastCommentAdapter = new FlowAdapter(getActivity(), lastCommentData);
		lastCommentList.setAdapter(lastCommentAdapter);
		lastCommentList.setPullLoadEnable(false);
		String api = "services/mobile/community/flow.shtml" + "?isUpdate=true";
		lastCommentList.setUrlString(api);
		lastCommentList.setDataListener(new LastCommentRefreshListener(this));
	}
	
	/**
	 * Same setup as loadLastComment but requests the flow path without isUpdate; initViews never
	 * calls it.
	 */
	public void loadLastPost() { //加载最新发布
		lastPostList = (MyXListView) rootView.findViewById(R.id.mxlv_lastpost);
		lastPostData = new ArrayList<JSONObject>();
		lastPostAdapter = new FlowAdapter(getActivity(), lastPostData);
		lastPostList.setAdapter(lastPostAdapter);
		lastPostList.setPullLoadEnable(false);
		String api = "services/mobile/community/flow.shtml";
		lastPostList.setUrlString(api);
		lastPostList.setDataListener(new LastPostRefreshListener(this));
	}
	
}
