/*
 * Dispatches a choice from the share dialog by index: 0 to 5 share through the matching
 * SharePlatform, 6 syncs stored route points, 7 shares the route image, and higher indices do
 * nothing. urlStr is the image source to load, while url is appended to the shared text after the
 * title.
 */
package cc.ralnenex.ui.sport;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cc.ralnenex.image.loader.ImageLoader;
import cc.ralnenex.storage.FailedPointStore;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.utils.ShareUtils;
import cc.ralnenex.utils.SharePlatform;

import java.util.Map;

class ShareItemClickListener implements DialogInterface.OnClickListener {
   final String routeTitle;
   final RunDetailNewActivity activity;
   final String url;
   final String urlStr;
   final SharePlatform[] socials;

   ShareItemClickListener(RunDetailNewActivity activity, SharePlatform[] socials, String routeTitle, String urlStr, String url) {
      this.activity = activity;
      this.socials = socials;
      this.routeTitle = routeTitle;
      this.urlStr = urlStr;
      this.url = url;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // socials needs at least six entries for indices 0 to 5.
      if(which < 6) {
         ShareUtils.share(this.socials[which], this.activity, this.routeTitle, this.urlStr, this.url);
      } else if(which == 6) {
         // sync the route to QQ Health
         if(ShareUtils.isQQBound()) {
            FailedPointStore store = FailedPointStore.open(RalnenexApplication.getAppContext(), "faildPoint");
            // getRouteIndex must be non-null here, or intValue throws.
            String routeData = store.getRouteData(this.activity.route.getRouteIndex().intValue());
            if(routeData != null && !routeData.equals("")) {
               String key = routeData;
               // The lookup key is the first ten characters, trimmed, when the data is longer than
               // ten: for "abcdefghijkl" it is "abcdefghij". A shorter string is used whole and
               // untrimmed.
               if(routeData.length() > 10) {
                  key = routeData.substring(0, 10).trim();
               }

               Map<String, String> pointMap = store.getPointMap("" + User.single.getId(), key);
               ShareUtils.shareData(this.activity, pointMap);
            }
         } else {
            (new AlertDialog.Builder(this.activity)).setTitle("无法同步到QQ健康！请先绑定QQ账号:我的－>社交关联－>QQ").setPositiveButton("确定", (DialogInterface.OnClickListener)null).create().show();
         }
      } else if(which == 7) {
         // share the route image, loading it first if it is not cached yet
         if(this.activity.shareImageUri != null) {
            // A Uri stored by an earlier share is reused without loading the image again.
            ShareUtils.shareImage(this.activity, this.activity.shareImageUri, this.routeTitle + " " + this.url);
         } else if(this.urlStr != null) {
            ImageLoader.getInstance().load(this.urlStr, new ShareBitmapCallback(this));
         } else {
            // With no cached Uri and no image address, the share goes ahead with a null Uri.
            ShareUtils.shareImage(this.activity, this.activity.shareImageUri, this.routeTitle + " " + this.url);
         }
      }

   }
}
