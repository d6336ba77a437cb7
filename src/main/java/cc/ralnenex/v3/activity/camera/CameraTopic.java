/*
 * Runs a full-screen camera screen that takes one photo, records a short clip from one or more
 * segments, or picks photos from the album, then hands the result on to the next screen. A taken
 * or picked photo is appended to the shared PhotoRepository selection and opened in
 * WaterMarkActivityNew; its result then leads to TopicPostActivity, or back to the caller in the
 * live-post flow. The record button starts a progress circle that advances one step every 80 ms up
 * to 100. A separate ProgressRunnable posts the value of checkIfMax every 10 ms, and once that
 * value passes 2500 merging is allowed. onRecordFinish then joins the segments of the static
 * CameraContainer.mCameraView into one MP4 on a worker thread and opens LivePublishActivity with
 * its path.
 */
package cc.ralnenex.v3.activity.camera;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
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
import android.view.View;
import android.view.View.OnClickListener;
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
import cc.ralnenex.tool.photo.util.BitmapUtil;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.OrientationManager;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.LivePublishActivity;
import cc.ralnenex.v3.activity.photo.WaterMarkActivityNew;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.activity.topic.TopicPostActivity;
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
 * Shutter, flash, back, settings, album, skip and finish clicks arrive through onClick below,
 * while the record button and the switch-camera button have listeners of their own.
 */
public class CameraTopic extends Activity implements OnClickListener {

    public static final String TAG = "CameraAty";

    /**
     * The preview container is made this many times as tall as the screen is wide, so a 1080 px
     * wide screen gets a 1440 px tall preview.
     */
    private final double widthHeightRatio = 4.0f / 3;

    private View mHeaderBar;
    private ImageView mFlashView;
    private ImageView mSwitchModeButton;
    private FilterImageView mThumbView;
    private CameraContainer mContainer;
    private ImageButton mCameraShutterButton, mRecordShutterButton;

    private String mSaveRoot;
    private ImageView mVideoIconView;
    private ImageView btn_switch_mode1;

    private View mBottomBar;
    private View mBottomBar1;
    private View mBottomBar2;

    private ImageView header_bar_back;

    private ImageView mSwitchCameraView;

    private ImageView mSettingView;

    /**
     * Holds 0 while the flash button is shown and 1 after a switch has hidden it; the
     * switch-camera listener flips it only when the device reports more than one camera.
     */
    private int FRONTCAMERA = 0;
    private LinearLayout layout1, layout2, layout3;
    private FrameLayout fl_left;
    private ImageView btn_skip;
    private ImageView iv_hint;
    private ImageView iv_here;
    private ImageView spot_photograph;
    private boolean mIsRecordMode = false;
    private boolean isphoto = true;
    private ImageView spot_videotape;
    private ProgressDialog progressDialog;
    private String vedio_path;
    /**
     * Created in initView and shared by two loops: record progress ticks carry what ==
     * PROGRESS_CIRCLE_STARTING, and ProgressRunnable messages carry the checkIfMax value in arg1.
     */
    private Handler handler = null;
    private Runnable progressRunnable = null;
    /**
     * Becomes true the first time a ProgressRunnable message reports arg1 above 2500, and nothing
     * in this class sets it back to false; onRecordFinish will not merge until it is true.
     */
    private boolean minCamera = false;
    private ProgressView progressView = null;
    private ImageButton btn_record;
    private int clickk;
    private boolean isDialoging = false;//是否在生成视频ing;
    /**
     * The circle step the handler last set, from 0 to 100. Starting from 0, the first tick is
     * immediate and the other 99 are each 80 ms apart, so a full circle takes about 99 × 80 ms ≈
     * 7.9 s.
     */
    private int pos;

    /**
     * Read from the starting intent. When true, the mode and left-hand controls are hidden, the
     * caller's existing photo selection is kept, and an accepted watermark result is returned to
     * the caller instead of opening the post screen.
     */
    private boolean isFromLivepost = false;
    private boolean isRecording = false;
    private boolean isFirstRecording = true;
    /**
     * Decides what the record button does: true starts recording, false stops it. The finish
     * button only merges while this is true.
     */
    private boolean isphot = true;

