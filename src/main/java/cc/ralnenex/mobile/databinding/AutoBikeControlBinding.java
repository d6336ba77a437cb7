/*
 * Holds final references to the views of one layout, so callers reach each view as a field. It
 * declares no variables and no binding logic. A concrete subclass maps the inflated views and
 * passes them to the protected constructor. Observation, invalidation and rebinding are left to
 * that subclass through the abstract members of ViewDataBinding. Every field is marked non-null
 * and is assigned once, in the constructor.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.v3.activity.sport.sporting.UiTextView;
import cc.ralnenex.v3.view.CircleProgressBarView;
import cc.ralnenex.v3.view.TouchMoveRelativeLayout;
import cc.ralnenex.v3.view.sport.AutoBikeControlView;

/**
 * Abstract so that a subclass can supply the layout-specific mapping. It adds no abstract methods,
 * so a subclass only has to implement the abstract members of ViewDataBinding.
 */
abstract public class AutoBikeControlBinding extends ViewDataBinding {
    /**
     * Field order here does not follow the constructor's parameter order, so neither order can be
     * inferred from the other.
     */
    @NonNull
    public final AutoBikeControlView autoBikeControl;
    @NonNull
    public final ImageView ivBadge;
    @NonNull
    public final ImageView ivBottom;
    @NonNull
    public final ImageView ivCenter;
    @NonNull
    public final ImageView ivCompass;
    @NonNull
    public final ImageView ivDistance;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final ImageView ivSide;
    @NonNull
    public final ImageView ivSpeed;
    @NonNull
    public final ImageView ivTop;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llSide;
    @NonNull
    public final LinearLayout llStats;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final RelativeLayout rlControls;
    @NonNull
    public final RelativeLayout rlFooter;
    @NonNull
    public final RelativeLayout rlMap;
    @NonNull
    public final RelativeLayout rlOverlay;
    @NonNull
    public final RelativeLayout rlPanel;
    /**
     * Declared with its own view type rather than as a plain RelativeLayout, so callers get that
     * type's members without a cast.
     */
    @NonNull
    public final TouchMoveRelativeLayout touchMoveLayout;
    @NonNull
    public final TextView tvHeading;
    @NonNull
    public final UiTextView tvAltitude;
    @NonNull
    public final UiTextView tvCalorie;
    @NonNull
    public final UiTextView tvDistance;
    @NonNull
    public final UiTextView tvSpeed;
    @NonNull
    public final UiTextView tvTime;
    @NonNull
    public final View viewDivider1;
    @NonNull
    public final View viewA;
    @NonNull
    public final View viewB;
    @NonNull
    public final View viewC;
    @NonNull
    public final View viewD;
    @NonNull
    public final View viewDivider2;
    @NonNull
    public final CircleProgressBarView circleProgress;
    /**
     * A subclass must pass the views by position in this parameter order, not in field order.
     * Swapping two arguments of the same type compiles without error but puts the wrong view in
     * the field. For example, the eleven ImageView parameters can be exchanged freely.
     */
    protected AutoBikeControlBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoBikeControlView autoBikeControl, ImageView ivLeft, ImageView ivRight, LinearLayout llTop, ImageView ivCenter, ImageView ivBottom, ImageView ivTop, View viewDivider1, LinearLayout llBottom, ImageView ivBadge, LinearLayout llSide, ImageView ivSide, View viewDivider2, CircleProgressBarView circleProgress, ImageView ivSpeed, ImageView ivDistance, RelativeLayout rlMap, TouchMoveRelativeLayout touchMoveLayout, RelativeLayout rlControls, LinearLayout llStats, RelativeLayout rlPanel, RelativeLayout rlOverlay, RelativeLayout rlFooter, UiTextView tvSpeed, UiTextView tvDistance, UiTextView tvTime, UiTextView tvCalorie, UiTextView tvAltitude, TextView tvHeading, ImageView ivCompass, View viewA, View viewB, View viewC, View viewD) {
        // The base class receives the binding component, the root view and the number of observed
        // fields; the subclass chooses that count.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment copies one argument into its final field, and nothing reassigns these
        // fields afterwards.
        this.autoBikeControl = autoBikeControl;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.llTop = llTop;
        this.ivCenter = ivCenter;
        this.ivBottom = ivBottom;
        this.ivTop = ivTop;
        this.viewDivider1 = viewDivider1;
        this.llBottom = llBottom;
        this.ivBadge = ivBadge;
        this.llSide = llSide;
        this.ivSide = ivSide;
        this.viewDivider2 = viewDivider2;
        this.circleProgress = circleProgress;
        this.ivSpeed = ivSpeed;
        this.ivDistance = ivDistance;
        this.rlMap = rlMap;
        this.touchMoveLayout = touchMoveLayout;
        this.rlControls = rlControls;
        this.llStats = llStats;
        this.rlPanel = rlPanel;
        this.rlOverlay = rlOverlay;
        this.rlFooter = rlFooter;
        this.tvSpeed = tvSpeed;
        this.tvDistance = tvDistance;
        this.tvTime = tvTime;
        this.tvCalorie = tvCalorie;
        this.tvAltitude = tvAltitude;
        this.tvHeading = tvHeading;
        this.ivCompass = ivCompass;
        // The four plain View fields, viewA to viewD, are told apart only by their position in the
        // argument list.
        this.viewA = viewA;
        this.viewB = viewB;
        this.viewC = viewC;
        this.viewD = viewD;
    }
}
