/*
 * Voice-announcement settings screen. A checkbox turns announcements on or off and shows or hides
 * the option panel. Two radio buttons choose between distance-based and time-based announcements,
 * and a volume label opens a seek-bar dialog. Every change is written to AppConfig first;
 * startVoiceService then reads all five values back and sends them to ForegroundService, but only
 * while AppConfig.serviceRunning is true. showSettingDialog edits one of three integer settings,
 * selected by VoiceSettingType, and updates the matching label when confirmed.
 */
package cc.ralnenex.mobile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.service.ForegroundService;
import cc.ralnenex.service.Music;

public class SettingVoice extends BaseActivity {

	/**
	 * Panel of announcement options that tracks the checkbox. INVISIBLE rather than GONE is used
	 * when hiding it, so it keeps its space in the layout.
	 */
	LinearLayout voiceLayout;
	/**
	 * Labels are built as prefix + stored value + suffix. The dialog's positive button rewrites
	 * them when a new distance or time is confirmed.
	 */
	RadioButton distanceRadio, timeRadio;
	TextView volumeText;
	/**
	 * Read only in finish(). As declared it starts false, so the stop request to Music is sent
	 * only once it has been set to true.
	 */
	boolean musicStopped = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_settingvoice);
		// Must follow setContentView, because every findViewById in initViews looks up views in
		// that inflated layout.
		initViews();
	}

	private void initViews() {
		TextView navtitle = (TextView) findViewById(R.id.tv_navtitle);
		navtitle.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_1));

		findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);

		voiceLayout = (LinearLayout) findViewById(R.id.ll_voicesetting);
		final CheckBox cb = (CheckBox) findViewById(R.id.cb_yuyingbobao);
		cb.setChecked(AppConfig.isEnabled("yuyingbobao"));
		// Panel visibility is derived from the stored flag, so the screen opens in a consistent
		// state before any user action.
		voiceLayout.setVisibility(cb.isChecked() ? View.VISIBLE : View.INVISIBLE);
		cb.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The flag is stored before startVoiceService runs, because that method reads
				// every value back from AppConfig rather than taking parameters.
				AppConfig.setBoolean("yuyingbobao", isChecked);
				if (isChecked)
					voiceLayout.setVisibility(View.VISIBLE);
				else
					voiceLayout.setVisibility(View.INVISIBLE);
				startVoiceService();
			}

		});

		distanceRadio = (RadioButton) findViewById(R.id.rb_distance);
		timeRadio = (RadioButton) findViewById(R.id.rb_time);

		boolean isDistance = AppConfig.getBoolean("choosedistancevoice");
		// Defaults are used when nothing is stored. For example, with no saved distance the label
		// reads SettingVoice_2 + "5" + SettingVoice_3.
		int sv_distance = AppConfig.getInt("yuying_distance", 5);
		int sv_time = AppConfig.getInt("yuying_time", 0);
		// Both branches set both labels. They differ only in which radio button starts checked.
		if (isDistance) {
			distanceRadio.setChecked(true);
			distanceRadio.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_2) + sv_distance + RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_3));
			timeRadio.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_4) + sv_time + RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_5));
		} else {
			timeRadio.setChecked(true);
			timeRadio.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_4) + sv_time + RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_5));
			distanceRadio.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_2) + sv_distance + RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_3));

		}

		// A click listener stores the choice and resends settings on every click, including a
		// click on the button that is already checked.
		distanceRadio.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				AppConfig.setBoolean("choosedistancevoice", true);
				startVoiceService();
			}
		});

		timeRadio.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				AppConfig.setBoolean("choosedistancevoice", false);
				startVoiceService();
			}
		});

		volumeText = (TextView) findViewById(R.id.tv_voiceVolume);
		// With no stored volume this shows SettingVoice_6 + "80%".
		volumeText.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_6) + AppConfig.getInt("yuying_volum", 80) + "%");

		volumeText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				showSettingDialog(VoiceSettingType.voicevolum);
			}
		});
	}

	/**
	 * Sends a fresh start intent holding all five settings, using the same defaults as the labels.
	 * Calling startService for a service that is already running delivers the new intent to it.
	 */
	final void startVoiceService() {
		// While AppConfig.serviceRunning is false the settings are only stored.
		if (!AppConfig.serviceRunning)
			return;
		Intent i = new Intent(this, ForegroundService.class);
		i.putExtra("voicesetting", AppConfig.isEnabled("yuyingbobao"));
		i.putExtra("voice_distance", AppConfig.getInt("yuying_distance", 5));
		i.putExtra("voice_time", AppConfig.getInt("yuying_time", 0));
		i.putExtra("voice_volum", AppConfig.getInt("yuying_volum", 80));
		i.putExtra("choosedistancevoice", AppConfig.getBoolean("choosedistancevoice"));
		startService(i);
	}

	/**
	 * The type picks three things: the initial title text, the seek-bar range and the dialog
	 * title. The same type decides which key the positive button writes.
	 */
	final void showSettingDialog(final VoiceSettingType type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = getLayoutInflater().inflate(R.layout.dialogitem_voicesetting, null);
		final TextView titleView = (TextView) view.findViewById(R.id.tv_title);

		if (VoiceSettingType.voicedistance.equals(type))
			titleView.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_7) + AppConfig.getInt("yuying_distance", 5) + RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_3));
		else if (VoiceSettingType.voicetime.equals(type)) 
			titleView.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_7) + AppConfig.getInt("yuying_time", 30) + RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_5));
		else
			titleView.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_6) + AppConfig.getInt("yuying_volum", 80) + "%");

		final SeekBar seekpar = (SeekBar) view.findViewById(R.id.seekpar);

		if (VoiceSettingType.voicedistance.equals(type)) {
			// The seek bar starts at 0, so the ranges are distance 0–10, time 0–60 and volume
			// 0–100. A saved value of 0 is therefore possible.
			seekpar.setMax(10);
			seekpar.setProgress(AppConfig.getInt("yuying_distance", 5));
		} else if (VoiceSettingType.voicetime.equals(type)) {
			seekpar.setMax(60);
			seekpar.setProgress(AppConfig.getInt("yuying_time", 30));
		} else {
			seekpar.setMax(100);
			seekpar.setProgress(AppConfig.getInt("yuying_volum", 80));
		}

		// Only the live title text follows the slider. Nothing is stored until the positive button
		// is pressed.
		seekpar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (VoiceSettingType.voicedistance.equals(type))
					titleView.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_7) + progress + RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_3));
				else if (VoiceSettingType.voicetime.equals(type))
					titleView.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_7) + progress + RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_5));
				else
					titleView.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_6) + progress + "%");
			}
		});

		if (VoiceSettingType.voicedistance.equals(type))
			builder.setTitle(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_12));
		else if (VoiceSettingType.voicetime.equals(type))
			builder.setTitle(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_13));
		else
			builder.setTitle(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_14));

		builder.setView(view);

		builder.setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_15), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Example: volume slid to 65 stores 65 under yuying_volum, the label becomes
				// SettingVoice_6 + "65%", and the service is updated if it is running.
				int progress = seekpar.getProgress();
				if (VoiceSettingType.voicedistance.equals(type)) {
					AppConfig.setInt("yuying_distance", progress);
					distanceRadio.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_2) + progress + RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_3));
				} else if (VoiceSettingType.voicetime.equals(type)) {
					AppConfig.setInt("yuying_time", progress);
					timeRadio.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_4) + progress + RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_5));
				} else {
					AppConfig.setInt("yuying_volum", progress);
					volumeText.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_6) + progress + "%");
				}
				startVoiceService();
			}
		});

		// The null listener just dismisses the dialog, so any slider movement is discarded without
		// being stored.
		builder.setNegativeButton(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingVoice_16), null);
		builder.create().show();
	}

	@Override
	public void finish() {
		// The stop request goes out only when the foreground service is not running and
		// musicStopped is set. It is sent before super.finish().
		if (!AppConfig.serviceRunning && musicStopped) {
			Intent intent = new Intent(SettingVoice.this, Music.class);
			intent.putExtra("stopmusic", true);
			startService(intent);
		}
		super.finish();
	}
}
