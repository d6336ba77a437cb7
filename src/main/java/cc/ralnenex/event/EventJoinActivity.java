/*
 * Lets a user join an event with a five-digit quick code typed on an on-screen keypad, or with a
 * URL returned in the "result" extra under request code 10002. initViews builds five "_" slots
 * into codeViews and a 12-cell keypad. Each key carries its digit as a tag (-1 for rollback) and
 * shares keyClickListener. codeDigits holds the entered digits. searchEvent shows a loading dialog
 * and queries the quick-code search endpoint, and the reply goes to SearchEventResponseListener.
 */
package cc.ralnenex.event;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.http.RequestParam;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.AutoTableLayout;

import java.util.ArrayList;
import java.util.List;

import org.dialog.LoadingDialogUtil;

public class EventJoinActivity extends BaseActivity {

	private AutoTableLayout keypadLayout;
	 
	private DisplayMetrics metrics;
	List<Integer> codeDigits=new ArrayList<Integer>();
	List<TextView> codeViews=new ArrayList<TextView>();
	/**
	 * One shared listener for every key; the view's tag tells which key was pressed.
	 */
	View.OnClickListener keyClickListener=new KeypadClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_eventjoin);
		initNavBar();
		initViews();
	}
	
	private void initViews(){
		metrics=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		ViewGroup codeContainer=(ViewGroup) findViewById(R.id.ll_code);
		
		// Five code slots, each with a 1%-of-width margin on both sides.
		for(int i=0;i<5;i++){
			TextView codeTxt=new TextView(this);
			
			LinearLayout.LayoutParams codeTxtParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			codeTxtParams.setMargins((int)(0.01*metrics.widthPixels), 0, (int)(0.01*metrics.widthPixels), 0);
			codeTxt.setLayoutParams(codeTxtParams);
			codeTxt.setGravity(Gravity.CENTER);
			codeTxt.setText("_");
			// getDimension already returns pixels, so the unit is PX to avoid scaling twice.
			codeTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.sp40));
			codeViews.add(codeTxt);
			codeContainer.addView(codeTxt);
		}
		keypadLayout=(AutoTableLayout) findViewById(R.id.ll_content);
		
		// 3x4 keypad: digits 1-9, an empty cell, 0 and a rollback key
		for(int i=0;i<12;i++){
			ViewGroup.LayoutParams lParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			TextView keyBtn=new TextView(this);
			keyBtn.setLayoutParams(lParams);
			keyBtn.setGravity(Gravity.CENTER);
			if(i<9){
				keyBtn.setTag(i+1);
				keyBtn.setText((i+1)+"");
				keyBtn.setClickable(true);
				keyBtn.setOnClickListener(keyClickListener);
			}else if(i==9){
				keyBtn.setText("");
				keyBtn.setClickable(false);
			}else if(i==10){
				keyBtn.setTag(0);
				keyBtn.setText("0");
				keyBtn.setClickable(true);
				keyBtn.setOnClickListener(keyClickListener);
			}else{
				// Padding is one twentieth of the screen width, for example 54 px on a 1080 px
				// screen.
				int imgPadding=(int)(metrics.widthPixels/20f);
				ImageView rollBackBtn=new ImageView(this);
				rollBackBtn.setClickable(true);
				rollBackBtn.setOnClickListener(keyClickListener);
				rollBackBtn.setTag(-1);
				rollBackBtn.setPadding(imgPadding, imgPadding, imgPadding, imgPadding);
				rollBackBtn.setBackgroundResource(R.drawable.slt_btn_white_gray);
				rollBackBtn.setImageResource(R.drawable.icon_rollback);
				keypadLayout.addView(rollBackBtn);
			}
			// On the twelfth pass the ImageView has been added instead, so that iteration's
			// TextView is dropped.
			if(i<11){
				keyBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.sp24));
				keyBtn.setTextColor(Color.rgb(105, 103, 113));
				keyBtn.setBackgroundResource(R.drawable.slt_btn_white_gray);
				keypadLayout.addView(keyBtn);
			}
		}
	}
    
    /**
     * Sends the code as the "code" parameter and leaves the loading dialog showing.
     */
    final void searchEvent(String code){
    	LoadingDialogUtil.show(this, RalnenexApplication.getAppContext().getResources().getString(R.string.EventJoinActivity_1), true);
		HttpHelper.request("services/mobile/event/searchbyquickcode.shtml", new SearchEventResponseListener(this), new RequestParam("code", code));
    }
	private void initNavBar(){
		((TextView)findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventJoinActivity_4));
		( (TextView)findViewById(R.id.nav_rightbtn)).setText(RalnenexApplication.getAppContext().getResources().getString( R.string.EventJoinActivity_5));
		findViewById(R.id.nav_rightbtn).setOnClickListener(new JoinRightButtonClickListener(this));
		findViewById(R.id.nav_leftbtn).setOnClickListener(new JoinLeftButtonClickListener(this));
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode,final Intent intent) {
		// Only request code 10002 is handled; any other code is ignored.
		switch (requestCode) {
			case 10002:
				if(intent!=null&&intent.hasExtra("result")){
					String url=intent.getStringExtra("result");
					// The result must end with "irevent_" and digits only. replaceAll then strips
					// everything through the last "irevent_", so "abc/irevent_123" yields "123",
					// which is searched as a quick code.
					if(url.matches(".*irevent_(\\d+)")){
						String event_id=url.replaceAll(".*irevent_","");
						Log.i("send", "url= "+url);
						Log.i("send", "event_id= "+event_id);
						
						searchEvent(event_id);
					}else {
						Toast.makeText(EventJoinActivity.this, "未找到该活动！", Toast.LENGTH_SHORT).show();
					}
				}else {
					Toast.makeText(EventJoinActivity.this, "未找到该活动！", Toast.LENGTH_SHORT).show();
				}
				
				break;
			default:
			break;
		}
	}
	
	
}
