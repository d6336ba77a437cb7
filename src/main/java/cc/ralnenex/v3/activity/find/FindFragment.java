/*
 * Hosts the find screen's tabs and a floating camera button that is shown only on the first tab.
 * getTabItems fixes the tab order, and the page-change listener added in initData relies on that
 * order to toggle the button and to refresh the ranking tab. Tapping the button asks for camera
 * permission and opens the camera screen, or falls back to the permission prompt when permission
 * is refused. TabEvent messages with type 1 are routed to updateNoteCount.
 */
package cc.ralnenex.v3.activity.find;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentFindBinding;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.activity.SameCityListActivity;
import cc.ralnenex.v3.activity.camera.CameraAty;
import cc.ralnenex.v3.base.BaseTabFragment;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.biz.PermissionBiz;
import cc.ralnenex.v3.fragment.ChoiceFragment;
import cc.ralnenex.v3.fragment.FeedHomeV4;
import cc.ralnenex.v3.fragment.Fragment_Challenge;
import cc.ralnenex.v3.function.rxjava.message.TabEvent;
import cc.ralnenex.v3.model.TabItem;
import cc.ralnenex.v3.ranking.RankingFragment;

import com.blankj.utilcode.util.BarUtils;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseTabFragment<FragmentFindBinding> {


    @Override
    protected void initPrepare() {
        // Pushes the status bar placeholder down by the status bar height so that the content
        // starts below it.
        BarUtils.addMarginTopEqualStatusBarHeight(mDataBinding.statusbarView);
        addEvent();
        mDataBinding.suspensionphotograph.setAlpha(0.5f);
        mDataBinding.suspensionphotograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the result of the CAMERA request. The camera screen is
                // started through GuestBiz only when permission is granted.
                PermissionBiz.requestPermission(getActivity(), permission -> {
                    flag = 1;
                    if (permission.granted) {
                        Intent intent = new Intent(getActivity(), CameraAty.class);
                        // Tells the camera screen it was opened from the tab, using the extra
                        // value 100.
                        intent.putExtra("CAMERA_FROM_TAB", 100);
                        GuestBiz.startActivity(getActivity(), intent);
                    } else {
                        PermissionBiz.AskFor_CAMERA_Permission(getActivity());
                    }
                }, new String[]{Manifest.permission.CAMERA});
            }
        });
    }


    int flag = 1;
    float f = 0.1f;

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public List<TabItem> getTabItems() {
        List<TabItem> list = new ArrayList<>();
        list.add(new TabItem(getString(R.string.choosen), new ChoiceFragment()));
        list.add(new TabItem(getString(R.string.attention), new FeedHomeV4()));
        list.add(new TabItem(getString(R.string.same_city), new SameCityListActivity.FragmentLiveV4()));
        list.add(new TabItem(getString(R.string.group_event), new Fragment_Challenge()));
        list.add(new TabItem(getString(R.string.rank), new RankingFragment()));
        return list;
    }

    @Override
    protected void initData() {
        super.initData();
        Log.i("ygb", "initData");
        updateNoteCount();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For example, swiping to position 2 hides the camera button, and returning to
                // position 0 shows it again.
                if (position == 0) {
                    showPublishBtn(true);
                } else {
                    showPublishBtn(false);
                }
                // Guests skip this step. For everyone else, the ranking tab gets noCalc and then
                // onShow each time it is selected.
                if (position == 4&&!GuestBiz.isGuest()) {
                    RankingFragment noteFrgMatch = (RankingFragment) mItems.get(4).fragment;
                    noteFrgMatch.noCalc();
                    noteFrgMatch.onShow();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    boolean playNoteMessageAnim;

    void updateNoteCount() {
    }

    private void addEvent() {
        getEvent(TabEvent.class).subscribe(tabEvent -> {
            if (tabEvent.type == 1) {
                updateNoteCount();
            }
        }, LogUtil::e);
    }

    @Override
    protected void onInvisible() {

    }

    public void showPublishBtn(boolean isShow) {
        mDataBinding.suspensionphotograph.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


}
