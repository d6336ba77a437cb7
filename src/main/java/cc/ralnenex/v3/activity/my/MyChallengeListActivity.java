/*
 * Shows the current user's challenges as one list fetched in a single request. onCreate turns off
 * load-more, sets up the nav bar and subscribes to challenge events. loadData sends the request
 * through Retrofit. A non-empty list goes through onResult, which runs setItemType to insert a
 * separator entry before passing the list to the base activity. An empty list shows the no-data
 * panel instead. Both the fetch result and ChallengeEvent messages show or hide the medal dot,
 * vNote.
 */
package cc.ralnenex.v3.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.activity.MyMedalsActivity;
import cc.ralnenex.v3.adapter.MyChallengeAdapter;
import cc.ralnenex.v3.function.rxjava.message.ChallengeEvent;
import cc.ralnenex.v3.function.rxjava.message.TabEvent;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.MyChallenge;
import cc.ralnenex.v3.model.Result;

import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyChallengeListActivity extends AutoLoadMultiLayoutActivity<MyChallenge.ChallengesBean> {
    /**
     * While these flags are false, getHeadView and getFootView return null and the adapter is
     * built without a header.
     */
    boolean needHeadView = false;
    boolean needFoodView = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request below carries only the user id and no page, so there is nothing more to load
        // after the first reply.
        setLoadMoreEnable(false);
        initNav();
        addObserver();

    }

    @Override
    protected FastMultiAdapter<MyChallenge.ChallengesBean> getFastAdapter(List<MyChallenge.ChallengesBean> data) {
        List<Integer>layouts=new ArrayList<>();
        layouts.add(R.layout.item_challenge_mychallenge);
        layouts.add(R.layout.v3_item_challenge_finishstart);
        return new MyChallengeAdapter(this,false,layouts, data,needHeadView);
    }


    @Override
    protected View getHeadView() {
        if (needHeadView) {
            return getLayoutInflater().inflate(R.layout.v3_item_headview,null);
        }
        return null;
    }

    @Override
    protected View getFootView() {
        if (needFoodView) {
            return getLayoutInflater().inflate(R.layout.v3_item_blank,null);
        }
        return null;
    }

    @Override
    protected void loadData(Callback<Result<List<MyChallenge.ChallengesBean>>> callback) {

        Call<Result<MyChallenge>> challenges = RetrofitHttp.getObject().getMyChallenges(User.single.getId());
        challenges.enqueue(new Callback<Result<MyChallenge>>() {
                               @Override
                               public void onResponse(Call<Result<MyChallenge>> call, final Response<Result<MyChallenge>> response) {
                                   // The spinner and loading flag are reset before the body check,
                                   // so they clear even when the response is rejected below.
                                   mSwipeRefreshWidget.setRefreshing(false);
                                   isLoadingMore = false;

                                   // A missing body or an unsuccessful result leaves both the list
                                   // and the medal dot as they were.
                                   if (response.body() == null || !response.body().isSuccess()) {
                                       return;
                                   }

                                   MyChallenge body = response.body().getData();
                                   if (body.getChallenges() != null && body.getChallenges().size() > 0) {
                                       onResult(body.getChallenges());
                                   } else {
                                       // A null or empty challenge list shows rlNoData instead of
                                       // rows; tapping tvToSeeChallenge closes this screen and
                                       // then posts TabEvent(2, 2) on IrBus.
                                       findViewById(R.id.rlNoData).setVisibility(View.VISIBLE);
                                       findViewById(R.id.tvToSeeChallenge).setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               Log.i("lzh","挑战页面返回2222222");

                                               finish();
                                               IrBus.getInstance().post(new TabEvent(2, 2));
                                           }
                                       });
                                   }
                                   // This is reached only for successful responses: a new_count of
                                   // 0 hides the dot and any positive count shows it.
                                   updateMedalNote(body.getNew_count() > 0);
                               }

                               @Override
                               public void onFailure(Call<Result<MyChallenge>> call, Throwable t) {
                                   // A failure only stops the loading state; no message is shown
                                   // and any earlier content stays.
                                   isLoadingMore = false;
                                   mSwipeRefreshWidget.setRefreshing(false);
                               }
                           }

        );

    }

    private void updateMedalNote(boolean hasMedal) {
        findViewById(R.id.vNote).setVisibility(hasMedal ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResult(List<MyChallenge.ChallengesBean> data) {
        // Pull-to-refresh is turned off once data arrives, so swiping can't reload the list on
        // this screen.
        mSwipeRefreshWidget.setEnabled(false);
        super.onResult(setItemType(data));
    }

    private void initNav() {
        TextView tvNavTitle = (TextView) findViewById(R.id.tv_navtitle);
        tvNavTitle.setVisibility(View.VISIBLE);
        tvNavTitle.setText(getString(R.string.my_challenge));
        TextView button = (TextView) findViewById(R.id.nav_rightbtn);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setText(getString(R.string.medal));
        // The button stays hidden at start; loadData only attaches its click handler when the list
        // comes back empty.
        findViewById(R.id.tvToSeeChallenge).setVisibility(View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyChallengeListActivity.this, MyMedalsActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("lzh","挑战页面返回");

                finish();
            }
        });
    }

    // Inserts a separator entry (state type 1) before the first challenge flagged "3"
    public List<MyChallenge.ChallengesBean> setItemType(List<MyChallenge.ChallengesBean>datas){
        if (datas==null||datas.size()<=0){
            return datas;
        }
        // The given list is changed in place and also returned. The loop returns right after
        // inserting, so only the first entry with flag "3" gets a separator. For flags [1, 3, 3]
        // the result is [1, separator, 3, 3].
        for (int i=0;i<datas.size();i++){
            Log.i("CZJ","challenge name="+datas.get(i).getTitle());
           if (datas.get(i).getFlag().equals("3")){
               MyChallenge.ChallengesBean entry = new MyChallenge.ChallengesBean();
               entry.setStateType(1);
               datas.add(i, entry);
               return datas;
            }
        }
        return datas;
    }

    private void addObserver() {

        // Only events of type 0 update the dot, using their hasUnRead value; errors from the
        // stream go to LogUtil.e.
        getEvent(ChallengeEvent.class).subscribe(e -> {
            if (e.type == 0) {
                updateMedalNote(e.hasUnRead);
            }
        }, LogUtil::e);


    }
}
