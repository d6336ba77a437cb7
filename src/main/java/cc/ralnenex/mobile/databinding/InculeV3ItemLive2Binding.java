/*
 * Declares the typed binding for the incule_v3_item_live2 layout: one final field per view that
 * has an id, a nested binding for an included divider layout, and one bindable View variable. A
 * subclass resolves the views and passes them all to the protected constructor. The constructor
 * stores them and registers the nested binding with setContainedBinding, so the parent can drive
 * its rebinds. The static inflate and bind overloads either fill in DataBindingUtil's default
 * component or take one explicitly. All of them end in ViewDataBinding's inflation or bind against
 * the same layout id, cast to this type.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.LinkTextView;
import cc.ralnenex.v3.view.SodukuGridView;

public abstract class InculeV3ItemLive2Binding extends ViewDataBinding {
    /**
     * A binding object for the included include_devider layout rather than a plain view, so it has
     * its own dirty state and rebinds.
     */
    @NonNull
    public final IncludeDeviderBinding inDevider9;
    @NonNull
    public final ImageView ivContentPhoto;
    @NonNull
    public final ImageView ivDynamicAvatar1;
    @NonNull
    public final ImageView ivLongImage;
    @NonNull
    public final ImageView ivMap1;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivPosition1;
    @NonNull
    public final ImageView ivRole1;
    @NonNull
    public final ImageView ivSex1;
    @NonNull
    public final LinearLayout llBottomnav1;
    @NonNull
    public final LinearLayout llContentReply1;
    @NonNull
    public final RelativeLayout llSportImgContent1;
    @NonNull
    public final RelativeLayout rlBtnPraise1;
    @NonNull
    public final RelativeLayout rlBtnPraise2;
    @NonNull
    public final RelativeLayout rlBtnReply3;
    @NonNull
    public final RelativeLayout rlBtnReply5;
    @NonNull
    public final RelativeLayout rlContentPhoto;
    @NonNull
    public final RelativeLayout rlHead1;
    @NonNull
    public final RelativeLayout rlLiveImgContent;
    /**
     * Typed LinearLayout whatever its prefix suggests. The subclass fills it with the layout's
     * root view.
     */
    @NonNull
    public final LinearLayout rlPage1;
    @NonNull
    public final RelativeLayout rlUseravator1;
    @NonNull
    public final SodukuGridView sodukuGridview1;
    @NonNull
    public final TextView tvAvgSpeed1;
    @NonNull
    public final TextView tvAvgSpeedLab1;
    @NonNull
    public final TextView tvCity1;
    @NonNull
    public final LinkTextView tvDunamic1;
    @NonNull
    public final TextView tvDynamicAvatarName1;
    @NonNull
    public final TextView tvDynamicPraiseNum1;
    /**
     * Declared as an ImageView, so callers must use it as an image view even though its prefix
     * matches the TextViews around it.
     */
    @NonNull
    public final ImageView tvEquipment1;
    @NonNull
    public final TextView tvEquipmentLab1;
    @NonNull
    public final TextView tvGofan1;
    @NonNull
    public final TextView tvPubtime1;
    @NonNull
    public final TextView tvReplyCount3;
    @NonNull
    public final TextView tvReplyCount5;
    @NonNull
    public final TextView tvTime1;
    @NonNull
    public final TextView tvTimeLab1;
    @NonNull
    public final TextView tvTitle1;
    @NonNull
    public final TextView tvTotalDistance1;
    @NonNull
    public final TextView tvTotalDistanceLab1;
    @NonNull
    public final View vLine1;
    /**
     * Backs the bindable View variable. It stays null until setView stores a value, and getView
     * returns it unchanged.
     */
    @Bindable
    protected View mView;
    /**
     * Arguments arrive in field order. _localFieldCount tells the parent class how many observable
     * slots the subclass tracks; the subclass shown passes 1, for the divider binding.
     */
    protected InculeV3ItemLive2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludeDeviderBinding inDevider9, ImageView ivContentPhoto, ImageView ivDynamicAvatar1, ImageView ivLongImage,
              ImageView ivMap1, ImageView ivPlay, ImageView ivPosition1, ImageView ivRole1, ImageView ivSex1,
              LinearLayout llBottomnav1, LinearLayout llContentReply1, RelativeLayout llSportImgContent1,
              RelativeLayout rlBtnPraise1, RelativeLayout rlBtnPraise2, RelativeLayout rlBtnReply3,
              RelativeLayout rlBtnReply5, RelativeLayout rlContentPhoto, RelativeLayout rlHead1,
              RelativeLayout rlLiveImgContent, LinearLayout rlPage1, RelativeLayout rlUseravator1,
              SodukuGridView sodukuGridview1, TextView tvAvgSpeed1, TextView tvAvgSpeedLab1, TextView tvCity1,
              LinkTextView tvDunamic1, TextView tvDynamicAvatarName1, TextView tvDynamicPraiseNum1, ImageView tvEquipment1,
              TextView tvEquipmentLab1, TextView tvGofan1, TextView tvPubtime1, TextView tvReplyCount3,
              TextView tvReplyCount5, TextView tvTime1, TextView tvTimeLab1, TextView tvTitle1, TextView tvTotalDistance1,
              TextView tvTotalDistanceLab1, View vLine1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inDevider9 = inDevider9;
        // Records this binding as the container of the included one, so a rebind the child
        // requests is routed through this binding.
        setContainedBinding(this.inDevider9);
        this.ivContentPhoto = ivContentPhoto;
        this.ivDynamicAvatar1 = ivDynamicAvatar1;
        this.ivLongImage = ivLongImage;
        this.ivMap1 = ivMap1;
        this.ivPlay = ivPlay;
        this.ivPosition1 = ivPosition1;
        this.ivRole1 = ivRole1;
        this.ivSex1 = ivSex1;
        this.llBottomnav1 = llBottomnav1;
        this.llContentReply1 = llContentReply1;
        this.llSportImgContent1 = llSportImgContent1;
        this.rlBtnPraise1 = rlBtnPraise1;
        this.rlBtnPraise2 = rlBtnPraise2;
        this.rlBtnReply3 = rlBtnReply3;
        this.rlBtnReply5 = rlBtnReply5;
        this.rlContentPhoto = rlContentPhoto;
        this.rlHead1 = rlHead1;
        this.rlLiveImgContent = rlLiveImgContent;
        this.rlPage1 = rlPage1;
        this.rlUseravator1 = rlUseravator1;
        this.sodukuGridview1 = sodukuGridview1;
        this.tvAvgSpeed1 = tvAvgSpeed1;
        this.tvAvgSpeedLab1 = tvAvgSpeedLab1;
        this.tvCity1 = tvCity1;
        this.tvDunamic1 = tvDunamic1;
        this.tvDynamicAvatarName1 = tvDynamicAvatarName1;
        this.tvDynamicPraiseNum1 = tvDynamicPraiseNum1;
        this.tvEquipment1 = tvEquipment1;
        this.tvEquipmentLab1 = tvEquipmentLab1;
        this.tvGofan1 = tvGofan1;
        this.tvPubtime1 = tvPubtime1;
        this.tvReplyCount3 = tvReplyCount3;
        this.tvReplyCount5 = tvReplyCount5;
        this.tvTime1 = tvTime1;
        this.tvTimeLab1 = tvTimeLab1;
        this.tvTitle1 = tvTitle1;
        this.tvTotalDistance1 = tvTotalDistance1;
        this.tvTotalDistanceLab1 = tvTotalDistanceLab1;
        this.vLine1 = vLine1;
    }
    /**
     * Implemented by the subclass, and the only way mView gets written.
     */
    public abstract void setView(@Nullable View View);
    @Nullable
    public View getView() {
        return mView;
    }
    @NonNull
    public static InculeV3ItemLive2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InculeV3ItemLive2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Resolves R.layout.incule_v3_item_live2 through ViewDataBinding, which picks the concrete
        // binding class for that layout and returns it typed as this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.incule_v3_item_live2, root, attachToRoot, component);
    }
    @NonNull
    public static InculeV3ItemLive2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InculeV3ItemLive2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false yields a detached view tree, which the caller must
        // attach later.
        return ViewDataBinding.<InculeV3ItemLive2Binding>inflateInternal(inflater, R.layout.incule_v3_item_live2, null, false, component);
    }
    @NonNull
    public static InculeV3ItemLive2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static InculeV3ItemLive2Binding bind(@NonNull View view, @Nullable Object component) {
        // view must come from incule_v3_item_live2, because the result of the parent class's bind
        // is cast to this type.
        return (InculeV3ItemLive2Binding)bind(component, view, R.layout.incule_v3_item_live2);
    }
}
