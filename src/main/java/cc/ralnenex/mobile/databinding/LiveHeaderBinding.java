/*
 * Binds a LiveHeaderItem to a header layout. setLiveHeader stores the item, sets dirty bit 0x1 and
 * requests a rebind, and executeBindings then copies the item's fields into the views. Views with
 * expressions are found by tag and the rest by id, and all of them are passed to the superclass.
 * The divider shows only when the item has a route id. A null item leaves every text and the
 * avatar bound to null.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.live.LiveHeaderItem;
import cc.ralnenex.v3.module.mine.MineViewModel;

public class LiveHeaderBinding extends BaseLiveHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots 7 to 13 for views that have no expression. Together with the
        // tagged slots 0 to 6 they fill the 14-entry array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_rundetail, 7);
        sViewsWithIds.put(R.id.imgPushConfig, 8);
        sViewsWithIds.put(R.id.rlHead, 9);
        sViewsWithIds.put(R.id.rl_useravator, 10);
        sViewsWithIds.put(R.id.iv_role, 11);
        sViewsWithIds.put(R.id.ivPosition, 12);
        sViewsWithIds.put(R.id.tv_gofan, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mBoundView0;
    @NonNull
    private final android.view.View mDivider;
    // dirty flags
    private long mDirtyFlags = -1L;

    // 方法功能: 数据绑定类的构造方法
    public LiveHeaderBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 27 is the only one accepted, and it is also the id passed to
        // notifyPropertyChanged in setLiveHeader.
        if (27 == variableId) {
            setLiveHeader((LiveHeaderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveHeader(@Nullable LiveHeaderItem LiveHeader) {
        this.liveHeader = LiveHeader;
        synchronized(this) {
            // Bit 0x1 records a new item; the lock matches the one in executeBindings, which reads
            // and clears the flags in one step.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 27 are notified first, and then a rebind is requested; the rebind
        // runs later through the binding framework rather than inside this call.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means that a change made during this
            // pass sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveHeaderItem liveHeader = this.liveHeader;
        java.lang.String liveHeaderRouteId = null;
        java.lang.String liveHeaderUserAvatar = null;
        boolean liveHeaderIsMale = false;
        java.lang.String liveHeaderRouteName = null;
        java.lang.String liveHeaderName = null;
        java.lang.String liveHeaderHonor = null;
        boolean liveHeaderRouteIdNull = false;
        int dividerVisibility = 0;

        // The 0x3 mask covers both a new item (0x1) and a full invalidation (0x2), and either one
        // triggers all of the reads below.
        if ((dirtyFlags & 0x3L) != 0) {
            if(liveHeader != null) {
                // read LiveHeader.routeId
                liveHeaderRouteId = liveHeader.getRouteId();
                // read LiveHeader.routeName
                liveHeaderRouteName = liveHeader.getRouteName();
                // read LiveHeader.isMale
                liveHeaderIsMale = liveHeader.isMale();
                // read LiveHeader.honor
                liveHeaderHonor = liveHeader.getHonor();
                // read LiveHeader.name
                liveHeaderName = liveHeader.getName();
                // read LiveHeader.userAvatar
                liveHeaderUserAvatar = liveHeader.getUserAvatar();
            }

            // read LiveHeader.routeId == null
            liveHeaderRouteIdNull = (liveHeaderRouteId) == (null);
        // Bits 0x8 and 0x4 record in the local copy which side of the route-id test holds. For
        // example, a null routeId, or no item at all, gives GONE for the divider, while any
        // non-null routeId gives VISIBLE.
        if((dirtyFlags & 0x3L) != 0) {
            if(liveHeaderRouteIdNull) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
            // read LiveHeader.routeId == null ? View.GONE : View.VISIBLE
            dividerVisibility = ((liveHeaderRouteIdNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Views are written only when 0x1 or 0x2 is set. badgeFour is selected when the item is
        // not male, so a null item, where isMale stays false, leaves it selected.
        if ((dirtyFlags & 0x3L) != 0) {
            // read !LiveHeader.isMale
            this.badgeFour.setSelected(!liveHeaderIsMale);
            // The avatar URL, which may be null, is handed to MineViewModel.bindAvatarImg for the
            // cover image.
            MineViewModel.bindAvatarImg(this.coverImage, liveHeaderUserAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, liveHeaderName);
            this.mDivider.setVisibility(dividerVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.infoTwo, liveHeaderRouteName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.infoThree, liveHeaderHonor);
        }
    }
    // 方法功能: 数据是否dirty，等待被绑定
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // 方法功能: 数据被标记为dirty
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than adding to them. 0x2 alone still passes the 0x3
                // mask, so the next pass rebinds every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // 方法功能: 数据绑定发生改变
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // The superclass is given 0 observed fields, so every change event is ignored.
            return false;
    }
    // 方法功能: 构造方法，根据layout的内容加载控件到对应的view变量中
    private LiveHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the superclass parameters: slots 1 to 6 come from tags
        // and slots 7 to 13 from the id table.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (cc.ralnenex.utils.AsynImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Tags are cleared only on the tag-found views, that is slots 1 to 6 and the root.
        this.badgeFour.setTag(null);
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        this.mBoundView0 = (android.widget.LinearLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.mDivider = (android.view.View) bindings[2];
        this.mDivider.setTag(null);
        this.infoTwo.setTag(null);
        this.infoThree.setTag(null);
        // invalidateAll runs last, so the first pass sees every field assigned.
        setRootTag(root);
        invalidateAll();
    }
}
