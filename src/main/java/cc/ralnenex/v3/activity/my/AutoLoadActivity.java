/*
 * Base screen for a paged server list that fills itself as the user scrolls or pulls to refresh.
 * onCreate finds the views and calls load, which sets up the refresh widget, builds the adapter
 * from the subclass hooks and asks for page 1. Every request passes through checkLoadData, which
 * gives loadData a wrapper that forwards only the newest reply to the shared callback. The
 * callback clears or appends rows, switches the no-data view and updates page, hasMore and
 * isLoadingMore, which the scroll listener reads before asking for more.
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
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.view.ContentView;

import com.selrerix.fastadapter.FastAdapter;
import com.selrerix.fastadapter.FastRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AutoLoadActivity<T> extends BaseActivity implements ContentView {
  SwipeRefreshLayout mSwipeRefreshWidget;
  FastRecyclerView fastRecyclerView;
  FastAdapter<T> fastAdapter;
  TextView tv_none;
  RelativeLayout rl_none;

  List<T> datas = new ArrayList<>();

  abstract void loadData(Callback<Result<List<T>>> callback);

  abstract View getHeadView();

  abstract View getFootView();

  abstract FastAdapter<T> getFastAdapter(List<T> datas);

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_autoloadlist);
    initView();
    load();
  }

  private void initView() {
    mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
    fastRecyclerView = (FastRecyclerView) findViewById(R.id.fastRecyclerView);
    tv_none = (TextView) findViewById(R.id.tv_none);
    rl_none = (RelativeLayout) findViewById(R.id.rl_none);
  }
  /**
   * Paging state shared by the scroll listener, refresh and the callback: isLoadingMore blocks
   * overlapping requests, page is the next page to fetch, and hasMore turns false once a short or
   * empty page arrives.
   */
  boolean isLoadingMore = false;
  int page = 1;
  boolean hasMore = true;

  int rows = 20;

  /**
   * One callback handles the responses of every current request. When page is 1, the response
   * replaces the list instead of appending to it.
   */
  Callback<Result<List<T>>> callback = new Callback<Result<List<T>>>() {
    @Override public void onResponse(Call<Result<List<T>>> call, Response<Result<List<T>>> response) {
      Log.e("CZJ", "onResponse");
      // Both the spinner and the flag are reset even when the body is missing or unsuccessful, so
      // the next scroll or pull can retry; page and hasMore then stay as they were.
      mSwipeRefreshWidget.setRefreshing(false);
      isLoadingMore = false;
      if (response.body() != null && response.body().isSuccess()){
        List<T> datas = response.body().getData();
        if (page == 1){
          if (AutoLoadActivity.this.datas != null){
            AutoLoadActivity.this.datas.clear();
          }
          // An empty first page swaps the list for the no-data view; an empty later page leaves
          // the view as it is.
          if (datas == null || datas.size() == 0){
            tv_none.setText(R.string.no_date);
            tv_none.setVisibility(View.VISIBLE);
            rl_none.setVisibility(View.VISIBLE);
            fastRecyclerView.setVisibility(View.GONE);
          } else {
            if (tv_none != null){
              tv_none.setVisibility(View.GONE);
              rl_none.setVisibility(View.GONE);
              fastRecyclerView.setVisibility(View.VISIBLE);
            }
          }
        }
        if (datas != null && datas.size() > 0){
          getData(datas);

          Log.e("CZJ", "页数 " + page);
          Log.e("CZJ", "数据长度 " + datas.size());
          fastAdapter.add(datas);

          // With rows at 20, a 20-row reply moves page from 1 to 2 and keeps paging on, while a
          // 13-row reply sets hasMore false so scrolling stops asking.
          if (datas.size() == rows){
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
    }

    @Override public void onFailure(Call<Result<List<T>>> call, Throwable t) {
      Log.e("CZJ", "onFailure");
      mSwipeRefreshWidget.setRefreshing(false);
      isLoadingMore = false;
    }
  };

  void load() {
    mSwipeRefreshWidget.setColorSchemeColors(
        RalnenexApplication.getContext().getResources().getColor(R.color.toast_text_color));
    mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        AutoLoadActivity.this.refresh();
      }
    });

    mSwipeRefreshWidget.setProgressViewOffset(false, 0,
        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
            getResources().getDisplayMetrics()));

    // The spinner shows at once for the first request; only the callback turns it off.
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
        EventBus.getDefault().post(AutoLoadActivity.this.isOnTop());
        LinearLayoutManager layoutManager =
            (LinearLayoutManager) fastRecyclerView.getLayoutManager();
        int lastPos = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();
        // Asks for the next page once a downward scroll brings the last visible position within
        // three of the end, e.g. position 20 of 23 items; upward scrolls (dy <= 0) never trigger
        // it.
        if (lastPos >= totalItemCount - 3 && dy > 0) { //快达到底部就自动刷新
          if (!isLoadingMore && hasMore) {
            checkLoadData();
          }
        }
      }
    });
    checkLoadData();
  }

  /**
   * Clearing isLoadingMore lets a new page-1 request start even while one is still out; the
   * generation check in checkLoadData then drops the older reply.
   */
  public void refresh() {
    page = 1;
    hasMore = true;
    isLoadingMore = false;
    checkLoadData();
  }

  /**
   * Only MSG_REFRESH_DELETE acts, and only when position lies in 0..size-1, so the default
   * position -1 removes nothing; other objects and types are ignored.
   */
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

  protected void getData(List<T> list){}

  int requestGen = 0;

  /**
   * Every request starts here. The flag is set before loadData runs, so scroll events cannot start
   * a second request. Only the response of the latest request is handled, so one that a refresh
   * superseded is dropped.
   */
  synchronized void checkLoadData() {
    if (!isLoadingMore && hasMore) {
      isLoadingMore = true;
      // Example: request 1 is out and a pull starts request 2; when reply 1 arrives, gen 1 no
      // longer equals requestGen 2, so it touches neither the list nor the flags.
      final int gen = ++requestGen;
      loadData(new Callback<Result<List<T>>>() {
        @Override public void onResponse(Call<Result<List<T>>> call, Response<Result<List<T>>> response) {
          if (gen == requestGen) callback.onResponse(call, response);
        }

        @Override public void onFailure(Call<Result<List<T>>> call, Throwable t) {
          if (gen == requestGen) callback.onFailure(call, t);
        }
      });
    }
  }

  boolean onTop = true;

  @Override public boolean isOnTop() {
    return isRecyclerViewAttach(fastRecyclerView);
  }

  /**
   * Returns false only when the first child view's top is above the recycler view's top edge; a
   * null view or one with no children counts as at the top.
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

  protected int getLayoutId() {
    return R.layout.fragment_findhomepage;
  }
}
