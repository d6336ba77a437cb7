package cc.ralnenex.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.URLUtil;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.BrowserMsgActivity;

public class WebLinkUtils {

    /**
     * The parsed ralnenex uri goes in as data and the raw url as the "url" extra.
     */
    public static void startBrowserActivity(String url, Uri uri, Context ctx) {
        Intent intent = new Intent(ctx, BrowserMsgActivity.class);
        intent.setData(uri);
        intent.putExtra("url", url);
        ctx.startActivity(intent);
    }

    public static void openExternalLink(String url, Context ctx) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to start an external viewer ends here, for example when no app handles
            // the uri.
            ToastUtils.show(R.string.linkutils_2);
        }
    }

    public static void goToLink(String url, Context context) {
        Log.i("WebLink", "WebUtils_goToLink url="+ url);
        Uri irdUri = null;
        if (url.contains("#ir")) {
            irdUri = WebLinkUtils.parseRalnenexUri(url);
        }
        if (irdUri == null) {
            // A non-network url shows a warning toast but is still handed to openExternalLink.
            if (!URLUtil.isNetworkUrl(url)){
                ToastUtils.show(R.string.linkutils_1);
            }
            openExternalLink(url, context);
        } else {
            startBrowserActivity(url, irdUri, context);
        }
    }

    public static Uri parseRalnenexUri(String url) {
        Uri uri = null;
        if (url!=null) {
            String[] splited = url.split("#ir");
            StringBuffer sb = null;
            if (splited!=null && splited.length>1) {
                String last = splited[splited.length-1];
                String[] part = last.split("_");
                if (part!=null && part.length>1) {
                    sb = new StringBuffer();
                    sb.append("ralnenex://");
                    for (int i=0; i<part.length; i++) {
                        sb.append(part[i]);
                        sb.append("/");
                    }
                } else if(part != null && part.length == 1) {
                    sb = new StringBuffer();
                    sb.append("ralnenex://");
                    sb.append(part[0]);
                    sb.append("/");
                }
            }
            if (sb!=null) {
                uri = Uri.parse(sb.toString());
            }
        }
        return uri;
    }
}
