/*
 * Shows a panel of four tappable tiles for the current bike, plus a go/riding indicator.
 * afterOnCreate sizes three tiles from the screen width, reads the bike from the arguments, then
 * makes the fragment the click handler for all four tiles. Two taps open activities and the other
 * two hand control to the parent SportmainFragment. The dbBike field is set from the arguments or
 * by setBike, and setRideStatus checks it before showing the riding icon.
 */
package cc.ralnenex.v3.module.sportmain;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentCarNormalBinding;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.v3.activity.SportUiEditActivity;
import cc.ralnenex.v3.activity.VoiceBroadcastActivity;
import cc.ralnenex.v3.base.BaseFragment;
import cc.ralnenex.v3.biz.GuestBiz;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class NormalCarFragment extends BaseFragment<FragmentCarNormalBinding> implements View.OnClickListener {
    private DbBike dbBike;

    @Override
    public void afterOnCreate(View view) {
        // init runs first because it loads the bike from the arguments before any tile can be
        // clicked.
        init();
        initListener();
        initData();
    }

    private void init() {

        // Screen width minus 50dp, split three ways: on a 1080px screen at density 3 this is (1080
        // - 150) / 3 = 310px.
        int gap = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(50)) / 3;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mDataBinding.stopwatchFl.getLayoutParams();
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mDataBinding.voiceBroadcastFl.getLayoutParams();
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mDataBinding.setFl.getLayoutParams();

        // All three tiles get the same weight, so they share the row equally, and each gets a
        // height equal to that computed share.
        layoutParams.weight = gap;
        layoutParams.height = gap;

        layoutParams1.weight = gap;
        layoutParams1.height = gap;

        layoutParams2.weight = gap;
        layoutParams2.height = gap;

        // The fragment must be created with an arguments bundle; the bike stays null when the
        // bundle has no bike_info entry.
        dbBike = getArguments().getParcelable("bike_info");

    }

    private void initListener() {
        mDataBinding.stopwatchFl.setOnClickListener(this);
        mDataBinding.voiceBroadcastFl.setOnClickListener(this);
        mDataBinding.setFl.setOnClickListener(this);
        mDataBinding.goRideFl.setOnClickListener(this);
    }

    private void initData() {

    }

    public void setBike(DbBike dbBike) {
        this.dbBike = dbBike;
        if (dbBike != null) {
            MyLogger.d("my_bike", dbBike.getDescription() + "   " + dbBike.getService_id());
        }
    }

    /**
     * 0 shows the go icon; 1 shows the riding icon only once a bike is known; any other value
     * leaves both icons as they are.
     */
    public void setRideStatus(int status) {
        if (status == 0) {
            mDataBinding.goIv.setVisibility(View.VISIBLE);
            mDataBinding.ridingIv.setVisibility(View.GONE);
        } else if (status == 1) {
            if (dbBike != null) {
                mDataBinding.goIv.setVisibility(View.GONE);
                mDataBinding.ridingIv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_normal;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stopwatch_fl:
                Intent intent = new Intent(getContext(), SportUiEditActivity.class);
                GuestBiz.startActivity(getActivity(), intent);
                break;
            case R.id.voice_broadcast_fl:
                startActivity(new Intent(getContext(), VoiceBroadcastActivity.class));
                break;
            case R.id.set_fl:
                ((SportmainFragment) getParentFragment()).onGotoBikeEdit();
                break;
            case R.id.go_ride_fl:
                ((SportmainFragment) getParentFragment()).goRide();
                break;
            default:
                break;
        }
    }

}
