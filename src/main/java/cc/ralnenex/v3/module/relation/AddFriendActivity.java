/*
 * Shows a list of recommended friends, plus a search bar that opens SearchFriendActivity with the
 * typed name. afterOnCreate inflates the layout, restores the list adapter's saved state,
 * configures the list and then starts loading. The list view calls back into getHttpObservable for
 * the request and into bindItem to wrap each UserItemData in a UserItem. onSaveInstanceState
 * writes the adapter state back through the same list view.
 */
package cc.ralnenex.v3.module.relation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityLoadlistAddfriendBinding;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.itfc.ListItemBinder;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.module.relation.item.UserItem;
import cc.ralnenex.v3.module.relation.model.UserItemData;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AddFriendActivity extends BaseActivity implements ListItemBinder<UserItemData> {
    /**
     * Request code passed with the search screen launched from the right button.
     */
    private final int REQUEST_SEARCH=901;
    ActivityLoadlistAddfriendBinding binding;

    @Override
    public void afterOnCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_loadlist_addfriend);
        // Adapter state is restored from the bundle before initView binds the list and calls
        // loadData.
        binding.loadListView.withSavedInstanceStateForAdapter(savedInstanceState);
        initView();
        addEvent();
        super.afterOnCreate(savedInstanceState);
    }
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // The list view returns the bundle to use, and it is that returned bundle, not the
        // original argument, that goes to super.
        savedInstanceState = binding.loadListView.saveInstanceStateForAdapter(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }
    private void initView() {
        binding.searchBar.leftBtn.setOnClickListener(v -> finish());
        binding.toolbarClose.setOnClickListener((View.OnClickListener) v -> finish());
        binding.toolbarTitle.setText(R.string.addFriend);
        binding.searchBar.rightBtn.setOnClickListener(v-> {
            // An empty box shows a hint toast instead of opening the search screen.
            if (binding.searchBar.etContent.getText().length() == 0) {
                ToastUtil.show(R.string.input_user_name_forsearch);
            } else {
                Intent intent=new Intent(this,SearchFriendActivity.class);
                intent.putExtra("name",binding.searchBar.etContent.getText().toString());
                startActivityForResult(intent,REQUEST_SEARCH);
            }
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
                // The button is enabled only while the box holds at least one character, so
                // deleting the last character disables it again.
                binding.searchBar.rightBtn.setEnabled(binding.searchBar.etContent.getText().length()>0);
            }
            });


        binding.tvPost.setVisibility(View.GONE);
        binding.loadListView.setItemBinder(this);
        // Pages hold 50 rows and pull-to-refresh is off, so loadData issues the only request,
        // built by getHttpObservable.
        binding.loadListView.setRows(50);
        binding.loadListView.setRefreshEnable(false);
        binding.loadListView.loadData();

    }

    @Override
    public Observable<Result<List<UserItemData>>> getHttpObservable() {
        // The request carries the current user's id and city name from User.single, plus
        // RetrofitHttp.getUser(). No page or row arguments are passed.
        return RetrofitHttp.getRxOldHttp().getRecommendFriends(
                User.single.getId(),
                User.single.getCityName(),
                RetrofitHttp.getUser()
        );
    }

    @Override
    public void bindItem(List<UserItemData> data, int total, int loadindex) {
        // Each data entry becomes one UserItem, in the same order, and the batch is appended to
        // the list rather than replacing it.
        List items=new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            items.add(new UserItem(data.get(i)));
        }
        binding.loadListView.addItem(items);
    }

    private void addEvent() {

    }
}
