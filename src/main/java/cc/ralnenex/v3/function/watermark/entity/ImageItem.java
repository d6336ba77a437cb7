/*
 * Image node of the watermark tree, tagged "image" for WaterMarkUtil's parser; WaterImageView
 * loads imgUrl and reacts to the imgKey values "route" and "avator".
 */
package cc.ralnenex.v3.function.watermark.entity;

public class ImageItem extends Item {


    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    private String imgUrl;

    public ImageItem() {
        this.setType("image");
    }

    private String imgKey="normal";

    public String getImgKey() {
       return imgKey;


    }

    public void setImgKey(String imgKey) {
        this.imgKey = imgKey;
    }
}
