/*
 * Shows a list of DbBike records as cards, each with a bike image, a brand image, a description
 * and a distance. onBindViewHolder writes the row position into the item view's tag. onClick reads
 * that tag back and passes it to the registered OnItemClickListener. The caller keeps the list and
 * calls rmadapter or rmadapter2 after changing it.
 */
package cc.ralnenex.v3.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.function.tool.PhotoTool;

import java.util.ArrayList;
import java.util.List;

public class Adapter_em extends RecyclerView.Adapter<Adapter_em.Viewhole> implements View.OnClickListener {
    /**
     * Stays null until setOnItemClickListener is called; clicks before that are dropped.
     */
    private OnItemClickListener mOnItemClickListener = null;
    List<DbBike> list = new ArrayList<>();

    public Adapter_em(List<DbBike> list) {
        this.list = list;
    }


    @Override
    public Viewhole onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.equipment_item, parent, false);
        Viewhole vh = new Viewhole(itemView);
        // A single listener (this adapter) is shared by every row; onClick tells rows apart by the
        // tag set in onBindViewHolder.
        itemView.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(Viewhole holder, int position) {
        PhotoTool.loade(holder.imageView2, list.get(position).getImage_path());
        // The first matching flag wins, so a bike that is both EC1 and EF1 gets the EC1 drawable.
        // Only bikes that match none of these checks load their type image from
        // getType_image_path.
        if (list.get(position).isEC1()) {
            holder.imageView1.setImageResource(R.drawable.bike_ec1);
        } else if (list.get(position).isEC2() || list.get(position).isEC2_G()) {
            holder.imageView1.setImageResource(R.drawable.bike_ec2);
        } else if (list.get(position).isR1c()) {
            holder.imageView1.setImageResource(R.drawable.bike_r1_qcl_forequip_sportmain);
        } else if (list.get(position).isR1C()) {
            holder.imageView1.setImageResource(R.drawable.bike_r1_qcl_forequip_sportmain);
        } else if (list.get(position).isEF2()) {
            holder.imageView1.setImageResource(R.drawable.bike_ef2);
        } else if (list.get(position).isEF1()) {
            holder.imageView1.setImageResource(R.drawable.bike_ef1);
        } else {
            PhotoTool.loade(holder.imageView1, list.get(position).getType_image_path());
        }

        holder.textView1.setText(list.get(position).getDescription());
        // The distance is appended to "km" as is, so a negative distance is shown with its sign.
        holder.textView2.setText(list.get(position).getDistance()+"km");
        // onClick casts this tag to Integer; a view that was never bound has no tag and would fail
        // that cast.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public class Viewhole extends RecyclerView.ViewHolder {
        ImageView imageView1;//第一个图片
        TextView textView1;//车名
        TextView textView2;//骑行距离
        ImageView imageView2;//车品牌图片

        public Viewhole(View itemView) {
            super(itemView);
            imageView1 = itemView.findViewById(R.id.imageCarBig);
            imageView2 = itemView.findViewById(R.id.imageCarSmall);
            textView1 = itemView.findViewById(R.id.carname);
            textView2 = itemView.findViewById(R.id.cardri);
        }
    }

    //条目点击事件接口
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    //对外提供条目点击事件的调用
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    //对外提供关于刷新的方法
    public void rmadapter() {
        // Rebinds every visible row, for when items were added, removed or reordered.
        notifyDataSetChanged();
    }

    //对外提供刷新单个Item的方法
    public void rmadapter2(int position) {
        // Rebinds only the row at this position.
        notifyItemChanged(position);
    }

}
