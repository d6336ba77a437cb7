/*
 * Lists names taken from a JSON array passed in the data extra and lets the user tap one. Each
 * array element must be an object with a name field. The parsed array itself goes to the
 * item-click listener, so the listener has the full objects alongside the row positions.
 */
package cc.ralnenex.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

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
		
		//init navbar
		this.setNavTitle(RalnenexApplication.getAppContext().getResources().getString(R.string.WeiboConnectuserActivity_1));
		this.hideRightButton();
		
		Intent intent = this.getIntent();
		String jsondata = intent.getStringExtra("data");
		
		try{
			JSONArray array = new JSONArray(jsondata);
			List<String> names = new ArrayList<String>();
			// Row order follows array order, so list position i corresponds to array element i.
			for (int index = 0; index < array.length(); index++) {
				JSONObject obj = array.getJSONObject(index);
				names.add(obj.getString("name"));
			}
			
			ListView listView = (ListView) findViewById(R.id.listUser);
			ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_expandable_list_item_1, names);
			listView.setAdapter(arrayAdapter);			
			listView.setOnItemClickListener(new ConnectUserItemClickListener(this, array));
		}catch(JSONException ex){
			ex.printStackTrace();
		}
	}

}
