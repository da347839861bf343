/*
 * Robolectric tests that drive the home tab, the buyers' request list with its detail and quote
 * screens, and the Mine tab's quote lists, against the in-test server held in the inherited server
 * field. Each test first arranges records through server, either by adding rows to lists such as
 * orders and quotes or by replacing a route. It then reaches a screen by clicking from
 * mainScreen() and calls AppRun.settle(), AppRun.idle() or the looper's idleFor after each tap
 * before reading views or server records. The helpers chain: bargain() opens the request list,
 * filter() and open() tap rows through tapRow(), and requests() and quoteTitles() read titles from
 * the adapters' data lists rather than from drawn rows.
 */
package com.selviro.zd.server.framgent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selviro.zd.server.AppRun;
import com.selviro.zd.server.R;
import com.selviro.zd.server.ServerTest;
import com.selviro.zd.server.activity.MainActivity;
import com.selviro.zd.server.activity.ViewBigImageActivity;
import com.selviro.zd.server.activity.WebViewActivity;
import com.selviro.zd.server.adapter.base.BaseViewPagerFragmentAdapter;
import com.selviro.zd.server.chat.ChatActivity;
import com.selviro.zd.server.dto.BargainDto;
import com.selviro.zd.server.dto.FindGoodsDto;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;

public class HomeJobsTest extends ServerTest {

    // ---- H1 ----

