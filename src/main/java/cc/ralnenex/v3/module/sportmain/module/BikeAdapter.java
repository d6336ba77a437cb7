/*
 * Binds each bike of a shared BikeData list into an item_main_bike row of a RecyclerView. The
 * bike's model checks choose the picture and decide which controls show and which are enabled.
 * Clicks go out through listener interfaces the host sets. The picture click toggles the static
 * SportMainBiz.showBikeDetail flag, which every bind reads to scale the picture and, for the
 * current bike, to start its animation. For XC650 mountain bikes, onBindViewHolder ends by drawing
 * the defence and battery row and wiring the defence toggle, which calls the server and redraws
 * the row on success; bind also clamps a negative battery to 0 on the bound DbBike itself.
 */
package cc.ralnenex.v3.module.sportmain.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemMainBikeBinding;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.ConvertUtils;
import cc.ralnenex.utils.RxHelper;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.bike.findbike.FindBikeActivity;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.biz.ActivityAnimator;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.module.sportmain.BikeData;
import cc.ralnenex.v3.module.sportmain.SportMainBiz;

import com.blankj.utilcode.util.ClickUtils;
import com.selrerix.helper.Tool;

public class BikeAdapter extends RecyclerView.Adapter<BikeAdapter.BikeViewHolder> {

    /**
     * Held by reference, and getBikeList is called on every use, so counts and binds read whatever
     * list BikeData holds at that moment.
     */
    private BikeData bikes;
    /**
     * Used to start FindBikeActivity and cast to Activity for the transition, so it has to be an
     * Activity.
     */
    private Context mContext;
    /**
     * Position of the holder bound most recently, which need not be the row on screen, since
     * RecyclerView can bind rows ahead of scrolling.
     */
    private int mPositon;

    /**
     * The host may leave these null; every handler that uses one checks for null before calling
     * it.
     */
    private onSynClick onsyns;
    private onOtaClick onota;
    private onRideRecordClick onRideRecord;
    private OnBikeStatusListen mOnBikeListen;

    /**
     * 是否第一次显示底部电量百分比
     */
    private boolean isFirstBattery = true;


    public BikeAdapter(Context context, BikeData bikes) {
        this.mContext = context;
        this.bikes = bikes;
    }

