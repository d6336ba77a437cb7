/*
 * Turns the downloaded bytes into text with a charset, utf-8 by default, and posts the text to
 * getString on the main thread.
 */
package cc.ralnenex.http;

import android.util.Log;

import java.io.UnsupportedEncodingException;

public abstract class ResultStringListener extends ResultByteArrayListener{
	
	private String charset;
	
	public ResultStringListener(){
		this.charset="utf-8";
	}
	
	public ResultStringListener(String charset){
		this.charset=charset;
	}
	
	@Override
	public void getByteArray(byte[] result) {
		try{
			// Only an unknown charset name is caught here and sent to getException; any other
			// exception passes up to the caller.
			final String str = new String(result,charset);
			resultListenerHandler.post(new Runnable(){

				@Override
				public void run() {
					getString(str);	
				}
				
			});
		}catch(final UnsupportedEncodingException e){
			resultListenerHandler.post(new Runnable(){

				@Override
				public void run() {
					getException(e);
				}
				
			});
		}
	}
	
	public abstract void getString(String str);
	
	@Override
	public void getException(Exception ex){
		Log.e("ResultStringListener",ex.toString(),ex);
	}

}
