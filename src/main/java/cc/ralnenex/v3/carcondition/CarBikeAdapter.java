/*
 * Binds each DbBike from a shared BikeData list into a card row with a logo, a description, a
 * formatted distance and a model picture. For bikes where isQicycleBLE1 holds, the row also shows
 * a Bluetooth row and a battery icon read from cached preferences. Tapping the picture posts a
 * ShowBikeEvent on IrBus, tapping the edit area opens AddBikeActivity in edit mode with a Bike
 * copied from the DbBike, and tapping the OTA or sync icon goes to a listener set by the host. The
 * public enabled flag gates all four click handlers, and each handler also drops a fast double
 * tap. putEditBike sends a rename to the server off the main thread and, on success, posts a
 * BikeEvent with the bike's fields and the new name.
 */
package cc.ralnenex.v3.carcondition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.cache.SPUserUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemCarCondationBikeBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.bike.add.AddBikeActivity;
import cc.ralnenex.v3.function.rxjava.message.BikeEvent;
import cc.ralnenex.v3.function.rxjava.message.ShowBikeEvent;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.vo.Bike;
import cc.ralnenex.v3.module.sportmain.BikeData;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarBikeAdapter extends RecyclerView.Adapter<CarBikeAdapter.BikeViewHolder> {

    /**
     * Used to start AddBikeActivity and to build the rename dialog and its strings.
     */
    private Context mContext;
    /**
     * Holder shared with the caller: the item count and every bind read its bike list directly, so
     * after that list changes this adapter must be notified before the rows match it.
     */
    private BikeData bikes;
    private OnBikeStatusListen mOnBikeListen;
    /**
     * Both click callbacks may stay null; a tap on the matching icon then does nothing.
     */
    private onSynClick onsyns;
    private onOtaClick onota;
    private String TAG = "CarBikeAdapter";

    public CarBikeAdapter(Context context, BikeData bike) {
        mContext = context;
        bikes = bike;
    }

    @Override
    public BikeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself when it lays out the
        // holder.
        ItemCarCondationBikeBinding mDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()), R.layout.item_car_condation_bike,
                viewGroup, false);
        return new BikeViewHolder(mDataBinding);
    }

    public void setOnBikeStatusListen(OnBikeStatusListen onOnBikeListen) {
        mOnBikeListen = onOnBikeListen;
    }

    /**
     * Read when a click happens, not when a row binds, so changing it takes effect on rows that
     * are already bound without rebinding them.
     */
    public boolean enabled = true;

    @Override
    public void onBindViewHolder(BikeViewHolder bikeViewHolder, int position) {
        // The position captured here is the adapter position at bind time, and the edit click
        // listener closes over it, so jumpToAdd gets the position as of the last bind.
        final DbBike bike = bikes.getBikeList().get(position);
        Log.e(TAG, " bike.getDistance():" + bike.getDistance());
        // Both views are set on every bind, hidden as well as shown, because a recycled holder may
        // still carry the state of a different bike.
        if (bike.isQicycleBLE1()) {
            bikeViewHolder.binding.itemCarLinearBlueNo.setVisibility(View.VISIBLE);
            bikeViewHolder.binding.imgDianliang.setVisibility(View.VISIBLE);
        } else {
            bikeViewHolder.binding.itemCarLinearBlueNo.setVisibility(View.GONE);
            bikeViewHolder.binding.imgDianliang.setVisibility(View.GONE);
        }
        PhotoTool.loadCenterInside(bikeViewHolder.binding.itemCarImgLogo, bike.getImage_path());
        bikeViewHolder.binding.itemTvCarDetalisBiketype.setText(bike.getDescription());
        // Locale.CHINA fixes the decimal separator to '.', whatever the device locale is.
        bikeViewHolder.binding.itemTvDistance.setText(String.format(Locale.CHINA, S.formatStr2, bike.getDistance()) + "");
        // The first matching model wins. R1c and R1C share one drawable, and EC2 and EC2_G share
        // another. Any other type loads the server type image after Utils.dealImageUrl.
        if (bike.isEC1()) {
            bikeViewHolder.binding.itemCarImgBikeurl.setImageResource(R.drawable.bike_ec1);
        } else if (bike.isR1c()) {
            bikeViewHolder.binding.itemCarImgBikeurl.setImageResource(R.drawable.bike_r1_qcl_forequip_sportmain);
        } else if (bike.isR1C()) {
            bikeViewHolder.binding.itemCarImgBikeurl.setImageResource(R.drawable.bike_r1_qcl_forequip_sportmain);
        } else if (bike.isEF2()) {
            bikeViewHolder.binding.itemCarImgBikeurl.setImageResource(R.drawable.bike_ef2);
        } else if (bike.isEC2()) {
            bikeViewHolder.binding.itemCarImgBikeurl.setImageResource(R.drawable.bike_ec2);
        } else if (bike.isEC2_G()) {
            bikeViewHolder.binding.itemCarImgBikeurl.setImageResource(R.drawable.bike_ec2);
        } else if (bike.isEF1()) {
            bikeViewHolder.binding.itemCarImgBikeurl.setImageResource(R.drawable.bike_ef1);
        } else {
            PhotoTool.loadPermanent(Utils.dealImageUrl(bike.getType_image_path()), bikeViewHolder.binding.itemCarImgBikeurl);
        }
        // The battery percent is cached under the bike's R1 BLE address and reads -1 when nothing
        // is stored. Buckets are (lo, hi] in steps of 10, e.g. 35 selects
        // ic_quantit_of_electricity5. Values below 0 clear the background. Values of 0 or above
        // 100 match no branch, so the background set by an earlier bind stays.
        int battery = SPUserUtils.getInt(bike.getR1_ble_address(), -1);
        if (battery == 0) {
            // 电量为0时不更新图标
        } else if (battery > 0 && battery <= 10) {
            bikeViewHolder.binding.imgDianliang.setBackgroundResource(R.drawable.ic_quantit_of_electricity1);
        } else if (battery > 10 && battery <= 20) {
            bikeViewHolder.binding.imgDianliang.setBackgroundResource(R.drawable.ic_quantit_of_electricity3);
        } else if (battery > 20 && battery <= 30) {
            bikeViewHolder.binding.imgDianliang.setBackgroundResource(R.drawable.ic_quantit_of_electricity4);
        } else if (battery > 30 && battery <= 40) {
            bikeViewHolder.binding.imgDianliang.setBackgroundResource(R.drawable.ic_quantit_of_electricity5);
        } else if (battery > 40 && battery <= 50) {
            bikeViewHolder.binding.imgDianliang.setBackgroundResource(R.drawable.ic_quantit_of_electricity6);
        } else if (battery > 50 && battery <= 60) {
            bikeViewHolder.binding.imgDianliang.setBackgroundResource(R.drawable.ic_quantit_of_electricity7);
        } else if (battery > 60 && battery <= 70) {
            bikeViewHolder.binding.imgDianliang.setBackgroundResource(R.drawable.ic_quantit_of_electricity8);
        } else if (battery > 70 && battery <= 80) {
            bikeViewHolder.binding.imgDianliang.setBackgroundResource(R.drawable.ic_quantit_of_electricity9);
        } else if (battery > 80 && battery <= 90) {
            bikeViewHolder.binding.imgDianliang.setBackgroundResource(R.drawable.ic_quantit_of_electricity10);
        } else if (battery > 90 && battery <= 100) {
            bikeViewHolder.binding.imgDianliang.setBackgroundResource(R.drawable.ic_quantit_of_electricity11);
        } else if (battery < 0) {
            bikeViewHolder.binding.imgDianliang.setBackgroundResource(0);
        }
        // Posts ShowBikeEvent with false as its second argument; the details adapter posts the
        // same event with true.
        bikeViewHolder.binding.itemCarImgBikeurl.setOnClickListener(v -> {
            if (enabled) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                IrBus.getInstance().post(new ShowBikeEvent(0, false));
            }
        });
        bikeViewHolder.binding.relativrEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enabled) {
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    // Uses the bike and position captured when this row was last bound.
                    jumpToAdd(bike, position);
                }
            }
        });
        bikeViewHolder.binding.itemCarImgOta1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enabled) {
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    if (onota != null) {
                        onota.onOtaClick(v);
                    }
                }
            }
        });
        bikeViewHolder.binding.itemCarImgSyn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enabled) {
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    if (onsyns != null) {
                        onsyns.onSynClick(v);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with a null list.
        return bikes.getBikeList() != null ? bikes.getBikeList().size() : 0;
    }

    public static class BikeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so that a bind can reach the row's views directly without a lookup.
         */
        ItemCarCondationBikeBinding binding;

        public BikeViewHolder(ItemCarCondationBikeBinding mBinding) {
            super(mBinding.getRoot());
            binding = mBinding;
        }
    }

    public interface OnBikeStatusListen {
        void onBikeDefenceChange(boolean isDefence);
    }

    public void setonSynClick(onSynClick onSynClick) {
        onsyns = onSynClick;
    }

    public void setonOtaClick(onOtaClick onOtaClicks) {
        onota = onOtaClicks;
    }

    public interface onSynClick {
        void onSynClick(View view);
    }

    public interface onOtaClick {
        void onOtaClick(View view);
    }

    /**
     * 跳转车辆编辑页面
     */
    public void jumpToAdd(DbBike bike, int position) {
        // Copies the DbBike into a Bike parcel for the edit screen. A null rear wheel perimeter
        // becomes 0, and any other value is parsed with Integer.valueOf, so "2096" becomes 2096
        // and text that is not a number throws NumberFormatException here.
        Intent intent = new Intent(mContext, AddBikeActivity.class);
        Bike bike_new = new Bike();
        bike_new.setServer_id(bike.getService_id() + "");
        bike_new.setDescription(bike.getName());
        bike_new.setVin(bike.getVin());
        bike_new.setDescription(bike.getDescription());
        bike_new.setType(bike.getType());
        bike_new.setTypes(bike.getTypes());
        bike_new.setBrand_id(bike.getBrand_id());
        if (bike.getRear_wheel_perimeter() == null) {
            bike_new.setRear_wheel_perimeter(0);
        } else {
            bike_new.setRear_wheel_perimeter(Integer.valueOf(bike.getRear_wheel_perimeter()));
        }
        bike_new.setBrand_image_path(bike.getImage_path());
        bike_new.setModel(bike.getModel());
        // The IMEI is only set when present, so otherwise the Bike keeps whatever default it has.
        if (bike.getImei() != null) {
            bike_new.setImei(bike.getImei());
        }
        Bundle bundle = new Bundle();
        // The edit flag and the Bike go into a Bundle, while the position is put as a direct
        // extra; putExtras then merges both into the same intent extras.
        bundle.putString("flag", "edit");
        bundle.putParcelable("bike", bike_new);
        intent.putExtra("position", position);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Only a confirmed dialog is acted on. An empty name or a name of more than 12 chars shows a
     * toast and sends nothing, so a 13-char name is rejected and a 12-char name reaches
     * putEditBike.
     */
    private void showEditDialog(final DbBike bike, int position) {
        //弹出获取设备名dialog
        EditBikenameDialog editBikenameDialog = new EditBikenameDialog(mContext, R.style.mdialog, new EditBikenameDialog.OncloseListener() {
            @Override
            public void onClick(boolean confirm, String name) {
                if (confirm) {
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.show(R.string.device_name_cannot_be_empty);
                    } else if (name.length() > 12) {
                        ToastUtil.show(R.string.updata_bikename);
                    } else {
                        putEditBike(bike, name, position);
                    }
                }
            }
        });
        editBikenameDialog.setTitle(mContext.getResources().getString(R.string.updata_name));
        // The dialog is prefilled with the description that BikeData reports for its current bike.
        editBikenameDialog.setContent(bikes.getCurrentBikeDescription());
        editBikenameDialog.setPositiveButton(mContext.getResources().getString(R.string.sure));
        editBikenameDialog.setNegativeButton(mContext.getResources().getString(R.string.api_cancel));
        editBikenameDialog.show();
    }

    /**
     * 编辑自行车信息
     */
    public void putEditBike(final DbBike bike, final String name, final int position) {
        // Builds the form for the edit request. A null model, VIN or IMEI is sent as an empty
        // string, and the id, rear wheel perimeter and type are sent as their string forms.
        Log.e(TAG, "bike.getService_id():" + bike.getService_id());
        HashMap<String, String> params = new HashMap<>();
        params.put("id", bike.getService_id() + "");
        params.put("name", name);
        params.put("rear_wheel_perimeter", bike.getRear_wheel_perimeter() + "");
        params.put("type", bike.getType() + "");
        params.put("model", bike.getModel() == null ? "" : bike.getModel());
        params.put("vin", bike.getVin() == null ? "" : bike.getVin());
        params.put("imei", bike.getImei() != null ? bike.getImei() : "");
        // The request runs on the io scheduler, and the result is observed on the main thread, so
        // the toasts and the IrBus post happen on the UI thread.
        RetrofitHttp.getRxJSON().putEditBike(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Success is decided only by the boolean "success" field of the response.
                    if (result.getBoolean("success")) {
                        ToastUtil.show(R.string.modify_success);
                        //修改成功，发送自行车更新事件
                        BikeEvent event = new BikeEvent();
                        event.id = Integer.valueOf(bike.getService_id());
                        event.type = 1;
                        event.model = bike.getModel();
                        event.vin = bike.getVin();
                        event.bikeType = bike.getType() + "";
                        event.wheelPerimeter = bike.getRear_wheel_perimeter() + "";
                        event.description = bike.getDescription();
                        event.imei = bike.getImei();
                        event.name = name;
                        event.position = position;
                        event.bikeTypes = bike.getImage_path();
                        IrBus.getInstance().post(event);
                    } else {
                        ToastUtil.show(R.string.modify_fail);
                    }
                }, throwable -> {
                    ToastUtil.show( R.string.modify_fail);
                });
    }
}
