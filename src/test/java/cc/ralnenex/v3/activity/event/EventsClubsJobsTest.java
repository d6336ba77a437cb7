package cc.ralnenex.v3.activity.event;

import static cc.ralnenex.v3.JobsKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.v3.activity.EventInputActivity;
import cc.ralnenex.v3.activity.MainTabActivity;
import cc.ralnenex.v3.activity.event.detail.EventDetailActivity;
import cc.ralnenex.v3.function.rxjava.message.RouteBookEvent;
import cc.ralnenex.v3.activity.ChallengeActivity;
import cc.ralnenex.v3.activity.ChallengeDetailActivity;
import cc.ralnenex.v3.activity.ChallengeRankListActivity;
import cc.ralnenex.v3.activity.ClubIntroActivity;
import cc.ralnenex.v3.activity.MyMedalsActivity;
import cc.ralnenex.v3.activity.my.MyChallengeListActivity;
import cc.ralnenex.v3.activity.GroupApplyActivity;
import cc.ralnenex.v3.activity.GroupActivity;
import cc.ralnenex.v3.activity.GroupDetailActivity;
import cc.ralnenex.v3.module.club.list.AllClubListActivity;
import cc.ralnenex.v3.module.club.list.ClubApproveListActivity;
import cc.ralnenex.v3.module.club.list.ClubEventListActivity;
import cc.ralnenex.v3.module.club.list.ClubMemberListActivity;
import cc.ralnenex.v3.module.club.list.MyClubListActivity;
import cc.ralnenex.v3.module.event.EventMemberListActivity;
import server.Store;
import server.StubServer;

