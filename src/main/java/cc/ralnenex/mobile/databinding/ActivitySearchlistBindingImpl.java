/*
 * Connects the activity_searchlist layout to its views, its included nav binding and its view
 * variable. The static tables place the include at slot 1 under root slot 0 and the id-bearing
 * views at slots 2 to 8, and the constructor casts these into the parent's fields. State lives in
 * mDirtyFlags under the instance lock and is mirrored onto nav. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the child binding, and a full change
 * reported by nav marks this binding dirty through onFieldChange.
 */
package cc.ralnenex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cc.ralnenex.mobile.R;

public class ActivitySearchlistBindingImpl extends ActivitySearchlistBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Nine slots, the same count given to mapBindings: the root at 0, the include at 1 and the
    // id-bearing views at 2 to 8.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // Inside the root view (slot 0), the include named include_nav_v4_search goes to slot 1 and is
    // built from its own layout, yielding the nav binding.
    sIncludes.setIncludes(0, 
            new String[] {"include_nav_v4_search"},
            new int[] {1},
            new int[] {R.layout.include_nav_v4_search});
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the casts in the private constructor; for example,
    // swipe_refresh_widget at 2 becomes bindings[2], cast to SwipeRefreshLayout.
    sViewsWithIds.put(R.id.swipe_refresh_widget, 2);
    sViewsWithIds.put(R.id.fastRecyclerView, 3);
    sViewsWithIds.put(R.id.tv_none, 4);
    sViewsWithIds.put(R.id.rlNoData, 5);
    sViewsWithIds.put(R.id.ivMedalLogo, 6);
    sViewsWithIds.put(R.id.tvDesc, 7);
    sViewsWithIds.put(R.id.tvToSeeChallenge, 8);
  }

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivitySearchlistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivitySearchlistBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is one observed local field: nav, which is field 0 and is handled by case 0 in
    // onFieldChange.
    super(bindingComponent, root, 1
        , (com.selrerix.fastadapter.FastRecyclerView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (cc.ralnenex.mobile.databinding.IncludeNavV4SearchBinding) bindings[1]
        , (android.widget.RelativeLayout) bindings[5]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 marks a full invalidation, kept apart from 0x1, the bit onChangeNav sets when nav
      // changes.
      mDirtyFlags = 0x4L;
    }
    // Forwarded so that the included layout is also marked dirty and rebound.
    nav.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in nav counts as pending for this binding too, even when no dirty bits are set
    // here.
    if (nav.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 121 is the generated id of the "view" variable
    if (121 == variableId) {
      // The cast throws ClassCastException if a non-View object is passed for this id; null passes
      // through.
      setView((android.view.View) variable);
    }
    else {
      // Any other id is reported as not set.
      variableSet = false;
    }
    return variableSet;
  }

  public void setView(@Nullable android.view.View View) {
    // Only stores the value: no dirty bit is set and no rebind is requested.
    this.mView = View;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps nav under the same lifecycle owner as this binding.
    nav.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Field 0 is nav, matching the local field count of 1 given to the superclass.
        return onChangeNav((cc.ralnenex.mobile.databinding.IncludeNavV4SearchBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeNav(cc.ralnenex.mobile.databinding.IncludeNavV4SearchBinding Nav, int fieldId) {
    // field id 0 means every field changed
    if (fieldId == 0) {
      synchronized(this) {
              // Sets the nav bit and returns true to report the change; any other field id leaves
              // the flags unchanged and returns false.
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears this binding's own flags first and then runs nav's pending bindings, so a nav
      // change arriving after this point sets a fresh bit.
      mDirtyFlags = 0;
    }
    executeBindingsOn(nav);
  }
}
