/*
 * Turns a layout with a ConstraintLayout root and four id'd views into the fields of
 * TabIndicatorBinding. The four views are a FrameLayout, an ImageView, a MagicIndicator and a
 * ViewPager. The public constructor has mapBindings fill five slots: the root at 0 and ids 1
 * through 4. The private constructor casts and forwards them, clears the root's layout tag,
 * attaches this binding to the root and requests a first rebind. executeBindings only clears the
 * dirty flag.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import cc.ralnenex.mobile.R;

public class ToolbarViewPagerBinding extends TabIndicatorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null, so mapBindings builds no bindings for included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_close, 2);
        sViewsWithIds.put(R.id.magic_indicator, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;

    public ToolbarViewPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root slot plus four ids. The count must stay at the highest slot number plus
        // one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolbarViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the TabIndicatorBinding parameter order. Slot 1 (R.id.fl_toolbar) comes
        // first, then slot 3 (R.id.magic_indicator) before slot 2 (R.id.toolbar_close), and slot 4
        // (R.id.viewpager) last.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[4]
            );
        this.mRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        // Drops the marker tag that mapBindings used on the root. The next call then attaches this
        // binding to the root view.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flag to one bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local observable fields are registered, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flag, so hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
