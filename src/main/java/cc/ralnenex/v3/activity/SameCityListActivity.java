/*
 * Hosts a same-city live list under a province-and-city picker whose data comes from the bundled
 * city.json asset. The nested fragment shows one tab and hides the tab indicator and toolbar.
 * Tapping the title slides the picker panel down. Picking a city, a province listed in
 * S.municipality, or the located city sets the title and posts a "searchcity" event on IrBus.
 * Location results arrive as "getCity" events and fill the title and the located-city label. The
 * two adapters share mData and mProvincePosition, so the city list always shows the cities of the
 * selected province.
 */
package cc.ralnenex.v3.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentLiveV4Binding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.BetterOnClickListener;
import cc.ralnenex.utils.ConvertUtils;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.v3.activity.camera.CameraAty;
import cc.ralnenex.v3.base.ContainerActivity;
import cc.ralnenex.v3.base.V4TabFragment;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.biz.PermissionBiz;
import cc.ralnenex.v3.fragment.FragmentFindSameCityLive;
import cc.ralnenex.v3.model.Address;
import cc.ralnenex.v3.model.RxBusModel;
import cc.ralnenex.v3.model.TabItem;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class SameCityListActivity extends ContainerActivity<SameCityListActivity.FragmentLiveV4> {

    /**
     * Slides the new screen in from the left; overridePendingTransition is called right after
     * startActivity so the animation applies to this launch.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SameCityListActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode,
                                    Intent data) {
        // GuestBiz sees the result first, then the base class handles it as usual.
        GuestBiz.onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Content fragment of the activity; it reuses the tabbed live layout but replaces the toolbar
     * with its own nav bar and picker.
     */
    public static class FragmentLiveV4 extends V4TabFragment<FragmentLiveV4Binding> {

        /**
         * Filled from the inflated view in afterOnCreate; every listener and adapter below reads
         * views through it.
         */
        private FragmentLiveV4Binding mBinging;
        /**
         * True while the picker panel is open; the title click uses it to choose between opening
         * and closing.
         */
        private Boolean isShow = false;
        /**
         * Index into mData of the highlighted province; the province adapter paints it white and
         * the city adapter lists its cities.
         */
        private int mProvincePosition = 0;
        private ProvinceAdapter mProvinceAdapter;
        private CityAdapter mCityAdapter;
        /**
         * Provinces parsed once from city.json; it stays empty if reading or parsing fails.
         */
        private ArrayList<Address.Province> mData = new ArrayList<>();
        private Subscription mRxSbscription;
        /**
         * Set by relocation() and never cleared, so after a relocation request "getCity" results
         * update only the located-city label, not the title.
         */
        private boolean isRelocation = false;

        @Override
        public List<TabItem> getTabItems() {
            List<TabItem> tabs = new ArrayList<>();
            // Only one tab is added, and its empty title is never shown because the indicator is
            // hidden.
            tabs.add(new TabItem("", new FragmentFindSameCityLive()));
            // 可以add任意个TabItem
            return tabs;
        }

        @Override
        public int getLayoutId() {
            Log.i("TAG","第四个fragment_live_v4");
            return R.layout.fragment_live_v4;
        }


        @Override
        public void afterOnCreate(View view) {
            super.afterOnCreate(view);
            // Sets the enter transition; onPause sets the matching exit transition toward the
            // right.
            getActivity().overridePendingTransition(R.anim.activity_in_toleft, R.anim.activity_out_toleft);
            mBinging = DataBindingUtil.getBinding(view);
            mBinging.magicIndicator.setVisibility(View.GONE);
            mBinging.toolbar.setVisibility(View.GONE);
            mBinging.rlNav.setVisibility(View.VISIBLE);

            // The post-live button asks for CAMERA first. When granted it opens CameraAty through
            // GuestBiz, otherwise it falls back to AskFor_CAMERA_Permission.
            mBinging.tvPostlive.setOnClickListener((BetterOnClickListener) v
                    -> PermissionBiz.requestPermission(getActivity(),
                    permission -> {
                        if (permission.granted) {
                            Intent intent = new Intent(getActivity(),
                                    CameraAty.class);
                            GuestBiz.startActivity(getActivity(), intent);
                        } else {
                            PermissionBiz
                                    .AskFor_CAMERA_Permission(getActivity());
                            return;
                        }
                    }, new String[]{Manifest.permission.CAMERA}));
            mBinging.tvPostlive.setVisibility(View.GONE);

            // Reads the whole asset into one string and parses it as a list of provinces; any
            // exception is only printed, leaving both lists empty.
            try {
                String baseJson = ConvertUtils.toString(getActivity().getAssets().open("city.json"));
                List<Address.Province> regionLists = JSON.parseArray(baseJson,
                        Address.Province.class);
                mData.addAll(regionLists);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mProvinceAdapter = new ProvinceAdapter();
            mCityAdapter = new CityAdapter();
            mBinging.inSearchcity.recyclerviewProvice.setLayoutManager(new LinearLayoutManager(getActivity()));
            mBinging.inSearchcity.recyclerviewProvice.setAdapter(mProvinceAdapter);

            mBinging.inSearchcity.recyclerviewCity.setLayoutManager(new LinearLayoutManager(getActivity()));
            mBinging.inSearchcity.recyclerviewCity.setAdapter(mCityAdapter);

            // Tapping the dimmed backdrop around the panel closes the picker.
            mBinging.inSearchcity.rlSelectcity.setOnClickListener((BetterOnClickListener) v -> hiddenPicker());
            mBinging.inSearchcity.tvRelocation.setOnClickListener((BetterOnClickListener) v -> relocation());
            mBinging.inSearchcity.tvLocationCity.setOnClickListener((BetterOnClickListener) v -> {
                // Ignores taps while the label still shows the relocation placeholder, so that
                // text is never sent as a city name.
                if (mBinging.inSearchcity.tvLocationCity.getText().toString().equals(getString(R.string.relocation))) return;
                mBinging.tvNavtitle.setText(mBinging.inSearchcity.tvLocationCity.getText().toString());
                IrBus.getInstance().post(new RxBusModel("searchcity",
                        mBinging.inSearchcity.tvLocationCity.getText().toString()));
                hiddenPicker();
            });

            mBinging.tvNavtitle.setOnClickListener((BetterOnClickListener) v -> {


                // The same title tap toggles the panel: it closes an open panel, otherwise it
                // opens it.
                if (isShow) {
                    hiddenPicker();
                } else {
                    isShow = true;
                    // Slides the panel from one full height above its place (-1.0 of its own
                    // height) down to 0 over 500 ms, then shows the panel and its backdrop.
                    TranslateAnimation mShowAction = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                    mShowAction.setDuration(500);
                    mBinging.inSearchcity.llSelectcity.startAnimation(mShowAction);

                    mBinging.inSearchcity.llSelectcity.setVisibility(View.VISIBLE);
                    mBinging.inSearchcity.rlSelectcity.setVisibility(View.VISIBLE);
                }
            });

            //定位回调
            getEvent(RxBusModel.class)
                    .subscribe(model -> {
                        // Only "getCity" events are handled here; their value is the located
                        // city's name.
                        if (model.getKey().equals("getCity")) {
                            // The title follows location only until the user asks to relocate.
                            if (!isRelocation) {
                                mBinging.tvNavtitle.setText(model.getValue());
                            }
                            mBinging.inSearchcity.tvLocationCity.setText(model.getValue());
                        }
                    }, error -> {

                    });


        }

        @Override
        public void onPause() {
            super.onPause();
            // Uses a to-the-right transition when leaving, mirroring the to-the-left one set in
            // afterOnCreate.
            getActivity().overridePendingTransition(R.anim.activity_in_toright, R.anim.activity_out_toright);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (null != mRxSbscription && !mRxSbscription.isUnsubscribed()) {
                mRxSbscription.unsubscribe();
            }
        }


        /**
         * Shows the relocation placeholder in the located-city label and posts a "relocation"
         * request. Any later "getCity" event replaces the placeholder, which makes the label
         * tappable again.
         */
        private void relocation() {
            isRelocation = true;
            mBinging.inSearchcity.tvLocationCity.setText(R.string.relocation);
            IrBus.getInstance().post(new RxBusModel("relocation"));
        }

        /**
         * Slides the panel up (0 to -1.0) and hides it when the slide ends; isShow is cleared first so the
         * next title click opens again.
         */
        private void hiddenPicker() {
            // isShow is cleared before the slide starts, so onAnimationEnd only hides the backdrop
            // if the panel was not reopened during the 500 ms.
            isShow = false;
            TranslateAnimation closeanim = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
            closeanim.setDuration(500);// 动画的执行时间
            closeanim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    if (!isShow) mBinging.inSearchcity.rlSelectcity.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
            mBinging.inSearchcity.llSelectcity.startAnimation(closeanim);// 开始动画
            mBinging.inSearchcity.llSelectcity.setVisibility(View.GONE);


        }


        /**
         * Lists every province in mData and lets the user pick one.
         */
        class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.MyViewHolder> {

            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

                return new MyViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_province, viewGroup, false));
            }

            @Override
            public void onBindViewHolder(final MyViewHolder myViewHolder, int i) {


                // Highlighting comes from mProvincePosition at bind time, so recycled rows pick up
                // the right colour again.
                if (mProvincePosition == i) {
                    myViewHolder.view.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    myViewHolder.view.setBackgroundColor(Color.parseColor("#f0f0f0"));
                }

                // Strips every occurrence of the samecitylist_city and samecitylist_province
                // strings from the area name before showing it.
                String text = mData.get(i).getAreaName().replace(ResUtils.getString(R.string.samecitylist_city), "")
                        .replace(ResUtils.getString(R.string.samecitylist_province), "");
                myViewHolder.tv.setText(text);

                // Repaints only the rows currently attached to the RecyclerView grey, then
                // highlights this one. Rows bound later get their colour from mProvincePosition.
                myViewHolder.view.setOnClickListener((BetterOnClickListener) v -> {
                    for (int i2 = 0; i2 < mBinging.inSearchcity.recyclerviewProvice.getChildCount(); i2++) {
                        View childAt = mBinging.inSearchcity.recyclerviewProvice.getChildAt(i2);
                        childAt.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    }
                    myViewHolder.view.setBackgroundColor(Color.parseColor("#ffffff"));

                    // Stores the bound index i and rebinds the city list for that province before
                    // checking for a municipality.
                    mProvincePosition = i;
                    mCityAdapter.notifyDataSetChanged();
                    mBinging.inSearchcity.recyclerviewCity.setVisibility(View.VISIBLE);

                    //遍历直辖市所有字符 一样代表直辖市没有区县、

                    for (int i2 = 0; i2 < S.municipality.length; i2++) {
                        // A province whose shown name matches an S.municipality entry is picked
                        // directly as a city. Its city list is hidden, the title is set,
                        // "searchcity" is posted and the picker closes.
                        if (S.municipality[i2].equals(myViewHolder.tv.getText())) {
                            mBinging.inSearchcity.recyclerviewCity.setVisibility(View.GONE);
                            mBinging.tvNavtitle.setText(myViewHolder.tv.getText().toString());
                            IrBus.getInstance().post(new RxBusModel("searchcity",
                                    myViewHolder.tv.getText().toString()));
                            hiddenPicker();
                            break;
                        }
                    }


                });
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }

            class MyViewHolder extends RecyclerView.ViewHolder {

                private View view;
                private TextView tv;

                MyViewHolder(View itemView) {
                    super(itemView);
                    this.view = itemView;
                    tv = itemView.findViewById(R.id.tv_province);
                }
            }


        }

        /**
         * Lists the cities of mData at mProvincePosition; a province click refreshes it with
         * notifyDataSetChanged.
         */
        class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {


            @Override
            public CityViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                return new CityViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_city, viewGroup, false));
            }

            @Override
            public void onBindViewHolder(final CityViewHolder myViewHolder, int i) {
                // Applies the same suffix stripping as the province rows, so the posted name and
                // the shown text match.
                String tv = mData.get(mProvincePosition).getCities().get(i).getAreaName()
                        .replace(ResUtils.getString(R.string.samecitylist_city), "")
                        .replace(ResUtils.getString(R.string.samecitylist_province), "");

                myViewHolder.tv.setText(tv);

                myViewHolder.view.setOnClickListener((BetterOnClickListener) v -> {
                    mBinging.tvNavtitle.setText(myViewHolder.tv.getText().toString());
                    // Posts the stripped name captured at bind time, then closes the picker.
                    IrBus.getInstance().post(new RxBusModel("searchcity", tv));
                    hiddenPicker();
                });
            }

            @Override
            public int getItemCount() {
                // The count follows the selected province, so changing mProvincePosition without
                // notifyDataSetChanged would leave the list out of step.
                return mData.get(mProvincePosition).getCities().size();
            }

            class CityViewHolder extends RecyclerView.ViewHolder {
                private View view;
                private TextView tv;

                CityViewHolder(View itemView) {
                    super(itemView);
                    this.view = itemView;
                    tv = itemView.findViewById(R.id.tv_city);
                }
            }


        }
    }
}
