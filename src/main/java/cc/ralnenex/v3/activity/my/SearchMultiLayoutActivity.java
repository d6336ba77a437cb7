/*
 * Drives a paged, pull-to-refresh list on a RecyclerView and leaves the adapter, the header and
 * footer views and the network request to subclasses. onCreate binds the layout, and load() wires
 * the swipe widget, adapter and scroll listener before asking for the first page. Every request
 * goes through checkLoadData, which lets one run at a time and wraps the shared callback. Replies
 * go to onResult, which appends rows and advances page. refresh() resets the paging state and
 * bumps loadGeneration so that replies to older requests are dropped.
 */
package cc.ralnenex.v3.activity.my;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivitySearchlistBinding;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.view.ContentView;

import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class SearchMultiLayoutActivity<T> extends BaseActivity implements ContentView {

  public FastMultiAdapter<T> fastAdapter;
  public ActivitySearchlistBinding mBinging;
  public SwipeRefreshLayout mSwipeRefreshWidget;

  /**
   * Passed to getFastAdapter when the adapter is built; onResult, removeAll and refresh(Object)
   * clear or edit it and then notify the adapter.
   */
  List<T> datas = new ArrayList<T>();
  /**
   * True while a request is in flight; checkLoadData sets it and the callback clears it, so
   * scrolling cannot start a second request meanwhile.
   */
  boolean isLoadingMore = false;
  /**
   * Next page to request, starting at 1; onResult reads page == 1 to decide whether to drop old
   * rows, and bumps it after each non-empty page.
   */
  public int page = 1;
  /**
   * Turns false when a page comes back null or empty, which stops further loads until refresh()
   * sets it true again.
   */
  boolean hasMore = true;
  public int rows = 20;

  /**
   * When true, an unsuccessful or bodiless response reaches onResult as null, so a first page
   * shows the empty text and hasMore turns false; when false, such a response only stops the
   * spinner.
   */
  public boolean needBack = false;

  /**
   * Shared handler for page replies, reached only through the generation check in checkLoadData;
   * both paths stop the spinner and clear isLoadingMore.
   */
  Callback<Result<List<T>>> callback = new Callback<Result<List<T>>>() {
    @Override
    public void onResponse(Call<Result<List<T>>> call, Response<Result<List<T>>> response) {
      Log.e("CZJ", "onResponse");
      mSwipeRefreshWidget.setRefreshing(false);
      isLoadingMore = false;
      if (response.body() != null && response.body().isSuccess()) {
        List<T> data = response.body().getData();
        onResult(data);
      } else if (needBack) {
        onResult(null);
      }
    }

    @Override
    public void onFailure(Call<Result<List<T>>> call, Throwable t) {
      Log.e("CZJ", "onFailure");
      isLoadingMore = false;
      mSwipeRefreshWidget.setRefreshing(false);
    }
  };


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mBinging = DataBindingUtil.setContentView(this, R.layout.activity_searchlist);
    initView();
    load();
  }

  /**
   * Any non-empty page keeps hasMore true and moves on, so paging ends only on a null or empty
   * page. Example: page 1 returns 20 rows and page becomes 2; page 2 returns 0 rows, hasMore
   * becomes false and no further loads start.
   */
  protected void onResult(List<T> data1) {
    if (page == 1) {
      // Old rows are cleared whenever the first page arrives. An empty first page shows the
      // empty text with no rows.
      if (datas != null) {
        datas.clear();
        fastAdapter.notifyDataSetChanged();
      }
      if (data1 == null || data1.size() == 0) {
        mBinging.tvNone.setText(R.string.no_date);
        mBinging.tvNone.setVisibility(View.VISIBLE);
      } else {
        if (mBinging.tvNone != null) {
          mBinging.tvNone.setVisibility(View.GONE);
        }
      }
    }
    if (data1 != null && data1.size() > 0) {
      Log.e("CZJ", "数据长度 " + data1.size());
      fastAdapter.add(data1);
      if (data1.size() > 0) {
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
   * Empties the rows without touching page or hasMore, so the next load continues from the current
   * page.
   */
  public void removeAll() {
    datas.clear();
    fastAdapter.notifyDataSetChanged();
  }


  /**
   * State is reset before checkLoadData, whose guard would otherwise return early while a request
   * is pending or after the last page.
   */
  public void refresh() {
    Log.i("CZJ", "start refresh");
    page = 1;
    hasMore = true;
    isLoadingMore = false;
    loadGeneration++;
    init();
    checkLoadData();
  }

  /**
   * Removes the row at the message's position for MSG_REFRESH_DELETE; positions outside 0 to
   * size-1, and any other message, are ignored.
   */
  public void refresh(Object msg) {
    if (msg instanceof AutoLoadListMsg) {
      AutoLoadListMsg listMsg = (AutoLoadListMsg) msg;
      switch (listMsg.type) {
        case MSG_REFRESH_DELETE: {
          if (datas != null && listMsg.position >= 0 && listMsg.position < datas.size()) {
            datas.remove(listMsg.position);
            fastAdapter.notifyDataSetChanged();
          }
        }
        break;
      }
    }
  }


  private void load() {
    mSwipeRefreshWidget = findViewById(R.id.swipe_refresh_widget);
    mSwipeRefreshWidget.setColorSchemeColors(getResources().getColor(R.color.toast_text_color));
    mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        refresh();
      }
    });
    mSwipeRefreshWidget.setProgressViewOffset(false, 0,
        (int) TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
    // The spinner shows at once for the first request made at the end of load(); the callback
    // turns it off.
    mSwipeRefreshWidget.setRefreshing(true);
    // The adapter must exist before the header and footer are added and before it is attached to
    // the RecyclerView.
    fastAdapter = getFastAdapter(datas);
    View headView = getHeadView();
    if (headView != null) {
      fastAdapter.addHeadView(headView);
    }
    View footView = getFootView();
    if (footView != null) {
      fastAdapter.addFootView(footView);
    }
    mBinging.fastRecyclerView.setAdapter(fastAdapter);


    mBinging.fastRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Posts the current at-top flag on every scroll step, in either direction.
        EventBus.getDefault().post(isOnTop());
        // Expects a LinearLayoutManager; any other manager type would fail this cast.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mBinging.fastRecyclerView
            .getLayoutManager();
        // Loads ahead when the last visible item is within the last three and the user scrolls
        // down: with 25 items, position 22 or later triggers.
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 3
            && dy > 0) {
          if (!isLoadingMore && hasMore && isLoadMoreEnable()) {
            checkLoadData();
          }
        }
      }
    });

    checkLoadData();
  }

  private boolean loadMoreEnable = true;

  private int loadGeneration = 0;

  public void setLoadMoreEnable(boolean enable) {
    this.loadMoreEnable = enable;
  }

  public boolean isLoadMoreEnable() {
    return this.loadMoreEnable;
  }

  /**
   * The generation captured here is compared when the reply arrives; if refresh() has bumped
   * loadGeneration meanwhile, the reply is discarded, so a page from before the restart cannot be
   * appended.
   */
  synchronized void checkLoadData() {
    if (isLoadingMore || !hasMore) {
      return;
    }
    isLoadingMore = true;
    final int generation = loadGeneration;
    loadData(new Callback<Result<List<T>>>() {
      @Override
      public void onResponse(Call<Result<List<T>>> call, Response<Result<List<T>>> response) {
        if (generation == loadGeneration) {
          callback.onResponse(call, response);
        }
      }

      @Override
      public void onFailure(Call<Result<List<T>>> call, Throwable t) {
        if (generation == loadGeneration) {
          callback.onFailure(call, t);
        }
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  boolean onTop = true;

  @Override
  public boolean isOnTop() {
    return isRecyclerViewAttach(mBinging.fastRecyclerView);
  }

  /**
   * Reports at-top when there is no view, no attached child, or the first attached child's top
   * edge is at or below the list's top.
   */
  public boolean isRecyclerViewAttach(RecyclerView recyclerView) {
    return recyclerView == null || recyclerView.getChildCount() <= 0
        || recyclerView.getChildAt(0).getTop() >= 0;
  }

  @Override
  public void updateTopValue() {
    // Caches the result in onTop; isOnTop() recomputes it instead of reading this field.
    onTop = isRecyclerViewAttach(mBinging.fastRecyclerView);
  }

  protected abstract FastMultiAdapter<T> getFastAdapter(List<T> datas);

  protected abstract View getHeadView();

  protected abstract View getFootView();

  protected abstract void loadData(Callback<Result<List<T>>> callback);

  public void init() {

  }

  private void initView() {

  }

}
