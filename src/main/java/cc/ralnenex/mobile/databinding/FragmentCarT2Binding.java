/*
 * Gives typed access to the views of the fragment_car_t2 layout through 76 non-null final fields,
 * and offers the same inflate and bind entry points as FragmentCarNormalBinding, pointed at
 * R.layout.fragment_car_t2. The fields mix platform widgets with AppCompatRadioButton,
 * MaterialCardView, RecyclerView, RoundedImageView and the app's MySwitchButton, so each id in the
 * layout must name a view of the matching class. The views are handed in once through the
 * protected constructor. The class holds no state beyond those references and sets no listeners,
 * text or adapters.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.widgets.MySwitchButton;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class FragmentCarT2Binding extends ViewDataBinding {
  /**
   * The only RecyclerView here; this class sets no adapter or layout manager on it, so its rows
   * depend entirely on code outside the binding.
   */
  @NonNull
  public final RecyclerView accessoryLv;

  @NonNull
  public final ImageView addAccessoryIv;

  /**
   * Radio buttons are exposed both individually and, where the layout nests them, through their
   * RadioGroup; which button sits in which group is decided by the layout, not by this class.
   */
  @NonNull
  public final AppCompatRadioButton autoRb;

  @NonNull
  public final ImageView batteryIconIv;

  /**
   * Field names are kept exactly as the layout ids produce them, including batteryLableTv, so
   * renaming a field here without changing the layout id breaks the link to the view.
   */
  @NonNull
  public final TextView batteryLableTv;

  @NonNull
  public final TextView batteryLockTv;

  @NonNull
  public final TextView batteryTemperatureTv;

  @NonNull
  public final TextView batteryValueTv;

  @NonNull
  public final TextView beginnerGuideTv;

  /**
   * MySwitchButton comes from the cc.ralnenex.v3.widgets package, not from this binding's
   * cc.ralnenex.mobile package; the five fields ending in Sw share this type.
   */
  @NonNull
  public final MySwitchButton bluetoothSpeakerSw;

  /**
   * The booster, carLights, mechanicalGear and ring prefixes each have an ArrowIv ImageView, an Iv
   * ImageView, an Ll LinearLayout, an Rg RadioGroup and an Rl RelativeLayout; mechanicalGear and
   * ring also have an Rb radio button.
   */
  @NonNull
  public final ImageView boosterArrowIv;

  @NonNull
  public final ImageView boosterIv;

  @NonNull
  public final LinearLayout boosterLl;

  /**
   * Held as a plain RadioGroup, so reading the checked button means comparing its id against the
   * Rb fields declared here.
   */
  @NonNull
  public final RadioGroup boosterRg;

  @NonNull
  public final RelativeLayout boosterRl;

  @NonNull
  public final RelativeLayout broadcastIntervalRl;

  @NonNull
  public final TextView broadcastIntervalTv;

  @NonNull
  public final TextView btSpeakerTv;

  @NonNull
  public final ImageView carLightsArrowIv;

  @NonNull
  public final ImageView carLightsIv;

  @NonNull
  public final LinearLayout carLightsLl;

  @NonNull
  public final RadioGroup carLightsRg;

  @NonNull
  public final RelativeLayout carLightsRl;

  /**
   * The only RoundedImageView, from the com.makeramen library, so that library must stay on the
   * classpath for this class to load.
   */
  @NonNull
  public final RoundedImageView carOwnerRightsIv;

  @NonNull
  public final TextView carUnlockTv;

  @NonNull
  public final TextView changePasswordTv;

  @NonNull
  public final MySwitchButton chargingReminderSw;

  @NonNull
  public final TextView commonProblemTv;

  @NonNull
  public final TextView cruisingRangeTv;

  @NonNull
  public final TextView customerFeedbackTv;

  @NonNull
  public final AppCompatRadioButton electronicaRb;

  @NonNull
  public final TextView firmwareUpgradeTv;

  @NonNull
  public final MySwitchButton fullBatteryReminderSw;

  /**
   * goIv, goRideFl and ridingIv have the same names and types as in FragmentCarNormalBinding, but
   * the two classes share no type beyond ViewDataBinding, so common code must reach them through
   * separate references.
   */
  @NonNull
  public final ImageView goIv;

  @NonNull
  public final FrameLayout goRideFl;

  @NonNull
  public final RelativeLayout gpsBeepRl;

  @NonNull
  public final MySwitchButton gpsTipsSw;

  @NonNull
  public final AppCompatRadioButton insectRb;

  @NonNull
  public final AppCompatRadioButton jazzRb;

  /**
   * lockLayout and phoneKeyLayout are the two MaterialCardView fields.
   */
  @NonNull
  public final MaterialCardView lockLayout;

  @NonNull
  public final AppCompatRadioButton manualRb;

  @NonNull
  public final ImageView mechanicalGearArrowIv;

  @NonNull
  public final ImageView mechanicalGearIv;

  @NonNull
  public final LinearLayout mechanicalGearLl;

  /**
   * Unlike the other radio buttons grouped by prefix, this one and ringRb share a prefix with a
   * RadioGroup field as well.
   */
  @NonNull
  public final AppCompatRadioButton mechanicalGearRb;

  @NonNull
  public final RadioGroup mechanicalGearRg;

  @NonNull
  public final RelativeLayout mechanicalGearRl;

  @NonNull
  public final TextView mileageUnitTv;

  @NonNull
  public final AppCompatRadioButton mountainRoadRb;

  @NonNull
  public final AppCompatRadioButton neutralGearRb;

  @NonNull
  public final MaterialCardView phoneKeyLayout;

  @NonNull
  public final TextView phoneKeyTv;

  @NonNull
  public final AppCompatRadioButton pingRoadRb;

  @NonNull
  public final TextView remainingChargeTv;

  @NonNull
  public final TextView reminderValueTv;

  @NonNull
  public final TextView repairMaintenanceTv;

  @NonNull
  public final ImageView ridingIv;

  @NonNull
  public final ImageView ringArrowIv;

  @NonNull
  public final ImageView ringIv;

  @NonNull
  public final LinearLayout ringLl;

  @NonNull
  public final AppCompatRadioButton ringRb;

  @NonNull
  public final RadioGroup ringRg;

  @NonNull
  public final RelativeLayout ringRl;

  @NonNull
  public final TextView serviceOutletsTv;

  @NonNull
  public final TextView settingTv;

  @NonNull
  public final ImageView slideIv;

  @NonNull
  public final TextView smartAccessoryTv;

  /**
   * st1GearRb, st2GearRb and st3GearRb share one type, so a swapped constructor argument among
   * them compiles and silently wires the wrong view.
   */
  @NonNull
  public final AppCompatRadioButton st1GearRb;

  @NonNull
  public final AppCompatRadioButton st2GearRb;

  @NonNull
  public final AppCompatRadioButton st3GearRb;

  @NonNull
  public final RelativeLayout stopwatchSettingsRl;

  @NonNull
  public final AppCompatRadioButton turnOffLightRb;

  @NonNull
  public final AppCompatRadioButton turnOnLightRb;

  @NonNull
  public final TextView userManualTv;

  @NonNull
  public final LinearLayout voiceBroadcastLl;

  @NonNull
  public final MySwitchButton voiceSw;

  /**
   * Parameters follow the alphabetical order of the field names and are assigned one to one, so a
   * caller must pass views in exactly this order; same-typed neighbours such as turnOffLightRb and
   * turnOnLightRb would compile if swapped.
   */
  protected FragmentCarT2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView accessoryLv, ImageView addAccessoryIv, AppCompatRadioButton autoRb,
      ImageView batteryIconIv, TextView batteryLableTv, TextView batteryLockTv,
      TextView batteryTemperatureTv, TextView batteryValueTv, TextView beginnerGuideTv,
      MySwitchButton bluetoothSpeakerSw, ImageView boosterArrowIv, ImageView boosterIv,
      LinearLayout boosterLl, RadioGroup boosterRg, RelativeLayout boosterRl,
      RelativeLayout broadcastIntervalRl, TextView broadcastIntervalTv, TextView btSpeakerTv,
      ImageView carLightsArrowIv, ImageView carLightsIv, LinearLayout carLightsLl,
      RadioGroup carLightsRg, RelativeLayout carLightsRl, RoundedImageView carOwnerRightsIv,
      TextView carUnlockTv, TextView changePasswordTv, MySwitchButton chargingReminderSw,
      TextView commonProblemTv, TextView cruisingRangeTv, TextView customerFeedbackTv,
      AppCompatRadioButton electronicaRb, TextView firmwareUpgradeTv,
      MySwitchButton fullBatteryReminderSw, ImageView goIv, FrameLayout goRideFl,
      RelativeLayout gpsBeepRl, MySwitchButton gpsTipsSw, AppCompatRadioButton insectRb,
      AppCompatRadioButton jazzRb, MaterialCardView lockLayout, AppCompatRadioButton manualRb,
      ImageView mechanicalGearArrowIv, ImageView mechanicalGearIv, LinearLayout mechanicalGearLl,
      AppCompatRadioButton mechanicalGearRb, RadioGroup mechanicalGearRg,
      RelativeLayout mechanicalGearRl, TextView mileageUnitTv, AppCompatRadioButton mountainRoadRb,
      AppCompatRadioButton neutralGearRb, MaterialCardView phoneKeyLayout, TextView phoneKeyTv,
      AppCompatRadioButton pingRoadRb, TextView remainingChargeTv, TextView reminderValueTv,
      TextView repairMaintenanceTv, ImageView ridingIv, ImageView ringArrowIv, ImageView ringIv,
      LinearLayout ringLl, AppCompatRadioButton ringRb, RadioGroup ringRg, RelativeLayout ringRl,
      TextView serviceOutletsTv, TextView settingTv, ImageView slideIv, TextView smartAccessoryTv,
      AppCompatRadioButton st1GearRb, AppCompatRadioButton st2GearRb, AppCompatRadioButton st3GearRb,
      RelativeLayout stopwatchSettingsRl, AppCompatRadioButton turnOffLightRb,
      AppCompatRadioButton turnOnLightRb, TextView userManualTv, LinearLayout voiceBroadcastLl,
      MySwitchButton voiceSw) {
    // _localFieldCount goes straight to ViewDataBinding; since every field is final, each
    // reference below is fixed for the lifetime of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.accessoryLv = accessoryLv;
    this.addAccessoryIv = addAccessoryIv;
    this.autoRb = autoRb;
    this.batteryIconIv = batteryIconIv;
    this.batteryLableTv = batteryLableTv;
    this.batteryLockTv = batteryLockTv;
    this.batteryTemperatureTv = batteryTemperatureTv;
    this.batteryValueTv = batteryValueTv;
    this.beginnerGuideTv = beginnerGuideTv;
    this.bluetoothSpeakerSw = bluetoothSpeakerSw;
    this.boosterArrowIv = boosterArrowIv;
    this.boosterIv = boosterIv;
    this.boosterLl = boosterLl;
    this.boosterRg = boosterRg;
    this.boosterRl = boosterRl;
    this.broadcastIntervalRl = broadcastIntervalRl;
    this.broadcastIntervalTv = broadcastIntervalTv;
    this.btSpeakerTv = btSpeakerTv;
    this.carLightsArrowIv = carLightsArrowIv;
    this.carLightsIv = carLightsIv;
    this.carLightsLl = carLightsLl;
    this.carLightsRg = carLightsRg;
    this.carLightsRl = carLightsRl;
    this.carOwnerRightsIv = carOwnerRightsIv;
    this.carUnlockTv = carUnlockTv;
    this.changePasswordTv = changePasswordTv;
    this.chargingReminderSw = chargingReminderSw;
    this.commonProblemTv = commonProblemTv;
    this.cruisingRangeTv = cruisingRangeTv;
    this.customerFeedbackTv = customerFeedbackTv;
    this.electronicaRb = electronicaRb;
    this.firmwareUpgradeTv = firmwareUpgradeTv;
    this.fullBatteryReminderSw = fullBatteryReminderSw;
    this.goIv = goIv;
    this.goRideFl = goRideFl;
    this.gpsBeepRl = gpsBeepRl;
    this.gpsTipsSw = gpsTipsSw;
    this.insectRb = insectRb;
    this.jazzRb = jazzRb;
    this.lockLayout = lockLayout;
    this.manualRb = manualRb;
    this.mechanicalGearArrowIv = mechanicalGearArrowIv;
    this.mechanicalGearIv = mechanicalGearIv;
    this.mechanicalGearLl = mechanicalGearLl;
    this.mechanicalGearRb = mechanicalGearRb;
    this.mechanicalGearRg = mechanicalGearRg;
    this.mechanicalGearRl = mechanicalGearRl;
    this.mileageUnitTv = mileageUnitTv;
    this.mountainRoadRb = mountainRoadRb;
    this.neutralGearRb = neutralGearRb;
    this.phoneKeyLayout = phoneKeyLayout;
    this.phoneKeyTv = phoneKeyTv;
    this.pingRoadRb = pingRoadRb;
    this.remainingChargeTv = remainingChargeTv;
    this.reminderValueTv = reminderValueTv;
    this.repairMaintenanceTv = repairMaintenanceTv;
    this.ridingIv = ridingIv;
    this.ringArrowIv = ringArrowIv;
    this.ringIv = ringIv;
    this.ringLl = ringLl;
    this.ringRb = ringRb;
    this.ringRg = ringRg;
    this.ringRl = ringRl;
    this.serviceOutletsTv = serviceOutletsTv;
    this.settingTv = settingTv;
    this.slideIv = slideIv;
    this.smartAccessoryTv = smartAccessoryTv;
    this.st1GearRb = st1GearRb;
    this.st2GearRb = st2GearRb;
    this.st3GearRb = st3GearRb;
    this.stopwatchSettingsRl = stopwatchSettingsRl;
    this.turnOffLightRb = turnOffLightRb;
    this.turnOnLightRb = turnOnLightRb;
    this.userManualTv = userManualTv;
    this.voiceBroadcastLl = voiceBroadcastLl;
    this.voiceSw = voiceSw;
  }

  @NonNull
  public static FragmentCarT2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component; root may be null, and attachToRoot true
    // adds the inflated tree under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCarT2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument fixes the return type, so fragment_car_t2 must resolve to a
    // FragmentCarT2Binding for this call to succeed.
    return ViewDataBinding.<FragmentCarT2Binding>inflateInternal(inflater, R.layout.fragment_car_t2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCarT2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and must be added to a container by the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCarT2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root with no layout params from a
    // parent.
    return ViewDataBinding.<FragmentCarT2Binding>inflateInternal(inflater, R.layout.fragment_car_t2, null, false, component);
  }

  public static FragmentCarT2Binding bind(@NonNull View view) {
    // Uses the default component; view must already be inflated from fragment_car_t2.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCarT2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view came from fragment_car_t2, because the layout id selects the
    // binding class that is returned.
    return (FragmentCarT2Binding)bind(component, view, R.layout.fragment_car_t2);
  }
}
