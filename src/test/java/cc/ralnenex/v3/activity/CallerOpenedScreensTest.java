package cc.ralnenex.v3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import cc.ralnenex.v3.JobsKit;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.gson.UiMode;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.SportUiMode;
import cc.ralnenex.v3.activity.photo.WaterMarkActivityNew;
import cc.ralnenex.v3.activity.photo.WaterMarkForLivePostActivity;
import cc.ralnenex.v3.activity.share.ShareActivity;
import cc.ralnenex.v3.function.sport.InitAppData;
import cc.ralnenex.v3.function.watermark.WmGenerate;
import cc.ralnenex.v3.model.ChartData;
import cc.ralnenex.v3.model.IrPhoto;
import cc.ralnenex.v3.repository.photo.PhotoRepository;

/** Screens opened the way their callers open them: the photo watermark editors, sharing a ride, the R1 data screen editor. */
@RunWith(RobolectricTestRunner.class)
public class CallerOpenedScreensTest extends JobsKit {

    private static Map<String, Object> watermark(String index, Object mark) {
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("index", index);
        w.put("watermarks_id", "w" + index);
        w.put("city", "杭州市");
        w.put("json_content", JSON.toJSONString(mark));
        return w;
    }

    @Test
    public void aPhotosWatermarkEditorsOfferTheWatermarksTheServerHasForTheCity() throws Exception {
        // a badge for everyone, and a route card only offered during a ride
        server.store().add("watermarks", watermark("1", WmGenerate.getItems1()));
        server.store().add("watermarks", watermark("2", WmGenerate.getItems0_0()));
        // the main tabs load them at start for the rider's city
        InitAppData.loadAppLoadingPicture(RuntimeEnvironment.getApplication(), "杭州市");
        assertTrue(waitFor(() -> org.litepal.crud.DataSupport.findAll(cc.ralnenex.db.entity.WaterMarkData.class).size() == 2));

        // the camera puts the photo it took into the selection and opens the editor with its path
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ride.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoRepository.getInstance().getIrSelPhotos().add(new IrPhoto().setUri(Uri.fromFile(photo)));
        Activity editor = Robolectric.buildActivity(WaterMarkActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), WaterMarkActivityNew.class).putExtra("url", photo.getPath())).setup().get();
        // page 0 is "no watermark", then the badge
        assertEquals(2, ((ViewPager) editor.findViewById(R.id.vPager)).getAdapter().getCount());
        assertEquals(2, ((RecyclerView) editor.findViewById(R.id.recycle_view_watermark)).getAdapter().getItemCount());

        // the post's photo grid opens the other editor on the tapped photo
        Activity live = Robolectric.buildActivity(WaterMarkForLivePostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WaterMarkForLivePostActivity.class).putExtra("ID", 0)).setup().get();
        assertEquals(2, ((RecyclerView) live.findViewById(R.id.recycle_view_watermark)).getAdapter().getItemCount());
        PhotoRepository.getInstance().getIrSelPhotos().clear();
    }

    @Test
    public void aRideSharedFromItsDetailShowsItsLongImage() throws Exception {
        logIn("13800000001", "Ann");
        Route route = new Route();
        route.setCreate_date("2026-05-01 08:00:00");
        route.setEnd_date("2026-05-01 10:00:00");
        route.setTotalDistance_km(42.5f);
        route.setAvaSpeed(21.3f);
        ArrayList<LocationPoint> track = new ArrayList<>();
        track.add(new LocationPoint(30.25, 120.15, 10));
        track.add(new LocationPoint(30.30, 120.20, 25));
        ChartData chart = new ChartData();
        chart.speedChart.setxData(new double[]{0, 21, 42.5});
        chart.speedChart.setyData(new double[]{18, 24, 22});
        chart.speedChart.setMaxX(42.5);
        chart.speedChart.setMaxY(24);
        chart.altChart.setxData(new double[]{0, 21, 42.5});
        chart.altChart.setyData(new double[]{10, 40, 25});
        chart.altChart.setMaxX(42.5);
        chart.altChart.setMaxY(40);
        // what the ride detail's share button builds
        Intent share = ShareActivity.getStartIntent(null, route, chart, track, true, true);
        Activity activity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertTrue(texts(activity), waitFor(() -> texts(activity).contains(" | Ann | ") && texts(activity).contains(" | 42.50 | ")));
    }

    @Test
    public void aShareScreenRecreatedByTheSystemOpensAgain() throws Exception {
        logIn("13800000001", "Ann");
        Route route = new Route();
        route.setTotalDistance_km(42.5f);
        ArrayList<LocationPoint> track = new ArrayList<>();
        track.add(new LocationPoint(30.25, 120.15, 10));
        ChartData chart = new ChartData();
        chart.speedChart.setxData(new double[]{0});
        chart.speedChart.setyData(new double[]{18});
        ActivityController<ShareActivity> share = Robolectric.buildActivity(ShareActivity.class,
                ShareActivity.getStartIntent(null, route, chart, track, true, true)).setup();
        // a rotation: the system destroys the screen and creates it again from its saved state
        share.recreate();
        Activity again = share.get();
        assertTrue(texts(again), waitFor(() -> texts(again).contains(" | 42.50 | ")));
    }

    @Test
    public void theR1DataScreenAddedForABoundR1IsEditedInPlace() throws Exception {
        logIn("13800000001", "Ann");
        // binding an R1 adds its data screen and stores it with the server
        SportUiMode.checkAddPowerMode();
        assertTrue(waitFor(() -> String.valueOf(SportUiMode.getUIModeJSONString()).contains("\"r1\"")));
        List<UiMode> modes = SportUiMode.getAllSportUIMode();
        int r1 = -1;
        for (int i = 0; i < modes.size(); i++) {
            if (SportUiMode.TYPE_R1.equals(modes.get(i).getType())) {
                r1 = i;
            }
        }
        int count = modes.size();
        // the hint pulses until the first drag; this rider has dragged before
        RuntimeEnvironment.getApplication().getSharedPreferences("guide", 0).edit().putBoolean("sportUIModeEdit", true).commit();

        // the data screens page opens the editor on the R1 page
        Activity editor = Robolectric.buildActivity(R1SportUiEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), R1SportUiEditActivity.class).putExtra("ui_index", r1)).setup().get();
        String shown = texts(editor);
        assertTrue(shown, shown.contains(" | " + modes.get(r1).getTitle() + " | ") && shown.contains(" | " + editor.getString(R.string.power_3s) + " | "));
        assertTrue(((LinearLayout) editor.findViewById(R.id.ll_content)).getChildCount() > 0);

        // a new title, confirmed, then saved
        editor.findViewById(R.id.tv_title).performClick();
        ((EditText) editor.findViewById(R.id.edit_title)).setText("Climbs");
        ShadowActivity shadow = shadowOf(editor);
        ((ViewGroup) editor.findViewById(R.id.nav_edit)).getChildAt(1).performClick();
        ((ViewGroup) editor.findViewById(R.id.nav)).getChildAt(2).performClick();
        assertTrue(waitFor(editor::isFinishing));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        List<UiMode> after = SportUiMode.getAllSportUIMode();
        assertEquals(count, after.size());
        assertEquals("Climbs", after.get(r1).getTitle());
    }
}
