/*
 * Concrete binding for fragment_same_city that places the layout's views into an indexed array,
 * hands them to the abstract parent, and applies one font binding to two value text views. One
 * dirty bit, 0x2, marks a pending pass. invalidateAll sets it and requests a rebind, and
 * executeBindings reads and clears the flags under a lock, then sets the font on tvBtmValue and
 * tvTopValue when the bit was set. setVariable accepts only variable id 121 and sends it to
 * setView.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cc.ralnenex.mobile.R;

public class FragmentSameCityBindingImpl extends FragmentSameCityBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slots 0, 1 and 2 are missing: those
    // hold the root, tvTopValue and tvBtmValue, which mapBindings finds through their binding
    // tags, not by id.
    sViewsWithIds = new android.util.SparseIntArray();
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
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentSameCityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 31 is the array size, with one slot for each index from 0 to 30 used in the constructor
    // below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }
  private FragmentSameCityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passing 0 local fields means no observable objects are registered, which is why
    // onFieldChange returns false. Each cast must match the view type at that slot in the layout,
    // or construction fails with ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[28]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.LinearLayout) bindings[3]
        , (com.kennyc.view.MultiStateView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (android.widget.TextView) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[16]
        , (android.widget.RelativeLayout) bindings[24]
        , (android.widget.RelativeLayout) bindings[25]
        , (android.widget.RelativeLayout) bindings[17]
        , (android.widget.RelativeLayout) bindings[18]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[15]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the binding tags that mapBindings used to locate these three views.
    this.mboundView0.setTag(null);
    this.tvBtmValue.setTag(null);
    this.tvTopValue.setTag(null);
    // Stores this binding on the root, so a later bind call on the same view returns this instance
    // and does not build a second one.
    setRootTag(root);
    // Marks the binding dirty so the first executeBindings applies the fonts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns the value without ORing it in, since 0x2 is the only flag this class tests.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Uses the same lock as invalidateAll and executeBindings, so it sees their latest flag value.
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
    // Any id other than 121 returns false, telling the caller the variable does not belong to this
    // layout.
    if (121 == variableId) {
      setView((View) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setView(@Nullable View view) {
    // Only stores the view. No dirty bit is set and no rebind is requested, because
    // executeBindings never reads mView.
    this.mView = view;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copies and clears the flags under the lock, so a flag set while this pass runs survives
        // for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // For example, after invalidateAll dirtyFlags is 0x2, so both fonts are applied. A later pass
    // with flags 0 skips them. The initial all-ones value also includes this bit.
    if ((dirtyFlags & 0x2L) != 0) {
        cc.ralnenex.v3.adapter.DataBindingAdatpers.setFontName(this.tvBtmValue, "DINCondensedBold.ttf");
        cc.ralnenex.v3.adapter.DataBindingAdatpers.setFontName(this.tvTopValue, "DINCondensedBold.ttf");
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
