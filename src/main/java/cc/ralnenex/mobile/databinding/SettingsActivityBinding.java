/*
 * Exposes the views of a layout with five icons, four RelativeLayout items, two SwitchButtons, two
 * SuperTextViews, a Toolbar, a title and five value TextViews. The constructor only stores the
 * references in final fields. There are no nested bindings to register, and mView is bindable but
 * has no setter in this class.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.v3.view.Toolbar;
import cc.ralnenex.v3.view.switchbutton.SwitchButton;

import com.allen.library.SuperTextView;

public abstract class SettingsActivityBinding extends ViewDataBinding {

    @Bindable
    protected View mView;
    @NonNull
    public final ImageView ivIcon1;
    @NonNull
    public final ImageView ivIcon2;
    @NonNull
    public final ImageView ivIcon3;
    @NonNull
    public final ImageView ivIcon4;
    @NonNull
    public final ImageView ivIcon5;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final RelativeLayout rlItem1;
    @NonNull
    public final RelativeLayout rlItem2;
    @NonNull
    public final RelativeLayout rlItem3;
    @NonNull
    public final RelativeLayout rlItem4;
    /**
     * The two SwitchButton fields come from cc.ralnenex.v3.view.switchbutton, not from the
     * platform widget set.
     */
    @NonNull
    public final SwitchButton switchPush;
    @NonNull
    public final SwitchButton switchSound;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvValue1;
    @NonNull
    public final TextView tvValue2;
    /**
     * stvItem1 and stvItem2 are SuperTextView library views and sit between plain TextViews in the
     * argument list.
     */
    @NonNull
    public final SuperTextView stvItem1;
    @NonNull
    public final TextView tvValue3;
    @NonNull
    public final SuperTextView stvItem2;
    @NonNull
    public final TextView tvValue4;
    @NonNull
    public final TextView tvValue5;

    /**
     * With five ImageViews, four RelativeLayouts and six TextViews passed by position, a swapped
     * argument still compiles, so callers must keep the declared order.
     */
    protected SettingsActivityBinding(Object bindingComponent
            , View view, int localFieldCount, ImageView ivIcon1, ImageView ivIcon2, ImageView ivIcon3, ImageView ivIcon4
            , ImageView ivIcon5, TextView tvTitle, RelativeLayout rlItem1, RelativeLayout rlItem2, RelativeLayout rlItem3
            , RelativeLayout rlItem4, SwitchButton switchPush, SwitchButton switchSound, Toolbar toolbar, TextView tvValue1
            , TextView tvValue2, SuperTextView stvItem1, TextView tvValue3, SuperTextView stvItem2, TextView tvValue4
            , TextView tvValue5
    ) {
        // No setContainedBinding call follows, because none of these fields is a nested binding.
        super(bindingComponent, view, localFieldCount);
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivIcon3 = ivIcon3;
        this.ivIcon4 = ivIcon4;
        this.ivIcon5 = ivIcon5;
        this.tvTitle = tvTitle;
        this.rlItem1 = rlItem1;
        this.rlItem2 = rlItem2;
        this.rlItem3 = rlItem3;
        this.rlItem4 = rlItem4;
        this.switchPush = switchPush;
        this.switchSound = switchSound;
        this.toolbar = toolbar;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
        this.stvItem1 = stvItem1;
        this.tvValue3 = tvValue3;
        this.stvItem2 = stvItem2;
        this.tvValue4 = tvValue4;
        this.tvValue5 = tvValue5;
    }
}
