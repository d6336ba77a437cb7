/*
 * Shows one bike passed in the launching Intent: its description, brand logo, a picture chosen by
 * model, and three distance figures. init reads the extras and registers a receiver that closes
 * this screen when the action "finish.addbikeactivity" is broadcast, and initData fills the views
 * from the bike field. The edit button opens AddBikeActivity with request code 1, and
 * onActivityResult swaps in the returned bike and reruns initData. The receiver registered in init
 * is unregistered in onDestroy, so those two calls must stay paired.
 */
package cc.ralnenex.v3.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ConvertUtils;
import cc.ralnenex.v3.activity.bike.add.AddBikeActivity;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.model.vo.Bike;

import com.blankj.utilcode.util.ClickUtils;
import com.bumptech.glide.Glide;

public class VehicleOverviewActivity extends MyBaseActivity {

    @BindView(R.id.set_equipment_tv)
    TextView setEquipmentTv;
    @BindView(R.id.ivProductLogo)
    ImageView ivProductLogo;
    @BindView(R.id.tv_con)
    TextView tvCon;
    @BindView(R.id.iv_bike)
    ImageView ivBike;
    @BindView(R.id.total_mileage_tv)
    TextView totalMileageTv;
    @BindView(R.id.month_mileage_tv)
    TextView monthMileageTv;
    @BindView(R.id.newest_mileage_tv)
    TextView newestMileageTv;
    private double totalMileage;
    private String flag;
    /**
     * The bike being displayed. It is null when the launching Intent had no "bike" extra, and
     * initData then leaves every view untouched. It is replaced after a successful edit.
     */
    private Bike bike;


    /**
     * Lets another screen close this one by broadcasting this action. The same action string is
     * used for the IntentFilter in init, so the two must be changed together.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("finish.addbikeactivity".equals(intent.getAction())) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_overview);
    }


    @Override
    protected void init() {
        setToolBarBackground(R.color.page_bg_color_gray2);

        // A missing "total_mileage" extra falls back to 0.
        bike = getIntent().getParcelableExtra("bike");
        flag = getIntent().getStringExtra("flag");
        totalMileage = getIntent().getDoubleExtra("total_mileage", 0d);

        // Registered here and unregistered in onDestroy. If this line were removed, the unregister
        // call would throw because the receiver was never registered.
        registerReceiver(broadcastReceiver, new IntentFilter("finish.addbikeactivity"));

    }

    @Override
    protected void initListener() {
        setEquipmentTv.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Sends the current bike back with the "flag" extra set to "edit". Request code 1
                // is the value onActivityResult checks before refreshing.
                Intent intent = new Intent(VehicleOverviewActivity.this, AddBikeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("bike", bike);
                bundle.putString("flag", "edit");
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }
        });
    }


    @Override
    protected void initData() {
        // Catch-all around the view fill. An exception from a bike getter or Glide only prints a
        // stack trace, so views set before the failure keep their new values and later ones keep
        // their old values.
        try {

            if (bike != null) {
                tvCon.setText(bike.getDescription());
                Glide.with(this)
                        .load(bike.getBrand_image_path())
                        .into(ivProductLogo);

                // Matching is exact and case-sensitive, so "R1c" and "R1C" are listed separately
                // and share one drawable, as do "EC2" and "EC2-G". Any other model, including
                // null, loads the bike's logo image path with Glide and shows default_car_bg if
                // that load fails.
                String model = bike.getModel();
                if ("EC1".equals(model)) {
                    ivBike.setImageResource(R.drawable.bike_ec1);
                } else if ("R1c".equals(model)) {
                    ivBike.setImageResource(R.drawable.bike_r1_qcl_forequip_sportmain);
                } else if ("R1C".equals(model)) {
                    ivBike.setImageResource(R.drawable.bike_r1_qcl_forequip_sportmain);
                } else if ("EF2".equals(model)) {
                    ivBike.setImageResource(R.drawable.bike_ef2);
                } else if ("EC2".equals(model)) {
                    ivBike.setImageResource(R.drawable.bike_ec2);
                } else if ("EC2-G".equals(model)) {
                    ivBike.setImageResource(R.drawable.bike_ec2);
                } else if ("EF1".equals(model)) {
                    ivBike.setImageResource(R.drawable.bike_ef1);
                } else {
                    Glide.with(this)
                            .load(bike.getLogoImagePath())
                            .error(R.drawable.default_car_bg)
                            .into(ivBike);


                }


                double allDistance = bike.getAllDistance();
                double monthDistance = bike.getMonthDistance();
                double lastDistance = bike.getLastDistance();

                // The total, month and last distances are each passed through
                // ConvertUtils.getTwoFormat before display.
                totalMileageTv.setText(ConvertUtils.getTwoFormat(allDistance));
                monthMileageTv.setText(ConvertUtils.getTwoFormat(monthDistance));
                newestMileageTv.setText(ConvertUtils.getTwoFormat(lastDistance));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with RESULT_OK and non-null data refreshes, so a cancelled edit keeps the
        // old bike. If the result lacks "result_bike_info", bike becomes null and initData skips
        // the update, leaving the previous values on screen.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    bike = data.getParcelableExtra("result_bike_info");
                    initData();
                }
            }
        }
    }
}
