/*
 * Same pull-to-refresh, scroll-to-load list base as AutoLoadActivity, but built on a multi-layout
 * adapter and with more hooks. load finds the refresh widget, builds the adapter and requests page
 * 1 through checkLoadData, which hands the shared callback straight to loadData. Replies go to the
 * overridable onResult, which updates datas, the no-data view, page and hasMore. refresh runs the
 * cancelNowRequest and init hooks before starting over, and setLoadMoreEnable can turn off loading
 * on scroll.
 */
package cc.ralnenex.v3.activity.my;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.view.ContentView;

import com.selrerix.fastadapter.FastRecyclerView;
import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AutoLoadMultiLayoutActivity<T> extends BaseActivity implements ContentView {
  public SwipeRefreshLayout mSwipeRefreshWidget;
  FastRecyclerView fastRecyclerView;
  public FastMultiAdapter<T> fastAdapter;
  TextView tvNone;
  RelativeLayout rl_none;

  List<T> datas = new ArrayList<>();

  protected abstract void loadData(Callback<Result<List<T>>> callback);

  protected abstract View getHeadView();

  protected abstract View getFootView();

  protected abstract FastMultiAdapter<T> getFastAdapter(List<T> datas);

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_autoloadlist);
    initView();
    load();
  }

  private void initView() {
    fastRecyclerView = (FastRecyclerView) findViewById(R.id.fastRecyclerView);
    tvNone = (TextView) findViewById(R.id.tv_none);
    rl_none = (RelativeLayout) findViewById(R.id.rl_none);
  }

  boolean isLoadingMore = false;
  public int page = 1;
  boolean hasMore = true;

  public int rows = 20;

  /**
   * When true, a missing or unsuccessful body reaches onResult as null, which shows the no-data
   * view on page 1 and always sets hasMore false; when false, such a reply changes only the
   * spinner and isLoadingMore.
   */
  public boolean needBack = false;

  Callback<Result<List<T>>> callback = new Callback<Result<List<T>>>() {
    @Override public void onResponse(Call<Result<List<T>>> call, Response<Result<List<T>>> response) {
      Log.e("CZJ", "onResponse");
      mSwipeRefreshWidget.setRefreshing(false);
      isLoadingMore = false;
      if (response.body() != null && response.body().isSuccess()) {
        List<T> list = response.body().getData();
        onResult(list);
      } else {
        if (needBack){
          onResult(null);
        }
      }
    }

    @Override public void onFailure(Call<Result<List<T>>> call, Throwable t) {
      Log.e("CZJ", "onFailure");
      isLoadingMore = false;
      mSwipeRefreshWidget.setRefreshing(false);
    }
  };

  protected void onResult(List<T> list) {
    if (page == 1) {
      // Old rows are cleared only when the new first page has rows, so an empty first page hides
      // the list behind the no-data view but keeps the earlier rows in datas.
      if (datas != null && list != null && list.size() > 0) {
        datas.clear();
      }
      if (list == null || list.size() == 0) {
        tvNone.setText(R.string.no_date);
        tvNone.setVisibility(View.VISIBLE);
        fastRecyclerView.setVisibility(View.GONE);
        rl_none.setVisibility(View.VISIBLE);
      } else {
        if (tvNone != null) {
          tvNone.setVisibility(View.GONE);
          rl_none.setVisibility(View.GONE);
          fastRecyclerView.setVisibility(View.VISIBLE);
        }
      }
    }
    if (list != null && list.size() > 0) {
      Log.e("CZJ", "数据长度 " + list.size());
      fastAdapter.add(list);
      // A full page (20 rows by default) moves page on by one; anything shorter ends paging until
      // the next refresh.
      if (list.size() == rows) {
        Log.e("CZJ", "还有数据");
        hasMore = true;
        page++;
      } else {
        Log.e("CZJ", "最后一页了...");
        hasMore = false;
      }
    } else {
      Log.e("CZJ", "没有数据了...");
      hasMore = false;
    }
  }

  /**
   * cancelNowRequest and init run before the flags reset and page 1 is requested, and both do
   * nothing here; since isLoadingMore is cleared, a request still out does not block the new one,
   * and both replies reach the same callback.
   */
  public void refresh() {
    Log.i("CZJ", "start refresh");
    cancelNowRequest();
    page = 1;
    hasMore = true;
    isLoadingMore = false;
    init();
    checkLoadData();
  }

  public void refresh(Object msgObject) {
    if (msgObject instanceof AutoLoadListMsg) {
      AutoLoadListMsg msg = (AutoLoadListMsg) msgObject;
      switch (msg.type) {
        case MSG_REFRESH_DELETE:
          if (datas != null && msg.position >= 0 && msg.position < datas.size()) {
            datas.remove(msg.position);
            fastAdapter.notifyDataSetChanged();
          }
          break;
      }
    }
  }

  public void init(){

  }

  private void load() {
    // The widget is found here rather than in initView, so nothing may use mSwipeRefreshWidget
    // before load runs.
    mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
    mSwipeRefreshWidget.setColorSchemeColors(getResources().getColor(R.color.toast_text_color));
    mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        AutoLoadMultiLayoutActivity.this.refresh();
      }
    });

    mSwipeRefreshWidget.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

    mSwipeRefreshWidget.setRefreshing(true);
    fastAdapter = getFastAdapter(datas);
    View headView = getHeadView();
    if (headView != null) fastAdapter.addHeadView(headView);
    View footView = getFootView();
    if (footView != null) fastAdapter.addFootView(footView);
    fastRecyclerView.setAdapter(fastAdapter);
    fastRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        EventBus.getDefault().post(AutoLoadMultiLayoutActivity.this.isOnTop());
        LinearLayoutManager layoutManager =
            (LinearLayoutManager) fastRecyclerView.getLayoutManager();
        int lastPos = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();
        if (lastPos >= totalItemCount - 3 && dy > 0) { //快达到底部就自动刷
          // Unlike the page-1 requests from load and refresh, scroll loading also needs
          // isLoadMoreEnable.
          if (!isLoadingMore && hasMore && isLoadMoreEnable()) {
            checkLoadData();
          }
        }
      }
    });
    checkLoadData();
  }

  /**
   * Within this class only the scroll listener reads this flag.
   */
  private boolean loadMoreEnable = true;

  public void setLoadMoreEnable(boolean loadMoreEnable) {
    this.loadMoreEnable = loadMoreEnable;
  }

  public boolean isLoadMoreEnable() {
    return loadMoreEnable;
  }

  /**
   * The same callback object goes out with every request, so any reply that arrives is applied to
   * whatever page is current at that moment.
   */
  synchronized void checkLoadData() {
    if (!isLoadingMore && hasMore) {
      isLoadingMore = true;
      loadData(callback);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  boolean onTop = true;

  @Override public boolean isOnTop() {
    return isRecyclerViewAttach(fastRecyclerView);
  }

  /**
   * Same top test as AutoLoadActivity: false only once the first child view has moved above the
   * top edge.
   */
  public boolean isRecyclerViewAttach(RecyclerView rv) {
    if (rv == null) {
      return true;
    }
    if (rv.getChildCount() > 0) {
      if (rv.getChildAt(0).getTop() < 0) {
        return false;
      }
    }
    return true;
  }

  @Override public void updateTopValue() {
    onTop = isRecyclerViewAttach(fastRecyclerView);
  }

  public void cancelNowRequest(){

  }
}
