/*
 * Robolectric harness that drives the app as a user would and logs what it shows. step opens a
 * page or taps a view on the current page. run then advances the main looper in 100 ms ticks. On
 * each tick it creates started services, grants the latest permission request, opens started
 * activities and records new toasts. Every page and toast is added to shown as a "page: " or
 * "toast: " line, which tests compare with expected lists.
 */
package xfkj.fitpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/** The app's host: step starts a page (".activity.X"; empty: the launcher's) or taps a view by id. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Host {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected final List<String> shown = new ArrayList<>();
    protected ActivityController<? extends Activity> top;
    /**
     * The permission request already answered, kept so the same request is not granted twice.
     */
    private PermissionsRequest answered;
    /**
     * How many toasts have been printed so far; run prints only those that come after.
     */
    private int toasts;

    protected void step(String step) throws Exception {
        String pkg = app.getPackageName();
        // A step such as ".activity.MenusActivity" becomes the class named by the package plus the
        // step. Any other non-empty step is a view id name, clicked on the top page.
        if (step.isEmpty()) show(app.getPackageManager().getLaunchIntentForPackage(pkg));
        else if (step.startsWith(".")) show(new Intent().setClassName(pkg, pkg + step));
        else top.get().findViewById(app.getResources().getIdentifier(step, "id", pkg)).performClick();
    }

    protected void run(long millis) throws Exception {
        // Ticks round up: run(150) makes two 100 ms ticks.
        for (long t = 0; t < millis; t += 100) {
            // The real sleep gives background threads, such as OkHttp calls, time to post their
            // results to the main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
                Robolectric.buildService(Class.forName(s.getComponent().getClassName()).asSubclass(Service.class), s).create();
            }
            PermissionsRequest asked = shadowOf(top.get()).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                answered = asked;
                // An all-zero array reports every permission as PERMISSION_GRANTED, which is 0.
                top.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            }
            for (Intent a; (a = shadowOf(app).getNextStartedActivity()) != null; ) {
                // Intents without an explicit component are skipped, because show needs a class
                // name.
                if (a.getComponent() != null) show(a);
            }
            for (List<Toast> all = shadowOf(app).getShownToasts(); toasts < all.size(); toasts++) {
                print("toast: " + ((TextView) all.get(toasts).getView().findViewById(android.R.id.message)).getText());
            }
        }
    }

    private void show(Intent intent) throws Exception {
        // The old page is paused and stopped, but destroyed only if it called finish.
        if (top != null && top.pause().stop().get().isFinishing()) top.destroy();
        // setup takes the page through create, start, resume and visible, so its listeners are
        // live before the next step.
        top = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        print("page: " + intent.getComponent().getShortClassName());
    }

    private void print(String line) {
        shown.add(line);
        System.out.println(line);
    }
}
