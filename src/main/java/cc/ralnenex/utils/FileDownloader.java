package cc.ralnenex.utils;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into dir/fileName, emitting the percentage written (0..100, -1 when the length
 * is unknown) and completing when the file is whole.
 */
public class FileDownloader {
    private static final OkHttpClient client = new OkHttpClient();

    public static Observable<Integer> download(String url, String dir, String fileName) {
        return Observable.create(emitter -> {
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            try {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new java.io.IOException("HTTP " + response.code() + " for " + url);
                }
                File folder = new File(dir);
                folder.mkdirs();
                long total = body.contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                InputStream in = body.byteStream();
                FileOutputStream out = new FileOutputStream(new File(folder, fileName));
                try {
                    int n;
                    while ((n = in.read(buffer)) != -1 && !emitter.isDisposed()) {
                        out.write(buffer, 0, n);
                        done += n;
                        emitter.onNext(total > 0 ? (int) (done * 100 / total) : -1);
                    }
                } finally {
                    out.close();
                }
                emitter.onComplete();
            } finally {
                response.close();
            }
        });
    }
}
