/*
 * Shows the settings screen for one chat, with a single user or a team, and keeps its pin-to-top
 * and shield switches matched to the server's notification config. initData reads the Talk from
 * the intent, fills the header, then loads the current config. The loaded values are written into
 * the switches while updatingSwitches is set, so the change listeners do not send them back as new
 * requests. Toggling a switch by hand calls configNotification with the chat type, the action and
 * the new value. A failed reply or an error flips that switch back, again with the flag set. The
 * clear-records row opens a bottom dialog that cannot be cancelled.
 */
package cc.ralnenex.v3.module.talk;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityV4TalksettingBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.function.rxjava.message.TalkEvent;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.Talk;
import cc.ralnenex.v3.widgets.BottomDeleteMsgDialog;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ClickUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TalkSettingActivity extends MyBaseActivity {

	Talk talk = null;


	ActivityV4TalksettingBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated without a parent and its root then becomes the content view, so
		// binding holds every view used below.
		binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_v4_talksetting, null, false);
		setContentView(binding.getRoot());

	}

	@Override
	protected void initData() {
		// The chat the caller passes as "talk", as TalkActivity opens this screen.
		talk = (Talk) getIntent().getSerializableExtra("talk");
		targetid = talk.getTarget_id();
		// A team chat (isTeamMessage 1) is titled with the team name and any other chat with the
		// user name; the same test picks "team_message" or "message" as the request type.
		targetusername = talk.getIsTeamMessage() == 1 ? talk.getTeamname() : talk.getUsername();
		avatar_path = talk.getAvatar_path();
		initView();
		getNotificationConfig(talk.getIsTeamMessage() == 1 ? "team_message" : "message", targetid);
	}

	private int targetid ;
	private String targetusername;

	private String avatar_path;
	private int role;
	private int user_flag;
	/**
	 * While true, both switch listeners return at once, so calling setChecked from code does not
	 * start a server request.
	 */
	private boolean updatingSwitches;

	@Override
	protected void init() {
		setTitle(R.string.msg_setting);
		setToolBarBackground(R.color.transparent);
	}

	@Override
	protected void initListener() {
		// The debouncing listener ignores quick repeat taps, so only one dialog opens per burst of
		// clicks.
		binding.clearMsgRecordRl.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
			@Override
			public void onDebouncingClick(View view) {
                BottomDeleteMsgDialog dialog = new BottomDeleteMsgDialog(TalkSettingActivity.this, R.style.ActionSheetDialogStyle);
                dialog.setMenuListener(new BottomDeleteMsgDialog.DialogOnClickListener() {
                    @Override
                    public void onMenu1Click(View v, Dialog dialog) {
                        // 点击取消按钮
                        dialog.dismiss();
                    }

                    @Override
                    public void onMenu2Click(View v, Dialog dialog) {
                        // 点击确定按钮
                        dialog.dismiss();
                    }
                });
                // With cancelable off, the back key and outside touches do not close the dialog;
                // only its two menu buttons dismiss it.
                dialog.setCancelable(false);
                dialog.show();
			}
		});

	}
	private void initView() {
		// A null or blank avatar path is not loaded, so the image view keeps whatever the layout
		// gives it.
		if (avatar_path != null && avatar_path.trim().length() > 0) {
			PhotoTool.loadAvator(binding.ivAvator,avatar_path);
		}
		binding.tvName.setText(targetusername);
		binding.ivRole.setVisibility(View.GONE);
		binding.swTopmessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A change made by the loader or by revertSwitch stops here, so it does not send a
                // request.
                if (updatingSwitches) return;
                if(talk.getIsTeamMessage() == 1){
					if(isChecked){
						// A top request always sends is_shield 0; only the is_top value follows
						// the switch, for example 1 when switched on.
						configNotification("team_message", "top", targetid, 1, 0);
					}else{
						configNotification("team_message", "top", targetid, 0, 0);
					}
				}else {
					if(isChecked){
						configNotification("message", "top", targetid, 1, 0);
					}else{
						configNotification("message", "top", targetid, 0, 0);
					}
				}
				// The chat list is told to refresh as soon as the request is sent, before the
				// server has replied.
				IrBus.getInstance().post(new TalkEvent(1));//更新talk列表
            }
        });
		binding.swHidemessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                if (updatingSwitches) return;
                if(talk.getIsTeamMessage() == 1){
					if(isChecked){
						// A shield request always sends is_top 0, and is_shield is 1 when switched
						// on and 0 when switched off.
						configNotification("team_message", "shield", targetid, 0, 1);
					}else{
						configNotification("team_message", "shield", targetid, 0, 0);
					}
				}else {
					if(isChecked){
						configNotification("message", "shield", targetid, 0, 1);
					}else{
						configNotification("message", "shield", targetid, 0, 0);
					}
				}
            }
        });
	}

		public void getNotificationConfig(String type , int target_id){
			RetrofitHttp.getRxJSON().getNotificationConfig(type, target_id).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<JSONObject>() {
						@Override
						public void onCompleted() {

						}
						@Override
						public void onError(Throwable e) {

						}
						@Override
						public void onNext(JSONObject ui) {
							if(ui != null){
								// Switches change only when success is true and data is present;
								// otherwise a message, if the reply has one, is toasted and the
								// switches stay as they were.
								if(ui.containsKey("success") && ui.getBoolean("success")){
									if(ui.containsKey("data") && ui.getJSONObject("data")!=null){
										JSONObject data = ui.getJSONObject("data");
										// The change listeners are skipped while the loaded
										// config is applied to the switches.
										updatingSwitches = true;
										if(data.getInteger("is_shield")==1){
											binding.swHidemessage.setChecked(true);
										}else{
											binding.swHidemessage.setChecked(false);
										}
										if(data.getInteger("is_top")==1){
											binding.swTopmessage.setChecked(true);
										}else{
											binding.swTopmessage.setChecked(false);
										}
										updatingSwitches = false;
									}
								}else if(ui.containsKey("message")){
									ToastUtil.show(TalkSettingActivity.this,ui.getString("message"));
								}
							}
						}
					});
		}

		/**
		 * Sends one config change on the io scheduler and handles the reply on the main thread;
		 * action tells revertSwitch which switch to restore.
		 */
		public void configNotification(final String type ,final String action , final int target_id ,final int is_top , final int is_shield){
			RetrofitHttp.getRxJSON().configNotification(type,action,target_id, is_top,is_shield).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<JSONObject>() {
						@Override
						public void onCompleted() {

						}
						@Override
						public void onError(Throwable e) {
							revertSwitch(action, is_top, is_shield);
						}

						@Override
						public void onNext(JSONObject ui) {
							// Any failed reply or error reverts the switch that made the request.
							if(ui != null){
								if(ui.containsKey("success") && ui.getBoolean("success")){
									showMsg(true);
								}else if(ui.containsKey("message")){
									revertSwitch(action, is_top, is_shield);
									ToastUtil.show(TalkSettingActivity.this,ui.getString("message"));
								}else{
									revertSwitch(action, is_top, is_shield);
									showMsg(false);
								}
							}else{
								revertSwitch(action, is_top, is_shield);
								showMsg(false);
							}
						}
					});
		}
	private void showMsg(boolean b) {
	}

	/**
	 * Restores the state from before the request by inverting the requested value: a top request
	 * sent with is_top 1 unchecks swTopmessage, and a shield request sent with is_shield 0 checks
	 * swHidemessage again. The flag is held around setChecked so the listener does not send
	 * another request.
	 */
	private void revertSwitch(String action, int is_top, int is_shield) {
		updatingSwitches = true;
		if ("top".equals(action)) {
			binding.swTopmessage.setChecked(is_top == 0);
		} else {
			binding.swHidemessage.setChecked(is_shield == 0);
		}
		updatingSwitches = false;
	}

}
