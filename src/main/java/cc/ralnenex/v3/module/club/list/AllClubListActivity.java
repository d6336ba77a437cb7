/*
 * Shows a searchable, paginated list of clubs filtered by a keyword and a city, and lets the user
 * pick a city or open the club application screen. The list view is given this activity as its
 * item binder. getHttpObservable builds each page request from the list view's page and rows, the
 * search text and cityName, and bindItem wraps each returned ClubItemData in a ClubItem before
 * adding it. cityName is shared state: initView sets it, and onActivityResult replaces it and then
 * refreshes the list. ClubEvent messages change the flag of a shown item in place.
 */
package cc.ralnenex.v3.module.club.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityLoadlistSearchbarBinding;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.v3.activity.GroupApplyActivity;
import cc.ralnenex.v3.activity.event.EventChooseCityActivity;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.rxjava.message.ClubEvent;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.itfc.ListItemBinder;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.module.club.item.ClubItem;
import cc.ralnenex.v3.module.club.model.ClubItemData;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AllClubListActivity extends BaseActivity implements ListItemBinder<ClubItemData> {


    ActivityLoadlistSearchbarBinding binding;
    /**
     * Request code for the city picker; onActivityResult acts only on results that carry this
     * code.
     */
    final int REQUEST_CHOOSECITY = 999;
    /**
     * City filter sent with every list request; an empty string means no city is chosen, and
     * initView never leaves it null.
     */
    String cityName;

    @Override
    public void afterOnCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_loadlist_searchbar);
        // The list view's adapter state is restored from the saved bundle before initView sets the
        // item binder and starts the first load.
        binding.loadListView.withSavedInstanceStateForAdapter(savedInstanceState);
        initView();
        addEvent();
        super.afterOnCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The list view returns the bundle to save, and that bundle is handed to the superclass in
        // place of the original one.
        outState = binding.loadListView.saveInstanceStateForAdapter(outState);
        super.onSaveInstanceState(outState);
    }

    private void initView() {
        binding.toolbarClose.setOnClickListener((v) -> finish());
        // When the signed-in user has no city, the filter becomes an empty string and the label
        // falls back to a fixed string resource instead of staying blank.
        if (User.single.getCityName() != null) {
            cityName = User.single.getCityName();
            binding.tvCity.setText(cityName);
        } else {
            cityName = "";
            binding.tvCity.setText(R.string.GroupActivity_1);
        }
        binding.rlCity.setOnClickListener((v) -> {
            startActivityForResult(new Intent(this, EventChooseCityActivity.class), REQUEST_CHOOSECITY);
        });
        binding.toolbarAction.setVisibility(View.VISIBLE);
        binding.toolbarAction.setText(R.string.create);
        binding.toolbarAction.setOnClickListener((v) -> {
            startActivity(new Intent(this, GroupApplyActivity.class));
        });

        binding.searchBar.etContent.setText("");
        binding.searchBar.etContent.setHint("输入俱乐部名称");
        binding.searchBar.leftBtn.setVisibility(View.GONE);
        // A search click only asks the list view to refresh; getHttpObservable reads the keyword
        // from the edit text again when it builds the request.
        binding.searchBar.rightBtn.setOnClickListener((v) -> {
            binding.searchBar.rightBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.search_btn));
            binding.loadListView.refresh();
        });
        binding.searchBar.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search button is enabled only while the edit text holds at least one
                // character, and this is checked after every edit. The setText("") above runs
                // before this watcher is added, so it does not trigger this check.
                binding.searchBar.rightBtn.setEnabled(binding.searchBar.etContent.getText().length() > 0);
            }
        });
        binding.searchBar.leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.loadListView.clear();
                // The text is emptied before loadData, so the next request built by
                // getHttpObservable carries an empty keyword.
                binding.searchBar.etContent.setText("");
                binding.loadListView.loadData();

            }
        });
        binding.tvPost.setVisibility(View.GONE);
        // The binder is set before loadData because this activity supplies both the request and
        // the item wrapping for the list.
        binding.loadListView.setItemBinder(this);
        binding.loadListView.loadData();

    }

    @Override
    public Observable<Result<List<ClubItemData>>> getHttpObservable() {
        Log.i("DEV","cityName="+cityName);
        // Page and rows are read from the list view at call time, so each call asks for whichever
        // page the list is on. The keyword is the raw edit text and may be empty. The fifth
        // argument is null here, while MyClubListActivity passes "myTeam" in that position.
        return RetrofitHttp
                .getRxOldHttp()
                .getClubList(binding.loadListView.getPage(),
                        binding.loadListView.getRows(),
                        binding.searchBar.etContent.getText().toString(),
                        cityName,
                        null,
                        RetrofitHttp.getUser());
    }

    @Override
    public void bindItem(List<ClubItemData> data, int total, int page) {
        // Each returned entry becomes a ClubItem built with true as its second argument; total and
        // page are not used.
        List items = new ArrayList<>();
        for (ClubItemData obj : data) {
            items.add(new ClubItem(obj, true));
        }

        binding.loadListView.addItem(items);
    }

    private void addEvent() {
        getEvent(ClubEvent.class).subscribe((obj) -> {
            switch (obj.type) {
                case 0:
                    // Type 0 sets the item's flag to "2" and type 1 sets it to "3". The position
                    // is checked against the current item count, so an event for -1 or for a
                    // position past the end is dropped. Other types are ignored, and errors go to
                    // LogUtil.e.
                    if (obj.position >= 0 && obj.position < binding.loadListView.getItemCount()) {
                        ((ClubItem) binding.loadListView.getItem(obj.position)).data.setFlag("2");
                        binding.loadListView.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    if (obj.position >= 0 && obj.position < binding.loadListView.getItemCount()) {
                        ((ClubItem) binding.loadListView.getItem(obj.position)).data.setFlag("3");
                        binding.loadListView.notifyDataSetChanged();
                    }
                    break;
            }
        }, LogUtil::e);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, leave the city and the list
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CHOOSECITY:
                    cityName = data.getStringExtra("city");
                    // The keyword is cleared so the refreshed list is filtered by the new city
                    // alone.
                    binding.searchBar.etContent.setText("");
                    binding.searchBar.etContent.setHint("输入俱乐部名称");

                    // A returned city equal to the GroupActivity_5 string becomes an empty filter,
                    // with the same label as the no-city case in initView.
                    if (cityName.equals(ResUtils.getString(R.string.GroupActivity_5))) {
                        cityName = "";
                        binding.tvCity.setText(R.string.GroupActivity_1);
                    } else {
                        binding.tvCity.setText(cityName);
                    }
                    // The refresh comes last so the request sees the new cityName and the empty
                    // keyword.
                    binding.loadListView.refresh();
                    break;
            }
        }
    }
}
