/*
 * Tests for the news tab, the notice and tip detail screens and the full-list screens. The tab is
 * hosted in a bare FragmentActivity, and its requests go to a local NoticeServer that serves files
 * from src/test/resources/notices. Java's HTTP proxy properties point at that server, so the app's
 * own URLs need no change. Answers come back asynchronously, so each check waits in await, which
 * sleeps and idles the main looper in turn until a condition holds. The static notice lists are
 * emptied before each test so that counts start from zero.
 */
package shenzhen.subwan.find.ditie.com.quanguo;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import noticeserver.NoticeServer;
import shenzhen.subwan.find.ditie.com.quanguo.NewsData.BJNews;
import shenzhen.subwan.find.ditie.com.quanguo.activity.MoreNewsTitleActivity;
import shenzhen.subwan.find.ditie.com.quanguo.activity.NewsActivity;
import shenzhen.subwan.find.ditie.com.quanguo.fragment.NewsFragment;
import shenzhen.subwan.find.ditie.com.quanguo.manager.NewsManager;
import shenzhen.subwan.find.ditie.com.quanguo.view.MatrixImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news tab, the detail of a notice or tip and the full lists, against the notice server stand-in
 * serving a GB2312 page of three notices, one with a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private NoticeServer server;

    @Before
    public void startNoticeServer() throws IOException {
        // Port 0 is passed, so the proxy port is read back from getPort() rather than fixed.
        server = new NoticeServer(new File("src/test/resources/notices"), 0);
        // These standard properties send plain http connections through the local server. They are
        // cleared in @After so that later tests connect directly.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        // The notices are kept in static lists, which outlive one test.
        MyApp.myNewsPostListInFragment = null;
        // Without this, notices from an earlier test would add to the counts checked here.
        NewsManager.getlistNews().clear();
    }

    @After
    public void stopNoticeServer() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /** Volley answers on its own threads and delivers on the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is 10 s. Each round sleeps 20 ms so the request threads can progress, then
        // idles the looper so that delivered answers update the views.
        long until = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < until);
            Thread.sleep(20);
            Screens.idle(10);
        }
    }

    private static NewsFragment addNewsTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsFragment news = new NewsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commit();
        // This runs the commit at once, so the fragment's views exist before the caller looks them
        // up.
        host.getSupportFragmentManager().executePendingTransactions();
        return news;
    }

    private static NewsFragment hostNewsTab() throws InterruptedException {
        NewsFragment news = addNewsTab();
        // setData(0) starts the notice load. The wait ends when the list shows the three served
        // notices.
        news.setData(0);
        ListView notices = news.getActivity().findViewById(R.id.lv_gonggao_news);
        await(() -> notices.getAdapter().getCount() == 3);
        return news;
    }

    private static String row(ListView list, int position) {
        // A fresh row view is built with no view to reuse; this assumes each row is a TextView.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    @Test
    public void newsTabListsTheNoticesAndFourTipsAndOpensThem() throws InterruptedException {
        FragmentActivity host = (FragmentActivity) hostNewsTab().getActivity();
        ListView notices = host.findViewById(R.id.lv_gonggao_news);
        assertEquals("春节期间运营时间调整", row(notices, 0));
        assertEquals("新线开通试运营", row(notices, 2));
        ListView tips = host.findViewById(R.id.lv_zhishi_news);
        // The tab shows four tips, while the full tip list later shows every entry of
        // zhishi_title.
        assertEquals(4, tips.getAdapter().getCount());
        assertEquals(BJNews.zhishi_title[3], row(tips, 3));

        Screens.clickRow(notices, 2);
        // peekNextStartedActivity leaves the start in the queue, so Screens.next can still open
        // it.
        assertEquals(0, shadowOf(host).peekNextStartedActivity().getIntExtra("code", -1));
        NewsActivity notice = Screens.next(host);
        assertEquals("新线开通试运营", ((TextView) notice.findViewById(R.id.tv_newstitle_news)).getText().toString());
        // The body ends with a newline, so the served text keeps its trailing line break.
        assertEquals("新线路开通后可在站内换乘。\n", ((TextView) notice.findViewById(R.id.tv_newsbody_news)).getText().toString());
        ViewGroup content = notice.findViewById(android.R.id.content);
        LinearLayout foot = (LinearLayout) content.getChildAt(0);
        // The picture is taken as the last child of the detail layout's root view.
        MatrixImageView picture = (MatrixImageView) foot.getChildAt(foot.getChildCount() - 1);
        // The image is loaded after the screen opens, so the wait lasts until a bitmap 40 pixels
        // wide is set.
        await(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 40);

        Screens.clickRow(tips, 1);
        NewsActivity tip = Screens.next(host);
        assertEquals(BJNews.zhishi_title[1], ((TextView) tip.findViewById(R.id.tv_newstitle_news)).getText().toString());
        // Tip details come from the static BJNews arrays, not from the server.
        assertEquals(BJNews.zhishi[1], ((TextView) tip.findViewById(R.id.tv_newsbody_news)).getText().toString());
    }

    @Test
    public void loadingTheNoticesAgainListsThemOnce() throws InterruptedException {
        NewsFragment news = addNewsTab();
        ListView notices = news.getActivity().findViewById(R.id.lv_gonggao_news);
        // The second load is started before the first answer has arrived.
        news.setData(0);
        // The first adapter is kept because the second load may install a new one. The wait lasts
        // until both show rows.
        ListAdapter first = notices.getAdapter();
        news.setData(0);
        await(() -> first.getCount() > 0 && notices.getAdapter().getCount() > 0);
        // Two loads of the same three notices must leave 3 entries in the list, not 6.
        assertEquals(3, NewsManager.getlistNews().size());
        assertEquals(3, notices.getAdapter().getCount());
    }

    @Test
    public void moreOpensTheFullListsAndARowOpensItsDetail() throws InterruptedException {
        FragmentActivity host = (FragmentActivity) hostNewsTab().getActivity();

        host.findViewById(R.id.more_gonggao_news).performClick();
        MoreNewsTitleActivity allNotices = Screens.next(host);
        // The full-list screen shows the 地铁公告 title for notices.
        assertEquals("地铁公告", ((TextView) allNotices.findViewById(R.id.tv_titleall_morenews)).getText().toString());
        ListView list = allNotices.findViewById(R.id.lv_newlist_morenews);
        assertEquals(3, list.getAdapter().getCount());
        Screens.clickRow(list, 1);
        NewsActivity notice = Screens.next(allNotices);
        assertEquals("部分车站出入口临时封闭", ((TextView) notice.findViewById(R.id.tv_newstitle_news)).getText().toString());

        host.findViewById(R.id.more_zhishi_news).performClick();
        MoreNewsTitleActivity allTips = Screens.next(host);
        list = allTips.findViewById(R.id.lv_newlist_morenews);
        assertEquals(BJNews.zhishi_title.length, list.getAdapter().getCount());
        // Row 5 lies beyond the four tips on the tab, so this opens a tip that only the full list
        // shows.
        Screens.clickRow(list, 5);
        NewsActivity tip = Screens.next(allTips);
        assertEquals(BJNews.zhishi[5], ((TextView) tip.findViewById(R.id.tv_newsbody_news)).getText().toString());
    }
}
