/*
 * Bottom dialog for rating a charge with stars and labels the user can toggle. `initRating` reads
 * a `ChargeLablesModel` from the arguments under `LABELS_KEY`. The star count equals the number of
 * grading-scale entries, all stars start filled, and the labels are laid out three per row as
 * `CheckedTextView`s. Each change in rating maps the star count to a scale entry whose code is
 * stored in `grading` and whose name is shown. On submit, the checked views are mapped back by
 * index to the model's labels, packed into a `ChargeEvaluateBean` with the code, and handed to
 * `clickListener`.
 */
package com.dalvatra.electricity.ui.battery.pop;

import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseDialogFragment;
import com.obvinix.library.bean.BaseBean;
import com.obvinix.library.util.DensityUtils;
import com.obvinix.library.util.StringUtils;
import com.obvinix.library.widget.ZRatingBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.model.ChargeLablesModel;

import java.util.ArrayList;
import java.util.List;

public class PopChargeEvaluate extends BaseDialogFragment<PopChargeEvaluate.ChargeEvaluateBean> implements View.OnClickListener {
    //提交按钮
    @BindView(R.id.tv_evaluate_put)
    Button tvEvaluatePut;
    //星级对应描述
    @BindView(R.id.p_evaluate_depict)
    TextView tvEvaluateDepict;
    //星级评分
    @BindView(R.id.zrb_ratingbar)
    ZRatingBar zrbRatingbar;
    //装载标签的容器
    @BindView(R.id.lly_lables)
    LinearLayout mLablesLinearLayout;
    @BindView(R.id.p_evaluate_check5)
    CheckedTextView p_evaluate_check5;
    /**
     * Set in `initRating`; both `updateGrading` and the submit handler index into its lists.
     */
    private ChargeLablesModel labelsModel;
    /**
     * Holds a grading-scale code, not a star count; 5 stays only if `updateGrading` never accepts
     * a rating.
     */
    private int grading = 5;
    /**
     * Kept in the same order as `labelsModel.getLables()`, so index `i` here is label `i` there;
     * the submit handler relies on this.
     */
    private List<CheckedTextView> labelViews = new ArrayList<>();
    private List<ChargeEvaluateBean.LabelBean> selectedLabels = new ArrayList<>();
    /**
     * The same bean and the same `selectedLabels` list are passed to the listener on every submit.
     */
    private ChargeEvaluateBean evaluateBean = new ChargeEvaluateBean();

    public static final String LABELS_KEY = "KEY_LABLES";

    @Override
    protected Object getLayout() {
        return R.layout.pop_charge_evaluate;
    }

    @Override
    protected void initDialog(Dialog dialog) {
        // Shown at the bottom with a slide animation; taps outside do not cancel it.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.Anim_Bottom_Pop);
        dialog.setCanceledOnTouchOutside(false);
        initRating();
    }

    private void initRating() {
        // Falls back to a new empty model when no argument is stored under the key.
        labelsModel = getArgument(LABELS_KEY, new ChargeLablesModel());
        // This local shadows the field and is the scale's size, e.g. 5 entries gives 5 stars, all
        // filled.
        int grading = labelsModel.getGradingScale().size();
        zrbRatingbar.setStarCount(grading);
        zrbRatingbar.setStar(grading);
        // Passing the full star count selects the last scale entry, so the dialog opens with that
        // entry's code and name.
        updateGrading(grading);
        addLabelViews();
    }

