/*
 * Finds its views by walking a root view once, hands them to the RouteDetailBinding2 constructor,
 * and keeps one nested binding for an included layout. Its state is a dirty-flag word guarded by
 * synchronized(this). invalidateAll sets the flag and requests a rebind, executeBindings clears it
 * and runs the nested binding's pending work, and hasPendingBindings reports a change at either
 * level as pending. No variables or observable fields are bound, so a rebind does nothing except
 * clear the flag and forward to the nested binding.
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

import cc.ralnenex.v3.view.LinkTextView;
import cc.ralnenex.v3.view.SodukuGridView;
import cc.ralnenex.view.ItemImageView;

public class ItemFeedBinding2 extends RouteDetailBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so every bit is set, and hasPendingBindings() reports pending changes from creation until executeBindings()
     * clears it.
     */
    private long mDirtyFlags = -1L;

    /**
     * Nested binding for the include_devider layout, taken from binding slot 1; executeBindings,
     * hasPendingBindings and invalidateAll all forward to it.
     */
    @Nullable
    private final HeaderBindingBase mIncludeDevider;

    static {
        // The array has 28 slots: slot 0 is the root, slot 1 is the include registered below, and
        // slots 2 to 27 hold the ids in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        // setIncludes(0, ...) places the include inside the view in slot 0 and puts its binding in
        // slot 1.
        sIncludes.setIncludes(0,
                new String[]{"include_devider"},
                new int[]{1},
                new int[]{cc.ralnenex.mobile.R.layout.include_devider});
        // Maps layout ids to slots. For example, R.id.ivPhoto goes to slot 13, which the private
        // constructor casts to ItemImageView, and R.id.gridview goes to slot 16, which it casts to
        // SodukuGridView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_head, 2);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_useravator, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.aiv_useravator, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_sex, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_username, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_role, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ivPosition, 8);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_title, 9);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlUnCollect, 10);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_content, 11);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlLiveImgContent, 12);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ivPhoto, 13);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ivLongImageLogo, 14);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_play, 15);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.gridview, 16);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.vMultiImageBottomBlank, 17);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.v_line1, 18);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.llCityAndTime, 19);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvCity, 20);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_pubtime, 21);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ll_content_reply, 22);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ll_bottomnav, 23);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_btn_praise, 24);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_praise_count, 25);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_btn_reply, 26);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_reply_count, 27);
    }

    public ItemFeedBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings traverses root once and returns a 28-element array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs the nested binding's pending bindings now, during this pass, instead of waiting for
        // a separate pass of its own.
        ViewDataBinding.executeBindingsOn(this.mIncludeDevider);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested binding is checked outside the lock, so a pending change there also counts as
        // pending here.
        if (mIncludeDevider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Invalidates the nested binding too, so the next executeBindings has work at both levels.
        mIncludeDevider.invalidateAll();
        requestRebind();
    }

    private ItemFeedBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing observable is tracked, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (SodukuGridView) bindings[16]
                , (ImageView) bindings[14]
                , (ItemImageView) bindings[13]
                , (ImageView) bindings[15]
                , (ImageView) bindings[8]
                , (ImageView) bindings[7]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[0]
                , (RelativeLayout) bindings[24]
                , (RelativeLayout) bindings[26]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[20]
                , (LinkTextView) bindings[11]
                , (TextView) bindings[25]
                , (TextView) bindings[21]
                , (TextView) bindings[27]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
                , (View) bindings[18]
                , (View) bindings[17]
        );
        // Clears the tag that mapBindings used to locate this view.
        this.llFooter.setTag(null);
        this.mIncludeDevider = (HeaderBindingBase) bindings[1];
        // Registers the nested binding so that its rebind requests are routed to this binding.
        setContainedBinding(this.mIncludeDevider);
        // Stores this binding as root's tag, which is how DataBindingUtil.getBinding(root) finds
        // it later.
        setRootTag(root);
        // Has to come after mIncludeDevider is assigned, since invalidateAll() calls it and would throw
        // NullPointerException before that.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so a field change never triggers a rebind.
        return false;
    }
}
