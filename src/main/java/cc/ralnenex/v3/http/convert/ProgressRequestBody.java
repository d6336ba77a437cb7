/*
 * Streams a file as an OkHttp request body declared as image/png, writing it in 2048-byte chunks
 * and reporting upload percentage to an UploadCallbacks listener. After each chunk reaches the
 * sink, writeTo posts a ProgressUpdater to the main looper, so the listener runs on the UI thread
 * while writing continues on OkHttp's thread.
 */
package cc.ralnenex.v3.http.convert;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {

  private static final int DEFAULT_BUFFER_SIZE = 2048;
  private File mFile;
  private String mPath;
  private UploadCallbacks mListener;

  public ProgressRequestBody(final File file, final UploadCallbacks listener) {
    mFile = file;
    mListener = listener;
  }

  @Override
  public MediaType contentType() {
    return MediaType.parse("image/png");
  }

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    long fileLength = mFile.length();
    byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
    FileInputStream in = new FileInputStream(mFile);
    long uploaded = 0;

    try {
      int read;
      // Progress comes from the running byte count after each chunk: a 5000-byte file posts 40, 81
      // and then 100, from integer division of 100 times the bytes sent by the total length.
      Handler handler = new Handler(Looper.getMainLooper());
      while ((read = in.read(buffer)) != -1) {
        uploaded += read;
        sink.write(buffer, 0, read);

        //update progress on UI thread
        handler.post(new ProgressUpdater(uploaded, fileLength));
      }
    } finally {
      in.close();
    }
  }

  public interface UploadCallbacks {
    void onProgressUpdate(int percentage);

    void onError();

    void onFinish();
  }

  private class ProgressUpdater implements Runnable {
    private long mUploaded;
    private long mTotal;

    public ProgressUpdater(long uploaded, long total) {
      mUploaded = uploaded;
      mTotal = total;
    }

    @Override
    public void run() {
      // Multiplies before dividing so integer math keeps precision, and the long operands keep 100
      // times a large byte count from overflowing.
      mListener.onProgressUpdate((int) (100 * mUploaded / mTotal));
    }
  }
}
