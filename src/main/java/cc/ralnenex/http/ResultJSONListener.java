/*
 * Works like the array listener but parses a JSON object: the bytes are decoded with the given
 * charset, utf-8 by default, logged, parsed and posted to getJSON. Any decoding or parsing error
 * is posted to getException, which logs it at error level.
 */
package cc.ralnenex.http;

import android.util.Log;

import org.json.JSONObject;

public abstract class ResultJSONListener extends ResultByteArrayListener{

	private String charset;
	
	public ResultJSONListener(){
		this.charset="utf-8";
	}
	
	public ResultJSONListener(String charset){
		this.charset=charset;
	}
	
	@Override
	public void getByteArray(byte[] result) {
		try{
			String str = new String(result,charset);
			Log.v("ResultJSONListener", str);
			final JSONObject obj = new JSONObject(str);
			
			resultListenerHandler.post(new Runnable(){

				@Override
				public void run() {
					getJSON(obj);
				}
				
			});
			
		}catch(final Exception e){
			resultListenerHandler.post(new Runnable(){

				@Override
				public void run() {
					getException(e);
				}
				
			});
		}
	}
	
	public abstract void getJSON(JSONObject json);
	
	@Override
	public void getException(Exception ex){
		Log.e("ResultJSONListener",ex.toString(),ex);
	}

}
