/*
 * Describes a topic card layout: a RelativeLayout holding an ItemImageView, three TextViews and a
 * nested binding for an included image layout, plus one bindable View. inflate builds a new tree
 * from include_v4_tab_subject, and bind wraps an existing one. Overloads lacking a component use
 * DataBindingUtil.getDefaultComponent(). The nested ivArticleBg1 binding is registered as
 * contained in the constructor, so this binding acts as its container.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.view.ItemImageView;

public abstract class IncludeV4TabSubjectBinding extends ViewDataBinding {
    @NonNull
    public final ItemImageView ivArticle;

    /**
     * This is the binding of the included image layout, not a View; its image view is reached
     * through its ivArticleBg field.
     */
    @NonNull
    public final IncludeV4TabSubjectImageviewBinding ivArticleBg1;

    @NonNull
    public final RelativeLayout rlTopic;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvJoinerNum;

    @NonNull
    public final TextView tvReaderNum;

    @Bindable
    protected View mView;

    protected IncludeV4TabSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ItemImageView ivArticle, IncludeV4TabSubjectImageviewBinding ivArticleBg1,
        RelativeLayout rlTopic, TextView tvContent, TextView tvJoinerNum, TextView tvReaderNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArticle = ivArticle;
        this.ivArticleBg1 = ivArticleBg1;
        // Registered right after assignment, so the included binding has this one as its container
        // before the remaining handles are stored.
        setContainedBinding(this.ivArticleBg1);
        this.rlTopic = rlTopic;
        this.tvContent = tvContent;
        this.tvJoinerNum = tvJoinerNum;
        this.tvReaderNum = tvReaderNum;
    }

    public abstract void setView(@Nullable View view);

    @Nullable
    public View getView() {
        return mView;
    }

    @NonNull
    public static IncludeV4TabSubjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the tree is added to root; with false, root is used only for
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeV4TabSubjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeV4TabSubjectBinding>inflateInternal(inflater, R.layout.include_v4_tab_subject, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeV4TabSubjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeV4TabSubjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the new tree is neither attached nor given layout parameters.
        return ViewDataBinding.<IncludeV4TabSubjectBinding>inflateInternal(inflater, R.layout.include_v4_tab_subject, null, false, component);
    }

    public static IncludeV4TabSubjectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeV4TabSubjectBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses a tree already inflated from include_v4_tab_subject.
        return (IncludeV4TabSubjectBinding)bind(component, view, R.layout.include_v4_tab_subject);
    }
}
