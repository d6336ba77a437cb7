/*
 * A paged list view that fetches rows from a server and hands each page to a caller's callback.
 * Each startLoadData overload makes this view its own refresh and load-more listener, stores a
 * callback and starts a load. onRefresh resets the page to 1, and onLoadMore advances it unless a
 * request is still running. Each request posts "page" and "rows" to urlString, which is read when
 * the request is built, so set it before loading. A response updates the shared _page, isOnLoading
 * and load-more state, then reaches the callback.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.util.AttributeSet;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.view.progresshub.SVProgressHUD;

import java.text.DateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyXListView extends XListView implements IXListViewListener{
	/**
	 * onCallBack(boolean) brackets a request: true when it starts, false when its response or
	 * error arrives. onCallBack(array, append) delivers a page, with append false for page 1 and
	 * true for later pages.
	 */
	public interface CallBackListener{
		public void onCallBack(JSONArray json ,boolean append);
		public void onCallBack(boolean onlaoding);
	}
	/**
	 * When set, this listener gets the whole response object, and the array handling and page
	 * rollback are skipped in both request paths.
	 */
	public interface CallBackJSONListener{
		public void onCallBack(JSONObject json);
	}

	private CallBackListener callback;
	private CallBackJSONListener callbackjson;
	/**
	 * One-based page number. In the request path without a key it is rolled back on failure, so a
	 * failed load-more retries the same page next time.
	 */
	private int _page = 1;
	/**
	 * Page size sent as "rows". It is also the threshold for enabling load-more.
	 */
	private int _rows = 15;
	private String urlString;
	/**
	 * Only onLoadMore checks this flag, so a refresh can start while a request is still running.
	 */
	private boolean isOnLoading = false;
	/**
	 * JSON key of the result array. It is changed only by startLoadData(String, CallBackListener)
	 * and stays in effect for later refreshes.
	 */
	private String keydata = "data";

	public MyXListView(Context context) {
		super(context);
	 	this.context = context;
	}
	public MyXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	 	this.context = context;
	}
	public MyXListView(Context context, AttributeSet attrs,
					   int defStyle) {
		super(context, attrs, defStyle);
	 	this.context = context;
	}
	private Context context;

	public int get_rows() {
		return _rows;
	}
	public int get_page() {
		return _page;
	}
	public void set_page(int __page) {
		this._page = __page;
	}
	public void set_rows(int _rows) {
		this._rows = _rows;
	}
    /**
     * Called when any response or error arrives. It stops both the refresh and load-more
     * indicators and shows the current time in medium date and time format.
     */
    private void onLoad() {
        stopRefresh();
        stopLoadMore();
        Date date = new Date();
		setRefreshTime(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(date));
    }
    /**
     * Does not send a request itself; it hands off to the base class's startRefresh.
     */
    public void startLoadData(CallBackListener callback)
    {
    	this.setXListViewListener(this);
    	this.callback = callback;
		startRefresh(true);
    }
    /**
     * isCache is never read; the request goes out at once for the current _page.
     */
    public void startLoadData(CallBackListener callback,boolean isCache)
    {
    	this.setXListViewListener(this);
    	this.callback = callback;
		LoadLiveDateGet();
    }
    /**
     * The extra key=value pair goes only with this first request. Later refreshes and load-more
     * calls use the request without the key.
     */
    public void startLoadData(String key,String value,CallBackListener callback)
    {

    	this.setXListViewListener(this);
    	this.callback = callback;
		if(value != null)
		{
			LoadLiveDateGet(key, value);
		}
		else {
			LoadLiveDateGet();
		}
    }
    public void startLoadData(String keydata,CallBackListener callback)
    {
    	this.keydata = keydata;
    	this.setXListViewListener(this);
    	this.callback = callback;
		LoadLiveDateGet();
	}
    /**
     * Any CallBackListener stored earlier stays set and still receives the loading-start signal.
     */
    public void startLoadData(CallBackJSONListener callbackjson)
    {
    	this.setXListViewListener(this);
    	this.callbackjson = callbackjson;
    	LoadLiveDateGet();
    }
    private void LoadLiveDateGet() {
    	if(callback != null)
    		callback.onCallBack(true);
		isOnLoading = true;
		// Page and rows are read now, so with _page 2 and _rows 15 the request carries page=2 and
		// rows=15.
		HTTPUtils.httpPost(urlString, new ResultJSONListener() {
			@Override
			public void getJSON(JSONObject json) {
				onLoad();
				if(callbackjson != null)
				{
					callbackjson.onCallBack(json);
					isOnLoading = false;
					return;
				}
				if(callback != null)
					callback.onCallBack(false);
				try {
					// "success" is compared as the string "true". Any other value rolls the page
					// back, but only from page 2 upward.
					if(json.getString("success").equals("true"))
					{
						JSONArray array = json.getJSONArray(keydata);

						// With _rows 15, a full page of 15 enables load-more. A page of 9 disables
						// it and is treated as the last page.
						if(array != null&& array.length() == _rows)
						{
							setPullLoadEnable(true);
						}
						else {
							setPullLoadEnable(false);
						}

						if(callback != null)
						{
							if(_page == 1)
							{
									callback.onCallBack(array,false);
							}
							else {
								callback.onCallBack(array,true);
							}
						}
					}
					else if(_page > 1)
						_page--;
				} catch (Exception e) {
					// A missing "success" or array key is logged and the page is rolled back. The
					// flag is still cleared below.
					if(_page > 1)
						_page--;
					e.printStackTrace();
				}
				isOnLoading = false;
			}
			@Override
			public void getException(Exception e) {
				// The message text decides which toast is shown. A null exception or null message
				// shows no toast, and the rest of the cleanup still runs.
				if(e != null && e.getMessage() != null){
					if(e.getMessage().contains("java.net")||e.getMessage().contains("host")||e.getMessage().contains("connect")||e.getMessage().contains("http")||e.getMessage().contains("apache")){
						ToastUtil.show(R.string.MyXListView_2);
					}else{
						ToastUtil.show(R.string.MyXListView_4);
					}
				}

				if(_page > 1)
					_page--;
				onLoad();
				if(callback != null)
					callback.onCallBack(false);
					isOnLoading = false;
				super.getException(e);
			}
		}, new BasicNameValuePair("page", _page+""),new BasicNameValuePair("rows", ""+_rows));
	}
    /**
     * Same flow as the plain request, plus a key=value pair. Unlike that path, it never rolls back
     * _page, and it reports errors with an SVProgressHUD message shown for 3 seconds instead of a
     * toast.
     */
    private void LoadLiveDateGet(String key ,String value) {
    	if(callback != null)
    		callback.onCallBack(true);
    	isOnLoading = true;
		HTTPUtils.httpPost(urlString, new ResultJSONListener() {
			@Override
			public void getJSON(JSONObject json) {
				onLoad();
				if(callbackjson != null)
				{
					callbackjson.onCallBack(json);
					isOnLoading = false;
					return;
				}
				if(callback != null)
					callback.onCallBack(false);
				try {
					if(json.getString("success").equals("true"))
					{
						JSONArray array = json.getJSONArray(keydata);

						if(array != null&& array.length() == _rows)
						{
							setPullLoadEnable(true);
						}
						else {
							setPullLoadEnable(false);
						}

						if(callback != null)
						{
							if(_page == 1)
							{
								callback.onCallBack(array,false);
							}
							else {
								callback.onCallBack(array,true);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				isOnLoading = false;
			}
			@Override
			public void getException(Exception e) {
				// Messages for java.net exceptions leave out the exception text. Other exceptions
				// have their text appended to the message.
				if(e.toString().startsWith("java.net"))
				{
					SVProgressHUD.showInViewWithoutIndicator(RalnenexApplication.getAppContext(), RalnenexApplication.getAppContext().getResources().getString(R.string.MyXListView_1), 3.0f);
				}else{
					SVProgressHUD.showInViewWithoutIndicator(RalnenexApplication.getAppContext(), RalnenexApplication.getAppContext().getResources().getString(R.string.MyXListView_3)+e.toString(), 3.0f);
				}
				onLoad();
				callback.onCallBack(false);
				super.getException(e);
				isOnLoading = false;
			}
		}, new BasicNameValuePair("page", _page+""),new BasicNameValuePair("rows", ""+_rows),new BasicNameValuePair(key,value));
	}

	public String getUrlString() {
		return urlString;
	}

	public void setUrlString(String urlString) {
		this.urlString = urlString;
	}
	@Override
	public void onRefresh() {
		this._page = 1;
		LoadLiveDateGet();
	}
	@Override
	public void onLoadMore() {
		// Skipping while a request is running stops repeated scroll events from pushing _page past
		// pages that have not arrived yet.
		if(isOnLoading != true)
		{
			_page = _page +1;
			LoadLiveDateGet();
		}
	}
}
