/*
 * Binds a list of challenges for a multi-type list. Each item reports view type 1 when its state
 * type is 1, else 0. Branch 0 fills a full card: logo, title, status text and a countdown line.
 * Branch 1 only shows a bottom blank view. The countdown text comes from the seconds left to a
 * start or end time, turned into whole hours or days. Flag "3" greys the card out and hides the
 * countdown. Tapping a card opens the challenge detail screen with the item's id.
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
import cc.ralnenex.utils.BetterOnClickListener;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.ChallengeDetailActivity;
import cc.ralnenex.v3.biz.ChallengeBiz;
import cc.ralnenex.v3.model.MyChallenge;
import cc.ralnenex.v3.model.transformation.MedalTransform;

import com.selrerix.fastadapter.FastAdapterHelper;
import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyChallengeAdapter extends FastMultiAdapter<MyChallenge.ChallengesBean> {


    boolean myLive;
    /**
     * Grey title colour used when the flag is "3"; the darker colour below is used for every other
     * flag.
     */
    int titleColor1 = Color.rgb(0x9e, 0x9e, 0x9e);
    int titleColor2 = Color.rgb(0x44, 0x44, 0x44);
    Typeface typeFace = Utils.getTypeFace(1);
    List<MyChallenge.ChallengesBean> challenges;
    boolean needHeadView;
    Context context;

    /**
     * Holds the listener passed to setOnItemClick.
     */
    View.OnClickListener equipment_click;

    public MyChallengeAdapter(Context context, boolean myLive, List<Integer> layids, List<MyChallenge.ChallengesBean> list) {
        super(context, layids, list);
        this.myLive = myLive;

        challenges = list;

        this.context = context;

    }

    public MyChallengeAdapter(Context context, boolean myLive, List<Integer> layids, List<MyChallenge.ChallengesBean> list, boolean needHeadView) {
        super(context, layids, list);
        this.myLive = myLive;
        this.needHeadView = needHeadView;

        challenges = list;

        this.context = context;

    }

    @Override
    protected int getType(int position) {
        if (datas.get(position).getStateType() == 1)
            return 1;
        else
            return 0;
    }

    public void setOnItemClick(View.OnClickListener onItemClick) {
        equipment_click = onItemClick;
    }

    @Override
    protected void convert(FastAdapterHelper helper, MyChallenge.ChallengesBean item, int position) {
        datas.indexOf(item);
        if (position == 0) {

            ImageView ivLogoBg = (ImageView) helper.getView(R.id.ivLogoBg);
            if (item.getProportion() > 1) {

            } else if (item.getProportion() > 0) {

            } else {

            }

            TextView tvTitle = (TextView) helper.getView(R.id.tvTitle);
            if (item.getTitle() != null)
                tvTitle.setText(item.getTitle());

            TextView tvDesc = (TextView) helper.getView(R.id.tvDesc);
            ChallengeBiz.getChallengeTypeDesc(item.getType());
            if (item.getStatus_content() != null)
                tvDesc.setText(item.getStatus_content());

            TextView tvDays = (TextView) helper.getView(R.id.tvDays);
            // Flag "2" counts down to the start time; a missing start time shows the "almost
            // start" text.
            if (item.getFlag() != null && item.getFlag().equals("2")) {
                if (item.getStart_time() != null) {
                    String temp = getTargetTimeDesc(item.getStart_time());
                    if (temp != null)
                        tvDays.setText(temp);
                } else {
                    tvDays.setText(R.string.almost_start);
                }

            } else {
                if (item.getEnd_time() != null) {
                    String daysDesc = getDaysDescToTargetDate(item.getEnd_time());
                    if (daysDesc != null)
                        tvDays.setText(daysDesc);
                }
            }

            // Both branches set title colour, logo alpha and countdown visibility, so a reused
            // view never keeps the look of a previous item.
            if (item.getFlag() != null && item.getFlag().equals("3")) {
                tvTitle.setTextColor(titleColor1);


                ivLogoBg.setAlpha(0.5f);
                tvDays.setVisibility(View.GONE);


            } else {
                tvTitle.setTextColor(titleColor2);
                ivLogoBg.setAlpha(1.0f);
                tvDays.setVisibility(View.VISIBLE);

            }

            if (item.getImage_path() != null)
            Picasso.with(ivLogoBg.getContext()).load(Utils.dealImageUrl(item.getImage_path())).fit().transform(new MedalTransform(item.getProportion())).into(ivLogoBg);

            // The listener is set on every bind and captures this item, so a reused view opens the
            // detail for the item it now shows.
            helper.getView().setOnClickListener((BetterOnClickListener) v -> {
                Intent intent = new Intent(context, ChallengeDetailActivity.class);
                intent.putExtra("id", item.getId());
                context.startActivity(intent);
            });
        } else if (position == 1) {
            helper.getView(R.id.vBottomBlank).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns null when the time left is unknown or negative. Hours and days are cut to whole
     * numbers. Example: 90000 s is 25 hours and 1.04 days, so the text is the "left" string, 1,
     * then the "day" string. 3000 s is under an hour, so the "almost end" text is used; 0 s gives
     * that text too.
     */
    public String getDaysDescToTargetDate(String endTime) {
        Long seconds = Utils.howLongToTargetDate(endTime);
        if (seconds != null && seconds >= 0) {
            double first = seconds * 1.0 / (60 * 60);
            double second = seconds * 1.0 / (60 * 60 * 24);
            if ((int) first < 1) {
                return context.getResources().getString(R.string.almost_end);
            }
            if ((int) second < 1) {
                return context.getResources().getString(R.string.left) + (int) first + context.getResources().getString(R.string.hour);
            }
            return context.getResources().getString(R.string.left) + (int) second + context.getResources().getString(R.string.day);
        } else {
            return null;
        }
    }

    /**
     * Unlike the end countdown, days are rounded up by adding one. Example: 90000 s gives 1.04
     * days, so 2 and the "day later" text; 7200 s gives 2 and the "hour later" text. A null, zero
     * or past interval, or one under an hour, gives the "almost start" text.
     */
    private String getTargetTimeDesc(String timeStr) {
        String descStr = "";
        Long interval = Utils.howLongToTargetDate(timeStr);
        if (interval == null || interval <= 0) {
            descStr = context.getString(R.string.almost_start);
        } else {
            double first = interval * 1.0 / (60 * 60);
            double second = interval * 1.0 / (60 * 60 * 24);
            if ((int) first < 1) {
                descStr = context.getString(R.string.almost_start);
            } else if ((int) second < 1) {
                descStr = (int) first + context.getString(R.string.hour_later);
            } else {
                descStr = ((int) second + 1) + context.getString(R.string.day_later);
            }
        }
        return descStr;
    }



}
