/*
 * Holds the display values for one route row and writes them into its binding when bound. Callers
 * fill the fields through the setters. bindView then sets the title, shows up to two marker icons
 * from the flags, builds a summary line from the time, ride count and download flag, and loads the
 * image. getLayoutRes supplies the row layout.
 */
package cc.ralnenex.v3.module.routeline.list;

import android.content.Context;
import android.view.View;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemRoutelineMyofficalBinding;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.base.BaseItem;
import cc.ralnenex.v3.function.tool.PhotoTool;

import java.util.List;

public class MyOfficalRouteLineItem extends BaseItem<ItemRoutelineMyofficalBinding> {



    private int id ;
    /**
     * Defaults shown when the matching setter is never called.
     */
    private String title = " ";
    private String imgUrl ;
    private String time = "00:00:00";
    private int riding_count = 0;
    /**
     * distance, is_mine and user_id are carried with the item but not read by bindView.
     */
    private double distance ;
    private int is_mine;
    private int user_id;
    /**
     * These are Boolean wrappers, so setting one to null makes the if checks in bindView throw
     * when unboxing.
     */
    private Boolean isQB = false,isPB=false,isDownload =false;
    private Context context;

    public MyOfficalRouteLineItem(Context context){
        this.context=context;

    }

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public Boolean getQB() {
        return isQB;
    }

    public void setQB(Boolean QB) {
        isQB = QB;
    }

    public Boolean getPB() {
        return isPB;
    }

    public void setPB(Boolean PB) {
        isPB = PB;
    }

    @Override
    public void bindView(BaseItem<ItemRoutelineMyofficalBinding>.ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.binding.tvTitle.setText(title);
        // Both marks are hidden first because the holder's views may still show a previous row's
        // state. Each flag then shows only its own mark.
        holder.binding.ivMark1.setVisibility(View.GONE);
        holder.binding.ivMark2.setVisibility(View.GONE);
        if (isQB) {
            holder.binding.ivMark1.setVisibility(View.VISIBLE);
        }
        if (isPB) {
            holder.binding.ivMark2.setVisibility(View.VISIBLE);
        }
        // Example: 0 rides and not downloaded gives "骑过0次 | 未下载". 3 rides, time "01:20:00" and
        // downloaded gives "01:20:00 | 骑过3次 | 已下载". The time is omitted only when the count is 0.
        if (riding_count == 0) {
            holder.binding.tvValue.setText("骑过" + riding_count + "次 | " + (!isDownload ? "未下载" : "已下载"));
        } else {
            holder.binding.tvValue.setText(time + " | 骑过" + riding_count + "次 | " + (!isDownload ? "未下载" : "已下载"));
        }

        // The stored URL goes through Utils.dealImageUrl before PhotoTool loads it into the image
        // view.
        PhotoTool.load(holder.binding.ivImg, Utils.dealImageUrl(imgUrl));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_routeline_myoffical;
    }
}
