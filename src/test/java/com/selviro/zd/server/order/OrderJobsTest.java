/*
 * Robolectric tests that drive the seller's order screens through their views against the
 * in-memory `server` from `ServerTest`, then check both what the lists show and what the server's
 * records hold. Every test starts with `tab`, which builds the main screen once, switches it to
 * the Orders tab and picks a sub-tab's list; `main` stays null until that first call. The helpers
 * then scroll, tap, search, refresh or fill dialogs, and call `AppRun.settle` after each step so
 * the requests and callbacks it queued have run before anything is asserted. `handBack` passes a
 * finished screen's result to its caller, standing in for the system's result delivery.
 */
package com.selviro.zd.server.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;
import com.selviro.zd.server.AppRun;
import com.selviro.zd.server.R;
import com.selviro.zd.server.ServerTest;
import com.selviro.zd.server.activity.MainActivity;
import com.selviro.zd.server.activity.ViewBigImageActivity;
import com.selviro.zd.server.chat.ChatActivity;
import com.selviro.zd.server.dto.RefundDto;
import com.selviro.zd.server.dto.ShopsOrderDto;
import com.selviro.zd.server.logistics.CooperationLogisticsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderJobsTest extends ServerTest {

    /**
     * Indexed by pager position: 0 all orders, 1 awaiting payment, 2 awaiting shipping, 3 shipped,
     * 4 refunds and returns. `tab` uses the entry to recognise the fragment, so this order must
     * follow the pager's page order.
     */
    private static final Class<?>[] SUB_TABS = {AllOrderFragment.class, WaitPayFragment.class, WaitMailFragment.class,
            AlreadyMailFragment.class, ReturnOrderFragment.class};
    /**
     * Built by the first `tab` call and reused for the rest of the test, so lists, dialogs and
     * started activities within one test all hang off the same screen.
     */
    private MainActivity main;

    /** The Orders tab of the main screen, on sub-tab {@code page}: its list. */
    private RecyclerView tab(int page) throws Exception {
        // Only the first call builds the screen and switches the tab host to index 2; later calls
        // keep whatever tab the test left current.
        if (main == null) {
            main = mainScreen();
            ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
            AppRun.settle();
        }
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        // Looks up the fragment of the host's current tab, so a test that moved the host elsewhere
        // must switch back to index 2 before calling this again.
        Fragment orders = main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
        ((ViewPager) orders.getView().findViewById(R.id.shop_pager)).setCurrentItem(page);
        AppRun.settle();
        // The pager keeps neighbouring pages alive, so the child fragments can hold several
        // sub-tabs; the class check picks the requested one rather than trusting list position.
        for (Fragment f : orders.getChildFragmentManager().getFragments()) {
            if (SUB_TABS[page].isInstance(f)) return f.getView().findViewById(R.id.recycler_view);
        }
        // Reached when the requested sub-tab's fragment is not attached after the pager settled.
        throw new AssertionError("no sub-tab " + page);
    }

    /**
     * Scrolls first because a RecyclerView binds only rows near the viewport; for an unbound
     * position `findViewHolderForAdapterPosition` gives null and the `itemView` access would
     * throw.
     */
    private static View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        AppRun.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The ids of the orders (or requests) the list holds, in its order. */
    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        // Reads the adapter's backing data, not the drawn rows, so it also counts rows never
        // scrolled into view. The refund tab holds `RefundDto` items; every other item is cast to
        // `ShopsOrderDto`.
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ids.add(item instanceof RefundDto ? ((RefundDto) item).getId() : ((ShopsOrderDto) item).getId());
        }
        return ids;
    }

    /** The row's label and shown buttons: "label|left|center|right". */
    private static String actions(View row) {
        List<String> shown = new ArrayList<>();
        // A missing view is skipped, a hidden one adds an empty slot, so "||删除订单|" means label and
        // left and right hidden with only the center button shown, while a request row gives
        // "label|left|center|right" with all four filled.
        for (int id : new int[]{R.id.tv_order_state, R.id.tv_action_left, R.id.tv_action_center, R.id.tv_action_right}) {
            TextView view = row.findViewById(id);
            if (view != null) shown.add(view.isShown() ? view.getText().toString() : "");
        }
        return String.join("|", shown);
    }

    private static void search(RecyclerView list, String key) throws Exception {
        // The list's parent is the `XRefreshView` that `refresh` uses, and the search box sits in
        // the view one level above that.
        EditText box = ((View) list.getParent().getParent()).findViewById(R.id.et_search);
        box.setText(key);
        // An empty key only clears the box and fires no search action.
        if (!key.isEmpty()) box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.settle();
    }

    /** Scrolls the list from its top to its end, where the next page loads. */
    private static void scrollToEnd(RecyclerView list) throws Exception {
        // Starting from the top makes the fixed 100000-pixel scroll longer than any list here, so
        // it always reaches the end and triggers the load of the next page.
        list.scrollToPosition(0);
        AppRun.settle();
        list.scrollBy(0, 100000);
        AppRun.settle();
    }

    private static void refresh(RecyclerView list) throws Exception {
        ((XRefreshView) list.getParent()).startRefresh();
        AppRun.settle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first over the view tree: the view itself if it matches, else the first match among
     * its children in child order, or null if none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Types {@code price} in the price dialog now shown and confirms it. */
    private static void enterPrice(String price) throws Exception {
        // Assumes the latest dialog is an AlertDialog whose first EditText is the price field.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(price);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
    }

    private String order(String id, String field) {
        // Reads the field from the server's stored record, so the value reflects what the app
        // sent; a missing record or field throws.
        return server.find("orders", "id", id).get(field).getAsString();
    }

    /** Hands the result {@code started} finished with back to {@code caller}. */
    private static void handBack(Activity caller, Activity started) throws Exception {
        // The result is passed only from a screen that has called finish; `started.getIntent()`
        // identifies the request so the caller's result handler sees the matching request.
        assertTrue(started.isFinishing());
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        AppRun.settle();
    }

    /**
     * Idles the main looper first so a toast posted by a queued callback is the one read.
     */
    private static String toast() {
        AppRun.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** O1 */
    @Test
    public void orderListsShowEachStateSearchRefreshPageAndOpenTheDetail() throws Exception {
        // The first page holds ten orders, newest first, 5013 down to 5004.
        RecyclerView all = tab(0);
        assertEquals(Arrays.asList("5013", "5012", "5011", "5010", "5009", "5008", "5007", "5006", "5005", "5004"), ids(all));
        String first = AppRun.texts(row(all, 0));
        assertTrue(first, first.contains("李采购") && first.contains("纯棉细布 白色") && first.contains("实付款：¥125.0(包邮)"));
        // Paging adds the remaining three orders, 5003 to 5001, for 13 in all.
        scrollToEnd(all);
        assertEquals(13, ids(all).size());

        // Each state tab holds three orders of the thirteen.
        assertEquals(Arrays.asList("5013", "5012", "5011"), ids(tab(1)));
        assertEquals(Arrays.asList("5010", "5009", "5008"), ids(tab(2)));
        assertEquals(Arrays.asList("5007", "5006", "5005"), ids(tab(3)));

        all = tab(0);
        // One key box matches by buyer phone, buyer name, order number and waybill number, each
        // checked in turn.
        search(all, "13900000202");
        assertEquals(Arrays.asList("5012", "5009", "5006", "5003"), ids(all));
        search(all, "张先生");
        assertEquals(Arrays.asList("5011", "5008", "5005", "5002"), ids(all));
        search(all, "20240516005007");
        assertEquals(Arrays.asList("5007"), ids(all));
        search(all, "YT9876543210");
        assertEquals(Arrays.asList("5006"), ids(all));

        search(all, "");
        // A copy of 5013 with a new id and a later order time stands for an order placed after the
        // list loaded.
        JsonObject placed = server.find("orders", "id", "5013").deepCopy();
        placed.addProperty("id", "5014");
        placed.addProperty("orderNo", "20990101005014");
        placed.addProperty("ordertime", "2099-01-01 00:00:00");
        server.list("orders").add(placed);
        // After the refresh the new order is first and the list holds ten, so a refresh shows only
        // the first page again rather than adding to the loaded rows.
        refresh(all);
        assertEquals("5014", ids(all).get(0));
        assertEquals(10, ids(all).size());

        // Opening the top row shows the new order's detail, found by its order number.
        row(all, 0).performClick();
        Activity detail = AppRun.next(main);
        assertTrue(detail instanceof OrderDetailActivity);
        assertTrue(AppRun.texts(detail).contains("20990101005014"));
        // the goods picture the image host can't give shows the default image
        assertNotNull(((ImageView) detail.findViewById(R.id.iv_img)).getDrawable());
    }

    /** Text not yet searched pages the list; a phone search keeps its key; a search's next page adds to it. */
    @Test
    public void searchesKeepTheirKeyAndTheirPages() throws Exception {
        RecyclerView all = tab(0);
        ((EditText) ((View) all.getParent().getParent()).findViewById(R.id.et_search)).setText("陈");
        scrollToEnd(all);
        assertEquals(13, ids(all).size());

        // The refresh after a phone search keeps the key, so the same four orders come back rather
        // than the full first page.
        search(all, "13900000202");
        refresh(all);
        assertEquals(Arrays.asList("5012", "5009", "5006", "5003"), ids(all));

        // Seven copies of 5012 with ids 5100 to 5106 give this search eleven matches: ten on the
        // first page, then one more from the next page.
        for (int i = 0; i < 7; i++) {
            JsonObject placed = server.find("orders", "id", "5012").deepCopy();
            placed.addProperty("id", "510" + i);
            server.list("orders").add(placed);
        }
        search(all, "陈女士");
        assertEquals(10, ids(all).size());
        scrollToEnd(all);
        assertEquals(11, ids(all).size());
    }

    /** A search the server answers with no list leaves no row to tap. */
    @Test
    public void aSearchWithNoListLeavesNoRowToTap() throws Exception {
        RecyclerView toPay = tab(1);
        // This route is overridden to answer null, so the search gets a reply with no list.
        server.route("app/shopOrder/findOrderList_shop", c -> null);
        search(toPay, "陈女士");
        // The row still bound at position 0 is tapped; no screen may start from it.
        toPay.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A later page the server answers with no list leaves the rows shown, with no failure. */
    @Test
    public void aLaterPageWithNoListLeavesTheRows() throws Exception {
        RecyclerView all = tab(0);
        // Only the paging route is overridden here, so the first page loads normally and the next
        // page gets a null reply.
        server.route("app/shopOrder/findOrderList_temple", c -> null);
        scrollToEnd(all);
        assertEquals(10, ids(all).size());
        // A null answer must not be reported as a failed request.
        assertFalse("请求失败，请稍后重试".equals(toast()));
    }

    /** O2: the third row's dialog changes the third order; the detail's changes its own. */
    @Test
    public void changePriceOfAnUnpaidOrderFromTheListAndTheDetail() throws Exception {
        RecyclerView toPay = tab(1);
        // Row 2 on the awaiting-payment tab is 5011 (5013, 5012, 5011); its center button opens
        // the price dialog.
        row(toPay, 2).findViewById(R.id.tv_action_center).performClick();
        enterPrice("80");
        // Only the tapped order changes: 5012 beside it keeps its total of 290.0.
        assertEquals("80.0", order("5011", "total"));
        assertEquals("290.0", order("5012", "total"));
        assertTrue(AppRun.texts(row(toPay, 2)).contains("实付款：¥80.0"));

        // Row 0 of the same tab is 5013, so the detail's price button must change that order.
        row(toPay, 0).performClick();
        Activity detail = AppRun.next(main);
        detail.findViewById(R.id.tv_action_center).performClick();
        enterPrice("99.5");
        assertEquals("99.5", order("5013", "total"));
    }

    /** O3: the third row's order is closed with the picked reason and shows as closed. */
    @Test
    public void cancelAnUnpaidOrderWithAReason() throws Exception {
        RecyclerView toPay = tab(1);
        row(toPay, 2).findViewById(R.id.tv_action_left).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView reasons = dialog.getListView();
        // Picks the fourth reason in the list (position 3), which the server stores as NO_GOODS.
        reasons.performItemClick(reasons.getAdapter().getView(3, null, reasons), 3, 3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertEquals("取消订单成功", toast());
        // The cancelled order leaves the awaiting-payment list, leaving 5013 and 5012.
        assertEquals(Arrays.asList("5013", "5012"), ids(toPay));
        assertEquals("CANCEL", order("5011", "state"));
        assertEquals("NO_GOODS", order("5011", "closeReason"));

        RecyclerView all = tab(0);
        // On the all-orders tab 5011 is still row 2, now showing as closed by the seller.
        row(all, 2).performClick();
        String shown = AppRun.texts(AppRun.next(main));
        assertTrue(shown, shown.contains("交易关闭") && shown.contains("取消原因：缺货") && shown.contains("取消方：卖家"));
    }

    /** A cancel after the second page has loaded shows the first page again, the order closed. */
    @Test
    public void aCancelAfterLoadingMoreShowsTheFirstPageAgain() throws Exception {
        RecyclerView all = tab(0);
        // Loads the second page first, so the list holds 13 before the cancel.
        scrollToEnd(all);
        // Cancels 5013 with the dialog's preselected reason.
        row(all, 0).findViewById(R.id.tv_action_left).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        // Back to ten rows: the cancel reloads the first page instead of keeping the 13 loaded.
        assertEquals(10, ids(all).size());
        assertEquals("||删除订单|", actions(row(all, 0)));
    }

    /** Back on the orders after the messages tab, a cancel reloads the list no more often than before. */
    @Test
    public void aListShownAgainReloadsNoMoreOftenOnACancel() throws Exception {
        RecyclerView all = tab(0);
        // Snapshot of the first page's records; the route below counts every list load and always
        // answers this same copy.
        JsonArray first = new JsonArray();
        for (String id : ids(all)) first.add(server.find("orders", "id", id).deepCopy());
        int[] loads = {0};
        server.route("app/shopOrder/findOrderList_temple", c -> {
            loads[0]++;
            return first;
        });
        row(all, 0).findViewById(R.id.tv_action_left).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        // Loads caused by one cancel before the tab switch, the baseline the second cancel is
        // compared with.
        int before = loads[0];

        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        // Switching to tab 3 and back to 2 shows the Orders list again.
        tabs.setCurrentTab(3);
        AppRun.settle();
        tabs.setCurrentTab(2);
        AppRun.settle();
        loads[0] = 0;
        row(all, 1).findViewById(R.id.tv_action_left).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        // Equal counts mean showing the list again added no extra reload on a cancel.
        assertEquals(before, loads[0]);
    }

    /** O4 */
    @Test
    public void deleteAClosedOrder() throws Exception {
        RecyclerView all = tab(0);
        scrollToEnd(all);
        // After paging, row 11 is 5002 (5013 at row 0 down to 5001 at row 12), a closed order
        // whose only button is delete.
        View closed = row(all, 11);
        assertEquals("||删除订单|", actions(closed));
        closed.findViewById(R.id.tv_action_center).performClick();
        AppRun.settle();
        // The delete removes the server record and the row without a reload.
        assertNull(server.find("orders", "id", "5002"));
        assertFalse(ids(all).contains("5002"));

        refresh(all);
        scrollToEnd(all);
        // Refreshing and paging again gives 12 orders, so the deleted one does not come back.
        assertEquals(12, ids(all).size());
        assertFalse(ids(all).contains("5002"));
    }

    /** O5 */
    @Test
    public void orderDetailShowsTheOrderItsActionsChatAndTheAutoReceiveCountdown() throws Exception {
        // Row 0 of the shipped tab is 5007.
        row(tab(3), 0).performClick();
        Activity detail = AppRun.next(main);
        String shown = AppRun.texts(detail);
        for (String part : new String[]{"20240516005007", "李采购", "收货人：李采购\t13900000201\t浙江省杭州市\t萧山区市心路88号",
                "纯棉细布 白色", "白色", "幅宽150cm", "X30", "已发货", "物流跟踪"}) {
            assertTrue(part, shown.contains(part));
        }
        // The detail hides the left action of a shipped order.
        assertFalse(detail.findViewById(R.id.tv_action_left).isShown());
        // One second lets the countdown tick once and write its text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Either six or seven days left, depending on how the stored shipping time falls relative
        // to the test clock.
        assertTrue(text(detail, R.id.tv_surplus_time).matches("自动确认收货剩余：[67]天\\d+小时\\d+分\\d+秒"));

        detail.findViewById(R.id.ll_msg).performClick();
        AppRun.idle();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens with the buyer's user id from the order.
        assertEquals("201", chat.getStringExtra("userId"));
    }

    /** Leaving the detail ends its countdown. */
    @Test
    public void leavingTheDetailEndsItsCountdown() throws Exception {
        row(tab(3), 0).performClick();
        // Builds the detail from the started intent through a controller, so the test can take it
        // through pause, stop and destroy itself.
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        AppRun.settle();
        detail.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Zero means no task is left queued on the main looper, so the countdown stopped when the
        // screen was destroyed.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /** O6: carrier from the recent list, waybill from the scanner. */
    @Test
    public void shipAPaidOrderWithAPickedCarrierAndAScannedWaybill() throws Exception {
        // Row 0 of the awaiting-shipping tab is 5010.
        RecyclerView toShip = tab(2);
        row(toShip, 0).findViewById(R.id.tv_action_center).performClick();
        Activity write = AppRun.next(main);
        // Committing before a carrier is picked is refused with a toast.
        write.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择快递公司", toast());

        write.findViewById(R.id.ll_company).performClick();
        Activity picker = AppRun.next(write);
        AppRun.settle();
        RecyclerView recent = picker.findViewById(R.id.recycler_view);
        // The picker's recent carriers in the order shown; row 1 picks the second.
        assertEquals(Arrays.asList("顺丰速运", "圆通速递", "中通快递", "韵达速递"), ((BaseQuickAdapter<?, ?>) recent.getAdapter()).getData());
        row(recent, 1).performClick();
        handBack(write, picker);
        assertEquals("圆通速递", text(write, R.id.tv_log_company));

        write.findViewById(R.id.iv_scan).performClick();
        AppRun.idle();
        Intent scan = shadowOf(write).getNextStartedActivity();
        // The scanner is checked only by the class name it starts, and its result is delivered as
        // a scan intent carrying the waybill text.
        assertEquals("com.selviro.zd.server.photo.CustomScanActivity", scan.getComponent().getClassName());
        Intent scanned = new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, "YT7777788888");
        shadowOf(write).receiveResult(scan, Activity.RESULT_OK, scanned);
        assertEquals("YT7777788888", text(write, R.id.et_log_num));

        write.findViewById(R.id.btn_commit).performClick();
        AppRun.settle();
        assertEquals("发货成功", toast());
        // The shipped order leaves the awaiting-shipping list, leaving 5009 and 5008.
        handBack(main, write);
        assertEquals(Arrays.asList("5009", "5008"), ids(toShip));
        JsonObject shipped = server.find("orders", "id", "5010");
        // The server stores the picked carrier's name together with its code, YTO here, next to
        // the scanned number.
        assertEquals("LOGISTICS YTO YT7777788888 圆通速递", shipped.get("state").getAsString() + " " + shipped.get("shipperCode").getAsString()
                + " " + shipped.get("logisticsId").getAsString() + " " + shipped.get("logisticName").getAsString());
        // After a refresh the shipped tab lists 5010 first.
        RecyclerView sent = tab(3);
        refresh(sent);
        assertEquals("5010", ids(sent).get(0));
    }

    /** O7 */
    @Test
    public void changeShippingInfoShowsTheNewWaybill() throws Exception {
        RecyclerView shipped = tab(3);
        // Row 0 of the shipped tab is 5007; its center button opens tracking, whose update link
        // opens the edit screen.
        row(shipped, 0).findViewById(R.id.tv_action_center).performClick();
        Activity track = AppRun.next(main);
        track.findViewById(R.id.tv_update_log).performClick();
        Activity update = AppRun.next(track);
        // The edit screen is prefilled with the current waybill and carrier.
        assertEquals("SF1234567890", text(update, R.id.et_log_num));
        assertEquals("顺丰速运", text(update, R.id.tv_log_company));
        ((EditText) update.findViewById(R.id.et_log_num)).setText("SF2222233333");
        update.findViewById(R.id.btn_commit).performClick();
        AppRun.settle();
        assertEquals("发货成功", toast());
        // Results go back in order: the edit screen to tracking, then tracking to the main screen.
        handBack(track, update);
        handBack(main, track);

        row(shipped, 0).findViewById(R.id.tv_action_center).performClick();
        Activity again = AppRun.next(main);
        assertEquals("SF2222233333", text(again, R.id.tv_num));
        // Changing only the number keeps the carrier code.
        assertEquals("SF", order("5007", "shipperCode"));
    }

    /** O8: newest trace first, for the order's and for the returned order's waybill. */
    @Test
    public void trackingListsTheTracesOfTheWaybill() throws Exception {
        row(tab(3), 0).findViewById(R.id.tv_action_center).performClick();
        Activity track = AppRun.next(main);
        AppRun.settle();
        RecyclerView traces = track.findViewById(R.id.recycler_view);
        // Four traces for 5007's waybill; row 0 is the newest and row 3 the oldest.
        assertEquals(4, traces.getAdapter().getItemCount());
        assertTrue(AppRun.texts(row(traces, 0)).contains("正在派送途中"));
        assertTrue(AppRun.texts(row(traces, 3)).contains("已收取快件"));
        assertEquals("顺丰速运", text(track, R.id.tv_log_company));

        // Row 3 of the request tab is 8002, whose left button opens the returned goods' tracking
        // with two traces.
        row(tab(4), 3).findViewById(R.id.tv_action_left).performClick();
        Activity back = AppRun.next(main);
        assertTrue(back instanceof ReturnLogisticsDetailActivity);
        AppRun.settle();
        traces = back.findViewById(R.id.recycler_view);
        assertEquals(2, traces.getAdapter().getItemCount());
        assertTrue(AppRun.texts(row(traces, 0)).contains("已签收，签收人：前台"));
    }

    /** O9: chat with the buyer, approve a refund, refuse a return (its photos open big), confirm returned goods. */
    @Test
    public void refundsAndReturnsAreDecidedAndReturnedGoodsConfirmed() throws Exception {
        RecyclerView requests = tab(4);
        // Requests are listed as refunds 7001 and 7002, then returns 8001 and 8002.
        assertEquals(Arrays.asList("7001", "7002", "8001", "8002"), ids(requests));
        assertEquals("买家申请退款|拒绝|同意退款", actions(row(requests, 0)));

        row(requests, 0).performClick();
        Activity refund = AppRun.next(main);
        assertTrue(AppRun.texts(refund).contains("退款原因：\t未按约定时间发货"));
        refund.findViewById(R.id.ll_msg).performClick();
        AppRun.idle();
        // The request's chat goes to the buyer with user id 202.
        assertEquals("202", shadowOf(refund).getNextStartedActivity().getStringExtra("userId"));
        refund.findViewById(R.id.tv_action_center).performClick();
        AppRun.settle();
        handBack(main, refund);
        assertEquals("已同意退款||", actions(row(requests, 0)));
        // Approval sets the refund state to 2, and the row then shows only its label.
        assertEquals(2, server.find("refunds", "id", "7001").get("refundsState").getAsInt());

        row(requests, 2).performClick();
        Activity ret = AppRun.next(main);
        RecyclerView photos = ret.findViewById(R.id.recycler_view);
        // Tapping the second photo opens the large viewer with both photo addresses, not only the
        // tapped one.
        row(photos, 1).performClick();
        Intent big = shadowOf(ret).getNextStartedActivity();
        assertEquals(ViewBigImageActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(Arrays.asList("http://images.example/return8001a.png", "http://images.example/return8001b.png"),
                big.getExtras().getStringArrayList("imageuri"));
        ret.findViewById(R.id.tv_action_left).performClick();
        AppRun.settle();
        handBack(main, ret);
        assertEquals("已拒绝退货||", actions(row(requests, 2)));
        // Refusing the return sets its state to 4.
        assertEquals(4, server.find("returns", "id", "8001").get("returnState").getAsInt());

        assertEquals("买家已寄回商品|物流详情|确认收货", actions(row(requests, 3)));
        row(requests, 3).findViewById(R.id.tv_action_center).performClick();
        AppRun.settle();
        assertEquals("退货成功||", actions(row(requests, 3)));
        // Confirming the goods sets the return's state to 5.
        assertEquals(5, server.find("returns", "id", "8002").get("returnState").getAsInt());
    }

    /** A request whose order has no time lists first; one whose goods have no picture is shown and opened. */
    @Test
    public void requestsWithoutAnOrderTimeOrAPictureAreListedAndOpened() throws Exception {
        // A blank order time on 5008 moves 7002 ahead of 7001, and removing 5003's picture must
        // not stop 8002 from showing or opening.
        server.find("orders", "id", "5008").addProperty("ordertime", "");
        server.find("orders", "id", "5003").getAsJsonObject("goods").remove("imageUrl");
        RecyclerView requests = tab(4);
        assertEquals(Arrays.asList("7002", "7001", "8001", "8002"), ids(requests));
        row(requests, 3).performClick();
        assertTrue(AppRun.next(main) instanceof ReturnOrderDetailActivity);
    }

    /** A request tapped while the list reloads opens. */
    @Test
    public void aRequestTappedWhileTheListReloadsOpens() throws Exception {
        RecyclerView requests = tab(4);
        ((XRefreshView) requests.getParent()).startRefresh();
        requests.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(AppRun.next(main) instanceof ReturnOrderDetailActivity);
    }

    /** O10 */
    @Test
    public void shipThroughACooperatingCarrier() throws Exception {
        RecyclerView toShip = tab(2);
        // Row 1 of the awaiting-shipping tab is 5009; its left button opens the
        // cooperating-carrier form with a carrier already filled in.
        row(toShip, 1).findViewById(R.id.tv_action_left).performClick();
        Activity hair = AppRun.next(main);
        AppRun.settle();
        assertEquals("安运协作物流", text(hair, R.id.tv_cooperation_logistics));
        hair.findViewById(R.id.btn_config).performClick();
        // Submitting with the sender's details empty is refused, the name checked first.
        assertEquals("请输入真实姓名", toast());

        hair.findViewById(R.id.rl_cooperation_logistics).performClick();
        Activity carriers = AppRun.next(hair);
        assertTrue(carriers instanceof CooperationLogisticsActivity);
        AppRun.settle();
        RecyclerView list = carriers.findViewById(R.id.recycler_view);
        // Three carriers offered; row 0 is picked and replaces the preset one.
        assertEquals(3, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        handBack(hair, carriers);
        assertEquals("速达同城货运", text(hair, R.id.tv_cooperation_logistics));

        ((EditText) hair.findViewById(R.id.et_name)).setText("王五");
        ((EditText) hair.findViewById(R.id.et_address_phone)).setText("13800000009");
        ((EditText) hair.findViewById(R.id.et_address_details)).setText("杭州市上城区望江路8号");
        hair.findViewById(R.id.btn_config).performClick();
        AppRun.settle();
        assertEquals("已提交，等待协作物流接单", toast());
        assertTrue(hair.isFinishing());
        JsonObject transport = server.list("transports").get(0).getAsJsonObject();
        // The stored request holds the creator's id, the order id and the sender's name, phone and
        // address joined by tabs, with a trailing tab.
        assertEquals("9001 5009 王五\t13800000009\t杭州市上城区望江路8号\t", transport.get("createById").getAsString() + " "
                + transport.get("orderId").getAsString() + " " + transport.get("addresserInfo").getAsString());
        refresh(toShip);
        // After a refresh the order shows only the waiting label, with no buttons.
        assertEquals("等待协作物流接单|||", actions(row(toShip, 1)));
    }

    // ---- the rules these jobs rest on ----

    /** Each state (and a paid order's carrier state) offers its own buttons. */
    @Test
    public void eachOrderStateOffersItsActions() throws Exception {
        // Status 0 on 5009 and 3 on 5008 make rows 4 and 5 show the waiting and refused carrier
        // labels, while 5010 at row 3, with no status, shows both shipping buttons.
        server.find("orders", "id", "5009").addProperty("niulalaStatus", 0);
        server.find("orders", "id", "5008").addProperty("niulalaStatus", 3);
        RecyclerView all = tab(0);
        // One entry per first-page row, 5013 down to 5004: three unpaid, three paid, three
        // shipped, one finished.
        String[] expected = {"|取消订单|改价|", "|取消订单|改价|", "|取消订单|改价|", "|协作物流|发货|", "等待协作物流接单|||",
                "协作物流拒绝接单|协作物流|发货|", "||物流跟踪|", "||物流跟踪|", "||物流跟踪|", "||交易成功|"};
        for (int i = 0; i < expected.length; i++) assertEquals(ids(all).get(i), expected[i], actions(row(all, i)));

        scrollToEnd(all);
        // Row 12 after paging is 5001, closed by the buyer, whose detail offers delete.
        row(all, 12).performClick();
        String closed = AppRun.texts(AppRun.next(main));
        assertTrue(closed, closed.contains("删除订单") && closed.contains("取消原因：我不想买了") && closed.contains("取消方：买家"));
    }

    /** A carrier the user types is sent by the raw shipmentsSd call, with no carrier code. */
    @Test
    public void aTypedCarrierShipsByTheRawCall() throws Exception {
        // Row 1 of the awaiting-shipping tab is 5009.
        row(tab(2), 1).findViewById(R.id.tv_action_center).performClick();
        Activity write = AppRun.next(main);
        write.findViewById(R.id.ll_company).performClick();
        Activity picker = AppRun.next(write);
        ((EditText) picker.findViewById(R.id.radio_edi)).setText("城东货运");
        picker.findViewById(R.id.pickermall_btn).performClick();
        handBack(write, picker);
        ((EditText) write.findViewById(R.id.et_log_num)).setText("CD0001");
        // The server marks the order finished so the first commit is refused and the form stays
        // open.
        server.find("orders", "id", "5009").addProperty("state", "FINISH");
        write.findViewById(R.id.btn_commit).performClick();
        AppRun.settle();
        assertEquals("该订单不能发货", toast());
        assertFalse(write.isFinishing());
        server.find("orders", "id", "5009").addProperty("state", "PAY");
        write.findViewById(R.id.btn_commit).performClick();
        // Settles up to 50 rounds, stopping as soon as the form finishes.
        for (int i = 0; i < 50 && !write.isFinishing(); i++) AppRun.settle();
        assertEquals("发货成功", toast());
        JsonObject shipped = server.find("orders", "id", "5009");
        assertEquals("LOGISTICS CD0001 城东货运", order("5009", "state") + " " + order("5009", "logisticsId") + " " + order("5009", "logisticName"));
        // No carrier code is stored for a typed carrier; the field is JSON null.
        assertTrue(shipped.get("shipperCode").isJsonNull());
    }

    /** A price change or cancel on an order the buyer paid meanwhile is refused, and the refusal shown. */
    @Test
    public void anOrderPaidMeanwhileCannotBeRepricedOrCancelled() throws Exception {
        RecyclerView toPay = tab(1);
        // The server marks 5012, row 1, as paid while the list still shows it unpaid.
        server.find("orders", "id", "5012").addProperty("state", "PAY");
        row(toPay, 1).findViewById(R.id.tv_action_center).performClick();
        enterPrice("10");
        assertEquals("只有待付款的订单可以改价", toast());
        row(toPay, 1).findViewById(R.id.tv_action_left).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertEquals("只有待付款的订单可以取消", toast());
        // Both refusals leave the total and state as they were.
        assertEquals("290.0 PAY", order("5012", "total") + " " + order("5012", "state"));
    }

    /** Ten days from shipping, counted from the server's time, a second a tick; none once past. */
    @Test
    public void autoReceiveCountdownCountsTenDaysFromShipping() throws Exception {
        // Shipped three days ago on a ten-day window, so about seven days remain.
        Activity detail = shipped(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long left = secondsLeft(detail);
        // Just under seven days in seconds, 604800, allowing up to ten seconds already passed.
        assertTrue(left > 7 * 86400 - 10 && left < 7 * 86400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Exactly one second less after one more tick.
        assertEquals(left - 1, secondsLeft(detail));

        // Shipped eleven days ago, past the window, so no countdown text is shown.
        Activity late = shipped(11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", text(late, R.id.tv_surplus_time));
    }

    /** The detail of the first shipped order, shipped that many days before the server's time. */
    private Activity shipped(int daysAgo) throws Exception {
        RecyclerView shipped = tab(3);
        // Rewrites the first shipped order's shipping time from the local clock in the server's
        // date format.
        server.find("orders", "id", ids(shipped).get(0)).addProperty("shippingTime",
                LocalDateTime.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        // Refreshes so the list's row carries the new shipping time before the detail opens.
        refresh(shipped);
        row(shipped, 0).performClick();
        Activity detail = AppRun.next(main);
        AppRun.settle();
        return detail;
    }

    private static long secondsLeft(Activity detail) {
        // Converts the countdown text to seconds, for example 6天23小时59分50秒 gives
        // ((6*24+23)*60+59)*60+50 = 604790; text that does not match fails the assertion.
        Matcher left = Pattern.compile("自动确认收货剩余：(\\d+)天(\\d+)小时(\\d+)分(\\d+)秒").matcher(text(detail, R.id.tv_surplus_time));
        assertTrue(left.matches());
        return ((Long.parseLong(left.group(1)) * 24 + Long.parseLong(left.group(2))) * 60 + Long.parseLong(left.group(3))) * 60
                + Long.parseLong(left.group(4));
    }
}
