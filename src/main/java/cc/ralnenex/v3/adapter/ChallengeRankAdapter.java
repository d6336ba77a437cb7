/*
 * Shows challenge ranking rows: each row gets a rank number, a medal shape for the top three, an
 * avatar, a name and a score, and tapping the row opens that user's profile. The score text
 * depends on the two type fields, which the owner sets through the setters before the rows are
 * bound. Those fields start at -100, which matches no case, so the score view is left untouched
 * until they are set. The typeface is loaded in the constructor but is not applied anywhere in
 * this class.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.model.AvatorTransform;
import cc.ralnenex.v3.model.ChallengeRank;

import com.selrerix.fastadapter.FastAdapterHelper;
import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChallengeRankAdapter extends FastMultiAdapter<ChallengeRank> {

    Context context;
    Typeface typeFace;
    /**
     * -100 matches no case in the switches in convert, so no score text is written until
     * setSportType is called.
     */
    int sportType = -100;
    /**
     * Selects the score kind: 0 or 2 shows a measure picked by sportType, and 1 shows a completion
     * count; -100 matches neither.
     */
    int targetType = -100;

    public ChallengeRankAdapter(Context context, List<Integer> layouts, List<ChallengeRank> datas) {
        super(context, layouts, datas);
        this.context = context;
        // 设置字体
        typeFace = Utils.getTypeFace(1);
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    @Override
    protected void convert(FastAdapterHelper helper, ChallengeRank item, int position) {

        final ChallengeRank rank = item;
        // The rank comes from the item's place in the list, found with equals, rather than from
        // the position argument; for example, the first entry gets index 0 and shows "1".
        int index = datas.indexOf(rank);

        switch (position) {
            case 0:
                TextView textView = (TextView) helper.getView(R.id.tvRank);
                textView.setText("" + (index + 1));
                ImageView ivRank = helper.getView(R.id.ivRank);
                // The medal image starts hidden so that a reused row does not keep a medal from an
                // earlier binding; only indices 0 to 2 make it visible again.
                ivRank.setVisibility(View.GONE);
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
                    ivRank.setBackgroundColor(Color.rgb(255, 255, 255));
                }

                // 头像
                ImageView ivHeader = helper.getView(R.id.ivAtatar);
                // The default avatar is set before the load so the row shows it while Picasso
                // fetches the image, or keeps showing it when there is no path.
                ivHeader.setImageResource(R.drawable.avator_circle);

                if (rank.getAvatar_path() != null) {
                    String path = Utils.dealImageUrl(rank.getAvatar_path());
                    Picasso.with(context).load(path).transform(new AvatorTransform(0)).into(ivHeader);
                }

                TextView tvName = helper.getView(R.id.tvName);
                if (rank.getName() != null) {
                    tvName.setText(rank.getName());
                }

                TextView value = helper.getView(R.id.tvValue);
                switch (targetType) {
                    case 0:
                    case 2:
                        // For sportType 1 the distance is shown with S.formatStr2 plus "km", for 2
                        // with S.formatStr plus "m", and for 3 the day count is shown instead; any
                        // other value leaves the text as it was.
                        switch (sportType) {
                            case 1:
                                value.setText(String.format(S.formatStr2, rank.getDistance()) + "km");
                                break;
                            case 2:
                                value.setText(String.format(S.formatStr, rank.getDistance()) + "m");
                                break;
                            case 3:
                                value.setText(rank.getDay_count() + context.getString(R.string.days));
                                break;
                        }

                        break;
                    case 1:
                        value.setText(rank.getComplete_count() + context.getString(R.string.times));
                        break;
                }

                // Only ids above zero get a click handler; zero or negative ids get a null
                // listener instead, so a reused row does not keep a handler for a different user.
                if (rank.getUser_id()>0) {
                    helper.getView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A flag of zero or below shows the account-cancelled toast and does
                            // not open the profile.
                            if(rank.getUser_flag()<=0){
                                ToastUtil.show(R.string.account_cancellation);
                                return;
                            }
                            Intent intent = new Intent(context, PersonalTabActivity.class);
                            intent.putExtra("user_id", rank.getUser_id());
                            context.startActivity(intent);
                        }
                    });

                } else {
                    helper.getView().setOnClickListener(null);
                }
                break;
        }
    }

    @Override
    protected int getType(int position) {
        // Every item uses view type 0, so only the first layout in the list passed to the
        // constructor is used.
        return 0;
    }

}
