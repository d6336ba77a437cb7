/*
 * Lets the user pick a profile cover from six bundled images shown in a ListView and sends the
 * choice to the server. Item clicks go to CoverItemClickListener. changeCover posts the value it
 * receives as portalCover, with CoverChangeCallback handling the reply, and finish plays a
 * slide-down exit animation.
 */
package cc.ralnenex.mobile;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cc.ralnenex.adapter.PortalCoverAdapter;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;

import java.util.ArrayList;
import java.util.List;

public class PortalCoverActivity extends BaseActivity {
	
	private List<Integer> coverIds;
	private ListView coverList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_portal_cover);
		((TextView)this.findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.PortalCoverActivity_1)); 
		((TextView)this.findViewById(R.id.nav_rightbtn)).setText("");
		findViewById(R.id.nav_leftbtn).setOnClickListener(new CoverBackClickListener(this));
		coverIds = new ArrayList<Integer>();
		coverIds.add(R.drawable.user_background1);
		coverIds.add(R.drawable.user_background2);
		coverIds.add(R.drawable.user_background3);
		coverIds.add(R.drawable.user_background4);
		coverIds.add(R.drawable.user_background5);
		coverIds.add(R.drawable.user_background6);
		coverList = (ListView)this.findViewById(R.id.list);
		coverList.setAdapter(new PortalCoverAdapter(this,coverIds));
		coverList.setOnItemClickListener(new CoverItemClickListener(this));
		
	}
	@Override
	public void finish() {
		super.finish();
		// Called right after super.finish() so the down-slide pair replaces the default exit
		// transition.
		overridePendingTransition(R.anim.pure_down_in, R.anim.pure_down_out);
	}
	
	 final void changeCover(final int i) {
		// The int is sent as its decimal string, for example 3 becomes "3".
		HttpHelper.post("services/mobile/user/changeportalcover.shtml", new CoverChangeCallback(this,i),
				new RequestParam("portalCover", ""+i));
	}


}
