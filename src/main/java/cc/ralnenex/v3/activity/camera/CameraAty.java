/*
 * Runs a full-screen camera screen that takes photos, records video while a button is held, and
 * picks images from the album, then passes the result to the next screen. A photo is added to the
 * shared PhotoRepository selection and opened in WaterMarkActivityNew. onActivityResult then
 * decides whether to keep the selection, trim it or clear it. While the record button is held,
 * CameraContainer records, and a handler advances a ring by one tick every 80 ms until it reaches
 * 100. ProgressRunnable polls the static CameraContainer.mCameraView every 10 ms and feeds the
 * same handler. The finish step merges the recorded segments with mp4parser into one file named in
 * onCreate.
 */
package cc.ralnenex.v3.activity.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.tool.photo.util.BitmapUtil;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.OrientationManager;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.LivePublishActivity;
import cc.ralnenex.v3.activity.live.LivepostActivity;
import cc.ralnenex.v3.activity.photo.WaterMarkActivityNew;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.event.LiveEventBus;
import cc.ralnenex.v3.model.IrPhoto;
import cc.ralnenex.v3.repository.photo.PhotoRepository;
import cc.ralnenex.v3.view.MyToast;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.renvoria.FileOperateUtil;
import com.renvoria.album.view.FilterImageView;
import com.renvoria.camera.view.CameraContainer;
import com.renvoria.camera.view.CameraView;
import com.nineoldandroids.view.ViewHelper;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * One onClick handles every view registered in initView and tells them apart by view id. The
 * record button and the camera-switch button have listeners of their own.
 */
public class CameraAty extends Activity implements View.OnClickListener {
    public static final String TAG = CameraAty.class.getSimpleName();
    /**
     * Value of Message.what for one ring tick. Each tick schedules the next one 80 ms later, and
     * removing this what value stops the ring.
     */
    public static final int PROGRESS_CIRCLE_STARTING = 272;
    public static final int PROGRESS_CIRCLE_STARTINH = 273;
    private CameraContainer mContainer;
    private OrientationManager orientationManager;

    private FilterImageView mThumbView;
    private String mSaveRoot;

    private View mHeaderBar;
    private View mBottomBar;
    private View mBottomBar1;
    private View mBottomBar2;
    private boolean mIsRecordMode = false;
    private ImageView mSwitchModeButton;
    private ImageView mFlashView;
    private ImageView mSwitchCameraView;
    private ImageView mSettingView;
    private ImageView mVideoIconView;

    private ImageButton mCameraShutterButton;
    private ImageButton mRecordShutterButton;
    private ImageView header_bar_back;

    private LinearLayout layout1, layout2, layout3;
    private FrameLayout fl_left;
    private ImageView btn_skip;
    private ImageView iv_hint;
    private ImageView btn_switch_mode1;
    private ImageButton btn_record;
    private ImageView iv_here;
    private ImageView spot_photograph, spot_videotape;
    private boolean isphoto = true;
    /**
     * Working copy of the ring progress, read back from canvesview on every tick, so it runs from
     * 0 to 100.
     */
    private int pos;
    private Handler handler = null;
    private Runnable progressRunnable = null;
    /**
     * Set once a progress sample from ProgressRunnable exceeds 2500; onRecordFinish refuses to
     * merge until then. Nothing shown sets it back to false.
     */
    private boolean minCamera = false;
    private int clickk;
    private ProgressView progressView = null;
    private ProgressDialog progressDialog;
    private boolean isDialoging = false;
    /**
     * Written by combineFiles on the merge thread and read on the main thread inside the
     * runOnUiThread block that follows the merge.
     */
    private boolean combineFailed = false;
    /**
     * When set, the mode button and left frame are hidden, the existing selection is kept, and a
     * cancelled watermark edit removes only the last selected photo.
     */
    private boolean isFromLivepost = false;
    private int tab;
    private int isPhotos;
    private boolean isRecording = false;
    private boolean isFirstRecording = true;
    /**
     * isphot is false while the record button is held; during that time the finish button and the
     * switch to photo mode only show a toast.
     */
    private boolean isGo = false, isphot = true;
    /**
     * Fixed once per activity instance, so every merge in this instance writes to the same file
     * name under the camera view's video folder.
     */
    private String vedioname;
    private String vedio_path;
    private File videoFile;
    private Canvesview canvesview;
    /**
     * The container height is the screen width times this ratio. For example, a screen 1080 px
     * wide gives a preview 1440 px high.
     */
    private final double widthHeightRatio = 4.0f / 3.0f;
    private ProgressDialog photoProgressDialog;
    /**
     * Cleared when the ring reaches 100 and recording stops by itself. The later ACTION_UP is then
     * ignored, so stopRecord is not called a second time for that press.
     */
    private boolean noeightseconds = true;
    /**
     * Set when the tab extra is 101. The merged video path then goes out on IrBus instead of
     * opening LivePublishActivity.
     */
    private boolean isIntentin = false;
    /**
     * Toggles between 0 and 1 on each camera switch. The flash button is hidden while it is 1.
     */
    private int FRONTCAMERA = 0;


