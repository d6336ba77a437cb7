package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cc.ralnenex.v3.model.Praise;

/**
 * Holds the views of a praise list item and its bean and title variables.
 */
public abstract class PraiseItemBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.ImageView photoImage;
    @NonNull
    public final android.widget.ImageView ivRole;
    @NonNull
    public final android.widget.ImageView levelImage;
    @NonNull
    public final android.widget.RelativeLayout llSportImgContent;
    @NonNull
    public final android.widget.TextView tvAvgSpeed;
    @NonNull
    public final android.widget.TextView tvAvgSpeedLab;
    @NonNull
    public final android.widget.TextView tvAvgSpeedUnit;
    @NonNull
    public final android.widget.LinearLayout tvCommentMe;
    @NonNull
    public final android.widget.TextView tvEquipment;
    @NonNull
    public final android.widget.TextView tvEquipmentLab;
    @NonNull
    public final android.widget.TextView tvEquipmentUnit;
    @NonNull
    public final android.widget.TextView tvMe;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView tvSportTime;
    @NonNull
    public final android.widget.TextView tvSportTimeUnit;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvTimeLab;
    @NonNull
    public final android.widget.TextView tvTotalDistance;
    @NonNull
    public final android.widget.TextView tvTotalDistanceLab;
    @NonNull
    public final android.widget.TextView tvTotalDistanceUnit;
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final android.widget.TextView titleText;
    @Bindable
    protected Praise.ContentBean mBean;
    @Bindable
    protected String mTitle;

    protected PraiseItemBindingBase(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView avatarImage
            , android.widget.ImageView photoImage
            , android.widget.ImageView ivRole
            , android.widget.ImageView levelImage
            , android.widget.RelativeLayout llSportImgContent
            , android.widget.TextView tvAvgSpeed
            , android.widget.TextView tvAvgSpeedLab
            , android.widget.TextView tvAvgSpeedUnit
            , android.widget.LinearLayout tvCommentMe
            , android.widget.TextView tvEquipment
            , android.widget.TextView tvEquipmentLab
            , android.widget.TextView tvEquipmentUnit
            , android.widget.TextView tvMe
            , android.widget.TextView nameText
            , android.widget.TextView tvSportTime
            , android.widget.TextView tvSportTimeUnit
            , android.widget.TextView tvTime
            , android.widget.TextView tvTimeLab
            , android.widget.TextView tvTotalDistance
            , android.widget.TextView tvTotalDistanceLab
            , android.widget.TextView tvTotalDistanceUnit
            , android.widget.TextView contentText
            , android.widget.TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.photoImage = photoImage;
        this.ivRole = ivRole;
        this.levelImage = levelImage;
        this.llSportImgContent = llSportImgContent;
        this.tvAvgSpeed = tvAvgSpeed;
        this.tvAvgSpeedLab = tvAvgSpeedLab;
        this.tvAvgSpeedUnit = tvAvgSpeedUnit;
        this.tvCommentMe = tvCommentMe;
        this.tvEquipment = tvEquipment;
        this.tvEquipmentLab = tvEquipmentLab;
        this.tvEquipmentUnit = tvEquipmentUnit;
        this.tvMe = tvMe;
        this.nameText = nameText;
        this.tvSportTime = tvSportTime;
        this.tvSportTimeUnit = tvSportTimeUnit;
        this.tvTime = tvTime;
        this.tvTimeLab = tvTimeLab;
        this.tvTotalDistance = tvTotalDistance;
        this.tvTotalDistanceLab = tvTotalDistanceLab;
        this.tvTotalDistanceUnit = tvTotalDistanceUnit;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    public abstract void setBean(@Nullable Praise.ContentBean bean);
}
