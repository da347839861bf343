/*
 * Drives the Mine tab of the seeded shop owner's main screen end to end, against the records of
 * the inherited server. Tests usually edit the owner or shop record first, then call mine() or
 * startAgain(), which fill the shared main field that every other view helper reads. open() taps a
 * row and returns the screen it started. back() hands that screen's result to the main screen and
 * runs it through pause and resume. Assertions read both what the tab shows and what the server
 * stored.
 */
package com.selviro.zd.server.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.selviro.zd.server.AppRun;
import com.selviro.zd.server.R;
import com.selviro.zd.server.ServerTest;
import com.selviro.zd.server.dto.LatLngBean;
import com.selviro.zd.server.activity.AuditResultActivity;
import com.selviro.zd.server.activity.AuthenticateServerActivity;
import com.selviro.zd.server.activity.ChoiceLocationActivity;
import com.selviro.zd.server.activity.LoginActivity;
import com.selviro.zd.server.activity.MainActivity;
import com.selviro.zd.server.activity.ShopServiceActivity;
import com.selviro.zd.server.activity.StoreServiceActivity;
import com.selviro.zd.server.framgent.ShopAuthenticateActivityKarl;
import com.selviro.zd.server.framgent.UpdateShopsNameActivity;
import com.selviro.zd.server.framgent.UserHonestAuthenticateActivityKarl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

public class ShopJobsTest extends ServerTest {

    /**
     * ID number the identity forms accept. The refusal test uses a number that differs only in its
     * last character and is rejected as badly formed.
     */
    private static final String GOOD_ID = "11010519491231002X";

    /**
     * Set by mine(), startAgain() or directly by a test. mineTab, mineView, open and back all read
     * it, so one of those must run first.
     */
    private MainActivity main;

    /** The seeded owner's main screen, on the Mine tab. */
    private void mine() throws Exception {
        main = mainScreen();
        mineTab();
    }

    /** The app started again: it logs in by itself with the saved details. */
    private void startAgain() throws Exception {
        // Starts the login screen on its own. The screen it then starts is cast to MainActivity,
        // so the cast fails if login opens anything else. Tests change the owner record before
        // calling this so the new session loads the changed state.
        Activity login = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        AppRun.settle();
        main = (MainActivity) AppRun.next(login);
        AppRun.settle();
        // Lets main-looper tasks delayed by up to one second run before the tab is switched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        mineTab();
    }

    private void mineTab() throws Exception {
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        AppRun.settle();
    }

