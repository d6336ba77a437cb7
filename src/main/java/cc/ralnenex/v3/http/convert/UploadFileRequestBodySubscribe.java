/*
 * Wraps a request body so its upload progress is emitted as an RxJava Observable of percentages.
 * Subscribing runs call, which stores the subscriber. When OkHttp later writes the body, writeTo
 * sends the delegate's bytes through a forwarding sink that counts them, emits a percentage on
 * each write, and emits 100 and completes once the count equals the content length. The Observable
 * must be subscribed before the body is written, because the sink reports to the stored
 * subscriber.
 */
package cc.ralnenex.v3.http.convert;

import android.util.Log;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class UploadFileRequestBodySubscribe extends RequestBody implements Observable.OnSubscribe<Integer>{
    private RequestBody mRequestBody;
    private Subscriber<? super Integer> subscriber;
    private BufferedSink    bufferedSink;
    private boolean unSubscribe;

    public UploadFileRequestBodySubscribe(RequestBody requestBody){
        mRequestBody = requestBody;
    }

    public UploadFileRequestBodySubscribe(File file){
        // The File and byte-array constructors build the delegate as multipart/form-data, so its
        // content length is the file size or the array length.
        mRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
    }

    public UploadFileRequestBodySubscribe(byte[] path){
        mRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), path);
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
      // Each call to writeTo wraps the sink it is given, with the counted bytes starting again at 0.
      bufferedSink= Okio.buffer(sink(sink));
      mRequestBody.writeTo(bufferedSink);
      bufferedSink.flush();
    }
    private Sink sink(Sink sink){
      return new ForwardingSink(sink) {
        long bytesWritten=0L;
        long contentLength=0L;
        @Override
        public void write(Buffer source, long byteCount) throws IOException {
          super.write(source, byteCount);
          // The content length is read on the first write and cached; if it is 0, it is fetched
          // again on every write.
          if(contentLength==0L){
            contentLength = UploadFileRequestBodySubscribe.this.contentLength();
          }
          bytesWritten += byteCount;
          Log.i("XXX", "bytesWritten "+bytesWritten+"-"+contentLength);
          if(bytesWritten!=contentLength)
            subscriber.onNext((int)(1.0f*bytesWritten/contentLength*100));
          else{
            subscriber.onNext(100);
            subscriber.onCompleted();
          }
        }
      } ;
    }

    @Override
    public void call(Subscriber<? super Integer> subscriber) {
      this.subscriber=subscriber;
      subscriber.add(new Subscription() {

        @Override
        public void unsubscribe() {
          unSubscribe=true;
          subscriber.onCompleted();
        }

        @Override
        public boolean isUnsubscribed() {
          return unSubscribe;
        }
      });
    }
}
