/*
 * Wraps ShareSDK's QQ platform for web page and image shares. The constructor keeps one result
 * listener and passes several client package names to ShareUtils.isValidClient. Each share method
 * builds fresh ShareParams, attaches that listener and calls share; the image methods first check
 * the client and show the app's no-install tip when it is invalid.
 */
package cc.ralnenex.v3.shareplatform.tencent.qq;

import cc.ralnenex.utils.ShareUtils;
import cc.ralnenex.v3.activity.RalnenexApplication;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

public class QQShare{
    private PlatformActionListener platformActionListener;

    public QQShare(PlatformActionListener platformActionListener){
        this.platformActionListener=platformActionListener;

        ShareUtils.isValidClient("com.tencent.mobileqq",
                "com.tencent.mobileqqi",
                "com.tencent.qqlite",
                "com.tencent.minihd.qq",
                "com.tencent.tim");
    }


    /**
     * 分享网页
     */
    public  void shareWebPager(){
        Platform qq = ShareSDK.getPlatform (QQ.NAME);

        Platform.ShareParams shareParams = new Platform.ShareParams ();
        shareParams.setText("文本");
        shareParams.setTitle("标题");
        shareParams.setTitleUrl("http://download.sdk.mob.com/2021/01/25/16/16115618066761.02.html");// 标题的超链接
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        qq.setPlatformActionListener(platformActionListener);
        qq.share (shareParams);



    }
    /**
     * 分享图片
     */
    public  void shareImage( String imagepath){
        Platform qq = ShareSDK.getPlatform (QQ.NAME);
        if(!qq.isClientValid()) {
            RalnenexApplication.getAppInstance().showNoInstallTips();
            return;
        }
        Platform.ShareParams shareParams = new Platform.ShareParams ();
        shareParams.setImagePath(imagepath);
        qq.setPlatformActionListener(platformActionListener);
        shareParams.setShareType(Platform.SHARE_IMAGE);
        qq.share (shareParams);
    }



    /**
     * Despite its name, description is sent as the image URL; title fills both title and text, and
     * url fills both the title link and the page URL.
     */
    public  void shareImage(String title,String description,String url){
        Platform qq = ShareSDK.getPlatform (QQ.NAME);
        if(!qq.isClientValid()) {
            RalnenexApplication.getAppInstance().showNoInstallTips();
            return;
        }

        Platform.ShareParams shareParams = new Platform.ShareParams ();
        shareParams.setTitle(title);
        shareParams.setText(title);
        shareParams.setTitleUrl(url);
        shareParams.setUrl(url);
        shareParams.setImageUrl(description);
        // Keeps the share from also being posted to Tencent Weibo.
        shareParams.setShareTencentWeibo(false);
        shareParams.setShareType(Platform.SHARE_IMAGE);
        qq.setPlatformActionListener(platformActionListener);
        qq.share (shareParams);
    }

    public boolean isClientValid(){
        Platform qq = ShareSDK.getPlatform (QQ.NAME);
        return qq.isClientValid();
    }
}
