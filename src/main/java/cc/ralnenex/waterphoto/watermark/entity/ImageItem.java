/*
 * Describes one image element of a watermark: a source URL plus a key, with its type set to
 * "image".
 */
package cc.ralnenex.waterphoto.watermark.entity;

public class ImageItem extends Item {

	private String imgUrl;
	
	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public ImageItem() {
		setType("image");
	}

	/**
	 * Defaults to "normal"; WaterImageView gives the values "route" and "avator" special handling.
	 */
	private String imgKey = "normal";

	public String getImgKey() {
		return imgKey;
	}

	public void setImgKey(String imgKey) {
		this.imgKey = imgKey;
	}
}