    @Override
    protected void onDialogReady() {
        super.onDialogReady();
        zrbRatingbar.setOnRatingChangeListener(new ZRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float rating) {
                //等级描述
                updateGrading((int) rating);
            }
        });
    }

    /**
     * 更新等级
     */
    private void updateGrading(int grading) {
        // Ratings of 0 or more stars than the scale has are ignored, so the previous code and
        // description stay.
        if (grading <= 0 || labelsModel.getGradingScale() == null || labelsModel.getGradingScale().size() < grading) {
            return;
        }
        // Star n maps to index n − 1 of the scale.
        ChargeLablesModel.GradingScaleBean scaleBean = labelsModel.getGradingScale().get(grading - 1);
        this.grading=scaleBean.getCode();
        tvEvaluateDepict.setText(scaleBean.getName());
    }

    private void addLabelViews() {
        if (labelsModel.getLables() != null) {
            //绘制标签
            int labels = labelsModel.getLables().size();
            // With 7 labels, rows are flushed at i = 2 and i = 5, and the last-index check flushes
            // a final row holding one label; the row created after the last flush is never added.
            LinearLayout rowLayout = createRowLayout();
            for (int i = 0; i < labels; i++) {
                CheckedTextView labelView = createLabelView();
                labelView.setText(StringUtils.trimOrEmpty(labelsModel.getLables().get(i).getLabelName()));
                rowLayout.addView(labelView);
                labelViews.add(labelView);
                int counter = i + 1;
                //每行三个
                if (counter % 3 == 0 || (i == labels - 1)) {
                    mLablesLinearLayout.addView(rowLayout);
                    rowLayout = createRowLayout();
                }
            }
        }
    }

    /**
     * 创建新行容器
     */
    private LinearLayout createRowLayout() {
        // Each row wraps its labels and is centered, with 11dp above it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = DensityUtils.dp2px(11);
        LinearLayout rowLayout = new LinearLayout(getContext());
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setLayoutParams(layoutParams);
        return rowLayout;
    }

    /**
     * 创建标签view
     */
    private CheckedTextView createLabelView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // 6dp on each side gives 12dp between neighbouring labels.
        layoutParams.leftMargin = DensityUtils.dp2px(6);
        layoutParams.rightMargin = DensityUtils.dp2px(6);


        CheckedTextView labelView = new CheckedTextView(getContext());
        labelView.setLayoutParams(layoutParams);
        // `setBackground` exists only from API 16, so older devices use `setBackgroundDrawable`.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            labelView.setBackground(getResources().getDrawable(R.drawable.selector_evaluate_txt_bg));
        } else {
            labelView.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_evaluate_txt_bg));
        }
        // A color state list, like the selector background, makes the text change with the checked
        // state.
        labelView.setTextColor(getResources().getColorStateList(R.color.selector_evaluate_txt_color));
        labelView.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(8), DensityUtils.dp2px(10), DensityUtils.dp2px(8));
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        labelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles the check, and any number of labels may be checked.
                labelView.setChecked(!labelView.isChecked());
            }
        });
        labelView.setClickable(true);
        return labelView;
    }

    @Override
    public void onClick(View v) {
    }

    @OnClick(R.id.tv_evaluate_put)
    public void onViewClicked(View view) {
        // Taps that `isRepeatClick` flags within the 1000 window are dropped, so a double tap
        // submits once.
        if(isRepeatClick(1000)){
            return;
        }
        //点击提交
        if (view.getId() == R.id.tv_evaluate_put) {
            // Cleared first so labels from an earlier submit don't carry over into this one.
            selectedLabels.clear();
            for (int i = 0; i < labelViews.size(); i++) {
                CheckedTextView labelView = labelViews.get(i);
                if (labelView.isChecked()) {//被选中，构造标签
                    ChargeEvaluateBean.LabelBean labelBean = new ChargeEvaluateBean.LabelBean();
                    // Index `i` is valid in the model's list because one view was created per
                    // label in the same order.
                    labelBean.setId(labelsModel.getLables().get(i).getId());
                    labelBean.setLabelName(labelsModel.getLables().get(i).getLabelName().trim());
                    selectedLabels.add(labelBean);
                }
            }
            // `grading` is the scale code chosen in `updateGrading`, not the raw star count.
            evaluateBean.setEvaluateGrading(grading);
            evaluateBean.setEvaluateLabelList(selectedLabels);
            // The dialog is not dismissed here, so the listener handles what happens after
            // submitting.
            clickListener.onClick(evaluateBean);
        }
    }

    /**
     * Payload passed to the submit listener: the chosen scale code and the checked labels with
     * their ids and trimmed names.
     */
    public static class ChargeEvaluateBean extends BaseBean {
        private int evaluateGrading;
        private List<LabelBean> evaluateLabelList;

        public int getEvaluateGrading() {
            return evaluateGrading;
        }

        public void setEvaluateGrading(int evaluateGrading) {
            this.evaluateGrading = evaluateGrading;
        }

        public List<LabelBean> getEvaluateLabelList() {
            return evaluateLabelList;
        }

        public void setEvaluateLabelList(List<LabelBean> evaluateLabelList) {
            this.evaluateLabelList = evaluateLabelList;
        }

        public static class LabelBean extends BaseBean {
            private int id;
            private String labelName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLabelName() {
                return labelName;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }
        }
    }
}
