package cc.ralnenex.http;

import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * Parses the reply with Gson into the type argument the subclass gives, e.g.
 * new GsonHttpResponseHandler<EntityWrapper<User>>() {...}, and hands it to onSuccess.
 */
public abstract class GsonHttpResponseHandler<T> extends TextHttpResponseHandler {

	protected abstract void onSuccess(T result);

	protected void onFailure(Throwable error) {
		Log.e("GsonHttpResponseHandler", String.valueOf(error), error);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		T result;
		try {
			Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
			result = new Gson().fromJson(responseString, type);
		} catch (Exception e) {
			onFailure(e);
			return;
		}
		onSuccess(result);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		onFailure(throwable);
	}
}
