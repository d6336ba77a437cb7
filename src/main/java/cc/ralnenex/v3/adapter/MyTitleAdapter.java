/*
 * Binds a list of MyTitle rows in two layouts chosen by getType: ordinary title rows (type 0), and
 * an expiry header row (type 1) for items whose state type is 1. Each ordinary row colors its name
 * by position and deadline, and shows a check mark for a selected title that has not expired.
 * Tapping a row makes that item the only selected one, then asks the hosting MyTitleActivity to
 * refresh. Selection lives in the shared item list, so the rebind after the refresh redraws every
 * check mark from it.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.MyTitleActivity;
import cc.ralnenex.v3.model.MyTitle;

import com.selrerix.fastadapter.FastAdapterHelper;
import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;

import java.util.List;

public class MyTitleAdapter extends FastMultiAdapter<MyTitle> {
    boolean myLive, needHeadView;
    int titleNameColor1 = Color.rgb(127, 127, 127);
    int titleNameColor2 = Color.rgb(68, 68, 68);
    int titleNameColor3 = Color.rgb(201, 201, 201);
    Typeface typeFace = Utils.getTypeFace(1);
    View.OnClickListener equipment_click;
    Context context;
    List<MyTitle> challenges;

    public MyTitleAdapter(Context context, boolean myLive, List<Integer> layouts, List<MyTitle> data) {
        super(context, layouts, data);
        this.myLive = myLive;
        this.challenges = data;
        this.context = context;
    }

    public MyTitleAdapter(Context context, boolean myLive, List<Integer> layouts, List<MyTitle> data, boolean needHeadView) {
        super(context, layouts, data);
        this.myLive = myLive;
        this.needHeadView = needHeadView;
        this.challenges = data;
        this.context = context;
    }

    public void setOnItemClick(View.OnClickListener equipment_click) {
        this.equipment_click = equipment_click;
    }

    protected void convert(FastAdapterHelper holder, MyTitle data, int viewType) {
        // The position comes from indexOf, which finds the first element equal to data. The click
        // handler also captures it to know which row stays selected.
        int index = this.datas.indexOf(data);
        if (viewType == 0) {
            final TextView tvTitleName = holder.getView(R.id.tvTitleName);
            // The first row always gets the first color, even when it is past its deadline. Later
            // rows get the third color when expired and the second otherwise.
            if (index == 0) {
                tvTitleName.setTextColor(titleNameColor1);
            } else if (data.getIs_deadline() == 1) {
                tvTitleName.setTextColor(titleNameColor3);
            } else {
                tvTitleName.setTextColor(titleNameColor2);
            }
            if (data.getUser_title() != null)
                tvTitleName.setText(data.getUser_title());
            else
                tvTitleName.setText("");

            final ImageView ivSelected = holder.getView(R.id.ivSelected);
            // Hidden first, so a recycled row never keeps a check mark from its earlier item.
            ivSelected.setVisibility(View.GONE);

            if (data.getSelected() == 1 && data.getIs_deadline() == 0) {
                ivSelected.setVisibility(View.VISIBLE);
            }

            RelativeLayout rlMain = holder.getView(R.id.rlMain);
            rlMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.setSelected(1);

                    // Clears every other item, so only this one ends with selected set to 1. The
                    // refresh call below goes through the context, which must be a
                    // MyTitleActivity.
                    for (int i = 0; i < datas.size(); i++) {
                        if (i != index)
                            datas.get(i).setSelected(0);
                    }

                    ((MyTitleActivity) context).fastAdapter.notifyDataSetChanged();
                }
            });
            // This is set after the listener because setOnClickListener makes a view clickable.
            // Without it, expired titles would still accept taps.
            if(data.getIs_deadline() != 1) {
                rlMain.setClickable(true);
            } else {
                rlMain.setClickable(false);
            }
        } else if (viewType == 1) {
            TextView tvTitle = holder.getView(R.id.tvTitle);
            tvTitle.setText(context.getString(R.string.had_expire));
            View vBottomBlank = holder.getView(R.id.vBottomBlank);
            vBottomBlank.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps state type 1 to the header layout and every other value to the ordinary row.
     */
    protected int getType(int position) {
        if (datas.get(position).getStateType() == 1) {
            return 1;
        } else {
            return 0;
        }
    }
}
