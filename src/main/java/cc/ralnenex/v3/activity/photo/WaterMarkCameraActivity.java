/*
 * Runs a full-screen camera screen that lays a weather-and-user overlay over the live preview and
 * bakes the chosen overlay into the captured JPEG before returning it to the caller. Two six-page
 * ViewPagers hold the same templates, one upright and one rotated 90 degrees; an
 * OrientationEventListener flips which one is visible and keeps their page index in step through
 * the shared current_item field. The SurfaceHolder callbacks own the Camera's lifetime:
 * surfaceCreated opens it and starts preview, surfaceDestroyed releases it. The shutter path
 * autofocuses, applies the flash mode and takes a picture, then the jpeg callback rotates,
 * composites and saves the image and finishes with RESULT_OK.
 */
package cc.ralnenex.v3.activity.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.tool.photo.util.BitmapUtil;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.view.indicator.CirclePageIndicator;
import cc.ralnenex.v3.view.indicator.PageIndicator;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as its own SurfaceHolder callback, so the camera is opened and released with the preview
 * surface, and as the click listener for taps on the preview, which trigger autofocus.
 */
public class WaterMarkCameraActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {
    /**
     * Final composited photo produced by createWatermark in the jpeg callback; this is what gets
     * saved and returned.
     */
    private Bitmap Watermarkbitmap;
    /**
     * Decoded JPEG from the camera, replaced by its rotated copy; createWatermark recycles it
     * after copying, so it must not be drawn afterwards.
     */
    private Bitmap bm;
    private Button btn_watermark;
    private Camera camera;
    private FrameLayout ff_point;
    private FrameLayout ff_point_h;
    /**
     * Flash mode chosen by the flash button; read only at shutter time and applied only while the
     * back camera is active.
     */
    private Frash frash;
    /**
     * Written by setPrimaryItem of both pager adapters, so it holds the primary page of whichever
     * pager reported last; createWatermark renders this view as the overlay.
     */
    private View mCurrentView;
    private PageIndicator mIndicator;
    private PageIndicator mIndicator_h;
    private OrientationEventListener mOrientationListener;
    private SurfaceHolder sh;
    private SurfaceView sv;
    private Button takePhoto;
    private View view1;
    private View view1_h;
    private View view2;
    private View view2_h;
    private View view3;
    private View view3_h;
    private View view4;
    private View view4_h;
    private View view5;
    private View view5_h;
    private View view6;
    private View view6_h;
    private ViewPager viewPager;
    private ViewPager viewPager_h;
    private List<View> views;
    private List<View> views_h;
    /**
     * Becomes true once a picture has been taken; while true, surfaceCreated does not reopen the
     * camera, resetCamera does not restart preview and the orientation listener leaves pager
     * visibility alone.
     */
    private boolean isPreview = false;
    /**
     * Page index shared by both pagers; the orientation listener copies it into the pager being
     * shown so the same template appears after a turn. Both pagers have six pages, so any recorded
     * value is valid in either.
     */
    private int current_item = 0;
    /**
     * Orientation flags set by the orientation listener, at most one true at a time, with the
     * portrait one true at start. The jpeg callback picks its rotation from them and the shutter
     * path derives isPort from the 270 flag.
     */
    private boolean mClickPort_0 = true;
    private boolean mClickLand_90 = false;
    private boolean mClickPort_180 = false;
    private boolean mClickLand_270 = false;
    /**
     * 1 while the back camera is open and 0 for the front one, matching the facing values (front
     * 1, back 0) the switch button searches for. Starts at 1 because Camera.open() with no
     * argument opens the first back-facing camera.
     */
    private int cameraPosition = 1;
    /**
     * Read from the launching intent in initPar, which runs before the pages are built, so
     * initViewPageItem picks the right pair of city captions.
     */
    private boolean isOnRiding = false;
    /**
     * Fixed just before the shutter fires: false only when the device was held at the 270
     * position. convertViewToBitmap uses it to lay the overlay out at 640x480 instead of 480x640
     * base units.
     */
    private boolean isPort = true;
    /**
     * Receives the JPEG bytes after takePicture, turns them into the final watermarked image,
     * saves it and ends the activity.
     */
    final Camera.PictureCallback jpeg = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            WaterMarkCameraActivity.this.bm = BitmapFactory.decodeByteArray(data, 0, data.length);
            // Rotation follows the hand-held orientation: portrait turns the back camera's frame
            // by 90 and the front camera's by -90, the 90 flag turns it by 180, and the 180 flag
            // uses the portrait signs reversed. With only the 270 flag set no branch matches and
            // the frame is used as decoded.
            if (WaterMarkCameraActivity.this.mClickPort_0) {
                Bitmap bitmap = WaterMarkCameraActivity.this.bm;
                WaterMarkCameraActivity waterMarkCameraActivity = WaterMarkCameraActivity.this;
                waterMarkCameraActivity.bm = WaterMarkCameraActivity.rotate(bitmap, waterMarkCameraActivity.cameraPosition != 1 ? -90 : 90);
            } else if (WaterMarkCameraActivity.this.mClickLand_90) {
                Bitmap bitmap2 = WaterMarkCameraActivity.this.bm;
                WaterMarkCameraActivity waterMarkCameraActivity2 = WaterMarkCameraActivity.this;
                waterMarkCameraActivity2.bm = WaterMarkCameraActivity.rotate(bitmap2, 180);
            } else if (WaterMarkCameraActivity.this.mClickPort_180) {
                Bitmap bitmap3 = WaterMarkCameraActivity.this.bm;
                WaterMarkCameraActivity waterMarkCameraActivity3 = WaterMarkCameraActivity.this;
                waterMarkCameraActivity3.bm = WaterMarkCameraActivity.rotate(bitmap3, waterMarkCameraActivity3.cameraPosition != 1 ? 90 : -90);
            }
            WaterMarkCameraActivity waterMarkCameraActivity5 = WaterMarkCameraActivity.this;
            // Draws the overlay onto a copy of the photo; createWatermark recycles bm, so only
            // Watermarkbitmap is valid from here on.
            waterMarkCameraActivity5.Watermarkbitmap = waterMarkCameraActivity5.createWatermark(waterMarkCameraActivity5.bm);
            // Preview is stopped and isPreview raised before saving, so the listener and surface
            // callbacks treat the camera as finished.
            camera.stopPreview();
            WaterMarkCameraActivity.this.isPreview = true;
            Uri uri = null;
            // Saving goes first through BitmapUtil; only if that yields no Uri and external
            // storage is mounted does it fall back to writing into S.photopath.
            if (WaterMarkCameraActivity.this.Watermarkbitmap != null) {
                WaterMarkCameraActivity waterMarkCameraActivity6 = WaterMarkCameraActivity.this;
                uri = BitmapUtil.saveBitmapToPhone(waterMarkCameraActivity6.Watermarkbitmap, waterMarkCameraActivity6);
            }
            if (uri == null && Environment.getExternalStorageState().equals("mounted")) {
                uri = BitmapDeal.saveBitmapToPhotoPath(WaterMarkCameraActivity.this.Watermarkbitmap, S.photopath);
            }
            // The caller receives RESULT_OK (-1) with result=111 in every case, and a path extra
            // only when one of the saves produced a Uri.
            Intent intent = new Intent();
            intent.putExtra("result", 111);
            if (uri != null) {
                intent.putExtra("path", uri);
            }
            WaterMarkCameraActivity.this.setResult(-1, intent);
            WaterMarkCameraActivity.this.finish();
        }
    };

    /**
     * Left empty: preview size and display orientation are set once in openPreview from
     * surfaceCreated, independent of the size reported here.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    /**
     * Builds two pagers over separately inflated copies of the same six templates, because a View
     * can have only one parent. viewPager is later rotated for landscape while viewPager_h stays
     * upright; each gets an indicator and page listeners that update current_item.
     */
    private void InitViewPager() {
        this.viewPager = (ViewPager) findViewById(R.id.vPager);
        this.views = new ArrayList<>();
        LayoutInflater layoutInflater = getLayoutInflater();
        this.view1 = layoutInflater.inflate(R.layout.watermark_layout1, null);
        this.view2 = layoutInflater.inflate(R.layout.watermark_layout2, null);
        this.view3 = layoutInflater.inflate(R.layout.watermark_layout3, null);
        // The rotated pager uses the h-suffixed layouts for pages 4 to 6 while the upright one
        // uses the plain ones; page indices still correspond one to one.
        this.view4 = layoutInflater.inflate(R.layout.watermark_layout4h, null);
        this.view5 = layoutInflater.inflate(R.layout.watermark_layout5h, null);
        this.view6 = layoutInflater.inflate(R.layout.watermark_layout6h, null);
        this.views.add(this.view1);
        initViewPageItem(this.view1);
        this.views.add(this.view2);
        initViewPageItem(this.view2);
        this.views.add(this.view3);
        initViewPageItem(this.view3);
        this.views.add(this.view4);
        initViewPageItem(this.view4);
        this.views.add(this.view5);
        initViewPageItem(this.view5);
        this.views.add(this.view6);
        initViewPageItem(this.view6);
        ViewPager viewPager = this.viewPager;
        // The adapter serves these prebuilt views directly, so every page is filled with data once
        // here and never rebound.
        viewPager.setAdapter(new MyViewPagerAdapter(this.views));
        this.viewPager.setCurrentItem(0);
        this.viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        this.viewPager_h = (ViewPager) findViewById(R.id.vPager_h);
        this.views_h = new ArrayList<>();
        this.view1_h = layoutInflater.inflate(R.layout.watermark_layout1, null);
        this.view2_h = layoutInflater.inflate(R.layout.watermark_layout2, null);
        this.view3_h = layoutInflater.inflate(R.layout.watermark_layout3, null);
        this.view4_h = layoutInflater.inflate(R.layout.watermark_layout4, null);
        this.view5_h = layoutInflater.inflate(R.layout.watermark_layout5, null);
        this.view6_h = layoutInflater.inflate(R.layout.watermark_layout6, null);
        this.views_h.add(this.view1_h);
        initViewPageItem(this.view1_h);
        this.views_h.add(this.view2_h);
        initViewPageItem(this.view2_h);
        this.views_h.add(this.view3_h);
        initViewPageItem(this.view3_h);
        this.views_h.add(this.view4_h);
        initViewPageItem(this.view4_h);
        this.views_h.add(this.view5_h);
        initViewPageItem(this.view5_h);
        this.views_h.add(this.view6_h);
        initViewPageItem(this.view6_h);
        ViewPager viewPager2 = this.viewPager_h;
        viewPager2.setAdapter(new MyViewPagerAdapter(this.views_h));
        this.viewPager_h.setCurrentItem(0);
        this.viewPager_h.setOnPageChangeListener(new MyOnPageChangeListener());
        // Each indicator is tied to its pager and also registers a page listener, so page changes
        // reported through the indicator update current_item as well.
        this.mIndicator_h = (CirclePageIndicator) findViewById(R.id.indicator_h);
        this.mIndicator_h.setViewPager(this.viewPager_h);
        this.mIndicator_h.setOnPageChangeListener(new MyOnPageChangeListener());
        this.mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        this.mIndicator.setViewPager(this.viewPager);
        this.mIndicator.setOnPageChangeListener(new MyOnPageChangeListener());
        this.ff_point = (FrameLayout) findViewById(R.id.ff);
        this.ff_point_h = (FrameLayout) findViewById(R.id.ff_h);
    }

    /**
     * Flash setting cycled auto, close, on by the flash button and mapped at the shutter to the
     * camera flash modes auto, off and on.
     */
    private enum Frash {
        auto,
        on,
        close
    }

    /**
     * Pager adapter over a fixed list of already inflated pages; pages are added to and removed
     * from the container but never recreated, so the text set by initViewPageItem persists.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private List<View> mListViews;

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public MyViewPagerAdapter(List<View> list) {
            this.mListViews = list;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object object) {
            viewGroup.removeView(this.mListViews.get(position));
        }

        @Override
        public void setPrimaryItem(ViewGroup viewGroup, int position, Object object) {
            // Called whenever a pager settles; because both adapters write the same activity
            // field, the last pager to settle decides which view createWatermark renders.
            WaterMarkCameraActivity.this.mCurrentView = (View) object;
        }

        public View getPrimaryItem() {
            return WaterMarkCameraActivity.this.mCurrentView;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            // The returned key is the view itself, which is why isViewFromObject can compare by
            // identity and destroyItem can find the view by position.
            viewGroup.addView(this.mListViews.get(position), 0);
            return this.mListViews.get(position);
        }

        @Override
        public int getCount() {
            return this.mListViews.size();
        }
    }

    /**
     * Only page selection matters: it records the index in current_item for the orientation
     * listener to apply to the other pager.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public MyOnPageChangeListener() {
        }

        @Override
        public void onPageSelected(int position) {
            WaterMarkCameraActivity.this.current_item = position;
        }
    }

    /**
     * Order matters: initPar requests the no-title feature, which must happen before
     * setContentView, and startListener must create mOrientationListener before the surface
     * callback enables it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initPar();
        setContentView(R.layout.activity_watermarkcamera);
        setSystemBarEnable(false);
        checkSDCard();
        // initView registers a layout listener that reads viewPager and ff_point; those are only
        // assigned in InitViewPager, which works because the listener runs after onCreate returns
        // and layout happens.
        initView();
        InitViewPager();
        startListener();
    }

    /**
     * Fills one template with weather, date, community count and avatar; templates lack some of
     * these views, so each lookup is null-checked. When S.weather is null nothing at all is
     * filled, the avatar included, and the layout defaults stay.
     */
    private void initViewPageItem(View view) {
        String[] cityTexts;
        if (S.weather != null) {
            TextView textView = (TextView) view.findViewById(R.id.city);
            if (textView != null) {
                if (S.weather.getCity_name() != null) {
                    // Picks one of two caption templates at random, the pair depending on
                    // isOnRiding, and substitutes the city name for the #city# placeholder.
                    if (this.isOnRiding) {
                        cityTexts = new String[]{RalnenexApplication.getAppContext().getResources().getString(R.string.WaterMarkCameraActivity_1), RalnenexApplication.getAppContext().getResources().getString(R.string.WaterMarkCameraActivity_2)};
                    } else {
                        cityTexts = new String[]{RalnenexApplication.getAppContext().getResources().getString(R.string.WaterMarkCameraActivity_3), RalnenexApplication.getAppContext().getResources().getString(R.string.WaterMarkCameraActivity_4)};
                    }
                    textView.setText(cityTexts[new Random().nextInt(cityTexts.length)].replace("#city#", S.weather.getCity_name()));
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
            TextView textView2 = (TextView) view.findViewById(R.id.temperature);
            if (textView2 != null) {
                // A missing weather field hides its view rather than leaving placeholder text.
                if (S.weather.getTemperature() != null) {
                    textView2.setText(S.weather.getTemperature() + RalnenexApplication.getAppContext().getResources().getString(R.string.WaterMarkCameraActivity_5));
                } else {
                    textView2.setVisibility(View.GONE);
                }
            }
            TextView textView3 = (TextView) view.findViewById(R.id.weather);
            if (textView3 != null) {
                if (S.weather.getWeather() != null) {
                    textView3.setText(S.weather.getWeather());
                } else {
                    textView3.setVisibility(View.GONE);
                }
            }
            TextView textView4 = (TextView) view.findViewById(R.id.pm);
            if (textView4 != null) {
                if (S.weather.getPm25() != null) {
                    // PM2.5 is graded into six bands with upper bounds 50, 100, 150, 200 and 300;
                    // for example 120 fails <51 and <101 but passes <151, so the third label
                    // string is used.
                    int parseInt = Integer.parseInt(S.weather.getPm25());
                    if (parseInt < 51) {
                        textView4.setText("PM2.5:" + RalnenexApplication.getAppContext().getResources().getString(R.string.WaterMarkCameraActivity_6) + S.weather.getPm25());
                    } else if (parseInt < 101) {
                        textView4.setText("PM2.5:" + RalnenexApplication.getAppContext().getResources().getString(R.string.WaterMarkCameraActivity_7) + S.weather.getPm25());
                    } else if (parseInt < 151) {
                        textView4.setText("PM2.5:" + RalnenexApplication.getAppContext().getResources().getString(R.string.WaterMarkCameraActivity_8) + S.weather.getPm25());
                    } else if (parseInt < 201) {
                        textView4.setText("PM2.5:" + RalnenexApplication.getAppContext().getResources().getString(R.string.WaterMarkCameraActivity_9) + S.weather.getPm25());
                    } else if (parseInt < 301) {
                        textView4.setText("PM2.5:" + RalnenexApplication.getAppContext().getResources().getString(R.string.WaterMarkCameraActivity_10) + S.weather.getPm25());
                    } else {
                        textView4.setText("PM2.5:" + RalnenexApplication.getAppContext().getResources().getString(R.string.WaterMarkCameraActivity_11) + S.weather.getPm25());
                    }
                } else {
                    textView4.setVisibility(View.GONE);
                }
            }
            TextView textView5 = (TextView) view.findViewById(R.id.date);
            if (textView5 != null) {
                // The date is filled whenever S.weather is set, independent of the other fields.
                textView5.setText(Utils.GetNowWeekDay());
            }
            TextView textView6 = (TextView) view.findViewById(R.id.cityusercount);
            if (textView6 != null) {
                // Prefers the in-memory count and falls back to the value kept in SPUtils; with
                // neither, the view keeps its layout text.
                if (S.cityusercount != null) {
                    textView6.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.WaterMarkCameraActivity_12) + S.cityusercount);
                } else if (SPUtils.getString("cityusercount") != null) {
                    textView6.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.WaterMarkCameraActivity_12) + SPUtils.getString("cityusercount"));
                }
            }
            AsynImageView asynImageView = (AsynImageView) view.findViewById(R.id.iv_avator);
            //判断ImageView是否为空 ，保证多个项目调用
            if (asynImageView != null) {
                RalnenexApplication ralnenexApplication = (RalnenexApplication) getApplicationContext();
                // The avatar is loaded only when the application holds a user with an avatar
                // value; otherwise the image view stays as inflated.
                if (ralnenexApplication.getUser_2() != null && ralnenexApplication.getUser_2().getUseravatar() != null) {
                    asynImageView.loadWaterMarkRoundAvator(ralnenexApplication.getUser_2().getUseravatar());
                }
            }
        }
    }

    /**
     * Runs before setContentView because requestWindowFeature is only accepted before content is
     * set.
     */
    private void initPar() {
        // isOnRiding stays false when the extra is absent.
        if (getIntent().hasExtra("isOnRiding")) {
            this.isOnRiding = getIntent().getBooleanExtra("isOnRiding", false);
        }
        //锁定竖屏
        setRequestedOrientation(1);
        // 1024 is FLAG_FULLSCREEN, hiding the status bar; format -3 is PixelFormat.TRANSLUCENT for
        // the window surface.
        getWindow().setFlags(1024, 1024);
        getWindow().setFormat(-3);
        //不锁屏
        getWindow().addFlags(128);
        //不显示标题栏
        requestWindowFeature(1);
    }

    /**
     * Only warns; the activity keeps running without mounted storage, and the jpeg callback then
     * relies on BitmapUtil alone.
     */
    private void checkSDCard() {
        if (!Environment.getExternalStorageState().equals("mounted")) {
            ToastUtil.show(R.string.WaterMarkCameraActivity_13);
        }
    }

    /**
     * Wires the preview surface and every button. The layout listener rotates viewPager and its
     * indicator frame by 90 degrees so they read correctly when the device is turned while the
     * window stays portrait.
     */
    private void initView() {
        this.sv = (SurfaceView) findViewById(R.id.surfaceView1);
        this.sv.setOnClickListener(this);
        this.sh = this.sv.getHolder();
        //为SurfaceView的句柄添加一个回调函数
        this.sh.addCallback(this);
        // 3 is SURFACE_TYPE_PUSH_BUFFERS, which older platforms need for a camera preview surface.
        this.sh.setType(3);
        final FrameLayout fl_camera = (FrameLayout) findViewById(R.id.fl_camera);
        fl_camera.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the resize and rotation run only once, on the first layout
                // pass.
                fl_camera.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (Build.VERSION.SDK_INT >= 11) {
                    // Swaps width and height, then shifts the view so its centre sits where the
                    // frame's centre is, since rotation pivots on the centre. With a 1080x1920
                    // frame the pager becomes 1920x1080 with topMargin (1920-1080)/2 = 420 and
                    // leftMargin -420, and after turning 90 degrees it covers the frame exactly.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) WaterMarkCameraActivity.this.viewPager.getLayoutParams();
                    layoutParams.height = fl_camera.getWidth();
                    layoutParams.width = fl_camera.getHeight();
                    layoutParams.topMargin = (fl_camera.getHeight() - fl_camera.getWidth()) / 2;
                    layoutParams.leftMargin = (-(fl_camera.getHeight() - fl_camera.getWidth())) / 2;
                    WaterMarkCameraActivity.this.viewPager.setLayoutParams(layoutParams);
                    WaterMarkCameraActivity.this.viewPager.setRotation(90.0f);
                    // The dot-indicator strip gets the frame height as its width and is centred
                    // the same way using its own height, so after rotating it runs along the long
                    // edge.
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) WaterMarkCameraActivity.this.ff_point.getLayoutParams();
                    layoutParams2.width = fl_camera.getHeight();
                    layoutParams2.topMargin = (fl_camera.getHeight() - WaterMarkCameraActivity.this.ff_point.getHeight()) / 2;
                    layoutParams2.leftMargin = (-(fl_camera.getHeight() - WaterMarkCameraActivity.this.ff_point.getHeight())) / 2;
                    WaterMarkCameraActivity.this.ff_point.setLayoutParams(layoutParams2);
                    WaterMarkCameraActivity.this.ff_point.setRotation(90.0f);
                }
            }
        });
        this.btn_watermark = (Button) findViewById(R.id.btn_watermark);
        // Starts selected, so the overlay is shown and baked into the photo by default.
        this.btn_watermark.setSelected(true);
        this.btn_watermark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // view is this button, so isSelected below reads the state just toggled.
                WaterMarkCameraActivity.this.btn_watermark.setSelected(!WaterMarkCameraActivity.this.btn_watermark.isSelected());
                if (view.isSelected()) {
                    WaterMarkCameraActivity.this.btn_watermark.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.WaterMarkCameraActivity_14));
                    // When selected, shows the upright pager in portrait and the rotated one
                    // otherwise; when deselected, both pagers and indicator frames are hidden and
                    // createWatermark skips drawing the overlay.
                    if (WaterMarkCameraActivity.this.mClickPort_0) {
                        WaterMarkCameraActivity.this.viewPager.setVisibility(View.INVISIBLE);
                        WaterMarkCameraActivity.this.ff_point.setVisibility(View.INVISIBLE);
                        WaterMarkCameraActivity.this.viewPager_h.setVisibility(View.VISIBLE);
                        WaterMarkCameraActivity.this.ff_point_h.setVisibility(View.VISIBLE);
                        return;
                    }
                    WaterMarkCameraActivity.this.viewPager.setVisibility(View.VISIBLE);
                    WaterMarkCameraActivity.this.ff_point.setVisibility(View.VISIBLE);
                    WaterMarkCameraActivity.this.viewPager_h.setVisibility(View.INVISIBLE);
                    WaterMarkCameraActivity.this.ff_point_h.setVisibility(View.INVISIBLE);
                    return;
                }
                WaterMarkCameraActivity.this.btn_watermark.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.WaterMarkCameraActivity_15));
                WaterMarkCameraActivity.this.viewPager.setVisibility(View.INVISIBLE);
                WaterMarkCameraActivity.this.ff_point.setVisibility(View.INVISIBLE);
                WaterMarkCameraActivity.this.viewPager_h.setVisibility(View.INVISIBLE);
                WaterMarkCameraActivity.this.ff_point_h.setVisibility(View.INVISIBLE);
            }
        });
        this.takePhoto = (Button) findViewById(R.id.btn_takephoto);
        this.takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus first, then shoot from the focus callback whether or not focus succeeded.
                // Exceptions thrown by autoFocus are swallowed, and in that case no picture is
                // taken.
                if (WaterMarkCameraActivity.this.camera != null) {
                    try {
                        WaterMarkCameraActivity.this.camera.autoFocus(new Camera.AutoFocusCallback() {
                            @Override
                            public void onAutoFocus(boolean success, Camera camera) {
                                // Orientation is sampled at focus time, so a turn between focus
                                // and the JPEG arriving changes the rotation flags but not isPort.
                                if (WaterMarkCameraActivity.this.mClickLand_270) {
                                    WaterMarkCameraActivity.this.isPort = false;
                                } else {
                                    WaterMarkCameraActivity.this.isPort = true;
                                }
                                // Flash parameters are written only for the back camera.
                                if (WaterMarkCameraActivity.this.cameraPosition == 1) {
                                    Camera.Parameters parameters = camera.getParameters();
                                    if (WaterMarkCameraActivity.this.frash.equals(Frash.auto)) {
                                        parameters.setFlashMode("auto");
                                    } else if (WaterMarkCameraActivity.this.frash.equals(Frash.close)) {
                                        parameters.setFlashMode("off");
                                    } else if (WaterMarkCameraActivity.this.frash.equals(Frash.on)) {
                                        parameters.setFlashMode("on");
                                    }
                                    camera.setParameters(parameters);
                                }
                                // Only the JPEG callback is supplied; no shutter or raw callback
                                // is requested.
                                camera.takePicture(null, null, WaterMarkCameraActivity.this.jpeg);
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }
        });
        ((Button) findViewById(R.id.btn_retake)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears all orientation flags so the next orientation event sets one again, then
                // restarts preview and swaps from the finish panel back to the camera panel.
                WaterMarkCameraActivity.this.mClickPort_0 = false;
                WaterMarkCameraActivity.this.mClickLand_90 = false;
                WaterMarkCameraActivity.this.mClickPort_180 = false;
                WaterMarkCameraActivity.this.mClickLand_270 = false;
                WaterMarkCameraActivity.this.isPreview = false;
                WaterMarkCameraActivity.this.resetCamera();
                WaterMarkCameraActivity.this.findViewById(R.id.rl_camera).setVisibility(View.VISIBLE);
                WaterMarkCameraActivity.this.findViewById(R.id.rl_finish).setVisibility(View.INVISIBLE);
            }
        });
        // Default flash mode; the first press of the flash button moves it to close.
        this.frash = Frash.auto;
        findViewById(R.id.flash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After a capture, pressing flash only swaps the panels back; it does not restart
                // preview.
                if (WaterMarkCameraActivity.this.isPreview) {
                    WaterMarkCameraActivity.this.findViewById(R.id.rl_camera).setVisibility(View.VISIBLE);
                    WaterMarkCameraActivity.this.findViewById(R.id.rl_finish).setVisibility(View.INVISIBLE);
                }
                if (WaterMarkCameraActivity.this.frash.equals(Frash.auto)) {
                    WaterMarkCameraActivity.this.findViewById(R.id.flash).setBackgroundResource(R.drawable.fresh_close);
                    WaterMarkCameraActivity.this.frash = Frash.close;
                } else if (WaterMarkCameraActivity.this.frash.equals(Frash.close)) {
                    WaterMarkCameraActivity.this.findViewById(R.id.flash).setBackgroundResource(R.drawable.fresh_open);
                    WaterMarkCameraActivity.this.frash = Frash.on;
                } else if (WaterMarkCameraActivity.this.frash.equals(Frash.on)) {
                    WaterMarkCameraActivity.this.findViewById(R.id.flash).setBackgroundResource(R.drawable.fresh_auto);
                    WaterMarkCameraActivity.this.frash = Frash.auto;
                }
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("result", 111);
                WaterMarkCameraActivity.this.setResult(-1, intent);
                WaterMarkCameraActivity.this.finish();
            }
        });
        // Camera.getNumberOfCameras and getCameraInfo need API 9, so the switch button is hidden
        // below it.
        if (Build.VERSION.SDK_INT < 9) {
            findViewById(R.id.camera_transfer).setVisibility(View.INVISIBLE);
        }
        findViewById(R.id.camera_transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (WaterMarkCameraActivity.this.isPreview) {
                    WaterMarkCameraActivity.this.findViewById(R.id.rl_camera).setVisibility(View.VISIBLE);
                    WaterMarkCameraActivity.this.findViewById(R.id.rl_finish).setVisibility(View.INVISIBLE);
                }
                // Looks for the first camera facing the other way: from the back camera (position
                // 1) it seeks facing 1, the front, and sets position 0; otherwise it seeks facing
                // 0, the back, and sets position 1. If no such camera exists the loop ends and
                // nothing changes.
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                int numberOfCameras = Camera.getNumberOfCameras();
                for (int i = 0; i < numberOfCameras; i++) {
                    Camera.getCameraInfo(i, cameraInfo);
                    if (WaterMarkCameraActivity.this.cameraPosition == 1) {
                        if (cameraInfo.facing == 1) {
                            // The current camera is released before the other is opened, since
                            // Camera.open fails while another client holds the device.
                            WaterMarkCameraActivity.this.camera.setPreviewCallback(null);
                            WaterMarkCameraActivity.this.camera.stopPreview();
                            WaterMarkCameraActivity.this.camera.release();
                            WaterMarkCameraActivity.this.camera = null;
                            WaterMarkCameraActivity.this.camera = Camera.open(i);
                            WaterMarkCameraActivity.this.openPreview();
                            WaterMarkCameraActivity.this.cameraPosition = 0;
                            return;
                        }
                    } else if (cameraInfo.facing == 0) {
                        WaterMarkCameraActivity.this.camera.setPreviewCallback(null);
                        WaterMarkCameraActivity.this.camera.stopPreview();
                        WaterMarkCameraActivity.this.camera.release();
                        WaterMarkCameraActivity.this.camera = null;
                        WaterMarkCameraActivity.this.camera = Camera.open(i);
                        WaterMarkCameraActivity.this.openPreview();
                        WaterMarkCameraActivity.this.cameraPosition = 1;
                        return;
                    }
                }
            }
        });
        // Finishes without calling setResult, so the caller gets the default canceled result.
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WaterMarkCameraActivity.this.finish();
            }
        });
    }

    /**
     * The listener reports tilt in degrees from 0 to 359, or -1 when the device lies flat. Only
     * 225 to 314 counts as landscape; 0 to 44, 315 to 359 and -1 count as portrait; 45 to 224
     * leaves the state unchanged. Each branch acts only on the transition, guarded by its target
     * flag not yet being set.
     */
    private final void startListener() {
        this.mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation >= 45 && orientation < 315) {
                    // Device turned to landscape: show the rotated watermark pager
                    if (orientation >= 225 && orientation < 315 && !WaterMarkCameraActivity.this.mClickLand_270) {
                        // Visibility is switched only before a capture and while the overlay is
                        // enabled, so a hidden overlay stays hidden when turning.
                        if (!WaterMarkCameraActivity.this.isPreview && WaterMarkCameraActivity.this.btn_watermark.isSelected()) {
                            WaterMarkCameraActivity.this.viewPager.setVisibility(View.VISIBLE);
                            WaterMarkCameraActivity.this.ff_point.setVisibility(View.VISIBLE);
                            WaterMarkCameraActivity.this.viewPager_h.setVisibility(View.INVISIBLE);
                            WaterMarkCameraActivity.this.ff_point_h.setVisibility(View.INVISIBLE);
                        }
                        WaterMarkCameraActivity.this.mClickLand_270 = true;
                        WaterMarkCameraActivity.this.mClickLand_90 = false;
                        WaterMarkCameraActivity.this.mClickPort_180 = false;
                        WaterMarkCameraActivity.this.mClickPort_0 = false;
                        // Brings the now-visible pager to the page last chosen on either pager.
                        WaterMarkCameraActivity.this.viewPager.setCurrentItem(WaterMarkCameraActivity.this.current_item);
                    }
                } else if (!WaterMarkCameraActivity.this.mClickPort_0) {
                    // Device back in portrait: show the upright watermark pager
                    if (!WaterMarkCameraActivity.this.isPreview && WaterMarkCameraActivity.this.btn_watermark.isSelected()) {
                        WaterMarkCameraActivity.this.viewPager.setVisibility(View.INVISIBLE);
                        WaterMarkCameraActivity.this.ff_point.setVisibility(View.INVISIBLE);
                        WaterMarkCameraActivity.this.viewPager_h.setVisibility(View.VISIBLE);
                        WaterMarkCameraActivity.this.ff_point_h.setVisibility(View.VISIBLE);
                    }
                    WaterMarkCameraActivity.this.mClickPort_0 = true;
                    WaterMarkCameraActivity.this.mClickLand_90 = false;
                    WaterMarkCameraActivity.this.mClickPort_180 = false;
                    WaterMarkCameraActivity.this.mClickLand_270 = false;
                    WaterMarkCameraActivity.this.viewPager_h.setCurrentItem(WaterMarkCameraActivity.this.current_item);
                }
            }
        };
        // Enabled here and again in surfaceCreated, disabled in surfaceDestroyed.
        this.mOrientationListener.enable();
    }

    /**
     * Returns a rotated copy and recycles the input when a new bitmap was created, so the caller
     * must use only the return value. A rotation of 0 or a null bitmap returns the input; on
     * OutOfMemoryError the input is returned unrotated and not recycled.
     */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        Bitmap bitmap2;
        if (degrees == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
        try {
            bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (bitmap != bitmap2) {
                bitmap.recycle();
            } else {
                bitmap2 = bitmap;
            }
        } catch (OutOfMemoryError e) {
            bitmap2 = null;
        }
        return bitmap2 != null ? bitmap2 : bitmap;
    }

    /**
     * Same rotation as rotate, but the input is never recycled, so both bitmaps stay valid and the
     * caller owns both.
     */
    public static Bitmap rotateWater(Bitmap bitmap, int degrees) {
        if (degrees == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
        Bitmap bitmap2 = null;
        try {
            bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        return bitmap2 != null ? bitmap2 : bitmap;
    }

    /**
     * Restarts preview only before a capture; the retake button clears isPreview first so this
     * branch runs.
     */
    private void resetCamera() {
        if (!this.isPreview) {
            this.camera.startPreview();
        }
    }

    /**
     * Opens the default camera unless a picture has been taken; if opening throws, the activity
     * shows a message and finishes. Any camera now held, new or kept, is stopped and reconnected
     * to this surface.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.sh = surfaceHolder;
        this.mOrientationListener.enable();
        if (!this.isPreview) {
            try {
                this.camera = Camera.open();
            } catch (RuntimeException e) {
                e.printStackTrace();
                ToastUtil.show(R.string.WaterMarkCameraActivity_17);
                finish();
            }
        }
        if (this.camera != null) {
            this.camera.stopPreview();
            openPreview();
        }
    }

    /**
     * Binds preview to the surface and sizes both preview and picture to the supported size
     * nearest 640x480; with 640x480 itself, the rotated JPEG matches the 480x640 overlay. Any
     * RuntimeException shows a message, releases the camera and finishes.
     */
    private void openPreview() {
        try {
            this.camera.setPreviewDisplay(this.sh);
            Camera.Parameters parameters = this.camera.getParameters();
            // Example: from 1920x1080, 800x600 and 640x480, the two 4:3 sizes qualify and 640x480
            // wins with a height gap of 0.
            Camera.Size optimalPreviewSize = getOptimalPreviewSize(this.camera.getParameters().getSupportedPreviewSizes(), 640, 480);
            parameters.setPictureSize(optimalPreviewSize.width, optimalPreviewSize.height);
            parameters.setPreviewSize(optimalPreviewSize.width, optimalPreviewSize.height);
            this.camera.setParameters(parameters);
            // On API 8 and later the preview is turned 90 degrees to match the portrait-locked
            // window.
            if (Build.VERSION.SDK_INT >= 8) {
                setDisplayOrientation(this.camera, 90);
            } else {
                if (getResources().getConfiguration().orientation == 1) {
                    parameters.set("orientation", "portrait");
                    parameters.set("rotation", 90);
                }
                if (getResources().getConfiguration().orientation == 2) {
                    parameters.set("orientation", "landscape");
                    parameters.set("rotation", 90);
                }
            }
            this.camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e2) {
            ToastUtil.show(R.string.WaterMarkCameraActivity_18);
            if (this.camera != null) {
                try {
                    this.camera.setPreviewCallback(null);
                    this.camera.stopPreview();
                    this.camera.release();
                    this.camera = null;
                } catch (Exception e3) {
                    e2.printStackTrace();
                    finish();
                }
            }
            finish();
        }
    }

    /**
     * Calls Camera.setDisplayOrientation through reflection so the class still loads on platforms
     * without it; failures are logged and preview keeps its default orientation.
     */
    protected void setDisplayOrientation(Camera camera, int degrees) {
        try {
            Method method = camera.getClass().getMethod("setDisplayOrientation", Integer.TYPE);
            if (method != null) {
                method.invoke(camera, degrees);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the orientation listener and releases the camera so other apps can use it; sh is
     * restored from the argument in surfaceCreated.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        this.mOrientationListener.disable();
        if (this.camera != null) {
            this.camera.setPreviewCallback(null);
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
        this.sh = null;
        this.sv = null;
    }

    /**
     * Renders a page view offscreen at a fixed 480x640 base size (640x480 when isPort is false)
     * scaled to the screen, then scales the result back down. With a 1080-pixel-wide screen, scale
     * is 2.25, the view is measured at 1080x1440 and the bitmap is shrunk by 1/2.25 to 480x640.
     */
    public Bitmap convertViewToBitmap(View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        defaultDisplay.getMetrics(displayMetrics);
        float screenWidth = (float) displayMetrics.widthPixels;
        float scale = screenWidth / 480.0f;
        view.setDrawingCacheEnabled(true);
        // 1073741824 is MeasureSpec.EXACTLY, forcing these sizes regardless of the view's own
        // layout parameters.
        if (!isPort) {
            view.measure(View.MeasureSpec.makeMeasureSpec((int) (640.0f * scale), 1073741824), View.MeasureSpec.makeMeasureSpec((int) (480.0f * scale), 1073741824));
        } else {
            view.measure(View.MeasureSpec.makeMeasureSpec((int) (480.0f * scale), 1073741824), View.MeasureSpec.makeMeasureSpec((int) (640.0f * scale), 1073741824));
        }
        // The view was inflated without a parent, so this explicit layout gives it the bounds the
        // drawing cache is built from.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // A null drawing cache passes through resizeBitmap as null, which makes createWatermark
        // skip the overlay.
        return resizeBitmap(view.getDrawingCache(), 1.0f / scale);
    }

    /**
     * Scales both axes by the factor and recycles the input when a new bitmap results; on null
     * input or OutOfMemoryError the input is returned as is.
     */
    private static Bitmap resizeBitmap(Bitmap bitmap, float scale) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        try {
            Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (bitmap == createBitmap) {
                return bitmap;
            }
            bitmap.recycle();
            return createBitmap;
        } catch (OutOfMemoryError e) {
            return bitmap;
        }
    }

    /**
     * Copies the photo into a new ARGB_8888 bitmap of the same size and, when the watermark button
     * is selected, draws the rendered page at its own pixel size in the top-left corner. The input
     * is recycled, so callers use only the returned bitmap; null input returns null.
     */
    public Bitmap createWatermark(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        // Always goes through viewPager_h's adapter, but getPrimaryItem reads the shared
        // mCurrentView, so the view is whichever page either pager last made primary.
        Bitmap convertViewToBitmap = convertViewToBitmap(((MyViewPagerAdapter) this.viewPager_h.getAdapter()).getPrimaryItem());
        if (convertViewToBitmap != null && this.btn_watermark.isSelected()) {
            Paint paint = new Paint();
            int width = convertViewToBitmap.getWidth();
            int height = convertViewToBitmap.getHeight();
            // Source and destination rectangles are equal, so there is no scaling: on a 480x640
            // photo the 480x640 overlay covers it exactly, on a larger photo only its top-left
            // part.
            canvas.drawBitmap(convertViewToBitmap, new Rect(0, 0, width, height), new Rect(0, 0, width, height), paint);
        }
        canvas.save();
        canvas.restore();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }
        return createBitmap;
    }

    /**
     * Tapping the preview only refocuses; the empty callback ignores the result.
     */
    @Override
    public void onClick(View view) {
        this.camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
            }
        });
    }

    /**
     * Two passes: first, among sizes within 0.1 of the target ratio, the one whose height is
     * closest to the target; if none qualifies, the closest height regardless of ratio. A null
     * list returns null.
     */
    private Camera.Size getOptimalPreviewSize(List<Camera.Size> list, int width, int height) {
        // For 640 and 480 this is 1.333; a 1280x720 size at 1.778 fails the 0.1 tolerance while
        // 800x600 passes.
        double targetRatio = (double) width / height;
        if (list == null) {
            return null;
        }
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        double minRatioMatchDiff = Double.MAX_VALUE;
        // Prefer the size closest in height whose aspect ratio matches the target
        for (Camera.Size size : list) {
            if (Math.abs((double) size.width / size.height - targetRatio) <= 0.1d && Math.abs(size.height - height) < minRatioMatchDiff) {
                minRatioMatchDiff = Math.abs(size.height - height);
                optimalSize = size;
            }
        }
        if (optimalSize != null) {
            return optimalSize;
        }
        // Fallback pass: from 1280x720 and 1920x1080 alone, 1280x720 is chosen because 720 is
        // nearer to 480.
        for (Camera.Size size : list) {
            if (Math.abs(size.height - height) < minDiff) {
                minDiff = Math.abs(size.height - height);
                optimalSize = size;
            }
        }
        return optimalSize;
    }
}
