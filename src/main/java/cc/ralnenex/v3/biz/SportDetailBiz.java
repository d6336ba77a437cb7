/*
 * Builds the share dialogs and the delete request for a finished sport route. Most share dialogs
 * are filled from parallel arrays of label resource, icon and IRSDK.IRType, so a tapped position
 * indexes all three. Some dialogs hand the chosen type back through ShareDialogListener. The
 * route-based ones call IRSDK.share themselves, with a title picked at random from statistic
 * strings built from the route and User.single. deleteRoute sends an HTTP delete and reports
 * success or failure through LoadSportDataBiz.GetResult.
 */
package cc.ralnenex.v3.biz;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.IRSDK;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.function.tool.ImageUtils;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.view.dialog.BottomDialog;
import cc.ralnenex.v3.view.dialog.BottomDialogAnimShare;
import cc.ralnenex.v3.view.dialog.ShareLongImageBottomDialog;
import cc.ralnenex.v3.view.dialog.item.ShareItem;
import cc.ralnenex.v3.view.dialog.item.ShareItemAnimShare;
import cc.ralnenex.v3.view.dialog.item.ShareItemLongImage;

import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

public class SportDetailBiz {


    /**
     * Show dialog for choosing a share platform
     */
    public static void showShareDialog(Context context, ShareDialogListener listener) {
        // The three arrays are parallel: entry i of strings, drawables and iriTypes describes one
        // share button, so they must keep the same length and order, and the loop below runs over
        // strings.length.
        int[] strings = new int[]{R.string.weixin_friends,
                R.string.weixin_friend,
                R.string.sina_weibo,
                R.string.qq_friend,
                R.string.qq_zone
        };
        int[] drawables = new int[]{
                R.drawable.ic_share_pyq,
                R.drawable.ic_share_wx,
                R.drawable.ic_share_wb,
                R.drawable.ic_share_qq,
                R.drawable.ic_share_qqkj,
        };

        IRSDK.IRType[] iriTypes = new IRSDK.IRType[]{
                IRSDK.IRType.wechatzone,
                IRSDK.IRType.wechat,
                IRSDK.IRType.weibo,
                IRSDK.IRType.qq,
                IRSDK.IRType.qzone
        };

        // The dialog reports the tapped item's position, which indexes iriTypes directly; e.g.
        // position 2 is the third item added and yields IRType.weibo. This holds only because
        // items are added in array order below.
        BottomDialog.OnItemClickListener onItemClickListener = (position, view) -> listener.onClick(iriTypes[position]);


        // Each ShareItem carries its own title and icon but shares the one listener built above.
        BottomDialog bottomDialog = new BottomDialog(context).builder().setOrientation(1);
        for (int i = 0; i < strings.length; i++) {
            ShareItem shareItem = new ShareItem();
            shareItem.title = ResUtils.getString(strings[i]);
            shareItem.drawableId = drawables[i];
            shareItem.itemClickListener = onItemClickListener;
            bottomDialog.addItem(shareItem);
        }
        bottomDialog.setTitle(ResUtils.getString(R.string.share_to))
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }


