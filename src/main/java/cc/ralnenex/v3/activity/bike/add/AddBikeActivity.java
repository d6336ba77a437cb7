/*
 * Lets the user add a new bike or edit an existing one, and also delete it and set its brand,
 * name, type and wheel perimeter. initIntent reads the bike from the launching intent and copies a
 * few of its fields into originBike. initView then builds a view model and a presenter around that
 * same bike; the presenter is subscribed for the activity's life and unsubscribed in onDestroy.
 * Each picker screen answers through onActivityResult, which changes the shared bike and then
 * re-checks whether the toolbar save action is enabled. Deleting a bike during a ride first stops
 * and stores the ride, and for some BLE bikes it also reads a distance summary from the device to
 * rewrite the stored route.
 */
package cc.ralnenex.v3.activity.bike.add;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;

import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityBikeAddBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.SportUiMode;
import cc.ralnenex.utils.ThrowableUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.EquipMentActivity;
import cc.ralnenex.v3.activity.EquipMentChooseActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.UnbindingNoticeActivity;
import cc.ralnenex.v3.activity.WheelDiameterActivity;
import cc.ralnenex.v3.activity.bike.add.model.AddBikeMv;
import cc.ralnenex.v3.activity.bike.editoradd.EquipmentEditAddPresent;
import cc.ralnenex.v3.activity.bike.editoradd.EquipmentEditAddView;
import cc.ralnenex.v3.activity.personal.UsernameActivity;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.activity.sport.sporting.SportActivity;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.biz.SportBiz;
import cc.ralnenex.v3.ec1.ByteUtil;
import cc.ralnenex.v3.ec1.CRCUtil;
import cc.ralnenex.v3.ec1.FileSizeUtil;
import cc.ralnenex.v3.ec1.RxBleClientUtils;
import cc.ralnenex.v3.ec1.Slip;
import cc.ralnenex.v3.function.rxjava.message.BikeEvent;
import cc.ralnenex.v3.function.rxjava.message.SportFinishEvent;
import cc.ralnenex.v3.function.upload.SyncTool;
import cc.ralnenex.v3.model.vo.Bike;
import cc.ralnenex.v3.model.vo.DevStatus;
import cc.ralnenex.v3.model.vo.QicycleXC650;
import cc.ralnenex.v3.repository.bike.BikeRepository;
import cc.ralnenex.v3.widgets.BottomItemDialog;
import cc.ralnenex.v3.widgets.BottomWheelDialog;

