/*
 * Shows recommended friends in a horizontal RecyclerView, with a search bar that opens
 * SearchFriendActivity with an empty name. afterOnCreate builds the view, runs one load, and then
 * subscribes to RelationEvent so that every event runs loadData again. Each load shows its own
 * progress dialog, fetches on an IO thread, clears and refills the shared arrayList on the main
 * thread, and installs a new adapter.
 */
package cc.ralnenex.v3.module.relation;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityAddfriendBinding;
import cc.ralnenex.utils.CountProgress;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.adapter.New_Addfriend_Ry_Adapter;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.rxjava.message.RelationEvent;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.http.RxSubscribe;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.module.relation.model.UserV4ItemData;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddFriendV4Activity extends BaseActivity {


    /**
     * Request code sent with the search screen opened from the search bar.
     */
    private final int REQUEST_SEARCH=901;
    ActivityAddfriendBinding binding;

    /**
     * page and rows are never changed in this class, so every load asks for page 1 with 20 rows.
     */
    int page=1;
    int rows=20;
    /**
     * Holds the dialog of the most recent load; each callback closes over its own local progress
     * instead.
     */
    CountProgress countProgress;

    @Override
    public void afterOnCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_addfriend);
        initView();
        loadData();
        addevent();
        super.afterOnCreate(savedInstanceState);
    }
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }
    private void initView() {
        binding.toolbarClose.setOnClickListener((View.OnClickListener) v -> finish());
        binding.toolbarTitle.setText(R.string.addFriend);
        binding.searchBar.setOnClickListener(v-> {

            Intent intent = new Intent(AddFriendV4Activity.this, SearchFriendActivity.class);
            // An empty name is sent, so the search screen opens with an empty box.
            intent.putExtra("name", "");
            startActivityForResult(intent, REQUEST_SEARCH);

        });


        binding.tvPost.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the recommendation cards scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.ryAddFriend.setLayoutManager(layoutManager);

    }
    /**
     * Raw list shared by all loads and handed to each new adapter; it only ever holds the latest
     * response.
     */
    ArrayList arrayList = new ArrayList();
    private void loadData() {
        // Creates a new progress dialog on every load; each load dismisses its own dialog.
        final CountProgress progress = new CountProgress(this);
        countProgress = progress;
        progress.show();


        // Work is subscribed on Schedulers.io() and observed on the main thread, so the adapter
        // and dialog are only touched on the UI thread.
        RetrofitHttp.getRxHttp().getV4RecommendFriends(page,rows)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Result<List<UserV4ItemData>>>() {
                    @Override
                    protected void _onNext(Result<List<UserV4ItemData>> result) {
                        // Clearing first keeps reloads triggered by RelationEvent from stacking
                        // the same users twice.
                        arrayList.clear();
                        Log.i("CZJ", "收到数据："+result.getData().size());
                        List<UserV4ItemData> data = result.getData();


                        arrayList.addAll(data);
                        // A new adapter wraps the shared list on every response and replaces the
                        // previous one.
                        New_Addfriend_Ry_Adapter adapter=new New_Addfriend_Ry_Adapter(AddFriendV4Activity.this,arrayList);
                        binding.ryAddFriend.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // The dialog closes only after the adapter is set; the error path closes
                        // it as well.
                        progress.dismiss();

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                    }

                    @Override
                    protected void _onError(String message) {
                        progress.dismiss();
                        // The server or network message is shown to the user as a toast.
                        ToastUtil.show(message);
                    }
                });

    }
    void addevent(){

        // Every branch, whether type 0, 1 or any other, calls loadData, so any RelationEvent
        // reloads the list; errors in the event stream are passed to LogUtil.e.
        getEvent(RelationEvent.class).subscribe(event -> {
            switch(event.type){
                case 0:

                    loadData();
                    break;
                case 1:

                    loadData();
                    break;
                default:

                    loadData();
                    break;
            }
        }, LogUtil::e);


    }


}
