/*
 * Shows DbBike records in grid rows sized to half the screen width, using BaseQuickAdapter with
 * the ir3_item_bledevice layout. The constructor computes one row height from the screen width.
 * convert applies that height to each row, picks a model image from the bike's type checks, fills
 * the VIN and name, and toggles the bound badge.
 */
package cc.ralnenex.v3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.mobile.R;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchDeviceAdapter extends BaseQuickAdapter<DbBike, BaseViewHolder> {

    private int imgHeight;

    public SearchDeviceAdapter(List<DbBike> dbDeviceList) {
        super(R.layout.ir3_item_bledevice, dbDeviceList);

        // Takes half the screen width after removing 20dp, then scales it by 0.94. For example, at
        // 1080px wide and 3x density: (1080-60)/2 = 510, and 510 × 0.94 = 479.4, truncated to
        // 479px. The subtraction and halving are integer steps, so an odd remainder is dropped
        // before scaling.
        imgHeight = (int) ((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20f)) / 2 * 0.94);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DbBike dbDevice) {

        // The cast assumes the row's parent is laid out by a GridLayoutManager; the height is
        // written into the existing params object.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) ((RelativeLayout) baseViewHolder.getView(R.id.device_item_rl)).getLayoutParams();
        layoutParams.height = imgHeight;
        ImageView imageView = baseViewHolder.getView(R.id.iv_device);
        TextView bondTv = baseViewHolder.getView(R.id.bound_tv);
        // The selector is set first, so a recycled row whose bike matches none of the checks below
        // shows it instead of the previous bike's image. In the chain, the first matching check
        // wins.
        imageView.setImageResource(R.drawable.ic_ef1_selector);
        if (dbDevice.isEF1()) {
            imageView.setImageResource(R.drawable.icon_car_f1);
        } else if (dbDevice.isEF2()) {
            imageView.setImageResource(R.drawable.icon_car_f2);
        } else if (dbDevice.isEC1()) {
            imageView.setImageResource(R.drawable.icon_car_c1);
        } else if (dbDevice.isEC2()) {
            imageView.setImageResource(R.drawable.icon_car_c2);
        } else if (dbDevice.isR1()) {
            imageView.setImageResource(R.drawable.icon_car_r1);
        } else if (dbDevice.isT2()||dbDevice.isT2_G()) {
            imageView.setImageResource(R.drawable.icon_car_t2);
        }

        baseViewHolder.setText(R.id.tv_name, dbDevice.getVin());
        baseViewHolder.setText(R.id.tv_bikeName, dbDevice.getName());

        if (dbDevice.isBound()){
            bondTv.setVisibility(View.VISIBLE);
        }else{
            bondTv.setVisibility(View.GONE);
        }


    }
}
