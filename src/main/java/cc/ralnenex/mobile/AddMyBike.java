/*
 * Lets the user pick one entry from a server-supplied list and submit it with a typed description.
 * loadBikeGrand posts for the list, rebuilds EquipmentListArrayData and then calls
 * initEquipMentView, which preselects the first row and binds the list view. Taps move the single
 * "sel" marker and update sel_id and sel_position. The send button checks the text and sel_id,
 * then addMyBikeGrand posts both. On success it posts two notifications through ObservingService
 * and closes the screen.
 */
package cc.ralnenex.mobile;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import cc.ralnenex.adapter.BikeBrandListAdapter;
import cc.ralnenex.adapter.GridBikeBrandAdapter;
import cc.ralnenex.v3.http.adapter.BNVP;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultStringListener;
import cc.ralnenex.utils.ObservingService;
import cc.ralnenex.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddMyBike extends BaseActivity {

	private List<Map<String, Object>> EquipmentListArrayData= null;
	/**
	 * Id of the currently marked row. It stays null until a list load returns at least one row,
	 * which the send button checks.
	 */
	private String sel_id;
	/**
	 * Index of the marked row, used to clear that row's flag when another row is tapped.
	 */
	private int sel_position;
	private EditText et_detail;
	private GridBikeBrandAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addmybike);

		et_detail= (EditText) findViewById(R.id.et_detail);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		Button btn_Back = (Button) findViewById(R.id.nav_leftbtn);
		btn_Back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddMyBike.this.finish();
			}
		});
		
		Button btn_Send = (Button) findViewById(R.id.btn_Send);
		btn_Send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an exactly empty description or a missing selection is rejected here; the
				// server gets the selected id and the text as typed.
				if (et_detail.getText().toString().equals(""))
					Toast.makeText(AddMyBike.this, "品牌描述不能为空", Toast.LENGTH_LONG).show();
				else if (sel_id == null)
					Toast.makeText(AddMyBike.this, "请先选择品牌", Toast.LENGTH_LONG).show();
				else
					addMyBikeGrand();
			}
		});
		
		loadBikeGrand();
	}
	
	private void initEquipMentView(){
		// After this loop exactly one row has "sel" set to "1": index 0, whose id and position
		// become the current selection. Every other row gets "0".
		for(int i=0;i<EquipmentListArrayData.size();i++){
			if(i==0){
			EquipmentListArrayData.get(i).put("sel", "1");
			this.sel_id=EquipmentListArrayData.get(i).get("id").toString();
			this.sel_position=0;
			}else{
			EquipmentListArrayData.get(i).put("sel", "0");
			}
		}
		
		ListView lv_equipment = (ListView) findViewById(R.id.bikelist);
		
		final BikeBrandListAdapter adapter = new BikeBrandListAdapter(this, EquipmentListArrayData);
		// 绑定Adatper
		lv_equipment.setAdapter(adapter);
		lv_equipment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// A tap on the already marked row changes nothing. For example, with row 0 marked,
				// tapping row 2 sets row 2 to "1", row 0 to "0" and sel_position to 2.
				boolean issel=EquipmentListArrayData.get(position).get("sel").toString().equals("1") ? true : false;
				if(!issel){
				EquipmentListArrayData.get(position).put("sel", "1");
				EquipmentListArrayData.get(sel_position).put("sel", "0");
				sel_position=position;
				sel_id=EquipmentListArrayData.get(position).get("id").toString();
				adapter.notifyDataSetChanged();
				}
			}
		});

	}
	
	private void addMyBikeGrand(){
		String urlString = "services/mobile/user/addequipment.shtml";
		try {
			HTTPUtils.httpPost(urlString, new ResultStringListener() {
				@Override
				public void getString(String str) {
					try {
						JSONObject json = new JSONObject(str);
						Log.i("Alarm", "加载结果" + str);

						// The success field is read as text and compared to "true". Any other
						// value only logs, so the screen stays open.
						if (json.getString("success").equals("true")) {//新装备添加成功
							Toast.makeText(AddMyBike.this, "新装备添加成功!", Toast.LENGTH_LONG).show();
							// Parts of the app observing these two names are notified before this
							// screen closes.
							ObservingService.postNotification("on_SettingReload", null);
							ObservingService.postNotification("on_StartRiding", null);
							finish();
							Log.i("Alarm", "新设备添加成功!");
						} else {
							Log.i("Alarm", "新设备添加失败!");
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}

				@Override
				public void getException(Exception ex) {
					Log.i("Alarm", "新设备添加失败!");
					super.getException(ex);
				}
			}, new BNVP("id", sel_id),new BNVP("description", et_detail.getText().toString()));
		} catch (Exception e1) {
			Log.i("Alarm", "新设备添加失败!");
			e1.printStackTrace();
		}
	}

	
	
	private void loadBikeGrand() {

		String urlString = "services/mobile/user/showmainequipment.shtml";

		try {
			// 返回值为JSon
			HTTPUtils.httpPost(urlString, new ResultStringListener() {
				@Override
				public void getString(String str) {
					try {
						JSONObject json = new JSONObject(str);
						Log.i("Alarm", "加载结果" + str);

						if (json.getString("success").equals("true")) {

							JSONArray jsonobject = json.getJSONArray("data");
							
							// The list is created on the first load and cleared on later ones, so
							// rows are not duplicated across loads.
							if (EquipmentListArrayData == null) {
								EquipmentListArrayData = new ArrayList<Map<String, Object>>();
							} else {
								EquipmentListArrayData.clear();
							}
							
						Utils.getList(jsonobject, EquipmentListArrayData);
							
							// Runs only after the list is filled, since it indexes rows and reads
							// their ids.
							initEquipMentView();
						
						
						} else {
							Log.i("Alarm", "加载失败!");
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}

				@Override
				public void getException(Exception ex) {
					Log.i("Alarm", "加载失败!");
					super.getException(ex);
				}
			});
		} catch (Exception e1) {
			Log.i("Alarm", "加载失败!");
			e1.printStackTrace();
		}
	}

}