    /** H1: the figures of the shop's orders and the banners; a banner opens its page, the icon the requests. */
    @Test
    public void homeShowsTheFiguresAndBannersAndLeadsToTheRequests() throws Exception {
        // Sets orders to an empty array, so the today figures come only from the one order added
        // below: 120.5 paid and 1 order.
        server.data.add("orders", new JsonArray());
        // LocalDate.toString gives yyyy-MM-dd, so this is today's date in the same "yyyy-MM-dd
        // HH:mm:ss" shape the quote rows below use, which lets the order count toward today's
        // totals.
        String now = LocalDate.now() + " 10:00:00";
        // Buyer "201" and state PAY, with created and paid times both set to today.
        order("201", "PAY", 120.5, now, now);
        MainActivity main = mainScreen();
        View home = current(main);
        assertEquals("120.5", text(home, R.id.tv_today_pay));
        assertEquals("1", text(home, R.id.tv_today_order));

        // The banner's first child is its ViewPager; two pages means two banners are shown.
        ViewPager pages = (ViewPager) ((ViewGroup) home.findViewById(R.id.home_banner)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        // getNextStartedActivity only reads the intent the click queued, so the web page is
        // checked through its extras and not by launching it.
        pages.getChildAt(0).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://banner-host.example/pages/Advertisement.html?id=7", page.getStringExtra("url"));
        assertEquals("<p>春季面料展，三月开幕</p>", page.getStringExtra("str"));
        // Fetches the page at the banner's url, so the served page must hold the same HTML the
        // "str" extra carries; the \A delimiter makes the whole stream one token.
        try (Scanner web = new Scanner(new URL(page.getStringExtra("url")).openStream(), "UTF-8")) {
            assertTrue(web.useDelimiter("\\A").next().contains("<p>春季面料展，三月开幕</p>"));
        }

        // The same title icon bargain() uses to reach the request list.
        home.findViewById(R.id.iv_right_).performClick();
        assertTrue(AppRun.next(main) instanceof BargainActivity);
    }

    // ---- H2 ----

    /** H2: progress, type and aging filters and a keyword narrow the list as the server applies them. */
    @Test
    public void requestListNarrowsByFiltersAndKeyword() throws Exception {
        BargainActivity bargain = bargain();
        // The five requests shown on opening; choosing 全部 below gives 7, so two finished requests
        // are left out of this first list.
        assertEquals(Arrays.asList("全棉府绸面料", "树脂纽扣18mm", "涤纶色卡定制", "亚麻混纺布", "服装吊牌"), requests(bargain));
        // Option index 2 of the aging drop-down.
        filter(bargain, R.id.tv_aging, 2);              // 接受定制
        assertEquals(Arrays.asList("树脂纽扣18mm", "涤纶色卡定制"), requests(bargain));
        filter(bargain, R.id.tv_type, 1);               // 面料: the aging header is reset, and its filter
        assertEquals(Arrays.asList("全棉府绸面料", "亚麻混纺布"), requests(bargain));
        filter(bargain, R.id.tv_schedule, 0);           // 全部: finished ones too; type and aging reset
        // 7 = the 5 open requests plus the 2 finished ones.
        assertEquals(7, requests(bargain).size());

        EditText keyword = bargain.findViewById(R.id.et_tips);
        keyword.setText("纽扣");
        // onEditorAction with IME_ACTION_SEARCH stands for the keyboard's search key, which is
        // what starts the keyword search.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.settle();
        assertEquals(Arrays.asList("树脂纽扣18mm"), requests(bargain));
        keyword.setText("丝绸");                          // nothing matches: the list empties
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.settle();
        assertTrue(requests(bargain).isEmpty());

        // onRefresh is called directly instead of through a swipe; after it the keyword no longer
        // applies but the 全部 choice still does, so all 7 come back rather than 5.
        bargain.onRefresh();
        refreshed();
        assertEquals(7, requests(bargain).size());
    }

    /** H2 rules: an empty keyword is refused; the mask clears every filter, so a refresh shows all. */
    @Test
    public void emptyKeywordIsRefusedAndTheMaskClearsTheFilters() throws Exception {
        BargainActivity bargain = bargain();
        ((EditText) bargain.findViewById(R.id.et_tips)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.idle();
        assertEquals("请输入搜索条件", ShadowToast.getTextOfLatestToast());

        filter(bargain, R.id.tv_type, 1);               // 面料
        assertEquals(Arrays.asList("全棉府绸面料", "亚麻混纺布"), requests(bargain));
        // Opening the same header again shows its drop-down, and with it the mask behind the
        // options.
        bargain.findViewById(R.id.tv_type).performClick();
        AppRun.idle();
        bargain.findViewById(R.id.sub_empty_view).performClick();
        AppRun.idle();
        // The header text goes back to its label once the mask clears the filter.
        assertEquals("类型", ((TextView) bargain.findViewById(R.id.tv_type)).getText().toString());
        bargain.onRefresh();
        refreshed();
        // 7 rather than the 5 shown on opening: the mask also drops the filter that left out
        // finished requests.
        assertEquals(7, requests(bargain).size());
    }

    // ---- H3 ----

    /** H3: the request's fields, its images, the quote screen; a quoted request chats with its buyer. */
    @Test
    public void requestDetailShowsTheRequestAndLeadsToQuoteImagesAndChat() throws Exception {
        BargainActivity bargain = bargain();
        Activity detail = open(bargain, 0);
        assertTrue(detail instanceof OfferGoodsDetailActivity);
        View shown = detail.getWindow().getDecorView();
        assertEquals("全棉府绸面料", text(shown, R.id.tv_goods_title));
        // Request 0 already has two quotes on the server before this shop quotes it.
        assertEquals("2人已报价", text(shown, R.id.tv_bargain_num));
        assertEquals("产品描述：40支纯棉府绸，做衬衫用，要求缩水率低", text(shown, R.id.tv_goods_desc));
        assertEquals("500", text(shown, R.id.tv_number));
        assertEquals("白色", text(shown, R.id.tv_color));
        assertEquals("浙江省杭州市萧山区市心路99号", text(shown, R.id.tv_address));
        assertEquals("2030-06-30到期", text(shown, R.id.tv_valid_date));
        assertEquals("报价", text(shown, R.id.btn_bargain));
        // The buyer row stays hidden until this shop has quoted the request.
        assertFalse(detail.findViewById(R.id.rv_lay).isShown());

        // The first banner page of two, hence the index "1/2" on the big-image screen.
        tapFirstPage(detail.findViewById(R.id.banner));
        Activity big = AppRun.next(detail);
        assertTrue(big instanceof ViewBigImageActivity);
        assertEquals("1/2", text(big.getWindow().getDecorView(), R.id.tv_big_image_index));

        // On an unquoted request the button opens the quote screen.
        detail.findViewById(R.id.btn_bargain).performClick();
        assertTrue(AppRun.next(detail) instanceof StartOfferPriceActivity);

        Activity quoted = open(bargain, 3);              // 亚麻混纺布, quoted by this shop
        assertEquals("已报价", text(quoted.getWindow().getDecorView(), R.id.btn_bargain));
        // On a quoted request the button starts nothing.
        quoted.findViewById(R.id.btn_bargain).performClick();
        AppRun.idle();
        assertNull(shadowOf(quoted).getNextStartedActivity());
        // The buyer row opens a chat with buyer "201", and the chat shows the buyer's name.
        quoted.findViewById(R.id.rv_lay).performClick();
        Activity chat = AppRun.next(quoted);
        assertTrue(chat instanceof ChatActivity);
        assertEquals("201", chat.getIntent().getStringExtra("userId"));
        assertTrue(AppRun.texts(chat).contains("李采购"));
    }

    /** H3 rules: a buyer lookup answered without a code leaves the detail up. */
    @Test
    public void detailStaysUpWhenTheBuyerLookupAnswersWithoutACode() throws Exception {
        // bareRoute makes the buyer lookup answer with an empty JSON object, one with no code
        // field at all.
        server.bareRoute("api/user/getUserComentById.v1", c -> new JsonObject());
        Activity detail = open(bargain(), 0);
        assertEquals("全棉府绸面料", text(detail.getWindow().getDecorView(), R.id.tv_goods_title));
    }

    /** H3 rules: the unit code is shown by its unit2 name, the invoice flag Y/N as 是/否. */
    @Test
    public void detailShowsUnitsByUnit2AndTheInvoiceFlag() throws Exception {
        BargainActivity bargain = bargain();
        // With 全部 chosen, rows 0 and 1 are the requests whose unit and invoice flag are checked: 米
        // with 是, then 个 with 否.
        filter(bargain, R.id.tv_schedule, 0);
        String[][] expected = {{"米", "是"}, {"个", "否"}};
        for (int i = 0; i < expected.length; i++) {
            View detail = open(bargain, i).getWindow().getDecorView();
            assertEquals(expected[i][0], text(detail, R.id.tv_spec));
            assertEquals(expected[i][1], text(detail, R.id.tv_invoice));
        }
    }

    // ---- H4 ----

    /** H4: price, remark and images picked twice → one quote with each image once; shown as quoted. */
    @Test
    public void quoteIsSentWithEachPickedImageOnceAndShownAsQuoted() throws Exception {
        BargainActivity bargain = bargain();
        Activity detail = open(bargain, 0);
        detail.findViewById(R.id.btn_bargain).performClick();
        Activity offer = AppRun.next(detail);
        // In an empty grid cell 0 is the add cell; a.png and b.png fill cells 0 and 1.
        addImages(offer, 0, AppRun.image("a.png"), AppRun.image("b.png"));
        // the user adds a third: the picker hands back all three, which are uploaded again
        addImages(offer, 2, AppRun.image("a.png"), AppRun.image("b.png"), AppRun.image("c.png"));
        ((EditText) offer.findViewById(R.id.ev_price)).setText("26.8");
        ((EditText) offer.findViewById(R.id.et_remark)).setText("现货五百米，三天发货");
        offer.findViewById(R.id.btn_submit).performClick();
        AppRun.settle();
        assertEquals("报价成功，请等待买家联系", ShadowToast.getTextOfLatestToast());
        assertTrue(offer.isFinishing());

        // Request row 0 has searchId "301", so its quotes are looked up by that id.
        JsonObject quote = server.all("quotes", "searchId", "301").get(0);
        assertEquals("26.8", quote.get("quote").getAsString());
        assertEquals("现货五百米，三天发货", quote.get("remark").getAsString());
        // imageUrl is one comma-joined string: 3 parts and 3 distinct parts means no image was
        // sent twice.
        String[] urls = quote.get("imageUrl").getAsString().split(",");
        assertEquals(3, urls.length);
        assertEquals(3, new HashSet<>(Arrays.asList(urls)).size());

        // receiveResult hands the quote screen's RESULT_OK back to the detail, which finishes; its
        // own result then goes to the request list, which reloads.
        shadowOf(detail).receiveResult(offer.getIntent(), Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());
        shadowOf(bargain).receiveResult(detail.getIntent(), Activity.RESULT_OK, null);
        AppRun.settle();
        Activity again = open(bargain, 0);
        assertEquals("已报价", text(again.getWindow().getDecorView(), R.id.btn_bargain));
        // 3 = the 2 earlier quotes plus this shop's.
        assertEquals("3人已报价", text(again.getWindow().getDecorView(), R.id.tv_bargain_num));
    }

    /** H4 rules: an empty price or remark is refused on the screen and nothing is sent. */
    @Test
    public void quoteScreenRefusesAnEmptyPriceOrRemark() throws Exception {
        BargainActivity bargain = bargain();
        Activity detail = open(bargain, 0);
        detail.findViewById(R.id.btn_bargain).performClick();
        Activity offer = AppRun.next(detail);
        // Both fields are empty, so the price prompt comes first; the remark prompt follows only
        // once a price is set.
        offer.findViewById(R.id.btn_submit).performClick();
        AppRun.settle();
        assertEquals("请输入报价单价", ShadowToast.getTextOfLatestToast());
        ((EditText) offer.findViewById(R.id.ev_price)).setText("26.8");
        offer.findViewById(R.id.btn_submit).performClick();
        AppRun.settle();
        assertEquals("请输入报价说明", ShadowToast.getTextOfLatestToast());
        assertFalse(offer.isFinishing());
        // No quote row exists for request 301 after the two refused submits.
        assertTrue(server.all("quotes", "searchId", "301").isEmpty());
    }

    // ---- H5 ----

    /** H5: Mine → my quotes: the N/Y/C tabs, paging, refresh, and a quote's detail with its state. */
    @Test
    public void myQuotesListsEachStateWithPagingRefreshAndDetail() throws Exception {
        // 24 pending (N) quotes for shop "100", alternating between requests 302 and 303, created
        // on days 01 to 24 (%02d pads 1 to "01").
        for (int i = 0; i < 24; i++) {
            JsonObject q = new JsonObject();
            q.addProperty("id", "q" + i);
            q.addProperty("searchId", i % 2 == 0 ? "302" : "303");
            q.addProperty("shopId", "100");
            q.addProperty("isAggreed", "N");
            q.addProperty("createTime", String.format("2020-01-%02d 10:00:00", i + 1));
            server.list("quotes").add(q);
        }
        MainActivity main = mainScreen();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        AppRun.settle();
        main.findViewById(R.id.ll_bargain).performClick();
        Activity mine = AppRun.next(main);
        assertTrue(mine instanceof SupplyMaterialActivity);
        AppRun.settle();

        RecyclerView going = quotesList(mine, 0);
        // The first page holds 20 of the pending quotes.
        assertEquals(20, going.getAdapter().getItemCount());
        assertEquals("亚麻混纺布", quoteTitles(going).get(0));
        going.scrollToPosition(19);
        layout();
        AppRun.settle();
        // 25 = the 24 added plus one pending quote already on the server; scrolling to row 19
        // loads the last 5.
        assertEquals(25, going.getAdapter().getItemCount());

        ((TabLayout) mine.findViewById(R.id.tab_layout)).getTabAt(1).select();
        AppRun.settle();
        RecyclerView deal = quotesList(mine, 1);
        assertEquals(Arrays.asList("雪纺印花布"), quoteTitles(deal));
        server.find("quotes", "id", "401").addProperty("isAggreed", "Y");   // the buyer agrees
        ((BargainDealFragment) fragment(mine, 1)).onRefresh();
        refreshed();
        // Quote 401 (亚麻混纺布) now comes first, ahead of the deal that was already there.
        assertEquals(Arrays.asList("亚麻混纺布", "雪纺印花布"), quoteTitles(deal));

        // Row 1 is 雪纺印花布, the deal that was on the server from the start.
        tapRow(deal, 1);
        Activity quote = AppRun.next(mine);
        assertTrue(quote instanceof BargainDetailActivity);
        View shown = quote.getWindow().getDecorView();
        assertEquals("已成交", text(shown, R.id.tv_state));
        assertEquals("800尺", text(shown, R.id.tv_spec));
        tapFirstPage(quote.findViewById(R.id.banner));
        Activity big = AppRun.next(quote);
        assertEquals("1/2", text(big.getWindow().getDecorView(), R.id.tv_big_image_index));

        ((TabLayout) mine.findViewById(R.id.tab_layout)).getTabAt(2).select();
        AppRun.settle();
        assertEquals(Arrays.asList("金属拉链5号"), quoteTitles(quotesList(mine, 2)));

        // the quotes are gone on the server: a refresh empties each tab
        server.all("quotes", "shopId", "100").forEach(server.list("quotes")::remove);
        // Each tab is selected before its refresh, from tab 2 down to tab 0, and every one must
        // come back empty.
        for (int tab = 2; tab >= 0; tab--) {
            ((TabLayout) mine.findViewById(R.id.tab_layout)).getTabAt(tab).select();
            AppRun.settle();
            ((SwipeRefreshLayout.OnRefreshListener) fragment(mine, tab)).onRefresh();
            refreshed();
            assertEquals(0, quotesList(mine, tab).getAdapter().getItemCount());
        }
    }

    // ---- helpers ----

    private JsonObject order(String buyer, String state, double total, String created, String paid) {
        // newId gives the order its id; shopId "100" ties it to the shop whose figures the home
        // tab shows.
        JsonObject o = new JsonObject();
        o.addProperty("id", server.newId());
        o.addProperty("state", state);
        o.addProperty("total", total);
        o.addProperty("createTime", created);
        o.addProperty("payTime", paid);
        o.addProperty("userId", buyer);
        o.addProperty("shopId", "100");
        server.list("orders").add(o);
        return o;
    }

    /**
     * The current tab's fragment is found by the tag FragmentTabHost gave it; its view holds the
     * home tab's figures and banner.
     */
    private static View current(MainActivity main) {
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        return main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()).getView();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The pull-to-refresh spinner's delay passes and the reload is answered. */
    private static void refreshed() throws Exception {
        // 300 ms of main-looper time passes before settle() so the reload started after the
        // spinner is answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppRun.settle();
    }

    private static void layout() {
        // 50 ms of looper time lets a pending layout pass run, so rows scrolled to have view
        // holders.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The buyers' requests, reached from the home page's title icon. */
    private BargainActivity bargain() throws Exception {
        MainActivity main = mainScreen();
        current(main).findViewById(R.id.iv_right_).performClick();
        BargainActivity bargain = (BargainActivity) AppRun.next(main);
        AppRun.settle();
        return bargain;
    }

    /**
     * Reads the adapter's data list, so rows not yet drawn are counted too; each item is cast to
     * FindGoodsDto.
     */
    private static List<String> requests(BargainActivity bargain) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = bargain.findViewById(R.id.recycler_view);
        for (Object dto : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) titles.add(((FindGoodsDto) dto).getTitle());
        return titles;
    }

    /** Opens a filter header's drop-down and picks its option at {@code option}. */
    private static void filter(BargainActivity bargain, int header, int option) throws Exception {
        // The header's click opens its drop-down, and layout() draws its options before one is
        // tapped.
        bargain.findViewById(header).performClick();
        layout();
        tapRow(bargain.findViewById(R.id.recycler_sub_content), option);
        AppRun.settle();
    }

    private static void tapRow(RecyclerView list, int position) {
        // Without the scroll and layout, findViewHolderForAdapterPosition returns null for a row
        // not on screen and the tap fails.
        list.scrollToPosition(position);
        layout();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Activity open(BargainActivity bargain, int position) throws Exception {
        tapRow(bargain.findViewById(R.id.recycler_view), position);
        // The started screen is returned after settle(), so its first load is done before the
        // caller reads it.
        Activity detail = AppRun.next(bargain);
        AppRun.settle();
        return detail;
    }

    private static void tapFirstPage(View banner) {
        layout();
        ((ViewGroup) ((ViewGroup) banner).getChildAt(0)).getChildAt(0).performClick();
    }

    /** Taps the quote screen's grid cell {@code cell} (the add cell) and picks {@code files}. */
    private static void addImages(Activity offer, int cell, File... files) throws Exception {
        layout();
        RecyclerView grid = offer.findViewById(R.id.recycler_view);
        // Taps the image view of the given cell, which opens the picker that AppRun.pick answers
        // with the files.
        grid.getChildAt(cell).findViewById(R.id.iv_grid_img).performClick();
        AppRun.pick(offer, files);
        AppRun.settle();
    }

    private static Fragment fragment(Activity mine, int tab) {
        ViewPager pager = mine.findViewById(R.id.view_pager);
        // Takes the fragment for a tab from the pager's adapter by position.
        return ((BaseViewPagerFragmentAdapter) pager.getAdapter()).getItem(tab);
    }

    private static RecyclerView quotesList(Activity mine, int tab) {
        return fragment(mine, tab).getView().findViewById(R.id.recycler_view);
    }

    private static List<String> quoteTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Each quote row is a BargainDto whose getSg() carries the request title.
        for (Object dto : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) titles.add(((BargainDto) dto).getSg().getTitle());
        return titles;
    }
}
