/*
 * Binds one route-line list row. Setters only store display values, and nothing appears until
 * bindView runs on a holder. bindView then writes the title, shows or hides the official badge,
 * lights some of the five star icons from the star-count string, builds the city range text and
 * loads the image. A value changed after binding shows on the next bind.
 */
package cc.ralnenex.v3.module.routeline.list;

import android.content.Context;
import android.view.View;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemRoutelineOfficalBinding;
import cc.ralnenex.v3.base.BaseItem;
import cc.ralnenex.v3.function.tool.PhotoTool;

import java.util.List;

public class OfficalRouteLineItem  extends BaseItem<ItemRoutelineOfficalBinding> {
    /**
     * The defaults of a space and "0" give bindView non-null strings when no setter was called;
     * startCity in particular is dereferenced by equals during binding.
     */
    private String title = " ";
    private Boolean isOffical = true;
    private String starCounts = "0";
    private String startCity = " ";
    private String endCity = " ";
    private String imgUrl;
    private Context context;
    /**
     * is_mine, user_id and id are only stored and returned here; binding never reads them.
     */
    private int is_mine;
    private int user_id;
    private int id;


    public OfficalRouteLineItem(Context context) {
        this.context = context;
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

    public int  getId() {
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

    public Boolean getOffical() {
        return isOffical;
    }

    public void setOffical(Boolean offical) {
        isOffical = offical;
    }

    public String getStarCounts() {
        return starCounts;
    }

    public void setStarCounts(String starCounts) {
        this.starCounts = starCounts;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public void bindView(BaseItem<ItemRoutelineOfficalBinding>.ViewHolder holder, List<Object> payloads) {
        // The base bind runs first, then every view this item owns is rewritten on each call.
        super.bindView(holder, payloads);
        holder.binding.tvTitle.setText(title);
        // The badge is set to GONE before the check so a holder that last showed an official row
        // does not keep its badge. isOffical is a Boolean, so unboxing it in the if needs a
        // non-null value.
        holder.binding.ivOffical.setVisibility(View.GONE);
        if(isOffical) {
            holder.binding.ivOffical.setVisibility(View.VISIBLE);
        }

        lightingStar(holder.binding,starCounts);

        // Shows both ends, e.g. "A  -  B"; when the two strings are equal the text is replaced by
        // the single city, so a round trip from A shows just "A".
        holder.binding.tvValue.setText(startCity+"  -  "+endCity);
        if(startCity.equals(endCity)) {
            holder.binding.tvValue.setText(startCity);
        }
        PhotoTool.load(holder.binding.ivImg,imgUrl);

    }

    /**
     * Resets all five marks to gray first, then lights marks 1 through N for the exact strings "1"
     * to "5"; for "3", marks 1–3 are lit and 4–5 stay gray. Any other string, such as "0" or
     * "4.5", matches no case and leaves all gray, and a null string throws in the switch.
     */
    private void lightingStar(ItemRoutelineOfficalBinding binding, String starCounts) {
        binding.ivMark1.setImageResource(R.drawable.star_gray_routelinedetail);
        binding.ivMark2.setImageResource(R.drawable.star_gray_routelinedetail);
        binding.ivMark3.setImageResource(R.drawable.star_gray_routelinedetail);
        binding.ivMark4.setImageResource(R.drawable.star_gray_routelinedetail);
        binding.ivMark5.setImageResource(R.drawable.star_gray_routelinedetail);

        switch (starCounts){
            case "1":
                binding.ivMark1.setImageResource(R.drawable.star_light_routelinedetail);
                break;
            case "2":
                binding.ivMark1.setImageResource(R.drawable.star_light_routelinedetail);
                binding.ivMark2.setImageResource(R.drawable.star_light_routelinedetail);
                break;
            case "3":
                binding.ivMark1.setImageResource(R.drawable.star_light_routelinedetail);
                binding.ivMark2.setImageResource(R.drawable.star_light_routelinedetail);
                binding.ivMark3.setImageResource(R.drawable.star_light_routelinedetail);
                break;
            case "4":
                binding.ivMark1.setImageResource(R.drawable.star_light_routelinedetail);
                binding.ivMark2.setImageResource(R.drawable.star_light_routelinedetail);
                binding.ivMark3.setImageResource(R.drawable.star_light_routelinedetail);
                binding.ivMark4.setImageResource(R.drawable.star_light_routelinedetail);
                break;
            case "5":
                binding.ivMark1.setImageResource(R.drawable.star_light_routelinedetail);
                binding.ivMark2.setImageResource(R.drawable.star_light_routelinedetail);
                binding.ivMark3.setImageResource(R.drawable.star_light_routelinedetail);
                binding.ivMark4.setImageResource(R.drawable.star_light_routelinedetail);
                binding.ivMark5.setImageResource(R.drawable.star_light_routelinedetail);
                break;

        }
    }

    @Override
    public int getLayoutRes() {
        // Layout inflated for this row; its views are reached through the binding class.
        return R.layout.item_routeline_offical;
    }
}
