/*
 * End-to-end tests over Host, with a MockWebServer as the backend. They cover the splash flow
 * through the permission page and the ad, the sync requests sent for a signed-in user, and the QR
 * page's fetch, display, saving and failure paths. Each test starts from cleared preferences that
 * point the app at the mock server and a bound band.
 */
package xfkj.fitpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;

import java.io.File;
import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import xfkj.fitpro.Host;
import xfkj.fitpro.db.DBModule;
import xfkj.fitpro.utils.MySPUtils;
import xfkj.fitpro.utils.PathUtils;

public class AppTest extends Host {

    private static final String WELCOME = "page: .activity.WelcomeActivity", MENUS = "page: .activity.MenusActivity";

    @Rule
    public MockWebServer server = new MockWebServer();

    @Before
    public void setUp() {
        SPUtils sp = SPUtils.getInstance();
        sp.clear();
        // The new URL makes HttpHelper.getInstance build a client for this test's server.
        sp.put("server_url", server.url("/").toString());
        sp.put("bluetooth_address", "aa:bb:cc:dd:ee:ff");
    }

    /** The splash page hands over 2 s after it starts (setup takes ms). */
    private void startSplash() throws Exception {
        step("");
        // Checks the splash is still up just before 2 s, then steps across the hand-over.
        run(1900);
        assertEquals(WELCOME, shown.get(shown.size() - 1));
        run(100);
    }

    @Test
    public void splashHandsOverToRationaleThenMenuThenThroughTheAd() throws Exception {
        startSplash();
        // This first start has saved area 1.
        assertEquals(1, MySPUtils.getArea());
        // Host grants the request this tap makes, and the rationale page moves on to the menu.
        step("btn_allow");
        run(100);
        // first_launch is now false, so this start goes straight from the splash to the menu.
        startSplash();
        // Set directly so the next start takes the ad path, which keeps the splash up past 6.9 s.
        MySPUtils.setShowAdv(true);
        step("");
        run(6900);
        assertEquals(WELCOME, shown.get(shown.size() - 1));
        run(20000);
        assertEquals(Arrays.asList(WELCOME, "page: .activity.permission.DataAccessRationaleActivity", MENUS, WELCOME, MENUS,
                WELCOME, MENUS), shown);
    }

    @Test
    public void signedInStartSyncsWithTheUsersId() throws Exception {
        DBModule.getInstance().init(app);
        DBModule.getInstance().getDaoSession().getDatabase().execSQL("INSERT INTO USER (ID) VALUES (7)");
        MySPUtils.saveSteps(1234);
        startSplash();
        String[] requests = new String[4];
        // takeRequest blocks until each of the four requests arrives. Sorting gives a fixed order,
        // because the calls run at the same time.
        for (int i = 0; i < 4; i++) requests[i] = server.takeRequest().getPath();
        Arrays.sort(requests);
        // Retrofit encodes the colons of the MAC as %3A.
        assertEquals("[/devid?userId=7&mac=aa%3Abb%3Acc%3Add%3Aee%3Aff, /launch, /steps?userId=7, /steps?userId=7&steps=1234]",
                Arrays.toString(requests));
    }

    @Test
    public void menuOpensQrScreenThatShowsKeepsAndSavesTheCode() throws Exception {
        // The only queued answer; it serves the QR request.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"qrticket\":\"T-1\",\"deviceid\":\"D-1\"}}"));
        step(".activity.MenusActivity");
        step("btn_wx_sport");
        run(3000);
        assertNotNull(((WxUploadActivity) top.get()).mImgQrcode.getDrawable());
        // The QR request sends the bound MAC upper-cased and without colons.
        assertEquals("/qrcode?mac=AABBCCDDEEFF", server.takeRequest().getPath());
        assertEquals("D-1", SPUtils.getInstance().getString("device_id"));
        File camera = new File(PathUtils.getCameraDir());
        // A plain file where the Camera folder should be makes the save fail.
        camera.createNewFile();
        step("img_qrcode");
        run(100);
        assertEquals("toast: QR code not saved", shown.get(shown.size() - 1));
        camera.delete();
        step("img_qrcode");
        run(100);
        assertEquals("toast: QR code saved", shown.get(shown.size() - 1));
        // Exactly one .jpg lands in the Camera folder.
        assertEquals(1, camera.list((dir, name) -> name.endsWith(".jpg")).length);
    }

    @Test
    public void noBandOrFailedAnswerOnlyToastsOrShowsRetry() throws Exception {
        SPUtils.getInstance().remove("bluetooth_address");
        step(".activity.WxUploadActivity");
        run(100);
        // Index 1 is the toast that follows the page line.
        assertEquals("toast: No band is bound", shown.get(1));
        WxUploadActivity activity = (WxUploadActivity) top.get();
        SPUtils.getInstance().put("bluetooth_address", "aa:bb:cc:dd:ee:ff");
        // Two failures in a row: a reply with code 1, then an HTTP 500.
        server.enqueue(new MockResponse().setBody("{\"code\":1}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        for (int i = 1; i <= 2; i++) {
            step("tv_reget_qrcode");
            // The progress bar shows as soon as the tap happens, before any answer.
            assertEquals(View.VISIBLE, activity.mProgressBar.getVisibility());
            run(3000);
            assertEquals(View.GONE, activity.mProgressBar.getVisibility());
            assertEquals(View.VISIBLE, activity.mTvRegetQrcode.getVisibility());
            // Each retry sends exactly one request.
            assertEquals(i, server.getRequestCount());
        }
    }
}
