/*
 * Binds offline ride routes to list rows showing date, title, distance, upload progress and a
 * static map thumbnail. Delete, upload and continue taps go to the owner's Handler as messages
 * with what 90002, 90001 and 90003 and the Route in obj. Per-route state missing on the Route
 * (paused flag, upload flag, map URL) is read or built through RecordDBClient on first bind and
 * cached on the Route object. While S.isOnRiding is set, the buttons are drawn selected and taps
 * show a warning dialog instead of sending messages. Map URLs come from generateMapAddress, which
 * thins long routes, trims coordinates and polyline-encodes them through createEncodings,
 * encodeSignedNumber and encodeNumber.
 */
package cc.ralnenex.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.Record;
import cc.ralnenex.entity.Route;
import cc.ralnenex.mobile.GMapRidingDetailActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.RidingDetailActivity;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.RouteOutlineUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 离线轨迹
 * 
 */
public class OutLineRouteAdapter extends BaseAdapter {
	private Context mContext;
	private List<Route> outlineroutelist;
	/**
	 * Used on every bind for state lookups, distance, records and storing map URLs, so it must be
	 * non-null whenever rows are drawn.
	 */
	private RecordDBClient dbClient;
	private Handler handler;
	/**
	 * Message codes that the owner's Handler must match when it handles the messages sent from the
	 * row buttons.
	 */
	private final int i_uploadRoute = 90001;
	private final int i_deleteRoute = 90002;
	private final int i_goRiding = 90003;

	public OutLineRouteAdapter(Context c) {
		mContext = c;
	}

	public OutLineRouteAdapter(Context c, List<Route> outlinelivelist,
			RecordDBClient dbClient, Handler handler) {
		mContext = c;
		this.outlineroutelist = outlinelivelist;
		this.handler = handler;
		this.dbClient = dbClient;
	}

	@Override
	public int getCount() {
		return outlineroutelist.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OutLineRouteViewHolder holder;
		if (convertView == null) {
			holder = new OutLineRouteViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.items_offlinedate_route, null);
			holder.tv_CreateTime = (TextView) convertView
					.findViewById(R.id.offlinedate_createtime);
			holder.tv_RouteTitle = (TextView) convertView
					.findViewById(R.id.offlinedate_routetitle);
			holder.aiv_offlinemap = (AsynImageView) convertView
					.findViewById(R.id.offlinedate_map);
			holder.tv_RouteDistance = (TextView) convertView
					.findViewById(R.id.offlinedate_routedistance);
			holder.iv_StopState = (ImageView) convertView
					.findViewById(R.id.iv_offlinedate_stopstate);
			holder.btn_upload = (Button) convertView
					.findViewById(R.id.btn_upload_route);
			holder.btn_delete = (Button) convertView
					.findViewById(R.id.btn_delete_route);
			holder.btn_goon = (Button) convertView
					.findViewById(R.id.btn_goon_route);
			holder.tv_uploadpercent = (TextView) convertView.findViewById(R.id.offlinedate_uploadprogress);
			holder.pb_upload = (ProgressBar) convertView.findViewById(R.id.uploadprogress);
			convertView.setTag(holder);
			convertView.setOnClickListener(headClickHandler);

		} else {
			holder = (OutLineRouteViewHolder) convertView.getTag();
		}

