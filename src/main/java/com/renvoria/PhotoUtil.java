/*
 * Sets an image file's EXIF orientation tag to normal and writes it back, so viewers show the
 * stored pixels unrotated; read or write errors are only printed.
 */
package com.renvoria;

import android.media.ExifInterface;

import java.io.IOException;

public class PhotoUtil {
	//设置照片角度为0度
	public static void setPictureDegreeZero(String path) {
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			// 修正图片的旋转角度，这里直接将图片转正
			exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
			exifInterface.saveAttributes();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
