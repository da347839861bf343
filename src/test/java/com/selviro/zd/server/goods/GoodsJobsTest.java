/*
 * Robolectric tests for the goods tab: adding and publishing goods, moving goods between the
 * on-sale and warehouse lists, and editing a goods' category, coupon, member flag, title, freight
 * templates, parameters, image sets, specs and spec colours, along with the paging and form checks
 * these jobs rest on. Each test drives screens by clicks, passes results between activities with
 * returnTo(), and checks both the views and the records in the inherited server. The fields main
 * and goodsTab are set by openGoodsTab() and read by page(), list(), refresh() and sellEditor(),
 * so openGoodsTab() has to run, directly or through sellEditor(), before any of those. Records
 * 501, 502 and 503 and their specs and colours are the goods the tests name by id.
 */
package com.selviro.zd.server.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selviro.zd.server.AppRun;
import com.selviro.zd.server.R;
import com.selviro.zd.server.ServerTest;
import com.selviro.zd.server.activity.EdiShopTxt;
import com.selviro.zd.server.activity.EditSpecDialogActivity;
import com.selviro.zd.server.activity.EditorPhotoActivity;
import com.selviro.zd.server.activity.MainActivity;
import com.selviro.zd.server.activity.ViewBigImageActivity;
import com.selviro.zd.server.framgent.GoodsFragment;
import com.selviro.zd.server.framgent.SellFragment;
import com.selviro.zd.server.framgent.StoreFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.backend.BackendServer;

public class GoodsJobsTest extends ServerTest {

    /**
     * Set once by openGoodsTab() or by a test, then reused, so every screen in a test hangs off
     * the same main activity.
     */
    private MainActivity main;
    /**
     * Looked up again on each openGoodsTab() call from the tab host's current tag.
     */
    private GoodsFragment goodsTab;

    // ---- the jobs ----

    /** G1: add goods → the shop's draft in the editor → title, photos, a spec → publish → on sale. */
    @Test
    public void addGoodsPublishesTheDraftOnSale() throws Exception {
        openGoodsTab();
        // find() walks the tab's view tree for the TextView whose text is exactly this label.
        find(goodsTab.getView(), TextView.class, "添加商品").performClick();
        Activity editor = AppRun.next(main);
        assertTrue(editor instanceof EditorGoodsActivity);
        AppRun.settle();
        editTitle(editor, "新到色织格子布");
        photos(editor, R.id.rv_photo);
        addSpec(editor, "幅宽145cm");
        // Publishing asks for confirmation first; confirm() presses the dialog's positive button.
        editor.findViewById(R.id.tv_confirm).performClick();
        confirm();
        // The editor finishes from the server's answer, so it is waited for over several settles.
        awaitFinish(editor);

        refresh(SellFragment.class);
        assertTrue(shows(list(SellFragment.class), "新到色织格子布"));
        JsonObject goods = server.find("goods", "title", "新到色织格子布");
        // goodsState 0 is on sale; the other tests show 1 for off sale and 2 for deleted.
        assertEquals(0, goods.get("goodsState").getAsInt());
        // photos() picks a.png and b.png and removes the first shown, a.png in a new draft, so the
        // stored image is b's upload.
        assertTrue(goods.get("imageUrl").getAsString().endsWith("_b.png"));
    }

