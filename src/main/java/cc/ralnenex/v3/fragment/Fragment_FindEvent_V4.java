/*
 * Shows a paged list of events, either for a city or, when the host activity's intent carries
 * myevent=true, the user's own events under a title bar whose left button finishes the activity
 * and right button opens EventPublishActivity. Each row shows title, city, a dotted date range, a
 * status label from comparing DateUtils.getChinaNowDate() with the start and end, and a static map
 * image at the event's coordinates. The city filter falls back to LocOnSubscribe.sltCity and is
 * replaced by "city" bus events; loadData, reload and the subscriptions share the city, myevent
 * and call fields.
 */
package cc.ralnenex.v3.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.BetterOnClickListener;
import cc.ralnenex.utils.DateUtils;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.activity.event.EventPublishActivity;
import cc.ralnenex.v3.activity.event.detail.EventDetailActivity;
import cc.ralnenex.v3.activity.event.detail.EventDetailBlueSkyActivity;
import cc.ralnenex.v3.function.loc.LocOnSubscribe;
import cc.ralnenex.v3.function.rxjava.message.EvtEvent;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.Event;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.RxBusEvent;

import com.selrerix.fastadapter.FastAdapter;
import com.selrerix.fastadapter.FastAdapterHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import rx.Subscription;

public class Fragment_FindEvent_V4 extends AutoLoadFragment<Event> {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Entering slides to the left; onPause plays the rightward pair.
        getActivity().overridePendingTransition(R.anim.activity_in_toleft,R.anim.activity_out_toleft);
        // When datas already holds rows the adapter is reused or rebuilt over them; otherwise
        // paging restarts at page 1 and isPrepared is set before lazyLoad is called.
        if (datas != null && datas.size() > 0) {
            if (fastAdapter != null) {
                fastAdapter.notifyDataSetChanged();
            } else {
                fastAdapter = getFastAdapter(datas);
            }
        } else {
            page = 1;
            hasMore = true;
            initView();
            isPrepared = true;
            lazyLoad();
        }

