/*
 * Wraps a MineData object as bindable, display-ready values for data binding and applies counter
 * changes to it. setData replaces the whole backing object and notifies every property, while each
 * single setter changes one field and notifies one numeric property id. Large counts are shortened
 * to a "w" suffix form, several counters are clamped at zero, and static helpers load the avatar,
 * header background and QR code into ImageViews.
 */
package cc.ralnenex.v3.module.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.EncodingHandler;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.function.tool.PhotoTool;

/**
 * ViewModel For Data-Binding
 *
 */
public class MineViewModel extends BaseObservable {

    /**
     * Starts as an empty instance so the getters work before setData is called.
     */
    MineData data = new MineData();
    /**
     * Used only to read string resources.
     */
    Context context;

    public MineViewModel(Context context) {
        this.context = context;
    }

    public void setData(MineData data) {
        this.data = data;
        // notifyChange refreshes every binding, because any field of the new object may differ.
        notifyChange();
    }

    @Bindable
    public String getName(){
        return data.getName();
    }

    public void setName(String newName) {
        data.setName(newName);
        notifyPropertyChanged(80);
    }

    public void setSignature(String signature) {
        data.setSignature(signature);
        notifyPropertyChanged(106);
    }

    public void setUbackground(String ubackground) {
        data.setUbackground(ubackground);
        notifyPropertyChanged(117);
    }

    @Bindable
    public String getCity() {
        return data.getCity();
    }

    @Bindable
    public String getSignature() {
        // A null or empty signature is replaced by a fixed placeholder text.
        if(data.getSignature() != null && !data.getSignature().equals("")){
            return data.getSignature();
        }else{
            return "这个人很懒，什么都没留下~";
        }
    }

    @Bindable
    public String getUserTitle() {
        // Only null falls back to the no_touxian string; an empty title is shown as it is.
        if(data.getUser_title()!=null) {
            return data.getUser_title();
        }else{
            return context.getString(R.string.no_touxian);
        }
    }

    public void setUserTitle(String userTitle) {
        data.setUser_title(userTitle);
        notifyPropertyChanged(120);
    }

    @Bindable
    public String getFansCount() {
        // Counts of 10000 or more keep the ten-thousands, a dot and the next two digits. For
        // example, 123456 gives 12, then 3456/1000=3, then 456/100=4, showing "12.34w". Smaller
        // counts show as plain digits.
        if(data.getFansCount()/10000>0){
            return (data.getFansCount()/10000)+"."+(data.getFansCount()%10000/1000)+(data.getFansCount()%1000/100)+"w";
        }
        return ""+data.getFansCount();
    }

    @Bindable
    public String getFollowCount() {
        // Uses the same compact format as getFansCount.
        if(data.getFollowCount()/10000>0){
            return (data.getFollowCount()/10000)+"."+(data.getFollowCount()%10000/1000)+(data.getFollowCount()%1000/100)+"w";
        }
        return ""+data.getFollowCount();
    }

    public void setFollowCount(int offset) {
        // If the offset would push the count below zero, it becomes minus the count, so the result
        // stops at 0. For example, a count of 2 and an offset of -5 give an offset of -2 and a
        // result of 0.
        offset = data.getFollowCount()+offset<0?-data.getFollowCount():offset;
        data.setFollowCount(data.getFollowCount() + offset);
        notifyPropertyChanged(40);
    }

    @Bindable
    public String getClubCount() {
        return ""+data.getClubCount();
    }

    public void setClubCount(int offset) {
        // Applies the same clamp-at-zero rule as setFollowCount.
        offset = data.getClubCount()+offset<0?-data.getClubCount():offset;
        data.setClubCount(data.getClubCount() + offset);
        notifyPropertyChanged(21);
    }

    @Bindable
    public boolean getIsFemale() {
        // True only for sex value 2.
        return data.getSex() == 2;
    }

    public void setSex(int sex) {
        data.setSex(sex);
        notifyPropertyChanged(56);
    }

    @Bindable
    public String getMonthRank() {
        // A rank of 0 or less shows a not-ranked message; a positive rank is inserted into the
        // ranking text.
        return data.getMonthRank() > 0 ?
                                    "本月排名 "+data.getMonthRank()+" 位" :
                                    "本月骑行里程太短，未加入统计";
    }

    @Bindable
    public String getScoreText() {
        return data.getScore_text()!=null?data.getScore_text():"";
    }

    @Bindable
    public String getTotalScore() {
        return ""+data.getTotal_score();
    }

    /**
     * This setter changes no field and only re-notifies, so the total score must already be
     * updated in the backing MineData.
     */
    public void setTotalScore() {
        notifyPropertyChanged(114);
    }

    @Bindable
    public boolean getHasDialog() {
        return data.getDialogueCount()>0;
    }

    @Bindable
    public String getDialogueCount() {
        // Counts above 99 show as "99+".
        return data.getDialogueCount()>99?"99+":(""+data.getDialogueCount());
    }

    @Bindable
    public String getEventCount() {
        return ""+data.getEventCount();
    }

