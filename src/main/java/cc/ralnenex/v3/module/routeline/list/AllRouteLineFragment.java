/*
 * Shows a paged list of route books filtered by city and search name, and lets the user choose the
 * city from a slide-down province and city picker built from the city.json asset or from a
 * location fix. Arguments read in afterOnCreate decide whether the header, search button and
 * search bar are shown; the search button opens another instance of this fragment with only the
 * search bar. Every filter change follows the same order: set city or name, reset page to 1, clear
 * the list and call reloadData, with getHttpObservable building the request and getData turning
 * each returned page into items. Bus events remove or rename items, finish the host activity or
 * replace the city. The isShow flag ties the picker's open state to the title click, the hide
 * animation and the back key.
 */
package cc.ralnenex.v3.module.routeline.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentAllRoutelineBinding;
import cc.ralnenex.utils.BetterOnClickListener;
import cc.ralnenex.utils.ConvertUtils;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.base.BaseListFastFragment;
import cc.ralnenex.v3.base.FragmentActivity;
import cc.ralnenex.v3.biz.PermissionBiz;
import cc.ralnenex.v3.function.loc.LocOnSubscribe;
import cc.ralnenex.v3.function.rxjava.message.RouteBookEvent;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.Address;
import cc.ralnenex.v3.model.AllRouteBook;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.RxBusEvent;
import cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity;
import cc.ralnenex.v3.module.routeline.publish.RouteBookCreatActivity;

