/*
 * Binds rows of a route ranking list: each row shows the entry's rank, a numbered circle for the
 * first three, the avatar, user name, a best time chosen by the public type field, two flag icons,
 * and a click that opens the user's profile. The rank comes from the item's place in the adapter's
 * data list, not from a field of the item. getType returns 0 for every row, and convert does its
 * work only when its position argument is 0.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.model.AvatorTransform;
import cc.ralnenex.v3.model.RouteLineRank;

import com.selrerix.fastadapter.FastAdapterHelper;
import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 线路排行列表
 */
public class RouteLineRankAdapter extends FastMultiAdapter<RouteLineRank> {

    /**
     * Selects the time shown in tvValue: 1 shows the best weekly sport time and 0 shows the best
     * overall sport time. Any other value leaves the text as it was. convert reads it on each
     * bind, so set it before the list is drawn.
     */
    public int type = 0;

    Typeface typeFace;
    Context context;

    public RouteLineRankAdapter(Context context, List<Integer> layoutIds, List<RouteLineRank> datas) {
        super(context, layoutIds, datas);
        this.context = context;
        this.typeFace = Utils.getTypeFace(1);
    }

    @Override
    protected void convert(FastAdapterHelper helper, final RouteLineRank item, int position) {
        // The rank is found by a linear indexOf search over datas, which uses equals, so an item
        // equal to an earlier entry gets that earlier rank. Example: the third entry gives index
        // 2, shown as rank "3".
        int index = datas.indexOf(item);

        if (position == 0) {

            TextView tvRank = (TextView) helper.getView(R.id.tvRank);
            tvRank.setText((index + 1) + "");

            ImageView ivRank = (ImageView) helper.getView(R.id.ivRank);
            ivRank.setVisibility(View.GONE);
            // Only indexes 0, 1 and 2 show a numbered circle. From index 3 on, the image stays
            // hidden by the GONE above and only gets a white background.
            if (index == 0) {
                ivRank.setImageResource(R.drawable.shape_circle_challengdetail_1);
                ivRank.setVisibility(View.VISIBLE);
            } else if (index == 1) {
                ivRank.setImageResource(R.drawable.shape_circle_challengdetail_2);
                ivRank.setVisibility(View.VISIBLE);
            } else if (index == 2) {
                ivRank.setImageResource(R.drawable.shape_circle_challengdetail_3);
                ivRank.setVisibility(View.VISIBLE);
            } else {
                ivRank.setBackgroundColor(Color.rgb(0xFF, 0xFF, 0xFF));
            }


            // The default avatar is set first, so a recycled row shows it rather than the previous
            // user's picture while Picasso loads. A null or whitespace-only path loads the default
            // drawable resized to 30dp square.
            final ImageView ivAvatar = (ImageView) helper.getView(R.id.ivAtatar);
            ivAvatar.setImageResource(R.drawable.avator_circle);
            if (item.getAvatar_path() != null && item.getAvatar_path().trim().length() > 0) {

                Picasso.with(context).load(Utils.dealImageUrl(item.getAvatar_path())).transform(new AvatorTransform(0)).into(ivAvatar);
            } else {
                Picasso.with(context).load(R.drawable.avator_circle)
                        .resize(DensityUtil.dip2px(30.0F), DensityUtil.dip2px(30.0F)).into(ivAvatar);
            }

            TextView tvName = (TextView) helper.getView(R.id.tvName);
            // A null name leaves whatever text the reused view already had.
            if (item.getUser_name() != null) {
                tvName.setText(item.getUser_name());
            }
            TextView tvValue = (TextView) helper.getView(R.id.tvValue);
            tvValue.setTypeface(Utils.getTypeFace(Utils.FONT_DINCONDENCE_BOLD));
            // A negative time is skipped in either mode, which leaves the previous text in place.
            if (type == 1) {
                if (item.getBest_weekly_sport_time() >= 0.0) {
                    tvValue.setText(Utils.formatHour(item.getBest_weekly_sport_time()));
                }
            } else if (type == 0) {
                if (item.getBest_sport_time() >= 0.0) {
                    tvValue.setText(Utils.formatHour(item.getBest_sport_time()));
                }
            }
            // Both icons are hidden first and shown only when their flag equals exactly 1, so a
            // reused row never keeps a stale icon.
            helper.getView(R.id.ivPb).setVisibility(View.GONE);
            if (item.getPb() == 1) {
                helper.getView(R.id.ivPb).setVisibility(View.VISIBLE);
            }

            helper.getView(R.id.ivQr).setVisibility(View.GONE);
            if (item.getQr() == 1) {
                helper.getView(R.id.ivQr).setVisibility(View.VISIBLE);
            }

            // Only positive user ids get a click handler. Other rows clear the listener so a
            // reused view does not open the previous user's profile. A user_flag of 0 shows the
            // account-cancelled toast instead of starting PersonalTabActivity.
            if (item.getUser_id() > 0) {
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getUser_flag() == 0) {
                            ToastUtil.show(R.string.account_cancellation);
                            return;
                        }
                        Intent intent = new Intent(context, PersonalTabActivity.class);
                        intent.putExtra("user_id", item.getUser_id());
                        context.startActivity(intent);
                    }
                });
            } else {
                helper.getView().setOnClickListener(null);
            }

        }
    }

    /**
     * Every row reports type 0.
     */
    @Override
    protected int getType(int position) {
        return 0;
    }
}
