/*
 * Unit tests for how served channel, event and stream-link data is parsed and how categories are
 * counted. encode turns a JSON string into single-line Base64, the form the channel and event
 * parsers expect for each entry. Every test builds its input in memory and checks which entries
 * survive, their order and their defaults.
 */
package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelModelsTest {
    private static String encode(String json) {
        // NO_WRAP keeps the encoded text on one line with no trailing newline.
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Test
    public void parseChannelsKeepsVisibleEntriesSortedAndStripsPrefix() {
        // There are five entries: two visible, one hidden, one with no visible key, and one that
        // is not JSON.
        JSONArray served = new JSONArray()
                .put(encode("{\"name\":\"psp_Zeta\",\"logo\":\"z.png\",\"api\":\"z.json\",\"type\":\"custom\",\"visible\":true}"))
                .put(encode("{\"name\":\"Alpha\",\"logo\":\"a.png\",\"api\":\"a.m3u\",\"type\":\"m3u\",\"visible\":true}"))
                .put(encode("{\"name\":\"Hidden\",\"logo\":\"h.png\",\"api\":\"h\",\"type\":\"m3u\",\"visible\":false}"))
                .put(encode("{\"name\":\"NoFlag\",\"logo\":\"n.png\",\"api\":\"n\",\"type\":\"m3u\"}"))
                .put(encode("not json"));

        ArrayList channels = Channel.parseChannels(served);

        // Only entries with visible true remain; a missing key counts as hidden, and the non-JSON
        // entry is skipped without throwing.
        assertEquals(2, channels.size());
        // The "psp_" prefix is removed and the list is sorted by name, so Zeta comes after Alpha.
        assertEquals("Alpha", ((Channel) channels.get(0)).name);
        assertEquals("Zeta", ((Channel) channels.get(1)).name);
        assertEquals("z.json", ((Channel) channels.get(1)).api);
    }

    @Test
    public void parseEventsTakesOuterTypeAndSkipsBadOrHiddenEntries() throws Exception {
        // Each event is an object with an encoded "channel"; the third is hidden and the fourth
        // has no links.
        JSONArray served = new JSONArray()
                .put(new JSONObject().put("channel", encode("{\"name\":\"beta\",\"logo\":\"b\",\"links\":\"[]\",\"type\":\"inner\",\"link_names\":[\"HD\"]}")))
                .put(new JSONObject().put("channel", encode("{\"name\":\"Alpha\",\"logo\":\"a\",\"links\":\"[]\"}")))
                .put(new JSONObject().put("channel", encode("{\"name\":\"gone\",\"logo\":\"g\",\"links\":\"[]\",\"visible\":false}")))
                .put(new JSONObject().put("channel", encode("{\"name\":\"no links\",\"logo\":\"x\"}")));

        ArrayList events = Event.parseEvents(served, "sports", false);

        // The hidden entry and the entry without links are dropped, but entries with no visible
        // key are kept, unlike in parseChannels.
        assertEquals(2, events.size());
        Event first = (Event) events.get(0);
        Event second = (Event) events.get(1);
        // Alpha comes before beta, so the events are sorted by name.
        assertEquals("Alpha", first.name);
        assertEquals("beta", second.name);
        // The type argument passed in replaces the entry's own "inner" type.
        assertEquals("sports", second.type);
        assertEquals(List.of("HD"), second.linkNames);
        // A missing link_names gives an empty list rather than null.
        assertEquals(0, first.linkNames.size());
    }

    @Test
    public void parseEventsOfMyStreamsReadsEncodedStringsWithTheirOwnType() {
        // With the flag true, the array holds encoded strings directly rather than objects with a
        // channel key, and each event keeps its own type.
        JSONArray served = new JSONArray()
                .put(encode("{\"name\":\"Mine\",\"logo\":\"m\",\"links\":\"[]\",\"type\":\"m3u\"}"));

        Event event = (Event) Event.parseEvents(served, "ignored", true).get(0);

        assertEquals("m3u", event.type);
    }

    @Test
    public void streamLinksSkipBrokenEntriesAndReadOptionalFields() throws Exception {
        // The third object has no link and is the one that gets dropped.
        ArrayList<StreamLink> links = StreamLink.parseList(new JSONArray()
                .put(new JSONObject().put("name", "Main").put("link", "http://h/a.m3u8")
                        .put("api", "http://h/licence").put("tokenApi", "").put("scheme", 1))
                .put(new JSONObject().put("name", "Backup").put("link", "http://h/b.m3u8")
                        .put("api", JSONObject.NULL).put("scheme", "x"))
                .put(new JSONObject().put("name", "broken")));

        assertEquals(2, links.size());
        assertEquals("http://h/licence", links.get(0).api);
        // An empty tokenApi reads as null.
        assertNull(links.get(0).tokenApi);
        // A JSON null api reads as null, and a non-numeric scheme falls back to 0.
        assertNull(links.get(1).api);
        assertEquals(0, links.get(1).scheme);
    }

    @Test
    public void buildCategoriesCountsStatusesPerTrimmedCategoryInSportOrder() {
        List<Match> matches = new ArrayList<>();
        // "Football " has a trailing space and must merge with "Football"; the last Cricket row
        // has a null status.
        String[][] rows = {{"Tennis", "live"}, {"Football ", "live"}, {"Football", "today"}, {"Cricket", "ended"}, {"Cricket", null}};
        for (String[] row : rows) {
            Match m = new Match();
            m.category = row[0];
            m.status = row[1];
            matches.add(m);
        }

        ArrayList categories = Category.buildCategories(matches);

        // The result is "All" followed by the three trimmed categories.
        assertEquals(4, categories.size());
        Category all = (Category) categories.get(0);
        Category cricket = (Category) categories.get(1);
        Category football = (Category) categories.get(2);
        assertEquals("All", all.name);
        assertEquals(5, all.total);
        assertEquals("Cricket", cricket.name);
        // Cricket's two matches, one ended and one with null status, give a total of 2 and an
        // otherCount of 1.
        assertEquals(2, cricket.total);
        assertEquals(1, cricket.otherCount);
        // After trimming, the two Football rows merge into one live and one today.
        assertEquals(1, football.liveCount);
        assertEquals(1, football.todayCount);
        assertEquals("Tennis", ((Category) categories.get(3)).name);
    }
}