    /**
     * The what code of the record progress loop. ProgressRunnable builds its messages with new
     * Message(), whose what stays 0, so those messages never take this branch.
     */
    public static final int PROGRESS_CIRCLE_STARTING = 0x0110;
    public static final int PROGRESS_CIRCLE_STARTINH = 0x0111;
    private Canvesview canvesview;

    private OrientationManager orientationManager;
    /**
     * Fixed once in onCreate, so every merge during this activity's life writes to the same file
     * name under the video parent folder.
     */
    private String vedioname;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("popo", "camera_create1");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏显示

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.camera);



        overridePendingTransition(R.anim.activity_in_up, R.anim.activity_out_up_noanim);


        vedioname = BitmapDeal.fileNowDateName()+".mp4";

        // Must run before the isFromLivepost branch and before initSwitch, because both use views
        // and the container that it looks up.
        initView();

        isFromLivepost = getIntent().getBooleanExtra("isFromLivepost", false);
        if (isFromLivepost) {
            mSwitchModeButton.setVisibility(View.INVISIBLE);
            fl_left.setVisibility(View.INVISIBLE);
        } else {
            // Outside the live-post flow the shared selection is emptied, so photos taken or
            // picked here start a fresh list.
            PhotoRepository.getInstance().getIrSelPhotos().clear();
        }
        // The root folder name handed to the container for saved pictures. The picture callback
        // passes the same root to FileOperateUtil.getFolderPath to find the folder it asks the
        // media scanner to rescan.
        mSaveRoot = "qiji";
        mContainer.setRootPath(mSaveRoot);
        initThumbnail();
        initOrientation();
        initSwitch();


    }

    /**
     * Looks up every view, sizes the preview and the hint area, and wires the record button. It
     * also creates the handler and starts the ProgressRunnable polling loop.
     */
    public void initView() {

        canvesview = (Canvesview) findViewById(R.id.MyCircleProgress);

        spot_photograph = (ImageView) findViewById(R.id.spot_photograph);
        spot_videotape = (ImageView) findViewById(R.id.spot_videotape);


        mHeaderBar = findViewById(R.id.camera_header_bar);
        mContainer = (CameraContainer) findViewById(R.id.container);
        int width = DensityUtil.getScreenW(this);
        // Fixes the preview height from the screen width, for example 1080 px wide gives 1080 ×
        // 4/3 = 1440 px tall.
        mContainer.getLayoutParams().height = (int) (width * widthHeightRatio);

        mThumbView = (FilterImageView) findViewById(R.id.btn_thumbnail);
        mVideoIconView = (ImageView) findViewById(R.id.videoicon);
        mCameraShutterButton = (ImageButton) findViewById(R.id.btn_shutter_camera);
        mRecordShutterButton = (ImageButton) findViewById(R.id.btn_shutter_record);
        mSwitchCameraView = (ImageView) findViewById(R.id.btn_switch_camera);
        header_bar_back = (ImageView) findViewById(R.id.header_bar_back);
        mFlashView = (ImageView) findViewById(R.id.btn_flash_mode);
        mSwitchModeButton = (ImageView) findViewById(R.id.btn_switch_mode3);
        mSettingView = (ImageView) findViewById(R.id.btn_other_setting);

        layout1 = (LinearLayout) findViewById(R.id.li_album);
        layout2 = (LinearLayout) findViewById(R.id.li_photograph);
        layout3 = (LinearLayout) findViewById(R.id.li_videotape);
        fl_left = (FrameLayout) findViewById(R.id.fl_left);
        btn_skip = (ImageView) findViewById(R.id.btn_skip);


        mBottomBar = findViewById(R.id.camera_bottom_bar);
        mBottomBar1 = findViewById(R.id.camera_bottom_bar1);
        mBottomBar2 = findViewById(R.id.camera_bottom_bar2);

        iv_hint = (ImageView) findViewById(R.id.iv_hint);
        layout1.setVisibility(View.GONE);
        layout3.setVisibility(View.GONE);
        btn_skip.setVisibility(View.GONE);

        btn_switch_mode1 = (ImageView) findViewById(R.id.btn_switch_mode1);

        iv_here = (ImageView) findViewById(R.id.iv_here);
        // An UNSPECIFIED measure spec lets iv_here report its natural width before layout has run.
        // The margin computed from it places the view's centre at a quarter of the display width.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        iv_here.measure(w, h);
        // Both divisions are integer divisions. For a 1080 px display and a 60 px wide image this
        // gives 270 − 30 = 240 px of left margin.
        float l = getWindowManager().getDefaultDisplay().getWidth() / 4 - iv_here.getMeasuredWidth() / 2;
        int paddingLeft = (int) l;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(paddingLeft, 0, 0, 0);
        iv_here.setLayoutParams(lp);
        iv_here.setVisibility(View.GONE);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        LinearLayout rl_hint = (LinearLayout) findViewById(R.id.rl_hint);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_hint.getLayoutParams();
        // The hint area takes whatever height is left below the square of the screen width, minus
        // 170 dp. On a 1920 × 1080 screen at density 3 this is 1920 − 1080 − 510 = 330 px.
        params.height = dm.heightPixels - dm.widthPixels - dip2px(170);
        rl_hint.setLayoutParams(params);
        progressView = (ProgressView) findViewById(R.id.progress);


        btn_record = (ImageButton) findViewById(R.id.btn_shutter_camera1);
        clickk = 0;
        canvesview.setProgress(0);
        canvesview.setBackColor(R.color.white);
        canvesview.setProgColor(R.color.u2_route_red);
        btn_record.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Acts only on API 23 and above, where RECORD_AUDIO is checked at runtime on every
                // click. Granting the permission later therefore takes effect without reopening
                // the screen; on older versions the click has no effect.
                if (Build.VERSION.SDK_INT >= 23) {
                    int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO);
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getApplicationContext(), getString(R.string.cameraaty_record_nomanifest), Toast.LENGTH_SHORT).show();
                    } else {
                        //有权限，执行需要的操作
                        if (!isphot) {
                            // Removing the pending tick freezes the circle where it is without
                            // resetting it. The next start then reads that value back and keeps
                            // counting toward the same limit of 100.
                            handler.removeMessages(PROGRESS_CIRCLE_STARTING);
                            btn_record.setBackgroundResource(R.drawable.btn_videotape);
                            mContainer.stopRecord();
                            isphot = true;

                        } else {
                            btn_record.setBackgroundResource(R.drawable.btn_shutter_record);
                            // Sending the first tick right away starts the progress loop; each
                            // tick then schedules the next one itself.
                            mContainer.startRecord(true);
                            Message message = Message.obtain();
                            message.what = PROGRESS_CIRCLE_STARTING;
                            handler.sendMessage(message);
                            isphot = false;
                        }
                    }
                }
            }
        });
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Each tick reads the circle's own progress, adds one and shows it. Below 100 it
                // schedules the next tick in 80 ms; at 100 it stops recording, resets the circle
                // and goes straight to merging.
                if (msg.what == PROGRESS_CIRCLE_STARTING) {

                    pos = canvesview.getProgress();
                    canvesview.setProgress(++pos);
                    if (pos >= 100) {
                        handler.removeMessages(PROGRESS_CIRCLE_STARTING);
                        pos = 0;
                        canvesview.setProgress(0);
                        mContainer.stopRecord();

                        isphot = false;
                        onRecordFinish();

                    } else {
                        handler.sendEmptyMessageDelayed(PROGRESS_CIRCLE_STARTING, 80);
                    }


                }
                if (msg.arg1 > 0) {
                }
                // Enables the finish button once, the first time the polled value passes 2500, by
                // making it fully opaque.
                if (msg.arg1 > 2500 && (!minCamera)) {
                    minCamera = true;
                    btn_switch_mode1.setAlpha(1.0f);
                }
                super.handleMessage(msg);

            }
        };


        // Starts the 10 ms polling loop. It keeps re-posting itself until the container or the
        // static camera view becomes null.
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
     * Plays the button animation on every call, then goes on only when minCamera is set and at
     * least one temporary segment exists; in every other case it just shows a toast. The dialog
     * cannot be cancelled, so the screen stays blocked until the worker thread hands over to the
     * publish screen.
     */
    @SuppressWarnings("deprecation")
    public void onRecordFinish() {

        Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.search_btn);
        btn_switch_mode1.startAnimation(animAlpha);

        if (!minCamera) {
            ToastUtil.show(R.string.VedioRecordActivity_6);
            return;
        }
        if (CameraContainer.mCameraView.getVideoTempFiles().size() > 0) {

            progressDialog = ProgressDialog.show(this, null, ResUtils.getString(R.string.Video_processing_please_wait_a_moment), true, false);
            progressDialog.setCancelable(false);

            // The merge runs on a thread of its own, and the rest back on the main thread before
            // finish. The publish screen therefore gets a path whose file has already been
            // written, unless writing failed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    combineFiles();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The path is read before finish because finish runs onDestroy, which
                            // clears the static camera view this lookup goes through.
                            String fileName = getFinalVideoFileName();
                            File fv = new File(fileName);
                            vedio_path = fv.getAbsolutePath();
                            finish();
                            Intent intent = new Intent(CameraTopic.this, LivePublishActivity.class);
                            intent.putExtra("vedio_path", vedio_path);
                            intent.putExtra("hasvedio", true);
                            startActivity(intent);
                        }
                    });
                }
            }).start();
        } else {
            ToastUtil.show(R.string.VedioRecordActivity_7);
            return;
        }
    }

    /**
     * Joins the camera view's video folder and the fixed name chosen in onCreate. It needs
     * CameraContainer.mCameraView to still be set.
     */
    public String getFinalVideoFileName() {
        return CameraContainer.mCameraView.getVideoParentpath() + "/" + vedioname;
    }

    /**
     * 合并多个视频
     */
    private void combineFiles() {
        // Builds a Movie from each temporary segment in list order and sorts its tracks into audio
        // and video by their handler type. All audio tracks are then appended into one track and
        // all video tracks into another, and the built MP4 is written to the final file name. A
        // segment that cannot be read is skipped.
        try {
            List<Track> videoTracks = new LinkedList<>();
            List<Track> audioTracks = new LinkedList<>();


            for (String file : CameraContainer.mCameraView.getVideoTempFiles()) {
                Movie m;
                try {
                    m = MovieCreator.build(file);
                    for (Track t : m.getTracks()) {
                        // Only tracks whose handler is "soun" or "vide" are kept; any other track
                        // type is dropped from the output.
                        if (t.getHandler().equals("soun")) {
                            audioTracks.add(t); // adding audio tracks to list
                        }
                        if (t.getHandler().equals("vide")) {
                            videoTracks.add(t); // adding video tracks to list
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            Movie outputMovie = new Movie();

            // AppendTrack is only built from a non-empty list, so recordings without sound still
            // produce a video-only file.
            if (audioTracks.size() > 0) {

                // adding audios sequentially to each other
                outputMovie.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
            }
            if (videoTracks.size() > 0) {
                // adding videos sequentially to each other
                outputMovie.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
            }

            Container out = new DefaultMp4Builder().build(outputMovie);
            // Mode "rw" creates the file when it is absent. An IOException here or while writing
            // is only printed, so the caller still opens the publish screen with this path.
            RandomAccessFile fileOutputStream = new RandomAccessFile(String.format(Locale.CHINA, getFinalVideoFileName()), "rw");
            FileChannel fileChannel = fileOutputStream.getChannel();
            out.writeContainer(fileChannel);

            // Closing the RandomAccessFile also closes its channel, so the second close has no
            // further effect.
            fileOutputStream.close();
            fileChannel.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 收集 AudioManager 中所有 STREAM_ 类型常量
     */
    public void muteAll(boolean toMute) {
        ArrayList<Integer> streamType = new ArrayList<>();

        // Reflection over AudioManager's public fields keeps only static int fields whose name
        // starts with STREAM_; a field that cannot be read is skipped silently.
        Field[] field = AudioManager.class.getFields();
        for (Field f : field) {
            if (f.getName().startsWith("STREAM_") && Modifier.isStatic(f.getModifiers()) && f.getType() == int.class) {
                try {
                    streamType.add((Integer) f.get(null));
                } catch (IllegalArgumentException | IllegalAccessException e) {
                }
            }
        }


    }

    /**
     * 切换摄像头
     */
    private void initSwitch() {
        // Camera.getNumberOfCameras and camera switching need API 9 or above, so older devices
        // hide the button. The listener below is attached either way.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            View btnSwitch = findViewById(R.id.btn_switch_camera);
            btnSwitch.setVisibility(View.GONE);
        }
        findViewById(R.id.btn_switch_camera).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContainer == null) {
                    return;
                }
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                int cameraCount = Camera.getNumberOfCameras();
                // With a single camera the click changes neither the icon, the flash button nor
                // the camera.
                if (cameraCount > 1) {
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
        });

    }

    /**
     * listen orientation
     */
    private void initOrientation() {

        // Rotates the five header and thumbnail icons to the reported degree. The manager is
        // enabled in onResume and disabled in onPause, so the icons only follow the device while
        // the screen is in front.
        orientationManager = new OrientationManager(this, new OrientationManager.OrientationListener() {
            @Override
            public void onOrientationChange(OrientationManager.ScreenOrientation screenOrientation, float nowDegree, float oldDegree) {
                ViewHelper.setRotation(mSwitchCameraView, nowDegree);
                ViewHelper.setRotation(header_bar_back, nowDegree);
                ViewHelper.setRotation(mSwitchModeButton, nowDegree);
                ViewHelper.setRotation(mThumbView, nowDegree);
                ViewHelper.setRotation(mFlashView, nowDegree);
            }

            @Override
            public void onStart(float nowDegree) {

            }
        });
    }

    private void initThumbnail() {
        String[] STORE_IMAGES = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.MIME_TYPE
        };

        // Sorting newest first puts the latest image in the first row. With a null cursor, no
        // rows or no thumbnail, the current image is kept.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                STORE_IMAGES, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        Bitmap thumb = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                // MICRO_KIND asks the media store for its smallest thumbnail, which is enough for
                // the small album button.
                thumb = MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(), id, MediaStore.Images.Thumbnails.MICRO_KIND, null);
            }
            cursor.close();
        }
        if (thumb != null) {
            mThumbView.setImageBitmap(thumb);
        }
    }

    /**
     * Request code for the album picker. Its result is handled at the top of onActivityResult.
     */
    private static final int req_dcimPicture = 9;//从相册选择汇聚
    /**
     * Request code for the watermark screen. It is used both for a taken photo and for a single
     * picked photo.
     */
    private static final int req_newWaterMark = 11;//进水印

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("CZJ", "帖子返回:" + requestCode + "     " + resultCode + "   " + data);
        if (requestCode == req_dcimPicture) {
            if (data == null) {
                return;
            }

            List<Uri> mSelected = Matisse.obtainResult(data);
            List<IrPhoto> selIrPhotoList = new ArrayList<>();
            for (Uri uri : mSelected) {
                if (uri != null) {
                    IrPhoto irPhoto = new IrPhoto();
                    irPhoto.setUri(uri);
                    selIrPhotoList.add(irPhoto);
                }
            }
            PhotoRepository.getInstance().getIrSelPhotos().addAll(selIrPhotoList);
            int pickCount = PhotoRepository.getInstance().getIrSelPhotos().size();
            if (pickCount == 0) {
                return;
            } else if (pickCount == 1) {
                Intent intent = new Intent(CameraTopic.this, WaterMarkActivityNew.class);
                if (Sport.isOnSport()) {
                    if (Sport.getRouteIndex() != Integer.MAX_VALUE) {
                        intent.putExtra("isOnRiding", true);
                    }
                }
                // The watermark screen is given a file path rather than a URI, so a URI that
                // cannot be resolved to a path stops here with a toast, leaving the photo in the
                // selection.
                String path = BitmapUtil.getRealPathFromURI(CameraTopic.this, PhotoRepository.getInstance().getIrSelPhotos().get(0).getUri());
                if (path == null) {
                    ToastUtil.show(getString(R.string.cameraaty_par_error));
                    return;
                }
                intent.putExtra("url", path);
                intent.putExtra("dcim", true);
                startActivityForResult(intent, req_newWaterMark);
            } else {
                startActivity(new Intent(this, TopicPostActivity.class));
                finish();
            }
        }
        // In the live-post flow, an accepted watermark result is passed back to the caller, while
        // a cancel removes only the last selected photo, which is the one this screen appended.
        // Elsewhere, a cancel empties the whole selection and an accept opens the post screen.
        if (requestCode == req_newWaterMark) {
            if (isFromLivepost) {
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    PhotoRepository.getInstance().getIrSelPhotos().remove(PhotoRepository.getInstance().getIrSelPhotos().size() - 1);
                }
            } else {
                if (resultCode != Activity.RESULT_OK) {
                    PhotoRepository.getInstance().getIrSelPhotos().clear();
                    return;
                } else {
                    startActivity(new Intent(this, TopicPostActivity.class));
                    finish();
                }
            }
        } else {
            // Opens the publish screen with the path stored by onRecordFinish when the recording
            // screen returns RESULT_OK.
            if (requestCode == req_vediorecord) {
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                    Intent intent = new Intent(CameraTopic.this, LivePublishActivity.class);
                    intent.putExtra("vedio_path", vedio_path);
                    intent.putExtra("hasvedio", true);
                    startActivity(intent);
                }
            } else if (requestCode == 11) {
                if (resultCode == Activity.RESULT_OK) {
                    ToastUtil.show(getString(R.string.cameraaty_videoyes));
                    Intent intent = new Intent(CameraTopic.this, LivePublishActivity.class);
                    intent.putExtra("vedio_path", videoFile + "");
                    intent.putExtra("hasvedio", true);
                    startActivity(intent);
                } else if (resultCode == 0) {
                    ToastUtil.show(getString(R.string.cameraaty_videono));
                } else {
                    ToastUtil.show(getString(R.string.cameraaty_videoerror));
                }
            }
        }
    }

    private File videoFile;
    /**
     * Request code for the recording screen; an OK result sends the stored vedio_path on to the
     * publish screen.
     */
    private final int req_vediorecord = 999;//跳转到录像

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_other_setting:
                mContainer.setWaterMark();
                break;
            // The finish button merges and publishes only while no segment is recording; during
            // recording it just shows a toast.
            case R.id.btn_switch_mode1:
                if (isphot) {
                    onRecordFinish();
                } else {
                    ToastUtil.show(getString(R.string.cameraaty_video_ing));
                }
                break;
            case R.id.header_bar_back:
                finish();
                break;
            // Toggles only between ON and OFF and swaps the icon to match; any other flash mode
            // leaves both unchanged.
            case R.id.btn_flash_mode: {
                if (mContainer.getFlashMode() == CameraView.FlashMode.ON) {
                    mContainer.setFlashMode(CameraView.FlashMode.OFF);
                    mFlashView.setImageResource(R.drawable.flashlamp_off);
                } else if (mContainer.getFlashMode() == CameraView.FlashMode.OFF) {
                    mContainer.setFlashMode(CameraView.FlashMode.ON);
                    mFlashView.setImageResource(R.drawable.flashlamp_open);
                }
            }
            break;
            case R.id.btn_shutter_camera: {
                // Two guards stop repeated shots: the fast double-click check, and the isGo latch,
                // which stays set until onResume clears it when the user comes back from the next
                // screen.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (isGo) {
                    return;
                }
                isGo = true;
                if (mContainer == null)
                    return;


                mContainer.takePicture(new CameraContainer.TakePictureListener() {
                    @Override
                    public void onTakePictureEnd(File pictureFile) {
                        if (pictureFile == null) {
                            MyToast.show(getString(R.string.cameraaty_takepicture_error));
                            return;
                        }

                        String folderPath = FileOperateUtil.getFolderPath(CameraTopic.this, 1, mSaveRoot);
                        // Asks the media scanner to rescan the picture folder so the new file can
                        // appear in MediaStore; initThumbnail then reloads the newest image for
                        // the album button.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + folderPath)));
                        initThumbnail();
                        String pathPic = mContainer.getmPicPath();
                        IrPhoto irPhoto = new IrPhoto();
                        // Uses the media-store URI of the saved picture when one can be found, and
                        // otherwise falls back to a file URI of the returned picture.
                        Uri uri = BitmapUtil.getUriFromFilePath(CameraTopic.this, pathPic);
                        if (uri == null) {
                            irPhoto.setUri(Uri.fromFile(pictureFile));
                        } else {
                            irPhoto.setUri(uri);
                        }
                        Log.i("LZH", "PhotoRepository.getInstance().getIrSelPhotos().size() === " + PhotoRepository.getInstance().getIrSelPhotos().size());
                        Log.i("LZH", "PhotoRepository.getInstance().getIrSelPhotos() === " + PhotoRepository.getInstance().getIrSelPhotos());
                        // Appended last on purpose: a cancelled watermark result in the live-post
                        // flow removes the final element of this list.
                        PhotoRepository.getInstance().getIrSelPhotos().add(irPhoto);
                        Intent intent = new Intent(CameraTopic.this, WaterMarkActivityNew.class);
                        if (pathPic != null) {
                            intent.putExtra("url", pathPic);
                        }
                        if (Sport.isOnSport()) {
                            if (Sport.getRouteIndex() != Integer.MAX_VALUE) {
                                intent.putExtra("isOnRiding", true);
                            }
                        }
                        startActivityForResult(intent, req_newWaterMark);

                    }

                    @Override
                    public void onAnimtionEnd(Bitmap bitmap, boolean b) {

                    }
                });
            }
            break;
            case R.id.btn_skip: {
                PhotoRepository.getInstance().openToChoosePhotos(this, req_dcimPicture);
            }
            break;
            case R.id.li_album:
                PhotoRepository.getInstance().openToChoosePhotos(this, req_dcimPicture);
                break;
            default:
                break;
        }
    }

    /**
     * Runs both from finish and later from the system. Clearing mContainer and the static camera
     * view also ends ProgressRunnable, whose next run returns before re-posting itself. The
     * removeCallbacks call comes before the runnable field is set to null so that it still has the
     * runnable to remove.
     */
    @Override
    protected void onDestroy() {
        Log.i("popo", "camera_onDestroy");
        muteAll(false);
        super.onDestroy();
        handler.removeCallbacks(progressRunnable);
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

    /**
     * Latch against taking a second picture before the user has come back to this screen.
     */
    private boolean isGo = false;

    @Override
    public void onResume() {

        // Clearing the latch here lets one new picture be taken after each return from the
        // watermark screen.
        isGo = false;
        if (orientationManager != null) {
            orientationManager.enable();
        }
        super.onResume();
        if (Build.VERSION.SDK_INT >= 23) {
            int result = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            if (result != PackageManager.PERMISSION_GRANTED) {
                //未授予权限，需要先请求权限，使用ActivityCompat
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);//最后一个参数是请求码，作为onRequestPermissionsResult回调函数里面requestCode的参数
            }
        }


    }

    @Override
    public void onPause() {
        if (orientationManager != null) {
            orientationManager.disable();
        }
        overridePendingTransition(R.anim.activity_in_down_noanim, R.anim.activity_out_down);
        super.onPause();
    }

    /**
     * Rounds to the nearest pixel: 170 dp at density 2.75 gives 467.5 + 0.5 = 468 px.
     */
    private int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Slides the first bottom bar in from the left and the second out to the right, and hides the
     * third. It does not call super, so it does not close the screen by itself; onKeyDown finishes
     * on the back key.
     */
    @Override
    public void onBackPressed() {

        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);

        TranslateAnimation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        mShowAction.setDuration(500);
        mBottomBar.setAnimation(mHiddenAction);
        mBottomBar.setVisibility(View.VISIBLE);
        mBottomBar1.setAnimation(mShowAction);
        mBottomBar1.setVisibility(View.GONE);
        mBottomBar2.setVisibility(View.GONE);
    }


    @Override
    public void finish() {
        Log.i("popo", "camera_finish");
        super.finish();
        // Calling onDestroy here releases the container and the static camera view as soon as
        // finish is requested, instead of waiting for the system's own call.
        onDestroy();
        overridePendingTransition(R.anim.none, R.anim.pure_down_out);

    }

    /**
     * Only the back key does anything here, by finishing the screen. Returning false reports every
     * key as not handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 返回键
                finish();
                break;
            case KeyEvent.KEYCODE_MENU:
                break;
            case KeyEvent.KEYCODE_POWER:
                break;
            case KeyEvent.KEYCODE_VOLUME_UP: // 增加音量键
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                break;
            case KeyEvent.KEYCODE_HOME:
                break;
        }
        return false;
    }

    /**
     * Every 10 ms, passes the current time in milliseconds to checkIfMax and posts the result as
     * arg1 to the handler, where minCamera is decided.
     */
    private class ProgressRunnable implements Runnable {
        @Override
        public void run() {
            if (mContainer == null) {
                return;
            }
            if (CameraContainer.mCameraView == null) {
                return;
            }
            int textper = CameraContainer.mCameraView.checkIfMax(new Date().getTime());
            Message msg = new Message();
            msg.arg1 = textper;
            handler.sendMessage(msg);
            handler.postDelayed(this, 10);
        }
    }

    private String getTime() {
        SimpleDateFormat format =new SimpleDateFormat("yyyyMMddHHmmss");
        Date date=new Date();
        return format.format(date);
    }
}