    private View mineView() {
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        // Reads the fragment of whichever tab is current. If that fragment has no view yet, the
        // chained findViewById throws.
        return main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()).getView();
    }

    private String shown(int id) {
        return ((TextView) mineView().findViewById(id)).getText().toString();
    }

    /** Taps a row of the Mine tab and answers the screen it opens. */
    private Activity open(int row) throws Exception {
        // The row's screen is taken from what main started, so rows that only show a toast make
        // AppRun.next fail here.
        mineView().findViewById(row).performClick();
        Activity screen = AppRun.next(main);
        AppRun.settle();
        return screen;
    }

    /** The screen has closed: the main screen gets its result and comes to the front again. */
    private void back(Activity screen) throws Exception {
        // Asserted first so a screen that did not close fails here rather than at a later text
        // check. The screen's own start intent is passed as the request, with its result code and
        // result intent.
        assertTrue(screen.isFinishing());
        shadowOf(main).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Instrumentation device = InstrumentationRegistry.getInstrumentation();
        // The pause then resume pair replays the main screen coming back to the front, so whatever
        // it does on resume runs before the caller's asserts.
        device.callActivityOnPause(main);
        device.callActivityOnResume(main);
        AppRun.settle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void photo(Activity screen, View slot) throws Exception {
        // Tapping the slot asks the screen to pick an image. AppRun.pick answers that request with
        // a generated photo.png file, then the upload is allowed to settle.
        slot.performClick();
        AppRun.pick(screen, AppRun.image("photo.png"));
        AppRun.settle();
    }

    private static String toast() {
        // Idling first lets a toast queued by the preceding click be shown before the latest one
        // is read.
        AppRun.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The address an image view was asked to show. */
    private static Object imageOf(View view) throws Exception {
        // Reads the object stored in the view's tag and, by reflection, its private model field,
        // which holds the source the view was told to load. It throws if the tag is null or its
        // class has no such field.
        Object request = view.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    private JsonObject owner() {
        // Tests change this returned object in place to set up state before any screen loads it,
        // and read it afterwards to see what was saved.
        return server.find("users", "id", "1");
    }

    private JsonObject shop() {
        return server.find("shops", "id", "100");
    }

    /** P1: the shop's fields and both verification labels; each row opens its screen. */
    @Test
    public void mineTabShowsTheShopAndEachRowOpensItsScreen() throws Exception {
        // Set before mine() so the avatar check below sees the address loaded from the shop
        // record.
        shop().addProperty("avatar", "http://images.example/shop100.png");
        mine();
        String texts = AppRun.texts(mineView());
        for (String field : new String[]{"王老板", "王记布行", "13800000001", "杭州市", "专营棉麻面料二十年", "棉布、麻布、雪纺"}) {
            // The field itself is the assertion message, so a failure names the missing value.
            assertTrue(field, texts.contains(field));
        }
        assertEquals("http://images.example/shop100.png", imageOf(mineView().findViewById(R.id.iv_avatar)));
        assertEquals("未认证", shown(R.id.tv_state));
        assertEquals("认证审核中", shown(R.id.tv_honest));

        // rows and screens are paired by index. The avatar and the nickname rows both open
        // MineInfoActivity.
        int[] rows = {R.id.iv_avatar, R.id.tv_nickname, R.id.ll_company_name, R.id.ll_conn_phone, R.id.ll_company_locate,
                R.id.ll_company_intro, R.id.ll_main_business, R.id.ll_store, R.id.ll_service, R.id.ll_state};
        Class<?>[] screens = {MineInfoActivity.class, MineInfoActivity.class, UpdateShopsNameActivity.class, CompanyConnPhoneActivity.class,
                ChoiceLocationActivity.class, CompanyIntroActivity.class, CompanyMainBusinessActivity.class, StoreServiceActivity.class,
                ShopServiceActivity.class, ShopAuthenticateActivityKarl.class};
        for (int i = 0; i < rows.length; i++) {
            // getNextStartedActivity consumes the intent, so each pass sees only the screen its
            // own tap started. A tap that starts nothing gives a mismatch naming the row index.
            mineView().findViewById(rows[i]).performClick();
            AppRun.idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next == null ? "row " + i + ": none" : next.getComponent().getClassName());
        }
    }

    /** P2: a picked avatar is uploaded and saved; a new nickname shows on the profile and on Mine. */
    @Test
    public void profileChangesTheAvatarAndTheNickname() throws Exception {
        mine();
        Activity profile = open(R.id.tv_nickname);
        photo(profile, profile.findViewById(R.id.rl_avatar));
        // After the upload the shop record holds an address on the image host, and Mine's avatar
        // is compared with that same address at the end.
        String avatar = shop().get("avatar").getAsString();
        assertTrue(avatar.startsWith("http://images.example/"));

        profile.findViewById(R.id.rl_nickname).performClick();
        Activity nickname = AppRun.next(profile);
        assertEquals("王老板", ((EditText) nickname.findViewById(R.id.et_nickname)).getText().toString());
        type(nickname, R.id.et_nickname, "王掌柜");
        nickname.findViewById(R.id.btn_confirm).performClick();
        AppRun.settle();
        assertTrue(nickname.isFinishing());
        // Only the result code is handed back; the nickname screen's result intent is not passed.
        shadowOf(profile).receiveResult(nickname.getIntent(), shadowOf(nickname).getResultCode(), null);
        AppRun.settle();
        assertTrue(AppRun.texts(profile).contains("王掌柜"));

        // No back() call here: the Mine tab must already show the new nickname and the uploaded
        // avatar.
        assertEquals("王掌柜", shown(R.id.tv_nickname));
        assertEquals(avatar, imageOf(mineView().findViewById(R.id.iv_avatar)));
    }

    /** P2: with the shop's data not loaded (its reply was empty), the profile opens and the nickname is saved. */
    @Test
    public void nicknameIsSavedWithoutTheShopsData() throws Exception {
        main = mainScreen();
        // Routed after mainScreen() and before the tab switch, so only the loads made from then on
        // get an empty reply.
        server.route("app/shopUser/getUserShop", c -> null);
        mineTab();
        Activity profile = open(R.id.tv_nickname);
        profile.findViewById(R.id.rl_nickname).performClick();
        Activity nickname = AppRun.next(profile);
        type(nickname, R.id.et_nickname, "王掌柜");
        nickname.findViewById(R.id.btn_confirm).performClick();
        AppRun.settle();
        assertTrue(nickname.isFinishing());
        // The nickname is saved on the user record (nickName), not on the shop.
        assertEquals("王掌柜", owner().get("nickName").getAsString());
    }

    /** P3: name, phone (with the code sent to it), intro and products, each saved and shown on Mine. */
    @Test
    public void shopFieldsAreSavedAndShownOnMine() throws Exception {
        mine();
        Activity name = open(R.id.ll_company_name);
        // The name, intro and products screens all use et_intro and tv_confirm for their entry and
        // save button.
        type(name, R.id.et_intro, "王记面料行");
        name.findViewById(R.id.tv_confirm).performClick();
        AppRun.settle();
        back(name);
        assertEquals("王记面料行", shown(R.id.tv_name));

        Activity phone = open(R.id.ll_conn_phone);
        type(phone, R.id.et_phone, "13900001111");
        phone.findViewById(R.id.tv_get).performClick();
        AppRun.settle();
        // Types the code the server issued for that number, read back from the server itself.
        type(phone, R.id.et_sms, server.smsCode("13900001111", "2"));
        phone.findViewById(R.id.btn_submit).performClick();
        AppRun.settle();
        back(phone);
        assertEquals("13900001111", shown(R.id.tv_phone));

        Activity intro = open(R.id.ll_company_intro);
        type(intro, R.id.et_intro, "面料批发零售");
        intro.findViewById(R.id.tv_confirm).performClick();
        AppRun.settle();
        back(intro);
        Activity products = open(R.id.ll_main_business);
        type(products, R.id.et_intro, "真丝");
        products.findViewById(R.id.tv_confirm).performClick();
        AppRun.settle();
        back(products);
        assertEquals("面料批发零售", shown(R.id.tv_intro));
        assertEquals("真丝", shown(R.id.tv_business));
        // Checked last to show that saving the intro and the products did not clear the name saved
        // first.
        assertEquals("王记面料行", shop().get("shopName").getAsString());
    }

    /** P4: the places near the device's location, a keyword search, a tapped place → Mine's city. */
    @Test
    public void shopAddressIsPickedOnTheMap() throws Exception {
        mine();
        Activity map = open(R.id.ll_company_locate);
        RecyclerView places = map.findViewById(R.id.recycler_view);
        // Checks the places listed from the device's location before any search; the first row
        // reads its address then its name.
        assertTrue(AppRun.texts(places).startsWith("浙江省杭州市上城区湖滨路10号\n湖滨商业街"));

        type(map, R.id.et_place, "西溪");
        AppRun.settle();
        // suggested within the city the login screen stored from the device's location
        assertEquals("西湖区西溪科技园", ((AutoCompleteTextView) map.findViewById(R.id.et_place)).getAdapter().getItem(0));
        TextView search = map.findViewById(R.id.tv_confirm);
        // On this screen tv_confirm is the search button, labelled with search_text.
        assertEquals(map.getString(R.string.search_text), search.getText().toString());
        search.performClick();
        AppRun.settle();
        assertTrue(AppRun.texts(places).startsWith("浙江省杭州市西湖区文一西路88号\n西溪科技园"));
        places.getChildAt(0).performClick();
        AppRun.settle();
        // The returned description is the tapped place's address without its leading province
        // part, followed by the place name. For example, the address and name listed above join
        // into the string compared here.
        assertEquals("杭州市西湖区文一西路88号西溪科技园", ((LatLngBean) shadowOf(map).getResultIntent().getSerializableExtra("place")).getLocDesc());
        back(map);
        assertEquals("杭州市西湖区文一西路88号西溪科技园", shown(R.id.tv_locate));
    }

    private static boolean ticked(RecyclerView list, int row) {
        // Reads the check box of the given child row, so the row must be laid out.
        return ((CheckBox) list.getChildAt(row).findViewById(R.id.shopservice_che)).isChecked();
    }

    private static AlertDialog leave(Activity screen) {
        // Relies on back press raising a confirmation dialog; with none, the previous dialog, or
        // null, comes back.
        screen.onBackPressed();
        AppRun.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** P5: both groups listed, the shop's own ticked; new ticks saved; leaving unsaved asks first. */
    @Test
    public void serviceGuaranteesAreTickedAndSaved() throws Exception {
        // With psIds "2", the second basic row is expected ticked and the first not, as asserted
        // below.
        shop().addProperty("psIds", "2");
        mine();
        Activity services = open(R.id.ll_service);
        RecyclerView basic = services.findViewById(R.id.shopservice_rv1);
        RecyclerView extra = services.findViewById(R.id.shopservice_rv2);
        assertTrue(AppRun.texts(basic).startsWith("七天无理由退货\n收货七天内可无理由退货\n48小时发货"));
        assertEquals(2, extra.getChildCount());
        assertTrue(ticked(basic, 1));
        assertFalse(ticked(basic, 0));

        // Rows are toggled by tapping their whole layout, not the check box.
        basic.getChildAt(0).findViewById(R.id.shopservice_lay).performClick();
        extra.getChildAt(1).findViewById(R.id.shopservice_lay).performClick();
        // The negative answer keeps the screen open with its unsaved ticks.
        leave(services).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.idle();
        assertFalse(services.isFinishing());
        services.findViewById(R.id.tv_confirm).performClick();
        AppRun.settle();
        assertTrue(services.isFinishing());
        assertEquals("王记布行", shop().get("shopName").getAsString()); // the fields sent empty are kept

        Activity again = open(R.id.ll_service);
        basic = again.findViewById(R.id.shopservice_rv1);
        extra = again.findViewById(R.id.shopservice_rv2);
        // On reopening, the ticks saved by tv_confirm come back from the server: basic rows 0 and
        // 1 and extra row 1.
        assertTrue(ticked(basic, 0) && ticked(basic, 1) && !ticked(basic, 2) && !ticked(extra, 0) && ticked(extra, 1));
        extra.getChildAt(0).findViewById(R.id.shopservice_lay).performClick();
        AlertDialog ask = leave(again);
        assertTrue(AppRun.texts(ask.getWindow().getDecorView()).contains(again.getString(R.string.whether_exit_edit_text)));
        // Leaving with the positive answer closes the screen without saving the extra tick just
        // made, so the stored psIds gain nothing from it.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertTrue(again.isFinishing());
        assertFalse(shop().get("psIds").getAsString().contains("4"));
    }

    /** P6: nine pictures (the most) picked and uploaded, saved, and shown the next time. */
    @Test
    public void shopPicturesAreUploadedSavedAndShownNextTime() throws Exception {
        shop().remove("shopIntroPictureAdd"); // a shop with no pictures yet
        mine();
        Activity pictures = open(R.id.ll_store);
        RecyclerView grid = pictures.findViewById(R.id.storeserver_rv);
        File[] nine = new File[9];
        for (int i = 0; i < nine.length; i++) nine[i] = AppRun.image("shop" + i + ".png");
        // The first grid cell is the add slot while the shop has no pictures.
        grid.getChildAt(0).findViewById(R.id.iv_grid_img).performClick();
        AppRun.pick(pictures, nine);
        AppRun.settle();
        // Nine pictures fill the grid with no add cell left, and the ninth cell shows its delete
        // mark.
        assertEquals(9, grid.getAdapter().getItemCount());
        assertTrue(grid.getChildAt(8).findViewById(R.id.tv_grid_del).isShown());
        pictures.findViewById(R.id.tv_confirm).performClick();
        AppRun.settle();
        assertTrue(pictures.isFinishing());

        // The saved pictures are one string of addresses separated by commas.
        String[] saved = shop().get("shopIntroPictureAdd").getAsString().split(",");
        assertEquals(9, saved.length);
        RecyclerView again = open(R.id.ll_store).findViewById(R.id.storeserver_rv);
        assertEquals(9, again.getAdapter().getItemCount());
        // The ninth cell shows the ninth saved address, so the saved order is the order shown.
        assertEquals(saved[8], imageOf(again.getChildAt(8).findViewById(R.id.iv_grid_img)));
    }

    /** P7: name, ID number and the three uploaded photos → verified, shown on Mine. */
    @Test
    public void identityVerificationSendsTheUploadedPhotos() throws Exception {
        mine();
        Activity form = open(R.id.ll_state);
        type(form, R.id.et_name, "王建国");
        type(form, R.id.et_card_num, GOOD_ID);
        for (int slot : new int[]{R.id.iv_front, R.id.iv_back_img, R.id.iv_handler}) {
            photo(form, form.findViewById(slot));
        }
        // Once uploaded, the slot shows the host address rather than the local file.
        assertTrue(String.valueOf(imageOf(form.findViewById(R.id.iv_handler))).startsWith("http://images.example/"));
        form.findViewById(R.id.btn_next_step).performClick();
        AppRun.settle();

        assertEquals("Y", owner().get("state").getAsString());
        assertEquals(GOOD_ID, owner().get("identit").getAsString());
        assertEquals(3, owner().get("identityAdd").getAsString().split(",http://images.example/").length);
        back(form);
        assertEquals("已认证", shown(R.id.tv_state));
    }

    /** P8: three complete groups (legal person, payment account, booth photo) → under review. */
    @Test
    public void companyVerificationWithThreeGroupsGoesUnderReview() throws Exception {
        // meState 1 makes the company row show the unverified label and open the form.
        owner().addProperty("meState", 1); // not verified yet
        mine();
        assertEquals("未认证", shown(R.id.tv_honest));
        Activity form = open(R.id.ll_honest);
        assertTrue(form instanceof UserHonestAuthenticateActivityKarl);
        type(form, R.id.et_name, "王建国");
        type(form, R.id.et_card_num, GOOD_ID);
        for (int slot : new int[]{R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_five}) {
            photo(form, form.findViewById(slot));
        }
        type(form, R.id.et_zfb_num, "wang@example.com");
        // Both marks must be visible once the groups are filled, before submitting.
        assertTrue(form.findViewById(R.id.karl_txt1).isShown() && form.findViewById(R.id.karl_txt5).isShown());
        form.findViewById(R.id.btn_next_step).performClick();
        AppRun.settle();

        // The audit is found through the identityId the submission put on the owner. licenseNo
        // stays JSON null because no licence number was typed.
        JsonObject audit = server.find("audits", "id", owner().get("identityId").getAsString());
        assertEquals("wang@example.com", audit.get("ZFBNo").getAsString());
        assertTrue(audit.get("ShopImage").getAsString().startsWith("http://images.example/"));
        assertTrue(audit.get("licenseNo").isJsonNull());
        // meState becomes 0, which Mine shows as under review after back().
        assertEquals(0, owner().get("meState").getAsInt());
        back(form);
        assertEquals("认证审核中", shown(R.id.tv_honest));
    }

    /** P8: a failed audit shows its reason on Mine's tap; sent again, it goes under review. */
    @Test
    public void failedVerificationShowsTheReasonAndIsSentAgain() throws Exception {
        // A rejected owner: meState 1 with a reason and the id of the audit seeded as 300.
        owner().addProperty("meState", 1);
        owner().addProperty("reason", "营业执照照片不清晰");
        owner().addProperty("identityId", "300");
        mine();
        mineView().findViewById(R.id.ll_honest).performClick();
        Activity result = AppRun.next(main);
        assertTrue(result instanceof AuditResultActivity);
        assertTrue(AppRun.texts(result).contains("营业执照照片不清晰"));
        // turned, the screen is made again and still shows the one result page
        Activity turned = Robolectric.buildActivity(AuditResultActivity.class, result.getIntent()).setup().recreate().get();
        // Only one fragment after recreation, so the result page is not added a second time.
        assertEquals(1, ((AuditResultActivity) turned).getSupportFragmentManager().getFragments().size());
        // The resubmit button is tapped on the first instance, not the recreated one.
        result.findViewById(R.id.btn_again_submit).performClick();
        assertTrue(result.isFinishing());

        Activity form = AppRun.next(result);
        assertTrue(form instanceof AuthenticateServerActivity);
        type(form, R.id.et_name, "王建国");
        type(form, R.id.et_card_num, GOOD_ID);
        type(form, R.id.et_business_num, "91330102MA2H000001");
        type(form, R.id.et_manager_range, "面料批发");
        for (int slot : new int[]{R.id.recycler_front, R.id.recycler_back, R.id.recycler_handler, R.id.recycler_business}) {
            // Each photo goes into the first cell of its own grid.
            photo(form, ((RecyclerView) form.findViewById(slot)).getChildAt(0).findViewById(R.id.iv_grid_img));
        }
        // the host answers without a name for an image it holds already: the user is told so
        server.openRoute("back/file/qiniuuploadFiles", c -> "http://images.example/");
        RecyclerView licence = form.findViewById(R.id.recycler_business);
        // The licence photo is deleted first, so the re-pick below uploads into its empty first
        // cell.
        licence.getChildAt(0).findViewById(R.id.tv_grid_del).performClick();
        AppRun.idle();
        photo(form, licence.getChildAt(0).findViewById(R.id.iv_grid_img));
        assertEquals(form.getString(R.string.please_not_upload_same_img_text), toast());
        form.findViewById(R.id.btn_next_step).performClick();
        AppRun.settle();

        Activity review = AppRun.next(form);
        assertTrue(AppRun.texts(review).contains("资料已提交，正在审核中，请耐心等待"));
        JsonObject audit = server.find("audits", "id", "300");
        // The saved licence is still a host address.
        assertTrue(audit.get("licenseAdd").getAsString().startsWith("http://images.example/") && !audit.get("licenseAdd").getAsString().endsWith("l.png"));
        // Still one audit: the resubmission updates audit 300 instead of adding a record.
        assertEquals(1, server.list("audits").size());
        assertEquals(0, owner().get("meState").getAsInt());
        assertFalse(owner().has("reason"));
        // Back press must finish the review screen, which back() asserts.
        review.onBackPressed();
        back(review);
        assertEquals("认证审核中", shown(R.id.tv_honest));
        mineView().findViewById(R.id.ll_honest).performClick();
        // While under review the row only shows a toast.
        assertEquals("认证审核中", toast());
    }

    /** Labels: state Y / C / other and meState 2 / 0 / other; a done or pending check only says so. */
    @Test
    public void verificationLabelsAndRowsFollowTheUsersState() throws Exception {
        owner().addProperty("state", "Y");
        owner().addProperty("meState", 2);
        mine();
        assertEquals("已认证", shown(R.id.tv_state));
        assertEquals("已认证", shown(R.id.tv_honest));
        // With both checks done, each row only shows a toast and starts nothing.
        for (int row : new int[]{R.id.ll_state, R.id.ll_honest}) {
            mineView().findViewById(row).performClick();
            assertEquals("已认证", toast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }

        // The owner record is changed, then the app starts again so the new state is loaded.
        owner().addProperty("state", "C");
        owner().addProperty("meState", 0);
        startAgain();
        assertEquals("认证审核中", shown(R.id.tv_state));
        assertEquals("认证审核中", shown(R.id.tv_honest));
        mineView().findViewById(R.id.ll_honest).performClick();
        assertEquals("认证审核中", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Under review, the identity row still opens its form while the company row does not.
        assertTrue(open(R.id.ll_state) instanceof ShopAuthenticateActivityKarl);
    }

    /** Identity form: name, then ID number (present, then a valid 18-digit one), then photos. */
    @Test
    public void identityFormChecksNameIdNumberAndPhotos() throws Exception {
        mine();
        Activity form = open(R.id.ll_state);
        View submit = form.findViewById(R.id.btn_next_step);
        // Each click reports the first missing item only, in the order name, ID number, ID format,
        // front photo, back photo.
        submit.performClick();
        assertEquals(form.getString(R.string.please_enter_real_name_text), toast());
        type(form, R.id.et_name, "王建国");
        submit.performClick();
        assertEquals(form.getString(R.string.please_enter_identity_card_text), toast());
        // Same as GOOD_ID except its last character; present but refused as badly formed.
        type(form, R.id.et_card_num, "110105194912310021");
        submit.performClick();
        assertEquals(form.getString(R.string.please_enter_identity_card_format_text), toast());
        type(form, R.id.et_card_num, GOOD_ID);
        submit.performClick();
        assertEquals(form.getString(R.string.please_choice_front_photo_text), toast());
        photo(form, form.findViewById(R.id.iv_front));
        submit.performClick();
        assertEquals(form.getString(R.string.please_choice_back_photo_text), toast());
        AppRun.settle();
        assertFalse(form.isFinishing());
        // The owner's state stays "0", so nothing was sent.
        assertEquals("0", owner().get("state").getAsString());
    }

    /** Company form: fewer than 3 complete groups, or a group begun but not finished, sends nothing. */
    @Test
    public void companyFormNeedsThreeCompleteGroups() throws Exception {
        owner().addProperty("meState", 1);
        mine();
        Activity form = open(R.id.ll_honest);
        View submit = form.findViewById(R.id.btn_next_step);
        type(form, R.id.et_zfb_num, "wang@example.com");
        // Fills one group. The first toast refuses the form for having fewer than three groups.
        photo(form, form.findViewById(R.id.iv_six));
        submit.performClick();
        assertEquals(form.getString(R.string.auth_explain_three_text), toast());
        type(form, R.id.et_business_num, "91330102MA2H000001");
        // The licence number and photo begin a group with no business range. That gap is reported
        // instead, and the form stays open.
        photo(form, form.findViewById(R.id.iv_five));
        submit.performClick();
        assertEquals(form.getString(R.string.please_enter_manager_range_text), toast());
        AppRun.settle();
        assertFalse(form.isFinishing());
        // The seeded audit is still the only one, and meState is unchanged.
        assertEquals(1, server.list("audits").size());
        assertEquals(1, owner().get("meState").getAsInt());
    }

    /** A new contact phone is saved only with the code sent to that phone. */
    @Test
    public void newPhoneNeedsTheCodeSentToIt() throws Exception {
        mine();
        Activity phone = open(R.id.ll_conn_phone);
        type(phone, R.id.et_phone, "13900001111");
        phone.findViewById(R.id.tv_get).performClick();
        AppRun.settle();
        String code = server.smsCode("13900001111", "2");
        // Picks a code sure to differ from the issued one: 111111 if the issued code is 000000,
        // else 000000.
        type(phone, R.id.et_sms, code.equals("000000") ? "111111" : "000000");
        phone.findViewById(R.id.btn_submit).performClick();
        AppRun.settle();
        assertEquals("验证码错误", toast());
        assertFalse(phone.isFinishing());
        // The shop keeps its seeded phone.
        assertEquals("13800000001", shop().get("phone").getAsString());
    }
}
