/*
 * Handles the downloaded GPS bytes for one team member. On success it hands them to updateGPSData
 * with a parse callback. On failure it marks the member loaded at once, so a failed download still
 * lets the team list become ready.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.team.TeamMember;

class MemberGpsByteResult implements RunDetailNewActivity.GetByteResult {
   final RunDetailNewActivity activity;
   final TeamMember teamMember;

   MemberGpsByteResult(RunDetailNewActivity activity, TeamMember teamMember) {
      this.activity = activity;
      this.teamMember = teamMember;
   }

   @Override
   public void onResult(boolean success, byte[] data) {
      this.activity.showProgressDialog(false);
      if(success) {
         this.activity.showProgressDialog(true);
         this.activity.updateGPSData(this.teamMember.getUserId(), data, new MemberGpsParseCallback(this));
      } else {
         this.teamMember.setLoaded(true);
         if(this.activity.checkTeamMemberLoaded()) {
            this.activity.teamMemberListReady = true;
            // teamMemberListReady was just set, so this test only waits on gpsLocReady.
            if(this.activity.teamMemberListReady && this.activity.gpsLocReady) {
               this.activity.dealTeamMembLacation(this.activity.teamMemberList);
            }
         }
      }

   }
}
