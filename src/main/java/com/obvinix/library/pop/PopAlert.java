/*
 * Builds a centered alert from a Bundle of title, text and optional button labels, and reports the
 * user's choice through AlertListener. The static show methods only create the fragment and attach
 * arguments and listener, so the caller still has to show it. onCreateDialog binds the views with
 * ButterKnife and fills them in initViews. A button click records the choice in confirmed and
 * dismisses, and onDismiss then passes that flag on.
 */
package com.obvinix.library.pop;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvinix.library.R;
import com.obvinix.library.util.DensityUtils;

/**
 * Alert with an OK button and an optional cancel button. The result reaches the listener once,
 * from onDismiss, unless the activity is torn down under the alert first.
 */
public class PopAlert extends DialogFragment {


    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    @BindView(R.id.btn_ok)
    TextView btnOk;


    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_text)
    TextView tvText;

    @BindView(R.id.vLine)
    View vLine;

    private AlertListener listener;
    /**
     * Starts false, so a dismissal by the back key or any path other than the OK button reports
     * false.
     */
    private boolean confirmed;

    /**
     * Title-only alert with no text and no listener.
     */
    public static PopAlert show(String title) {
        return show(title, "", null);
    }

    // Alert without a title
    public static PopAlert show(String text, AlertListener listener) {
        return show("", text, listener);
    }

    public static PopAlert show(String title, String text, AlertListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("text", text);
        return show(bundle, listener);
    }

    /**
     * The other overloads end here. Passing a Bundle directly is the only way to set the "cancel"
     * and "ok" labels.
     */
    public static PopAlert show(Bundle bundle, AlertListener listener) {
        PopAlert fragment = new PopAlert();
        fragment.setArguments(bundle);
        fragment.setOnAlertListener(listener);
        return fragment;
    }

    @Override
    public
    @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {


        View v = View.inflate(getActivity(), R.layout.pop_alert, null);
        ButterKnife.bind(this, v);
        initViews();
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog_CommonPop);
        // Outside taps are ignored, so the alert closes only through a button or the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(v);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Multiplying before dividing keeps precision: a 1080-pixel screen gives 1080 * 85 /
            // 100 = 918, whereas dividing first would give 10 * 85 = 850.
            dialog.getWindow().getAttributes().width = DensityUtils.getScreenWidth() * 85 / 100;
            dialog.getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return dialog;
    }


    private void initViews() {
        Bundle bundle = getArguments();
        // Without arguments the views keep their layout defaults.
        if (bundle == null) {
            return;
        }
        tvTitle.setText(bundle.getString("title"));
        btnCancel.setText(bundle.getString("cancel", ""));
        btnOk.setText(bundle.getString("ok", "我知道了"));
        tvText.setText(bundle.getString("text", ""));
        if (tvTitle.getText().length() == 0) {
            tvTitle.setVisibility(View.GONE);
        }
        // With no "cancel" label the cancel button and the divider beside it are hidden, leaving a
        // single OK button whose label falls back to a built-in default.
        if (btnCancel.getText().length() == 0) {
            btnCancel.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            // Set before dismiss so onDismiss reports the button that was pressed.
            confirmed = false;
        } else if (id == R.id.btn_ok) {
            confirmed = true;
        }
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Called on every dismissal path, which is why the result is delivered here. A dismissal
        // that arrives after the fragment was torn down (the activity recreated or destroyed) is
        // not the user's answer, so it is not reported.
        super.onDismiss(dialog);
        if (listener != null && isAdded()) {
            listener.onAlertResult(confirmed);
        }
    }


    public void setOnAlertListener(AlertListener listener) {
        this.listener = listener;
    }


    public interface AlertListener {
        void onAlertResult(boolean confirmed);
    }

}
