/*
 * Lets the user compose a new event or edit an existing one and send it to the server. onCreate
 * binds the form views, gives every click listener a reference to this activity, and either fills
 * the form from an EventEntity passed as the "event" extra or starts a blank entity with status
 * "0". Results that come back to onActivityResult are told apart by the request code fields, and
 * each one updates both the visible text and the shared event object. addEvent, updateEvent and
 * cancelEvent post that object through HttpHelper, while loadManagedClubs feeds showClubChooser,
 * which lists the user's own name followed by each club.
 */
package cc.ralnenex.event;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ralnenex.entity.EventEntity;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.cache.SportSPUtils;

import com.mzba.peng.DateSlider.OnDateSetListener;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventPublishActivity extends BaseActivity {

    private ImageButton deleteButton;
    private ImageButton publishButton;
    private ImageButton publishLongButton;

    /**
     * Holds every value that addEvent and updateEvent send; the text views only display it, so a
     * field must be set here to reach the server.
     */
    EventEntity event;

    TextView titleView;
    TextView detailView;
    TextView linkView;
    private TextView locationView;
    TextView telView;

    TextView timeStartView;
    TextView dayStartView;

    TextView timeEndView;
    TextView dayEndView;

    /**
     * Request codes compared in onActivityResult to decide which field a returned result fills;
     * they must stay distinct from one another.
     */
    int requestTitleCode = 10001;
    int requestDetailCode = 10002;
    int requestLinkCode = 10003;
    int requestTelCode = 10004;
    int requestLocationCode = 10005;
    int requestRouteCode = 10006;

    boolean isEdit = false;
    /**
     * Set by addEvent, updateEvent and cancelEvent before sending; while it is true those methods
     * return without sending anything.
     */
    boolean isRequesting = false;

    /**
     * Zero means no club was chosen; addEvent then sends a null club_id, and only a positive value
     * is sent as text.
     */
    int clubId = 0;

    Calendar startCalendar;
    Calendar endCalendar;

    OnDateSetListener startDateListener = new StartDateListener(this);

	OnDateSetListener endDateListener = new EndDateListener(this);

	/**
	 * Dialog labels built by showClubChooser: index 0 is the user's own name and index i+1 is club
	 * i of the server array.
	 */
	String clubNames[];

    RalnenexApplication app;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eventpublish);
		app = (RalnenexApplication) this.getApplicationContext();
		setupNavBar();
		deleteButton = (ImageButton) findViewById(R.id.ibtn_delete);
		publishButton = (ImageButton) findViewById(R.id.ibtn_pub);
		publishLongButton = (ImageButton) findViewById(R.id.ibtn_pub_long);
		titleView = (TextView) findViewById(R.id.tv_eventtitle);
		detailView = (TextView) findViewById(R.id.tv_eventdetail);
		linkView = (TextView) findViewById(R.id.tv_eventlink);
		locationView = (TextView) findViewById(R.id.tv_eventlocation);
		telView = (TextView) findViewById(R.id.tv_eventtel);
		
		TextView authorView = (TextView) findViewById(R.id.tv_eventusername);
		authorView.setText(app.getUser_2().getName());
		View backButton = findViewById(R.id.nav_leftbtn);
		backButton.setOnClickListener(new BackClickListener(this));
		LinearLayout titleLinearLayout = (LinearLayout) findViewById(R.id.ll_eventpublish_title);
		titleLinearLayout.setOnClickListener(new TitleClickListener(this));
		
		dayStartView = (TextView) findViewById(R.id.tv_eventday);
		View datestartlinearLayout = findViewById(R.id.lo_starttime);
		datestartlinearLayout.setOnClickListener(new StartDayClickListener(this));
		timeStartView = (TextView) findViewById(R.id.tv_eventtime);
		timeStartView.setOnClickListener(new StartTimeClickListener(this));
		
		dayEndView = (TextView) findViewById(R.id.tv_eventday_end);
		View dateendlinearLayout = findViewById(R.id.lo_endtime);
		dateendlinearLayout.setOnClickListener(new EndDayClickListener(this));
		timeEndView = (TextView) findViewById(R.id.tv_eventtime_end);
		timeEndView.setOnClickListener(new EndTimeClickListener(this));
		
		LinearLayout detailLinearLayout = (LinearLayout) findViewById(R.id.ll_eventpublish_detail);
		detailLinearLayout.setOnClickListener(new DetailClickListener(this));
		findViewById(R.id.ll_eventpublish_detail_route).setOnClickListener(new RouteClickListener(this));
		LinearLayout linkLinearLayout = (LinearLayout) findViewById(R.id.ll_eventpublish_link);
		linkLinearLayout.setOnClickListener(new LinkClickListener(this));
		LinearLayout telLinearLayout = (LinearLayout) findViewById(R.id.ll_eventpublish_tel);
		telLinearLayout.setOnClickListener(new TelClickListener(this));
		LinearLayout locationLinearLayout = (LinearLayout) findViewById(R.id.ll_eventpublish_location);
		locationLinearLayout.setOnClickListener(new LocationClickListener(this));
		View authorLinearLayout = findViewById(R.id.ll_eventpublish_author);
		authorLinearLayout.setOnClickListener(new AuthorClickListener(this));

		publishButton.setOnClickListener(new PublishClickListener(this));
		publishLongButton.setOnClickListener(new PublishLongClickListener(this));
		deleteButton = (ImageButton) findViewById(R.id.ibtn_delete);
		deleteButton.setOnClickListener(new DeleteClickListener(this));

		// Any extras at all switch to edit mode, so a new-event launch must pass none, and an edit
		// launch must carry an EventEntity under "event" whose status is non-null.
		if (getIntent().getExtras() != null) {
			isEdit = true;
			((TextView)findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getInstance().getResources().getString(R.string.EventPublishActivity_26));
			event = (EventEntity) getIntent().getSerializableExtra("event");
			titleView.setText(event.getTitle());
			locationView.setText(event.getAddress());
			timeStartView.setText(event.getBeginTime());
			dayStartView.setText(event.getBeginDate());
			timeEndView.setText(event.getEndTime());
			dayEndView.setText(event.getEndDate());
			detailView.setText(event.getDescription());
			linkView.setText(event.getLink());
			telView.setText(event.getTel());
			if (event.getRouteName() != null) {
				((TextView) findViewById(R.id.tv_eventdetail_route)).setText(event.getRouteName());
			}
			// Status picks which action buttons show: "1" shows delete and publish, "2" shows only
			// the long publish button, "4" and "5" hide all three, and any other value keeps the
			// layout's own visibility.
			if (event.getStatus().equals("1")) {
				deleteButton.setVisibility(View.VISIBLE);
				publishButton.setVisibility(View.VISIBLE);
				publishLongButton.setVisibility(View.GONE);
			}
			else if (event.getStatus().equals("2")) {
				deleteButton.setVisibility(View.GONE);
				publishButton.setVisibility(View.GONE);
				publishLongButton.setVisibility(View.VISIBLE);
			}
			else if (event.getStatus().equals("4")) {
				deleteButton.setVisibility(View.GONE);
				publishButton.setVisibility(View.GONE);
				publishLongButton.setVisibility(View.GONE);
			}
			else if (event.getStatus().equals("5")) {
				deleteButton.setVisibility(View.GONE);
				publishButton.setVisibility(View.GONE);
				publishLongButton.setVisibility(View.GONE);
			}
		} else {
			// A new event offers only the long publish button.
			deleteButton.setVisibility(View.GONE);
			publishButton.setVisibility(View.GONE);
			publishLongButton.setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getInstance().getResources().getString(R.string.EventPublishActivity_27));

			// Blank entity with status "0", so the values set in onActivityResult have an object
			// to land in.
			event = new EventEntity();
			event.setStatus("0");
		}
	}
	
	/**
	 * Sets the default nav title and hides the right button; onCreate runs it before replacing the
	 * title in edit mode.
	 */
	private void setupNavBar() {
		((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getInstance().getResources().getString(R.string.EventPublishActivity_27));

		((TextView) findViewById(R.id.nav_rightbtn)).setVisibility(View.GONE);
	}
	
	/**
	 * Returns true with no check while the stored int "isneedfixloc" is nonzero; otherwise the
	 * whole string must match the mobile or the landline pattern, and null fails. For example
	 * "13812345678" matches the first pattern, and "010-23456789" matches the second through its
	 * optional area prefix, dash and eight-digit local part.
	 */
	boolean validatePhone(String tel) {
		boolean pass = false;

		if (SportSPUtils.getInt("isneedfixloc", 0) != 0)
			return true;
		
		Pattern cellPattern = Pattern
				.compile("^1[3|4|5|8][0-9]\\d{8}$");
		Pattern fullPattern = Pattern
				.compile("^(01[0-9]|02[0-9]|0[3-9][0-9]{2})?-?([2-9][0-9]{6,7})(-[0-9]{1,4})?$");

		if (tel != null) {
			boolean result1;
			boolean result2;
			Matcher m2 = cellPattern.matcher(tel);
			result1 = m2.matches();
			Matcher m1 = fullPattern.matcher(tel);
			result2 = m1.matches();

			pass = result1 | result2;
		}

		return pass;
	}
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, so a cancelled editor leaves both the view and the event
		// unchanged. Every branch but the route one needs a "content" extra.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == requestTitleCode) {
				if (data != null && data.hasExtra("content")) {
					titleView.setText(data.getStringExtra("content"));
					event.setTitle(data.getStringExtra("content"));
				}
			} else if (requestCode == requestDetailCode) {
				if (data != null && data.hasExtra("content")) {
					detailView.setText(data.getStringExtra("content"));
					event.setDescription(data.getStringExtra("content"));
				}
			} else if (requestCode == requestLinkCode) {
				if (data != null && data.hasExtra("content")) {
					linkView.setText(data.getStringExtra("content"));
					event.setLink(data.getStringExtra("content"));
				}
			} else if (requestCode == requestTelCode) {
				if (data != null && data.hasExtra("content")) {
					telView.setText(data.getStringExtra("content"));
					event.setTel(data.getStringExtra("content"));
				}
			} else if (requestCode == requestLocationCode) {
				// Location results also carry "city" and coordinates; missing coordinates default
				// to 0, and the address takes the same "content" text shown in the view.
				if (data != null && data.hasExtra("content")) {
					locationView.setText(data.getStringExtra("content"));
					event.setCity(data.getStringExtra("city"));
					event.setLatitude(data.getDoubleExtra("latitude", 0d));
					event.setLongitude(data.getDoubleExtra("longitude", 0d));
					event.setAddress(data.getStringExtra("content"));
					
				}
			} else if (requestCode == requestRouteCode) {
				// A missing "id" extra is stored as the string "-1"; the route name is shown only
				// when non-null.
				if (data != null && data.hasExtra("name")) {
					event.setRouteId(""+data.getIntExtra("id", -1));
					event.setRouteBook(data.getBooleanExtra("isroutebook", false));
					event.setRouteName(data.getStringExtra("name"));
					if (event.getRouteName() != null) {
						((TextView) findViewById(R.id.tv_eventdetail_route)).setText(event.getRouteName());
					}
				}
			}
		}
	}
	
	/**
	 * Posts every editable field plus the event id to the update endpoint, with the reply going to
	 * UpdateResponseListener; nothing is sent while isRequesting is already true.
	 */
	final void updateEvent() {
		if (!isRequesting) {
			isRequesting = true;
			String urlString;
			if (event.getRouteId() != null) {
				// The route choice travels in the query string rather than the form params: a
				// route id of 42 picked as a route book gives route_type=2&route_id=42, otherwise
				// route_type is 1.
				urlString = "services/mobile/event/updateEvent.shtml?event.route_type="+(event.isRouteBook() ? 2 : 1)+"&event.route_id="+event.getRouteId();
			}
			else
				urlString = "services/mobile/event/updateEvent.shtml";
			
			HttpHelper
					.request(urlString,
							new UpdateResponseListener(this),
							new RequestParam("event.title", event.getTitle()),
							new RequestParam("event.description", event
									.getDescription()),
							new RequestParam("event.begin_date", event
									.getBeginDate()),
							new RequestParam("event.begin_time", event
									.getBeginTime()),
							new RequestParam("event.end_date", event
									.getEndDate()),
							new RequestParam("event.end_time", event
									.getEndTime()),
							new RequestParam("event.address", event.getAddress()),
							new RequestParam("event.phone", event.getTel()),
							new RequestParam("event.latitude", ""
									+ event.getLatitude()),
							new RequestParam("event.longitude", ""
									+ event.getLongitude()),
							new RequestParam("event.city", event.getCity()),
							new RequestParam("event.url", event.getLink()),
							new RequestParam("event.id", ""
									+ event.getId()));
		}
	}
	
	/**
	 * Cancelling needs only the event id, sent as plain "id" without the event. prefix.
	 */
	final void cancelEvent() {
		if (!isRequesting) {
			isRequesting = true;
			HttpHelper
					.request("services/mobile/event/cancelEvent.shtml",
							new CancelResponseListener(this),
							new RequestParam("id", ""
									+ event.getId()));
		}
	}
	/**
	 * Same fields and route handling as updateEvent, but for a new event: club_id replaces
	 * event.id and the reply goes to AddResponseListener.
	 */
	final void addEvent() {
		if (!isRequesting) {
			isRequesting = true;
			String urlString;
			if (event.getRouteId() != null) {
				urlString = "services/mobile/event/addEvent.shtml?event.route_type="+(event.isRouteBook() ? 2 : 1)+"&event.route_id="+event.getRouteId();
			}
			else
				urlString = "services/mobile/event/addEvent.shtml";
			HttpHelper
					.request(urlString,
							new AddResponseListener(this),
							new RequestParam("event.title", event.getTitle()),
							new RequestParam("event.description", event
									.getDescription()),
							new RequestParam("event.begin_date", event
									.getBeginDate()),
							new RequestParam("event.begin_time", event
									.getBeginTime()),
							new RequestParam("event.end_date", event
									.getEndDate()),
							new RequestParam("event.end_time", event
									.getEndTime()),
							new RequestParam("event.address", event.getAddress()),
							new RequestParam("event.phone", event.getTel()),
							new RequestParam("event.latitude", ""
									+ event.getLatitude()),
							new RequestParam("event.longitude", ""
									+ event.getLongitude()),
							new RequestParam("event.city", event.getCity()),
							new RequestParam("event.url", event.getLink()),
							new RequestParam("event.club_id", clubId > 0 ? "" + clubId : null));
		}
	}

	/**
	 * Asks with no parameters for the clubs this user manages; it is not gated by isRequesting,
	 * and the reply goes to ClubListResponseListener, which receives this activity.
	 */
	final void loadManagedClubs() {
		HttpHelper.request("services/mobile/club/getmanageclublist.shtml", 
				new ClubListResponseListener(this),
				new NameValuePair[0]);
	}

	/**
	 * Does nothing for a null or empty array; for three clubs it builds four labels with the user
	 * first, so dialog position p shows club p-1.
	 */
	void showClubChooser(final JSONArray array) throws JSONException {
		if (array != null && array.length() > 0) {
			clubNames = new String[array.length() + 1];
			clubNames[0] = app.getUser_2().getName();
			for (int i = 0; i < array.length(); i++) {
				// Each element must be a JSONObject or the cast throws; reading it can throw
				// JSONException, which this method passes to its caller.
				final JSONObject obj = (JSONObject) array.get(i);
				
				if (obj.has("name")) {
					final String name = obj.getString("name");
					
					clubNames[i+1] = name;
				}
				else {
					// A club without a name gets an empty label so the later labels keep their
					// offset.
					clubNames[i+1] = "";
				}
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(
					EventPublishActivity.this);
			
			builder.setPositiveButton(RalnenexApplication.getInstance().getResources().getString(R.string.EventPublishActivity_23), new ClubDialogCancelListener(this));

			builder.setTitle(RalnenexApplication.getInstance().getResources().getString(R.string.EventPublishActivity_35));
			// The item listener gets the raw array as well as this activity, next to labels that
			// are offset by one from it.
			builder.setItems(clubNames, new ClubItemClickListener(this,array));
		
			AlertDialog alert1 = builder.create();
			alert1.show();
		}
	}

}
