/*
 * Tests the leave flow. Dates are picked in Calender_datepick, a leave type is chosen on
 * Leave_management's Apply tab, and a reason is typed and sent from Leave_reason. The tests then
 * check the server's rows, the My_leaves summary, and the Status tab's list and detail screen.
 * applySick drives the whole flow from Home, texts lays a RecyclerView out at a fixed size and
 * reads one view from each row, and tapRow sends real touch events. Tests that add to
 * Gvariables.list stand for the dates the picker would leave behind.
 */
package landevel.com.landevel;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.squareup.timessquare.CalendarPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LeaveTest extends AppTestBase {

    @Test
    public void applyForLeaveStoresOneRowPerDate() throws Exception {
        Home home = signIn();
        // With inDays 1 the two dates are tomorrow and the day after.
        String[] d = applySick(home, 1, "Fever");
        // chooseSick reads the remaining count before anything is sent, which is 10 here.
        assertEquals("10", d[2]);
        assertEquals("Sent Successfully", ShadowToast.getTextOfLatestToast());
        List<String> rows = new ArrayList<>();
        for (JSONObject r : server.rows("leave")) {
            rows.add(r.getString("FK_FACULTY_ID") + " " + r.getString("FK_AY_ID") + " " + r.getString("FK_LEAVE_MASTER_ID")
                    + " " + r.getString("APPLY_LEAVE_DATE") + " " + r.getString("APPLY_LEAVE_REASON") + " " + r.getString("APPLY_LEAVE_STATUS"));
        }
        // Each chosen date is stored as its own row with faculty 1, year 1, leave master 2 for
        // sick leave, the reason, and status 0.
        assertEquals(asList("1 1 2 " + d[0] + " Fever 0", "1 1 2 " + d[1] + " Fever 0"), rows);

        My_leaves mine = tap(home, R.id.btn_Notice_Board, My_leaves.class);
        settle();
        List<String> sick = new ArrayList<>();   // row 2 under the header: Casual, Sick, Earned
        for (int col : new int[]{R.id.linearLayout3, R.id.linearLayout5, R.id.linearLayout, R.id.linearLayout4}) {
            // Child 2 of each column layout is that column's cell for the sick leave row.
            sick.add(((TextView) ((ViewGroup) mine.findViewById(col)).getChildAt(2)).getText().toString());
        }
        assertEquals(asList("Sick Leave", "2", "2", "0"), sick);
        // After the two days are applied, the remaining sick leave drops from 10 to 8.
        assertEquals("8", chooseSick(tap(home, R.id.btn_leavemng, Leave_management.class)));
    }

    @Test
    public void emptyReasonAlertsAndSendsNothing() throws Exception {
        Home home = signIn();
        Gvariables.list.add("01/02/2027");   // as the date picker leaves it
        Leave_management lm = tap(home, R.id.btn_leavemng, Leave_management.class);
        chooseSick(lm);
        Leave_reason reason = tap(lm, R.id.confirm_ldates, Leave_reason.class);
        // Sending without a reason must be refused on the spot.
        reason.findViewById(R.id.btn_sentleave).performClick();
        assertEquals("oops!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        settle();
        assertTrue(server.rows("leave").isEmpty());
        // No screen is started, so the user stays on the reason screen.
        assertNull(nextStarted());
    }

    @Test
    public void reopenedDatesAndSendingAgainKeepOneRowPerDateAndTheReasonAsTyped() throws Exception {
        Home home = signIn();
        Gvariables.list.add("01/02/2027");   // as the date picker leaves it
        Leave_management lm = tap(home, R.id.btn_leavemng, Leave_management.class);
        chooseSick(lm);
        Fragment ask = fragment(lm, Ask_Fragment.class);
        // Detaching and reattaching rebuilds the fragment's view; the date list must still show
        // the date once, not twice.
        lm.getSupportFragmentManager().beginTransaction().detach(ask).commitNow();
        lm.getSupportFragmentManager().beginTransaction().attach(ask).commitNow();
        assertEquals(asList("01/02/2027"), texts(page(lm, Ask_Fragment.class).findViewById(R.id.recycler_view), R.id.date));

        Leave_reason reason = tap(lm, R.id.confirm_ldates, Leave_reason.class);
        // Quotes and a backslash must reach the server unchanged.
        type(reason, R.id.et_leave_reason, "Fever \"high\" c:\\temp");
        for (int send = 0; send < 2; send++) {
            reason.findViewById(R.id.btn_sentleave).performClick();
            settle();
        }
        List<String> rows = new ArrayList<>();
        for (JSONObject r : server.rows("leave")) rows.add(r.getString("APPLY_LEAVE_DATE") + " " + r.getString("APPLY_LEAVE_REASON"));
        // Sending twice gives two rows for the single date, one per send, so a send does not grow
        // the list of dates.
        assertEquals(asList("01/02/2027 Fever \"high\" c:\\temp", "01/02/2027 Fever \"high\" c:\\temp"), rows);
    }

    @Test
    public void statusListsRequestsAndTapShowsThatRequestsDetails() throws Exception {
        Home home = signIn();
        String[] a = applySick(home, 1, "Fever");
        // The second request starts 5 days ahead, so its dates do not overlap the first request's.
        String[] b = applySick(home, 5, "Wedding");
        Leave_management lm = tap(home, R.id.btn_leavemng, Leave_management.class);
        TabLayout.Tab tab = ((TabLayout) lm.findViewById(R.id.tabs)).getTabAt(1);
        assertEquals("Status", tab.getText().toString());
        tab.select();
        settle();
        RecyclerView rv = page(lm, List_Fragment.class).findViewById(R.id.recycler_view);
        assertEquals(asList("Sick Leave", "Sick Leave"), texts(rv, R.id.title1));
        // The list has one entry per request, not per date, numbered 1 and 2.
        assertEquals(asList("1", "2"), texts(rv, R.id.id));
        assertEquals(asList("Pending", "Pending"), texts(rv, R.id.status));
        // Each row shows the first date of its request.
        assertEquals(asList(a[0], b[0]), texts(rv, R.id.ldate));

        Leave_fragment_desc first = tapRow(rv, 0);
        // The detail screen joins the request's dates with ", " and shows its reason and status.
        assertEquals(asList(a[0] + ", " + a[1], "Fever", "Pending"), details(first));
        assertEquals(asList(b[0] + ", " + b[1], "Wedding", "Pending"), details(tapRow(rv, 1)));
    }

    @Test
    public void olderApplyScreenListsPickedDatesAndConfirmOpensReason() throws Exception {
        Gvariables.list.addAll(asList("01/02/2027", "02/02/2027"));
        Apply_leave apply = Robolectric.buildActivity(Apply_leave.class).setup().get();
        assertEquals(asList("01/02/2027", "02/02/2027"), texts(apply.findViewById(R.id.recycler_view), R.id.date));
        tap(apply, R.id.confirm_ldates, Leave_reason.class);
    }

    /** From Home: picks Sick Leave on two days from inDays ahead and sends reason; returns the dates and the remaining shown. */
    private String[] applySick(Home home, int inDays, String reason) throws Exception {
        Leave_management lm = tap(home, R.id.btn_leavemng, Leave_management.class);
        Calender_datepick pick = tap(lm, R.id.pick_date, Calender_datepick.class);
        CalendarPickerView calendar = pick.findViewById(R.id.calendar_view);
        Calendar day = Calendar.getInstance();
        String[] d = new String[3];
        for (int i = 0; i < 2; i++) {
            // The calendar moves forward step by step: with inDays 5 the dates are today+5 and
            // today+6.
            day.add(Calendar.DATE, i == 0 ? inDays : 1);
            // selectDate returns true only when the calendar accepted the day.
            assertTrue(calendar.selectDate(day.getTime()));
            d[i] = new SimpleDateFormat("dd/MM/yyyy").format(day.getTime());
        }
        lm = tap(pick, R.id.btn_show_dates, Leave_management.class);
        // Going back to Leave_management must not queue a second start of it.
        assertNull("Leave_management started again", nextStarted());
        settle();
        assertEquals(asList(d[0], d[1]), texts(page(lm, Ask_Fragment.class).findViewById(R.id.recycler_view), R.id.date));
        d[2] = chooseSick(lm);
        Leave_reason sender = tap(lm, R.id.confirm_ldates, Leave_reason.class);
        type(sender, R.id.et_leave_reason, reason);
        sender.findViewById(R.id.btn_sentleave).performClick();
        settle();
        // Empties the queue of started intents so the next tap's check sees only its own.
        while (nextStarted() != null) { }   // back on Home
        return d;
    }

    /** Chooses Sick Leave on the Apply tab; returns the remaining leaves it shows. */
    private static String chooseSick(Leave_management lm) throws Exception {
        settle();
        Spinner types = lm.findViewById(R.id.leave_typespinner);
        // Position 2 holds Sick Leave; the assertion fails fast if the server's type order
        // changes.
        assertEquals("Sick Leave", types.getItemAtPosition(2));
        types.setSelection(2);
        settle();
        // The pendings view shows the remaining count for the chosen type.
        return ((TextView) lm.findViewById(R.id.pendings)).getText().toString();
    }

    private static View page(Leave_management lm, Class<? extends Fragment> type) {
        return fragment(lm, type).getView();
    }

    private static Fragment fragment(Leave_management lm, Class<? extends Fragment> type) {
        // Returns the first attached fragment of that type, or fails the test naming the type.
        for (Fragment f : lm.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<String> texts(RecyclerView rv, int id) {
        rv.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(800, EXACTLY));
        // Only rows that fit in 800 pixels become child views, so longer lists would be read only
        // in part.
        rv.layout(0, 0, 480, 800);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    /** A real tap on row i: down then up at its centre. */
    private static Leave_fragment_desc tapRow(RecyclerView rv, int i) throws Exception {
        // Laying the list out first gives the rows real positions to aim at.
        texts(rv, R.id.id);
        View row = rv.getChildAt(i);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // An up 50 ms after a down at the same point is read as a click on the row.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Leave_fragment_desc desc = next(Leave_fragment_desc.class);
        settle();
        return desc;
    }

    private static List<String> details(Leave_fragment_desc desc) {
        List<String> out = new ArrayList<>();
        for (int id : new int[]{R.id.dates1, R.id.reason, R.id.status}) out.add(((TextView) desc.findViewById(id)).getText().toString());
        return out;
    }
}