        // myevent only ever becomes true here; a missing or false extra leaves its earlier value.
        if(getActivity().getIntent()!= null&& getActivity().getIntent().hasExtra("myevent")){
            if(getActivity().getIntent().getBooleanExtra("myevent",false)){
                myevent =true;
            }
        }
        if(myevent){
            nav.setVisibility(View.VISIBLE);
            // reload starts again from page 1, and with myevent set it requests getMyEventList.
            reload();
            left_btn.setOnClickListener((BetterOnClickListener)v->{getActivity().finish();});
            right_btn.setOnClickListener((BetterOnClickListener)v->{startActivity(new Intent(getActivity(), EventPublishActivity.class));});
            title.setText(R.string.myEvent);
        }
    }
    /**
     * null means fall back to LocOnSubscribe.sltCity; the literal "全国" is stored as "" before it
     * is sent.
     */
    private String city;
    private Boolean myevent = false;

    @Override
    FastAdapter<Event> getFastAdapter(List<Event> list) {
        return new FastAdapter<Event>(getActivity(), R.layout.ir3_listview_event_v4, list) {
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

    @Override
    View getFootView() {
        return null;
    }

    void convertView(FastAdapterHelper helper, Event event) {
        if (event.getTitle() != null) {
            helper.setText(R.id.tv_name, event.getTitle() );
        }
        if (event.getCity() != null) {
            helper.setText(R.id.tv_info, event.getCity());
        }

        // Dashes become dots and a missing date becomes "", so an event without an end date shows
        // its start followed by a bare "-".
        String beginDate = event.getBegin_date() == null ? "" : event.getBegin_date().replace("-", ".");
        String endDate = event.getEnd_date() == null ? "" : event.getEnd_date().replace("-", ".");
        helper.setText(R.id.tv_time,beginDate+"-"+endDate);

            // Status needs both begin date and time: if now is before the start, the first label
            // is shown unselected; otherwise the second label is shown selected and is replaced by
            // the third, unselected, once now is not before the end. Without end date and time the
            // second label stays; without a start the label is empty.
            if (event.getBegin_date() != null && event.getBegin_time() != null) {
                // Moments are passed as date + " " + time strings to DateUtils.isS1BeforeS2, with
                // the current value first.
                if(DateUtils.isS1BeforeS2(DateUtils.getChinaNowDate(),event.getBegin_date()+" "+event.getBegin_time())){
                    helper.setText(R.id.tv_timestate,"未开始");
                    helper.getView(R.id.tv_timestate).setSelected(false);
                }else {
                    helper.setText(R.id.tv_timestate,"进行中");
                    helper.getView(R.id.tv_timestate).setSelected(true);
                    if(event.getEnd_date() != null && event.getEnd_time()!= null){
                        if(!DateUtils.isS1BeforeS2(DateUtils.getChinaNowDate(),event.getEnd_date()+" "+event.getEnd_time())){
                            helper.setText(R.id.tv_timestate,"已结束");
                            helper.getView(R.id.tv_timestate).setSelected(false);
                        }
                    }
                }
            }else {
                helper.setText(R.id.tv_timestate,"");
            }

        // The thumbnail path only decides whether a map is shown; the URL is built from
        // longitude,latitude at zoom 14 and size 480*480, with one marker on that same point.
        if (event.getThumbnail_path() != null) {
            ImageView map = helper.getView(R.id.iv_map);
            String url ="https://restapi.amap.com/v3/staticmap?location="+event.getLongitude()+","+event.getLatitude()+"&zoom=14&size=480*480&markers=large,0xFF0000,:"+event.getLongitude()+","+event.getLatitude()+"&key=YOUR_AMAP_KEY";
            PhotoTool.load(map,url);
        }
        helper.getView(R.id.rl_event_inf).setOnClickListener((BetterOnClickListener) v -> {
            Intent intent;
            if ("bjbluesky".equals(event.getType())) {
                intent = new Intent(getContext(), EventDetailBlueSkyActivity.class);
            } else {
                intent = new Intent(getContext(), EventDetailActivity.class);
            }
            //eventid type String
            intent.putExtra("eventid", event.getId() + "");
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
    private Subscription eventsSubscription;

    @Override
    void loadData(Callback<Result<List<Event>>> callback) {
        Log.e("CZJ", "开始加载活动");
        Log.i("CZJ","event loadData() city="+(city == null?LocOnSubscribe.sltCity:city));
        // A city of "全国" is turned into "" before the request, so that choice is sent as an empty
        // city.
        if(city!= null && city.equals("全国")){
            city = "";
        }
        // The own-events request passes "self" and no app version; the city request passes
        // RetrofitHttp.appVersion.
        if(myevent){
            call = RetrofitHttp.getOldObject().getMyEventList(city == null?LocOnSubscribe.sltCity:city, page, rows,"self", S.serial);
        }else {
            call = RetrofitHttp.getOldObject().getEventList(city == null?LocOnSubscribe.sltCity:city, page, rows, RetrofitHttp.appVersion, S.serial);
        }
        call.enqueue(callback);
        // Subscriptions are made once, and again only after the lifecycle has ended them.
        addEvent();
    }

    @Override
    public void cancelNowRequest() {
        if (call != null) {
            if (!call.isCanceled()) {
                Log.i("CZJ", "live call cancel");
                call.cancel();
            }
            call = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().overridePendingTransition(R.anim.activity_in_toright,R.anim.activity_out_toright);
    }

    private void addEvent() {
        // Only the EvtEvent subscription is stored and checked, so it is made again only when the
        // field is null or unsubscribed; type 0 triggers reload.
        if (eventsSubscription != null && !eventsSubscription.isUnsubscribed()) {
            return;
        }
        eventsSubscription = getEvent(EvtEvent.class).subscribe(evtEvent -> {
            if(evtEvent.type == 0)
                reload();
        }, LogUtil::e);
        getEvent(RxBusEvent.class).subscribe(event -> {
            // A "city" event stores the new city, maps "全国" to "" and reloads from page 1.
            if (event.getKey().equals("city")) {
                city = event.getValue();
                Log.i("CZJ","event addEvent() city="+city);
                if(city!= null && city.equals("全国")){
                    city = "";
                }
                reload();
            }
        }, LogUtil::e);
    }


    /**
     * Repeats loadData's request choice for page 1 but enqueues the inherited callback field and
     * does not call addEvent; the new Call replaces the stored one.
     */
    private void reload() {
        page = 1;
        if(myevent){
            call = RetrofitHttp.getOldObject().getMyEventList(city == null?LocOnSubscribe.sltCity:city, page, rows,"self", S.serial);
        }else {
            call = RetrofitHttp.getOldObject().getEventList(city == null?LocOnSubscribe.sltCity:city, page, rows, RetrofitHttp.appVersion, S.serial);
        }
        call.enqueue(callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any stored request when the fragment is destroyed; the reference itself is kept.
        if(call!=null){
            call.cancel();
        }
    }
}