		// Held final so each listener below sends the Route bound at this moment, even if the row
		// is later rebound.
		final Route route = outlineroutelist.get(position);
		// Selection is cleared first because a recycled row may still carry the riding state from
		// an earlier bind.
		holder.btn_delete.setSelected(false);
		holder.btn_goon.setSelected(false);
		holder.btn_upload.setSelected(false);
		if (S.isOnRiding) {// 骑行时候不能上传数据
			holder.btn_delete.setSelected(true);
			holder.btn_goon.setSelected(true);
			holder.btn_upload.setSelected(true);
		}
		// The riding flag is checked again at tap time because it can change after the row was
		// bound.
		holder.btn_delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (S.isOnRiding) {
					Dialog alert = new AlertDialog.Builder(mContext)
							.setTitle("提示")
							.setMessage("骑行中!请等待当前骑行结束后,再处理离线轨迹")
							.setIcon(null)
							.setPositiveButton("确定", null).create();
					alert.show();
				} else {
					Message msg = new Message();
					msg.what = i_deleteRoute;
					msg.obj = route;
					handler.sendMessage(msg);
				}
			}
		});
		holder.btn_upload.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (S.isOnRiding) {
					Dialog alert = new AlertDialog.Builder(mContext)
							.setTitle("提示")
							.setMessage("骑行中!请等待当前骑行结束后,再处理离线轨迹")
							.setIcon(null)
							.setPositiveButton("确定", null).create();
					alert.show();
				} else {
					Message msg = new Message();
					msg.what = i_uploadRoute;
					msg.obj = route;
					handler.sendMessage(msg);
				}
			}
		});
		holder.btn_goon.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (S.isOnRiding) {
					Dialog alert = new AlertDialog.Builder(mContext)
							.setTitle("提示")
							.setMessage("骑行中!请等待当前骑行结束后,再处理离线轨迹")
							.setIcon(null)
							.setPositiveButton("确定", null).create();
					alert.show();
				} else {
					Message msg = new Message();
					msg.what = i_goRiding;
					msg.obj = route;
					handler.sendMessage(msg);
				}
			}
		});
		// The paused flag is loaded from the database only once per Route object and then kept on
		// it. Only "1" counts as paused, and a null result would make the equals check below
		// throw.
		if (route.getIsStop() == null) {
			String isStop = dbClient.getIsRouteStop(dbClient.getSQLiteDatabase(), route.getId());
			route.setIsStop(isStop);
		}
		// Defaults for recycled rows are reapplied first: the continue button becomes visible and
		// the running icon is shown. A paused route then swaps the icon and hides continue.
		holder.btn_goon.setVisibility(View.VISIBLE);
		holder.iv_StopState
				.setBackgroundResource(R.drawable.outlineroute_onrunning);;
		if (route.getIsStop().equals("1")) {
			// 当前轨迹暂停
			holder.iv_StopState
					.setBackgroundResource(R.drawable.outlineroute_isstop);
			holder.btn_goon.setVisibility(View.GONE);
		}
		// Upload state is applied after the paused state, so an unuploaded route shows the unload
		// icon even when paused. The flag is loaded lazily like the paused flag, and only "1"
		// switches the button to its re-upload background.
		holder.btn_upload
				.setBackgroundResource(R.drawable.slt_btn_upload_route);
		if (route.getFlag() == null) {
			String sendSuecess = dbClient.updateSendRouteSuccessState(
					dbClient.getSQLiteDatabase(), route.getRoute_id(), route.getId());
			route.setFlag(sendSuecess);
			if (!"1".equals(sendSuecess)) {
				holder.iv_StopState
						.setBackgroundResource(R.drawable.outlineroute_unload);
			}
		}
		if (route.getFlag() != null && route.getFlag().equals("1")) {
			holder.btn_upload
					.setBackgroundResource(R.drawable.slt_btn_reupload_route);
		} else {
			holder.iv_StopState
					.setBackgroundResource(R.drawable.outlineroute_unload);
		}
		// The same percent feeds the text and the progress bar, for example 45 gives "轨迹已上传 45%"
		// ("track uploaded 45%").
		holder.tv_uploadpercent.setText("轨迹已上传 " + route.getUploadPercent() + "%");
		holder.pb_upload.setProgress(route.getUploadPercent());
		holder.tv_CreateTime.setText(cc.ralnenex.utils.Utils.DateStringToString(route.getRecord_time()));
		// The title is the first ten characters of the record time's string form plus "的骑行" ("'s
		// ride"), so that string must be at least ten characters long.
		holder.tv_RouteTitle.setText(route.getRecord_time().toString()
				.substring(0, 10) + "的骑行");
		// The stored distance is divided by 1000 and shown with two decimals, so 12345.0 displays
		// as "12.35".
		double distance  = dbClient.getRouteDistance(dbClient.getSQLiteDatabase(), route.getId());
		holder.tv_RouteDistance.setText(String.format("%.2f",
				distance / 1000.0));
		// All records of the route are read on every bind because the map URL may be rebuilt from
		// them below.
		final List<Record> recordList = dbClient.selectRecord(dbClient.getSQLiteDatabase(), route.getId());
		// With no saved URL, generation is posted to a Handler on the current thread's Looper, so
		// it runs after getView returns. The result is written to the database and to the Route,
		// then loaded into the map view held by that holder.
		if (route.getMapdress() == null) {
			//生成静态图
			Handler mHandler = new Handler();
			final  OutLineRouteViewHolder holder1 = holder;
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					String address = generateMapAddress(recordList,null,400);
					dbClient.updateRouteGoogleMapDress(dbClient.getSQLiteDatabase(),route.getId(),address);
					route.setMapdress(address);
					holder1.aiv_offlinemap.loadFromFullUrl(address);
				}
			});
		} else {
			
			// A saved URL is shown at once. Unless the route is paused, a new URL is then built
			// from the current records and replaces the saved one in the database, on the Route
			// and in the view.
			final String address = route.getMapdress().toString();
			holder.aiv_offlinemap.loadFromFullUrl(address);//先加载已保存的地址
			if(!route.getIsStop().equals("1")){
				//非暂停情况下重新生成静态图地址
				Handler mHandler = new Handler();
				final OutLineRouteViewHolder holder1 = holder;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						String address1 = generateMapAddress(recordList,null,400);
						dbClient.updateRouteGoogleMapDress(dbClient.getSQLiteDatabase(),route.getId(),address1);
						route.setMapdress(address1);
						holder1.aiv_offlinemap.loadFromFullUrl(address1);
					}
				});
			}
		}
		holder.aiv_offlinemap.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Details open only for a positive route id. GMapRidingDetailActivity is chosen
				// when isGoogleMapEnable is true and isGaoDeMapDefault is false, otherwise
				// RidingDetailActivity. The id is passed as a string extra.
				if (route.getRoute_id() > 0) {
					Intent in ;
					RalnenexApplication appState = ((RalnenexApplication) mContext
							.getApplicationContext());
					if(appState.isGoogleMapEnable() && !appState.isGaoDeMapDefault()){
						in = new Intent(mContext, GMapRidingDetailActivity.class);
					}else{
						in = new Intent(mContext, RidingDetailActivity.class);
					}
					Bundle bundle = new Bundle();
					bundle.putString("routeid", "" + route.getRoute_id());
					bundle.putBoolean("showDrop", true);
					in.putExtras(bundle);
					// REORDER_TO_FRONT brings an existing instance of the detail activity forward
					// instead of stacking another copy.
					in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					mContext.startActivity(in);
					((Activity) mContext).overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);
				}
			}
		});
		return convertView;
	}

	// 点击Item
	private OnClickListener headClickHandler = new OnClickListener() {
		// Attached to every inflated row with an empty body, so taps outside the buttons and map
		// do nothing.
		@Override
		public void onClick(View view) {

		}
	};



	/**
	 * 通过Records生成静态地图地址
	 */
	public String generateMapAddress(List<Record> recordList,List<Record> liveRecordList,Integer length) {
		// Builds a Static Maps URL with fixed size and language, the encoded path, a green start
		// marker and a red end marker, then purple markers for any live records. Both calls in
		// this file pass null live records and a length of 400.
		String addressHead = "http://maps.googleapis.com/maps/api/staticmap?language=zh-cn&size=444x226&sensor=false&key=YOUR_API_KEY";
		String markers_start = "&markers=color:green|";
		String markers_end = "&markers=color:red|";
		String markers_path = "&path=color:blue|weight:3|enc:";
		String path  = "";
		String address = addressHead + markers_path;
		List<Record> recordsArray = new ArrayList<Record>();
		// Routes with more than length records are thinned. Records are keyed by id for
		// RouteOutlineUtil.getRouteOutline, and the kept ones are gathered again in original list
		// order, so records sharing an id collapse to one. Shorter lists are used as they are.
		if(recordList.size() > length){
			//生成缩略路线(在原有的基础上)
			RouteOutlineUtil rl = new RouteOutlineUtil();
			HashMap<Integer, Record> recordMap = new HashMap<Integer, Record>();
			if(recordList != null && recordList.size() > 0){
				for(Record r:recordList){
					if(null != r){
						recordMap.put(r.getId(), r);
					}
				}
			}
			HashMap<Integer,Record> resultMap = rl.getRouteOutline(recordMap, length);
			//将HashMap 重新换成List<Record>
			recordsArray = new ArrayList<Record>();
			for (Record r : recordList) {
				if (null != r && resultMap.containsKey(r.getId())) {
					recordsArray.add(resultMap.get(r.getId()));
				}
			}
		} else {
			//直接使用 recordList
			recordsArray = recordList;
		}
		if (recordsArray != null && recordsArray.size() > 0) {
			for (int i = 0; i < recordsArray.size(); i++) {
				Record record = recordsArray.get(i);
				if(record != null){
					// Only points with positive latitude and longitude are drawn. Each value is
					// padded with "0000" and cut to four decimals without rounding, so 31.2
					// becomes "31.20000" and then "31.2000".
					if(record.getLatitude() > 0 && record.getLongitude() > 0){
						String lat = record.getLatitude().toString() + "0000";
						String lgt = record.getLongitude().toString() + "0000";
						String latLng = lat.substring(0, lat.indexOf("."))
								+ lat.substring(lat.indexOf("."), lat.indexOf(".") + 5)
								+ "," + lgt.substring(0, lgt.indexOf("."))
								+ lgt.substring(lgt.indexOf("."), lgt.indexOf(".") + 5);
						// Index 0 fills the start marker and the last index fills the end marker.
						// If either of those records was skipped, that marker has no coordinate.
						if (i == 0) {
							markers_start += latLng;
						} else if (i == recordsArray.size() - 1) {
							markers_end += latLng;
							record.getLatitude();
							record.getLongitude();
						}
						// This holds for every index, so each point ends with ";". createEncodings
						// relies on split dropping the trailing empty piece.
						if (i <= recordsArray.size() - 1) {
							latLng += ";";
						}
						path += latLng;
					}
				}
			}
		}
		// A null result from createEncodings, meaning no drawable points, leaves the path
		// parameter empty.
		path = createEncodings(path);
		address = address + (path == null ? "" : path);
		address = address + markers_start;
		address = address + markers_end;
		String markers_live = "&markers=color:purple";
		// All live points share one purple markers parameter, each added after "|".
		if (liveRecordList != null && liveRecordList.size() > 0) {
			for (int i = 0; i < liveRecordList.size(); i++) {
				Record record = liveRecordList.get(i);
				if(record != null){
					if(record.getLatitude() > 0 && record.getLongitude() > 0){
						String lat = record.getLatitude().toString() + "0000";
						String lgt = record.getLongitude().toString() + "0000";
						String latLng = "|"
								+ lat.substring(0, lat.indexOf("."))
								+ lat.substring(lat.indexOf("."), lat.indexOf(".") + 5)
								+ "," + lgt.substring(0, lgt.indexOf("."))
								+ lgt.substring(lgt.indexOf("."), lgt.indexOf(".") + 5);
						markers_live += latLng;
					}
				}
			}
			address += markers_live;
		}
		return address;
	}
	
	
	/**
	 * 通过经纬度生成路径编码(折线编码)
	 */
	public String createEncodings(String line) {
		// Encodes "lat,lng;" text as a polyline. Each coordinate is floored to an integer at a 1e5
		// scale, and only its difference from the previous point is emitted, starting from 0,0.
		String _result = "";
		if (null == line || line.equals("")) {
			return null;
		} else {
			int plat = 0;
			int plng = 0;
			String[] _points = line.split(";");
			for (String _point : _points) {
				String[] _latlng = _point.split(",");
				double lat = Double.parseDouble(_latlng[0]);
				double lng = Double.parseDouble(_latlng[1]);
				int late5 = (int) Math.floor(lat * 1e5);
				int lnge5 = (int) Math.floor(lng * 1e5);
				int dlat = late5 - plat;
				int dlng = lnge5 - plng;
				plat = late5;
				plng = lnge5;
				// A point equal to the previous one after flooring adds no characters, though the
				// previous values are still updated.
				if (dlat != 0 || dlng != 0) {
					_result += encodeSignedNumber(dlat)
							+ encodeSignedNumber(dlng);
				}
			}
		}
		return _result;
	}

	/**
	 * Doubles the value and inverts all bits when it is negative, so the sign ends up in the
	 * lowest bit. For example, 5 gives 10 and -5 gives ~(-10) = 9.
	 */
	private String encodeSignedNumber(int point) {
		String _result = "";
		int _point_int = point << 1;
		if (point < 0) {
			_point_int = ~_point_int;
		}
		_result = encodeNumber(_point_int);
		return _result;
	}

	/**
	 * Emits five bits at a time, lowest first, marks each chunk but the last with 0x20 and adds 63
	 * for a printable character. For example, 200 gives chunk 8 as (8|32)+63 = 103 'g', then 6 as
	 * 69 'E', so "gE".
	 */
	private String encodeNumber(int num) {
		String resultString = "";
		char _result;
		while (num >= 0x20) {
			int _block = num & 31;
			_result = (char) ((_block | 0x20) + 63);
			resultString += _result;
			num >>= 5;
		}
		_result = (char) (num + 63);
		resultString += _result;
		return resultString;
	}
	
	/**
	 * Caches a route row's child views so recycled rows skip the findViewById lookups.
	 */
	class OutLineRouteViewHolder {
		TextView tv_CreateTime;
		TextView tv_RouteTitle;
		AsynImageView aiv_offlinemap;
		TextView tv_RouteDistance;
		ImageView iv_StopState;
		Button btn_upload;
		Button btn_delete;
		Button btn_goon;
		ProgressBar pb_upload;
		TextView tv_uploadpercent;
	}
	

}
