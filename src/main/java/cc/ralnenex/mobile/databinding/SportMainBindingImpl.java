/*
 * Connects the sport main screen layout to a SportMainViewModel, a BikeModel and a click handler,
 * turning their properties into view visibility, text, images and click routing. Setters and
 * observed property changes only set bits in one shared long, mDirtyFlags, and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, reads only the
 * properties whose bits are set, and pushes them into the views. Each click listener carries a
 * number, and onItemClick turns that number into a call on whichever ClickEvent is held when the
 * click happens. invalidateAll runs at the end of construction and sets the one bit that every
 * mask tests, so the first pass fills all views.
 */
package cc.ralnenex.mobile.databinding;

import android.content.Context;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.click.PositionClickListener;
import cc.ralnenex.v3.activity.main.sportmain.view.StartView;
import cc.ralnenex.v3.adapter.DataBindingAdatpers;
import cc.ralnenex.v3.module.sportmain.AnimTextView;
import cc.ralnenex.v3.module.sportmain.BikeModel;
import cc.ralnenex.v3.module.sportmain.BleStateContainer;
import cc.ralnenex.v3.module.sportmain.SportMainViewModel;
import cc.ralnenex.v3.module.sportmain.SportmainFragment;
import cc.ralnenex.v3.module.sportmain.module.BikeRecycleView;
import cc.ralnenex.v3.module.sportmain.module.ImageDialog;
import cc.ralnenex.v3.view.StatusBarView;

import com.kennyc.view.MultiStateView;

