/*
 * Covers sign-in and what it leaves behind. It checks signIn's effect on the shared Gvariables and
 * the "Login" preferences, the login form's handling of empty and wrong passwords, and the stored
 * login that sends a new Login straight to Home until logout from Profile. It also checks the
 * contact screen's dial and mail intents. Each check reads Robolectric shadows (toasts, dialogs,
 * started intents) or the app's global state directly.
 */
package landevel.com.landevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTestBase {

    @Test
    public void signInLoadsHome() throws Exception {
        signIn();
        assertEquals("1", Gvariables.faculty_id);
        assertEquals("1", Gvariables.academic_year_id);
        assertEquals("Anita Sharma", Gvariables.faculty_details.getJSONObject(0).getString("FCTY_NAME"));
        // These counts (two albums, three news items, five events) are the ones the news and
        // gallery tests rely on for their list sizes.
        assertEquals(2, Gvariables.Album_data.length());
        assertEquals(3, Gvariables.News_data.length());
        assertEquals(5, Gvariables.jsonevent.length());
        // The mobile number is stored under "Unm" in the private "Login" preferences file (mode
        // 0).
        assertEquals(MOBILE, RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0).getString("Unm", null));
    }

    @Test
    public void emptyPasswordShowsAlertAndWrongPasswordAToast() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.et_mobile, MOBILE);
        // With the password left empty, the click shows an alert titled "oops!" instead of signing
        // in.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("oops!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        type(login, R.id.et_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The wrong-password toast follows a network reply, so it is polled for. A null
        // nextStarted then proves that no screen was opened.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Mobile number or password is wrong", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void storedLoginGoesStraightHomeUntilLogout() throws Exception {
        Home home = signIn();
        Profile profile = tap(home, R.id.btn_profile, Profile.class);
        assertEquals("Anita Sharma", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1985-06-15", ((TextView) profile.findViewById(R.id.tv_dob)).getText().toString());

        // A new start with the login stored skips the form.
        Login again = Robolectric.buildActivity(Login.class).setup().get();
        assertTrue(again.isFinishing());
        next(Home.class);

        // Logout goes through the Profile options menu and must be confirmed with the dialog's
        // positive button.
        shadowOf(profile).clickMenuItem(R.id.action_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(Login.class);
        // After logout the key holds "1" rather than the mobile number, and a new Login then stays
        // on its visible form instead of finishing.
        assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0).getString("Unm", null));
        Login form = Robolectric.buildActivity(Login.class).setup().get();
        assertTrue(form.findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void contactAdminDialsAndMails() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        Contactadmin contact = tap(login, R.id.tv_contact_admin, Contactadmin.class);
        contact.findViewById(R.id.tv_num).performClick();
        Intent dial = nextStarted();
        // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
        // permission.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:00000-000000"), dial.getData());
        contact.findViewById(R.id.tv_email).performClick();
        Intent mail = nextStarted();
        // The mail intent carries the admin address as a mailto URI and the subject as
        // EXTRA_SUBJECT.
        assertEquals(Uri.parse("mailto:admin@college.example"), mail.getData());
        assertEquals("Trouble in signing in", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
