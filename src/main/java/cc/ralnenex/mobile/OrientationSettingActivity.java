/*
 * Shows a three-way screen-orientation choice (auto, portrait, landscape), marks the current one
 * with a check icon and persists user picks through SPUtils. initViews reads the stored choice and
 * calls showMode without saving. The row listeners call showMode with saving enabled, which shows
 * one icon, hides the other two and hands off to saveMode.
 */
package cc.ralnenex.mobile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.cache.SPUtils;

import com.umeng.analytics.MobclickAgent;

public class OrientationSettingActivity extends BaseActivity {
	
	
	private ImageView autoIcon;
	private ImageView portraitIcon;
	private ImageView landscapeIcon;
	
	private final int modeAuto = 0;
	private final int modePortrait = 1;
	private final int modeLandscape = 2;
	
	private String titleText = "横竖屏设置";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orientationsetting);
		initNavBar();
		initViews();
	}
	
	private void initNavBar(){
		((TextView)findViewById(R.id.tv_navtitle)).setText(titleText);
		findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void initViews(){
		autoIcon = (ImageView)findViewById(R.id.iv_auto);
		portraitIcon = (ImageView)findViewById(R.id.iv_portrait);
		landscapeIcon = (ImageView)findViewById(R.id.iv_landscape);
		// Decodes the stored pair of keys: 0 means auto, and 1 means a fixed orientation whose
		// direction comes from the boolean. Any other value falls to default, which shows auto and
		// writes it back, so the next read finds 0.
		switch(SPUtils.getInt("OrientationSetting_mode", modeAuto)){
			case 0:
				showMode(modeAuto,false);
				break;
			case 1:
				if(SPUtils.getBoolean("OrientationSetting_isPortrait"))
					showMode(modePortrait,false);
				else
					showMode(modeLandscape,false);
				break;
			default:
				showMode(modeAuto,true);
				break;
		}
		findViewById(R.id.rl_auto).setOnClickListener(new AutoModeClickListener2(this));
		
		findViewById(R.id.rl_portrait).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				showMode(modePortrait,true);
			}
			
		});
		
		findViewById(R.id.rl_landscape).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				showMode(modeLandscape,true);
			}
			
		});
	}
	
	 /**
	  * Visibility and saving are decoupled by isUserOperation, so restoring the stored state on
	  * open never rewrites storage.
	  */
	 final void showMode(int mode,boolean isUserOperation) {
		switch(mode){
			case modeAuto:
				autoIcon.setVisibility(View.VISIBLE);
				portraitIcon.setVisibility(View.GONE);
				landscapeIcon.setVisibility(View.GONE);
				if(isUserOperation)
					saveMode(modeAuto,true);
				break;
			case modePortrait:
				autoIcon.setVisibility(View.GONE);
				portraitIcon.setVisibility(View.VISIBLE);
				landscapeIcon.setVisibility(View.GONE);
				if(isUserOperation)
					saveMode(modePortrait,true);
				break;
			case modeLandscape:
				autoIcon.setVisibility(View.GONE);
				portraitIcon.setVisibility(View.GONE);
				landscapeIcon.setVisibility(View.VISIBLE);
				if(isUserOperation)
					saveMode(modePortrait,false);
				break;
			default:
				autoIcon.setVisibility(View.VISIBLE);
				portraitIcon.setVisibility(View.GONE);
				landscapeIcon.setVisibility(View.GONE);
				if(isUserOperation)
					saveMode(modeAuto,true);
				break;
		}
	}
	 
	/**
	 * Both keys are written on every save, so choosing auto after landscape also resets the flag
	 * to true. Each save also records an orientation_setting analytics event.
	 */
	private void saveMode(int mode,boolean isPortrait){
		SPUtils.putInt("OrientationSetting_mode", mode);
		SPUtils.putBoolean("OrientationSetting_isPortrait", isPortrait);
		MobclickAgent.onEvent(this, "orientation_setting");
	}
}
