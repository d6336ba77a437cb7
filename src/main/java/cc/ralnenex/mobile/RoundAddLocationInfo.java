/*
 * A form for applying to add a shop at a location passed in through intent extras. The user picks
 * one of three shop types, fills in name, contact and address (the address starts prefilled), and
 * submits from the title bar's right button. Validation checks for blank fields, and submission
 * posts eight fields to the shop-apply service, with ShopApplyCallback receiving the progress
 * dialog.
 */
package cc.ralnenex.mobile;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class RoundAddLocationInfo extends BaseActivity{
	/**
	 * Starts as bikeShopBtn. Its tag_i value is sent as shopApply.type.
	 */
	Button selectedTypeBtn;//当前选中的类型按钮
	private Button bikeShopBtn,coffeeShopBtn,rentShopBtn;
	private EditText nameEdit,contactEdit,addressEdit;
	private TextView rightTitleView;
	//选查地址信息
	private String address,city,province;
	private double latitude,longitude;
	private View.OnClickListener typeClickListener = new TypeClickListener(this);
	private View.OnClickListener submitClickListener = new SubmitClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_round_addlocation_info);
		
		// Bundle.getDouble returns 0.0 for a missing key, so an absent coordinate is submitted as
		// "0.0".
		Bundle bun = getIntent().getExtras();
		address = bun.getString("address");
		city = bun.getString("city");
		province = bun.getString("province");
		latitude = bun.getDouble("latitude");
		longitude = bun.getDouble("longitude");

		bikeShopBtn = (Button)findViewById(R.id.bikeshopbtn);
		coffeeShopBtn = (Button)findViewById(R.id.coffeeshopbtn);
		rentShopBtn = (Button)findViewById(R.id.rentshopbtn);
		
		nameEdit = (EditText)findViewById(R.id.name);
		contactEdit = (EditText)findViewById(R.id.contact);
		addressEdit = (EditText)findViewById(R.id.address);
		
		initTitleBar();
		
		initViews();
	}
	
	private void initTitleBar() {
		((TextView)findViewById(R.id.tv_navtitle)).setText(
				RalnenexApplication.getAppContext().getResources().getString(R.string.RoundAddLocationInfo_1));
		rightTitleView = (TextView)findViewById(R.id.nav_rightbtn);
		rightTitleView.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.RoundAddLocationInfo_2));
	}
	private void initViews(){
		addressEdit.setText(address);
		// The bike shop type is selected by default, so a type is always chosen at submit time.
		bikeShopBtn.setSelected(true);
		selectedTypeBtn = bikeShopBtn;
		
		bikeShopBtn.setOnClickListener(typeClickListener);
		coffeeShopBtn.setOnClickListener(typeClickListener);
		rentShopBtn.setOnClickListener(typeClickListener);
		
		rightTitleView.setOnClickListener(submitClickListener);
		findViewById(R.id.nav_leftbtn).setOnClickListener(new CloseClickListener(this));

		// The type codes 17, 18 and 19 are kept on the buttons under tag_i; submitShopApply sends
		// them as strings such as "17".
		bikeShopBtn.setTag(R.id.tag_i, Integer.valueOf(17));
		coffeeShopBtn.setTag(R.id.tag_i, Integer.valueOf(18));
		rentShopBtn.setTag(R.id.tag_i, Integer.valueOf(19));
	}
	

	/**
	 * Checks name, then contact, then address. A field counts as blank if it is empty after
	 * trimming, and only the first blank field gets a short toast (duration 0). The request is
	 * sent only when all three are filled.
	 */
	final void validateAndSubmit(){
		if(nameEdit.getText()==null 
				||nameEdit.getText().toString().trim().equals("")){
			Toast.makeText(this, 
					RalnenexApplication.getAppContext().getResources().getString(R.string.RoundAddLocationInfo_3), 0).show();
			
		}else if(contactEdit.getText()==null 
				||contactEdit.getText().toString().trim().equals("")){
			Toast.makeText(this, 
					RalnenexApplication.getAppContext().getResources().getString(R.string.RoundAddLocationInfo_4), 0).show();
			
		}else if(addressEdit.getText()==null
				||addressEdit.getText().toString().trim().equals("")){
			Toast.makeText(this, 
					RalnenexApplication.getAppContext().getResources().getString(R.string.RoundAddLocationInfo_5), 0).show();
			
		}else{
			submitShopApply();
		}
	}
	private void submitShopApply() {
		// The dialog is indeterminate and cannot be cancelled; it is handed to ShopApplyCallback.
		ProgressDialog progressDialog =  ProgressDialog.show(this, null, 
				RalnenexApplication.getAppContext().getResources().getString(R.string.RoundAddLocationInfo_6), true, false);
		RequestParam rpName = new RequestParam("shopApply.name",nameEdit.getText().toString());
		RequestParam rpTel = new RequestParam("shopApply.telephone",contactEdit.getText().toString());
		RequestParam rpAddress = new RequestParam("shopApply.address",addressEdit.getText().toString());
		// String.valueOf on a double gives text such as "30.5".
		RequestParam rpLat = new RequestParam("shopApply.latitude",String.valueOf(latitude));
		RequestParam rpLon = new RequestParam("shopApply.longitude",String.valueOf(longitude));
		RequestParam rpCity = new RequestParam("shopApply.city",city);
		String s = selectedTypeBtn.getTag(R.id.tag_i).toString();
		RequestParam rpType = new RequestParam("shopApply.type",s);
		RequestParam rpProvince = new RequestParam("shopApply.province",province);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(rpName);
		params.add(rpTel);
		params.add(rpAddress);
		params.add(rpLat);
		params.add(rpLon);
		params.add(rpCity);
		params.add(rpType);
		params.add(rpProvince);
		
		// The list is copied into a RequestParam array, which the cast passes as the NameValuePair
		// varargs.
		HttpHelper.request("services/mobile/shop/apply.shtml", 
				new ShopApplyCallback(this,this,progressDialog), 
				(NameValuePair[]) params.toArray(new RequestParam[params.size()]));
	}
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}
}
