/*
 * Binds each DbBike into a page of a zhpan bannerview banner using the item_main_bike_small
 * layout, finding views by id on every bind and applying the same per-model picture and visibility
 * rules as BikeAdapter. The picture click toggles the static SportMainBiz flags that BikeAdapter
 * also uses, and the next bind of the current bike consumes the change and animates. Each bind
 * also records screen rectangles for the sync icon and the ride-record header, stretched down by
 * the status bar and a 48dp title, which the host reads through getSyncRectf and getRecordRectf.
 * Bind clamps a negative battery to 0 on the shared DbBike.
 */
package cc.ralnenex.v3.module.sportmain.module;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.mobile.databinding.ItemMainBikeSmallBinding;
import cc.ralnenex.utils.RxHelper;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.bike.findbike.FindBikeActivity;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.biz.ActivityAnimator;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.module.sportmain.AnimTextView;
import cc.ralnenex.v3.module.sportmain.BikeData;
import cc.ralnenex.v3.module.sportmain.SportMainBiz;
import cc.ralnenex.v3.view.BikeImageView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.selrerix.helper.Tool;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import cc.ralnenex.mobile.R;

public class BikeAdapterSmallNew extends BaseBannerAdapter<DbBike> {

    private BikeData bikes;
    private Context mContext;
    private int mPosition;
    /**
     * Measured once in the constructor and added to both rect bottoms in bindData.
     */
    private int statusBarHeight, titleHeight;
    /**
     * Rebuilt on every bind, so they describe the page bound last; null until the first bind.
     */
    private RectF mSyncRectf;
    private RectF mRecordRectf;

    private onSynClick onsyns;
    private onOtaClick onota;
    /**
     * Typed with BikeAdapter's interface, so one listener object can serve both adapters.
     */
    private BikeAdapter.onRideRecordClick onRideRecord;
    private OnBikeStatusListen mOnBikeListen;


    public BikeAdapterSmallNew(Context context, BikeData bikes) {
        this.mContext = context;
        this.bikes = bikes;
        statusBarHeight = BarUtils.getStatusBarHeight();
        // 48dp converted to pixels for the screen density, for example 144 px at density 3.
        titleHeight = ConvertUtils.dp2px(48);
    }

    public void setonSynClick(onSynClick onsyns) {
        this.onsyns = onsyns;
    }

    public void setonOtaClick(onOtaClick onota) {
        this.onota = onota;
    }

    public void setOnRideRecord(BikeAdapter.onRideRecordClick onRideRecord) {
        this.onRideRecord = onRideRecord;
    }

