/*
 * Screen that finds the device's position once, loads nearby places for it and lets the user pick
 * one, with the caller's earlier pick passed in as the "address" extra. The list view asks this
 * binder for data through getHttpObservable and hands every successful page back to bindItem with
 * its page number. Points inside China are looked up through the paged Gaode call, and all other
 * points through the single-page Google call. Page 1 is built in a fixed order: the hide-position
 * entry, a city row, the earlier pick and then the fetched places, skipping duplicates by name.
 */
package cc.ralnenex.v3.activity.live.location;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityLivelocationsltBinding;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.live.location.item.LiveAddressItem;
import cc.ralnenex.v3.activity.live.location.model.Address;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.loc.LocOnSubscribe;
import cc.ralnenex.v3.itfc.ListItemBinder;
import cc.ralnenex.v3.model.Result;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class LiveLocationSltActivity extends BaseActivity implements ListItemBinder<Address> {
    /**
     * The caller's earlier choice, or null when none was passed; it decides which row starts
     * selected and which fetched names are skipped.
     */
    private Address oldAddress;

    private ActivityLivelocationsltBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_livelocationslt);
        // Adapter state saved in onSaveInstanceState is handed to the list before loadData runs in
        // initView.
        binding.loadListView.withSavedInstanceStateForAdapter(savedInstanceState);
        initIntent();
        initView();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("address")) {
            oldAddress = intent.getParcelableExtra("address");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(binding.loadListView.saveInstanceStateForAdapter(outState));
    }

    private void initView() {
        binding.toolbar.setTitle(R.string.my_now_location);
        binding.tvPost.setVisibility(View.GONE);
        binding.loadListView.setItemBinder(this);
        // Pull-to-refresh is turned off, so data arrives only through loadData and later page
        // loads.
        binding.loadListView.setRefreshEnable(false);
        binding.loadListView.loadData();
    }

    @Override
    public Observable<Result<List<Address>>> getHttpObservable() {
        return locateMyPositionAndLoad();
    }

    private Observable<Result<List<Address>>> locateMyPositionAndLoad() {

        // take(1) uses just the first location fix, and bindToLifecycle ties the location request
        // to this activity's lifecycle.
        return Observable.create(new LocOnSubscribe(LocOnSubscribe.getCityLocationOption())).compose(bindToLifecycle()).take(1).flatMap(new Func1<LocationPoint, Observable<Result<List<Address>>>>() {
            @Override
            public Observable<Result<List<Address>>> call(LocationPoint locationPoint) {
                // Keeps the fix in the shared static field even when it is invalid, so other code
                // reading it sees this latest result.
                LocOnSubscribe.latestLocation = locationPoint;
                if (LiveLocationBiz.isValidLocation(locationPoint)) {
                    return loadNearByData(locationPoint);
                } else {
                    // Without a valid fix the user gets a toast and the list receives the null
                    // item, which adds no rows.
                    ToastUtil.show(R.string.TeamListActivity_3);
                }
                return Observable.just(null);
            }
        });
    }

    private Observable<Result<List<Address>>> loadNearByData(LocationPoint locationPoint) {

        if (LocationPoint.isInChina(locationPoint.getLatitude(), locationPoint.getLongitude())) {
            return LiveLocationBiz.getGaodeNearByList(locationPoint.getLatitude(), locationPoint.getLongitude(), binding.loadListView.getPage());
        } else {
            // The Google call has no paging, so any page after the first emits null and adds
            // nothing.
            if (binding.loadListView.getPage() == 1) {
                return LiveLocationBiz.getGoogleNearByList(locationPoint.getLatitude(), locationPoint.getLongitude());
            } else {
                return Observable.just(null);
            }
        }
    }

    @Override
    public void bindItem(List<Address> datas, int page, int pageSize) {
        Log.i("CZJ", "datas.size()=" + (datas == null ? 0 : datas.size()));
        if (datas != null && datas.size() > 0) {
            // Example: with Gaode page 1 of [CityX (city), A, B] and an earlier pick B, the rows
            // are: hide-position (not selected), CityX, B (selected), then A.
            if (page == 1) {
                Address address = new Address();
                address.setName(LiveLocationBiz.NO_POSITION);
                // The hide-position row starts selected when there was no earlier pick or when the
                // earlier pick was itself this row.
                address.setNoShowPosition(true);
                if (oldAddress != null) {
                    if (oldAddress.isNoShowPosition()) {
                        address.setSelect(true);
                    }
                } else {
                    address.setSelect(true);
                }

                // Every row gets datas.get(0) as its first address, which is the city entry on a
                // Gaode first page.
                binding.loadListView.addItem(new LiveAddressItem((this), address, datas.get(0)));


                // An earlier city pick is shown in place of the fetched city, so its selected
                // state carries over.
                if (oldAddress != null && oldAddress.isCity()) {
                    binding.loadListView.addItem(new LiveAddressItem((this), oldAddress, datas.get(0)));
                } else if (datas.get(0).isCity()) {
                    binding.loadListView.addItem(new LiveAddressItem((this), datas.get(0), datas.get(0)));
                }

                if (oldAddress != null && !oldAddress.isNoShowPosition() && !oldAddress.isCity()) {
                    oldAddress.setSelect(true);
                    binding.loadListView.addItem(new LiveAddressItem((this), oldAddress, datas.get(0)));
                }

                for (int i = 0; i < datas.size(); i++) {
                    Address the_address = datas.get(i);
                    // Index 0 is skipped when it is the city, because the city row has already
                    // been added above.
                    if (i <= 0 && the_address.isCity()) continue;
                    // Names equal to the earlier pick are skipped so that it appears only once, as
                    // the row added above.
                    if (oldAddress != null && the_address.getName().equals(oldAddress.getName()))
                        continue;
                    binding.loadListView.addItem(new LiveAddressItem((this), the_address, datas.get(0)));
                }


            } else {
                // Later pages only drop the earlier pick's name, and their first address is this
                // page's own first element.
                for (Address address : datas) {
                    if (oldAddress != null && address.getName().equals(oldAddress.getName()))
                        continue;
                    binding.loadListView.addItem(new LiveAddressItem((this), address, datas.get(0)));
                }
            }
        }
    }
}
