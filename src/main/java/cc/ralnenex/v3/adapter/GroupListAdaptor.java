/*
 * Lists groups held as JSON objects, each shown with its avatar, name and bulletin, plus a button
 * for joining or quitting. The button's state lives in its tag_ii tag: "1" for a member, "2" for a
 * pending application and "3" for a group the user can apply to. Tapping the avatar or the row
 * hides the soft keyboard and opens the group's detail screen. Tapping the button asks for
 * confirmation, then posts a join or quit request. A successful request updates the button, the
 * stored group flag and the list, and posts a bus message. When the list is not the user's own,
 * the button is hidden.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.GroupDetailActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.function.rxjava.message.UserInfoEditMsg;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupListAdaptor extends  BaseAdapter implements View.OnClickListener{
	private Context context;
	private List<JSONObject> follows;
	/**
	 * The two-argument constructor leaves this true, so the button is shown unless the caller
	 * passes false.
	 */
	private boolean isUserSelf = true;
	
	/**
	 * One handler serves both the avatar and the whole row. It reads the group id from tag_i,
	 * which getView sets on both views, and passes it under the key "groudId" exactly as written.
	 */
	private View.OnClickListener headClickHandler =new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
			int id = (Integer)v.getTag(R.id.tag_i);
			
			Intent intent = new Intent(context, GroupDetailActivity.class);
			Bundle bundle=new Bundle(); 
			bundle.putInt("groudId", id);
			intent.putExtras(bundle);
			context.startActivity(intent);
		
		}
	};
	
	
	public GroupListAdaptor(Context context, List<JSONObject> follows) {
		this.context = context;
		this.follows = follows;
	}

	public GroupListAdaptor(Context context, List<JSONObject> follows,
			boolean isUserSelf) {
		this.context = context;
		this.follows = follows;
		this.isUserSelf = isUserSelf;

	}

	@Override
	public int getCount() {
		return follows.size();
	}

	@Override
	public Object getItem(int position) {
		return follows.get(position);
	}

	/**
	 * The id comes from the group's JSON "id" field, and 0 is returned when that field is missing
	 * or not a number.
	 */
	@Override
	public long getItemId(int position) {
		try {
			return follows.get(position).getLong("id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if(convertView==null){
			holder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.group_list_item, null);
			holder.imgHead=(AsynImageView) convertView.findViewById(R.id.imgHead);
			holder.txtName=(TextView) convertView.findViewById(R.id.txtName);
			holder.txtDesc=(TextView) convertView.findViewById(R.id.txtDesc);
			holder.btnFollow=(Button) convertView.findViewById(R.id.btnUnFollow);
			holder.v_linebottom = convertView.findViewById(R.id.v_linebottom);
			// The adapter itself is the click listener, set once at inflation; the row's id and
			// state reach it through the button's tags.
			holder.btnFollow.setOnClickListener(this);
			convertView.setTag(holder);
			
		}
		else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		try {
			JSONObject dict = follows.get(position);
			
			holder.v_linebottom.setVisibility(View.GONE);
			
			// The placeholder avatar is set first, so a recycled view does not keep the previous
			// group's picture when "avatar_path" is absent.
			holder.imgHead.setImageResource(R.drawable.avator);

			if (dict.has("avatar_path"))
				holder.imgHead.loadFromUrl(dict.getString("avatar_path"));
			
			if(dict.has("name"))
				holder.txtName.setText(dict.getString("name"));
			else
				holder.txtName.setText("");
			
			if(dict.has("bulletin"))
				holder.txtDesc.setText(dict.getString("bulletin"));
			else
				holder.txtDesc.setText("");

			// flag 1: member (can quit), 2: application under review, otherwise: can apply
			if (dict.has("flag")) { 
				
				if (dict.getInt("flag") == 1) {
					holder.btnFollow.setTag(R.id.tag_ii, "1");
					holder.btnFollow.setBackgroundResource(R.drawable.slt_group_quit);
				}else if (dict.getInt("flag") == 2) {
					holder.btnFollow.setTag(R.id.tag_ii, "2");
					holder.btnFollow.setBackgroundResource(R.drawable.group_auditing);
				}
				else if (dict.getInt("flag") == 3) {
					holder.btnFollow.setTag(R.id.tag_ii, "3");
					holder.btnFollow.setBackgroundResource(R.drawable.slt_group_apply);
				}
				else {
					holder.btnFollow.setTag(R.id.tag_ii, "3");
					holder.btnFollow.setBackgroundResource(R.drawable.slt_group_apply);
				}
			}
			else {
				holder.btnFollow.setTag(R.id.tag_ii, "3");
				holder.btnFollow.setBackgroundResource(R.drawable.slt_group_apply);
			}

			// A missing or non-numeric "id" throws here, and the catch below then skips the
			// remaining binding steps for this row.
			holder.imgHead.setTag(R.id.tag_i,dict.getInt("id"));
			convertView.setTag(R.id.tag_i,dict.getInt("id"));
			holder.imgHead.setOnClickListener(headClickHandler);
			convertView.setOnClickListener(headClickHandler);
			holder.btnFollow.setTag(R.id.tag_iii, position);
			holder.btnFollow.setTag(R.id.tag_i, dict.getInt("id"));
			
			holder.btnFollow.setVisibility(View.VISIBLE);
			// A role_type of 8 hides the button but keeps its space, since it is set to INVISIBLE.
			// A list that is not the user's own removes the button entirely, and that setting
			// applies last.
			if (dict.has("role_type")){
				if (dict.getInt("role_type") == 8)
					holder.btnFollow.setVisibility(View.INVISIBLE);
			}
			
			if (isUserSelf == false)
			holder.btnFollow.setVisibility(View.GONE);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return convertView;
		
	}
	
	class ViewHolder{
		AsynImageView imgHead;
		TextView txtName;
		TextView txtDesc;
		Button btnFollow;
		View v_linebottom;
	}


	@Override
	public void onClick(View v) {
		final AlertDialog.Builder alertbox;
		// tag_i holds an Integer and tag_ii holds a String, so both are read through toString and
		// then parsed.
		final Integer teamId=Integer.parseInt(v.getTag(R.id.tag_i).toString());
		final int flag =Integer.parseInt(v.getTag(R.id.tag_ii).toString());
		
		String message= "";
 		String strapi_url = "";
		String apply_title = "";
		boolean is_join = true;
			
		// Flag 1 offers quitting. Flag 2, a pending application, returns without showing a dialog.
		// Flag 3 offers joining through the audited join request.
		if (flag == 1 ){ 
			message = RalnenexApplication.getAppContext().getResources().getString(R.string.GroupListAdaptor_1);
			apply_title=RalnenexApplication.getAppContext().getResources().getString(R.string.GroupListAdaptor_2);
			is_join = false;
			strapi_url = "services/mobile/team/quitTeam.shtml";
		} else {
			if (flag == 2)
				return;
			else if (flag == 3) {
				message = RalnenexApplication.getAppContext().getResources().getString(R.string.GroupListAdaptor_3);
				apply_title=RalnenexApplication.getAppContext().getResources().getString(R.string.GroupListAdaptor_4);
				strapi_url = "services/mobile/team/joinTeam.shtml?flag=audit";
			}
		}
		
		//设置提示对话框：
		final boolean fis_join = is_join;
		// These are final copies so that the dialog's button callback can capture them.
		final String fstrapi_url = strapi_url;
		// The negative button has no listener, so it only dismisses the dialog; cancelling the
		// dialog also sends no request.
		alertbox = new AlertDialog.Builder(context,R.style.AlertDialogTheme);
		alertbox.setCancelable(true).setIcon(android.R.drawable.ic_dialog_info).setMessage(message)
		.setPositiveButton(apply_title,new DialogInterface.OnClickListener() {
			//申请按钮点击事件:
			public void onClick(DialogInterface dialog,
					int which) {
					joinOrQuitClub(v,teamId,fstrapi_url,fis_join);
				}
			}
		).setNegativeButton(RalnenexApplication.getAppContext().getResources().getString(R.string.GroupListAdaptor_5),null).show();
		//显示对话框

	}
	
	/**
	 * Posts teamId to url. On success, a join leaves the button and the group's flag in state "2"
	 * and a quit in state "3", so the next tap opens the matching dialog.
	 */
	private void joinOrQuitClub(final View target,final int teamId,final String url, final boolean isJoin) {
		// The group id is sent as the form field "teamId".
		HTTPUtils.httpPost(url, new ResultJSONListener() {

			@Override
			public void getJSON(JSONObject obj) {
				JSONObject json=obj;
				
				try {
					// A reply without a boolean "success" field throws here and ends in the
					// generic failure toast.
					if (json.getBoolean("success")) {
						if (isJoin) {
							target.setBackgroundResource(R.drawable.group_auditing);
							target.setTag(R.id.tag_ii, "2");
						} else {
							target.setBackgroundResource(R.drawable.group_apply);
							target.setTag(R.id.tag_ii, "3");
						}
						// The group's flag follows the result too, so a row bound again, or
						// the row whose view the button now serves, draws the right state.
						for (JSONObject group : follows) {
							// optInt gives 0 for a group without an id, so such a group never
							// matches a real teamId.
							if (group.optInt("id") == teamId)
								group.put("flag", isJoin ? 2 : 3);
						}
						// Redrawing the rows binds every visible button again from the updated
						// flags.
						notifyDataSetChanged();
						
						
						IrBus bus = IrBus.getInstance();
						// A UserInfoEditMsg is posted on the app-wide bus, carrying 0 for a join
						// and -1 for a quit.
						bus.post(new UserInfoEditMsg(4, isJoin? 0: -1));
					} else {
					    // The server's own message is shown when the reply includes one; otherwise
					    // the generic failure text is shown.
					    String tips = json.has("message")?json.getString("message"):context.getString(R.string.operationfailure);
						ToastUtil.show(tips);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.show(R.string.operationfailure);
				}
			}

			@Override
			public void getException(Exception e) {
				// The base listener's handling runs first, and then the user sees the generic
				// failure toast.
				super.getException(e);
				ToastUtil.show(R.string.operationfailure);
			}

		},new BasicNameValuePair("teamId", "" + teamId));
	  
	}	


}
