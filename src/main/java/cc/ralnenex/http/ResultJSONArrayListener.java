/*
 * Decodes the downloaded bytes with a charset, utf-8 by default, and parses them as a JSON array.
 * getByteArray already runs on the main thread, and the parsed array is posted once more to
 * getJSONArray. A bad charset or malformed JSON goes to getException, which logs it.
 */
package cc.ralnenex.http;

import android.util.Log;

import org.json.JSONArray;

public abstract class ResultJSONArrayListener extends ResultByteArrayListener{

	private String charset;
	
	public ResultJSONArrayListener(){
		this.charset="utf-8";
	}
	
	public ResultJSONArrayListener(String charset){
		this.charset=charset;
	}
	
	@Override
	public void getByteArray(byte[] result) {
		try{
			String str = new String(result,charset);
			Log.v("ResultJSONArrayListener", str);
			final JSONArray obj = new JSONArray(str);
			
			resultListenerHandler.post(new Runnable(){

				@Override
				public void run() {
					getJSONArray(obj);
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
	
	public abstract void getJSONArray(JSONArray array);
	
	@Override
	public void getException(Exception ex){
		Log.e("ResultJSONListener",ex.toString(),ex);
	}

}
