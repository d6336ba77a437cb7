/*
 * Holds the team's members and reports when every one of them has finished loading.
 */
package cc.ralnenex.v3.model;

import cc.ralnenex.v3.activity.team.TeamMember;

import java.util.ArrayList;
import java.util.List;

public class TeamData {
    public List<TeamMember> memberList = new ArrayList<>();

    // 仅当成员列表非空且所有成员都已加载完成时返回true
    public boolean canDealData(){

        if (memberList.size() > 0) {
            // Returns false at the first member not yet loaded.
            for (TeamMember tm : memberList) {
                if (!tm.isHasLoaded()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