    public void setEventCount(int offset) {
        // Applies the same clamp-at-zero rule as setFollowCount.
        offset = data.getEventCount()+offset<0?-data.getEventCount():offset;
        data.setEventCount(data.getEventCount() + offset);
        notifyPropertyChanged(38);
    }


    @Bindable
    public String getLiveCount() {
        return data.getLiveCount()+"";
    }

    public void setLiveCount(int offset) {
        // Applies the same clamp-at-zero rule as setFollowCount.
        offset = data.getLiveCount()+offset<0?-data.getLiveCount():offset;
        data.setLiveCount(data.getLiveCount() + offset);
        notifyPropertyChanged(72);
    }

    @Bindable
    public String getTopicCount() {
        return ""+data.getTopicCount();
    }

    public void setTopicCount(int offset) {
        data.setTopicCount(data.getTopicCount() + offset);
        notifyPropertyChanged(113);
    }


    @Bindable
    public String getCollectCount() {
        return ""+data.getFavorite_count();
    }

    public void setCollectCount(int offset) {
        data.setFavorite_count(data.getFavorite_count() + offset);
        notifyPropertyChanged(22);
    }

    @Bindable
    public String getRoutebookCount() {
        return ""+data.getRoutebookCount();
    }

    @Bindable
    public String getEquipmentCount() {
        return ""+data.getEquipmentCount();
    }

    public void setEquipmentCount(int offset) {
        data.setEquipmentCount(data.getEquipmentCount()+offset);
        notifyPropertyChanged(37);
    }

    /**
     * This setter changes no field; it only re-notifies the pending-member flag after the counts
     * were changed elsewhere.
     */
    public void setHasUnAuditClubMember() {
        notifyPropertyChanged(50);
    }

    @Bindable
    public boolean getHasUnAuditClubMember() {
        // True only when the user manages at least one club and there is at least one pending
        // member.
        return data.getManageClubCount()>0&&data.getUnAuditCount()>0;
    }

    @Bindable
    public boolean getIsClubManager() {
        return data.getManageClubCount()>0;
    }

    public void setUnAuditClubMemberCount(int offset) {
       // Applies the same clamp-at-zero rule as setFollowCount.
       offset = data.getUnAuditCount()+offset<0?-data.getUnAuditCount():offset;
        data.setUnAuditCount(data.getUnAuditCount() + offset);
        notifyPropertyChanged(118);
    }

    @Bindable
    public String getUnAuditClubMemberCount() {
        return data.getUnAuditCount()>99?"99+":(data.getUnAuditCount()+"");
    }

    @Bindable
    public String getAvatarPath() {
        return data.getImage_path();
    }

    @Bindable
    public String getUbackGround() {
        return data.getUbackground();
    }

    @Bindable
    public String getPraised() {
        // Uses the same compact "w" format as getFansCount for praise counts.
        return data.getPraise_count()/10000>0?(data.getPraise_count()/10000+"."+data.getPraise_count()%10000/1000+data.getPraise_count()%1000/100+"w"):(data.getPraise_count()+"");
    }


    /**
     * Blank paths load the placeholder and clear the tag. The tag records the last path, so rebinding the same path
     * skips the reload.
     */
    public static  void bindAvatarImg(ImageView imageView, String avatarPath) {
        if(avatarPath == null || avatarPath.trim().length() == 0){
            imageView.setTag(R.id.srcImg, null);
            PhotoTool.load(imageView,R.drawable.avator_circle);
        }else {
            Object tag = imageView.getTag(R.id.srcImg);
            if (tag == null || !tag.equals(avatarPath)) {
                imageView.setTag(R.id.srcImg, avatarPath);
                PhotoTool.loadAvator(imageView, avatarPath);
            }
        }
    }

    /**
     * Uses the avatar's tag-caching rule under its own tag key, with the header placeholder for
     * blank paths.
     */
    public static  void bindHeadBgImg(ImageView imageView, String bgPath) {
        if(bgPath == null || bgPath.trim().length() == 0){
            imageView.setTag(R.id.backgroundImg, null);
            PhotoTool.load(imageView,R.drawable.headbg);
        }else {
            Object tag = imageView.getTag(R.id.backgroundImg);
            if (tag == null || !tag.equals(bgPath)) {
                imageView.setTag(R.id.backgroundImg, bgPath);
                PhotoTool.load(imageView, bgPath);
            }
        }
    }

    @Bindable
    public String getQrCodeUrl() {
        return data.getUrl();
    }

    public static  void bindQrCodeImg(ImageView imageView, String qrCodeContent) {
        // Null or empty content leaves the view unchanged. The code is drawn at 130dp converted to
        // pixels, and any encoding failure is printed while the view keeps its previous image.
        if(qrCodeContent != null && !qrCodeContent.isEmpty()){
            Bitmap mBitmap;
            try {
                int size = DensityUtil.dip2px(130);
                mBitmap = EncodingHandler.create2DCode(qrCodeContent, size, 0);
                imageView.setImageBitmap(mBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Bindable
    public boolean getIsGuest(){
        // Reads GuestBiz each time the binding is evaluated, so the value is not cached in the
        // model.
        return GuestBiz.isGuest();
    }



}
