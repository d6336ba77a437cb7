/*
 * A RecyclerView adapter that shows up to four square thumbnails of a route's photos. Each cell
 * binds an ImageViewModel for its image. When the server count exceeds four, the fourth cell gets
 * an overlay with the total and opens the full photo grid instead of the single-photo viewer.
 */
package cc.ralnenex.v3.module.routeline.detail;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemImageRoutelinedetailBinding;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.v3.function.selectimgs.model.ImageBean;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {


    int imgSize ;

    /**
     * The route's photo data. It supplies the image list, the server-side count net_count and
     * routeBookId for the grid screen.
     */
    RouteLineImage routeLinePhoto;

    Context context;

    public ImageAdapter(Context context, RouteLineImage routeLinePhoto){
        this.context=context;
        this.routeLinePhoto=routeLinePhoto;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemImageRoutelinedetailBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item_image_routelinedetail,parent,false);
        ViewHolder holder=new ViewHolder(binding.getRoot());
        holder.binding=binding;

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Wraps this position's ImageBean in a fresh ImageViewModel and hands it to the binding by
        // its generated variable id.
        holder.binding.setVariable(97,new ImageViewModel(routeLinePhoto.getImageList().get(position)));
        // hasMore uses net_count, not the local list size. With net_count 9, the cell at position
        // 3 shows the shadow and the text "9".
        boolean hasMore=routeLinePhoto.net_count>4;
        if(hasMore&&position==3){
            holder.binding.vShadow.setVisibility(View.VISIBLE);
            holder.binding.tvNum.setText(routeLinePhoto.net_count+"");
            Log.d("FilterImageView","当前图片数量"+routeLinePhoto.net_count);
        }else {
            // The overlay state is reset in the else branch because holders are recycled, and a
            // reused fourth-cell holder would otherwise keep the shadow.
            holder.binding.tvNum.setText("");
            holder.binding.vShadow.setVisibility(View.GONE);
        }


        RecyclerView.LayoutParams linearParam = (RecyclerView.LayoutParams) holder.binding.rlImage.getLayoutParams();
        // Four equal columns after subtracting 20.01dp and 32dp of spacing. On a 1080 px screen at
        // density 3 this is roughly (1080-60-96)/4 = 231 px, and the height copies the width.
        linearParam.width = (DensityUtil.getScreenW()-DensityUtil.dip2px(20.01f)-DensityUtil.dip2px(32))/4;
        linearParam.height = linearParam.width;
        holder.binding.rlImage.setLayoutParams(linearParam);


        //图片点击事件
        holder.binding.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Both the condition and position are final captures from this bind, so the tap uses
              // the values in force when the cell was bound.
              if(hasMore&&position==3){//查看更多
                  MainBiz.goToPhotoGridActivity(context,routeLinePhoto.routeBookId);
              }else{
                  MainBiz.goToPhotoActivity(context,routeLinePhoto,position);
              }

            }
        });
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // The cell count is capped at four, so later images are reached only through the grid
        // screen.
        return Math.min(routeLinePhoto.getImageList().size(),4);
    }


    class ViewHolder extends RecyclerView.ViewHolder{

        public ItemImageRoutelinedetailBinding binding;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    //------点击图片------
    OnImageClickListner clickListner;

    /**
     * Callback type for image taps, stored through setClickListner. onBindViewHolder routes taps
     * through MainBiz.
     */
    public interface OnImageClickListner{
        void onClick(ImageBean bean,int position,boolean hasMore);
    }

    public void setClickListner(OnImageClickListner clickListner){
        this.clickListner=clickListner;
    }
}
