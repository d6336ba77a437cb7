/*
 * Lets the user choose between a public option and one of their clubs. onCreate reads an optional
 * club_id extra: a positive id starts in club mode and anything else starts in public mode.
 * initViews sets the tab markers and list visibility for that mode, binds the adapter and calls
 * loadClubs, whose callback passes the response to parseClubs. parseClubs fills the clubs list and
 * marks one club selected, or, when no clubs arrive, falls back to public mode and hides the club
 * tab.
 */
package cc.ralnenex.mobile2;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cc.ralnenex.entity.gson.Club;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClubSelectActivity extends BaseActivity {
	
	ListView listView;
	List<Club> clubs;
	ClubSelectAdapter clubAdapter;
	/**
	 * selectedClubId, selectedIndex and selectedClubName together describe the chosen club; an id
	 * or index of -1 means none, and the name starts empty.
	 */
	int selectedClubId = -1;
	int selectedIndex = -1;
	String selectedClubName = "";
	
	/**
	 * True when no positive club_id was supplied, and set back to true by parseClubs when the user
	 * has no clubs.
	 */
	boolean isPublicMode = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupselect);
		
		if (this.getIntent()!=null && this.getIntent().hasExtra("club_id")){
			this.selectedClubId = this.getIntent().getIntExtra("club_id", -1);
			if (this.selectedClubId > 0){
				this.isPublicMode = false;
			}else{
				this.isPublicMode = true;
			}
		}else{
			this.isPublicMode = true;
		}
		
		initViews();
		initNavBar();
	}
	
	private void initNavBar(){		
		((TextView)this.findViewById(R.id.nav_left)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.ClubSelectActivity_1));
		((TextView)this.findViewById(R.id.nav_left)).setOnClickListener(new NavLeftListener(this));
		((TextView)this.findViewById(R.id.nav_center)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.ClubSelectActivity_2));
		((TextView)this.findViewById(R.id.nav_right)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.ClubSelectActivity_3));
		((TextView)this.findViewById(R.id.nav_right)).setOnClickListener(new NavRightListener(this));
	}

	private void initViews(){
		this.clubs = new ArrayList<Club>();
		
		this.listView = ((ListView)this.findViewById(R.id.lv_all));
		if (!this.isPublicMode){
			this.findViewById(R.id.iv_pub).setVisibility(View.INVISIBLE);
			this.findViewById(R.id.iv_club).setVisibility(View.VISIBLE);
			(this.listView).setVisibility(View.VISIBLE);
		}else{
			this.findViewById(R.id.iv_pub).setVisibility(View.VISIBLE);
			this.findViewById(R.id.iv_club).setVisibility(View.INVISIBLE);
			(this.listView).setVisibility(View.INVISIBLE);
		}
		
		this.findViewById(R.id.rl_club).setOnClickListener(new ClubTabListener(this));
		this.findViewById(R.id.rl_pub).setOnClickListener(new PubTabListener(this));
		
		this.clubAdapter = new ClubSelectAdapter(this, this, this.clubs);
		this.listView.setAdapter(this.clubAdapter);
        this.listView.setOnItemClickListener(new ClubItemClickListener(this));
        
        // Loading starts only after the adapter is bound, because parseClubs calls
        // notifyDataSetChanged on it.
        loadClubs();
    }
	
	private void loadClubs(){
		// Only the first page, at most 100 rows, is requested, with isSearchMyself set to myTeam.
		String urlString = "services/mobile/team/searchAllTeam.shtml";
		HttpHelper.request(urlString, new ClubsLoadCallback(this),            			
			    new RequestParam("page", "1"),
			    new RequestParam("rows", "100"),
			    new RequestParam("isSearchMyself", "myTeam"));
	}
	
	final void parseClubs(JSONObject json){
		try{
			// A response without a data key changes nothing, leaving the mode and views as
			// initViews set them.
			if (json.has("data")) {
                JSONArray array = json.getJSONArray("data");
                if (array != null && array.length() != 0) {
                	this.findViewById(R.id.rl_club).setVisibility(View.VISIBLE);
                	JSONObject item; Club club;
                	for (int index = 0; index < array.length(); index++) {
                		item = array.getJSONObject(index);
                		club = new Club();
                		club.setName(item.optString("name", ""));
    					// Missing fields default to an empty name and id -1. An id of -1 never
    					// matches, because matching requires selectedClubId above zero.
    					club.setId(item.optInt("id", -1));
    					// For example, with club_id 7 and data ids 3 and 7, the second club is
    					// marked selected, selectedIndex becomes 1 and selectedClubName takes that
    					// club's name.
    					if (this.selectedClubId>0 && this.selectedClubId==club.getId()){
    						this.selectedIndex = index;
    						club.setSelect(true);
    						this.selectedClubName = club.getName();
    						this.selectedClubId = club.getId();
    					}else{
    						club.setSelect(false);
    					}
    					this.clubs.add(club);
                	}
                	// When no loaded club matched the preset club_id, the first club is chosen by default.
                	if (this.selectedIndex < 0){
                		// This also runs in public mode, where selectedClubId is -1, so the first
                		// club is preselected while the list stays hidden and isPublicMode stays
                		// true.
                		this.selectedIndex = 0;
                		this.selectedClubId = this.clubs.get(0).getId();
                		this.selectedClubName = this.clubs.get(0).getName();
                		this.clubs.get(0).setSelect(true);
                	}
                	this.clubAdapter.notifyDataSetChanged();
                }else{
                	// With no clubs the screen is forced into public mode and the club tab row is
                	// hidden, so the user cannot switch to it.
                	this.isPublicMode = true;
                	this.selectedClubId = -1;
                	this.findViewById(R.id.iv_pub).setVisibility(View.VISIBLE);
                	this.findViewById(R.id.iv_club).setVisibility(View.INVISIBLE);
                	this.listView.setVisibility(View.INVISIBLE);
                	this.findViewById(R.id.rl_club).setVisibility(View.INVISIBLE);
                }
            } 
		}catch(JSONException ex){
			// A parsing error leaves any clubs added before it in the list, and the adapter is not
			// notified of them.
			ex.printStackTrace();
		}
	}
}
