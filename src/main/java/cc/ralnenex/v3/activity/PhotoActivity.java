/*
 * Shows a swipeable, zoomable full-screen preview of a set of images and lets the user save the
 * page on screen to the phone's gallery. initData reads the image list, the source kind
 * ("dataType") and the starting page from the launching intent. loadData then builds one
 * ZoomableImageView page per source entry and hands the pages to a MyPageAdapter on the
 * ViewPagerFixed. Network pages load later and write their bitmaps into bmps. The page listener
 * keeps location current, and the save button reads bmps at that index.
 */
package cc.ralnenex.v3.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.config.S;
import cc.ralnenex.db.entity.LiveAttach;
import cc.ralnenex.mobile.R;
import cc.ralnenex.tool.photo.util.BitmapUtil;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.DataCheckUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.selectimgs.adapter.MyPageAdapter;
import cc.ralnenex.v3.function.selectimgs.view.ViewPagerFixed;
import cc.ralnenex.v3.function.selectimgs.view.ZoomableImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 大图预览
 */
public class PhotoActivity extends BaseActivity {

    private ViewPagerFixed pager;
    private MyPageAdapter adapter;
    private ImageView left_btn;
    private TextView tv_navtitle;
    private Intent intent;
    private Context mContext;
    private TextView nav_rightbtn;
    private ArrayList<String> mArrayImgs;

    /**
     * Index of the page on screen. It starts from the "position" extra, onPageSelected updates it,
     * and the save button uses it to pick the bitmap from bmps.
     */
    private int location = 0;

    private ArrayList<View> listViews = null;
    /**
     * Holds one slot per entry of mArrayImgs, in the same order. loadData fills every slot with
     * null, and only the network loader's callback puts a bitmap in. So for local sources the save
     * button finds null and shows the failure toast.
     */
    public List<Bitmap> bmps = new ArrayList<Bitmap>();

    /**
     * The source kinds chosen by the "dataType" extra: 0 is local file paths, 1 local bitmaps, 2
     * network URLs, 3 a live-record id. loadData has no branch for LOCAL_BITMAPS, so that kind
     * builds no pages.
     */
    enum TYPE {
        LOCAL_PATHS, LOCAL_BITMAPS, NET_PATHS, Local_LIVEINDEX
    }

