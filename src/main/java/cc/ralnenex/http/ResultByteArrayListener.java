/*
 * Reads a whole HTTP response body into memory and hands the progress, the bytes or any failure to
 * subclass callbacks, each posted to the main thread. getResponse does the blocking read on
 * whatever thread calls it. Subclasses implement getByteArray and may override loading and
 * getException.
 */
package cc.ralnenex.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public abstract class ResultByteArrayListener implements IResultListener{
	
	/**
	 * Bound to the main looper when the object is built, so every posted callback runs on the UI
	 * thread in posting order.
	 */
	protected Handler resultListenerHandler = new Handler(Looper.getMainLooper());

	public abstract void getByteArray(byte[] result);
	
	public void loading(long loaded,long total){
		
	}

	@Override
	public void getException(Exception ex) {
		ex.printStackTrace();
	}

	@Override
	public void getResponse(HttpResponse res) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		InputStream is = null;
		try {
			HttpEntity entity = res.getEntity();
			is = entity.getContent();
			// Can be -1 when the length is unknown, and loading then receives -1 as the total.
			long total = entity.getContentLength();
			byte[] buf = new byte[512];
			int read = 0;
			int tReadSize = 0;
			changeLoad(0, total);
			// read returns -1 only at the end of the stream, and each chunk is posted as progress
			// before the final result.
			while((read = is.read(buf)) >= 0) {
				tReadSize += read;
				baos.write(buf, 0, read);
				changeLoad(tReadSize, total);
			}
			final byte[] data = baos.toByteArray();
			
			resultListenerHandler.post(new Runnable(){

				@Override
				public void run() {
					getByteArray(data);
				}
				
			});
			
		} catch (final Exception e) {
			resultListenerHandler.post(new Runnable(){

				@Override
				public void run() {
					getException(e);
				}
				
			});
		} finally {
			if(is!=null)try {
				is.close();
			} catch (final IOException e) {
				e.printStackTrace();
			}
			if(baos!=null){
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private void changeLoad(final long loaded,
			final long total) {
		resultListenerHandler.post(new Runnable(){

			@Override
			public void run() {
				loading(loaded,total);
			}
			
		});
	}
}
