package landevel.com.landevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import school.SchoolServer;

/**
 * Starts the stand-in school server for each test, points the app at it, and walks the screens
 * the way a user does: sign in from the launcher, then tap through.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final String MOBILE = "9876543210";
    static final String PASSWORD = "secret";
    SchoolServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh server on the loopback address for every test.
        server = SchoolServer.start("127.0.0.1");
        // The app keeps its state in Gvariables, which outlives a test: start each from scratch.
        for (Field f : Gvariables.class.getFields()) {
            // getFields covers public fields only. JSONArray fields get new arrays, while List
            // fields are emptied in place, keeping the same list objects.
            if (!Modifier.isStatic(f.getModifiers())) continue;
            if (f.getType() == JSONArray.class) f.set(null, new JSONArray());
            else if (List.class.isAssignableFrom(f.getType())) ((List<?>) f.get(null)).clear();
        }
        // These are neither arrays nor lists, so the loop above leaves them as they were.
        Gvariables.faculty_id = Gvariables.academic_year_id = Gvariables.faculty_mob = null;
        // A device names its networks; Robolectric's default ones have no type name.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        // The server addresses are set after the reset, so they are not wiped.
        Gvariables.url = server.url();
        Gvariables.file_upload_url = server.fileUploadUrl();
        Gvariables.img_doc_url = server.imgDocUrl();
    }

    @After
    public void stopServer() throws Exception {
        // Pending tasks finish first, so none of them reaches a server that has already stopped.
        settle();
        server.stop();
    }

    /** Runs the main looper until the condition holds, while the app's AsyncTasks work. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 20 seconds, checking about every 20 ms.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /**
     * Lets every pending AsyncTask finish (they run one after another) and delivers its result,
     * twice over, since a result often starts the next task.
     */
    static void settle() throws Exception {
        for (int round = 0; round < 2; round++) {
            final boolean[] done = {false};
            // AsyncTask runs tasks one at a time in queue order, so this marker finishes only
            // after every task queued before it.
            new android.os.AsyncTask<Void, Void, Void>() {
                protected Void doInBackground(Void... v) { return null; }
                protected void onPostExecute(Void v) { done[0] = true; }
            }.execute();
            waitFor(() -> done[0]);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the activity the app started last, as the system would. */
    static <T extends Activity> T next(Class<T> expected) {
        // Idling first delivers a click's posted work, which may be what starts the activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = nextStarted();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Signs in from the launcher and waits until Home has loaded what it fetches. */
    static Home signIn() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.et_mobile, MOBILE);
        type(login, R.id.et_password, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // peek leaves the intent queued, so next can still take it.
        waitFor(() -> shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Home home = next(Home.class);
        settle();
        return home;
    }

    /** Lays the list out on a tall screen so that every row is a child view. */
    static RecyclerView laidOut(View root, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) root.findViewById(id);
        // 4000 px of exact height fits every row of these lists, so none is left unbound or
        // recycled.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Data bindings would run on the next frame.
        for (int i = 0; i < list.getChildCount(); i++) {
            // executePendingBindings runs the bindings now rather than on the next frame.
            ViewDataBinding binding = DataBindingUtil.getBinding(list.getChildAt(i));
            if (binding != null) binding.executePendingBindings();
        }
        return list;
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a view of the screen and opens the screen it starts. */
    static <T extends Activity> T tap(Activity from, int id, Class<T> expected) {
        from.findViewById(id).performClick();
        return next(expected);
    }
}
