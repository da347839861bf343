package com.selviro.zd.server.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {
    private Activity activity;
    /** what, obj, arg2 of each message the dialogs sent */
    private final List<Object[]> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            messages.add(new Object[]{msg.what, msg.obj, msg.arg2});
            return false;
        }
    });

    @Before
    public void setUp() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        controller.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        activity = controller.setup().get();
    }

    /** Order lists: the chosen cancel reason comes back in obj and the tapped row in arg2. */
    @Test
    public void cancelOrderDialogSendsReasonAndRowPosition() {
        DialogUtils.cancelOrderDialog(activity, 520, handler, "请选择取消订单的原因", Arrays.asList("原因一", "原因二"), 7);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, messages.size());
        assertEquals(520, messages.get(0)[0]);
        assertEquals("原因二", messages.get(0)[1]);
        assertEquals(7, messages.get(0)[2]);
    }

    /** Changing a price: only a positive number is sent, with the row in arg2. */
    @Test
    public void updateGoodsPricesSendsEnteredPriceAndRowPosition() {
        DialogUtils.updateGoodsPrices(activity, handler, 666, 3);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findEditText(dialog.getWindow().getDecorView());

        input.setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(messages.isEmpty());
        assertTrue(dialog.isShowing());

        input.setText("12.5");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, messages.size());
        assertEquals(666, messages.get(0)[0]);
        assertEquals("12.5", messages.get(0)[1]);
        assertEquals(3, messages.get(0)[2]);
    }

    /** A confirmation sends its what only when confirmed. */
    @Test
    public void warmTipsDialogSendsWhatOnConfirmOnly() {
        DialogUtils.warmTipsDialog(activity, 1024, handler, "确定退出编辑吗？");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        DialogUtils.warmTipsDialog(activity, 1024, handler, "确定退出编辑吗？");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, messages.size());
        assertEquals(1024, messages.get(0)[0]);
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
