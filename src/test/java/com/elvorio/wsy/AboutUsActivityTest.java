/*
 * Robolectric tests of the About us screen against ShopServer, which the JVM reaches through its
 * HTTPS proxy settings. Each test picks the server's data folder (the default one, or a temporary
 * folder it may fill) and starts the screen. It then waits on the main looper until the screen's
 * waiting view is gone before checking the list, the pages started or the toast. Any server a test
 * keeps is stopped afterwards.
 */
package com.elvorio.wsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    /**
     * An empty temporary folder gives the server no aboutus files at all.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ShopServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    private AboutUsActivity startAndAnswer() throws Exception {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        View waiting = activity.findViewById(R.id.section_progress);
        // This returns after 10 s even if the view never hides, so a missing answer shows up as
        // the next assertion failing.
        MainLooper.idleUntil(() -> waiting.getVisibility() == View.GONE);
        return activity;
    }

    private static String rowTitle(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.name_aboutusdetail_tv)).getText().toString();
    }

    /**
     * Clicks a row, checks which page class it starts, then starts that page with the same intent
     * and returns the URL its WebView last loaded.
     */
    private static String openRow(AboutUsActivity activity, ListView list, int position, Class<? extends webviewActivity> expected) {
        list.performItemClick(null, position, position);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        webviewActivity page = Robolectric.buildActivity(expected, intent).setup().get();
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void listsTheServersEntriesAndOpensEachInItsWebPage() throws Exception {
        server = new ShopServer().start();
        AboutUsActivity activity = startAndAnswer();

        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("2.10.2", ((TextView) activity.findViewById(R.id.version_code_aboutus_tv)).getText().toString());
        ListView list = activity.findViewById(R.id.detail_us_lv);
        // The default data folder's aboutus/41.json holds three entries.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("商城介绍", rowTitle(list, 0));
        assertEquals("服务条款", rowTitle(list, 2));

        // Rows 0 and 2 start different page classes, so both choices the screen makes are covered.
        assertEquals("https://admin.sample-shop.example/weixinpl/mshop/about.php",
                openRow(activity, list, 0, WebviewTabPageActivity.class));
        assertEquals("https://www.example.org/terms.html", openRow(activity, list, 2, webviewActivity.class));

        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNetworkFailureShowsTheNetworkMessage() throws Exception {
        // Starting and then stopping at once leaves the proxy properties naming a closed port, so
        // the request cannot connect and the network message is shown.
        new ShopServer(data.getRoot()).start().stop();
        AboutUsActivity activity = startAndAnswer();
        assertEquals(activity.getString(R.string.error_msg_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBodyThatIsNotJsonShowsTheContentMessage() throws Exception {
        File entries = new File(data.newFolder("aboutus"), "41.json");
        // The server wraps the file's text in its result object, so a lone bracket makes the whole
        // body invalid JSON.
        Files.write(entries.toPath(), "]".getBytes(StandardCharsets.UTF_8));
        server = new ShopServer(data.getRoot()).start();
        AboutUsActivity activity = startAndAnswer();
        assertEquals(activity.getString(R.string.error_msg_content), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aResultOtherThanOneShowsTheServersMessage() throws Exception {
        // The empty folder has no aboutus/41.json, so the server answers result -103 with a
        // message, which is toasted and leaves the list empty.
        server = new ShopServer(data.getRoot()).start();
        AboutUsActivity activity = startAndAnswer();
        assertEquals("平台41不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) activity.findViewById(R.id.detail_us_lv)).getAdapter().getCount());
    }
}
