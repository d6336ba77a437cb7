/*
 * Downloads images, decodes them into bitmaps and keeps them as files in the app's private
 * storage. downloadImage reads the whole response into memory, reports progress through an
 * optional callback and wraps the decoded bitmap in a CacheInfo. saveImage writes a bitmap as PNG,
 * and readImage decodes it again with the same options. Size and delete-all work only on files
 * whose names start with the prefix, which is built the same way as DBClient's table name.
 */
package cc.ralnenex.cache.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cc.ralnenex.http.HTTPUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

/**
 * a utils of file operations
 */
public class FilesUtils {

	/**
	 * the app context
	 */
	private Context mContext;

	/**
	 * the modeName of store filename's prefix
	 */
	private String modeName;

	/**
	 * options for decoding cached bitmaps
	 */
	private BitmapFactory.Options bitmapOptions;

      /**
       * The prefix is the mode name followed by the cache name, e.g. "img" + "thumbs" gives
       * "imgthumbs".
       */
      FilesUtils(Context context, String modeName,String cachecachename) {
				this.mContext = context;
				this.modeName=new StringBuffer(modeName).append(cachecachename).toString();
				this.bitmapOptions = new BitmapFactory.Options();
				// RGB_565 uses 2 bytes per pixel and drops alpha, halving memory against
				// ARGB_8888. inPurgeable lets the system reclaim the decoded pixel data.
				this.bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
				this.bitmapOptions.inPurgeable = true;
      }


	  interface ILoadingCallback {

		/**
		 * Receives the bytes read so far and the expected total.
		 */
		void loading(long tansfered, long toBeTransfered);
	  }