public class SportMainBindingImpl extends SportMainBinding implements PositionClickListener.ClickCallback {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 26 through 51 of the bindings array, so mapBindings can place
     * these views by id. Slots 0 to 25 hold the views that carry binding expressions, and
     * mapBindings finds those through their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status, 26);
        sViewsWithIds.put(R.id.multiStateView, 27);
        sViewsWithIds.put(R.id.mult_view_bike, 28);
        sViewsWithIds.put(R.id.id_recyclerview, 29);
        sViewsWithIds.put(R.id.vLeftShadow, 30);
        sViewsWithIds.put(R.id.vRightShadow, 31);
        sViewsWithIds.put(R.id.rlRidingData, 32);
        sViewsWithIds.put(R.id.tvMonthDistanceLab, 33);
        sViewsWithIds.put(R.id.vSportDataBlank, 34);
        sViewsWithIds.put(R.id.tvFriendsRankLab, 35);
        sViewsWithIds.put(R.id.rlBikeDetailTop, 36);
        sViewsWithIds.put(R.id.tvBikeDistanceLab, 37);
        sViewsWithIds.put(R.id.rlBottomContainer, 38);
        sViewsWithIds.put(R.id.vRadialShadow, 39);
        sViewsWithIds.put(R.id.ivRadialShadow, 40);
        sViewsWithIds.put(R.id.tvNoBikeName, 41);
        sViewsWithIds.put(R.id.ivNoRightBike, 42);
        sViewsWithIds.put(R.id.ivNoLeftBike, 43);
        sViewsWithIds.put(R.id.rlTeam, 44);
        sViewsWithIds.put(R.id.vCenterCircle, 45);
        sViewsWithIds.put(R.id.rlSetting, 46);
        sViewsWithIds.put(R.id.startView, 47);
        sViewsWithIds.put(R.id.imgDialog, 48);
        sViewsWithIds.put(R.id.layoutTop, 49);
        sViewsWithIds.put(R.id.layoutMiddle, 50);
        sViewsWithIds.put(R.id.bottomBackground, 51);
    }
    /**
     * Pending-change bits, always read and written inside synchronized(this). 0x1 is the view
     * model object, 0x2 the bike model object and 0x4 the click event. 0x8 to 0x2000 are single
     * view-model properties, 0x4000 to 0x20000 are single bike-model properties, and 0x40000 means
     * a full rebind. The field starts at -1, with every bit set, until the constructor's
     * invalidateAll replaces it with 0x40000.
     */
    private long mDirtyFlags = -1L;
    /**
     * Attached to layoutSpeed.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Attached to layoutItem1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Attached to ivIcon13.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Attached to tvValue10.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    /**
     * Attached to ivIcon10.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Attached to tvValue4.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Attached to ivIcon2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    /**
     * Attached to ivIcon3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    /**
     * Attached to bleContainer.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Attached to layoutItem8.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Attached to ivIcon9.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Attached to ivIcon1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    /**
     * Attached to layoutItem3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Attached to ivIcon14.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Attached to ivIcon8.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    /**
     * Attached to ivIcon11.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Attached to tvValue9.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Attached to ivIcon12.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings scans root into a 52-slot array, which is the highest slot used (51) plus one.
     * The private constructor then casts each slot into its typed field.
     */
    public SportMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private SportMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed objects, matching local field ids 0 (view model) and 1
        // (bike model) used by updateRegistration and onFieldChange. Slot 0 is the root
        // RelativeLayout, and the remaining arguments follow the field order of SportMainBinding,
        // not slot order.
        super(bindingComponent, root, 2
            , (RelativeLayout) bindings[0]
            , (BikeRecycleView) bindings[29]
            , (ImageDialog) bindings[48]
            , (ImageView) bindings[23]
            , (ImageView) bindings[24]
            , (ImageView) bindings[25]
            , (ImageView) bindings[43]
            , (ImageView) bindings[42]
            , (ImageView) bindings[12]
            , (ImageView) bindings[40]
            , (ImageView) bindings[20]
            , (ImageView) bindings[22]
            , (ImageView) bindings[18]
            , (ImageView) bindings[15]
            , (ImageView) bindings[2]
            , (ImageView) bindings[14]
            , (ImageView) bindings[1]
            , (MultiStateView) bindings[28]
            , (MultiStateView) bindings[27]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[36]
            , (BleStateContainer) bindings[9]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[38]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[32]
            , (RelativeLayout) bindings[46]
            , (RelativeLayout) bindings[44]
            , (RelativeLayout) bindings[3]
            , (StartView) bindings[47]
            , (StatusBarView) bindings[26]
            , (AnimTextView) bindings[7]
            , (TextView) bindings[37]
            , (TextView) bindings[6]
            , (TextView) bindings[35]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[33]
            , (TextView) bindings[41]
            , (TextView) bindings[13]
            , (TextView) bindings[21]
            , (TextView) bindings[19]
            , (View) bindings[45]
            , (View) bindings[30]
            , (RelativeLayout) bindings[39]
            , (View) bindings[31]
            , (View) bindings[34]
            , (View) bindings[49]
            , (View) bindings[50]
            , (View) bindings[51]
            );
        // The views with binding expressions were tagged in the layout only so that mapBindings
        // could find them. Those tags are cleared here, and setRootTag then marks the root with
        // this binding.
        this.layoutRoot.setTag(null);
        this.ivIcon1.setTag(null);
        this.ivIcon2.setTag(null);
        this.ivIcon3.setTag(null);
        this.ivIcon6.setTag(null);
        this.ivIcon8.setTag(null);
        this.ivIcon9.setTag(null);
        this.ivIcon10.setTag(null);
        this.ivIcon11.setTag(null);
        this.ivIcon12.setTag(null);
        this.ivIcon13.setTag(null);
        this.ivIcon14.setTag(null);
        this.layoutSpeed.setTag(null);
        this.layoutDistance.setTag(null);
        this.bleContainer.setTag(null);
        this.layoutItem1.setTag(null);
        this.layoutItem3.setTag(null);
        this.layoutItem4.setTag(null);
        this.layoutItem8.setTag(null);
        this.animText.setTag(null);
        this.tvValue2.setTag(null);
        this.tvValue4.setTag(null);
        this.tvValue5.setTag(null);
        this.tvValue8.setTag(null);
        this.tvValue9.setTag(null);
        this.tvValue10.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new PositionClickListener(this, 7);
        mCallback10 = new PositionClickListener(this, 10);
        mCallback8 = new PositionClickListener(this, 8);
        mCallback12 = new PositionClickListener(this, 12);
        mCallback11 = new PositionClickListener(this, 11);
        mCallback5 = new PositionClickListener(this, 5);
        mCallback17 = new PositionClickListener(this, 17);
        mCallback18 = new PositionClickListener(this, 18);
        mCallback6 = new PositionClickListener(this, 6);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback15 = new PositionClickListener(this, 15);
        mCallback16 = new PositionClickListener(this, 16);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback13 = new PositionClickListener(this, 13);
        mCallback9 = new PositionClickListener(this, 9);
        mCallback14 = new PositionClickListener(this, 14);
        mCallback2 = new PositionClickListener(this, 2);
        // Schedules the first full pass so every view gets its initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x40000 rather than OR-ing it in. Every mask in executeBindings
                // includes that bit, so it alone forces every property to be reread, and any finer
                // bits would add nothing.
                mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set. executeBindings resets the field to 0, so
            // this becomes false after a pass and stays false until the next setter or property
            // change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Generic setter keyed by variable id: 20, 27 and 5 are the same ids the typed setters
        // pass to notifyPropertyChanged. An unknown id changes nothing and returns false, so the
        // caller can tell the variable is not part of this layout. A value of the wrong type for a
        // known id fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (20 == variableId) {
            setClickEvent((cc.ralnenex.v3.module.sportmain.SportmainFragment.ClickEvent) variable);
        }
        else if (27 == variableId) {
            setSportMainViewModel((cc.ralnenex.v3.module.sportmain.SportMainViewModel) variable);
        }
        else if (5 == variableId) {
            setBikeModel((cc.ralnenex.v3.module.sportmain.BikeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBikeModel(@Nullable BikeModel BikeModel) {
        // Local id 1 moves the property-change registration from the previous bike model to this
        // one, or drops it on null, so later property changes reach onChangeBikeModel through
        // onFieldChange.
        updateRegistration(1, BikeModel);
        this.mBikeModel = BikeModel;
        synchronized(this) {
            // Bit 0x2 belongs to every bike-model mask in executeBindings, so a new bike model
            // rereads its name, logo path, isFirst and isLast.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setClickEvent(@Nullable SportmainFragment.ClickEvent ClickEvent) {
        // The click handler is not observable, so it is stored without any registration. Bit 0x4
        // is not part of any mask tested in executeBindings; the handler takes effect because
        // onItemClick reads mClickEvent at the moment of each click.
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setSportMainViewModel(@Nullable SportMainViewModel SportMainViewModel) {
        // Local id 0 pairs with case 0 of onFieldChange.
        updateRegistration(0, SportMainViewModel);
        this.mSportMainViewModel = SportMainViewModel;
        synchronized(this) {
            // Bit 0x1 is in every view-model mask, so replacing the view model rereads all eleven
            // of its displayed properties in the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called by the base class when an observed object reports a property change. localFieldId
        // selects the object by the slot given to updateRegistration, and fieldId names the
        // property. Returning true makes the base class request a rebind, while false ignores the
        // change; a slot other than 0 or 1 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSportMainViewModel((cc.ralnenex.v3.module.sportmain.SportMainViewModel) object, fieldId);
            case 1 :
                return onChangeBikeModel((cc.ralnenex.v3.module.sportmain.BikeModel) object, fieldId);
        }
        return false;
    }
    // maps a changed property id of the view model to its dirty flag
    private boolean onChangeSportMainViewModel(cc.ralnenex.v3.module.sportmain.SportMainViewModel SportMainViewModel, int fieldId) {
        // Property id 0 reports a change of the whole object. It sets the object's own bit 0x1,
        // which every view-model mask includes, so all of its properties are reread.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 99) {
            // showBikeArrow
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 74) {
            // monthDistance
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 41) {
            // friendsRank
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 102) {
            // showBleView
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 100) {
            // showBikeDesc
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 104) {
            // showNoBikeDesc
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 110) {
            // teamName
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 93) {
            // routeBookDesc
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 62) {
            // isRiding
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 65) {
            // isShowSportType
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 63) {
            // isShowBikeDetail
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // Properties this layout does not display fall through to here and cause no rebind.
        return false;
    }
    // maps a changed property id of the bike model to its dirty flag
    private boolean onChangeBikeModel(cc.ralnenex.v3.module.sportmain.BikeModel BikeModel, int fieldId) {
        // As with the view model, id 0 sets the object bit 0x2, which every bike-model mask
        // includes.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 58) {
            // isLast
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 56) {
            // isFirst
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 8) {
            // bikeLogoPath
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 9) {
            // bikeName
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        // Any other bike-model property is ignored and returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and zeroed in one synchronized block. A change arriving while
            // views are being updated then sets fresh bits and leads to another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both models are read once into locals, so the whole pass uses the same two objects even
        // if a setter replaces a field meanwhile.
        SportMainViewModel sportMainViewModel = mSportMainViewModel;
        BikeModel bikeModel = mBikeModel;
        boolean bikeModelIsFirst = false;
        int viewModelShowNoBikeDescVisibility;
        Drawable viewModelIsRidingDrawable;
        int viewModelIsShowBikeDetailVisibility;
        int viewModelShowBikeArrowVisibility;
        int viewModelShowBikeDescVisibility;
        int viewModelIsShowSportTypeVisibility;
        String viewModelFriendsRank;
        int viewModelShowBleViewVisibility;
        String viewModelTeamName;
        String viewModelRouteBookDesc;
        String viewModelMonthDistance;

        // 0x43ff9 is 0x40000 plus 0x3ff8 (the view-model property bits 0x8 to 0x2000) plus 0x1, so
        // this block runs only when some view-model value may need rereading.
        if ((dirtyFlags & 0x43ff9L) != 0) {
            // Each property is read when its own bit, the object bit 0x1 or the full bit 0x40000
            // is set. For showNoBikeDesc that gives 0x100 | 0x1 | 0x40000 = 0x40101.
            long showNoBikeDescFlags = dirtyFlags & 0x40101L;
            // The arrow visibility starts as INVISIBLE and is raised to VISIBLE only when
            // showBikeArrow reads true. A null view model therefore hides all four arrow views.
            viewModelShowBikeArrowVisibility = View.INVISIBLE;
            if (showNoBikeDescFlags != 0) {
                boolean viewModelShowNoBikeDesc = false;
                // With a null view model the flag stays false, which gives layoutItem4 the value
                // INVISIBLE.
                if (sportMainViewModel != null) {
                    // read sportMainViewModel.showNoBikeDesc
                    viewModelShowNoBikeDesc = sportMainViewModel.getShowNoBikeDesc();
                }
                if (showNoBikeDescFlags != 0) {
                    dirtyFlags |= viewModelShowNoBikeDesc ? 0x400000L : 0x200000L;
                }
                viewModelShowNoBikeDescVisibility = viewModelShowNoBikeDesc ? View.VISIBLE : View.INVISIBLE;
            } else {
                // This VISIBLE is only a placeholder. The step that applies it to layoutItem4
                // tests the same mask, 0x40101, so the value is never written to a view.
                viewModelShowNoBikeDescVisibility = View.VISIBLE;
            }
            // Text values are read only when their bit is set and a view model exists; otherwise
            // null goes to the text view. For example, teamName is reread when 0x200, 0x1 or
            // 0x40000 is set.
            if ((dirtyFlags & 0x40201L) != 0 && sportMainViewModel != null) {
                // read sportMainViewModel.teamName
                viewModelTeamName = sportMainViewModel.getTeamName();
            } else {
                viewModelTeamName = null;
            }
            if ((dirtyFlags & 0x40401L) != 0 && sportMainViewModel != null) {
                // read sportMainViewModel.routeBookDesc
                viewModelRouteBookDesc = sportMainViewModel.getRouteBookDesc();
            } else {
                viewModelRouteBookDesc = null;
            }
            // showBikeDesc uses mask 0x40081 and drives layoutDistance. When false it gives
            // INVISIBLE, so the layout keeps its space.
            long showBikeDescFlags = dirtyFlags & 0x40081L;
            if (showBikeDescFlags != 0) {
                boolean viewModelShowBikeDesc = false;
                if (sportMainViewModel != null) {
                    // read sportMainViewModel.showBikeDesc
                    viewModelShowBikeDesc = sportMainViewModel.getShowBikeDesc();
                }
                if (showBikeDescFlags != 0) {
                    dirtyFlags |= viewModelShowBikeDesc ? 0x4000000L : 0x2000000L;
                }
                viewModelShowBikeDescVisibility = viewModelShowBikeDesc ? View.VISIBLE : View.INVISIBLE;
            } else {
                viewModelShowBikeDescVisibility = View.VISIBLE;
            }
            // isShowSportType uses mask 0x41001 and drives both ivIcon3 and ivIcon9.
            long isShowSportTypeFlags = dirtyFlags & 0x41001L;
            if (isShowSportTypeFlags != 0) {
                boolean viewModelIsShowSportType = false;
                if (sportMainViewModel != null) {
                    // read sportMainViewModel.isShowSportType
                    viewModelIsShowSportType = sportMainViewModel.getIsShowSportType();
                }
                if (isShowSportTypeFlags != 0) {
                    dirtyFlags |= viewModelIsShowSportType ? 0x1000000000L : 0x800000000L;
                }
                viewModelIsShowSportTypeVisibility = viewModelIsShowSportType ? View.VISIBLE : View.INVISIBLE;
            } else {
                viewModelIsShowSportTypeVisibility = View.VISIBLE;
            }
            // friendsRank uses mask 0x40021 and fills tvValue2.
            if ((dirtyFlags & 0x40021L) != 0 && sportMainViewModel != null) {
                // read sportMainViewModel.friendsRank
                viewModelFriendsRank = sportMainViewModel.getFriendsRank();
            } else {
                viewModelFriendsRank = null;
            }
            // showBleView uses mask 0x40041 and drives bleContainer, the same view that opens the
            // BLE search when clicked.
            long showBleViewFlags = dirtyFlags & 0x40041L;
            if (showBleViewFlags != 0) {
                boolean viewModelShowBleView = false;
                if (sportMainViewModel != null) {
                    // read sportMainViewModel.showBleView
                    viewModelShowBleView = sportMainViewModel.getShowBleView();
                }
                if (showBleViewFlags != 0) {
                    dirtyFlags |= viewModelShowBleView ? 0x10000000L : 0x8000000L;
                }
                viewModelShowBleViewVisibility = viewModelShowBleView ? View.VISIBLE : View.INVISIBLE;
            } else {
                viewModelShowBleViewVisibility = View.VISIBLE;
            }
            // isRiding picks one of two drawables for ivIcon9, resolved through AppCompatResources
            // with ivIcon9's context. A null view model reads as false and yields the run-model
            // drawable.
            long isRidingFlags = dirtyFlags & 0x40801L;
            if (isRidingFlags != 0) {
                boolean viewModelIsRiding = false;
                if (sportMainViewModel != null) {
                    // read sportMainViewModel.isRiding
                    viewModelIsRiding = sportMainViewModel.getIsRiding();
                }
                if (isRidingFlags != 0) {
                    dirtyFlags |= viewModelIsRiding ? 0x10000000000L : 0x8000000000L;
                }
                viewModelIsRidingDrawable = AppCompatResources.getDrawable(this.ivIcon9.getContext(),
                        viewModelIsRiding ? R.drawable.ic_42_arrow_ridingmodel
                        : R.drawable.ic_42_arrow_runmodel);
            } else {
                viewModelIsRidingDrawable = null;
            }
            // showBikeArrow uses mask 0x40009 = 0x8 | 0x1 | 0x40000.
            long showBikeArrowFlags = dirtyFlags & 0x40009L;
            if (showBikeArrowFlags != 0) {
                boolean viewModelShowBikeArrow = false;
                if (sportMainViewModel != null) {
                    // read sportMainViewModel.showBikeArrow
                    viewModelShowBikeArrow = sportMainViewModel.getShowBikeArrow();
                }
                if (showBikeArrowFlags != 0) {
                    dirtyFlags |= viewModelShowBikeArrow ? 0x400000000L : 0x200000000L;
                }
                if (viewModelShowBikeArrow) {
                    viewModelShowBikeArrowVisibility = View.VISIBLE;
                }
            } else {
                viewModelShowBikeArrowVisibility = View.VISIBLE;
            }
            // monthDistance uses mask 0x40011 and fills tvValue5.
            if ((dirtyFlags & 0x40011L) != 0 && sportMainViewModel != null) {
                // read sportMainViewModel.monthDistance
                viewModelMonthDistance = sportMainViewModel.getMonthDistance();
            } else {
                viewModelMonthDistance = null;
            }
            // isShowBikeDetail maps false to GONE rather than INVISIBLE, so ivIcon1 and ivIcon2
            // also give up their layout space. The other toggled views keep theirs.
            long isShowBikeDetailFlags = dirtyFlags & 0x42001L;
            if (isShowBikeDetailFlags != 0) {
                boolean viewModelIsShowBikeDetail = false;
                if (sportMainViewModel != null) {
                    // read sportMainViewModel.isShowBikeDetail
                    viewModelIsShowBikeDetail = sportMainViewModel.getIsShowBikeDetail();
                }
                if (isShowBikeDetailFlags != 0) {
                    dirtyFlags |= viewModelIsShowBikeDetail ? 0x1000000L : 0x800000L;
                }
                viewModelIsShowBikeDetailVisibility = viewModelIsShowBikeDetail ? View.VISIBLE : View.GONE;
            } else {
                viewModelIsShowBikeDetailVisibility = View.VISIBLE;
            }
        } else {
            // No view-model bit is set. These placeholders only satisfy definite assignment, and
            // they are not written because every view-model apply mask below lies inside 0x43ff9.
            viewModelTeamName = null;
            viewModelFriendsRank = null;
            viewModelRouteBookDesc = null;
            viewModelIsRidingDrawable = null;
            viewModelMonthDistance = null;
            viewModelIsShowBikeDetailVisibility = View.VISIBLE;
            viewModelShowNoBikeDescVisibility = View.VISIBLE;
            viewModelIsShowSportTypeVisibility = View.VISIBLE;
            viewModelShowBikeArrowVisibility = View.VISIBLE;
            viewModelShowBikeDescVisibility = View.VISIBLE;
            viewModelShowBleViewVisibility = View.VISIBLE;
        }
        Drawable ivIcon12Drawable;
        Drawable ivIcon14Drawable;
        String bikeModelBikeLogoPath;
        Drawable ivIcon13Drawable;
        Drawable ivIcon11Drawable;
        String bikeModelBikeName;
        // 0x7c002 is 0x40000 plus 0x3c000 (bike-model property bits 0x4000 to 0x20000) plus 0x2,
        // so this block runs only when some bike-model value may need rereading.
        if ((dirtyFlags & 0x7c002L) != 0) {
            // bikeLogoPath uses mask 0x50002 = 0x10000 | 0x2 | 0x40000.
            if ((dirtyFlags & 0x50002L) != 0 && bikeModel != null) {
                // read bikeModel.bikeLogoPath
                bikeModelBikeLogoPath = bikeModel.getBikeLogoPath();
            } else {
                bikeModelBikeLogoPath = null;
            }
            // isLast uses mask 0x44002. When true, ivIcon13 and ivIcon14 both get the
            // torightbike_unable_sportmain drawable; when false they get torightbike_sportmain. A
            // null bike model reads as false.
            long isLastFlags = dirtyFlags & 0x44002L;
            if (isLastFlags != 0) {
                boolean bikeModelIsLast = false;
                if (bikeModel != null) {
                    // read bikeModel.isLast
                    bikeModelIsLast = bikeModel.getIsLast();
                }
                if (isLastFlags != 0) {
                    if (bikeModelIsLast) {
                        dirtyFlags = dirtyFlags | 0x40000000L | 0x100000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x20000000L | 0x80000000L;
                    }
                }
                Context context = this.ivIcon13.getContext();
                if (bikeModelIsLast) {
                    ivIcon13Drawable = AppCompatResources.getDrawable(context, R.drawable.torightbike_unable_sportmain);
                } else {
                    ivIcon13Drawable = AppCompatResources.getDrawable(context, R.drawable.torightbike_sportmain);
                }
                if (bikeModelIsLast) {
                    ivIcon14Drawable = AppCompatResources.getDrawable(this.ivIcon14.getContext(), R.drawable.torightbike_unable_sportmain);
                } else {
                    ivIcon14Drawable = AppCompatResources.getDrawable(this.ivIcon14.getContext(), R.drawable.torightbike_sportmain);
                }
            } else {
                ivIcon14Drawable = null;
                ivIcon13Drawable = null;
            }
            // bikeName uses mask 0x60002 and fills tvValue8.
            if ((dirtyFlags & 0x60002L) != 0 && bikeModel != null) {
                // read bikeModel.bikeName
                bikeModelBikeName = bikeModel.getBikeName();
            } else {
                bikeModelBikeName = null;
            }
            // isFirst uses mask 0x48002 and mirrors isLast for ivIcon11 and ivIcon12 with the
            // left-pointing drawables. bikeModelIsFirst is declared false at the top, so a null
            // bike model gives the enabled drawable.
            long isFirstFlags = dirtyFlags & 0x48002L;
            if (isFirstFlags != 0) {
                if (bikeModel != null) {
                    // read bikeModel.isFirst
                    bikeModelIsFirst = bikeModel.getIsFirst();
                }
                if (isFirstFlags != 0) {
                    if (bikeModelIsFirst) {
                        dirtyFlags = dirtyFlags | 0x100000L | 0x4000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80000L | 0x2000000000L;
                    }
                }
                if (bikeModelIsFirst) {
                    ivIcon11Drawable = AppCompatResources.getDrawable(this.ivIcon11.getContext(), R.drawable.toleftbike_unable_sportmain);
                } else {
                    ivIcon11Drawable = AppCompatResources.getDrawable(this.ivIcon11.getContext(), R.drawable.toleftbike_sportmain);
                }
                ivIcon12Drawable = bikeModelIsFirst ? AppCompatResources.getDrawable(this.ivIcon12.getContext(), R.drawable.toleftbike_unable_sportmain)
                        : AppCompatResources.getDrawable(this.ivIcon12.getContext(), R.drawable.toleftbike_sportmain);
            } else {
                ivIcon12Drawable = null;
                ivIcon11Drawable = null;
            }
        } else {
            // No bike-model bit is set, and these nulls are never applied because each bike-model
            // apply mask lies inside 0x7c002.
            bikeModelBikeLogoPath = null;
            ivIcon11Drawable = null;
            ivIcon12Drawable = null;
            ivIcon14Drawable = null;
            ivIcon13Drawable = null;
            bikeModelBikeName = null;
        }
        // Only the full-rebind bit attaches listeners and fonts. The listener fields are final and
        // the font names are constant, so once per invalidateAll is enough. Pairs of views share
        // actions: ivIcon11 and ivIcon12 move left, ivIcon13 and ivIcon14 move right.
        if ((dirtyFlags & 0x40000L) != 0) {
            this.ivIcon1.setOnClickListener(mCallback16);
            this.ivIcon2.setOnClickListener(mCallback17);
            this.ivIcon3.setOnClickListener(mCallback18);
            this.ivIcon8.setOnClickListener(mCallback13);
            this.ivIcon9.setOnClickListener(mCallback15);
            this.ivIcon10.setOnClickListener(mCallback11);
            this.ivIcon11.setOnClickListener(mCallback9);
            this.ivIcon12.setOnClickListener(mCallback2);
            this.ivIcon13.setOnClickListener(mCallback8);
            this.ivIcon14.setOnClickListener(mCallback1);
            this.layoutSpeed.setOnClickListener(mCallback7);
            this.bleContainer.setOnClickListener(mCallback6);
            this.layoutItem1.setOnClickListener(mCallback10);
            this.layoutItem3.setOnClickListener(mCallback4);
            this.layoutItem8.setOnClickListener(mCallback3);
            // The font is named by file for DataBindingAdatpers.setFontName. animText gets one
            // face, while tvValue2 and tvValue5 share another.
            DataBindingAdatpers.setFontName(this.animText, "AkzidenzGrotConBQ-Bold.otf");
            DataBindingAdatpers.setFontName(this.tvValue2, "DINCondensedBold.ttf");
            this.tvValue4.setOnClickListener(mCallback5);
            DataBindingAdatpers.setFontName(this.tvValue5, "DINCondensedBold.ttf");
            this.tvValue9.setOnClickListener(mCallback14);
            this.tvValue10.setOnClickListener(mCallback12);
        }
        // Each apply step tests the same mask that computed its value, so a value is pushed only
        // if it was read in this pass. Here isShowBikeDetail drives ivIcon1 and ivIcon2.
        if ((dirtyFlags & 0x42001L) != 0) {
            this.ivIcon1.setVisibility(viewModelIsShowBikeDetailVisibility);
            this.ivIcon2.setVisibility(viewModelIsShowBikeDetailVisibility);
        }
        // ivIcon9 takes its visibility from isShowSportType here and its image from isRiding
        // further down; the two use independent masks.
        if ((dirtyFlags & 0x41001L) != 0) {
            this.ivIcon3.setVisibility(viewModelIsShowSportTypeVisibility);
            this.ivIcon9.setVisibility(viewModelIsShowSportTypeVisibility);
        }
        if ((dirtyFlags & 0x50002L) != 0) {
            // Receives ivIcon6 and the path, which is null when the bike model is null.
            BikeModel.loadBikeLogo(this.ivIcon6, bikeModelBikeLogoPath);
        }
        if ((dirtyFlags & 0x40801L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivIcon9, viewModelIsRidingDrawable);
        }
        // The left pair's images depend only on isFirst, pushed under mask 0x48002.
        if ((dirtyFlags & 0x48002L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivIcon11, ivIcon11Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivIcon12, ivIcon12Drawable);
        }
        // All four arrow views share one visibility, while their images come from isFirst (left
        // pair) and isLast (right pair). An arrow can therefore be visible yet drawn with the
        // unable drawable.
        if ((dirtyFlags & 0x40009L) != 0) {
            this.ivIcon11.setVisibility(viewModelShowBikeArrowVisibility);
            this.ivIcon12.setVisibility(viewModelShowBikeArrowVisibility);
            this.ivIcon13.setVisibility(viewModelShowBikeArrowVisibility);
            this.ivIcon14.setVisibility(viewModelShowBikeArrowVisibility);
        }
        if ((dirtyFlags & 0x44002L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivIcon13, ivIcon13Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivIcon14, ivIcon14Drawable);
        }
        if ((dirtyFlags & 0x40081L) != 0) {
            // layoutDistance and layoutItem4 follow separate flags, showBikeDesc and
            // showNoBikeDesc, so the code does not stop both from being visible at once.
            this.layoutDistance.setVisibility(viewModelShowBikeDescVisibility);
        }
        if ((dirtyFlags & 0x40041L) != 0) {
            this.bleContainer.setVisibility(viewModelShowBleViewVisibility);
        }
        if ((dirtyFlags & 0x40101L) != 0) {
            this.layoutItem4.setVisibility(viewModelShowNoBikeDescVisibility);
        }
        if ((dirtyFlags & 0x40021L) != 0) {
            // tvValue2 and tvValue5 get their text here, while their font was set in the one-time
            // block.
            TextViewBindingAdapter.setText(this.tvValue2, viewModelFriendsRank);
        }
        if ((dirtyFlags & 0x40011L) != 0) {
            TextViewBindingAdapter.setText(this.tvValue5, viewModelMonthDistance);
        }
        if ((dirtyFlags & 0x60002L) != 0) {
            TextViewBindingAdapter.setText(this.tvValue8, bikeModelBikeName);
        }
        if ((dirtyFlags & 0x40401L) != 0) {
            // tvValue9 shows routeBookDesc and also carries the listener that leads to
            // onSettingClick.
            TextViewBindingAdapter.setText(this.tvValue9, viewModelRouteBookDesc);
        }
        // teamName fills tvValue10, which also leads to onTeamClick when clicked, as ivIcon10
        // does.
        if ((dirtyFlags & 0x40201L) != 0) {
            TextViewBindingAdapter.setText(this.tvValue10, viewModelTeamName);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // From ivIcon14. It shares onMoveToRightBikeClick with case 8 (ivIcon13), even when
            // the isLast drawable is showing.
            case 1: {
                // clickEvent
                SportmainFragment.ClickEvent clickEvent = mClickEvent;
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;



                clickEventJavaLangObjectNull = (clickEvent != null);
                if (clickEventJavaLangObjectNull) {


                    clickEvent.onMoveToRightBikeClick();
                }
                break;
            }
            // From ivIcon12. It shares onMoveToLeftBikeClick with case 9 (ivIcon11), whatever
            // isFirst shows.
            case 2: {
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;
                // clickEvent
                cc.ralnenex.v3.module.sportmain.SportmainFragment.ClickEvent clickEvent = mClickEvent;



                clickEventJavaLangObjectNull = (clickEvent != null);
                if (clickEventJavaLangObjectNull) {


                    clickEvent.onMoveToLeftBikeClick
                        ();
                }
                break;
            }
            // From layoutItem8.
            case 3: {
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;
                // clickEvent
                cc.ralnenex.v3.module.sportmain.SportmainFragment.ClickEvent clickEvent = mClickEvent;



                clickEventJavaLangObjectNull = (clickEvent != null);
                if (clickEventJavaLangObjectNull) {


                    clickEvent.onSportDataClick
                        ();
                }
                break;
            }
            // From layoutItem3.
            case 4: {
                // clickEvent
                cc.ralnenex.v3.module.sportmain.SportmainFragment.ClickEvent clickEvent = mClickEvent;
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;



                clickEventJavaLangObjectNull = (clickEvent != null);
                if (clickEventJavaLangObjectNull) {


                    clickEvent.onMonthRankClick();
                }
                break;
            }
            // From tvValue4.
            case 5: {
                // clickEvent
                cc.ralnenex.v3.module.sportmain.SportmainFragment.ClickEvent clickEvent = mClickEvent;
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;



                clickEventJavaLangObjectNull = (clickEvent != null);
                if (clickEventJavaLangObjectNull) {


                    clickEvent.onGotoBikeRouteList
                        ();
                }
                break;
            }
            // From bleContainer, which is visible only while showBleView is true or when no view
            // model is set.
            case 6: {
                // clickEvent
                cc.ralnenex.v3.module.sportmain.SportmainFragment.ClickEvent clickEvent = mClickEvent;
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;



                clickEventJavaLangObjectNull = (clickEvent != null);
                if (clickEventJavaLangObjectNull) {


                    clickEvent.onBleSearchClick();
                }
                break;
            }
            // From layoutSpeed.
            case 7: {
                // clickEvent
                cc.ralnenex.v3.module.sportmain.SportmainFragment.ClickEvent clickEvent = mClickEvent;
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;



                clickEventJavaLangObjectNull = (clickEvent != null);
                if (clickEventJavaLangObjectNull) {


                    clickEvent.onShowBikeDetail();
                }
                break;
            }
            // From ivIcon13, the partner of case 1.
            case 8: {
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;
                // clickEvent
                cc.ralnenex.v3.module.sportmain.SportmainFragment.ClickEvent clickEvent = mClickEvent;



                clickEventJavaLangObjectNull = (clickEvent != null);
                if (clickEventJavaLangObjectNull) {


                    clickEvent.onMoveToRightBikeClick
                        ();
                }
                break;
            }
            // From ivIcon11, the partner of case 2.
            case 9: {
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;
                // clickEvent
                cc.ralnenex.v3.module.sportmain.SportmainFragment.ClickEvent clickEvent = mClickEvent;



                clickEventJavaLangObjectNull = (clickEvent != null);
                if (clickEventJavaLangObjectNull) {


                    clickEvent.onMoveToLeftBikeClick
                        ();
                }
                break;
            }
            // From layoutItem1.
            case 10: {
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;
                // clickEvent
                cc.ralnenex.v3.module.sportmain.SportmainFragment.ClickEvent clickEvent = mClickEvent;



                clickEventJavaLangObjectNull = (clickEvent != null);
                if (clickEventJavaLangObjectNull) {


                    clickEvent.onBlankClick();
                }
                break;
            }
            // From ivIcon10. It leads to the same call as case 12.
            case 11: {
                // clickEvent
                cc.ralnenex.v3.module.sportmain.SportmainFragment.ClickEvent clickEvent = mClickEvent;
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;



                clickEventJavaLangObjectNull = (clickEvent != null);
                if (clickEventJavaLangObjectNull) {


                    clickEvent.onTeamClick
                        ();
                }
                break;
            }
            // From tvValue10, the text view that shows the team name.
            case 12: {
                // clickEvent
                cc.ralnenex.v3.module.sportmain.SportmainFragment.ClickEvent clickEvent = mClickEvent;
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;



                clickEventJavaLangObjectNull = (clickEvent != null);
                if (clickEventJavaLangObjectNull) {


                    clickEvent.onTeamClick();
                }
                break;
            }
            // From ivIcon8. It leads to the same call as case 14.
            case 13: {
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;
                // clickEvent
                cc.ralnenex.v3.module.sportmain.SportmainFragment.ClickEvent clickEvent = mClickEvent;



                clickEventJavaLangObjectNull = (clickEvent != null);
                if (clickEventJavaLangObjectNull) {


                    clickEvent.onSettingClick();
                }
                break;
            }
            // From tvValue9, the text view that shows routeBookDesc.
            case 14: {
                // clickEvent
                cc.ralnenex.v3.module.sportmain.SportmainFragment.ClickEvent clickEvent = mClickEvent;
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;



                clickEventJavaLangObjectNull = (clickEvent != null);
                if (clickEventJavaLangObjectNull) {


                    clickEvent.onSettingClick
                        ();
                }
                break;
            }
            // From ivIcon9, the same view whose image follows isRiding and whose visibility
            // follows isShowSportType.
            case 15: {
                // clickEvent
                cc.ralnenex.v3.module.sportmain.SportmainFragment.ClickEvent clickEvent = mClickEvent;
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;



                clickEventJavaLangObjectNull = (clickEvent != null);
                if (clickEventJavaLangObjectNull) {


                    clickEvent.onSportTypeClick();
                }
                break;
            }
            // From ivIcon1, which is present only while isShowBikeDetail is true.
            case 16: {
                // clickEvent
                cc.ralnenex.v3.module.sportmain.SportmainFragment.ClickEvent clickEvent = mClickEvent;
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;



                clickEventJavaLangObjectNull = (clickEvent != null);
                if (clickEventJavaLangObjectNull) {


                    clickEvent.onBackToMainPanel();
                }
                break;
            }
            // From ivIcon2, which is present under the same isShowBikeDetail condition as ivIcon1.
            case 17: {
                // clickEvent
                cc.ralnenex.v3.module.sportmain.SportmainFragment.ClickEvent clickEvent = mClickEvent;
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;



                clickEventJavaLangObjectNull = (clickEvent != null);
                if (clickEventJavaLangObjectNull) {


                    clickEvent.onGotoBikeEdit();
                }
                break;
            }
            // From ivIcon3, which is shown or hidden with isShowSportType.
            case 18: {
                // clickEvent
                cc.ralnenex.v3.module.sportmain.SportmainFragment.ClickEvent clickEvent = mClickEvent;
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;



                clickEventJavaLangObjectNull = (clickEvent != null);
                if (clickEventJavaLangObjectNull) {


                    clickEvent.onGotorouteEdit();
                }
                break;
            }
        }
    }
}
