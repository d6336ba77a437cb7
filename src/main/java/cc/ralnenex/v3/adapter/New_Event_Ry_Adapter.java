/*
 * Lists events as cards showing a title, a city, a date range, a time state and, when the event
 * has a thumbnail path, a static map image at its coordinates. The time state compares the current
 * China time from DateUtils with the event's begin and end date-time strings. Tapping a card opens
 * one of two detail screens, picked by event type. The intent carries the event id and whether the
 * current user created the event.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.BetterOnClickListener;
import cc.ralnenex.utils.DateUtils;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.v3.activity.event.detail.EventDetailActivity;
import cc.ralnenex.v3.activity.event.detail.EventDetailBlueSkyActivity;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.model.Event;

import java.util.ArrayList;

public class New_Event_Ry_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<Event> mDatas;


    public New_Event_Ry_Adapter(Context context, ArrayList<Event> models) {
        Log.i("CZJ", "111111");
        mContext = context;
        mDatas = models;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.ir3_listview_event_v4, parent, false);
        return new NormalHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Event m = mDatas.get(position);
        final NormalHolder normalHolder = (NormalHolder) holder;

        //设置标题
        if (null != m.getTitle()) {
            normalHolder.tv_name.setText(m.getTitle());
        }

        if (null != m.getCity()) {
            normalHolder.tv_info.setText(m.getCity());
        }
        // Each '-' inside a date becomes '.', and the two dates are joined with '-'. A missing
        // date leaves an empty side next to the joining dash.
        normalHolder.tv_time.setText((m.getBegin_date() == null ? "" : m.getBegin_date().replace("-",".")) + "-" + (m.getEnd_date() == null ? "" : m.getEnd_date().replace("-",".")));
        if(m.getBegin_date() != null && m.getBegin_time() != null) {
            // There are three outcomes. If now is before the begin, the state is 1 and unselected.
            // From the begin on, it is 2 and selected. When the end is also known and now is not
            // before it, state 3 overwrites that and the view is unselected again. Without a begin
            // date and time the state is blank.
            if (DateUtils.isS1BeforeS2(DateUtils.getChinaNowDate(), m.getBegin_date() + " " + m.getBegin_time())) {
                normalHolder.tv_timestate.setText(ResUtils.getString(R.string.new_event_ry_1));
                normalHolder.tv_timestate.setSelected(false);
            } else {
                normalHolder.tv_timestate.setText(ResUtils.getString(R.string.new_event_ry_2));
                normalHolder.tv_timestate.setSelected(true);
                if (m.getEnd_date() != null && m.getEnd_time() != null && !DateUtils.isS1BeforeS2(DateUtils.getChinaNowDate(), m.getEnd_date() + " " + m.getEnd_time())) {
                    normalHolder.tv_timestate.setText(ResUtils.getString(R.string.new_event_ry_3));
                    normalHolder.tv_timestate.setSelected(false);
                }
            }
        } else {
            normalHolder.tv_timestate.setText("");
            normalHolder.tv_timestate.setSelected(false);
        }
        if (m.getThumbnail_path() != null) {
            // The thumbnail path only decides whether a map is shown. The image URL is built from
            // longitude then latitude, for both the center and the marker.
            String srcUrl = "https://restapi.amap.com/v3/staticmap?location=" + m.getLongitude() + "," + m.getLatitude() + "&zoom=14&size=480*480&markers=large,0xFF0000,:" + m.getLongitude() + "," + m.getLatitude() + "&key=YOUR_AMAP_KEY";
            PhotoTool.load(normalHolder.iv_map, srcUrl);
        } else {
            // Cleared so a recycled card does not keep another event's map.
            normalHolder.iv_map.setImageDrawable(null);
        }

        normalHolder.rl_event_inf.setOnClickListener((BetterOnClickListener) v -> {
            Intent intent;
            // Type bjbluesky opens EventDetailBlueSkyActivity. Any other type, including null,
            // opens EventDetailActivity.
            if ("bjbluesky".equals(m.getType())) {
                intent = new Intent(mContext, EventDetailBlueSkyActivity.class);
            } else {
                intent = new Intent(mContext, EventDetailActivity.class);
            }
            intent.putExtra("eventid", "" + m.getId());
            // iseditable is true only when the event's creator equals the id held in User.single.
            if (m.getCreator() == User.single.getId()) {
                intent.putExtra("iseditable", true);
            } else {
                intent.putExtra("iseditable", false);
            }
            mContext.startActivity(intent);
        });


    }
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class NormalHolder extends RecyclerView.ViewHolder {
        public LinearLayout rl_event_inf;
        public ImageView iv_map;
        public TextView tv_name;
        public TextView tv_timestate;
        public TextView tv_time;
        public TextView tv_info;


        public NormalHolder(View itemView) {
            super(itemView);
            rl_event_inf = itemView.findViewById(R.id.rl_event_inf);
            iv_map = itemView.findViewById(R.id.iv_map);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_timestate = itemView.findViewById(R.id.tv_timestate);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_info = itemView.findViewById(R.id.tv_info);
        }
    }


}
