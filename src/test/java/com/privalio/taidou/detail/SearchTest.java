/*
 * Robolectric tests of search, starting SearchActivity with a tag or a type extra and waiting for
 * its hot-word tags. With a tag launch, the search button starts NewSearchedActivity. With the
 * type extra set to video, it starts SearchedActivity, which has channel tabs. The helpers start
 * those screens from the intent SearchActivity recorded. Results are read from the private mList
 * field through ReflectionHelpers, so the tests check the loaded articles rather than only the
 * drawn rows. The history tags are checked again on a newly started SearchActivity. The paging
 * tests compare the listed articles with pages fetched directly through
 * RequestSubscribe.getInformations.
 */
package com.privalio.taidou.detail;

import static com.privalio.taidou.TestSupport.call;
import static com.privalio.taidou.TestSupport.idle;
import static com.privalio.taidou.TestSupport.start;
import static com.privalio.taidou.TestSupport.tap;
import static com.privalio.taidou.TestSupport.texts;
import static com.privalio.taidou.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.privalio.taidou.R;
import com.privalio.taidou.TestSupport;
import com.privalio.taidou.activity.InformationActivity;
import com.privalio.taidou.activity.NewSearchedActivity;
import com.privalio.taidou.activity.SearchActivity;
import com.privalio.taidou.activity.SearchedActivity;
import com.privalio.taidou.bean.HistoryBean;
import com.privalio.taidou.bean.Information;
import com.privalio.taidou.fragment.SearchChannelFragment;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.utils.db.History_DB;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Search from the home tab's box: hot words, local search history, results and the channel tabs. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** The search screen as the home tab's box (tag = its hot word) or the video tab (type = video) opens it. */
    private static SearchActivity search(String extra, String value) {
        // The extra is put on an explicit intent for SearchActivity, so the screen reads "tag" or
        // "type" exactly as the home or video tab would pass it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra(extra, value);
        SearchActivity screen = start(SearchActivity.class, intent);
        // Callers receive the screen only once the hot-tag flow has children, so hot words and
        // history are loaded before any assertion.
        until(() -> ((ViewGroup) screen.findViewById(R.id.tabflow_hottags)).getChildCount() > 0);
        return screen;
    }

    private static List<String> history(SearchActivity screen) {
        // The list follows the flow's child order, which the first test expects to put the latest
        // search first: 红烧肉 is searched after 早餐 and listed before it.
        return texts(screen.findViewById(R.id.tabflow_history), 0);
    }

    /** Starts the results screen the search screen asked for, with its list loaded. */
    private static NewSearchedActivity results(SearchActivity from) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call takes
        // the screen asked for by the most recent search not yet consumed.
        Intent intent = shadowOf(from).getNextStartedActivity();
        NewSearchedActivity screen = start(NewSearchedActivity.class, intent);
        // Returns only after mList has at least one article, so assertions see a loaded result
        // list rather than the empty one the screen starts with.
        until(() -> !found(screen).isEmpty());
        return screen;
    }

    private static List<Information> found(NewSearchedActivity screen) {
        // The unchecked generic read means a field of a different type would only fail where its
        // elements are used.
        return ReflectionHelpers.getField(screen, "mList");
    }

    private static void assertAllMatch(String text, List<Information> list) {
        for (Information i : list) {
            // Title, content and promulgator are joined before the check, so a match in any field
            // passes; the title is the failure message, naming the article that lacks the text.
            assertTrue(i.getTitle(), (i.getTitle() + i.getContent() + i.getPromulgator()).contains(text));
        }
    }

    @Test
    public void typedAndTappedSearchesListTheServersArticlesAndStayInTheHistory() {
        SearchActivity screen = search("tag", "美食");
        // The launch tag 美食 leads the hot-word flow, followed by five more words; later steps rely
        // on child 1 being 红烧肉.
        assertEquals(Arrays.asList("美食", "红烧肉", "早餐", "家常菜", "养生茶", "烘焙"), texts(screen.findViewById(R.id.tabflow_hottags), 0));

        ((EditText) screen.findViewById(R.id.edit_search)).setText("早餐");
        tap(screen, R.id.layout_search_btn);
        NewSearchedActivity typed = results(screen);
        // The typed word is carried into the results screen's own search box.
        assertEquals("早餐", ((EditText) typed.findViewById(R.id.edit_search)).getText().toString());
        assertAllMatch("早餐", found(typed));
        assertTrue(found(typed).size() >= 2);
        ((EditText) typed.findViewById(R.id.edit_search)).setText("咸鸭蛋");     // searching again from the results
        // Searching again from the results screen replaces mList; the until check waits for
        // exactly one article rather than accepting the earlier, longer list.
        tap(typed, R.id.layout_search_btn);
        until(() -> found(typed).size() == 1);
        assertEquals("腌制咸鸭蛋的方法", found(typed).get(0).getTitle());

        View hot = ((ViewGroup) screen.findViewById(R.id.tabflow_hottags)).getChildAt(1);
        // Child 1 of the hot-tag flow is 红烧肉, so tapping it starts a search for that word from the
        // first screen.
        tap(hot);
        NewSearchedActivity tapped = results(screen);
        assertAllMatch("红烧肉", found(tapped));
        assertEquals("红烧肉的家常做法", found(tapped).get(0).getTitle());

        assertEquals(Arrays.asList("红烧肉", "早餐"), history(screen));
        // A newly started SearchActivity shows the same two records, so the history is stored
        // rather than held by the screen instance.
        assertEquals(Arrays.asList("红烧肉", "早餐"), history(search("tag", "美食")));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_search_records).getVisibility());
    }

    @Test
    public void clearingTheRecordsEmptiesTheHistoryTags() {
        SearchActivity screen = search("tag", "美食");
        ((EditText) screen.findViewById(R.id.edit_search)).setText("烘焙");
        tap(screen, R.id.layout_search_btn);
        // The record is added as soon as the search button is tapped; the results screen is never
        // started here.
        assertEquals(Arrays.asList("烘焙"), history(screen));

        tap(screen, R.id.layout_search_clear);
        assertTrue(history(screen).isEmpty());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_search_records).getVisibility());
        // After clearing, a new SearchActivity also shows no history tags.
        assertTrue(history(search("tag", "美食")).isEmpty());
    }

    @Test
    public void anEmptyBoxSearchesTheHintWhoseResultsComeInPagesAndOpen() {
        // With an empty tag and an empty box, a toast asks for input and no activity is started.
        SearchActivity none = search("tag", "");
        tap(none, R.id.layout_search_btn);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(none).getNextStartedActivity());

        // The box is left empty, so the search uses the launch word 美食.
        SearchActivity screen = search("tag", "美食");         // every article's text names 美食
        tap(screen, R.id.layout_search_btn);
        NewSearchedActivity results = results(screen);
        // The first load gives 25 results; one successful load-more brings 50, so results come 25
        // to a page.
        assertEquals(25, found(results).size());
        SmartRefreshLayout refresh = results.findViewById(R.id.smartRefresh_channel);
        TestSupport.offline(refresh::autoLoadMore);    // a failed load-more leaves the results shown, and is tried again
        // fragment_base_include stays GONE after the failed load-more, so the failure did not
        // replace the shown results.
        assertEquals(View.GONE, results.findViewById(R.id.fragment_base_include).getVisibility());
        // autoLoadMore's boolean is the until condition, so it is called again until it reports
        // that a load started.
        until(refresh::autoLoadMore);
        until(() -> found(results).size() == 50);

        RecyclerView list = results.findViewById(R.id.recyclerview_channel);
        list.scrollToPosition(0);
        // With 50 rows loaded, position 0 may have no view holder, so the list is scrolled back
        // and waited on before the tap.
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        Information first = found(results).get(0);
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_item_info));
        Intent article = shadowOf(results).getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), article.getComponent().getClassName());
        // The article intent carries the tapped Information's htmlurl and id, and opening it also
        // writes the article as the newest history row.
        assertEquals(first.getHtmlurl(), article.getStringExtra("url"));
        assertEquals(first.getId(), article.getStringExtra("id"));
        until(() -> !History_DB.getInstance().selectHistroys(1, 10).isEmpty());
        HistoryBean seen = History_DB.getInstance().selectHistroys(1, 10).get(0);
        assertEquals(first.getTitle(), seen.getTitle());
    }

    /** The channel tabs a video-tab search for text opens, showing tab i with its first results listed. */
    private static SearchChannelFragment channelTab(String text, int i) {
        SearchActivity screen = search("type", "video");
        ((EditText) screen.findViewById(R.id.edit_search)).setText(text);
        tap(screen, R.id.layout_search_btn);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // A launch with the video type starts SearchedActivity with channel tabs instead of
        // NewSearchedActivity.
        assertEquals(SearchedActivity.class.getName(), intent.getComponent().getClassName());

        SearchedActivity tabs = start(SearchedActivity.class, intent);
        TabLayout tabLayout = tabs.findViewById(R.id.tablayout_searched);
        until(() -> tabLayout.getTabCount() == 4);
        ViewPager pager = tabs.findViewById(R.id.viewpager_searched);
        // The pager opens on item 1, the tab titled 热点, before the helper moves it to the
        // requested tab.
        until(() -> pager.getCurrentItem() == 1);
        assertEquals("热点", tabLayout.getTabAt(1).getText().toString());
        pager.setCurrentItem(i, false);
        // instantiateItem is used to get the fragment for page i after the pager has moved there
        // without animation.
        SearchChannelFragment page = (SearchChannelFragment) pager.getAdapter().instantiateItem(pager, i);
        // Waits for both the fragment's data and its laid-out rows, so callers can read and scroll
        // the list at once.
        until(() -> !ReflectionHelpers.<List<Information>>getField(page, "mList").isEmpty() && page.mRecyclerView.getChildCount() > 0);
        return page;
    }

    @Test
    public void aVideoTabSearchShowsTheChannelTabsWithTheVideoTabChosen() {
        List<Information> listed = ReflectionHelpers.getField(channelTab("早餐", 1), "mList");
        assertAllMatch("早餐", listed);
        // In tab 1 the first result for 早餐 has this title.
        assertEquals("本地早餐店评选结果出炉", listed.get(0).getTitle());

        // 美食 lists among them a video article that is served without a picture
        SearchChannelFragment food = channelTab("早餐", 2);
        // The video title text must appear among the fragment's rows even though the server gives
        // that article no picture.
        until(() -> texts(food.getView(), R.id.tv_info_video_title).contains("视频：早餐摊的小馄饨"));
    }

    @Test
    public void aChannelTabAsksForEachPageOnceAndForAFailedOneAgain() {
        SearchChannelFragment page = channelTab("美食", 0);     // 推荐: every article, ten a page
        List<Information> listed = ReflectionHelpers.getField(page, "mList");
        // Inside this block, News/GetList requests fail: the load-more must start and end with the
        // failure toast.
        TestSupport.failing("News/GetList", () -> {
            assertTrue(page.mSmartRefresh.autoLoadMore());
            until(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        });
        // at the list's end both its scroll listener and the footer ask for more
        page.mRecyclerView.scrollBy(0, 100000);
        page.mSmartRefresh.autoLoadMore();
        until(() -> listed.size() >= 20);
        // The extra idle time lets any second request for the same page finish, so a doubled page
        // would show up as extra rows.
        idle(1000);
        List<String> titles = new ArrayList<>();
        for (Information i : listed) titles.add(i.getTitle());
        List<String> second = new ArrayList<>();
        // The second page of ten for 美食 comes back as JSON maps, so titles are taken from each
        // map's title key.
        for (Object o : (List<?>) call(s -> RequestSubscribe.getInformations("0", 2, 10, "美食", s))) second.add((String) ((Map<?, ?>) o).get("title"));
        // Rows from index 10 onward must equal page two exactly; a repeated page, or the failed
        // request appended later, would make the sublist longer than second.
        assertEquals(second, titles.subList(10, titles.size()));
    }
}
