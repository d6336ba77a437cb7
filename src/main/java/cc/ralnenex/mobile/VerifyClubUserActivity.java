/*
 * Lists club users awaiting verification in a refreshable list. onCreate sets up the navigation
 * bar with an invisible right button, then initList points the list view at the verification
 * search service and binds an adapter in verifyclubuser mode. The adapter is built over an
 * initially empty list, and a refresh listener holding this activity is attached.
 */
package cc.ralnenex.mobile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.v3.adapter.UserListAdaptor;
import cc.ralnenex.adapter.UserListAdapter;
import cc.ralnenex.view.MyXListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VerifyClubUserActivity extends BaseActivity {
    private MyXListView listView;
	List<JSONObject> clubUsers;
	UserListAdapter clubUserAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verifyclubuser);

		this.initNavBar();
		this.initList();
	}

	private void initNavBar() {
		((TextView) this.findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.VerifyClubUserActivity_1));
		((TextView) this.findViewById(R.id.nav_rightbtn)).setVisibility(View.INVISIBLE);
		this.findViewById(R.id.nav_leftbtn).setOnClickListener(
				new ClubUserBackListener(this));
	}

	private void initList() {
		this.listView = (MyXListView) this.findViewById(R.id.listClubUser);
		this.listView.setUrlString("services/mobile/team/searchVerifyClubUser.shtml");
		// The list starts empty each time the activity is created.
		clubUsers = new ArrayList<JSONObject>();
		clubUserAdapter = new UserListAdapter(this, clubUsers, UserListAdaptor.Type.verifyclubuser);
        this.listView.setAdapter(clubUserAdapter);
        this.listView.setRefreshListener(new ClubUserRefreshListener(this));
	}

	@Override
	public void finish() {
		super.finish();
		// Setting the transition after super.finish makes the screen slide out to the right when
		// it closes.
		this.overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}
}
