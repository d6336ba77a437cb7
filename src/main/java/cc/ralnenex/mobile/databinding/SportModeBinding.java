/*
 * Exposes a tab bar layout as public final fields: five tab images, the bar container, three tab
 * containers and three tab labels. The protected constructor lets ViewDataBinding set up the root
 * and change tracking, then stores the views it is given.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class SportModeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivTab1;
    @NonNull
    public final ImageView ivTab2;
    @NonNull
    public final ImageView ivTab3;
    @NonNull
    public final ImageView ivTab4;
    @NonNull
    public final ImageView ivTab5;
    @NonNull
    public final LinearLayout llTabBar;
    @NonNull
    public final RelativeLayout rlTab1;
    @NonNull
    public final RelativeLayout rlTab2;
    @NonNull
    public final RelativeLayout rlTab3;
    @NonNull
    public final TextView tvTab1;
    @NonNull
    public final TextView tvTab2;
    @NonNull
    public final TextView tvTab3;
    /**
     * There are five image parameters but only three container and label parameters, so ivTab4 and
     * ivTab5 have no same-numbered container or label. Because many parameters share a type, a
     * swapped argument compiles without complaint.
     */
    protected SportModeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivTab1
        , ImageView ivTab2
        , ImageView ivTab3
        , ImageView ivTab4
        , ImageView ivTab5
        , LinearLayout llTabBar
        , RelativeLayout rlTab1
        , RelativeLayout rlTab2
        , RelativeLayout rlTab3
        , TextView tvTab1
        , TextView tvTab2
        , TextView tvTab3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTab1 = ivTab1;
        this.ivTab2 = ivTab2;
        this.ivTab3 = ivTab3;
        this.ivTab4 = ivTab4;
        this.ivTab5 = ivTab5;
        this.llTabBar = llTabBar;
        this.rlTab1 = rlTab1;
        this.rlTab2 = rlTab2;
        this.rlTab3 = rlTab3;
        this.tvTab1 = tvTab1;
        this.tvTab2 = tvTab2;
        this.tvTab3 = tvTab3;
    }
}
