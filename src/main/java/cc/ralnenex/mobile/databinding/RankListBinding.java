/*
 * Binds a ranked list page whose root RelativeLayout holds a state view, a swipe-refresh list, and
 * top and bottom rank rows. The only binding work is setting a font on two text views, which
 * happens when bit 0x2 from invalidateAll is pending. The view variable is only stored. All other
 * views are found by id and handed to the superclass.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.adapter.DataBindingAdatpers;

public class RankListBinding extends BaseListPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 19 are views found by id, and slots 0 to 2 are tagged, making up the 20-entry
        // array built by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.multiStateView, 3);
        sViewsWithIds.put(R.id.swipe_layout, 4);
        sViewsWithIds.put(R.id.recyclerview, 5);
        sViewsWithIds.put(R.id.rlTopContainer, 6);
        sViewsWithIds.put(R.id.rlTopRank, 7);
        sViewsWithIds.put(R.id.ivTopRank, 8);
        sViewsWithIds.put(R.id.tvTopRank, 9);
        sViewsWithIds.put(R.id.ivTopAtatar, 10);
        sViewsWithIds.put(R.id.tvTopName, 11);
        sViewsWithIds.put(R.id.tvTopTitle, 12);
        sViewsWithIds.put(R.id.rlBtmContainer, 13);
        sViewsWithIds.put(R.id.rlBtmRank, 14);
        sViewsWithIds.put(R.id.ivBtmRank, 15);
        sViewsWithIds.put(R.id.tvBtmRank, 16);
        sViewsWithIds.put(R.id.ivBtmAtatar, 17);
        sViewsWithIds.put(R.id.tvBtmName, 18);
        sViewsWithIds.put(R.id.tvBtmTitle, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mRoot;
    // dirty flags
    private long mDirtyFlags = -1L;

    // 方法功能: 数据绑定类的构造方法
    public RankListBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 120 sets the view; any other id returns false.
        if (120 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable android.view.View View) {
        // Stored without a dirty bit or a rebind request, so this call causes no binding pass.
        this.boundView = View;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // Only bit 0x2, set by invalidateAll, triggers the font calls, so fonts are applied
            // again only after an invalidation.
            if ((dirtyFlags & 0x2L) != 0) {
                // Both text views get the same font file name through the project's setFontName
                // adapter.
                DataBindingAdatpers.setFontName(this.textFour, "DINCondensedBold.ttf");
                DataBindingAdatpers.setFontName(this.textEight, "DINCondensedBold.ttf");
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // 方法功能: 数据绑定发生改变
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Nothing is observed, so change events do not affect this binding.
            return false;
    }

    // 方法功能: 构造方法，根据layout的内容加载控件到对应的view变量中
    private RankListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot casts follow the superclass parameter order. textFour and textEight are the two
        // tagged text views, at slots 1 and 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (com.kennyc.view.MultiStateView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared on the three tagged views before setRootTag and the final
        // invalidateAll.
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.textFour.setTag(null);
        this.textEight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
