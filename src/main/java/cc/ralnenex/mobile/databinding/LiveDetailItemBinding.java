/*
 * Binds a layout to one LiveContentItem. setLiveContent stores the item and marks it dirty, and a
 * later executeBindings writes the item's post time and address into two text views. mapBindings
 * fills 27 slots: the root in slot 0, two views not listed in sViewsWithIds in slots 1 and 2, and
 * id-mapped views in slots 3 to 26. The private constructor passes those slots to
 * LiveContentBinding in its own parameter order. Dirty bit 0x1 means the item changed and 0x2
 * means everything is invalid; either bit makes the next pass refresh both texts.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.live.LiveContentItem;

public class LiveDetailItemBinding extends LiveContentBinding {

    /**
     * There is no included layout, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.livedetail_content, 3);
        sViewsWithIds.put(R.id.rl_mp4, 4);
        sViewsWithIds.put(R.id.livedetail_videoimg, 5);
        sViewsWithIds.put(R.id.iv_play, 6);
        sViewsWithIds.put(R.id.pb_video, 7);
        sViewsWithIds.put(R.id.video_view, 8);
        sViewsWithIds.put(R.id.rl_content_photo, 9);
        sViewsWithIds.put(R.id.livedetail_contentimg, 10);
        sViewsWithIds.put(R.id.iv_longImage, 11);
        sViewsWithIds.put(R.id.gridview, 12);
        sViewsWithIds.put(R.id.llSportLiveContent, 13);
        sViewsWithIds.put(R.id.tv_distance_lab, 14);
        sViewsWithIds.put(R.id.tv_distance, 15);
        sViewsWithIds.put(R.id.tv_time_lab, 16);
        sViewsWithIds.put(R.id.tv_time, 17);
        sViewsWithIds.put(R.id.tv_speed_lab, 18);
        sViewsWithIds.put(R.id.tv_speed, 19);
        sViewsWithIds.put(R.id.rlBike, 20);
        sViewsWithIds.put(R.id.aivBike, 21);
        sViewsWithIds.put(R.id.tvBikeName, 22);
        sViewsWithIds.put(R.id.livedetail_reflayout, 23);
        sViewsWithIds.put(R.id.livedetail_refuser, 24);
        sViewsWithIds.put(R.id.livedetail_refcontent, 25);
        sViewsWithIds.put(R.id.livedetail_refcontentimg, 26);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LiveDetailItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private LiveDetailItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The casts follow the base constructor's order, not slot order: slot 21 goes first and
        // slot 8 goes last.
        super(bindingComponent, root, 0
                , (cc.ralnenex.utils.AsynImageView) objects[21]
                , (cc.ralnenex.v3.view.SodukuGridView) objects[12]
                , (android.widget.ImageView) objects[11]
                , (android.widget.ImageView) objects[6]
                , (android.widget.TextView) objects[3]
                , (android.widget.ImageView) objects[10]
                , (android.widget.TextView) objects[25]
                , (cc.ralnenex.utils.AsynImageView) objects[26]
                , (android.widget.LinearLayout) objects[23]
                , (android.widget.TextView) objects[24]
                , (android.widget.TextView) objects[2]
                , (cc.ralnenex.utils.AsynImageView) objects[5]
                , (android.widget.LinearLayout) objects[13]
                , (android.widget.ProgressBar) objects[7]
                , (android.widget.RelativeLayout) objects[20]
                , (android.widget.RelativeLayout) objects[9]
                , (android.widget.RelativeLayout) objects[4]
                , (android.widget.TextView) objects[22]
                , (android.widget.TextView) objects[1]
                , (android.widget.TextView) objects[15]
                , (android.widget.TextView) objects[14]
                , (android.widget.TextView) objects[19]
                , (android.widget.TextView) objects[18]
                , (android.widget.TextView) objects[17]
                , (android.widget.TextView) objects[16]
                , (cc.ralnenex.view.TextureVideoView) objects[8]
        );
        // After mapping, the tags on the two bound text views and on the root are cleared;
        // setRootTag then attaches this binding to the root view.
        this.tvCount2.setTag(null);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        this.tvLikes.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit. It is kept separate from 0x1 so that the 0x3 mask in
            // executeBindings catches either one.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 27 is accepted. A non-null object that is not a LiveContentItem throws
        // ClassCastException here; any other id returns false, which tells the caller the variable
        // was not handled.
        if (27 == variableId) {
            setLiveContent((LiveContentItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLiveContent(@Nullable LiveContentItem LiveContent) {
        // The item is stored before bit 0x1 is set and a rebind is requested. Null is accepted and
        // leads to null text on the next pass.
        this.mLiveContent = LiveContent;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(27) tells this binding's property observers about the change;
        // requestRebind then schedules executeBindings instead of running it at once.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so bits set after this point are
        // kept for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvCountreplyJavaLangStringData = null;
        // The item is read once into a local, so one pass works from a single item even if
        // setLiveContent runs meanwhile.
        cc.ralnenex.v3.activity.live.LiveContentItem liveContent = mLiveContent;
        java.lang.String tvLikesPraise_countJavaLangStringData = null;

        // Example: after setLiveContent alone, dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so the
        // texts are recomputed; with dirtyFlags 0 the pass writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null item both strings stay null, and setText receives null for both views.
            if (liveContent != null) {
                // The post time goes to tvCount2 and the address goes to tvLikes.
                tvCountreplyJavaLangStringData = liveContent.getPostTime();
                tvLikesPraise_countJavaLangStringData = liveContent.getAddress();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount2, tvCountreplyJavaLangStringData);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikes, tvLikesPraise_countJavaLangStringData);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so every local field id returns false.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }
}
