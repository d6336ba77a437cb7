/*
 * Loads a JSON list page by page from urlString and delivers it to one of three listener kinds. It
 * keeps the page number, the page size and the query pairs between requests. The startLoadData
 * overloads use sendGet, while startLoadNewGet uses sendNewGet and sets newHttp so that later
 * refreshes and load-mores take the same path. onRefresh resets to page 1 and onLoadMore moves to
 * the next page. Replies are checked for a "success" value and an array under keydata, and page is
 * stepped back when a request past page 1 fails.
 */
package cc.ralnenex.v3.activity.my;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.NameValuePair;
import cc.ralnenex.v3.http.adapter.ResultByteArrayListener;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.view.XListView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyXListView extends XListView implements XListView.IXListViewListener {
    private int page = 1;
    /**
     * This page size is sent as rows. A reply holding exactly this many items (15) is taken to
     * mean that more may follow.
     */
    private int row = 15;
    /**
     * Set when a request starts and cleared when its callback ends; only onLoadMore checks it.
     */
    private boolean isOnLoading = false;
    /**
     * Set by startLoadNewGet and never cleared here; it chooses the GET path for onRefresh and
     * onLoadMore.
     */
    private boolean newHttp = false;
    /**
     * When true, sendNewGet adds the current page to the URL.
     */
    private boolean usePage = false;
    private JSONArrayListener arrayListener;
    private JSONObjListener objListener;
    private ByteArrayListener bytesListener;
    private List<BasicNameValuePair> nameValuePars;
    private String urlString;
    /**
     * Key of the array read from successful replies; it is "data" unless startLoadData(String,
     * ...) changes it.
     */
    private String keydata = "data";
    private Context context;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public MyXListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public MyXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MyXListView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        nameValuePars = new ArrayList<BasicNameValuePair>();
    }

    /**
     * Stops both indicators and stamps the refresh time using the default date style and medium
     * time style of the current locale.
     */
    private void onLoad() {
        stopRefresh();
        stopLoadMore();
        Date date = new Date();
        String dateString = DateFormat.getDateTimeInstance(DateFormat.DEFAULT,
                DateFormat.MEDIUM).format(date);
        setRefreshTime(dateString);
    }

    public void startLoadData(JSONArrayListener listener) {
        this.setXListViewListener(this);
        arrayListener = listener;
        // Unlike the other overloads it sends no request itself and instead calls
        // startRefresh(true) on the base list.
        startRefresh(true);
    }

    public void startLoadData(List<BasicNameValuePair> nameValuePairs,
                              JSONArrayListener listener) {
        this.setXListViewListener(this);
        arrayListener = listener;
        // The pairs are appended to nameValuePars for later refreshes and load-mores, so repeated
        // calls add up. This first request uses only the pairs given here.
        if (nameValuePairs != null && nameValuePairs.size() > 0) {
            nameValuePars.addAll(nameValuePairs);
        }

        sendGet(nameValuePairs);
    }

    public void startLoadData(String dataKey, JSONArrayListener listener) {
        keydata = dataKey;
        this.setXListViewListener(this);
        arrayListener = listener;
        sendGet(nameValuePars);
    }

    public void startLoadData(JSONObjListener listener) {
        this.setXListViewListener(this);
        // Once objListener is set, later replies go to it as raw JSON and the array parsing below
        // is skipped.
        objListener = listener;
        sendGet(nameValuePars);
    }

    public void startLoadNewGet(JSONObjListener listener) {
        this.setXListViewListener(this);
        newHttp = true;
        objListener = listener;
        sendNewGet();
    }

    public void startLoadNewGet(ByteArrayListener listener) {
        this.setXListViewListener(this);
        newHttp = true;
        bytesListener = listener;
        sendNewGet();
    }

    private void sendGet(List<BasicNameValuePair> nameValuePairs) {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        if (nameValuePairs != null && nameValuePairs.size() > 0) {
            nvps.addAll(nameValuePairs);
        }
        // The page and rows pairs follow the caller's pairs, so on page 2 the request carries
        // page=2 and rows=15.
        nvps.add(new BasicNameValuePair("page", page + ""));
        nvps.add(new BasicNameValuePair("rows", row + ""));
        isOnLoading = true;
        // The request goes through HTTPUtils.httpPost, with the pairs passed as an array.
        HTTPUtils.httpPost(urlString, new ResultJSONListener() {

            @Override
            public void getJSON(JSONObject jsonObject) {
                onLoad();

                // objListener takes precedence: it gets the whole object, and keydata, the
                // pull-load setting and page rollback are not touched.
                if (objListener != null) {
                    objListener.onCallBack(jsonObject);
                    isOnLoading = false;
                    return;
                }
                try {
                    String success = jsonObject.getString("success");
                    if (success.equals("true")) {
                        JSONArray jsonArray = jsonObject.getJSONArray(keydata);
                        // Fifteen items keep pull-up loading on, while nine turn it off.
                        if (jsonArray != null && jsonArray.length() == row) {
                            setPullLoadEnable(true);
                        } else {
                            setPullLoadEnable(false);
                        }
                        if (arrayListener != null) {
                            // isLoadMore is false for page 1 and true for every later page.
                            if (page == 1) {
                                arrayListener.onCallBack(jsonArray, false);
                            } else {
                                arrayListener.onCallBack(jsonArray, true);
                            }
                        }
                    } else if (page > 1) {
                        page--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (page > 1) {
                        page--;
                    }
                    if (arrayListener != null) {
                        arrayListener.onException(e);
                    }
                }
                isOnLoading = false;
            }

            @Override
            public void getException(Exception exception) {
                if (page > 1) {
                    page--;
                }
                // The message is checked for network-like substrings to choose between two toast
                // strings; a null exception or message shows no toast.
                if (exception != null && exception.getMessage() != null) {
                    if (exception.getMessage().contains("java.net")
                            || exception.getMessage().contains("host")
                            || exception.getMessage().contains("connect")
                            || exception.getMessage().contains("http")
                            || exception.getMessage().contains("apache")) {
                        ToastUtil.show(R.string.MyXListView_2);
                    } else {
                        ToastUtil.show(R.string.MyXListView_4);
                    }
                }
                // Only objListener is notified in this failure path.
                if (objListener != null) {
                    objListener.onException(exception);
                }
                onLoad();
                isOnLoading = false;
                super.getException(exception);
            }
        }, nvps.toArray(new BasicNameValuePair[nvps.size()]));
    }

    private void sendNewGet() {
        String urlTemp = urlString;
        if (usePage) {
            // For "list?type=1" and page 2 this gives "list?type=1&page=2"; for "list" it gives
            // "list?page=2".
            String[] split = urlTemp.split("\\?");
            if (split != null && split.length > 1 && !split[1].equals("")) {
                urlTemp += "&page=" + page;
            } else {
                urlTemp += "?page=" + page;
            }
        }
        isOnLoading = true;
        HTTPUtils.httpGet(urlTemp, new ResultByteArrayListener() {

            @Override
            public void getByteArray(int statusCode, byte[] bytes) {
                Log.i("CZJ", "statusCode=" + statusCode);
                onLoad();
                // bytesListener comes first: it gets the raw status and bytes, and JSON handling
                // is skipped.
                if (bytesListener != null) {
                    bytesListener.onCallBack(statusCode, bytes);
                    isOnLoading = false;
                    return;
                }
                JSONObject jsonObject = null;
                // A status other than 200, null bytes or a parse failure leaves jsonObject null.
                if (statusCode == 200 && bytes != null) {
                    try {
                        String jsString = new String(bytes, "utf-8");
                        jsonObject = new JSONObject(jsString);
                    } catch (Exception e) {
                        if (bytesListener != null) {
                            bytesListener.onException(e);
                        }
                    }
                }
                // objListener is handed that null object in those cases.
                if (objListener != null) {
                    objListener.onCallBack(jsonObject);
                    isOnLoading = false;
                    return;
                }

                // A null jsonObject throws here and goes to the catch below, which steps page back
                // and notifies the array listener.
                try {
                    String success = jsonObject.getString("success");
                    if (success.equals("true")) {
                        JSONArray jsonArray = jsonObject.getJSONArray(keydata);
                        if (jsonArray != null && jsonArray.length() == row) {
                            setPullLoadEnable(true);
                        } else {
                            setPullLoadEnable(false);
                        }
                        if (arrayListener != null) {
                            if (page == 1) {
                                arrayListener.onCallBack(jsonArray, false);
                            } else {
                                arrayListener.onCallBack(jsonArray, true);
                            }
                        }
                    } else if (page > 1) {
                        page--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (page > 1) {
                        page--;
                    }
                    onLoad();
                    if (arrayListener != null) {
                        arrayListener.onException(e);
                    }
                }
                isOnLoading = false;
            }

            @Override
            public void getException(Exception exception) {
                // Every listener that is set is told about the exception, not only one.
                Log.i("CZJ", "ex=" + exception.toString());
                if (page > 1) {
                    page--;
                }
                onLoad();
                if (objListener != null) {
                    objListener.onException(exception);
                }
                if (arrayListener != null) {
                    arrayListener.onException(exception);
                }
                if (bytesListener != null) {
                    bytesListener.onException(exception);
                }
                super.getException(exception);
                isOnLoading = false;
            }

        });
    }

    public String getUrlString() {
        return urlString;
    }

    public void setUrlString(String urlString) {
        this.urlString = urlString;
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from page 1, whether or not a request is still in
        // progress.
        page = 1;
        if (!newHttp) {
            sendGet(nameValuePars);
        } else {
            sendNewGet();
        }
    }

    @Override
    public void onLoadMore() {
        // A load-more that arrives while a request is in progress is ignored.
        if (!isOnLoading) {
            // page advances before the request is sent and is stepped back if the request
            // fails or its list can't be read.
            page += 1;
            if (!newHttp) {
                sendGet(nameValuePars);
            } else {
                sendNewGet();
            }
        }
    }

    /**
     * Three callback shapes: a parsed object, a parsed array with a load-more flag, and a raw
     * status with bytes.
     */
    public static interface JSONObjInterface {
        public void onCallBack(JSONObject jsonObj);

        public void onException(Exception e);
    }

    /**
     * These abstract adapters give onException an empty body, so callers only need to write
     * onCallBack.
     */
    public static abstract class JSONObjListener implements JSONObjInterface {

        @Override
        public void onException(Exception e) {

        }

    }

    public static interface JSONArrayInterface {
        public void onCallBack(JSONArray array, boolean isLoadMore);

        public void onException(Exception e);
    }

    public static abstract class JSONArrayListener implements JSONArrayInterface {

        @Override
        public void onException(Exception e) {

        }

    }

    public static interface ByteArrayInterface {
        public void onCallBack(int statusCode, byte[] bytes);

        public void onException(Exception e);
    }

    public static abstract class ByteArrayListener implements ByteArrayInterface {

        @Override
        public void onException(Exception e) {

        }

    }

}