    @Override
    protected void bindData(BaseViewHolder<DbBike> viewHolder, DbBike bike, int position, int pageSize) {
        // Overwritten on every bind, so getCurrentPosition gives the last page bound, which need
        // not be the page shown.
        mPosition = position;
        // R.id.image resolves from the imported io.rong.imkit.R. Every other id is qualified with
        // cc.ralnenex.mobile.R.
        BikeImageView image = (BikeImageView) viewHolder.findViewById(R.id.image);
        // Views are looked up by id from the holder on each bind.
        TextView tvProductName = viewHolder.findViewById(cc.ralnenex.mobile.R.id.tvProductName);
        ImageView ivProductLogo = viewHolder.findViewById(cc.ralnenex.mobile.R.id.ivProductLogo);
        AnimTextView tvBikeDistance = viewHolder.findViewById(cc.ralnenex.mobile.R.id.tvBikeDistance);
        ImageView item_car_img_syn1 = viewHolder.findViewById(cc.ralnenex.mobile.R.id.item_car_img_syn1);
        ImageView bluetooth_status_iv = viewHolder.findViewById(cc.ralnenex.mobile.R.id.bluetooth_status_iv);
        TextView newest_distance_tv = viewHolder.findViewById(cc.ralnenex.mobile.R.id.newest_distance_tv);
        LinearLayout top_layout = viewHolder.findViewById(cc.ralnenex.mobile.R.id.top_layout);

        //ui显示
        if (bike.isEC1()) {
            // The first match picks a bundled drawable, in the same order as BikeAdapter;
            // unmatched models load the server image from type_image_path, without logging.
            image.setImageResource(cc.ralnenex.mobile.R.drawable.bike_ec1);
        } else if (bike.isR1c()) {
            image.setImageResource(cc.ralnenex.mobile.R.drawable.bike_r1_qcl_forequip_sportmain);
        } else if (bike.isR1C()) {
            image.setImageResource(cc.ralnenex.mobile.R.drawable.bike_r1_qcl_forequip_sportmain);
        } else if (bike.isEF2()) {
            image.setImageResource(cc.ralnenex.mobile.R.drawable.bike_ef2);
        } else if (bike.isEC2()) {
            image.setImageResource(cc.ralnenex.mobile.R.drawable.bike_ec2);
        } else if (bike.isEC2_G()) {
            image.setImageResource(cc.ralnenex.mobile.R.drawable.bike_ec2);
        }else if (bike.isT2()) {
            image.setImageResource(cc.ralnenex.mobile.R.drawable.default_car_bg);
        } else if (bike.isT2_G()) {
            image.setImageResource(cc.ralnenex.mobile.R.drawable.default_car_bg);
        } else if (bike.isEF1()) {
            image.setImageResource(cc.ralnenex.mobile.R.drawable.bike_ef1);
        } else {
            PhotoTool.loadPermanent(Utils.dealImageUrl(bike.getType_image_path()), image);
        }

        // VISIBLE or GONE is set every time because banner pages are reused across bikes.
        if (bike.isEC1() || bike.isEC2() || bike.isEC2_G() || bike.isEC2_PRO() || bike.isEF1() || bike.isEF2()) {//支持软更的车
            item_car_img_syn1.setVisibility(View.VISIBLE);
        } else {
            item_car_img_syn1.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the Bluetooth icon's space, so the layout does not
        // shift when the connection changes.
        if (bike.isConnected) {
            bluetooth_status_iv.setVisibility(View.VISIBLE);
        } else {
            bluetooth_status_iv.setVisibility(View.INVISIBLE);
        }
        if (bike.isR1() || (bike.isEF1() && SportMainBiz.isSupportBle())) {
            if (bike.bleStateConnect != 2) {
                int bleStateConnect = bike.bleStateConnect;
            }
        }

        // Clamped in place on the shared DbBike, so later readers here and in BikeAdapter see 0.
        if (bike.battery < 0) {
            bike.battery = 0;
        }

        // Ignores rapid repeat taps, flips the static detail flag shared with BikeAdapter and
        // marks it changed; the animation runs on the next bind of the current bike, not in this
        // handler.
        image.setOnClickListener(v -> {
            Log.i("CZJ", "车辆图片点击");
            if (Utils.isShortFastDoubleClick()) {
                return;
            }
            SportMainBiz.showBikeDetail = !SportMainBiz.showBikeDetail;
            SportMainBiz.showBikeDetailChanged = true;
            if (bike.isQicycleXC650()) {
                boolean showBikeDetail = SportMainBiz.showBikeDetail;
            }
        });

        // Only the current bike's page clears the flag and animates, once per toggle; if
        // BikeAdapter binds that bike first, it consumes the flag instead.
        if (SportMainBiz.showBikeDetailChanged && bikes.getCurrentBikeServiceId() == bike.getService_id()) {
            SportMainBiz.showBikeDetailChanged = false;
            image.startAnim(SportMainBiz.showBikeDetail);
        }
        // Without a running animation, the scale follows the flag directly: 0.9 with details
        // shown, 1 otherwise.
        if (!image.isAniming) {
            image.setScaleX(!SportMainBiz.showBikeDetail ? 1f : 0.9f);
            image.setScaleY(!SportMainBiz.showBikeDetail ? 1f : 0.9f);
        }
        tvProductName.setText(bike.getDescription());

        PhotoTool.loadCenterInside(ivProductLogo, bike.getImage_path());


        // Fully qualified because the imported ConvertUtils is the blankj class used for dp2px.
        tvBikeDistance.setText(cc.ralnenex.utils.ConvertUtils.getTwoFormat(bike.getAllDistance()));
        newest_distance_tv.setText(cc.ralnenex.utils.ConvertUtils.getTwoFormat(bike.getLastDistance()));
        // Debounced, and passes only the clicked view to the host, not the bike.
        item_car_img_syn1.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                if (BikeAdapterSmallNew.this.onsyns != null) {
                    BikeAdapterSmallNew.this.onsyns.onSynClick(view);
                }
            }
        });


        // Here the whole header is the ride-record target, instead of BikeAdapter's two separate
        // views.
        top_layout.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                if (BikeAdapterSmallNew.this.onRideRecord != null) {
                    BikeAdapterSmallNew.this.onRideRecord.onRideRecordClick(v);
                }
            }
        });

        // A disabled header does not fire its click, so only the eight listed models open ride
        // records.
        if (bike.isEC1() || bike.isEC2() || bike.isEC2_G() || bike.isEF1() || bike.isEF2() || bike.isEC2_PRO()
                || bike.isT2() || bike.isT2_G()) {
            top_layout.setEnabled(true);
        } else {
            top_layout.setEnabled(false);
        }

        // Screen coordinates are read at bind time; before the page is laid out, width and height
        // read 0. The bottom is pushed down by status bar plus title height. Example: an icon at
        // (100, 300), 40 by 40 px, with status bar 60 and title 144 gives RectF(100, 300, 140,
        // 544).
        int[] sync_location = new int[2];
        int[] record_location = new int[2];
        item_car_img_syn1.getLocationOnScreen(sync_location);
        top_layout.getLocationOnScreen(record_location);
        mSyncRectf = new RectF(sync_location[0], sync_location[1],
                sync_location[0] + item_car_img_syn1.getWidth(),
                sync_location[1] + item_car_img_syn1.getHeight() + statusBarHeight + titleHeight);
        mRecordRectf = new RectF(record_location[0], record_location[1],
                record_location[0] + top_layout.getWidth(),
                record_location[1] + top_layout.getHeight() + statusBarHeight + titleHeight);
    }
    /**
     * Returns the rect from the last bind, or null before any bind.
     */
    public RectF getSyncRectf() {
        return mSyncRectf;
    }
    public RectF getRecordRectf() {
        return mRecordRectf;
    }

    /**
     * Wires the XC650 defence toggle and find-bike button on an ItemMainBikeSmallBinding; other
     * bikes return at once. The toggle does nothing during a ride and sends 1 when defence is off,
     * 0 when on. On success the flag flips, the row is redrawn, op_success is shown and the
     * listener gets the new state.
     */
    private void bindMountainBikeEvent(@NonNull ItemMainBikeSmallBinding binding, DbBike bike) {
        if (!bike.isQicycleXC650()) {
            return;
        }
        binding.tvProtect.setOnClickListener(v -> {
            if (Sport.isOnSport()) {
                return;
            }
            int enable = !bike.defense ? 1 : 0;
            RetrofitHttp.getRxHttp()
                    .handleDefense(bike.getImei(), enable)
                    .compose(RxHelper.io2ui())
                    .subscribe(res -> {
                        // An unsuccessful reply shows the server message and keeps the old state;
                        // a stream error shows op_failed.
                        if (!res.isSuccess()) {
                            Tool.toast(res.getMessage());
                        } else {
                            bike.defense = !bike.defense;
                            updateMountainBike(binding, bike);
                            Tool.toast(cc.ralnenex.mobile.R.string.op_success);
                            if (mOnBikeListen != null) {
                                mOnBikeListen.onBikeDefenceChange(bike.defense);
                            }
                        }
                    }, it -> {
                        Tool.toast(cc.ralnenex.mobile.R.string.op_failed);
                    });
        });

        binding.tvFindbikd.setOnClickListener(v -> {
            // Requires mContext to be an Activity because of the cast for the transition.
            mContext.startActivity(FindBikeActivity.getIntent(mContext, bike));
            ActivityAnimator.openLeft((Activity) mContext);
        });
    }

    /**
     * For non-XC650 bikes it hides the row, battery text, battery icon and divider. For XC650 only
     * the row is made visible, and the battery views keep their current visibility. Battery 80
     * fills the percent string with 80 and sets level 80; a negative value shows a dash.
     */
    private void updateMountainBike(@NonNull ItemMainBikeSmallBinding binding, DbBike bike) {
        if (!bike.isQicycleXC650()) {
            binding.llMountainBike.setVisibility(View.GONE);
            binding.tvBattery.setVisibility(View.GONE);
            binding.battery.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
            return;
        }
        binding.tvProtect.setSelected(bike.defense);
        binding.tvProtect.setText(bike.defense ? cc.ralnenex.mobile.R.string.btn_protected : cc.ralnenex.mobile.R.string.btn_un_defense);
        binding.llMountainBike.setVisibility(View.VISIBLE);
        if (bike.battery >= 0) {
            binding.tvBattery.setText(String.format(mContext.getString(cc.ralnenex.mobile.R.string.percent), bike.battery));
            binding.battery.setLevel(bike.battery);
        } else {
            binding.tvBattery.setText("-");
        }
    }

    /**
     * Runs only for R1 bikes: it shows the R1 row and pushes each battery to its ring. A power or
     * Di2 value below 0, or a BLE value of 0 or less, leaves that ring as it was.
     */
    private void updateR1Bike(@NonNull ItemMainBikeSmallBinding binding, DbBike bike) {
        if (!bike.isR1()) {
            return;
        }
        binding.llR1Bike.setVisibility(View.VISIBLE);
        if (bike.powerBattery >= 0) {
            binding.powerBattery.setTargetPercent(bike.powerBattery);
        }
        if (bike.di2Battery >= 0) {
            binding.di2Battery.setTargetPercent(bike.di2Battery);
        }
        if (bike.battery > 0) {
            binding.bleBattery.setTargetPercent(bike.battery);
        }
    }

    /**
     * Last page bound, or 0 before any bind.
     */
    public int getCurrentPosition() {
        return mPosition;
    }

    /**
     * Returns one layout for every view type; the banner inflates it and bindData finds views in
     * it by id.
     */
    @Override
    public int getLayoutId(int viewType) {
        return cc.ralnenex.mobile.R.layout.item_main_bike_small;
    }


    /**
     * Same shapes as BikeAdapter's interfaces but separate types, so these listeners do not fit
     * BikeAdapter's setters; the ride-record setter here takes BikeAdapter's type instead.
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
