/*
 * Hosts three ranking tabs (friends, same city, all) through BaseTabFragment, which consumes
 * getTabItems; the other overrides mostly log lifecycle calls. On becoming visible, if the saved
 * RankingStatus equals "登录", it posts a same-city RankingEvent on IrBus.
 */
package cc.ralnenex.v3.ranking;

import android.util.Log;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentRanking2Binding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.v3.base.BaseTabFragment;
import cc.ralnenex.v3.function.rxjava.message.RankingEvent;
import cc.ralnenex.v3.model.TabItem;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment2 extends BaseTabFragment<FragmentRanking2Binding> {
    private String TAG = "RankingFragment2";
    @Override
    public List<TabItem> getTabItems() {
        List<TabItem> list = new ArrayList<>();
        list.add(new TabItem(getString(R.string.friends),new FirendsFragment()));
        list.add(new TabItem(getString(R.string.same_city),new SameCityFragment()));
        list.add(new TabItem(getString(R.string.all_body),new AllbodyFragment()));
        return list;
    }

    @Override
    protected void initPrepare() {
        Log.i(TAG, "initPrepare");
    }

    @Override
    protected void onInvisible() {
        Log.i(TAG, "onInvisible");
    }

    @Override
    public void onVisible() {
        super.onVisible();

        String rankingStatus = SPUtils.getString("RankingStatus");
        Log.i(TAG, "onVisible----RankingStatus：" + rankingStatus);
        // The stored value is replaced with "2" before posting, so the event goes out once for
        // each time that status is saved; the null check covers a null result from SPUtils.
        if(rankingStatus != null && rankingStatus.equals("登录")) {
            SPUtils.saveString("RankingStatus", "2");
            IrBus.getInstance().post(new RankingEvent("sameCity", 1));
            Log.i(TAG, "onVisible11111");
        }
        Log.i(TAG, "onVisible");
    }

    @Override
    protected void initData() {
        super.initData();
        Log.i(TAG, "initData");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ranking2;
    }

}
