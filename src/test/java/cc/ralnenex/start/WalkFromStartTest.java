package cc.ralnenex.start;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The walk from the first screen by touch on a 360x740 dp phone: the privacy agreement's 确定, the
 * ride records tab that sends a guest to sign-in, signing in, then each of the five tabs (bv1 community with its
 * 关注 sub-tab, bv2, bv3, bv4 Mine, bv5 the sport tab with its 设置 sheet). StartProgram in strict mode fails on a
 * control of the window on top that has no size, is off the screen or under another control, and on a tap that
 * doesn't reach its view. The properties stay in this test's JVM (surefire forks one a class).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class WalkFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("start.strict", "true");
        // 3 s of clock a step (about a minute in all): the agreement shows 1.5 s after the start and needs its first
        // frame, and sign-in waits on the stand-in server; 1 s checks the agreement before it is drawn
        System.setProperty("start.seconds", "3");
        System.setProperty("start.rider", "13800000001:secret1");
        System.setProperty("start.tap", "确定,bv2,et_username=13800000001,et_password=secret1,tv_login,"
                + "bv1,关注,bv2,bv3,bv4,bv5,设置");
        StartProgram.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StartProgram.stopServer();
    }

    @Test
    public void everyControlOnTheWayIsReached() throws Exception {
        new StartProgram().start();
    }
}
