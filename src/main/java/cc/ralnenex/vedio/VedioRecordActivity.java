/*
 * Full-screen screen for recording video in segments with a SegmentRecorder, playing back the
 * joined result and saving it. One CameraController, created lazily by getCameraController, is
 * shared by the recorder, the MySurfaceView in the layout and the switch and release code.
 * mergeSegments joins the audio and video tracks of the segments into one MP4 at getOutputPath,
 * named by videoFileName, which is chosen once in onCreate; showPlaybackPreview plays that file
 * and onRecordFinish saves it on a background thread. The back key and the back button both stop
 * playback, release the recorder and camera, and finish.
 */
package cc.ralnenex.vedio;

import android.app.ProgressDialog;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.BitmapUtils;
import cc.ralnenex.utils.OrientationHelper;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class VedioRecordActivity extends BaseActivity {

	SurfaceView cameraView = null;
	SegmentRecorder recorder = null;
	ProgressView progressView = null;
	private VideoView videoView = null;
	boolean playingPreview = false;
	private Runnable progressTask = null;
	Handler uiHandler = null;
	boolean recording = false;
	CameraController cameraController;
	
	private String videoFileName;
	
	ImageView backButton;
    ImageView flashButton;
    ImageView switchCameraButton;
    ImageView switchMode11Button;
    ImageView switchMode1Button;
    ImageView hereImage;
    ImageView hintImage;

	private int mode = 0;
	
	private OrientationHelper orientationHelper;

	Handler messageHandler = new MessageHandler(this);
	
	ProgressDialog progressDialog;
	
	File outputFile;
	File cacheFile;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_vedio);
		// One name per activity instance, so every merge overwrites the same output file and the
		// saved video uses that name.
		videoFileName = BitmapUtils.generateName() + ".mp4";
		backButton = (ImageView) findViewById(R.id.header_bar_back);
		backButton.setOnClickListener(new BackClickListener(this));
		
		switchCameraButton = (ImageView) findViewById(R.id.btn_switch_camera);
		switchMode11Button = (ImageView) findViewById(R.id.btn_switch_mode11);
        switchMode1Button = (ImageView) findViewById(R.id.btn_switch_mode1);
        
        hereImage = (ImageView) findViewById(R.id.iv_here);
        // Measuring with unspecified specs gives the image's natural width before any layout pass.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        hereImage.measure(width, height);
        int display = getWindowManager().getDefaultDisplay().getWidth();
        int w = hereImage.getMeasuredWidth();
        // Places the image's centre at a quarter of the screen width; for example a 1080-pixel
        // screen and a 100-pixel image give 270 - 50 = 220.
        int padding = (int) (float) (display / 4 - w / 2);
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lps.setMargins(padding, 0, 0, 0);
        hereImage.setLayoutParams(lps);
        hereImage.setVisibility(View.GONE);
        
        hintImage = (ImageView) findViewById(R.id.iv_hint);
        flashButton = (ImageView) findViewById(R.id.btn_flash_mode);
        flashButton.setOnClickListener(new FlashClickListener(this));
    	initSwitchCameraButton();
		
    	DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		LinearLayout rlHint = (LinearLayout)findViewById(R.id.rl_hint);
		android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) rlHint.getLayoutParams();
		// Screen height left after a square the width of the screen and 170 dp of controls; for
		// example 1920 - 1080 - 510 = 330 pixels at density 3.
		params.height = dm.heightPixels - dm.widthPixels - dpToPx(170);
		rlHint.setLayoutParams(params);
    	
		cameraView = (SurfaceView) findViewById(R.id.cameraView);
		videoView = (VideoView) findViewById(R.id.mediaShow);
		progressView = (ProgressView)findViewById(R.id.progress);

		// Returns the instance the inflated camera surface already created, so both hold the same
		// controller.
		cameraController = getCameraController();
		
		recorder = new SegmentRecorder(getCameraController(), cameraView, this);
		videoView.setOnPreparedListener(new PreparedListener(this));

		ImageButton shuttleBtn = (ImageButton)findViewById(R.id.btn_shutter_camera);
		
		shuttleBtn.setOnTouchListener(new ShutterTouchListener(this));
		

		uiHandler = new UiHandler(this);
		progressTask = new PlaybackProgressTask(this);
		// progressTask runs on uiHandler until onDestroy removes it.
		uiHandler.post(progressTask);
		
		//设置cameraView,videoView大小
		int[] sizes = recorder.getPreviewSize();
		RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) cameraView.getLayoutParams();
		// Scales the full screen width by the first preview size over the second; sizes of 640 and
		// 480 on a 1080-wide screen give 640 / 480 × 1080 = 1440.
		lp.height = (int) ((float)sizes[0] / (float)sizes[1] * dm.widthPixels);
		cameraView.setLayoutParams(lp);
		// The player shares these layout parameters, so playback fills the same area as the live
		// preview.
		videoView.setLayoutParams(lp);
        
		initOrientationHelper();
	}

	private void initOrientationHelper() {
		orientationHelper = new OrientationHelper(this, new OrientationCallback(this));
	}

	private void initSwitchCameraButton() {
		// Choosing between cameras needs API level 9 or later, so older devices hide the button;
		// the listener is still attached.
		if (Build.VERSION.SDK_INT < 9) {
			findViewById(R.id.btn_switch_camera).setVisibility(View.GONE);
		}
		findViewById(R.id.btn_switch_camera).setOnClickListener(new SwitchCameraClickListener(this));
	}

	public void queryStreamVolumes(final boolean modifiable) {
		// Collects the values of AudioManager's public static int fields whose names begin with
		// STREAM_, skipping any that reflection cannot read.
		Field[] fields = AudioManager.class.getFields();
		List<Integer> streamValues = new ArrayList<Integer>();
		for (Field field : fields) {
			if (field.getName().startsWith("STREAM_") && Modifier.isStatic(field.getModifiers())
					&& field.getType() == int.class) {
				try {
					streamValues.add((Integer) field.get(null));
				} catch (IllegalArgumentException e) {
				} catch (IllegalAccessException e) {
				}
			}
		}

	}
	
	public CameraController getCameraController() {
		// Lazy creation lets MySurfaceView, built during setContentView, get the controller before
		// onCreate assigns this field; after a back press clears it, the next call makes a new
		// one.
		if (cameraController == null) {
			cameraController = new CameraController();
		}
		return cameraController;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	final int getBackCameraId() {
		return 0;
	}

	final int getFrontCameraId() {
		return 0;
	}

	private void saveVideo(String file) {
		new SaveVideoThread(this, file).start();
	}

	public void onBackPressed(View v) {
		stopPlayback();
		recorder.release();

		// The same steps onKeyDown takes for the hardware back key: views and flag are reset and
		// the camera released before the activity finishes.
		videoView.setVisibility(View.GONE);
		cameraView.setVisibility(View.VISIBLE);

		playingPreview = false;
		
		if(cameraController!=null){
			cameraController.release();
			cameraController = null;
		}
		
        finish();
        overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out); 
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles only the first back event of a press; returning true consumes the key so the
		// base class does not handle it.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			stopPlayback();
			recorder.release();

			videoView.setVisibility(View.GONE);
			cameraView.setVisibility(View.VISIBLE);

			playingPreview = false;

			if(cameraController!=null){
				cameraController.release();
				cameraController = null;
			}

			finish();
			overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onRecordFinish(View view) {
		if (recording == false) {
			Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.VedioRecordActivity_6), Toast.LENGTH_LONG).show();
			return;
		}
		// Merges on the main thread while the non-cancelable dialog blocks input, then sets
		// outputFile and hands videoFileName to SaveVideoThread.
		if (recorder.getSegments().size() > 0) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("视屏处理中,请稍等...");
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			progressDialog.show();
			mergeSegments();
			String outputPath = getOutputPath();
			outputFile = new File(outputPath);
			saveVideo(videoFileName);
		} else {
			Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.VedioRecordActivity_7), Toast.LENGTH_LONG).show();
		}
	}

	public void onFinishPressed(View view) {
		// Acts as a toggle: while a preview plays or nothing was recorded it returns to the camera
		// view, otherwise it merges and plays the result.
		if (playingPreview || recorder.getSegments().size() == 0) {
			recorder.release();

			videoView.setVisibility(View.GONE);
			cameraView.setVisibility(View.VISIBLE);

			playingPreview = false;
		} else {
			showPlaybackPreview();
			playingPreview = true;
		}
	}

	public void onCameraSwitchPressed(View view) {
		// Ignored during playback, when the camera surface is hidden; after a switch the flash
		// button loses its selected look.
		if (!playingPreview) {
			cameraController.switchCamera(cameraView.getHolder());
			flashButton.setSelected(false);
		}
	}

	public void showPlaybackPreview() {

		// The merge must come first, since the player reads the merged file at getOutputPath.
		mergeSegments();
		recorder.release();

		cameraView.setVisibility(View.GONE);
		videoView.setVisibility(View.VISIBLE);

		videoView.setVideoPath(getOutputPath());
		videoView.start();
	}

	private void mergeSegments() {
		try {
			List<String> segments = recorder.getSegments();
			LinkedList<Track> audioTracks = new LinkedList<Track>();
			LinkedList<Track> videoTracks = new LinkedList<Track>();
			for (String segment : segments) {
				try {
					Movie movie = MovieCreator.build(segment);
					List<Track> tracks = movie.getTracks();
					for (Track track : tracks) {
						// "soun" and "vide" are the MP4 handler types of audio and video tracks;
						// tracks of any other type are dropped.
						if (track.getHandler().equals("soun")) {
							audioTracks.add(track);
						}
						if (track.getHandler().equals("vide")) {
							videoTracks.add(track);
						}
					}
				} catch (Exception e) {
					// A segment that fails to parse is skipped and the others are still joined.
					e.printStackTrace();
				}
			}

			// merge the segments
			Movie mergedMovie = new Movie();
			// Each AppendTrack plays its tracks back to back in list order, so segments join in
			// the order getSegments returns them; a kind with no tracks is left out.
			if (audioTracks.size() > 0) {
				AppendTrack audioAppendTrack = new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()]));
				mergedMovie.addTrack(audioAppendTrack);
			}
			if (videoTracks.size() > 0) {
				AppendTrack videoAppendTrack = new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()]));
				mergedMovie.addTrack(videoAppendTrack);
			}

			Container out = new DefaultMp4Builder().build(mergedMovie);

			// Opened for reading and writing, which creates the file if it does not exist.
			RandomAccessFile file = new RandomAccessFile(String.format(Locale.CHINA, getOutputPath()), "rw");
			FileChannel fc = file.getChannel();
			try {
				// Writes the whole MP4 box tree through the channel; the finally block closes the
				// file even if writing fails.
				out.writeContainer(fc);
			} finally {
				file.close();
				fc.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getOutputPath() {
		// Reads the directory from recorder, so this can only be called after onCreate has built
		// the recorder.
		String path = recorder.getOutputDir() + "/"+videoFileName;
		return path;
	}

	private void stopPlayback() {
		try {
			// Errors from stopping the player are printed and ignored, so the back paths still
			// release the camera and finish.
			videoView.stopPlayback();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		queryStreamVolumes(false);
		super.onDestroy();

		// Releases the recorder and stops the repeating progress task after the base class
		// teardown.
		recorder.release();
		uiHandler.removeCallbacks(progressTask);
	}
	
    @Override
    public void onResume() {
        if (orientationHelper != null) {
            // The orientation helper listens only while the activity is in the foreground, from
            // onResume to onPause.
            orientationHelper.enable();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (orientationHelper != null) {
            orientationHelper.disable();
        }
        super.onPause();
    }
    
    private int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; for example 170 dp at density 2.75 gives 467.5 + 0.5 = 468.
        return (int) (dp * density + 0.5f);
    }
}
