/*
 * Uploads photos and videos to the Qiniu storage service through RetrofitHttp's Qiniu client,
 * reporting each result by mutating and re-emitting the FileToQiniu that described it.
 * uploadFilesToQiniu fans a list out to uploadFileToQiniu. That method reads the bytes, builds a
 * key from the current user's id, picks a token by file type and posts a multipart map. It then
 * attaches the QiniuUploadReturn, filling in photo dimensions when the response lacks them.
 */
package cc.ralnenex.v3.function.tool;

import android.graphics.Bitmap;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.function.upload.QiniuUploadReturn;
import cc.ralnenex.v3.function.upload.QiniuUtil;
import cc.ralnenex.v3.http.RetrofitHttp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.functions.Func1;

public class QiniuTool {
	private static Logger log = Logger.getLogger("QiniuTool");
	public static String TAG = "CZJ";

	public static Observable<FileToQiniu> uploadFilesToQiniu(List<FileToQiniu> list) {
		// flatMap merges the per-file uploads, so results can arrive in a different order from the
		// list; each emitted element carries its own qiniuReturn.
		return Observable.from(list).flatMap(new Func1<FileToQiniu, Observable<FileToQiniu>>() {
			@Override
			public Observable<FileToQiniu> call(FileToQiniu t) {
				return uploadFileToQiniu(t);
			}
		});
	}

	public static Observable<FileToQiniu> uploadFileToQiniu(final FileToQiniu fileToQiniu) {
		// Returns null, not an empty Observable, for a null argument.
		if (fileToQiniu == null) {
			return null;
		}

		byte[] datas;
		// Bytes read from filePath are stored back on the object, so the dimension fallback below
		// can decode them.
		if (fileToQiniu.datas != null) {
			datas = fileToQiniu.datas;
		} else {
			datas = FileTool.file2byte(fileToQiniu.filePath);
			fileToQiniu.datas = datas;
		}
		Map<String, RequestBody> map = new HashMap<>();
		// Key and token are computed when this method is called, before anyone subscribes; any
		// fileType other than PHOTO gets a video token.
		String keyPre = QiniuUtil.generateUniqueKey(User.single.getId(), fileToQiniu.qiniuKey);
		String token = fileToQiniu.fileType == FileToQiniu.PHOTO ?
				QiniuUtil.getImageToken(RalnenexApplication.getAppContext(), keyPre) :
				QiniuUtil.getVideoToken(RalnenexApplication.getAppContext(), keyPre);

		map.put("key", RequestBody.create(MediaType.parse("text/plain"), keyPre));
		map.put("token", RequestBody.create(MediaType.parse("text/plain"), token));
		// Used as a multipart part name, the embedded quotes close the name and add a filename,
		// giving name="file"; filename="<key>".
		map.put("file\"; filename=\"" + keyPre, RequestBody.create(MediaType.parse("application/octet-stream"), datas));

		return RetrofitHttp.getRxQiniu().uploadToQiniu(map).flatMap(new Func1<QiniuUploadReturn, Observable<FileToQiniu>>() {
			@Override
			public Observable<FileToQiniu> call(QiniuUploadReturn qiniuReturn) {
				// When a photo's response lacks width or height, both are taken from the decoded
				// bytes, or set to 640 by 640 if decoding fails.
				if (fileToQiniu.fileType == FileToQiniu.PHOTO && (qiniuReturn.getHeight() == null || qiniuReturn.getWidth() == null)) {
					Bitmap bitmap = FileTool.Bytes2Bimap(fileToQiniu.datas);
					if (bitmap != null) {
						qiniuReturn.setHeight(bitmap.getHeight());
						qiniuReturn.setWidth(bitmap.getWidth());
					} else {
						qiniuReturn.setHeight(640);
						qiniuReturn.setWidth(640);
					}
				}
				fileToQiniu.qiniuReturn = qiniuReturn;
				return Observable.just(fileToQiniu);
			}
		});
	}

	/**
	 * Describes one upload: it is built with either bytes or a file path, and uploadFileToQiniu
	 * then fills in datas and qiniuReturn.
	 */
	public static class FileToQiniu {
		/**
		 * Source-only marker annotation with no value list, so nothing limits fileType to PHOTO or
		 * VIDEO.
		 */
		@Retention(RetentionPolicy.SOURCE)
		public @interface FileType {
		}

		public final static int PHOTO = 0;
		public final static int VIDEO = 1;

		public final @FileType
		int fileType;
		public final String qiniuKey;
		public byte[] datas;
		public QiniuUploadReturn qiniuReturn;
		public String filePath;

		public FileToQiniu(@FileType int type, String key, byte[] datas) {
			this.fileType = type;
			this.qiniuKey = key;
			this.datas = datas;
		}

		public FileToQiniu(@FileType int type, String key, String path) {
			this.fileType = type;
			this.qiniuKey = key;
			this.filePath = path;
		}

	}


}
