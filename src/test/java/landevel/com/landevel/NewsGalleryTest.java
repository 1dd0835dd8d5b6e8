/*
 * Drives the news-and-events and gallery screens from a signed-in home screen and checks what they
 * show. The first test follows Read more from the news list into MainActivity_news, builds each
 * detail screen by hand from the intent the list started, and checks the shared
 * Gvariables.news_images list that each click fills. The second reads the events fragment's
 * calendar marks and its month list after a scroll; the third reads the album list. showsPicture
 * waits until Glide has set a bitmap on an image view.
 */
package landevel.com.landevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NewsGalleryTest extends AppTestBase {

    @Test
    public void readMoreOpensTheNewsImages() throws Exception {
        NewsEvents news = tap(signIn(), R.id.btn_newsandevents, NewsEvents.class);
        // The cards are found by id under the view pager. Three children means all three news rows
        // are laid out at once, matching the three News_data rows that sign-in loads.
        RecyclerView cards = laidOut(news.findViewById(R.id.viewpager), R.id.contact_list);
        assertEquals(3, cards.getChildCount());
        // The row views are kept so that the same rows can be clicked again after each detail
        // screen is torn down.
        View first = cards.getChildAt(0), second = cards.getChildAt(1);
        assertEquals("Annual Sports Day", text(first, R.id.news_title));
        assertTrue(text(first, R.id.news_excerpt).length() > 0);
        showsPicture(first.findViewById(R.id.news_image));

        // The click fetches images off the main thread, so waitFor polls until the first item's
        // two images are in the shared list before the started intent is read.
        first.findViewById(R.id.read_more).performClick();
        waitFor(() -> Gvariables.news_images.size() == 2);
        Intent intent = nextStarted();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Robolectric only records started activities, so the detail screen is built from the
        // captured intent and run through setup (create, start, resume).
        ActivityController<MainActivity_news> screen = Robolectric.buildActivity(MainActivity_news.class, intent).setup();
        MainActivity_news detail = screen.get();
        assertEquals("Annual Sports Day", text(detail, R.id.tv_news_title));
        ViewPager pager = (ViewPager) detail.findViewById(R.id.news_pager);
        // The pager has one page per fetched image, so its count must equal the two images in
        // Gvariables.news_images.
        assertEquals(2, pager.getAdapter().getCount());
        showsPicture(pager.getChildAt(0));
        // Up closes the screen before the list behind it is used again.
        screen.pause().stop().destroy();

        // An item without images says so and still opens the detail screen.
        second.findViewById(R.id.read_more).performClick();
        settle();
        assertEquals("not able to get information", ShadowToast.getTextOfLatestToast());
        Intent empty = nextStarted();
        assertEquals(MainActivity_news.class.getName(), empty.getComponent().getClassName());
        // An empty list after the second item shows that each fetch replaces the images left by
        // the previous one rather than appending to them.
        assertEquals(0, Gvariables.news_images.size());
        Robolectric.buildActivity(MainActivity_news.class, empty).setup().pause().stop().destroy();

        // Read again, the first item still fetches its own images and title.
        first.findViewById(R.id.read_more).performClick();
        // Two images again proves the list was refilled for the first item after the second item's
        // empty result.
        waitFor(() -> Gvariables.news_images.size() == 2);
        assertEquals("Annual Sports Day", text(next(MainActivity_news.class), R.id.tv_news_title));
    }

    @Test
    public void eventsAreMarkedAndListedForTheMonth() throws Exception {
        NewsEvents news = tap(signIn(), R.id.btn_newsandevents, NewsEvents.class);
        settle();
        // The check runs after settle, so a progress dialog left open once loading ends fails here
        // with the given message.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse("loading dialog left up", dialog.isShowing());
        // The events page is the second fragment held by the activity's support fragment manager.
        View events = news.getSupportFragmentManager().getFragments().get(1).getView();
        CompactCalendarView calendar = (CompactCalendarView) events.findViewById(R.id.compactcalendar_view1);
        // The pattern parses to local midnight, which is the day key that getEvents looks events
        // up by.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        assertEquals(1, calendar.getEvents(df.parse("18/12/2026")).size());
        assertEquals(1, calendar.getEvents(df.parse("26/01/2027")).size());

        // Showing 1 December 2026 and scrolling right moves the calendar to January 2027. The
        // events list is expected to follow that month change and show its two events, the second
        // titled Republic Day.
        calendar.setCurrentDate(df.parse("01/12/2026"));
        calendar.scrollRight();
        RecyclerView list = laidOut(events, R.id.recycler_view);
        assertEquals(2, list.getChildCount());
        assertEquals("Republic Day", text(list.getChildAt(1), R.id.title));
    }

    @Test
    public void galleryListsTheAlbums() throws Exception {
        Gallery_Home gallery = tap(signIn(), R.id.btn_Gallery, Gallery_Home.class);
        // Gallery_Home has no pager, so the album list is searched from the whole decor view. Its
        // two rows match the two Album_data rows loaded at sign-in.
        RecyclerView albums = laidOut(gallery.getWindow().getDecorView(), R.id.contact_list);
        assertEquals(2, albums.getChildCount());
        assertEquals("Field Trip", text(albums.getChildAt(1), R.id.news_title));
        showsPicture(albums.getChildAt(1).findViewById(R.id.news_image));
    }

    /** The stand-in server's image arrives through Glide. */
    static void showsPicture(View image) throws Exception {
        // The cast means the view passed must itself be an ImageView. Until Glide finishes, a null
        // or placeholder drawable keeps waitFor polling.
        waitFor(() -> ((ImageView) image).getDrawable() instanceof GlideBitmapDrawable);
    }
}