	/**
	 * 从网络上下载图片
       */
      CacheInfo downloadImage(URL url, ILoadingCallback callback) {

				InputStream is = null;
				ByteArrayOutputStream outStream = null;
				CacheInfo cacheInfo = null;
				long viewCacheSizeSum = 0;
				try {
					// A default total of 100000 bytes is used for progress when no length is
					// known.
					long contentLength = 100 * 1000;
					try {
						// URL.toURI throws URISyntaxException for URLs that are not valid URIs;
						// those fall back to HttpURLConnection below.
						URI uri = url.toURI();
						HttpClient client = HTTPUtils
								.getDefaultHttpClient(new HTTPUtils.HTTPUtilsOptions());
						HttpGet get = new HttpGet(uri);
						HttpResponse resp = client.execute(get);
						HttpEntity entity = resp.getEntity();
						is = entity.getContent();
						contentLength = entity.getContentLength();

					} catch (URISyntaxException e) {
						HttpURLConnection conn = (HttpURLConnection) url
								.openConnection();
						is = conn.getInputStream();
						contentLength = conn.getContentLength();
						// getContentLength returns -1 when the server sends no length, so the
						// default total is restored.
						if (contentLength < 0)
							contentLength = 100 * 1000;
					}

					outStream = new ByteArrayOutputStream();
					byte[] buffer = new byte[512];
					int bytesRead = -1;

					if (callback != null) {
						// Progress starts at (0, total) before any byte is read.
						callback.loading(0, contentLength);
					}

					// read returns -1 only at end of stream, so a read of 0 bytes keeps the loop
					// going.
					while ((bytesRead = is.read(buffer)) >= 0) {
						viewCacheSizeSum = viewCacheSizeSum + bytesRead;
						outStream.write(buffer, 0, bytesRead);
						if (callback != null) {
							callback.loading(viewCacheSizeSum,
									contentLength);
						}
					}

					byte[] imageData = outStream.toByteArray();

					outStream.close();
					outStream = null;
					// fileSize is the byte count of the download, not the size of the decoded
					// bitmap.
					long fileSize = imageData.length;
					// decodeByteArray returns null when the bytes are not a decodable image, and
					// that null is passed into CacheInfo.
					Bitmap bitMap = BitmapFactory.decodeByteArray(imageData, 0,
							imageData.length, bitmapOptions);
					cacheInfo = new CacheInfo(url, fileSize, bitMap,modeName);
				} catch (final Exception e) {
					// Any network, I/O or decode error is logged and the method returns null.
					Log.e(this.mContext.getPackageName(), url.toString()
							+ " is unavailable", e);
				} finally {
					try {
						if (is != null) {
							is.close();
							is = null;
						}
						if (outStream != null) {
							outStream.close();
							outStream = null;
						}

					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				return cacheInfo;
      }

      /**
         * 缓存图片到本地
       */
      boolean saveImage(Bitmap bitmap, String filename) {
				boolean rv = true;
				BufferedOutputStream out = null;
				BufferedInputStream in = null;
				ByteArrayOutputStream baos = null;
				try {
					// MODE_PRIVATE replaces any existing file with the same name.
					out = new BufferedOutputStream(mContext.openFileOutput(
							filename, Context.MODE_PRIVATE));
					int image;
					baos = new ByteArrayOutputStream();
					// PNG is lossless, so the quality value of 100 is ignored.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
					in = new BufferedInputStream(new ByteArrayInputStream(baos
							.toByteArray()));
					// The compressed bytes are copied one at a time through buffered streams.
					while ((image = in.read()) != -1) {
						out.write(image);
					}
				} catch (Exception e) {
					rv = false;
					Log.e("cache.image", e.toString(), e);
					Log.i(this.mContext.getPackageName(),
							"the local storage is not available");
				} finally {
					try {
						if (baos != null) {
							baos.close();
						}
						
						if (out != null) {
							out.close();
						}
						
						if (in != null) {
							in.close();
						}
						
					} catch (IOException e) {
						// A failure while closing also makes the result false, even if every byte
						// was written.
						rv = false;

						Log.e("cache.image", e.toString(), e);

						Log.i(this.mContext.getPackageName(),
								"the local storage is not available");

					}
				}
				return rv;
			}

      /**
         * 本地读取图片
       */
      Bitmap readImage(String filename) {

				Bitmap bitmap = null;

				InputStream in;

				try {

					in = new BufferedInputStream(mContext.openFileInput(filename));

					// Decoded with the same RGB_565 options as downloads, so transparency is not
					// preserved; the result is null for unreadable data.
					bitmap = BitmapFactory.decodeStream(in, null, bitmapOptions);

					in.close();

				} catch (FileNotFoundException e) {

					// A missing file is logged and yields a null bitmap.
					Log.e("cache.image", e.toString(), e);

					Log.i(this.mContext.getPackageName(),
							"image resource is not found int the cache directory");

				} catch (IOException e) {

					e.printStackTrace();

				}

				return bitmap;

      }

      /**
         * 判断固定文件 是否存在
       */
      boolean isImageExists(String filename) {
				// getFileStreamPath resolves the name inside the app's private files directory,
				// where saveImage writes.
				return this.mContext.getFileStreamPath(filename).exists();
      }


      /**
         * 删除本地缓存图片
       */

      boolean deleteImage(String filename) {
				// False when no such file exists or it could not be deleted.
				return this.mContext.deleteFile(filename);
      }

      /**
         * 获取缓存图片大小
       */
		int getFilesSize(){
			int size = 0;
			try {
				File path = this.mContext.getFilesDir();
				for(String filename : path.list()){
					// This is a prefix match only, so prefix "img" would also count files made
					// with prefix "imgthumbs".
					if(filename.startsWith(modeName)){//只统计本模式的缓存文件
						FileInputStream fis = this.mContext.openFileInput(filename);
						// available() on a freshly opened file stream is used as the file's
						// length.
						size += fis.available();
						fis.close();
					}
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();

			}catch(IOException ioe){
				ioe.printStackTrace();
			}

			return size;
		}

      /**
         * 清除所有缓存图片
       */
	boolean deleteAllImages(){
		File path = this.mContext.getFilesDir();
		for(String filename : path.list()){
			if(filename.startsWith(modeName)){
				// The result of each delete is ignored, so the method returns true even when a
				// file stays.
				this.mContext.deleteFile(filename);
			}
		}
		return true;
	}
}
