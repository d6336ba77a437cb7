/*
 * Shows the photos selected in the photo repository as swipeable pages and lets the user pick a
 * watermark for each photo from a horizontal strip of thumbnails. Saved watermark records are
 * loaded from the database and parsed once; the ones that parse, and are allowed in the current
 * riding state, become entries after a blank "no watermark" entry at position 0. Each photo keeps
 * the chosen entry's position as its water id. On confirm, each photo is compressed and saved,
 * merged with a snapshot of its watermark view, and the activity finishes with RESULT_OK. Closing,
 * cancelling or pressing back without changes returns RESULT_OK with the "re_take_picture" extra.
 */
package cc.ralnenex.v3.activity.photo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.db.entity.WaterMarkData;
import cc.ralnenex.mobile.R;
import cc.ralnenex.tool.photo.PhotoCompress;
import cc.ralnenex.tool.photo.util.BitmapUtil;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.live.LivepostActivity;
import cc.ralnenex.v3.activity.photo.adapter.WaterMarkThumbAdapter;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.watermark.adapter.MyPagerAdapter;
import cc.ralnenex.v3.function.watermark.entity.WaterMark;
import cc.ralnenex.v3.function.watermark.util.WaterMarkUtil;
import cc.ralnenex.v3.function.watermark.view.WaterFrameLayout;
import cc.ralnenex.v3.model.IrPhoto;
import cc.ralnenex.v3.repository.photo.PhotoRepository;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 图片展示、水印
 **/
public class WaterMarkForLivePostActivity extends BaseActivity {


    private ViewPager photoPager;

    private static final String TAG = "WaterMarkForLivePostAct";

    private List<View> listViews_photo;

    private ImageView left_btn;
    private ImageView right_btn;
    private TextView title;

    private boolean isOnRiding = false;