    /**
     * Show share dialog with a long image preview
     */
    public static void showShareDialogLongImage(Context context, String imageUrl, ShareDialogListener listener, ShareLongImageBottomDialog.OnCancelListener listener1) {
        // Same parallel-array layout as the plain share dialog, but the items go into
        // ShareLongImageBottomDialog, which is also given imageUrl to show.
        int[] strings = new int[]{R.string.weixin_friends,
                R.string.weixin_friend,
                R.string.sina_weibo,
                R.string.qq_friend,
                R.string.qq_zone
        };
        int[] drawables = new int[]{
                R.drawable.ic_share_pyq,
                R.drawable.ic_share_wx,
                R.drawable.ic_share_wb,
                R.drawable.ic_share_qq,
                R.drawable.ic_share_qqkj,
        };

        IRSDK.IRType[] iriTypes = new IRSDK.IRType[]{
                IRSDK.IRType.wechatzone,
                IRSDK.IRType.wechat,
                IRSDK.IRType.weibo,
                IRSDK.IRType.qq,
                IRSDK.IRType.qzone
        };

        // Position-to-type mapping works as in the plain dialog: position i yields iriTypes[i].
        ShareLongImageBottomDialog.OnItemClickListener onItemClickListener = (position, view) -> listener.onClick(iriTypes[position]);


        ShareLongImageBottomDialog bottomDialog = new ShareLongImageBottomDialog(context).builder().setOrientation(1);
        for (int i = 0; i < strings.length; i++) {
            ShareItemLongImage shareItem = new ShareItemLongImage();
            shareItem.title = ResUtils.getString(strings[i]);
            shareItem.drawableId = drawables[i];
            shareItem.itemClickListener = onItemClickListener;
            bottomDialog.addItem(shareItem);
        }
        // listener1 is registered as the dialog's cancel listener, separate from the item listener
        // that receives the chosen platform.
        bottomDialog.setTitle(ResUtils.getString(R.string.share_to))
                .setImage(imageUrl)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setCanceledListener(listener1)
                .show();
    }

    /**
     * Three-target variant with a caller-supplied title: only wechat, weibo and qq are offered, so
     * positions 0 to 2 map to those types in that order.
     */
    public static void showShareDialog(Context context, String title, boolean isShowDialog, ShareDialogListener listener, BottomDialogAnimShare.OnCancelClickListener listener1) {
        int[] strings = new int[]{R.string.weixin_friend,
                R.string.sina_weibo,
                R.string.qq_friend,
        };
        int[] drawables = new int[]{
                R.drawable.ic_share_wx,
                R.drawable.ic_share_wb,
                R.drawable.ic_share_qq,
        };

        IRSDK.IRType[] iriTypes = new IRSDK.IRType[]{
                IRSDK.IRType.wechat,
                IRSDK.IRType.weibo,
                IRSDK.IRType.qq,
        };

        BottomDialogAnimShare.OnItemClickListener onItemClickListener = (position, view) -> listener.onClick(iriTypes[position]);


        BottomDialogAnimShare bottomDialog;
        // isShowDialog only selects the constructor; when true, the three-argument form receives
        // an extra true flag.
        if(isShowDialog){
            bottomDialog = new BottomDialogAnimShare(context, listener1, true).builder().
                    setOrientation(1).setShowDialog(true);
        }else{
            bottomDialog = new BottomDialogAnimShare(context, listener1).builder().setOrientation(1).setShowDialog(true);
        }
        for (int i = 0; i < strings.length; i++) {
            ShareItemAnimShare shareItem = new ShareItemAnimShare();
            shareItem.title = ResUtils.getString(strings[i]);
            shareItem.drawableId = drawables[i];
            shareItem.itemClickListener = onItemClickListener;
            bottomDialog.addItem(shareItem);
        }
        // This variant passes false to setCancelable but true to setCanceledOnTouchOutside, unlike
        // the other dialogs, which pass true to both.
        bottomDialog.setTitle(title)
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .show();
    }


