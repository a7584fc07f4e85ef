package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.ViewIds;

import com.zenvero.live.PlayerActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinksDialogTest {
    private static final String LINKS = "{\"links\":[\"a\",\"b\"]}";

    @Test
    public void namesAreListedAndARowStartsThePlayerAtThatLink() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinksDialog.showLinks(host, "A vs B", new ArrayList<>(Arrays.asList("HD", "SD")), LINKS, true);
        shadowOf(Looper.getMainLooper()).idle();

        LinksDialog dialog = (LinksDialog) host.getSupportFragmentManager().findFragmentByTag("LinksDialog");
        ListView list = dialog.getDialog().findViewById(ViewIds.link_listView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("SD", list.getAdapter().getItem(1));

        list.performItemClick(null, 1, 1);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("position", -1));
        assertEquals(LINKS, started.getStringExtra("links"));
        assertEquals("A vs B", started.getStringExtra("title"));
        assertTrue(started.getBooleanExtra("isEncoded", false));
    }

    @Test
    public void withoutNamesThePlayerStartsAtLinkZero() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinksDialog.showLinks(host, "A vs B", new ArrayList<>(), LINKS, false);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("position", -1));
    }
}
