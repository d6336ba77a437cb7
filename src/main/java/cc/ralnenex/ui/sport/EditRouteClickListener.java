/*
 * Opens RunDetailEditActivity for the current route, passing its fields as extras, and closes the
 * popup menu. The edit result comes back to the activity under REQUEST_EDIT_ROUTE.
 */
package cc.ralnenex.ui.sport;

import android.content.Intent;
import android.view.View;

class EditRouteClickListener implements View.OnClickListener {
   final RunDetailNewActivity activity;

   EditRouteClickListener(RunDetailNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      Intent intent = new Intent(this.activity, RunDetailEditActivity.class);
      // Index and id are added only when non-null, so the editor finds them absent rather than
      // null; the remaining extras are added unconditionally.
      if(this.activity.route.getRouteIndex() != null) {
         intent.putExtra("route_index", this.activity.route.getRouteIndex());
      }

      if(this.activity.route.getRouteId() != null) {
         intent.putExtra("route_id", this.activity.route.getRouteId());
      }

      intent.putExtra("title", this.activity.route.getTitle());
      intent.putExtra("visible_Type", this.activity.route.getVisibleType());
      intent.putExtra("sport_type", this.activity.route.getSportType());
      intent.putExtra("live_content", this.activity.route.getLiveContent());
      this.activity.startActivityForResult(intent, this.activity.REQUEST_EDIT_ROUTE);
      this.activity.popupWindow.dismiss();
   }
}
