// Stand-in for the options picker library's builder (its five int style setters keep the names the caller spells).
// It keeps the title, the two button texts and the preselected indexes; the int style values are
// accepted and not applied, as the stand-in picker uses the platform look.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title = "";
    private String submitText = "确定";
    private String cancelText = "取消";
    private int option1;
    private int option2;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        title = text;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String text) {
        submitText = text;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, title, submitText, cancelText, option1, option2);
    }

    public OptionsPickerBuilder setSubmitColor(int value) {
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int value) {
        return this;
    }

    public OptionsPickerBuilder MMWMWMMWMWWMMMMM(int value) {
        return this;
    }

    public OptionsPickerBuilder MWMWWMWMWWWWWWWM(int value) {
        return this;
    }

    public OptionsPickerBuilder MWMWMMMMWMMWMWMM(int value) {
        return this;
    }

    public OptionsPickerBuilder MMWWWMMMMMWWWMWM(int value) {
        return this;
    }

    public OptionsPickerBuilder WMMMMWWMWMWMWWWM(int value) {
        return this;
    }
}
