/*
 * Builds and submits a sports event form, either creating a new event or editing one passed in as
 * a serialized "event" extra. onCreate connects each row to a sub-screen (text input, location
 * chooser, route list, club chooser) or to a date or time picker. Every result is written both
 * into a label and into the shared Event field, and that field is the only thing the publish
 * buttons validate and send. Start and end moments live in two Calendar fields that the pickers
 * keep in order, while the Event stores them as GMT+8 date and HH:mm strings. Publishing validates
 * the Event, pads the times to seconds, then calls addEvent or editEvent, which post to the server
 * and finish with a result; the hasPub flag ignores further taps while a request is in flight.
 */
package cc.ralnenex.v3.activity.event;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.entity.Event;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.EventInputActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.event.detail.EventDetailActivity;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.base.FragmentActivity;
import cc.ralnenex.v3.function.rxjava.message.EvtEvent;
import cc.ralnenex.v3.function.rxjava.message.RouteBookEvent;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.module.routeline.list.MyRouteLineFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventPublishActivity extends BaseActivity {
    /**
     * Request codes for startActivityForResult; onActivityResult matches on them, so each must
     * stay distinct. i_route is sent with the route chooser, but onActivityResult has no branch
     * for it; the chosen route comes back through the RouteBookEvent subscription instead.
     */
    private int i_title = 10001, i_detail = 10002, i_link = 10003, i_tel = 10004, i_location = 10005,i_route = 10006;
    private TextView tv_title, tv_detail, tv_link, tv_tel, tv_location, tv_chooseday, tv_choosetime,tv_chooseday_end,tv_choosetime_end;
    /**
     * btn_pub and btn_publong run identical validation and submission; onCreate shows one, the
     * other or neither depending on the event flag. btn_delete cancels an edited event on the
     * server or discards a new draft.
     */
    private TextView btn_pub,btn_publong, btn_delete;

    /**
     * The form model. Every picker and sub-screen result writes into it, and the publish handlers
     * read only from it, never from the labels. onCreate assigns it from the incoming extra, or as
     * a fresh Event with flag "0".
     */
    private Event event;
    /**
     * True whenever the launching Intent carried any extras at all; it selects editEvent, the
     * server-side cancel dialog and the edit title.
     */
    private boolean isEdit = false;
    /**
     * Set before any server request and cleared only on the failure paths, so taps while a request
     * is pending do nothing. On success the activity finishes with it still set.
     */
    private boolean hasPub  = false;
    private RalnenexApplication appState;
    /**
     * Labels of the club chooser dialog, kept in a field so the dialog's click listener can read
     * the tapped entry. Index 0 is the user's own name and index k is the name of club k-1 from
     * the server list.
     */
    private String[] items;
    /**
     * Club id chosen in the dialog. addEvent sends it as event.club_id only when it is positive,
     * so 0 means the event is published as the user.
     */
    private int pub_id = 0;
    /**
     * Start and end instants of the event. The pickers edit them in the device's time zone and
     * refuse any change that would put the start after the end; the Event's GMT+8 strings are
     * derived from them after each change.
     */
    private Calendar c_start,c_end;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventpublish);
        // Application object, used here for the current user's name and for whether Google Map is
        // available.
        appState = (RalnenexApplication) getApplicationContext();

        initNav();

        setActivityAnimType(ActivityAnimType.upAnim);
        btn_delete = findViewById(R.id.ibtn_delete);
        btn_pub = findViewById(R.id.ibtn_pub);
        btn_publong = findViewById(R.id.ibtn_pub_long);

        tv_title = findViewById(R.id.tv_eventtitle);
        tv_detail = findViewById(R.id.tv_eventdetail);
        tv_link = findViewById(R.id.tv_eventlink);
        tv_location = findViewById(R.id.tv_eventlocation);
        tv_tel = findViewById(R.id.tv_eventtel);


        ((TextView) findViewById(R.id.tv_eventusername)).setText(appState.getUser_2().getName());

        findViewById(R.id.nav_leftbtn).setOnClickListener((v) -> {
            finish();
        });

        ((LinearLayout) findViewById(R.id.ll_eventpublish_title)).setOnClickListener((v) -> {
            Intent in = new Intent(EventPublishActivity.this, EventInputActivity.class);
            in.putExtra("maxtext", 20);
            in.putExtra("type", "text");
            in.putExtra("title", RalnenexApplication.getAppContext().getResources().getString(R.string.EventPublishActivity_1));
            in.putExtra("hint", RalnenexApplication.getAppContext().getResources().getString(R.string.EventPublishActivity_2));
            in.putExtra("description", RalnenexApplication.getAppContext().getResources().getString(R.string.EventPublishActivity_3));
            in.putExtra("content", tv_title.getText().toString());
            startActivityForResult(in, i_title);

        });


        tv_chooseday = findViewById(R.id.tv_eventday);
        tv_choosetime = findViewById(R.id.tv_eventtime);

        tv_choosetime_end = findViewById(R.id.tv_eventtime_end);
        tv_chooseday_end = findViewById(R.id.tv_eventday_end);

        // Both calendars start at the current moment, and the end is pushed two hours later.
        // Calendar is lenient by default, so at 23:10 the hour becomes 25 and rolls over to 01:10
        // on the next day.
        c_start = Calendar.getInstance();
        c_end = Calendar.getInstance();
        c_end.set(Calendar.HOUR_OF_DAY, c_end.get(Calendar.HOUR_OF_DAY)+2);
        // Labels show the rendering in the device's time zone, while the Event gets GMT+8 strings
        // further down in onCreate.
        tv_chooseday.setText(getLocalDate(c_start.getTime()));

        tv_chooseday.setOnClickListener((v) -> {
            // The listener first remembers the old year, month and day so it can put them back if
            // the new date would move the start past the end.
            DatePickerDialog dpd = new DatePickerDialog(EventPublishActivity.this, (view, year, monthOfYear, dayOfMonth) -> {
                    int oldyear = c_start.get(Calendar.YEAR);
                    int oldmonth = c_start.get(Calendar.MONTH);
                    int oldday = c_start.get(Calendar.DAY_OF_MONTH);
                    c_start.set(Calendar.YEAR, year);
                    c_start.set(Calendar.MONTH, monthOfYear);
                    c_start.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    // Example: with the end on day 10 at 14:00 and the start at 09:00, picking day
                    // 12 for the start fails this test, shows the toast and restores the old date.
                    if(c_start.getTimeInMillis() > c_end.getTimeInMillis()) {
                        ToastUtil.show(R.string.start_time_cant_after_end_time);
                        c_start.set(Calendar.YEAR, oldyear);
                        c_start.set(Calendar.MONTH, oldmonth);
                        c_start.set(Calendar.DAY_OF_MONTH, oldday);
                    }

                    // Runs even when the change was refused, and then simply stores the restored
                    // date again. Only the date string is updated here; the time strings keep
                    // their values.
                    event.setBegin_date(getChinaDate(c_start.getTime()));

                    tv_chooseday.setText(getLocalDate(c_start.getTime()));
            }, c_start.get(Calendar.YEAR), // 初始化年份
                    c_start.get(Calendar.MONTH), // 初始化月份
                    c_start.get(Calendar.DAY_OF_MONTH) // 初始化日期
            );
            dpd.show();
        });

        tv_choosetime.setText(getLocalTime(c_start.getTime()));
        tv_choosetime.setOnClickListener((v) -> {
            TimePickerDialog tpd = new TimePickerDialog(EventPublishActivity.this, (view, hourOfDay, minute) -> {

                // Same remember-and-restore pattern as the date picker, applied to hour and
                // minute.
                int oldhour = c_start.get(Calendar.HOUR_OF_DAY);
                int oldminute = c_start.get(Calendar.MINUTE);
                c_start.set(Calendar.HOUR_OF_DAY, hourOfDay);
                c_start.set(Calendar.MINUTE, minute);

                if(c_start.getTimeInMillis() > c_end.getTimeInMillis()) {
                    ToastUtil.show(R.string.start_time_cant_after_end_time);
                    c_start.set(Calendar.HOUR_OF_DAY, oldhour);
                    c_start.set(Calendar.MINUTE, oldminute);
                }

            // Both time and date are rewritten because the GMT+8 date can differ from the local
            // one. On a device in UTC, local 20:00 is 04:00 of the next day in GMT+8, so changing
            // only the hour can also move the stored date.
            event.setBegin_time( getChinaTime(c_start.getTime()));
            event.setBegin_date(getChinaDate(c_start.getTime()));
                    tv_choosetime.setText(getLocalTime(c_start.getTime()));
            }, c_start.get(Calendar.HOUR_OF_DAY), c_start.get(Calendar.MINUTE), true);
            tpd.show();
        });



        tv_chooseday_end.setText(getLocalDate(c_end.getTime()));
        tv_chooseday_end.setOnClickListener((v) -> {
            DatePickerDialog dpd = new DatePickerDialog(EventPublishActivity.this, (view, year, monthOfYear, dayOfMonth) -> {
                int oldyear = c_end.get(Calendar.YEAR);
                int oldmonth = c_end.get(Calendar.MONTH);
                int oldday = c_end.get(Calendar.DAY_OF_MONTH);
                c_end.set(Calendar.YEAR, year);
                c_end.set(Calendar.MONTH, monthOfYear);
                c_end.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // The end pickers use the same test but restore the end instead, so an end earlier
                // than the start is refused and the previous end is kept.
                if(c_start.getTimeInMillis() > c_end.getTimeInMillis()) {
                    ToastUtil.show(R.string.end_time_cant_before_start_time);
                    c_end.set(Calendar.YEAR, oldyear);
                    c_end.set(Calendar.MONTH, oldmonth);
                    c_end.set(Calendar.DAY_OF_MONTH, oldday);
                }

                // As with the start date, only the date string changes; the end time string stays
                // as it was.
                event.setEnd_date(getChinaDate(c_end.getTime()));

                tv_chooseday_end.setText(getLocalDate(c_end.getTime()));
            },c_end.get(Calendar.YEAR), // 初始化年份
                    c_end.get(Calendar.MONTH), // 初始化月份
                    c_end.get(Calendar.DAY_OF_MONTH) // 初始化日期
            );
            dpd.show();
        });

        tv_choosetime_end.setText(getLocalTime(c_end.getTime()));
        tv_choosetime_end.setOnClickListener((v) -> {
            TimePickerDialog tpde = new TimePickerDialog(EventPublishActivity.this, (view, hourOfDay, minute) -> {

                    int oldhour = c_end.get(Calendar.HOUR_OF_DAY);
                    int oldminute = c_end.get(Calendar.MINUTE);
                    c_end.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    c_end.set(Calendar.MINUTE, minute);

                if(c_start.getTimeInMillis() > c_end.getTimeInMillis()) {
                    ToastUtil.show(R.string.end_time_cant_before_start_time);
                    c_end.set(Calendar.HOUR_OF_DAY, oldhour);
                    c_end.set(Calendar.MINUTE, oldminute);
                }

                // Date and time are both refreshed for the same reason as the start time: a new
                // local hour can land on a different GMT+8 day.
                event.setEnd_time(getChinaTime(c_end.getTime()));
                event.setEnd_date(getChinaDate(c_end.getTime()));

                    tv_choosetime_end.setText(getLocalTime(c_end.getTime()));
            }, c_end.get(Calendar.HOUR_OF_DAY), c_end.get(Calendar.MINUTE), true);
            tpde.show();
        });

        ((LinearLayout) findViewById(R.id.ll_eventpublish_detail)).setOnClickListener((v) -> {
            // Unlike the title row, the detail row sends no maxtext extra and an empty
            // description.
            Intent in = new Intent(EventPublishActivity.this, EventInputActivity.class);
            in.putExtra("type", "text");
            in.putExtra("title", RalnenexApplication.getAppContext().getResources().getString(R.string.EventPublishActivity_4));
            in.putExtra("hint", RalnenexApplication.getAppContext().getResources().getString(R.string.EventPublishActivity_5));
            in.putExtra("description","");
            in.putExtra("content", tv_detail.getText().toString());
            startActivityForResult(in, i_detail);
        });

        findViewById(R.id.ll_eventpublish_detail_route).setOnClickListener((v) -> {
            // Opens the route list fragment in chooser mode. The pick is delivered through the
            // RouteBookEvent subscription set up by addRxEventListner, not through
            // onActivityResult.
            Intent in = new FragmentActivity.IntentBuilder(EventPublishActivity.this, MyRouteLineFragment.class).create();
            in.putExtra("iseventchooseroute", true);
            in.putExtra("can_close_parent_activity", true);
            startActivityForResult(in, i_route);
        });

        ((LinearLayout) findViewById(R.id.ll_eventpublish_link)).setOnClickListener((v) -> {
            Intent in = new Intent(EventPublishActivity.this, EventInputActivity.class);
            in.putExtra("type", "link");
            in.putExtra("title", ResUtils.getString(R.string.EventPublishActivity_6));
            in.putExtra("hint", "如http://www.site.example(选填)");
            in.putExtra("description", "");
            in.putExtra("content", tv_link.getText().toString());
            startActivityForResult(in, i_link);
        });

        ((LinearLayout) findViewById(R.id.ll_eventpublish_tel)).setOnClickListener((v) -> {
            Intent in = new Intent(EventPublishActivity.this, EventInputActivity.class);
            in.putExtra("type", "tel");
            in.putExtra("title", ResUtils.getString(R.string.EventPublishActivity_8));
            in.putExtra("hint", ResUtils.getString(R.string.EventPublishActivity_9));
            in.putExtra("description", ResUtils.getString(R.string.EventPublishActivity_10));
            in.putExtra("content", tv_tel.getText().toString());
            startActivityForResult(in, i_tel);
        });

        ((LinearLayout) findViewById(R.id.ll_eventpublish_location)).setOnClickListener((v) -> {
            Intent in;
            // A non-zero "isneedfixloc" preference combined with Google Map availability selects
            // the Google-based location chooser; otherwise EventChooseLocation is used. The same
            // preference also switches off phone validation in checkPhone.
            if(SportSPUtils.getInt("isneedfixloc", 0) != 0 && appState.isGoogleMapEnable()) {
                in = new Intent(EventPublishActivity.this, EventChooseLocationGoogle.class);
            } else {
                in = new Intent(EventPublishActivity.this, EventChooseLocation.class);
            }
            Bundle bundle = new Bundle();
            // The current Event is handed over so the chooser can see the existing address and
            // coordinates. Its answer comes back under request code i_location.
            bundle.putSerializable("event", event);
            in.putExtras(bundle);
            startActivityForResult(in, i_location);
        });

        findViewById(R.id.ll_eventpublish_author).setOnClickListener((v) -> {
            // Fetches the clubs the user manages; the chooser dialog appears only when the server
            // returns a non-empty list.
            loadUserClubInfo();
        });


        btn_pub.setOnClickListener((v) -> {
            // The checks run in a fixed order and stop at the first failure, each with its own
            // toast: title, description, related route name, address, begin date and time, end
            // date and time, phone presence and format, then start before end. The link is
            // optional and is never checked.
            if (this.event == null) {
                ToastUtil.show(R.string.EventPublishActivity_11);
                return;
            }

            if (this.event.getTitle() == null || this.event.getTitle().equals("")) {
                ToastUtil.show(R.string.EventPublishActivity_12);
                return;
            }


            if (this.event.getDescription() == null || this.event.getDescription().equals("")) {
                ToastUtil.show(R.string.EventPublishActivity_16);
                return;
            }

            if (this.event.getRelated_route_name() == null || this.event.getRelated_route_name().equals("")) {
                ToastUtil.show(R.string.EventPublishActivity_16_01);
                return;
            }


            if (this.event.getAddress() == null || this.event.getAddress().equals("")) {
                ToastUtil.show(R.string.EventPublishActivity_13);
                return;
            }

            if (this.event.getBegin_date() == null || this.event.getBegin_time() == null || this.event.getBegin_time().equals("") || this.event.getBegin_date().equals("")) {
                ToastUtil.show(R.string.EventPublishActivity_14);
                return;
            }

            if (this.event.getEnd_date() == null || this.event.getEnd_time() == null || this.event.getEnd_time().equals("") || this.event.getEnd_date().equals("")) {
                ToastUtil.show(R.string.EventPublishActivity_15);
                return;
            }

            // An empty phone string passes this null test but then fails checkPhone, unless that
            // check is switched off by the preference.
            if (this.event.getPhone() == null) {
                ToastUtil.show(R.string.EventPublishActivity_17);
                return;
            }


            if (!checkPhone(this.event.getPhone())) {
                ToastUtil.show(R.string.EventPublishActivity_18);
                return;
            }

            // Ordering is checked against the calendars rather than by comparing the Event's
            // strings.
            if (c_start.getTimeInMillis() > c_end.getTimeInMillis()) {
                ToastUtil.show(R.string.EventPublishActivity_19);
                return;
            }

            // The time gets seconds appended, so "09:30" becomes "09:30:00". A value that already
            // splits into three parts is left alone, which keeps a retry after a failed request
            // from padding it twice.
            String[] beginTimeStrs = this.event.getBegin_time().split(":");
            if(beginTimeStrs != null && beginTimeStrs.length == 2) {
                this.event.setBegin_time(this.event.getBegin_time() + ":00");
                Log.i("DEV", "beginTimeStrs=" + this.event.getBegin_time() + ":00");
            }

            String[] endTimeStrs = this.event.getEnd_time().split(":");
            if(endTimeStrs != null && endTimeStrs.length == 2) {
                this.event.setEnd_time(this.event.getEnd_time() + ":00");
                Log.i("DEV", "endTimeStrs=" + this.event.getEnd_time() + ":00");
            }

            // For an edited event whose flag ends with "2", the user must confirm in a dialog, and
            // the data is then sent through addEvent as a new event instead of an update. Other
            // edited events go to editEvent, and new ones go to addEvent.
            if (isEdit) {
                if (this.event.getFlag().endsWith("2")) {
                    new AlertDialog.Builder(EventPublishActivity.this, R.style.AlertDialogTheme).setTitle(R.string.EventPublishActivity_20).setMessage(R.string.EventPublishActivity_21).setIcon(null).setPositiveButton(R.string.EventPublishActivity_22, (dialog, which) -> addEvent()).setNegativeButton(R.string.EventPublishActivity_23, null).create().show();
                } else
                    editEvent();
            } else
                addEvent();
        });

        // Same validation and dispatch as btn_pub; the two handlers differ only in which button is
        // visible for a given flag.
        btn_publong.setOnClickListener((v) -> {
            if (this.event == null) {
                ToastUtil.show(R.string.EventPublishActivity_11);
                return;
            }

            if (this.event.getTitle() == null || this.event.getTitle().equals("")) {
                ToastUtil.show(R.string.EventPublishActivity_12);
                return;
            }


            if (this.event.getDescription() == null || this.event.getDescription().equals("")) {
                ToastUtil.show(R.string.EventPublishActivity_16);
                return;
            }

            if (this.event.getRelated_route_name() == null || this.event.getRelated_route_name().equals("")) {
                ToastUtil.show(R.string.EventPublishActivity_16_01);
                return;
            }


            if (this.event.getAddress() == null || this.event.getAddress().equals("")) {
                ToastUtil.show(R.string.EventPublishActivity_13);
                return;
            }

            if (this.event.getBegin_date() == null || this.event.getBegin_time() == null || this.event.getBegin_time().equals("") || this.event.getBegin_date().equals("")) {
                ToastUtil.show(R.string.EventPublishActivity_14);
                return;
            }

            if (this.event.getEnd_date() == null || this.event.getEnd_time() == null || this.event.getEnd_time().equals("") || this.event.getEnd_date().equals("")) {
                ToastUtil.show(R.string.EventPublishActivity_15);
                return;
            }

            if (this.event.getPhone() == null) {
                ToastUtil.show(R.string.EventPublishActivity_17);
                return;
            }


            if (!checkPhone(this.event.getPhone())) {
                ToastUtil.show(R.string.EventPublishActivity_18);
                return;
            }

            if (c_start.getTimeInMillis() > c_end.getTimeInMillis()) {
                ToastUtil.show(R.string.EventPublishActivity_19);
                return;
            }

            String[] beginTimeStrs = this.event.getBegin_time().split(":");
            if(beginTimeStrs != null && beginTimeStrs.length == 2) {
                this.event.setBegin_time(this.event.getBegin_time() + ":00");
                Log.i("DEV", "beginTimeStrs=" + this.event.getBegin_time() + ":00");
            }

            String[] endTimeStrs = this.event.getEnd_time().split(":");
            if(endTimeStrs != null && endTimeStrs.length == 2) {
                this.event.setEnd_time(this.event.getEnd_time() + ":00");
                Log.i("DEV", "endTimeStrs=" + this.event.getEnd_time() + ":00");
            }

            if (isEdit) {
                if (this.event.getFlag().endsWith("2")) {
                    new AlertDialog.Builder(EventPublishActivity.this, R.style.AlertDialogTheme).setTitle(R.string.EventPublishActivity_20).setMessage(R.string.EventPublishActivity_21).setIcon(null).setPositiveButton(R.string.EventPublishActivity_22, (dialog, which) -> addEvent()).setNegativeButton(R.string.EventPublishActivity_23, null).create().show();
                } else
                    editEvent();
            } else
                addEvent();
        });

        btn_delete = findViewById(R.id.ibtn_delete);
        // For an edited event, confirming calls cancelEvent on the server. For a new one,
        // confirming just closes the screen and the form is lost.
        btn_delete.setOnClickListener((v) -> {
            if (isEdit)
                new AlertDialog.Builder(EventPublishActivity.this, R.style.AlertDialogTheme).setTitle(R.string.EventPublishActivity_20).setMessage(R.string.EventPublishActivity_24).setIcon(null).setPositiveButton(R.string.EventPublishActivity_22, (dialog, which) -> cancelEvent()).setNegativeButton(R.string.EventPublishActivity_23, null).create().show();
            else
                new AlertDialog.Builder(EventPublishActivity.this, R.style.AlertDialogTheme).setTitle(R.string.EventPublishActivity_20).setMessage(R.string.EventPublishActivity_25).setIcon(null).setPositiveButton(R.string.EventPublishActivity_22, (dialog, which) -> finish()).setNegativeButton(R.string.EventPublishActivity_23, null).create().show();
        });
        // Any extras at all switch the screen to edit mode, so callers that want a new event must
        // launch it with no extras. The "event" extra is then read and used directly.
        if (getIntent().getExtras() != null) {
            isEdit = true;
            ((TextView) findViewById(R.id.tv_navtitle)).setText(R.string.EventPublishActivity_26);
            event = (Event) getIntent().getSerializableExtra("event");

            if(event.getBegin_time() != null) {
                // Stored times may carry seconds; they are cut to HH:mm so the labels and the
                // publish padding behave as they do for new events. For example, "18:45:00"
                // becomes "18:45".
                String[] beginTimeStrs = event.getBegin_time().split(":");
                if (beginTimeStrs != null && beginTimeStrs.length == 3) {
                    event.setBegin_time(beginTimeStrs[0] + ":" + beginTimeStrs[1]);
                }
            }

            if(event.getEnd_time() != null) {
                String[] endTimeStrs = event.getEnd_time().split(":");
                if (endTimeStrs != null && endTimeStrs.length == 3) {
                    event.setEnd_time(endTimeStrs[0] + ":" + endTimeStrs[1]);
                }
            }

            try {
                // The stored strings are GMT+8 wall time, so they are parsed in that zone to get
                // the right instants for the calendars. If parsing fails, the calendars keep their
                // defaults of now and now plus two hours.
                SimpleDateFormat fmtGMT8 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                fmtGMT8.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                if (event.getBegin_date() != null && event.getBegin_time() != null)
                    c_start.setTime(fmtGMT8.parse(event.getBegin_date() + " " + event.getBegin_time()));
                if (event.getEnd_date() != null && event.getEnd_time() != null)
                    c_end.setTime(fmtGMT8.parse(event.getEnd_date() + " " + event.getEnd_time()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            tv_title.setText(event.getTitle());
            tv_location.setText(event.getAddress());
            // These labels show the stored GMT+8 strings as they are, while later picker changes
            // display in the device's zone.
            tv_choosetime.setText(event.getBegin_time());
            tv_chooseday.setText(event.getBegin_date());
            tv_choosetime_end.setText(event.getEnd_time());
            tv_chooseday_end.setText(event.getEnd_date());
            tv_detail.setText(event.getDescription());
            tv_link.setText(event.getUrl());
            tv_tel.setText(event.getPhone());
            if (event.getRelated_route_name() != null) {
                ((TextView) findViewById(R.id.tv_eventdetail_route)).setText(event.getRelated_route_name());
            }
            // The flag decides which actions are offered. "1" allows cancel and normal publish,
            // "2" only the alternate publish button, and "4" and "5" hide all three buttons. Any
            // other value leaves the layout's default visibility.
            if (event.getFlag().equals("1")) {
                btn_delete.setVisibility(View.VISIBLE);
                btn_pub.setVisibility(View.VISIBLE);
                btn_publong.setVisibility(View.GONE);
            } else if (event.getFlag().equals("2")) {
                btn_delete.setVisibility(View.GONE);
                btn_pub.setVisibility(View.GONE);
                btn_publong.setVisibility(View.VISIBLE);
            } else if (event.getFlag().equals("4")) {
                btn_delete.setVisibility(View.GONE);
                btn_pub.setVisibility(View.GONE);
                btn_publong.setVisibility(View.GONE);
            } else if (event.getFlag().equals("5")) {
                btn_delete.setVisibility(View.GONE);
                btn_pub.setVisibility(View.GONE);
                btn_publong.setVisibility(View.GONE);
            }

            Log.i("DEV", "start route id=" + event.getRelated_route_id());


        } else {
            // A new draft offers only the alternate publish button.
            btn_delete.setVisibility(View.GONE);
            btn_pub.setVisibility(View.GONE);
            btn_publong.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_navtitle)).setText(R.string.EventPublishActivity_27);
            // The fresh Event is seeded with the calendars' GMT+8 strings, so the date and time
            // checks pass even if the user never opens a picker. Flag "0" marks it as new.
            event = new Event();
            event.setBegin_date(getChinaDate(c_start.getTime()));
            event.setBegin_time( getChinaTime(c_start.getTime()));
            event.setEnd_date(getChinaDate(c_end.getTime()));
            event.setEnd_time( getChinaTime(c_end.getTime()));
            event.setFlag("0");
        }

        // Must run after event is assigned, because the subscriber writes into it.
        addRxEventListner();



    }

    /**
     * Formats as yyyy-MM-dd in a fixed GMT+8 zone, the form the Event stores and the server
     * receives. A new SimpleDateFormat is built on each call, so no formatter instance is shared.
     */
    private String getChinaDate(Date date) {
        SimpleDateFormat dateFormatGMT8 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        dateFormatGMT8.setTimeZone(TimeZone.getTimeZone("GMT+8")); //设置时区
        return dateFormatGMT8.format(date);
    }

    /**
     * Same format in the device's default zone, used only for on-screen labels.
     */
    private String getLocalDate(Date date) {
        SimpleDateFormat dateFormatGMT8 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        dateFormatGMT8.setTimeZone(TimeZone.getDefault()); //设置本地时区
        return dateFormatGMT8.format(date);
    }

    /**
     * HH:mm in GMT+8 for the Event's time strings; the publish handlers later append ":00".
     */
    private String getChinaTime(Date date) {
        SimpleDateFormat dateFormatGMT8 = new SimpleDateFormat("HH:mm", Locale.CHINA);
        dateFormatGMT8.setTimeZone(TimeZone.getTimeZone("GMT+8")); //设置时区
        return dateFormatGMT8.format(date);
    }

    /**
     * Device-zone counterpart of getChinaTime, used only for labels.
     */
    private String getLocalTime(Date date) {
        SimpleDateFormat dateFormatGMT8 = new SimpleDateFormat("HH:mm", Locale.CHINA);
        dateFormatGMT8.setTimeZone(TimeZone.getDefault()); //设置本地时区
        return dateFormatGMT8.format(date);
    }




    private void addRxEventListner() {
        // Listens for route choices posted by the route list screen, and handles type 6 only. A
        // positive id with a non-null name marks the Event's route as a route book, which makes
        // addEvent and editEvent send route_type 2 with routebook_id.
        getEvent(RouteBookEvent.class).subscribe(rxevent -> {
            if (rxevent.type == 6) {
                if(rxevent.id > 0 && rxevent.name != null) {
                    event.setRelated_route_id(rxevent.id + "");
                    event.setRelated_route_isroutebook(true);
                    event.setRelated_route_name(rxevent.name);
                    ((TextView) findViewById(R.id.tv_eventdetail_route)).setText(event.getRelated_route_name());
                } else {
                    ToastUtil.show(R.string.route_book_choose_failed);
                }
            }
        });
    }

    /**
     * Sets the new-event title, hides the right nav button and gives the left button a delete
     * icon, which onCreate connects to finish. Edit mode later overwrites the title.
     */
    private void initNav() {
        ((TextView) findViewById(R.id.tv_navtitle)).setText(R.string.EventPublishActivity_27);
        findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.nav_leftbtn)).setImageResource(R.drawable.ic_v4_nav_del);
    }

    /**
     * A non-zero "isneedfixloc" preference skips validation and accepts any value, even an empty
     * string. Otherwise the number must match one of the two patterns, and null returns false.
     */
    private boolean checkPhone(String phone) {
        if(SportSPUtils.getInt("isneedfixloc", 0) != 0) {
            return true;
        }
        // Mobile form: exactly 11 digits, starting with 1, with the second digit taken from the
        // listed set.
        Pattern p_phone = Pattern.compile("^1[3|4|5|7|8][0-9]\\d{8}$");
        // Landline form: an optional 3- or 4-digit area prefix starting with 0, an optional dash,
        // a 7- or 8-digit number whose first digit is 2 to 9, and an optional dash plus a 1- to
        // 4-digit extension. For example, "010-23456789" matches with prefix "010" and an 8-digit
        // number.
        Pattern p_tel = Pattern.compile("^(01[0-9]|02[0-9]|0[3-9][0-9]{2})?-?([2-9][0-9]{6,7})(-[0-9]{1,4})?$");
        boolean flag0, flag1;
        if (phone != null) {
            flag0 = p_phone.matcher(phone).matches();
            flag1 = p_tel.matcher(phone).matches();
            // Both matchers have already run, so the non-short-circuit OR just reports whether
            // either pattern matched.
            return flag0 | flag1;
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled sub-screens change nothing. Each branch below copies the returned "content"
        // into its label and the matching Event field, and ignores results without that extra.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == i_title) {
            if (data != null)
                if (data.hasExtra("content")) {
                    tv_title.setText(data.getStringExtra("content"));
                    event.setTitle(data.getStringExtra("content"));
                }
        } else if (requestCode == i_detail) {
            if (data != null)
                if (data.hasExtra("content")) {
                    tv_detail.setText(data.getStringExtra("content"));
                    event.setDescription(data.getStringExtra("content"));
                }

        } else if (requestCode == i_link) {
            if (data != null)
                if (data.hasExtra("content")) {
                    tv_link.setText(data.getStringExtra("content"));
                    event.setUrl(data.getStringExtra("content"));
                }

        } else if (requestCode == i_tel) {
            if (data != null)
                if (data.hasExtra("content")) {
                    tv_tel.setText(data.getStringExtra("content"));
                    event.setPhone(data.getStringExtra("content"));
                }

        } else if (requestCode == i_location) {
            // The location result also carries the city and coordinates. Latitude and longitude
            // fall back to 0 when they are absent.
            if (data == null)
                return;
            if (data.hasExtra("content")) {
                tv_location.setText(data.getStringExtra("content"));
                event.setCity(data.getStringExtra("city"));
                event.setLatitude(data.getDoubleExtra("latitude", 0));
                event.setLongitude(data.getDoubleExtra("longitude", 0));
                event.setAddress(data.getStringExtra("content"));
            }
        }


    }

    /**
     * 编辑活动
     */
    private void editEvent() {
        // Ignores the call while an earlier request is still pending.
        if(hasPub) {
            return;
        }
        hasPub = true;
        String url = "services/mobile/event/updateEvent.shtml";

        // Route parameters go into the URL query rather than the form pairs, and only when a route
        // id is set. Route books use route_type 2 with routebook_id; other routes use route_type 1
        // with route_id.
        if (event.getRelated_route_id() != null)
            url += event.isRelated_route_isroutebook()?
                    "?event.route_type=2&event.routebook_id="+event.getRelated_route_id():
                    "?event.route_type=1&event.route_id=" + event.getRelated_route_id();

        // The form pairs carry every editable field plus event.id, so the server can find the
        // event to update.
        HTTPUtils.httpPost(url, new ResultJSONListener() {

            @Override
            public void getJSON(JSONObject json) {
                try {
                    // A missing "success" key throws JSONException, which falls through to the
                    // same failure toast and hasPub reset as success false.
                    if (json.getBoolean("success")) {
                        ToastUtil.show(R.string.EventPublishActivity_28);
                        // Tells other screens through the bus with code 2, then returns the edited
                        // Event to the caller as the result.
                        IrBus.getInstance().post(new EvtEvent(2));
                        Intent data = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("event", event);
                        data.putExtras(bundle);
                        setResult(RESULT_OK, data);
                        finish();

                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hasPub = false;
                ToastUtil.show(R.string.EventPublishActivity_29);
            }

            @Override
            public void getException(Exception e) {
                // Transport or parsing failures also clear hasPub, so the user can tap publish
                // again.
                hasPub = false;
                ToastUtil.show(R.string.EventPublishActivity_29);
                super.getException(e);
            }

        }, new BasicNameValuePair("event.title", event.getTitle()), new BasicNameValuePair("event.description", event.getDescription()), new BasicNameValuePair("event.begin_date", event.getBegin_date()), new BasicNameValuePair("event.begin_time", event.getBegin_time()), new BasicNameValuePair("event.end_date", event.getEnd_date()), new BasicNameValuePair("event.end_time", event.getEnd_time()), new BasicNameValuePair("event.address", event.getAddress()), new BasicNameValuePair("event.phone", event.getPhone()), new BasicNameValuePair("event.latitude", event.getLatitude() + ""), new BasicNameValuePair("event.longitude", event.getLongitude() + ""), new BasicNameValuePair("event.city", event.getCity()), new BasicNameValuePair("event.url", event.getUrl()), new BasicNameValuePair("event.id", event.getId() + ""));

    }

    /**
     * 取消活动
     */
    private void cancelEvent() {
        if(hasPub) {
            return;
        }
        hasPub = true;
        // Only the event id is posted. On success, bus code 1 is sent and the result carries
        // delete=true so the caller can drop the event.
        String url = "services/mobile/event/cancelEvent.shtml";

        HTTPUtils.httpPost(url, new ResultJSONListener() {

            @Override
            public void getJSON(JSONObject json) {
                try {
                    if (json.getBoolean("success")) {
                        ToastUtil.show(R.string.EventPublishActivity_30);
                        IrBus.getInstance().post(new EvtEvent(1));
                        Intent data = new Intent();
                        data.putExtra("delete", true);
                        setResult(RESULT_OK, data);
                        finish();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hasPub = false;
                ToastUtil.show(R.string.EventPublishActivity_31);
            }

            @Override
            public void getException(Exception e) {
                hasPub = false;
                ToastUtil.show(R.string.EventPublishActivity_31);
                super.getException(e);
            }

        }, new BasicNameValuePair("id", event.getId() + ""));

    }

    /**
     * 添加活动
     */
    private void addEvent() {
        if(hasPub) {
            return;
        }
        hasPub = true;
        String url = "services/mobile/event/addEvent.shtml";

        // Always appends the route parameters, chosen the same way as in editEvent.
        url += event.isRelated_route_isroutebook()?
                "?event.route_type=2&event.routebook_id="+event.getRelated_route_id():
                "?event.route_type=1&event.route_id=" + event.getRelated_route_id();

        // The form pairs match editEvent's without event.id and with event.club_id, whose value is
        // null when no club was picked in the dialog.
        HTTPUtils.httpPost(url, new ResultJSONListener() {

            @Override
            public void getJSON(JSONObject json) {
                try {
                    if (json.getBoolean("success")) {
                        ToastUtil.show(R.string.EventPublishActivity_32);
                        // Tells other screens through the bus with code 0 before deciding how to
                        // close.
                        IrBus.getInstance().post(new EvtEvent(0));

                        // A successful add of a flag-"2" event (reached from edit mode after the
                        // confirm dialog) returns delete=true so the caller can remove the old
                        // entry. Otherwise the new id from data.id opens the detail screen in
                        // editable mode, and this screen closes either way.
                        if (event != null && event.getFlag() != null && event.getFlag().equals("2")) {
                            Intent data = new Intent();
                            data.putExtra("delete", true);
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            try {
                                if(json.has("data")) {
                                    // optInt falls back to -1 when there is no id, and the detail
                                    // screen is then skipped.
                                    int newid = json.getJSONObject("data").optInt("id", -1);
                                    if(newid > 0) {
                                        Intent in = new Intent(EventPublishActivity.this, EventDetailActivity.class);
                                        in.putExtra("eventid", newid + "");
                                        in.putExtra("iseditable", true);
                                        startActivity(in);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            finish();
                        }


                    } else {
                        // When the server refuses, publishing can be retried; the server's own
                        // message is preferred over the generic failure text.
                        hasPub = false;
                        ToastUtil.show(json.has("message") ? json.getString("message") : ResUtils.getString(R.string.EventPublishActivity_33));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getException(Exception e) {
                hasPub = false;
                ToastUtil.show(R.string.EventPublishActivity_33);
                super.getException(e);
            }

        }, new BasicNameValuePair("event.title", event.getTitle()), new BasicNameValuePair("event.description", event.getDescription()), new BasicNameValuePair("event.begin_date", event.getBegin_date()), new BasicNameValuePair("event.begin_time", event.getBegin_time()), new BasicNameValuePair("event.end_date", event.getEnd_date()), new BasicNameValuePair("event.end_time", event.getEnd_time()), new BasicNameValuePair("event.address", event.getAddress()), new BasicNameValuePair("event.phone", event.getPhone()), new BasicNameValuePair("event.latitude", event.getLatitude() + ""), new BasicNameValuePair("event.longitude", event.getLongitude() + ""), new BasicNameValuePair("event.city", event.getCity()), new BasicNameValuePair("event.url", event.getUrl()),new BasicNameValuePair("event.club_id", pub_id > 0 ? pub_id + "" : null));

    }

    /**
     * 获取用户管理的俱乐部列表
     */
    private void loadUserClubInfo() {

        // Only a successful response with a "data" array leads to the dialog. Other responses show
        // nothing, and transport errors go to the listener's default getException.
        HTTPUtils.httpPost("services/mobile/club/getmanageclublist.shtml", new ResultJSONListener() {

            @Override
            public void getJSON(JSONObject json) {

                try {
                    if (json.getBoolean("success")) {
                        if (json.has("data")) {
                            JSONArray jdata = json.getJSONArray("data");
                            showClubBtnMenu(jdata);

                            return;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        });

    }

    private void showClubBtnMenu(JSONArray jdata) throws JSONException {

        if (jdata != null && jdata.length() > 0) {
            // Example: two managed clubs give three labels, the user's name followed by both club
            // names. A club object without "name" gets an empty label.
            items = new String[jdata.length() + 1];
            items[0] = appState.getUser_2().getName();
            for (int i = 0; i < jdata.length(); i++) {
                JSONObject item_club = (JSONObject) jdata.get(i);
                if (item_club.has("name")) {
                    items[i + 1] = item_club.getString("name");
                } else
                    items[i + 1] = "";
            }

            // The positive button's listener is empty, so it only dismisses the dialog and leaves
            // pub_id unchanged.
            new AlertDialog.Builder(EventPublishActivity.this, R.style.AlertDialogTheme).setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.EventPublishActivity_23), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).setTitle(RalnenexApplication.getAppContext().getResources().getString(R.string.EventPublishActivity_35)).setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((TextView) findViewById(R.id.tv_eventusername)).setText(items[which]);
                    // Resetting first means that picking the user, or a club object without "id",
                    // publishes as the user. Entry which maps to jdata index which - 1.
                    pub_id = 0;
                    if (which != 0) {
                        try {
                            JSONObject item_club = (JSONObject) jdata.get(which - 1);
                            if (item_club.has("id")) {
                                pub_id = item_club.getInt("id");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }).create().show();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Plays the slide-up enter animation that matches the upAnim type set in onCreate.
        overridePendingTransition(R.anim.activity_in_up, R.anim.activity_out_up_noanim);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Plays the slide-down exit animation when the screen goes away.
        overridePendingTransition(R.anim.activity_in_down_noanim, R.anim.activity_out_down);
    }
}
