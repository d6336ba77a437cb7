/*
 * Binds each praise entry to one of two card layouts, picked by the item's type: type 0 shows link
 * text and a title, and type 1 shows a route summary with distance, time, average speed and
 * equipment. Every card first gets the shared binding of margins, avatar, user name, message,
 * optional photo and time, and then the switch fills the views for its type. The adapter keeps no
 * state of its own, and each view it touches is set on every bind, so recycled cards don't keep
 * values from earlier items.
 */
package cc.ralnenex.v3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.model.PraisesResponse;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PraisesAdapter extends BaseMultiItemQuickAdapter<PraisesResponse.DataBean, BaseViewHolder> {

    /**
     * Registers a layout for item type 0 and one for item type 1, and starts without a data list,
     * so items are supplied later.
     */
    public PraisesAdapter() {
        super(null);
        addItemType(0, R.layout.item_praises_live);
        addItemType(1, R.layout.item_praises_live_route);
    }

    @Override
    protected void convert(BaseViewHolder helper, PraisesResponse.DataBean item) {
        PraisesResponse.DataBean.ContentBean model = item.getContent();

        LinearLayout llContent = helper.getView(R.id.item_ll);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) llContent.getLayoutParams();
        // Only the first card gets a 15dp top margin, and every card gets a 15dp bottom margin, so
        // neighbouring cards sit 15dp apart rather than 30dp. The else branch resets the top
        // margin because a recycled view may once have been the first card.
        if (helper.getAbsoluteAdapterPosition() == 0){
            lp.topMargin = ConvertUtils.dp2px(15);
            lp.bottomMargin = ConvertUtils.dp2px(15);
        }else {
            lp.topMargin = 0;
            lp.bottomMargin = ConvertUtils.dp2px(15);
        }

        ImageView imageView = helper.getView(R.id.iv_avator);
        // If the avatar fails to load, it falls back to the circular default drawable.
        Glide.with(mContext).load(model.getAvatar_path()).error(R.drawable.avator_circle).into(imageView);

        helper.setText(R.id.tv_user_name,model.getUser_name());

        // Shows the message, or the content text when the message is null or empty.
        helper.setText(R.id.tv_message, TextUtils.isEmpty(model.getMessage())?model.getContent(): model.getMessage());

        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        // With no image path the photo is GONE, so it takes no space in the card.
        if (TextUtils.isEmpty(model.getImage_path())){
            ivPhoto.setVisibility(View.GONE);
        }else {
            ivPhoto.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(model.getImage_path()).into(ivPhoto);
        }

        //时间
        if (model.getCreate_time() != null){
            helper.setText(R.id.tv_time, Utils.DateStringToStringDay(model.getCreate_time()));
        }else {
            // A null create time clears the label, so a recycled card doesn't show the previous
            // item's time.
            helper.setText(R.id.tv_time, "");
        }

        // Avatar taps are delivered as child clicks to the adapter's item-child click listener,
        // not to the row click.
        helper.addOnClickListener(R.id.iv_avator);
        switch (helper.getItemViewType()) {
            case 0: {
                TextView tvContent = helper.getView(R.id.tv_content);
                // The link content view collapses when there is no text and is shown with the text
                // otherwise.
                if (TextUtils.isEmpty(model.getLink_content())){
                    tvContent.setVisibility(View.GONE);
                }else {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(model.getLink_content());
                }
                helper.setText(cc.ralnenex.mobile.R.id.tv_title,model.getLink_title());
                break;
            }
            case 1: {// 路线和直播
                helper.setText(R.id.tv_link_title,model.getLink_title());

                TextView tvTotalDistance = helper.getView(R.id.tvTotalDistance);//总里程
                // A zero or negative distance shows the fixed text 0.00 instead of going through
                // the format string.
                if (model.getDistance() > 0. ){
                    tvTotalDistance.setText(String.format(S.formatStr2,model.getDistance()));
                }else {
                    tvTotalDistance.setText("0.00");
                }

                //总时间
                TextView tvSportTime = helper.getView(R.id.tvSportTime);
                TextView tvSportTimeUnit = helper.getView(R.id.tvSportTime_unit);
                // Sport time is taken as decimal hours and split by truncation into hours, minutes
                // and seconds. For example, 1.5 gives hourint 1, fen 30.0, fenint 30 and miaoint
                // 0, so the main label reads 01:30 and the unit label reads :00. Any part below 10
                // gets a leading zero, and hours of 100 or more print every digit.
                if (model.getSport_time() > 0. ) {
                    double time = model.getSport_time();
                    int hourint = (int) time;
                    double fen = (time - hourint) * 60D;
                    int fenint = (int) fen;
                    double miao = (fen - fenint) * 60D;
                    int miaoint = (int) (miao);

                    StringBuffer timeBuff = new StringBuffer();
                    timeBuff.append(hourint>9?hourint+"":"0"+hourint).append(":").append(fenint>9?fenint+"":"0"+fenint);
                    StringBuffer miaoBuff = new StringBuffer();
                    miaoBuff.append(":").append(miaoint>9?miaoint+"":"0"+miaoint);

                    tvSportTime.setText(timeBuff.toString());
                    tvSportTimeUnit.setText(miaoBuff.toString());
                }else {
                    tvSportTime.setText("00:00");
                    tvSportTimeUnit.setText(":00");
                }

                TextView tvAvgSpeed = helper.getView(R.id.tvAvgSpeed);//平均速度
                TextView tvAvgSpeedUnit = helper.getView(R.id.tvAvgSpeed_unit);
                // The unit label is forced visible on every bind, whatever state the recycled view
                // had.
                tvAvgSpeedUnit.setVisibility(View.VISIBLE);
                if (model.getAvg_speed() > 0. ){
                    tvAvgSpeed.setText(String.format(S.formatStr1,model.getAvg_speed()));
                }else {
                    // A zero or negative average speed shows the fixed text 0.0.
                    tvAvgSpeed.setText("0.0");
                }

                TextView tvEquipment = helper.getView(R.id.tvEquipment);//设备
                // Starts as a dash, so cards with a null equipment name still show a placeholder.
                tvEquipment.setText("-");
                if (model.getEqu_name() != null){
                    String equ_name = model.getEqu_name();
                    // A name longer than 8 characters keeps its first 7 characters and gets "..."
                    // added. For example, a 10-character name shows 7 characters plus "...", while
                    // an 8-character name is shown whole.
                    if (equ_name.length() > 8){
                        equ_name = equ_name.substring(0,7) + "...";
                    }
                    tvEquipment.setText(equ_name);
                }
                break;
            }
        }
    }
}
