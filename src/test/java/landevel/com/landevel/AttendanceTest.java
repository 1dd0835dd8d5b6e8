/*
 * Robolectric tests for the two attendance screens, both reached from Home after signIn. The first
 * reads the faculty totals, the absence events on the calendar, and checks that a tap on the pie
 * chart goes through. The second waits for the student list, marks one student absent and sends
 * the marks. It checks the rows the server stored, then checks that a second send on the same day
 * is refused and stores nothing.
 */
package landevel.com.landevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AttendanceTest extends AppTestBase {

    @Test
    public void facultyAttendanceShowsTotalsAndAbsentDays() throws Exception {
        Attendance attendance = tap(signIn(), R.id.btn_Attendance, Attendance.class);
        settle();
        // Present 8 plus absent 2 matches the total of 10 the server's data gives.
        assertEquals("8", text(attendance, R.id.tv_present));
        assertEquals("2", text(attendance, R.id.tv_absent));
        assertEquals("10", text(attendance, R.id.tv_total));
        CompactCalendarView calendar = (CompactCalendarView) attendance.findViewById(R.id.compactcalendar_view);
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        // An absent day carries an event whose data is "Absent"; the 10th also has one event and
        // the 11th has none.
        assertEquals("Absent", calendar.getEvents(df.parse("04/12/2026")).get(0).getData());
        assertEquals(1, calendar.getEvents(df.parse("10/12/2026")).size());
        assertEquals(0, calendar.getEvents(df.parse("11/12/2026")).size());

        // A tap on the attended slice is taken without a crash.
        View pie = attendance.findViewById(R.id.idPieChart);
        // The touch goes down then up 10 pixels right of the chart's centre. The only thing
        // checked is that dispatching it throws nothing.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            pie.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, pie.getWidth() / 2f + 10, pie.getHeight() / 2f, 0));
        }
    }

    @Test
    public void studentAttendanceIsSentOncePerDay() throws Exception {
        Home home = signIn();
        Student_attendance students;
        synchronized (server) {   // holds the server's answers: the list has not arrived
            students = tap(home, R.id.btn_FeedBack, Student_attendance.class);
            // The send button is checked while the lock is still held, that is before the list can
            // load.
            assertFalse("send before the list arrives", students.findViewById(R.id.sent_attend).isEnabled());
        }
        // Once the lock is released, settle lets the list request finish and deliver its result.
        settle();
        assertTrue(students.findViewById(R.id.sent_attend).isEnabled());
        RecyclerView list = laidOut(students.getWindow().getDecorView(), R.id.recycler_view);
        // laidOut uses a 4000-pixel-tall list, so all four students are child views at once.
        assertEquals(4, list.getChildCount());
        assertEquals("102", text(list.getChildAt(1), R.id.id));
        Switch first = (Switch) list.getChildAt(0).findViewById(R.id.simpleSwitch1);
        first.setChecked(true);
        // Switching on and then off again leaves the first student present.
        first.setChecked(false);   // present again
        ((Switch) list.getChildAt(1).findViewById(R.id.simpleSwitch1)).setChecked(true);
        // A row reused for another student shows that student's mark.
        AttendanceAdapter.MyViewHolder reused = (AttendanceAdapter.MyViewHolder) list.getChildViewHolder(list.getChildAt(1));
        // Rebinding the same holder to position 2 and then 1 shows the mark follows the student's
        // position, not the reused switch view.
        list.getAdapter().onBindViewHolder(reused, 2);
        assertFalse(reused.simpleSwitch1.isChecked());
        list.getAdapter().onBindViewHolder(reused, 1);
        assertTrue(reused.simpleSwitch1.isChecked());

        students.findViewById(R.id.sent_attend).performClick();
        settle();
        assertEquals("Attendance Taken Successfully", ShadowToast.getTextOfLatestToast());
        // One row is stored per listed student, four in all.
        assertEquals(4, server.rows("attendance").size());
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        for (JSONObject row : server.rows("attendance")) {
            // Only student 102 was switched on, which gives "0" for both morning and afternoon;
            // every other student gets "1".
            String mark = row.getString("FK_STUD_ATTEND_STUD_ID").equals("102") ? "0" : "1";
            assertEquals(mark, row.getString("STUD_ATTEND_MORNING"));
            assertEquals(mark, row.getString("STUD_ATTEND_AFTERNOON"));
            assertEquals(today, row.getString("STUD_ATTEND_DATE"));
        }

        // A fresh screen on the same day, so the server already holds today's rows.
        Student_attendance again = tap(home, R.id.btn_FeedBack, Student_attendance.class);
        settle();
        again.findViewById(R.id.sent_attend).performClick();
        settle();
        assertEquals("Attendance Already taken", ShadowToast.getTextOfLatestToast());
        // The refused send adds no rows.
        assertEquals(4, server.rows("attendance").size());
    }
}
