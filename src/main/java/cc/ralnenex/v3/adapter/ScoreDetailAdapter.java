/*
 * Renders score-history rows through FastMultiAdapter. convert fills each row's title from the
 * item's remark, its time from the action date and its score as text, and colours the score by its
 * sign. Both constructors pass the shared list to the base adapter and also keep it in
 * mScoreResults. Only the five-argument constructor sets needHeadView, so the four-argument one
 * leaves it false. getType shifts its lookup by one when needHeadView is set and returns type 0
 * for every row.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.module.score.ScoreResult;

import com.selrerix.fastadapter.FastAdapterHelper;
import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;

import java.util.List;

public class ScoreDetailAdapter extends FastMultiAdapter<ScoreResult> {

    boolean needHeadView;
    boolean myLive;

    Context context;

    View.OnClickListener equipment_click;

    int distanceColor = RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common);
    Typeface typeFace = Utils.getTypeFace(1);

    List<ScoreResult> mScoreResults;

    public ScoreDetailAdapter(Context context, boolean myLive, List<Integer> types, List<ScoreResult> mScoreResults, boolean needHeadView) {
        super(context, types, mScoreResults);
        this.myLive = myLive;
        this.needHeadView = needHeadView;
        this.mScoreResults = mScoreResults;
        this.context = context;
    }

    public ScoreDetailAdapter(Context context, boolean myLive, List<Integer> types, List<ScoreResult> mScoreResults) {
        super(context, types, mScoreResults);
        this.myLive = myLive;
        this.mScoreResults = mScoreResults;
        this.context = context;

    }


    public void setOnItemClick(View.OnClickListener equipment_click) {
        this.equipment_click = equipment_click;
    }


    @Override
    protected void convert(FastAdapterHelper helper, ScoreResult item, int type) {

        helper.setText(cc.ralnenex.mobile.R.id.tv_title,item.getRemark());
        helper.setText(R.id.tv_time,item.getAction_date());
        helper.setText(R.id.tv_item_score,""+item.getScore());
        // Negative scores, for example -5, take the first colour, while zero and positive scores
        // take the second. The colour is set on every bind, so a recycled row never keeps the
        // previous item's colour.
        if(item.getScore()<0){
            ((TextView)helper.getView(R.id.tv_item_score)).setTextColor(Color.parseColor("#ff4000"));
        }else{
            ((TextView)helper.getView(R.id.tv_item_score)).setTextColor(Color.parseColor("#202020"));
        }
    }


    @Override
    protected int getType(int pos) {
        ScoreResult data;
        if (needHeadView)
            data = datas.get(pos - 1);
        else
            data = datas.get(pos);
        return 0;

    }



}
