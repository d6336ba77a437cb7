/*
 * Wraps ShareSDK's Sina Weibo platform to share an image with text, a video, or plain text. Each
 * call looks up the platform afresh, fills a ShareParams, attaches a listener and calls share. The
 * image and text paths first check the client and show the app's no-install tip instead of
 * sharing.
 */
package cc.ralnenex.v3.shareplatform.sina;

import android.text.TextUtils;

import cc.ralnenex.v3.activity.RalnenexApplication;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

public class WeiboShare{
    private PlatformActionListener platformActionListener;

    public WeiboShare(PlatformActionListener platformActionListener){
        this.platformActionListener=platformActionListener;
    }


    /**
     * 分享图片到微博（本地路径或网络地址）
     */
    public  void shareImage(String text,String imagepath,String appendtext){
        Platform weibo = ShareSDK.getPlatform (SinaWeibo.NAME);
        if(!weibo.isClientValid()) {
            RalnenexApplication.getAppInstance().showNoInstallTips();
            return;
        }

        Platform.ShareParams shareParams = new Platform.ShareParams ();
        if (!TextUtils.isEmpty (imagepath)) {
            if(imagepath.startsWith("http"))
                shareParams.setImageUrl(imagepath);
            else
                shareParams.setImagePath(imagepath);
        }

        if(TextUtils.isEmpty(appendtext))
            shareParams.setText(text);
        else {
            shareParams.setText(text + appendtext);
        }

        shareParams.setShareType(Platform.SHARE_IMAGE);
        weibo.setPlatformActionListener(platformActionListener);
        weibo.share (shareParams);
    }

    /**
     * 通过视频分享到微博
     */
    public  void shareVideo(String videoPath){
        Platform weibo = ShareSDK.getPlatform (SinaWeibo.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams ();
        shareParams.setFilePath(videoPath);

        shareParams.setText ("share");
        shareParams.setShareType(Platform.SHARE_VIDEO);


        weibo.setPlatformActionListener(platformActionListener);
        weibo.share (shareParams);
    }

    /**
     * 分享文本到微博
     */
    public  void shareText(String text, PlatformActionListener listener){
        Platform weibo = ShareSDK.getPlatform (SinaWeibo.NAME);
        if(!weibo.isClientValid()){
            RalnenexApplication.getAppInstance().showNoInstallTips();
            return;

        }

        Platform.ShareParams shareParams = new Platform.ShareParams ();
        shareParams.setText (text);
        weibo.setPlatformActionListener(listener);
        weibo.share (shareParams);
    }


    public boolean isClientValid(){
        Platform weibo = ShareSDK.getPlatform (SinaWeibo.NAME);
        return weibo.isClientValid();
    }

}