    /**
     * Show dialog for sharing the route map page
     */
    public static void showShareAnimeDialog(Activity activity, Route route) {
        // A null route does nothing. A route whose id is null or -1 has no server copy, so a toast
        // asks the user to upload again and no dialog is shown.
        if (route == null) {
            return;
        }
        if (route.getRoute_id() == null || route.getRoute_id() == -1) {
            ToastUtil.show(R.string.Track_not_upload_please_upload_track_again_to_share);
            return;
        }
        activity.getResources().getStringArray(R.array.social);
        // tag follows the formatted distance: sport type "0" picks the cycling suffix, and any
        // other value, including null, picks the running suffix.
        String tag = route.getSport_type() != null && route.getSport_type().equals("0") ? "的骑行" : "的跑步";
        // Five candidate titles: two fixed strings and three templates filled from the user's
        // totals and this route. The day count is shown one higher than getTotalDays, e.g. 9
        // becomes 10. The distance is formatted with S.formatStr2 under Locale.CHINA, then "km"
        // and the tag are appended.
        String[] statisticTitles =
                new String[]{
                        activity.getString(R.string.RunDetailActivity_33_new),
                        activity.getString(R.string.RunDetailActivity_34_new),
                        activity.getString(R.string.RunDetailActivity_35_new).replace("#totaldays#", (User.single.getTotalDays() + 1) + ""),
                        activity.getString(R.string.RunDetailActivity_37_new).replace("#distance#", String.format(Locale.CHINA, S.formatStr2, route.getTotalDistance_km()) + "km" + tag),
                        activity.getString(R.string.RunDetailActivity_36_new).replace("#totaltimes#", User.single.getRouteCount() + "")};

        // When route count, total days or this route's distance is zero, the templated titles are
        // dropped and only the two fixed strings remain to pick from.
        if (User.single.getRouteCount() == 0 || User.single.getTotalDays() == 0 || route.getTotalDistance_km() == 0) {
            statisticTitles = new String[]{activity.getString(R.string.RunDetailActivity_33_new), activity.getString(R.string.RunDetailActivity_34_new)};
        }
        // nextInt(length) returns 0 to length-1, so the title is one of five entries, or one of
        // two after the fallback. It is chosen once when the dialog is built, not on each tap.
        int index = new Random().nextInt(statisticTitles.length);
        String route_Title = statisticTitles[index];
        // Both strings are built from the same map share path plus route.getRandomkey(), and both
        // are passed to every IRSDK.share call below.
        String route_url = "http://www.sportapp.example/route/share/map/" + route.getRandomkey();
        String url = "http://www.sportapp.example/route/share/map/" + route.getRandomkey();

        // Items are added one by one, each with its own listener that ignores position and calls
        // IRSDK.share with a fixed IRType and the title and links captured above.
        BottomDialog bottomDialog = new BottomDialog(activity).builder().setOrientation(1);
        ShareItem shareFriendCircle = new ShareItem();
        shareFriendCircle.title = ResUtils.getString(R.string.weixin_friends);
        shareFriendCircle.drawableId = R.drawable.ic_share_pyq;
        shareFriendCircle.itemClickListener = (position, view) -> {
            IRSDK.share(IRSDK.IRType.wechatzone, activity, route_Title, route_url, url);
        };
        bottomDialog.addItem(shareFriendCircle);

        ShareItem shareFriend = new ShareItem();
        shareFriend.title = ResUtils.getString(R.string.weixin_friend);
        shareFriend.drawableId = R.drawable.ic_share_wx;
        shareFriend.itemClickListener = (position, view) -> {
            IRSDK.share(IRSDK.IRType.wechat, activity, route_Title, route_url, url);
        };
        bottomDialog.addItem(shareFriend);

        ShareItem shareSina = new ShareItem();
        shareSina.title = ResUtils.getString(R.string.sina_weibo);
        shareSina.drawableId = R.drawable.ic_share_wb;
        shareSina.itemClickListener = (position, view) -> {
            IRSDK.share(IRSDK.IRType.weibo, activity, route_Title, route_url, url);
        };
        bottomDialog.addItem(shareSina);

        ShareItem shareQQ = new ShareItem();
        shareQQ.title = ResUtils.getString(R.string.qq_friend);
        shareQQ.drawableId = R.drawable.ic_share_qq;
        shareQQ.itemClickListener = (position, view) -> {
            IRSDK.share(IRSDK.IRType.qq, activity, route_Title, route_url, url);
        };
        bottomDialog.addItem(shareQQ);

        ShareItem shareQzone = new ShareItem();
        shareQzone.title = ResUtils.getString(R.string.qq_zone);
        shareQzone.drawableId = R.drawable.ic_share_qqkj;
        shareQzone.itemClickListener = (position, view) -> {
            IRSDK.share(IRSDK.IRType.qzone, activity, route_Title, route_url, url);
        };
        bottomDialog.addItem(shareQzone);
        bottomDialog.setTitle(ResUtils.getString(R.string.share_to))
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * Same guards and random title as showShareAnimeDialog. Here the image argument is the route's
     * processed thumbnail, and the link is the route's share URL.
     */
    public static void showShareDialog(Activity activity, Route route, Uri shareImageUri) {
        if (route == null) {
            return;
        }
        if (route.getRoute_id() == null || route.getRoute_id() == -1) {
            ToastUtil.show(R.string.Track_not_upload_please_upload_track_again_to_share);
            return;
        }
        activity.getResources().getStringArray(R.array.social);
        String tag = route.getSport_type() != null && route.getSport_type().equals("0") ? "的骑行" : "的跑步";
        String[] statisticTitles =
                new String[]{
                        activity.getString(R.string.RunDetailActivity_33_new),
                        activity.getString(R.string.RunDetailActivity_34_new),
                        activity.getString(R.string.RunDetailActivity_35_new).replace("#totaldays#", (User.single.getTotalDays() + 1) + ""),
                        activity.getString(R.string.RunDetailActivity_37_new).replace("#distance#", String.format(Locale.CHINA, S.formatStr2, route.getTotalDistance_km()) + "km" + tag),
                        activity.getString(R.string.RunDetailActivity_36_new).replace("#totaltimes#", User.single.getRouteCount() + "")};

        if (User.single.getRouteCount() == 0 || User.single.getTotalDays() == 0 || route.getTotalDistance_km() == 0) {
            statisticTitles = new String[]{activity.getString(R.string.RunDetailActivity_33_new), activity.getString(R.string.RunDetailActivity_34_new)};
        }
        int index = new Random().nextInt(statisticTitles.length);
        String route_Title = statisticTitles[index];
        // imageUrl stays null when the route has no thumbnail; otherwise Utils.dealImageUrl turns
        // the stored path into the value passed to IRSDK.share.
        String imageUrl = null;
        if (route.getThumbnail_path() != null) {
            imageUrl = Utils.dealImageUrl(activity, route.getThumbnail_path());
        }
        // A share URL stored on the route wins. Otherwise a page link is built from the server
        // host and route id, e.g. id 42 gives host + "route.shtml?id=42".
        String shareUrl = route.getShareurl() != null ? route.getShareurl() : S.getHttpServerHost(activity) + "route.shtml?id=" + route.getRoute_id();

        BottomDialog bottomDialog = new BottomDialog(activity).builder().setOrientation(1);

        ShareItem shareFriendCircle = new ShareItem();
        shareFriendCircle.title = ResUtils.getString(R.string.weixin_friends);
        shareFriendCircle.drawableId = R.drawable.ic_share_pyq;
        // Lambdas may capture only effectively final locals, and imageUrl is reassigned above, so
        // final copies are taken for the click listeners.
        String finalImageUrl = imageUrl;
        String finalShareUrl = shareUrl;
        shareFriendCircle.itemClickListener = (position, view) -> {
            IRSDK.share(IRSDK.IRType.wechatzone, activity, route_Title, finalImageUrl, finalShareUrl);
        };
        bottomDialog.addItem(shareFriendCircle);

        ShareItem shareFriend = new ShareItem();
        shareFriend.title = ResUtils.getString(R.string.weixin_friend);
        shareFriend.drawableId = R.drawable.ic_share_wx;
        shareFriend.itemClickListener = (position, view) -> {
            IRSDK.share(IRSDK.IRType.wechat, activity, route_Title, finalImageUrl, finalShareUrl);
        };
        bottomDialog.addItem(shareFriend);

        ShareItem shareSina = new ShareItem();
        shareSina.title = ResUtils.getString(R.string.sina_weibo);
        shareSina.drawableId = R.drawable.ic_share_wb;
        shareSina.itemClickListener = (position, view) -> {
            IRSDK.share(IRSDK.IRType.weibo, activity, route_Title, finalImageUrl, finalShareUrl);
        };
        bottomDialog.addItem(shareSina);

        ShareItem shareQQ = new ShareItem();
        shareQQ.title = ResUtils.getString(R.string.qq_friend);
        shareQQ.drawableId = R.drawable.ic_share_qq;
        shareQQ.itemClickListener = (position, view) -> {
            IRSDK.share(IRSDK.IRType.qq, activity, route_Title, finalImageUrl, finalShareUrl);
        };
        bottomDialog.addItem(shareQQ);

        ShareItem shareQzone = new ShareItem();
        shareQzone.title = ResUtils.getString(R.string.qq_zone);
        shareQzone.drawableId = R.drawable.ic_share_qqkj;
        shareQzone.itemClickListener = (position, view) -> {
            IRSDK.share(IRSDK.IRType.qzone, activity, route_Title, finalImageUrl, finalShareUrl);
        };
        bottomDialog.addItem(shareQzone);
        bottomDialog.setTitle(ResUtils.getString(R.string.share_to))
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }


    /**
     * Show share menu dialog
     *
     * @param context
     * @param route
     * @param shareImageUri
     */
    public static void showShareBtnMenu(Context context, Route route, Uri shareImageUri) {
        // Same null and not-uploaded guards as the other route share methods; the list rows come
        // from the social string array.
        if (route == null) {
            return;
        }

        if (route.getRoute_id() == null || route.getRoute_id() == -1) {
            ToastUtil.show(R.string.Track_not_upload_please_upload_track_again_to_share);
            return;
        }
        String[] values = context.getResources().getStringArray(R.array.social);
        String tag = route.getSport_type() != null && route.getSport_type().equals("0") ? "的骑行" : "的跑步";
        String[] statisticTitles =
                new String[]{context.getString(R.string.RunDetailActivity_33_new),
                        context.getString(R.string.RunDetailActivity_34_new),
                        context.getString(R.string.RunDetailActivity_35_new).replace("#totaldays#", (User.single.getTotalDays() + 1) + ""),
                        context.getString(R.string.RunDetailActivity_37_new).replace("#distance#", String.format(Locale.CHINA, S.formatStr2, route.getTotalDistance_km()) + "km" + tag),
                        context.getString(R.string.RunDetailActivity_36_new).replace("#totaltimes#", User.single.getRouteCount() + "")};
        if (User.single.getRouteCount() == 0 || User.single.getTotalDays() == 0 || route.getTotalDistance_km() == 0) {
            statisticTitles = new String[]{context.getString(R.string.RunDetailActivity_33_new),
                    context.getString(R.string.RunDetailActivity_34_new)};
        }
        int index = new Random().nextInt(statisticTitles.length);
        String route_Title = statisticTitles[index];
        // Link choice matches showShareDialog: the route's own share URL, else host +
        // "route.shtml?id=" + route id.
        String url = route.getShareurl() != null ? route.getShareurl() : S.getHttpServerHost(context) + "route.shtml?id=" + route.getRoute_id();
        String urlStr;

        //静态轨迹图
        if (route.getThumbnail_path() != null) {
            // The thumbnail URL serves both as the image for platform shares and as the source
            // downloaded for the system share sheet below.
            urlStr = Utils.dealImageUrl(context, route.getThumbnail_path());
        } else {
            urlStr = null;
        }

        // The order here is weibo, qq, qzone, wechat, wechatzone, which differs from the bottom
        // dialogs. The tapped row index is used directly, so row i of R.array.social has to name
        // socials[i].
        IRSDK.IRType[] socials = new IRSDK.IRType[]{
                IRSDK.IRType.weibo,
                IRSDK.IRType.qq, IRSDK.IRType.qzone,
                IRSDK.IRType.wechat,
                IRSDK.IRType.wechatzone,
        };

        // The positive button carries no listener and only closes the dialog; the item rows carry
        // the share actions.
        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setPositiveButton(RalnenexApplication.getContext().getString(R.string.cancel), null)
                .setItems(values, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Rows 0 to 4 share to a platform, and the cast means this dialog needs an
                        // Activity context. Row 6 opens the system share sheet, and any other row
                        // does nothing here.
                        if (which < 5) {
                            IRSDK.share(socials[which], (Activity) context, route_Title, urlStr, url);
                        } else if (which == 6) {// share through the system share sheet
                            // Image preference: the caller's Uri first, then the thumbnail
                            // downloaded and inserted into the media store, then the caller's Uri
                            // again (possibly null) with the text.
                            if (shareImageUri != null) {
                                IRSDK.shareToMediaByIntent(RalnenexApplication.getContext(), shareImageUri, route_Title + " " + url);
                            } else if (urlStr != null) {
                                ImageUtils.getImageUtils().downloadImage(urlStr, new ImageUtils.Callback() {
                                    @Override
                                    public void done(Bitmap bitmap) {
                                        Uri shareImageUri1;
                                        if (bitmap != null) {
                                            // insertImage saves the bitmap to the device gallery
                                            // and returns its content URI as a string, or null on
                                            // failure; on null the caller's Uri is used instead.
                                            String inserted = MediaStore.Images.Media.insertImage(RalnenexApplication.getContext().getContentResolver(), bitmap, null, null);
                                            shareImageUri1 = inserted != null ? Uri.parse(inserted) : shareImageUri;
                                        } else {
                                            shareImageUri1 = shareImageUri;
                                        }
                                        // The share text is the title and the share URL joined by
                                        // one space.
                                        IRSDK.shareToMediaByIntent(RalnenexApplication.getContext(), shareImageUri1, route_Title + " " + url);
                                    }
                                });
                            } else {
                                IRSDK.shareToMediaByIntent(RalnenexApplication.getContext(), shareImageUri, route_Title + " " + url);
                            }
                        }
                    }

                })
                .create()
                .show();

    }


    /**
     * Delete route by route_id
     *
     * @param route_id route id
     * @param result   GetResult
     */
    public static void deleteRoute(final int route_id, final LoadSportDataBiz.GetResult result) {
        // routeId goes as a form parameter to the delete endpoint resolved through S.host; each
        // callback path below calls result.onResult once.
        HTTPUtils.httpDelete(S.host("http://newapi.sportapp.example/app/route/deleteRoute"),
                new ResultJSONListener() {

                    @Override
                    public void getJSON(JSONObject jb) {
                        try {
                            // success
                            if (jb.getInt("code") == 0) {
                                // Only a response code of 0 counts as a successful delete; any
                                // other code reports false with no cause.
                                result.onResult(true, null);
                            } else {    // failed
                                result.onResult(false, null);
                            }
                        } catch (Exception e) {//若发生Exception，则当做删除失败
                            // A response without an int "code" field throws here and is reported
                            // as a failed delete; e.getCause() may be null.
                            result.onResult(false, e.getCause());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void getException(Exception e) {
                        // Network errors are logged with the route id, reported as failure, then
                        // passed on to the base listener's handling.
                        LogUtil.e(e, "#RunDetailNewActivity_delete routeId=" + route_id + " failed3#");
                        result.onResult(false, e.getCause());
                        super.getException(e);
                    }
                },
                new BasicNameValuePair("routeId", route_id + ""));
    }


    /**
     * Receives the IRType of the tapped share item; the dialogs that take this listener leave the
     * actual sharing to the caller.
     */
    public interface ShareDialogListener {
        public void onClick(IRSDK.IRType irType);
    }

}
