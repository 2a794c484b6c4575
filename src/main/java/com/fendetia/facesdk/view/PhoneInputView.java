/*
 * Wraps the phone field and the confirm button, which are found by resource name after inflation.
 * They are public so the face screen, and the tests, can fill, read and click them directly.
 */
package com.fendetia.facesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fendetia.facesdk.common.MResource;

/**
 * The phone field and its confirm button.
 */
public class PhoneInputView extends LinearLayout {

    public EditText edPhone;
    public Button btnConfirm;

    public PhoneInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        edPhone = findViewById(MResource.getIdByName(getContext(), "id", "superid_phone_edit"));
        btnConfirm = findViewById(MResource.getIdByName(getContext(), "id", "superid_phone_confirm"));
    }

    public void edphoneSetText(String phone) {
        edPhone.setText(phone);
    }

    /**
     * Re-enables both widgets together; nothing in this class disables them, so this call undoes
     * whatever disabling the caller applied while a typed phone was being sent.
     */
    public void wigetEnable() {
        edPhone.setEnabled(true);
        btnConfirm.setEnabled(true);
    }
}
