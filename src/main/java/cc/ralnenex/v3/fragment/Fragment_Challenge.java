/*
 * Shows one event tab and a city picker panel that slides down over it. The picker's province and
 * city lists come from the bundled city.json asset, parsed into data once in initData.
 * ProvinceAdapter stores the tapped row in province_position. CityAdapter then lists that
 * province's cities. Choosing a city, or a province that matches S.municipality, updates tv_city,
 * city and LocOnSubscribe.sltCity, closes the panel and posts a "city" RxBusEvent on IrBus.
 * Location subscriptions started by reLocationCity fill the located-city label, and onDestroy
 * clears sltCity and unsubscribes them.
 */
package cc.ralnenex.v3.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentChallengeBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.BetterOnClickListener;
import cc.ralnenex.utils.ConvertUtils;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.v3.activity.event.EventPublishActivity;
import cc.ralnenex.v3.base.BaseTabFragment;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.function.loc.LocOnSubscribe;
import cc.ralnenex.v3.model.Address;
import cc.ralnenex.v3.model.RxBusEvent;
import cc.ralnenex.v3.model.TabItem;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class Fragment_Challenge extends BaseTabFragment<FragmentChallengeBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_challenge;
    }

    /**
     * Builds a single tab whose child fragment is told not to show its own header through the
     * "need_header" argument.
     */
    @Override
    public List<TabItem> getTabItems() {
        List<TabItem> tabItems = new ArrayList<>();
        Bundle args = new Bundle();
        args.putBoolean("need_header", false);

        New_Event_Fragment currentFragment = new New_Event_Fragment();
        currentFragment.setArguments(args);
        tabItems.add(new TabItem(getString(R.string.event), currentFragment));
        return tabItems;
    }

    TextView tv_city;
    RelativeLayout rl_selectcity;
    LinearLayout ll_selectcity;
    RecyclerView recyclerview_provice, recyclerview_city;
    RelativeLayout rl_add;
    TextView tv_locationCity, tv_relocation;
    /**
     * True while the picker panel is open. The rl_city toggle sets it, and hiddenPicker clears it.
     * hiddenPicker checks it so the close animation never runs on a closed panel.
     */
    private Boolean isShow = false;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    /**
     * Index into data of the highlighted province. CityAdapter reads its rows from data at this
     * index, so data needs at least one province when the city list is laid out.
     */
    private int province_position = 0;
    private ArrayList<Address.Province> data = new ArrayList<>();
    /**
     * Holds the last chosen or located city. Until one is set, it holds the default label that
     * tv_city falls back to.
     */
    private String city ="全国";


    @Override
    protected void initData() {
        super.initData();
        View view = mDataBinding.getRoot();
        rl_selectcity = view.findViewById(R.id.rl_selectcity_);
        ll_selectcity = view.findViewById(R.id.ll_selectcity_);
        tv_locationCity = view.findViewById(R.id.tv_locationCity_);
        // Shows whatever location the static field already holds. reLocationCity, called further
        // down, replaces it with the relocation prompt while a new fix is fetched.
        tv_locationCity.setText(LocOnSubscribe.city);
        tv_locationCity.setOnClickListener((BetterOnClickListener) v -> {
            // While the label still shows the relocation prompt, a tap does nothing, so the prompt
            // text is never posted as a city.
            if (tv_locationCity.getText().toString().equals(getString(R.string.relocation))) return;
            tv_city.setText(tv_locationCity.getText().toString());
            city = tv_locationCity.getText().toString();
            Log.i("CZJ", "onBindViewHolder() city=" + city);
            // The choice is also kept in a static field. onDestroy resets it to null.
            LocOnSubscribe.sltCity = city;
            hiddenPicker();
            //发送市选择消息
            IrBus.getInstance().post(new RxBusEvent<String>("city", city));
        });
        tv_relocation = view.findViewById(R.id.tv_relocation_);
        tv_city = view.findViewById(R.id.tv_city);
        rl_selectcity.setOnClickListener((BetterOnClickListener) v -> hiddenPicker());
        recyclerview_provice = view.findViewById(R.id.recyclerview_provice_);
        recyclerview_city = view.findViewById(R.id.recyclerview_city_);

        // Tapping rl_city toggles the panel. If it is open it closes, otherwise it slides in.
        view.findViewById(R.id.rl_city).setOnClickListener((BetterOnClickListener) v -> {
            if (isShow) hiddenPicker();
            else {
                isShow = true;
                // The Y delta runs from -1 to 0 of the panel's own height, so it slides down from
                // above into place. The backdrop rl_selectcity is made visible too, and its click
                // listener closes the panel when the user taps outside it.
                TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                        0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                animation.setDuration(500);
                rl_selectcity.setVisibility(View.VISIBLE);
                ll_selectcity.startAnimation(animation);
                ll_selectcity.setVisibility(View.VISIBLE);
            }
        });
        // Must come after tv_locationCity and tv_city are looked up, because reLocationCity writes
        // to both.
        reLocationCity();
        tv_relocation.setOnClickListener((BetterOnClickListener) v -> reLocationCity());
        // If the asset cannot be read or parsed, the exception is only printed and data stays
        // empty.
        try {
            String cityjson = ConvertUtils.toString(getActivity().getAssets().open("city.json"));
            data.addAll(JSON.parseArray(cityjson, Address.Province.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        provinceAdapter = new ProvinceAdapter();
        cityAdapter = new CityAdapter();
        recyclerview_provice.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview_provice.setAdapter(provinceAdapter);
        recyclerview_city.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview_city.setAdapter(cityAdapter);

        // Every scroll callback closes the picker, shows the city bar and the new-event button,
        // and sets the button's listener again. That listener opens EventPublishActivity through
        // GuestBiz.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
                hiddenPicker();
                view.findViewById(R.id.rl_city).setVisibility(View.VISIBLE);
                view.findViewById(R.id.iv_challenge_new).setVisibility(View.VISIBLE);
                view.findViewById(R.id.iv_challenge_new).setOnClickListener((BetterOnClickListener) clickedView -> {
                    Intent intent = new Intent(getActivity(), EventPublishActivity.class);
                    GuestBiz.startActivity(getActivity(), intent);
                });
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {

            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared selection so it does not outlive this screen.
        LocOnSubscribe.sltCity = null;
        // reLocationCity may start two subscriptions; each is held in its own field.
        if (locSubscription != null && !locSubscription.isUnsubscribed()) {
            locSubscription.unsubscribe();
        }
        if (cityLocSubscription != null && !cityLocSubscription.isUnsubscribed()) {
            cityLocSubscription.unsubscribe();
        }
    }

    /**
     * Holds the subscription that refreshes the located-city label. It is kept so onDestroy can
     * unsubscribe it.
     */
    private Subscription locSubscription;
    /**
     * Holds the second subscription, made only when no city was known yet. It is released in
     * onDestroy as well.
     */
    private Subscription cityLocSubscription;

    /**
     * Puts the relocation prompt on the label and subscribes to a fresh city fix. When a fix with
     * a city arrives, the label shows LocOnSubscribe.city, not the value from the location object
     * itself.
     */
    private void reLocationCity() {
        tv_locationCity.setText(R.string.relocation);
        locSubscription = Observable.create(new LocOnSubscribe(LocOnSubscribe.getCityLocationOption()))
                .subscribe(location -> {//城市定位刷新
                    if (location.getCity() != null) {
                        tv_locationCity.setText(LocOnSubscribe.city);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(throwable);
                    }
                });

        // If no city is known yet, a second fix is awaited and the selection is reset when it
        // arrives. Otherwise the same reset runs straight away, without posting an event.
        if (LocOnSubscribe.city == null) {
            cityLocSubscription = Observable.create(new LocOnSubscribe(LocOnSubscribe.getCityLocationOption()))
                    .subscribe(location -> {
                        if (location.getCity() != null) {
                            city = LocOnSubscribe.city;
                            // city ends up empty, so the event posted below carries "". The check
                            // after it then turns "" into the default label, and that label is
                            // what tv_city shows.
                            city = "";
                            LocOnSubscribe.sltCity = "";
                            Log.i("CZJ", "reLocationCity()1 city=" + city);
                            IrBus.getInstance().post(new RxBusEvent<String>("city", city));
                            if (city == null || city.equals("")) city = "全国";
                            tv_city.setText(city);
                            hiddenPicker();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtil.e(throwable);
                        }
                    });
        } else {
            city = LocOnSubscribe.city;
            city = "";
            LocOnSubscribe.sltCity = "";
            // Unlike the branch above, this path posts nothing on IrBus and leaves the picker as
            // it is.
            Log.i("CZJ", "reLocationCity()2 city=" + city);
            if (city == null || city.equals("")) city = "全国";
            tv_city.setText(city);
        }
    }

    //点击外面时城市picker消失
    private void hiddenPicker() {
        // Returns early when the panel is already closed, so calling this repeatedly is harmless.
        if (!isShow) return;
        isShow = false;
        // Slides the panel from 0 to -1 of its height, moving it up and out over 500 ms.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // Checks isShow again because the panel may have been reopened during the 500 ms
                // animation. In that case the backdrop must stay visible.
                if (!isShow) rl_selectcity.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        ll_selectcity.startAnimation(animation);
        ll_selectcity.setVisibility(View.GONE);
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Hides the soft keyboard only when the input method manager reports itself active. It uses
     * the window token of the activity's currently focused view.
     */
    private void hiddenInputMethod() {
        InputMethodManager inputMethodManager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        boolean flag = inputMethodManager.isActive();
        if (flag) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Lists one row per province in data, with the selected row highlighted.
     */
    class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_province, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The selected province gets a white background, and all others get the light grey
            // #f0f0f0.
            if (province_position == position) {
                holder.view.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                holder.view.setBackgroundColor(Color.parseColor("#f0f0f0"));
            }
            // The province name is shown without the localized suffixes held in R.string.City and
            // R.string.samecitylist_province.
            String text = data.get(position).getAreaName().replace(ResUtils.getString(R.string.City), "").replace(ResUtils.getString(R.string.samecitylist_province), "");
            holder.tv.setText(text);
            holder.view.setOnClickListener((BetterOnClickListener) v -> {
                // Repaints only the rows currently attached as children, which are the only ones
                // reachable here. Rows bound later get their colour from province_position.
                for (int i = 0; i < recyclerview_provice.getChildCount(); i++) {
                    recyclerview_provice.getChildAt(i).setBackgroundColor(Color.parseColor("#f0f0f0"));
                }
                holder.view.setBackgroundColor(Color.parseColor("#ffffff"));
                province_position = position;
                // Rebinds the city list so it shows the cities of the province at the new
                // province_position.
                cityAdapter.notifyDataSetChanged();
                recyclerview_city.setVisibility(View.VISIBLE);
                // If the stripped name matches an entry in S.municipality, the city list is hidden
                // and the province itself becomes the chosen city. Otherwise the city list stays
                // visible for a second tap.
                for (int i = 0; i < S.municipality.length; i++) {
                    if (S.municipality[i].equals(holder.tv.getText())) {
                        recyclerview_city.setVisibility(View.GONE);
                        tv_city.setText(holder.tv.getText().toString());
                        city = holder.tv.getText().toString();
                        Log.i("CZJ", "onBindViewHolder() city=" + city);
                        LocOnSubscribe.sltCity = city;
                        hiddenPicker();
                        //发送市选择消息
                        IrBus.getInstance().post(new RxBusEvent<String>("city", city));
                        break;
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
                tv = view.findViewById(R.id.tv_province);
            }
        }
    }

    /**
     * Lists the cities of data[province_position]. It is rebuilt whenever a province is tapped.
     */
    class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {

        @Override
        public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CityViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_city, parent, false));
        }

        @Override
        public void onBindViewHolder(CityViewHolder holder, int position) {
            String text = data.get(province_position).getCities().get(position).getAreaName();
            // Shows the city name with the same suffixes removed as the province rows, so both
            // lists post names in the same form.
            city = text.replace(ResUtils.getString(R.string.City), "").replace(ResUtils.getString(R.string.samecitylist_province), "");
            holder.tv.setText(city);
            // A tap here completes the choice, following the same steps as the located-city label:
            // it sets tv_city, city and sltCity, closes the panel and posts "city".
            holder.view.setOnClickListener((BetterOnClickListener) v -> {
                tv_city.setText(holder.tv.getText().toString());
                city = holder.tv.getText().toString();
                Log.i("CZJ", "onBindViewHolder() city=" + city);
                LocOnSubscribe.sltCity = city;
                hiddenPicker();
                //发送市选择消息
                IrBus.getInstance().post(new RxBusEvent<String>("city", city));

            });
        }

        @Override
        public int getItemCount() {
            return data.get(province_position).getCities().size();
        }

        class CityViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv;

            public CityViewHolder(View view) {
                super(view);
                this.view = view;
                tv = view.findViewById(R.id.tv_city);
            }
        }
    }
}
