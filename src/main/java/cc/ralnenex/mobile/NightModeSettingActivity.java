/*
 * Lets the user pick one of three night mode choices (auto, open, close), stored in SPUtils under
 * "NightModeSetting_mode" and "NightModeSetting_hasOpendNightMode". initModeViews reads the stored
 * mode, shows one check icon through updateMode and gives each row its own click listener.
 * saveMode writes both keys and logs an analytics event. finish logs one more event when the
 * stored mode is auto.
 */
package cc.ralnenex.mobile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import cc.ralnenex.cache.SPUtils;

/**
 * 夜间模式开关设置
 */
public class NightModeSettingActivity extends  BaseActivity {

	private String title = "夜间模式";
	private ImageView autoIcon;
	private ImageView openIcon;
	private ImageView closeIcon;


	/**
	 * Values as stored in preferences; being final ints with constant values, they also serve as
	 * switch case labels.
	 */
	private final int autoMode = 0;
	private final int openMode = 1;
	private final int closeMode = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_nightmodesetting);
		
		this.initTitle();
		this.initModeViews();
	}
	
	
	private void initTitle() {
    	TextView titleView = (TextView) this.findViewById(R.id.tv_navtitle);
    	titleView.setText(title);
		
    	 findViewById(R.id.nav_leftbtn).setOnClickListener(
             new BackClickListener2(this));
	}
	
	
	@Override public void finish() {
	    // The default is -1, so a missing value is not counted as auto.
	    int mode = SPUtils.getInt("NightModeSetting_mode", -1);
	    if(mode==0){//自动
	    	MobclickAgent.onEvent(this, "nightmode_automode"); 
	    }
		super.finish();
	}
	
	private void initModeViews() {
		autoIcon = (ImageView) this.findViewById(R.id.iv_auto);
		openIcon = (ImageView) this.findViewById(R.id.iv_open);
		closeIcon = (ImageView) this.findViewById(R.id.iv_close);
		
		// With nothing stored, auto is shown.
		int mode = SPUtils.getInt("NightModeSetting_mode", autoMode);
		switch (mode) {
		case autoMode:
			this.updateMode(autoMode,false);
			break;
		case openMode:
			// A stored open mode shows as open only when the opened flag is also set; otherwise
			// close is shown, and nothing is saved.
			boolean hasOpend  = SPUtils.getBoolean("NightModeSetting_hasOpendNightMode");
			if(hasOpend){
				this.updateMode(openMode,false);
			}else{
				this.updateMode(closeMode,false);
			}
			break;
		// Any other stored value, closeMode included, shows the close icon and is written back,
		// since needSave is true here.
		default:
			this.updateMode(closeMode,true);
			break;
		}
		
		findViewById(R.id.rl_auto).setOnClickListener(new AutoModeClickListener(this));
		findViewById(R.id.rl_open).setOnClickListener(new OpenModeClickListener(this));
		findViewById(R.id.rl_close).setOnClickListener(new CloseModeClickListener(this));
		
	}
	
	 /**
	  * Shows exactly one of the three icons; needSave is false when restoring from storage, so a
	  * plain read neither rewrites preferences nor logs an event.
	  */
	 final void updateMode(int mode,boolean needSave) {
		switch (mode) {
		case autoMode:
			this.autoIcon.setVisibility(View.VISIBLE);
			this.openIcon.setVisibility(View.GONE);
			this.closeIcon.setVisibility(View.GONE);
			if(needSave){
				this.saveMode(autoMode, false);
			}
			break;
		case openMode:
			this.autoIcon.setVisibility(View.GONE);
			this.openIcon.setVisibility(View.VISIBLE);
			this.closeIcon.setVisibility(View.GONE);
			if(needSave){
				this.saveMode(openMode, true);
			}
			break;
		case closeMode:
			this.autoIcon.setVisibility(View.GONE);
			this.openIcon.setVisibility(View.GONE);
			this.closeIcon.setVisibility(View.VISIBLE);
			if(needSave){
				this.saveMode(openMode, false);
			}
			break;
		default:
			this.autoIcon.setVisibility(View.GONE);
			this.openIcon.setVisibility(View.GONE);
			this.closeIcon.setVisibility(View.VISIBLE);
			if(needSave){
				this.saveMode(openMode, false);
			}
			break;
		}
	}

	/**
	 * Writes the mode and the opened flag together, then logs "nightmode_setting"; only the open
	 * branch passes true for the flag.
	 */
	private void saveMode(int mode, boolean hasOpend){
		SPUtils.putInt("NightModeSetting_mode", mode);
		SPUtils.putBoolean("NightModeSetting_hasOpendNightMode",  hasOpend);
		MobclickAgent.onEvent(this, "nightmode_setting"); 
	}

}
