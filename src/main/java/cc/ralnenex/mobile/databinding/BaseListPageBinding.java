/*
 * Keeps final references to twenty-one views of a list page and a protected @Bindable view
 * variable. The views are four ImageViews, a MultiStateView, a RecyclerView, a SwipeRefreshLayout,
 * four RelativeLayouts and eight TextViews. A subclass resolves each view from its inflated layout
 * and hands them to the protected constructor in parameter order. The constructor stores each view
 * in a public final field. Nothing here reads or changes the views after construction.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kennyc.view.MultiStateView;

public abstract class BaseListPageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final ImageView fourthImage;
    /**
     * The empty, loading and error RelativeLayouts are kept as separate fields below, so callers
     * can reach them directly.
     */
    @NonNull
    public final MultiStateView multiStateView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final RelativeLayout loadingLayout;
    @NonNull
    public final RelativeLayout errorLayout;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView textFive;
    @NonNull
    public final TextView textSix;
    @NonNull
    public final TextView textSeven;
    @NonNull
    public final TextView textEight;

    @Bindable
    protected View boundView;

    /**
     * Parameters arrive in field order. Runs of parameters share a type, for example eight
     * TextViews in a row. A subclass that passes two of them in swapped order still compiles, but
     * the fields then point at the wrong views.
     */
    protected BaseListPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView firstImage,
        ImageView secondImage,
        ImageView thirdImage,
        ImageView fourthImage,
        MultiStateView multiStateView,
        RecyclerView recyclerView,
        RelativeLayout headerLayout,
        RelativeLayout emptyLayout,
        RelativeLayout loadingLayout,
        RelativeLayout errorLayout,
        SwipeRefreshLayout refreshLayout,
        TextView textOne,
        TextView textTwo,
        TextView textThree,
        TextView textFour,
        TextView textFive,
        TextView textSix,
        TextView textSeven,
        TextView textEight) {
        // The super call must run before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.multiStateView = multiStateView;
        this.recyclerView = recyclerView;
        this.headerLayout = headerLayout;
        this.emptyLayout = emptyLayout;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.refreshLayout = refreshLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
    }
}
