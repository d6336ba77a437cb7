/*
 * Wraps ShareSDK's QZone platform for text and image shares, with the same client package names
 * passed to ShareUtils.isValidClient as the QQ wrapper. Each share method first checks the client
 * and shows the app's no-install tip instead of sharing when it is invalid. It then builds fresh
 * ShareParams, attaches the listener kept from the constructor and calls share.
 */
package cc.ralnenex.v3.shareplatform.tencent.qzone;

import cc.ralnenex.utils.ShareUtils;
import cc.ralnenex.v3.activity.RalnenexApplication;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

public class QQZoneShare{
    public static final int QZONE_VIDEO=10082;

    private PlatformActionListener platformActionListener;

    public QQZoneShare(PlatformActionListener platformActionListener){
        this.platformActionListener=platformActionListener;
        ShareUtils.isValidClient("com.tencent.mobileqq",
                "com.tencent.mobileqqi",
                "com.tencent.qqlite",
                "com.tencent.minihd.qq",
                "com.tencent.tim");
    }


    /**
     * 分享文字到QQ空间
     */
    public  void shareText(){
        Platform qzone =  ShareSDK.getPlatform (QZone.NAME);
        if(!qzone.isClientValid()) {
            RalnenexApplication.getAppInstance().showNoInstallTips();
            return;
        }
        Platform.ShareParams shareParams = new Platform.ShareParams ();
        shareParams.setText("Share SDK QQ空间文字分享");
        qzone.setPlatformActionListener(platformActionListener);
        shareParams.setShareType(Platform.SHARE_TEXT);
        qzone.share (shareParams);
    }

    /**
     * imagepath is treated only as a local path, never as a URL.
     */
    public  void shareImage(String imagepath){
        Platform qzone =  ShareSDK.getPlatform (QZone.NAME);
        if(!qzone.isClientValid()) {
            RalnenexApplication.getAppInstance().showNoInstallTips();
            return;
        }
        Platform.ShareParams shareParams = new Platform.ShareParams ();
        shareParams.setImagePath(imagepath);
        shareParams.setShareTencentWeibo(false);
        shareParams.setShareType(Platform.SHARE_IMAGE);
        qzone.setPlatformActionListener(platformActionListener);
        qzone.share (shareParams);
    }


    /**
     * The description argument goes to the image URL, title to both title and text, and url to
     * both link fields, the same mapping as the QQ overload.
     */
    public  void shareImage(String title,String description,String url){
        Platform qzone = ShareSDK.getPlatform (QZone.NAME);
        if(!qzone.isClientValid()) {
            RalnenexApplication.getAppInstance().showNoInstallTips();
            return;
        }

        Platform.ShareParams shareParams = new Platform.ShareParams ();
        shareParams.setTitle(title);
        shareParams.setText(title);
        shareParams.setTitleUrl(url);
        shareParams.setUrl(url);
        shareParams.setImageUrl(description);
        shareParams.setShareTencentWeibo(false);
        shareParams.setShareType(Platform.SHARE_IMAGE);
        qzone.setPlatformActionListener(platformActionListener);
        qzone.share (shareParams);
    }

    public boolean isClientValid(){
        Platform qzone = ShareSDK.getPlatform (QZone.NAME);
        return qzone.isClientValid();
    }
}
