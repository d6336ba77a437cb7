/*
 * Shows a paged list of events for the city of User.single. convertView fills each row only from
 * fields that are non-null, then hides the detail frame and blanks title, time and address for
 * official events. Tapping the info area opens a detail screen chosen by event type, passing the
 * id as a string and whether the current user created the event. loadData asks for the page given
 * by the inherited page and rows fields and keeps the Call for cancelNowRequest.
 */
package cc.ralnenex.v3.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.BetterOnClickListener;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.event.detail.EventDetailActivity;
import cc.ralnenex.v3.activity.event.detail.EventDetailBlueSkyActivity;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.Event;
import cc.ralnenex.v3.model.Result;

import com.selrerix.fastadapter.FastAdapter;
import com.selrerix.fastadapter.FastAdapterHelper;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class Fragment_FindEvent extends AutoLoadFragment<Event> {


    @Override
    FastAdapter<Event> getFastAdapter(List<Event> list) {
        return new FastAdapter<Event>(getActivity(), R.layout.ir3_listview_event, list) {
            @Override
            protected void convert(FastAdapterHelper helper, Event event) {
                convertView(helper, event);
            }
        };
    }

    @Override
    View getHeadView() {
        return null;
    }

    void convertView(FastAdapterHelper helper, Event event) {
        if (event.getPublisher_name() != null) {
            helper.setText(R.id.tv_username, event.getPublisher_name());
        }
        if (event.getTitle() != null) {
            helper.setText(cc.ralnenex.mobile.R.id.tv_title, event.getTitle());
        }
        // The time line is built only when both date and time exist, so the inner null checks
        // always take their first branch: date D and time T give the Time label followed by "D T".
        if (event.getBegin_date() != null && event.getBegin_time() != null) {
            StringBuffer sb = new StringBuffer(Fragment_FindEvent.this.getString(R.string.Time));
            sb.append(event.getBegin_date() != null ? event.getBegin_date() + " " : "")
                    .append(event.getBegin_time() != null ? event.getBegin_time() : "");
            helper.setText(R.id.tv_time, sb.toString());
        }
        if (event.getThumbnail_path() != null) {
            ImageView map = helper.getView(R.id.iv_map);
            Picasso.with(getActivity()).load(Utils.dealImageUrl(event.getThumbnail_path())).into(map);
        }
        if (event.getAddress() != null) {
            helper.setText(R.id.tv_address, getString(R.string.Collection_place) + event.getAddress());
        }
        // The join count is written only for a positive count; zero leaves the text view
        // unchanged.
        if (event.getUserCount() > 0) {
            helper.setText(R.id.tv_joincount, this.getString(R.string.Already_existing) + event.getUserCount() + this.getString(R.string.join_people));
        }
        // Official rows (isOfficial == 1) clear the texts set above; the else branch sets v_frame
        // visible, so every non-official row ends with the frame shown.
        if (event.getIsOfficial() == 1) {
            helper.getView(R.id.v_frame).setVisibility(View.GONE);
            helper.setText(cc.ralnenex.mobile.R.id.tv_title, "");
            helper.setText(R.id.tv_time, "");
            helper.setText(R.id.tv_address, "");

        } else {
            helper.getView(R.id.v_frame).setVisibility(View.VISIBLE);
        }

        helper.getView(R.id.rl_event_inf).setOnClickListener((BetterOnClickListener) v -> {
            Intent intent;
            // The constant is on the left of equals, so a null type falls through to
            // EventDetailActivity.
            if ("bjbluesky".equals(event.getType())) {
                intent = new Intent(getContext(), EventDetailBlueSkyActivity.class);
            } else {
                intent = new Intent(getContext(), EventDetailActivity.class);
            }
            //eventid type String
            intent.putExtra("eventid", event.getId() + "");
            // User.single and its id must be non-null here; iseditable is true only when the
            // creator id equals User.single's id.
            if (event.getCreator() == User.single.getId().intValue()) {
                //是创建者 可编辑
                intent.putExtra("iseditable", true);
            } else {
                intent.putExtra("iseditable", false);
            }
            getContext().startActivity(intent);
        });
    }


    private Call<Result<List<Event>>> call;

    @Override
    void loadData(Callback<Result<List<Event>>> callback) {
        Log.e("CZJ", "开始加载活动");
        // The city comes from User.single.getCityName(); this list has no other city filter.
        call = RetrofitHttp.getOldObject().getEventList(User.single.getCityName(), page, rows, RetrofitHttp.appVersion, S.serial);
        call.enqueue(callback);
    }

    @Override
    public void cancelNowRequest() {
        // Cancels only a request that is not already cancelled, then drops the reference, so a
        // second call does nothing.
        if (call != null) {
            if (!call.isCanceled()) {
                Log.i("CZJ", "live call cancel");
                call.cancel();
            }
            call = null;
        }
    }

    @Override
    View getFootView() {
        return null;
    }
}
