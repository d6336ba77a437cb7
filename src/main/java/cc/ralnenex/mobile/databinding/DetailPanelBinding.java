/*
 * Holds typed references to the views of one inflated detail layout, so callers reach each view as
 * a field instead of looking it up by id. A concrete subclass inflates the layout and passes every
 * view to the protected constructor. The constructor stores them once in final fields and
 * registers the nested header binding as contained in this one. The class itself adds no logic
 * beyond storing views and declaring one @Bindable view variable; rebinding and observer handling
 * come from ViewDataBinding.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;

public abstract class DetailPanelBinding extends android.databinding.ViewDataBinding {
    /**
     * A binding for an included layout rather than a plain view; the constructor attaches it to
     * this binding, so it is not a free-standing binding once constructed.
     */
    @NonNull
    public final HeaderBindingBase includedBinding;
    /**
     * The nine ImageView fields iconOne to iconNine are not contiguous: iconEight sits between
     * rowOne and rowTwo, and iconNine comes after valueTwo. The constructor parameters follow this
     * exact declaration order.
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
    @NonNull
    public final android.widget.ImageView iconSeven;
    /**
     * Rows and panels keep their concrete LinearLayout and RelativeLayout types, so callers can
     * use layout-specific APIs and layout params without casting.
     */
    @NonNull
    public final android.widget.LinearLayout rowOne;
    @NonNull
    public final android.widget.ImageView iconEight;
    @NonNull
    public final android.widget.LinearLayout rowTwo;
    @NonNull
    public final android.widget.LinearLayout rowThree;
    @NonNull
    public final android.widget.RelativeLayout panelOne;
    @NonNull
    public final android.widget.RelativeLayout panelTwo;
    @NonNull
    public final android.widget.RelativeLayout panelThree;
    @NonNull
    public final android.widget.RelativeLayout panelFour;
    @NonNull
    public final android.widget.RelativeLayout panelFive;
    @NonNull
    public final android.widget.RelativeLayout panelSix;
    @NonNull
    public final android.widget.RelativeLayout panelSeven;
    @NonNull
    public final android.widget.RelativeLayout panelEight;
    @NonNull
    public final android.widget.LinearLayout rowFour;
    @NonNull
    public final android.widget.RelativeLayout panelNine;
    /**
     * Typed to the custom grid class, so its own methods are reachable straight from the binding.
     */
    @NonNull
    public final cc.ralnenex.v3.view.SodukuGridView gridView;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView footerText;
    @NonNull
    public final cc.ralnenex.v3.view.LinkTextView linkTextView;
    @NonNull
    public final android.widget.TextView valueOne;
    @NonNull
    public final android.widget.TextView valueTwo;
    @NonNull
    public final android.widget.ImageView iconNine;
    /**
     * Ten labels share the TextView type with titleText, subtitleText, footerText and the two
     * value fields. The compiler therefore cannot catch two of them swapped in the constructor
     * call.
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
     * The only final field typed as plain View, so only View methods are available on it without a
     * cast.
     */
    @NonNull
    public final android.view.View dividerView;
    @Bindable
    protected android.view.View headerView;

    /**
     * Takes the binding component, the inflated root and the local field count for the base class,
     * then every view in declaration order. Arguments are matched purely by position, so
     * reordering parameters of the same type compiles but binds the wrong views.
     */
    protected DetailPanelBinding(Object bindingComponent, android.view.View root_, int localFieldCount, HeaderBindingBase includedBinding, android.widget.ImageView iconOne, android.widget.ImageView iconTwo, android.widget.ImageView iconThree, android.widget.ImageView iconFour, android.widget.ImageView iconFive, android.widget.ImageView iconSix, android.widget.ImageView iconSeven, android.widget.LinearLayout rowOne, android.widget.ImageView iconEight, android.widget.LinearLayout rowTwo, android.widget.LinearLayout rowThree, android.widget.RelativeLayout panelOne, android.widget.RelativeLayout panelTwo, android.widget.RelativeLayout panelThree, android.widget.RelativeLayout panelFour, android.widget.RelativeLayout panelFive, android.widget.RelativeLayout panelSix, android.widget.RelativeLayout panelSeven, android.widget.RelativeLayout panelEight, android.widget.LinearLayout rowFour, android.widget.RelativeLayout panelNine, cc.ralnenex.v3.view.SodukuGridView gridView, android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.TextView footerText, cc.ralnenex.v3.view.LinkTextView linkTextView, android.widget.TextView valueOne, android.widget.TextView valueTwo, android.widget.ImageView iconNine, android.widget.TextView labelOne, android.widget.TextView labelTwo, android.widget.TextView labelThree, android.widget.TextView labelFour, android.widget.TextView labelFive, android.widget.TextView labelSix, android.widget.TextView labelSeven, android.widget.TextView labelEight, android.widget.TextView labelNine, android.widget.TextView labelTen, android.view.View dividerView) {
        // Must be the first statement. ViewDataBinding uses localFieldCount to size its table of
        // observed local fields, and root_ becomes the binding's root view.
        super(bindingComponent, root_, localFieldCount);
        this.includedBinding = includedBinding;
        // Runs right after the field is set, so the included binding is linked to this binding as
        // its container before any later setup touches it.
        setContainedBinding(this.includedBinding);
        // The remaining lines only copy references. No null check is made, so the @NonNull promise
        // on each field depends entirely on what the caller passes.
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.rowOne = rowOne;
        this.iconEight = iconEight;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.panelFour = panelFour;
        this.panelFive = panelFive;
        this.panelSix = panelSix;
        this.panelSeven = panelSeven;
        this.panelEight = panelEight;
        this.rowFour = rowFour;
        this.panelNine = panelNine;
        this.gridView = gridView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.linkTextView = linkTextView;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.iconNine = iconNine;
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
        this.dividerView = dividerView;
    }
}
