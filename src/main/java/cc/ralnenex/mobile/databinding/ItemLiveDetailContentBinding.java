/*
 * Declares the view references and the bindable LiveContentItem for one content entry of the
 * item_live_detail_content layout, and leaves setData and the binding pass to a subclass. The
 * views include text views, image views, a SodukuGridView, a TextureVideoView with a play icon and
 * a ProgressBar, and paired value and label text views for distance, speed and time. Each static
 * inflate and bind factory passes the layout id to ViewDataBinding and casts the result to this
 * type; the overloads without a component use DataBindingUtil's default component.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.v3.activity.live.LiveContentItem;
import cc.ralnenex.v3.view.SodukuGridView;
import cc.ralnenex.view.TextureVideoView;

/**
 * Callers hold this abstract type; mData is protected so the subclass can read it while binding.
 */
public abstract class ItemLiveDetailContentBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected LiveContentItem mData;

    /**
     * The view parameters must arrive in the exact order the subclass passes its cast array slots;
     * a swap of two views of the same type would compile yet point a field at the wrong view.
     */
    protected ItemLiveDetailContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AsynImageView aivBike
        , SodukuGridView gridview
        , android.widget.ImageView ivLongImage
        , android.widget.ImageView ivPlay
        , android.widget.TextView livedetailContent
        , android.widget.ImageView livedetailContentimg
        , android.widget.TextView livedetailRefcontent
        , AsynImageView livedetailRefcontentimg
        , android.widget.LinearLayout livedetailReflayout
        , android.widget.TextView livedetailRefuser
        , android.widget.TextView livedetailTime
        , AsynImageView livedetailVideoimg
        , android.widget.LinearLayout llSportLiveContent
        , android.widget.ProgressBar pbVideo
        , android.widget.RelativeLayout rlBike
        , android.widget.RelativeLayout rlContentPhoto
        , android.widget.RelativeLayout rlMp4
        , android.widget.TextView tvBikeName
        , android.widget.TextView tvCity
        , android.widget.TextView tvDistance
        , android.widget.TextView tvDistanceLab
        , android.widget.TextView tvSpeed
        , android.widget.TextView tvSpeedLab
        , android.widget.TextView tvTime
        , android.widget.TextView tvTimeLab
        , TextureVideoView videoView
        ) {
        // _localFieldCount is how many observable local fields the base class tracks for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is kept in a final field, so the references stay fixed for the life of the
        // binding.
        this.aivBike = aivBike;
        this.gridview = gridview;
        this.ivLongImage = ivLongImage;
        this.ivPlay = ivPlay;
        this.livedetailContent = livedetailContent;
        this.livedetailContentimg = livedetailContentimg;
        this.livedetailRefcontent = livedetailRefcontent;
        this.livedetailRefcontentimg = livedetailRefcontentimg;
        this.livedetailReflayout = livedetailReflayout;
        this.livedetailRefuser = livedetailRefuser;
        this.livedetailTime = livedetailTime;
        this.livedetailVideoimg = livedetailVideoimg;
        this.llSportLiveContent = llSportLiveContent;
        this.pbVideo = pbVideo;
        this.rlBike = rlBike;
        this.rlContentPhoto = rlContentPhoto;
        this.rlMp4 = rlMp4;
        this.tvBikeName = tvBikeName;
        this.tvCity = tvCity;
        this.tvDistance = tvDistance;
        this.tvDistanceLab = tvDistanceLab;
        this.tvSpeed = tvSpeed;
        this.tvSpeedLab = tvSpeedLab;
        this.tvTime = tvTime;
        this.tvTimeLab = tvTimeLab;
        this.videoView = videoView;
    }

    /**
     * Implemented by the subclass, which decides how the item's values reach the views.
     */
    public abstract void setData(@Nullable LiveContentItem Data);
    @Nullable
    public LiveContentItem getData() {
        return mData;
    }

    /**
     * Each view field is marked non-null and points into the inflated entry, so callers can use it
     * without a null check.
     */
    @NonNull
    public final AsynImageView aivBike;
    @NonNull
    public final SodukuGridView gridview;
    @NonNull
    public final android.widget.ImageView ivLongImage;
    @NonNull
    public final android.widget.ImageView ivPlay;
    @NonNull
    public final android.widget.TextView livedetailContent;
    @NonNull
    public final android.widget.ImageView livedetailContentimg;
    @NonNull
    public final android.widget.TextView livedetailRefcontent;
    @NonNull
    public final AsynImageView livedetailRefcontentimg;
    @NonNull
    public final android.widget.LinearLayout livedetailReflayout;
    @NonNull
    public final android.widget.TextView livedetailRefuser;
    @NonNull
    public final android.widget.TextView livedetailTime;
    @NonNull
    public final AsynImageView livedetailVideoimg;
    @NonNull
    public final android.widget.LinearLayout llSportLiveContent;
    @NonNull
    public final android.widget.ProgressBar pbVideo;
    @NonNull
    public final android.widget.RelativeLayout rlBike;
    @NonNull
    public final android.widget.RelativeLayout rlContentPhoto;
    @NonNull
    public final android.widget.RelativeLayout rlMp4;
    @NonNull
    public final android.widget.TextView tvBikeName;
    @NonNull
    public final android.widget.TextView tvCity;
    @NonNull
    public final android.widget.TextView tvDistance;
    @NonNull
    public final android.widget.TextView tvDistanceLab;
    @NonNull
    public final android.widget.TextView tvSpeed;
    @NonNull
    public final android.widget.TextView tvSpeedLab;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvTimeLab;
    @NonNull
    public final TextureVideoView videoView;
    @NonNull
    public static ItemLiveDetailContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLiveDetailContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because item_live_detail_content is bound to this class or a
        // subclass of it.
        return (ItemLiveDetailContentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_live_detail_content, root, attachToRoot, component);
    }
    @NonNull
    public static ItemLiveDetailContentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLiveDetailContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, matching the parentless overload above.
        return (ItemLiveDetailContentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_live_detail_content, null, false, component);
    }
    @NonNull
    public static ItemLiveDetailContentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLiveDetailContentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must come from item_live_detail_content, or the returned binding cannot be cast
        // to this type.
        return (ItemLiveDetailContentBinding)bind(component, view, R.layout.item_live_detail_content);
    }
}
