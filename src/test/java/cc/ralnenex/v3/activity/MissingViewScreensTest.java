package cc.ralnenex.v3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.Marker;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cc.ralnenex.entity.Event;
import cc.ralnenex.entity.Record;
import cc.ralnenex.mapmodule.AMapView;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.event.EventChooseLocation;
import cc.ralnenex.v3.activity.event.EventShowLocation;
import cc.ralnenex.v3.activity.team.TeamPullScrollLinearLayout;
import cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity;
import cc.ralnenex.v3.view.StarView;
import cc.ralnenex.v3.JobsKit;

/** Screens whose layouts lacked the views, fragments or art their code looks up, opened as their callers open them. */
@RunWith(RobolectricTestRunner.class)
public class MissingViewScreensTest extends JobsKit {

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void titleBarsTheCodeLooksUp() {
        // the title bar included in the laboratory binding (SetActivity opens it without extras)
        LabActivity lab = open(LabActivity.class, intent(LabActivity.class));
        assertEquals(lab.getString(R.string.laboratory), text(lab, R.id.tv_navtitle));

        // the toolbar MyBaseActivity binds: AddBikeActivity asks for a wheel of the bike's type
        WheelDiameterActivity wheel = open(WheelDiameterActivity.class, intent(WheelDiameterActivity.class).putExtra("type", "1"));
        TextView save = wheel.findViewById(R.id.toolbar_title_sub_tv);
        assertEquals(wheel.getString(R.string.save), save.getText().toString());
        assertFalse(save.isEnabled());
        ((EditText) wheel.findViewById(R.id.ed_lunjing)).setText("2096");
        assertTrue("a typed perimeter can be saved", save.isEnabled());
    }

    @Test
    public void mapsInTheirLayouts() {
        // EventPublishActivity hands the event it edits to the location picker
        Bundle bundle = new Bundle();
        bundle.putSerializable("event", new Event());
        EventChooseLocation choose = open(EventChooseLocation.class, intent(EventChooseLocation.class).putExtras(bundle));
        assertTrue(choose.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
        assertEquals(choose.getString(R.string.EventChooseLocation_4), text(choose, R.id.tv_navtitle));

        // the event's place, with the record and address the event detail passes
        EventShowLocation show = open(EventShowLocation.class, intent(EventShowLocation.class)
                .putExtra("record", new Record(30.66, 104.06)).putExtra("address", "Lake road 1"));
        List<Marker> markers = ((SupportMapFragment) show.getSupportFragmentManager().findFragmentById(R.id.map)).getMap().getMapScreenMarkers();
        assertEquals(show.getString(R.string.EventShowLocation_2) + "Lake road 1", markers.get(0).getTitle());

        // MapActivity puts its map into ll_mapcontent (the ride screen opens the surroundings without extras)
        SurroundingActivity around = open(SurroundingActivity.class, intent(SurroundingActivity.class));
        assertTrue(((LinearLayout) around.findViewById(R.id.ll_mapcontent)).getChildAt(0) instanceof AMapView);
    }

    @Test
    public void headerAndStarArt() {
        // AllRouteLineFragment opens a route's detail; its StarView fills stars from a bitmap
        RouteLineDetailActivity route = open(RouteLineDetailActivity.class, intent(RouteLineDetailActivity.class)
                .putExtra("is_official", 0).putExtra("create_user_id", 1).putExtra("iseventchooseroute", false).putExtra("id", 1));
        assertTrue(route.findViewById(R.id.rbStar) instanceof StarView);

        // the team list's pull layout shows its "add new" header
        TeamPullScrollLinearLayout pull = LayoutInflater.from(route).inflate(R.layout.activity_teamlist, null).findViewById(R.id.psll_jointeam);
        assertEquals(route.getString(R.string.runteam_listlabel1), ((TextView) pull.mHeaderView.findViewById(R.id.tv_addnew)).getText().toString());
    }
}
