/*
 * Binds a route-line detail screen's views to a MainViewModel and forwards taps on those views to
 * a RouteLineDetailActivity.Click. The constructor resolves 67 views from the inflated layout,
 * hands most of them to the superclass and keeps the rest in private fields. It also creates
 * thirteen PositionClickListener objects whose numbers route back into onItemClick. Setters and
 * observable callbacks (onFieldChange, then onChangeMainViewModel) only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under a lock, recomputes
 * just the values whose bits are set and pushes them into the views; the full-rebind bit set by
 * invalidateAll also attaches the listeners and fonts.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.click.PositionClickListener;
import cc.ralnenex.v3.adapter.DataBindingAdatpers;
import cc.ralnenex.v3.base.BaseMapView;
import cc.ralnenex.v3.module.routeline.detail.ChartPanelView;
import cc.ralnenex.v3.module.routeline.detail.DataPanelView;
import cc.ralnenex.v3.module.routeline.detail.ImageViewModel;
import cc.ralnenex.v3.module.routeline.detail.LinearLayoutBottom;
import cc.ralnenex.v3.module.routeline.detail.MainViewModel;
import cc.ralnenex.v3.module.routeline.detail.MyScrollTouchView;
import cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity;
import cc.ralnenex.v3.module.routeline.detail.TitleView;
import cc.ralnenex.v3.view.InterTouchLinearLayout;
import cc.ralnenex.v3.view.MyProgressView;
import cc.ralnenex.v3.view.MyViewPager;
import cc.ralnenex.v3.view.StarView;
import cc.ralnenex.v3.view.StatusBarView;

public class RouteLineDetailBinding2
        extends RouteLineDetailBinding
        implements PositionClickListener.ClickCallback
{
    /**
     * No included layouts are passed to mapBindings; the static block sets this to null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 41 through 66 of the array that mapBindings fills. The static
     * block fills it before any instance exists.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Each listener field holds a PositionClickListener whose number selects the onItemClick case.
     * All are created once in the constructor and attached to views in executeBindings.
     */
    private final View.OnClickListener addImagesClickListener;

    private final View.OnClickListener allRankClickListener;

    private final View.OnClickListener blankClickListener;

    private final LinearLayout blankContainer;

    private final ImageView avatarImage;

    private final RelativeLayout collectContainer;

    private final View.OnClickListener collectClickListener;

    private final View.OnClickListener changeWeekRankClickListener;

    private final View.OnClickListener changeAllRankClickListener;

    private final LinearLayout chartContainer;

    private final RelativeLayout descContainer;

    private final View dividerView2;

    private final View recordDividerView;

    private final View.OnClickListener finishClickListener;

    private final RelativeLayout footerContainer;

    private final View.OnClickListener headerBlankClickListener;

    private final RelativeLayout officialContainer;

    /**
     * Slot 0, the layout root. Its tag is cleared, but no binding targets it.
     */
    private final RelativeLayout rootView;

    private final ImageView titleBgImage;

    private final View.OnClickListener moreClickListener;

    private final View.OnClickListener rankBlankClickListener;

    private final LinearLayout rankContainer;

    private final View.OnClickListener saveClickListener;

    private final View.OnClickListener shareClickListener;

    private final View.OnClickListener useClickListener;

    private final TextView useButton;

    /**
     * Pending-change bitmask, always read and written inside synchronized(this). It starts at -1
     * (all bits) until the constructor's invalidateAll replaces it with 0x10000000. Bit 0x1 marks
     * an image view model change, 0x2 a main view model replaced or changed as a whole, and 0x4 a
     * new click handler. Each bit from 0x8 through 0x8000000 stands for one observed MainViewModel
     * field.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and returns a 67-slot array of views, indexed 0
     * to 66. The private constructor then casts the slots into fields.
     */
    public RouteLineDetailBinding2(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                67,
                sIncludes,
                sViewsWithIds));
    }

    private RouteLineDetailBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings)
    {
        // The 2 is the number of observable local fields this binding tracks: 0 for the image view
        // model and 1 for the main view model, matching the cases of onFieldChange. The views
        // follow in the superclass's parameter order.
        super(bindingComponent,
              root,
              2,
              (ImageView)bindings[24],
              (ImageView)bindings[35],
              (ImageView)bindings[55],
              (ImageView)bindings[1],
              (ImageView)bindings[33],
              (MyProgressView)bindings[64],
              (ImageView)bindings[49],
              (ImageView)bindings[53],
              (ImageView)bindings[36],
              (ImageView)bindings[17],
              (InterTouchLinearLayout)bindings[45],
              (BaseMapView)bindings[46],
              (ImageView)bindings[32],
              (ProgressBar)bindings[66],
              (StarView)bindings[57],
              (RelativeLayout)bindings[31],
              (LinearLayoutBottom)bindings[65],
              (LinearLayout)bindings[28],
              (ChartPanelView)bindings[58],
              (DataPanelView)bindings[59],
              (RelativeLayout)bindings[37],
              (LinearLayout)bindings[43],
              (RelativeLayout)bindings[44],
              (RelativeLayout)bindings[23],
              (RelativeLayout)bindings[48],
              (RelativeLayout)bindings[51],
              (TitleView)bindings[54],
              (RecyclerView)bindings[20],
              (StatusBarView)bindings[41],
              (MyScrollTouchView)bindings[42],
              (TextView)bindings[30],
              (TextView)bindings[26],
              (TextView)bindings[25],
              (TextView)bindings[6],
              (TextView)bindings[19],
              (TextView)bindings[56],
              (TextView)bindings[8],
              (TextView)bindings[60],
              (TextView)bindings[38],
              (TextView)bindings[29],
              (TextView)bindings[14],
              (TextView)bindings[12],
              (TextView)bindings[39],
              (TextView)bindings[50],
              (TextView)bindings[52],
              (TextView)bindings[11],
              (TextView)bindings[62],
              (TextView)bindings[10],
              (TextView)bindings[61],
              (TextView)bindings[5],
              (TextView)bindings[4],
              (TextView)bindings[18],
              (View)bindings[47],
              (MyViewPager)bindings[63]);
        // Clears the tags that mapBindings used to locate these views, leaving each tag free for
        // other use.
        this.ivStart.setTag(null);
        this.ivEnd.setTag(null);
        this.ivFavorite.setTag(null);
        this.ivMore.setTag(null);
        this.ivZoomOut.setTag(null);
        this.ivLocate.setTag(null);
        this.rootView = (RelativeLayout)bindings[0];
        this.rootView.setTag(null);
        this.descContainer = (RelativeLayout)bindings[13];
        this.descContainer.setTag(null);
        this.avatarImage = (ImageView)bindings[15];
        this.avatarImage.setTag(null);
        this.officialContainer = (RelativeLayout)bindings[16];
        this.officialContainer.setTag(null);
        this.titleBgImage = (ImageView)bindings[2];
        this.titleBgImage.setTag(null);
        this.rankContainer = (LinearLayout)bindings[21];
        this.rankContainer.setTag(null);
        this.dividerView2 = (View)bindings[22];
        this.dividerView2.setTag(null);
        this.recordDividerView = (View)bindings[27];
        this.recordDividerView.setTag(null);
        this.footerContainer = (RelativeLayout)bindings[3];
        this.footerContainer.setTag(null);
        this.collectContainer = (RelativeLayout)bindings[34];
        this.collectContainer.setTag(null);
        this.useButton = (TextView)bindings[40];
        this.useButton.setTag(null);
        this.blankContainer = (LinearLayout)bindings[7];
        this.blankContainer.setTag(null);
        this.chartContainer = (LinearLayout)bindings[9];
        this.chartContainer.setTag(null);
        this.ivRefresh.setTag(null);
        this.headerLayout.setTag(null);
        this.statsLayout.setTag(null);
        this.layoutRoute.setTag(null);
        this.layoutComment.setTag(null);
        this.recyclerView.setTag(null);
        this.tvDistance.setTag(null);
        this.tvTime.setTag(null);
        this.tvSpeed.setTag(null);
        this.tvAvgSpeed.setTag(null);
        this.tvMaxSpeed.setTag(null);
        this.tvAltitude.setTag(null);
        this.tvDescent.setTag(null);
        this.tvMinAltitude.setTag(null);
        this.tvMaxAltitude.setTag(null);
        this.tvDuration.setTag(null);
        this.tvRating.setTag(null);
        this.tvLikeCount.setTag(null);
        this.tvCollectCount.setTag(null);
        this.tvDownloadCount.setTag(null);
        this.tvViewCount.setTag(null);
        this.tvLength.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Listener numbers 1 to 13 match the onItemClick cases; numbers 1, 2 and 3 all lead to
        // onBlankClick.
        this.blankClickListener = new PositionClickListener(this, 1);
        this.finishClickListener = new PositionClickListener(this, 8);
        this.saveClickListener = new PositionClickListener(this, 12);
        this.allRankClickListener = new PositionClickListener(this, 7);
        this.useClickListener = new PositionClickListener(this, 13);
        this.changeAllRankClickListener = new PositionClickListener(this, 6);
        this.collectClickListener = new PositionClickListener(this, 10);
        this.changeWeekRankClickListener = new PositionClickListener(this, 5);
        this.shareClickListener = new PositionClickListener(this, 11);
        this.addImagesClickListener = new PositionClickListener(this, 4);
        this.rankBlankClickListener = new PositionClickListener(this, 3);
        this.moreClickListener = new PositionClickListener(this, 9);
        this.headerBlankClickListener = new PositionClickListener(this, 2);
        // Replaces the initial -1 with the full-rebind bit and schedules the first executeBindings
        // pass, which fills every view and attaches the listeners.
        invalidateAll();
    }

    /**
     * Maps each observed MainViewModel field id to its own dirty bit and returns true so the
     * library schedules a rebind. An unknown id returns false and marks nothing.
     */
    private boolean onChangeMainViewModel(MainViewModel mainViewModel, int fieldId)
    {
        // Field 0 sets 0x2, the same bit setMainViewModel sets. Every mask in executeBindings
        // includes 0x2, so all model-derived views refresh.
        if (fieldId == 0)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Field 60 sets 0x8. In executeBindings only the mask 0x1000000a contains it, so only
        // isOfficial is re-read and the six visibility updates tied to it run. Texts such as
        // popularity (mask 0x10000012) stay as they were.
        if (fieldId == 60)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 82)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 79)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 19)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == 33)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == 66)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == 4)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == 35)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == 30)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == 64)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // Field 118 sets 0x2000, which refreshes the user name shown in both tvMaxAltitude and
        // tvLength.
        if (fieldId == 118)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        if (fieldId == 2)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        if (fieldId == 24)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        if (fieldId == 46)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        if (fieldId == 87)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        if (fieldId == 88)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        if (fieldId == 89)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        if (fieldId == 45)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        if (fieldId == 14)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        if (fieldId == 43)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        if (fieldId == 49)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        if (fieldId == 94)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        if (fieldId == 48)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        // Field 17 sets 0x4000000, which recomputes getCanUseRouteLine. That value drives both the
        // color and the clickability of useButton.
        if (fieldId == 17)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        // Field 68 sets 0x8000000, which recomputes only the useButton text through
        // getIsUsingThisRouteLine.
        if (fieldId == 68)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        // Any other field id is not shown by this layout, so returning false avoids a needless
        // rebind.
        return false;
    }

    /**
     * Only field 0 is handled: it sets bit 0x1 and returns true. Every other id returns false
     * without marking anything.
     */
    private boolean onChangeImageViewModel(
            ImageViewModel imageViewModel,
            int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes the variable ids 96, 20 and 72 to their typed setters by casting. An object of the
     * wrong type throws ClassCastException. Returning false for any other id tells the caller that
     * this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        if (96 == variableId)
        {
            setImageViewModel ((ImageViewModel)variable);
        }
        else if (20 == variableId)
        {
            setClick ((RouteLineDetailActivity.Click)variable);
        }
        else if (72 == variableId)
        {
            setMainViewModel ((MainViewModel)variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The listeners read this.click at tap time, so a new handler takes effect on the next tap
     * without re-attaching anything. Bit 0x4 lies outside the mask 0x1ffffffa, so a click change
     * alone recomputes no view values.
     */
    @Override
    public void setClick(@Nullable RouteLineDetailActivity.Click click)
    {
        this.click = click;
        synchronized (this)
        {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel mainViewModel)
    {
        // Moves the change observer from the previous model to the new one under local id 1, so
        // the new model's field changes reach onFieldChange case 1. A null model leaves nothing
        // registered and every model-derived value falls back to its default.
        updateRegistration(1, mainViewModel);
        this.mainViewModel = mainViewModel;
        synchronized (this)
        {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setImageViewModel(@Nullable ImageViewModel imageViewModel)
    {

    }

    /**
     * Called by a PositionClickListener with its own number. Cases 1–3 go to onBlankClick, 4 to
     * onAddNewImages, 5 and 6 switch the rank period, 7 to onAllRankClick, 8 to onFinishClick, 9
     * to onMoreClick, 10 to collect, 11 to share, 12 to save and 13 to use. An unlisted number
     * does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view)
    {
        switch (sourceId)
        {

            case 1:
            {
                // this.click is copied into a local before the null check, so a concurrent
                // setClick(null) cannot null it between the check and the call. If no handler is
                // set, the tap is ignored.
                RouteLineDetailActivity.Click click = this.click;

                boolean hasClick = (click != null);
                if (hasClick)
                {
                    click.onBlankClick();
                }
                break;
            }
            case 2:
            {
                RouteLineDetailActivity.Click click = this.click;

                boolean hasClick = (click != null);
                if (hasClick)
                {
                    click.onBlankClick();
                }
                break;
            }
            case 3:
            {
                RouteLineDetailActivity.Click click = this.click;

                boolean hasClick = (click != null);
                if (hasClick)
                {
                    click.onBlankClick();
                }
                break;
            }
            case 4:
            {
                RouteLineDetailActivity.Click click = this.click;

                boolean hasClick = (click != null);
                if (hasClick)
                {
                    click.onAddNewImages();
                }
                break;
            }
            case 5:
            {
                RouteLineDetailActivity.Click click = this.click;

                boolean hasClick = (click != null);
                if (hasClick)
                {
                    click.onChangeToWeekRankClick();
                }
                break;
            }
            case 6:
            {
                RouteLineDetailActivity.Click click = this.click;

                boolean hasClick = (click != null);
                if (hasClick)
                {
                    click.onChangeToAllRankClick();
                }
                break;
            }
            case 7:
            {
                RouteLineDetailActivity.Click click = this.click;

                boolean hasClick = (click != null);
                if (hasClick)
                {
                    click.onAllRankClick();
                }
                break;
            }
            case 8:
            {
                RouteLineDetailActivity.Click click = this.click;

                boolean hasClick = (click != null);
                if (hasClick)
                {
                    click.onFinishClick();
                }
                break;
            }
            case 9:
            {
                RouteLineDetailActivity.Click click = this.click;

                boolean hasClick = (click != null);
                if (hasClick)
                {
                    // Cases 9 and 11 are the only ones that pass the tapped view on to the
                    // handler.
                    click.onMoreClick(view);
                }
                break;
            }
            case 10:
            {
                RouteLineDetailActivity.Click click = this.click;

                boolean hasClick = (click != null);
                if (hasClick)
                {
                    click.onCollectLineClick();
                }
                break;
            }
            case 11:
            {
                RouteLineDetailActivity.Click click = this.click;

                boolean hasClick = (click != null);
                if (hasClick)
                {
                    click.onShareLineClick(view);
                }
                break;
            }
            case 12:
            {
                RouteLineDetailActivity.Click click = this.click;

                boolean hasClick = (click != null);
                if (hasClick)
                {
                    click.saveRouteLineClick();
                }
                break;
            }
            case 13:
                RouteLineDetailActivity.Click click = this.click;

                boolean hasClick = (click != null);
                if (hasClick)
                {
                    click.useRouteLineClick();
                }
                break;
        }
    }

    /**
     * Runs the rebind that the setters and callbacks requested. The first part turns dirty bits
     * into local values read from the model; the second writes each value to its views. A value is
     * written under the same mask that computed it, so an uncomputed default is never pushed.
     */
    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0L;
        // Takes the snapshot and clears the bits in one locked step. A change marked while the
        // views below are being updated sets fresh bits and triggers another pass instead of being
        // lost.
        synchronized (this)
        {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The model is read once. If it is null, every getter is skipped: strings stay null,
        // booleans false and visibilities are derived from false.
        MainViewModel Model = this.mainViewModel;

        String viewModelUseText = null;
        int viewModelDescVisibility = 0;
        int viewModelRankVisibility = 0;
        String viewModelShadowId = null;
        String viewModelTitleBgId = null;
        String viewModelCityName = null;
        String viewModelPopularity = null;
        String viewModelName = null;
        String viewModelAvgRidingTime = null;
        int viewModelTimeVisibility = 0;
        int viewModelCollectVisibility = 0;
        int viewModelMoreVisibility = 0;
        String viewModelAvatarPath = null;
        String viewModelRecordUserName = null;
        String viewModelSaveText = null;
        int viewModelSaveColor = 0;
        boolean viewModelSaveClickable = false;
        int viewModelSaveVisibility = 0;
        String viewModelRecordAvatarPath = null;
        int viewModelPopularityVisibility = 0;
        int viewModelOfficialItemVisibility = 0;
        int viewModelOfficialContainerVisibility = 0;
        int viewModelFooterVisibility = 0;
        String viewModelRouteLineSize = null;
        boolean viewModelCanUseRouteLine = false;
        int viewModelUseColor = 0;
        Drawable viewModelCollectedPh = null;
        int viewModelRecordVisibility = 0;
        String viewModelDescription = null;
        String viewModelRecordSportTime = null;
        int viewModelRouteLineSizeVisibility = 0;
        String viewModelUserName = null;
        String viewModelDistance = null;
        String viewModelCreateTime = null;
        String viewModelElevationGain = null;
        // This mask covers every bit except 0x1 and 0x4. A pass started only by a click-handler
        // change therefore skips all model reads.
        if ((dirtyFlags & 0x1ffffffaL) != 0L)
        {
            // Each block tests the full-rebind bit 0x10000000, the whole-model bit 0x2 and its own
            // field bit. Here that field bit is 0x8000000 (field 68), so 0x10000000 | 0x8000000 |
            // 0x2 gives 0x18000002.
            long Value = (dirtyFlags & 0x18000002L);
            if (Value != 0L)
            {
                boolean isUsingThisRouteLine = false;
                if (Model != null)
                    isUsingThisRouteLine = Model.getIsUsingThisRouteLine();

                // The branch bits set here go into the local copy only; mDirtyFlags is not
                // touched.
                if (Value != 0L)
                {
                    if (isUsingThisRouteLine)
                    {
                        dirtyFlags |= 0x1000000000L;
                    }
                    else
                    {
                        dirtyFlags |= 0x800000000L;
                    }

                }

                // The label is resolved from useButton's resources: R.string.using while this
                // route line is in use, otherwise R.string.now_use.
                viewModelUseText = this.useButton.getResources().getString(
                        isUsingThisRouteLine ? R.string.using : R.string.now_use);
            }
            Value = (dirtyFlags & 0x10001002L);
            if (Value != 0L)
            {
                boolean isShowDes = false;
                if (Model != null)
                    isShowDes = Model.getIsShowDes();

                if (Value != 0L)
                {
                    if (isShowDes)
                    {
                        dirtyFlags |= 0x100000000L;
                    }
                    else
                    {
                        dirtyFlags |= 0x80000000L;
                    }

                }

                // 0 and 8 are View.VISIBLE and View.GONE, so a hidden description takes no space
                // in the layout.
                viewModelDescVisibility = (isShowDes ? 0 : 8);
            }
            Value = (dirtyFlags & 0x10100002L);
            if (Value != 0L)
            {
                boolean hasRank = false;
                if (Model != null)
                    hasRank = Model.getHasRank();

                if (Value != 0L)
                {
                    if (hasRank)
                    {
                        dirtyFlags |= 0x4000000000000L;
                    }
                    else
                    {
                        dirtyFlags |= 0x2000000000000L;
                    }

                }

                viewModelRankVisibility = (hasRank ? 0 : 8);
            }
            // The shadow and title-background ids have no field bit of their own. They update only
            // on a full rebind or when the model itself is replaced or changed as a whole.
            if ((dirtyFlags & 0x10000002L) != 0L && Model != null)
            {
                viewModelShadowId = Model.getMapShadowIdStr();
                viewModelTitleBgId = Model.getTitleBgIdStr();
            }
            if ((dirtyFlags & 0x10000042L) != 0L && Model != null)
            {
                viewModelCityName = Model.getCityName();
            }
            if ((dirtyFlags & 0x10000012L) != 0L && Model != null)
            {
                viewModelPopularity = Model.getPopularity();
            }
            if ((dirtyFlags & 0x10000022L) != 0L && Model != null)
            {
                viewModelName = Model.getName();
            }
            if ((dirtyFlags & 0x10000202L) != 0L && Model != null)
            {
                viewModelAvgRidingTime = Model.getAvgRidingTime();
            }
            Value = (dirtyFlags & 0x10000102L);
            if (Value != 0L)
            {
                boolean isShowTime = false;
                if (Model != null)
                    isShowTime = Model.getIsShowTime();

                if (Value != 0L)
                {
                    if (isShowTime)
                    {
                        dirtyFlags |= 0x100000000000L;
                    }
                    else
                    {
                        dirtyFlags |= 0x80000000000L;
                    }

                }

                viewModelTimeVisibility = (isShowTime ? 0 : 8);
            }
            Value = (dirtyFlags & 0x10200002L);
            if (Value != 0L)
            {
                boolean canCollect = false;
                if (Model != null)
                    canCollect = Model.getCanCollect();

                if (Value != 0L)
                {
                    if (canCollect)
                    {
                        dirtyFlags |= 0x400000000000L | 0x40000000000000L;
                    }
                    else
                    {
                        dirtyFlags |= 0x200000000000L | 0x20000000000000L;
                    }

                }

                // The collect container and the more button are inverses. When collecting is
                // allowed, collect shows and more is GONE; when it is not, the reverse holds.
                viewModelCollectVisibility = (canCollect ? 0 : 8);
                viewModelMoreVisibility = (canCollect ? 8 : 0);
            }
            if ((dirtyFlags & 0x10004002L) != 0L && Model != null)
            {
                viewModelAvatarPath = Model.getAvatarPath();
            }
            if ((dirtyFlags & 0x10080002L) != 0L && Model != null)
            {
                viewModelRecordUserName = Model.getRecordUserName();
            }
            Value = (dirtyFlags & 0x10800002L);
            if (Value != 0L)
            {
                boolean hasSaveRouteLine = false;
                if (Model != null)
                    hasSaveRouteLine = Model.getHasSaveRouteLine();

                if (Value != 0L)
                {
                    if (hasSaveRouteLine)
                    {
                        dirtyFlags |= 0x40000000000L | 0x1000000000000L | 0x10000000000000L;
                    }
                    else
                    {
                        dirtyFlags |= 0x20000000000L | 0x800000000000L | 0x8000000000000L;
                    }

                }

                // When the route line is already saved: has_load text, gray background, not
                // clickable, and layoutRoute GONE. Otherwise: load text, orange background,
                // clickable, and visible. The string comes from tvDescent's resources and the
                // color from layoutRoute's.
                viewModelSaveText = this.tvDescent.getResources().getString(
                        hasSaveRouteLine ? R.string.has_load : R.string.load);
                viewModelSaveColor = ViewDataBinding.getColorFromResource(this.layoutRoute,
                        hasSaveRouteLine ? R.color.v3_gray : R.color.v4_orange_fill1);
                viewModelSaveClickable = !hasSaveRouteLine;
                viewModelSaveVisibility = (hasSaveRouteLine ? 8 : 0);
            }
            if ((dirtyFlags & 0x10020002L) != 0L && Model != null)
            {
                viewModelRecordAvatarPath = Model.getRecordAvatarPath();
            }
            Value = (dirtyFlags & 0x1000000aL);
            if (Value != 0L)
            {
                boolean isOfficial = false;
                if (Model != null)
                    isOfficial = Model.getIsOfficial();

                if (Value != 0L)
                {
                    if (isOfficial)
                    {
                        dirtyFlags |= 0x40000000L | 0x10000000000L | 0x100000000000000L | 0x1000000000000000L;
                    }
                    else
                    {
                        dirtyFlags |= 0x20000000L | 0x8000000000L | 0x80000000000000L | 0x800000000000000L;
                    }

                }

                // Worked case for isOfficial true: popularity 4 (INVISIBLE, still takes its
                // space), official items 0 (VISIBLE), official container 8 (GONE), footer 0. With
                // false, or with a null model: 0, 8, 0 and 4.
                viewModelPopularityVisibility = (isOfficial ? 4 : 0);
                viewModelOfficialItemVisibility = (isOfficial ? 0 : 8);
                viewModelOfficialContainerVisibility = (isOfficial ? 8 : 0);
                viewModelFooterVisibility = (isOfficial ? 0 : 4);
            }
            if ((dirtyFlags & 0x11000002L) != 0L && Model != null)
            {
                viewModelRouteLineSize = Model.getRouteLineSize();
            }
            Value = (dirtyFlags & 0x14000002L);
            if (Value != 0L)
            {
                // This boolean is declared outside the block because the later setOnClick call
                // reuses it to decide useButton's clickability.
                if (Model != null)
                    viewModelCanUseRouteLine = Model.getCanUseRouteLine();

                if (Value != 0L)
                {
                    if (viewModelCanUseRouteLine)
                    {
                        dirtyFlags |= 0x4000000000000000L;
                    }
                    else
                    {
                        dirtyFlags |= 0x2000000000000000L;
                    }

                }

                viewModelUseColor = ViewDataBinding.getColorFromResource(this.useButton,
                        viewModelCanUseRouteLine ? R.color.v4_orange_fill : R.color.v3_gray);
            }
            Value = (dirtyFlags & 0x10400002L);
            if (Value != 0L)
            {
                boolean hasCollectRouteLine = false;
                if (Model != null)
                    hasCollectRouteLine = Model.getHasCollectRouteLine();

                if (Value != 0L)
                {
                    if (hasCollectRouteLine)
                    {
                        dirtyFlags |= 0x400000000L;
                    }
                    else
                    {
                        dirtyFlags |= 0x200000000L;
                    }

                }

                // The drawable is loaded through AppCompatResources using ivEnd's context: the
                // colored icon when the route is collected, the gray one otherwise.
                viewModelCollectedPh = android.support.v7.content.res.AppCompatResources.getDrawable(this.ivEnd.getContext(),
                        hasCollectRouteLine ? R.drawable.collect_routelinedetail
                                            : R.drawable.collect_gray_routelinedetail);
            }
            Value = (dirtyFlags & 0x10010002L);
            if (Value != 0L)
            {
                boolean hasRecord = false;
                if (Model != null)
                    hasRecord = Model.getHasRecord();

                if (Value != 0L)
                {
                    if (hasRecord)
                    {
                        dirtyFlags |= 0x400000000000000L;
                    }
                    else
                    {
                        dirtyFlags |= 0x200000000000000L;
                    }

                }

                viewModelRecordVisibility = (hasRecord ? 0 : 8);
            }
            if ((dirtyFlags & 0x10000802L) != 0L && Model != null)
            {
                viewModelDescription = Model.getDescription();
            }
            if ((dirtyFlags & 0x10040002L) != 0L && Model != null)
            {
                viewModelRecordSportTime = Model.getRecordSportTime();
            }
            Value = (dirtyFlags & 0x12000002L);
            if (Value != 0L)
            {
                boolean hasRouteLineSize = false;
                if (Model != null)
                    hasRouteLineSize = Model.getHasRouteLineSize();

                if (Value != 0L)
                {
                    if (hasRouteLineSize)
                    {
                        dirtyFlags |= 0x4000000000L;
                    }
                    else
                    {
                        dirtyFlags |= 0x2000000000L;
                    }

                }

                // The visibility defaults to 0 (VISIBLE) and becomes 8 (GONE) only when the model
                // reports no route-line size.
                if (!hasRouteLineSize)
                {
                    viewModelRouteLineSizeVisibility = 8;
                }
            }
            if ((dirtyFlags & 0x10002002L) != 0L && Model != null)
            {
                viewModelUserName = Model.getUserName();
            }
            if ((dirtyFlags & 0x10000082L) != 0L && Model != null)
            {
                viewModelDistance = Model.getDistance();
            }
            if ((dirtyFlags & 0x10008002L) != 0L && Model != null)
            {
                viewModelCreateTime = Model.getCreateTime();
            }
            if ((dirtyFlags & 0x10000402L) != 0L && Model != null)
            {
                viewModelElevationGain = Model.getElevationGain();
            }
        }
        if ((dirtyFlags & 0x10020002L) != 0L)
        {
            // Each view write below is gated by the same mask that computed its value, so a view
            // receives a new value exactly when that value was recomputed above.
            MainViewModel.bindRecordAvatarPath(this.ivStart, viewModelRecordAvatarPath);
        }
        // 0x10000000 is the full-rebind bit set by invalidateAll()
        if ((dirtyFlags & 0x10000000L) != 0L)
        {
            // Listeners never change, so they are attached only on a full rebind. The pairs are:
            // ivEnd 10 collect, ivMore 9 more, ivZoomOut 11 share, officialContainer 3,
            // rankContainer 4 add images, blankContainer 1, ivRefresh 8 finish, headerLayout 7,
            // tvDistance 6, tvMinAltitude 5 and tvDuration 2.
            this.ivEnd.setOnClickListener(collectClickListener);
            this.ivMore.setOnClickListener(moreClickListener);
            this.ivZoomOut.setOnClickListener(shareClickListener);
            this.officialContainer.setOnClickListener(rankBlankClickListener);
            this.rankContainer.setOnClickListener(addImagesClickListener);
            this.blankContainer.setOnClickListener(blankClickListener);
            this.ivRefresh.setOnClickListener(finishClickListener);
            this.headerLayout.setOnClickListener(allRankClickListener);
            this.tvDistance.setOnClickListener(changeAllRankClickListener);
            // The font file name is passed unchanged to DataBindingAdatpers.setFontName. These
            // four fonts are also applied only on a full rebind.
            DataBindingAdatpers.setFontName(tvSpeed, "DINCondensedBold.ttf");
            DataBindingAdatpers.setFontName(tvAltitude, "DINCondensedBold.ttf");
            this.tvMinAltitude.setOnClickListener(changeWeekRankClickListener);
            this.tvDuration.setOnClickListener(headerBlankClickListener);
            DataBindingAdatpers.setFontName(tvLikeCount, "DINCondensedBold.ttf");
            DataBindingAdatpers.setFontName(tvCollectCount, "DINCondensedBold.ttf");
        }
        if ((dirtyFlags & 0x10400002L) != 0L)
        {
            ImageViewBindingAdapter.setImageDrawable(this.ivEnd, viewModelCollectedPh);
        }
        if ((dirtyFlags & 0x10000002L) != 0L)
        {
            // The string ids computed from getMapShadowIdStr and getTitleBgIdStr are passed to
            // loadLocalImage for ivFavorite and titleBgImage.
            MainViewModel.loadLocalImage(this.ivFavorite, viewModelShadowId);
            MainViewModel.loadLocalImage(this.titleBgImage, viewModelTitleBgId);
        }
        if ((dirtyFlags & 0x10200002L) != 0L)
        {
            this.ivMore.setVisibility(viewModelMoreVisibility);
            this.collectContainer.setVisibility(viewModelCollectVisibility);
        }
        if ((dirtyFlags & 0x10004002L) != 0L)
        {
            // The same avatar path feeds both ivLocate and avatarImage.
            MainViewModel.bindAvatarPath(this.ivLocate, viewModelAvatarPath);
            MainViewModel.bindAvatarPath(this.avatarImage, viewModelAvatarPath);
        }
        if ((dirtyFlags & 0x10001002L) != 0L)
        {
            // tvDuration takes its visibility from isShowDes here and its text from the
            // description further down; the two use separate masks.
            this.descContainer.setVisibility(viewModelDescVisibility);
            this.tvDuration.setVisibility(viewModelDescVisibility);
        }
        if ((dirtyFlags & 0x1000000aL) != 0L)
        {
            this.officialContainer.setVisibility(viewModelOfficialContainerVisibility);
            this.rankContainer.setVisibility(viewModelOfficialItemVisibility);
            this.dividerView2.setVisibility(viewModelOfficialItemVisibility);
            this.footerContainer.setVisibility(viewModelFooterVisibility);
            // recyclerView, rankContainer and dividerView2 share one visibility value, so they
            // show or hide together.
            this.recyclerView.setVisibility(viewModelOfficialItemVisibility);
            this.tvViewCount.setVisibility(viewModelPopularityVisibility);
        }
        if ((dirtyFlags & 0x10010002L) != 0L)
        {
            this.recordDividerView.setVisibility(viewModelRecordVisibility);
            this.layoutComment.setVisibility(viewModelRecordVisibility);
        }
        if ((dirtyFlags & 0x14000002L) != 0L)
        {
            // The color becomes a ColorDrawable background. setOnClick attaches useClickListener
            // and sets clickable to canUseRouteLine, so when that is false the button takes no
            // taps and case 13 is never reached.
            ViewBindingAdapter.setBackground(this.useButton, Converters.convertColorToDrawable(viewModelUseColor));
            ViewBindingAdapter.setOnClick(this.useButton, useClickListener, viewModelCanUseRouteLine);
        }
        if ((dirtyFlags & 0x18000002L) != 0L)
        {
            TextViewBindingAdapter.setText(this.useButton, viewModelUseText);
        }
        if ((dirtyFlags & 0x10000102L) != 0L)
        {
            this.chartContainer.setVisibility(viewModelTimeVisibility);
        }
        if ((dirtyFlags & 0x10100002L) != 0L)
        {
            this.statsLayout.setVisibility(viewModelRankVisibility);
        }
        if ((dirtyFlags & 0x10800002L) != 0L)
        {
            ViewBindingAdapter.setBackground(this.layoutRoute, Converters.convertColorToDrawable(viewModelSaveColor));
            this.layoutRoute.setVisibility(viewModelSaveVisibility);
            // Same pattern as useButton: the save listener is attached, but layoutRoute is
            // clickable only while the route line is not yet saved.
            ViewBindingAdapter.setOnClick(this.layoutRoute, saveClickListener, viewModelSaveClickable);
            TextViewBindingAdapter.setText(this.tvDescent, viewModelSaveText);
        }
        if ((dirtyFlags & 0x10080002L) != 0L)
        {
            TextViewBindingAdapter.setText(this.tvTime, viewModelRecordUserName);
        }
        if ((dirtyFlags & 0x10040002L) != 0L)
        {
            TextViewBindingAdapter.setText(this.tvSpeed, viewModelRecordSportTime);
        }
        if ((dirtyFlags & 0x10000042L) != 0L)
        {
            TextViewBindingAdapter.setText(this.tvAvgSpeed, viewModelCityName);
        }
        if ((dirtyFlags & 0x10008002L) != 0L)
        {
            TextViewBindingAdapter.setText(this.tvMaxSpeed, viewModelCreateTime);
        }
        if ((dirtyFlags & 0x10000082L) != 0L)
        {
            TextViewBindingAdapter.setText(this.tvAltitude, viewModelDistance);
        }
        if ((dirtyFlags & 0x10002002L) != 0L)
        {
            TextViewBindingAdapter.setText(this.tvMaxAltitude, viewModelUserName);
            TextViewBindingAdapter.setText(this.tvLength, viewModelUserName);
        }
        if ((dirtyFlags & 0x10000802L) != 0L)
        {
            TextViewBindingAdapter.setText(this.tvDuration, viewModelDescription);
        }
        if ((dirtyFlags & 0x11000002L) != 0L)
        {
            // tvRating gets its text from route-line size bit 0x1000000 and its visibility from
            // bit 0x2000000. Each updates independently.
            TextViewBindingAdapter.setText(this.tvRating, viewModelRouteLineSize);
        }
        if ((dirtyFlags & 0x12000002L) != 0L)
        {
            this.tvRating.setVisibility(viewModelRouteLineSizeVisibility);
        }
        if ((dirtyFlags & 0x10000402L) != 0L)
        {
            TextViewBindingAdapter.setText(this.tvLikeCount, viewModelElevationGain);
        }
        if ((dirtyFlags & 0x10000202L) != 0L)
        {
            TextViewBindingAdapter.setText(this.tvCollectCount, viewModelAvgRidingTime);
        }
        if ((dirtyFlags & 0x10000022L) != 0L)
        {
            TextViewBindingAdapter.setText(this.tvDownloadCount, viewModelName);
        }
        if ((dirtyFlags & 0x10000012L) != 0L)
        {
            // tvViewCount shows the popularity text here, while its visibility comes from the
            // isOfficial block.
            TextViewBindingAdapter.setText(this.tvViewCount, viewModelPopularity);
        }
    }

    /**
     * Called by the library when a registered observable reports a change. localFieldId picks the
     * model by its registration slot: 0 for the image model and 1 for the main model, as passed to
     * updateRegistration.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId)
        {
            case 0:
                return onChangeImageViewModel((ImageViewModel)object, fieldId);
            case 1:
                return onChangeMainViewModel((MainViewModel)object, fieldId);
        }
        return false;
    }


    /**
     * Any set bit counts as pending, including 0x1 and 0x4, which start no value recomputation.
     */
    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (this.mDirtyFlags != 0L)
            {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigns the flag rather than OR-ing it in. Every mask in executeBindings includes
     * 0x10000000, so all other bits would add nothing.
     */
    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            this.mDirtyFlags = 0x10000000L;
        }
        requestRebind();
    }

    /**
     * Fills the id table used by mapBindings once per class, before the first instance is built.
     */
    static
    {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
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
        sViewsWithIds.put(R.id.pbLoading, 66);
    }
}
