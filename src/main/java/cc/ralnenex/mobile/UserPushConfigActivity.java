/*
 * Shows the user's push notification switches as five check boxes and keeps them in step with the
 * server. onCreate builds the navigation bar, looks up the boxes and starts loadPushConfig, which
 * shows a progress dialog and hands it to PushConfigLoadCallback. Clicks reach onClick only once
 * bindClickListeners has attached this activity to the boxes. Each click then posts the state of
 * all five boxes through submitPushConfig, and PushConfigSaveCallback receives the dialog and the
 * clicked box.
 */
package cc.ralnenex.mobile;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;

public class UserPushConfigActivity extends BaseActivity implements
		View.OnClickListener {
    CheckBox talkCheckBox;
	CheckBox teamTalkCheckBox;
    CheckBox commentLiveCheckBox;
    CheckBox replyCommentCheckBox;
    CheckBox eventCommentCheckBox;
	LinearLayout mainLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_push_config);

        ((TextView) this.findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.UserPushConfigActivity_1));
        ((TextView) this.findViewById(R.id.nav_rightbtn)).setText("");
        this.findViewById(R.id.nav_leftbtn).setOnClickListener(
                new PushConfigBackListener(this));

        this.mainLayout = (LinearLayout) this.findViewById(R.id.llMain);
        this.talkCheckBox = (CheckBox) this.findViewById(R.id.chkTalk);
		this.teamTalkCheckBox = (CheckBox) this.findViewById(R.id.chkTeamTalk);
        this.commentLiveCheckBox = (CheckBox) this.findViewById(R.id.chkCommentLive);
        this.replyCommentCheckBox = (CheckBox) this.findViewById(R.id.chkReplyComment);
        this.eventCommentCheckBox = (CheckBox) this.findViewById(R.id.chkEventComment);
		
        // At this point the boxes have no click listeners, because bindClickListeners is not
        // called from onCreate, so toggling a box before it runs sends nothing.
        loadPushConfig();
	}

    @Override
	public void finish() {
		super.finish();
		// The transition is set after super.finish so that it applies to this closing, sliding the
		// screen out to the right.
		this.overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}

    @Override
    public void onClick(View v) {
		// The cast holds because bindClickListeners registers this listener only on the five check
		// boxes.
		submitPushConfig((CheckBox) v);
    }

    final void bindClickListeners() {
        this.talkCheckBox.setOnClickListener(this);
        this.teamTalkCheckBox.setOnClickListener(this);
        this.commentLiveCheckBox.setOnClickListener(this);
        this.replyCommentCheckBox.setOnClickListener(this);
        this.eventCommentCheckBox.setOnClickListener(this);
    }

	private void loadPushConfig() {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.UserPushConfigActivity_2));
        pd.setIndeterminate(true);
        pd.show();

        String urlString = "services/mobile/user/getpushconfigs.shtml";
        HttpHelper.request(urlString, new PushConfigLoadCallback(this, pd));
	}

    private void submitPushConfig(CheckBox checkBox) {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.UserPushConfigActivity_4));
        pd.setIndeterminate(true);
        // Unlike the loading dialog, this one cannot be dismissed by the user while the save
        // request runs.
        pd.setCancelable(false);
        pd.show();

        String urlString = "services/mobile/user/changepushconfigs.shtml";
        // Every box's current state is sent, not only the clicked one, as the string "true" or
        // "false" produced by string concatenation, together with a fixed flag of "true".
        HttpHelper.request(urlString, new PushConfigSaveCallback(this, pd, checkBox),
                new RequestParam("userjpush.talk", ""+this.talkCheckBox.isChecked()),
                new RequestParam("userjpush.team_talk", ""+this.teamTalkCheckBox.isChecked()),
                new RequestParam("userjpush.comment_live", ""+this.commentLiveCheckBox.isChecked()),
                new RequestParam("userjpush.comment_comment", ""+this.replyCommentCheckBox.isChecked()),
                new RequestParam("userjpush.event_comment", ""+this.eventCommentCheckBox.isChecked()),
                new RequestParam("userjpush.flag", "true"));
    }
}
