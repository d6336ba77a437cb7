/*
 * Static helpers for the challenge screens. They split a challenge body into text and image-tag
 * pieces, collect image paths, and map type codes to display strings. They also share links to
 * social platforms and keep the user's title in user preferences. The Weixin share methods first
 * check API support; when it is missing they show a toast and report an analytics event through
 * umShareEventWXPoint.
 */
package cc.ralnenex.v3.biz;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import cc.ralnenex.cache.SPUserUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.IRSDK;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.WeixinUtils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.model.ChallengeDetail;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChallengeBiz {

    /**
     * Wraps every tag of the form "[" + image string + digits + "]" in a marker, then splits on
     * the marker, so each tag becomes its own piece. For example, text, tag 1, then text gives
     * three pieces in order. The resource string goes into the regex as is, so any regex
     * metacharacters in it take effect.
     */
    public static List<String> initBoardDetail(String body) {
        String regex = "(\\["+ RalnenexApplication.getAppContext().getString(R.string.image) +"\\d+\\])";
        // The marker surrounds the captured group $1, so the split removes only the markers and
        // keeps the tag itself.
        String replace = "AIDFDIDADAAARREWQRREWQ" + "$1" + "AIDFDIDADAAARREWQRREWQ";
        body = body.replaceAll(regex, replace);
        String[] split = body.split("AIDFDIDADAAARREWQRREWQ");
        List<String> list = new ArrayList<>();
        if (split != null) {
            for (int i = 0; i < split.length; i++) {
                // 跳过开头的空片段
                if(i==0&&split[0].length()==0&&split.length>1){
                }else{
                    list.add(split[i]);
                }
            }
        }
        return list;
    }

    /**
     * Returns null for a null or empty input. Otherwise it returns a new list of the non-null
     * paths in input order, which is empty if every path is null.
     */
    public static ArrayList<String> getImagePathList(List<ChallengeDetail.ImagesBean> images){
        if(images!=null&&images.size()>0){
            ArrayList<String> imagePathList = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                ChallengeDetail.ImagesBean imagesBean = images.get(i);
                if(imagesBean.getImage_path()!=null){
                    imagePathList.add(imagesBean.getImage_path());
                }
            }
            return imagePathList;
        }
        return null;
    }

    /**
     * Exact, case-sensitive match on the type code. Null or any code not listed gives null.
     */
    public static String getChallengeTypeDesc(String challengeType){
        Context context = RalnenexApplication.getAppContext();
        if(challengeType!=null){
            if(challengeType.equals("single_ride")){
                return context.getString(R.string.single_ride_distance);
            }else if(challengeType.equals("single_run")){
                return context.getString(R.string.single_run_distance);
            }else if(challengeType.equals("add_ride")){
                return context.getString(R.string.add_ride_distance);
            }else if(challengeType.equals("add_run")){
                return context.getString(R.string.add_run_distance);
            }else if(challengeType.equals("ride")){
                return context.getString(R.string.ride_distance_target);
            }else if(challengeType.equals("run")){
                return context.getString(R.string.run_distance_target);
            }else if(challengeType.equals("climb")){
                return context.getString(R.string.climb);
            }else if(challengeType.equals("exercise_every_day")){
                return context.getString(R.string.exercise_every_day);
            }
        }
      return null;
    }

    /**
     * Weibo uses the caller's image URL, while QQ and QZone below use the app logo URL built by
     * Utils.dealUrl. IRSDK.share takes the image before the share URL.
     */
    public static void shareToSina(Activity activity,String title,String shareUrl,String imageUrl){
        IRSDK.share(IRSDK.IRType.weibo,activity,title,imageUrl,shareUrl);
    }

    public static void shareToQQ(Activity activity,String title,String shareUrl){
        IRSDK.share(IRSDK.IRType.qq,activity,title,Utils.dealUrl(activity,"images/logo"),shareUrl);
    }

    public static void shareToQZone(Activity activity,String title,String shareUrl){
        IRSDK.share(IRSDK.IRType.qzone,activity,title,Utils.dealUrl(activity,"images/logo"),shareUrl);
    }

    /**
     * Without Weixin API support, this shows a toast, logs a share_failed event labelled for
     * friend chat, and returns. Otherwise it sends the link with the launcher icon as thumbnail to
     * a chat session.
     */
    public static void shareToWeixinFriend(Context context,String title,String shareUrl){
        if(!WeixinUtils.isWXAppSupportAPI(context)){
            ToastUtil.show(R.string.EventDetailActivity_38);
            umShareEventWXPoint(context,"share_failed","微信好友");
            return ;
        }
        Bitmap thumb = BitmapDeal.readBitMap(context,R.drawable.ic_launcher3);
        WeixinUtils.sendURL(context, WeixinUtils.WeixinType.session,shareUrl,thumb,title,null,"Rm_Event_ChallengeSharing");
    }

    /**
     * Same flow as shareToWeixinFriend, but it targets the timeline and labels the failure event
     * accordingly.
     */
    public static void shareToWeixinAllFriends(Context context,String title,String shareUrl) {
        if(!WeixinUtils.isWXAppSupportAPI(context)){
            ToastUtil.show(R.string.EventDetailActivity_38);
            umShareEventWXPoint(context,"share_failed","朋友圈");
            return ;
        }
        Bitmap thumb = BitmapDeal.readBitMap(context,R.drawable.ic_launcher3);
        WeixinUtils.sendURL(context, WeixinUtils.WeixinType.timeline,shareUrl,thumb,title,null,"Rm_Event_ChallengeSharing");
    }

    /**
     * Both accessors use the same preference key, so getMyTitle returns the last value saved by
     * setMyTitle.
     */
    public static String getMyTitle(){
        return SPUserUtils.getString("cache_mytitle_name");
    }

    public static void setMyTitle(String myTitle){
        SPUserUtils.saveString("cache_mytitle_name",myTitle);
    }

    /**
     * Sends a one-entry map (the failure reason mapped to the platform label) under the same event
     * ID that WeixinUtils.sendURL receives.
     */
    private static void umShareEventWXPoint(Context context,String reason,String WXType){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(reason,WXType);
        MobclickAgent.onEventObject(context, "Rm_Event_ChallengeSharing", map);
    }
}
