/*
 * Acts on the share dialog's choice by index. Indexes below 6 share the route title and links
 * through socials[which]. Index 6 syncs the route's health data when ShareUtils.isQQBound() holds,
 * and otherwise shows a notice dialog. Index 7 shares an image, first loading it from urlStr when
 * no image URI is cached. Other indexes do nothing.
 */
package cc.ralnenex.ui.sport;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import cc.ralnenex.common.image.ImageLoader;
import cc.ralnenex.db.FailedPointStore;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.utils.ShareUtils;
import cc.ralnenex.utils.SharePlatform;

import java.util.Map;

class ShareDialogListener implements DialogInterface.OnClickListener {
    final RunDetailActivity activity;
    final SharePlatform[] socials;
    final String routeTitle;
    final String urlStr;
    final String url;

    ShareDialogListener(RunDetailActivity activity,
                        SharePlatform[] socials, String routeTitle, String urlStr, String url) {
        this.activity = activity;
        this.socials = socials;
        this.routeTitle = routeTitle;
        this.urlStr = urlStr;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Indexes 0 to 5 need socials to have at least six entries; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        if (which < 6) {
            ShareUtils.share(socials[which], activity, routeTitle, urlStr, url);
        } else if (which == 6) {
            if (ShareUtils.isQQBound()) {
                FailedPointStore dbClient = FailedPointStore.getInstance(RalnenexApplication.getAppContext(),
                        "faildPoint");
                // The end date is read from the local store by route_index. A null or empty value
                // skips the sync without any message.
                String enddata = dbClient.getEndDate(activity.route_index);
                Log.i("cmh", "enddata" + enddata);
                if (enddata != null && !enddata.equals("")) {
                    String shareTime = enddata;
                    // Only the first 10 characters are kept, trimmed, as the day passed to
                    // getHealthData. For example, a 19-character value keeps characters 0 to 9.
                    if (enddata.length() > 10) {
                        shareTime = enddata.substring(0, 10).trim();
                    }
                    Map<String, String> commentInfo = dbClient.getHealthData(User.single.getId() + "", shareTime);
                    ShareUtils.syncToQQHealth(activity, commentInfo);
                }
            } else {
                new AlertDialog.Builder(activity)
                        .setTitle("无法同步到QQ健康！请先绑定QQ账号:我的－>社交关联－>QQ")
                        .setPositiveButton("确定", null)
                        .create().show();
            }
        } else if (which == 7) {
            // A cached shareImageUri is reused, so the image is inserted into the media store only
            // on the first image share.
            if (activity.shareImageUri != null) {
                ShareUtils.shareImage(activity,
                        activity.shareImageUri, routeTitle + " " + url);
            } else if (urlStr != null) {
                ImageLoader.getInstance().load(urlStr, new ShareImageCallback(this));
            } else {
                ShareUtils.shareImage(activity,
                        activity.shareImageUri, routeTitle + " " + url);
            }
        }
    }
}
