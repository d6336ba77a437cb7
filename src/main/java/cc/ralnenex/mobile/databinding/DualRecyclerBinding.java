/*
 * Holds references to a layout built around two RecyclerViews, rvTop and rvBottom, along with a
 * header RelativeLayout, separator views, two count TextViews and a nested SearchBinding footer.
 * The constructor only stores what it is given and links the footer binding to this one.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class DualRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final View vSeparator;
    @NonNull
    public final RecyclerView rvTop;
    @NonNull
    public final RecyclerView rvBottom;
    @NonNull
    public final RelativeLayout rlHeader;
    @NonNull
    public final SearchBinding includeFooter;
    @NonNull
    public final View vBottomLine;
    @NonNull
    public final TextView tvCount1;
    @NonNull
    public final TextView tvCount2;

    protected DualRecyclerBinding(Object bindingComponent
            , View view, int localFieldCount, LinearLayout llRoot, View vSeparator, RecyclerView rvTop, RecyclerView rvBottom
            , RelativeLayout rlHeader, SearchBinding includeFooter, View vBottomLine, TextView tvCount1, TextView tvCount2
    ) {
        // localFieldCount is passed through unchanged; the base class uses it to size its table of
        // observed fields.
        super(bindingComponent, view, localFieldCount);
        this.llRoot = llRoot;
        this.vSeparator = vSeparator;
        this.rvTop = rvTop;
        this.rvBottom = rvBottom;
        this.rlHeader = rlHeader;
        this.includeFooter = includeFooter;
        // includeFooter is the only nested binding, so it alone is registered, and its rebind
        // requests then go through this binding.
        setContainedBinding(this.includeFooter);
        this.vBottomLine = vBottomLine;
        this.tvCount1 = tvCount1;
        this.tvCount2 = tvCount2;
    }
}