    private List<String> list_thumbnail;
    private MyPagerAdapter myPagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watermarkforlivepost);
        // Refreshes the route while a sport session is running.
        if (Sport.isOnSport()) Sport.updataRoute();//更新路线

        // The order matters: initNav finds the title view that initView writes to. initView reads
        // ID and isOnRiding, which InitViewPager uses to filter watermarks. The thumbnail strip
        // needs list_thumbnail, which InitViewPager builds. onPhotoPageSelected needs both the
        // strip and its adapter.
        initNav();
        initView();
        InitViewPager();
        initWaterMarkThumbView();

        photoPager.setCurrentItem(ID);
        // Called directly, because setCurrentItem may not fire the page listener for the starting
        // page, for example when ID is 0.
        onPhotoPageSelected(ID);
        initok();

        this.setActivityAnimType(ActivityAnimType.upAnim);//点击进入动画
        LivepostActivity.isgoing = false;
    }


    private void initNav() {
        left_btn = (ImageView) findViewById(R.id.left_btn);
        left_btn.setImageResource(R.drawable.icon_close);
        right_btn = (ImageView) findViewById(R.id.right_btn);//删除
        title = (TextView) findViewById(R.id.title);
        right_btn.setImageResource(R.drawable.ic_nav_del_black);

        left_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                left_btn.setClickable(false);
                Intent intent = new Intent();
                intent.putExtra("re_take_picture", "re_take_picture");
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        right_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                int index = photoPager.getCurrentItem();
                PhotoRepository.getInstance().getIrSelPhotos().remove(index);  //删除图片
                int size = PhotoRepository.getInstance().getIrSelPhotos().size();
                if (size > 0) {
                    // The removed photo was the last one, so the view moves back one page.
                    // Example: with 3 photos, deleting index 2 leaves size 2, so ID becomes 1 and
                    // the title reads "2/2".
                    if (index == size) {
                        ID = index - 1;
                        photoPager.setCurrentItem(ID);
                        title.setText(index + "/" + size);//下标
                    } else {
                        photoPager.setCurrentItem(index);
                        title.setText(""+(index+1)+"/"+size);
                    }
                    // The page view is dropped at the same index as the repository entry, so list
                    // positions keep matching photo indexes.
                    listViews_photo.remove(index);
                    myPagerAdapter.notifyDataSetChanged();
                } else {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
    }

    private void initView() {
        // Index of the photo to show first; it defaults to 0.
        ID = getIntent().getIntExtra("ID", 0);
        if (getIntent().hasExtra("isOnRiding")) {
            isOnRiding = getIntent().getBooleanExtra("isOnRiding", false);
        }
        title.setText(ID + 1 + "/" + PhotoRepository.getInstance().getIrSelPhotos().size());
    }

    /**
     * Index of the photo currently shown. The watermark strip and the delete button act on this
     * photo.
     */
    private int ID;//进入图片
    /**
     * Set once any watermark is picked. The confirm button uses it to skip the save work when
     * nothing changed.
     */
    private boolean isChanggeWater = false;
    private void InitViewPager() {
        list_thumbnail = new ArrayList<>();
        // Blank thumbnail for position 0, the "no watermark" choice. It pairs with the empty
        // WaterMarkData added to waterMarks below.
        list_thumbnail.add("");
        photoPager = (ViewPager) findViewById(R.id.vp_photo);
        listViews_photo = new ArrayList<>();
       List<WaterMarkData> WaterDatas= DataSupport.findAll(WaterMarkData.class);
        waterMarks = new ArrayList<WaterMarkData>();
        WaterMarkData waterMarkData=new WaterMarkData();
        waterMarks.add(waterMarkData);
        // Each record that parses, and passes the riding filter, is added to both waterMarks and
        // list_thumbnail. The two lists therefore share indexes, and a thumbnail position can
        // index waterMarks directly. Records that fail to parse are logged and left out of both
        // lists.
        for (int i =0 ; i<WaterDatas.size(); i ++){
            WaterMarkData waterdata= WaterDatas.get(i);
            String str = waterdata.getJson_content();
            String uriPath = "";
            // A missing or empty thumbnail leaves an empty path in the strip.
            if (waterdata.getThumbnail()!=null && waterdata.getThumbnail().length() > 0) {
                uriPath = WaterDatas.get(i).getThumbnail();
            }

            try {
                JSONObject datajson = JSONObject.parseObject(str);
                WaterMark waterMark = JSON.parseObject(str, WaterMark.class);
                WaterMarkUtil.phrase(waterMark, datajson);//处理图片
                if (isOnRiding) {//骑行中允许使用所有水印
                    waterMarks.add(waterdata);
                    list_thumbnail.add(uriPath);
                } else {
                    if (!waterMark.isSportItem()) {//静态水印
                        waterMarks.add(waterdata);
                        list_thumbnail.add(uriPath);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("send", "错误 " + e.toString());
            }


        }

        //加载图片部分
        for (IrPhoto IrPhoto1 : PhotoRepository.getInstance().getIrSelPhotos()) {
            RelativeLayout.LayoutParams lp_photo;
            rl_ph = new RelativeLayout(this);
            ImageView photo = new ImageView(this);
            // The photo's pixel size is read first because getphoto_hw scales from it. The
            // laid-out width and height are stored on the photo so getWaterMarkView can size the
            // watermark.
            IrPhoto1.setBitmapSize(BitmapUtil.getImageSize(this, IrPhoto1.getUri()));
            lp_photo = getphoto_hw(IrPhoto1);
            IrPhoto1.setSize(new int[]{lp_photo.width, lp_photo.height});
            photo.setLayoutParams(lp_photo);
            Glide.with(this)
                    .load(IrPhoto1.getUri()) // your image url
                    .apply(new RequestOptions().override(lp_photo.width, lp_photo.height).centerInside())
                    .into(photo);
            rl_ph.addView(photo);
            // Restores any watermark the photo already has. It is placed at child index 1, above
            // the photo, and given id_1 so it can be found later for the snapshot and replaced on
            // a new pick.
            View waterview = getWaterMarkView(IrPhoto1, IrPhoto1.getWater_id());
            if (waterview != null) {
                waterview.setLayoutParams(lp_photo);
                waterview.setId(R.id.id_1);//水印后用于截图
                rl_ph.addView(waterview, 1);
            }
            listViews_photo.add(rl_ph);
        }
        myPagerAdapter = new MyPagerAdapter(listViews_photo);
        photoPager.setAdapter(myPagerAdapter);
        photoPager.setOnPageChangeListener(new MyPhotoChangeListener());
        // Keeps every page attached, so each photo's watermark view still exists when the pages
        // are captured on save.
        photoPager.setOffscreenPageLimit(listViews_photo.size());

    }


    /**
     * Builds a watermark view for the entry at pos in waterMarks. It returns null for pos 0, which
     * means "no watermark", and when the JSON fails to parse. When not riding, it also returns
     * null for sport watermarks.
     */
    private View getWaterMarkView(IrPhoto pho, int pos) {
        if (pos < 1) return null;
        String str = waterMarks.get(pos).getJson_content();
        try {
            JSONObject datajson = JSONObject.parseObject(str);
            WaterMark waterMark = JSON.parseObject(str, WaterMark.class);
            WaterMarkUtil.phrase(waterMark, datajson);//处理图片
            // Takes the smaller of the photo's laid-out width and height as the size passed to the
            // watermark layout.
            int hei = pho.getSize()[0];
            int wid = pho.getSize()[1];
            if (hei > wid) hei = wid;
            if (isOnRiding) {//骑行中允许使用所有水印
                WaterFrameLayout water = new WaterFrameLayout(this);
                water.addWaterMark(waterMark, hei);
                return water;
            } else {//允许静态水印
                if (!waterMark.isSportItem()) {//静态水印
                    WaterFrameLayout water = new WaterFrameLayout(this);
                    water.addWaterMark(waterMark, hei);
                    return water;
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            return null;
        }
    }


    private RecyclerView rView;
    WaterMarkThumbAdapter mAdapter;
    List<WaterMarkData> waterMarks;

    void initWaterMarkThumbView() {
        rView = (RecyclerView) findViewById(R.id.recycle_view_watermark);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rView.setLayoutManager(manager);

        mAdapter = new WaterMarkThumbAdapter(list_thumbnail);

        mAdapter.setOnPositionChange(new WaterMarkThumbAdapter.OnPositionChange() {
            @Override
            public void onSelectPosition(int pos) {
                isChanggeWater = true;
                rl_ph = (RelativeLayout) listViews_photo.get(ID);
                if (rl_ph.getChildCount() > 1) {
                    rl_ph.removeViewAt(1);
                }
                IrPhoto pho = PhotoRepository.getInstance().getIrSelPhotos().get(ID);
                RelativeLayout.LayoutParams photo_hw = getphoto_hw(pho);
                if (pos > 0) {
                    View waterview = getWaterMarkView(pho, pos);
                    waterview.setLayoutParams(photo_hw);
                    waterview.setId(R.id.id_1);//水印后用于截图
                    rl_ph.addView(waterview, 1);
                }

                pho.setWater_id(pos);
            }
        });

        rView.setAdapter(mAdapter);

    }

    private RelativeLayout rl_ph;

    /**
     * Fits the photo into the area left between the screen height, the fixed 168dp of surrounding
     * UI and the status bar, keeping its aspect ratio. Index 0 of the bitmap size is the width and
     * index 1 is the height. Example: on a screen 1080 wide with 1500 px available, a 3000x4000
     * image (ratio 1.33 < 1.39) fills the width, giving 1080x1440. A 1000x2000 image (ratio 2)
     * fills the height, giving 750x1500.
     */
    private RelativeLayout.LayoutParams getphoto_hw(IrPhoto pho) {
        RelativeLayout.LayoutParams layoutParams;
        int[] size_bit = pho.getBitmapSize();//大小
        int hei = (DensityUtil.getScreenH() - DensityUtil.dip2px(120 + 12 + 12 + 24) - DensityUtil.statusBarHeight());
        int wid;
        if ((1.0f * size_bit[1] / size_bit[0]) > ((1.0f * hei) / DensityUtil.getScreenW())) {
            wid = (int) (size_bit[0] * ((1.0f * hei) / size_bit[1]));
        } else {
            hei = (int) (size_bit[1] * (DensityUtil.getScreenW() * 1.0f / size_bit[0]));
            wid = DensityUtil.getScreenW();
        }
        layoutParams = new RelativeLayout.LayoutParams(wid, hei);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        return layoutParams;
    }

    /**
     * Filled in photo order by compressFile during a save. plusWater resets both lists before it
     * starts.
     */
    ArrayList<String> list_imgurl = new ArrayList<>();
    ArrayList<Integer> list_waterid = new ArrayList<>();

    /**
     * Compresses one photo to a bitmap on the io scheduler. It then switches to the main thread,
     * because the merge reads and snapshots the photo's page view, found through the index set in
     * plusWater. Photos with water id > 0 get the snapshot of their id_1 view merged in. An error
     * is logged and turned into an empty result, so a failing photo is skipped and the batch still
     * completes.
     */
    private Observable<IrPhoto> compressFile(final IrPhoto irPhoto) {
        return PhotoCompress.compressToBitmap(WaterMarkForLivePostActivity.this, new File(BitmapUtil.getRealPathFromURI(WaterMarkForLivePostActivity.this, irPhoto.getUri())))
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Bitmap, IrPhoto>() {
                    @Override
                    public IrPhoto apply(Bitmap bitmap) throws Exception {
                        Uri uri = null;
                        int waterid = irPhoto.getWater_id();//自定义水印
                        if (waterid > 0) {//有水印时截图合成
                            rl_ph = (RelativeLayout) listViews_photo.get(irPhoto.getIndex());
                            View waterview = rl_ph.findViewById(R.id.id_1);
                            Bitmap bitmap2 = BitmapUtil.shot(waterview);
                            uri = BitmapDeal.saveMyWaterMark(bitmap, bitmap2, WaterMarkForLivePostActivity.this);
                            waterview.setDrawingCacheEnabled(false);
                        } else {//无自定义水印
                            uri = BitmapDeal.saveMyWaterMark(bitmap, (Bitmap) null, WaterMarkForLivePostActivity.this);
                        }
                        irPhoto.setResultUri(uri);
                        String url = BitmapDeal.getUriPath(uri, WaterMarkForLivePostActivity.this);
                        list_imgurl.add(url);
                        list_waterid.add(waterid);
                        return irPhoto;
                    }
                }).subscribeOn(Schedulers.io()).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        Log.e(TAG, "accept: ", throwable);
                    }
                }).onErrorResumeNext(new Function<Throwable, Observable<? extends IrPhoto>>() {
                    @Override
                    public Observable<? extends IrPhoto> apply(Throwable throwable) throws Exception {
                        Log.i(TAG, "call: 失败");
                        return Observable.empty();
                    }
                });
    }

    ProgressDialog processDia;

    /**
     * Every photo's index is set to its list position before the run, because compressFile uses it
     * to find the matching page view.
     */
    public void plusWater() {
        list_imgurl = new ArrayList<String>();
        list_waterid = new ArrayList<Integer>();
        for (int j = 0; j < PhotoRepository.getInstance().getIrSelPhotos().size(); j++) {
            PhotoRepository.getInstance().getIrSelPhotos().get(j).setIndex(j);
        }
        Observable.fromIterable(PhotoRepository.getInstance().getIrSelPhotos())
                .concatMap(new Function<IrPhoto, ObservableSource<IrPhoto>>() {
                    @Override
                    public ObservableSource<IrPhoto> apply(IrPhoto irPhoto) throws Exception {
                        return compressFile(irPhoto);
                    }
                }).toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<IrPhoto>>() {
                    @Override
                    public void accept(List<IrPhoto> irPhotos) throws Exception {
                        setResult(Activity.RESULT_OK);
                        processDia.dismiss();
                        finish();
                    }
                });
    }

    private void initok() {
        findViewById(R.id.tv_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The button is disabled at once, so repeated taps cannot start a second save.
                findViewById(R.id.tv_ok).setClickable(false);
                // With no watermark picked this session, it behaves like cancel: it returns the
                // "re_take_picture" extra and does no compression.
                if (!isChanggeWater) {//没有新水印
                    Intent intent = new Intent();
                    intent.putExtra("re_take_picture", "re_take_picture");
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    return;
                }
                processDia = new ProgressDialog(WaterMarkForLivePostActivity.this);
                processDia.setMessage(getString(R.string.picture_waiting));
                processDia.setIndeterminate(true);
                // The dialog cannot be dismissed by the user. It is closed only by the save
                // subscriber once all photos are processed.
                processDia.setCancelable(false);
                processDia.show();
                Thread thread = new Thread() {
                    public void run() {
                        plusWater();//加水印
                    }
                };
                thread.start();
            }
        });
        findViewById(R.id.iv_cancel).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                findViewById(R.id.iv_cancel).setClickable(false);
                Intent intent = new Intent();
                intent.putExtra("re_take_picture", "re_take_picture");
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    public class MyPhotoChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            onPhotoPageSelected(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    }

    /**
     * Keeps ID, the title counter and the thumbnail selection in step with the visible page. The
     * photo's stored water id is a position in the strip, so it is highlighted and scrolled into
     * view directly.
     */
    void onPhotoPageSelected(int selectID) {
        ID = selectID;
        title.setText(selectID + 1 + "/" + PhotoRepository.getInstance().getIrSelPhotos().size());

        IrPhoto pho = PhotoRepository.getInstance().getIrSelPhotos().get(selectID);
        int pos = pho.getWater_id();
        mAdapter.setSelectPosition(pho.getWater_id());
        rView.scrollToPosition(pos);
    }


    /**
     * Renders the view through its drawing cache. It returns null for a null view.
     */
    private Bitmap shot(View view) {

        if (view == null) return null;
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Rotates the bitmap about its centre into a new bitmap and recycles the source when a
     * different bitmap is produced. An angle of 0 or a null bitmap returns the input unchanged. If
     * it runs out of memory, it logs the error and returns the original.
     */
    public static Bitmap rotate(Bitmap bmp, int angle) {
        Bitmap ret = bmp;
        if (angle == 0 || bmp == null) {
            return ret;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(angle, ((float) bmp.getWidth()) / 2.0f,
                ((float) bmp.getHeight()) / 2.0f);
        matrix.postScale(1, 1);
        try {
            ret = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                    bmp.getHeight(), matrix, true);
            if (bmp != ret) {
                bmp.recycle();
            }
        } catch (OutOfMemoryError ex) {
            Log.i("send", RalnenexApplication.getAppContext()
                    .getResources().getString(R.string.WaterMarkActivity_2)
                    + ex.toString());
            ret = bmp;
        }
        return ret;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Acts only on key-down, so one press finishes the activity once. The event is
                // still passed to the superclass afterwards.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    Intent intent = new Intent();
                    intent.putExtra("re_take_picture", "re_take_picture");
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Applies the slide-down exit animation as the activity leaves.
        overridePendingTransition(R.anim.activity_in_down_noanim, R.anim.activity_out_down);//Activity 进入 退出动画

    }
}