import com.alibaba.fastjson.JSON;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class AllRouteLineFragment extends BaseListFastFragment<AllRouteBook, FragmentAllRoutelineBinding> implements FragmentActivity.BackPressedListener {

    /**
     * Index into data of the province whose cities CityAdapter lists and whose row ProvinceAdapter
     * draws white; it starts at the first province.
     */
    private int province_position = 0;
    /**
     * True while the city picker is open; read by the title click, the end of the hide animation
     * and onBackPressed.
     */
    private Boolean isShow = false;
    /**
     * Provinces parsed from the city.json asset in afterOnCreate; both adapters read it, and each
     * entry carries the cities shown by CityAdapter.
     */
    private ArrayList<Address.Province> data = new ArrayList<>();
    private CityAdapter cityAdapter;
    private ProvinceAdapter provinceAdapter;
    /**
     * The two filters passed to getRouteBook; a null city means no city filter, and "全国" is turned
     * into null before each request.
     */
    private String city, name;
    /**
     * Holds the latest location subscription so onDestroy can end it; each reLocationCity call
     * overwrites it.
     */
    private Subscription locSubscription;
    /**
     * Defaults used when the arguments lack the matching key: header and search button shown,
     * search bar hidden.
     */
    private Boolean needHeader = true, needSearchBtn = true, needSearchBar = false;
    private boolean isEventChooseRoute;//是否是选择路线 仅限路书
    /**
     * Set from the "can_close_parent_activity" argument; when true, bus events of type 4, 6 and 7
     * finish the host activity.
     */
    private boolean canCloseParentActivity = false;

    @Override
    public void clear() {
        // Every filter change calls this before reloadData, so the new first page replaces the old
        // items instead of joining them.
        super.clear();
    }

    @Override
    public void getData(List<AllRouteBook> data) {
        // Turns one page of route books into list items; a null page adds nothing.
        if (data == null) return;
        Log.i("RouteLineData", "获取到的数据条数：" + data.size());
        // A raw list because official and regular items are mixed in one page.
        List items = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            AllRouteBook entity = data.get(i);
            // Create times longer than 19 characters keep only their first 19, e.g. a 23-character
            // value keeps characters 0 to 18; the entity itself is changed.
            if (entity.getCreate_time() != null && entity.getCreate_time().length() > 19) {
                entity.setCreate_time(entity.getCreate_time().substring(0, 19));
            }
            // is_official equal to 1 builds the official item with difficulty stars and the full
            // image path; any other value builds the regular item with the ride count and the
            // small image path.
            if (entity.getIs_official() == 1) {
                OfficalRouteLineItem item = new OfficalRouteLineItem(getActivity());
                item.setTitle(entity.getName());
                item.setOffical(true);
                if (entity.getDifficulty() != null)
                    item.setStarCounts(entity.getDifficulty());
                if (entity.getStart_city_name() != null)
                    item.setStartCity(entity.getStart_city_name());
                if (entity.getEnd_city_name() != null)
                    item.setEndCity(entity.getEnd_city_name());
                String imgUrl = entity.getImage_path();
                // Only official items get a fallback image for a null or empty path; regular items
                // keep whatever image_path_s holds.
                if (imgUrl == null || imgUrl.length() == 0) {
                    imgUrl = "https://image.example/no_image.png";
                }
                // Paths on the img-fds01.example host are rewritten to another host and path
                // prefix, keeping the rest of the URL.
                if (imgUrl != null && imgUrl.contains("img-fds01.example")) {
                    imgUrl = imgUrl.replace("img-fds01.example", "cnbj2.fds.api.xiaomi.com/ir-image");
                }
                item.setImgUrl(imgUrl);
                item.setId(entity.getId());
                item.setUser_id(entity.getUser_id());
                item.setIs_mine(entity.getIs_mine());
                items.add(item);
            } else {
                RouteLineItem item = new RouteLineItem(getActivity());
                item.setTitle(entity.getName());
                if (entity.getStart_city_name() != null)
                    item.setStartCity(entity.getStart_city_name());
                if (entity.getEnd_city_name() != null)
                    item.setEndCity(entity.getEnd_city_name());
                item.setRiding_count(entity.getPopularity());
                String imgUrl = entity.getImage_path_s();
                if (imgUrl != null && imgUrl.contains("img-fds01.example")) {
                    imgUrl = imgUrl.replace("img-fds01.example", "cnbj2.fds.api.xiaomi.com/ir-image");
                }
                item.setImgUrl(imgUrl);
                item.setId(entity.getId());
                item.setUser_id(entity.getUser_id());
                item.setIs_mine(entity.getIs_mine());
                item.setPopularity(entity.getPopularity());
                items.add(item);
            }
        }
        // The whole page is appended in one addItem call after the loop.
        addItem(items);
    }

    @Override
    public Observable<Result<List<AllRouteBook>>> getHttpObservable() {
        // The field itself is changed, so later requests and the search-page intent also carry
        // null.
        if (city != null) {
            if (city.equals("全国"))
                city = null;
        }
        // Offline, the method returns null instead of an Observable.
        if (isNetworkConnected(getContext())) {
            return RetrofitHttp.getRxHttp().getRouteBook(city, name, page);
        } else {
            return null;
        }
    }

    /**
     * Returns true only when a context is given and the active network reports itself available;
     * no active network or a null context gives false.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }

        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_routeline;
    }

    public void BtnFinish(View v) {
        // Same slide-down exit as the header back button and the search bar's left button.
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.none,
                R.anim.pure_down_out);
    }

    @Override
    public void afterOnCreate(View view) {
        //页面转入效果
        getActivity().overridePendingTransition(R.anim.activity_in_toleft,
                R.anim.activity_out_toleft);
        // The entry transition is applied before the base setup and again at the end of this
        // method.
        super.afterOnCreate(view);
        // Asks for the sport permission at start; the granted value is ignored here and errors are
        // only logged.
        PermissionBiz.checkSportPermission(getActivity()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {

            }
        }, LogUtil::e);
        // Each argument replaces its default only when its key is present, so a missing key keeps
        // the field's initial value.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("iseventchooseroute")) {
                isEventChooseRoute = bundle.getBoolean("iseventchooseroute");
            }
            if (bundle.containsKey("need_header")) {
                needHeader = bundle.getBoolean("need_header");
            }
            if (bundle.containsKey("needSearchBtn")) {
                needSearchBtn = bundle.getBoolean("needSearchBtn");
            }
            if (bundle.containsKey("needSearchBar")) {
                needSearchBar = bundle.getBoolean("needSearchBar");
            }
            if (bundle.containsKey("city")) {
                city = bundle.getString("city");
            }
            if (bundle.containsKey("can_close_parent_activity")) {
                canCloseParentActivity = bundle.getBoolean("can_close_parent_activity");
            }
        }
        if (needHeader) {
            mDataBinding.nav.findViewById(R.id.nav).setVisibility(View.VISIBLE);
        } else {
            mDataBinding.nav.findViewById(R.id.nav).setVisibility(View.GONE);
        }
        if (needSearchBtn) {
            FindViewById(R.id.searchbtn).setVisibility(View.VISIBLE);
        } else {
            FindViewById(R.id.searchbtn).setVisibility(View.GONE);
        }
        if (needSearchBar) {
            FindViewById(R.id.searchbar).setVisibility(View.VISIBLE);
        } else {
            FindViewById(R.id.searchbar).setVisibility(View.GONE);
        }
        // Header back button closes the host with the slide-down exit.
        mDataBinding.nav.findViewById(R.id.nav_leftbtn).setOnClickListener((BetterOnClickListener) (clickView) -> {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.none, R.anim.pure_down_out);
        });

        final TextView navtitle = mDataBinding.nav.findViewById(cc.ralnenex.mobile.R.id.title);
        // The title starts empty, later shows the chosen city, and also toggles the picker.
        navtitle.setText("");
        navtitle.setOnClickListener((BetterOnClickListener) (clickView) -> {
            if (isShow) {
                hiddenPicker();
            } else {
                isShow = true;
                // 隐藏软键盘
                hiddenInputMethod();
                // Slides the picker panel from one own-height above (fromY -1) into place over 500
                // ms; the outer rlSelectcity layer is made visible first.
                TranslateAnimation animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, -1,
                        Animation.RELATIVE_TO_SELF, 0);
                animation.setDuration(500);
                mDataBinding.rlSelectcity.setVisibility(View.VISIBLE);
                mDataBinding.llSelectcity.startAnimation(animation);
                mDataBinding.llSelectcity.setVisibility(View.VISIBLE);
            }
        });
        // Only the header variant sets the city from location at start; the search variant keeps
        // the city from its arguments.
        if (needHeader) {
            reLocationCity(false);
        }
        mDataBinding.tvRelocation.setOnClickListener((BetterOnClickListener) (clickView) -> {
            // Relocate refreshes only the located-city label, not the city filter.
            reLocationCity(true);
        });
        mDataBinding.tvLocationCity.setOnClickListener((BetterOnClickListener) (clickView) -> {
            // While the label still shows the relocation text no city is known yet, so the tap is
            // ignored.
            if (mDataBinding.tvLocationCity.getText().toString().equals(getString(R.string.relocation))) return;
            ((TextView) mDataBinding.nav.findViewById(cc.ralnenex.mobile.R.id.title)).setText(mDataBinding.tvLocationCity.getText().toString());
            city = mDataBinding.tvLocationCity.getText().toString();
            page = 1;
            clear();
            reloadData();
            hiddenPicker();
        });
        mDataBinding.rlSelectcity.setOnClickListener((BetterOnClickListener) (clickView) -> {
            hiddenPicker();
        });
        //城市选择 - start
        TextView subTitle = mDataBinding.nav.findViewById(R.id.nav_rightbtn);
        // The right header button opens route book creation, and only after the sport permission
        // is granted.
        subTitle.setText(getString(R.string.camera2));
        subTitle.setOnClickListener((BetterOnClickListener) (clickView) -> {
            PermissionBiz.checkSportPermission(getActivity()).subscribe((aBoolean) -> {
                if (aBoolean){
                    startActivity(new Intent(getActivity(), RouteBookCreatActivity.class));
                }
            }, LogUtil::e);

        });
        //省份
        try {

            // Reads the whole asset and parses it into provinces; any failure is printed and
            // leaves data unchanged.
            String s = ConvertUtils.toString(getActivity().getAssets().open("city.json"));

            data.addAll(JSON.parseArray(s, Address.Province.class));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapters are created after data is filled, so their first counts come from the
        // parsed asset.
        provinceAdapter = new ProvinceAdapter();
        cityAdapter = new CityAdapter();
        mDataBinding.recyclerviewProvice.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDataBinding.recyclerviewProvice.setAdapter(provinceAdapter);
        mDataBinding.recyclerviewCity.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDataBinding.recyclerviewCity.setAdapter(cityAdapter);
        //城市选择 - end
        //搜索
        AutoCompleteTextView tv_searchbar = mDataBinding.searchbar.etContent;
        View iv_searchbar = mDataBinding.searchbar.rightBtn;
        mDataBinding.searchbar.leftBtn.setOnClickListener((BetterOnClickListener) (clickView) -> {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.none,
                    R.anim.pure_down_out);
        });
        // A blank or whitespace-only query sets name to an empty string, which is still sent; the
        // list then restarts from page 1.
        iv_searchbar.setOnClickListener((BetterOnClickListener) (clickView) -> {
            iv_searchbar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.search_btn));
            String str = tv_searchbar.getText().toString().trim();
            if (str.length() > 0) {
                name = str;
            } else {
                name = "";
            }
            clear();
            page = 1;
            reloadData();
        });
        // The search button is enabled only while the field has text; its state is first set on
        // the first edit.
        tv_searchbar.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                iv_searchbar.setEnabled(tv_searchbar.getText().length() > 0);
            }
        });

        //按钮搜索跳转
        final TextView tv_searchbtn = mDataBinding.searchbtn.findViewById(R.id.tv_searchbtn);
        ImageView img_search = mDataBinding.searchbtn.findViewById(R.id.img_search);
        // Opens a new instance of this fragment in a FragmentActivity as a search page: no header,
        // no search button, search bar shown, and the current city carried over.
        img_search.setOnClickListener((BetterOnClickListener) (clickView) -> {
            Intent intent = new FragmentActivity.IntentBuilder(getActivity(), AllRouteLineFragment.class).create();
            intent.putExtra("need_header", false);
            intent.putExtra("needSearchBtn", false);
            intent.putExtra("needSearchBar", true);
            intent.putExtra("city", city);
            getActivity().startActivity(intent);
        });

        // Route book events find their item by id through getPosition; an id not in the list makes
        // types 0 and 1 do nothing.
        getEvent(RouteBookEvent.class).subscribe(o -> {
            int pos = getPosition(o);
            switch (o.type) {
                case 0:
                    if (pos < 0) return;
                    removeItem(pos);
                    break;
                case 1:
                    if (pos < 0) return;
                    // Any item that is not official is treated as a regular item when renaming.
                    if (getItem(pos) instanceof OfficalRouteLineItem) {
                        ((OfficalRouteLineItem) getItem(pos)).setTitle(o.name);
                    } else {
                        ((RouteLineItem) getItem(pos)).setTitle(o.name);
                    }

                    // The title is changed on the item object, so the whole list is redrawn to
                    // show it.
                    notifyDataSetChanged();
                    break;
                case 4:
                    Log.i("RouteLineEvent", "AllRouteLineFragment use finish");
                    Log.i("RouteLineEvent", "activity=" + getActivity().getLocalClassName());
                    // Types 4, 6 and 7 finish the host only when the arguments allowed it; other
                    // types are ignored and errors are dropped.
                    if (canCloseParentActivity) {
                        getActivity().finish();
                    }
                    break;
                case 6:
                    Log.i("RouteLineEvent", "AllRouteLineFragment event choose routebook finish");
                    if (canCloseParentActivity) {
                        getActivity().finish();
                    }
                    break;
                case 7:
                    Log.i("RouteLineEvent", "AllRouteLineFragment create finish");
                    if (canCloseParentActivity) {
                        getActivity().finish();
                    }
                    break;
            }
        }, throwable -> {});
        //页面转入效果
        getActivity().overridePendingTransition(R.anim.activity_in_toleft,
                R.anim.activity_out_toleft);
        // Adds the second bus subscription, for city changes.
        addEvent();
    }

    @Override
    public void onPause() {
        super.onPause();
        //页面转出效果
        getActivity().overridePendingTransition(R.anim.activity_in_toright,
                R.anim.activity_out_toright);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so each visit starts a new location request
        // that updates only the located-city label.
        reLocationCity(true);//刷新定位
    }

    private int getPosition(RouteBookEvent o) {
        // Linear scan for the first item whose id equals the event's id; returns -1 when none
        // matches.
        List items = mItemAdapter.getAdapterItems();
        for (int i = 0; i < items.size(); i++) {
            int id = -1;
            Object item = items.get(i);
            // Items that are not official are cast to RouteLineItem.
            if (item instanceof OfficalRouteLineItem) {
                id = ((OfficalRouteLineItem) item).getId();
            } else {
                id = ((RouteLineItem) item).getId();
            }
            if (o.id == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onClick(View v, IAdapter adapter, IItem item, int position) {
        // A fast double click is dropped without opening anything.
        if (Utils.isFastDoubleClick()) {
            return false;
        }
        // The detail page gets the id, 1 or 0 for official, the creator id and the choose-route
        // flag; the method returns false on both paths.
        Intent intent = new Intent(getContext(), RouteLineDetailActivity.class);
        int id;
        if (item instanceof OfficalRouteLineItem) {
            OfficalRouteLineItem temp = (OfficalRouteLineItem) item;
            temp.setStarCounts(temp.getStarCounts());
            id = temp.getId();
            intent.putExtra("is_official", 1);
            intent.putExtra("create_user_id", temp.getUser_id());
        } else {
            RouteLineItem temp = (RouteLineItem) item;
            id = temp.getId();
            intent.putExtra("is_official", 0);
            intent.putExtra("create_user_id", temp.getUser_id());
        }
        intent.putExtra("iseventchooseroute", isEventChooseRoute);
        intent.putExtra("id", id);
        startActivity(intent);
        return false;
    }

    //隐藏省市的picker
    private void hiddenPicker() {
        // isShow is cleared first so the end callback below can tell if the picker was reopened
        // during the slide.
        isShow = false;
        // Slides the panel up by its own height (toY -1) over 500 ms.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // The outer layer is hidden only when the slide ends and only if the picker was
                // not reopened meanwhile, so a quick reopen keeps it visible.
                if (!isShow) mDataBinding.rlSelectcity.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        mDataBinding.llSelectcity.startAnimation(animation);
        mDataBinding.llSelectcity.setVisibility(View.GONE);
    }

    /**
     * 隐藏输入法
     */
    private void hiddenInputMethod() {
        // Acts only while the input method is active; with no focused view the call throws, and
        // the exception is printed.
        if (((InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE)).isActive()) {
            try {
                ((InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends a still-running location request so its callback does not touch the views after the
        // fragment is gone.
        if (locSubscription != null && !locSubscription.isUnsubscribed()) {
            locSubscription.unsubscribe();
        }
    }

    //重新定位获取城市
    private void reLocationCity(boolean hasPermission) {
        // true only shows the relocation text and starts a fresh location request that writes
        // LocOnSubscribe.city into the located-city label; the city filter is untouched.
        if (hasPermission) {
            mDataBinding.tvLocationCity.setText(R.string.relocation);
            locSubscription = Observable.create(new LocOnSubscribe(LocOnSubscribe.getCityLocationOption()))
                    .subscribe(localPoint -> {
                        if (localPoint.getCity() != null) {
                            mDataBinding.tvLocationCity.setText(LocOnSubscribe.city);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtil.e(throwable);
                        }
                    });
        } else {
            // false applies the location to the filter: a city already held in LocOnSubscribe.city
            // is used at once, otherwise a location request runs first.
            if (LocOnSubscribe.city == null) {
                locSubscription = Observable.create(new LocOnSubscribe(LocOnSubscribe.getCityLocationOption()))
                        .subscribe((LocationPoint localPoint) -> {
                            if (localPoint.getCity() != null) {
                                // The filter takes the static LocOnSubscribe.city, not the city of
                                // the received point.
                                city = LocOnSubscribe.city;
                                clear();
                                page = 1;
                                reloadData();
                                TextView titleTextView = mDataBinding.nav
                                        .findViewById(cc.ralnenex.mobile.R.id.title);
                                // A null city becomes "全国" for the title and label only after
                                // reloadData; later requests send it as null through
                                // getHttpObservable.
                                if (city == null) {
                                    city = "全国";
                                }
                                titleTextView.setText(city);
                                mDataBinding.tvLocationCity.setText(city);
                                hiddenPicker();
                            }
                        }, e -> {
                            LogUtil.e(e);
                        });
            } else {
                // With a city already known the filter, title and label are set at once without a
                // new request.
                city = LocOnSubscribe.city;
                clear();
                page = 1;
                reloadData();
                TextView titleTextView = mDataBinding.nav
                        .findViewById(cc.ralnenex.mobile.R.id.title);
                titleTextView.setText(city);
                mDataBinding.tvLocationCity.setText(city);
                hiddenPicker();
            }
        }
    }


    private void addEvent() {
        // Any RxBusEvent whose key is "city" replaces the filter with its value and reloads from
        // page 1; other keys are ignored, and the title and label stay as they were.
        getEvent(RxBusEvent.class).subscribe((rxBusEvent) -> {

            if (rxBusEvent.getKey().equals("city")) {
                city = rxBusEvent.getValue();
                clear();
                page = 1;
                reloadData();
            }
        });

    }

    /**
     * Left column of the picker, one row per province in data.
     */
    class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_province, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // The row at province_position is white and all others grey.
            if (province_position == position) {
                holder.view.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                holder.view.setBackgroundColor(Color.parseColor("#f0f0f0"));
            }

            // The displayed name drops every "市" and "省" character from the area name.
            String province = data.get(position).getAreaName().replace("市", "").replace("省", "");
            holder.tv.setText(province);
            holder.view.setOnClickListener((BetterOnClickListener) (clickView) -> {
                // Greys every row now attached before whitening the tapped one; rows off screen
                // get their colour from province_position when bound.
                for (int i = 0; i < mDataBinding.recyclerviewProvice.getChildCount(); i++) {
                    mDataBinding.recyclerviewProvice.getChildAt(i).setBackgroundColor(Color.parseColor("#f0f0f0"));
                }
                holder.view.setBackgroundColor(Color.parseColor("#ffffff"));
                province_position = position;
                // Refreshes the city column for the newly chosen province.
                cityAdapter.notifyDataSetChanged();
                mDataBinding.recyclerviewCity.setVisibility(View.VISIBLE);

                // 直辖市直接选中，不再显示城市列表
                for (String str : S.municipality) {
                    if (str.equals(holder.tv.getText())) {
                        mDataBinding.recyclerviewCity.setVisibility(View.GONE);
                        final TextView titleTextView = mDataBinding.nav
                                .findViewById(cc.ralnenex.mobile.R.id.title);
                        titleTextView.setText(holder.tv.getText().toString());
                        city = holder.tv.getText().toString();
                        page = 1;
                        clear();
                        reloadData();
                        hiddenPicker();
                        return;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv;

            public MyViewHolder(View view) {
                super(view);
                this.view = view;
                tv = (TextView) view.findViewById(R.id.tv_province);
            }
        }

    }

    /**
     * Right column of the picker, listing the cities of the province at province_position.
     */
    class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {

        @Override
        public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CityViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_city, parent, false));
        }

        @Override
        public void onBindViewHolder(final CityViewHolder holder, final int position) {
            // Binding a row shows the city name, with "市" and "省"
            // stripped as in the province list.
            String name = data.get(province_position).getCities().get(position).getAreaName();
            holder.tv.setText(name.replace("市", "").replace("省", ""));

            // The stripped name shown in the row, not the raw area name, becomes the title and the
            // city filter.
            holder.view.setOnClickListener((BetterOnClickListener) (clickView) -> {
                final TextView titleTextView = mDataBinding.nav
                        .findViewById(cc.ralnenex.mobile.R.id.title);
                titleTextView.setText(holder.tv.getText().toString());
                city = holder.tv.getText().toString();
                page = 1;
                clear();
                reloadData();
                hiddenPicker();
            });

        }

        @Override
        public int getItemCount() {
            // Count follows province_position, so it changes after a province tap calls
            // notifyDataSetChanged.
            return data.get(province_position).getCities().size();
        }

        class CityViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv;

            public CityViewHolder(View view) {
                super(view);
                this.view = view;
                tv = (TextView) view.findViewById(R.id.tv_city);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers for back presses only when the host is a FragmentActivity.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).setBackPressedListener(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open picker; otherwise it finishes the host without the slide-down
        // exit used by the buttons.
        if (isShow) {
            hiddenPicker();
        } else {
            getActivity().finish();
        }
    }
}
