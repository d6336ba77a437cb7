/*
 * Builds the concrete binding for the ranking layout. mapBindings fills a 26-slot array, the
 * constructor hands the slots to the base class, and executeBindings sets the font of the two
 * value text views. Bit 0x2 of mDirtyFlags is the only bit tested: invalidateAll sets it and
 * requests a rebind, and executeBindings reads and clears the flags under the lock before applying
 * the font. No fields are observed, and the view variable is only stored.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentRankBindingImpl extends FragmentRankBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Views found by id take slots 3 to 25. Slots 0 to 2 hold the root, tvTopValue and
        // tvBtmValue, which mapBindings finds by the tags the layout gives to bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.my_ranking_lv, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.my_ranking_title_tv, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.my_ranking_tv, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.my_ranking_iv, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.my_dis_tv, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.my_share_ranking_tv, 8);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.multiStateView, 9);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.swipe_layout, 10);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.recyclerview, 11);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlTopContainer, 12);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlTopRank, 13);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ivTopRank, 14);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvTopRank, 15);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ivTopAtatar, 16);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvTopName, 17);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvTopTitle, 18);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlBtmContainer, 19);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlBtmRank, 20);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ivBtmRank, 21);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvBtmRank, 22);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ivBtmAtatar, 23);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvBtmName, 24);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvBtmTitle, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is one more than the highest slot index, which is 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. The casts follow the base
        // constructor's parameter order, so the slot numbers jump around: for example, ivBtmAtatar
        // comes from slot 23 and tvTopValue from slot 1. A wrong pairing would throw
        // ClassCastException or wire the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (com.kennyc.view.MultiStateView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Once the root and the two bound text views are held in fields, the tags used to map them
        // are cleared.
        this.mboundView0.setTag(null);
        this.tvBtmValue.setTag(null);
        this.tvTopValue.setTag(null);
        // setRootTag records this binding on the root so a later bind on that view can find it.
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x2 and schedules the first rebind, so the
        // fonts get applied without any setter being called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 is the only bit that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, because there are no included bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // id of the "view" variable
        if (121 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the value; no flag is set, so this call alone does not schedule a rebind.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so every change id falls through to false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing under the lock means a flag set by another thread
            // during this pass is kept for the next pass, not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After the constructor, dirtyFlags is 0x2, and 0x2 & 0x2 is nonzero, so both fonts are
        // set; a later pass with dirtyFlags 0 skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
                // Both value views get the same font file name, passed to
                // DataBindingAdatpers.setFontName.
                cc.ralnenex.v3.adapter.DataBindingAdatpers.setFontName(this.tvBtmValue, "DINCondensedBold.ttf");
                cc.ralnenex.v3.adapter.DataBindingAdatpers.setFontName(this.tvTopValue, "DINCondensedBold.ttf");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
