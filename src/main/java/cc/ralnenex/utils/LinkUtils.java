package cc.ralnenex.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.URLUtil;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.BrowserMsgActivity;
import cc.ralnenex.v3.activity.FlashToWebActivity;

public class LinkUtils {

    /*
   * 解析链接并跳转
   * */
    public static void gotoLink(String url, Context context){
        Log.i("CZJ","WebUtils_goToLink url="+url);
        Uri uri=null;
        // url must be non-null, because contains runs before the null check in parseToAppUri.
        if (url.contains("#ir")){
            uri=parseToAppUri(url);//解析应用内跳转标识
        }
        if(uri!=null){//地址可以解析为应用内跳转
            gotoAppActivity(url,uri,context);
        }else {
            if(URLUtil.isNetworkUrl(url)){//是网络链接
                gotoBrowser(url,context);
            }else {
                // A non-network URL still goes to the browser after the toast, and gotoBrowser
                // catches the case where no activity handles it.
                ToastUtil.show(R.string.linkutils_1);
                gotoBrowser(url,context);
            }
        }
    }

    /**
     * 在应用内WebView打开链接
     * @param url
     * @param context
     */
    public static void gotoAppWebView(String url,Context context){
        Intent intent = new Intent(context, FlashToWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public  static void gotoAppActivity(String url,Uri uri,Context context){
        Intent intent = new Intent(context, BrowserMsgActivity.class);
        intent.setData(uri);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void gotoBrowser(String url,Context context){
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        // CATEGORY_BROWSABLE limits the match to activities that accept browsable links.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(R.string.linkutils_2); //客户端没有安装浏览器！
        }
    }

    /*
    * 把链接中#ir后的部分按"_"拆分，转换为iriding://协议地址
    * */
    public static Uri parseToAppUri(String url){
        Uri uri=null;
        if (url!=null){
            StringBuffer sb = null;
            // Only the text after the last "#ir" is used: "a#irx#iry" yields "y". A trailing
            // "#ir", as in "page#ir", splits to one element, so no Uri is built.
            String str[] =url.split("#ir");
            if(str!=null&&str.length>1){
                String strTemp = str[str.length-1];
                String strs[] = strTemp.split("_");
                if(strs!=null&&strs.length>1){
                    sb = new StringBuffer();
                    sb.append("ralnenex://");
                    int i=0;
                    for(i=0;i<strs.length;i++){
                        sb.append(strs[i]);
                        sb.append("/");
                    }
                }else if(strs.length==1){
                    sb = new StringBuffer();
                    sb.append("ralnenex://");
                    sb.append(strs[0]);
                    sb.append("/");
                }
            }
            if(sb!=null){
                uri = Uri.parse(sb.toString());
            }
        }
        return uri;
    }
}
