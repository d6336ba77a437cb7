/*
 * Shows community entries from the community flow endpoint in a custom list view, with both pull
 * gestures turned off. setupViews connects the list view, an adapter built over a list of
 * JSONObject rows, and the top navigation bar. The bar's left button closes the screen, and its
 * right button does nothing.
 */
package cc.ralnenex.mobile;

import android.os.Bundle;

import cc.ralnenex.adapter.CommunityAdapter;
import cc.ralnenex.view.MyXListView;
import cc.ralnenex.view.NavView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommunityActivity extends BaseActivity {

    private MyXListView listView;
    List<JSONObject> list;
    CommunityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_community);

        setupViews();
    }

    private void setupViews() {
        // The list view gets a relative service path with no query parameters. The activity makes
        // no request of its own.
        listView = (MyXListView) findViewById(R.id.listApps);

        listView.setUrlString("services/mobile/community/flow.shtml");
        // The row list is created before the adapter so the adapter can be built over it.
        list = new ArrayList<JSONObject>();
        adapter = new CommunityAdapter(this, list);
        listView.setAdapter(adapter);

        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);

        listView.setListViewListener(new MyXListView.IXListViewListener() {


            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefresh() {

            }
        });
        ((NavView) findViewById(R.id.iv_main_top)).setNavListener("", new NavView.NavViewOnClickListener() {

            @Override
            public void leftBtnclick() {
                // The only navigation action on this screen is closing it.
                finish();
            }

            @Override
            public void rightBtnClick() {

            }
        });
        ((NavView) findViewById(R.id.iv_main_top)).setNavBtn(RalnenexApplication.getAppContext().getResources().getString(R.string.CommunityActivity_1));
    }


}
