/*
 * Shows a paged list of live topics for the user to pick one. The activity is the item binder of
 * its load list view: the list view calls getHttpObservable to fetch a page, and bindItem turns
 * each FindTopic it returns into a LiveSubjectItem. The picking itself is done inside each item,
 * which sets this activity's result and finishes it. The list adapter's state is saved to and
 * restored from the instance bundle through the list view.
 */
package cc.ralnenex.v3.activity.live.sujectslt;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityLivesubjectsltBinding;
import cc.ralnenex.v3.activity.live.sujectslt.item.LiveSubjectItem;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.itfc.ListItemBinder;
import cc.ralnenex.v3.model.FindTopic;
import cc.ralnenex.v3.model.Result;

import java.util.List;

import rx.Observable;

public class LiveSujectSltActivity extends BaseActivity implements ListItemBinder<FindTopic> {
    ActivityLivesubjectsltBinding bind;

    @Override
    public void afterOnCreate(Bundle savedInstanceState) {
        setActivityAnimType(ActivityAnimType.upAnim);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_livesubjectslt);
        // Restore adapter state before the binder is set and loadData runs, so a recreated screen
        // starts from its saved state.
        bind.loadListView.withSavedInstanceStateForAdapter(savedInstanceState);
        initNav();
        initView();
        addEvent();
        super.afterOnCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The bundle returned by the list view, not outState itself, is what gets passed on to the
        // superclass.
        Bundle save = bind.loadListView.saveInstanceStateForAdapter(outState);
        super.onSaveInstanceState(save);
    }

    private void initNav() {
        bind.nav.title.setText(R.string.topic);
        bind.nav.leftBtn.setImageResource(R.drawable.icon_close);
        bind.nav.leftBtn.setOnClickListener(v -> finish());
    }

    private void initView() {
        bind.loadListView.setItemBinder(this);
        bind.loadListView.loadData();
    }

    private void addEvent() {

    }

    @Override
    public Observable<Result<List<FindTopic>>> getHttpObservable() {
        // Page and rows are read from the list view at each call, so every request follows the
        // list view's own paging.
        return RetrofitHttp.getRxHttp().getLiveSujectList(bind.loadListView.getPage(), bind.loadListView.getRows());
    }

    @Override
    public void bindItem(List<FindTopic> data, int page, int rows) {
        // A null or empty page adds no items.
        if (data != null && data.size() > 0) {
            for (FindTopic it : data) {
                bind.loadListView.addItem(new LiveSubjectItem(this, it));
            }
        }
    }
}
