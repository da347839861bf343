/*
 * Builds a dialog docked at the bottom of the screen, with a cancel and confirm bar above a
 * WheelView: a ScrollView with one text row per item and blank rows before and after. Settings are
 * plain fields that are read only when show() creates the wheel, so the setters must be called
 * before show(). While scrolling, the wheel tracks which item sits in the centre row and recolours
 * it; when a touch ends, it waits for scrolling to stop and snaps to that row. Confirm reads the
 * wheel's current index and passes it, with its text, to the listener if one is set.
 */
package com.selviro.zd.server.widget.wheel2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Picks one of a list of texts on a wheel shown at the bottom of the screen. "确定" hands the
 * centred item to the OnOptionPickListener, "取消" closes the picker without a pick.
 */
public class OptionPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private Activity activity;
    private String[] items;
    /**
     * The number of rows shown above and below the centre row, which is also the number of blank
     * padding rows at each end.
     */
    private int offset = 1;
    private int selectedIndex = 0;
    private int textSize = 16;
    private int textColor = 0xFF333333;
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, String[] items) {
        this.activity = activity;
        // A null list becomes empty, so the picker still opens, shows only blank rows and never
        // calls the listener.
        this.items = items == null ? new String[0] : items;
    }

    /**
     * How many items show above and below the centred one.
     */
    public void setOffset(int offset) {
        // Values below 1 are raised to 1, so there is always at least one row on each side.
        this.offset = Math.max(offset, 1);
    }

    /**
     * The item centred when the picker opens.
     */
    public void setSelectedIndex(int selectedIndex) {
        // The value is not range-checked here; WheelView clamps it into the list.
        this.selectedIndex = selectedIndex;
    }

    /**
     * Text size of the items, in sp.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Colour of the centred item; the others are grey.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setOnOptionPickListener(OnOptionPickListener onOptionPickListener) {
        this.onOptionPickListener = onOptionPickListener;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout topBar = new LinearLayout(activity);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setBackgroundColor(0xFFF5F5F5);
        TextView tvCancel = barButton("取消");
        View space = new View(activity);
        TextView tvOk = barButton("确定");
        topBar.addView(tvCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        topBar.addView(space, new LinearLayout.LayoutParams(0, dp(44), 1));
        topBar.addView(tvOk, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final WheelView wheelView = new WheelView(activity, items, offset, selectedIndex, textSize, textColor);
        // The height fits exactly offset rows above, the centre row and offset rows below: with
        // offset 1 that is 3 rows.
        root.addView(wheelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                wheelView.getItemHeight() * (offset * 2 + 1)));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first; the index checks guard the empty-list case, where
                // the wheel still reports 0.
                dialog.dismiss();
                int index = wheelView.getSelectedIndex();
                if (onOptionPickListener != null && index >= 0 && index < items.length) {
                    onOptionPickListener.onOptionPicked(index, items[index]);
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width together with bottom gravity makes the dialog sit along the bottom edge
            // of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView barButton(String text) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(0xFF2FDFBD);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dp(15), 0, dp(15), 0);
        return textView;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 15 dp at density 2.75 is 41.25 + 0.5 = 41.75, which gives
        // 41.
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A vertical wheel of texts: it scrolls, settles with one item in the centre row and shows
     * that item in the chosen colour.
     */
    private static class WheelView extends ScrollView {

        private static final int OTHER_COLOR = 0xFFBBBBBB;

        private final LinearLayout container;
        private final String[] items;
        private final int offset;
        private final int textColor;
        /**
         * Row height in px is 2.5 times the text size: 16 sp at 2 px per sp is 32 px, so rows are
         * 80 px.
         */
        private final int itemHeight;
        private final Paint linePaint = new Paint();
        /**
         * Index of the item in the centre row, kept in range by clamp and updated on every scroll.
         */
        private int selectedIndex;

        /**
         * Polls the scroll position every 50 ms until two reads match, which means any fling has
         * stopped, then snaps the chosen item exactly into the centre row.
         */
        private final Runnable settle = new Runnable() {
            private int lastY = -1;

            @Override
            public void run() {
                int y = getScrollY();
                if (y != lastY) {
                    // Still moving: look again a moment later.
                    lastY = y;
                    postDelayed(this, 50);
                    return;
                }
                // Reset so that the next settle run treats its first read as still moving.
                lastY = -1;
                smoothScrollTo(0, selectedIndex * itemHeight);
            }
        };

        WheelView(Context context, String[] items, int offset, int selectedIndex, int textSize, int textColor) {
            super(context);
            this.items = items;
            this.offset = offset;
            this.textColor = textColor;
            float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    context.getResources().getDisplayMetrics());
            this.itemHeight = (int) (textSizePx * 2.5f);
            this.selectedIndex = clamp(selectedIndex);
            setVerticalScrollBarEnabled(false);
            setOverScrollMode(OVER_SCROLL_NEVER);
            linePaint.setColor(0xFFE5E5E5);
            linePaint.setStrokeWidth(2);

            container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            // Blank rows at both ends let the first and last items scroll into the centre row.
            for (int i = 0; i < offset; i++) {
                container.addView(itemView(context, "", textSize));
            }
            for (String item : items) {
                container.addView(itemView(context, item, textSize));
            }
            for (int i = 0; i < offset; i++) {
                container.addView(itemView(context, "", textSize));
            }
            addView(container);
            refreshColors();
            // Posted so that it runs after layout; before then the content has no height and
            // ScrollView would clamp the position to 0. A scroll Y of index times itemHeight
            // centres that item, because the offset blank rows sit above it.
            post(new Runnable() {
                @Override
                public void run() {
                    scrollTo(0, WheelView.this.selectedIndex * itemHeight);
                }
            });
        }

        private TextView itemView(Context context, String text, int textSize) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setSingleLine(true);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            return textView;
        }

        int getItemHeight() {
            return itemHeight;
        }

        int getSelectedIndex() {
            return selectedIndex;
        }

        private int clamp(int index) {
            if (items.length == 0) {
                return 0;
            }
            return Math.max(0, Math.min(index, items.length - 1));
        }

        private void refreshColors() {
            for (int i = 0; i < items.length; i++) {
                // Children are shifted by the leading blank rows, so item i is child i + offset.
                TextView textView = (TextView) container.getChildAt(i + offset);
                textView.setTextColor(i == selectedIndex ? textColor : OTHER_COLOR);
            }
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            // Rounds to the nearest row: with 100 px rows, a scroll of 149 gives row 1 and a
            // scroll of 150 gives row 2.
            int index = clamp(Math.round(t / (float) itemHeight));
            if (index != selectedIndex) {
                selectedIndex = index;
                refreshColors();
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                // Removing the pending run first keeps only one settle chain going when touches
                // end in quick succession.
                removeCallbacks(settle);
                postDelayed(settle, 50);
            }
            return super.onTouchEvent(ev);
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            // Lines above and below the centre row, which stays in place while the items scroll.
            float top = getScrollY() + offset * itemHeight;
            // The canvas is in scrolled coordinates, so adding getScrollY keeps the lines offset
            // rows below the visible top.
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
    }
}
