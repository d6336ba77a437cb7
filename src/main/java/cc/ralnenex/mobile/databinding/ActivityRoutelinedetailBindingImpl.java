/*
 * Binds the views of the route line detail layout to a MainViewModel and sends their clicks to a
 * RouteLineDetailActivity.Click handler, on top of the Android data binding library's
 * ViewDataBinding. The constructor looks up every view once, builds thirteen click listeners and
 * calls invalidateAll, so the first executeBindings pass fills every view. After that,
 * setMainData, setClick and property-change notices from the observed MainViewModel each OR a bit
 * into the shared mDirtyFlags under the object's lock and ask for a rebind. executeBindings then
 * takes and clears those bits, calls only the MainViewModel getters whose bits are set, and pushes
 * the results into text, visibility, backgrounds, images and clickability.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

/**
 * Implementing the Listener interface lets every click listener built with this binding report
 * back to _internalCallbackOnClick, each with its own source id.
 */
public class ActivityRoutelinedetailBindingImpl extends ActivityRoutelinedetailBinding implements cc.ralnenex.mobile.generated.callback.OnClickListener.Listener {

    /**
     * Set to null in the static block, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots 41 through 66 of the bindings array, so mapBindings also
     * finds these views by id and the private constructor can pass them to the base class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must match the index the private constructor casts; for example
        // slot 46 is cast to BaseMapView and slot 66 to ProgressBar.
        sViewsWithIds.put(R.id.status, 41);
        sViewsWithIds.put(R.id.svMain, 42);
        sViewsWithIds.put(R.id.rl_main, 43);
        sViewsWithIds.put(R.id.rl_mapcontainer, 44);
        sViewsWithIds.put(R.id.ll_mapcontent, 45);
        sViewsWithIds.put(R.id.mapView, 46);
        sViewsWithIds.put(R.id.v_gray_mapcolor, 47);
        sViewsWithIds.put(R.id.rl_search_overlay, 48);
        sViewsWithIds.put(R.id.iv_searchpoint, 49);
        sViewsWithIds.put(R.id.tv_search_distance, 50);
        sViewsWithIds.put(R.id.rl_search_overlay_left, 51);
        sViewsWithIds.put(R.id.tv_search_distance_left, 52);
        sViewsWithIds.put(R.id.iv_searchpoint_left, 53);
        sViewsWithIds.put(R.id.rl_title, 54);
        sViewsWithIds.put(R.id.ivRalnenexLogo, 55);
        sViewsWithIds.put(R.id.tvDifficulty, 56);
        sViewsWithIds.put(R.id.rbStar, 57);
        sViewsWithIds.put(R.id.rl_chartcontainer, 58);
        sViewsWithIds.put(R.id.rl_data, 59);
        sViewsWithIds.put(R.id.tv_distance_lab, 60);
        sViewsWithIds.put(R.id.tv_time_lab, 61);
        sViewsWithIds.put(R.id.tv_speed_lab, 62);
        sViewsWithIds.put(R.id.vpChart, 63);
        sViewsWithIds.put(R.id.iv_progress, 64);
        sViewsWithIds.put(R.id.rlBottom, 65);
        // Slot 66 is the highest index, which is why the public constructor asks mapBindings for
        // 67 slots.
        sViewsWithIds.put(R.id.pbLoading, 66);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Each mboundView field's number is its slot in the bindings array; mboundView13, for
     * instance, is read from bindings[13]. It is shown only while isShowDes is true.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView13;
    /**
     * Receives the same avatar path as ivUserAvatar.
     */
    @NonNull
    private final android.widget.ImageView mboundView15;
    /**
     * Visible only when isOfficial is false; a tap goes through mCallback4 to onBlankClick.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView16;
    /**
     * Shows the title background, loaded from getTitleBgIdStr whenever the model is replaced or on
     * a full bind.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Visible only when isOfficial is true; a tap goes through mCallback5 to onAddNewImages.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    /**
     * Shown and hidden together with mboundView21 and rvImageGrid through isOfficial.
     */
    @NonNull
    private final android.view.View mboundView22;
    /**
     * Shown and hidden together with rlRecord through hasRecord.
     */
    @NonNull
    private final android.view.View mboundView27;
    /**
     * Switches between VISIBLE and INVISIBLE rather than GONE with isOfficial, so it keeps its
     * place in the layout while hidden.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    /**
     * Visible only while canCollect is true, which is the opposite of ivMoreBtn.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView34;
    /**
     * The use-route button: its text comes from isUsingThisRouteLine, its background colour and
     * clickability from canUseRouteLine, and a tap reaches useRouteLineClick.
     */
    @NonNull
    private final android.widget.TextView mboundView40;
    /**
     * A tap goes through mCallback2 to onBlankClick.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Visible only while isShowTime is true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each mCallbackN is built with source id N minus 1 (mCallback2 has id 1, mCallback14 has id
     * 13), and _internalCallbackOnClick switches on that id to choose the Click method.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Attached to tvRouteLineDesc with source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the inflated view tree once and returns 67 slots, indexes 0 to 66, which
     * the private constructor casts to their view types. If the layout holds a different view type
     * at a slot, the cast throws ClassCastException while the binding is being built.
     */
    public ActivityRoutelinedetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 67, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the slot array so that each view is looked up only once, not with a findViewById
     * per field.
     */
    private ActivityRoutelinedetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding can register; onFieldChange
        // handles local field ids 0 and 1, and setMainData registers id 1. The view arguments that
        // follow fill the base class's named fields in the order its constructor declares them.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[33]
            , (cc.ralnenex.v3.view.MyProgressView) bindings[64]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[17]
            , (cc.ralnenex.v3.view.InterTouchLinearLayout) bindings[45]
            , (cc.ralnenex.v3.base.BaseMapView) bindings[46]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ProgressBar) bindings[66]
            , (cc.ralnenex.v3.view.StarView) bindings[57]
            , (android.widget.RelativeLayout) bindings[31]
            , (cc.ralnenex.v3.module.routeline.detail.LinearLayoutBottom) bindings[65]
            , (android.widget.LinearLayout) bindings[28]
            , (cc.ralnenex.v3.module.routeline.detail.ChartPanelView) bindings[58]
            , (cc.ralnenex.v3.module.routeline.detail.DataPanelView) bindings[59]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[51]
            , (cc.ralnenex.v3.module.routeline.detail.TitleView) bindings[54]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (cc.ralnenex.v3.view.StatusBarView) bindings[41]
            , (cc.ralnenex.v3.module.routeline.detail.MyScrollTouchView) bindings[42]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[47]
            , (cc.ralnenex.v3.view.MyViewPager) bindings[63]
            );
        // Clears the tag on each bound view. The layout uses these tags to mark views for
        // mapBindings, and they are not needed once the views are held in fields.
        this.ivBestUserAvatar.setTag(null);
        this.ivCollectBtn.setTag(null);
        this.ivMapshadow.setTag(null);
        this.ivMoreBtn.setTag(null);
        this.ivShareBtn.setTag(null);
        this.ivUserAvatar.setTag(null);
        // The root RelativeLayout sits in slot 0.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (android.widget.RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.RelativeLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.view.View) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView27 = (android.view.View) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView34 = (android.widget.RelativeLayout) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView40 = (android.widget.TextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.navLeftbtn.setTag(null);
        this.rlAllRankBtn.setTag(null);
        this.rlChart.setTag(null);
        this.rlLoadRouteLine.setTag(null);
        this.rlRecord.setTag(null);
        this.rvImageGrid.setTag(null);
        this.tvAllChartBtn.setTag(null);
        this.tvBestUserName.setTag(null);
        this.tvBestValue.setTag(null);
        this.tvCity.setTag(null);
        this.tvCreateTime.setTag(null);
        this.tvDistance.setTag(null);
        this.tvLoadRouteLine.setTag(null);
        this.tvMyFollowChartBtn.setTag(null);
        this.tvRouteLineAuth.setTag(null);
        this.tvRouteLineDesc.setTag(null);
        this.tvRouteLineSize.setTag(null);
        this.tvSpeed.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        this.tvUserLineHot.setTag(null);
        this.tvUserName.setTag(null);
        // Stores this binding on the root view so the library can later get the binding back from
        // that view.
        setRootTag(root);
        // listeners
        mCallback2 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 1);
        // These ids must stay in step with the case labels in _internalCallbackOnClick; mCallback9
        // with id 8, for example, reaches onFinishClick.
        mCallback9 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 8);
        mCallback13 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 12);
        mCallback8 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 7);
        mCallback14 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 13);
        mCallback7 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 6);
        mCallback11 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 10);
        mCallback6 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 5);
        mCallback12 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 11);
        mCallback5 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 4);
        mCallback4 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 3);
        mCallback10 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 9);
        mCallback3 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 2);
        // Called last so every view field and listener exists before the first rebind is
        // requested. It also replaces the all-ones starting value of mDirtyFlags with the single
        // full-bind bit.
        invalidateAll();
    }

    /**
     * 0x10000000 is the full-bind bit. Every mask tested in executeBindings contains it, so the
     * next pass calls every getter and also runs the block that attaches listeners and fonts,
     * which only this bit selects. Plain assignment is enough here because this bit already covers
     * the work of any other pending bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000000L;
        }
        requestRebind();
    }

    /**
     * Reads mDirtyFlags under the same lock the setters and onFieldChange use, so a bit set on
     * another thread is seen here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets code that holds only the base type set a variable by its numeric id: 97 goes to
     * setRoutelineimage, 20 to setClick and 73 to setMainData. Any other id changes nothing and
     * returns false, and a value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (97 == variableId) {
            setRoutelineimage((cc.ralnenex.v3.module.routeline.detail.ImageViewModel) variable);
        }
        else if (20 == variableId) {
            setClick((cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity.Click) variable);
        }
        else if (73 == variableId) {
            setMainData((cc.ralnenex.v3.module.routeline.detail.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model: it sets no dirty bit, requests no rebind and registers no observer,
     * so this call alone changes nothing on screen.
     */
    @Override
    public void setRoutelineimage(@Nullable cc.ralnenex.v3.module.routeline.detail.ImageViewModel Routelineimage) {
        this.mRoutelineimage = Routelineimage;
    }
    /**
     * Bit 0x4 marks the handler as changed, but no block in executeBindings depends on it alone.
     * Each listener reads mClick at the moment of the tap, so a new handler takes effect from the
     * next tap. notifyPropertyChanged(20) uses the same id that setVariable maps to setClick.
     */
    @Override
    public void setClick(@Nullable cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity.Click Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * updateRegistration(1, ...) runs first so the binding stops observing the previous model and
     * observes the new one under local field id 1; its property changes then reach onFieldChange.
     * Bit 0x2 is in every MainViewModel mask in executeBindings, so replacing the model, even with
     * null, refreshes every view that depends on it.
     */
    @Override
    public void setMainData(@Nullable cc.ralnenex.v3.module.routeline.detail.MainViewModel MainData) {
        updateRegistration(1, MainData);
        this.mMainData = MainData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    /**
     * The base class calls this when a registered observable reports a change. localFieldId names
     * the registration (case 0 is treated as the ImageViewModel, case 1 as the MainViewModel) and
     * fieldId names the property. Returning true means a dirty bit was set and a rebind should
     * follow; unknown local ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRoutelineimage((cc.ralnenex.v3.module.routeline.detail.ImageViewModel) object, fieldId);
            case 1 :
                return onChangeMainData((cc.ralnenex.v3.module.routeline.detail.MainViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole object, is recognised, and it sets bit 0x1.
     */
    private boolean onChangeRoutelineimage(cc.ralnenex.v3.module.routeline.detail.ImageViewModel Routelineimage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Turns each MainViewModel property id into one dirty bit, and executeBindings tests that bit
     * together with 0x2 and 0x10000000 to decide which getter to call again. For example fieldId
     * 61 sets 0x8, which matches mask 0x1000000a, so only getIsOfficial is called again and six
     * views get new visibility. fieldId 0 means the whole object changed and sets 0x2, the same
     * bit setMainData uses.
     */
    private boolean onChangeMainData(cc.ralnenex.v3.module.routeline.detail.MainViewModel MainData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 61) {
            // 0x8 selects getIsOfficial and the visibility of mboundView3, mboundView16,
            // mboundView21, mboundView22, rvImageGrid and tvUserLineHot.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 83) {
            // 0x10 matches mask 0x10000012, which calls getPopularity again for tvUserLineHot.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 80) {
            // 0x20 matches mask 0x10000022, which calls getName again for tvTitle.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 19) {
            // 0x40 matches mask 0x10000042, which calls getCityName again for tvCity.
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 33) {
            // 0x80 matches mask 0x10000082, which calls getDistance again for tvDistance.
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 67) {
            // 0x100 matches mask 0x10000102, which calls getIsShowTime again for mboundView9's
            // visibility.
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 4) {
            // 0x200 matches mask 0x10000202, which calls getAvgRidingTime again for tvTime.
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 35) {
            // 0x400 matches mask 0x10000402, which calls getElevationGain again for tvSpeed.
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 30) {
            // 0x800 matches mask 0x10000802, which calls getDescription again for
            // tvRouteLineDesc's text.
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 65) {
            // 0x1000 matches mask 0x10001002, which calls getIsShowDes again for the visibility of
            // mboundView13 and tvRouteLineDesc.
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 119) {
            // 0x2000 matches mask 0x10002002, which calls getUserName again for tvRouteLineAuth
            // and tvUserName.
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 2) {
            // 0x4000 matches mask 0x10004002, which calls getAvatarPath again for ivUserAvatar and
            // mboundView15.
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 24) {
            // 0x8000 matches mask 0x10008002, which calls getCreateTime again for tvCreateTime.
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 46) {
            // 0x10000 matches mask 0x10010002, which calls getHasRecord again for mboundView27 and
            // rlRecord.
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 88) {
            // 0x20000 matches mask 0x10020002, which calls getRecordAvatarPath again for
            // ivBestUserAvatar.
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 89) {
            // 0x40000 matches mask 0x10040002, which calls getRecordSportTime again for
            // tvBestValue.
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 90) {
            // 0x80000 matches mask 0x10080002, which calls getRecordUserName again for
            // tvBestUserName.
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 45) {
            // 0x100000 matches mask 0x10100002, which calls getHasRank again for rlChart's
            // visibility.
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 14) {
            // 0x200000 matches mask 0x10200002, which calls getCanCollect again for ivMoreBtn and
            // mboundView34.
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 43) {
            // 0x400000 matches mask 0x10400002, which calls getHasCollectRouteLine again for
            // ivCollectBtn's drawable.
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 49) {
            // 0x800000 matches mask 0x10800002, which calls getHasSaveRouteLine again for
            // rlLoadRouteLine and tvLoadRouteLine.
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 95) {
            // 0x1000000 matches mask 0x11000002, which calls getRouteLineSize again for
            // tvRouteLineSize's text.
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 48) {
            // 0x2000000 matches mask 0x12000002, which calls getHasRouteLineSize again for
            // tvRouteLineSize's visibility.
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 17) {
            // 0x4000000 matches mask 0x14000002, which calls getCanUseRouteLine again for
            // mboundView40's background and clickability.
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 69) {
            // 0x8000000 matches mask 0x18000002, which calls getIsUsingThisRouteLine again for
            // mboundView40's text.
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        // Any other property id sets no bit and returns false, so that change is ignored.
        return false;
    }

    /**
     * First copies and clears mDirtyFlags under the lock, so a change that arrives during the pass
     * sets fresh bits and leads to another pass instead of being lost. Then it computes values in
     * one phase and applies them to views in a second, with each apply block guarded by the same
     * mask as the value it uses.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields once into locals, so the whole pass works with one model and one
        // handler even if a setter runs meanwhile.
        cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity.Click click = mClick;
        cc.ralnenex.v3.module.routeline.detail.MainViewModel mainData = mMainData;
        // When mainData is null the getters are skipped but the conditional results are still
        // computed: strings stay null and booleans stay false. So isOfficial false gives
        // tvUserLineHot VISIBLE and rvImageGrid GONE, and hasSaveRouteLine false leaves
        // rlLoadRouteLine visible and clickable with the load label.
        boolean mainDataIsUsingThisRouteLine = false;
        java.lang.String mainDataIsUsingThisRouteLineStringUsingStringNowUse = null;
        boolean mainDataIsShowDes = false;
        int mainDataIsShowDesVISIBLEGONE = 0;
        boolean mainDataHasRank = false;
        int mainDataHasRankVISIBLEGONE = 0;
        java.lang.String mainDataMapShadowIdStr = null;
        java.lang.String mainDataTitleBgIdStr = null;
        java.lang.String mainDataCityName = null;
        java.lang.String mainDataPopularity = null;
        java.lang.String mainDataName = null;
        java.lang.String mainDataAvgRidingTime = null;
        boolean mainDataIsShowTime = false;
        int mainDataIsShowTimeVISIBLEGONE = 0;
        boolean mainDataCanCollect = false;
        int mainDataCanCollectVISIBLEGONE = 0;
        int mainDataCanCollectGONEVISIBLE = 0;
        java.lang.String mainDataAvatarPath = null;
        java.lang.String mainDataRecordUserName = null;
        boolean mainDataHasSaveRouteLine = false;
        java.lang.String mainDataHasSaveRouteLineStringHasLoadStringLoad = null;
        int mainDataHasSaveRouteLineColorV3GrayColorV4OrangeFill1 = 0;
        boolean mainDataHasSaveRouteLineNot = false;
        int mainDataHasSaveRouteLineGONEVISIBLE = 0;
        java.lang.String mainDataRecordAvatarPath = null;
        boolean mainDataIsOfficial = false;
        int mainDataIsOfficialINVISIBLEVISIBLE = 0;
        int mainDataIsOfficialVISIBLEGONE = 0;
        int mainDataIsOfficialGONEVISIBLE = 0;
        int mainDataIsOfficialVISIBLEINVISIBLE = 0;
        java.lang.String mainDataRouteLineSize = null;
        boolean mainDataCanUseRouteLine = false;
        int mainDataCanUseRouteLineColorV4OrangeFillColorV3Gray = 0;
        boolean mainDataHasCollectRouteLine = false;
        android.graphics.drawable.Drawable mainDataHasCollectRouteLineDrawable = null;
        boolean mainDataHasRecord = false;
        int mainDataHasRecordVISIBLEGONE = 0;
        java.lang.String mainDataDescription = null;
        java.lang.String mainDataRecordSportTime = null;
        boolean mainDataHasRouteLineSize = false;
        int mainDataHasRouteLineSizeVISIBLEGONE = 0;
        java.lang.String mainDataUserName = null;
        java.lang.String mainDataDistance = null;
        java.lang.String mainDataCreateTime = null;
        java.lang.String mainDataElevationGain = null;

        // 0x1ffffffa covers bit 0x2, every bit from 0x8 through 0x8000000 and the full-bind bit,
        // so the whole read phase is skipped when none of those is set.
        if ((dirtyFlags & 0x1ffffffaL) != 0) {
            // The label is resolved here from mboundView40's resources, so the apply phase only
            // sets a finished string: true selects R.string.using, while false or a null model
            // selects R.string.now_use.
            if((dirtyFlags & 0x18000002L) != 0) {
                if(mainData != null) {
                    mainDataIsUsingThisRouteLine = mainData.getIsUsingThisRouteLine();
                }
                if(mainDataIsUsingThisRouteLine) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
                // read mainData.isUsingThisRouteLine ? @string/using : @string/now_use
                mainDataIsUsingThisRouteLineStringUsingStringNowUse = mboundView40.getResources().getString(
                    mainDataIsUsingThisRouteLine ? R.string.using : R.string.now_use);
            }
            // One result sets the visibility of both mboundView13 and tvRouteLineDesc.
            if((dirtyFlags & 0x10001002L) != 0) {
                if(mainData != null) {
                    mainDataIsShowDes = mainData.getIsShowDes();
                }
                if(mainDataIsShowDes) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
                // read mainData.isShowDes ? View.VISIBLE : View.GONE
                mainDataIsShowDesVISIBLEGONE = (mainDataIsShowDes) ? View.VISIBLE : View.GONE;
            }
            if((dirtyFlags & 0x10100002L) != 0) {
                if(mainData != null) {
                    mainDataHasRank = mainData.getHasRank();
                }
                if(mainDataHasRank) {
                        dirtyFlags |= 0x4000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000L;
                }
                // read mainData.hasRank ? View.VISIBLE : View.GONE
                mainDataHasRankVISIBLEGONE = (mainDataHasRank) ? View.VISIBLE : View.GONE;
            }
            // The map shadow and title background ids have no property bit of their own, so they
            // are read again only when the model is replaced or on a full bind.
            if((dirtyFlags & 0x10000002L) != 0) {
                if(mainData != null) {
                    mainDataMapShadowIdStr = mainData.getMapShadowIdStr();
                    mainDataTitleBgIdStr = mainData.getTitleBgIdStr();
                }
            }
            if((dirtyFlags & 0x10000042L) != 0) {
                if(mainData != null) {
                    mainDataCityName = mainData.getCityName();
                }
            }
            if((dirtyFlags & 0x10000012L) != 0) {
                if(mainData != null) {
                    mainDataPopularity = mainData.getPopularity();
                }
            }
            if((dirtyFlags & 0x10000022L) != 0) {
                if(mainData != null) {
                    mainDataName = mainData.getName();
                }
            }
            if((dirtyFlags & 0x10000202L) != 0) {
                if(mainData != null) {
                    mainDataAvgRidingTime = mainData.getAvgRidingTime();
                }
            }
            // Only the visibility of mboundView9 depends on this flag.
            if((dirtyFlags & 0x10000102L) != 0) {
                if(mainData != null) {
                    mainDataIsShowTime = mainData.getIsShowTime();
                }
                if(mainDataIsShowTime) {
                        dirtyFlags |= 0x100000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000L;
                }
                // read mainData.isShowTime ? View.VISIBLE : View.GONE
                mainDataIsShowTimeVISIBLEGONE = (mainDataIsShowTime) ? View.VISIBLE : View.GONE;
            }
            // One flag drives two opposite visibilities: canCollect true shows mboundView34 and
            // hides ivMoreBtn, and false does the reverse.
            if((dirtyFlags & 0x10200002L) != 0) {
                if(mainData != null) {
                    mainDataCanCollect = mainData.getCanCollect();
                }
                if(mainDataCanCollect) {
                        dirtyFlags |= 0x400000000000L;
                        dirtyFlags |= 0x40000000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000000L;
                        dirtyFlags |= 0x20000000000000L;
                }
                // read mainData.canCollect ? View.VISIBLE : View.GONE
                mainDataCanCollectVISIBLEGONE = (mainDataCanCollect) ? View.VISIBLE : View.GONE;
                // read mainData.canCollect ? View.GONE : View.VISIBLE
                mainDataCanCollectGONEVISIBLE = (mainDataCanCollect) ? View.GONE : View.VISIBLE;
            }
            if((dirtyFlags & 0x10004002L) != 0) {
                if(mainData != null) {
                    mainDataAvatarPath = mainData.getAvatarPath();
                }
            }
            if((dirtyFlags & 0x10080002L) != 0) {
                if(mainData != null) {
                    mainDataRecordUserName = mainData.getRecordUserName();
                }
            }
            // hasSaveRouteLine feeds four results: the label (has_load or load), the background
            // colour (v3_gray or v4_orange_fill1), its negation, used as the clickable flag, and a
            // visibility. A saved line therefore makes rlLoadRouteLine GONE, gray and unclickable
            // in the same pass.
            if((dirtyFlags & 0x10800002L) != 0) {
                if(mainData != null) {
                    mainDataHasSaveRouteLine = mainData.getHasSaveRouteLine();
                }
                if(mainDataHasSaveRouteLine) {
                        dirtyFlags |= 0x40000000000L;
                        dirtyFlags |= 0x1000000000000L;
                        dirtyFlags |= 0x10000000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                        dirtyFlags |= 0x800000000000L;
                        dirtyFlags |= 0x8000000000000L;
                }
                // read mainData.hasSaveRouteLine ? @string/has_load : @string/load
                mainDataHasSaveRouteLineStringHasLoadStringLoad = tvLoadRouteLine.getResources().getString(
                    mainDataHasSaveRouteLine ? R.string.has_load : R.string.load);
                // read mainData.hasSaveRouteLine ? @color/v3_gray : @color/v4_orange_fill1
                mainDataHasSaveRouteLineColorV3GrayColorV4OrangeFill1 = (mainDataHasSaveRouteLine)
                    ? getColorFromResource(rlLoadRouteLine, R.color.v3_gray)
                    : getColorFromResource(rlLoadRouteLine, R.color.v4_orange_fill1);
                // read !mainData.hasSaveRouteLine
                mainDataHasSaveRouteLineNot = !mainDataHasSaveRouteLine;
                // read mainData.hasSaveRouteLine ? View.GONE : View.VISIBLE
                mainDataHasSaveRouteLineGONEVISIBLE = (mainDataHasSaveRouteLine) ? View.GONE : View.VISIBLE;
            }
            if((dirtyFlags & 0x10020002L) != 0) {
                if(mainData != null) {
                    mainDataRecordAvatarPath = mainData.getRecordAvatarPath();
                }
            }
            // Four variants come from isOfficial: mboundView3 uses VISIBLE or INVISIBLE,
            // tvUserLineHot the inverse with INVISIBLE, and the other views VISIBLE or GONE, one
            // of them reversed.
            if((dirtyFlags & 0x1000000aL) != 0) {
                if(mainData != null) {
                    mainDataIsOfficial = mainData.getIsOfficial();
                }
                if(mainDataIsOfficial) {
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x10000000000L;
                        dirtyFlags |= 0x100000000000000L;
                        dirtyFlags |= 0x1000000000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x8000000000L;
                        dirtyFlags |= 0x80000000000000L;
                        dirtyFlags |= 0x800000000000000L;
                }
                // read mainData.isOfficial ? View.INVISIBLE : View.VISIBLE
                mainDataIsOfficialINVISIBLEVISIBLE = (mainDataIsOfficial) ? View.INVISIBLE : View.VISIBLE;
                // read mainData.isOfficial ? View.VISIBLE : View.GONE
                mainDataIsOfficialVISIBLEGONE = (mainDataIsOfficial) ? View.VISIBLE : View.GONE;
                // read mainData.isOfficial ? View.GONE : View.VISIBLE
                mainDataIsOfficialGONEVISIBLE = (mainDataIsOfficial) ? View.GONE : View.VISIBLE;
                // read mainData.isOfficial ? View.VISIBLE : View.INVISIBLE
                mainDataIsOfficialVISIBLEINVISIBLE = (mainDataIsOfficial) ? View.VISIBLE : View.INVISIBLE;
            }
            if((dirtyFlags & 0x11000002L) != 0) {
                if(mainData != null) {
                    mainDataRouteLineSize = mainData.getRouteLineSize();
                }
            }
            // The colour is looked up through mboundView40, so it resolves against that view's
            // context: orange fill when the route can be used and gray otherwise.
            if((dirtyFlags & 0x14000002L) != 0) {
                if(mainData != null) {
                    mainDataCanUseRouteLine = mainData.getCanUseRouteLine();
                }
                if(mainDataCanUseRouteLine) {
                        dirtyFlags |= 0x4000000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000000L;
                }
                // read mainData.canUseRouteLine ? @color/v4_orange_fill : @color/v3_gray
                mainDataCanUseRouteLineColorV4OrangeFillColorV3Gray = getColorFromResource(mboundView40,
                    mainDataCanUseRouteLine ? R.color.v4_orange_fill : R.color.v3_gray);
            }
            // AppCompatResources loads the drawable from ivCollectBtn's context, which also
            // handles vector drawables on older platform versions.
            if((dirtyFlags & 0x10400002L) != 0) {
                if(mainData != null) {
                    mainDataHasCollectRouteLine = mainData.getHasCollectRouteLine();
                }
                if(mainDataHasCollectRouteLine) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
                // read mainData.hasCollectRouteLine ? @drawable/collect_routelinedetail : @drawable/collect_gray_routelinedetail
                mainDataHasCollectRouteLineDrawable = (mainDataHasCollectRouteLine)
                    ? androidx.appcompat.content.res.AppCompatResources.getDrawable(ivCollectBtn.getContext(), R.drawable.collect_routelinedetail)
                    : androidx.appcompat.content.res.AppCompatResources.getDrawable(ivCollectBtn.getContext(), R.drawable.collect_gray_routelinedetail);
            }
            if((dirtyFlags & 0x10010002L) != 0) {
                if(mainData != null) {
                    mainDataHasRecord = mainData.getHasRecord();
                }
                if(mainDataHasRecord) {
                        dirtyFlags |= 0x400000000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000000000L;
                }
                // read mainData.hasRecord ? View.VISIBLE : View.GONE
                mainDataHasRecordVISIBLEGONE = (mainDataHasRecord) ? View.VISIBLE : View.GONE;
            }
            if((dirtyFlags & 0x10000802L) != 0) {
                if(mainData != null) {
                    mainDataDescription = mainData.getDescription();
                }
            }
            if((dirtyFlags & 0x10040002L) != 0) {
                if(mainData != null) {
                    mainDataRecordSportTime = mainData.getRecordSportTime();
                }
            }
            // Kept apart from getRouteLineSize so the size text and its visibility can change
            // independently through their own bits.
            if((dirtyFlags & 0x12000002L) != 0) {
                if(mainData != null) {
                    mainDataHasRouteLineSize = mainData.getHasRouteLineSize();
                }
                if(mainDataHasRouteLineSize) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
                // read mainData.hasRouteLineSize ? View.VISIBLE : View.GONE
                mainDataHasRouteLineSizeVISIBLEGONE = (mainDataHasRouteLineSize) ? View.VISIBLE : View.GONE;
            }
            if((dirtyFlags & 0x10002002L) != 0) {
                if(mainData != null) {
                    mainDataUserName = mainData.getUserName();
                }
            }
            if((dirtyFlags & 0x10000082L) != 0) {
                if(mainData != null) {
                    mainDataDistance = mainData.getDistance();
                }
            }
            if((dirtyFlags & 0x10008002L) != 0) {
                if(mainData != null) {
                    mainDataCreateTime = mainData.getCreateTime();
                }
            }
            if((dirtyFlags & 0x10000402L) != 0) {
                if(mainData != null) {
                    mainDataElevationGain = mainData.getElevationGain();
                }
            }
        }
        // The apply phase starts here. The record avatar path, which may be null, goes to the
        // static MainViewModel.bindRecordAvatarPath together with the target view.
        if ((dirtyFlags & 0x10020002L) != 0) {
            cc.ralnenex.v3.module.routeline.detail.MainViewModel.bindRecordAvatarPath(this.ivBestUserAvatar, mainDataRecordAvatarPath);
        }
        // Only the full-bind bit reaches this block, so these listeners and fonts are set once
        // after invalidateAll and never on ordinary property changes. mboundView40 and
        // rlLoadRouteLine are not wired here because they get their listeners further down through
        // setOnClick, which also sets clickability.
        if ((dirtyFlags & 0x10000000L) != 0) {
            this.ivCollectBtn.setOnClickListener(mCallback11);
            this.ivMoreBtn.setOnClickListener(mCallback10);
            this.ivShareBtn.setOnClickListener(mCallback12);
            this.mboundView16.setOnClickListener(mCallback4);
            this.mboundView21.setOnClickListener(mCallback5);
            this.mboundView7.setOnClickListener(mCallback2);
            this.navLeftbtn.setOnClickListener(mCallback9);
            this.rlAllRankBtn.setOnClickListener(mCallback8);
            this.tvAllChartBtn.setOnClickListener(mCallback7);
            // Sets a font file by name on the four numeric text views tvBestValue, tvDistance,
            // tvSpeed and tvTime.
            cc.ralnenex.v3.adapter.DataBindingAdatpers.setFontName(this.tvBestValue, "DINCondensedBold.ttf");
            cc.ralnenex.v3.adapter.DataBindingAdatpers.setFontName(this.tvDistance, "DINCondensedBold.ttf");
            this.tvMyFollowChartBtn.setOnClickListener(mCallback6);
            this.tvRouteLineDesc.setOnClickListener(mCallback3);
            cc.ralnenex.v3.adapter.DataBindingAdatpers.setFontName(this.tvSpeed, "DINCondensedBold.ttf");
            cc.ralnenex.v3.adapter.DataBindingAdatpers.setFontName(this.tvTime, "DINCondensedBold.ttf");
        }
        // A null drawable, from a pass where this block ran without computing one, clears the
        // image.
        if ((dirtyFlags & 0x10400002L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivCollectBtn, mainDataHasCollectRouteLineDrawable);
        }
        // Both images take string ids from the model and are handed to the static loadLocalImage,
        // which is given both the id string and the target view.
        if ((dirtyFlags & 0x10000002L) != 0) {
            cc.ralnenex.v3.module.routeline.detail.MainViewModel.loadLocalImage(this.ivMapshadow, mainDataMapShadowIdStr);
            cc.ralnenex.v3.module.routeline.detail.MainViewModel.loadLocalImage(this.mboundView2, mainDataTitleBgIdStr);
        }
        if ((dirtyFlags & 0x10200002L) != 0) {
            this.ivMoreBtn.setVisibility(mainDataCanCollectGONEVISIBLE);
            this.mboundView34.setVisibility(mainDataCanCollectVISIBLEGONE);
        }
        // The same avatar path feeds two image views.
        if ((dirtyFlags & 0x10004002L) != 0) {
            cc.ralnenex.v3.module.routeline.detail.MainViewModel.bindAvatarPath(this.ivUserAvatar, mainDataAvatarPath);
            cc.ralnenex.v3.module.routeline.detail.MainViewModel.bindAvatarPath(this.mboundView15, mainDataAvatarPath);
        }
        if ((dirtyFlags & 0x10001002L) != 0) {
            this.mboundView13.setVisibility(mainDataIsShowDesVISIBLEGONE);
            this.tvRouteLineDesc.setVisibility(mainDataIsShowDesVISIBLEGONE);
        }
        // With isOfficial true: mboundView16 is GONE; mboundView3, mboundView21, mboundView22 and
        // rvImageGrid are VISIBLE; tvUserLineHot is INVISIBLE. With false, each of these flips.
        if ((dirtyFlags & 0x1000000aL) != 0) {
            this.mboundView16.setVisibility(mainDataIsOfficialGONEVISIBLE);
            this.mboundView21.setVisibility(mainDataIsOfficialVISIBLEGONE);
            this.mboundView22.setVisibility(mainDataIsOfficialVISIBLEGONE);
            this.mboundView3.setVisibility(mainDataIsOfficialVISIBLEINVISIBLE);
            this.rvImageGrid.setVisibility(mainDataIsOfficialVISIBLEGONE);
            this.tvUserLineHot.setVisibility(mainDataIsOfficialINVISIBLEVISIBLE);
        }
        if ((dirtyFlags & 0x10010002L) != 0) {
            this.mboundView27.setVisibility(mainDataHasRecordVISIBLEGONE);
            this.rlRecord.setVisibility(mainDataHasRecordVISIBLEGONE);
        }
        // setOnClick attaches mCallback14 and sets clickability from canUseRouteLine, so when that
        // is false the gray button ignores taps.
        if ((dirtyFlags & 0x14000002L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView40, androidx.databinding.adapters.Converters.convertColorToDrawable(mainDataCanUseRouteLineColorV4OrangeFillColorV3Gray));
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView40, this.mCallback14, mainDataCanUseRouteLine);
        }
        // Kept apart from the block above because the text depends on bit 0x8000000 while the
        // background and click depend on 0x4000000.
        if ((dirtyFlags & 0x18000002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView40, mainDataIsUsingThisRouteLineStringUsingStringNowUse);
        }
        if ((dirtyFlags & 0x10000102L) != 0) {
            this.mboundView9.setVisibility(mainDataIsShowTimeVISIBLEGONE);
        }
        if ((dirtyFlags & 0x10100002L) != 0) {
            this.rlChart.setVisibility(mainDataHasRankVISIBLEGONE);
        }
        // Background, visibility, clickability and label all change together from
        // hasSaveRouteLine; clickability uses the negated flag, so mCallback13 can fire only while
        // the line is not saved.
        if ((dirtyFlags & 0x10800002L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rlLoadRouteLine, androidx.databinding.adapters.Converters.convertColorToDrawable(mainDataHasSaveRouteLineColorV3GrayColorV4OrangeFill1));
            this.rlLoadRouteLine.setVisibility(mainDataHasSaveRouteLineGONEVISIBLE);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.rlLoadRouteLine, this.mCallback13, mainDataHasSaveRouteLineNot);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoadRouteLine, mainDataHasSaveRouteLineStringHasLoadStringLoad);
        }
        if ((dirtyFlags & 0x10080002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBestUserName, mainDataRecordUserName);
        }
        if ((dirtyFlags & 0x10040002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBestValue, mainDataRecordSportTime);
        }
        if ((dirtyFlags & 0x10000042L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCity, mainDataCityName);
        }
        if ((dirtyFlags & 0x10008002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateTime, mainDataCreateTime);
        }
        if ((dirtyFlags & 0x10000082L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistance, mainDataDistance);
        }
        // The same user name is shown both as the route author and as the user name.
        if ((dirtyFlags & 0x10002002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRouteLineAuth, mainDataUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, mainDataUserName);
        }
        if ((dirtyFlags & 0x10000802L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRouteLineDesc, mainDataDescription);
        }
        // Text and visibility of tvRouteLineSize are set in separate blocks, each with its own
        // mask.
        if ((dirtyFlags & 0x11000002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRouteLineSize, mainDataRouteLineSize);
        }
        if ((dirtyFlags & 0x12000002L) != 0) {
            this.tvRouteLineSize.setVisibility(mainDataHasRouteLineSizeVISIBLEGONE);
        }
        // tvSpeed receives the elevation gain string.
        if ((dirtyFlags & 0x10000402L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpeed, mainDataElevationGain);
        }
        if ((dirtyFlags & 0x10000202L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, mainDataAvgRidingTime);
        }
        if ((dirtyFlags & 0x10000022L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, mainDataName);
        }
        // tvUserLineHot shows the popularity text even while isOfficial makes it INVISIBLE.
        if ((dirtyFlags & 0x10000012L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserLineHot, mainDataPopularity);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was given in the constructor. Each case reads mClick
        // and does nothing while no handler has been set, which covers taps that land before
        // setClick. An id with no case is ignored.
        switch(sourceId) {
            // Id 1 comes from mCallback2 on mboundView7.
            case 1: {
                // localize variables for thread safety
                // click
                cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity.Click click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onBlankClick();
                }
                break;
            }
            // Id 8 comes from mCallback9 on navLeftbtn.
            case 8: {
                // localize variables for thread safety
                // click
                cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity.Click click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onFinishClick();
                }
                break;
            }
            // Id 12 comes from mCallback13 on rlLoadRouteLine, which is clickable only while
            // hasSaveRouteLine is false.
            case 12: {
                // localize variables for thread safety
                // click
                cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity.Click click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.saveRouteLineClick();
                }
                break;
            }
            // Id 7 comes from mCallback8 on rlAllRankBtn.
            case 7: {
                // localize variables for thread safety
                // click
                cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity.Click click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onAllRankClick();
                }
                break;
            }
            // Id 13 comes from mCallback14 on mboundView40, which is clickable only while
            // canUseRouteLine is true.
            case 13: {
                // localize variables for thread safety
                // click
                cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity.Click click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.useRouteLineClick();
                }
                break;
            }
            // Id 6 comes from mCallback7 on tvAllChartBtn.
            case 6: {
                // localize variables for thread safety
                // click
                cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity.Click click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onChangeToAllRankClick();
                }
                break;
            }
            // Id 10 comes from mCallback11 on ivCollectBtn.
            case 10: {
                // localize variables for thread safety
                // click
                cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity.Click click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onCollectLineClick();
                }
                break;
            }
            // Id 5 comes from mCallback6 on tvMyFollowChartBtn.
            case 5: {
                // localize variables for thread safety
                // click
                cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity.Click click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onChangeToWeekRankClick();
                }
                break;
            }
            // Id 11 comes from mCallback12 on ivShareBtn; the tapped view is passed on to the
            // handler.
            case 11: {
                // localize variables for thread safety
                // click
                cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity.Click click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onShareLineClick(callbackArg_0);
                }
                break;
            }
            // Id 4 comes from mCallback5 on mboundView21, which is visible only while isOfficial
            // is true.
            case 4: {
                // localize variables for thread safety
                // click
                cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity.Click click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onAddNewImages();
                }
                break;
            }
            // Id 9 comes from mCallback10 on ivMoreBtn, which is visible only while canCollect is
            // false; the tapped view is passed on to the handler.
            case 9: {
                // localize variables for thread safety
                // click
                cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity.Click click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onMoreClick(callbackArg_0);
                }
                break;
            }
            // Id 3 comes from mCallback4 on mboundView16, which is visible only while isOfficial
            // is false.
            case 3: {
                // localize variables for thread safety
                // click
                cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity.Click click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onBlankClick();
                }
                break;
            }
            // Id 2 comes from mCallback3 on tvRouteLineDesc, which is visible only while isShowDes
            // is true.
            case 2: {
                // localize variables for thread safety
                // click
                cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity.Click click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onBlankClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
