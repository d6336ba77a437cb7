/*
 * Holds public final references to a frame container, a MagicIndicator, a cover image and a
 * ViewPager, which a concrete subclass passes in after locating them. The class adds no binding
 * logic.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class TabIndicatorBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ViewPager viewPager;

    protected TabIndicatorBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout frameContainer
            , MagicIndicator magicIndicator
            , ImageView coverImage
            , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.magicIndicator = magicIndicator;
        this.coverImage = coverImage;
        this.viewPager = viewPager;
    }
}
