/*
 * Describes a bug-report screen: a text input, an included navigation binding, a NiceRectangleView
 * and three text views, all fixed at construction, plus two bindable models. The views come in
 * through the protected constructor, and the setters for both models are left to concrete
 * subclasses. getBugModel only reads back what such a setter stored.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.ralnenex.v3.module.sendbug.BugModel;
import cc.ralnenex.v3.module.sendbug.IncludeNavModel;
import cc.ralnenex.v3.view.NiceRectangleView;

public abstract class BugReportBinding extends ViewDataBinding {

    @NonNull
    public final EditText etContent;

    @NonNull
    public final SendBugNavBinding includeNav;

    @NonNull
    public final NiceRectangleView rectView;

    @NonNull
    public final TextView tvTop;

    @NonNull
    public final TextView tvMiddle;

    @NonNull
    public final TextView tvBottom;

    @Bindable
    protected IncludeNavModel includeNavModel;

    @Bindable
    protected BugModel bugModel;

    protected BugReportBinding(Object bindingComponent, View root, int localFieldCount,
                               EditText etContent, SendBugNavBinding includeNav, NiceRectangleView rectView,
                               TextView tvTop, TextView tvMiddle, TextView tvBottom) {
        super(bindingComponent, root, localFieldCount);
        this.etContent = etContent;
        this.includeNav = includeNav;
        // Registers the included navigation binding as a child of this one, so its rebind requests
        // are routed through this binding; it reads this.includeNav and therefore has to come
        // after the assignment above.
        setContainedBinding(this.includeNav);
        this.rectView = rectView;
        this.tvTop = tvTop;
        this.tvMiddle = tvMiddle;
        this.tvBottom = tvBottom;
    }

    public abstract void setIncludeNav(@Nullable IncludeNavModel includeNavModel);

    @Nullable
    public BugModel getBugModel() {
        return bugModel;
    }

    public abstract void setBugModel(@Nullable BugModel bugModel);
}
