package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentFirendsBindingImpl extends FragmentFirendsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ivBtmAtatar, 1);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ivBtmRank, 2);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ivTopAtatar, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ivTopRank, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.my_dis_tv, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.my_ranking_iv, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.my_ranking_lv, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.my_ranking_tv, 8);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.recyclerview, 9);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlBtmContainer, 10);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlTopContainer, 11);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvAllRank, 12);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvBtmName, 13);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvBtmRank, 14);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvBtmTitle, 15);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_btm_value, 16);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvMonthRank, 17);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvTopName, 18);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvTopRank, 19);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvTopTitle, 20);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_top_value, 21);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvWeekRank, 22);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvYearRank, 23);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFirendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentFirendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
