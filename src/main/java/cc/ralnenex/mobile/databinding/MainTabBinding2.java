/*
 * Binds the main tab screen. Twenty slots, including a bottom tab bar brought in as an included
 * layout, are mapped from the root and passed by index to the parent. Two containers, the root
 * RelativeLayout at slot 0 and the LinearLayout at slot 1, are kept in this class only so their
 * tags can be cleared. Invalidation, pending checks and execution each handle this binding's
 * mDirtyFlags and then the included tab bar. The only observed local field, id 0, is that tab bar;
 * a field id 0 change from it ORs in bit 0x1.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.MainTabViewPage;
import cc.ralnenex.v3.view.GuideView;
import cc.ralnenex.v3.view.StatusBarView;

public class MainTabBinding2 extends MainTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are twenty slots. The bottom tab layout is included under the view at slot 0, and
        // its binding fills slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[] {"ir3_activity_main_tab_bottom"},
            new int[] {2},
            new int[] {R.layout.ir3_activity_main_tab_bottom});
        // Ids for slots 3 through 19. Slot 1 has no id entry and is filled from the layout itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusTop, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.rl_pub, 5);
        sViewsWithIds.put(R.id.ivQijiLogo, 6);
        sViewsWithIds.put(R.id.ll_live, 7);
        sViewsWithIds.put(R.id.ll_scan, 8);
        sViewsWithIds.put(R.id.ll_topic, 9);
        sViewsWithIds.put(R.id.iv_plus, 10);
        sViewsWithIds.put(R.id.rl_bottom_over, 11);
        sViewsWithIds.put(R.id.rlAddBike, 12);
        sViewsWithIds.put(R.id.view, 13);
        sViewsWithIds.put(R.id.rl_bot, 14);
        sViewsWithIds.put(R.id.ivAddBike, 15);
        sViewsWithIds.put(R.id.tvAddBike, 16);
        sViewsWithIds.put(R.id.status, 17);
        sViewsWithIds.put(R.id.gvSportmain, 18);
        sViewsWithIds.put(R.id.gvFind, 19);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public MainTabBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 20 matches the IncludedLayouts size, since the highest slot is 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private MainTabBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The included tab bar at slot 2 goes third, as a BaseTabBarBinding. The 1 is the number
        // of observed local fields that onFieldChange handles.
        super(bindingComponent, root, 1
            , (GuideView) bindings[19]
            , (GuideView) bindings[18]
            , (BaseTabBarBinding) bindings[2]
            , (ImageView) bindings[15]
            , (ImageView) bindings[10]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[5]
            , (StatusBarView) bindings[17]
            , (StatusBarView) bindings[3]
            , (TextView) bindings[16]
            , (View) bindings[13]
            , (MainTabViewPage) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The slot 1 LinearLayout is not passed to the parent, so this field is its only
        // reference. Its tag is cleared the same way as the root's.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2, then invalidates the included tab bar, so both are
                // pending.
                mDirtyFlags = 0x2L;
        }
        includeTabs.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the tab bar keeps this binding pending even after its own flags
        // reach 0.
        if (includeTabs.hasPendingBindings()) {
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
        // Local field 0 is the included tab bar. Other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTabBottomLayout((BaseTabBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTabBottomLayout(BaseTabBarBinding IncludeTabBottomLayout, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the tab bar ORs in 0x1 and returns true.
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
        // The local flags are cleared before the tab bar's bindings run. The tab bar is the only
        // part that has anything to execute.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(includeTabs);
    }
}
