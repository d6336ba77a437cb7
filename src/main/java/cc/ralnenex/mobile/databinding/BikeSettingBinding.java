/*
 * Binds the bike settings layout by mapping twenty views with ids out of the root and handing
 * them, by slot index, to the parent binding's constructor. No values are bound into those views
 * afterwards. The constructor maps the views, tags the root and calls invalidateAll. From then on,
 * invalidateAll and executeBindings only set and clear mDirtyFlags, which hasPendingBindings
 * reads. The parent is told there are 0 observed local fields, so onFieldChange has nothing to
 * react to.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.Toolbar;
import cc.ralnenex.v3.view.switchbutton.SwitchButton;

import com.allen.library.SuperTextView;

public class BikeSettingBinding extends SettingsActivityBinding {

    /**
     * There are no included layouts, so mapBindings builds no nested bindings for this screen.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its slot in the bindings array. Slot 0 is the root, and the highest
        // slot here is 20, which is why the constructor asks mapBindings for 21 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.right_btn, 2);
        sViewsWithIds.put(R.id.rl_brand, 3);
        sViewsWithIds.put(R.id.tv_bikebrand, 4);
        sViewsWithIds.put(R.id.iv_bikebrand, 5);
        sViewsWithIds.put(R.id.iv_talk_arrow_brand, 6);
        sViewsWithIds.put(R.id.rl_name, 7);
        sViewsWithIds.put(R.id.tv_bikename, 8);
        sViewsWithIds.put(R.id.iv_talk_arrow, 9);
        sViewsWithIds.put(R.id.rl_model, 10);
        sViewsWithIds.put(R.id.iv_talk_arrow_model, 11);
        sViewsWithIds.put(R.id.tv_model, 12);
        sViewsWithIds.put(R.id.rl_lunjin, 13);
        sViewsWithIds.put(R.id.iv_talk_arrow_lunjin, 14);
        sViewsWithIds.put(R.id.tv_lunjin, 15);
        sViewsWithIds.put(R.id.tv_light, 16);
        sViewsWithIds.put(R.id.sw_light, 17);
        sViewsWithIds.put(R.id.tv_defence, 18);
        sViewsWithIds.put(R.id.sw_defence, 19);
        sViewsWithIds.put(R.id.tvDelete, 20);
    }

    /**
     * All bits are set until the constructor's invalidateAll overwrites them. Any non-zero value
     * means a rebind is still pending. Every read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final RelativeLayout mboundView0;

    public BikeSettingBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 21 objects: the root at slot 0 plus one entry for each
        // id listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private BikeSettingBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the arguments must follow the parent constructor's parameter order, not the
        // slot order. For example, slot 5 goes first as an ImageView, while the toolbar at slot 1
        // goes thirteenth. The 0 is the number of observed local fields.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[9]
            , (ImageView) bindings[6]
            , (ImageView) bindings[14]
            , (ImageView) bindings[11]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[7]
            , (SwitchButton) bindings[19]
            , (SwitchButton) bindings[17]
            , (Toolbar) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (SuperTextView) bindings[18]
            , (TextView) bindings[20]
            , (SuperTextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[12]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so the binding can be fetched again from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any earlier bits with 0x2 instead of OR-ing into them.
                // The value only has to be non-zero for hasPendingBindings to report true.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 120 is accepted, and its value is cast to View, so a value of another
        // type throws ClassCastException. Any other id returns false and changes nothing.
        if (120 == variableId) {
            setRootView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRootView(@Nullable View RootView) {
        // Writes the inherited mView field without setting a dirty bit, so no rebind is scheduled.
        this.mView = RootView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, because no view in this layout receives a bound
        // value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
