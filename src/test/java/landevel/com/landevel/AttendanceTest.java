package landevel.com.landevel;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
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
        assertEquals("8", text(attendance, R.id.tv_present));
        assertEquals("2", text(attendance, R.id.tv_absent));
        assertEquals("10", text(attendance, R.id.tv_total));
        CompactCalendarView calendar = (CompactCalendarView) attendance.findViewById(R.id.compactcalendar_view);
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        assertEquals("Absent", calendar.getEvents(df.parse("04/12/2026")).get(0).getData());
        assertEquals(1, calendar.getEvents(df.parse("10/12/2026")).size());
        assertEquals(0, calendar.getEvents(df.parse("11/12/2026")).size());
    }

    @Test
    public void studentAttendanceIsSentOncePerDay() throws Exception {
        Home home = signIn();
        Student_attendance students = tap(home, R.id.btn_FeedBack, Student_attendance.class);
        settle();
        RecyclerView list = laidOut(students.getWindow().getDecorView(), R.id.recycler_view);
        assertEquals(4, list.getChildCount());
        assertEquals("102", text(list.getChildAt(1), R.id.id));
        ((Switch) list.getChildAt(1).findViewById(R.id.simpleSwitch1)).setChecked(true);

        students.findViewById(R.id.sent_attend).performClick();
        settle();
        assertEquals("Attendance Taken Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(4, server.rows("attendance").size());
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        for (JSONObject row : server.rows("attendance")) {
            String mark = row.getString("FK_STUD_ATTEND_STUD_ID").equals("102") ? "0" : "1";
            assertEquals(mark, row.getString("STUD_ATTEND_MORNING"));
            assertEquals(mark, row.getString("STUD_ATTEND_AFTERNOON"));
            assertEquals(today, row.getString("STUD_ATTEND_DATE"));
        }

        Student_attendance again = tap(home, R.id.btn_FeedBack, Student_attendance.class);
        settle();
        again.findViewById(R.id.sent_attend).performClick();
        settle();
        assertEquals("Attendance Already taken", ShadowToast.getTextOfLatestToast());
        assertEquals(4, server.rows("attendance").size());
    }
}
