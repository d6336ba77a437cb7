/*
 * Lets the user pick friends to invite to an event and then send the invitation. onCreate reads
 * the event id, initViews wires the side bar, nav buttons, avatar strip and search box, and
 * initList sets up a list that loads friends from the friends endpoint. Searching points
 * displayedFriends at either friendList or filteredFriends and hands it to the adapter.
 * updateSelected keeps selectedFriends and the avatar strip in step, and submitInvites either goes
 * back to the event detail screen or posts the chosen ids. Listener objects created with this
 * activity handle clicks, text changes and responses.
 */
package cc.ralnenex.event;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.adapter.FriendListAdapter;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.PinyinHelper;
import cc.ralnenex.utils.UtilHelper;
import cc.ralnenex.view.MyXListView;
import cc.ralnenex.view.SideBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class EventInviteFriendsActivity extends BaseActivity {
	MyXListView xListView;
	List<JSONObject> friendList;
	List<JSONObject> selectedFriends;
	FriendListAdapter friendAdapter;
	LinearLayout selectedContainer;
	DisplayMetrics metrics;
	private EditText searchEdit;
	private PinyinHelper pinyinHelper;
	UtilHelper utilHelper;
	/**
	 * Reused buffer for search hits, emptied on every filterFriends call.
	 */
	private List<JSONObject> filteredFriends;
	/**
	 * Always one of two instances, friendList itself or filteredFriends, never a copy.
	 */
	List<JSONObject> displayedFriends;
	private SideBar sideBar;
	private TextView dialogText;
	int eventId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_eventinvitefriends);
		// Falls back to -1 when the extra is absent, and that value is used unchanged by
		// submitInvites.
		eventId=getIntent().getIntExtra("event_id", -1);
		initViews();
		// friendAdapter and filteredFriends, which filterFriends needs, are only created here.
		initList();
		
	}

	private void initViews(){
		pinyinHelper = PinyinHelper.getInstance();
		utilHelper=new UtilHelper();
		
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialogText = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialogText);

		sideBar.setOnTouchingLetterChangedListener(new SideBarListener(this));
		
		((TextView)findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventInviteFriendsActivity_1));
		((TextView)findViewById(R.id.nav_rightbtn)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventInviteFriendsActivity_2));
		findViewById(R.id.nav_rightbtn).setOnClickListener(new RightButtonClickListener(this));
		findViewById(R.id.nav_leftbtn).setOnClickListener(new LeftButtonClickListener(this));
		selectedFriends=new ArrayList<JSONObject>();
		selectedContainer=(LinearLayout) findViewById(R.id.ll_selusers);
		// Screen width read once here sets every avatar and strip size in updateSelected.
		metrics=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		searchEdit=(EditText) findViewById(R.id.et_search);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}
	
	/**
	 * The query is lowercased but the name is not, so the name check is case-sensitive: a name
	 * "Tom" does not match the query "Tom" through indexOf, only through the pinyin prefix check.
	 */
	void filterFriends(String filterStr){
		String searchStr = filterStr.toLowerCase(Locale.US);
		filteredFriends.clear();
		// An empty query shows the full friendList instance again.
		if(TextUtils.isEmpty(searchStr)){
			displayedFriends=friendList;
		}
		else{
			filteredFriends.clear();
			for(int i=0;i<friendList.size();i++){
				JSONObject friend = friendList.get(i);
				String nameString = friend.optString("name", "");
				if(nameString.indexOf(searchStr.toString())!=-1 || pinyinHelper.getPinyin(nameString).startsWith(searchStr.toString())){
					filteredFriends.add(friend);
				}
			}
			displayedFriends=filteredFriends;
		}
		friendAdapter.setData(displayedFriends);
	}
	/**
	 * Stores one upper-case initial per item under "sortletters". For example, pinyin "zhang"
	 * gives "Z", and "3abc" gives "3", which becomes "[".
	 */
	void assignSortLetters(List<JSONObject> items) throws JSONException{
		String sortletterString="";
		Log.i("send","1");
		for(JSONObject item:items){
			// The "#" default covers a missing key, and the equals check covers an empty value, so
			// substring(0,1) below always has a character.
			sortletterString=item.optString("pinyin_code", "#").equals("")?"#":item.optString("pinyin_code","#");
			sortletterString=sortletterString.substring(0,1).toUpperCase(Locale.US);
			if(sortletterString.matches("[A-Z]")){
				item.put("sortletters", sortletterString);
			}
			else{
				// non-letter initials get '[', the character after 'Z'
				item.put("sortletters","[");
			}
		}
		Log.i("send","2");

	}
	
	
	private void initList() {
		xListView = (MyXListView) findViewById(R.id.list);
		xListView.setPullRefreshEnable(false);
		xListView.set_rows(1000);
		xListView.setUrlString("services/mobile/user/friends.shtml");
		friendList = new ArrayList<JSONObject>();
		filteredFriends=new ArrayList<JSONObject>();
		displayedFriends=friendList;
		
		// The adapter starts with the same list instance as friendList.
		friendAdapter= new FriendListAdapter(this,displayedFriends);
		xListView.setAdapter(friendAdapter);
		xListView.setRefreshListener(new ListRefreshListener(this));
		xListView.setOnItemClickListener(new ListItemClickListener(this));
		
	}
	/**
	 * Adds or removes one selection and keeps a view in selectedContainer at the same index as
	 * each entry in selectedFriends. It then resizes the strip, clears the search text and updates
	 * the confirm label.
	 */
	void updateSelected(final JSONObject item,boolean checked) throws JSONException{
		int index=-1;
		if(checked){
			selectedFriends.add(item);
			
			AsynImageView avatarImg=new AsynImageView(this);
			avatarImg.setBackgroundResource(R.drawable.avator);
			// Avatar is 10% of screen width square with a 1% right margin, so each one takes 11%
			// of the width.
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams((int)(metrics.widthPixels*0.1), (int)(metrics.widthPixels*0.1));
			params.setMargins(0, 0, (int)(metrics.widthPixels*0.01), 0);
			avatarImg.setLayoutParams(params);
			// Tag is the position at the moment of adding.
			avatarImg.setTag(selectedFriends.size()-1);
			avatarImg.setOnClickListener(new SelectedAvatarClickListener(this));
			if(item.has("avatar_path"))
				avatarImg.loadFromUrl(item.getString("avatar_path"));
			selectedContainer.addView(avatarImg);
		}
		else{
			// JSONObject does not override equals, so the item must be the same instance that was
			// added.
			index=selectedFriends.indexOf(item);
			// The view goes first, while index still matches the list entry that is removed next.
			selectedContainer.removeViewAt(index);
			selectedFriends.remove(item);
		}
		
		// With up to six selected, the width grows by 11% of the screen per friend. On a 1080 px
		// screen, 3 selected gives 356 px wide by 172 px high.
		if(selectedFriends.size()<7){
			ViewGroup.LayoutParams params=new RelativeLayout.LayoutParams((int)(0.11*selectedFriends.size()*metrics.widthPixels),(int)(metrics.widthPixels*0.16));
			findViewById(R.id.hsv_users).setLayoutParams(params);
		}else if(selectedFriends.size()==7){
			ViewGroup.LayoutParams params=new RelativeLayout.LayoutParams((int)(0.715*metrics.widthPixels),(int)(metrics.widthPixels*0.16));
			findViewById(R.id.hsv_users).setLayoutParams(params);
			postLayoutUpdate(findViewById(R.id.hsv_users), selectedContainer);
		}else{
			postLayoutUpdate(findViewById(R.id.hsv_users), selectedContainer);
		}
		
		if(!searchEdit.getText().toString().equals("")){
			searchEdit.setText("");
			
		}
		
		int postCount=selectedFriends.size();
		// With none selected, the label goes back to the default text; otherwise it shows the
		// confirm string plus the count and ")", for example "…3)".
		if(selectedFriends.size()==0){
			((TextView)findViewById(R.id.nav_rightbtn)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventInviteFriendsActivity_2));
		}else{
			((TextView)findViewById(R.id.nav_rightbtn)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.Confirm)+postCount+")");
		}
	}
	/**
	 * With nothing selected, opens the event detail screen with the id as a string plus the
	 * editable flag, then finishes. Otherwise it posts inviteFriends[i] for each friend and
	 * id=eventId. For example, ids 12 and 40 become inviteFriends[0]=12 and inviteFriends[1]=40.
	 */
	final void submitInvites(){
		if(selectedFriends.size()==0){
			Intent intent=new Intent(this,EventDetailActivity.class);
			intent.putExtra("eventid", ""+eventId);
			intent.putExtra("iseditable", true);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			finish();
		}else{
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			for(int i=0;i<selectedFriends.size();i++){
				try {
					// A friend without an int "id" is skipped, but i still advances, so that index
					// is missing from the request.
					int userId=selectedFriends.get(i).getInt("id");
					nameValuePairs.add(new RequestParam("inviteFriends["+i+"]",Integer.valueOf(userId)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			nameValuePairs.add(new RequestParam("id", Integer.valueOf(eventId)));
			HttpHelper.request("services/mobile/event/invitefriends.shtml", new InviteResponseListener(this), nameValuePairs.toArray(new NameValuePair[nameValuePairs.size()]));
		}
	}
	
	
	/**
	 * A new Handler binds to the calling thread's looper, so the runnable runs on a later turn of
	 * its queue, after the size changes just set.
	 */
	public static void postLayoutUpdate(final View parentContainer,final View childContainer){
		new Handler().post(new PostLayoutRunnable(parentContainer, childContainer));
	}
}
