package cc.ralnenex.location2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cc.ralnenex.track.TrackManager;

public class LocUtils$ChangeOnLineReceiver extends BroadcastReceiver{

	final LocUtils locUtils;
	public LocUtils$ChangeOnLineReceiver(LocUtils locUtils) {
		this.locUtils = locUtils;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent==null){
			return;
		}
		if(intent.hasExtra("change_online")){
			String onOff=intent.getStringExtra("change_online");
			if(onOff.equals("online")){
				locUtils.outlineSwitch=true;
				TrackManager.getInstance().getRoute().setOffline("0");
			}else{
				locUtils.outlineSwitch=false;
				TrackManager.getInstance().getRoute().setOffline("1");
			}
		}
		if(intent.hasExtra("troop_id")){
			TrackManager.getInstance().getRoute().setTroopId(intent.getIntExtra("troop_id", -1));
		}
		
	}

}
