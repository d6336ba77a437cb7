/*
 * A pull-to-refresh list that loads its own pages from a set URL. It acts as its own refresh
 * listener: it sends page and rows to urlString through HttpHelper and tells the data listener
 * when each load begins. Callers set the URL first and then call setDataListener, which starts the
 * first refresh.
 */
package cc.ralnenex.find;

import android.content.Context;
import android.util.AttributeSet;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;

import java.text.DateFormat;
import java.util.Date;

public class MyXListView extends XListView implements RefreshListener{
	DataListener dataListener;
	LoadingCallback loadingCallback;
	int page = 1;
	int rows = 15;
	/**
	 * Set at the start of each request; onLoadMore does nothing while it is true.
	 */
	boolean loading = false;
	private String urlString;
	String dataKey="data";
	Context context;
	
	public MyXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	public MyXListView(Context context) {
		super(context);
		this.context = context;
	}
	
	public MyXListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	public int get_rows(){
		return rows;
	}
	
	public int get_page(){
		return page;
	}
	
	public void set_page(int page){
		this.page = page;
	}
	
	public void set_rows(int rows){
		this.rows = rows;
	}
	
	final void resetFooter() {
		finishRefresh();
		finishLoadMore();
		Date date = new Date();
		// 2 is DateFormat.MEDIUM, so the date and the time both use the medium style.
		setRefreshTime(DateFormat.getDateTimeInstance(2,DateFormat.MEDIUM).format(date));
	}
	
	public void setDataListener(DataListener dataListener) {
		setXListViewListener(this);
		this.dataListener = dataListener;
		startRefresh(true);
	}
	
	private void startLoadMore() {
	    if (dataListener != null) {
			dataListener.onLoading(true);
		}
		loading = true;
		HttpHelper.sendRequest(urlString,
				new MyXListLoadCallback(this),
				new RequestParam("page", "" + page),
				new RequestParam("rows", "" + rows));
	}

	public String getUrlString() {
		return urlString;
	}

	public void setUrlString(String urlString) {
		this.urlString = urlString;
	}

	/**
	 * A refresh always goes back to page 1.
	 */
	@Override
	public void onRefresh() {
		page = 1;
		startLoadMore();
	}

	/**
	 * For example, after page 1 loads, the next pull-up requests page 2.
	 */
	@Override
	public void onLoadMore() {
		if (loading == false) {
			page++;
			startLoadMore();
		}
	}
}
