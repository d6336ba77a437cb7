/*
 * Lets the user filter, crop, rotate and watermark the last photo in the repository's selected
 * list, then save the result. onCreate takes that photo and calls getPhoto, which sizes the
 * display area, loads the photo into iv_photo and builds the watermark pager (InitViewPager) and
 * its thumbnail strip (initWaterMarkThumbView); setwAdapter builds the filter strip. The rotate
 * icon switches to crop mode, and btn_yes stores the crop in oldBitmap and shows it in iv_photo.
 * The confirm button renders iv_photo, passes it to generater with the selected watermark page
 * (current_item, 0 meaning none), and compresses the output before finishing with RESULT_OK.
 * Applying a filter resets oldBitmap, so crop mode then starts from the filtered image.
 */
package cc.ralnenex.v3.activity.photo;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.config.S;
import cc.ralnenex.db.entity.WaterMarkData;
import cc.ralnenex.mobile.R;
import cc.ralnenex.tool.photo.PhotoCompress;
import cc.ralnenex.tool.photo.util.BitmapUtil;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.ThrowableUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.crop.RotateBitmap;
import cc.ralnenex.v3.activity.photo.adapter.WaterMarkThumbAdapter;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.adapter.WaterMarkThumb2Adapter;
import cc.ralnenex.v3.function.watermark.adapter.MyPagerAdapter;
import cc.ralnenex.v3.function.watermark.entity.TextItem;
import cc.ralnenex.v3.function.watermark.entity.WaterMark;
import cc.ralnenex.v3.function.watermark.util.WaterMarkUtil;
import cc.ralnenex.v3.function.watermark.view.WaterFrameLayout;
import cc.ralnenex.v3.function.watermark.view.WaterTextView;
import cc.ralnenex.v3.model.FilterPhoto;
import cc.ralnenex.v3.model.IrPhoto;
import cc.ralnenex.v3.module.crop.CropImageView;
import cc.ralnenex.v3.repository.photo.PhotoRepository;
import cc.ralnenex.v3.view.MyToast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvoria.album.view.FilterImageView;
import com.renvoria.camera.view.CameraContainer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;

import org.apache.log4j.Logger;
import org.litepal.crud.DataSupport;

public class WaterMarkActivityNew extends Activity {

    private Logger log = Logger.getLogger("WaterMarkNew");
    private String TAG = this.getClass().getSimpleName();
    /**
     * The photo being edited, always the last entry of PhotoRepository's selected list; generater
     * replaces that entry with this object after saving.
     */
    private IrPhoto irPhoto;
    /**
     * Page 0 is an empty FrameLayout meaning "no watermark"; pages from 1 on are WaterFrameLayouts
     * built from stored watermark records.
     */
    private ViewPager mPager;
    private List<View> listViews;   // Tab页面列表
    private WaterMarkThumbAdapter mAdapter;
    /**
     * Kept index-aligned with listViews: entry 0 is "" for the empty page, and each later entry is
     * the thumbnail of the page at the same index.
     */
    private List<String> list_thumbnail;
    /**
     * Pixel size of the source image as reported by BitmapUtil.getImageSize, used by getPhoto to
     * work out the display area.
     */
    int photoWidth, photoHeight;
    private RecyclerView rView;
    private LinearLayout ll_mapping,ll_filter;
    private RecyclerView rView2;
    private FilterImageView mThumbView;
    private List<FilterPhoto> list_photo;
    private CameraContainer mContainer;
    private WaterMarkThumb2Adapter mAdapter2;
    private ImageView im_filter;
    private TextView tx_fliter;
    private TextView tx_mapping;
    private ImageView im_mapping;
    private ImageView iv_confirm;
    private ImageView iv_photo;
    private ImageView ima_rotate;
    private LinearLayout li_btnzong;
    private LinearLayout li_bottomzong;
    /**
     * Panel holding the filter and watermark tabs and strips; hidden while crop mode is shown.
     */
    private RelativeLayout rexx;
    private ImageView btn_no;
    private ImageView btn_yes;
    private LinearLayout li_btnrotate;
    private LinearLayout li_btn2;
    private LinearLayout li_btn3;
    private LinearLayout li_btn4;
    private LinearLayout li_btn5;
    private LinearLayout li_btn6;
    private CropImageView cropImageView;
    //水印ID
    private int current_item = 0;
    /**
     * Holds the output of the most recent getGPUImageFromAssets call.
     */
    Bitmap filterBitmap;
    /**
     * Drawable of iv_photo captured at the first filter pick after setwAdapter; every later pick
     * filters this one again instead of the previous result.
     */
    private Drawable originalDrawable;
    /**
     * 0 until a filter has been picked in the current filter adapter, then 1; setwAdapter resets
     * it to 0.
     */
    private int filterState;
    private Drawable filterSourceDrawable;
    private GPUImage gpuImage;
    /**
     * Set in onCreate when a sport session is active; only then does InitViewPager keep watermarks
     * marked as sport items.
     */
    private boolean isOnRiding = false;
    private RectF mRectF = new RectF();

