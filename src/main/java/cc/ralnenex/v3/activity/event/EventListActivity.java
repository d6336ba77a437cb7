/*
 * Shows two paged event feeds on one screen: the public feed (type "All", filtered by the chosen
 * city) and the current user's own events (type "self"). Each feed has its own XListView, backing
 * list, adapter, page counter and load-more flag. The type field records the visible tab; the tab
 * buttons switch it, and loadEvents reads it to pick the page number and search parameter for a
 * POST, then routes the JSON reply into the matching list. A refresh resets a tab to page 1 and
 * replaces its rows on reply, while load-more bumps the page and appends.
 */
package cc.ralnenex.v3.activity.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.event.detail.EventDetailActivity;
import cc.ralnenex.v3.activity.event.detail.EventDetailBlueSkyActivity;
import cc.ralnenex.v3.adapter.EventListAdapter;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.rxjava.message.EvtEvent;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.NameValuePair;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.view.MyProgressView;
import cc.ralnenex.v3.widgets.MyToast;
import cc.ralnenex.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动列表页面.
 */
public class EventListActivity extends BaseActivity implements XListView.IXListViewListener {

    /**
     * Holds the logged-in user whose city seeds the filter; with no user, loadEvents sends
     * nothing.
     */
    private RalnenexApplication appState;

    /**
     * One-based page numbers for the All and self feeds; page 1 means the reply replaces the list,
     * while higher pages append to it.
     */
    private int _page = 1;
    private int _myeventpage = 1;


    /**
     * Page size sent as rows; a reply with at least this many items keeps load-more on, e.g. 15
     * items on, 9 items off.
     */
    private int _rows = 15;

    private XListView _eventList;
    private XListView _myeventList;
    private EventListAdapter eventAdapter;

    private EventListAdapter myeventAdapter;

    /**
     * Backing rows for each feed, filled from the JSON data array; item clicks index into them by
     * row id.
     */
    private List<Map<String, Object>> listEventArrayData = null;
    private List<Map<String, Object>> listMyEventArrayData = null;

    /**
     * Current tab, either "All" or "self"; loadEvents, onLoadMore, onRefresh and the right nav
     * button all branch on it.
     */
    private String type = "All";

    private TextView tv_nav_nocitytext;
    private TextView tv_nav_city;

    private ImageButton ib_all;
    private ImageButton ib_my;

    /**
     * City sent with each request; null asks for all cities.
     */
    private String cityname;
    /**
     * Each feed's last load-more state, kept so it can be restored when its tab is shown again.
     */
    private boolean isEventPullLoadEnable = true;
    private boolean isMyEventPullLoadEnable = true;
    private Observer needReloadDataObserver;

