/*
 * Binds a RelativeLayout root whose form views are found by id and whose title bar comes from an
 * included layout. The included TitleBarBinding is the only observed field: its changes reach
 * onNavChanged and set bit 0x1 of dirtyFlags, while invalidateAll sets bit 0x2 and invalidates the
 * title bar as well. executeBindings clears the local flags before handing off to the title bar,
 * and hasPendingBindings reports true if either level has work.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cc.ralnenex.mobile.BR;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.KeyboardListenRelativeLayout;
import cc.ralnenex.v3.module.register.EditTextWithDelete;

public class RegisterFormBindingImpl extends RegisterFormBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 1 of the root's slots is filled by inflating include_nav_v4_itt, which gives the
    // TitleBarBinding that the constructor casts from bindings[1].
    sIncludes.setIncludes(0, new String[]{"include_nav_v4_itt"},
        new int[]{1},
        new int[]{R.layout.include_nav_v4_itt});
    // The remaining ids take slots 2 to 8, so with the root in slot 0 and the include in slot 1
    // the array needs nine entries, matching the 9 passed to mapBindings and to IncludedLayouts.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scroll_bg, 2);
    sViewsWithIds.put(R.id.llcontentbg, 3);
    sViewsWithIds.put(R.id.et_refindid, 4);
    sViewsWithIds.put(R.id.et_refindid2, 5);
    sViewsWithIds.put(R.id.et_line, 6);
    sViewsWithIds.put(R.id.tv_next, 7);
    sViewsWithIds.put(R.id.pbPost, 8);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1L;

  public RegisterFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private RegisterFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts read the slots in the superclass parameter order, not in slot order: etLine comes
    // from slot 6, etRefindid from slot 4, and so on, so moving an id to another slot means
    // changing its cast as well.
    super(bindingComponent, root, 1
        , (View) bindings[6]
        , (EditTextWithDelete) bindings[4]
        , (EditText) bindings[5]
        , (KeyboardListenRelativeLayout) bindings[3]
        , (TitleBarBinding) bindings[1]
        , (ProgressBar) bindings[8]
        , (ScrollView) bindings[2]
        , (TextView) bindings[7]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the layout marker tag that mapBindings matched on; setRootTag then stores this
    // binding on the root view so it can be looked up from that view later.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is kept apart from the 0x1 bit that onNavChanged sets, so either path leaves
        // dirtyFlags non-zero.
        dirtyFlags = 0x2L;
    }
      includeNav.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (includeNav.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNavChanged((TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onNavChanged(TitleBarBinding Nav, int fieldId) {
        switch (fieldId) {
            // BR._all means every property of the title bar changed; other field ids return false
            // and leave dirtyFlags untouched.
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(includeNav);
  }
}
