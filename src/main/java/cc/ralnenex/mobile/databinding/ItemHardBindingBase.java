package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Holds the views of a hard-item row.
 */
public abstract class ItemHardBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivImg;
    @NonNull
    public final android.widget.ImageView ivMark1;
    @NonNull
    public final android.widget.ImageView ivMark2;
    @NonNull
    public final android.widget.ImageView ivMark3;
    @NonNull
    public final android.widget.ImageView ivMark4;
    @NonNull
    public final android.widget.ImageView ivMark5;
    @NonNull
    public final android.widget.ImageView ivOffical;
    @NonNull
    public final android.widget.LinearLayout llContent;
    @NonNull
    public final android.widget.RelativeLayout rlRoot;
    @NonNull
    public final android.widget.TextView tvHard;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvValue;

    protected ItemHardBindingBase(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView ivImg
            , android.widget.ImageView ivMark1
            , android.widget.ImageView ivMark2
            , android.widget.ImageView ivMark3
            , android.widget.ImageView ivMark4
            , android.widget.ImageView ivMark5
            , android.widget.ImageView ivOffical
            , android.widget.LinearLayout llContent
            , android.widget.RelativeLayout rlRoot
            , android.widget.TextView tvHard
            , android.widget.TextView tvTitle
            , android.widget.TextView tvValue
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivImg = ivImg;
        this.ivMark1 = ivMark1;
        this.ivMark2 = ivMark2;
        this.ivMark3 = ivMark3;
        this.ivMark4 = ivMark4;
        this.ivMark5 = ivMark5;
        this.ivOffical = ivOffical;
        this.llContent = llContent;
        this.rlRoot = rlRoot;
        this.tvHard = tvHard;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }
}