    private TYPE type = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order of the three calls matters. initData must set mArrayImgs and type first, and
        // initview must look up pager before loadData sets the adapter on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photolook);
        initData();
        initview();
        loadData();
    }

    private void initData() {
        mContext = this;
        intent = this.getIntent();
        if (intent.hasExtra("data")) {
            mArrayImgs = intent.getStringArrayListExtra("data");
        }

        // Any "dataType" other than 0 to 3 leaves type null, which leads to the finish() call
        // below.
        switch (intent.getIntExtra("dataType", 0)) {
            case 0:
                type = TYPE.LOCAL_PATHS;
                break;
            case 1:
                type = TYPE.LOCAL_BITMAPS;
                break;
            case 2:
                type = TYPE.NET_PATHS;
                break;
            case 3:
                type = TYPE.Local_LIVEINDEX;
                break;
        }

        if (type == null) {
            finish();
        }
        location = intent.getIntExtra("position", 0);
    }

    private void loadData() {
        // Runs once per source entry. For LOCAL_PATHS and NET_PATHS, page i therefore shows
        // mArrayImgs entry i.
        for (int i = 0; i < mArrayImgs.size(); i++) {
            // Reserves slot i before any asynchronous load can finish. Without it, the callback's
            // bmps.set(position, ...) would hit an index that does not exist yet.
            bmps.add(i, null);
            switch (type) {
                case LOCAL_PATHS:
                    try {
                        // Decodes the file at that path through BitmapDeal. If it fails, a page
                        // with a null bitmap is still added so later pages keep their indexes.
                        initListViews(BitmapDeal.revitionImageSize(mArrayImgs.get(i)));
                    } catch (IOException e) {
                        e.printStackTrace();
                        initListViews((Bitmap) null);
                    }
                    break;
                case NET_PATHS:
                    initListViews(i, mArrayImgs.get(i));
                    break;
                case Local_LIVEINDEX:
                    // This runs for every entry, but it always reads entry 0 as the live id.
                    addLocalLiveImageView();
                    break;
                default:
                    break;
            }
        }
        // The adapter is built only after the loop, when listViews holds every page.
        // setCurrentItem comes after setAdapter so the starting page can be applied.
        adapter = new MyPageAdapter(listViews, PhotoActivity.this);// 构造adapter
        pager.setAdapter(adapter);// 设置适配器
        pager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.ui_10_dip));
        pager.setCurrentItem(location);
    }

    private void initview() {
        left_btn = (ImageView) findViewById(R.id.nav_leftbtn);
        left_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_navtitle = (TextView) findViewById(R.id.tv_navtitle);
        tv_navtitle.setText("");
        nav_rightbtn = (TextView) findViewById(R.id.nav_rightbtn);
        nav_rightbtn.setText(getString(R.string.Save));
        nav_rightbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The bounds check turns a position past the end of bmps into a null bitmap, which
                // leads to the "save failed" toast.
                Bitmap bmp = location < bmps.size() ? bmps.get(location) : null;
                if (bmp != null) {
                    // Tries BitmapUtil's save first. A null Uri sends control to the fallback
                    // below.
                    Uri path = BitmapUtil.saveBitmapToPhone(bmp, PhotoActivity.this);
                    if (path != null) {
                        ToastUtil.show(R.string.Photos_saved_successfully);
                    } else {
                        // The fallback writes to S.photopath only when external storage is
                        // mounted. Otherwise no toast is shown.
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            Uri uri = BitmapDeal.saveBitmapToPhotoPath(bmp, S.photopath);
                            if (uri == null) {
                                ToastUtil.show(R.string.Picture_save_failed);
                            } else {
                                // Asks the media scanner to index the new file so it shows up in
                                // the gallery.
                                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                                sendBroadcast(mediaScanIntent);
                                ToastUtil.show(R.string.Photos_saved_successfully);
                            }
                        }
                    }
                } else {
                    ToastUtil.show(R.string.Picture_save_failed_);
                }
            }
        });
        pager = (ViewPagerFixed) findViewById(R.id.gallery01);
        pager.setOnPageChangeListener(pageChangeListener);

    }

    /**
     * Builds a page whose image arrives asynchronously. position is final so the callback can fill
     * the matching slot in bmps.
     */
    private void initListViews(final int position, String url) {
        if (listViews == null) {
            listViews = new ArrayList<>();
        }
        final ZoomableImageView img = new ZoomableImageView(this);
        img.setBackgroundColor(0xeeeeee);
        img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AsynImageView asynImageView = new AsynImageView(this);
        // Downloads the URL. done() puts the bitmap on the page that was already added and makes
        // it savable; progress updates are ignored.
        asynImageView.loadFromUrl(url, new AsynImageView.ICallback() {
            @Override
            public void done(AsynImageView aiv, Bitmap bitmap) {
                // replace the placeholder reserved for this page
                bmps.set(position, bitmap);
                img.setImageBitmap(bitmap);
            }

            @Override
            public void loading(AsynImageView aiv, long nowProgress, long totalLen) {
            }

        });

        // The page is added right away, before the download finishes, so pages keep the same order
        // as the URLs.
        listViews.add(img);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            location = position;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * Adds a page synchronously with a bitmap that is already decoded. A null bitmap gives an
     * empty black page.
     */
    private void initListViews(Bitmap bp) {
        if (listViews == null) {
            listViews = new ArrayList<>();
        }
        ZoomableImageView img = new ZoomableImageView(this);
        img.setBackgroundColor(Color.BLACK);
        img.setImageBitmap(bp);
        img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listViews.add(img);
    }


    private void addLocalLiveImageView() {
        // Runs only when the first entry is a numeric string. For example, "42" becomes live id 42
        // and each stored image for it becomes one page. Anything else adds no pages.
        if (mArrayImgs.size() > 0 && mArrayImgs.get(0) != null && DataCheckUtils.checkIsNum(mArrayImgs.get(0))) {
            int sportid = Integer.valueOf(mArrayImgs.get(0));
            List<byte[]> imgbytes = LiveAttach.getLiveImages(sportid);
            //有图片
            if (imgbytes != null && imgbytes.size() > 0) {
                for (int i = 0; i < imgbytes.size(); i++) {
                    byte[] bytes = imgbytes.get(i);
                    // BitmapFactory returns null for bytes it cannot decode, and that gives an
                    // empty page.
                    Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    initListViews(bm);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the preview. Returning true for every key code consumes all key events, not
        // just back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return true;
    }
}
