/*
 * Holds final references to twenty views of the fragment_car_non_t2 layout, including two
 * MySwitchButton switches and a RoundedImageView, and exposes static inflate and bind methods.
 * inflate creates a new tree from R.layout.fragment_car_non_t2, and bind wraps an existing one.
 * Both rely on ViewDataBinding to create the concrete subclass, which looks up each view and hands
 * it to the constructor. No bindable variables are declared, so the only state is these view
 * references, fixed once at construction.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.widgets.MySwitchButton;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class FragmentCarNonT2Binding extends ViewDataBinding {
    /**
     * Each field is non-null once the binding exists and points at the same view for the binding's
     * whole life. Callers use these fields directly in place of findViewById.
     */
    @NonNull
    public final TextView beginnerGuideTv;

    @NonNull
    public final RelativeLayout broadcastIntervalRl;

    @NonNull
    public final TextView broadcastIntervalTv;

    @NonNull
    public final RoundedImageView carOwnerRightsIv;

    @NonNull
    public final TextView commonProblemTv;

    @NonNull
    public final TextView customerFeedbackTv;

    @NonNull
    public final TextView firmwareUpgradeTv;

    @NonNull
    public final ImageView goIv;

    @NonNull
    public final FrameLayout goRideFl;

    @NonNull
    public final RelativeLayout gpsBeepRl;

    /**
     * gpsTipsSw and voiceSw are typed as MySwitchButton, so the subclass casts those slots to that
     * type.
     */
    @NonNull
    public final MySwitchButton gpsTipsSw;

    @NonNull
    public final TextView repairMaintenanceTv;

    @NonNull
    public final ImageView ridingIv;

    @NonNull
    public final TextView serviceOutletsTv;

    @NonNull
    public final TextView settingTv;

    @NonNull
    public final ImageView slideIv;

    @NonNull
    public final RelativeLayout stopwatchSettingsRl;

    @NonNull
    public final TextView userManualTv;

    @NonNull
    public final LinearLayout voiceBroadcastLl;

    @NonNull
    public final MySwitchButton voiceSw;

    /**
     * Parameters arrive in alphabetical order of field name, and the subclass must follow that
     * order when casting its bindings array. _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected FragmentCarNonT2Binding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView beginnerGuideTv, RelativeLayout broadcastIntervalRl,
                                      TextView broadcastIntervalTv, RoundedImageView carOwnerRightsIv,
                                      TextView commonProblemTv, TextView customerFeedbackTv,
                                      TextView firmwareUpgradeTv, ImageView goIv, FrameLayout goRideFl,
                                      RelativeLayout gpsBeepRl, MySwitchButton gpsTipsSw,
                                      TextView repairMaintenanceTv, ImageView ridingIv,
                                      TextView serviceOutletsTv, TextView settingTv,
                                      ImageView slideIv, RelativeLayout stopwatchSettingsRl,
                                      TextView userManualTv, LinearLayout voiceBroadcastLl,
                                      MySwitchButton voiceSw) {
        super(_bindingComponent, _root, _localFieldCount);
        this.beginnerGuideTv = beginnerGuideTv;
        this.broadcastIntervalRl = broadcastIntervalRl;
        this.broadcastIntervalTv = broadcastIntervalTv;
        this.carOwnerRightsIv = carOwnerRightsIv;
        this.commonProblemTv = commonProblemTv;
        this.customerFeedbackTv = customerFeedbackTv;
        this.firmwareUpgradeTv = firmwareUpgradeTv;
        this.goIv = goIv;
        this.goRideFl = goRideFl;
        this.gpsBeepRl = gpsBeepRl;
        this.gpsTipsSw = gpsTipsSw;
        this.repairMaintenanceTv = repairMaintenanceTv;
        this.ridingIv = ridingIv;
        this.serviceOutletsTv = serviceOutletsTv;
        this.settingTv = settingTv;
        this.slideIv = slideIv;
        this.stopwatchSettingsRl = stopwatchSettingsRl;
        this.userManualTv = userManualTv;
        this.voiceBroadcastLl = voiceBroadcastLl;
        this.voiceSw = voiceSw;
    }

    /**
     * Uses DataBindingUtil's default component. When attachToRoot is true the inflated tree is
     * added to root; otherwise root only provides layout parameters.
     */
    @NonNull
    public static FragmentCarNonT2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the layout id and the given component to ViewDataBinding.inflateInternal, which
     * returns the subclass instance.
     */
    @Deprecated
    @NonNull
    public static FragmentCarNonT2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCarNonT2Binding>inflateInternal(inflater, R.layout.fragment_car_non_t2, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add getRoot() to a
     * container.
     */
    @NonNull
    public static FragmentCarNonT2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCarNonT2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentCarNonT2Binding>inflateInternal(inflater, R.layout.fragment_car_non_t2, null, false, component);
    }

    /**
     * For a view tree already inflated from fragment_car_non_t2, using the default component.
     */
    public static FragmentCarNonT2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to ViewDataBinding.bind with this layout id and casts the result to this class.
     */
    @Deprecated
    public static FragmentCarNonT2Binding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCarNonT2Binding) bind(component, view, R.layout.fragment_car_non_t2);
    }
}
