/*
 * Shows a search screen that lists up to five saved search words when idle and switches to paged
 * server results once a word is searched. A word typed in the nav bar is checked, added to the
 * history stored under "mySearch" through ListDataSave, and then search() records the keyword,
 * sets isSearch and calls refresh(), which leads the base class back into loadData. The isSearch
 * flag decides both where loadData gets its rows and how onResult tags them: type 0 for history
 * rows and type 1 for search rows, matching the two layouts given to the adapter. SearchEvent
 * messages from the adapter rerun a history word, delete one, or open an article.
 */
package cc.ralnenex.v3.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.ListDataSave;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.article.ArticleActivity;
import cc.ralnenex.v3.activity.my.SearchMultiLayoutActivity;
import cc.ralnenex.v3.adapter.MySearchAdapter;
import cc.ralnenex.v3.function.rxjava.message.SearchEvent;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.MySearch;
import cc.ralnenex.v3.model.Result;

import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;

public class MySearchActivity extends SearchMultiLayoutActivity<MySearch> {

    /**
     * Inflated in getHeadView and getFootView; the header title and line are hidden whenever the
     * history is empty, and the footer text is blanked once a search runs.
     */
    View headView, bottomView;
    TextView headTitle, bottomTitle;
    View headLine;
    /**
     * dataList holds the MySearch rows shown in history mode, while dataList1 holds the raw
     * history strings, oldest first, because saveHistory appends at the end and drops index 0.
     */
    List<MySearch> dataList = new ArrayList<>();
    ListDataSave dataSave = new ListDataSave();
    List<String> dataList1 = new ArrayList<String>();
    /**
     * Only search() sets this flag, and nothing in this class sets it back to false, so later
     * reloads stay in search mode.
     */
    private boolean isSearch = false;
    private String searchWord = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNav();
        addEvent();
    }


    @Override
    protected FastMultiAdapter<MySearch> getFastAdapter(List<MySearch> datas) {
        // Layouts are listed in the same order as the type values 0 and 1 that loadData and
        // onResult put on the items.
        List<Integer> mutiIds = new ArrayList<Integer>();
        mutiIds.add(R.layout.item_v4_search_history);
        mutiIds.add(R.layout.item_v4_search_content);
        return new MySearchAdapter(this, false, mutiIds, datas, true);
    }


    @Override
    protected View getHeadView() {
        headView = getLayoutInflater().inflate(R.layout.item_v4_search_headview, null);
        headTitle = headView.findViewById(R.id.tv_title);
        headLine = headView.findViewById(R.id.in_head_line);
        return headView;
    }


    @Override
    protected View getFootView() {
        bottomView = getLayoutInflater().inflate(R.layout.item_v4_search_bottomview, null);
        bottomTitle = bottomView.findViewById(R.id.tv_clear);

        bottomTitle.setText("清空搜索历史");
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDialog(v);
            }
        });
        return bottomView;
    }

    /**
     * The positive button wipes both the stored and the in-memory history and hides the header;
     * the negative button has no listener and only closes the dialog.
     */
    private void clearDialog(View view) {
        new AlertDialog.Builder(view.getContext(), R.style.AlertDialogTheme)
                .setTitle(R.string.prompt)
                .setMessage(view.getContext().getResources().getString(R.string.LiveListAdapter_3_2)).setIcon(null)
                .setPositiveButton(view.getContext().getResources().getString(R.string.LiveListAdapter_4), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 点击确定按钮后触发
                        dataList1.clear();
                        // The empty list is saved before the adapter is emptied, so the history
                        // stays cleared when the screen is opened again.
                        dataSave.setDataList("mySearch", dataList1);
                        dataList.clear();
                        fastAdapter.replaceAll(dataList);
                        bottomTitle.setText("");
                        headTitle.setVisibility(View.GONE);
                        headLine.setVisibility(View.GONE);
                    }
                })
                .setNegativeButton(view.getContext().getResources().getString(R.string.LiveListAdapter_5), null)
                .create()
                .show();
    }


    @Override
    protected void loadData(Callback<Result<List<MySearch>>> callback) {
        needBack = true;
        if (isSearch) {
            // The keyword is the one taken when the search started, so paging keeps the same word.
            String word = searchWord;

            // The page number comes from the base class, so each page request reuses the keyword
            // saved by search().
            RetrofitHttp.getRxHttp()
                    .getSearch(page,word)
                    .enqueue(callback);

        } else {

            // In history mode each load rereads the stored strings and builds rows from them.
            dataList1 = dataSave.getDataList("mySearch");
            if (dataList1.size() == 0) {
                bottomTitle.setText("");
                headTitle.setVisibility(View.GONE);
                headLine.setVisibility(View.GONE);
            }
            // Only the first five stored words are shown; with seven stored, entries 0 to 4 are
            // kept.
            if (dataList1.size() > 5) {
                dataList1 = dataList1.subList(0, 5);
            }
            for (int i = 0; i < dataList1.size(); i++) {
                MySearch mySearch = new MySearch();
                mySearch.setType(0);
                mySearch.setHistory_word(dataList1.get(i));
                dataList.add(mySearch);
            }
            // No network call is made here, so the rows go straight to onResult and the callback
            // is not used.
            onResult(dataList);
        }

    }


    @Override
    protected void onResult(List<MySearch> datas) {
        //关闭刷新组件
        mSwipeRefreshWidget.setEnabled(false);
        if (isSearch) {
            // In search mode every returned item is marked as type 1; a null result skips
            // super.onResult, so the list is left as it was.
            if (datas != null) {
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setType(1);
                }

                super.onResult(datas);
            }
        } else {
            // In history mode the argument is ignored and the rows built in loadData are shown.
            super.onResult(dataList);
        }
    }

    private void initNav() {
        //返回按钮
        mBinging.nav.leftBtn.setOnClickListener(v -> finish());
        //搜索按钮
        mBinging.nav.rightBtn.setOnClickListener(v -> {
            mBinging.nav.rightBtn.startAnimation(AnimationUtils.loadAnimation(MySearchActivity.this, R.anim.search_btn));
            String word = mBinging.nav.etContent.getText().toString().trim();
            // Input that DensityUtil.isEmoji reports as emoji is rejected: the field and the list
            // are cleared and no search is made.
            if (DensityUtil.isEmoji(word)) {
                ToastUtil.show(R.string.no_character);
                mBinging.nav.etContent.setText("");
                removeAll();
                return;
            }

            // Input that is empty after trimming does nothing on click.
            if (word != null && word.length() > 0) {
                boolean isFlag = false;
                // A word already in the history is not saved again, and its position is not
                // changed.
                for (int i = 0; i < dataList1.size(); i++) {//查看是否已在搜索历史中
                    if ((dataList1.get(i)).equals(word)) {
                        isFlag = true;
                    }
                }
                if (isFlag == false) saveHistory(word);
                search();
            }
        });
        mBinging.nav.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length is measured before trimming, so spaces alone enable the button, but a
                // click then does nothing.
                mBinging.nav.rightBtn.setEnabled(mBinging.nav.etContent.getText().length() > 0);
            }
        });
    }

    /**
     * Keeps at most five words: when five are stored, the oldest is dropped before the new word is
     * added, so [a,b,c,d,e] plus f becomes [b,c,d,e,f].
     */
    private void saveHistory(String text) {
        if (dataList1.size() > 4) dataList1.remove(0);
        dataList1.add(text);
        dataSave.setDataList("mySearch", dataList1);
    }

    private void addEvent() {
        // Type 0 reruns the history word at the given index, type 1 deletes it, and type 2 opens
        // the article with the given id; stream errors go to LogUtil.e.
        getEvent(SearchEvent.class).subscribe(occured ->
        {
            switch (occured.type) {
                case 0:
                    go(occured.index);
                    break;
                case 1:
                    del(occured.index);
                    break;
                case 2:
                    goTopicDetail(occured.id);
                    break;
                default:
                    break;
            }
        }, LogUtil::e);
    }

    private void go(int index) {
        // The field is filled with the history word because search() reads the keyword back from
        // it.
        mBinging.nav.etContent.setText(dataList1.get(index));
        search();
    }

    private void del(int index) {
        // The word is removed from the strings, the shorter list is saved, and the adapter row at
        // the same index is removed.
        dataList1.remove(index);
        if (dataList1.size() == 0) {
            bottomTitle.setText("");
            headTitle.setVisibility(View.GONE);
            headLine.setVisibility(View.GONE);
        }
        dataSave.setDataList("mySearch", dataList1);
        fastAdapter.remove(index);
        fastAdapter.notifyDataSetChanged();
    }

    /**
     * Switches the header to the results title and records the trimmed field text as the keyword
     * before refresh() triggers a new load.
     */
    private void search() {
        isSearch = true;
        bottomTitle.setText("");
        headTitle.setVisibility(View.VISIBLE);
        headLine.setVisibility(View.VISIBLE);
        headTitle.setText("搜索内容");
        //请求搜索的接口地址
        isSearch = true;
        searchWord = mBinging.nav.etContent.getText().toString().trim();

        refresh();
    }

    private void goTopicDetail(String id) {
        // Opens ArticleActivity with the article id and the newActivity extra, in a new task.
        Intent intent = new Intent(this, ArticleActivity.class);
        intent.putExtra("id", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("newActivity", true);
        startActivity(intent);

    }

}
