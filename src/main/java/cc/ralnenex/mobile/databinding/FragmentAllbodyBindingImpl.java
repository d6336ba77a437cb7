/*
 * Finds every view of fragment_allbody once, hands them to the parent constructor, and sets a font
 * on the two value labels. sViewsWithIds maps view ids to slots of a 31-entry bindings array,
 * where slot 0 is the root and slots 1 and 2 hold the two labels, which are not in the id table.
 * mDirtyFlags is a bit set guarded by the object lock. invalidateAll sets it and requests a
 * rebind, and executeBindings copies and clears it, then does only the work whose bit was set.
 */
package cc.ralnenex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.adapter.DataBindingAdatpers;

import com.kennyc.view.MultiStateView;

public class FragmentAllbodyBindingImpl extends FragmentAllbodyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only slots 3 to 30 are listed, and mapBindings fills slots 0, 1 and 2 without an id
        // entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llMainTab, 3);
        sViewsWithIds.put(R.id.tvWeekRank, 4);
        sViewsWithIds.put(R.id.tvMonthRank, 5);
        sViewsWithIds.put(R.id.tvYearRank, 6);
        sViewsWithIds.put(R.id.tvAllRank, 7);
        sViewsWithIds.put(R.id.my_ranking_lv, 8);
        sViewsWithIds.put(R.id.my_ranking_title_tv, 9);
        sViewsWithIds.put(R.id.my_ranking_tv, 10);
        sViewsWithIds.put(R.id.my_ranking_iv, 11);
        sViewsWithIds.put(R.id.my_dis_tv, 12);
        sViewsWithIds.put(R.id.my_share_ranking_tv, 13);
        sViewsWithIds.put(R.id.multiStateView, 14);
        sViewsWithIds.put(R.id.swipe_layout, 15);
        sViewsWithIds.put(R.id.recyclerview, 16);
        sViewsWithIds.put(R.id.rlTopContainer, 17);
        sViewsWithIds.put(R.id.rlTopRank, 18);
        sViewsWithIds.put(R.id.ivTopRank, 19);
        sViewsWithIds.put(R.id.tvTopRank, 20);
        sViewsWithIds.put(R.id.ivTopAtatar, 21);
        sViewsWithIds.put(R.id.tvTopName, 22);
        sViewsWithIds.put(R.id.tvTopTitle, 23);
        sViewsWithIds.put(R.id.rlBtmContainer, 24);
        sViewsWithIds.put(R.id.rlBtmRank, 25);
        sViewsWithIds.put(R.id.ivBtmRank, 26);
        sViewsWithIds.put(R.id.tvBtmRank, 27);
        sViewsWithIds.put(R.id.ivBtmAtatar, 28);
        sViewsWithIds.put(R.id.tvBtmName, 29);
        sViewsWithIds.put(R.id.tvBtmTitle, 30);
    }

    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Starts with all bits set, and the constructor's invalidateAll replaces it with 2 before any
     * binding pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentAllbodyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 covers slots 0 through 30, so a slot number of 31 or more would need this count
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private FragmentAllbodyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, with each slot matching the id table. For
        // example, bindings[28] is the R.id.ivBtmAtatar view, and slots 2 and 1 go to tvBtmValue
        // and tvTopValue. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[28], (android.widget.ImageView) bindings[26],
                (android.widget.ImageView) bindings[21], (android.widget.ImageView) bindings[19], (android.widget.LinearLayout) bindings[3],
                (MultiStateView) bindings[14], (androidx.appcompat.widget.AppCompatTextView) bindings[12], (android.widget.ImageView) bindings[11],
                (android.widget.RelativeLayout) bindings[8], (android.widget.TextView) bindings[9], (androidx.appcompat.widget.AppCompatTextView) bindings[10],
                (android.widget.TextView) bindings[13], (androidx.recyclerview.widget.RecyclerView) bindings[16], (android.widget.RelativeLayout) bindings[24],
                (android.widget.RelativeLayout) bindings[25], (android.widget.RelativeLayout) bindings[17], (android.widget.RelativeLayout) bindings[18],
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[15], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[29],
                (android.widget.TextView) bindings[27], (android.widget.TextView) bindings[30], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[22], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[23], (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[6]);

        mboundView0 = (RelativeLayout) bindings[0];
        // Tags on the root and the two value labels are cleared once mapping has used them, and
        // setRootTag then records this binding on the root view.
        mboundView0.setTag(null);

        tvBtmValue.setTag(null);
        tvTopValue.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit executeBindings tests, so each call re-applies the fonts on
            // the next pass.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 121 is the id of the "view" binding variable
        if (121 == variableId) {
            // Any other id is refused with false and leaves the binding unchanged.
            setView((View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setView(@Nullable View View) {
        // Stores the reference that getView returns, without changing the dirty bits.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a flag set during the work below is kept for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 2) != 0) {

            // Each pass with bit 2 set sends the same font file name to
            // DataBindingAdatpers.setFontName for both value labels.
            DataBindingAdatpers.setFontName(this.tvBtmValue, "DINCondensedBold.ttf");
            DataBindingAdatpers.setFontName(this.tvTopValue, "DINCondensedBold.ttf");
        }
    }
}
