/*
 * Plays a video whose path and local flag come from intent extras: onCreate binds a
 * VideoPlayerView to R.id.surface and starts Mp4LoadRunnable on a new thread, and onDestroy
 * releases the player.
 */
package cc.ralnenex.mobile;

import android.os.Bundle;

import cc.ralnenex.view.VideoPlayerView;

public class Mp4PlayerActivity extends BaseActivity {
	VideoPlayerView player;
	String path;
	boolean local  = false;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mp4player);
		this.path = getIntent().getStringExtra("path");
		this.local = getIntent().getBooleanExtra("local", false);
		player = new VideoPlayerView(R.id.surface, this);
		new Thread(new Mp4LoadRunnable(this)).start();
	}

	
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}



	@Override
	protected void onDestroy() {
		player.release();
		super.onDestroy();
	}
}
