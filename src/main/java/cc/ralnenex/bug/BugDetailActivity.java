package cc.ralnenex.bug;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.view.MyXListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class BugDetailActivity extends BaseActivity{

	String bugId;
	MyXListView replyList;
	List<JSONObject> bugReplies;
	BugDetailAdapter adapter;
	View headerView;
	DisplayMetrics displayMetrics;
	private String titleText = RalnenexApplication.getAppContext().getResources().getString(R.string.BugDetailActivity_1);
	private String[] emptyIds = new String[]{};
	int position = 0;
	private Observer refreshObserver;
	private int clickedPosition = -1; //记录内容从哪个条目点击进来的

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_bugdetail);
		bugId = getIntent().getStringExtra("id");
		if(getIntent().hasExtra("currentClickedItem")){
			clickedPosition = Integer.valueOf(getIntent().getStringExtra("currentClickedItem"));
		}
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		initViews();
		registerRefreshListener();
	}

	private void registerRefreshListener() {
		refreshObserver = new DetailRefreshObserver(this);
		EventBus2.addObserver("BugDetailActivity_listRefresh", refreshObserver);
	}

	@Override
	protected void onDestroy() {
		EventBus2.removeObserver("BugDetailActivity_listRefresh", refreshObserver);
		super.onDestroy();
	}

	private void initViews() {
		replyList = (MyXListView) findViewById(R.id.listApps);
		String urlString = "services/mobile/feedback/detail.shtml?withBugData=true&id=" + bugId;
		replyList.setUrlString(urlString);
		bugReplies = new ArrayList<JSONObject>();
		adapter = new BugDetailAdapter(this, this);
		headerView = getLayoutInflater().inflate(R.layout.headview_bugdetail, null);
		replyList.addHeaderView(headerView);
		replyList.setAdapter(adapter);
		replyList.setPullLoadEnable(false);
		replyList.setPullRefreshEnable(false);
		replyList.setListener(new DetailListListener(this));
		findViewById(R.id.et_sendmessage).setOnClickListener(new SendMessageClickListener(this));
		((TextView)findViewById(R.id.tv_centertitle)).setText(titleText);
		findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
		((ImageView)findViewById(R.id.nav_rightbtn_long)).setOnClickListener(new RightLongButtonClickListener(this));
		ImageView leftBtn = (ImageView)findViewById(R.id.nav_leftbtn);
		leftBtn.setImageResource(R.drawable.slt_btn_community_return);
		leftBtn.setOnClickListener(new DetailBackClickListener(this));
	}

	public void markResolved(String id, final View view) {
		if(AppUtils.isNetworkAvailable()) {
			view.setVisibility(View.GONE);
			if (id == null)
				return;
			HttpHelper.request("services/mobile/feedback/resolved.shtml?id=" + id, new ResolveCallback(this, view),
					new NameValuePair[0]);
		}
	}


	protected void openReplyActivity(String bugId, String targetId, String nickName, String content){
		Intent i = new Intent(this, BugReplyActivity.class);
		i.putExtra("showphotogridview", true);
		if (bugId != null)
			i.putExtra("bug_id", bugId);
		if (nickName != null)
			i.putExtra("target_name", nickName);
		if (content != null)
			i.putExtra("target_content", content);
		if (targetId!=null)
			i.putExtra("target_id", targetId);

		i.putExtra("currentClickedItem", clickedPosition);
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(i);
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}
}
