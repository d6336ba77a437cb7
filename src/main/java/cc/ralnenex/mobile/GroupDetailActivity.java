/*
 * Shows one team's details, a rotating text switcher, and a join or quit button. onCreate resolves
 * groupId, either from a string "id" extra when launched with "fromBrowser" or from the int
 * "groudId" extra. It then wires the views and requests the detail with GroupDetailCallback.
 * startSwitcherTimer runs SwitcherTimerTask every five seconds, and onDestroy cancels that timer.
 * joinTeam shows a loading dialog and posts a join or quit request for groupId with
 * JoinQuitCallback. updateJoinButton maps a state code to the button's text, icon and tag.
 */
package cc.ralnenex.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.Timer;

import org.apache.http.message.BasicNameValuePair;
import org.dialog.LoadingDialogUtil;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;

public class GroupDetailActivity extends BaseActivity{
	// 团队id
	int groupId;
	// 详情Switcher
	TextSwitcher detailSwitcher;
	/**
	 * Created only once; the null check in initViews keeps a second factory from being set.
	 */
	private DetailSwitcherFactory switcherFactory;
	// 用于更新Switcher的text数组
	String[] tips;
	String extraText;
	String extraUrl;
	// 更新Switcher的计时器
	private Timer refreshTimer;
	// text控件的索引
	int textIndex = 0;

	// 是否已加入俱乐部
	boolean joined = false;
	/**
	 * Set to true only by readGroupIntent, when the fromBrowser extra is present.
	 */
	private boolean fromBrowser = false;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupdetail);
		initEmpty();
		// 接收上一页传过来的参数： 团队id
		if(!this.readGroupIntent(this.getIntent()))
			this.readExtras(savedInstanceState);
		// initViews runs after the id is resolved and before loadDetail sends the request, so the
		// switcher and click listeners already exist.
		initViews();
		// 加载团队信息
		loadDetail();
	}
	
	/**
	 * Returns true whenever fromBrowser is present, even if the id fails to parse; in that case
	 * groupId keeps its default of 0 and the int extra is not read.
	 */
	private boolean readGroupIntent(Intent intent){
		if(intent != null && intent.hasExtra("fromBrowser")){
			fromBrowser = true;
			try{
				groupId = Integer.valueOf(intent.getStringExtra("id"));
			}catch(Exception e){
				e.printStackTrace();
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Reads the int id under the key "groudId" from the launching intent, and never from
	 * savedInstanceState; without that key groupId stays 0.
	 */
	private void readExtras(Bundle savedInstanceState){
		Bundle extras = getIntent().getExtras();
		if (extras.containsKey("groudId"))
			groupId = extras.getInt("groudId");
	}

	private void initViews() {
		// 活动-动态切换详情
		detailSwitcher = (TextSwitcher) findViewById(R.id.tv_event_detail);
		if (switcherFactory == null) {
			switcherFactory = new DetailSwitcherFactory(this);
			detailSwitcher.setFactory(switcherFactory);
		}
		// 设置显示切换效果
		detailSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_down_in));
		detailSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_down_out));


		findViewById(R.id.nav_leftbtn).setOnClickListener(
				new DetailBackClickListener(this));
		// 加入按钮
		findViewById(R.id.rlJoin).setOnClickListener(
				new DetailJoinClickListener(this));
		// 活动
		findViewById(R.id.rl_groupevent).setOnClickListener(
				new DetailEventClickListener(this));
		// 团队信息
		findViewById(R.id.rl_groupdetail).setOnClickListener(
				new DetailInfoClickListener(this));
		// 留言
		View view = findViewById(R.id.rlTalk);
		// The talk row is hidden but still given a listener, while the topic row is shown.
		view.setVisibility(View.GONE);
		view.setOnClickListener(new DetailTalkClickListener(this));
		// 话题
		view = findViewById(R.id.rl_topic);
		view.setVisibility(View.VISIBLE);
		view.setOnClickListener(new DetailTopicClickListener(this));
	}
	
	
	private void initEmpty(){
	}
	

	/**
	 * Maps a join state to the button. 0 gives the apply text and plus icon with tag 10. 1 gives
	 * the quit text and minus icon with tag 1. 2 gives the auditing text with no icon and tag 2.
	 * Any other value leaves the button unchanged.
	 */
	private void updateJoinButton(int result){
		RelativeLayout rlJoin = (RelativeLayout) findViewById(R.id.rlJoin);
		ImageView imgJoinIcon = (ImageView) findViewById(R.id.imgJoinIcon);
		TextView txtJoin = (TextView) findViewById(R.id.txtJoin);			
		if (result == 0) {
			rlJoin.setTag(10);
			txtJoin.setText(getString(R.string.applyjoin));
			imgJoinIcon.setVisibility(View.VISIBLE);
			imgJoinIcon.setImageResource(R.drawable.btnplus);
		} else if (result == 1) {
			rlJoin.setTag(1);
			txtJoin.setText(getString(R.string.quitclub));
			imgJoinIcon.setVisibility(View.VISIBLE);
			imgJoinIcon.setImageResource(R.drawable.btnsub);			
		} else if (result == 2) {
			rlJoin.setTag(2);
			txtJoin.setText(getString(R.string.auditing));
			imgJoinIcon.setVisibility(View.GONE);
		}		
	}
	
	
	/**
	 * 加载团队信息
	 */
	private void loadDetail() {
		// Create request
		HttpHelper.sendRequest("services/mobile/club/detail.shtml",
				new GroupDetailCallback(this),
				// GroupId
				new BasicNameValuePair("id", "" + groupId));
	}
	
	/**
	 * Creates a daemon Timer only when none exists, so repeated calls keep a single schedule; the
	 * task runs at once and then every 5000 ms.
	 */
	final void startSwitcherTimer(){
		if(refreshTimer == null){
			refreshTimer = new Timer(true);
			refreshTimer.schedule(new SwitcherTimerTask(this), 0, 5000);
		}
	}
	
	/**
	 * join true posts to joinTeam and false posts to quitTeam. Both show the loading dialog first
	 * and send the team id with the flag "audit".
	 */
	public void joinTeam(boolean join) {

		// Create request
		String url = join ? "services/mobile/team/joinTeam.shtml"
				: "services/mobile/team/quitTeam.shtml";
		LoadingDialogUtil.show(this, RalnenexApplication
				.getAppContext().getResources()
				.getString(R.string.GroupDetailActivity_9), true);
		HttpHelper.sendRequest(url, new JoinQuitCallback(this, join),
				new RequestParam("teamId", "" + groupId),
				new RequestParam("flag", "audit"));
	}
	
	@Override
	public void finish() {
		super.finish();
		// The right-slide transition is set after super.finish so that it applies to this closing.
		this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further SwitcherTimerTask runs once the activity is gone; nulling the
		// field lets startSwitcherTimer create a new timer.
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		super.onDestroy();
	}

}
