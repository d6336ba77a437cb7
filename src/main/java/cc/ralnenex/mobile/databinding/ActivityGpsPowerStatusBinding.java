/*
 * Typed binding for the activity_gps_power_status layout. Each ID-tagged view is exposed as a
 * public final field, mView is held as the one bindable variable, and static inflate and bind
 * methods return the generated implementation. A subclass fills the fields through the protected
 * constructor and supplies setView. The overloads without a component fetch the default
 * DataBindingComponent and delegate to the deprecated overloads that take one.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The views come in sets of title, status and toAccredit views for location, bluetooth, camera,
 * microphone and power mode.
 */
public abstract class ActivityGpsPowerStatusBinding extends ViewDataBinding {
    @NonNull
    public final TextView bluetoothStatus;
    @NonNull
    public final TextView bluetoothTitle;
    @NonNull
    public final TextView cameraStatus;
    @NonNull
    public final TextView cameraTitle;
    /**
     * ivLocationPower is the only LinearLayout. Every other field is a TextView.
     */
    @NonNull
    public final LinearLayout ivLocationPower;
    @NonNull
    public final TextView locationStatus;
    @NonNull
    public final TextView locationTitle;
    @NonNull
    public final TextView microphoneStatus;
    @NonNull
    public final TextView microphoneTitle;
    @NonNull
    public final TextView powerModeStatus;
    @NonNull
    public final TextView powerModeTitle;
    @NonNull
    public final TextView toAccreditBluetooth;
    @NonNull
    public final TextView toAccreditCamera;
    @NonNull
    public final TextView toAccreditLocation;
    @NonNull
    public final TextView toAccreditMicrophone;
    @NonNull
    public final TextView toAccreditPowerMode;
    /**
     * The layout's single variable. The implementation's setVariable routes id 1 here.
     */
    @Bindable
    protected View mView;

    /**
     * _localFieldCount is the number of observable fields the subclass watches, and the
     * implementation passes 0. Parameters are in alphabetical order of field name, not layout
     * order, so each slot a subclass passes must match its parameter.
     */
    protected ActivityGpsPowerStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView bluetoothStatus, TextView bluetoothTitle, TextView cameraStatus, TextView cameraTitle,
        LinearLayout ivLocationPower, TextView locationStatus, TextView locationTitle, TextView microphoneStatus,
        TextView microphoneTitle, TextView powerModeStatus, TextView powerModeTitle, TextView toAccreditBluetooth,
        TextView toAccreditCamera, TextView toAccreditLocation, TextView toAccreditMicrophone,
        TextView toAccreditPowerMode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bluetoothStatus = bluetoothStatus;
        this.bluetoothTitle = bluetoothTitle;
        this.cameraStatus = cameraStatus;
        this.cameraTitle = cameraTitle;
        this.ivLocationPower = ivLocationPower;
        this.locationStatus = locationStatus;
        this.locationTitle = locationTitle;
        this.microphoneStatus = microphoneStatus;
        this.microphoneTitle = microphoneTitle;
        this.powerModeStatus = powerModeStatus;
        this.powerModeTitle = powerModeTitle;
        this.toAccreditBluetooth = toAccreditBluetooth;
        this.toAccreditCamera = toAccreditCamera;
        this.toAccreditLocation = toAccreditLocation;
        this.toAccreditMicrophone = toAccreditMicrophone;
        this.toAccreditPowerMode = toAccreditPowerMode;
    }

    /**
     * Implemented by the subclass, and null is accepted.
     */
    public abstract void setView(@Nullable View view);

    @Nullable
    public View getView() {
        // Returns the last value given to setView, or null before any call.
        return mView;
    }

    @NonNull
    public static ActivityGpsPowerStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGpsPowerStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding. With attachToRoot false,
        // root only supplies layout parameters.
        return ViewDataBinding.<ActivityGpsPowerStatusBinding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.activity_gps_power_status, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityGpsPowerStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGpsPowerStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false inflates a detached tree.
        return ViewDataBinding.<ActivityGpsPowerStatusBinding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.activity_gps_power_status, null, false, component);
    }
    public static ActivityGpsPowerStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityGpsPowerStatusBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_gps_power_status layout. The cast
        // assumes the binding made for that layout id is of this type.
        return (ActivityGpsPowerStatusBinding)bind(component, view, cc.ralnenex.mobile.R.layout.activity_gps_power_status);
    }
}
