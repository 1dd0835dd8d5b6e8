package landevel.com.landevel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ServiceFailureTest extends AppTestBase {

    @Test
    public void unreachableServerGivesTheScreensEmptyResultMessage() throws Exception {
        Home home = signIn();
        server.stop();
        tap(home, R.id.btn_Notice_Board, My_leaves.class);
        settle();
        assertEquals("Failed to get information", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new Service().News().length());
        assertEquals("", new Service().Add_leave("[]"));
    }

    @Test
    public void myLeavesListsEveryLeaveType() throws Exception {
        My_leaves leaves = tap(signIn(), R.id.btn_Notice_Board, My_leaves.class);
        settle();
        android.widget.LinearLayout types = (android.widget.LinearLayout) leaves.findViewById(R.id.linearLayout3);
        assertEquals("Earned Leave", ((android.widget.TextView) types.getChildAt(types.getChildCount() - 1)).getText().toString());
    }
}
