/*
 * Runs the Mark Report activity under Robolectric against a MockWebServer whose dispatcher answers
 * with whatever static response open set last. The server's address is published as phppath.url
 * before any activity starts, so the app's requests reach it. Tests check the request path and
 * form body, the listed rows, closing by up arrow or Back, that no request goes out offline, and
 * the toast and closing for empty, incomplete, 204, 500 and dropped replies.
 */
package hari.app.ignitestudy.ta_assignment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class assign_exam_reportActivityTest {

    // The answer to every request, retries included, and the latest request taken.
    private static MockResponse response;
    /**
     * Reset to null by open, so a null after opening proves no request reached the server.
     */
    private static RecordedRequest request;
    /**
     * A complete student object; the listing test expects it shown as "12 | Asha | 18".
     */
    private static final String ROW = "{\"studentID\":\"3\",\"name\":\"Asha\",\"roll\":\"12\",\"mark\":\"18\"}";

    @BeforeClass
    public static void startServer() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            public MockResponse dispatch(RecordedRequest taken) {
                request = taken;
                return response;
            }

            public MockResponse peek() {
                return response;
            }
        });
        // Set once before any test, because phppath reads this property whenever it is
        // constructed.
        System.setProperty("phppath.url", server.url("/").toString());
    }

    private static assign_exam_reportActivity open(Object answer) throws Exception {
        // A string becomes the body of a plain 200 reply; a MockResponse is sent as given.
        response = answer instanceof String ? new MockResponse().setBody((String) answer) : (MockResponse) answer;
        request = null;
        // Every test opens assignment "7", which is why the expected body is "assignID=7".
        return MarkReportStart.open("7");
    }

    @Test
    public void listsEachStudentsRollNameAndMarkInServerOrder() throws Exception {
        assign_exam_reportActivity activity = open("[" + ROW + ",{\"studentID\":\"1\",\"name\":\"Ravi\",\"roll\":\"4\",\"mark\":\"9\"}]");
        assertEquals("/prisma/index.php/Data/get_assign_mark_by_assignID", request.getPath());
        assertEquals("assignID=7", request.getBody().readUtf8());
        assertEquals("Mark Report", activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Roll | Name | Mark", "12 | Asha | 18", "4 | Ravi | 9"),
                MarkReportStart.shownLines(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void upArrowAndBackButtonCloseTheScreen() throws Exception {
        assign_exam_reportActivity activity = open("[" + ROW + "]");
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());

        activity = open("[" + ROW + "]");
        ArrayList<View> buttons = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(buttons, "Back", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNetworkNoRequestIsSent() throws Exception {
        // With no active network the app must toast and skip the request.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        open("[]");
        assertEquals("Please connect to Network", ShadowToast.getTextOfLatestToast());
        assertNull(request);
    }

    @Test
    public void withoutRowsTheScreenSaysSoAndCloses() throws Exception {
        // Each pair is a reply and the exact toast expected; the 204 message carries a trailing
        // space.
        Object[][] cases = {
                {"[]", "No data in this assignment.."},
                {"[{\"studentID\":\"3\",\"name\":\"Asha\",\"roll\":\"12\"}]", "No data fetched.."},
                {new MockResponse().setResponseCode(204), "No data in this assignment.. "},
                {new MockResponse().setResponseCode(500), "No data fetched.."},
                {new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START), "No data fetched.."},
        };
        for (Object[] c : cases) {
            assign_exam_reportActivity activity = open(c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
        }
    }
}
