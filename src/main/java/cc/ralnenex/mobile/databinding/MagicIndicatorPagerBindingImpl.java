/*
 * Binds a LinearLayout root that includes a title bar layout and holds a MagicIndicator and a
 * ViewPager. The nested TitleBarBinding is the one observed field: onFieldChange routes its
 * changes to onNavChanged, which sets bit 0x1 of dirtyFlags, while invalidateAll sets bit 0x2 and
 * also invalidates the nested binding. hasPendingBindings checks includeNav after the local flags,
 * and executeBindings hands off to includeNav every time it runs.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cc.ralnenex.mobile.BR;
import cc.ralnenex.mobile.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MagicIndicatorPagerBindingImpl extends MagicIndicatorPagerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 1, inside the root at slot 0, is filled by inflating include_nav_v4_itt, which is why
    // bindings[1] holds a TitleBarBinding rather than a view.
    sIncludes.setIncludes(0, new String[]{"include_nav_v4_itt"},
        new int[]{1},
        new int[]{R.layout.include_nav_v4_itt});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.magic_indicator, 2);
    sViewsWithIds.put(R.id.viewpager, 3);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public MagicIndicatorPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots cover the root, the include and the two ids mapped above; the count matches the 4
    // given to IncludedLayouts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private MagicIndicatorPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves field id 0 for the included binding, which is the id that
    // onFieldChange switches on.
    super(bindingComponent, root, 1
        , (MagicIndicator) bindings[2]
        , (TitleBarBinding) bindings[1]
        , (ViewPager) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
      // Invalidating the nested binding as well makes a full invalidation refresh the title bar's
      // views too, not only this binding's.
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
            // BR._all signals that every property of the nested binding changed; any other field
            // id is ignored and returns false.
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
    // The local flags are cleared first, then the title bar's own pending bindings run.
    ViewDataBinding.executeBindingsOn(includeNav);
  }
}
