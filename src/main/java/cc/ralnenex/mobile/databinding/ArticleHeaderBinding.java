/*
 * Holds typed references to the divider and the title, subtitle and time text views of an article
 * header layout, together with a bindable Article.Header value. Concrete subclasses supply the
 * views through the protected constructor and decide in setHeader how the header reaches them.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.v3.model.vo.article.Article;

public abstract class ArticleHeaderBinding extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView timeView;

    @Bindable
    protected Article.Header header;

    protected ArticleHeaderBinding(Object bindingComponent, View root, int localFieldCount, View divider
        , TextView titleView, TextView subtitleView, TextView timeView) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
    }

    /**
     * Left abstract, so the header field is only set by a subclass; the parameter may be null.
     */
    public abstract void setHeader(@Nullable Article.Header header);

}
