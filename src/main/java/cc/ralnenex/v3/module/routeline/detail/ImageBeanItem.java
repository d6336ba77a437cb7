/*
 * A list item for the route photo grid that shows one thumbnail in a quarter-screen square. A tap
 * opens PhotoActivity on the whole path list at this item's position.
 */
package cc.ralnenex.v3.module.routeline.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemPhotogridRoutelinedetailBinding;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.photo.PhotoActivity;
import cc.ralnenex.v3.base.BaseItem;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ImageBeanItem extends BaseItem<ItemPhotogridRoutelinedetailBinding> {
    /**
     * The full list of image paths passed to the photo viewer, shared by every item in the grid.
     */
    private ArrayList<String> imagePathList;
    private RouteLineData.ImagesBean data;

    /**
     * Leaves data and the path list unset. bindView reads data, so only items built with the
     * two-argument constructor can bind.
     */
    public ImageBeanItem(){

    }

    public void setImagePathList(ArrayList<String> imagePathList) {
        this.imagePathList = imagePathList;
    }

    public ImageBeanItem(RouteLineData.ImagesBean data, ArrayList<String> imagePathList){
        this.data=data;
        this.imagePathList=imagePathList;
    }
    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // The adapter position is read once at bind time and sent as the viewer's start index. It
        // must line up with the index of this image in imagePathList.
        int pos = holder.getAdapterPosition();

        RelativeLayout.LayoutParams linearParam = (RelativeLayout.LayoutParams) holder.binding.ivPhoto.getLayoutParams();
        // Four columns after 20dp of margins. On a 1080 px screen at density 3 this is (1080-60)/4
        // = 255 px, and the height matches the width.
        linearParam.width = (DensityUtil.getScreenW()-DensityUtil.dip2px(20))/4;
        linearParam.height = linearParam.width;
        holder.binding.ivPhoto.setLayoutParams(linearParam);

        // The gray fill replaces the previous image of a recycled row first. With no thumbnail
        // path the cell stays gray.
        holder.binding.ivPhoto.setImageResource(R.color.b_gray_0);
        if(data.getThumbnail_image_path()!=null){
            Picasso.with(holder.binding.getRoot().getContext()).load(Utils.dealImageUrl(data.getThumbnail_image_path())).into(holder.binding.ivPhoto);
        }

        // The path list and position go into a Bundle under "paths" and "position" for
        // PhotoActivity.
        holder.binding.getRoot().setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), PhotoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("paths", imagePathList);
            bundle.putInt("position", pos);
            intent.putExtras(bundle);
            v.getContext().startActivity(intent);
        });

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_photogrid_routelinedetail;
    }

}
