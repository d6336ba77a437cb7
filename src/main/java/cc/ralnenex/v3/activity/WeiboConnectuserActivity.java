/*
 * Lists accounts from a JSON array string passed in the "data" extra, showing each element's
 * "name". Tapping one passes that object to S.initUserWithLoginResponseJsonData, then calls
 * S.startJPush, returns the object as a JSON string under "data" with RESULT_OK, and finishes. If
 * the extra does not parse, the exception is only printed and no list adapter is set.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiboConnectuserActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weibo_connectuser);

        ((TextView) findViewById(R.id.tv_navtitle)).setText(R.string.WeiboConnectuserActivity_1);
        findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);

        Intent intent = getIntent();
        String responseData = intent.getStringExtra("data");
        try {
            // Declared final so the click listener can index the same array. List positions equal
            // array indices because names are added in array order.
            final JSONArray json = new JSONArray(responseData);
            List<String> names = new ArrayList<String>();
            for (int i = 0; i < json.length(); i++) {
                // An element without "name" throws JSONException, which aborts the whole list
                // before the adapter is set.
                names.add(json.getJSONObject(i).getString("name"));
            }
            ListView lv = (ListView) findViewById(R.id.listUser);
            lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_expandable_list_item_1, names));
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // If the lookup or user setup throws, the screen stays open and no result is
                    // set.
                    try{
                        JSONObject object = json.getJSONObject(position);
                        // init user
                        S.initUserWithLoginResponseJsonData(object, WeiboConnectuserActivity.this);
                        // start jpush
                        S.startJPush();

                        Intent intent = new Intent();
                        intent.putExtra("data", object.toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
