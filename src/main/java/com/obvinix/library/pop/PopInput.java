/*
 * Shows a single-line input dialog and returns the typed text through InputListener. The show
 * methods build the fragment with a title, input type and listener. onCreateDialog binds views
 * with ButterKnife, fills them in initViews and sizes the dialog. initViews also schedules the
 * soft keyboard, and the button handler dismisses and then reports either a cancel or the field's
 * text.
 */
package com.obvinix.library.pop;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvinix.library.R;
import com.obvinix.library.util.DensityUtils;
import com.obvinix.library.util.KeyboardUtils;

public class PopInput extends DialogFragment {
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.ed_text)
    EditText edText;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private InputListener listener;


    /**
     * inputType takes android.text.InputType flags and is applied to the field as given.
     */
    public static PopInput show(String title, int inputType, InputListener listener) {

        Bundle arg = new Bundle();
        arg.putString("title", title);
        arg.putInt("input_type", inputType);
        return show(arg, listener);
    }

    public static PopInput show(Bundle bundle, InputListener listener) {
        PopInput f = new PopInput();
        f.setArguments(bundle);
        f.setInputListener(listener);
        return f;
    }

    @Override
    public
    Dialog onCreateDialog(Bundle savedInstanceState) {


        View v = View.inflate(getActivity(), R.layout.pop_input, null);
        ButterKnife.bind(this, v);
        initViews();
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog_CommonPop);
        // Tapping outside or pressing back closes the dialog without any listener call, since only
        // the buttons report a result.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(v);
        // 85% of the screen width in integer pixels, with the height following the content.
        dialog.getWindow().getAttributes().width = DensityUtils.getScreenWidth() * 85 / 100;
        dialog.getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        return dialog;
    }


    private void initViews() {
        Bundle bundle = getArguments();
        // An empty Bundle stands in for missing arguments so every lookup below falls back to its
        // default.
        if (bundle == null)
            bundle = new Bundle();
        tvTitle.setText(bundle.getString("title"));
        // The cancel label is replaced only when given, otherwise the layout's own text stays.
        if (bundle.getString("cancel") != null) {
            btnCancel.setText(bundle.getString("cancel"));
        }
        btnOk.setText(bundle.getString("ok", "确定"));
        edText.setInputType(bundle.getInt("input_type", InputType.TYPE_CLASS_TEXT));
        edText.setHint(bundle.getString("hint", ""));
        // Open the soft keyboard once the dialog is shown
        edText.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(getActivity(), edText);
            }
        }, 200);
    }


    /**
     * Null until onCreateDialog has bound the views.
     */
    public EditText getEditText() {
            return edText;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onViewClicked(View view) {
        dismiss();
        if (listener == null)
            return;
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            // Cancel reports an empty string, whatever the field holds.
            listener.onInputResult(false, "");
        } else if (id == R.id.btn_ok) {
            listener.onInputResult(true, edText.getText().toString());
        }

    }


    /**
     * Returns this so the call can be chained.
     */
    public PopInput setInputListener(InputListener listener) {
        this.listener = listener;
        return this;
    }

    public interface InputListener {
        void onInputResult(boolean confirmed, String text);
    }
}
