/*
 * Holds the values for one route row set by MyRouteLineFragment and, when bound, shows the title,
 * a line with the ride count and download state, and the map image from imgUrl, or a gray fill
 * when imgUrl is null.
 */
package cc.ralnenex.v3.module.routeline.list;

import android.content.Context;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemRoutelineMyBinding;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.base.BaseItem;
import cc.ralnenex.v3.function.tool.PhotoTool;

import java.util.List;

public class MyRouteLineItem extends BaseItem<ItemRoutelineMyBinding> {

    /**
     * Default to a single space so a row that was never given a value still binds a non-null
     * string.
     */
    private String startCity = " ", endCity = " ", title = " ";
    private int id;
    private int riding_count = 0;
    /**
     * bindView unboxes this in a ternary, so it must not be set to null.
     */
    private Boolean isDownload = false;
    private Context context;

    private String imgUrl;

    /**
     * MyRouteLineFragment compares this with the logged-in user's id to decide whether a long
     * press offers edit and delete.
     */
    private int user_id;//创建人的ID

    private int is_mine;

    private double distance;

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getIs_mine() {
        return is_mine;
    }

    public void setIs_mine(int is_mine) {
        this.is_mine = is_mine;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }


    public MyRouteLineItem(Context context) {
        this.context = context;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRiding_count() {
        return riding_count;
    }

    public void setRiding_count(int riding_count) {
        this.riding_count = riding_count;
    }

    public Boolean getDownload() {
        return isDownload;
    }

    public void setDownload(Boolean download) {
        isDownload = download;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_routeline_my;
    }

    @Override
    public void bindView(ViewHolder context, List<Object> payloads) {
        // The base binding runs first, then the fields below fill the row views.
        super.bindView(context, payloads);

        context.binding.tvTitle.setText(title);
        // The count sits between two fixed labels, followed by " | " and one of two labels chosen
        // by isDownload; for example, riding_count 3 and isDownload true give the count 3 followed
        // by the downloaded label.
        context.binding.tvValue.setText("骑过" + riding_count + "次" + " | " + (isDownload ? "已下载" : "未下载"));

        // A non-null url passes through Utils.dealImageUrl before PhotoTool.loadFit loads it; a
        // null url shows the gray color resource instead.
        if (imgUrl != null) {
            PhotoTool.loadFit(context.binding.ivMap, Utils.dealImageUrl(imgUrl));
        } else {
            context.binding.ivMap.setImageResource(R.color.b_gray_0);
        }
    }


}
