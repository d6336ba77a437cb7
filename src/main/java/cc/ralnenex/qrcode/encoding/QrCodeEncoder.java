package cc.ralnenex.qrcode.encoding;

import android.graphics.Bitmap;

import cc.ralnenex.utils.EncodingHandler;

import com.google.zxing.WriterException;

/**
 * Draws text as a square QR code picture.
 */
public class QrCodeEncoder {

	/**
	 * A size x size QR code of content, without a quiet-zone margin.
	 */
	public static Bitmap encode(String content, int size) throws WriterException {
		return EncodingHandler.create2DCode(content, size, 0);
	}
}
