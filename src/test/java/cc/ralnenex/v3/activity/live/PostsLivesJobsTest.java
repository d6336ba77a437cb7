package cc.ralnenex.v3.activity.live;

import static cc.ralnenex.v3.JobsKit.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import com.renvoria.camera.view.CameraContainer;
import com.renvoria.camera.view.CameraView;

import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.mobile.R;
import cc.ralnenex.service.ToastService;
import cc.ralnenex.v3.activity.LiveDetailActivity;
import cc.ralnenex.view.TextureVideoView;
import cc.ralnenex.v3.activity.camera.CameraAty;
import cc.ralnenex.v3.activity.camera.CameraTopic;
import cc.ralnenex.v3.activity.live.location.LiveLocationSltActivity;
import cc.ralnenex.v3.activity.live.sujectslt.LiveSujectSltActivity;
import cc.ralnenex.v3.activity.photo.WaterMarkActivityNew;
import cc.ralnenex.v3.activity.ClubSelectActivity;
import cc.ralnenex.v3.activity.LivePublishActivity;
import cc.ralnenex.v3.activity.LiveSubjectActivity;
import cc.ralnenex.v3.activity.Mp4PlayerActivity;
import cc.ralnenex.v3.activity.MainTabActivity;
import cc.ralnenex.v3.activity.article.ArticleActivity;
import cc.ralnenex.v3.activity.topic.TopicCommentActivity;
import cc.ralnenex.v3.activity.topic.TopicReplyActivity;
import cc.ralnenex.v3.module.community.list.MyCommunityListActivity;
import cc.ralnenex.v3.module.community.list.PraiseListActivity;
import cc.ralnenex.v3.activity.personal.SetActivity;
import cc.ralnenex.v3.activity.collect.CollectListActivity;
import cc.ralnenex.v3.activity.collect.Fragment_Collectlist_All;
import cc.ralnenex.v3.activity.collect.Fragment_Collectlist_Article;
import cc.ralnenex.v3.activity.collect.Fragment_Collectlist_Live;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.fragment.ChoiceFragment;
import cc.ralnenex.v3.fragment.FeedHomeV4;
import cc.ralnenex.v3.module.live.MyLiveListActivity;
import cc.ralnenex.v3.view.SuperRecyclerView;
import cc.ralnenex.v3.activity.topic.TagSelectActivity;
import cc.ralnenex.v3.activity.topic.TopicPostActivity;
import cc.ralnenex.v3.module.login.LoginV4Activity;
import server.Store;
import server.StubServer;