    /**
     * Request codes that onActivityResult handles: the album picker, the watermark editor and
     * req_vediorecord.
     */
    private final int req_dcimPicture = 9;
    private final int req_newWaterMark = 99;
    private final int req_vediorecord = 999;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("popo", "camera_create1");
        // Must run before setContentView; the framework rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.camera);
        //5.0以上修改状态栏
        if (Build.VERSION.SDK_INT >= 21) {
            Log.e("popo", "设置状态栏颜色");
            Window window = getWindow();
            window.setStatusBarColor(0xfff0f0f0);
        }
        overridePendingTransition(R.anim.activity_in_up, R.anim.activity_out_up_noanim);
        // Built once here and reused by getFinalVideoFileName both when combineFiles writes the
        // merged file and when the path is read afterwards.
        vedioname = BitmapDeal.fileNowDateName() + ".mp4";
        // initView must run first because initData changes the visibility of views that initView
        // looks up.
        initView();
        initData();
        isFromLivepost = getIntent().getBooleanExtra("isFromLivepost", false);
        if (isFromLivepost) {
            mSwitchModeButton.setVisibility(View.INVISIBLE);
            fl_left.setVisibility(View.INVISIBLE);
        } else {
            // A normal entry starts with an empty shared selection. An entry from the live post
            // screen keeps the photos already chosen.
            PhotoRepository.getInstance().getIrSelPhotos().clear();
        }

