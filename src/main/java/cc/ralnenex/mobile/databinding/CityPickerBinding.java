/*
 * Turns a layout with a LinearLayout root into the twelve view fields of BaseCityPickerBinding.
 * The public constructor asks mapBindings for thirteen slots: the root plus the twelve ids in
 * sViewsWithIds. The private constructor then casts each slot and passes it in the superclass's
 * parameter order, which differs from slot order. Afterwards it clears the root's layout tag,
 * attaches this binding to the root and requests a first rebind. That rebind only clears the dirty
 * flag, because executeBindings does no view work.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cc.ralnenex.mobile.R;

public class CityPickerBinding extends BaseCityPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number here is the index the private constructor reads. Changing a slot number
        // means changing the matching cast below, or a view lands in the wrong field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status, 1);
        sViewsWithIds.put(R.id.rl_city, 2);
        sViewsWithIds.put(R.id.tv_city, 3);
        sViewsWithIds.put(R.id.magic_indicator, 4);
        sViewsWithIds.put(R.id.iv_challenge_new, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
        sViewsWithIds.put(R.id.rl_selectcity_, 7);
        sViewsWithIds.put(R.id.ll_selectcity_, 8);
        sViewsWithIds.put(R.id.tv_locationCity_, 9);
        sViewsWithIds.put(R.id.tv_relocation_, 10);
        sViewsWithIds.put(R.id.recyclerview_provice_, 11);
        sViewsWithIds.put(R.id.recyclerview_city_, 12);
    }
    // views
    @NonNull
    private final LinearLayout mRoot;

    public CityPickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is slot 0 for the root plus ids 1 through 12. Adding an id means raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CityPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the slot-to-field mapping: R.id.iv_challenge_new is slot 5, which is cast to
        // ImageView and passed first, so it lands in challengeIcon. Slot 1, R.id.status, is passed
        // eighth and becomes statusBar. Each slot from 1 to 12 is passed exactly once.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (cc.ralnenex.v3.view.StatusBarView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.support.v4.view.ViewPager) bindings[6]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        // Removes the layout marker that mapBindings read from the root. setRootTag then attaches
        // this binding to the root so it can be found from the view.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Must run last, after the root is tagged. It replaces the all-ones initial flag with one
        // bit and schedules the first pass.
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
        // The check runs under the same lock that invalidateAll and executeBindings use to write
        // the flag.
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
        // Zero local fields were registered in the super call, so no observable change is ever
        // tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work in a pass is resetting the flag, which makes hasPendingBindings return
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