import com.blankj.utilcode.util.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.polidea.rxandroidble.RxBleConnection;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class AddBikeActivity extends MyBaseActivity implements EquipmentEditAddView {

  /**
   * The bike on screen, read from the "bike" intent extra. Every picker changes this one object in
   * place, so the view model, the presenter calls and the completeness checks all see the same
   * state.
   */
  private Bike bike;
  private String TAG = "AddBikeActivity";
  /**
   * Snapshot of five fields: type, description, rear wheel perimeter, brand id and brand image
   * path. Both back handlers compare bike against it to decide whether to offer saving before
   * closing.
   */
  private Bike originBike = new Bike();
  private DbBike dbBike = new DbBike();
  /**
   * Set from Sport.route when a ride is stopped during deletion. The BLE callback in
   * intiMileageTime writes into it later, so the reference has to outlive that method call.
   */
  Route endRoute;

  @BindView(R.id.tvWheel)
  TextView tvWheel;
  @BindView(R.id.wheel_label_tv)
  TextView wheelLabelTv;

  /**
   * Request codes for the brand, name and wheel pickers. onActivityResult dispatches on them, so
   * the three values must stay distinct.
   */
  private final int REQUEST_BRAND = 777;
  private final int REQUEST_NAME = 888;
  private final int REQUEST_WHEEL = 999;
  /**
   * Database helper that rewrites the stopped route's parameters, both right after the ride
   * finishes and again after the BLE distance arrives.
   */
  private RecordDBClient dbClient =
      RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
  /**
   * List position supplied by the caller, -1 when the extra is absent. It is echoed back in
   * BikeEvents and passed to the unbinding notice screen.
   */
  private int position;
  public static final int EQUIPMENT_CHANGE = 17;
  /**
   * True only when the "flag" extra equals "edit". It selects editBike over addNewBike and enables
   * the in-screen wheel dialog for T2 models.
   */
  private boolean isEdit;
  private AddBikeMv bikeMv;
  private EquipmentEditAddPresent mPresent;
  private Click click;
  private ActivityBikeAddBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding =
        DataBindingUtil.setContentView(AddBikeActivity.this, R.layout.activity_bike_add);
    setToolBarBackground(android.R.color.transparent);
    setToolRightTitleColor(R.color.title_sub_text_color);
    // initIntent must run before initNav and initView, because both of them read bike and bike is
    // only assigned from the intent.
    initIntent();
    initNav();
    initView();

    // The toolbar back button behaves like the hardware back key in onKeyDown. When bike differs
    // from originBike, a dialog lets the user save, which runs the normal save checks, or discard
    // and close.
    setBackOnClickListener(
        new ClickUtils.OnDebouncingClickListener() {
          @Override
          public void onDebouncingClick(View v) {
            if (AddBikeBiz.checkChanged(bike, originBike)) {
              new MaterialAlertDialogBuilder(AddBikeActivity.this, R.style.myAppThemeDialog)
                  .setMessage(R.string.equip_has_change_if_save)
                  .setPositiveButton(
                      R.string.save,
                      new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int wich) {
                          dialog.dismiss();
                          // saveBike can refuse the save, after a fast double tap or on an
                          // incomplete bike. In that case the dialog is gone but the screen stays
                          // open.
                          click.saveBike();
                        }
                      })
                  .setNegativeButton(
                      R.string.no,
                      new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                          finish();
                        }
                      })
                  .show();
            } else {
              finish();
            }
          }
        });
    // The toolbar's right title works as the save button. initNav and every picker keep its
    // enabled state in step with AddBikeBiz.checkComplete.
    setRightTitleOnClickListener(
        new ClickUtils.OnDebouncingClickListener() {
          @Override
          public void onDebouncingClick(View v) {
            click.saveBike();
          }
        });
  }

  @Override
  protected void init() {
    // Lets another screen close this one by broadcasting "finish.addbikeactivity". The matching
    // unregister call is in onDestroy.
    registerReceiver(broadcastReceiver, new IntentFilter("finish.addbikeactivity"));
  }

  private void initView() {
    // The view model wraps the same bike instance. That is why direct changes to bike in
    // onActivityResult need manual notify calls.
    bikeMv = new AddBikeMv(bike, isEdit);
    binding.setMv(bikeMv);
    click = new Click();
    binding.setClick(click);
    BikeRepository repository =
        ((RalnenexApplication) this.getApplication()).getBikeRepository();
    mPresent = new EquipmentEditAddPresent(this, repository);
    // Starts the presenter; onDestroy calls the matching unsubscribe.
    mPresent.subscribe();
    // Only the "AA500001" model asks for light and auto-defence state. The answer arrives in
    // updateMountainBikeStateSuccess, which is also where the two switches get their listeners.
    if ("AA500001".equals(bike.getModel())) {
      mPresent.requestMountainBikeState(bike.getImei());
    }
    if (isEdit && bike != null) {
      // When editing a T2 or T2-G, the wheel label and value are replaced with fixed text. These
      // models later pick their wheel through showT2Wheel instead of WheelDiameterActivity.
      if ("T2".equals(bike.getModel()) || "T2-G".equals(bike.getModel())) {
        wheelLabelTv.setText("轮胎尺寸");
        tvWheel.setText("2168mm");
      }
    }
  }

  private void initNav() {
    // Save starts enabled only when the incoming bike already passes checkComplete.
    getToolbarTitleSubTv().setEnabled(AddBikeBiz.checkComplete(bike));
  }

  private void initIntent() {
    Intent intent = getIntent();
    position = intent.getIntExtra("position", -1);
    if (intent != null) {
      bike = intent.getParcelableExtra("bike");
      // Any type default from checkDefType is already in place before the snapshot below is taken,
      // so that default alone does not count as a change.
      AddBikeBiz.checkDefType(bike);
      originBike.setType(bike.getType());
      originBike.setDescription(bike.getDescription());
      originBike.setRear_wheel_perimeter(bike.getRear_wheel_perimeter());
      originBike.setBrand_id(bike.getBrand_id());
      originBike.setBrand_image_path(bike.getBrand_image_path());
      if (intent.hasExtra("flag")) {
        // isEdit keeps its default false unless a "flag" extra is present and equals "edit".
        isEdit = intent.getStringExtra("flag").equals("edit");
      }
    }
  }

  /**
   * Closes the screen on the finish broadcast. The action string is checked again inside onReceive
   * as well as in the filter.
   */
  private BroadcastReceiver broadcastReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          if ("finish.addbikeactivity".equals(intent.getAction())) {
            finish();
          }
        }
      };

  @Override
  protected void initData() {}

  @Override
  protected void initListener() {}

  /**
   * Copies the editable fields into a fresh object instead of saving bike itself, and the
   * description goes into the name field. A bike with an IMEI is saved as a QicycleXC650 that
   * carries the IMEI; any other bike is saved as a plain Bike. The outcome comes back through
   * onAddBikeResult.
   */
  private void addNewBike() {
    Bike saveBike;
    if (bike.getImei() != null) {
      saveBike = new QicycleXC650();
      saveBike.setImei(bike.getImei());
    } else {
      saveBike = new Bike();
    }
    saveBike.setVin(bike.getVin());
    saveBike.setBrand_id(bike.getBrand_id());
    saveBike.setName(bike.getDescription());
    saveBike.setRear_wheel_perimeter(bike.getRear_wheel_perimeter());
    saveBike.setType(bike.getType());
    saveBike.setModel(bike.getModel());
    saveBike.setBrand_image_path(bike.getBrand_image_path());
    saveBike.setLogoImagePath(bike.getLogoImagePath());
    mPresent.save(saveBike);
  }

  /**
   * The presenter's reply is handled on the main thread, and its "success" flag decides what
   * happens. When true, an analytics event is logged and a type-1 BikeEvent with the edited fields
   * and list position is posted on IrBus. The bike is then returned under "result_bike_info" with
   * result code -1 (RESULT_OK) and the screen closes. A false flag or an error shows set_fail and
   * leaves the screen open.
   */
  private void editBike() {
    mPresent
        .edit(bike)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            response -> {
              Boolean success = response.getBoolean("success");
              if (success) {
                MobclickAgent.onEvent(this, "Um_Event_bindvehicle");
                toastWithIconSuccess(R.string.set_success);
                Intent it = new Intent();
                BikeEvent bikeEvent = new BikeEvent();
                bikeEvent.id = Integer.valueOf(bike.getServer_id());
                bikeEvent.type = 1;
                bikeEvent.model = bike.getModel();
                bikeEvent.vin = bike.getVin();
                bikeEvent.bikeType = "" + bike.getType();
                bikeEvent.wheelPerimeter = "" + bike.getRear_wheel_perimeter();
                bikeEvent.description = bike.getDescription();
                bikeEvent.imei = bike.getImei();
                // The event's name comes from the trimmed text shown in the description view, not
                // from a field of bike.
                bikeEvent.name = binding.tvDesc.getText().toString().trim();
                bikeEvent.position = position;
                bikeEvent.bikeTypes = bike.getBrand_image_path();
                IrBus.getInstance().post(bikeEvent);
                it.putExtra("result_bike_info", bike);
                setResult(-1, it);
                finish();
              } else {
                toastWithIconfail(R.string.set_fail);
              }
            },
            throwable -> toastWithIconfail(R.string.set_fail));
  }

  @Override
  public void onSetLightResult(boolean result, String msg) {
    // The switch already flipped when it was tapped, so a failed command flips it back to the
    // earlier state and shows a toast. A successful command needs no action here.
    if (!result) {
      binding.swLight.setChecked(!binding.swLight.isChecked());
      ToastUtil.show(R.string.set_light_failed);
    }
  }

  @Override
  public void onSetAutoDefenceResult(boolean result, String msg) {
    if (!result) {
      binding.swDefence.setChecked(!binding.swDefence.isChecked());
      ToastUtil.show(R.string.set_auto_defence_failed);
    }
  }

  @Override
  public void updateMountainBikeStateSuccess(DevStatus devStatus) {
    // The server state is applied with setCheckedImmediately before any listener is attached, so
    // loading the state sends no command back to the bike.
    binding.swLight.setCheckedImmediately(devStatus.isLightOn());
    binding.swDefence.setCheckedImmediately(devStatus.isAutoDefense());
    binding.swLight.setOnCheckedChangeListener(
        (buttonView, isChecked) -> {
          // Only a real touch sends a command. Flips made in code, such as the rollback in
          // onSetLightResult, are not pressed and are ignored.
          if (!buttonView.isPressed()) {
            return;
          }
          mPresent.updateLight(bike.getImei(), binding.swLight.isChecked());
        });
    binding.swDefence.setOnCheckedChangeListener(
        (buttonView, isChecked) -> {
          if (!buttonView.isPressed()) {
            return;
          }
          mPresent.autoDefance(bike.getImei(), binding.swDefence.isChecked());
        });
  }

  @Override
  public void updateMountainBikeStateFailed() {}

  @Override
  public void updateRearWheelPerimeter(int rearWheelPerimeter) {
    bike.setRear_wheel_perimeter(rearWheelPerimeter);
    if (binding.tvWheel != null) {
      binding.tvWheel.setText(
          String.format(getString(R.string.mm), rearWheelPerimeter));
    }
  }

  @Override
  public void onAddBikeResult(boolean success, Bike bike, Throwable e) {
    if (success) {
      toastWithIconSuccess(R.string.EquipMentAddActivity_5);
      BikeEvent bikeEvent = new BikeEvent();
      bikeEvent.type = 4;
      bikeEvent.id = Integer.parseInt(bike.getServer_id());
      IrBus.getInstance().post(bikeEvent);
      Intent intent = new Intent(this, EquipMentActivity.class);
      intent.putExtra("result", true);
      setResult(-1, intent);
      finish();
    } else {
      toastWithIconfail(ThrowableUtil.parseThrowableMessage(e));
    }
  }

  private void showT2Wheel() {
    final BottomWheelDialog bottomWheelDialog =
        new BottomWheelDialog(this, R.style.ActionSheetDialogStyle);
    bottomWheelDialog.setMenuListener(
        new BottomWheelDialog.DialogOnClickListener() {
          @Override
          public void onMenu2Click(View view, Dialog dialog, String string) {
            // The chosen text is split on spaces and its third token is kept; "mm" is then
            // stripped to get the number. For example, "a b 2168mm" shows "2168mm" and stores
            // 2168. The text must have at least three space-separated tokens.
            String wheel = string.split(" ")[2];
            tvWheel.setText(wheel);
            bikeMv.setWheel(Integer.parseInt(wheel.replace("mm", "")));
            // Re-checks completeness so the save action follows the new wheel value.
            getToolbarTitleSubTv().setEnabled(AddBikeBiz.checkComplete(bike));
          }

          @Override
          public void onMenu1Click(View view, Dialog dialog) {}
        });
    bottomWheelDialog.show();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker leaves the bike untouched.
    if (resultCode == RESULT_OK) {
      if (requestCode == REQUEST_NAME) {
        // The name editor returns its text under "KEY_USER".
        bikeMv.setDesc(data.getStringExtra("KEY_USER"));
        getToolbarTitleSubTv().setEnabled(AddBikeBiz.checkComplete(bike));
      } else if (requestCode == REQUEST_WHEEL) {
        // The wheel picker returns the perimeter as a string under "WHEEL". Integer.valueOf throws
        // if that text is not numeric.
        bikeMv.setWheel(Integer.valueOf(data.getStringExtra("WHEEL")));
        getToolbarTitleSubTv().setEnabled(AddBikeBiz.checkComplete(bike));

      } else if (requestCode == REQUEST_BRAND) {
        if (data == null) {
          return;
        }
        if (data.hasExtra("bike")) {
          Bike selectBike = data.getParcelableExtra("bike");

          // Copies model, name, type list, brand id, brand image, perimeter, IMEI and VIN from the
          // chosen bike. The single type is not copied; it is set in the block below.
          bike.setModel(selectBike.getModel());
          bike.setName(selectBike.getName());
          bike.setTypes(selectBike.getTypes());
          bike.setBrand_id(selectBike.getBrand_id());
          bike.setBrand_image_path(selectBike.getBrand_image_path());
          bike.setRear_wheel_perimeter(selectBike.getRear_wheel_perimeter());
          bike.setImei(selectBike.getImei());
          bike.setVin(selectBike.getVin());
          // The block below replaces the perimeter just copied from selectBike. Any model other
          // than the four listed, or an empty or null model, resets both perimeter and type to 0,
          // so a bike chosen with its own perimeter loses it.
          if (bike.getModel() != null && bike.getModel().length() > 0) {
            // Preset wheel perimeter and type for known models
            if (bike.getModel().equals("R1c")) {
              bike.setRear_wheel_perimeter(2105);
              bike.setType(1);
            } else if (bike.getModel().equals("R1")) {
              bike.setRear_wheel_perimeter(2105);
              bike.setType(1);
            } else if (bike.getModel().equals("EF1")) {
              bike.setRear_wheel_perimeter(1250);
              bike.setType(3);
            } else if (bike.getModel().equals("AA500001")) {
              bike.setRear_wheel_perimeter(2140);
              bike.setType(2);
            } else {
              bike.setRear_wheel_perimeter(0);
              bike.setType(0);
            }
          } else {
            bike.setRear_wheel_perimeter(0);
            bike.setType(0);
          }
          // The fields above were written straight into bike, bypassing the view model, so each
          // affected binding is notified by hand before save enablement is re-checked.
          bikeMv.notifyDesc();
          bikeMv.notifyWheel();
          bikeMv.notifyType();
          bikeMv.notifyBrandLogoPath();
          bikeMv.notifyTypeVisible();
          getToolbarTitleSubTv().setEnabled(AddBikeBiz.checkComplete(bike));
        }
      }
    }
  }

  @Override
  protected void onDestroy() {
    // Pairs with the registration in init and the subscribe call in initView.
    unregisterReceiver(broadcastReceiver);
    mPresent.unsubscribe();
    super.onDestroy();
  }

  /**
   * Handlers bound to the layout through binding.setClick. They read and change the activity's
   * bike and reuse its presenter and request codes.
   */
  public class Click {
    public void saveBike() {
      // Ignores a tap that comes too soon after the previous one. This also covers the dialog
      // paths that call saveBike.
      if (Utils.isFastDoubleClick()) {
        return;
      }
      // An incomplete bike shows the message from getUncompleteMsg, and nothing is sent.
      if (!AddBikeBiz.checkComplete(bike)) {
        toastWithIconWarn(AddBikeBiz.getUncompleteMsg(bike));
        return;
      }
      if (!isEdit) {
        addNewBike();
      } else {
        editBike();
      }
    }

    /**
     * Has two confirmation flows. During a ride, a successful delete either stops and stores the
     * ride through intiMileageTime or deletes it, depending on its duration. Outside a ride, EF1
     * gets its own warning text and also removes today's route on the server before closing. Every
     * success path clears the R1 or EF1 UI mode if needed, posts a type-0 BikeEvent with the list
     * position, reloads bikes and returns RESULT_OK.
     */
    public void deleteBike() {
      if (Sport.isOnSport()) {
        // Tries to load a missing route before asking. If Sport.route is still null at delete
        // time, the ride is deleted instead of stored.
        if (Sport.route == null) {
          Sport.updataRoute();
        }
        new MaterialAlertDialogBuilder(AddBikeActivity.this, R.style.myAppThemeDialog)
            .setTitle(R.string.EquipMentActivity_2)
            .setMessage(R.string.EquipMentActivity_3_sport)
            .setPositiveButton(
                R.string.EquipMentActivity_4,
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    mPresent
                        .delete(bike)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            response -> {
                              Boolean success = response.getBoolean("success");
                              if (success) {
                                // getSportTime_h() * 60 must reach 1 for the ride to be kept. For
                                // example, 0.02 gives 1.2, so the ride is stopped and saved; 0.01
                                // gives 0.6, so the else branch deletes the ride.
                                if (Sport.route != null
                                    && !(Sport.route.getSportTime_h() * 60 < 1)) {
                                  intiMileageTime();
                                  // At most one UI mode is cleared, and the R1 check comes first.
                                  if (AddBikeBiz.needDeleteR1UIMode(bike)) {
                                    SportUiMode.deleteR1Mode();
                                  } else if (AddBikeBiz.needDeleteEF1UIMode(bike)) {
                                    SportUiMode.deleteEF1Mode();
                                  }
                                  BikeEvent bikeEvent = new BikeEvent();
                                  bikeEvent.id = Integer.valueOf(bike.getServer_id());
                                  bikeEvent.type = 0;
                                  bikeEvent.position = position;
                                  IrBus.getInstance().post(bikeEvent);
                                  toastWithIconSuccess(R.string.delete_success);
                                  AddBikeBiz.loadBikes();
                                  setResult(-1);
                                  MobclickAgent.onEvent(
                                      AddBikeActivity.this, "Um_Event_unbindthevehicle");
                                  finish();
                                } else {
                                  // The ride is discarded instead of finished. The rest of this
                                  // branch repeats the steps of the branch above.
                                  SportBiz.deleteSport(Sport.route);
                                  Log.e(TAG, "运动时长小于1分钟");
                                  if (AddBikeBiz.needDeleteR1UIMode(bike)) {
                                    SportUiMode.deleteR1Mode();
                                  } else if (AddBikeBiz.needDeleteEF1UIMode(bike)) {
                                    SportUiMode.deleteEF1Mode();
                                  }
                                  BikeEvent bikeEvent = new BikeEvent();
                                  bikeEvent.id = Integer.valueOf(bike.getServer_id());
                                  bikeEvent.type = 0;
                                  bikeEvent.position = position;
                                  IrBus.getInstance().post(bikeEvent);
                                  toastWithIconSuccess(R.string.delete_success);
                                  MobclickAgent.onEvent(
                                      AddBikeActivity.this, "Um_Event_unbindthevehicle");
                                  AddBikeBiz.loadBikes();
                                  setResult(-1);
                                  finish();
                                }
                              } else {
                                toastWithIconfail(R.string.delete_fail);
                              }
                            },
                            throwable -> {
                              toastWithIconfail(R.string.delete_fail);
                            });
                  }
                })
            .setNegativeButton(R.string.EquipMentActivity_5, null)
            .show();
      } else {
        new MaterialAlertDialogBuilder(AddBikeActivity.this, R.style.myAppThemeDialog)
            .setTitle(R.string.EquipMentActivity_2)
            .setMessage(
                "EF1".equals(bike.getModel())
                    ? R.string.EquipMentActivity_3_ef1
                    : R.string.EquipMentActivity_3)
            .setPositiveButton(
                R.string.EquipMentActivity_4,
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    mPresent
                        .delete(bike)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            response -> {
                              Boolean success = response.getBoolean("success");
                              if (success) {
                                if (AddBikeBiz.needDeleteR1UIMode(bike)) {
                                  SportUiMode.deleteR1Mode();
                                } else if (AddBikeBiz.needDeleteEF1UIMode(bike)) {
                                  SportUiMode.deleteEF1Mode();
                                }
                                BikeEvent bikeEvent = new BikeEvent();
                                bikeEvent.id = Integer.valueOf(bike.getServer_id());
                                bikeEvent.type = 0;
                                bikeEvent.position = position;
                                IrBus.getInstance().post(bikeEvent);
                                toastWithIconSuccess(R.string.delete_success);
                                AddBikeBiz.loadBikes();
                                // For EF1, whether and how the screen closes is left to the
                                // callbacks of deleteCurrentDateRoute.
                                if ("EF1".equals(bike.getModel())) {
                                  deleteCurrentDateRoute();
                                } else {
                                  setResult(-1);
                                  MobclickAgent.onEvent(
                                      AddBikeActivity.this, "Um_Event_unbindthevehicle");
                                  finish();
                                }
                              } else {
                                toastWithIconfail(R.string.delete_fail);
                              }
                            },
                            throwable -> {
                              toastWithIconfail(R.string.delete_fail);
                            });
                  }
                })
            .setNegativeButton(R.string.EquipMentActivity_5, null)
            .show();
      }
    }

    /**
     * Success means "code" is 0. Any other code shows the server's "msg". An unparsable body shows
     * parse_error. onError shows delete_fail and closes the screen, as the bike is already deleted.
     */
    private void deleteCurrentDateRoute() {
      // Sends the serial header, the user id and the bike's server id. tag(this) ties the request
      // to this activity.
      OkGo.<String>delete(S.host("http://newapi.bikeapp.example/app/route/deleteCurrentDateRoute"))
          .headers("serial", S.serial)
          .params("userId", User.single.getId().intValue())
          .params("equipmentId", bike.getServer_id())
          .tag(this)
          .execute(
              new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                  try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getInt("code") == 0) {
                      setResult(-1);
                      MobclickAgent.onEvent(
                          AddBikeActivity.this, "Um_Event_unbindthevehicle");
                      finish();
                    } else {
                      toastWithIconfail(jsonObject.getString("msg"));
                    }
                  } catch (Exception e) {
                    toastWithIconfail(R.string.parse_error);
                    e.printStackTrace();
                  }
                }

                @Override
                public void onError(Response<String> response) {
                  super.onError(response);
                  toastWithIconfail(R.string.delete_fail);
                  setResult(-1);
                  finish();
                }
              });
    }

    public void setBrand() {
      // Opens the brand chooser in edit mode. The chosen bike comes back under "bike" to the
      // REQUEST_BRAND branch.
      Intent intent = new Intent(AddBikeActivity.this, EquipMentChooseActivity.class);
      intent.putExtra("edit_bike_brand", true);
      startActivityForResult(intent, REQUEST_BRAND);
    }

    public void setType() {
      // The choices come from the bike's type list, which the brand picker fills in. The type
      // values and their names share indices, so the tapped position selects both.
      final List<Integer> types = AddBikeBiz.parseTypes(bike.getTypes());
      final String[] typeNameArray = AddBikeBiz.getTypeNameArray(types);
      final BottomItemDialog bottomItemDialog =
          new BottomItemDialog(
              AddBikeActivity.this, typeNameArray, R.style.ActionSheetDialogStyle);
      bottomItemDialog.show();
      bottomItemDialog.setOnItemClickListener(
          new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(
                BaseQuickAdapter madapter, View mview, int position) {
              bottomItemDialog.dismiss();
              int type = types.get(position);
              // Writes the type directly and updates the text view by hand, then re-checks
              // completeness.
              bike.setType(type);
              binding.tvType.setText(typeNameArray[position]);
              getToolbarTitleSubTv().setEnabled(AddBikeBiz.checkComplete(bike));
              AddBikeBiz.checkChanged(bike, originBike);
            }
          });
    }

    public void setDesc() {
      // Opens the name editor prefilled with the current description and flagged "bike". The
      // result comes back under "KEY_USER".
      Intent intent = new Intent(AddBikeActivity.this, UsernameActivity.class);
      intent.putExtra("username", bike.getDescription());
      intent.putExtra("flag", "bike");
      startActivityForResult(intent, REQUEST_NAME);
    }

    public void setWheel() {
      // T2 and T2-G in edit mode use the in-screen dialog. Every other bike opens
      // WheelDiameterActivity with its type as a string, e.g. "1", and the result is read back
      // under "WHEEL".
      if (isEdit && bike != null) {
        if ("T2".equals(bike.getModel()) || "T2-G".equals(bike.getModel())) {
          showT2Wheel();
          return;
        }
      }
      Intent intent = new Intent(AddBikeActivity.this, WheelDiameterActivity.class);
      intent.putExtra("type", "" + bike.getType());
      startActivityForResult(intent, REQUEST_WHEEL);
    }

    public void deleteNotice() {
      // Opens the unbinding notice with the bike and its position, without waiting for a result.
      Intent intent =
          new Intent(AddBikeActivity.this, UnbindingNoticeActivity.class);
      intent.putExtra("bike", bike);
      intent.putExtra("position", position);
      startActivity(intent);
    }
  }

  /**
   * Ends the running ride: it saves the route line index, stops updates and the ride, finishes the
   * route and writes it to the database. If the current bike is an EC1, an EC2, or an EF2 with a
   * non-empty BLE address, it then requests a track summary over BLE and rewrites the route
   * distance when the reply arrives. Sync starts and SportFinishEvent is posted right away,
   * without waiting for the device.
   */
  private void intiMileageTime() {
    // Takes the route before the ride is stopped, so the later steps and the BLE callback keep
    // working on the same object.
    endRoute = Sport.route;
    SportBiz.saveUsingRoutelineIdToRouteTab(Sport.getRouteIndex());
    SportBiz.closeSportUpdate();
    Sport.stopSport();
    SportBiz.finishSport(endRoute);

    // This first write stores the finished route before any distance from the device is known.
    dbClient.updateRouteSportPar(endRoute, dbClient.getSQLiteDatabase());

    if ((SportActivity.bikes.getCurrentBike().isEF2()
        && SportActivity.bikes.getCurrentBike().getR1_ble_address() != null
        && !SportActivity.bikes.getCurrentBike().getR1_ble_address().equals(""))
        || SportActivity.bikes.getCurrentBike().isEC1()
        || (SportActivity.bikes.getCurrentBike().isEC2())) {
      // A CRC is appended to the command bytes, which are then SLIP-encoded before being written.
      byte[] address = {(byte) 0x00, (byte) 0x83, (byte) 0x00, (byte) 0x01};
      byte b[] = CRCUtil.addCRC(address);
      b = Slip.encode(b);
      // An effectively final copy so the lambda below can capture it.
      byte[] finalB = b;
      // Each connection state change leads to fetching the connection for the bike's address. A
      // DISCONNECTED state first clears the static cached connection and device.
      RxBleClientUtils.getInstance()
          .getDevice(SportActivity.bikes.getCurrentBike().getR1_ble_address())
          .observeConnectionStateChanges()
          .observeOn(AndroidSchedulers.mainThread())
          .concatMap(
              new Func1<RxBleConnection.RxBleConnectionState, Observable<RxBleConnection>>() {
                @Override
                public Observable<RxBleConnection> call(
                    RxBleConnection.RxBleConnectionState rxBleConnectionState) {
                  if (rxBleConnectionState.equals(
                      RxBleConnection.RxBleConnectionState.CONNECTED)) {
                  } else if (rxBleConnectionState.equals(
                      RxBleConnection.RxBleConnectionState.DISCONNECTED)) {
                    RxBleClientUtils.rxBleConnection = null;
                    RxBleClientUtils.rxBleDevice = null;
                  } else if (rxBleConnectionState.equals(
                      RxBleConnection.RxBleConnectionState.CONNECTING)) {

                  }
                  return RxBleClientUtils.getInstance()
                      .getCurrentConnectBike(
                          SportActivity.bikes.getCurrentBike().getR1_ble_address());
                }
              })
          .flatMap(
              rxBleConnection -> {
                return rxBleConnection.setupNotification(
                    UUID.fromString("aa210004-2a75-43c8-9d6f-d757468c80e9"));
              },
              (rxBleConnection, notifyObservable) -> {
                return Observable.combineLatest(
                    rxBleConnection.writeCharacteristic(
                        UUID.fromString("aa210004-2a75-43c8-9d6f-d757468c80e9"),
                        finalB),
                    notifyObservable,
                    new Func2<byte[], byte[], byte[]>() {
                      @Override
                      public byte[] call(byte[] bytes, byte[] bytes2) {
                        return bytes2;
                      }
                    });
              })
          .flatMap(new Func1<Observable<byte[]>, Observable<? extends byte[]>>() {
            // Flattens the inner stream so payloads flow on one by one.
            @Override
            public Observable<? extends byte[]> call(Observable<byte[]> observable) {
              return observable;
            }
          })
          .map(ByteUtil::bytesToHexString)
          .takeFirst(s -> s.length() >= 40)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              new Action1<String>() {
                @Override
                public void call(String s) {
                  if (s.length() >= 40) {
                    float allDistance = 0;
                    // Hex chars 4 to 7 hold the record count. The loop stops at that count, or
                    // earlier when the string is too short for the next distance field. For
                    // example, a count of 2 and 82 chars reads record distances from chars 26–29
                    // and 52–55; raw values 100 and 200 add up to 10.0 + 20.0 = 30.0.
                    int trackPointSize = FileSizeUtil.hexToDec(s.substring(4, 8));
                    for (int i = 0; i < trackPointSize && 30 + 26 * i <= s.length(); i++) {
                      // Each record is 26 hex chars; chars 26-29 of it hold the distance in 0.1 units
                      FileSizeUtil.hexToDec(s.substring(22 + 26 * i, 26 + 26 * i));
                      int distance = FileSizeUtil.hexToDec(s.substring(26 + 26 * i, 30 + 26 * i));
                      allDistance += distance * 0.1f;
                    }
                    // A zero count keeps the distance from the first write, but the route is still
                    // written again below.
                    if(trackPointSize!=0){
                      endRoute.setTotalDistance_km(allDistance);
                      endRoute.setValid_distance(allDistance);
                    }
                    dbClient.updateRouteSportPar(endRoute, dbClient.getSQLiteDatabase());
                  }

                }

              },
              new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {}
              });
    }

    // Runs as soon as the BLE request is set up, possibly before the device distance has been
    // saved.
    SyncTool.single.startSync();
    IrBus.getInstance().post(new SportFinishEvent());
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is handled the same way as the toolbar back button. Returning true consumes the key, so
    // the default finish does not run as well; all other keys go to super.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (AddBikeBiz.checkChanged(bike, originBike)) {
        new MaterialAlertDialogBuilder(AddBikeActivity.this, R.style.myAppThemeDialog)
            .setMessage(R.string.equip_has_change_if_save)
            .setPositiveButton(
                R.string.save,
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int wich) {
                    dialog.dismiss();
                    click.saveBike();
                  }
                })
            .setNegativeButton(
                R.string.no,
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    finish();
                  }
                })
            .show();
      } else {
        finish();
      }
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }
}