    /**
     * Wires every view and click handler; the photo, pager and strips must exist before the crop
     * and confirm handlers can run, so getPhoto runs before the listeners are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why the title and
        // fullscreen flags come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_watermarknew);
        ll_mapping = (LinearLayout) findViewById(R.id.mapping);
        ll_filter = (LinearLayout) findViewById(R.id.filter);

        rView = (RecyclerView) findViewById(R.id.recycle_view_watermark);
        rView2 = (RecyclerView)findViewById(R.id.recycle_view_watermark2);
        im_filter= (ImageView)findViewById(R.id.ima_filter);
        im_mapping=(ImageView)findViewById(R.id.ima_mapping);
        tx_fliter=(TextView)findViewById(R.id.tx_filter);
        tx_mapping=(TextView)findViewById(R.id.tx_mapping);
        ima_rotate=(ImageView)findViewById(R.id.ima_rotate);
        li_btnzong=(LinearLayout)findViewById(R.id.li_btnzong);
        li_bottomzong=(LinearLayout)findViewById(R.id.li_bottomzong);
        rexx=(RelativeLayout)findViewById(R.id.filter_mapping);
        iv_confirm= (ImageView) findViewById(R.id.iv_confirm);
        btn_no= (ImageView) findViewById(R.id.btn_no);
        btn_yes= (ImageView) findViewById(R.id.btn_yes);
        li_btnrotate= (LinearLayout) findViewById(R.id.li_btn1);
        li_btn2= (LinearLayout) findViewById(R.id.li_btn2);
        li_btn3= (LinearLayout) findViewById(R.id.li_btn3);
        li_btn4= (LinearLayout) findViewById(R.id.li_btn4);
        li_btn5= (LinearLayout) findViewById(R.id.li_btn5);
        li_btn6= (LinearLayout) findViewById(R.id.li_btn6);
        cropImageView=new CropImageView(getApplicationContext());

        cropImageView= (CropImageView) findViewById(R.id.iv_crop);
        // The last selected photo is the one edited; getPhoto reads its Uri next.
        irPhoto = PhotoRepository.getInstance().getIrSelPhotos().get(PhotoRepository.getInstance().getIrSelPhotos().size() - 1);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        // getPhoto also builds the watermark pager and thumbnail strip, which the crop handlers
        // below resize and show again.
        if (!getPhoto()) {
            finish();
        }
        setwAdapter();
        // The two tabs swap which strip is visible: watermark thumbnails (rView) or filters
        // (rView2), and recolour their icons and labels to mark the active one.
        ll_mapping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rView2.setVisibility(View.GONE);
                rView.setVisibility(View.VISIBLE);
                im_filter.setImageResource(R.drawable.filter_gray);
                im_mapping.setImageResource(R.drawable.mapping_black);
                tx_fliter.setTextColor(Color.parseColor("#f0f0f0"));
                tx_mapping.setTextColor(Color.parseColor("#333330"));
            }
        });
        ll_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rView.setVisibility(View.GONE);
                rView2.setVisibility(View.VISIBLE);
                im_filter.setImageResource(R.drawable.filter_black);
                im_mapping.setImageResource(R.drawable.mapping_gray);
                tx_fliter.setTextColor(Color.parseColor("#333330"));
                tx_mapping.setTextColor(Color.parseColor("#f0f0f0"));
            }
        });
        // Enters crop mode. With no earlier crop, the crop view gets iv_photo's current drawable.
        // Otherwise oldBitmap is scaled to the view along its longer side, e.g. a 600x800 crop
        // with iv_photo 1200 high gives ratio 1.5 and a 900x1200 bitmap. A copy is scaled because
        // scaleBitmap may recycle the bitmap it is given, and oldBitmap must stay usable.
        ima_rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rexx.setVisibility(View.GONE);
                li_btnzong.setVisibility(View.VISIBLE);
                li_bottomzong.setVisibility(View.VISIBLE);
                ima_rotate.setVisibility(View.GONE);
                mPager.setVisibility(View.GONE);
                iv_photo.setVisibility(View.GONE);
                iv_confirm.setVisibility(View.GONE);
                cropImageView.setVisibility(View.VISIBLE);
                Log.i("XYZ","width:"+iv_photo.getWidth()+",height:"+iv_photo.getHeight());
                if (oldBitmap==null){
                    cropImageView.setImageDrawable(iv_photo.getDrawable());
                }else {
                    Log.i("XYZ","width1:"+oldBitmap.getWidth()+",height1:"+oldBitmap.getHeight());
                    if (oldBitmap.getWidth()<oldBitmap.getHeight()){
                        Log.i("XYZ","1111:"+iv_photo.getHeight()/oldBitmap.getHeight());
                        cropImageView.setImageBitmap(scaleBitmap(oldBitmap.copy(Bitmap.Config.ARGB_8888, false),iv_photo.getHeight()*1.0f/oldBitmap.getHeight()));
                    }else {
                        Log.i("XYZ","2222:"+iv_photo.getWidth()/oldBitmap.getWidth());
                        cropImageView.setImageBitmap(scaleBitmap(oldBitmap.copy(Bitmap.Config.ARGB_8888, false),iv_photo.getWidth()*1.0f/oldBitmap.getWidth()));
                    }
                }

            }
        });
        // Leaves crop mode and commits the crop. The cropped bitmap becomes oldBitmap and the new
        // content of iv_photo. iv_photo and the watermark pager share one LayoutParams object
        // sized to the crop's aspect ratio, so watermarks line up with the cropped image.
        // setwAdapter then resets filterState, so the next filter starts from the cropped image. A
        // failure in any of these steps shows a toast; the normal views are already visible again
        // by then.
        btn_yes.setOnClickListener(new View.OnClickListener() {//裁剪后
            @Override
            public void onClick(View v) {
                rexx.setVisibility(View.VISIBLE);
                li_btnzong.setVisibility(View.GONE);
                li_bottomzong.setVisibility(View.GONE);
                ima_rotate.setVisibility(View.VISIBLE);
                mPager.setVisibility(View.VISIBLE);
                iv_photo.setVisibility(View.VISIBLE);
                iv_confirm.setVisibility(View.VISIBLE);
                cropImageView.setVisibility(View.GONE);
                try {
                    Bitmap bitmap=cropImageView.getCroppedImage();
                    oldBitmap=bitmap;
                    cropImageView.setImageBitmap(bitmap);
                    if (oldBitmap.getWidth()<oldBitmap.getHeight()){
                        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mPager.getLayoutParams();
                        // Portrait crop keeps the current height and scales the width, e.g.
                        // 600x800 with height 1200 gives 600*1200/800 = 900; multiplying before
                        // dividing keeps integer precision.
                        params1.width=oldBitmap.getWidth()*iv_photo.getHeight()/oldBitmap.getHeight();
                        params1.height=iv_photo.getHeight();
                        iv_photo.setLayoutParams(params1);
                        mPager.setLayoutParams(params1);
                    }else {
                        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mPager.getLayoutParams();
                        params1.width=iv_photo.getWidth();
                        // Landscape or square crop keeps the current width, e.g. 800x600 with
                        // width 1080 gives height 600*1080/800 = 810.
                        params1.height=oldBitmap.getHeight()*iv_photo.getWidth()/oldBitmap.getWidth();
                        iv_photo.setLayoutParams(params1);
                        mPager.setLayoutParams(params1);
                    }
                    iv_photo.setImageBitmap(bitmap);
                    setwAdapter();
                } catch (Exception e) {
                    ToastUtil.show(R.string.notailoring);
                }
            }
        });
        // Leaves crop mode without touching iv_photo or oldBitmap, so the crop is discarded.
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rexx.setVisibility(View.VISIBLE);
                li_btnzong.setVisibility(View.GONE);
                li_bottomzong.setVisibility(View.GONE);
                ima_rotate.setVisibility(View.VISIBLE);
                mPager.setVisibility(View.VISIBLE);
                iv_photo.setVisibility(View.VISIBLE);
                iv_confirm.setVisibility(View.VISIBLE);
                cropImageView.setVisibility(View.GONE);
                ToastUtil.show(R.string.offtailoring);
            }
        });
        // Rotates what the crop view shows by -90 degrees, working on a bitmap made by
        // drawableToBitmap. It then writes ispresup = false and ZDY = 1 into S, the same values
        // li_btn6 writes.
        li_btnrotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable oldImage = cropImageView.getDrawable();
                Bitmap bitmap = drawableToBitmap(oldImage);
                RotateBitmap oldRotateBitmap = new RotateBitmap(bitmap, -90);
                cropImageView.setImageBitmap(oldRotateBitmap.getBitmap() );
                S.ispresup=false;
                S.ZDY=1;
            }
        });
        // Each ratio button calls its preset on the crop view and writes ispresup = true with its
        // own ZDY code (2 to 5) into S.
        li_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.one_or_one();
                S.ispresup=true;
                S.ZDY=2;
            }
        });
        li_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.three_or_four();
                S.ispresup=true;
                S.ZDY=3;
            }
        });
        li_btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.nine_or_sixteen();
                S.ispresup=true;
                S.ZDY=4;
            }
        });
        li_btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.four_or_three();
                S.ispresup=true;
                S.ZDY=5;
            }
        });
        // Only writes ispresup = false and ZDY = 1 into S; the crop view itself is left unchanged.
        li_btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                S.ispresup=false;
                S.ZDY=1;
            }
        });
        //获取运动状态
        if (Sport.isOnSport()) {
            isOnRiding = true;
            Sport.updataRoute();
        }
        bindClickEvent();
        overridePendingTransition(R.anim.none, R.anim.activity_out_toleft);

    }
    /**
     * Binds the confirm and cancel buttons; confirm saves and then reports RESULT_OK only after
     * compression succeeds.
     */
    void bindClickEvent() {
        iv_confirm.setOnClickListener(v -> {
            // Disabled at once so a second tap cannot save the same photo twice. It is enabled
            // again if compression fails.
            iv_confirm.setClickable(false);
            // The drawing cache is what iv_photo currently displays, filter and crop included, at
            // view size; this is the bitmap passed to generater.
            iv_photo.buildDrawingCache();
            generater(iv_photo.getDrawingCache());
            // Reads back the entry generater just placed at the end of the list, whose result Uri
            // points at the watermarked output to compress.
            irPhoto = PhotoRepository.getInstance().getIrSelPhotos().get(PhotoRepository.getInstance().getIrSelPhotos().size() - 1);
            PhotoCompress.compressToBitmap(this, new File(BitmapUtil.getRealPathFromURI(this, irPhoto.getResultUri())))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        setResult(RESULT_OK);
                        finish();
                    }, throwable -> {
                        iv_confirm.setClickable(true);
                        MyToast.show(ThrowableUtil.parseThrowableMessage(throwable));
                    });
        });
        findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }
    /**
     * Builds a five-character string of random decimal digits; each digit is (int)(random*10),
     * which is 0..9, and leading zeros stay, e.g. "04718".
     */
    public String makeCheckCode() {
        StringBuffer sb = new StringBuffer();
        int temp;
        for (int i = 0; i < 5; i++) {
            temp = (int) (Math.random() * 10);
            sb.append(temp);
        }
        return sb.toString();
    }

    /**
     * 获取最新一条图片
     */
    private void initThumbnail() {
        Bitmap bitmap = null;
        String[] projection = new String[]{
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Images.ImageColumns.MIME_TYPE};
        // Sorted newest first by DATE_TAKEN, so the first row is the newest image.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
            // Uses the _ID of the newest row to fetch the small MICRO_KIND thumbnail from
            // MediaStore.
            bitmap = MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(), id, MediaStore.Images.Thumbnails.MICRO_KIND, null);
            cursor.close();
        }
        // With no matching image or no cursor, the thumbnail view keeps its current image.
        if (bitmap != null) {
            mThumbView.setImageBitmap(bitmap);
        }
    }

    /**
     * Rebuilds the filter strip from getListdata and resets filterState, so the next pick captures
     * iv_photo's drawable at that moment as the new base image.
     */
    void setwAdapter() {

        getListdata();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rView2.setLayoutManager(mLinearLayoutManager);
        mAdapter2 = new WaterMarkThumb2Adapter(list_photo);
        rView2.setAdapter(mAdapter2);
        filterState = 0;
        mAdapter2.setOnPositionChange(new WaterMarkThumb2Adapter.OnPositionChange() {
            @Override
            public void onSelectPosition(int position) {
                // Only the first pick stores the base drawable; later picks reuse it. Picking
                // "bright" and then "dark" therefore gives dark applied to the base image, not to
                // the bright result.
                if (filterState == 0) {
                    originalDrawable = iv_photo.getDrawable();
                    filterSourceDrawable = originalDrawable;
                    filterState = 1;
                } else {
                    filterSourceDrawable = originalDrawable;
                }
                iv_photo.setImageBitmap(getGPUImageFromAssets(filterSourceDrawable, position));
                // Clearing oldBitmap makes the next crop mode start from the filtered drawable in
                // iv_photo instead of an earlier crop.
                oldBitmap=null;
            }
        });
    }

    /**
     * List positions are the indexes getGPUImageFromAssets switches on, so the order here must
     * match its cases (0 unfiltered through 9 cartoon).
     */
    void getListdata() {
        getResources().getDrawable(R.drawable.photoo2);
        list_photo = new ArrayList<>();
        list_photo.add(new FilterPhoto(getString(R.string.filter_picture) , R.drawable.photoo2));
        list_photo.add(new FilterPhoto(getString(R.string.filter_bright) , R.drawable.photooming2));
        list_photo.add(new FilterPhoto(getString(R.string.filter_colorful) , R.drawable.photooxian2));
        list_photo.add(new FilterPhoto(getString(R.string.filter_soft) , R.drawable.photoorou2));
        list_photo.add(new FilterPhoto(getString(R.string.filter_dark) , R.drawable.photooan2));
        list_photo.add(new FilterPhoto(getString(R.string.filter_nostalgia) , R.drawable.photoohuaijiu2));
        list_photo.add(new FilterPhoto(getString(R.string.filter_blackwhite) , R.drawable.photooheibai2));
        list_photo.add(new FilterPhoto(getString(R.string.filter_sketch) , R.drawable.photoosumiao2));
        list_photo.add(new FilterPhoto(getString(R.string.fliter_relief) , R.drawable.photoofudiao2));
        list_photo.add(new FilterPhoto(getString(R.string.fliter_cartoon) , R.drawable.photookatong2));
    }
    /**
     * Draws the drawable into a bitmap at its intrinsic size, then runs one GPUImage filter chosen
     * by index and returns the new bitmap. Opaque drawables use RGB_565, which takes half the
     * memory of ARGB_8888; others need ARGB_8888 to keep alpha.
     */
    public Bitmap getGPUImageFromAssets(Drawable filterSourceDrawable, int GPUImageState) {
        filterBitmap = null;
        int i = filterSourceDrawable.getIntrinsicWidth();
        int j = filterSourceDrawable.getIntrinsicHeight();
        System.out.println("Drawable转Bitmap");
        Bitmap.Config config =
                filterSourceDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
        filterBitmap = Bitmap.createBitmap(i, j, config);
        Canvas canvas = new Canvas(filterBitmap);
        filterSourceDrawable.setBounds(0, 0, i, j);
        filterSourceDrawable.draw(canvas);

        gpuImage = new GPUImage(WaterMarkActivityNew.this);
        gpuImage.setImage(filterBitmap);

        // Brightness 0.0 leaves pixels unchanged, so case 0 and any index outside 0..9 return the
        // image unfiltered; 0.3, 0.1 and -0.3 brighten strongly, slightly and darken.
        switch (GPUImageState) {
            case 0:
                GPUImageBrightnessFilter filter0 = new GPUImageBrightnessFilter();
                filter0.setBrightness(0.0f);
                gpuImage.setFilter(filter0);
                break;
            case 1://明亮
                GPUImageBrightnessFilter filter1 = new GPUImageBrightnessFilter();
                filter1.setBrightness(0.3f);
                gpuImage.setFilter(filter1);
                break;
            case 2://鲜艳
                GPUImageSoftLightBlendFilter filter2 = new GPUImageSoftLightBlendFilter();
                gpuImage.setFilter(filter2);
                break;
            case 3://柔和
                GPUImageBrightnessFilter filter3 = new GPUImageBrightnessFilter();
                filter3.setBrightness(0.1f);
                gpuImage.setFilter(filter3);
                break;
            case 4://暗
                GPUImageBrightnessFilter filter4 = new GPUImageBrightnessFilter();
                filter4.setBrightness(-0.3f);
                gpuImage.setFilter(filter4);
                break;
            case 5://怀旧效果
                GPUImageSepiaFilter filter5 = new GPUImageSepiaFilter();
                gpuImage.setFilter(filter5);
                break;
            case 6://黑白
                GPUImageDilationFilter filter6 = new GPUImageDilationFilter();
                gpuImage.setFilter(filter6);
                break;
            case 7://笔刷
                GPUImageSketchFilter filter7 = new GPUImageSketchFilter();
                gpuImage.setFilter(filter7);
                break;
            case 8://浮雕 EmbossFilter
                GPUImageEmbossFilter filter8 = new GPUImageEmbossFilter();
                gpuImage.setFilter(filter8);
                break;
            case 9://卡通效果
                GPUImageToonFilter filter9 = new GPUImageToonFilter();
                gpuImage.setFilter(filter9);
                break;
            default:
                GPUImageBrightnessFilter filter = new GPUImageBrightnessFilter();
                filter.setBrightness(0.0f);
                gpuImage.setFilter(filter);
                break;
        }

        // Renders the filter off screen into a new bitmap; the input bitmap drawn above is not
        // shown.
        filterBitmap = gpuImage.getBitmapWithFilterApplied();
        return filterBitmap;
    }
    /**
     * Builds the watermark pager for a display area of widthNew x heightNew. Watermark layouts are
     * sized from the shorter side. Each stored WaterMarkData JSON is parsed both as a JSONObject
     * and as a WaterMark, and WaterMarkUtil.phrase works with both. Example: three records, one of
     * them a sport item, while not riding, give three pages: the empty page plus two.
     */
    private void InitViewPager(int widthNew, int heightNew) {
        list_thumbnail=new ArrayList<>();
        list_thumbnail.add("");
        mPager = findViewById(R.id.vPager);
        listViews = new ArrayList<>();
        FrameLayout view0 = new FrameLayout(this);
        listViews.add(view0);
        int width = Math.min(widthNew, heightNew);

        //添加水印
        List<WaterMarkData> waterlist = DataSupport.findAll(WaterMarkData.class);
        for (int i = 0; i < waterlist.size(); i++) {
            String idx = waterlist.get(i).getJson_content();
            String thumbnail;
            // A missing or empty thumbnail becomes "", so the thumbnail list gets an entry for
            // every page.
            if (waterlist.get(i).getThumbnail()!=null && waterlist.get(i).getThumbnail().length() > 0) {
                thumbnail=waterlist.get(i).getThumbnail();
            }else {
                thumbnail="";
            }
            try {
                JSONObject jsStr = JSONObject.parseObject(idx);
                WaterMark mark = JSON.parseObject(idx, WaterMark.class);
                WaterMarkUtil.phrase(mark, jsStr);
                // The page and its thumbnail are always added together, which keeps listViews and
                // list_thumbnail index-aligned.
                if (isOnRiding) {
                    WaterFrameLayout view_tmp = new WaterFrameLayout(this);
                    view_tmp.addWaterMark(mark, width);
                    listViews.add(view_tmp);
                    list_thumbnail.add(thumbnail);
                } else if(!mark.isSportItem()){
                    WaterFrameLayout view_tmp = new WaterFrameLayout(this);
                    view_tmp.addWaterMark(mark, width);
                    listViews.add(view_tmp);
                    list_thumbnail.add(thumbnail);

                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("abc", "错误1" + e.toString());
            }
        }
        mPager.setAdapter(new MyPagerAdapter(listViews));
        mPager.setCurrentItem(0, false);  // 初始为第一个图标
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // Resizes the pager to the display area so the watermark layer covers the shown photo.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mPager.getLayoutParams();
        params1.width = widthNew;
        params1.height = heightNew;
        mPager.setLayoutParams(params1);
    }

    /**
     * Tapping a thumbnail selects the pager page with the same index, which relies on
     * list_thumbnail and listViews being aligned; the page listener then updates the highlight.
     */
    void initWaterMarkThumbView() {
        rView = (RecyclerView) findViewById(R.id.recycle_view_watermark);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new WaterMarkThumbAdapter(list_thumbnail);
        mAdapter.setOnPositionChange(position -> {
            mPager.setCurrentItem(position,false);
        });
        rView.setAdapter(mAdapter);
    }


    // 定义一个ViewPager页面切换监听器
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int index) {
            // current_item tells generater which page to merge into the saved photo; 0 is the
            // empty page and means no watermark. The thumbnail strip is highlighted and scrolled
            // to match.
            current_item = index;
            mPager.setCurrentItem(index, false);
            mAdapter.setSelectPosition(index);
            rView.scrollToPosition(index);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }
    }

    /**
     * Shows an input dialog for one watermark text item, with its current text as the hint.
     * Confirming with empty input changes nothing; otherwise the view and the TextItem get the new
     * text together.
     */
    public void EditText(WaterTextView text1, TextItem textItem) {
        final EditText editText = new EditText(this);
        editText.setHint(textItem.getText().toString());//设置编辑框默认文字
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        inputDialog.setTitle(getString(R.string.watermark_input)).setIcon(android.R.drawable.ic_dialog_info).setView(editText);
        inputDialog.setPositiveButton(getString(R.string.watermark_yes),
                (dialog, which) -> {
                    String strText = editText.getText().toString();
                    if (strText.length() > 0) {
                        text1.setText(strText);
                        textItem.setText(strText);
                    }
                }).setNegativeButton(getString(R.string.watermark_no), null).show();

    }

    /**
     * Works out a display area that fits the photo's aspect ratio into the screen less 168dp of
     * controls, loads the photo at that size and builds the watermark pager and thumbnails for it.
     * Returns false when the Uri is null or anything throws.
     */
    private boolean getPhoto() {
        try {
            if (irPhoto.getUri() == null) {
                Log.i("abc", "irPhoto.getUri() === null");
                return false;
            }
            Log.i("abc", "phototop" + irPhoto.getUri());
            // A null Uri or an exception caught after this point makes the activity close.
            int widthAndHeight[] = BitmapUtil.getImageSize(this, irPhoto.getUri());
            photoWidth = widthAndHeight[0];
            photoHeight = widthAndHeight[1];
            Log.i("abc", "phototop1233");
            // 按照照片比例计算显示区域，宽或高占满可用空间
            int viewHeight = DensityUtil.getScreenH() - DensityUtil.dip2px(168);
            float photoRatio = photoHeight * 1.0f / photoWidth;
            float maxHeight = viewHeight * 1.0f;
            int viewWidth;
            // If the photo is taller than the area, the height is filled and the width follows;
            // otherwise the width is filled. Example: with a 1080x1836 area (ratio 1.7), a
            // 3000x4000 photo (ratio 1.33) gets 1080x1440, and a 1000x3000 photo (ratio 3) gets
            // 612x1836.
            if (photoRatio > maxHeight / DensityUtil.getScreenW()) {
                viewWidth = (int) (photoWidth * (maxHeight / photoHeight));
            } else {
                viewWidth = DensityUtil.getScreenW();
                viewHeight = (int) (photoHeight * (DensityUtil.getScreenW() * 1.0f / photoWidth));
            }
            // centerInside inside the override size keeps the whole photo visible without cropping
            // it.
            Glide.with(this)
                    .load(irPhoto.getUri())
                    .apply(new RequestOptions()
                            .override(viewWidth, viewHeight).centerInside()).into(iv_photo);
            InitViewPager(viewWidth, viewHeight);
            initWaterMarkThumbView();
        } catch (Throwable e) {
            Log.e("abc", "错误2：" + e);
            return false;
        }
        return true;
    }

    /**
     * Stores b in MediaStore, titled "IMG" plus the current time, and keeps the returned Uri as
     * the photo's new Uri. With a watermark page selected, that page is captured as a bitmap and
     * BitmapDeal.saveMyWaterMark merges it with b; otherwise it gets a null overlay. The merged
     * result Uri, the page index and the new Uri are set on irPhoto, which then replaces the last
     * entry of the selected list.
     */
    void generater(Bitmap b) {
        ContentResolver ct = getContentResolver();
        String url =
                MediaStore.Images.Media.insertImage(ct, b, "IMG" + Calendar.getInstance().getTime(), null);
        Uri uri = Uri.parse(url);
        Uri result = null;
        if (current_item > 0) {
            View iv_tmp = listViews.get(current_item);
            Bitmap pahtName = null;
            pahtName = BitmapUtil.shot(iv_tmp);
            result = BitmapDeal.saveMyWaterMark(b, pahtName, this);
            iv_tmp.setDrawingCacheEnabled(false);
        } else {
            result = BitmapDeal.saveMyWaterMark(b, (Bitmap) null, this);
        }
        irPhoto.setResultUri(result);
        irPhoto.setUri(uri);
        irPhoto.setWater_id(current_item);
        PhotoRepository.getInstance().getIrSelPhotos().remove(PhotoRepository.getInstance().getIrSelPhotos().size() - 1);
        PhotoRepository.getInstance().getIrSelPhotos().add(irPhoto);
    }
    /**
     * Latest confirmed crop; null until btn_yes succeeds and reset to null whenever a filter is
     * applied.
     */
    private Bitmap oldBitmap=null;
    /**
     * 缩放Bitmap
     * @param origin : 要缩放的Bitmap
     * @param ratio ： 缩放比例
     */
    public static Bitmap scaleBitmap(Bitmap origin, float ratio) {
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        // Scales both axes by the same ratio, so the aspect is kept, e.g. 600x800 at 1.5 becomes
        // 900x1200.
        matrix.preScale(ratio, ratio);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        // createBitmap can return the same instance when nothing changes, as with ratio 1;
        // recycling it then would destroy the returned bitmap. Otherwise the original is recycled
        // and must not be used by the caller again.
        if (newBM.equals(origin)) {
            return newBM;
        }
        origin.recycle();
        return newBM;
    }
    /**
     * Draws the drawable into a new bitmap at its intrinsic size, with the same opacity-based
     * config choice as getGPUImageFromAssets.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        int i = drawable.getIntrinsicWidth();
        int j = drawable.getIntrinsicHeight();
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
        Bitmap  filterBitmap = Bitmap.createBitmap(i, j, config);
        Canvas canvas = new Canvas(filterBitmap);
        // The fixed opaque fill shows through wherever the drawable is transparent, so the rotated
        // crop image has no see-through areas.
        canvas.drawColor(0xff33b5e5);
        drawable.setBounds(0, 0, i, j);
        drawable.draw(canvas);
        return filterBitmap;
    }


}
