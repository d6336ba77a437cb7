/*
 * Binds DbBike records into a multi-layout list. getType picks layout 1 for QiCYCLE bikes and 0
 * for all others. convert stores several bike fields as view tags, fills in the bike image, the
 * logo, the distance and the name, and in my-equipment mode wires row clicks to an
 * OnItemClickListen callback. The bikes field holds the same list passed to the base class, so
 * getType and the base adapter see the same items.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.function.tool.PhotoTool;

import com.selrerix.fastadapter.FastAdapterHelper;
import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

//自行车适配器
public class BikeAdapter extends FastMultiAdapter<DbBike> {
    private List<DbBike> bikes;
    private boolean myEquipment;
    private OnItemClickListen mOnItemClickListen;

    public BikeAdapter(Context mContext, boolean myEquipment, List<Integer> layoutRes, List<DbBike> datas) {
        super(mContext, layoutRes, datas);
        this.myEquipment = myEquipment;
        this.bikes = datas;

    }

    @Override
    protected void convert(FastAdapterHelper helper, DbBike dbbike, int position) {
        View view = helper.getView();
        // Fields are stored as strings under separate tag ids, so other code can read them from
        // the view without the DbBike object.
        view.setTag(R.id.tag_i, dbbike.getService_id() + "");
        view.setTag(R.id.tag_name, dbbike.getName());
        view.setTag(R.id.tag_description, dbbike.getDescription());
        view.setTag(R.id.tag_rear, dbbike.getRear_wheel_perimeter() + "");
        view.setTag(R.id.tag_type, dbbike.getType() + "");
        view.setTag(R.id.tag_position, position);

        // The listener is attached only in my-equipment mode; mOnItemClickListen is read at click
        // time, so it can be set after binding.
        if (myEquipment) {
            helper.getView().setOnClickListener((v) -> {
                if (mOnItemClickListen != null) {
                    mOnItemClickListen.onClick(dbbike);
                }
            });
        }
        ImageView icBike = (ImageView) helper.getView(R.id.ic_bike);
        if (dbbike.isEC1()) {
            icBike.setImageResource(R.drawable.bike_ec1);
        } else if (dbbike.isEC2() || dbbike.isEC2_G()) {
            icBike.setImageResource(R.drawable.bike_ec2);
        } else if (dbbike.isR1c()) {
            icBike.setImageResource(R.drawable.bike_r1_qcl_forequip_sportmain);
        } else if (dbbike.isR1C()) {
            icBike.setImageResource(R.drawable.bike_r1_qcl_forequip_sportmain);
        } else if (dbbike.isEF2()) {
            icBike.setImageResource(R.drawable.bike_ef2);
        } else if (dbbike.isEF1()) {
            icBike.setImageResource(R.drawable.bike_ef1);
        } else {
            // Only bikes matching none of the flags above fall through to a remote image. The path
            // is first passed through Utils.dealImageUrl.
            PhotoTool.loadPermanent(Utils.dealImageUrl(dbbike.getType_image_path()), icBike);
        }
        ImageView aivLogo = ((ImageView) helper.getView(R.id.aiv_logo));

        if (dbbike.isQiCYCLE()) {
            //设置对应的logo，取本地图片

            aivLogo.setImageResource(R.drawable.icon_qicycle_logo);
        } else {
            Picasso.with(mContext).load(Utils.dealImageUrl(dbbike.getImage_path())).into(aivLogo);
        }

        TextView textView = (TextView) helper.getView(R.id.tv_distance);
        textView.setText(dbbike.getDistance() + "km");


        // This replaces the text set just above. For example, a distance of -3 shows "0.00km" and
        // not "-3km".
        if (dbbike.getDistance() < 0) {//负的总里程显示为零
            textView.setText("0.00km");
        }

        // A null description clears tv_name.
        if (dbbike.getDescription() != null) {
            // Appending "" has no effect on a non-null description; a null description falls to
            // the else branch and clears the view.
            helper.setText(R.id.tv_name, dbbike.getDescription() + "");

        } else {
            helper.setText(R.id.tv_name, "");
        }

    }

    //有头布局时位置要减一，再取对应车辆的类型
    @Override
    protected int getType(int pos) {
        int position;
        // hasHeadView is inherited. With a header, adapter position 3 maps to bikes index 2.
        if (hasHeadView) {
            position = pos - 1;

        } else {
            position = pos;
        }
        // A position past the end of bikes, such as a footer, gets type 0 instead of throwing.
        if (position < bikes.size() && bikes.get(position).isQiCYCLE())
            return 1;
        else
            return 0;
    }

    public void setmOnItemClickListen(OnItemClickListen mOnItemClickListen) {
        this.mOnItemClickListen = mOnItemClickListen;
    }

    public interface OnItemClickListen {
        void onClick(DbBike dbbike);
    }


}
