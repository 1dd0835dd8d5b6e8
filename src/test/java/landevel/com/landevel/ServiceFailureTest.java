/*
 * Stops the server after sign-in, then checks that the notice-board tile's My_leaves screen toasts
 * its failure and that Service's News and Add_leave calls return empty results.
 */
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
}