/** Events, challenges and clubs, run through their screens as the program joins them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EventsClubsJobsTest {

    @Before
    public void startServer() throws Exception {
        // a new process knows no position yet; here the app's static fields outlive the previous test
        cc.ralnenex.config.S.setUserLocationPoint(null);
        cc.ralnenex.v3.function.loc.LocOnSubscribe.latestLocation = null;
        cc.ralnenex.v3.function.loc.LocOnSubscribe.city = null;
        cc.ralnenex.v3.function.loc.LocOnSubscribe.sltCity = null;
        serve();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    // ---- helpers: time, texts, taps, results

    /** Taps the row of the list (or of the list inside it) that shows the text. */
    private static void tapRow(ViewGroup list, String text) throws Exception {
        assertTrue(texts(list), waitFor(() -> withText(list, text) != null));
        View v = withText(list, text);
        while (v.getParent() != list && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)
                && !(v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof android.widget.AdapterView) {
            // a list's row hands the tap to the list's item listener
            android.widget.AdapterView<?> adapterView = (android.widget.AdapterView<?>) v.getParent();
            int position = adapterView.getPositionForView(v);
            Thread.sleep(600);
            adapterView.performItemClick(v, position, adapterView.getItemIdAtPosition(position));
        } else {
            tap(v);
        }
    }

    private static final Map<Activity, Intent> requests = new java.util.HashMap<>();

    /** The activity the parent started for a result, opened as started. */
    private static <T extends Activity> T child(Activity parent, Class<T> type) {
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        assertNotNull(type.getSimpleName() + " started", started);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        T child = Robolectric.buildActivity(type, started.intent).setup().get();
        requests.put(child, started.intent);
        return child;
    }

    /** Hands the finished child's result back to the parent, as the system does. */
    private static void backTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(requests.remove(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Types into EventInputActivity, opened by a tap on the parent's row, and confirms. */
    private static void input(Activity parent, int row, String text) {
        parent.findViewById(row).performClick();
        EventInputActivity in = child(parent, EventInputActivity.class);
        ((EditText) in.findViewById(R.id.input_content)).setText(text);
        in.findViewById(R.id.tv_right).performClick();
        backTo(parent, in);
    }

    /** A date picked in the date dialog the view opens, days from today. */
    private static void pickDate(Activity activity, int view, int daysAhead) {
        activity.findViewById(view).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the positive button of the dialog shown last. */
    private static void confirm() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger held on the view's centre for longer than a long press. */
    private static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    // ---- publish, edit and cancel an event

    /** A publishes an event: title, details, phone, a meeting point long-pressed on the map, a route, start and end days. */
    private int publish(String title) throws Exception {
        return publish(title, new String[0]);
    }

    /** The same, its author picked in turn from the names given (the rider's, a club the rider founded). */
    private int publish(String title, String... names) throws Exception {
        EventPublishActivity publish = Robolectric.buildActivity(EventPublishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventPublishActivity.class)).setup().get();
        // with no title yet the code says so
        publish.findViewById(R.id.ibtn_pub_long).performClick();
        assertEquals(publish.getString(R.string.EventPublishActivity_12), toast());

        input(publish, R.id.ll_eventpublish_title, title);
        input(publish, R.id.ll_eventpublish_detail, "Two laps of the lake, coffee after");
        input(publish, R.id.ll_eventpublish_tel, "13800000001");

        publish.findViewById(R.id.ll_eventpublish_location).performClick();
        EventChooseLocation map = child(publish, EventChooseLocation.class);
        longPress(map.getSupportFragmentManager().findFragmentById(R.id.map).getView());
        assertTrue(texts(map), waitFor(() -> ((TextView) map.findViewById(R.id.tv_location)).getText().toString().startsWith("北京市东城区天安门广场")));
        map.findViewById(R.id.nav_rightbtn).performClick();
        backTo(publish, map);
        assertTrue(texts(publish), texts(publish).contains(" | 北京市东城区天安门广场"));

        // the route book screen's "use" tells the publish screen which book was chosen
        RouteBookEvent book = new RouteBookEvent();
        book.type = 6;
        book.id = 77;
        book.name = "Lake loop";
        IrBus.getInstance().post(book);
        shadowOf(Looper.getMainLooper()).idle();

        for (String club : names) {
            android.app.Dialog before = ShadowDialog.getLatestDialog();
            tap(publish.findViewById(R.id.ll_eventpublish_author));
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog));
            android.widget.ListView authors = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            tapRow(authors, club);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(texts(publish), texts(publish).contains(" | " + club + " | "));
        }
        pickDate(publish, R.id.tv_eventday_end, 3);
        pickDate(publish, R.id.tv_eventday, 2);

        publish.findViewById(R.id.ibtn_pub_long).performClick();
        assertTrue(toast(), waitFor(publish::isFinishing));
        Intent detail = shadowOf(publish).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra("iseditable", false));
        return Integer.parseInt(detail.getStringExtra("eventid"));
    }

    /** Publishing and joining an event, with the city list: A publishes, B finds it by city, joins answering its questions, comments; A sees B among the members, edits, cancels. */
    @Test
    public void anEventIsPublishedFoundByCityJoinedWithItsQuestionsCommentedEditedAndCancelled() throws Exception {
        Map<String, Object> ann = rider("13800000001", "Ann");
        Map<String, Object> ben = rider("13800000002", "Ben");
        Store store = server.store();
        logIn(ann);
        int id = publish("Sunday lake ride");
        assertEquals("北京", store.get("events", id).get("city"));
        // the organiser's questionnaire (set up outside the app): a phone number and a choice
        store.add("event_questions", rec("event_id", id, "type", "textarea", "title", "Phone", "verify", "telephone"));
        store.add("event_questions", rec("event_id", id, "type", "radio", "title", "Bike",
                "optionList", java.util.Arrays.asList(rec("id", "1", "content", "Road"), rec("id", "2", "content", "Mountain"))));
        // another city's event stays out of the list
        store.add("events", rec("title", "Harbour spin", "city", "上海市", "flag", "1", "creator", ann.get("id"), "create_time", Store.now(),
                "begin_date", "2026-01-01", "begin_time", "08:00:00", "end_date", "2026-01-01", "end_time", "10:00:00"));

        logIn(ben);
        // Discover, its events tab, the city picker: a municipality (北京) is picked as the province itself
        MainTabActivity tabs = mainTabs();
        tabs.findViewById(R.id.bv1).performClick();
        assertTrue(waitFor(() -> withText(tabs.getWindow().getDecorView(), tabs.getString(R.string.group_event)) != null));
        withText(tabs.getWindow().getDecorView(), tabs.getString(R.string.group_event)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(tabs.findViewById(R.id.rl_city));
        tapRow(tabs.findViewById(R.id.recyclerview_provice_), "北京");
        ViewGroup events = tabs.findViewById(R.id.ry_enevt_list);
        // every row of the list is laid out: the first (all cities') load shows until the picked city's replaces it
        assertTrue(texts(events), waitFor(() -> texts(events).contains(" | Sunday lake ride | ") && !texts(events).contains("Harbour spin")));
        assertTrue(!texts(events).contains("Harbour spin"));
        tapRow(events, "Sunday lake ride");
        Intent open = started(EventDetailActivity.class);
        assertTrue(!open.getBooleanExtra("iseditable", true));

        // the detail; joining asks the questions first
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, open).setup().get();
        assertTrue(appears(detail, "Ann"));
        tap(detail.findViewById(R.id.eventdetail_join));
        EventJoinHasQuastionActivity questions = child(detail, EventJoinHasQuastionActivity.class);
        assertTrue(appears(questions, "Phone"));
        // unanswered, the code asks for the choice
        tap(questions.findViewById(R.id.tv_confirm));
        assertEquals(questions.getString(R.string.need_check), toast());
        assertTrue(!questions.isFinishing());
        ((EditText) ((ViewGroup) questions.findViewById(R.id.ll_items)).getChildAt(0).findViewById(R.id.et_content)).setText("13800000002");
        tap(withText(questions.getWindow().getDecorView(), "  Mountain"));
        tap(questions.findViewById(R.id.tv_confirm));
        backTo(detail, questions);
        assertTrue(toast(), waitFor(() -> store.count("event_members", "event_id", id) == 1));
        assertTrue(appears(detail, detail.getString(R.string.EventDetailActivity_16)));
        assertTrue(String.valueOf(store.find("event_members", "event_id", id).get(0).get("answers")).contains("Mountain"));

        // B comments; an empty comment gets the code's message
        tap(detail.findViewById(R.id.eventdetail_comment));
        EventCommentActivity comments = follow(EventCommentActivity.class);
        tap(comments.findViewById(R.id.btnsendcomment));
        assertEquals(comments.getString(R.string.EventCommentActivity_4), toast());
        ((EditText) comments.findViewById(R.id.inputcomment)).setText("See you at the square");
        tap(comments.findViewById(R.id.btnsendcomment));
        assertTrue(appears(comments, "See you at the square"));
        comments.finish();
        assertTrue(appears(detail, "See you at the square"));

        // A sees B among the members, edits the event, then cancels it
        logIn(ann);
        EventDetailActivity own = Robolectric.buildActivity(EventDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class)
                .putExtra("eventid", "" + id).putExtra("iseditable", true)).setup().get();
        assertTrue(appears(own, "1"));
        tap(own.findViewById(R.id.rl_eventjoinuser));
        EventMemberListActivity members = follow(EventMemberListActivity.class);
        assertTrue(texts(members), appears(members, "Ben"));

        assertTrue(texts(own), appears(own, own.getString(R.string.EventDetailActivity_12)));
        tap(own.findViewById(R.id.nav_rightbtn));
        EventPublishActivity edit = child(own, EventPublishActivity.class);
        assertTrue(appears(edit, "Sunday lake ride"));
        input(edit, R.id.ll_eventpublish_title, "Lake ride, two laps");
        tap(edit.findViewById(R.id.ibtn_pub));
        assertTrue(toast(), waitFor(edit::isFinishing));
        backTo(own, edit);
        assertEquals("Lake ride, two laps", store.get("events", id).get("title"));
        assertTrue(texts(own), waitFor(() -> texts(own).contains("]Lake ride, two laps | ")));

        tap(own.findViewById(R.id.nav_rightbtn));
        EventPublishActivity cancel = child(own, EventPublishActivity.class);
        tap(cancel.findViewById(R.id.ibtn_delete));
        confirm();
        assertTrue(toast(), waitFor(cancel::isFinishing));
        backTo(own, cancel);
        assertTrue(own.isFinishing());
        assertEquals("2", store.get("events", id).get("flag"));
    }

    /** The events tab reloads its list after a publish: each event once, newest first. */
    @Test
    public void aLongPressOpensTheAddressFieldOfAMeetingPointThatHasNoAddress() throws Exception {
        logIn(rider("13800000001", "Ann"));
        cc.ralnenex.entity.Event event = new cc.ralnenex.entity.Event();
        event.setLatitude(39.9087);
        event.setLongitude(116.3975);
        event.setAddress("");
        EventChooseLocation map = Robolectric.buildActivity(EventChooseLocation.class,
                new Intent(RuntimeEnvironment.getApplication(), EventChooseLocation.class).putExtra("event", (java.io.Serializable) event)).setup().get();
        TextView address = map.findViewById(R.id.tv_location);
        assertTrue(!address.isEnabled());
        longPress(map.getSupportFragmentManager().findFragmentById(R.id.map).getView());
        assertTrue("the address field opens", address.isEnabled());
        assertTrue(texts(map), waitFor(() -> address.getText().toString().startsWith("北京市东城区天安门广场")));
    }

    @Test
    public void theEventsTabListsEachEventOnceAfterAPublish() throws Exception {
        logIn(rider("13800000001", "Dana"));
        publish("Dusk sprint");
        MainTabActivity tabs = mainTabs();
        tabs.findViewById(R.id.bv1).performClick();
        assertTrue(waitFor(() -> withText(tabs.getWindow().getDecorView(), tabs.getString(R.string.group_event)) != null));
        withText(tabs.getWindow().getDecorView(), tabs.getString(R.string.group_event)).performClick();
        ViewGroup events = tabs.findViewById(R.id.ry_enevt_list);
        assertTrue(texts(events), waitFor(() -> texts(events).contains(" | Dusk sprint | ")));
        publish("Dawn loop");
        assertTrue(texts(events), waitFor(() -> texts(events).contains(" | Dawn loop | ")));
        String shown = texts(events);
        assertEquals(shown, shown.indexOf("Dusk sprint"), shown.lastIndexOf("Dusk sprint"));
        assertEquals(shown, shown.indexOf("Dawn loop"), shown.lastIndexOf("Dawn loop"));
        assertTrue(shown, shown.indexOf("Dawn loop") < shown.indexOf("Dusk sprint"));
    }

    /** A pull down on the events tab after a pull up shows the first page again, not the second. */
    @Test
    public void aPullDownAfterAPullUpShowsTheEventsFirstPage() throws Exception {
        Map<String, Object> ann = rider("13800000001", "Ann");
        for (int i = 0; i < 25; i++) {
            server.store().add("events", rec("title", "Ride " + i, "city", "北京", "flag", "1", "creator", ann.get("id"), "create_time", Store.now(),
                    "begin_date", "2026-01-01", "begin_time", "08:00:00"));
        }
        logIn(ann);
        MainTabActivity tabs = mainTabs();
        tabs.findViewById(R.id.bv1).performClick();
        assertTrue(waitFor(() -> withText(tabs.getWindow().getDecorView(), tabs.getString(R.string.group_event)) != null));
        withText(tabs.getWindow().getDecorView(), tabs.getString(R.string.group_event)).performClick();
        androidx.recyclerview.widget.RecyclerView events = tabs.findViewById(R.id.ry_enevt_list);
        java.util.function.IntSupplier rows = () -> events.getAdapter() == null ? 0 : events.getAdapter().getItemCount();
        assertTrue("" + rows.getAsInt(), waitFor(() -> rows.getAsInt() == 20));
        com.jwenfeng.library.pulltorefresh.BaseRefreshListener pull = org.robolectric.util.ReflectionHelpers.getField(tabs.findViewById(R.id.pl_event_new), "mListener");
        pull.loadMore();
        assertTrue("" + rows.getAsInt(), waitFor(() -> rows.getAsInt() == 25));
        pull.refresh();
        assertTrue("" + rows.getAsInt(), waitFor(() -> rows.getAsInt() == 20));
    }

    /** Once the main tabs are closed, a published event makes their events tab ask the server for nothing. */
    @Test
    public void aClosedEventsTabNoLongerReloadsOnAPublish() throws Exception {
        // the app's event bus as a new process has it (the screens of earlier tests stay on it)
        org.robolectric.util.ReflectionHelpers.setField(IrBus.getInstance(), "mSubject", new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create()));
        logIn(rider("13800000001", "Dana"));
        org.robolectric.android.controller.ActivityController<MainTabActivity> screen = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity tabs = screen.get();
        tabs.findViewById(R.id.bv1).performClick();
        assertTrue(waitFor(() -> withText(tabs.getWindow().getDecorView(), tabs.getString(R.string.group_event)) != null));
        withText(tabs.getWindow().getDecorView(), tabs.getString(R.string.group_event)).performClick();
        waitFor(() -> false, 2);
        screen.pause().stop().destroy();
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        server.on("GET,POST", "services/mobile/event/geteventindexlist.shtml", r -> {
            asked.incrementAndGet();
            return StubServer.legacy(true, "", java.util.Arrays.asList(rec("title", "Dawn loop")));
        });
        IrBus.getInstance().post(new cc.ralnenex.v3.function.rxjava.message.EvtEvent(cc.ralnenex.v3.function.rxjava.message.EvtEvent.CREATE));
        waitFor(() -> asked.get() > 0, 2);
        assertEquals(0, asked.get());
    }

    @Test
    public void theEventsTabListsAnEventWithoutAnEndDate() throws Exception {
        Map<String, Object> ann = rider("13800000001", "Ann");
        // an event whose end the organiser left open
        server.store().add("events", rec("title", "Open-ended tour", "city", "北京", "flag", "1", "creator", ann.get("id"), "create_time", Store.now(),
                "begin_date", "2026-01-01", "begin_time", "08:00:00"));
        logIn(ann);
        MainTabActivity tabs = mainTabs();
        tabs.findViewById(R.id.bv1).performClick();
        assertTrue(waitFor(() -> withText(tabs.getWindow().getDecorView(), tabs.getString(R.string.group_event)) != null));
        withText(tabs.getWindow().getDecorView(), tabs.getString(R.string.group_event)).performClick();
        ViewGroup events = tabs.findViewById(R.id.ry_enevt_list);
        assertTrue(texts(events), waitFor(() -> texts(events).contains(" | Open-ended tour | ")));
        assertTrue(texts(events), texts(events).contains(" | 2026.01.01- | "));
    }

    /** The shop's comments come a page at a time: a pull up adds the next page, not the first again. */
    @Test
    public void aPullUpOnTheShopsCommentsAddsTheNextPage() throws Exception {
        Map<String, Object> ann = rider("13800000001", "Ann");
        Map<String, Object> shop = server.store().add("events", rec("title", "Bike shop", "city", "北京", "flag", "1", "creator", ann.get("id"), "create_time", Store.now()));
        for (int i = 0; i < 20; i++) {
            server.store().add("comments", rec("object_type", "event", "object_id", shop.get("id"), "user_id", ann.get("id"), "content", "Note " + i, "comment_time", Store.now()));
        }
        logIn(ann);
        cc.ralnenex.v3.activity.BikeShopCommentActivity comments = Robolectric.buildActivity(cc.ralnenex.v3.activity.BikeShopCommentActivity.class,
                intent(cc.ralnenex.v3.activity.BikeShopCommentActivity.class).putExtra("id", "" + shop.get("id"))).setup().get();
        android.widget.ListView list = comments.findViewById(R.id.listeventcomment);
        java.util.function.IntSupplier rows = () -> list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        assertTrue("" + rows.getAsInt(), waitFor(() -> rows.getAsInt() == 15));
        comments.onLoadMore(); // the list's pull up
        assertTrue("" + rows.getAsInt(), waitFor(() -> rows.getAsInt() == 20));
    }

    // ---- clubs, approvals

    @Test
    public void aRiderFoundsAClubAnotherJoinsOnApprovalSeesItsEventsAndQuits() throws Exception {
        Map<String, Object> ann = rider("13800000001", "Ann");
        Map<String, Object> ben = rider("13800000002", "Ben");
        ann.put("city", "杭州市");
        ben.put("city", "杭州市");
        Store store = server.store();
        store.add("clubs", rec("name", "Harbour Wheels", "city", "上海市", "creator", 99, "remark", ""));

        // A: my clubs, all clubs, found one
        logIn(ann);
        MyClubListActivity mine = Robolectric.buildActivity(MyClubListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyClubListActivity.class)).setup().get();
        tap(mine.findViewById(R.id.toolbar_action));
        AllClubListActivity all = follow(AllClubListActivity.class);
        tap(all.findViewById(R.id.toolbar_action));
        GroupApplyActivity apply = follow(GroupApplyActivity.class);
        tap(apply.findViewById(R.id.right_btn));
        assertEquals(apply.getString(R.string.GroupApplyActivity_1), toast());
        ((EditText) apply.findViewById(R.id.et_name)).setText("Lakeside Riders");
        tap(apply.findViewById(R.id.rl_choosecity));
        EventChooseCityActivity cities = child(apply, EventChooseCityActivity.class);
        tapRow(cities.findViewById(R.id.listevent), "杭州市");
        backTo(apply, cities);
        ((EditText) apply.findViewById(R.id.et_username)).setText("Ann");
        ((EditText) apply.findViewById(R.id.et_tel)).setText("13800000001");
        ((EditText) apply.findViewById(R.id.et_weixin)).setText("ann_rides");
        ((EditText) apply.findViewById(R.id.et_address)).setText("West Lake north gate");
        tap(apply.findViewById(R.id.right_btn));
        assertTrue(toast(), waitFor(apply::isFinishing));
        Object club = store.find("clubs", "name", "Lakeside Riders").get(0).get("id");
        assertEquals("杭州市", store.get("clubs", club).get("city"));

        // B finds it by name among all clubs and asks to join
        logIn(ben);
        AllClubListActivity search = Robolectric.buildActivity(AllClubListActivity.class, new Intent(RuntimeEnvironment.getApplication(), AllClubListActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.search_bar).findViewById(R.id.et_content)).setText("Lakeside");
        tap(search.findViewById(R.id.search_bar).findViewById(R.id.right_btn));
        ViewGroup clubs = search.findViewById(R.id.loadListView);
        assertTrue(texts(search), waitFor(() -> texts(search).contains(" | Lakeside Riders | ") && !texts(search).contains("Harbour Wheels")));
        tap(withText(clubs, "加 入"));
        confirm();
        assertTrue(waitFor(() -> "audit".equals(store.find("team_members", "user_id", ben.get("id")).isEmpty() ? null
                : store.find("team_members", "user_id", ben.get("id")).get(0).get("status"))));

        // A approves
        logIn(ann);
        ClubApproveListActivity approvals = Robolectric.buildActivity(ClubApproveListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClubApproveListActivity.class)).setup().get();
        assertTrue(appears(approvals, "Ben"));
        tap(approvals.findViewById(R.id.btnPass));
        assertTrue(waitFor(() -> "joined".equals(store.find("team_members", "user_id", ben.get("id")).get(0).get("status"))));
        assertTrue(waitFor(() -> !texts(approvals).contains(" | Ben | ")));
        // and publishes an event in the club's name
        publish("Club night ride", "Lakeside Riders");

        // B: the club among B's clubs, its page, its events and members; then B quits
        logIn(ben);
        MyClubListActivity bens = Robolectric.buildActivity(MyClubListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyClubListActivity.class)).setup().get();
        tapRow(bens.findViewById(R.id.loadListView), "Lakeside Riders");
        GroupDetailActivity page = follow(GroupDetailActivity.class);
        assertTrue(appears(page, "Lakeside Riders"));
        tap(page.findViewById(R.id.rl_groupdetail));
        assertTrue(appears(follow(ClubIntroActivity.class), "Lakeside Riders"));
        tap(page.findViewById(R.id.rl_groupevent));
        ClubEventListActivity clubEvents = follow(ClubEventListActivity.class);
        assertTrue(texts(clubEvents), waitFor(() -> texts(clubEvents).contains("Club night ride | ")));
        tap(page.findViewById(R.id.rl_groupfans));
        ClubMemberListActivity members = follow(ClubMemberListActivity.class);
        assertTrue(appears(members, "Ann"));
        assertTrue(texts(members), appears(members, "Ben"));
        tap(page.findViewById(R.id.rlJoin));
        confirm();
        assertTrue(waitFor(() -> store.find("team_members", "user_id", ben.get("id")).isEmpty()));
    }

    @Test
    public void aClubAskedToJoinFromTheClubsListStillShowsUnderReviewWhenItsRowIsDrawnAgain() throws Exception {
        Map<String, Object> ben = rider("13800000002", "Ben");
        server.store().add("clubs", rec("name", "Lakeside Riders", "city", "杭州市", "creator", 99, "remark", ""));
        logIn(ben);
        Activity groups = Robolectric.buildActivity(GroupActivity.class, intent(GroupActivity.class)).setup().get();
        android.widget.ListView list = groups.findViewById(R.id.listGroups);
        assertTrue(appears(groups, "Lakeside Riders"));
        tap(groups.findViewById(R.id.btnUnFollow));
        confirm();
        assertTrue(waitFor(() -> !server.store().find("team_members", "user_id", ben.get("id")).isEmpty()));
        // the row scrolled out and back is drawn from the list's data
        int row = list.getHeaderViewsCount();
        assertTrue(waitFor(() -> "2".equals(list.getAdapter().getView(row, null, list).findViewById(R.id.btnUnFollow).getTag(R.id.tag_ii))));
    }

    @Test
    public void aFounderSeesTheApprovalEntryOnMineAndApprovesOneOfTwoRequests() throws Exception {
        Map<String, Object> ann = rider("13800000001", "Ann");
        Map<String, Object> ben = rider("13800000002", "Ben");
        Map<String, Object> cleo = rider("13800000003", "Cleo");
        Store store = server.store();
        Object club = store.add("clubs", rec("name", "Lakeside Riders", "city", "杭州市", "creator", ann.get("id"), "remark", "")).get("id");
        store.add("team_members", rec("team_id", club, "user_id", ann.get("id"), "status", "joined", "role_type", 8, "apply_time", Store.now()));
        store.add("team_members", rec("team_id", club, "user_id", ben.get("id"), "status", "audit", "role_type", 0, "apply_time", Store.now()));
        store.add("team_members", rec("team_id", club, "user_id", cleo.get("id"), "status", "audit", "role_type", 0, "apply_time", Store.now()));

        // Mine shows the founder the approval entry, which lists both requests
        logIn(ann);
        MainTabActivity tabs = mainTabs();
        tap(tabs.findViewById(R.id.bv4));
        assertTrue(waitFor(() -> tabs.findViewById(R.id.rlClubCheck).isShown()));
        tap(tabs.findViewById(R.id.rlClubCheck));
        ClubApproveListActivity approvals = follow(ClubApproveListActivity.class);
        assertTrue(texts(approvals), appears(approvals, "Cleo"));
        View benRow = withText(approvals.findViewById(R.id.loadListView), "Ben");
        while (benRow.findViewById(R.id.btnPass) == null) {
            benRow = (View) benRow.getParent();
        }
        tap(benRow.findViewById(R.id.btnPass));
        assertTrue(waitFor(() -> !texts(approvals).contains(" | Ben | ")));
        assertTrue(texts(approvals), shows(approvals, "Cleo"));

        // the club's members: Ben now, Cleo still waiting
        ClubMemberListActivity members = Robolectric.buildActivity(ClubMemberListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClubMemberListActivity.class).putExtra("id", ((Number) club).intValue())).setup().get();
        assertTrue(texts(members), appears(members, "Ben"));
        assertTrue(texts(members), !shows(members, "Cleo"));
    }

    // ---- challenges, their ranking, my challenges and medals

    private static String day(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
    }

    @Test
    public void aRiderJoinsAChallengeAndAfterARideIsOnItsRankingWithItsMedal() throws Exception {
        Map<String, Object> ann = rider("13800000001", "Ann");
        Map<String, Object> ben = rider("13800000002", "Ben");
        Store store = server.store();
        // what the challenge organiser set up: one running, one over
        Map<String, Object> century = store.add("challenges", rec("title", "Century in May", "city", "", "description", "Ride 100 km",
                "start_time", day(-1), "end_time", day(10), "statistic_type", 1, "target", 2, "target_value", 100, "need_join", 1,
                "medal_name", "Centurion"));
        store.add("challenges", rec("title", "Winter hills", "city", "", "start_time", day(-60), "end_time", day(-30),
                "statistic_type", 1, "target", 2, "target_value", 50, "need_join", 1));
        Object id = century.get("id");
        store.add("challenge_members", rec("challenge_id", id, "user_id", ann.get("id"), "join_time", day(-1)));
        // what the ride uploads wrote: Ann's ride in the challenge's time, Ben's from before it
        store.add("routes", rec("user_id", ann.get("id"), "create_date", day(0), "distance", 30.0, "sport_time", 3600, "name", "Morning"));
        store.add("routes", rec("user_id", ben.get("id"), "create_date", day(-5), "distance", 80.0, "sport_time", 9000, "name", "Before"));

        logIn(ben);
        // Discover, the events tab, more challenges
        MainTabActivity tabs = mainTabs();
        tabs.findViewById(R.id.bv1).performClick();
        assertTrue(waitFor(() -> withText(tabs.getWindow().getDecorView(), tabs.getString(R.string.group_event)) != null));
        withText(tabs.getWindow().getDecorView(), tabs.getString(R.string.group_event)).performClick();
        tap(tabs.findViewById(R.id.tv_more_challenge));
        ChallengeActivity list = follow(ChallengeActivity.class);
        // the running one with its state, the ended one with how many finished it
        assertTrue(waitFor(() -> texts(list).contains(" | " + list.getString(R.string.progress) + " | ")
                && texts(list).contains(" | 已有 0 人完成挑战 | ")));
        tapRow(list.findViewById(R.id.fastRecyclerView), list.getString(R.string.progress));
        Intent open = started(ChallengeDetailActivity.class);
        assertEquals(((Number) id).intValue(), open.getIntExtra("id", -1));

        ChallengeDetailActivity detail = Robolectric.buildActivity(ChallengeDetailActivity.class, open).setup().get();
        assertTrue(appears(detail, "Century in May"));
        assertTrue(appears(detail, detail.getString(R.string.join_challenge)));
        tap(detail.findViewById(R.id.rlBottomBar));
        assertTrue(toast(), waitFor(() -> store.count("challenge_members", "challenge_id", id) == 2));
        assertTrue(waitFor(() -> ShadowToast.showedToast(detail.getString(R.string.had_accepted_challenge))));
        // only Ann rode in its time so far
        assertTrue(appears(detail, "Ann"));
        assertTrue(!texts(detail).contains(" | Ben | "));

        // Ben rides 120 km: first on the ranking, target met
        store.add("routes", rec("user_id", ben.get("id"), "create_date", day(0), "distance", 120.0, "sport_time", 18000, "name", "Long one"));
        ChallengeDetailActivity again = Robolectric.buildActivity(ChallengeDetailActivity.class, open).setup().get();
        assertTrue(waitFor(() -> texts(again).contains(" | 1 | Ben | 120.00km | 2 | Ann | 30.00km | ")));
        ChallengeRankListActivity ranking = Robolectric.buildActivity(ChallengeRankListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChallengeRankListActivity.class).putExtra("id", ((Number) id).intValue())
                        .putExtra("is_myfollow", 0).putExtra("sport_type", 1).putExtra("target_type", 2)).setup().get();
        boolean ranked = waitFor(() -> texts(ranking).contains(" | 1 | Ben | 120.00km | 2 | Ann | 30.00km | "));
        assertTrue(texts(ranking), ranked);

        // my challenges, with the new medal noted; the medals
        MyChallengeListActivity mine = Robolectric.buildActivity(MyChallengeListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyChallengeListActivity.class)).setup().get();
        boolean listed = appears(mine, "Century in May");
        assertTrue(texts(mine), listed);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.vNote).getVisibility());
        tap(mine.findViewById(R.id.nav_rightbtn));
        MyMedalsActivity medals = follow(MyMedalsActivity.class);
        assertTrue(appears(medals, "Centurion"));
    }

    @Test
    public void aChallengeThatDoesNotLoadSaysSoAndOffersNoShareSheet() throws Exception {
        logIn(rider("13800000001", "Ann"));
        ChallengeDetailActivity detail = Robolectric.buildActivity(ChallengeDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChallengeDetailActivity.class).putExtra("id", 4242)).setup().get();
        assertTrue(waitFor(() -> ShadowToast.showedToast(detail.getString(R.string.operationfailure))));
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        tap(detail.findViewById(R.id.ivShare));
        assertTrue("no share sheet for a challenge that did not load", ShadowDialog.getLatestDialog() == before);
    }

    @Test
    public void myMedalsSayNoneWhenTheServerSendsNoList() throws Exception {
        Map<String, Object> ann = rider("13800000001", "Ann");
        // a rider without medals: success, and no list at all
        server.on("GET", "user/{}/medals", r -> StubServer.legacy(true, "", null));

        logIn(ann);
        MyMedalsActivity medals = Robolectric.buildActivity(MyMedalsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyMedalsActivity.class)).setup().get();
        assertTrue(waitFor(() -> medals.findViewById(R.id.tv_none).getVisibility() == View.VISIBLE));
    }

    @Test
    public void theChallengeListLoadsAfterARideOfAPartKilometre() throws Exception {
        Map<String, Object> ann = rider("13800000001", "Ann");
        Store store = server.store();
        Map<String, Object> lake = store.add("challenges", rec("title", "Lakeside 50", "city", "", "start_time", day(-1), "end_time", day(10),
                "statistic_type", 1, "target", 2, "target_value", 50, "need_join", 1));
        store.add("challenge_members", rec("challenge_id", lake.get("id"), "user_id", ann.get("id"), "join_time", day(-1)));
        // what the ride upload wrote: 0.59 km
        store.add("routes", rec("user_id", ann.get("id"), "create_date", day(0), "distance", 0.59, "sport_time", 85, "name", "Short one"));

        logIn(ann);
        ChallengeActivity list = Robolectric.buildActivity(ChallengeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChallengeActivity.class)).setup().get();
        boolean listed = waitFor(() -> texts(list).contains(" | 0.59/50 km | " + list.getString(R.string.progress) + " | "));
        assertTrue(texts(list), listed);
    }

    // ---- my events, quitting

    @Test
    public void myEventsListTheEventsIJoinedUntilIQuit() throws Exception {
        Map<String, Object> ann = rider("13800000001", "Ann");
        Map<String, Object> ben = rider("13800000002", "Ben");
        Store store = server.store();
        Map<String, Object> lake = store.add("events", rec("title", "Lake loop", "city", "杭州市", "flag", "1", "creator", ann.get("id"),
                "create_time", Store.now(), "description", "Easy pace", "begin_date", "2030-05-01", "begin_time", "09:00:00", "end_date", "2030-05-01", "end_time", "11:00:00"));
        store.add("events", rec("title", "Hill repeats", "city", "杭州市", "flag", "1", "creator", ann.get("id"),
                "create_time", Store.now(), "begin_date", "2030-05-02", "begin_time", "09:00:00", "end_date", "2030-05-02", "end_time", "11:00:00"));
        store.add("event_members", rec("event_id", lake.get("id"), "user_id", ben.get("id"), "join_time", Store.now()));

        logIn(ben);
        // Mine, my events
        Intent intent = new cc.ralnenex.v3.base.FragmentActivity.IntentBuilder(RuntimeEnvironment.getApplication(), cc.ralnenex.v3.fragment.Fragment_FindEvent_V4.class).create();
        intent.putExtra("myevent", true);
        Activity mine = Robolectric.buildActivity(cc.ralnenex.v3.base.FragmentActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> texts(mine).contains(" | Lake loop | ")));
        assertTrue(!texts(mine).contains("Hill repeats"));
        tapRow(mine.findViewById(R.id.fastRecyclerView), "Lake loop");
        EventDetailActivity detail = follow(EventDetailActivity.class);
        assertTrue(appears(detail, detail.getString(R.string.EventDetailActivity_16)));
        // its full description
        tap(detail.findViewById(R.id.llEventDesc));
        assertTrue(appears(follow(EventMoreDetailActivity.class), "Easy pace"));
        // quit, confirmed
        tap(detail.findViewById(R.id.eventdetail_join));
        confirm();
        assertTrue(waitFor(() -> store.count("event_members", "event_id", lake.get("id")) == 0));
        assertTrue(appears(detail, detail.getString(R.string.EventDetailActivity_17)));
        // my events, opened again, no longer hold it
        Activity again = Robolectric.buildActivity(cc.ralnenex.v3.base.FragmentActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> texts(again).contains(again.getString(R.string.myEvent))));
        waitFor(() -> false, 1);
        assertTrue(!texts(again).contains("Lake loop"));
    }

    @Test
    public void anEventTheServerRefusedSaysRefusedBeforeItsTitle() throws Exception {
        Map<String, Object> ann = rider("13800000001", "Ann");
        Map<String, Object> lake = server.store().add("events", rec("title", "Lake loop", "city", "杭州市", "flag", "3", "creator", ann.get("id"),
                "create_time", Store.now(), "begin_date", "2030-05-01", "begin_time", "09:00:00", "end_date", "2030-05-01", "end_time", "11:00:00"));
        logIn(ann);
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class)
                .putExtra("eventid", "" + lake.get("id"))).setup().get();
        assertTrue(texts(detail), appears(detail, "[" + detail.getString(R.string.EventDetailActivity_8) + "]Lake loop"));
    }

    @Test
    public void aQuitLostToTheNetworkLeavesNoSpinnerOverTheEvent() throws Exception {
        Map<String, Object> ann = rider("13800000001", "Ann");
        Map<String, Object> ben = rider("13800000002", "Ben");
        Map<String, Object> lake = server.store().add("events", rec("title", "Lake loop", "city", "杭州市", "flag", "1", "creator", ann.get("id"),
                "create_time", Store.now(), "begin_date", "2030-05-01", "begin_time", "09:00:00", "end_date", "2030-05-01", "end_time", "11:00:00"));
        server.store().add("event_members", rec("event_id", lake.get("id"), "user_id", ben.get("id"), "join_time", Store.now()));
        logIn(ben);
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class)
                .putExtra("eventid", "" + lake.get("id"))).setup().get();
        assertTrue(appears(detail, detail.getString(R.string.EventDetailActivity_16)));
        server.stop();
        tap(detail.findViewById(R.id.eventdetail_join));
        confirm();
        assertTrue(waitFor(() -> detail.getString(R.string.EventDetailActivity_26).equals(toast())));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    /** An event whose author is switched from a club back to the rider is the rider's, not the club's. */
    @Test
    public void anEventWhoseAuthorIsSwitchedBackToTheRiderIsNotTheClubs() throws Exception {
        Map<String, Object> ann = rider("13800000001", "Ann");
        Store store = server.store();
        Map<String, Object> club = store.add("clubs", rec("name", "Lakeside Riders", "city", "杭州市", "creator", ann.get("id"), "create_date", Store.now()));
        store.add("team_members", rec("team_id", club.get("id"), "user_id", ann.get("id"), "status", "joined", "role_type", 8, "apply_time", Store.now()));
        logIn(ann);
        int id = publish("Solo ride", "Lakeside Riders", "Ann");
        assertEquals(null, store.get("events", id).get("club_id"));
    }

    /** The city picker, when the server sends no city list, says a typed city is not in it. */
    @Test
    public void theCityPickerRefusesATypedCityWhenNoListCame() throws Exception {
        server.on("GET,POST", "services/mobile/location/citydata.shtml", r -> StubServer.legacy(false, "busy", null));
        EventChooseCityActivity cities = Robolectric.buildActivity(EventChooseCityActivity.class).setup().get();
        waitFor(() -> false, 2);
        ((EditText) cities.findViewById(R.id.txtSearchCity)).setText("杭州市");
        tap(cities.findViewById(R.id.btn_choose));
        assertEquals(cities.getString(R.string.nocity_retry), toast());
        assertTrue(!cities.isFinishing());
    }

    /** My events list an event whose end the organiser left open. */
    @Test
    public void myEventsListAnEventWithNoEndDateYet() throws Exception {
        Map<String, Object> ann = rider("13800000001", "Ann");
        server.store().add("events", rec("title", "Open-ended tour", "city", "杭州市", "flag", "1", "creator", ann.get("id"),
                "create_time", Store.now(), "begin_date", "2030-06-01", "begin_time", "08:00:00"));

        logIn(ann);
        Intent intent = new cc.ralnenex.v3.base.FragmentActivity.IntentBuilder(RuntimeEnvironment.getApplication(), cc.ralnenex.v3.fragment.Fragment_FindEvent_V4.class).create();
        intent.putExtra("myevent", true);
        Activity mine = Robolectric.buildActivity(cc.ralnenex.v3.base.FragmentActivity.class, intent).setup().get();
        assertTrue(texts(mine), waitFor(() -> texts(mine).contains(" | Open-ended tour | ")));
    }

    /** An event's ranking: a ride-count event ranks its members by what they rode in its time; the full ranking is the server's page. */
    @Test
    public void aRideCountEventRanksItsMembersByTheirRides() throws Exception {
        Map<String, Object> ann = rider("13800000001", "Ann");
        Map<String, Object> ben = rider("13800000002", "Ben");
        Store store = server.store();
        Map<String, Object> event = store.add("events", rec("title", "Blue sky month", "type", "bjbluesky", "city", "北京市", "flag", "1",
                "creator", ann.get("id"), "create_time", Store.now(), "begin_date", day(-1).substring(0, 10), "begin_time", "00:00:00",
                "end_date", day(20).substring(0, 10), "end_time", "23:59:59"));
        for (Map<String, Object> u : java.util.Arrays.asList(ann, ben)) {
            store.add("event_members", rec("event_id", event.get("id"), "user_id", u.get("id"), "join_time", Store.now()));
        }
        store.add("routes", rec("user_id", ann.get("id"), "create_date", day(0), "distance", 25.0, "sport_time", 3600, "name", "To work"));
        store.add("routes", rec("user_id", ben.get("id"), "create_date", day(0), "distance", 40.0, "sport_time", 5400, "name", "Round the park"));
        store.add("routes", rec("user_id", ben.get("id"), "create_date", day(-9), "distance", 90.0, "sport_time", 9000, "name", "Before it"));

        logIn(ben);
        Activity detail = Robolectric.buildActivity(cc.ralnenex.v3.activity.event.detail.EventDetailBlueSkyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), cc.ralnenex.v3.activity.event.detail.EventDetailBlueSkyActivity.class)
                        .putExtra("eventid", "" + event.get("id")).putExtra("iseditable", false)).setup().get();
        // the title carries the event's state
        assertTrue(texts(detail), waitFor(() -> texts(detail).contains(" | [" + detail.getString(R.string.EventDetailBlueSkyActivity_17) + "]Blue sky month | ")));
        // the month tab is selected at the start: this month's rides rank
        assertTrue(waitFor(() -> texts(detail).contains(" | 1 | Ben | ")));
        // the year tab ranks the event's time: Ben's ride before the event does not count
        tap(detail.findViewById(R.id.tv_tag_orderbyyear));
        assertTrue(waitFor(() -> texts(detail).contains(" | 1 | Ben | 40.00km | 2 | Ann | 25.00km | ")));
        tap(detail.findViewById(R.id.ll_allrank));
        Activity page = Robolectric.buildActivity(cc.ralnenex.v3.activity.event.detail.EventdetailRank.class,
                started(cc.ralnenex.v3.activity.event.detail.EventdetailRank.class)).setup().get();
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.web)).getLastLoadedUrl();
        java.net.HttpURLConnection get = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals(200, get.getResponseCode());
        try (java.io.InputStream in = get.getInputStream()) {
            String html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            // the page counts this year's rides
            assertTrue(html, html.contains("<li>Ben 130.00 km</li><li>Ann 25.00 km</li>"));
        }
    }
}
