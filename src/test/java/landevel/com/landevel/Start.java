package landevel.com.landevel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import school.SchoolServer;

/**
 * Starts the app as its host would (README: the start command): the stand-in school server on
 * the address in the system property school.host, the manifest's launcher activity under
 * Robolectric, and a screenshot of its first screen in target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Uses the same server, URLs and launcher that the app's host would use.
     */
    @Test
    public void start() throws Exception {
        // The host comes from school.host and defaults to the loopback address.
        SchoolServer server = SchoolServer.start(System.getProperty("school.host", "127.0.0.1"));
        // These are set before any activity starts, so the first screen's requests go to this
        // server.
        Gvariables.url = server.url();
        Gvariables.file_upload_url = server.fileUploadUrl();
        Gvariables.img_doc_url = server.imgDocUrl();
        // The launcher activity is taken from the manifest rather than named here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View root = activity.getWindow().getDecorView();
        // The decor view has its size only after setup(). createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create the target directory, so it must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launch.getComponent().getClassName() + " against " + server.url()
                + "; screenshot: target/screenshot.png");
        server.stop();
    }
}
