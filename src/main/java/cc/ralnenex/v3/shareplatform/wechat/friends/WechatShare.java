/*
 * Wraps ShareSDK's WeChat friends platform to share text, an image, a web page or a video. Every
 * share method checks the client first and shows the app's no-install tip instead of sharing when
 * it is invalid. It then builds fresh ShareParams, attaches the listener kept from the constructor
 * and calls share. Optional arguments are set only when non-empty or non-null, so the same method
 * serves callers that have a bitmap, a URL, or both.
 */
package cc.ralnenex.v3.shareplatform.wechat.friends;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cc.ralnenex.utils.ShareUtils;
import cc.ralnenex.v3.activity.RalnenexApplication;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class WechatShare{
    private PlatformActionListener platformActionListener;

    public WechatShare(PlatformActionListener platformActionListener){
        this.platformActionListener=platformActionListener;
        // Passes the WeChat package name to ShareUtils.isValidClient.
        ShareUtils.isValidClient("com.tencent.mm");
    }

    /**
     * 分享文本
     */
    public  void shareText(String title,String text){
        Platform wechat = ShareSDK.getPlatform (Wechat.NAME);
        if(!wechat.isClientValid()) {
            RalnenexApplication.getAppInstance().showNoInstallTips();
            return;
        }

        Platform.ShareParams shareParams = new Platform.ShareParams ();
        shareParams.setTitle(title);
        shareParams.setText(text);
        shareParams.setShareType(Platform.SHARE_TEXT);

        wechat.setPlatformActionListener(platformActionListener);

        wechat.share (shareParams);
    }


    /**
     * 分享图片
     */
    public  void shareImage(String title,String text,String imageurl,Bitmap icon,String url){
        Platform wechat = ShareSDK.getPlatform (Wechat.NAME);
        if(!wechat.isClientValid()) {
            RalnenexApplication.getAppInstance().showNoInstallTips();
            return;
        }

        Platform.ShareParams shareParams = new Platform.ShareParams ();
        shareParams.setTitle(title);
        shareParams.setText(text);
        if(!TextUtils.isEmpty(imageurl))
            shareParams.setImageUrl(imageurl);
        if(icon!=null)
            shareParams.setImageData(icon);
        if(!TextUtils.isEmpty(url))
            shareParams.setTitleUrl(url);// 标题的超链接
        shareParams.setShareType(Platform.SHARE_IMAGE);

        wechat.setPlatformActionListener(platformActionListener);
        wechat.share (shareParams);
    }


    /**
     * 分享网页
     */
    public  void shareWebpager(String title,String text,String imageurl,Bitmap icon,String url){
        Platform wechat = ShareSDK.getPlatform (Wechat.NAME);
        if(!wechat.isClientValid()) {
            RalnenexApplication.getAppInstance().showNoInstallTips();
            return;
        }

        Platform.ShareParams shareParams = new Platform.ShareParams ();
        shareParams.setTitle(title);
        // Title is written as text first so it stands when text is empty; for example title "Ride"
        // with text "" shares "Ride" as both title and text.
        shareParams.setText(title);
        if(!TextUtils.isEmpty(text))
            shareParams.setText(text);
        if(!TextUtils.isEmpty(imageurl))
            shareParams.setImageUrl(imageurl);
        if(icon!=null)
            shareParams.setImageData(icon);
        if(!TextUtils.isEmpty(url))
            shareParams.setUrl(url);
        shareParams.setShareType(Platform.SHARE_WEBPAGE);

        wechat.setPlatformActionListener(platformActionListener);
        wechat.share (shareParams);
    }


    /**
     * Uses the same title-as-text fallback as shareWebpager, and sets url as the video page link
     * and icon as the thumbnail bitmap.
     */
    public  void shareVideo(String title,String text,String imageurl,Bitmap icon,String url){
        Platform wechat = ShareSDK.getPlatform (Wechat.NAME);
        if(!wechat.isClientValid()) {
            RalnenexApplication.getAppInstance().showNoInstallTips();
            return;
        }

        Platform.ShareParams shareParams = new Platform.ShareParams ();
        shareParams.setTitle(title);
        shareParams.setText(title);
        if(!TextUtils.isEmpty(text))
            shareParams.setText(text);
        if(icon!=null)
            shareParams.setImageData(icon);
        if(!TextUtils.isEmpty(url))
            shareParams.setUrl(url);
        shareParams.setShareType(Platform.SHARE_VIDEO);

        wechat.setPlatformActionListener(platformActionListener);
        wechat.share (shareParams);
    }

    /**
     * Lets callers check for the client before building content; it shows no tip itself.
     */
    public boolean isClientValid(){
        Platform wechat = ShareSDK.getPlatform (Wechat.NAME);
        return wechat.isClientValid();
    }
}
