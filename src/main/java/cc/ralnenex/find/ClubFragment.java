/*
 * Shows a searchable list of clubs for a chosen city inside one pager page. Once the activity
 * exists, initView fills the city label from the logged-in user and wires the search field and the
 * label, then initListView binds an empty list to the adapter and starts a refresh. The paging
 * fields (page, rows) and the filters (cityName, teamName) are read by loadClubs for each request,
 * and finishRefresh closes whichever spinner that request opened.
 */
package cc.ralnenex.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cc.ralnenex.adapter.GroupListAdaptor;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ClubFragment extends Fragment {
	private View rootView;
	private DisplayMetrics metrics;
	private TextView addressView;
	/**
	 * Starts empty, so no city is sent until the user's city or a picked one replaces it.
	 */
	private String cityName = "";
	EditText searchBar;
	XListView listView;
	GroupListAdaptor adapter;

	List<JSONObject> clubs;
	int page = 1;
	int rows = 15;
	String teamName = "";
	static int cityRequestCode;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.find_fragment_club, container,
				false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		loadData();
	}

	private void initView() {
		RalnenexApplication mApp = RalnenexApplication.getInstance();
		metrics = AppUtils.getDisplayMetrics(getActivity());
		addressView = (TextView) rootView.findViewById(R.id.tv_address);
		searchBar = (EditText) rootView.findViewById(R.id.et_searchbar);
		// Both the user and its city must be present; otherwise the label reads all cities and
		// cityName stays empty.
		if (mApp.getUser_2() != null && mApp.getUser_2().getCityName() != null) {
			cityName = mApp.getUser_2().getCityName();
			addressView.setText(cityName);
		} else {
			addressView.setText(RalnenexApplication.getAppContext()
					.getResources().getString(R.string.All_cities));
		}
		searchBar.addTextChangedListener(new SearchTextWatcher(this));
		addressView.setOnClickListener(new AddressClickListener(this));
	}

	private void loadData() {
		initListView();
	}

	private void initListView() {
		String urlString = "services/mobile/team/searchAllTeam.shtml"
				+ "cityName=" + cityName + "&teamName=null&isSearchMyself=null&rows=1";
		listView = (XListView) rootView.findViewById(R.id.mxlv_club);
		listView.setXListViewListener(new ClubRefreshListener(this));
		listView.setPullLoadEnable(true);
		clubs = new ArrayList<JSONObject>();
		adapter = new GroupListAdaptor(getActivity(), clubs);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		page = 1;
		// The adapter already wraps clubs, so rows later added to that list are the rows the list
		// shows.
		listView.startRefresh(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == cityRequestCode && resultCode == getActivity().RESULT_OK) {
			cityName = data.getStringExtra("city");
			// The all-cities choice sets cityName to null, so loadClubs then sends a null cityName
			// parameter instead of a name.
			if (cityName.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.GroupActivity_5))) {
				addressView.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.All_cities));
				cityName = null;
			} else {
				addressView.setText(cityName);
			}
			listView.startRefresh(true);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Builds the search from the current fields; refresh is only handed to the callback so it can
	 * tell a reload from a next-page load. For example, teamName "" on the first page sends page
	 * 1, teamName null and rows 15.
	 */
	final void loadClubs(boolean refresh) {
		boolean hasName = true;
		if (teamName == null || teamName.equals("")) {
			hasName = false;
		}
		HttpHelper.sendRequest(
			"services/mobile/team/searchAllTeam.shtml",
			new ClubLoadCallback(this, refresh),
			new RequestParam("page", "" + page),
			new RequestParam("teamName", hasName ? teamName : null),
			 new RequestParam("rows", "" + rows),
			new RequestParam("cityName", cityName));
	}
	
	/**
	 * Closes the header spinner after a reload, or the footer after a load-more, matching the flag
	 * given to loadClubs.
	 */
	final void finishRefresh(boolean refresh) {
		if (refresh) {
			listView.stopRefresh();
		} else {
			listView.finishLoadMore();
		}
	}
}
