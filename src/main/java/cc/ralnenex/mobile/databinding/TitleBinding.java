/*
 * Holds a single title TextView and a bindable mTitle string; subclasses implement setTitle, which
 * accepts null according to its annotation.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class TitleBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected String mTitle;

    protected TitleBinding(Object bindingComponent
            , View view, int localFieldCount, TextView tvTitle
    ) {
        super(bindingComponent, view, localFieldCount);
        this.tvTitle = tvTitle;
    }

    /**
     * Declared only; this class never copies mTitle into tvTitle itself.
     */
    public abstract void setTitle(@Nullable String title);
}
