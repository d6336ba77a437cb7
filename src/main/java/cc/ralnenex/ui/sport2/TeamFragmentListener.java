package cc.ralnenex.ui.sport2;

import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.entity.gson.User;

import java.util.List;

import org.json.JSONArray;

/**
 * What the team panel asks of the riding screen's map: redraw, show the members, show one
 * member's route.
 */
public interface TeamFragmentListener {
	void onRefresh();

	void addMemberMarkers(JSONArray members);

	void showTeamRouteWithUser(List<GpsPoint> points, User member);
}
