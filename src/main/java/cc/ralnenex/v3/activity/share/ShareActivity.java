/*
 * Hosts the share screen, a ViewPager with a long-image tab and an animation tab. getStartIntent
 * puts the screenshot, route, chart and map flags into the intent. It pushes the location list
 * onto a static stack, which onCreate pops and hands to the application object; onDestroy clears
 * it there. Every tab fragment receives the intent's extras as its arguments. After the first
 * layout, fragments that implement IShareMap create their maps one at a time in tab order. Page
 * scrolling is passed to each fragment as a fraction from 0 to 1. Activity results are forwarded
 * to the Weibo or QQ share handler.
 */
package cc.ralnenex.v3.activity.share;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Route;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityShareBinding;
import cc.ralnenex.systembar.SystemBarHelper;
import cc.ralnenex.utils.IRSDK;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.share.fragment.IShareMap;
import cc.ralnenex.v3.activity.share.fragment.ShareAnimeFragment;
import cc.ralnenex.v3.activity.share.fragment.ShareBaseFragment;
import cc.ralnenex.v3.activity.share.fragment.ShareLongImageFragment;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.base.activity.BaseTabActivity;
import cc.ralnenex.v3.model.ChartData;
import cc.ralnenex.v3.model.TabItem;
import cc.ralnenex.v3.module.LogF;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ShareActivity extends BaseTabActivity<ActivityShareBinding> {

    /**
     * getStartIntent pushes the location list here instead of putting it in the Intent, and
     * onCreate pops it. Each built intent must lead to exactly one onCreate without saved state,
     * otherwise lists pair with the wrong screen.
     */
    public static Stack<ArrayList<LocationPoint>> sharingLocListStack = new Stack<>();//记录正在分享页面的locationList

    private ArrayList<LocationPoint> locList;

    /**
     * The screenshot path is put only when it is non-null. isMapTextHide is stored under
     * "isShowMapText" and isRouteHide under "isShowMapBg", as written.
     */
    public static Intent getStartIntent(String file, Route route, ChartData chartData, ArrayList<LocationPoint> locList, boolean isMapTextHide, boolean isRouteHide) {
        Intent intent = new Intent(RalnenexApplication.getAppContext(), ShareActivity.class);
        if (file != null) {
            intent.putExtra("screenshot", file);
        }
        intent.putExtra("route", route);
        intent.putExtra("chartData", chartData);
        intent.putExtra("isShowMapText", isMapTextHide);
        intent.putExtra("isShowMapBg", isRouteHide);

        sharingLocListStack.push(locList);
        return intent;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On MIUI 6+, Flyme 4+ or API 23+, the status bar gets dark icons and a #f8f8f8 tint.
        // Other devices get only a #bbbbbb tint, and devices before KitKat get none.
        if (isSystemBarEnable() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (SystemBarHelper.isMIUI6Later() || SystemBarHelper.isFlyme4Later() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                SystemBarHelper.setStatusBarDarkMode(this);
                SystemBarHelper.tintStatusBar(this, Color.parseColor("#f8f8f8"), 0);
            } else {
                SystemBarHelper.tintStatusBar(this, Color.parseColor("#bbbbbb"), 0);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so this exit animation replaces the default transition.
        overridePendingTransition(R.anim.activity_end_share_in, R.anim.activity_end_share_out);
    }

    /**
     * true tints the status bar black and false tints it #f8f8f8. In each case the inner branches
     * choose the same color and differ only in the dark-mode call.
     */
    public void changeStatusColor(boolean isBlack) {
        if (isBlack) {
            if (isSystemBarEnable() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (SystemBarHelper.isMIUI6Later() || SystemBarHelper.isFlyme4Later() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    SystemBarHelper.setStatusBarDarkMode(this);
                    SystemBarHelper.tintStatusBar(this, Color.parseColor("#000000"), 0);
                } else {
                    SystemBarHelper.tintStatusBar(this, Color.parseColor("#000000"), 0);
                }
            }
        } else {
            if (isSystemBarEnable() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (SystemBarHelper.isMIUI6Later() || SystemBarHelper.isFlyme4Later() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    SystemBarHelper.setStatusBarDarkMode(this);
                    SystemBarHelper.tintStatusBar(this, Color.parseColor("#f8f8f8"), 0);
                } else {
                    SystemBarHelper.tintStatusBar(this, Color.parseColor("#f8f8f8"), 0);
                }
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_share;
    }

    @Override
    public List<TabItem> getTabItems() {
        // Built once and cached. Both fragments get the same extras Bundle as arguments before
        // they are attached.
        if (mTabItems == null) {
            mTabItems = new ArrayList<>();

            LogF.i("ShareActivity", "22222222222222222222");

            mTabItems.add(new TabItem(getString(R.string.tv_share_run_long_image), new ShareLongImageFragment()));
            mTabItems.add(new TabItem(getString(R.string.tv_share_run_anime), new ShareAnimeFragment()));

            Bundle args = getIntent().getExtras();
            for (int i = 0; i < mTabItems.size(); i++) {
                mTabItems.get(i).fragment.setArguments(args);
            }
        }
        return mTabItems;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 goes to the Weibo handler. Every other code, including unrelated ones,
        // goes to the QQ handler.
        if (requestCode == 1) {
            //新浪微博分享
            IRSDK.handleSinaShareNewIntent(data);
        } else {
            //QQ 分享
            IRSDK.handleTencentShareActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setActivityAnimType(BaseActivity.ActivityAnimType.otherAnim);
        // Popped before super.onCreate, so the list is already on the application object for
        // anything the base class sets up. A recreation by the system has no matching push from
        // getStartIntent, so it pops nothing and shares an empty list.
        locList = savedInstanceState == null ? sharingLocListStack.pop() : new ArrayList<>();
        ((RalnenexApplication) getApplication()).setAnimShareLocationList(locList);
        super.onCreate(savedInstanceState);
        // Waits for the first layout so the pager and its fragments exist. The listener removes
        // itself and so runs only once.
        mDataBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mDataBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mDataBinding.getRoot().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                mDataBinding.viewpager.setCurrentItem(0);
                readyNextPageMap(0);
            }
        });
    }

    /**
     * Walks the tabs from t onward. An IShareMap fragment receives a callback that continues at t
     * + 1, so the next map starts only after the previous one reports back. Other fragments are
     * passed over at once. Example: with two map tabs, createMap(0) runs, then its callback runs
     * createMap(1), whose callback calls with t = 2 and stops.
     */
    private void readyNextPageMap(final int t) {
        if (t < 0 || t >= mTabItems.size()) {
            return;
        }
        Fragment frag = mTabItems.get(t).fragment;
        if (frag instanceof IShareMap) {
            ((IShareMap) frag).createMap(() -> readyNextPageMap(t + 1));
        } else {
            readyNextPageMap(t + 1);
        }
    }

    @Override
    public void afterOnCreate(Bundle savedInstanceState) {
        super.afterOnCreate(savedInstanceState);
        mDataBinding.toolbarClose.setOnClickListener(v -> onBackPressed());

        // A limit of 3 is above the two tabs, so both fragments stay alive while the user swipes.
        mDataBinding.viewpager.setOffscreenPageLimit(3);
        mDataBinding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (mTabItems.get(position).fragment instanceof ShareBaseFragment) {
                    ((ShareBaseFragment) mTabItems.get(position).fragment).onScroll(1 - positionOffset);
                }
                int nextPos = position + 1;
                if (nextPos < mTabItems.size()) {
                    if (mTabItems.get(nextPos).fragment instanceof ShareBaseFragment) {
                        ((ShareBaseFragment) mTabItems.get(nextPos).fragment).onScroll(positionOffset);
                    }
                } else {
                    // On the last page there is no next page, so the page to the left gets the
                    // offset instead. At rest this is 0, so it is reported as hidden.
                    nextPos = position - 1;
                    if (nextPos >= 0) {
                        if (mTabItems.get(nextPos).fragment instanceof ShareBaseFragment) {
                            ((ShareBaseFragment) mTabItems.get(nextPos).fragment).onScroll(positionOffset);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops the list handed over in onCreate, so the application object does not keep it after
        // the screen closes.
        super.onDestroy();
        ((RalnenexApplication) getApplication()).clearAnimShareLocationList();
    }
}
