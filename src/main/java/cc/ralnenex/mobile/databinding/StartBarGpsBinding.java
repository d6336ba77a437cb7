/*
 * Holds the views of a GPS start screen in public final fields: a status bar view, a back image,
 * the tvGoon text, a sky view, hint and info text, and a speed-up button. The protected
 * constructor initialises ViewDataBinding and stores each view. The class has no bindable
 * properties.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.v3.view.GpsSkyView;
import cc.ralnenex.v3.view.StatusBarView;

import com.selrerix.helper.view.ButtonTextView;

public abstract class StartBarGpsBinding extends ViewDataBinding {
    @NonNull
    public final ButtonTextView btnSpeedUp;
    @NonNull
    public final GpsSkyView gpsSkyView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final StatusBarView startBarView;
    @NonNull
    public final TextView tvGoon;
    @NonNull
    public final TextView tvGpsHint;
    @NonNull
    public final TextView tvGpsInfo;
    /**
     * Three parameters are TextView, so their order must match tvGoon, tvGpsHint and tvGpsInfo
     * exactly.
     */
    protected StartBarGpsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonTextView btnSpeedUp
        , GpsSkyView gpsSkyView
        , ImageView ivBack
        , StatusBarView startBarView
        , TextView tvGoon
        , TextView tvGpsHint
        , TextView tvGpsInfo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSpeedUp = btnSpeedUp;
        this.gpsSkyView = gpsSkyView;
        this.ivBack = ivBack;
        this.startBarView = startBarView;
        this.tvGoon = tvGoon;
        this.tvGpsHint = tvGpsHint;
        this.tvGpsInfo = tvGpsInfo;
    }
}
