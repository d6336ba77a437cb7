/*
 * Declares the binding type for the fragment_ranking2 layout: an ImageView, a MagicIndicator, a
 * plain View and a ViewPager, all stored by the protected constructor. There are no layout
 * variables, so a subclass only has to supply the views. The inflate and bind overloads resolve
 * R.layout.fragment_ranking2 through ViewDataBinding; the ones without a component argument use
 * DataBindingUtil's default component instead.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRanking2Binding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivRanking;

    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

    /**
     * Named after its id; it is a child view, not the binding's root, which getRoot returns.
     */
    @NonNull
    public final android.view.View view;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewpager;

    /**
     * Parameters follow field order, and the subclass decides which mapped slot feeds each one.
     */
    protected FragmentRanking2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivRanking
        , net.lucode.hackware.magicindicator.MagicIndicator magicIndicator
        , android.view.View view
        , androidx.viewpager.widget.ViewPager viewpager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRanking = ivRanking;
        this.magicIndicator = magicIndicator;
        this.view = view;
        this.viewpager = viewpager;
    }

    @NonNull
    public static FragmentRanking2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRanking2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_ranking2 and adds it to root when attachToRoot is true; otherwise root
        // is used only for layout parameters.
        return ViewDataBinding.<FragmentRanking2Binding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.fragment_ranking2, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentRanking2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRanking2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the caller must add the returned root view itself.
        return ViewDataBinding.<FragmentRanking2Binding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.fragment_ranking2, null, false, component);
    }
    @NonNull
    public static FragmentRanking2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRanking2Binding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was inflated earlier, looked up by the fragment_ranking2 layout id,
        // and casts the result to this type.
        return (FragmentRanking2Binding)bind(component, view, cc.ralnenex.mobile.R.layout.fragment_ranking2);
    }
}
