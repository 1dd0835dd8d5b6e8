/*
 * Tests Home's tiles, the About screen and Admin_home. Clicking each tile must start the activity
 * mapped to it, checked by reading the started intents in order. About must show the institution
 * text, and its own bar must open News and Events and Home. Admin_home must inflate exactly one
 * view into its content frame.
 */
package landevel.com.landevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppTestBase {

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        Home home = signIn();
        // Tile ids and screen names do not always match, for example btn_Notice_Board opens
        // My_leaves and btn_FeedBack opens Student_attendance; the table records what the app
        // does.
        Object[][] tiles = {
                {R.id.btn_Assignment, Home_work.class}, {R.id.btn_Result, Test_performance.class},
                {R.id.btn_Attendance, Attendance.class}, {R.id.btn_Notice_Board, My_leaves.class},
                {R.id.btn_FeedBack, Student_attendance.class}, {R.id.btn_Study_Material, Study_material.class},
                {R.id.btn_Gallery, Gallery_Home.class}, {R.id.btn_leavemng, Leave_management.class},
                {R.id.btn_newsandevents, NewsEvents.class}, {R.id.btn_aboutus, About.class},
                {R.id.btn_profile, Profile.class}, {R.id.btn_bustract, Bus_track.class}, {R.id.btn_home, Home.class}};
        for (Object[] tile : tiles) {
            home.findViewById((Integer) tile[0]).performClick();
            // nextStarted takes each click's intent off the queue, so every click must start
            // exactly one activity. The screens themselves are not created.
            assertEquals(((Class<?>) tile[1]).getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void aboutShowsTheInstitutionAndItsBarWorks() throws Exception {
        About about = tap(signIn(), R.id.btn_aboutus, About.class);
        assertTrue(((TextView) about.findViewById(R.id.abt_txt)).getText().toString().startsWith("Greenfield Learning Foundation"));
        tap(about, R.id.btn_newsandevents, NewsEvents.class);
        tap(about, R.id.btn_home, Home.class);
    }

    @Test
    public void adminHomeShowsItsLayout() {
        Admin_home admin = Robolectric.buildActivity(Admin_home.class).setup().get();
        // The content frame holds the one inflated layout.
        assertEquals(1, ((ViewGroup) admin.findViewById(android.R.id.content)).getChildCount());
    }
}
