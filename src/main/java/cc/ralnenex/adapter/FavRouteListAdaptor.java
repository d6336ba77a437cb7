/*
 * Shows a list of route JSON objects, each with the poster's avatar, a map thumbnail, title,
 * creation time, distance and favourite count, plus a favourite toggle and a "use" button. getView
 * replaces the click listeners on every bind, and each listener captures that row's JSONObject.
 * The favourite toggle edits the object's isFavorite key, posts to the favourite or cancel
 * endpoint and sends empty message 1 to the given Handler. The use button either hands the route
 * to an ongoing ride through ObservingService, or, after confirmation and a GPS check, starts a
 * running activity that follows the route. Both paths cast the Context to Activity and finish it,
 * so the adapter must be built with an Activity.
 */
package cc.ralnenex.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.v3.http.adapter.BNVP;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONListener;
import cc.ralnenex.mobile.GMapRidingDetailActivity;
import cc.ralnenex.mobile.GaoDeRunningActivity;
import cc.ralnenex.mobile.GoogleRunningActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.RidingDetailActivity;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.ObservingService;
import cc.ralnenex.utils.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FavRouteListAdaptor extends BaseAdapter{
	
	private Context context;
	private List<JSONObject> routelist;
	/**
	 * Id of the route to mark as in use; the first constructor sets -1, and getView matches only
	 * positive values, so -1 marks nothing.
	 */
	private int sel_routeid;
	private RalnenexApplication appState;
	/**
	 * Receives empty message 1 each time a favourite button is tapped.
	 */
	private Handler handler;
	
	public FavRouteListAdaptor(Context cxt,List<JSONObject> fs,Handler handler){
		appState=(RalnenexApplication) cxt.getApplicationContext();
		this.handler=handler;		
		context=cxt;
		routelist=fs;
		sel_routeid=-1;
	}
	
	public FavRouteListAdaptor(Context cxt,List<JSONObject> fs,int sel_routeid,Handler handler){
		appState=(RalnenexApplication) cxt.getApplicationContext();
		this.handler=handler;		
		context=cxt;
		routelist=fs;
		this.sel_routeid=sel_routeid;
	}
	
	class ViewHolder
	{
		AsynImageView imgHead;
		AsynImageView imgRoute;
		TextView tv_Username;
		TextView tv_RouteTitle;
		TextView tv_CreateTime;
		TextView tv_Distance;
		
		Button btn_fav;
		Button btn_use;
		TextView tv_favroute_favnum;
	}
	
	@Override
	public int getCount() {
		return routelist.size();
	}

	@Override
	public Object getItem(int position) {
		return routelist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the route's "id" as the item id; if the key is missing or not numeric, the stack
		// trace is printed and 0 is returned.
		long routeid=0;
		try {
			routeid = routelist.get(position).getLong("id");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return routeid;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh=null;
		if(convertView==null){
			vh=new ViewHolder();			
			convertView=LayoutInflater.from(context).inflate(R.layout.items_favroutelist, null);
			vh.imgHead=(AsynImageView) convertView.findViewById(R.id.favroute_useravator);
			vh.imgRoute=(AsynImageView)convertView.findViewById(R.id.favroute_routeimg);
			vh.tv_Username=(TextView)convertView.findViewById(R.id.favroute_username);
			vh.tv_RouteTitle=(TextView)convertView.findViewById(R.id.favroute_routetitle);
			vh.tv_CreateTime=(TextView)convertView.findViewById(R.id.favroute_createtime);
			vh.tv_Distance=(TextView)convertView.findViewById(R.id.favroute_routedistance);
			vh.btn_fav=(Button)convertView.findViewById(R.id.btn_fav);
			vh.btn_use=(Button)convertView.findViewById(R.id.btn_use);
			vh.tv_favroute_favnum=(TextView)convertView.findViewById(R.id.tv_favroute_favnum);
			convertView.setTag(vh);
		}else{
			vh=(ViewHolder) convertView.getTag();
		}
		
		// Declared final so the anonymous listeners below capture this row's object; because the
		// listeners are set again on each bind, a recycled row never acts on the route it showed
		// before.
		final  JSONObject route =routelist.get(position);

			// One try block covers all binding, so a JSONException from any lookup skips the rest
			// of this row's setup and the row is returned as it stands.
			try {
				vh.btn_fav.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Log.i("send","发送消息");
						 handler.sendEmptyMessage(1);
						 // The button's selected state stands for "is favourite". When not
						 // selected, tapping sets isFavorite to 1 and posts the add; when
						 // selected, it removes the key and posts the cancel. The selection then
						 // flips, and because the shared JSONObject was edited, later rebinds show
						 // the new state.
						 if(!v.isSelected()){
							 try {
								route.put("isFavorite", 1);
								Log.i("send","自己点击");
								FavRoute(route.getInt("id"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						 }else{
							 try {
								route.remove("isFavorite");
								Log.i("send","自己点击2");
								cancelFavRoute(route.getInt("id"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						 }
						 v.setSelected(v.isSelected()?false:true);
					}
				});

				vh.btn_use.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// During a ride, the chosen id goes out as "route_id" in an
						// "on_chooseroutefinish" notification and this screen closes; otherwise
						// the user is asked before a new ride starts.
						if(S.isOnRiding){
							Log.i("send","自己点击1");
							v.setSelected(!v.isSelected());	
							Bundle b = new Bundle();		
							try {
								b.putInt("route_id", route.getInt("id"));
					        	ObservingService.postNotification("on_chooseroutefinish", b);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							((Activity) context).finish();
						}else{
					    new AlertDialog.Builder(context).setTitle("请选择").setIcon(android.R.drawable.ic_dialog_info)
					    .setMessage("是否使用该轨迹开始骑行?")
					    .setPositiveButton("开始", new DialogInterface.OnClickListener(){
					    	public void onClick(DialogInterface dialog, int which) {							
					    		// When GPS is off, openGPSSettingsIfNeed shows its own dialog and
					    		// returns false, so no ride is started from this tap.
					    		if(openGPSSettingsIfNeed()){
					    			 Intent intent_it = null;
				    				 // The Google-map activity is used only when it is enabled and
				    				 // GaoDe is not the default; every other case takes the GaoDe
				    				 // activity.
				    				 if(appState.isGoogleMapEnable()&&!appState.isGaoDeMapDefault()){
				    					intent_it=new Intent(context, GoogleRunningActivity.class);
				    				 }else{
				    					intent_it=new Intent(context, GaoDeRunningActivity.class);
				    				 }
				    				// These settings are written to shared state before the
				    				// activity starts, so the ride screen finds them already in
				    				// place.
				    				SPUtils.saveBoolean("onlylocbygps", false);
								 	appState.setConfigSendTime(300000);
								 	appState.setConfigLocationTime(5000);
								 	S.hasGetLocationByBaidu=true;
					    			Bundle bundle = new Bundle();
					    			String weibo="我出发了";
					    			
					    			// The extras carry a fixed starting message, riding type 0,
					    			// routePrivate 0, equipment_id -1 and the route's id as
					    			// followroute_id.
					    			bundle.putBoolean("hascontent", true);
					    			
					    			bundle.putString("content", weibo);
							
					    			bundle.putInt("riding_type", 0);
					    			bundle.putInt("routePrivate", 0);		
					    			bundle.putInt("equipment_id", -1);
					    			try {
										bundle.putInt("followroute_id", route.getInt("id"));
									} catch (JSONException e) {
										e.printStackTrace();
									}
					    			intent_it.putExtras(bundle);			
					    			context.startActivity(intent_it);
					    			((Activity) context).finish();
					    		}
					    	 }
					    })
					    .setNegativeButton("取消",null)
					    .show();
						}
							
						}
					});
				
				vh.btn_use.setVisibility(View.VISIBLE);
				vh.btn_fav.setSelected(false);
				// The button counts as favourite only when isFavorite exists and equals 1; the
				// selection is reset first because rows are reused.
				if(route.has("isFavorite")?route.getInt("isFavorite")==1:false)
					vh.btn_fav.setSelected(true);
				vh.btn_use.setSelected(false);
				// The use button is marked only when sel_routeid is positive and equals this
				// route's id.
				if(sel_routeid>0?route.getInt("id")==sel_routeid:false)
					vh.btn_use.setSelected(true);
				
				vh.tv_favroute_favnum.setText("0");
				if(route.has("favoriteTotalCount"))
					vh.tv_favroute_favnum.setText(route.getString("favoriteTotalCount"));
				
				vh.imgHead.setImageResource(R.drawable.avator);
				if(route.has("avatar_path"))
					vh.imgHead.loadFromUrl(route.getString("avatar_path"));

				// The thumbnail is cleared first. If isStop is present, map_image_path is loaded
				// only when isStop equals 1. If isStop is absent, googleMapAddress is loaded as a
				// full URL. Any other isStop value leaves the image blank.
				vh.imgRoute.setImageResource(0);
				if(route.has("isStop")){
					if(route.getInt("isStop")==1){
						if(route.has("map_image_path"))
						vh.imgRoute.loadFromUrl(route.getString("map_image_path"));
					}
				}else{
					if(route.has("googleMapAddress")){
						vh.imgRoute.loadFromFullUrl(route.getString("googleMapAddress"));
				}
			}
				vh.imgRoute.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent in = null;
			
						 // The detail screen follows the same map choice as the ride screen above.
						 if(appState.isGoogleMapEnable()&&!appState.isGaoDeMapDefault()){
							 in = new Intent(context,GMapRidingDetailActivity.class);
						 }else{
							 in = new Intent(context,RidingDetailActivity.class);
						 }
						

						try {
							Bundle bundle = new Bundle();
							bundle.putString("routeid",  route.getString("id"));
							// showDrop is added only when the route's username equals the
							// logged-in user's name; route lookups that fail print a trace and
							// start nothing.
							if(route.getString("username").equals(appState.getUser_2().getName()))
								bundle.putBoolean("showDrop", true);
							in.putExtras(bundle);
							// FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of the
							// detail activity forward instead of stacking a new one.
							in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							context.startActivity(in); 
						} catch (JSONException e) {
							e.printStackTrace();
						}	
					}
				});
		
				vh.tv_RouteTitle.setText("");
				if(route.has("name"))
					vh.tv_RouteTitle.setText(route.getString("name"));
				
				vh.tv_CreateTime.setText("");
				if(route.has("create_date"))
					vh.tv_CreateTime.setText(Utils.DateStringToString(route.getString("create_date")));
				
				vh.tv_Username.setText("");
				if(route.has("username"))
					vh.tv_Username.setText(route.getString("username"));
				
				vh.tv_Distance.setText("");
				if(route.has("distance"))
					vh.tv_Distance.setText(String.format("%.2f",route.getDouble("distance")));
				
				// The route id is also kept on the row view under tag_i.
				convertView.setTag(R.id.tag_i, route.getInt("id"));
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		return convertView;
	}
	
	
	/**
	 * Posts the id as the "routeId" parameter to the favourite endpoint; the response is logged,
	 * and a reply without "success" only prints a stack trace.
	 */
	private void FavRoute(int route_id){
		HTTPUtils.httpPost("services/mobile/favoriteRoute.shtml", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject json) {
            	try {
            		 Log.i("backav",json.toString());
					json.getBoolean("success");
				} catch (JSONException e) {
					e.printStackTrace();
				}
            }
            
            @Override
            public void getException(Exception ex) {
            	super.getException(ex);
            }
		}, new BNVP("routeId", String.valueOf(route_id)));
	}
	
	/**
	 * Mirrors FavRoute against the cancel endpoint with the same "routeId" parameter.
	 */
	private void cancelFavRoute(int route_id){
		HTTPUtils.httpPost("services/mobile/cancelFavoriteRoute.shtml", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject json) {
            	try {
            		 Log.i("backav",json.toString());
					json.getBoolean("success");
				} catch (JSONException e) {
					e.printStackTrace();
				}
            }
            
            @Override
            public void getException(Exception ex) {
            	super.getException(ex);
            }
		}, new BNVP("routeId", String.valueOf(route_id)));
	}
	
	/**
	 * Returns true only when the GPS provider is enabled. Otherwise it shows a dialog offering the
	 * location settings screen and returns false at once without waiting for a choice, so the
	 * caller stops and the user must tap start again.
	 */
	private boolean openGPSSettingsIfNeed()
	{
		boolean isGPSEnabled=false;
		LocationManager locationManager = (LocationManager) context
         		.getSystemService(Context.LOCATION_SERVICE);
		// getting GPS status
        isGPSEnabled = locationManager
           .isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isGPSEnabled){

		new AlertDialog.Builder(context).setTitle("请选择").setIcon(android.R.drawable.ic_dialog_info)
	    .setMessage("请开启手机GPS后,再开始骑行")
	    .setPositiveButton("开启", new DialogInterface.OnClickListener(){
	     
	      public void onClick(DialogInterface dialog, int which) {
	    	  Intent myIntent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );
	    	  context.startActivity(myIntent);
	      }
	     })
	    .setNegativeButton("取消",null)
	    .show();
        
        return false;
        }
		return true;
	}
}
