package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cc.ralnenex.utils.KeyboardListenRelativeLayout;

/**
 * Abstract binding for the height, weight and birthday form. It holds one final reference per view
 * with an id, each assigned once in the constructor, in the order UserInfoBindingImpl passes them.
 */
abstract public class UserInfoBindingBase extends ViewDataBinding {
    @NonNull
    public final RelativeLayout etLine;
    @NonNull
    public final View etLine1;
    @NonNull
    public final View etLine2;
    @NonNull
    public final View etLine3;
    @NonNull
    public final KeyboardListenRelativeLayout llcontentbg;
    @NonNull
    public final TitleBarBinding includeNavIt;
    @NonNull
    public final RelativeLayout rlBirthday;
    @NonNull
    public final RelativeLayout rlHeight;
    @NonNull
    public final RelativeLayout rlWeight;
    @NonNull
    public final ScrollView scrollBg;
    @NonNull
    public final TextView tvBirthday;
    @NonNull
    public final TextView tvHeight;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvWeight;

    protected UserInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout etLine, View etLine1, View etLine2, View etLine3, KeyboardListenRelativeLayout llcontentbg, TitleBarBinding includeNavIt, RelativeLayout rlBirthday, RelativeLayout rlHeight, RelativeLayout rlWeight, ScrollView scrollBg, TextView tvBirthday, TextView tvHeight, TextView tvNext, TextView tvWeight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etLine = etLine;
        this.etLine1 = etLine1;
        this.etLine2 = etLine2;
        this.etLine3 = etLine3;
        this.llcontentbg = llcontentbg;
        this.includeNavIt = includeNavIt;
        setContainedBinding(this.includeNavIt);
        this.rlBirthday = rlBirthday;
        this.rlHeight = rlHeight;
        this.rlWeight = rlWeight;
        this.scrollBg = scrollBg;
        this.tvBirthday = tvBirthday;
        this.tvHeight = tvHeight;
        this.tvNext = tvNext;
        this.tvWeight = tvWeight;
    }
}
