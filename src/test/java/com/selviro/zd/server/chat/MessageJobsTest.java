/*
 * Tests the messages tab, the notice list, chats with buyers and a buyer's settings against the
 * server and the chat client that ServerTest resets before each test. Buyer messages are fed in
 * through the chat manager's receiveMessage, and settle then lets the app's listeners and reloads
 * run, so asserts read rows as shown. Rows are read with AppRun.texts, which joins each shown text
 * with a newline, so expected strings list a row's texts in view order. Chat screens are built
 * with ActivityController, so a test can pause, stop and destroy one as a user leaving it would.
 */
package com.selviro.zd.server.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.selviro.zd.server.AppRun;
import com.selviro.zd.server.R;
import com.selviro.zd.server.ServerTest;
import com.selviro.zd.server.activity.MainActivity;
import com.selviro.zd.server.framgent.MessageActivity;
import com.selviro.zd.server.framgent.MessageFragment;
import com.selviro.zd.server.framgent.MsgOrderActivity;
import com.selviro.zd.server.order.AllOrderFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

public class MessageJobsTest extends ServerTest {

    /** A buyer's message as the chat service delivers it (with the buyer's name and avatar). */
    private static void buyerSays(String buyerId, String nickName, String text) throws InterruptedException {
        Thread.sleep(5); // messages a moment apart, as people type
        // The text is marked as received from buyerId; name and avatar travel as message
        // attributes, and a null nickName sends the message without either.
        EMMessage msg = EMMessage.createTxtReceiveMessage(text, buyerId);
        if (nickName != null) {
            msg.setAttribute("nickName", nickName);
            msg.setAttribute("avatar", "http://images.example/buyer" + buyerId + ".png");
        }
        EMClient.getInstance().chatManager().receiveMessage(msg);
        AppRun.settle();
    }

    /**
     * Tab indexes follow the main shell's order, so 1 is goods, 2 orders, 3 messages and 4 mine;
     * settle lets the tab's loading finish.
     */
    private static void tab(MainActivity main, int tab) throws InterruptedException {
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
        AppRun.settle();
    }

    private MainActivity messagesTab() throws Exception {
        MainActivity main = mainScreen();
        tab(main, 3);
        return main;
    }

    private static RecyclerView list(Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.recycler_view);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position not laid out, so callers scroll
     * there first, as the order loops do, or this throws.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Moves the main looper's clock on by millis, so delayed work such as a refresh runs, then
     * settles the calls it starts.
     */
    private static void later(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        AppRun.settle();
    }

    /**
     * Null when the buyer has no conversation or no message; the body is cast to a text body, so
     * the last message must be text.
     */
    private static String lastText(String buyerId) {
        EMConversation c = EMClient.getInstance().chatManager().getConversation(buyerId);
        return c == null || c.getLastMessage() == null ? null : ((EMTextMessageBody) c.getLastMessage().getBody()).getMessage();
    }

    /** Taps the view {@code id} of {@code from} and answers the screen it opens. */
    private static Activity open(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        Activity next = AppRun.next(from);
        // settle after next lets the opened screen's first load finish before the caller reads it.
        AppRun.settle();
        return next;
    }

    /** Opens the chat the screen asked for, keeping it to close later as the user leaves it. */
    private static ActivityController<ChatActivity> openChat(Activity from) {
        // The chat is built from the intent the screen started last and driven through create to
        // resume; the controller is returned so the test can close it later.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        AppRun.idle();
        return chat;
    }

    /** The messages tab's first conversation, tapped: the chat it opens. */
    private static ActivityController<ChatActivity> openFirstChat(MainActivity main) throws InterruptedException {
        tab(main, 3);
        row(list(main), 0).findViewById(R.id.rl_content).performClick();
        AppRun.settle();
        return openChat(main);
    }

