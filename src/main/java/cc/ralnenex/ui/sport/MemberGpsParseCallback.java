/*
 * Finishes one member's GPS parse. Whatever the success flag, it hides the dialog and marks the
 * member loaded, then calls dealTeamMembLacation once checkTeamMemberLoaded passes and gpsLocReady
 * is set.
 */
package cc.ralnenex.ui.sport;

class MemberGpsParseCallback implements RunDetailNewActivity.GetResult {
   final MemberGpsByteResult owner;

   MemberGpsParseCallback(MemberGpsByteResult owner) {
      this.owner = owner;
   }

   @Override
   public void onResult(boolean success) {
      this.owner.activity.showProgressDialog(false);
      this.owner.teamMember.setLoaded(true);
      if(this.owner.activity.checkTeamMemberLoaded()) {
         this.owner.activity.teamMemberListReady = true;
         if(this.owner.activity.teamMemberListReady && this.owner.activity.gpsLocReady) {
            this.owner.activity.dealTeamMembLacation(this.owner.activity.teamMemberList);
         }
      }

   }
}
