/*
 * Holds typed references to the views of a large detail screen: text, icons, layout containers,
 * progress bars, a map view, a pager, a chart and a status bar view. A concrete subclass passes
 * all 139 views to the protected constructor, which copies each into a final field in declaration
 * order. The class also declares one protected @Bindable View variable, mapView. It has no setter
 * here and no behavior of its own beyond the base ViewDataBinding.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;

public abstract class RouteDetailBinding extends android.databinding.ViewDataBinding {
    /**
     * The header and toolbar fields come first, and the constructor's parameter list starts in
     * this same order.
     */
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView titleIcon;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.ImageView leftIcon;
    @NonNull
    public final android.widget.ImageView rightIcon;
    /**
     * shareIcon and shareImage are two different ImageView fields. Mixing them up compiles fine
     * but targets the wrong view.
     */
    @NonNull
    public final android.widget.ImageView shareIcon;
    @NonNull
    public final android.widget.ImageView backIcon;
    @NonNull
    public final android.widget.ImageView mapIcon;
    /**
     * Typed to the custom MyProgressView class. It is separate from the two ProgressBar fields
     * declared further down.
     */
    @NonNull
    public final cc.ralnenex.v3.view.MyProgressView progressView;
    /**
     * Seven ImageView icons in a row of declarations, all the same type, so their relative order
     * in the constructor matters.
     */
    @NonNull
    public final android.widget.ImageView sportIcon;
    @NonNull
    public final android.widget.ImageView speedIcon;
    @NonNull
    public final android.widget.ImageView altitudeIcon;
    @NonNull
    public final android.widget.ImageView calorieIcon;
    @NonNull
    public final android.widget.ImageView timeIcon;
    @NonNull
    public final android.widget.ImageView distanceIcon;
    @NonNull
    public final android.widget.ImageView ascentIcon;
    /**
     * Typed to AsynImageView rather than ImageView, so its own methods are reachable without a
     * cast.
     */
    @NonNull
    public final cc.ralnenex.utils.AsynImageView photoView;
    @NonNull
    public final android.widget.ImageView rankIcon;
    @NonNull
    public final android.widget.ImageView shareImage;
    @NonNull
    public final android.widget.ImageView commentIcon;
    @NonNull
    public final android.widget.ImageView likeIcon;
    @NonNull
    public final android.widget.ImageView collectIcon;
    /**
     * The containers mix LinearLayout and RelativeLayout. Layout params set on their children must
     * match the declared type of the parent.
     */
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    @NonNull
    public final android.widget.RelativeLayout statsLayout;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.LinearLayout infoLayout;
    @NonNull
    public final android.widget.LinearLayout playLayout;
    @NonNull
    public final android.widget.LinearLayout commentLayout;
    @NonNull
    public final android.widget.LinearLayout downloadLayout;
    @NonNull
    public final android.widget.LinearLayout rankLayout;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    @NonNull
    public final android.widget.RelativeLayout actionLayout;
    /**
     * Four LinearLayout rows declared consecutively; each is a separate view, not an indexable
     * collection.
     */
    @NonNull
    public final android.widget.LinearLayout statsRowOne;
    @NonNull
    public final android.widget.LinearLayout statsRowTwo;
    @NonNull
    public final android.widget.LinearLayout statsRowThree;
    @NonNull
    public final android.widget.LinearLayout statsRowFour;
    /**
     * Typed to the custom InterTouchLinearLayout class, not plain LinearLayout, so its own members
     * are available directly.
     */
    @NonNull
    public final cc.ralnenex.v3.view.InterTouchLinearLayout touchLayout;
    /**
     * Three LinearLayout containers declared together and passed to the constructor in the same
     * order.
     */
    @NonNull
    public final android.widget.LinearLayout bottomLeft;
    @NonNull
    public final android.widget.LinearLayout bottomCenter;
    @NonNull
    public final android.widget.LinearLayout bottomRight;
    @NonNull
    public final android.widget.LinearLayout sideLayout;
    @NonNull
    public final android.widget.LinearLayout sideBottomLayout;
    @NonNull
    public final android.widget.LinearLayout extraLayout;
    @NonNull
    public final android.widget.LinearLayout extraBottomLayout;
    @NonNull
    public final cc.ralnenex.v3.base.BaseMapView routeMapView;
    /**
     * Three ImageView controls declared in a row, all the same type, so their constructor order
     * must be kept.
     */
    @NonNull
    public final android.widget.ImageView zoomInIcon;
    @NonNull
    public final android.widget.ImageView zoomOutIcon;
    @NonNull
    public final android.widget.ImageView locateIcon;
    /**
     * Typed to the custom HackyViewPager class so its methods are reachable without a cast.
     */
    @NonNull
    public final cc.ralnenex.v3.view.HackyViewPager pagerView;
    /**
     * Two standard ProgressBar fields, separate from the MyProgressView progressView near the top.
     */
    @NonNull
    public final android.widget.ProgressBar firstProgressBar;
    @NonNull
    public final android.widget.ProgressBar secondProgressBar;
    /**
     * Twenty-five ordinal-named panels. Most are RelativeLayout, but sixthPanel, eighthPanel and
     * fifteenthPanel are LinearLayout, so code that treats every panel as the same layout type
     * breaks on those three.
     */
    @NonNull
    public final android.widget.RelativeLayout firstPanel;
    @NonNull
    public final android.widget.RelativeLayout secondPanel;
    @NonNull
    public final android.widget.RelativeLayout thirdPanel;
    @NonNull
    public final android.widget.RelativeLayout fourthPanel;
    @NonNull
    public final android.widget.RelativeLayout fifthPanel;
    @NonNull
    public final android.widget.LinearLayout sixthPanel;
    @NonNull
    public final android.widget.RelativeLayout seventhPanel;
    @NonNull
    public final android.widget.LinearLayout eighthPanel;
    @NonNull
    public final android.widget.RelativeLayout ninthPanel;
    @NonNull
    public final android.widget.RelativeLayout tenthPanel;
    @NonNull
    public final android.widget.RelativeLayout eleventhPanel;
    @NonNull
    public final android.widget.RelativeLayout twelfthPanel;
    @NonNull
    public final android.widget.RelativeLayout thirteenthPanel;
    @NonNull
    public final android.widget.RelativeLayout fourteenthPanel;
    @NonNull
    public final android.widget.LinearLayout fifteenthPanel;
    @NonNull
    public final android.widget.RelativeLayout sixteenthPanel;
    @NonNull
    public final android.widget.RelativeLayout seventeenthPanel;
    @NonNull
    public final android.widget.RelativeLayout eighteenthPanel;
    @NonNull
    public final android.widget.RelativeLayout nineteenthPanel;
    @NonNull
    public final android.widget.RelativeLayout twentiethPanel;
    @NonNull
    public final android.widget.RelativeLayout twentyFirstPanel;
    @NonNull
    public final android.widget.RelativeLayout twentySecondPanel;
    @NonNull
    public final android.widget.RelativeLayout twentyThirdPanel;
    @NonNull
    public final android.widget.RelativeLayout twentyFourthPanel;
    @NonNull
    public final android.widget.RelativeLayout twentyFifthPanel;
    /**
     * Typed to the custom SportChartView class, so chart-specific methods are called on it
     * directly.
     */
    @NonNull
    public final cc.ralnenex.v3.view.SportChartView chartView;
    /**
     * Typed to StatusBarView from the shared view package, the same type used by the navigation
     * and title bindings.
     */
    @NonNull
    public final cc.ralnenex.v3.view.StatusBarView statusBarView;
    /**
     * The only view type taken from the routeline detail package rather than the general view
     * package.
     */
    @NonNull
    public final cc.ralnenex.v3.module.routeline.detail.MyScrollTouchView scrollTouchView;
    /**
     * A long run of TextView fields of one type. Because the constructor matches by position,
     * inserting or moving one shifts every following argument.
     */
    @NonNull
    public final android.widget.TextView distanceText;
    /**
     * timeValueText is a different field from timeText in the header group. Both are TextViews.
     */
    @NonNull
    public final android.widget.TextView timeValueText;
    @NonNull
    public final android.widget.TextView speedText;
    @NonNull
    public final android.widget.TextView avgSpeedText;
    @NonNull
    public final android.widget.TextView maxSpeedText;
    @NonNull
    public final android.widget.TextView calorieText;
    @NonNull
    public final android.widget.TextView altitudeText;
    @NonNull
    public final android.widget.TextView ascentText;
    @NonNull
    public final android.widget.TextView descentText;
    @NonNull
    public final android.widget.TextView minAltitudeText;
    @NonNull
    public final android.widget.TextView maxAltitudeText;
    @NonNull
    public final android.widget.TextView durationText;
    @NonNull
    public final android.widget.TextView ratingText;
    @NonNull
    public final android.widget.TextView authorText;
    @NonNull
    public final android.widget.TextView createTimeText;
    /**
     * Six count fields declared consecutively, each a separate TextView.
     */
    @NonNull
    public final android.widget.TextView likeCountText;
    @NonNull
    public final android.widget.TextView commentCountText;
    @NonNull
    public final android.widget.TextView collectCountText;
    @NonNull
    public final android.widget.TextView shareCountText;
    @NonNull
    public final android.widget.TextView downloadCountText;
    @NonNull
    public final android.widget.TextView viewCountText;
    /**
     * Four TextViews whose declaration order is lengthText, startText, detailText, endText; the
     * constructor follows that order.
     */
    @NonNull
    public final android.widget.TextView lengthText;
    @NonNull
    public final android.widget.TextView startText;
    @NonNull
    public final android.widget.TextView detailText;
    @NonNull
    public final android.widget.TextView endText;
    /**
     * Twelve labels, numbered one to twelve.
     */
    @NonNull
    public final android.widget.TextView labelOne;
    @NonNull
    public final android.widget.TextView labelTwo;
    @NonNull
    public final android.widget.TextView labelThree;
    @NonNull
    public final android.widget.TextView labelFour;
    @NonNull
    public final android.widget.TextView labelFive;
    @NonNull
    public final android.widget.TextView labelSix;
    @NonNull
    public final android.widget.TextView labelSeven;
    @NonNull
    public final android.widget.TextView labelEight;
    @NonNull
    public final android.widget.TextView labelNine;
    @NonNull
    public final android.widget.TextView labelTen;
    @NonNull
    public final android.widget.TextView labelEleven;
    @NonNull
    public final android.widget.TextView labelTwelve;
    /**
     * Nineteen value fields against twelve labels, so the numeric suffixes do not pair a value
     * with a label of the same number past twelve.
     */
    @NonNull
    public final android.widget.TextView valueOne;
    @NonNull
    public final android.widget.TextView valueTwo;
    @NonNull
    public final android.widget.TextView valueThree;
    @NonNull
    public final android.widget.TextView valueFour;
    @NonNull
    public final android.widget.TextView valueFive;
    @NonNull
    public final android.widget.TextView valueSix;
    @NonNull
    public final android.widget.TextView valueSeven;
    @NonNull
    public final android.widget.TextView valueEight;
    @NonNull
    public final android.widget.TextView valueNine;
    @NonNull
    public final android.widget.TextView valueTen;
    @NonNull
    public final android.widget.TextView valueEleven;
    @NonNull
    public final android.widget.TextView valueTwelve;
    @NonNull
    public final android.widget.TextView valueThirteen;
    @NonNull
    public final android.widget.TextView valueFourteen;
    @NonNull
    public final android.widget.TextView valueFifteen;
    @NonNull
    public final android.widget.TextView valueSixteen;
    @NonNull
    public final android.widget.TextView valueSeventeen;
    @NonNull
    public final android.widget.TextView valueEighteen;
    @NonNull
    public final android.widget.TextView valueNineteen;
    /**
     * The three dividers are the only final fields typed as plain View.
     */
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final android.view.View topDividerView;
    @NonNull
    public final android.view.View bottomDividerView;
    @Bindable
    protected android.view.View mapView;

    /**
     * After bindingComponent, root_ and localFieldCount come 139 view parameters in exactly the
     * field declaration order. Adding a view to the layout means inserting a parameter, a field
     * and an assignment at matching positions.
     */
    protected RouteDetailBinding(Object bindingComponent, android.view.View root_, int localFieldCount, android.widget.TextView titleText, android.widget.ImageView titleIcon, android.widget.TextView subtitleText, android.widget.TextView timeText, android.widget.ImageView leftIcon, android.widget.ImageView rightIcon, android.widget.ImageView shareIcon, android.widget.ImageView backIcon, android.widget.ImageView mapIcon, cc.ralnenex.v3.view.MyProgressView progressView, android.widget.ImageView sportIcon, android.widget.ImageView speedIcon, android.widget.ImageView altitudeIcon, android.widget.ImageView calorieIcon, android.widget.ImageView timeIcon, android.widget.ImageView distanceIcon, android.widget.ImageView ascentIcon, cc.ralnenex.utils.AsynImageView photoView, android.widget.ImageView rankIcon, android.widget.ImageView shareImage, android.widget.ImageView commentIcon, android.widget.ImageView likeIcon, android.widget.ImageView collectIcon, android.widget.LinearLayout headerLayout, android.widget.RelativeLayout statsLayout, android.widget.LinearLayout contentLayout, android.widget.LinearLayout infoLayout, android.widget.LinearLayout playLayout, android.widget.LinearLayout commentLayout, android.widget.LinearLayout downloadLayout, android.widget.LinearLayout rankLayout, android.widget.LinearLayout footerLayout, android.widget.RelativeLayout actionLayout, android.widget.LinearLayout statsRowOne, android.widget.LinearLayout statsRowTwo, android.widget.LinearLayout statsRowThree, android.widget.LinearLayout statsRowFour, cc.ralnenex.v3.view.InterTouchLinearLayout touchLayout, android.widget.LinearLayout bottomLeft, android.widget.LinearLayout bottomCenter, android.widget.LinearLayout bottomRight, android.widget.LinearLayout sideLayout, android.widget.LinearLayout sideBottomLayout, android.widget.LinearLayout extraLayout, android.widget.LinearLayout extraBottomLayout, cc.ralnenex.v3.base.BaseMapView routeMapView, android.widget.ImageView zoomInIcon, android.widget.ImageView zoomOutIcon, android.widget.ImageView locateIcon, cc.ralnenex.v3.view.HackyViewPager pagerView, android.widget.ProgressBar firstProgressBar, android.widget.ProgressBar secondProgressBar, android.widget.RelativeLayout firstPanel, android.widget.RelativeLayout secondPanel, android.widget.RelativeLayout thirdPanel, android.widget.RelativeLayout fourthPanel, android.widget.RelativeLayout fifthPanel, android.widget.LinearLayout sixthPanel, android.widget.RelativeLayout seventhPanel, android.widget.LinearLayout eighthPanel, android.widget.RelativeLayout ninthPanel, android.widget.RelativeLayout tenthPanel, android.widget.RelativeLayout eleventhPanel, android.widget.RelativeLayout twelfthPanel, android.widget.RelativeLayout thirteenthPanel, android.widget.RelativeLayout fourteenthPanel, android.widget.LinearLayout fifteenthPanel, android.widget.RelativeLayout sixteenthPanel, android.widget.RelativeLayout seventeenthPanel, android.widget.RelativeLayout eighteenthPanel, android.widget.RelativeLayout nineteenthPanel, android.widget.RelativeLayout twentiethPanel, android.widget.RelativeLayout twentyFirstPanel, android.widget.RelativeLayout twentySecondPanel, android.widget.RelativeLayout twentyThirdPanel, android.widget.RelativeLayout twentyFourthPanel, android.widget.RelativeLayout twentyFifthPanel, cc.ralnenex.v3.view.SportChartView chartView, cc.ralnenex.v3.view.StatusBarView statusBarView, cc.ralnenex.v3.module.routeline.detail.MyScrollTouchView scrollTouchView, android.widget.TextView distanceText, android.widget.TextView timeValueText, android.widget.TextView speedText, android.widget.TextView avgSpeedText, android.widget.TextView maxSpeedText, android.widget.TextView calorieText, android.widget.TextView altitudeText, android.widget.TextView ascentText, android.widget.TextView descentText, android.widget.TextView minAltitudeText, android.widget.TextView maxAltitudeText, android.widget.TextView durationText, android.widget.TextView ratingText, android.widget.TextView authorText, android.widget.TextView createTimeText, android.widget.TextView likeCountText, android.widget.TextView commentCountText, android.widget.TextView collectCountText, android.widget.TextView shareCountText, android.widget.TextView downloadCountText, android.widget.TextView viewCountText, android.widget.TextView lengthText, android.widget.TextView startText, android.widget.TextView detailText, android.widget.TextView endText, android.widget.TextView labelOne, android.widget.TextView labelTwo, android.widget.TextView labelThree, android.widget.TextView labelFour, android.widget.TextView labelFive, android.widget.TextView labelSix, android.widget.TextView labelSeven, android.widget.TextView labelEight, android.widget.TextView labelNine, android.widget.TextView labelTen, android.widget.TextView labelEleven, android.widget.TextView labelTwelve, android.widget.TextView valueOne, android.widget.TextView valueTwo, android.widget.TextView valueThree, android.widget.TextView valueFour, android.widget.TextView valueFive, android.widget.TextView valueSix, android.widget.TextView valueSeven, android.widget.TextView valueEight, android.widget.TextView valueNine, android.widget.TextView valueTen, android.widget.TextView valueEleven, android.widget.TextView valueTwelve, android.widget.TextView valueThirteen, android.widget.TextView valueFourteen, android.widget.TextView valueFifteen, android.widget.TextView valueSixteen, android.widget.TextView valueSeventeen, android.widget.TextView valueEighteen, android.widget.TextView valueNineteen, android.view.View dividerView, android.view.View topDividerView, android.view.View bottomDividerView) {
        // Must come first. ViewDataBinding sizes its observed-field table from localFieldCount and
        // takes root_ as the binding root.
        super(bindingComponent, root_, localFieldCount);
        // Plain reference copies with no null checks, so the @NonNull promise on every field
        // depends on the caller's arguments.
        this.titleText = titleText;
        this.titleIcon = titleIcon;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.shareIcon = shareIcon;
        this.backIcon = backIcon;
        this.mapIcon = mapIcon;
        this.progressView = progressView;
        this.sportIcon = sportIcon;
        this.speedIcon = speedIcon;
        this.altitudeIcon = altitudeIcon;
        this.calorieIcon = calorieIcon;
        this.timeIcon = timeIcon;
        this.distanceIcon = distanceIcon;
        this.ascentIcon = ascentIcon;
        this.photoView = photoView;
        this.rankIcon = rankIcon;
        this.shareImage = shareImage;
        this.commentIcon = commentIcon;
        this.likeIcon = likeIcon;
        this.collectIcon = collectIcon;
        this.headerLayout = headerLayout;
        this.statsLayout = statsLayout;
        this.contentLayout = contentLayout;
        this.infoLayout = infoLayout;
        this.playLayout = playLayout;
        this.commentLayout = commentLayout;
        this.downloadLayout = downloadLayout;
        this.rankLayout = rankLayout;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.statsRowOne = statsRowOne;
        this.statsRowTwo = statsRowTwo;
        this.statsRowThree = statsRowThree;
        this.statsRowFour = statsRowFour;
        this.touchLayout = touchLayout;
        this.bottomLeft = bottomLeft;
        this.bottomCenter = bottomCenter;
        this.bottomRight = bottomRight;
        this.sideLayout = sideLayout;
        this.sideBottomLayout = sideBottomLayout;
        this.extraLayout = extraLayout;
        this.extraBottomLayout = extraBottomLayout;
        // Stores the map view reference only; nothing here initializes or configures the map.
        this.routeMapView = routeMapView;
        this.zoomInIcon = zoomInIcon;
        this.zoomOutIcon = zoomOutIcon;
        this.locateIcon = locateIcon;
        this.pagerView = pagerView;
        this.firstProgressBar = firstProgressBar;
        this.secondProgressBar = secondProgressBar;
        // Each panel is assigned from the parameter at the same position, whether it is
        // RelativeLayout or LinearLayout.
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
        this.fifthPanel = fifthPanel;
        this.sixthPanel = sixthPanel;
        this.seventhPanel = seventhPanel;
        this.eighthPanel = eighthPanel;
        this.ninthPanel = ninthPanel;
        this.tenthPanel = tenthPanel;
        this.eleventhPanel = eleventhPanel;
        this.twelfthPanel = twelfthPanel;
        this.thirteenthPanel = thirteenthPanel;
        this.fourteenthPanel = fourteenthPanel;
        this.fifteenthPanel = fifteenthPanel;
        this.sixteenthPanel = sixteenthPanel;
        this.seventeenthPanel = seventeenthPanel;
        this.eighteenthPanel = eighteenthPanel;
        this.nineteenthPanel = nineteenthPanel;
        this.twentiethPanel = twentiethPanel;
        this.twentyFirstPanel = twentyFirstPanel;
        this.twentySecondPanel = twentySecondPanel;
        this.twentyThirdPanel = twentyThirdPanel;
        this.twentyFourthPanel = twentyFourthPanel;
        this.twentyFifthPanel = twentyFifthPanel;
        this.chartView = chartView;
        this.statusBarView = statusBarView;
        this.scrollTouchView = scrollTouchView;
        this.distanceText = distanceText;
        this.timeValueText = timeValueText;
        this.speedText = speedText;
        this.avgSpeedText = avgSpeedText;
        this.maxSpeedText = maxSpeedText;
        this.calorieText = calorieText;
        this.altitudeText = altitudeText;
        this.ascentText = ascentText;
        this.descentText = descentText;
        this.minAltitudeText = minAltitudeText;
        this.maxAltitudeText = maxAltitudeText;
        this.durationText = durationText;
        this.ratingText = ratingText;
        this.authorText = authorText;
        this.createTimeText = createTimeText;
        this.likeCountText = likeCountText;
        this.commentCountText = commentCountText;
        this.collectCountText = collectCountText;
        this.shareCountText = shareCountText;
        this.downloadCountText = downloadCountText;
        this.viewCountText = viewCountText;
        this.lengthText = lengthText;
        this.startText = startText;
        this.detailText = detailText;
        this.endText = endText;
        // Labels and values are assigned in two separate blocks, not interleaved, mirroring the
        // field order.
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
        this.valueEight = valueEight;
        this.valueNine = valueNine;
        this.valueTen = valueTen;
        this.valueEleven = valueEleven;
        this.valueTwelve = valueTwelve;
        this.valueThirteen = valueThirteen;
        this.valueFourteen = valueFourteen;
        this.valueFifteen = valueFifteen;
        this.valueSixteen = valueSixteen;
        this.valueSeventeen = valueSeventeen;
        this.valueEighteen = valueEighteen;
        this.valueNineteen = valueNineteen;
        // The last three assignments complete the set. No field is left unassigned, as Java
        // requires for final fields.
        this.dividerView = dividerView;
        this.topDividerView = topDividerView;
        this.bottomDividerView = bottomDividerView;
    }
}
