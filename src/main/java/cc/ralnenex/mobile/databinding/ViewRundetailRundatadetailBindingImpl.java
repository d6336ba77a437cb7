/*
 * Concrete binding for view_rundetail_rundatadetail. mapBindings fills an eight-slot array: slot 0
 * is the root RelativeLayout and slots 1 to 7 are the views keyed in sViewsWithIds. The private
 * constructor hands those views to the base class in its parameter order and schedules a first
 * rebind. mDirtyFlags tracks pending work under this object's lock: invalidateAll sets bit 0x2 and
 * executeBindings clears everything. setVariable accepts only the view variable's id, and no field
 * is observed.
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

public class ViewRundetailRundatadetailBindingImpl extends ViewRundetailRundatadetailBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers are positions in the bindings array; the constructor casts each slot by these
    // numbers, for example slot 6 to the ImageView.
    sViewsWithIds.put(R.id.tv_distance, 1);
    sViewsWithIds.put(R.id.v_distanceline, 2);
    sViewsWithIds.put(R.id.ll_data, 3);
    sViewsWithIds.put(R.id.tv_uphill, 4);
    sViewsWithIds.put(R.id.tv_pace, 5);
    sViewsWithIds.put(R.id.iv_pacedelta, 6);
    sViewsWithIds.put(R.id.tv_pacedelta, 7);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Overwritten with 0x2 by the constructor's invalidateAll before use.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewRundetailRundatadetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: the root plus the seven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ViewRundetailRundatadetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed fields. Slots are reordered to the base constructor's parameters: slot 6
    // becomes ivPacedelta, slot 3 llData, slot 1 tvDistance, 5 tvPace, 7 tvPacedelta, 4 tvUphill
    // and 2 vDistanceline.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so a later bind call on it can find the binding.
    setRootTag(root);
    // Requests the first rebind.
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 121 is the binding id of the "view" variable
    if (121 == variableId) {
      setView((View) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the variable in the field getView reads.
   */
  public void setView(@Nullable View View) {
    this.mView = View;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are registered, so no change is handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears all bits; no view is updated.
      mDirtyFlags = 0;
    }
  }
}
