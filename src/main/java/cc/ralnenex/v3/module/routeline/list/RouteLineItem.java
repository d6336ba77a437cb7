/*
 * A list row for one route line. Setters fill its fields, and bindView writes them into the
 * item_routeline_my layout: the title, a city range followed by a popularity label, and a map
 * image. The Context passed to the constructor is kept to look up that label string at bind time.
 */
package cc.ralnenex.v3.module.routeline.list;

import android.content.Context;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemRoutelineMyBinding;
import cc.ralnenex.v3.base.BaseItem;
import cc.ralnenex.v3.function.tool.PhotoTool;

import java.util.List;

public class RouteLineItem extends BaseItem<ItemRoutelineMyBinding> {

    /**
     * The text fields start as a single space rather than null. That way bindView's equals call
     * and string joins work even if a setter is never called.
     */
    private String title=" ";
    private String imgUrl;
    private String startCity=" ";
    private String endCity=" ";
    private int id=0;
    private int popularity;
    private int riding_count=0;
    private int user_id;
    private int is_mine;
    private Context context;

    /**
     * The context must not be null, because bindView calls getString on it for every bind.
     */
    public RouteLineItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_routeline_my;
    }

    @Override
    public void bindView(BaseItem<ItemRoutelineMyBinding>.ViewHolder holder, List<Object> payload) {
        super.bindView(holder, payload);
        holder.binding.tvTitle.setText(title);
         // When both cities are equal, only one is shown. For example, A to A with popularity 12
         // gives "A | <label>12", while A to B gives "A-B | <label>12".
         if(startCity.equals(endCity)){
             holder.binding.tvValue.setText(startCity+" | "+context.getString(R.string.route_popularity)+popularity);
         }else {
             holder.binding.tvValue.setText(startCity+"-"+endCity+" | "+context.getString(R.string.route_popularity)+popularity);
         }
        // Without a URL, the map view is set to a gray color resource. This replaces whatever
        // image the view showed before.
        if(imgUrl!=null) {
            PhotoTool.load(holder.binding.ivMap,imgUrl);
        }else {
            holder.binding.ivMap.setImageResource(R.color.b_gray_0);
        }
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

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public int getRiding_count() {
        return riding_count;
    }

    public void setRiding_count(int riding_count) {
        this.riding_count = riding_count;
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

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getIs_mine() {
        return is_mine;
    }

    public void setIs_mine(int is_mine) {
        this.is_mine = is_mine;
    }
}
