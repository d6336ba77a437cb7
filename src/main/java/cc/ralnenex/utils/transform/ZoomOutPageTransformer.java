package cc.ralnenex.utils.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The zoom-out page change of cc.ralnenex.transform for the androidx ViewPager.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private final cc.ralnenex.transform.ZoomOutPageTransformer transformer = new cc.ralnenex.transform.ZoomOutPageTransformer();

    @Override
    public void transformPage(View view, float position) {
        transformer.transformPage(view, position);
    }
}
