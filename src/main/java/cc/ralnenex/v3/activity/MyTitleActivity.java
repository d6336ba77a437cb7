/*
 * Lists the user's titles, lets one be chosen, and sends the choice to the server when the screen
 * is left. loadData fetches the titles for the current user, and onResult reshapes them through
 * setItemType: a "no title" entry comes first, then the usable titles, then a separator and the
 * expired ones. The preselected entry comes from the "selected_id" extra or, failing that, from
 * the server's own selected flag. On the back key or the left nav button, dealSelectedTitle
 * compares the chosen usable title with the name cached under "cache_mytitle_name" and only posts
 * a change when they differ; on success the new name is cached and a UserInfoEditMsg is posted.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.cache.SPUserUtils;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.my.AutoLoadMultiLayoutActivity;
import cc.ralnenex.v3.adapter.MyTitleAdapter;
import cc.ralnenex.v3.function.rxjava.message.UserInfoEditMsg;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.MyTitle;
import cc.ralnenex.v3.model.Result;

import com.alibaba.fastjson.JSONObject;
import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyTitleActivity extends AutoLoadMultiLayoutActivity<MyTitle> {

    /**
     * The list built by setItemType and read by dealSelectedTitle; it stays null until the first
     * result, so leaving earlier sends nothing.
     */
    List<MyTitle> dataList;
    boolean needHeadView = false;
    boolean needFoodView = false;
    boolean hasChange = false;
    String oldTitleName;
    int selectedIndex = 0;
    /**
     * Stays -100 unless the starting intent carries "selected_id".
     */
    int selectedId = -100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNav();
    }

    @Override
    protected FastMultiAdapter<MyTitle> getFastAdapter(List<MyTitle> datas) {
        List<Integer> mutiIds = new ArrayList<>();
        mutiIds.add(R.layout.item_title_mytitle);
        mutiIds.add(R.layout.v3_item_challenge_finishstart);
        // needHeadView is false here, so the adapter is built without a header flag and
        // getHeadView returns null.
        return new MyTitleAdapter(this, false, mutiIds, datas, needHeadView);
    }

    @Override
    protected View getHeadView() {
        if (needHeadView)
            return getLayoutInflater().inflate(R.layout.v3_item_headview, null);
        return null;
    }

    @Override
    protected View getFootView() {
        if (needFoodView)
            return getLayoutInflater().inflate(R.layout.v3_item_blank, null);
        return null;
    }

    @Override
    protected void loadData(Callback<Result<List<MyTitle>>> callback) {
        needBack = true;
        RetrofitHttp.getObject().getMyTitles(User.single.getId()).enqueue(callback);
    }

    @Override
    protected void onResult(List<MyTitle> datas) {
        mSwipeRefreshWidget.setEnabled(false);

        dataList = setItemType(datas);
        super.onResult(dataList);
    }

    private void initNav() {
        //初始头衔
        oldTitleName = SPUserUtils.getString("cache_mytitle_name");
        if(oldTitleName==null){
            oldTitleName = getString(R.string.no_title);
        }

        Intent intent = getIntent();
        if (intent != null) {
            if(intent.hasExtra("selected_id")){
                selectedId = intent.getIntExtra("selected_id", -100);
            }
        }

        TextView tv_title = (TextView) findViewById(R.id.tv_navtitle);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.my_title);
        findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
        findViewById(R.id.nav_leftbtn).setOnClickListener(v -> {
            dealSelectedTitle();
            finish();
        });
    }

    /**
     * Builds the displayed list. Example: if the server returns A (expired), B and C (flagged
     * selected) with no matching selected_id, the usable list is [B, C], setSelected returns 1,
     * and the result is [no title, B, C, separator, A] with selectedIndex 2.
     */
    public List<MyTitle> setItemType(List<MyTitle> dataList1){

        List<MyTitle> canUseTitleList = new ArrayList<>();
        List<MyTitle> noUseTitleList = new ArrayList<>();

        // A null input yields a list holding only the "no title" entry, selected.
        for(int i=0; dataList1!=null && i<dataList1.size(); i++){
            if(dataList1.get(i).getIs_deadline() == 1){
                //已过期，暂时无用
                noUseTitleList.add(dataList1.get(i));
            }else{
                canUseTitleList.add(dataList1.get(i));
            }
        }
        //设置选中状态
        int temIndex = -1;
        if(canUseTitleList.size()>0) {
            temIndex = setSelected(canUseTitleList, selectedId);
        }

        //手动加上“无头衔”项，放在最前面
        MyTitle noTitle = new MyTitle();
        noTitle.setUser_title(getString(R.string.no_title));
        noTitle.setId(0);
        // The "no title" entry is selected only when no usable title ended up selected.
        if (temIndex < 0){
            noTitle.setSelected(1);
        }else{
            noTitle.setSelected(0);
        }
        // Adds one to account for the "no title" entry inserted at index 0.
        selectedIndex = temIndex+1;
        canUseTitleList.add(0, noTitle);

        //过期头衔统一加在分隔项之后
        if(noUseTitleList.size()>0){
            // The separator item has only stateType 1 set, and it is added only when at least one
            // expired title exists.
            MyTitle title = new MyTitle();
            title.setStateType(1);
            canUseTitleList.add(title);
            canUseTitleList.addAll(noUseTitleList);
        }
        return canUseTitleList;
    }

    /**
     * Clears every flag, then marks one title: the one whose id equals selectStatusId, or else the
     * last title the server had flagged as selected; it returns that index, or -1 when neither
     * exists.
     */
    private int setSelected(List<MyTitle> titleList, int selectStatusId){
        int hasSelectIndex = -1;
        int findSelectedIndex = -1;
        int selectedStatusIndex = -1;
        //设置选中
        for(int i=0; i<titleList.size(); i++){
            MyTitle title = titleList.get(i);
            if(title.getSelected() == 1){
                hasSelectIndex = i;
            }
            if(selectStatusId == title.getId()){
                selectedStatusIndex = i;
            }
            //先全部设置选未选中
            title.setSelected(0);
        }
        if(selectedStatusIndex >= 0){
            //选中以前选过的头衔
            titleList.get(selectedStatusIndex).setSelected(1);
            findSelectedIndex = selectedStatusIndex;
        }else if(hasSelectIndex >= 0){
            //不变
            titleList.get(hasSelectIndex).setSelected(1);
            findSelectedIndex = hasSelectIndex;
        }
        return findSelectedIndex;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking the repeat count makes a held back key run dealSelectedTitle only once; the
        // event still goes on to the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
           dealSelectedTitle();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void dealSelectedTitle(){
        // Picks the last entry that is selected and not expired.
        if (dataList != null && dataList.size() > 0) {
            MyTitle item = null;
            for(int i=0; i<dataList.size(); i++){
                if(dataList.get(i).getSelected() == 1 && dataList.get(i).getIs_deadline() == 0){
                    item = dataList.get(i);
                }
            }
            //更换选中头衔
            if(item!=null){
                //需要改变头衔
                if(isChanged(oldTitleName, item.getUser_title())) {
                    postSelectedTitle(item);
                }
            }
        }
    }

    //判断是否更换了头衔
    private boolean isChanged(String oldName, String newName){
        // Returns true only when the new name is non-null and differs from the old one, so a null
        // new name never triggers a post.
        if(oldName==null && newName!=null){
            return true;
        }
        if(oldName!=null && newName!=null && !oldName.equals(newName)){
            return true;
        }
        return false;
    }
    /**
     * 修改头衔
     */
    private void postSelectedTitle(MyTitle title){
        // Sends the chosen title's id; success needs both a body and isSuccess(), and every other
        // outcome shows the failure toast.
        RetrofitHttp.getObject().setMySelectedTitle(title.getId()).enqueue(new Callback<Result<JSONObject>>() {
            @Override
            public void onResponse(Call<Result<JSONObject>> call, Response<Result<JSONObject>> response) {
                if(response != null){
                    if(response.body()!=null && response.body().isSuccess()){
                        ToastUtil.show(R.string.set_success);

                        //记录更改的头衔，关闭页面时用到，不用每次关闭页面都执行更改操作
                        SPUserUtils.saveString("cache_mytitle_name", title.getUser_title());

                        //用于修改用户信息中的头衔
                        IrBus.getInstance().post(new UserInfoEditMsg(3, title.getUser_title()));
                    }else{
                        ToastUtil.show(R.string.set_fail);
                    }
                }else{
                    ToastUtil.show(R.string.set_fail);
                }
            }
            @Override
            public void onFailure(Call<Result<JSONObject>> call, Throwable t) {
                ToastUtil.show(R.string.set_fail);
            }
        });
    }
}