/** Community posts and lives: each job from the main tabs, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostsLivesJobsTest {

    /** One stand-in server for the jobs (the app keeps its hosts once read), with two riders and the boards' tags. */
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ralnenex.upload", serve().baseUrl() + "/qiniu");
        rider("13800000001", "secret1", "Ann");
        rider("13800000002", "secret2", "Ben");
        for (String tag : new String[]{"Road", "Gravel", "Touring"}) {
            server.store().add("tags", rec("name", tag));
        }
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /** The screens a test opened are closed as the system closes them, so none stays subscribed to the app's event bus. */
    @After
    public void closeScreens() {
        closeKept();
    }

    // ---- the host: looper, screens, the device's gallery

    private static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Thread.sleep(600); // the app drops a tap within 500 ms of the one before, as a rider's next tap on a new screen isn't
        return kept(Robolectric.buildActivity(type, intent).setup());
    }

    /** Hands the finished callee's result to the caller, as the system does. */
    private static void returnResult(Activity caller, Intent request, Activity callee) {
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** The texts a finger scrolling down the screen's list sees, row by row. */
    private static String scrolled(Activity activity) {
        return scrolled(activity.getWindow().getDecorView());
    }

    private static String scrolled(View screen) {
        StringBuilder out = new StringBuilder();
        RecyclerView list = find(screen, RecyclerView.class);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) {
                texts(row.itemView, out);
            }
        }
        return out.toString();
    }

    /** Scrolls the screen's list to the row that shows the text and returns the view showing it. */
    private static View scrollTo(Activity activity, String text) {
        return scrollTo(activity.getWindow().getDecorView(), text);
    }

    private static View scrollTo(View screen, String text) {
        RecyclerView list = find(screen, RecyclerView.class);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            View found = row == null ? null : withText(row.itemView, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the screen's ListView rows, scrolled through. */
    private static String scrolledList(Activity activity) {
        StringBuilder out = new StringBuilder();
        ListView list = find(activity.getWindow().getDecorView(), ListView.class);
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            rowTexts(list.getAdapter().getView(i, null, list), out);
        }
        return out.toString();
    }

    /** The texts a row made for the list shows (the row itself not yet on screen). */
    private static void rowTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rowTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void tap(Activity activity, String text) {
        View v = withText(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " on " + activity.getClass().getSimpleName() + ": " + texts(activity), v);
        v.performClick();
    }

    /** A finger taps the field (it takes the focus, which the host is told of) and the keyboard types the text. */
    private static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
    }

    /** Taps the row of a list (a ListView/GridView) as a finger does. */
    private static void tapRow(AdapterView<?> list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("row " + position, row);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    /** The phone's photos: images in the DCIM folder, as the media store lists them. */
    public static class Gallery extends ContentProvider {
        static final List<File> photos = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
            MatrixCursor c = new MatrixCursor(columns);
            for (int i = photos.size() - 1; i >= 0; i--) {
                String id = uri.getLastPathSegment();
                if (id.matches("\\d+") && Integer.parseInt(id) != i + 1) {
                    continue;
                }
                Object[] row = new Object[columns.length];
                for (int k = 0; k < columns.length; k++) {
                    switch (columns[k]) {
                        case MediaStore.MediaColumns._ID: row[k] = i + 1; break;
                        case MediaStore.MediaColumns.DATA: row[k] = photos.get(i).getPath(); break;
                        case MediaStore.MediaColumns.MIME_TYPE: row[k] = "image/jpeg"; break;
                        case MediaStore.MediaColumns.DISPLAY_NAME: row[k] = photos.get(i).getName(); break;
                        default: row[k] = photos.get(i).lastModified();
                    }
                }
                c.addRow(row);
            }
            return c;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(photos.get(Integer.parseInt(uri.getLastPathSegment()) - 1), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            photos.add(new File(dcim(), "IMG_" + (photos.size() + 1) + ".jpg"));
            return Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + photos.size());
        }

        static File dcim() {
            File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
            dir.mkdirs();
            return dir;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }

        /** A photo taken earlier with the phone: a JPEG of one colour, listed by the media store. */
        static Uri take(int colour, int width, int height) throws Exception {
            File f = new File(dcim(), "IMG_" + (photos.size() + 1) + ".jpg");
            Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            b.eraseColor(colour);
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            photos.add(f);
            return Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + photos.size());
        }
    }

    /** The camera screen's preview surface appears, as the window shows it. */
    private static void showPreview() {
        CameraView preview = CameraContainer.mCameraView;
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }

    /** The gallery app picks the photos the user ticks and returns them as the picker asked. */
    private static void pickFromGallery(Activity caller, Uri... photos) {
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the picker is opened", request);
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        Intent result = new Intent();
        ClipData clip = ClipData.newRawUri("photos", photos[0]);
        for (int i = 1; i < photos.length; i++) {
            clip.addItem(new ClipData.Item(photos[i]));
        }
        result.setClipData(clip);
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, result);
    }

    private void startGallery() {
        Gallery.photos.clear();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    // ---- the rider

    /** Logs in through the login screen a guest is sent to, and returns the main tabs. */
    private MainTabActivity logIn(String phone, String password) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (!GuestBiz.isGuest()) {
            // the rider before this one leaves through the settings' exit
            SetActivity settings = kept(Robolectric.buildActivity(SetActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetActivity.class)).setup());
            settings.findViewById(R.id.tv_exit).performClick();
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue("logged out", GuestBiz.isGuest());
        }
        MainTabActivity tabs = kept(Robolectric.buildActivity(MainTabActivity.class).setup());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start opens before the rider acts
        }
        tabs.findViewById(R.id.bv2).performClick();
        LoginV4Activity login = open(LoginV4Activity.class, started());
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.tv_login).performClick();
        assertTrue("logged in", waitFor(login::isFinishing, LOGIN));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // pages the login opens behind itself
        }
        return tabs;
    }

    /** Opens the publish menu (+) and taps one of its items. */
    private static void publishMenu(MainTabActivity tabs, int item) throws Exception {
        tabs.findViewById(R.id.iv_plus).performClick();
        waitFor(() -> false, 1);
        tabs.findViewById(item).performClick();
    }

    // ---- read a post

    @Test
    public void readAPostThenReplyCommentAndLike() throws Exception {
        startGallery();
        Uri bridge = Gallery.take(Color.MAGENTA, 320, 240);
        Store store = server.store();
        Map<String, Object> ann = store.userBy("telephone", "13800000001");
        Map<String, Object> ben = store.userBy("telephone", "13800000002");
        String key = "topic-" + store.hex(4);
        store.putFile(key, jpeg(Color.GREEN));
        Map<String, Object> image = rec("index", "[图片1]", "image_path", store.fileUrl(key), "thumbnail_path", store.fileUrl(key), "width", 64, "height", 48);
        Map<String, Object> topic = store.add("topics", rec("user_id", ann.get("id"), "topic", "Gravel loop report", "content", "Dusty start[图片1]muddy finish",
                "post_time", Store.now(), "images", new ArrayList<>(Collections.singletonList(image)), "tags", new ArrayList<>(), "is_fine", 1));
        // seven riders liked it before
        for (int i = 0; i < 7; i++) {
            Map<String, Object> fan = rider("1390000000" + i, "pw", "Fan" + i);
            store.add("praises", rec("object_type", "topic", "object_id", topic.get("id"), "user_id", fan.get("id"), "target_user_id", ann.get("id"), "create_time", Store.now()));
        }

        logIn("13800000002", "secret2");
        Intent toPost = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).putExtra("board", "").putExtra("id", "" + topic.get("id"));
        ArticleActivity post = open(ArticleActivity.class, toPost);
        assertTrue(scrolled(post), waitFor(() -> scrolled(post).contains("Dusty start") && scrolled(post).contains("muddy finish") && scrolled(post).contains("Ann")));

        // a like makes eight: the count opens the likers
        post.findViewById(R.id.iv_praise).performClick();
        assertTrue(waitFor(() -> store.find("praises", "object_id", topic.get("id")).size() == 8));
        assertTrue(scrolled(post), waitFor(() -> scrollTo(post, "8") != null));
        scrollTo(post, "8").performClick();
        PraiseListActivity likers = open(PraiseListActivity.class, started());
        assertTrue(scrolled(likers), waitFor(() -> scrolled(likers).contains("Ben") && scrolled(likers).contains("Fan6")));

        // a favourite
        Thread.sleep(600);
        post.findViewById(R.id.ivCollect).performClick();
        assertTrue(waitFor(() -> store.find("favorites", "object_id", topic.get("id")).size() == 1));

        // a reply with a photo; an empty one first
        post.findViewById(R.id.et_sendmessage).performClick();
        Intent toReply = started();
        TopicReplyActivity reply = open(TopicReplyActivity.class, toReply);
        reply.findViewById(R.id.nav_right).performClick();
        assertEquals(reply.getString(R.string.TopicReplyActivity_5), ShadowToast.getTextOfLatestToast());
        type(reply, R.id.topicpost_content, "Same here, the bridge was out");
        tapRow((AdapterView<?>) reply.findViewById(R.id.gv_photo), 0);
        chooseInDialog(1);
        pickFromGallery(reply, bridge);
        reply.findViewById(R.id.nav_right).performClick();
        assertTrue("replied", waitFor(() -> store.find("replies", "topic_id", topic.get("id")).size() == 1));
        assertTrue(scrolled(post), waitFor(() -> scrollTo(post, "Same here, the bridge was out") != null));
        Map<String, Object> floor = store.find("replies", "topic_id", topic.get("id")).get(0);
        assertEquals("[图片1]", ((Map<?, ?>) ((List<?>) floor.get("images")).get(0)).get("index"));

        // a comment on that reply, on the reply's own page
        underFinger(scrollTo(post, "Same here, the bridge was out")).performClick();
        TopicCommentActivity comments = open(TopicCommentActivity.class, started());
        assertTrue(scrolledList(comments), waitFor(() -> scrolledList(comments).contains("Ben | ")));
        type(comments, R.id.et_sendmessage, "Open again since Monday");
        comments.findViewById(R.id.btn_send).performClick();
        assertTrue(scrolledList(comments), waitFor(() -> scrolledList(comments).contains("Open again since Monday")));

        // the author sees the reply, its photo and the comment under it
        logIn("13800000001", "secret1");
        ArticleActivity mine = open(ArticleActivity.class, toPost);
        assertTrue(scrolled(mine), waitFor(() -> scrollTo(mine, "Same here, the bridge was out") != null));
        assertTrue(rows(floorList(mine)), rows(floorList(mine)).contains("Open again since Monday"));
    }

    /** A floor's own page shows a floor and a comment by a rider whose nickname ends in a smiley. */
    @Test
    public void floorPageShowsARiderWhoseNicknameHasASmiley() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = store.userBy("telephone", "13800000001");
        Map<String, Object> cy = rider("13900000021", "pw", "Cy :)");
        Map<String, Object> topic = store.add("topics", rec("user_id", ann.get("id"), "topic", "Hill repeats", "content", "Who is in",
                "post_time", Store.now(), "images", new ArrayList<>(), "tags", new ArrayList<>(), "is_fine", 0));
        Map<String, Object> floor = store.add("replies", rec("topic_id", topic.get("id"), "user_id", cy.get("id"), "content", "Count me in",
                "reply_time", Store.now(), "images", new ArrayList<>()));
        store.add("comments", rec("object_type", "reply", "object_id", floor.get("id"), "user_id", cy.get("id"), "content", "Bringing gels",
                "comment_time", Store.now()));

        logIn("13800000002", "secret2");
        TopicCommentActivity page = open(TopicCommentActivity.class, new Intent(RuntimeEnvironment.getApplication(), TopicCommentActivity.class)
                .putExtra("reply_id", ((Number) floor.get("id")).intValue()));
        assertTrue(texts(page), waitFor(() -> texts(page).contains("Cy :) | ") && scrolledList(page).contains("Bringing gels")));
    }

    /** The list inside a reply's row (its author, text, photos and the comments under it). */
    private static RecyclerView floorList(ArticleActivity page) {
        View v = scrollTo(page, "Same here, the bridge was out");
        while (!(v instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return (RecyclerView) v;
    }

    /** The texts of every row of a list, each row made and bound as the list makes it when scrolled to. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rowTexts(holder.itemView, out);
        }
        return out.toString();
    }

    /** The view under a finger on the given one: it, or the nearest parent that takes taps. */
    private static View underFinger(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static byte[] jpeg(int colour) {
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    // ---- publish a post

    @Test
    public void publishPostWithTwoPhotosAndATag() throws Exception {
        startGallery();
        Uri red = Gallery.take(Color.RED, 640, 480);
        Store store = server.store();
        MainTabActivity tabs = logIn("13800000001", "secret1");

        publishMenu(tabs, R.id.ll_topic);
        TopicPostActivity post = open(TopicPostActivity.class, started());

        // nothing written: the code's own message
        type(post, R.id.et_title, "Two lakes");
        post.findViewById(R.id.nav_right).performClick();
        assertEquals(post.getString(R.string.TopicPostActivity_10), ShadowToast.getTextOfLatestToast());

        // two photos from the gallery
        tapRow((AdapterView<?>) post.findViewById(R.id.gv_photo), 0);
        chooseInDialog(1);
        pickFromGallery(post, red);
        assertEquals(2, ((AdapterView<?>) post.findViewById(R.id.gv_photo)).getAdapter().getCount());

        // and one taken with the camera, kept as the photo editor shows it
        tapRow((AdapterView<?>) post.findViewById(R.id.gv_photo), 1);
        chooseInDialog(0);
        Intent toCamera = started();
        CameraTopic camera = open(CameraTopic.class, toCamera);
        showPreview();
        camera.findViewById(R.id.btn_shutter_camera).performClick();
        Intent toEditor = started();
        WaterMarkActivityNew editor = open(WaterMarkActivityNew.class, toEditor);
        waitFor(() -> false, 2);
        editor.findViewById(R.id.iv_confirm).performClick();
        assertTrue("the photo is kept", waitFor(editor::isFinishing));
        returnResult(camera, toEditor, editor);
        returnResult(post, toCamera, camera);
        assertEquals(3, ((AdapterView<?>) post.findViewById(R.id.gv_photo)).getAdapter().getCount());

        // a tag
        post.findViewById(R.id.rl_tag).performClick();
        Intent toTags = started();
        TagSelectActivity tags = open(TagSelectActivity.class, toTags);
        ListView offered = tags.findViewById(R.id.lv_recommend);
        assertTrue(waitFor(() -> offered.getAdapter().getCount() == 3));
        tapRow(offered, 1);
        tags.findViewById(R.id.nav_right).performClick();
        returnResult(post, toTags, tags);
        assertEquals("Gravel", ((TextView) post.findViewById(R.id.tv_tags)).getText().toString());

        // kept to one of the rider's clubs
        Map<String, Object> ann = store.userBy("telephone", "13800000001");
        store.add("clubs", rec("name", "Not my club"));
        Map<String, Object> club = store.add("clubs", rec("name", "Lake Riders"));
        store.add("team_members", rec("team_id", club.get("id"), "user_id", ann.get("id"), "status", "joined", "role_type", 0));
        post.findViewById(R.id.rl_visiblerange).performClick();
        Intent toClubs = started();
        ClubSelectActivity clubs = open(ClubSelectActivity.class, toClubs);
        clubs.findViewById(R.id.rl_club).performClick();
        ListView mine = clubs.findViewById(R.id.lv_all);
        assertTrue(waitFor(() -> mine.getAdapter().getCount() == 1));
        tapRow(mine, 0);
        clubs.findViewById(R.id.nav_right).performClick();
        returnResult(post, toClubs, clubs);
        assertEquals("Lake Riders", ((TextView) post.findViewById(R.id.tv_clubs)).getText().toString());

        type(post, R.id.topicpost_content, "Around both lakes " + ((EditText) post.findViewById(R.id.topicpost_content)).getText());
        Thread.sleep(1100);
        post.findViewById(R.id.nav_right).performClick();
        assertTrue("the post is sent", waitFor(post::isFinishing));
        List<Map<String, Object>> posted = store.find("topics", "topic", "Two lakes");
        assertEquals(1, posted.size());
        assertEquals(2, ((List<?>) posted.get(0).get("images")).size());
        assertEquals("Gravel", ((Map<?, ?>) ((List<?>) posted.get(0).get("tags")).get(0)).get("name"));
        assertEquals(club.get("id"), posted.get(0).get("club_id"));
    }

    // ---- publish a post from My posts

    @Test
    public void myPostsPublishButtonOpensTheEditorAndListsThePost() throws Exception {
        MainTabActivity tabs = logIn("13800000001", "secret1");
        tabs.findViewById(R.id.bv4).performClick();
        waitFor(() -> false, 1);
        tabs.findViewById(R.id.rl_topic).performClick();
        MyCommunityListActivity mine = open(MyCommunityListActivity.class, started());
        TextView publish = mine.findViewById(R.id.tvPost);
        assertTrue("发帖 shows", publish.isShown() && "发帖".contentEquals(publish.getText()));
        publish.performClick();
        TopicPostActivity post = open(TopicPostActivity.class, started());
        type(post, R.id.et_title, "Ferry crossing");
        type(post, R.id.topicpost_content, "Windy but worth it");
        post.findViewById(R.id.rl_tag).performClick();
        Intent toTags = started();
        TagSelectActivity tags = open(TagSelectActivity.class, toTags);
        ListView offered = tags.findViewById(R.id.lv_recommend);
        assertTrue(waitFor(() -> offered.getAdapter().getCount() == 3));
        tapRow(offered, 0);
        tags.findViewById(R.id.nav_right).performClick();
        returnResult(post, toTags, tags);
        Thread.sleep(1100);
        post.findViewById(R.id.nav_right).performClick();
        assertTrue("the post is sent", waitFor(post::isFinishing));
        assertEquals(1, server.store().find("topics", "topic", "Ferry crossing").size());
        assertTrue(texts(mine), waitFor(() -> texts(mine).contains(" | Ferry crossing | ")));
    }

    // ---- publish a live

    @Test
    public void publishLiveWithPhotoTextPlaceAndSubject() throws Exception {
        startGallery();
        Store store = server.store();
        store.add("subjects", rec("name", "Lakeside", "content", "Rides along the water"));
        store.add("subjects", rec("name", "Night ride", "content", "After dark"));
        store.add("places", rec("name", "North Gate", "address", "1 Lake Road", "cityname", "Lakeview", "latitude", 30.2701, "longitude", 120.1502));
        store.add("places", rec("name", "Boat House", "address", "9 Lake Road", "cityname", "Lakeview", "latitude", 30.2712, "longitude", 120.1515));
        MainTabActivity tabs = logIn("13800000001", "secret1");

        // the Discover tab's camera
        tabs.findViewById(R.id.suspensionphotograph).performClick();
        Intent toCamera = started();
        CameraAty camera = open(CameraAty.class, toCamera);
        showPreview();
        camera.findViewById(R.id.btn_shutter_camera).performClick();
        Intent toEditor = started();
        WaterMarkActivityNew editor = open(WaterMarkActivityNew.class, toEditor);
        ImageView photo = editor.findViewById(R.id.iv_photo);
        assertTrue("the photo shows", waitFor(() -> photo.getDrawable() != null));
        Drawable taken = photo.getDrawable();
        // a filter, then keep it
        editor.findViewById(R.id.filter).performClick();
        tapText(editor, editor.getString(R.string.filter_bright));
        assertNotSame("the bright filter is applied", taken, photo.getDrawable());
        editor.findViewById(R.id.iv_confirm).performClick();
        assertTrue("the photo is kept", waitFor(editor::isFinishing));
        returnResult(camera, toEditor, editor);
        LivepostActivity live = open(LivepostActivity.class, started());
        assertTrue(camera.isFinishing());

        type(live, R.id.post_content, "Calm water this morning ");
        // a subject
        live.findViewById(R.id.rlSujectSlt).performClick();
        Intent toSubjects = started();
        LiveSujectSltActivity subjects = open(LiveSujectSltActivity.class, toSubjects);
        assertTrue(texts(subjects), waitFor(() -> withText(subjects.getWindow().getDecorView(), "Night ride") != null));
        tapText(subjects, "Lakeside");
        returnResult(live, toSubjects, subjects);
        // a place near the rider
        live.findViewById(R.id.rlLocation).performClick();
        Intent toPlaces = started();
        LiveLocationSltActivity places = open(LiveLocationSltActivity.class, toPlaces);
        fix(30.2705, 120.1507);
        assertTrue(texts(places), waitFor(() -> withText(places.getWindow().getDecorView(), "Boat House") != null));
        tapText(places, "North Gate");
        returnResult(live, toPlaces, places);
        System.out.println("LIVE " + texts(live));

        Thread.sleep(1100);
        live.findViewById(R.id.right_btn).performClick();
        assertTrue("published", waitFor(live::isFinishing));
        assertTrue("synchronised", waitFor(() -> store.find("lives", "content", "Calm water this morning #Lakeside#").size() == 1));
        Map<String, Object> sent = store.find("lives", "content", "Calm water this morning #Lakeside#").get(0);
        assertEquals(store.userBy("telephone", "13800000001").get("id"), sent.get("user_id"));
        assertEquals("Lakeview,   North Gate", sent.get("address"));
        assertEquals(Collections.singletonList("Lakeside"), sent.get("subjects"));
        assertEquals(1, ((List<?>) sent.get("images")).size());
        RecordDBClient db = RecordDBClient.getHelper(RuntimeEnvironment.getApplication(), "faildPoint");
        assertTrue("the local copy is gone once sent", waitFor(() -> db.selectAllLive(db.getSQLiteDatabase()).isEmpty()));

        // the upload strip: its progress, then the tap that opens the live
        ServiceController<ToastService> strip = Robolectric.buildService(ToastService.class).create();
        List<String> shown = new ArrayList<>();
        Intent command;
        while ((command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (ToastService.class.getName().equals(command.getComponent().getClassName())) {
                shown.add(command.getStringExtra("message"));
                strip.withIntent(command).startCommand(0, shown.size());
            }
        }
        assertTrue(shown.toString(), shown.contains(live.getString(R.string.live_uploading)));
        assertEquals(live.getString(R.string.click_to_share_live), shown.get(shown.size() - 1));
        View shareStrip = null;
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (withText(v, live.getString(R.string.click_to_share_live)) != null) {
                shareStrip = v.findViewById(R.id.big_window_layout);
            }
        }
        assertNotNull("the strip shows", shareStrip);
        shareStrip.performClick();
        Intent toLive = started(LiveDetailActivity.class);
        assertEquals(String.valueOf(sent.get("id")), toLive.getStringExtra("liveid"));
        // the live's page names its place
        LiveDetailActivity detail = open(LiveDetailActivity.class, toLive);
        assertTrue(texts(detail), appears(detail, "Lakeview,   North Gate"));
    }

    /** A photo gone from the phone before the live is sent: the page says so and keeps no half-saved live. */
    @Test
    public void aLiveWhosePhotoIsGoneFromThePhoneIsNotKeptHalfSaved() throws Exception {
        startGallery();
        Uri red = Gallery.take(Color.RED, 640, 480);
        logIn("13800000001", "secret1");
        LivepostActivity live = open(LivepostActivity.class, new Intent(RuntimeEnvironment.getApplication(), LivepostActivity.class));
        type(live, R.id.post_content, "Rain at the pass");
        tapRow((AdapterView<?>) live.findViewById(R.id.noScrollgridview), 0);
        chooseInDialog(1);
        pickFromGallery(live, red);
        assertTrue(Gallery.photos.get(0).delete());
        Thread.sleep(1100);
        live.findViewById(R.id.right_btn).performClick();
        assertTrue(toast(), waitFor(() -> live.getString(R.string.Failed_to_save).equals(toast())));
        assertFalse(live.isFinishing());
        RecordDBClient db = RecordDBClient.getHelper(RuntimeEnvironment.getApplication(), "faildPoint");
        assertTrue(db.selectAllLive(db.getSQLiteDatabase()).isEmpty());
    }

    /** A live of exactly 140 characters, the most the editor takes, is sent whole. */
    @Test
    public void aLiveOfTheFullHundredAndFortyCharactersIsSentWhole() throws Exception {
        Store store = server.store();
        logIn("13800000001", "secret1");
        LivepostActivity live = open(LivepostActivity.class, new Intent(RuntimeEnvironment.getApplication(), LivepostActivity.class));
        StringBuilder text = new StringBuilder();
        while (text.length() < 140) {
            text.append("Long climb today ");
        }
        String full = text.substring(0, 140);
        type(live, R.id.post_content, full);
        Thread.sleep(1100);
        live.findViewById(R.id.right_btn).performClick();
        assertTrue("published", waitFor(live::isFinishing));
        waitFor(() -> store.find("lives", "content", full).size() == 1);
        List<Map<String, Object>> lives = store.list("lives");
        assertEquals(full, lives.get(lives.size() - 1).get("content"));
    }

    // ---- view a live

    /** A live of the rider as the upload queue leaves it on the server: text, a place, one photo. */
    private static Map<String, Object> liveOf(Map<String, Object> rider, String content, String subject) throws Exception {
        Store store = server.store();
        String key = "live-" + store.hex(4);
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.CYAN);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        store.putFile(key, jpeg.toByteArray());
        String url = store.fileUrl(key);
        Map<String, Object> image = rec("image_path", url, "mini_image_path", url, "thumbnail_path", url, "width", 64, "height", 48);
        return store.add("lives", rec("user_id", rider.get("id"), "content", content, "city", "", "address", "North Gate",
                "post_time", Store.now(), "route_id", 0, "images", new ArrayList<>(Collections.singletonList(image)), "image_count", 1,
                "image_path", url, "mini_image_path", url, "thumbnail_path", url, "width", 64, "height", 48,
                "subjects", new ArrayList<>(Collections.singletonList(subject)), "isEndSportLive", "0", "comment_count", 0, "praise_count", 0, "forward_count", 0));
    }

    /** How many likes (praises) or favourites the stand-in server holds for a live. */
    private static int marks(String collection, Map<String, Object> live) {
        int n = 0;
        for (Map<String, Object> m : server.store().find(collection, "object_id", live.get("id"))) {
            n += "live".equals(m.get("object_type")) ? 1 : 0;
        }
        return n;
    }

    /** The live's page as a list row opens it. */
    private static LiveDetailActivity openLive(Map<String, Object> live, boolean mine) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity.class)
                .putExtra("currentClickedItem", 0)
                .putExtra("liveid", String.valueOf(live.get("id")))
                .putExtra("routeid", String.valueOf(live.get("route_id")))
                .putExtra("mylive", mine)
                .putExtra("sex", 0);
        return open(LiveDetailActivity.class, intent);
    }

    @Test
    public void viewALiveThenCommentLikeAndCollect() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = store.userBy("telephone", "13800000001");
        liveOf(ann, "Foggy bridge at dawn", "Lakeside");
        Map<String, Object> lake = liveOf(ann, "Swans on the lake", "Lakeside");

        logIn("13800000002", "secret2");
        LiveDetailActivity page = openLive(lake, false);
        assertTrue(texts(page), waitFor(() -> texts(page).contains("Swans on the lake") && texts(page).contains("Ann")));

        // an empty comment: the code's message
        page.findViewById(R.id.btnsendcomment).performClick();
        Thread.sleep(1100);
        type(page, R.id.inputcomment, "");
        page.findViewById(R.id.btnsendcomment).performClick();
        assertEquals(page.getString(R.string.LiveDetailActivity_49), ShadowToast.getTextOfLatestToast());

        // a comment, a like and a favourite
        type(page, R.id.inputcomment, "Lovely light");
        Thread.sleep(1100);
        page.findViewById(R.id.btnsendcomment).performClick();
        assertTrue(texts(page), waitFor(() -> texts(page).contains("Lovely light")));
        page.findViewById(R.id.rlPraisebtn).performClick();
        assertTrue(waitFor(() -> marks("praises", lake) == 1));
        page.findViewById(R.id.rlCollectbtn).performClick();
        assertTrue(waitFor(() -> marks("favorites", lake) == 1));
        assertTrue(waitFor(() -> page.findViewById(R.id.ivCollect).isSelected()));

        // the photo, full size
        Thread.sleep(1100);
        page.findViewById(R.id.livedetail_contentimg).performClick();
        Intent toPhoto = started();
        cc.ralnenex.v3.activity.photo.PhotoActivity photo = open(cc.ralnenex.v3.activity.photo.PhotoActivity.class, toPhoto);
        assertEquals(((List<?>) lake.get("images")).size(), 1);
        assertEquals(lake.get("image_path"), toPhoto.getStringExtra("url"));
        assertFalse(photo.isFinishing());

        // the author sees the comment and the like
        logIn("13800000001", "secret1");
        LiveDetailActivity mine = openLive(lake, true);
        assertTrue(texts(mine), waitFor(() -> texts(mine).contains("Lovely light") && texts(mine).contains("Ben")));
        // the likers' row: Ben's avatar
        SuperRecyclerView likers = mine.findViewById(R.id.super_recycler_view);
        assertTrue(waitFor(() -> likers.getRecyclerView().getAdapter().getItemCount() == 1));
    }

    @Test
    public void aReplyToACommentCanBeDeletedByTheRiderWhoWroteIt() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = store.userBy("telephone", "13800000001");
        Map<String, Object> lake = liveOf(ann, "Swans on the lake", "Lakeside");
        store.add("comments", rec("object_type", "live", "object_id", lake.get("id"), "user_id", ann.get("id"), "username", "Ann",
                "content", "Come along next time", "comment_time", Store.now()));

        logIn("13800000002", "secret2");
        LiveDetailActivity page = openLive(lake, false);
        assertTrue(texts(page), waitFor(() -> texts(page).contains("Come along next time")));
        // Ben answers Ann's comment
        cc.ralnenex.v3.JobsKit.tap(withText(page.getWindow().getDecorView(), "Come along next time"));
        type(page, R.id.inputcomment, "Thanks Ann");
        Thread.sleep(1100);
        page.findViewById(R.id.btnsendcomment).performClick();
        assertTrue(texts(page), waitFor(() -> texts(page).contains("Thanks Ann")));
        // his reply shows its delete button
        View row = containing(page.getWindow().getDecorView(), "Thanks Ann");
        while (row.findViewById(R.id.rl_delete) == null) {
            row = (View) row.getParent();
        }
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_delete).getVisibility());
    }

    /** The shown text view whose text contains the words, or null. */
    private static View containing(View view, String words) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(words)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = containing(((ViewGroup) view).getChildAt(i), words);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void viewALiveWithItsVideo() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = store.userBy("telephone", "13800000001");
        liveOf(ann, "Not a video", "Lakeside");
        Map<String, Object> live = liveOf(ann, "Down the dam road", "Lakeside");
        // as the video path leaves it on the server: the video and its size
        String key = "video-" + store.hex(4);
        byte[] mp4 = "the dam road video".getBytes("UTF-8");
        store.putFile(key, mp4);
        live.put("video_path", store.fileUrl(key));
        live.put("width", 320);
        live.put("height", 240);
        File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/qiji/");
        // the phone's player knows a saved file once it is there
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));

        logIn("13800000002", "secret2");
        LiveDetailActivity page = openLive(live, false);
        assertTrue(texts(page), waitFor(() -> texts(page).contains("Down the dam road")));
        // the video is fetched and played in the page
        TextureVideoView video = page.findViewById(R.id.video_view);
        assertTrue("the video plays", waitFor(video::isPlaying));
        assertArrayEquals(mp4, java.nio.file.Files.readAllBytes(folder.listFiles()[0].toPath()));
    }

    /** Two lives' pages, each fetching its own video: the first page's video is not overwritten by the second's. */
    @Test
    public void twoLivesPagesEachKeepTheirOwnVideo() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = store.userBy("telephone", "13800000001");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        logIn("13800000002", "secret2");
        List<String> videos = java.util.Arrays.asList("the dam road video", "the river path video");
        for (String words : videos) {
            Map<String, Object> live = liveOf(ann, words, "Lakeside");
            String key = "video-" + store.hex(4);
            store.putFile(key, words.getBytes("UTF-8"));
            live.put("video_path", store.fileUrl(key));
            live.put("width", 320);
            live.put("height", 240);
            TextureVideoView video = openLive(live, false).findViewById(R.id.video_view);
            assertTrue("the video plays", waitFor(video::isPlaying));
        }
        List<String> saved = new ArrayList<>();
        for (File f : new File(Environment.getExternalStorageDirectory().getPath() + "/qiji/").listFiles()) {
            saved.add(new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8"));
        }
        assertTrue(saved.toString(), saved.containsAll(videos));
    }

    // ---- a subject's page

    @Test
    public void subjectPageFromALivesLink() throws Exception {
        Store store = server.store();
        store.add("subjects", rec("name", "Riverside", "content", "Along the river", "is_hot", 1, "read_count", 0));
        Map<String, Object> ann = store.userBy("telephone", "13800000001");
        Map<String, Object> ben = store.userBy("telephone", "13800000002");
        Map<String, Object> first = liveOf(ann, "Ducks #Riverside# everywhere", "Riverside");
        liveOf(ben, "Windy #Riverside#", "Riverside");
        liveOf(ben, "Elsewhere entirely", "Hills");

        logIn("13800000002", "secret2");
        LiveDetailActivity page = openLive(first, false);
        assertTrue(waitFor(() -> texts(page).contains("Ducks #Riverside# everywhere")));
        // the #subject# in the text is a link
        TextView text = (TextView) withText(page.getWindow().getDecorView(), "Ducks #Riverside# everywhere");
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(text);
        LiveSubjectActivity subject = open(LiveSubjectActivity.class, started());
        assertTrue(texts(subject), waitFor(() -> texts(subject).contains("Along the river")));
        assertEquals("#Riverside#", ((TextView) subject.findViewById(R.id.tvTitle)).getText().toString());
        String listed = scrolledList(subject);
        assertTrue(listed, listed.contains("Ducks #Riverside# everywhere") && listed.contains("Windy #Riverside#"));
        assertFalse(listed.contains("Elsewhere entirely"));
        assertTrue(texts(subject), texts(subject).contains("2人参与"));
    }

    @Test
    public void feedsOfAnotherRiderShowThePostAndTheLive() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = store.userBy("telephone", "13800000001");
        liveOf(ann, "Frost on the handlebars", "Lakeside");
        // as the post form left it on the server
        Map<String, Object> post = store.add("topics", rec("user_id", ann.get("id"), "topic", "Winter gloves compared", "content", "Three pairs",
                "post_time", Store.now(), "images", new ArrayList<>(), "tags", new ArrayList<>(), "is_fine", 0,
                "title", "Winter gloves compared", "image_count", 0, "browse_count", 0, "praise_count", 0, "comment_count", 0));
        post.put("object_id", post.get("id"));
        store.setFollow(store.userBy("telephone", "13800000002").get("id"), ann.get("id"), true);
        MainTabActivity tabs = logIn("13800000002", "secret2");
        tabs.findViewById(R.id.bv1).performClick();
        // the Discover tab's featured feed shows the live
        View featured = fragment(tabs.getSupportFragmentManager(), ChoiceFragment.class).getView();
        assertTrue(scrolled(featured), waitFor(() -> scrolled(featured).contains("Frost on the handlebars")));
        // the feed of the riders one follows shows both
        tapText(tabs, tabs.getString(R.string.attention));
        View following = fragment(tabs.getSupportFragmentManager(), FeedHomeV4.class).getView();
        RecyclerView feed = find(following, RecyclerView.class);
        assertTrue(rows(feed), waitFor(() -> rows(feed).contains("Frost on the handlebars") && rows(feed).contains("Winter gloves compared")));
    }

    @Test
    public void aLiveInASubjectShowsInTheFollowsFeedAsItsSubjectCard() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = store.userBy("telephone", "13800000001");
        Map<String, Object> subject = store.add("subjects", rec("name", "Lakeside", "content", "Rides along the water"));
        // as the live form leaves a live posted in a subject
        Map<String, Object> live = liveOf(ann, "Calm water this morning", "Lakeside");
        live.put("subject_id", subject.get("id"));
        live.put("subject_name", "Lakeside");
        store.setFollow(store.userBy("telephone", "13800000002").get("id"), ann.get("id"), true);
        MainTabActivity tabs = logIn("13800000002", "secret2");
        tabs.findViewById(R.id.bv1).performClick();
        tapText(tabs, tabs.getString(R.string.attention));
        View following = fragment(tabs.getSupportFragmentManager(), FeedHomeV4.class).getView();
        assertTrue(scrolled(following), waitFor(() -> scrollTo(following, "Calm water this morning") != null));
        // the subject's card: its tag over the live's words and photo
        View card = scrollTo(following, "Calm water this morning");
        while (card.findViewById(R.id.iv_first) == null) {
            card = (View) card.getParent();
        }
        assertEquals("#Lakeside#", ((TextView) card.findViewById(R.id.tv_username)).getText().toString());
        ImageView photo = card.findViewById(R.id.iv_first);
        assertTrue(photo.isShown() && photo.getWidth() > 0);
        assertTrue("the photo shows", waitFor(() -> photo.getDrawable() != null));
    }

    @Test
    public void followTheRiderOfAFeedRow() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = store.userBy("telephone", "13800000001");
        Map<String, Object> ben = store.userBy("telephone", "13800000002");
        store.setFollow(ben.get("id"), ann.get("id"), false);
        liveOf(ann, "Sunrise over the dam", "Dams");
        MainTabActivity tabs = logIn("13800000002", "secret2");
        tabs.findViewById(R.id.bv1).performClick();
        View featured = fragment(tabs.getSupportFragmentManager(), ChoiceFragment.class).getView();
        assertTrue(scrolled(featured), waitFor(() -> scrollTo(featured, "Sunrise over the dam") != null));
        View row = scrollTo(featured, "Sunrise over the dam");
        while (row.findViewById(R.id.tv_gofan) == null) {
            row = (View) row.getParent();
        }
        TextView follow = row.findViewById(R.id.tv_gofan);
        assertTrue(follow.isShown() && follow.getWidth() > 0 && tabs.getString(R.string.attention).contentEquals(follow.getText()));
        Thread.sleep(600);
        follow.performClick();
        assertTrue("stored", waitFor(() -> store.follows(ben.get("id"), ann.get("id"))));
        assertTrue(waitFor(() -> tabs.getString(R.string.attentioned).contentEquals(follow.getText())));
    }

    @Test
    public void aLiveCountingMorePhotosThanItHoldsShowsInTheFeaturedFeed() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = store.userBy("telephone", "13800000001");
        // two photos counted, one of them on the server
        liveOf(ann, "Two shots, one uploaded", "Dams").put("image_count", 2);
        MainTabActivity tabs = logIn("13800000002", "secret2");
        tabs.findViewById(R.id.bv1).performClick();
        View featured = fragment(tabs.getSupportFragmentManager(), ChoiceFragment.class).getView();
        assertTrue(scrolled(featured), waitFor(() -> scrolled(featured).contains("Two shots, one uploaded")));
    }

    private static Fragment fragment(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
            Fragment inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    // ---- my lives

    @Test
    public void myLivesFromTheMineTabAndDeleteOne() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = store.userBy("telephone", "13800000001");
        Map<String, Object> ben = store.userBy("telephone", "13800000002");
        liveOf(ann, "Hill climb done", "Hills");
        liveOf(ann, "Coffee stop", "Cafe");
        liveOf(ben, "Not mine", "Cafe");

        MainTabActivity tabs = logIn("13800000001", "secret1");
        tabs.findViewById(R.id.bv4).performClick();
        waitFor(() -> false, 1);
        tabs.findViewById(R.id.rlLive).performClick();
        MyLiveListActivity lives = open(MyLiveListActivity.class, started());
        assertTrue(scrolled(lives), waitFor(() -> scrolled(lives).contains("Coffee stop") && scrolled(lives).contains("Hill climb done")));
        assertFalse(scrolled(lives).contains("Not mine"));

        // a row opens the live as one's own; deleted there, it leaves the list
        String tapped = "Coffee stop";
        String other = "Hill climb done";
        underFinger(scrollTo(lives, tapped)).performClick();
        Intent toLive = started();
        assertTrue(toLive.getBooleanExtra("mylive", false));
        LiveDetailActivity page = open(LiveDetailActivity.class, toLive);
        assertTrue(waitFor(() -> texts(page).contains(tapped)));
        page.findViewById(R.id.nav_morebtn).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("deleted", waitFor(page::isFinishing));
        assertTrue(scrolled(lives), waitFor(() -> !scrolled(lives).contains(tapped) && scrolled(lives).contains(other)));
        // and the post button opens the camera
        Thread.sleep(600);
        lives.findViewById(R.id.tvPost).performClick();
        started(CameraAty.class);
    }

    // ---- my favourites

    @Test
    public void favouritesInTheirThreeLists() throws Exception {
        Store store = server.store();
        Map<String, Object> ann = store.userBy("telephone", "13800000001");
        Map<String, Object> ben = store.userBy("telephone", "13800000002");
        Map<String, Object> live = liveOf(ann, "Sunset over the reservoir", "Lakeside");
        Map<String, Object> topic = store.add("topics", rec("user_id", ann.get("id"), "topic", "Best tyres for gravel", "content", "Which ones?",
                "post_time", Store.now(), "images", new ArrayList<>(), "tags", new ArrayList<>(), "is_fine", 0));
        // what the live's and the post's favourite buttons left on the server
        store.add("favorites", rec("object_type", "live", "object_id", live.get("id"), "user_id", ben.get("id"), "target_user_id", ann.get("id"), "create_time", Store.now()));
        store.add("favorites", rec("object_type", "topic", "object_id", topic.get("id"), "user_id", ben.get("id"), "target_user_id", ann.get("id"), "create_time", Store.now()));

        MainTabActivity tabs = logIn("13800000002", "secret2");
        tabs.findViewById(R.id.bv4).performClick();
        waitFor(() -> false, 1);
        tabs.findViewById(R.id.rlCollect).performClick();
        CollectListActivity favourites = open(CollectListActivity.class, started());
        assertTrue(scrolled(page(favourites, 0)), waitFor(() -> scrolled(page(favourites, 0)).contains("Sunset over the reservoir")
                && scrolled(page(favourites, 0)).contains("Best tyres for gravel")));

        // the posts tab and the lives tab each list their kind
        tapText(favourites, favourites.getString(R.string.article));
        assertTrue(scrolled(page(favourites, 1)), waitFor(() -> scrolled(page(favourites, 1)).contains("Best tyres for gravel")));
        assertFalse(scrolled(page(favourites, 1)).contains("Sunset over the reservoir"));
        tapText(favourites, favourites.getString(R.string.live));
        View lives = page(favourites, 2);
        assertTrue(scrolled(lives), waitFor(() -> scrolled(lives).contains("Sunset over the reservoir")));
        assertFalse(scrolled(lives).contains("Best tyres for gravel"));

        // taken out of the favourites, the live leaves the lists
        Thread.sleep(600);
        scrollTo(lives, "Sunset over the reservoir");
        lives.findViewById(R.id.rlUnCollect).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> !scrolled(lives).contains("Sunset over the reservoir")));
        assertEquals(0, marks("favorites", live));
    }

    /** The page the favourites' pager shows at the index (all, posts, lives). */
    private static View page(CollectListActivity favourites, int index) {
        Fragment container = favourites.getSupportFragmentManager().findFragmentByTag("fragment_collect");
        Class<?>[] pages = {Fragment_Collectlist_All.class, Fragment_Collectlist_Article.class, Fragment_Collectlist_Live.class};
        for (Fragment f : container.getChildFragmentManager().getFragments()) {
            if (pages[index].isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    // ---- the older live screens

    /** A comment refused for its empty text is sent once the rider has typed it. */
    @Test
    public void aCommentRefusedForEmptyTextIsSentOnceTyped() throws Exception {
        List<String> sent = new ArrayList<>();
        server.on("GET,POST", "services/mobile/live/comment.shtml", r -> {
            sent.add(r.param("comment", ""));
            return StubServer.legacy(true, "", rec("commentList", new ArrayList<>()));
        });
        Activity comment = open(cc.ralnenex.mobile.CommentActivity.class, new Intent(RuntimeEnvironment.getApplication(), cc.ralnenex.mobile.CommentActivity.class)
                .putExtra("liveid", "1").putExtra("isCommentToComment", false));
        comment.findViewById(R.id.nav_rightbtn).performClick();
        assertEquals("评论内容不能为空", toast());
        ((EditText) comment.findViewById(R.id.livepublish_content)).setText("Nice climb");
        comment.findViewById(R.id.nav_rightbtn).performClick();
        assertTrue(toast(), waitFor(() -> sent.contains("Nice climb")));
    }

    /** The riding list shows the server's riding lives. */
    @Test
    public void theRidingListShowsItsRows() throws Exception {
        server.on("GET,POST", "services/mobile/live/routeLive.shtml", r -> StubServer.legacy(true, "",
                java.util.Collections.singletonList(rec("username", "Cara", "post_time", Store.now()))));
        Activity riding = open(cc.ralnenex.mobile.MainDataListActivity.class, new Intent(RuntimeEnvironment.getApplication(), cc.ralnenex.mobile.MainDataListActivity.class)
                .putExtra("type", "riding"));
        assertTrue(texts(riding), waitFor(() -> shows(riding, "Cara")));
    }

    // ---- publish a live: the video path

    @Test
    public void publishLiveWithAVideo() throws Exception {
        Store store = server.store();
        MainTabActivity tabs = logIn("13800000001", "secret1");
        tabs.findViewById(R.id.suspensionphotograph).performClick();
        CameraAty camera = open(CameraAty.class, started());
        showPreview();
        // video mode; the record button is held for three seconds
        camera.findViewById(R.id.li_videotape).performClick();
        View record = camera.findViewById(R.id.btn_shutter_camera1);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        waitFor(() -> false, 3);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 10, 10, 0));
        Thread.sleep(600);
        camera.findViewById(R.id.btn_switch_mode1).performClick();
        assertTrue("the clips merge while the dialog shows", ShadowDialog.getLatestDialog().isShowing() && !camera.isFinishing());
        Intent toPublish = started();
        LivePublishActivity publish = open(LivePublishActivity.class, toPublish);
        assertTrue(new File(toPublish.getStringExtra("vedio_path")).length() > 0);
        waitFor(() -> false, 2);

        // the preview plays the video
        publish.findViewById(R.id.livepublish_photo).performClick();
        Intent toPlayer = started(Mp4PlayerActivity.class);
        open(Mp4PlayerActivity.class, toPlayer);

        type(publish, R.id.livepublish_content, "Rolling along the dam");
        Thread.sleep(600);
        publish.findViewById(R.id.right_btn).performClick();
        assertTrue("published", waitFor(publish::isFinishing));
        assertTrue("synchronised", waitFor(() -> store.find("lives", "content", "Rolling along the dam").size() == 1));
        Map<String, Object> sent = store.find("lives", "content", "Rolling along the dam").get(0);
        assertEquals(320, sent.get("width"));
        assertTrue((Integer) sent.get("video_length") >= 2);
    }

    /** The phone's GPS has a fix at the given place. */
    private static void fix(double latitude, double longitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    /** Taps the row or button that shows the text, as a finger on the text does. */
    private static void tapText(Activity activity, String text) {
        View v = withText(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " on " + activity.getClass().getSimpleName() + ": " + texts(activity), v);
        View clickable = null;
        for (; clickable == null && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            clickable = clickable(v);
        }
        assertNotNull("a row that takes taps shows " + text, clickable);
        clickable.performClick();
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void chooseInDialog(int which) {
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        tapRow(items, which);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
