/*
 * Shows a dialog with two text fields, prefilled from the constructor, and reports a non-empty
 * name and value to a listener when confirmed. onCreate sets the layout and binds the views before
 * writing the initial text, so the fields are only usable from then on. The confirm button checks
 * the name first, then the value, and shows a toast for the first one that is empty. Only when
 * both hold text and a listener is set does it call onConfirm and close the dialog.
 */
package com.selviro.zd.server.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selviro.zd.server.R;
import com.selviro.zd.server.utils.ToastTool;

public class EdiShopTxt extends Dialog {
    private Context context;
    private OnItemListen onItemListen;
    private String initialName;
    private String initialValue;
    @BindView(R.id.dialog_edi1)
    EditText dialogEdi1;
    @BindView(R.id.dialog_edi2)
    EditText dialogEdi2;
    @BindView(R.id.dialog_cance)
    TextView dialogCance;
    @BindView(R.id.dialog_btn)
    TextView dialogBtn;

    /**
     * initialName and initialValue prefill the two fields. Null shows as an empty field.
     */
    public EdiShopTxt(@NonNull Context context, int themeResId, String initialName, String initialValue, OnItemListen onItemListen) {
        super(context, themeResId);
        this.context = context;
        this.onItemListen = onItemListen;
        this.initialName = initialName;
        this.initialValue = initialValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edishop);
        // Binding must come before the setText calls below, since the view fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);

        // A null initial value would otherwise show as the text "null", so it is replaced by an
        // empty string.
        dialogEdi1.setText(initialName == null ? "" : initialName);
        dialogEdi2.setText(initialValue == null ? "" : initialValue);

    }

    @OnClick({R.id.dialog_cance, R.id.dialog_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_cance:
                if (this.onItemListen != null) {
                    dismiss();
                }
                break;
            case R.id.dialog_btn:
                String name = dialogEdi1.getText().toString();
                String value = dialogEdi2.getText().toString();
                // The name is checked first, so when both fields are empty only the name message
                // appears; the value message shows only once a name is present.
                if (name != null && !name.equals("")) {
                    if (value != null && !value.equals("")) {
                        if (this.onItemListen != null) {
                            // The listener runs before dismiss, so it sees the dialog still
                            // showing.
                            this.onItemListen.onConfirm(name, value);
                            dismiss();
                        }
                    } else {
                        ToastTool.showNormalLong(context, "属性值不能为空");
                    }

                } else {
                    ToastTool.showNormalLong(context, "属性名不能为空");
                }
                break;
        }
    }

    /**
     * Callback for a confirmed entry; both strings it receives are non-empty.
     */
    public interface OnItemListen {
        void onConfirm(String name, String value);
    }
}
