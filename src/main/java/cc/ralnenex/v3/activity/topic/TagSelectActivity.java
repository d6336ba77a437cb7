/*
 * Lets the user pick up to three tags from a server-fetched list and returns the choice to the
 * calling screen. onCreate reads any preselected tag ids from the "tags" extra, then initView
 * builds the selected and recommended lists and starts the fetch, and initNav wires the cancel and
 * confirm buttons. Tapping a row moves that same Tag object between list_sel and list_recommend
 * and refreshes both adapters. Confirm returns the chosen ids and a comma-joined name string with
 * RESULT_OK.
 */
package cc.ralnenex.v3.activity.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cc.ralnenex.entity.Tag;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.adapter.TagAdaptor;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagSelectActivity extends BaseActivity {
    private ListView lv_Recommend, lv_Sel;
    private TagAdaptor selAdapter, allAdapter;
    private List<Tag> list_sel, list_recommend;
    /**
     * Ids preselected by the caller; stays null when the extra is absent, and then every fetched
     * tag starts in the recommended list.
     */
    private int[] tags;
    private String searchKey = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tagselect);
        if (null != getIntent() && getIntent().hasExtra("tags")) {
            tags = getIntent().getIntArrayExtra("tags");
        }
        initView();
        initNav();
    }

    private void initNav() {
        ((TextView) findViewById(R.id.nav_left)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TagSelectActivity_1));
        ((TextView) findViewById(R.id.nav_left)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.nav_center)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TagSelectActivity_2));
        ((TextView) findViewById(R.id.nav_right)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TagSelectActivity_3));
        ((TextView) findViewById(R.id.nav_right)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                // With nothing selected the result intent carries no extras, yet the result is
                // still RESULT_OK.
                if (list_sel.size() > 0) {
                    int[] tags = new int[list_sel.size()];
                    for (int j = 0; j < list_sel.size(); j++) {
                        tags[j] = list_sel.get(j).getId();
                    }
                    i.putExtra("tags", tags);
                    // Names are joined in list_sel order, so they line up with the ids array; e.g.
                    // tags named "a", "b", "c" give "a,b,c".
                    String strtagsnames = list_sel.get(0).getName();
                    for (int k = 1; k < list_sel.size(); k++) {
                        strtagsnames += "," + list_sel.get(k).getName();
                    }
                    i.putExtra("s_tagnames", strtagsnames);
                }
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }

    private void initView() {
        list_sel = new ArrayList<Tag>();
        list_recommend = new ArrayList<Tag>();

        lv_Sel = (ListView) findViewById(R.id.lv_select);
        lv_Recommend = (ListView) findViewById(R.id.lv_recommend);
        selAdapter = new TagAdaptor(this, list_sel);
        lv_Sel.setAdapter(selAdapter);
        lv_Sel.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int arg2,
                                    long arg3) {
                // The Tag bound to the tapped row is read from the row view, and the same object
                // is moved, so its selected flag always matches the list that holds it.
                Tag tag = (Tag) v.getTag(R.id.tag_i);
                tag.setSelect(false);
                list_recommend.add(tag);
                list_sel.remove(tag);
                selAdapter.notifyDataSetChanged();
                allAdapter.notifyDataSetChanged();
            }
        });
        allAdapter = new TagAdaptor(this, list_recommend);

        lv_Recommend.setAdapter(allAdapter);
        lv_Recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int arg2,
                                    long arg3) {
                // At most three tags can be selected
                if (list_sel.size() == 3) {
                    // The limit is checked before anything moves, so with three selected a tap
                    // only shows the toast and both lists stay unchanged.
                    ToastUtil.show(R.string.TagSelectActivity_4);
                    return;
                }
                Tag tag = (Tag) v.getTag(R.id.tag_i);
                tag.setSelect(true);
                list_recommend.remove(tag);
                list_sel.add(tag);
                selAdapter.notifyDataSetChanged();
                allAdapter.notifyDataSetChanged();
            }
        });
        loadMyData();
    }

    private void loadMyData() {
        // The request is asynchronous; both lists stay empty until getJSON fills them, and
        // searchKey is always empty here.
        HTTPUtils.httpPost("services/mobile/community/alltag.shtml?simpleTag=true", new ResultJSONListener() {

            @Override
            public void getJSON(JSONObject json) {
                try {
                    // When success is false nothing is loaded; a missing "success" key throws
                    // JSONException, which is printed and otherwise ignored.
                    if (json.getBoolean("success")) {
                        initMyDate(json);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void getException(Exception exception) {
                super.getException(exception);
            }
        }, new BasicNameValuePair("searchKey", searchKey));
    }

    private void initMyDate(JSONObject json) {
        try {
            if (json.has("tags")) {
                JSONArray tagsja = json.getJSONArray("tags");
                for (int i = 0; i < tagsja.length(); i++) {
                    JSONObject jsontag = tagsja.getJSONObject(i);
                    Tag tag = new Tag(jsontag);
                    boolean select = false;
                    if (tags != null) {
                        // Each fetched tag is checked against every preselected id. The three-tag
                        // limit applies only to taps, so more than three matching ids all land in
                        // list_sel.
                        for (int j = 0; j < tags.length; j++) {
                            if (tag.getId() == tags[j]) {
                                select = true;
                            }
                        }
                    }
                    if (select) {
                        tag.setSelect(true);
                        list_sel.add(tag);
                    } else {
                        tag.setSelect(false);
                        list_recommend.add(tag);
                    }
                }
                // Both adapters wrap the very lists appended to above, so one refresh after the
                // loop shows all loaded tags.
                selAdapter.notifyDataSetChanged();
                allAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            // A malformed entry ends the loop here; tags added before it remain in the lists.
            e.printStackTrace();
        }
    }
}
