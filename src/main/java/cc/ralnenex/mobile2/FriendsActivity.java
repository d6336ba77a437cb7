/*
 * Shows the friends list page for the current user. onCreate sets the title and right button
 * texts, then initList points the MyXListView at the getfriends endpoint for the user's id. It
 * also attaches a UserListAdaptor over friendItems and wires the back, right and search buttons.
 * onCreate registers an observer for the "on_fansReflash" event, which onDestroy unregisters using
 * the same instance, and finish plays a right-slide transition.
 */
package cc.ralnenex.mobile2;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import cc.ralnenex.v3.adapter.UserListAdaptor;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.view.MyXListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.json.JSONObject;

/**
 * 我的关注， 粉丝列表页
 * 
 */
public class FriendsActivity extends BaseActivity  {
	MyXListView friendsList;
	UserListAdaptor friendsAdapter;
	/**
	 * Starts empty, and the adapter is built over this same list object.
	 */
	List<JSONObject> friendItems;

	private final int listTypeFriends=1;
	private final int listTypeFans=2;

	private RalnenexApplication app;
	
	/**
	 * Kept in a field so onDestroy can unregister exactly the instance that registerFansObserver
	 * registered.
	 */
	private Observer reflashObserver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_friends);
		app = (RalnenexApplication)getApplicationContext();
		initNavTitle();
		initList();
		registerFansObserver();
	}

	private void registerFansObserver() {
		reflashObserver=new FansReflashObserver(this);
		EventBus2.register("on_fansReflash", reflashObserver);
		
	}

	private void initList(){
		friendsList = (MyXListView) findViewById(R.id.listFans);
		
		// The id stays empty unless app.getUser_2() is non-null and User.single has an id. Without
		// a user, the URL ends in "id=" with nothing after it.
		String strId = "";
		if(app.getUser_2()!=null){
			if(User.single.getId()!=null){
				strId = User.single.getId()+"";
			}
		}

		friendsList.setUrlString("services/mobile/user/getfriends.shtml?id="+strId);

		friendItems=new ArrayList<JSONObject>();

		friendsAdapter = new UserListAdaptor(this,friendItems,UserListAdaptor.Type.friends);
		friendsList.setAdapter(friendsAdapter);
		
		//Listener监听	
		friendsList.setRefreshListener(new FriendsRefreshListener(this));

		findViewById(R.id.nav_leftbtn)
		.setOnClickListener(new FriendsBackClickListener(this));
		findViewById(R.id.nav_rightbtn)
		.setOnClickListener(new FriendsRightClickListener(this));
		((EditText) findViewById(R.id.et_searchbar)).setHint(RalnenexApplication.getAppContext().getResources()
				.getString(R.string.FriendsActivity_1));
		findViewById(R.id.btn_searchbar)
				.setOnClickListener(new FriendsSearchClickListener(this));
	}

	private void initNavTitle(){
		TextView tv_title = (TextView) findViewById(R.id.tv_navtitle);
		tv_title.setText(RalnenexApplication.getAppContext().getResources()
				.getString(R.string.FriendsActivity_2));

		TextView textViewrightbtn = (TextView) findViewById(R.id.nav_rightbtn);
		textViewrightbtn.setText(RalnenexApplication.getAppContext().getResources()
				.getString(R.string.FriendsActivity_3));
		
	}
	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy so the event bus no longer holds this activity's
		// observer once it is destroyed.
		EventBus2.unregister("on_fansReflash", reflashObserver);
		super.onDestroy();
	}
	
	@Override
	public void finish() {
		super.finish();
		// Called after super.finish() so the exit uses the pure_right animations.
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}
}
