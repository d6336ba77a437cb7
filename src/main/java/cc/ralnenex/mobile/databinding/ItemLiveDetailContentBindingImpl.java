package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemLiveDetailContentBindingImpl extends ItemLiveDetailContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.aivBike, 1);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.gridview, 2);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_longImage, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_play, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.livedetail_content, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.livedetail_contentimg, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.livedetail_refcontent, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.livedetail_refcontentimg, 8);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.livedetail_reflayout, 9);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.livedetail_refuser, 10);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.livedetail_time, 11);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.livedetail_videoimg, 12);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.llSportLiveContent, 13);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.pb_video, 14);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlBike, 15);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_content_photo, 16);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_mp4, 17);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvBikeName, 18);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_city, 19);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_distance, 20);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_distance_lab, 21);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_speed, 22);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_speed_lab, 23);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_time, 24);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_time_lab, 25);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.video_view, 26);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemLiveDetailContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ItemLiveDetailContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cc.ralnenex.utils.AsynImageView) bindings[1]
            , (cc.ralnenex.v3.view.SodukuGridView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (cc.ralnenex.utils.AsynImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (cc.ralnenex.utils.AsynImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (cc.ralnenex.view.TextureVideoView) bindings[26]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setData((cc.ralnenex.v3.activity.live.LiveContentItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable cc.ralnenex.v3.activity.live.LiveContentItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cc.ralnenex.mobile.BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
