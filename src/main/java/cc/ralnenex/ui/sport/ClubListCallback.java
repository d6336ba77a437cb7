/*
 * Handles the club-list JSON response. It parses the club array, installs it as the filter list's
 * adapter, and picks the club the activity filters by. The saved club id from preferences is
 * preferred, and the first club is the fallback, which is then saved. Results go into the shared
 * activity fields clubs, teamId and the rl_clubtype name tag.
 */
package cc.ralnenex.ui.sport;

import android.util.Log;
import android.widget.TextView;

import cc.ralnenex.adapter.ClubAdapter;
import cc.ralnenex.config.PrefsUtil;
import cc.ralnenex.entity.gson.Club;
import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

import com.google.gson.Gson;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

class ClubListCallback extends JsonCallback
{

    ClubListCallback(SurroundingActivity surroundingactivity)
    {
        super();
        activity = surroundingactivity;
    }

    @Override
    public void getException(Exception exception)
    {
        Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.SurroundingActivity_16) + exception.toString());
        super.getException(exception);
    }

    @Override
    public void getJSON(JSONObject jsonobject)
    {
label0:
        {
            // A null response, or a missing or false success flag, returns without changing
            // anything.
            if(jsonobject != null && jsonobject.optBoolean("success", false))
            {
                // club_data holds the list as a JSON string; when it is absent, nothing changes.
                String s = jsonobject.optString("club_data", null);
                if(s != null)
                {
                    Gson gson = new Gson();
                    activity.clubs = (List)gson.fromJson(s, (new ClubListTypeToken(this)).getType());
                    ClubAdapter clubadapter = new ClubAdapter(activity, activity.clubs);
                    activity.lv_filters.setAdapter(clubadapter);
                    // An empty list breaks out of the labelled block, skipping the return, so the
                    // empty-list message is shown instead.
                    if(activity.clubs.size() <= 0)
                        break label0;
                    // -1 is the default when nothing was saved, and only positive ids are
                    // searched.
                    int lastClubId = PrefsUtil.getInt("surroundingActivity_lastChooseClubId", -1);
                    boolean found = false;
                    if(lastClubId > 0)
                    {
                        // Restore the club chosen last time
                        Iterator iterator = activity.clubs.iterator();
                        // The loop does not stop on a match, so if ids repeat, the last matching
                        // club wins.
                        while(iterator.hasNext())
                        {
                            Club club = (Club)iterator.next();
                            if(club.getId().intValue() == lastClubId)
                            {
                                ((TextView)activity.findViewById(R.id.tv_club_desc)).setText(club.getName());
                                activity.rl_clubtype.setTag(R.id.tag_name, club.getName());
                                activity.teamId = club.getId();
                                found = true;
                            }
                        }
                    }
                    // Fallback to the first club; only this path writes the preference, so a
                    // restored choice is not saved again.
                    if(!found)
                    {
                        ((TextView)activity.findViewById(R.id.tv_club_desc)).setText(((Club)activity.clubs.get(0)).getName());
                        activity.rl_clubtype.setTag(R.id.tag_name, ((Club)activity.clubs.get(0)).getName());
                        activity.teamId = ((Club)activity.clubs.get(0)).getId();
                        PrefsUtil.putInt("surroundingActivity_lastChooseClubId", activity.teamId);
                    }
                }
            }
            // Normal exit. Only the break above reaches the text update after the labelled block.
            return;
        }
        ((TextView)activity.findViewById(R.id.tv_club_desc)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SurroundingActivity_15));
    }

    final SurroundingActivity activity;
}