    @NonNull
    @Override
    public BikeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row itself; the holder keeps
        // the binding so bind reaches views through generated fields.
        ItemMainBikeBinding binding  = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_main_bike, parent, false);
        return new BikeViewHolder(binding);
    }

    public void setOnBikeStatusListen(OnBikeStatusListen onBikeListen) {
        this.mOnBikeListen = onBikeListen;
    }

    public void setonSynClick(onSynClick onsyns) {
        this.onsyns = onsyns;
    }

    public void setonOtaClick(onOtaClick onota) {
        this.onota = onota;
    }

    public void setOnRideRecord(onRideRecordClick onRideRecord) {
        this.onRideRecord = onRideRecord;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull BikeViewHolder holder, int position) {
        // Overwritten by every bind, so getCurrentPosition ends up reporting the last row bound.
        mPositon = holder.getAbsoluteAdapterPosition();
        // Indexes by the position argument; with a null list getItemCount reports 0, so
        // RecyclerView binds no row.
        DbBike bike = bikes.getBikeList().get(position);
        //ui显示
        if (bike.isEC1()) {
            // The checks run in order and the first match picks a bundled drawable: R1c and R1C
            // share one image, EC2 and EC2_G share one, and T2 and T2_G both use default_car_bg.
            holder.binding.image.setImageResource(R.drawable.bike_ec1);
        } else if (bike.isR1c()) {
            holder.binding.image.setImageResource(R.drawable.bike_r1_qcl_forequip_sportmain);
        } else if (bike.isR1C()) {
            holder.binding.image.setImageResource(R.drawable.bike_r1_qcl_forequip_sportmain);
        } else if (bike.isEF2()) {
            holder.binding.image.setImageResource(R.drawable.bike_ef2);
        } else if (bike.isEC2()) {
            holder.binding.image.setImageResource(R.drawable.bike_ec2);
        } else if (bike.isEC2_G()) {
            holder.binding.image.setImageResource(R.drawable.bike_ec2);
        }else if (bike.isT2()) {
            holder.binding.image.setImageResource(R.drawable.default_car_bg);
        } else if (bike.isT2_G()) {
            holder.binding.image.setImageResource(R.drawable.default_car_bg);
        } else if (bike.isEF1()) {
            holder.binding.image.setImageResource(R.drawable.bike_ef1);
        } else {
            // Any model not matched above gets its picture from the server path in
            // type_image_path, passed through Utils.dealImageUrl; the model and path are logged
            // first.
            MyLogger.d("dsgfhg", bike.getModel() + "    " + bike.getType_image_path());
            PhotoTool.loadPermanent(Utils.dealImageUrl(bike.getType_image_path()), holder.binding.image);
        }

        // VISIBLE or GONE is set on every bind because a recycled holder still carries the
        // previous bike's visibility.
        if (bike.isEC1() || bike.isEC2() || bike.isEC2_G() || bike.isEC2_PRO() || bike.isEF1() || bike.isEF2()) {//支持软更的车
            holder.binding.itemCarImgSyn1.setVisibility(View.VISIBLE);
        } else {
            holder.binding.itemCarImgSyn1.setVisibility(View.GONE);
        }
        // tvOverTime is hidden first; this block then makes it visible for R1, or for EF1 when BLE
        // is supported, and only while bleStateConnect is 3.
        holder.binding.tvOverTime.setVisibility(View.GONE);
        if (bike.isR1() || (bike.isEF1() && SportMainBiz.isSupportBle())) {
            if (bike.bleStateConnect != 2) {
                if (bike.bleStateConnect == 3) {
                    holder.binding.tvOverTime.setVisibility(View.VISIBLE);
                }
            }
        }

        // Clamps in place on the shared DbBike, so the change outlives this bind and later
        // readers, including the battery views and the click handler, see 0.
        if (bike.battery < 0) {
            bike.battery = 0;
        }
        // Replaced on every bind and captures this bike; rapid repeat taps are dropped. The toggle
        // flips a static flag shared with every row and with BikeAdapterSmallNew, and marks it
        // changed; this handler does not rebind, so the picture's scale animation waits for the
        // next bind of the current bike.
        holder.binding.image.setOnClickListener(v -> {
            Log.i("CZJ", "车辆图片点击");
            if (Utils.isShortFastDoubleClick()) {
                return;
            }
            SportMainBiz.showBikeDetail = !SportMainBiz.showBikeDetail;
            SportMainBiz.showBikeDetailChanged = true;
            if (bike.isQicycleXC650()) {
                if (SportMainBiz.showBikeDetail) {
                    holder.binding.cvBattery.startAnim(bike.battery);
                } else {
                    holder.binding.cvBattery.setTargetPercent(bike.battery);
                }
            }
        });
        // Only the bind of the bike whose service id matches BikeData's current one clears the
        // flag and animates, so other rows do not replay it. Example: a tap sets showBikeDetail
        // true and the changed flag; the next bind of the current bike animates the picture and
        // sets the flag back to false.
        if (SportMainBiz.showBikeDetailChanged && bikes.getCurrentBikeServiceId() == bike.getService_id()) {
            SportMainBiz.showBikeDetailChanged = false;
            holder.binding.image.startAnim(SportMainBiz.showBikeDetail);
        }
        // With no animation running, the scale follows the flag directly (0.9 with details shown,
        // 1 otherwise), so recycled and newly bound rows match the global state.
        if (!holder.binding.image.isAniming) {
            holder.binding.image.setScaleX(!SportMainBiz.showBikeDetail ? 1f : 0.9f);
            holder.binding.image.setScaleY(!SportMainBiz.showBikeDetail ? 1f : 0.9f);
        }
        holder.binding.tvProductName.setText(bike.getDescription());
        if (bike.getRear_wheel_perimeter() != null) {
            bike.getRear_wheel_perimeter();
        }
        // Reads the level after the clamp above, so a negative reading shows as 0.
        holder.binding.cvBattery.setTargetPercent(bike.battery);
        PhotoTool.loadCenterInside(holder.binding.ivProductLogo, bike.getImage_path());

        holder.binding.tvBikeDistance.setText(ConvertUtils.getTwoFormat(bike.getAllDistance()));
        holder.binding.newestDistanceTv.setText(ConvertUtils.getTwoFormat(bike.getLastDistance()));
        // Debouncing listeners ignore repeated clicks within ClickUtils' window; the callback
        // receives only the clicked view, not the bike.
        holder.binding.itemCarImgSyn1.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                if (BikeAdapter.this.onsyns != null) {
                    BikeAdapter.this.onsyns.onSynClick(view);
                }
            }
        });


        // The total distance and the latest-mileage block both open the ride record through the
        // same callback.
        holder.binding.tvBikeDistance.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                if (BikeAdapter.this.onRideRecord != null) {
                    BikeAdapter.this.onRideRecord.onRideRecordClick(view);
                }
            }
        });
        holder.binding.lastMileageLl.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                if (BikeAdapter.this.onRideRecord != null) {
                    BikeAdapter.this.onRideRecord.onRideRecordClick(view);
                }
            }
        });

        // A disabled view does not deliver clicks, so this gates both ride-record listeners above:
        // only the eight models listed can open ride records from here.
        if (bike.isEC1() || bike.isEC2() || bike.isEC2_G() || bike.isEF1() || bike.isEF2() || bike.isEC2_PRO()
                || bike.isT2() || bike.isT2_G()) {
            holder.binding.tvBikeDistance.setEnabled(true);
            holder.binding.lastMileageLl.setEnabled(true);
        } else {
            holder.binding.tvBikeDistance.setEnabled(false);
            holder.binding.lastMileageLl.setEnabled(false);
        }
        // Draws the XC650-only row, then wires its buttons; for any other model the first call
        // hides the row and the second returns at once.
        updateMountainBike(holder, bike);
        bindMountainBikeEvent(holder, bike);
    }

    /**
     * Only XC650 bikes get the defence and find-bike handlers; other bikes return early, and
     * updateMountainBike has already hidden that row.
     */
    private void bindMountainBikeEvent(@NonNull BikeViewHolder holder, DbBike bike) {
        if (!bike.isQicycleXC650()) {
            return;
        }
        holder.binding.tvProtect.setOnClickListener(v -> {
            if (Sport.isOnSport()) {
                return;
            }
            // Requests the opposite of the current state: 1 when defence is off, 0 when it is on.
            // Example: with defense false it sends 1; on a successful reply the flag becomes true,
            // the row shows the protected text and the listener receives true. Nothing is sent
            // while Sport.isOnSport() is true.
            int enable = !bike.defense ? 1 : 0;
            RetrofitHttp.getRxHttp()
                    .handleDefense(bike.getImei(), enable)
                    .compose(RxHelper.io2ui())
                    .subscribe(res -> {
                        // An unsuccessful reply shows the server's message and leaves defense
                        // unchanged; an error on the stream reaches the second consumer and shows
                        // op_failed.
                        if (!res.isSuccess()) {
                            Tool.toast(res.getMessage());
                        } else {
                            bike.defense = !bike.defense;
                            updateMountainBike(holder, bike);
                            Tool.toast(R.string.op_success);
                            if (mOnBikeListen != null) {
                                mOnBikeListen.onBikeDefenceChange(bike.defense);
                            }
                        }
                    }, it -> {
                        Tool.toast(R.string.op_failed);
                    });
        });

        holder.binding.tvFindbikd.setOnClickListener(v -> {
            // The cast throws ClassCastException if the adapter was built with a non-Activity
            // context.
            mContext.startActivity(FindBikeActivity.getIntent(mContext, bike));
            ActivityAnimator.openLeft((Activity) mContext);
        });
    }

    /**
     * Shows or hides the XC650 row, battery text, battery icon and divider together. For XC650 the
     * protect button is selected and labelled by the defense flag. Example: battery 80 fills the
     * percent format string with 80 and sets the icon level to 80. A negative battery shows a dash
     * and leaves the level unchanged.
     */
    private void updateMountainBike(@NonNull BikeViewHolder holder, DbBike bike) {
        if (!bike.isQicycleXC650()) {
            holder.binding.llMountainBike.setVisibility(View.GONE);
            holder.binding.tvBattery.setVisibility(View.GONE);
            holder.binding.battery.setVisibility(View.GONE);
            holder.binding.divider.setVisibility(View.GONE);
            return;
        }
        holder.binding.tvProtect.setSelected(bike.defense);
        holder.binding.tvProtect.setText(bike.defense ? R.string.btn_protected : R.string.btn_un_defense);
        holder.binding.llMountainBike.setVisibility(View.VISIBLE);
        holder.binding.tvBattery.setVisibility(View.VISIBLE);
        holder.binding.battery.setVisibility(View.VISIBLE);
        holder.binding.divider.setVisibility(View.VISIBLE);
        if (bike.battery >= 0) {
            holder.binding.tvBattery.setText(String.format(mContext.getString(R.string.percent), bike.battery));
            holder.binding.battery.setLevel(bike.battery);
        } else {
            holder.binding.tvBattery.setText("-");
        }
    }

    /**
     * Runs only for R1 bikes: it shows the R1 row and pushes each battery value to its ring. A
     * power or Di2 value below 0, or a BLE value of 0 or less, leaves that ring as it was.
     */
    private void updateR1Bike(@NonNull BikeViewHolder holder, DbBike bike) {
        if (!bike.isR1()) {
            return;
        }
        holder.binding.llR1Bike.setVisibility(View.VISIBLE);
        if (bike.powerBattery >= 0) {
            holder.binding.powerBattery.setTargetPercent(bike.powerBattery);
        }
        if (bike.di2Battery >= 0) {
            holder.binding.di2Battery.setTargetPercent(bike.di2Battery);
        }
        if (bike.battery > 0) {
            holder.binding.bleBattery.setTargetPercent(bike.battery);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return bikes.getBikeList() != null ? bikes.getBikeList().size() : 0;
    }


    /**
     * Last bound row's position, or 0 before any bind.
     */
    public int getCurrentPosition() {
        return mPositon;
    }

    /**
     * Keeps the data binding so onBindViewHolder reaches views without lookups.
     */
    public static class BikeViewHolder extends RecyclerView.ViewHolder {
        ItemMainBikeBinding binding;
        public BikeViewHolder(ItemMainBikeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    /**
     * Host callbacks; each receives only the clicked view.
     */
    public interface onSynClick {
        void onSynClick(View v);
    }

    public interface onOtaClick {
        void onOtaClick(View v);
    }

    public interface onRideRecordClick {
        void onRideRecordClick(View v);
    }

    /**
     * Receives the new defence state after the server accepts a toggle.
     */
    public interface OnBikeStatusListen {
        void onBikeDefenceChange(boolean defence);
    }
}
