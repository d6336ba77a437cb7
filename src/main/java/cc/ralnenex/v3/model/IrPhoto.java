/*
 * Carries one photo entry: a source Uri, a separate result Uri, a tag, an index, two int arrays
 * and the QiniuUtil upload return value, each kept by reference. setUri returns the object itself,
 * so it can be chained right after construction.
 */
package cc.ralnenex.v3.model;

import android.net.Uri;

import cc.ralnenex.utils.QiniuUtil;

public class IrPhoto {
	private Uri mUri;
	private Uri mResultUri;
	private String mTag;

	/**
	 * Public and also wrapped by a getter and setter, so other code can change it without
	 * setWater_id; it starts at 0.
	 */
	public int water_id = 0;
	private int[] size;
	private int[] bitmapSize;
	private QiniuUtil.QiniuUploadReturn qiniu;
	private int index;
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public Uri getResultUri() {
		return mResultUri;
	}

	public void setResultUri(Uri mResultUri) {
		this.mResultUri = mResultUri;
	}

	public int[] getBitmapSize() {
		return bitmapSize;
	}

	public void setBitmapSize(int[] bitmapSize) {
		this.bitmapSize = bitmapSize;
	}

	public int getWater_id() {
		return water_id;
	}

	public void setWater_id(int water_id) {
		this.water_id = water_id;
	}

	public int[] getSize() {
		return size;
	}

	public void setSize(int[] size) {
		this.size = size;
	}

	public QiniuUtil.QiniuUploadReturn getQiniu() {
		return qiniu;
	}

	public void setQiniu(QiniuUtil.QiniuUploadReturn qiniu) {
		this.qiniu = qiniu;
	}

	public String getTag() {
		return mTag;
	}

	public void setTag(String mTag) {
		this.mTag = mTag;
	}

	public Uri getUri() {
		return mUri;
	}

	public IrPhoto setUri(Uri mUri) {
		this.mUri = mUri;
		return this;
	}
}
