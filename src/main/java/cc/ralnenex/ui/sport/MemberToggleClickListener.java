/*
 * Toggles the member display from the clicked view's selected state: a selected view hides
 * members, an unselected one shows them.
 */
package cc.ralnenex.ui.sport;

import android.view.View;

class MemberToggleClickListener implements View.OnClickListener {
   final RunDetailNewActivity activity;

   MemberToggleClickListener(RunDetailNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if(view.isSelected()) {
         this.activity.showMember(false);
      } else {
         this.activity.showMember(true);
      }

   }
}
