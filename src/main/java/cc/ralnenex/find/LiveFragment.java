/*
 * Shows three live-post lists (recommended, latest and followed) behind three tab labels. The
 * selectIndex argument picks which label starts selected and which list is built first. Each init
 * method binds a new data list and adapter to its MyXListView, sets a URL and then hands over a
 * data listener, which starts the first load. Three observers on the shared event bus keep the
 * shown posts in step with deletes, praise counts and reply counts; they are added once the
 * activity exists and removed in onDestroy.
 */
package cc.ralnenex.find;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cc.ralnenex.adapter.LiveAdapter;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.EventBus2;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.json.JSONObject;

public class LiveFragment extends Fragment {
	private View rootView;
	TextView recommendTab;
	TextView lastTab;
	TextView attentionTab;

	MyXListView recommendList;
	MyXListView lastList;
	MyXListView attentionList;
	
	LiveAdapter recommendAdapter;
	LiveAdapter lastAdapter;
	LiveAdapter attentionAdapter;
	List<JSONObject> recommendData;
	List<JSONObject> lastData;
	List<JSONObject> attentionData;
	static boolean firstLoad = true;
	static int cachedA;
	static int cachedB;
	/**
	 * 0 is recommended, 1 latest and 2 followed; it is read from the selectIndex argument before
	 * initTabs runs.
	 */
	int selectIndex = 0;
	private Observer replyObserver;
	private Observer deleteObserver;
	private Observer praiseObserver;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.find_fragment_live, container,
				false);
		recommendTab = (TextView) rootView.findViewById(R.id.tv_recommend);
		lastTab = (TextView) rootView.findViewById(R.id.tv_last);
		attentionTab = (TextView) rootView.findViewById(R.id.tv_myattention);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Bundle bundle = getArguments();
		if (bundle != null && bundle.containsKey("selectIndex")) {
			selectIndex = bundle.getInt("selectIndex");
		} 
		initTabs();
		registerObservers();
	}
	
	private void registerObservers() {
		// replyObserver holds the delete observer, deleteObserver the praise observer, and
		// praiseObserver the reply observer; onDestroy removes each under the key it was added
		// with.
		replyObserver = new LiveDeleteObserver(this);
		EventBus2.addObserver("LiveFragment_DeleteLive", replyObserver);

		deleteObserver = new LivePraiseObserver(this);
		EventBus2.addObserver("LiveFragment_UpdatePraise", deleteObserver);

		praiseObserver = new LiveReplyObserver(this);
		EventBus2.addObserver("LiveFragment_UpdateReplyCount", praiseObserver);
	}
	
	@Override
	public void onDestroy() {
		EventBus2.removeObserver("LiveFragment_UpdatePraise", deleteObserver);
		EventBus2.removeObserver("LiveFragment_UpdateReplyCount", praiseObserver);
		EventBus2.removeObserver("LiveFragment_DeleteLive", replyObserver);
		super.onDestroy();
	}

	private void initTabs() {
		// Any value other than 1 or 2 selects the recommended tab, matching the switch's default
		// case.
		recommendTab.setSelected(selectIndex != 1 && selectIndex != 2);
		lastTab.setSelected(selectIndex == 1);
		attentionTab.setSelected(selectIndex == 2);

		recommendTab.setOnClickListener(new RecommendClickListener2(this));
		lastTab.setOnClickListener(new LastClickListener(this));
		attentionTab.setOnClickListener(new AttentionClickListener(this));
		// Only the chosen list is built here; the other list fields stay null at this point.
		switch (selectIndex) {
		case 0:
			initRecommend();
			break;
		case 1:
			initLast();
			break;
		case 2:
			initAttention();
			break;
		default:
			initRecommend();
			break;
		}
	}

	/**
	 * Static, so each list gets its own scroll listener bound to its own data and adapter.
	 */
	public static void addScrollListener(ListView listView,
			List<JSONObject> data, LiveAdapter adapter) {
		listView.setOnScrollListener(new LiveScrollListener(listView, data, adapter));

	}
	
	final void initRecommend() {
		recommendList = (MyXListView) rootView
				.findViewById(R.id.mxlv_recommend);
		recommendList.setHeadBackgroundColor(getResources().getColor(
				R.color.u2_gray_e9));
		recommendList.setFootBackgroundColor(getResources().getColor(
				R.color.u2_gray_e9));

		recommendList
				.setUrlString("services/mobile/live/lives.shtml?feature=true");
		recommendData = new ArrayList<JSONObject>();
		recommendAdapter = new LiveAdapter(getActivity(), recommendData);
		recommendList.setAdapter(recommendAdapter);
		addScrollListener(recommendList, recommendData, recommendAdapter);
		// Must come last: setDataListener starts the first refresh, which sends page 1 to the URL
		// set above.
		recommendList.setDataListener(new RecommendRefreshListener(this));
	}
	
	/**
	 * Same steps as initRecommend, but for the latest list and the plain lives URL.
	 */
	final void initLast() {
		lastList = (MyXListView) rootView.findViewById(R.id.mxlv_last);
		lastList.setHeadBackgroundColor(getResources().getColor(
				R.color.u2_gray_e9));
		lastList.setFootBackgroundColor(getResources().getColor(
				R.color.u2_gray_e9));
		lastList.setUrlString("services/mobile/live/lives.shtml");
		lastData = new ArrayList<JSONObject>();
		lastAdapter = new LiveAdapter(getActivity(), lastData);
		lastList.setAdapter(lastAdapter);
		addScrollListener(lastList, lastData, lastAdapter);
		lastList.setDataListener(new LastRefreshListener(this));
	}

	/**
	 * Same steps again for the followed list, which loads from search2.shtml.
	 */
	final void initAttention() {
		attentionList = (MyXListView) rootView
				.findViewById(R.id.mxlv_myattention);
		attentionList.setHeadBackgroundColor(getResources().getColor(
				R.color.u2_gray_e9));
		attentionList.setFootBackgroundColor(getResources().getColor(
				R.color.u2_gray_e9));

		attentionList.setUrlString("services/mobile/live/search2.shtml");
		attentionData = new ArrayList<JSONObject>();
		attentionAdapter = new LiveAdapter(getActivity(),
				attentionData);
		attentionList.setAdapter(attentionAdapter);
		addScrollListener(attentionList, attentionData,
				attentionAdapter);
		attentionList.setDataListener(new AttentionRefreshListener(this));
	}
}
