package cc.ralnenex.v3.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import uk.co.senab.photoview.PhotoView;

/**
 * Shows one bitmap in a single-page pager, inside a zoomable PhotoView wrapped in a FrameLayout.
 * The frame created for the page is the key object: isViewFromObject matches it by identity and
 * destroyItem removes it from the container. A null bitmap gives an empty PhotoView.
 */
public class MyShotPagerAdapter extends PagerAdapter {
    private Bitmap bitmap;

    public MyShotPagerAdapter(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {


        // A new frame and PhotoView are built each time the pager asks for the page; none are
        // reused.
        FrameLayout rl = new FrameLayout(container.getContext());

        PhotoView img = new PhotoView(container.getContext());
        rl.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (bitmap != null) {
            img.setImageBitmap(bitmap);
        }
        container.addView(rl, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return rl;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return 1;
    }



    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