    /**
     * Request code that matches the city chooser's reply in onActivityResult.
     */
    private int CHOOSECITY = 999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventlist);
        appState = (RalnenexApplication) getApplicationContext();
        initNav();

        // This header view is built here and attached to the All list below.
        // Tapping it opens the publish screen.
        View view = getLayoutInflater().inflate(R.layout.headview_eventlist_creatbtn, null);
        tv_nav_nocitytext = (TextView) view.findViewById(R.id.tv_nav_nocitytext);
        tv_nav_city = (TextView) view.findViewById(R.id.tv_nav_city);
        // Without a user, or a user without a city, no filter is set and a placeholder text shows
        // instead of a city name.
        if (appState.getUser_2() == null || appState.getUser_2().getCityName() == null) {
            tv_nav_city.setText("");
            tv_nav_nocitytext.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventListActivity_1));
        } else {
            cityname = appState.getUser_2().getCityName();
            tv_nav_city.setText(cityname);
            tv_nav_nocitytext.setText(",");
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EventListActivity.this, EventPublishActivity.class);
                EventListActivity.this.startActivity(intent);
            }
        });
        listEventArrayData = new ArrayList<>();
        listMyEventArrayData = new ArrayList<>();

        _eventList = (XListView) findViewById(R.id.listevent);
        _eventList.setDivider(null);
        _eventList.setXListViewListener(this);
        _eventList.addHeaderView(view);
        _eventList.setPullLoadEnable(true);
        _myeventList = (XListView) findViewById(R.id.mylistevent);
        _myeventList.setDivider(null);
        _myeventList.setXListViewListener(this);
        _myeventList.setPullLoadEnable(true);

        findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventListActivity.this.finish();
            }
        });
        ib_all = (ImageButton) findViewById(R.id.ib_allevent);
        ib_all.setOnClickListener(btnClicklistener);
        ib_my = (ImageButton) findViewById(R.id.ib_myevent);
        ib_my.setOnClickListener(btnClicklistener);
        _eventList.setPullLoadEnable(true);
        _eventList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps during a pull refresh are ignored, since the page-1 reply replaces the rows
                // being indexed.
                if (_eventList.isRefreshing())
                    return;
                // Header rows report a negative id; for other rows the id is used as the index
                // into listEventArrayData.
                if (id < 0)
                    return;
                Map<String, Object> m = listEventArrayData.get((int) id);
                Intent intent;
                // Rows whose type is "bjbluesky" open the blue-sky detail screen; all others open
                // the general detail screen.
                if (m.containsKey("type") && m.get("type").toString().equals("bjbluesky")) {
                    intent = new Intent(EventListActivity.this, EventDetailBlueSkyActivity.class);
                } else {
                    intent = new Intent(EventListActivity.this, EventDetailActivity.class);
                }

                String eventid = m.get("id").toString();
                // The event is editable only when its creator equals the current user's id,
                // compared as strings.
                boolean iseditable = m.get("creator").toString().equals(User.single.getId().toString());
                intent.putExtra("eventid", eventid);
                intent.putExtra("iseditable", iseditable);
                // REORDER_TO_FRONT brings an already running detail screen forward rather than
                // stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                EventListActivity.this.startActivity(intent);
            }
        });
        _myeventList.setPullLoadEnable(true);
        _myeventList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (_myeventList.isRefreshing())
                    return;
                if (id < 0)
                    return;
                // Same lookup as in the All list, but against the self feed's rows.
                Map<String, Object> m = listMyEventArrayData.get((int) id);
                Intent intent;
                if (m.containsKey("type") && m.get("type").toString().equals("bjbluesky")) {
                    intent = new Intent(EventListActivity.this, EventDetailBlueSkyActivity.class);
                } else {
                    intent = new Intent(EventListActivity.this, EventDetailActivity.class);
                }

                String eventid = m.get("id").toString();
                boolean iseditable = m.get("creator").toString().equals(User.single.getId().toString());
                intent.putExtra("eventid", eventid);
                intent.putExtra("iseditable", iseditable);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                EventListActivity.this.startActivity(intent);
            }
        });

        _page = 1;
        // type is set to the opposite value first so the click handler doesn't skip the switch
        if (getIntent() != null && getIntent().hasExtra("myevent") && getIntent().getBooleanExtra("myevent", false)) {
            this.type = "All";
            ib_my.performClick();
        } else {
            this.type = "self";
            ib_all.performClick();
        }
        tv_nav_city.setVisibility(View.VISIBLE);
        tv_nav_nocitytext.setVisibility(View.VISIBLE);
        // When notified, starts a refresh on both lists at once.
        needReloadDataObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                _eventList.startRefresh(true);
                _myeventList.startRefresh(true);
            }
        };

        // Event types 0, 1 and 2 refresh the current feed and reset the other so it reloads when
        // shown. Errors from the stream are silently ignored.
        getEvent(EvtEvent.class).subscribe(evt -> {
            int type = evt.type;
            if (type == 0 || type == 1 || type == 2) {
                if ("All".equals(EventListActivity.this.type)) {
                    _eventList.startRefresh(true);
                    // Setting the other feed's page back to 1 makes its reload replace its rows
                    // instead of appending.
                    _myeventpage = 1;
                    myeventAdapter = null;
                } else {
                    _myeventList.startRefresh(true);
                    _page = 1;
                    eventAdapter = null;
                }
            }
        }, e -> {
        });

    }

    /**
     * Switches tabs. Each branch returns early when already on that tab, swaps list visibility,
     * nav texts, load-more flag and button selection, then either loads the feed for the first
     * time or reattaches its existing adapter.
     */
    View.OnClickListener btnClicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.ib_allevent:
                    if ("All".equals(type))
                        break;
                    _eventList.setVisibility(View.VISIBLE);
                    _myeventList.setVisibility(View.INVISIBLE);
                    // The empty picture can show only on the All tab when it has no rows; the self
                    // tab always hides it.
                    if (listEventArrayData.size() == 0) {
                        findViewById(R.id.iv_noevent).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.iv_noevent).setVisibility(View.INVISIBLE);
                    }
                    tv_nav_city.setVisibility(View.VISIBLE);
                    tv_nav_nocitytext.setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.right_btn)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventListActivity_3));
                    // Restores whatever the last reply decided for this feed.
                    _eventList.setPullLoadEnable(isEventPullLoadEnable);
                    ((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventListActivity_2));
                    ib_my.setSelected(false);
                    ib_all.setSelected(true);
                    // type must change before loadEvents, which reads it to choose the page, the
                    // search parameter and which list gets the reply.
                    type = "All";

                    if (eventAdapter == null) {
                        // With no adapter yet, this fetches the current page, which is 1 on first
                        // show or after an EvtEvent reset.
                        loadEvents(false);
                    } else {
                        _eventList.setAdapter(eventAdapter);
                    }
                    break;
                case R.id.ib_myevent:
                    if ("self".equals(type))
                        break;
                    _eventList.setVisibility(View.INVISIBLE);
                    _myeventList.setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_noevent).setVisibility(View.INVISIBLE);
                    // City labels are hidden on the self tab, since the right button opens the
                    // city chooser only on the All tab.
                    tv_nav_city.setVisibility(View.GONE);
                    tv_nav_nocitytext.setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.right_btn)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventListActivity_4));
                    _myeventList.setPullLoadEnable(isMyEventPullLoadEnable);
                    ((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventListActivity_5));
                    ib_my.setSelected(true);
                    ib_all.setSelected(false);
                    // Set before loading, for the same reason as in the All branch.
                    type = "self";

                    if (myeventAdapter == null) {
                        loadEvents(false);
                    } else {
                        _myeventList.setAdapter(myeventAdapter);
                    }
                    break;
            }
        }
    };

    /**
     * Wires the generic nav bar: the left button closes the screen, and the right button's action
     * depends on the current tab.
     */
    private void initNav() {
        findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(cc.ralnenex.mobile.R.id.title)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventListActivity_2));
        findViewById(R.id.right_btn).setVisibility(View.VISIBLE);
        findViewById(R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the All tab the right button picks a city and waits for the result under
                // CHOOSECITY; on the self tab it opens the publish screen.
                if ("All".equals(type)) {
                    Intent intent = new Intent(EventListActivity.this, EventChooseCityActivity.class);
                    startActivityForResult(intent, CHOOSECITY);
                } else {
                    Intent intent = new Intent(EventListActivity.this, EventPublishActivity.class);
                    EventListActivity.this.startActivity(intent);

                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }


    /*
     * 停止加载，提供刷新动画
     */
    private void onLoad(boolean isRefresh) {
        // Stops both lists regardless of which tab sent the request; a refresh also stamps the
        // refresh time.
        if (isRefresh) {
            _myeventList.stopRefreshAndSetRefreshTimeNow();
            _eventList.stopRefreshAndSetRefreshTimeNow();
        } else {
            _myeventList.stopLoadMore();
            _eventList.stopLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CHOOSECITY && resultCode == RESULT_OK) {
            // A city is applied only when the chooser returns OK with a non-null city extra.
            if (data.hasExtra("city") && data.getStringExtra("city") != null) {
                cityname = data.getStringExtra("city");
                // Picking the entry that matches EventListActivity_6 clears the filter: cityname
                // becomes null, so the next request asks for all cities.
                if (cityname.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.EventListActivity_6))) {
                    tv_nav_city.setText("");
                    tv_nav_nocitytext.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.All_cities_));
                    cityname = null;
                } else {
                    tv_nav_city.setText(cityname);
                    tv_nav_nocitytext.setText(",");
                }
                // Reloads from page 1; the chooser is reachable only from the All tab, so type is
                // "All" here and the All feed is replaced.
                _page = 1;
                loadEvents(true);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadMore() {
        // Advances only the visible tab's page, e.g. the All feed at page 1 asks for page 2, and
        // that reply is appended and the adapter notified.
        if ("All".equals(type)) {
            _page++;
            loadEvents(false);
        } else {
            _myeventpage++;
            loadEvents(false);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh starts the visible tab over at page 1, so the reply clears its rows before
        // adding the new ones.
        if ("All".equals(type)) {
            _page = 1;
            loadEvents(true);
        } else {
            _myeventpage = 1;
            loadEvents(true);
        }
    }

    private void loadEvents(final boolean refresh) {
        // With no logged-in user nothing is requested and no reply callback runs.
        if (appState.getUser_2() == null) return;
        ((MyProgressView) findViewById(R.id.iv_progress)).run();
        // Captures the tab at request time, so a reply that arrives after a tab switch still goes
        // to the feed it was asked for; the page counters are read when the reply arrives.
        final String reqType = type;
        ResultJSONListener groupListener = new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject json) {
                ((MyProgressView) findViewById(R.id.iv_progress)).pause();
                onLoad(refresh);
                JSONArray arrData = null;
                try {
                    // The result goes to the tab the request was sent for.
                    if ("All".equals(reqType)) {
                        // Any parsed All reply, successful or not, stores the current time under
                        // "latesteventid".
                        SPUtils.saveString("latesteventid", Utils.getNowTime());
                    }
                    if (json.getBoolean("success")) {
                        arrData = json.getJSONArray("data");
                        // A full page means more may follow: 15 or more items keep load-more on,
                        // and fewer turn it off.
                        if (arrData.length() != 0 && arrData.length() >= _rows) {
                            if ("All".equals(reqType)) {
                                isEventPullLoadEnable = true;
                                _eventList.setPullLoadEnable(isEventPullLoadEnable);
                            } else {
                                isMyEventPullLoadEnable = true;
                                _myeventList.setPullLoadEnable(isMyEventPullLoadEnable);
                            }
                        } else {
                            if ("All".equals(reqType)) {
                                isEventPullLoadEnable = false;
                                _eventList.setPullLoadEnable(isEventPullLoadEnable);
                            } else {
                                isMyEventPullLoadEnable = false;
                                _myeventList.setPullLoadEnable(isMyEventPullLoadEnable);
                            }
                        }
                    } else {
                        // A reply with success false turns load-more off for that feed and leaves
                        // arrData null, so nothing is added.
                        if ("All".equals(reqType)) {
                            isEventPullLoadEnable = false;
                            _eventList.setPullLoadEnable(isEventPullLoadEnable);
                        } else {
                            isMyEventPullLoadEnable = false;
                            _myeventList.setPullLoadEnable(isMyEventPullLoadEnable);
                        }
                    }
                    if ("All".equals(reqType)) {
                        if (listEventArrayData == null)
                            listEventArrayData = new ArrayList<Map<String, Object>>();
                        // Page 1 replaces the rows; later pages are appended by Utils.getList.
                        if (_page == 1) listEventArrayData.clear();
                        if (arrData != null)
                            Utils.getList(arrData, listEventArrayData);
                        // An empty All feed rewrites the header labels, naming the city when one
                        // is set or falling back to the all-cities text.
                        if (listEventArrayData.size() == 0) {
                            if (cityname != null) {
                                tv_nav_city.setText(cityname);
                                tv_nav_nocitytext.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.No_activity));
                            } else {
                                tv_nav_city.setText("");
                                tv_nav_nocitytext.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.All_cities_no_activity));
                            }
                        } else {
                            findViewById(R.id.iv_noevent).setVisibility(View.INVISIBLE);
                        }
                        // The first reply creates the adapter over the backing list; later page-1
                        // replies reattach it, and other pages just notify it of the appended
                        // rows.
                        if (eventAdapter == null) {
                            eventAdapter = new EventListAdapter(EventListActivity.this, listEventArrayData);
                            _eventList.setAdapter(eventAdapter);
                        } else {
                            if (_page == 1) {
                                _eventList.setAdapter(eventAdapter);
                            } else {
                                eventAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        if (listMyEventArrayData == null)
                            listMyEventArrayData = new ArrayList<Map<String, Object>>();
                        // Same replace-or-append rule as the All feed, keyed on the self feed's
                        // page.
                        if (_myeventpage == 1) listMyEventArrayData.clear();
                        if (arrData != null)
                            Utils.getList(arrData, listMyEventArrayData);
                        if (myeventAdapter == null) {
                            myeventAdapter = new EventListAdapter(EventListActivity.this, listMyEventArrayData);
                            _myeventList.setAdapter(myeventAdapter);
                        } else {
                            if (_myeventpage == 1) {
                                _myeventList.setAdapter(myeventAdapter);
                            } else {
                                myeventAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                } catch (JSONException e2) {
                    // A JSON error is only logged; whatever was already applied to the list stays.
                    e2.printStackTrace();
                }

            }

            @Override
            public void getException(Exception ex) {
                // A request failure shows an error toast and closes the whole screen, not just the
                // feed.
                super.getException(ex);
                ((MyProgressView) findViewById(R.id.iv_progress)).pause();
                onLoad(refresh);
                MyToast.initIconSuccessToast(EventListActivity.this, EventListActivity.this.getString(R.string.load_data_error), R.drawable.icon_toast_fail);
                finish();
            }

        };
        // The page sent follows the current type; cityname may be null here when no city is
        // chosen.
        HTTPUtils.httpPost("services/mobile/event/searchEventList.shtml", groupListener,
                new BasicNameValuePair("city", cityname),
                new BasicNameValuePair("page", "All".equals(type) ? _page + "" : _myeventpage + ""),
                new BasicNameValuePair("searchParameter", type),
                new BasicNameValuePair("rows", _rows + ""));

    }

    @Override
    public void onScrollToTop() {

    }

}
