package com.zenvero.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvero.live.view.ToggleViewGroup;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ui.ChannelListFragment2;
import channels.AppDetail;
import channels.Channel;
import channels.Event;
import core.Navigator;
import stubs.StubServer;
import support.Waits;
import utils.AppUtils;

/** Categories tab behind MainActivity's check: a card tap opens its channel list, Back the grid. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCategoryTapTest {
    @Test
    public void aCategoryTapOpensItsChannelsUnderItsNameAndBackReturnsToTheGrid() throws Exception {
        StubServer server = StubServer.start();
        try {
            AppUtils.getEditor(RuntimeEnvironment.getApplication()).putString("api_host", server.url()).commit();
            AppDetail detail = AppDetail.parse(new String(Files.readAllBytes(new File(server.dataDir, "app.json").toPath())));
            ActivityController<MainActivity> controller = StartPhoneTour.mainAsLeft(
                    new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("appDetail", detail));
            MainActivity main = controller.get();
            main.initialized = true;
            main.showCategories();
            main.showSports();
            main.showEvents();
            main.app.navigator = new Navigator(main);
            controller.start().postCreate(null).resume().visible();
            ((ToggleViewGroup) main.mainBinding.bottomNavigation).getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            RecyclerView grid = main.categoriesFragment.binding.recyclerView;
            grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1000, 2000);
            int news = 0;
            while (!"News".equals(((Channel) main.categoriesFragment.adapter.items.get(news)).name)) news++;
            grid.findViewHolderForAdapterPosition(news).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            ChannelListFragment2 list = main.channelsFragment;
            Waits.waitFor(() -> list.adapter != null);
            assertEquals("News", ((TextView) main.toolbarBinding.y).getText().toString());
            assertEquals(View.VISIBLE, main.fragmentsBinding.channelsContainer.getVisibility());
            assertEquals(View.GONE, main.fragmentsBinding.categoriesContainer.getVisibility());
            assertEquals("News 24", ((Event) list.adapter.items.get(0)).name);

            main.onBackPressed();
            assertEquals("Categories", ((TextView) main.toolbarBinding.y).getText().toString());
            assertEquals(View.VISIBLE, main.fragmentsBinding.categoriesContainer.getVisibility());
        } finally {
            server.stop();
        }
    }
}
