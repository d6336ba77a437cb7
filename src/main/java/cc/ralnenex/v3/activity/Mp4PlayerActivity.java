/*
 * Plays a video whose path comes from the "path" extra in a VideoView with a MediaController. A
 * back button closes the screen. Playback starts as soon as the activity is created, and a short
 * toast reports completion.
 */
package cc.ralnenex.v3.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseActivity;

public class Mp4PlayerActivity extends BaseActivity {
	private VideoView videoView;
	private ImageView nav_leftbtn;
	TextView tv_navtitle;
	private String path;
	private boolean local = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mp4player);
		path = getIntent().getStringExtra("path");
		// Reads false when the extra is absent.
		local = getIntent().getBooleanExtra("local", false);

		videoView = (VideoView) findViewById(R.id.videoView);
		nav_leftbtn = (ImageView) findViewById(R.id.nav_leftbtn);
		tv_navtitle = (TextView) findViewById(R.id.tv_navtitle);
		// The title text is hidden, leaving only the back button in the nav bar.
		tv_navtitle.setVisibility(View.GONE);
		nav_leftbtn.setOnClickListener(v -> Mp4PlayerActivity.this.finish());
		MediaController mediaController = new MediaController(this);

		videoView.setMediaController(mediaController);//设置mediacontroler上各按钮的监听和功能

		// 设置播放完的监听
		videoView.setOnCompletionListener(new MyPlayerOnCompletionListener());
		// 指定具体路径
		videoView.setVideoPath(path);
		// 开始播放
		videoView.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	/**
	 * Shows a short toast each time playback reaches the end; it neither closes the screen nor
	 * restarts the video.
	 */
	class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
		@Override
		public void onCompletion(MediaPlayer mp) {
			Toast.makeText(Mp4PlayerActivity.this, "播放完成了",  Toast.LENGTH_SHORT).show();
		}
	}

}