    /** M1: the newest notice with its red dot; the buyers' conversations; pin, delete, refresh. */
    @Test
    public void messagesTabShowsTheNewestNoticeAndTheConversations() throws Exception {
        MainActivity main = mainScreen();
        // 202 writes after 201, the five millisecond sleep keeping their times apart, so 202 is
        // listed first.
        buyerSays("201", "李采购", "还有现货吗");
        buyerSays("202", "陈女士", "明天能发货吗");
        tab(main, 3);

        View system = main.findViewById(R.id.ll_system);
        assertEquals("企业认证通过\n2024-03-12 09:00:00\n您的企业认证已审核通过，店铺已加V\n", AppRun.texts(system));
        assertTrue(system.findViewById(R.id.iv_red).isShown());
        RecyclerView list = list(main);
        // The two buyer rows differ in their button texts: the newer row lists one button fewer
        // than the older.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("刚刚\n陈女士\n明天能发货吗\n删除\n", AppRun.texts(row(list, 0)));
        assertEquals("刚刚\n李采购\n还有现货吗\n置顶\n删除\n", AppRun.texts(row(list, 1)));
        assertTrue(row(list, 1).findViewById(R.id.iv_red).isShown());

        // Pinning the older row moves it to the top once 500 ms of looper time let the list
        // redraw.
        row(list, 1).findViewById(R.id.btn_top).performClick();
        later(500);
        assertTrue(AppRun.texts(row(list, 0)).contains("李采购"));

        // After the pin, row 1 is buyer 202, so the delete removes that conversation from the chat
        // client too.
        row(list, 1).findViewById(R.id.btn_delete).performClick();
        AppRun.idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertNull(EMClient.getInstance().chatManager().getConversation("202"));

        ((MessageFragment) main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.message_text))).onRefresh();
        // A refresh after a second must keep only the remaining conversation, still first.
        later(1000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppRun.texts(row(list, 0)).contains("李采购"));
    }

    /** M2: the notice list pages, a delete goes on the server, a tap opens the notice and reads it. */
    @Test
    public void noticesPageDeleteAndOpen() throws Exception {
        // n10 is marked read on the server before the list loads.
        server.find("notices", "id", "n10").addProperty("isRead", 1);
        MainActivity main = messagesTab();
        Activity notices = open(main, R.id.ll_system);
        RecyclerView list = list(notices);
        // A first page holds ten notices; scrolling to the last row loads the next page, giving
        // twelve in all.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        AppRun.settle();
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        AppRun.settle();
        assertTrue(AppRun.texts(row(list, 0)).startsWith("企业认证通过\n"));

        // Deleting the top row removes notice n12 on the server and reloads from the first page,
        // so the top row and the messages tab's notice row both change.
        row(list, 0).findViewById(R.id.btn_delete).performClick();
        AppRun.settle();
        assertNull(server.find("notices", "id", "n12"));
        // the list is read again from its first page
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(AppRun.texts(row(list, 0)).startsWith("新的求购\n"));
        assertEquals("新的求购", ((TextView) main.findViewById(R.id.tv_type)).getText().toString());
        assertTrue(main.findViewById(R.id.iv_red).isShown());

        // Opening a notice marks it read, and both red dots must go, in the list and on the
        // messages tab.
        row(list, 1).findViewById(R.id.ll_content).performClick();
        Activity notice = AppRun.next(notices);
        AppRun.settle();
        assertTrue(notice instanceof MsgOrderActivity);
        assertTrue(AppRun.texts(notice).contains("平台公告\n2024-03-10 09:00:00\n系统将于今晚升级维护\n"));
        assertFalse(main.findViewById(R.id.iv_red).isShown());
        assertFalse(row(list, 1).findViewById(R.id.iv_msg_red).isShown());
    }

    /** M1, M2: the messages tab and the notice list stop listening to the chat service once their views are gone. */
    @Test
    public void closedMessageScreensStopListening() throws Exception {
        MainActivity main = messagesTab();
        // The listener count is read through the same private list ServerTest clears; leaving the
        // tab and coming back must end with the same count, not a higher one.
        int listening = listeners();
        tab(main, 1);
        tab(main, 3);
        assertEquals(listening, listeners());

        main.findViewById(R.id.ll_system).performClick();
        ActivityController<MessageActivity> notices = Robolectric.buildActivity(MessageActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        AppRun.settle();
        // Destroying the notice screen must remove whatever listener it added.
        notices.pause().stop().destroy();
        assertEquals(listening, listeners());
    }

    /**
     * Reads the size of the chat manager's private listener list by reflection.
     */
    private static int listeners() throws Exception {
        Field listeners = EMChatManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        return ((List<?>) listeners.get(EMClient.getInstance().chatManager())).size();
    }

    /** M3: a conversation row opens the chat: earlier messages, a sent text, the buyer's reply; the list follows. */
    @Test
    public void chatWithABuyerFromTheConversationList() throws Exception {
        MainActivity main = mainScreen();
        buyerSays("203", "张先生", "在吗");
        ActivityController<ChatActivity> controller = openFirstChat(main);
        // list is the messages tab's list, which must follow the chat while it is open and after
        // it closes.
        RecyclerView list = list(main);
        ChatActivity chat = controller.get();
        assertEquals("张先生", title(chat));
        assertTrue(AppRun.texts(chat).contains("在吗\n"));

        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("在的，要什么布？");
        chat.findViewById(R.id.tv_chat_send).performClick();
        AppRun.idle();
        assertTrue(AppRun.texts(chat).contains("在的，要什么布？\n"));
        // lastText checks that the sent text reached the chat client, not only the screen.
        assertEquals("在的，要什么布？", lastText("203"));

        buyerSays("203", "张先生", "要十米亚麻");
        assertTrue(AppRun.texts(chat).contains("要十米亚麻\n"));
        // The reply arrived while the chat was open, so after closing it the row shows the reply
        // without a red dot.
        controller.pause().stop().destroy();
        AppRun.settle();
        assertTrue(AppRun.texts(row(list, 0)).contains("张先生\n要十米亚麻\n"));
        assertFalse(row(list, 0).findViewById(R.id.iv_red).isShown());

        // Once the chat is closed a new message must raise the red dot again.
        buyerSays("203", "张先生", "今天能发吗");
        assertTrue(AppRun.texts(row(list, 0)).contains("今天能发吗\n"));
        assertTrue(row(list, 0).findViewById(R.id.iv_red).isShown());
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Clicks the positive button of the latest dialog, which must be a support AlertDialog or the
     * cast throws.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** M4: from the chat, the buyer's details, that buyer's orders, the blacklist and clearing the conversation. */
    @Test
    public void buyerDetailOrdersBlacklistAndClear() throws Exception {
        // Adds order 9901 for buyer 203, so the buyer's order list includes the goods title
        // checked below.
        server.list("orders").add(new JsonParser().parse("{'id':'9901','orderNo':'20240520009901','state':'FINISH','count':20,'total':360.0,"
                + "'cost':0.0,'createTime':'2024-05-20 08:00:00','ordertime':'2024-05-20 08:00:00','shopId':'100','shopUserId':'203','userId':'203',"
                + "'name':'张先生','phone':'13700000203','goods':{'id':'3009','title':'府绸 天蓝','imageUrl':'http://images.example/g9.png','categoryName':'棉布'},"
                + "'goodsSpecification':{'size':'幅宽150cm'},'goodsColor':{'color':'天蓝','price':18.0}}").getAsJsonObject());
        MainActivity main = mainScreen();
        buyerSays("203", "张先生", "我的布发了吗");
        ChatActivity chat = openFirstChat(main).get();

        Activity detail = open(chat, R.id.iv_right_);
        assertTrue(detail instanceof ClientDetailInfoActivity);
        assertEquals("张先生", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());

        Activity orders = open(detail, R.id.ll_order);
        RecyclerView list = list(orders);
        // The list must hold all of the buyer's orders on the server, matched by userId.
        assertEquals(server.all("orders", "userId", "203").size(), list.getAdapter().getItemCount());
        // Each position is scrolled to first so its view holder exists before its name is read.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppRun.idle();
            assertEquals("张先生", ((TextView) row(list, i).findViewById(R.id.tv_name)).getText().toString());
        }
        assertTrue(AppRun.texts(orders).contains("府绸 天蓝"));
        // Order 5011's state is emptied and the list refreshed; row 0 must then show neither
        // action button.
        server.find("orders", "id", "5011").addProperty("state", "");
        ((MyStoreOrderActivity) orders).onRefresh();
        later(20);
        list.scrollToPosition(0);
        AppRun.idle();
        assertFalse(row(list, 0).findViewById(R.id.tv_action_left).isShown() || row(list, 0).findViewById(R.id.tv_action_center).isShown());

        // 2031 is blacklisted first and shares 203 as a prefix; cb_message must still show
        // unselected, so the check needs an exact match.
        EMClient.getInstance().contactManager().addUserToBlackList("2031", true);
        Activity settings = open(detail, R.id.iv_right_);
        assertFalse(settings.findViewById(R.id.cb_message).isSelected());
        settings.findViewById(R.id.cb_message).performClick();
        confirm();
        AppRun.settle();
        assertTrue(settings.findViewById(R.id.cb_message).isSelected());
        // The blacklist keeps its order, 2031 then the newly added 203.
        assertEquals("[2031, 203]", EMClient.getInstance().contactManager().getBlackListFromServer().toString());
        buyerSays("203", "张先生", "怎么不回话");
        // A blocked buyer's message must not change the conversation's last text.
        assertEquals("我的布发了吗", lastText("203"));

        settings.findViewById(R.id.rl_clear_msg).performClick();
        confirm();
        AppRun.settle();
        assertNull(EMClient.getInstance().chatManager().getConversation("203"));
        settings.findViewById(R.id.iv_back).performClick();
        Intent back = shadowOf(settings).getNextStartedActivity();
        // Back leads to the main screen with page extra 3, the messages tab, and closes chat,
        // detail and settings.
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(3, back.getIntExtra("page", -1));
        assertTrue(chat.isFinishing() && detail.isFinishing() && settings.isFinishing());
    }

    /** A cancel among a buyer's orders after their second page has loaded shows the first page again. */
    @Test
    public void aCancelAmongABuyersOrdersAfterLoadingMoreShowsTheFirstPageAgain() throws Exception {
        // Ten copies of order 5011 get ids 9900 to 9909, so the buyer's 14 orders are these ten
        // and four others; scrolling to row 9 loads the second page.
        for (int i = 0; i < 10; i++) {
            JsonObject copy = server.find("orders", "id", "5011").deepCopy();
            copy.addProperty("id", "990" + i);
            server.list("orders").add(copy);
        }
        MainActivity main = mainScreen();
        buyerSays("203", "张先生", "在吗");
        ChatActivity chat = openFirstChat(main).get();
        Activity detail = open(chat, R.id.iv_right_);
        Activity orders = open(detail, R.id.ll_order);
        RecyclerView list = list(orders);
        list.scrollToPosition(9);
        AppRun.settle();
        assertEquals(14, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        AppRun.idle();
        row(list, 0).findViewById(R.id.tv_action_left).performClick();
        confirm();
        AppRun.settle();
        // After the cancel the list is read again from its first page, ten rows.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /** The notices' red dot: any unread notice of the first page raises it, none hides it; no notice, no row. */
    @Test
    public void noticeRowFollowsTheFirstPage() throws Exception {
        // Read flags are changed on the server before each reload of the notices.
        server.find("notices", "id", "n12").addProperty("isRead", 0);
        server.find("notices", "id", "n3").addProperty("isRead", 1);
        MainActivity main = messagesTab();
        assertTrue(main.findViewById(R.id.iv_red).isShown());

        server.find("notices", "id", "n3").addProperty("isRead", 0);
        server.find("notices", "id", "n2").addProperty("isRead", 1);
        buyerSays("201", "李采购", "在吗"); // any message reloads the notice too
        assertFalse(main.findViewById(R.id.iv_red).isShown());

        // Every notice of shop 100 is removed, so the notice row must vanish; putting one back
        // shows it again.
        List<JsonObject> notices = server.all("notices", "shopId", "100");
        notices.forEach(server.list("notices")::remove);
        buyerSays("201", "李采购", "人呢");
        assertFalse(main.findViewById(R.id.ll_system).isShown());

        server.list("notices").add(notices.get(0));
        buyerSays("201", "李采购", "有新通知吗");
        assertTrue(main.findViewById(R.id.ll_system).isShown());
    }

    /** M3 from an order: the shop writes first; its conversation is listed under the buyer HxUtils stored. */
    @Test
    public void aChatStartedFromAnOrderIsListedUnderTheBuyer() throws Exception {
        MainActivity main = mainScreen();
        tab(main, 2);
        // The orders tab makes its pages first, and they load after that, so a second settle is
        // needed.
        AppRun.settle(); // the orders tab's pages are made, then they load
        View orders = null;
        List<Fragment> pages = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.order_manager_text)).getChildFragmentManager().getFragments();
        for (Fragment page : pages) if (page instanceof AllOrderFragment) orders = page.getView();
        View order = row((RecyclerView) orders.findViewById(R.id.recycler_view), 0);
        String buyer = ((TextView) order.findViewById(R.id.tv_name)).getText().toString();
        // The order row's message button opens a chat titled with the buyer's name shown on the
        // row.
        order.findViewById(R.id.ll_msg).performClick();
        AppRun.settle();
        ActivityController<ChatActivity> controller = openChat(main);
        ChatActivity chat = controller.get();
        assertEquals(buyer, title(chat));
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("您的订单已收到");
        chat.findViewById(R.id.tv_chat_send).performClick();
        controller.pause().stop().destroy();

        tab(main, 3);
        // The shop wrote first, yet the messages tab lists the conversation under that buyer's
        // name with the sent text.
        assertEquals("刚刚\n" + buyer + "\n您的订单已收到\n删除\n", AppRun.texts(row(list(main), 0)));
    }
}
