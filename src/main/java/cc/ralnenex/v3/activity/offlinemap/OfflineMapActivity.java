/*
 * Shows the offline map download screen as a two-page pager: page 0 is an expandable list of city
 * groups and page 1 lists downloaded maps. A blocking spinner stays up while the OfflineMapManager
 * loads its data. Only when the manager reports loading is done does init build both lists and the
 * pager, and then the spinner is dismissed. Download and remove callbacks track in-progress city
 * names in mDownLoadingCityList and post UPDATE_LIST to the handler, which redraws the visible
 * page. While that list is non-empty, back warns instead of leaving. On finish, the current-city
 * entry's status is saved through OfflineMapHelper and posted on IrBus.
 */
package cc.ralnenex.v3.activity.offlinemap;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.loc.LocOnSubscribe;
import cc.ralnenex.v3.function.loc.LocServicePresent;
import cc.ralnenex.v3.function.rxjava.message.OfflineMapEvent;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class OfflineMapActivity extends BaseActivity implements OfflineMapManager.OfflineMapDownloadListener, View.OnClickListener, ViewPager.OnPageChangeListener {
    private String TAG = "MyOfflineMapActivity";
    /**
     * Created in initDialog and destroyed and nulled in onDestroy; both list adapters receive this
     * same instance.
     */
    private OfflineMapManager amapManager = null;
    /**
     * Index 0 is the current-city group and index 1 the national and single-city group. From index
     * 2 on come the manager's provinces whose city count is not exactly one, in the manager's
     * order.
     */
    private List<OfflineMapProvince> provinceList = new ArrayList<OfflineMapProvince>();
    private ExpandableListView mAllOfflineMapList;
    private ListView mDownLoadedList;
    private TextView mDownloadText, mDownloadedText, mNavTitle;
    private ImageView mLoadedTxt, mBackImage;

    private PagerAdapter mPageAdapter;
    private ViewPager mContentViewPage;
    private OfflineListAdapter adapter;
    private OfflineDownloadedAdapter mDownloadedAdapter;
    // true while the downloaded-maps page is shown
    private boolean isLoadedPage = false;

    private ProgressDialog initDialog;
    /**
     * Seeded from the city LocOnSubscribe last resolved and replaced by updateUserCity; it stays
     * null until some location is known.
     */
    private String userCity = null;
    /**
     * Becomes true once any list entry matches userCity. After that, updateUserCity only stores
     * the name and no longer rebuilds group 0.
     */
    private boolean hasUserCity = false;
    /**
     * Exists only between onResume and onPause, and only when no city was cached at resume time.
     */
    private Subscription locSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userCity = LocOnSubscribe.city;
        // Points the map SDK's offline storage at the app's configured path. This must happen
        // before initDialog constructs the manager.
        MapsInitializer.sdcardDir = S.gaodemappath;

        setContentView(R.layout.offline_map_layout);
        initNav();
        initDialog();
    }

    private void initNav() {
        mBackImage = (ImageView) findViewById(R.id.left_btn);
        // Mirrors the back-key logic in dispatchKeyEvent. On page 1 it returns to page 0; on page
        // 0 it refuses to leave while any download is tracked.
        mBackImage.setOnClickListener(v -> {
            if (isLoadedPage) {
                mContentViewPage.setCurrentItem(0);
            } else {
                if (mDownLoadingCityList != null && mDownLoadingCityList.size() > 0) {
                    showOutDialog();
                } else {
                    OfflineMapActivity.this.finish();
                }
            }
        });
        mNavTitle = (TextView) findViewById(R.id.title);
        mNavTitle.setText("离线地图");
        mLoadedTxt = (ImageView) findViewById(R.id.right_btn);
        mLoadedTxt.setImageResource(R.drawable.downloaded_offlinemap);
        // Jumps to the downloaded page; onPageSelected then hides this button and switches the
        // title.
        mLoadedTxt.setOnClickListener(v -> mContentViewPage.setCurrentItem(1));

    }

    private void initDialog() {
        initDialog = new ProgressDialog(this);
        initDialog.setMessage(getString(R.string.getcitylist));
        initDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
        initDialog.setCancelable(false);
        initDialog.show();
        // Also queues a show through the handler, so the spinner is requested again from the
        // handler's thread.
        handler.sendEmptyMessage(SHOW_INIT_DIALOG);
        // The activity is passed as the download listener, so onDownload, onCheckUpdate and
        // onRemove receive this manager's events.
        amapManager = new OfflineMapManager(this, this);
        // The lists are built only after this signal, because initProvinceListAndCityMapNew reads
        // the manager's province list. Queuing DISMISS_INIT_DIALOG afterwards also triggers a list
        // refresh.
        amapManager.setOnOfflineLoadedListener(() -> {
            MyLogger.d(TAG, "OnOfflineLoaded");
            init();
            handler.sendEmptyMessage(DISMISS_INIT_DIALOG);
        });
    }

    /**
     * Informational only: the single button has no action, so the user stays on the screen until
     * downloads end.
     */
    private void showOutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(OfflineMapActivity.this, R.style.AlertDialogTheme);
        builder.setMessage("正在下载中，请取消后再退出!");
        builder.setPositiveButton(R.string.confirm, null);
        builder.create();
        builder.show();
    }


    /**
     * Builds both list views first, then creates the pager on the UI thread with them as pages 0
     * and 1. The refresh is queued only once the pager exists, because UPDATE_LIST returns early
     * while mContentViewPage is null.
     */
    private void init() {
        initAllCityList();
        initDownloadedList();
        runOnUiThread(() -> {
            mContentViewPage = (ViewPager) findViewById(R.id.content_viewpage);
            mPageAdapter = new OfflinePagerAdapter(mContentViewPage, mAllOfflineMapList, mDownLoadedList);
            mContentViewPage.setAdapter(mPageAdapter);
            mContentViewPage.setCurrentItem(0);
            mContentViewPage.setOnPageChangeListener(OfflineMapActivity.this);
            handler.sendEmptyMessage(UPDATE_LIST);
        });
    }

    public void initAllCityList() {
        mAllOfflineMapList = (ExpandableListView) LayoutInflater.from(OfflineMapActivity.this).inflate(R.layout.offline_province_listview, null)
                .findViewById(R.id.province_download_list);
        // Must run before the adapter is created, since it fills provinceList and sets
        // hasUserCity, both of which the constructor receives.
        initProvinceListAndCityMapNew();
        String name = (provinceList.get(5).getCityList().get(0)).getCity();
        adapter = new OfflineListAdapter(provinceList, amapManager, OfflineMapActivity.this, hasUserCity, mAllOfflineMapList);
        mAllOfflineMapList.setAdapter(adapter);
        mAllOfflineMapList.setOnGroupCollapseListener(adapter);
        mAllOfflineMapList.setOnGroupExpandListener(adapter);
        mAllOfflineMapList.setGroupIndicator(null);
        // Group 0 is the current-city group, so it opens expanded.
        mAllOfflineMapList.expandGroup(0);
        mAllOfflineMapList.setDividerHeight(0);
    }

    /**
     * Regroups the manager's provinces. Single-city entries are pooled into group 1, and for each
     * province the first city matching userCity goes into group 0. Example: with userCity "X", a
     * province [X1, Y] and a province [X2] each contribute one match, so group 0 holds X1 and X2.
     */
    private void initProvinceListAndCityMapNew() {
        MyLogger.d(TAG, "用户所在城市：" + userCity);
        List<OfflineMapProvince> provinceList2 = amapManager
                .getOfflineMapProvinceList();
        OfflineMapProvince curProvince = null;
        // group 0: current city, group 1: national overview and single-city regions
        provinceList.add(0, curProvince);
        provinceList.add(1, curProvince);
        ArrayList<OfflineMapCity> moreCityList = new ArrayList<OfflineMapCity>();
        ArrayList<OfflineMapCity> allCityList = new ArrayList<OfflineMapCity>();
        List<OfflineMapCity> hongkongMacaoList = new ArrayList<OfflineMapCity>();
        List<OfflineMapCity> allPCityList = new ArrayList<OfflineMapCity>();
        for (int i = 0; i < provinceList2.size(); i++) {
            curProvince = provinceList2.get(i);
            // Provinces with several cities, or none, stay as their own group; only single-city
            // entries are pooled below.
            if (curProvince.getCityList().size() != 1) {
                provinceList.add(curProvince);
            } else {
                String fileName = curProvince.getProvinceName();
                if (fileName.contains("香港")) {
                    hongkongMacaoList.addAll(curProvince.getCityList());
                } else if (fileName.contains("澳门")) {
                    hongkongMacaoList.addAll(curProvince.getCityList());
                } else if (fileName.contains("全国概要图")) {
                    allPCityList.addAll(curProvince.getCityList());
                } else {
                    allCityList.addAll(curProvince.getCityList());
                }
            }

            // Runs for every province, pooled or not, so a single-city region can also land in
            // group 0.
            List<OfflineMapCity> list = curProvince.getCityList();
            if (userCity != null) {
                for (OfflineMapCity city : list) {
                    if (city == null) continue;
                    String cityName = city.getCity();
                    // Matches in either direction, so a name with or without an extra suffix still
                    // matches. The break limits the result to one city per province.
                    if (cityName.contains(userCity) || userCity.contains(cityName)) {
                        hasUserCity = true;
                        moreCityList.add(city);
                        break;
                    }
                }
            }
        }

        curProvince = new OfflineMapProvince();
        curProvince.setProvinceName("当前城市");
        if (moreCityList.size() > 0) {
            curProvince.setCityList(moreCityList);
        } else {
            // With no match, group 0 holds one city with an empty name. finish checks for that
            // empty name and skips saving in that case.
            OfflineMapCity city = new OfflineMapCity();
            city.setCity("");
            moreCityList.add(city);
            curProvince.setCityList(moreCityList);
        }
        provinceList.set(0, curProvince);

        // Final group 1 order: the national overview first, then the other single-city regions,
        // then Hong Kong and Macau.
        allCityList.addAll(0, allPCityList);
        allCityList.addAll(hongkongMacaoList);
        curProvince = new OfflineMapProvince();
        curProvince.setProvinceName("全国&直辖市");
        curProvince.setCityList(allCityList);
        provinceList.set(1, curProvince);
    }

    /**
     * The adapter gets the same manager; the handler calls notifyDataChange on it whenever page 1
     * is current.
     */
    public void initDownloadedList() {
        mDownLoadedList = (ListView) LayoutInflater.from(OfflineMapActivity.this).inflate(R.layout.offline_downloaded_list, null);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        mDownLoadedList.setLayoutParams(params);
        mDownloadedAdapter = new OfflineDownloadedAdapter(this, amapManager);
        mDownLoadedList.setAdapter(mDownloadedAdapter);
        mDownLoadedList.setDividerHeight(0);
    }

    /**
     * Destroys and nulls the manager, and dismisses the spinner in case the activity ends before
     * loading completes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (amapManager != null) {
            amapManager.destroy();
            amapManager = null;
        }
        if (initDialog != null) {
            initDialog.dismiss();
            initDialog.cancel();
        }
    }

    // cities currently queued or downloading
    List<String> mDownLoadingCityList = new ArrayList<>();

    /**
     * Keeps mDownLoadingCityList in step with the manager. Status 2 adds the name once, while -1
     * and 4 remove it. Names are compared with equals, so removal needs the same string that
     * status 2 reported. Every call ends by queuing UPDATE_LIST so the visible page redraws with
     * the new progress.
     */
    @Override
    public void onDownload(int status, int completeCode, String downName) {
        MyLogger.d(TAG, "onDownload：" + status + "    " + completeCode + "    " + downName);
        switch (status) {
            case -1:
                if (mDownLoadingCityList.contains(downName))
                    mDownLoadingCityList.remove(downName);
                Log.e("amap-download", "download:  ERROR " + downName);
                break;
            case 101:
                Log.e("amap-download", "download:  EXCEPTION_NETWORK_LOADING " + downName);
                ToastUtil.show(R.string.net_error);
                // The city stays in the tracked list after this pause, so back still shows the
                // warning.
                amapManager.pause();
                break;
            case 102:
                Log.e("amap-download", "download:  EXCEPTION_AMAP " + downName);
                break;
            case 103:
                Log.e("amap-download", "download:  EXCEPTION_SDCARD " + downName);
                break;
            case 0:
                Log.d("amap-download", "download: " + completeCode + "%," + downName);
                break;
            case 1:
                Log.d("amap-unzip", "unzip: " + completeCode + "%," + downName);
                break;
            case 2:
                if (!mDownLoadingCityList.contains(downName)) {
                    mDownLoadingCityList.add(downName);
                }
                Log.d("amap-waiting", "WAITING: " + completeCode + "%," + downName);
                break;
            case 3:
                Log.d("amap-pause", "pause: " + completeCode + "%," + downName);
                break;
            case 4:
                if (mDownLoadingCityList.contains(downName))
                    mDownLoadingCityList.remove(downName);
                break;
            default:
                break;
        }
        handler.sendEmptyMessage(UPDATE_LIST);
    }

    /**
     * The message is built here but shown as a toast by the handler's SHOW_MSG case.
     */
    @Override
    public void onCheckUpdate(boolean hasNew, String name) {
        MyLogger.d(TAG, "onCheckUpdate：" + hasNew + "----" + name);
        Log.i("amap-demo", "onCheckUpdate " + name + " : " + hasNew);
        Message message = new Message();
        message.what = SHOW_MSG;
        if (hasNew) {
            message.obj = getString(R.string.please_update);
        } else {
            message.obj = getString(R.string.not_update);
        }
        handler.sendMessage(message);
    }

    /**
     * Refreshes the lists and toasts success or failure. The name is dropped from the tracked list
     * either way, so back no longer warns for that city.
     */
    @Override
    public void onRemove(boolean success, String name, String describe) {
        MyLogger.d(TAG, "onRemove：" + success + "----" + name + "----" + describe);
        handler.sendEmptyMessage(UPDATE_LIST);
        Message message = new Message();
        message.what = SHOW_MSG;
        if (success) {
            message.obj = getString(R.string.delete_ok);
        } else {
            message.obj = getString(R.string.delete_failed);
        }
        handler.sendMessage(message);
        if (mDownLoadingCityList.contains(name))
            mDownLoadingCityList.remove(name);
    }

    /**
     * Switches pages tab-style. Padding is read before and re-applied after each background
     * change, because a new background drawable can replace a view's padding.
     */
    public void onClick(View view) {
        if (view.equals(mDownloadText)) {
            int paddingLeft = mDownloadText.getPaddingLeft();
            int paddingTop = mDownloadText.getPaddingTop();
            mContentViewPage.setCurrentItem(0);
            mDownloadText.setBackgroundResource(R.drawable.offlinearrow_tab1_pressed);
            mDownloadedText.setBackgroundResource(R.drawable.offlinearrow_tab2_normal);
            mDownloadedText.setPadding(paddingLeft, paddingTop, paddingLeft,
                    paddingTop);
            mDownloadText.setPadding(paddingLeft, paddingTop, paddingLeft,
                    paddingTop);
            mDownloadedAdapter.notifyDataChange();
        } else if (view.equals(mDownloadedText)) {
            int paddingLeft = mDownloadedText.getPaddingLeft();
            int paddingTop = mDownloadedText.getPaddingTop();
            mContentViewPage.setCurrentItem(1);
            mDownloadText
                    .setBackgroundResource(R.drawable.offlinearrow_tab1_normal);
            mDownloadedText
                    .setBackgroundResource(R.drawable.offlinearrow_tab2_pressed);
            mDownloadedText.setPadding(paddingLeft, paddingTop, paddingLeft,
                    paddingTop);
            mDownloadText.setPadding(paddingLeft, paddingTop, paddingLeft,
                    paddingTop);
            mDownloadedAdapter.notifyDataChange();
        } else if (view.equals(mBackImage)) {
            finish();
        }
    }

    /**
     * Both the back button and the back key end here. If a user city is known and group 0 holds a
     * real city rather than the empty placeholder, that city's name, progress and state are saved
     * through OfflineMapHelper. The same event is then posted on IrBus before the activity closes.
     */
    public void finish() {
        if (userCity != null && !userCity.equals("")) {
            if (provinceList != null) {
                OfflineMapProvince curProvince = provinceList.get(0);
                if (curProvince != null) {
                    List<OfflineMapCity> cityList = curProvince.getCityList();
                    if (cityList != null && cityList.size() > 0) {
                        OfflineMapCity city = cityList.get(0);
                        if (city != null && !city.getCity().equals("")) {
                            OfflineMapEvent mapEvent = new OfflineMapEvent();
                            mapEvent.cityName = city.getCity();
                            mapEvent.percent = city.getcompleteCode();
                            mapEvent.state = city.getState();
                            OfflineMapHelper.saveState(mapEvent);
                            IrBus.getInstance().post(mapEvent);
                        }
                    }

                }
            }
        }

        super.finish();
    }

    /**
     * Message codes switched on by the handler below.
     */
    static private final int UPDATE_LIST = 0;
    static private final int SHOW_MSG = 1;
    static private final int DISMISS_INIT_DIALOG = 2;
    static private final int SHOW_INIT_DIALOG = 3;
    static private final int REFRESH_PAGER = 4;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_LIST:
                    // Manager callbacks can queue UPDATE_LIST before init has built the pager;
                    // such messages are dropped here.
                    if (mContentViewPage == null) {
                        return;
                    }
                    if (mContentViewPage.getCurrentItem() == 0) {
                        adapter.notifyDataSetChanged();
                    } else {
                        mDownloadedAdapter.notifyDataChange();
                    }
                    break;
                case SHOW_MSG:
                    ToastUtil.show((String) msg.obj);
                    break;
                case DISMISS_INIT_DIALOG:
                    // Dismissing also queues a refresh so the lists draw with the manager's loaded
                    // data.
                    handler.sendEmptyMessage(UPDATE_LIST);
                    if (initDialog != null) {
                        initDialog.dismiss();
                    }
                    break;
                case SHOW_INIT_DIALOG:
                    if (initDialog != null) {
                        initDialog.show();
                    }
                    break;
            }
        }
    };


    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Keeps isLoadedPage, the right button's visibility and the title in step with the page,
     * whether the change came from a swipe, a button or the back key.
     */
    @Override
    public void onPageSelected(int selectedPage) {
        switch (selectedPage) {
            case 0:
                isLoadedPage = false;
                mLoadedTxt.setVisibility(View.VISIBLE);
                mNavTitle.setText(R.string.offlinemap);
                break;
            case 1:
                isLoadedPage = true;
                mLoadedTxt.setVisibility(View.GONE);
                mNavTitle.setText(R.string.downloaded_offlinemap);
                break;
            default:
                break;
        }
        handler.sendEmptyMessage(UPDATE_LIST);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isLoadedPage) {
                // Cleared immediately as well; onPageSelected sets it again when the page change
                // is reported.
                isLoadedPage = false;
                mContentViewPage.setCurrentItem(0);
            } else {
                if (mDownLoadingCityList != null && mDownLoadingCityList.size() > 0) {
                    showOutDialog();
                } else OfflineMapActivity.this.finish();
            }
        } else {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    @Override
    protected void onPause() {
        // Stops any pending location request while the activity is not in front.
        GetCityOnPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        GetCityOnResume();
        super.onResume();
    }

    /**
     * Clears the field after unsubscribing, so the next resume can start a fresh request.
     */
    void GetCityOnPause() {
        if (locSubscription != null && !locSubscription.isUnsubscribed()) {
            locSubscription.unsubscribe();
            locSubscription = null;
        }
    }

    /**
     * Uses LocOnSubscribe.city if a city is already known. Otherwise it starts a location request
     * whose result, observed on the main thread, is normalised with dealCity, stored back into
     * LocOnSubscribe.city and applied. Errors are only logged.
     */
    void GetCityOnResume() {
        if (LocOnSubscribe.city != null) {
            updateUserCity(LocOnSubscribe.city);
            return;
        }
        locSubscription = Observable.create(new LocOnSubscribe(LocOnSubscribe.getCityLocationOption()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(locPoi -> {
                    String cityNmae = locPoi.getCity();
                    if (cityNmae != null) {
                        LocOnSubscribe.city = new LocServicePresent().dealCity(cityNmae);
                        if (LocOnSubscribe.city != null) {
                            updateUserCity(LocOnSubscribe.city);
                        }
                    }
                }, LogUtil::e);
    }

    /**
     * Scans the groups for the first match in each. On any match it replaces group 0 and updates
     * the adapter, or creates one if none exists yet.
     */
    private void updateUserCity(String cityName) {
        userCity = cityName;

        if (hasUserCity) return;
        ArrayList<OfflineMapCity> moreCityList = new ArrayList<OfflineMapCity>();
        // Starts at 1 to skip the current-city group itself. Group 1 holds the pooled single-city
        // regions, so those are searched too.
        for (int i = 1; i < provinceList.size(); i++) {
            List<OfflineMapCity> list = provinceList.get(i).getCityList();
            for (OfflineMapCity city : list) {
                String cityN = city.getCity();
                if (cityN.contains(userCity) || userCity.contains(cityN)) {
                    hasUserCity = true;
                    moreCityList.add(city);
                    break;
                }
            }

        }

        if (moreCityList.size() > 0) {
            OfflineMapProvince curProvince = new OfflineMapProvince();
            curProvince.setProvinceName(getString(R.string.this_city));
            curProvince.setCityList(moreCityList);
            provinceList.set(0, curProvince);
            if (adapter != null) {
                adapter.setHasUserCity(true);
                adapter.notifyDataSetChanged();
            } else {
                adapter = new OfflineListAdapter(provinceList, amapManager, OfflineMapActivity.this, hasUserCity, mAllOfflineMapList);
                mAllOfflineMapList.setAdapter(adapter);
            }

        }

    }
}