    /** G1: publishing a draft the server refuses (no title yet) keeps the editor open with the server's reason. */
    @Test
    public void refusedPublishShowsTheServersReason() throws Exception {
        openGoodsTab();
        find(goodsTab.getView(), TextView.class, "添加商品").performClick();
        Activity editor = AppRun.next(main);
        AppRun.settle();
        editor.findViewById(R.id.tv_confirm).performClick();
        confirm();
        // Settles up to 20 times until the server's reason turns up as a toast, since it arrives
        // after the publish call.
        for (int i = 0; i < 20 && !"请填写商品标题".equals(ShadowToast.getTextOfLatestToast()); i++) AppRun.settle();
        assertEquals("请填写商品标题", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    /** G1: a user whose shop is gone gets the app's "no shop" toast, no editor. */
    @Test
    public void addGoodsWithoutAShopShowsTheNoShopToast() throws Exception {
        // main is created first so openGoodsTab() reuses it, and the user loses its shopId only
        // after the main screen is up.
        main = mainScreen();
        server.find("users", "mobile", OWNER_PHONE).remove("shopId");
        openGoodsTab();
        find(goodsTab.getView(), TextView.class, "添加商品").performClick();
        AppRun.idle();
        assertEquals("该账号还未有店铺！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** G2: the on-sale list; take down (confirm) → gone, and in the warehouse list. */
    @Test
    public void takeDownMovesTheGoodsToTheWarehouse() throws Exception {
        openGoodsTab();
        RecyclerView sell = list(SellFragment.class);
        // The on-sale row shows the stock of 420.
        assertTrue(AppRun.texts(row(sell, "纯棉府绸 40支")).contains("库存：420"));
        // On an on-sale row tv_soldOut takes the goods down, behind a confirm dialog.
        row(sell, "纯棉府绸 40支").findViewById(R.id.tv_soldOut).performClick();
        confirm();
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        assertFalse(shows(sell, "纯棉府绸 40支"));
        refresh(StoreFragment.class);
        assertTrue(shows(list(StoreFragment.class), "纯棉府绸 40支"));
    }

    /** G3: the warehouse list; put on sale → on-sale list; delete (confirm) → gone. */
    @Test
    public void warehouseGoodsArePutOnSaleOrDeleted() throws Exception {
        openGoodsTab();
        RecyclerView store = list(StoreFragment.class);
        // On a warehouse row the same tv_soldOut puts the goods on sale, with no confirm dialog.
        row(store, "水洗亚麻").findViewById(R.id.tv_soldOut).performClick();
        AppRun.settle();
        assertEquals("上架成功", ShadowToast.getTextOfLatestToast());
        refresh(SellFragment.class);
        assertTrue(shows(list(SellFragment.class), "水洗亚麻"));

        row(store, "涤棉口袋布").findViewById(R.id.tv_delete).performClick();
        confirm();
        assertEquals("删除商品成功", ShadowToast.getTextOfLatestToast());
        refresh(StoreFragment.class);
        // store is the same list view refresh() just reloaded, so the deleted row is looked for in
        // fresh data.
        assertFalse(shows(store, "涤棉口袋布"));
        // The deleted goods stays on the server with goodsState 2.
        assertEquals(2, server.find("goods", "id", "503").get("goodsState").getAsInt());
    }

    /** G4: category, coupon, member-only saved one by one, take off sale; then the warehouse editor. */
    @Test
    public void editorSavesEachChangeAndTakesTheGoodsOffSale() throws Exception {
        Activity editor = sellEditor("纯棉府绸 40支");
        editor.findViewById(R.id.rl_classify).performClick();
        // The category picker shows two option lists in turn: first-level index 0, then
        // second-level index 2, which is 雪纺 with id 13.
        pickItem(0);
        pickItem(2);
        AppRun.settle();
        assertEquals("雪纺", text(editor, R.id.tv_classify));
        editor.findViewById(R.id.rl_coupons).performClick();
        // Wheel option 1 is 无优惠券, stored as isUseCoupon N.
        pickOnWheel(1);
        AppRun.settle();
        assertEquals("无优惠券", text(editor, R.id.tv_coupons));
        editor.findViewById(R.id.is_yes_ll).performClick();
        AppRun.settle();
        assertTrue(((CheckBox) editor.findViewById(R.id.is_yes_cb)).isChecked());
        // The three changes are on the server before confirm is pressed, so each is saved as it is
        // made.
        JsonObject goods = server.find("goods", "id", "501");
        assertEquals("13", goods.get("categorySecondId").getAsString());
        assertEquals("N", goods.get("isUseCoupon").getAsString());
        assertEquals("Y", goods.get("isMenber").getAsString());

        // In the on-sale editor the confirm button takes the goods off sale.
        editor.findViewById(R.id.tv_confirm).performClick();
        confirm();
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        refresh(SellFragment.class);
        // 501 was the only goods on sale, so the on-sale list is now empty.
        assertEquals(0, list(SellFragment.class).getAdapter().getItemCount());
        refresh(StoreFragment.class);
        row(list(StoreFragment.class), "纯棉府绸 40支").findViewById(R.id.tv_edit).performClick();
        Activity warehouse = AppRun.next(main);
        // Warehouse goods open in EditorGoodsActivity2, not the on-sale editor.
        assertTrue(warehouse instanceof EditorGoodsActivity2);
        AppRun.settle();
        warehouse.findViewById(R.id.is_no_ll).performClick();
        AppRun.settle();
        assertTrue(((CheckBox) warehouse.findViewById(R.id.is_no_cb)).isChecked());
        assertEquals("N", goods.get("isMenber").getAsString());
    }

    /** G4: a first-level category with no second level keeps the other categories' lists in step, in both editors. */
    @Test
    public void categoryWithoutSubcategoriesKeepsThePickerInStep() throws Exception {
        JsonArray categories = server.list("categories");
        // The category at index 1 is moved to the end, behind a new first-level 其他 that has no
        // second-level list.
        JsonElement last = categories.remove(1);
        JsonObject other = new JsonObject();
        other.addProperty("name", "其他");
        categories.add(other);
        categories.add(last);
        Activity editor = sellEditor("纯棉府绸 40支");
        editor.findViewById(R.id.rl_classify).performClick();
        // In the on-sale editor indexes 2 then 1 reach 拉链, id 22.
        pickItem(2);
        pickItem(1);
        AppRun.settle();
        assertEquals("拉链", text(editor, R.id.tv_classify));
        assertEquals("22", server.find("goods", "id", "501").get("categorySecondId").getAsString());

        row(list(StoreFragment.class), "水洗亚麻").findViewById(R.id.tv_edit).performClick();
        Activity warehouse = AppRun.next(main);
        AppRun.settle();
        warehouse.findViewById(R.id.rl_classify).performClick();
        // The warehouse editor reaches the same 拉链 with indexes 1 then 1, so its first-level list
        // is not in the same order as the on-sale editor's.
        pickItem(1);
        pickItem(1);
        AppRun.settle();
        assertEquals("拉链", text(warehouse, R.id.tv_classify));
        assertEquals("22", server.find("goods", "id", "502").get("categorySecondId").getAsString());
    }

    /** G5: the title screen shows the title and its length; the new one is saved and shown. */
    @Test
    public void newTitleIsSavedAndShownInTheEditor() throws Exception {
        Activity editor = sellEditor("纯棉府绸 40支");
        editor.findViewById(R.id.tv_edit).performClick();
        Activity title = AppRun.next(editor);
        assertEquals("纯棉府绸 40支", text(title, R.id.et_nickname));
        // "纯棉府绸 40支" is 8 characters: four Chinese, one space, two digits and 支.
        assertEquals("8", text(title, R.id.num));
        type(title, R.id.et_nickname, "纯棉府绸 60支");
        title.findViewById(R.id.tv_confirm).performClick();
        AppRun.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The title screen's result goes back to the editor, which then shows the new title.
        returnTo(editor, title);
        assertEquals("纯棉府绸 60支", text(editor, R.id.tv_title2));
        assertEquals("纯棉府绸 60支", server.find("goods", "id", "501").get("title").getAsString());
    }

    /** G6: the saved template starts ticked; one more ticked, back → both saved and shown. */
    @Test
    public void chosenFreightTemplatesAreSavedAndShown() throws Exception {
        Activity editor = sellEditor("纯棉府绸 40支");
        // The saved template is 江浙沪包邮, id 31.
        assertEquals("江浙沪包邮", text(editor, R.id.tv_freight_temp));
        editor.findViewById(R.id.rl_freight).performClick();
        Activity freight = AppRun.next(editor);
        AppRun.settle();
        RecyclerView templates = freight.findViewById(R.id.recycler_select_list_view);
        assertTrue(((CheckBox) row(templates, "江浙沪包邮").findViewById(R.id.freight_select_icon_cb)).isChecked());
        // Ticks 全国按重计费, id 32; leaving with back saves both ids as "31,32" and shows both names
        // joined by a comma.
        row(templates, "全国按重计费").performClick();
        freight.onBackPressed();
        AppRun.settle();
        returnTo(editor, freight);
        assertEquals("江浙沪包邮,全国按重计费", text(editor, R.id.tv_freight_temp));
        assertEquals("31,32", server.find("goods", "id", "501").get("ftIds").getAsString());
    }

    /** G7: a parameter added in the dialog is saved and listed when the screen opens again. */
    @Test
    public void addedParameterIsSavedAndListed() throws Exception {
        Activity editor = sellEditor("纯棉府绸 40支");
        Activity params = openParameters(editor);
        assertTrue(AppRun.texts(params).contains("100%棉"));
        params.findViewById(R.id.addshoptxt_btn).performClick();
        AppRun.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EdiShopTxt);
        ((EditText) dialog.findViewById(R.id.dialog_edi1)).setText("克重");
        ((EditText) dialog.findViewById(R.id.dialog_edi2)).setText("120g");
        dialog.findViewById(R.id.dialog_btn).performClick();
        AppRun.idle();
        params.findViewById(R.id.tv_confirm).performClick();
        AppRun.settle();
        returnTo(editor, params);

        // Parameters are stored as one JSON string whose entries use the keys Parameter for the
        // name and parameter for the value.
        assertTrue(server.find("goods", "id", "501").get("parameters").getAsString().contains("{\"Parameter\":\"克重\",\"parameter\":\"120g\"}"));
        String listed = AppRun.texts(openParameters(editor));
        assertTrue(listed.contains("100%棉") && listed.contains("120g"));
    }

    /** G8: in each of the three image sets two pictures are added and the first shown one removed. */
    @Test
    public void photosAreAddedRemovedAndSavedForEachImageSet() throws Exception {
        Activity editor = sellEditor("纯棉府绸 40支");
        int[] grids = {R.id.rv_photo, R.id.rv_rv1, R.id.rv_rv2};
        String[] fields = {"imageUrl", "tryImages", "imageDescribe"};
        for (int i = 0; i < grids.length; i++) {
            String before = server.find("goods", "id", "501").get(fields[i]).getAsString();
            photos(editor, grids[i]);
            String after = server.find("goods", "id", "501").get(fields[i]).getAsString();
            // Two pictures are added and one removed, so the set grows by one: two stored urls
            // give 3. An empty field still splits into one part, so it is counted as 0 and gives
            // 1.
            int count = before.isEmpty() ? 1 : before.split(",").length + 1;
            assertEquals(count, after.split(",").length);
            assertTrue(after.endsWith("_b.png"));
            // The grid has one cell more than the stored images, the add cell.
            assertEquals(count + 1, ((RecyclerView) editor.findViewById(grids[i])).getAdapter().getItemCount());
        }
    }

    /** G8: six carousel pictures, the grid's maximum, are all kept in both editors: the sixth cell shows the sixth. */
    @Test
    public void sixCarouselPicturesAreAllKept() throws Exception {
        String six = "";
        // Builds six comma-joined urls, p1 to p6.
        for (int i = 1; i <= 6; i++) six += (i > 1 ? "," : "") + "http://images.example/p" + i + ".png";
        server.find("goods", "id", "501").addProperty("imageUrl", six);
        server.find("goods", "id", "502").addProperty("imageUrl", six);
        Activity editor = sellEditor("纯棉府绸 40支");
        row(list(StoreFragment.class), "水洗亚麻").findViewById(R.id.tv_edit).performClick();
        Activity warehouse = AppRun.next(main);
        AppRun.settle();
        for (Activity screen : new Activity[]{editor, warehouse}) {
            ((RecyclerView) screen.findViewById(R.id.rv_photo)).getChildAt(5).findViewById(R.id.iv_grid_img).performClick();
            Intent shown = shadowOf(screen).getNextStartedActivity();
            assertEquals(ViewBigImageActivity.class.getName(), shown.getComponent().getClassName());
            assertEquals(six, String.join(",", shown.getStringArrayListExtra("imageuri")));
        }
    }

    /** G8: try-on pictures removed elsewhere leave the grid on the next reload (after a member-flag change), in both editors. */
    @Test
    public void reloadClearsTheGridOfARemovedImageSet() throws Exception {
        server.find("goods", "id", "501").addProperty("tryImages", "http://images.example/t1.png");
        server.find("goods", "id", "502").addProperty("tryImages", "http://images.example/t2.png");
        Activity editor = sellEditor("纯棉府绸 40支");
        row(list(StoreFragment.class), "水洗亚麻").findViewById(R.id.tv_edit).performClick();
        Activity warehouse = AppRun.next(main);
        AppRun.settle();
        // tryImages is cleared on the server only after both editors have loaded one try-on
        // picture each.
        server.find("goods", "id", "501").addProperty("tryImages", "");
        server.find("goods", "id", "502").addProperty("tryImages", "");
        for (Activity screen : new Activity[]{editor, warehouse}) {
            RecyclerView grid = screen.findViewById(R.id.rv_rv1);
            // Two cells: the loaded picture and the add cell.
            assertEquals(2, grid.getChildCount());
            // Changing the member flag reloads the goods, and the reload leaves only the add cell.
            screen.findViewById(R.id.is_yes_ll).performClick();
            AppRun.settle();
            assertEquals(1, grid.getChildCount());
        }
    }

    /** G9: a colour added (unit from the picker, image uploaded), one edited, one deleted; then the spec deleted. */
    @Test
    public void specColoursAreAddedEditedDeletedAndTheSpecDeleted() throws Exception {
        Activity editor = sellEditor("纯棉府绸 40支");
        Activity spec = specEditor(editor, "幅宽150cm");
        assertTrue(spec instanceof EditorGoodsSpecificationActivity);
        RecyclerView colours = spec.findViewById(R.id.rv_goods_spec);
        assertTrue(shows(colours, "藏青"));

        spec.findViewById(R.id.add_color_btn).performClick();
        Activity colour = AppRun.next(spec);
        type(colour, R.id.et_color, "米黄");
        type(colour, R.id.et_specifications_price, "21.5");
        type(colour, R.id.et_num, "50");
        colour.findViewById(R.id.tv_unit).performClick();
        // Unit option 1 is 码.
        pickItem(1);
        pickColourImage(colour);
        colour.findViewById(R.id.submit).performClick();
        returnTo(spec, colour);
        JsonObject added = server.find("goodsColors", "color", "米黄");
        assertEquals("码", added.get("unit").getAsString());
        assertEquals(21.5, added.get("price").getAsDouble(), 0);
        // The uploaded colour image's url is a number followed by _c.png on the images host.
        assertTrue(added.get("colorImage").getAsString().matches("http://images.example/\\d+_c.png"));
        assertTrue(shows(colours, "米黄"));

        // 本白 is colour 701, priced 18.5 before the edit.
        row(colours, "本白").findViewById(R.id.edit_goods_tv).performClick();
        colour = AppRun.next(spec);
        assertEquals("18.5", text(colour, R.id.et_specifications_price));
        type(colour, R.id.et_specifications_price, "17.8");
        colour.findViewById(R.id.submit).performClick();
        returnTo(spec, colour);
        assertTrue(AppRun.texts(row(colours, "本白")).contains("17.8"));
        assertEquals(17.8, server.find("goodsColors", "id", "701").get("price").getAsDouble(), 0);

        // 藏青 is colour 702; deleting it asks for confirmation and removes its record.
        row(colours, "藏青").findViewById(R.id.delete_goods_tv).performClick();
        confirm();
        assertFalse(shows(colours, "藏青"));
        assertNull(server.find("goodsColors", "id", "702"));

        // The spec is deleted with no confirm dialog, and the editor still lists the other spec
        // 幅宽110cm.
        spec.findViewById(R.id.delete_spec_tv).performClick();
        AppRun.settle();
        returnTo(editor, spec);
        assertFalse(AppRun.texts(editor).contains("幅宽150cm"));
        assertTrue(AppRun.texts(editor).contains("幅宽110cm"));
    }

    /** G10: the editor's add-spec control opens the spec screen with the goods; the new spec shows. */
    @Test
    public void addedSpecificationShowsInTheEditor() throws Exception {
        openGoodsTab();
        row(list(StoreFragment.class), "水洗亚麻").findViewById(R.id.tv_edit).performClick();
        Activity editor = AppRun.next(main);
        AppRun.settle();
        addSpec(editor, "幅宽160cm");
        assertTrue(AppRun.texts(editor.findViewById(R.id.rv_sales)).contains("幅宽160cm"));
        // 502 now has two specs: the 幅宽140cm it started with and the new one.
        assertEquals(2, server.all("goodsSpecs", "goodsId", "502").size());
    }

    /** G10: a spec the server refuses (the session has ended) is not handed back as saved. */
    @Test
    public void refusedSpecificationIsNotHandedBack() throws Exception {
        openGoodsTab();
        row(list(StoreFragment.class), "水洗亚麻").findViewById(R.id.tv_edit).performClick();
        Activity editor = AppRun.next(main);
        AppRun.settle();
        editor.findViewById(R.id.tv_add_spec).performClick();
        Activity screen = AppRun.next(editor);
        type(screen, R.id.et_specifications, "幅宽160cm");
        // Changing the user's token on the server makes the next request come back refused as a
        // logged-out session.
        server.find("users", "mobile", OWNER_PHONE).addProperty("token", "ended");
        screen.findViewById(R.id.tv_confirm).performClick();
        // Settles up to 20 times until the logged-out toast shows.
        for (int i = 0; i < 20 && !"登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()); i++) AppRun.settle();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    // ---- the rules the jobs rest on ----

    /** The on-sale list asks for 8 goods a page; scrolled to its end it appends the next page. */
    @Test
    public void onSaleListPagesEightAtATime() throws Exception {
        // Nine copies of 501, ids 901 to 909, so with 501 ten goods are on sale.
        for (int i = 1; i <= 9; i++) {
            JsonObject copy = server.find("goods", "id", "501").deepCopy();
            copy.addProperty("id", "90" + i);
            copy.addProperty("title", "样品" + i);
            server.list("goods").add(copy);
        }
        openGoodsTab();
        RecyclerView sell = list(SellFragment.class);
        assertEquals(8, sell.getAdapter().getItemCount());
        // Scrolling to row 7, the last of the first page of 8, loads the other 2.
        sell.scrollToPosition(7);
        AppRun.settle();
        assertEquals(10, sell.getAdapter().getItemCount());
        // 501 is still found among the rows after the second page is appended.
        assertTrue(shows(sell, "纯棉府绸 40支"));

        // a colour edited in the spec editor reloads the list from its first page
        Activity spec = specEditor(sellEditor("纯棉府绸 40支"), "幅宽150cm");
        row(spec.findViewById(R.id.rv_goods_spec), "本白").findViewById(R.id.edit_goods_tv).performClick();
        Activity colour = AppRun.next(spec);
        colour.findViewById(R.id.submit).performClick();
        returnTo(spec, colour);
        // Submitting the colour unchanged is enough to send the on-sale list back to its first
        // page of 8.
        assertEquals(8, sell.getAdapter().getItemCount());
    }

    /** The warehouse list pages the same way: the next page is appended, not put in place of the first. */
    @Test
    public void warehouseListAppendsTheNextPage() throws Exception {
        for (int i = 1; i <= 9; i++) {
            // Nine copies of 502, so the warehouse holds 11: the copies, 水洗亚麻 and 涤棉口袋布.
            JsonObject copy = server.find("goods", "id", "502").deepCopy();
            copy.addProperty("id", "90" + i);
            server.list("goods").add(copy);
        }
        openGoodsTab();
        RecyclerView store = list(StoreFragment.class);
        assertEquals(8, store.getAdapter().getItemCount());
        store.scrollToPosition(7);
        AppRun.settle();
        // 11 = the first page of 8 plus the other 3, appended.
        assertEquals(11, store.getAdapter().getItemCount());
    }

    /** Both editors show the goods' real state (getGoodsState() is an Integer). */
    @Test
    public void stateLabelReadsTheGoodsState() throws Exception {
        Activity sell = sellEditor("纯棉府绸 40支");
        assertEquals("出售中", text(sell, R.id.shop_state_tv));
        row(list(StoreFragment.class), "水洗亚麻").findViewById(R.id.tv_edit).performClick();
        Activity store = AppRun.next(main);
        AppRun.settle();
        // 水洗亚麻 is in the warehouse, so its editor shows 下架.
        assertEquals("下架", text(store, R.id.shop_state_tv));
    }

    /** The colour form: price keeps two decimals ("." → "0."); colour, price, stock and image are required, in that order. */
    @Test
    public void colourFormChecksItsFields() throws Exception {
        Activity spec = specEditor(sellEditor("纯棉府绸 40支"), "幅宽150cm");
        spec.findViewById(R.id.add_color_btn).performClick();
        Activity colour = AppRun.next(spec);
        assertTrue(colour instanceof EditSpecDialogActivity);
        EditText price = colour.findViewById(R.id.et_specifications_price);
        // Typed one character at a time: the leading "." becomes "0.", and digits past two
        // decimals are refused, so ".5678" ends as "0.56".
        for (char c : ".5678".toCharArray()) price.getText().append(c);
        assertEquals("0.56", price.getText().toString());
        price.setText("");
        for (char c : "12.345".toCharArray()) price.getText().append(c);
        assertEquals("12.34", price.getText().toString());

        int[] fields = {R.id.et_color, R.id.et_specifications_price, R.id.et_num};
        String[] values = {"米黄", "12.34", "5"};
        // The four prompts come in this order: colour, price, stock, then picture.
        int[] prompts = {R.string.please_enter_color_text, R.string.please_enter_price_text, R.string.please_enter_repertory_text, R.string.please_choice_photo_text};
        // Clears the price left by the checks above, so the first submit finds every field empty.
        type(colour, R.id.et_specifications_price, "");
        for (int i = 0; i < prompts.length; i++) {
            colour.findViewById(R.id.submit).performClick();
            AppRun.idle();
            assertEquals(colour.getString(prompts[i]), ShadowToast.getTextOfLatestToast());
            // After each prompt only the field it asked for is filled; the fourth, the picture
            // prompt, has no field to fill.
            if (i < fields.length) type(colour, fields[i], values[i]);
        }
        // a picture whose upload fails stands for no picture, even after an earlier one went up
        pickColourImage(colour);
        // From here the upload route fails, so the next picture never gets a url.
        server.openRoute("back/file/qiniuuploadFiles", c -> {
            throw new BackendServer.Fail("上传失败");
        });
        RecyclerView cells = colour.findViewById(R.id.recycler_view);
        // Removes the picture uploaded earlier, then picks d.png, whose upload fails.
        cells.getChildAt(0).findViewById(R.id.tv_grid_del).performClick();
        AppRun.idle();
        cells.getChildAt(0).findViewById(R.id.iv_grid_img).performClick();
        AppRun.pick(colour, AppRun.image("d.png"));
        AppRun.settle();
        colour.findViewById(R.id.submit).performClick();
        AppRun.idle();
        assertEquals(colour.getString(R.string.please_choice_photo_text), ShadowToast.getTextOfLatestToast());
        assertFalse(colour.isFinishing());
    }

    /** The parameter dialog needs both a name and a value, and stays open until it has them. */
    @Test
    public void parameterDialogNeedsBothFields() throws Exception {
        Activity params = openParameters(sellEditor("纯棉府绸 40支"));
        params.findViewById(R.id.addshoptxt_btn).performClick();
        AppRun.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_btn).performClick();
        AppRun.idle();
        // The name prompt comes first; the value prompt only once a name is typed.
        assertEquals("属性名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.dialog_edi1)).setText("克重");
        dialog.findViewById(R.id.dialog_btn).performClick();
        AppRun.idle();
        assertEquals("属性值不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // No parameter was added while the dialog refused both tries.
        assertFalse(AppRun.texts(params).contains("克重"));
    }

    /** Deleting the only spec: the on-sale spec editor takes the goods off sale instead; the warehouse one deletes it. */
    @Test
    public void theOnlySpecIsKeptOnSaleGoodsButDeletedInTheWarehouse() throws Exception {
        // Removing spec 602 leaves 601 as 501's only spec.
        server.list("goodsSpecs").remove(server.find("goodsSpecs", "id", "602"));
        Activity editor = sellEditor("纯棉府绸 40支");
        Activity spec = specEditor(editor, "幅宽150cm");
        spec.findViewById(R.id.delete_spec_tv).performClick();
        // The only spec of an on-sale goods is kept: after the confirm the goods goes to state 1
        // and spec 601 stays.
        confirm();
        returnTo(editor, spec);
        assertTrue(editor.isFinishing());
        assertEquals(1, server.find("goods", "id", "501").get("goodsState").getAsInt());
        assertNotNull(server.find("goodsSpecs", "id", "601"));

        refresh(StoreFragment.class);
        row(list(StoreFragment.class), "水洗亚麻").findViewById(R.id.tv_edit).performClick();
        Activity warehouse = AppRun.next(main);
        AppRun.settle();
        spec = specEditor(warehouse, "幅宽140cm");
        assertTrue(spec instanceof EditorGoodsSpecificationActivity2);
        // In the warehouse spec editor the only spec, 603, is deleted with no confirm dialog.
        spec.findViewById(R.id.delete_spec_tv).performClick();
        AppRun.settle();
        awaitFinish(spec);
        assertNull(server.find("goodsSpecs", "id", "603"));
    }

    /** Leaving the freight screen with nothing ticked saves nothing. */
    @Test
    public void freightWithNothingTickedIsNotSaved() throws Exception {
        Activity editor = sellEditor("纯棉府绸 40支");
        editor.findViewById(R.id.rl_freight).performClick();
        Activity freight = AppRun.next(editor);
        AppRun.settle();
        // Tapping the one ticked template unticks it, so nothing is ticked when back is pressed.
        row(freight.findViewById(R.id.recycler_select_list_view), "江浙沪包邮").performClick();
        freight.onBackPressed();
        AppRun.idle();
        assertEquals("您还没选择运费模板", ShadowToast.getTextOfLatestToast());
        assertTrue(freight.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(freight).getResultCode());
        // ftIds stays at the saved "31".
        assertEquals("31", server.find("goods", "id", "501").get("ftIds").getAsString());
    }

    // ---- steps ----

    private void openGoodsTab() throws Exception {
        // Keeps an existing main, so a test can change server records after creating it and before
        // the tab opens.
        if (main == null) main = mainScreen();
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        // Tab index 1 is the goods tab.
        tabs.setCurrentTab(1);
        AppRun.settle();
        goodsTab = (GoodsFragment) main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
    }

    private Fragment page(Class<? extends Fragment> type) {
        // Searches the goods tab's child fragments for the first of the given class; with none it
        // fails the test with an AssertionError.
        for (Fragment page : goodsTab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) return page;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private RecyclerView list(Class<? extends Fragment> type) {
        return page(type).getView().findViewById(R.id.recycler_view);
    }

    /** The user pulls the list down. */
    private void refresh(Class<? extends Fragment> type) throws Exception {
        ((SwipeRefreshLayout.OnRefreshListener) page(type)).onRefresh();
        // One second of looper time passes before settle(), so the reload started by onRefresh is
        // answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.settle();
    }

    /** The editor of an on-sale goods, opened from the on-sale list. */
    private Activity sellEditor(String title) throws Exception {
        openGoodsTab();
        // The row's tv_edit opens the editor; for on-sale goods it has to be EditorGoodsActivity.
        row(list(SellFragment.class), title).findViewById(R.id.tv_edit).performClick();
        Activity editor = AppRun.next(main);
        assertTrue(editor instanceof EditorGoodsActivity);
        AppRun.settle();
        return editor;
    }

    private static View row(RecyclerView list, String text) {
        View row = findRow(list, text);
        // Fails the test with the missing text instead of handing back null.
        if (row == null) throw new AssertionError("no row " + text);
        return row;
    }

    /** Scrolls the list row by row to the one showing {@code text}. */
    private static View findRow(RecyclerView list, String text) {
        // Each position is scrolled to and laid out for 50 ms before its holder is read, because
        // holders of rows off screen are null; the first row whose texts contain text wins, and
        // null means no row matched.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && AppRun.texts(holder.itemView).contains(text)) return holder.itemView;
        }
        return null;
    }

    private static boolean shows(RecyclerView list, String text) {
        return findRow(list, text) != null;
    }

    /** The colour editor of the spec {@code size}, opened from the goods editor's spec list. */
    private static Activity specEditor(Activity editor, String size) throws Exception {
        // A row of the editor's spec list opens that spec's colour editor.
        row(editor.findViewById(R.id.rv_sales), size).performClick();
        Activity spec = AppRun.next(editor);
        AppRun.settle();
        return spec;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Answers the latest confirm dialog with its positive button. */
    private static void confirm() throws Exception {
        AppRun.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
    }

    /** Taps an option of the latest option list. */
    private static void pickItem(int index) {
        AppRun.idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        AppRun.idle();
    }

    /** Turns the latest wheel picker to the option {@code index} and confirms it. */
    private static void pickOnWheel(int index) throws Exception {
        AppRun.settle();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Takes the first ScrollView in the dialog as the wheel.
        ScrollView wheel = find(root, ScrollView.class, null);
        ViewGroup items = (ViewGroup) wheel.getChildAt(0);
        // Scrolls by whole rows using the first row's height, so the rows must all be the same
        // height: option 1 with 40-pixel rows scrolls to 40.
        wheel.scrollTo(0, index * items.getChildAt(0).getHeight());
        find(root, TextView.class, "确定").performClick();
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // Depth first, the view itself before its children; with text null any view of the type
        // matches, and with text set the match is cast to TextView, so type must be a TextView
        // type.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    /** Waits for a screen that finishes from an OkHttp callback. */
    private static void awaitFinish(Activity screen) throws Exception {
        // Up to 50 settles, then fails if the screen still has not finished.
        for (int i = 0; i < 50 && !screen.isFinishing(); i++) AppRun.settle();
        assertTrue(screen.isFinishing());
    }

    /** The finished screen {@code done} hands its result back to {@code caller}. */
    private static void returnTo(Activity caller, Activity done) throws Exception {
        awaitFinish(done);
        // Hands done's own result code and data to caller's onActivityResult, matched by the
        // intent that started done.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        AppRun.settle();
    }

    private static void editTitle(Activity editor, String title) throws Exception {
        // tv_edit in the editor opens the title screen.
        editor.findViewById(R.id.tv_edit).performClick();
        Activity screen = AppRun.next(editor);
        type(screen, R.id.et_nickname, title);
        screen.findViewById(R.id.tv_confirm).performClick();
        AppRun.settle();
        returnTo(editor, screen);
    }

    /** The editor's add-spec control → a size → 保存. */
    private static void addSpec(Activity editor, String size) throws Exception {
        editor.findViewById(R.id.tv_add_spec).performClick();
        Activity screen = AppRun.next(editor);
        // The add-spec control must open AddSpecificationsActivity.
        assertTrue(screen instanceof AddSpecificationsActivity);
        type(screen, R.id.et_specifications, size);
        screen.findViewById(R.id.tv_confirm).performClick();
        AppRun.settle();
        returnTo(editor, screen);
    }

    /** The image set {@code grid}'s add cell → two pictures picked and uploaded, the first shown removed → saved. */
    private static void photos(Activity editor, int grid) throws Exception {
        RecyclerView cells = editor.findViewById(grid);
        // The grid's last cell is its add cell, which opens the photo screen.
        cells.getChildAt(cells.getChildCount() - 1).findViewById(R.id.iv_grid_img).performClick();
        Activity screen = AppRun.next(editor);
        assertTrue(screen instanceof EditorPhotoActivity);
        AppRun.settle();
        RecyclerView shown = screen.findViewById(R.id.recycler_view);
        // The photo screen's last cell is its add cell too; the two pictures picked are uploaded.
        shown.getChildAt(shown.getChildCount() - 1).findViewById(R.id.iv_grid_img).performClick();
        AppRun.pick(screen, AppRun.image("a.png"), AppRun.image("b.png"));
        AppRun.settle();
        // Removes the first shown picture, so the set grows by one overall.
        shown.getChildAt(0).findViewById(R.id.tv_grid_del).performClick();
        AppRun.idle();
        screen.findViewById(R.id.tv_confirm).performClick();
        AppRun.settle();
        returnTo(editor, screen);
    }

    private static void pickColourImage(Activity colour) throws Exception {
        RecyclerView cells = colour.findViewById(R.id.recycler_view);
        AppRun.settle();
        // Cell 0 is the add cell of the colour's empty picture grid; c.png is picked and uploaded.
        cells.getChildAt(0).findViewById(R.id.iv_grid_img).performClick();
        AppRun.pick(colour, AppRun.image("c.png"));
        AppRun.settle();
    }

    private static Activity openParameters(Activity editor) throws Exception {
        // rl_contxt opens the parameter screen; only idle() follows, with no settle.
        editor.findViewById(R.id.rl_contxt).performClick();
        Activity params = AppRun.next(editor);
        AppRun.idle();
        return params;
    }
}
