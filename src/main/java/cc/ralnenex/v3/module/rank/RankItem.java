/*
 * Binds one leaderboard row: name, title, distance in km, rank badge, striped background and
 * avatar. The row's data object must be assigned before the list binds the item, because bindView
 * reads every field from it and writes a fallback title back into it.
 */
package cc.ralnenex.v3.module.rank;

import android.graphics.Color;
import android.view.View;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemRanklistBinding;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.v3.base.BaseItem;
import cc.ralnenex.v3.function.tool.PhotoTool;

import com.squareup.picasso.Picasso;

import java.util.List;

public class RankItem extends BaseItem<ItemRanklistBinding> {
    public RankItemData.UsersBean data;
    @Override
    public int getLayoutRes() {
        return R.layout.item_ranklist;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.binding.tvName.setText(data.getName());
        // A null or blank title is replaced by the localized no_title string and stored back on
        // data, so later reads of getUser_title return the fallback too.
        if(data.getUser_title()==null||data.getUser_title().trim().length()<=0)
            data.setUser_title(holder.binding.tvTitle.getContext().getString(R.string.no_title));
        holder.binding.tvTitle.setText(data.getUser_title());
        holder.binding.tvValue.setText(String.format(S.formatStr2,data.getDistance())+"km");
        // Ranks 1 to 3 show a medal image and hide the number. Any other rank, including 0 or a
        // negative value, makes the image INVISIBLE, which keeps its space in the layout, and
        // shows the numeric rank text.
        switch(data.getRank()){
            case 1:
                holder.binding.ivRank.setImageResource(R.drawable.img_one);
                holder.binding.ivRank.setVisibility(View.VISIBLE);
                holder.binding.tvRank.setVisibility(View.GONE);
                break;
            case 2:
                holder.binding.ivRank.setImageResource(R.drawable.img_two);
                holder.binding.ivRank.setVisibility(View.VISIBLE);
                holder.binding.tvRank.setVisibility(View.GONE);
                break;
            case 3:
                holder.binding.ivRank.setImageResource(R.drawable.img_there);
                holder.binding.ivRank.setVisibility(View.VISIBLE);
                holder.binding.tvRank.setVisibility(View.GONE);
                break;
            default:
                holder.binding.ivRank.setBackgroundColor(Color.rgb(255, 255, 255));
                holder.binding.ivRank.setVisibility(View.INVISIBLE);
                holder.binding.tvRank.setVisibility(View.VISIBLE);

                break;
        }
        // The number text is set on every bind, even for ranks 1 to 3 where that view is hidden.
        String rank = String.valueOf(data.getRank());
        holder.binding.tvRank.setText(rank);
        // Stripes follow list position, not rank: listRank 3 gives 3%2==1 and a light grey row,
        // and listRank 4 gives white. A negative odd listRank yields -1 in Java, so it also gets
        // white.
        if(data.getListRank()%2==1) holder.binding.rlContainer.setBackgroundColor(Color.rgb(249, 249, 249));
        else holder.binding.rlContainer.setBackgroundColor(Color.rgb(255, 255, 255));

        // A non-blank avatar path goes through PhotoTool. Otherwise Picasso loads a bundled
        // circular placeholder resized to 30dp square, which DensityUtil converts to pixels.
        if(data.getAvatar_path()!=null&&!data.getAvatar_path().trim().equals("")){
            PhotoTool.loadAvator(holder.binding.ivAtatar,data.getAvatar_path());
        }
        else{
            Picasso.with(holder.binding.ivAtatar.getContext()).load(R.drawable.avator_circle).resize( DensityUtil.dip2px( (float) 30), DensityUtil.dip2px( (float) 30)).
                    into(holder.binding.ivAtatar);
        }
    }
}
