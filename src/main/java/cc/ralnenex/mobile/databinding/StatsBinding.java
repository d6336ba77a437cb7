/*
 * Holds typed references to the views of a statistics layout: icons, rows, a footer container and
 * labels. The constructor copies each passed view into a final field in declaration order. Unlike
 * most sibling bindings, it declares no @Bindable variable and no setter, and it imports only
 * NonNull. Its whole job is giving callers direct field access to the views.
 */
package cc.ralnenex.mobile.databinding;

import android.support.annotation.NonNull;

public abstract class StatsBinding extends android.databinding.ViewDataBinding {
    /**
     * Six ImageView icons, passed to the constructor in this order.
     */
    @NonNull
    public final android.widget.ImageView iconOne;
    @NonNull
    public final android.widget.ImageView iconTwo;
    @NonNull
    public final android.widget.ImageView iconThree;
    @NonNull
    public final android.widget.ImageView iconFour;
    @NonNull
    public final android.widget.ImageView iconFive;
    @NonNull
    public final android.widget.ImageView iconSix;
    /**
     * The first row field is named rowLayout while the others are rowTwo to rowSix. Code looping
     * over the rows by name has to account for that.
     */
    @NonNull
    public final android.widget.LinearLayout rowLayout;
    @NonNull
    public final android.widget.LinearLayout rowTwo;
    @NonNull
    public final android.widget.LinearLayout rowThree;
    @NonNull
    public final android.widget.LinearLayout rowFour;
    @NonNull
    public final android.widget.LinearLayout rowFive;
    @NonNull
    public final android.widget.LinearLayout rowSix;
    /**
     * The only RelativeLayout here; every row is a LinearLayout.
     */
    @NonNull
    public final android.widget.RelativeLayout footerLayout;
    /**
     * Ten TextView labels of one type, so the constructor cannot catch two of them swapped.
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

    /**
     * Twenty-three view arguments follow the base arguments, matched to fields purely by position.
     */
    protected StatsBinding(Object bindingComponent, android.view.View root_, int localFieldCount, android.widget.ImageView iconOne, android.widget.ImageView iconTwo, android.widget.ImageView iconThree, android.widget.ImageView iconFour, android.widget.ImageView iconFive, android.widget.ImageView iconSix, android.widget.LinearLayout rowLayout, android.widget.LinearLayout rowTwo, android.widget.LinearLayout rowThree, android.widget.LinearLayout rowFour, android.widget.LinearLayout rowFive, android.widget.LinearLayout rowSix, android.widget.RelativeLayout footerLayout, android.widget.TextView labelOne, android.widget.TextView labelTwo, android.widget.TextView labelThree, android.widget.TextView labelFour, android.widget.TextView labelFive, android.widget.TextView labelSix, android.widget.TextView labelSeven, android.widget.TextView labelEight, android.widget.TextView labelNine, android.widget.TextView labelTen) {
        // Must be the first statement; the base class takes the root view and sizes its
        // observed-field table from localFieldCount.
        super(bindingComponent, root_, localFieldCount);
        // Straight reference copies with no null checks, so the @NonNull marks depend on what the
        // caller supplies.
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.rowLayout = rowLayout;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.footerLayout = footerLayout;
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
    }
}
