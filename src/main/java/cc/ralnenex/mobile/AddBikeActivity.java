/*
 * Shows a list of equipment entries fetched from the server once, when the screen is created.
 * loadData shows the progress bar and issues a GET. Both the success and error callbacks first go
 * through onLoaded, which hides the bar and stops the list's refresh and load-more indicators.
 * Then they either fill _data and notify the shared adapter, or show a toast. The pull-to-refresh
 * and load-more callbacks do nothing, so the list is never reloaded while the screen is open.
 */
package cc.ralnenex.mobile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import cc.ralnenex.adapter.BikeListAdaptor;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONListener;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBikeActivity extends BaseActivity implements
		XListView.IXListViewListener {

	private Button _btnBack;
	private XListView _listView;
	private List<JSONObject> _data;
	private ProgressBar _progressBar;
	private BikeListAdaptor messageAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_bike);
		_btnBack = (Button)findViewById(R.id.btnBack);
		_btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		_progressBar = (ProgressBar)findViewById(R.id.progressBar);
		_listView = (XListView)findViewById(R.id.list);
        _listView.setXListViewListener(this);
        
        _data = new ArrayList<JSONObject>();
        // The adapter holds this same list, so rows later added to _data appear once
        // notifyDataSetChanged is called.
        messageAdapter = new BikeListAdaptor(this, _data);
        _listView.setAdapter(messageAdapter);
        
        loadData();
	}
	
	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so the closing screen uses the right-side slide animations.
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}
	
	private void onLoaded() {
		_progressBar.setVisibility(View.GONE);
		_listView.stopLoadMore();
		_listView.stopRefresh();
	}
	
	private void loadData() {
		_progressBar.setVisibility(View.VISIBLE);
		String urlString = "services/mobile/user/showmainequipment.shtml";
		HTTPUtils.httpGet(urlString, new ResultJSONListener() {
			@Override
			public void getJSON(JSONObject json) {
				onLoaded();
				try {
					if (json.getBoolean("success")) {
						// Items from the data array are appended without clearing first. This is
						// the only load, so the list starts empty.
						_data.addAll(Utils.convertJSONArrayToJSONObjectList(json.getJSONArray("data")));
						messageAdapter.notifyDataSetChanged();
					}
					else {
						// Prefers the server's own message and falls back to a fixed text when the
						// reply has none.
						Toast.makeText(AddBikeActivity.this, json.has("message") ? json.getString("message") : "加载装备数据失败", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(AddBikeActivity.this, "加载装备数据失败", Toast.LENGTH_LONG).show();
				}
			}
			
			@Override
			public void getException(Exception ex) {
				super.getException(ex);
				onLoaded();
				Toast.makeText(AddBikeActivity.this, "加载装备数据失败", Toast.LENGTH_LONG).show();
			}
		});
	}
	
	@Override
	public void onScrollToTop() {
	}
}
