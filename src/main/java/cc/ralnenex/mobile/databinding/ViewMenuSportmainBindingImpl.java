/*
 * Concrete binding for view_menu_sportmain. The public constructor runs mapBindings over the root
 * to fill a four-slot array: slot 0 is the root RelativeLayout and slots 1 to 3 are the views
 * keyed in sViewsWithIds. The private constructor then hands those views to the base class and
 * asks for a first rebind. Pending work lives in mDirtyFlags and is only touched under this
 * object's lock. invalidateAll sets bit 0x2, a whole-object change of the data model sets bit 0x1,
 * and executeBindings clears every bit without writing to any view.
 */
package cc.ralnenex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public class ViewMenuSportmainBindingImpl extends ViewMenuSportmainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array, for example R.id.tvDesc to slot 3; slot 0
   * stays reserved for the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ivLogo, 1);
    sViewsWithIds.put(R.id.tvName, 2);
    sViewsWithIds.put(R.id.tvDesc, 3);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before the
   * binding is handed out.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewMenuSportmainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 4 must match the slot count: the root plus the three ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ViewMenuSportmainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves observed slot 0 for the data model, the only case
    // onFieldChange handles. The views go in the base constructor's parameter order, so
    // bindings[3] becomes tvDesc and bindings[2] becomes tvName.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so a later bind call on the same view can find it.
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so executeBindings runs later instead of
    // inside the constructor.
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
      // Any set bit, whether from invalidateAll or a data change, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 27 is the binding id of the "data" variable
    if (27 == variableId) {
      // A non-null object of another type makes this cast throw ClassCastException; null passes
      // through as an unset model.
      setData((cc.ralnenex.v3.module.sportmain.SportMainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(@Nullable cc.ralnenex.v3.module.sportmain.SportMainViewModel Data) {
    this.mData = Data;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeData((cc.ralnenex.v3.module.sportmain.SportMainViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 sets bit 0x1 and returns true, telling the base class the change was handled.
   * Any other field id leaves the flags alone and returns false.
   */
  private boolean onChangeData(cc.ralnenex.v3.module.sportmain.SportMainViewModel Data, int fieldId) {
    switch (fieldId) {
      // 0 stands for a change of the whole object
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears all pending bits. Nothing is copied to the views here, so they keep the values the
      // layout or callers gave them.
      mDirtyFlags = 0;
    }
  }
}
