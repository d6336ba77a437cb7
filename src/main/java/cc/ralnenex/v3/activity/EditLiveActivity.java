/*
 * Edits the text of an existing live post and republishes it. onCreate reads the post id and
 * current text from the intent extras, wires the two nav buttons, and restores a forward checkbox
 * from the "appconfig" preferences. A watcher shows how many of 50 characters are left. Publishing
 * posts the id, new text and the forward flag to the update endpoint. Before the request goes out,
 * the handler is told to return a refresh result and finish, so the response only produces a
 * toast.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import org.json.JSONObject;

public class EditLiveActivity extends BaseActivity{
	
	private ImageView btnreturn;
	private ImageView btnPublish;
	
	private String liveid;
	private String content;
	private EditText etContent;
	
	/**
	 * Only the remaining-count display uses this limit. Nothing in this class stops input from
	 * going past it.
	 */
	private final int _textLimitLength=50;
	private TextView txtLength;
	
	private CheckBox checkbox;
	
	private SharedPreferences preferences; 
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editlive);
		
	  	Bundle bundle = this.getIntent().getExtras();
	  	
	  	// Without extras there is no post to edit, so the screen closes. The return keeps it from
	  	// touching views or reading null extras.
	  	if(bundle == null){
			finish();
			return;
		}
	  	
	  	liveid = bundle.getString("liveid");
	  	content = bundle.getString("content");
	  	
	  	btnreturn = (ImageView) findViewById(R.id.nav_leftbtn);
	  	btnreturn.setOnClickListener(clickHandler);
	  	btnPublish = (ImageView) findViewById(R.id.nav_rightbtn);
	  	btnPublish.setOnClickListener(clickHandler);
	  	TextView tv_navtitle = (TextView) findViewById(R.id.tv_navtitle);
	  	tv_navtitle.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EditLiveActivity_1));
	  	txtLength = (TextView) findViewById(R.id.txtCity);
	  	checkbox = (CheckBox) findViewById(R.id.checkBox);
	  	
	  	// The listener writes every toggle straight to preferences. It reads the preferences field
	  	// when it runs, and the field is assigned further down.
	  	checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
	  		@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
					
				    SharedPreferences.Editor editor = preferences.edit(); 
					editor.putBoolean("editLiveSendConfig", isChecked); 
					editor.commit();
				
			}
	  	});
				
		// The field has to be set before setChecked below, because setChecked can fire the
		// listener above, which reads this field.
		preferences = getSharedPreferences("appconfig", MODE_PRIVATE);	
		// On first use the forward option defaults to on and that default is saved. Later visits
		// restore whatever was last chosen.
		if(!preferences.contains("editLiveSendConfig")){
			SharedPreferences.Editor editor = preferences.edit(); 
			editor.putBoolean("editLiveSendConfig", true); 
			editor.commit();
			checkbox.setChecked(true);
		}else{
			checkbox.setChecked(preferences.getBoolean("editLiveSendConfig", true));
		}
	  	
		etContent=(EditText) findViewById(R.id.livepublish_content);
		etContent.setText(content);
		etContent.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the limit minus the current length, wrapped in two strings. With 12
				// characters typed it shows 38, and with 53 characters it shows -3.
				txtLength.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EditLiveActivity_2)+(_textLimitLength - s.length())+RalnenexApplication.getAppContext().getResources().getString(R.string.EditLiveActivity_3));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
		});
  	
	}
	

	private View.OnClickListener clickHandler = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		    // Taps arriving too close together are ignored, so one quick double tap cannot publish
		    // twice.
		    if (Utils.isFastDoubleClick()) {
	            return;
	        }
			switch (v.getId()) {
				case R.id.nav_leftbtn:
					finish();
					break;
				case R.id.nav_rightbtn:
					PublishEditLive();
					break;
			}
		}
		
	};
	
	private void PublishEditLive(){
		
		// Unchanged text only shows a toast. No request is sent and the screen stays open.
		if(etContent.getText().toString().equals(content)){
			ToastUtil.show(R.string.EditLiveActivity_4);
			return;
		}
		
		// Message 0 makes the activity set its result and finish right away, before the request
		// below is sent. The caller is therefore told to refresh whatever the outcome.
		handler.sendEmptyMessage(0);
		
		try {
			HTTPUtils.httpPost("services/mobile/live/updateLive.shtml",
					new ResultJSONListener() {

						@Override
						public void getJSON(JSONObject json) {
							try {
								// Success means the response's "success" field is the string
								// "true". A missing field throws a JSONException, which the catch
								// below logs.
								if (json.getString("success").equals("true")) {
                                    ToastUtil.show(R.string.EditLiveActivity_6);
								} else {
									Log.i("Alarm",
                                            RalnenexApplication.getAppContext().getResources().getString(R.string.load_data_error));
                                    ToastUtil.show(R.string.EditLiveActivity_8);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void getException(Exception e) {
							Log.i("Alarm",RalnenexApplication.getAppContext().getResources().getString(R.string.load_data_error));
							super.getException(e); 
						}

						
					}, new BasicNameValuePair("liveid", liveid),
					new BasicNameValuePair("content", etContent.getText()
							.toString()),
					new BasicNameValuePair("forwardParameter",
									checkbox.isChecked() ? "1" : "0"));
		} catch (Exception e) {
			Log.i("Alarm",RalnenexApplication.getAppContext().getResources().getString(R.string.load_data_error));
			e.printStackTrace();
		}
	}
	
	/**
	 * Created with the no-argument constructor, the handler runs on the looper of the thread that
	 * builds the activity, so the result and finish happen on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				Intent intent = new Intent();
				intent.putExtra("refresh", true);
				// -1 is the value of RESULT_OK. The "refresh" extra tells the caller to reload its
				// data.
				setResult(-1,intent);
				finish();
			}
		}
	};
}
