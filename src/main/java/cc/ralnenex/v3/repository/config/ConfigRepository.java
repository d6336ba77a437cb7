/*
 * Caches the image quality settings stored through SPUtils in a singleton, reading each one once
 * on first use. Setters write through to both the cache and storage. Save quality and auto mode
 * are also pushed into PhotoCompress.
 */
package cc.ralnenex.v3.repository.config;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.tool.photo.PhotoCompress;

public class ConfigRepository {

    public static ConfigRepository single = new ConfigRepository();

    public static ConfigRepository getInstance() {
        return single;
    }

    private ConfigRepository(){

    }

    //缓存
    private Integer  mImageShowQuality;
    /**
     * The null wrapper types mark each value as not yet loaded from storage.
     */
    private Boolean  isAutoImageQuality;
    private Integer  mImageSaveQuality;

    /**
     * 展示质量
     */
    public Integer getImageShowQuality(){
        if(mImageShowQuality == null){
            // Defaults to 1 when nothing has been saved. Unlike the other two settings, show
            // quality is never passed to PhotoCompress.
            mImageShowQuality = SPUtils.getInt("ImageQualitySetting_downloadQuality",1); //默认展示图片质量
        }
        return mImageShowQuality;
    }

    public void setImageShowQuality(int quality){
        this.mImageShowQuality = quality;
        SPUtils.saveInt("ImageQualitySetting_downloadQuality",quality);
    }

    /**
     * 是否是智能设置图片质量
     */
    public Boolean getAutoImageQuality(){
        if(isAutoImageQuality == null){
            //保存的模式值为0时为智能模式
            isAutoImageQuality = SPUtils.getInt("ImageQualitySetting_mode",0) == 0;
            // PhotoCompress is told the mode only on this first load. Later reads return the
            // cached value without pushing it again.
            PhotoCompress.setAutoQuality(isAutoImageQuality);
        }
        return isAutoImageQuality;
    }

    public void setAutoImageQuality(boolean isAutoImageQuality){
        // Writes 0 for automatic and 1 for manual, matching the decoding in getAutoImageQuality.
        SPUtils.saveInt("ImageQualitySetting_mode",isAutoImageQuality?0:1);
        this.isAutoImageQuality = isAutoImageQuality;
        PhotoCompress.setAutoQuality(isAutoImageQuality);
    }

    /**
     * 保存本地质量
     */
    public int getImageSaveQuality(){
        if(mImageSaveQuality == null){
            mImageSaveQuality = SPUtils.getInt("ImageQualitySetting_uploadQuality",1); //默认上传图片质量
            // Pushes the loaded or default (1) quality into PhotoCompress only once, when the
            // cache is first filled.
            PhotoCompress.setDefaultQuality(mImageSaveQuality);
        }
        return mImageSaveQuality;
    }

    public void setImageSaveQuality(int quality){
        mImageSaveQuality = quality;
        SPUtils.saveInt("ImageQualitySetting_uploadQuality",quality);
        PhotoCompress.setDefaultQuality(mImageSaveQuality);
    }
}
