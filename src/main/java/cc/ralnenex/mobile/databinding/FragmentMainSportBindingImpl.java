package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentMainSportBindingImpl extends FragmentMainSportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.activity_main, 1);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.add_bike_rl, 2);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.app_bar_layout, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.bike_info_ll, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.bluetooth_status_iv, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.car_info_layout, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.car_info_layout_small, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.default_car_iv, 8);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.default_car_rl, 9);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.fl_ble, 10);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.function_container, 11);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.id_recyclerview, 12);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.id_recyclerview_small, 13);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.indicator_small_ll, 14);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ivProductLogo, 15);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_to_left_bike, 16);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_to_right_bike, 17);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_ble, 18);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.statusTop, 19);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.toolbar, 20);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.toolbar_title_sub_iv, 21);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_product_name, 22);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMainSportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentMainSportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (cc.ralnenex.v3.widgets.MyVewPageParentLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.zhpan.bannerview.BannerViewPager) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (cc.ralnenex.v3.module.sportmain.BleStateContainer) bindings[18]
            , (android.widget.Space) bindings[19]
            , (androidx.appcompat.widget.Toolbar) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (5 == variableId) {
            setBike((cc.ralnenex.v3.module.sportmain.BikeModel) variable);
        }
        else if (20 == variableId) {
            setClick((cc.ralnenex.v3.module.sportmain.SportmainFragment.ClickEvent) variable);
        }
        else if (27 == variableId) {
            setData((cc.ralnenex.v3.module.sportmain.SportMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBike(@Nullable cc.ralnenex.v3.module.sportmain.BikeModel Bike) {
        this.mBike = Bike;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cc.ralnenex.mobile.BR.bike);
        super.requestRebind();
    }

    public void setClick(@Nullable cc.ralnenex.v3.module.sportmain.SportmainFragment.ClickEvent Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(cc.ralnenex.mobile.BR.click);
        super.requestRebind();
    }

    public void setData(@Nullable cc.ralnenex.v3.module.sportmain.SportMainViewModel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(cc.ralnenex.mobile.BR.data);
        super.requestRebind();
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
