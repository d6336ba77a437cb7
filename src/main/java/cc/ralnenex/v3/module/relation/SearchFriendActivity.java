/*
 * Searches users by name and shows the results in a paged list that reuses the add-friend layout.
 * The box is prefilled from the "name" extra. search, fired by the keyboard action or the right
 * button, validates the text, stores it in query and refreshes the list. The list then calls
 * getHttpObservable for each page and bindItem to wrap the results as SearchFriendItem. Because
 * query is stored, later pages stay tied to the search that started them even if the box is edited
 * afterwards.
 */
package cc.ralnenex.v3.module.relation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityLoadlistAddfriendBinding;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.SystemUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.itfc.ListItemBinder;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.module.relation.item.SearchFriendItem;
import cc.ralnenex.v3.module.relation.model.UserItemData;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SearchFriendActivity extends BaseActivity implements ListItemBinder<UserItemData> {
    ActivityLoadlistAddfriendBinding binding;
    /**
     * Stays null until the first valid search; until then, getHttpObservable falls back to the
     * live box text.
     */
    private String query;

    @Override
    public void afterOnCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_loadlist_addfriend);
        // Adapter state is restored before initView binds the list.
        binding.loadListView.withSavedInstanceStateForAdapter(savedInstanceState);
        initView();
        addEvent();
        super.afterOnCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // The bundle returned by the list view, not the original argument, is what reaches super.
        savedInstanceState = binding.loadListView.saveInstanceStateForAdapter(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }

    private void initView() {
        binding.searchBar.leftBtn.setOnClickListener(v -> finish());
        binding.toolbarClose.setOnClickListener((View.OnClickListener) v -> finish());
        binding.toolbarTitle.setText(R.string.search);
        // The shared layout's recommended-friends header has no use here, so it is hidden.
        binding.tvRecommendFriends.setVisibility(View.GONE);

        // IME_ACTION_SEARCH shows a search key on the keyboard. The listener below runs search for
        // any editor action and returns true to consume it.
        binding.searchBar.etContent.setImeOptions( EditorInfo.IME_ACTION_SEARCH);
        binding.searchBar.etContent
            .setOnEditorActionListener((v, actionId, event) -> {
                search();
                return true;
            });
        binding.searchBar.rightBtn.setOnClickListener(v -> search());
        binding.searchBar.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only while the box holds at least one character.
                binding.searchBar.rightBtn.setEnabled(binding.searchBar.etContent.getText().length() > 0);
            }
        });


        // setText runs after the watcher is attached, so the button state matches the prefilled
        // name, which is enabled for a non-empty name and disabled for an empty one.
        if (getIntent()!=null&&getIntent().hasExtra("name")){
                binding.searchBar.etContent.setText(getIntent().getStringExtra("name"));
        }

        binding.tvPost.setVisibility(View.GONE);
        binding.loadListView.setItemBinder(this);


        // Passing null sets no divider decoration on this list.
        binding.loadListView.setItemDecoration(null);
    }

    @Override
    public Observable<Result<List<UserItemData>>> getHttpObservable() {
        // The query is the text captured when search ran, so later pages keep the same search,
        // with the list's page and rows.
        return RetrofitHttp.getRxOldHttp().searchFriends(
            User.single.getId(),
            query != null ? query : binding.searchBar.etContent.getText().toString(),
            binding.loadListView.getPage(),
            binding.loadListView.getRows(),
            RetrofitHttp.getUser()
        );
    }

    @Override
    public void bindItem(List<UserItemData> data, int total, int loadindex) {
        // Each result becomes one SearchFriendItem, in order, appended to the list.
        List items=new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            items.add(new SearchFriendItem(data.get(i)));
        }
        binding.loadListView.addItem(items);
    }

    private void addEvent() {

    }

    private void search() {
        // The animation and keyboard closing run before validation, so they also happen for
        // rejected input.
        binding.searchBar.rightBtn.startAnimation(
            AnimationUtils.loadAnimation(SearchFriendActivity.this, R.anim.search_btn));
        SystemUtils.closeSoftKeyBoard(SearchFriendActivity.this);
        // The length test uses the untrimmed text, so input like "  " passes here and reaches the
        // emoji check as an empty trimmed string.
        if (binding.searchBar.etContent.getText().length() == 0) {
            ToastUtil.show(R.string.input_user_name_forsearch);
        } else if (DensityUtil.isEmoji(binding.searchBar.etContent.getText().toString()
            .trim())) {
            // Emoji input clears the box and every shown result, and query keeps its previous
            // value.
            ToastUtil.show(R.string.no_character);
            binding.searchBar.etContent.setText("");
            binding.loadListView.removeAll();
        } else {
            // query is set before refresh, so the refreshed request and every later page use this
            // exact text.
            query = binding.searchBar.etContent.getText().toString();
            binding.loadListView.refresh();
        }
    }
}
