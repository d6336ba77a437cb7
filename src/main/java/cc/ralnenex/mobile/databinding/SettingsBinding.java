/*
 * Abstract data-binding holder whose constructor stores an arrow image, an avatar image, a
 * divider, six RelativeLayout rows, three SwitchButtons and four labels in final public fields.
 * Binding logic is left to a concrete subclass, and a bindable header view is declared for
 * subclasses to set.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.v3.view.switchbutton.SwitchButton;

public abstract class SettingsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final View dividerView;

    /**
     * With only four labels and three switches for six rows, some rows have no matching label or
     * switch field here.
     */
    @NonNull
    public final RelativeLayout fifthRow;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final RelativeLayout firstRow;

    @NonNull
    public final SwitchButton firstSwitch;

    @NonNull
    public final TextView fourthLabel;

    @NonNull
    public final RelativeLayout fourthRow;

    @Bindable
    protected View header;
    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final RelativeLayout secondRow;

    @NonNull
    public final SwitchButton secondSwitch;

    @NonNull
    public final RelativeLayout sixthRow;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final RelativeLayout thirdRow;

    @NonNull
    public final SwitchButton thirdSwitch;

    /**
     * The argument order groups views by type (images, divider, rows, switches, labels) rather
     * than following the field declarations, so callers passing views by position must follow this
     * list.
     */
    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView arrowImage, ImageView avatarImage, View dividerView,
                              RelativeLayout firstRow, RelativeLayout secondRow, RelativeLayout thirdRow, RelativeLayout fourthRow, RelativeLayout fifthRow, RelativeLayout sixthRow, SwitchButton firstSwitch, SwitchButton secondSwitch, SwitchButton thirdSwitch, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowImage = arrowImage;
        this.avatarImage = avatarImage;
        this.dividerView = dividerView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }
}
