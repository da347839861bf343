// Stand-in for the PickerView options picker: a dialog listing the options (and, for a linked
// second level, a second dialog listing the chosen option's sub-options); picking tells the
// OnOptionsSelectListener the chosen indexes.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private int selected1;
    private int selected2;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<T> optionsItems) {
        setPicker(optionsItems, null, false);
    }

    /** With linkage the second list shown is the sub-list of the first-level option picked. */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        // linkage is ignored, unlike PickerView, where it decides whether the second wheel follows
        // the first.
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    /** The lists here are plain lists, which do not wrap around. */
    public void setCyclic(boolean cyclic) {
    }

    public void setSelectOptions(int option1) {
        selected1 = option1;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        // option3 is dropped: only two levels exist here, where PickerView has a third wheel.
        selected1 = option1;
        selected2 = option2;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public void show() {
        if (options1Items == null || options1Items.isEmpty()) {
            return;
        }
        choose(options1Items, selected1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int option1) {
                dialog.dismiss();
                final List<T> subItems = options2Items != null && option1 < options2Items.size()
                        ? options2Items.get(option1) : null;
                if (subItems == null || subItems.isEmpty()) {
                    select(option1, 0);
                    return;
                }
                choose(subItems, option1 == selected1 ? selected2 : 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int option2) {
                        dialog.dismiss();
                        select(option1, option2);
                    }
                });
            }
        });
    }

    private void choose(List<T> items, int checked, DialogInterface.OnClickListener onPick) {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(labels, checked < labels.length ? checked : -1, onPick)
                .show();
    }

    private void select(int option1, int option2) {
        selected1 = option1;
        selected2 = option2;
        if (optionsSelectListener != null) {
            // A tap on a row reports the choice at once, with option3 always 0; PickerView reports
            // only when its confirm button is pressed.
            optionsSelectListener.onOptionsSelect(option1, option2, 0);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
