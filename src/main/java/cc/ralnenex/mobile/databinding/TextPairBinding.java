package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Abstract binding that holds two text views and a bindable view variable; a subclass passes both
 * text views into the constructor.
 */
public abstract class TextPairBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * Protected so a subclass setter can store the bound view.
     */
    @Bindable
    protected View mBindView;

    protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TextView firstText, TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }

}
