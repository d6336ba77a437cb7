/*
 * Binds each bike from a shared BikeData list into a row that shows only the bike's model picture.
 * It chooses the picture the same way the card adapter does: bundled drawables for known models
 * and the server type image for any other model. Tapping the picture posts ShowBikeEvent(0, true)
 * on IrBus.
 */
package cc.ralnenex.v3.carcondition;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemCarCondationDetailsBikeBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.function.rxjava.message.ShowBikeEvent;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.module.sportmain.BikeData;

public class CarBikeDetailsAdapter extends RecyclerView.Adapter<CarBikeDetailsAdapter.BikeViewHolder> {

    private boolean isFirstBattery = true;
    private Context mContext;
    /**
     * The bike list is read live from this holder on every bind and count, so it must be notified
     * after that list changes.
     */
    private BikeData bikeDatas;
    private OnBikeStatusListen mOnBikeListen;
    private Typeface typefaceDincondence;

    public CarBikeDetailsAdapter(Context context, BikeData bike) {
        mContext = context;
        bikeDatas = bike;
    }

    @Override
    public BikeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemCarCondationDetailsBikeBinding mDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()), R.layout.item_car_condation_details_bike,
                viewGroup, false);
        return new BikeViewHolder(mDataBinding);
    }

    public void setOnBikeStatusListen(OnBikeStatusListen onOnBikeListen) {
        mOnBikeListen = onOnBikeListen;
    }

    @Override
    public void onBindViewHolder(BikeViewHolder bikeViewHolder, int position) {
        // Looks the bike up at this position on every bind, because holders are reused across
        // positions.
        final DbBike bike = bikeDatas.getBikeList().get(position);
        // The first matching model wins. R1c and R1C share one drawable, and EC2 and EC2_G share
        // another. Other models load the server type image after Utils.dealImageUrl.
        if (bike.isEC1()) {
            bikeViewHolder.binding.detailsBikepictureImg.setImageResource(R.drawable.bike_ec1);
        } else if (bike.isR1c()) {
            bikeViewHolder.binding.detailsBikepictureImg.setImageResource(R.drawable.bike_r1_qcl_forequip_sportmain);
        } else if (bike.isR1C()) {
            bikeViewHolder.binding.detailsBikepictureImg.setImageResource(R.drawable.bike_r1_qcl_forequip_sportmain);
        } else if (bike.isEF2()) {
            bikeViewHolder.binding.detailsBikepictureImg.setImageResource(R.drawable.bike_ef2);
        } else if (bike.isEC2()) {
            bikeViewHolder.binding.detailsBikepictureImg.setImageResource(R.drawable.bike_ec2);
        } else if (bike.isEC2_G()) {
            bikeViewHolder.binding.detailsBikepictureImg.setImageResource(R.drawable.bike_ec2);
        } else if (bike.isEF1()) {
            bikeViewHolder.binding.detailsBikepictureImg.setImageResource(R.drawable.bike_ef1);
        } else {
            PhotoTool.loadPermanent(Utils.dealImageUrl(bike.getType_image_path()), bikeViewHolder.binding.detailsBikepictureImg);
        }
        // Unlike the card adapter, this tap has no enabled gate and no double-tap filter, so every
        // tap posts an event.
        bikeViewHolder.binding.detailsBikepictureImg.setOnClickListener(view -> IrBus.getInstance().post(new ShowBikeEvent(0, true)));
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return bikeDatas.getBikeList() != null ? bikeDatas.getBikeList().size() : 0;
    }

    public static class BikeViewHolder extends RecyclerView.ViewHolder {
        ItemCarCondationDetailsBikeBinding binding;

        public BikeViewHolder(ItemCarCondationDetailsBikeBinding mBinding) {
            super(mBinding.getRoot());
            binding = mBinding;
        }
    }

    public interface OnBikeStatusListen {
        void onBikeDefenceChange(boolean isDefence);
    }

}