        mSaveRoot = "qiji";
        // The same root is later passed to FileOperateUtil to find the folder that is sent to the
        // media scanner after each photo.
        mContainer.setRootPath(mSaveRoot);
        initThumbnail();
        initOrientation();
        initSwitch();
    }


    /**
     * Both extras default to -1, which leaves the layout from initView unchanged. Tab 101 hides
     * the skip button and routes the video result through IrBus. Tab 400 opens directly in video
     * mode. isPhotos 200 hides the video and album entries.
     */
    private void initData() {
        tab = getIntent().getIntExtra("CAMERA_FROM_TAB", -1);
        isPhotos = getIntent().getIntExtra("CAMERA_FROM_ISPHOTOS", -1);
        if (tab == 101) {
            btn_skip.setVisibility(View.GONE);
            isIntentin = true;
        }
        // Applies the same visibility as the li_videotape click and also hides the album and photo
        // entries, so this entry cannot leave video mode.
        if (tab == 400) {

            layout2.setVisibility(View.GONE);
            layout1.setVisibility(View.GONE);
            mCameraShutterButton.setVisibility(View.GONE);
            btn_record.setVisibility(View.VISIBLE);
            btn_switch_mode1.setVisibility(View.VISIBLE);
            btn_skip.setVisibility(View.GONE);
            spot_photograph.setVisibility(View.GONE);
            spot_videotape.setVisibility(View.VISIBLE);
            mFlashView.setVisibility(View.GONE);
            canvesview.setVisibility(View.VISIBLE);
        }
        if (isPhotos == 200) {
            layout3.setVisibility(View.GONE);
            layout1.setVisibility(View.GONE);
        }


    }

    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        canvesview = findViewById(R.id.MyCircleProgress);
        spot_photograph = findViewById(R.id.spot_photograph);
        spot_videotape = findViewById(R.id.spot_videotape);
        mHeaderBar = findViewById(R.id.camera_header_bar);
        mContainer = findViewById(R.id.container);
        mContainer.getLayoutParams().height = (int) (DensityUtil.getScreenW(this) * widthHeightRatio);
        mThumbView = findViewById(R.id.btn_thumbnail);
        mVideoIconView = findViewById(R.id.videoicon);
        mCameraShutterButton = findViewById(R.id.btn_shutter_camera);
        mRecordShutterButton = findViewById(R.id.btn_shutter_record);
        mSwitchCameraView = findViewById(R.id.btn_switch_camera);

        header_bar_back = findViewById(R.id.header_bar_back);
        mFlashView = findViewById(R.id.btn_flash_mode);
        mSwitchModeButton = findViewById(R.id.btn_switch_mode3);
        mSettingView = findViewById(R.id.btn_other_setting);
        layout1 = findViewById(R.id.li_album);
        layout2 = findViewById(R.id.li_photograph);
        layout3 = findViewById(R.id.li_videotape);

        fl_left = findViewById(R.id.fl_left);
        btn_skip = findViewById(R.id.btn_skip);
        mBottomBar = findViewById(R.id.camera_bottom_bar);
        mBottomBar1 = findViewById(R.id.camera_bottom_bar1);
        mBottomBar2 = findViewById(R.id.camera_bottom_bar2);
        iv_hint = findViewById(R.id.iv_hint);
        btn_switch_mode1 = findViewById(R.id.btn_switch_mode1);
        iv_here = findViewById(R.id.iv_here);
        // iv_here is measured with UNSPECIFIED specs to get its natural size before layout. Its
        // left margin then centres it on the quarter-width line. For example, on a 1080 px screen
        // a view 60 px wide sits at 270 − 30 = 240 px.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        iv_here.measure(w, h);
        int height = iv_here.getMeasuredWidth();
        int width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        int left = width - height / 2;
        float x = left;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) x, 0, 0, 0);

        iv_here.setLayoutParams(layoutParams);
        iv_here.setVisibility(View.GONE);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        LinearLayout linearLayout = findViewById(R.id.rl_hint);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        // The hint area takes the screen height left over below the square of the screen width,
        // minus 170 dp. At 2340×1080 px and density 3 that is 2340 − 1080 − 510 = 750 px.
        layoutParams1.height = (dm.heightPixels - dm.widthPixels) - dip2px(170);
        linearLayout.setLayoutParams(layoutParams1);
        progressView = findViewById(R.id.progress);
        btn_record = findViewById(R.id.btn_shutter_camera1);
        int yaoping = R.color.white;
        int snow = R.color.u2_route_red;
        clickk = 0;
        // The ring starts empty. The colours are passed as resource ids, not colour values.
        canvesview.setProgress(0);
        canvesview.setBackColor(yaoping);
        canvesview.setProgColor(snow);


        btn_record.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    // The permission is checked on every touch event. Without RECORD_AUDIO each
                    // event only shows a toast.
                    if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getApplicationContext(), getString(R.string.cameraaty_record_nomanifest), Toast.LENGTH_SHORT).show();
                    } else {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            try {
                                btn_record.setBackgroundResource(R.drawable.btn_shutter_record);
                                // Starts one recording segment and sends the first tick; every
                                // later tick comes from the handler re-posting itself.
                                mContainer.startRecord(true);
                                Message message = Message.obtain();
                                message.what = PROGRESS_CIRCLE_STARTING;
                                handler.sendMessage(message);
                                isphot = false;
                                noeightseconds = true;
                            } finally {
                                muteAll(true);
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP && noeightseconds == true) {
                            try {
                                // Removing the pending tick freezes the ring without resetting it,
                                // so the next press continues from the same value. Segments pile
                                // up in the camera view's temp list until they are merged.
                                handler.removeMessages(PROGRESS_CIRCLE_STARTING);
                                btn_record.setBackgroundResource(R.drawable.btn_videotape);
                                mContainer.stopRecord();
                                isphot = true;
                            } finally {
                                muteAll(false);
                            }
                        }
                    }
                // Every event is consumed. Returning true for ACTION_DOWN is what makes the
                // matching ACTION_UP arrive at this listener. Below API 23 recording starts
                // without the runtime check.
                return true;
            }
        });


        // Created on the main thread, so all ticks and progress samples run on it. Tick messages
        // carry what = 272; ProgressRunnable samples carry what = 0 and the progress in arg1.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case PROGRESS_CIRCLE_STARTING:
                        pos =canvesview.getProgress();
                            // Since the value is read back from the view each time, 100 ticks at
                            // 80 ms apart give roughly 8 s of holding in total across all presses.
                            canvesview.setProgress(++pos);
                        // At 100 the ring is reset to 0, recording stops, and the ACTION_UP for
                        // this press is marked to be ignored before the merge starts.
                        if (pos >= 100) {
                            handler.removeMessages(PROGRESS_CIRCLE_STARTING);
                            pos =0;
                            canvesview.setProgress(pos);
                            mContainer.stopRecord();
                            isphot = false;
                            noeightseconds = false;
                            onRecordFinish();
                        } else {
                            handler.sendEmptyMessageDelayed(PROGRESS_CIRCLE_STARTING, 80);
                        }
                    default:
                        break;
                }
                if (msg.arg1 > 0) {
                    int progress = msg.arg1;
                }

                // Tick messages leave arg1 at 0, so only ProgressRunnable samples can cross this
                // threshold. Crossing it once makes the finish button fully opaque.
                if (msg.arg1 > 2500 && !minCamera) {
                    minCamera = true;
                    btn_switch_mode1.setAlpha(1);
                }
                int progress = msg.arg1;
                super.handleMessage(msg);
            }
        };
        // Posted right away. ProgressRunnable re-posts itself every 10 ms until onDestroy removes
        // it, or until the static camera view is null.
        progressRunnable = new ProgressRunnable();
        handler.post(progressRunnable);
        mThumbView.setOnClickListener(this);
        mCameraShutterButton.setOnClickListener(this);
        mRecordShutterButton.setOnClickListener(this);
        mFlashView.setOnClickListener(this);
        mSwitchModeButton.setOnClickListener(this);
        mSettingView.setOnClickListener(this);
        header_bar_back.setOnClickListener(this);
        btn_switch_mode1.setOnClickListener(this);
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        btn_skip.setOnClickListener(this);

    }


    /**
     * Samples the camera view's progress for the current time in milliseconds and sends it to the
     * handler as arg1. When the container or the static camera view is null, it returns without
     * re-posting, which ends the loop.
     */
    private class ProgressRunnable implements Runnable {
        @Override
        public void run() {
            if (mContainer == null || CameraContainer.mCameraView == null) {
                return;
            }
            int mProgress = CameraContainer.mCameraView.checkIfMax(new Date().getTime());

            Message message = new Message();
            message.arg1 = mProgress;
            handler.sendMessage(message);
            handler.postDelayed(this, 10);
        }
    }

    /**
     * Below the minCamera threshold this only shows a toast. Otherwise the recorded segments are
     * merged on a thread of its own; once the merge succeeds, the activity closes, and the
     * path goes out either as a LiveEventBus 516 event (entered with tab 101) or as an extra to
     * LivePublishActivity.
     */
    public void onRecordFinish() {
        // The animation plays on every call, including the calls that only show a toast.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.search_btn);
        btn_switch_mode1.startAnimation(animation);
        if (!minCamera) {
            ToastUtil.show(R.string.VedioRecordActivity_6);
        } else {
            // With no recorded segments there is nothing to merge, so only a toast is shown.
            if (CameraContainer.mCameraView.getVideoTempFiles().size() > 0) {
                progressDialog = ProgressDialog.show(CameraAty.this, null, ResUtils.getString(R.string.Video_processing_please_wait_a_moment), true, false);
                progressDialog.setCancelable(false);
                // combineFiles runs on a thread of its own, prints its exceptions and sets
                // combineFailed; the rest runs back on the main thread, and the path is passed on
                // only when the merged file was written.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        combineFiles();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                if (combineFailed) {
                                    ToastUtil.show(getString(R.string.cameraaty_videoerror));
                                    return;
                                }
                                // The path is read before finish() because finish() calls
                                // onDestroy, which clears the static camera view that
                                // getFinalVideoFileName reads.
                                vedio_path = getFinalVideoFileName();
                                File f = new File(vedio_path);
                                vedio_path = f.getAbsolutePath();
                                finish();
                                if (isIntentin) {
                                    // The bus event carries the code 516 and the absolute path of
                                    // the merged file.
                                    LiveEventBus bus = new LiveEventBus(516, vedio_path);
                                    IrBus.getInstance().post(bus);
                                } else {
                                    Intent intent = new Intent(CameraAty.this, LivePublishActivity.class);
                                    intent.putExtra("vedio_path", vedio_path);
                                    intent.putExtra("hasvedio", true);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }).start();

            } else {
                ToastUtil.show(R.string.VedioRecordActivity_7);
            }
        }

    }

    /**
     * 获取录制的视频文件
     */
    public String getFinalVideoFileName() {
        // Needs CameraContainer.mCameraView to be non-null. After onDestroy has cleared it, this
        // call cannot be made.
        String path = CameraContainer.mCameraView.getVideoParentpath() + "/" + vedioname;
        return path;
    }

    /**
     * 合并多个MP4文件
     */
    private void combineFiles() {
        // Reset on every run, so a failure from an earlier merge does not carry over.
        combineFailed = false;
        try {
            List<Track> videoTracks = new LinkedList<>();
            List<Track> audioTracks = new LinkedList<>();
            // Segments are read in list order. Within each handler type, AppendTrack joins their
            // tracks end to end. A segment that fails to parse sets the flag, but the remaining
            // segments are still merged and the file is still written.
            for (String path : CameraContainer.mCameraView.getVideoTempFiles()) {
                try {
                    Movie m = MovieCreator.build(path);
                    List<Track> movieTracks = m.getTracks();
                    for (Track t : movieTracks) {
                        // "soun" and "vide" are the MP4 handler types of audio and video tracks.
                        // Tracks of any other type are dropped.
                        if (t.getHandler().equals("soun")) {
                            audioTracks.add(t);
                        }
                        if (t.getHandler().equals("vide")) {
                            videoTracks.add(t);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    combineFailed = true;
                }
            }
            Movie finalMovie = new Movie();
            // A list is wrapped only when it is non-empty, so a segment without sound still
            // produces a video-only file.
            if (audioTracks.size() > 0) {
                finalMovie.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
            }
            if (videoTracks.size() > 0) {
                finalMovie.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
            }
            Container outputContainer = new DefaultMp4Builder().build(finalMovie);
            RandomAccessFile ram = new RandomAccessFile(String.format(Locale.CHINA, getFinalVideoFileName()), "rw");
            FileChannel fileChannel = ram.getChannel();
            // The channel belongs to the RandomAccessFile; both are closed in finally even when
            // writing fails, and the IOException is still caught below.
            try {
                outputContainer.writeContainer(fileChannel);
            } finally {
                ram.close();
                fileChannel.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            combineFailed = true;
        }
    }


    /**
     * 收集 AudioManager 中所有音频流类型
     */
    public void muteAll(final boolean mute) {
        // Reads the public static int fields of AudioManager whose names start with STREAM_.
        // f.get(null) works because the fields are static, and fields that cannot be read are
        // skipped.
        final List<Integer> arr = new ArrayList<>();
        for (final Field f : AudioManager.class.getFields()) {
            if (f.getName().startsWith("STREAM_")
                    && Modifier.isStatic(f.getModifiers())
                    && f.getType() == int.class) {
                try {
                    arr.add((Integer) f.get(null));
                } catch (final IllegalArgumentException ignored) {
                } catch (final IllegalAccessException ignored) {
                }
            }
        }
    }


    private void initSwitch() {
        // Below GINGERBREAD the button is hidden, because the multi-camera API starts at that
        // level. The click listener is still attached.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            findViewById(R.id.btn_switch_camera).setVisibility(View.GONE);
        }
        findViewById(R.id.btn_switch_camera).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mContainer == null) {
                            return;
                        }
                        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

                        int numberOfCameras = Camera.getNumberOfCameras();
                        // With a single camera the click changes nothing, so the icon, the flash
                        // visibility and FRONTCAMERA stay in step with the camera actually in use.
                        if (numberOfCameras > 1) {
                            if (FRONTCAMERA == 0) {
                                FRONTCAMERA = 1;
                                mSwitchCameraView.setImageResource(R.drawable.transformation);
                                mFlashView.setVisibility(View.GONE);
                            } else {
                                FRONTCAMERA = 0;
                                mSwitchCameraView.setImageResource(R.drawable.transformation);
                                mFlashView.setVisibility(View.VISIBLE);
                            }
                            mContainer.switchCamera();
                        }
                    }
                }
        );
    }

    private void initOrientation() {
        // Rotates five control icons to oldAngle on each change. Events arrive only between
        // enable() in onResume and disable() in onPause.
        orientationManager = new OrientationManager(this, new OrientationManager.OrientationListener() {
            @Override
            public void onOrientationChange(OrientationManager.ScreenOrientation screenOrientation,
                                            float oldAngle, float newAngle) {
                ViewHelper.setRotation(mSwitchCameraView, oldAngle);
                ViewHelper.setRotation(header_bar_back, oldAngle);
                ViewHelper.setRotation(mSwitchModeButton, oldAngle);
                ViewHelper.setRotation(mThumbView, oldAngle);
                ViewHelper.setRotation(mFlashView, oldAngle);
            }

            @Override
            public void onStart(float angle) {
            }
        });
    }


    /**
     * Shows a micro thumbnail of the newest image in external MediaStore. If the query returns
     * nothing or no thumbnail can be made, the current thumbnail image is kept. It is called in
     * onCreate and again after each photo.
     */
    private void initThumbnail() {
        Cursor cursor = null;
        Bitmap thumbBitmap = null;
        String[] mediaColumns = new String[]{
                MediaStore.Images.ImageColumns._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Images.ImageColumns.MIME_TYPE
        };
        ContentResolver contentResolver = getContentResolver();
        // Only the newest image row is requested: from API 26 through query arguments, before
        // that with "LIMIT 1" appended to the sort order.
        if (Build.VERSION.SDK_INT >= 26) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                    MediaStore.Images.Media.DATE_TAKEN + " DESC");
            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 1);
            cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    mediaColumns, queryArgs, null);
        } else {
            cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    mediaColumns, null, null, MediaStore.Images.Media.DATE_TAKEN
                            + " DESC LIMIT 1");
        }
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
            thumbBitmap = MediaStore.Images.Thumbnails.getThumbnail(contentResolver,
                    id, MediaStore.Images.Thumbnails.MICRO_KIND, null);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (thumbBitmap != null) {
            mThumbView.setImageBitmap(thumbBitmap);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == req_dcimPicture) {
            // A cancelled picker returns no data and leaves the selection unchanged.
            if (data == null) {
                return;
            }
            List<Uri> mSelected = Matisse.obtainResult(data);
            List<IrPhoto> list = new ArrayList<>();

            // Each non-null URI becomes an IrPhoto tagged with a string plus its 1-based position;
            // three picks get the suffixes 1, 2 and 3. Null entries are skipped but still use up
            // their index.
            if (mSelected != null && mSelected.size() > 0) {
                for (int i = 0; i < mSelected.size(); i++) {
                    Uri next = mSelected.get(i);
                    if (next != null) {
                        IrPhoto path = new IrPhoto();
                        path.setTag(ResUtils.getString(R.string.TopicPostActivity_19) + (i + 1));
                        path.setUri(next);
                        list.add(path);
                    }
                }
            }
            PhotoRepository.getInstance().getIrSelPhotos().addAll(list);
            // The size includes photos already in the shared list, so when the screen is entered
            // from the live post screen, one new pick can lead straight to LivepostActivity.
            int size1 = PhotoRepository.getInstance().getIrSelPhotos().size();
            if (size1 == 0) {
                return;
            } else if (size1 == 1) {
                Intent intent = new Intent(CameraAty.this, WaterMarkActivityNew.class);
                // Riding mode is flagged only when a sport is running and the route index is not
                // Integer.MAX_VALUE.
                if (Sport.isOnSport() && Sport.getRouteIndex() != Integer.MAX_VALUE) {
                    intent.putExtra("isOnRiding", true);
                }
                Uri uri = PhotoRepository.getInstance().getIrSelPhotos().get(0).getUri();
                // The editor receives a file path, not a URI. When no path can be resolved, a
                // toast is shown and the editor is not opened.
                String path = BitmapUtil.getRealPathFromURI(CameraAty.this, uri);
                if (path == null) {
                    ToastUtil.show(CameraAty.this.getString(R.string.cameraaty_par_error));
                    return;
                }
                intent.putExtra("url", path);
                intent.putExtra("dcim", true);
                startActivityForResult(intent, req_newWaterMark);
            } else {
                finish();
                startActivity(new Intent(this, LivepostActivity.class));


            }
        }
        if (requestCode == req_newWaterMark) {
            // Coming from the live post screen, success is passed up to the caller, while
            // cancelling drops the last entry, which is the photo this screen added. Otherwise,
            // cancelling clears the whole selection.
            if (isFromLivepost) {
                if (resultCode == RESULT_OK) {
                    CameraAty.this.setResult(RESULT_OK);
                    CameraAty.this.finish();
                } else {
                    PhotoRepository.getInstance().getIrSelPhotos().remove(PhotoRepository.getInstance().getIrSelPhotos().size() - 1);
                }
            } else {
                if (resultCode != RESULT_OK) {
                    PhotoRepository.getInstance().getIrSelPhotos().clear();
                } else {
                    startActivity(new Intent(this, LivepostActivity.class));
                    finish();
                }
            }
        }
        if (requestCode == req_vediorecord) {
            // -1 is the value of Activity.RESULT_OK.
            if (resultCode == -1) {
                finish();
                Intent intent = new Intent(CameraAty.this, LivePublishActivity.class);
                intent.putExtra("vedio_path", vedio_path);
                intent.putExtra("hasvedio", true);
                startActivity(intent);
            }
        }

        if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                ToastUtil.show(getString(R.string.cameraaty_videoyes));
                Intent intent = new Intent(CameraAty.this, LivePublishActivity.class);
                // videoFile is turned into text by string concatenation and sent as the path
                // extra.
                intent.putExtra("vedio_path", videoFile + "");
                intent.putExtra("hasvedio", true);
                startActivity(intent);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                ToastUtil.show(getString(R.string.cameraaty_videono));
            } else {
                ToastUtil.show(getString(R.string.cameraaty_videoerror));
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_flash_mode:
                // Only ON and OFF alternate here; any other flash mode is left as it is.
                if (mContainer.getFlashMode() == CameraView.FlashMode.ON) {
                    mContainer.setFlashMode(CameraView.FlashMode.OFF);
                    mFlashView.setImageResource(R.drawable.flashlamp_off);
                } else if (mContainer.getFlashMode() == CameraView.FlashMode.OFF) {
                    mContainer.setFlashMode(CameraView.FlashMode.ON);
                    mFlashView.setImageResource(R.drawable.flashlamp_open);
                }

                break;
            case R.id.btn_other_setting:
                mContainer.setWaterMark();
                break;
            case R.id.btn_shutter_camera:
                // isGo blocks further shots until onResume clears it, normally on return from the
                // watermark editor, or until a shot fails. It is set before the null check, so a null container also
                // keeps it set until the next resume. btn_skip refuses while it is set.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (isGo) {

                    return;
                }
                isGo = true;
                if (mContainer == null) {
                    return;
                }

                // The dialog is created only when the field is null. The callback dismisses it and
                // sets the field back to null, so each shot gets a new dialog.
                if (photoProgressDialog == null) {
                    photoProgressDialog = new ProgressDialog(CameraAty.this);
                    photoProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//设置风格为圆形进度条
                    photoProgressDialog.setMessage("处理中。。。");
                    photoProgressDialog.setIndeterminate(true);//设置进度条是否为不明确
                    photoProgressDialog.setCancelable(false);//设置进度条是否可以按退回键取消
                    photoProgressDialog.show();
                }
                mContainer.takePicture(new CameraContainer.TakePictureListener() {
                    @Override
                    public void onTakePictureEnd(File imgFile) {
                        if (imgFile == null) {
                            if (photoProgressDialog != null && photoProgressDialog.isShowing()) {
                                photoProgressDialog.dismiss();
                                photoProgressDialog = null;
                            }
                            MyToast.show(CameraAty.this.getString(R.string.cameraaty_takepicture_error));
                            isGo = false;
                            return;
                        }
                        // The scan broadcast points at the whole picture folder; the thumbnail is
                        // then refreshed from MediaStore.
                        String picDir = FileOperateUtil.getFolderPath(CameraAty.this, 1, mSaveRoot);
                        Uri uri = Uri.parse("file://" + picDir);
                        CameraAty.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                        initThumbnail();
                        String mBefore = mContainer.getmPicPath();
                        IrPhoto irPhoto = new IrPhoto();
                        // Prefers a MediaStore URI for the container's picture path and falls back
                        // to a file URI of the returned file.
                        Uri mBeforeUri = BitmapUtil.getUriFromFilePath(CameraAty.this, mBefore);
                        if (mBeforeUri == null) mBeforeUri = Uri.fromFile(imgFile);
                        irPhoto.setUri(mBeforeUri);
                        // The photo joins the shared selection before the editor opens; the
                        // req_newWaterMark result then keeps it, removes it or clears the list.
                        PhotoRepository.getInstance().getIrSelPhotos().add(irPhoto);
                        CameraAty cameraAty = CameraAty.this;
                        Intent intent = new Intent(CameraAty.this, WaterMarkActivityNew.class);
                        if (mBefore != null) {
                            intent.putExtra("url", mBefore);
                        }
                        if (Sport.isOnSport() && Sport.getRouteIndex() != Integer.MAX_VALUE) {
                            intent.putExtra("isOnRiding", true);
                        }
                        if (photoProgressDialog != null && photoProgressDialog.isShowing()) {
                            photoProgressDialog.dismiss();
                            photoProgressDialog = null;
                        }
                        startActivityForResult(intent, req_newWaterMark);

                    }

                    @Override
                    public void onAnimtionEnd(Bitmap b, boolean cutEnable) {

                    }
                });
                break;

            case R.id.btn_switch_mode1:
                // Merging is allowed only while the record button is not held.
                if (isphot) {
                    onRecordFinish();
                } else {
                    ToastUtil.show(getString(R.string.cameraaty_video_ing));
                }
                break;
            case R.id.li_album:
                PhotoRepository.getInstance().openToChoosePhotos(CameraAty.this, req_dcimPicture);
                break;
            case R.id.li_photograph:
                // Switching to photo mode is refused while recording. Switching to video mode
                // below has no such check.
                if (isphot) {
                    mCameraShutterButton.setVisibility(View.VISIBLE);
                    btn_record.setVisibility(View.GONE);
                    btn_switch_mode1.setVisibility(View.GONE);
                    btn_skip.setVisibility(View.VISIBLE);
                    spot_videotape.setVisibility(View.GONE);
                    spot_photograph.setVisibility(View.VISIBLE);
                    canvesview.setVisibility(View.GONE);
                    mFlashView.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.show(getString(R.string.cameraaty_video_ing));
                }
                break;
            case R.id.li_videotape:
                mCameraShutterButton.setVisibility(View.GONE);
                btn_record.setVisibility(View.VISIBLE);
                btn_switch_mode1.setVisibility(View.VISIBLE);
                btn_skip.setVisibility(View.GONE);
                spot_photograph.setVisibility(View.GONE);
                spot_videotape.setVisibility(View.VISIBLE);
                mFlashView.setVisibility(View.GONE);
                canvesview.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_skip:
                // When GuestBiz.ifStartLogin returns true, the skip stops here.
                if (GuestBiz.ifStartLogin(this)) {
                    return;
                }
                if (isGo) {
                    ToastUtil.show("生成水印图片之后再点击");
                    return;
                }
                startActivity(new Intent(this, LivepostActivity.class));
                finish();
                break;
            case R.id.header_bar_back:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity as soon as the key goes down. The method returns false for
        // every key without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    //获取当前时间
    private String getTime() {

        // Produces a 14-digit local timestamp, from year down to seconds, in the device's default
        // locale.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

        String date = sDateFormat.format(new Date());

        return date;

    }


    /**
     * Runs from finish() as well as from the framework, so the null checks let the second call
     * pass. progressRunnable and pending ring ticks are removed from the handler.
     */
    @Override
    protected void onDestroy() {

        Log.i("popo", "camera_onDestroy");
        // Called with false so the audio streams are handled the same way as when recording stops.
        muteAll(false);

        super.onDestroy();
        handler.removeCallbacks(progressRunnable);
        handler.removeMessages(PROGRESS_CIRCLE_STARTING);
        // Clearing the static camera view also ends ProgressRunnable, which stops once it sees
        // null.
        if (mContainer != null) {
            if (CameraContainer.mCameraView != null) {
                CameraContainer.mCameraView = null;
            }
            mContainer = null;
        }
        if (progressRunnable != null) {
            progressRunnable = null;
        }
        if (orientationManager != null) {
            orientationManager = null;
        }

    }

    @Override
    public void onResume() {
        // Clearing isGo here is what lets the shutter and skip buttons work again after returning
        // from the watermark editor.
        isGo = false;
        if (orientationManager != null) {
            orientationManager.enable();
        }
        super.onResume();
        // Without RECORD_AUDIO, the permission is requested again on every resume, with request
        // code 1.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            }
        }

    }

    @Override
    public void onPause() {
        if (orientationManager != null) {
            // The orientation listener is enabled only between onResume and onPause, so no
            // rotation work runs while the activity is hidden.
            orientationManager.disable();
        }
        overridePendingTransition(R.anim.activity_in_down_noanim,
                R.anim.activity_out_down);
        super.onPause();
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
     */
    private int dip2px(float dpValue) {
        // Adding 0.5 rounds to the nearest pixel before truncation. For example, 170 dp at density
        // 2.75 gives 467.5 + 0.5 = 468 px.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 切换底部栏显示并播放平移动画
     */
    @Override
    public void onBackPressed() {
        // The main bottom bar slides in from one width to the left while the second bar slides one
        // width to the right over 500 ms. super is not called, so this path only changes the bars
        // and does not close the activity.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);
        TranslateAnimation animation1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation1.setDuration(500);
        mBottomBar.setAnimation(animation);
        mBottomBar.setVisibility(View.VISIBLE);
        mBottomBar1.setAnimation(animation1);
        mBottomBar1.setVisibility(View.GONE);
        mBottomBar2.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        Log.i("popo", "camera_finish");
        super.finish();
        onDestroy();
        overridePendingTransition(R.anim.none, R.anim.pure_down_out);
    }


}
