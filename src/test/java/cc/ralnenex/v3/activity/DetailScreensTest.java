package cc.ralnenex.v3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.mapmodule.AMapTextureView;
import cc.ralnenex.mobile.R;
import cc.ralnenex.ui.sport.RunDetailActivity;
import cc.ralnenex.v3.activity.bike.add.AddBikeActivity;
import cc.ralnenex.v3.activity.bike.findbike.FindBikeActivity;
import cc.ralnenex.v3.activity.event.detail.EventDetailBlueSkyActivity;
import cc.ralnenex.v3.activity.event.detail.EventdetailBlueskyJoin;
import cc.ralnenex.v3.model.Talk;
import cc.ralnenex.v3.model.vo.Bike;
import cc.ralnenex.v3.view.IrMapView;
import server.Store;
import cc.ralnenex.v3.JobsKit;

/** Screens opened from a row, a button or a link, with what their callers pass, showing the stand-in server's data. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest extends JobsKit {

    private Store store;
    private Map<String, Object> ann;

    @Before
    public void logIn() throws Exception {
        store = server.store();
        ann = logIn("13800000001", "Ann");
    }

    @Test
    public void chatAndBikeShopShowWhatTheServerHolds() throws Exception {
        // a rider's page opens the chat with that rider: the unread message shows
        Map<String, Object> ben = store.newUser("", "", "Ben");
        store.add("messages", rec("user_id", ben.get("id"), "target_id", ann.get("id"), "content", "Ride tomorrow at eight?", "send_time", Store.now(), "read", false));
        Talk talk = new Talk();
        talk.setTarget_id((Integer) ben.get("id"));
        talk.setUsername("Ben");
        talk.setIsTeamMessage(0);
        Bundle bd = new Bundle();
        bd.putSerializable("talk", talk);
        Activity chat = Robolectric.buildActivity(TalkActivity.class, new Intent(RuntimeEnvironment.getApplication(), TalkActivity.class).putExtras(bd)).setup().get();
        assertTrue(appears(chat, "Ride tomorrow at eight?"));

        // a shop on the map opens the shop page; its product row opens the product page
        Map<String, Object> shop = store.add("shops", rec("name", "Lake Bikes", "address", "1 Shore Road", "telephone", "555 0100"));
        store.add("shop_bulletins", rec("shop_id", shop.get("id"), "content", "Open on Sunday", "post_time", Store.now()));
        store.add("shop_products", rec("shop_id", shop.get("id"), "name", "Road tyre", "brand", "Grip"));
        Bundle b = new Bundle();
        b.putInt("bikeshop_id", (Integer) shop.get("id"));
        Activity page = Robolectric.buildActivity(BikeShopDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), BikeShopDetailActivity.class).putExtras(b)).setup().get();
        assertTrue(appears(page, "Lake Bikes"));
        assertTrue(appears(page, "1 Shore Road"));
        assertTrue(appears(page, "Open on Sunday"));
        page.findViewById(R.id.rl_bikeshop_product).performClick();
        Intent products = started(BikeShopProductActivity.class);
        assertTrue(appears(Robolectric.buildActivity(BikeShopProductActivity.class, products).setup().get(), "Road tyre"));
    }

    @Test
    public void eventJoinShowsTheAgreementPageOfTheServer() throws Exception {
        Map<String, Object> event = store.add("events", rec("title", "Lake 100", "creator", ann.get("id"), "create_time", Store.now(), "agreement", "Ride at your own risk.\nWear a helmet."));
        Activity detail = Robolectric.buildActivity(EventDetailBlueSkyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventDetailBlueSkyActivity.class).putExtra("eventid", String.valueOf(event.get("id")))).setup().get();
        assertTrue(appears(detail, "Lake 100"));
        detail.findViewById(R.id.eventdetail_join).performClick();
        Intent join = started(EventdetailBlueskyJoin.class);

        Activity agreement = Robolectric.buildActivity(EventdetailBlueskyJoin.class, join).setup().get();
        String url = shadowOf((WebView) agreement.findViewById(R.id.web)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/"));
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<p>Wear a helmet.</p>"));
        }
    }

    @Test
    public void bikeScreensShowTheBikeTheyArePassed() throws Exception {
        // the bike overview edits a bike: its name and the save action show
        Bike bike = new Bike();
        bike.setServer_id("3");
        bike.setName("Roadie");
        bike.setDescription("Roadie");
        bike.setTypes("1,2");
        Bundle b = new Bundle();
        b.putParcelable("bike", bike);
        b.putString("flag", "edit");
        Activity edit = Robolectric.buildActivity(AddBikeActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddBikeActivity.class).putExtras(b)).setup().get();
        assertTrue(appears(edit, "Roadie"));
        assertTrue(appears(edit, edit.getString(R.string.save)));

        // the bike card finds the bike: its reported position is marked on the map
        DbBike db = new DbBike();
        db.setName("Roadie");
        db.setImei("860000000000001");
        store.add("bike_gps", rec("imei", "860000000000001", "lat", 30.25, "lng", 120.15, "time", Store.now()));
        Activity find = Robolectric.buildActivity(FindBikeActivity.class, FindBikeActivity.getIntent(RuntimeEnvironment.getApplication(), db)).setup().get();
        AMapTextureView map = (AMapTextureView) ((IrMapView) find.findViewById(R.id.mapView)).getMap();
        assertTrue(waitFor(() -> map.getMap().getMapScreenMarkers().size() > 0));
        assertEquals(30.25, map.getMap().getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);
    }

    @Test
    public void routeLinkOfARideWithoutLivePostsTakesTheMarkerButtonOnAndOff() throws Exception {
        // a route link opens the ride detail as BrowserMsgActivity passes it; the ride has no live posts
        Map<String, Object> route = store.add("routes", rec("user_id", ann.get("id"), "create_date", Store.now(), "distance", 12.5, "sport_time", 1800, "name", "Canal ride"));
        ReflectionHelpers.setStaticField(cc.ralnenex.mobile.RalnenexApplication.class, "appContext", RuntimeEnvironment.getApplication());
        Activity detail = Robolectric.buildActivity(RunDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), RunDetailActivity.class)
                .putExtra("fromBrowser", true).putExtra("id", String.valueOf(route.get("id")))).setup().get();
        View marker = ((View) ReflectionHelpers.getField(detail, "view_live")).findViewById(R.id.iv_marker);
        tap(marker);
        tap(marker);
        assertFalse(marker.isSelected());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aBikeWithoutTypesOpensForEditWithItsTypeNotSet() throws Exception {
        // a bike whose brand lists no types and that has none chosen: the editor opens, the type not set
        Bike bike = new Bike();
        bike.setServer_id("4");
        bike.setName("Tourer");
        bike.setDescription("Tourer");
        Bundle b = new Bundle();
        b.putParcelable("bike", bike);
        b.putString("flag", "edit");
        Activity edit = Robolectric.buildActivity(AddBikeActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddBikeActivity.class).putExtras(b)).setup().get();
        assertTrue(appears(edit, "Tourer"));
        assertTrue(appears(edit, edit.getString(R.string.no_set)));
    }
}
