/*
 * Binds challenges into two card layouts: one for ongoing or upcoming challenges (flag 1 or 2) and
 * one for finished ones (flag 3). getType maps the flag to 1, 2 or 0, and convert branches on its
 * third argument using the same values 1 and 2. Both layouts size the cover image from the screen
 * width and open ChallengeDetailActivity with the challenge id when tapped. getTargetTimeDesc
 * turns the time left until a date into a short "minutes / hours / days" phrase.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.BetterOnClickListener;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.ChallengeDetailActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.model.Challenge;

import com.selrerix.fastadapter.FastAdapterHelper;
import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

//挑战赛适配器
public class ChallengeAdapter extends FastMultiAdapter<Challenge> {

    Context context;
    Typeface typeFace;
    /**
     * Cover height as a fraction of screen width. For example, a width of 1000 gives a height of
     * 540 after the int cast.
     */
    final float imgRatio= 0.5407407f;
    int grayStatusColor = Color.rgb(186, 186, 186);//灰色---竞赛结束的颜色。
    /**
     * Read from the application context when the adapter is constructed, so the application
     * context must already be available by then.
     */
    int greenStatusColor = RalnenexApplication.getAppContext().getResources().getColor(R.color.v4_orange_text);//默认状态颜色---进行中或未开始。

    public ChallengeAdapter(Context mContext, List<Integer> layoutRes, List<Challenge> datas) {
        super(mContext, layoutRes, datas);
        this.context = mContext;
        typeFace = Utils.getTypeFace(1);
    }


    @Override
    protected void convert(FastAdapterHelper helper, Challenge item, int pos) {
        if (pos== 1) {//进行中或未开始的列表项

            ImageView ivPhoto = (ImageView) helper.getView(R.id.iv_photo);
            RelativeLayout.LayoutParams picLp = (RelativeLayout.LayoutParams) ivPhoto.getLayoutParams();
            // The same LayoutParams object is changed and then set back, so the new height takes
            // effect.
            picLp.height = (int) (DensityUtil.getScreenW() * imgRatio);
            ivPhoto.setLayoutParams(picLp);
            if (item.getBackground_image_path() != null) {
                Picasso.with(context).load(Utils.dealImageUrl(item.getBackground_image_path())).into(ivPhoto);
            }

            TextView tvRestDesc = (TextView) helper.getView(R.id.tvProgress);
            TextView tvStatus = (TextView) helper.getView(R.id.tvStatus);

            // Text and color are reset before the switch because rows are reused. Without the
            // reset, a flag outside 1 to 3 would keep the previous card's status and its gray
            // color.
            tvStatus.setText("");
            tvStatus.setTextColor(greenStatusColor);//设置默认的状态文本框颜色
            tvRestDesc.setText("");
            if (item.getStatus_content() != null)
                tvRestDesc.setText(item.getStatus_content());
            int flag = item.getFlag();
            switch (flag) {
                case 1://进行中
                    tvStatus.setText(mContext.getString(R.string.progress));
                    break;
                case 2://未开始

                    tvStatus.setText(mContext.getString(R.string.near_start));
                    break;
                case 3://已结束

                    tvStatus.setText(mContext.getString(R.string.has_end));
                    tvStatus.setTextColor(grayStatusColor);//设置当前的状态文本框颜色
                    break;
            }

            helper.getView().setOnClickListener((BetterOnClickListener) (view) -> {
                Intent detailIntent = new Intent(context, ChallengeDetailActivity.class);
                detailIntent.putExtra("id", item.getId());
                context.startActivity(detailIntent);

            });

        } else if (pos == 2) {//已结束的列表项
            ImageView ivPhoto = (ImageView) helper.getView(R.id.iv_photo);
            View ivPhotoShadow = helper.getView(R.id.iv_photo_shadow);
            RelativeLayout.LayoutParams picLp = (RelativeLayout.LayoutParams) ivPhoto.getLayoutParams();
            picLp.height = (int) (DensityUtil.getScreenW() * imgRatio);

            ivPhoto.setLayoutParams(picLp);
            // The shadow view gets the same LayoutParams object as the photo, so it matches the
            // photo's height.
            ivPhotoShadow.setLayoutParams(picLp);
            if (item.getBackground_image_path() != null) {
                Picasso.with(context).load(Utils.dealImageUrl(item.getBackground_image_path())).into(ivPhoto);
            }

            TextView tvFinishStatus = (TextView) helper.getView(R.id.tvFinishStatus);
            // Guests and users who did not join see the count of users who finished. Otherwise the
            // message depends on whether challenge_status is "2".
            if ((item.getIs_challenge() == 0) || (GuestBiz.isGuest())) {//没有参加或者是试用状态(显示已有多少人完成挑战)

                tvFinishStatus.setText("已有 " + item.getComplete_user_count() + " 人完成挑战");
            } else {

                if ((item.getChallenge_status() != null) && ("2".equals(item.getChallenge_status()))) {
                    tvFinishStatus.setText(RalnenexApplication.getContext().getResources().getString(R.string.congratulation_has_finished_challenge));
                } else {
                    tvFinishStatus.setText(RalnenexApplication.getContext().getResources().getString(R.string.regret_has_not_finish_challenge));
                }
            }
            //监听事件
            helper.getView().setOnClickListener((BetterOnClickListener) (view) -> {
                Intent detailIntent = new Intent(context, ChallengeDetailActivity.class);
                detailIntent.putExtra("id", item.getId());
                context.startActivity(detailIntent);
            });

        }
    }


    @Override
    protected int getType(int pos) {
        // Any flag other than 1, 2 or 3 gives type 0, which neither branch of convert handles, so
        // that row is left unbound.
        if((datas.get(pos).getFlag()==1)||(datas.get(pos).getFlag()==2)){
            return 1;
        }else if(datas.get(pos).getFlag()==3){
            return 2;
        }

        return 0;

    }


    // 获得目标时间的描述:几小时/几天后等
    private String getTargetTimeDesc(String date) {
        String desc = null;
        Long passTimes = Utils.howLongToTargetDate(date);
        if (passTimes != null) {
            // passTimes is divided by 3600 as seconds. For example, 7200 gives hours 2.0 and days
            // about 0.08, which yields "2" plus Hours_later.
            double hours = passTimes * 1.0 / 3600;
            double days = passTimes * 1.0 / (24 * 3600);
            // Less than one whole hour, including negative values for a date already past, is
            // described as almost starting. A null result from howLongToTargetDate gets the same
            // text.
            if ((int) hours < 1) {//几分钟后
                desc = context.getString(R.string.almost_start);

            } else if ((int) days < 1) {//几小时后
                desc = (int) hours + context.getString(R.string.Hours_later);
            } else {//day 几天后
                desc = (int) days + context.getString(R.string.Later_in_the_day);
            }
        } else {
            desc = context.getString(R.string.almost_start);
        }
        return desc;
    }
}
