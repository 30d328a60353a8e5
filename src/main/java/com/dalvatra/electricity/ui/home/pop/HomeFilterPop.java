/*
 * Shows the same filter choices as a dialog fragment placed at the bottom of its window, with the
 * backdrop view hidden. The last confirmed Filter lives in a static field, so it outlasts any one
 * dialog. initDialog fills the views from it, and confirming builds a fresh Filter from the views,
 * stores it there and passes it to the listener. Reset only changes the views, and the stored
 * filter changes only on OK. setClickListener must be called before OK is tapped.
 */
package com.dalvatra.electricity.ui.home.pop;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseDialogFragment;
import com.obvinix.library.bean.BaseBean;
import com.dalvatra.electricity.R;

public class HomeFilterPop extends BaseDialogFragment {

    @BindView(R.id.cbIdle)
    CheckBox cbIdle;
    @BindView(R.id.tvAC)
    TextView tvAC;
    @BindView(R.id.tvDC)
    TextView tvDC;
    @BindView(R.id.tv2011)
    TextView tv2011;
    @BindView(R.id.tv2015)
    TextView tv2015;
    @BindView(R.id.tvReset)
    TextView tvReset;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.vBack)
    View     vBack;

    @Override
    protected Object getLayout() {
        return R.layout.pop_home_filter;
    }

    @Override
    protected void initDialog(Dialog dialog) {
        // Hiding vBack keeps it from showing, and it is also left out of the click list below.
        vBack.setVisibility(View.GONE);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.Anim_Bottom_Pop);

        // Restores the last confirmed choice, so reopening the dialog shows what was applied
        // before.
        updateViews(lastFilter);
    }

    @OnClick({R.id.tv2011, R.id.tv2015, R.id.tvAC, R.id.tvDC, R.id.tvReset, R.id.tvOk})
    public void onViewClicked(View view) {
        view.setSelected(true);
        switch (view.getId()) {
            case R.id.tv2011:
                tv2015.setSelected(false);
                break;
            case R.id.tv2015:
                tv2011.setSelected(false);
                break;
            case R.id.tvAC:
                tvDC.setSelected(false);
                break;
            case R.id.tvDC:
                tvAC.setSelected(false);
                break;
            case R.id.tvReset:
                // A throwaway default Filter clears the views without touching lastFilter, so
                // closing without OK keeps the earlier choice for next time.
                updateViews(new Filter());
                break;
            case R.id.tvOk:
                dismiss();
                // The listener is called without a check, so it must have been set through
                // setClickListener before OK is tapped.
                listener.onFilterSelected(collectFilter());
                break;
            default:
        }
    }

    private void updateViews(Filter filter) {
        cbIdle.setChecked(filter.idle);
        tvAC.setSelected(filter.electricType == Filter.TYPE_AC);
        tvDC.setSelected(filter.electricType == Filter.TYPE_DC);
        tv2011.setSelected(filter.portType == Filter.TYPE_2011);
        tv2015.setSelected(filter.portType == Filter.TYPE_2015);
    }

    private Filter collectFilter() {
        // Each call makes a new object, so a Filter given to an earlier listener call is never
        // changed afterward.
        Filter filter = new Filter();
        filter.idle = cbIdle.isChecked();
        filter.electricType = tvDC.isSelected() ? Filter.TYPE_DC : tvAC.isSelected() ? Filter.TYPE_AC : Filter.TYPE_ALL;
        filter.portType = tv2011.isSelected() ? Filter.TYPE_2011 : tv2015.isSelected() ? Filter.TYPE_2015 : Filter.TYPE_ALL;
        lastFilter = filter;
        return lastFilter;
    }

    private OnFilterSelectedListener listener;
    public void setClickListener(OnFilterSelectedListener onFilterSelectedListener) {
        listener = onFilterSelectedListener;

    }

    /**
     * Static, so the choice persists across dialog instances for as long as the class stays
     * loaded; it starts with all defaults.
     */
    private static Filter lastFilter = new Filter();

    public interface OnFilterSelectedListener {
        void onFilterSelected(Filter filter);
    }

    /**
     * This is a separate type from HomeFilterFm.Filter, with the same fields and constants, so one
     * cannot be passed where the other is expected.
     */
    public static class Filter extends BaseBean {
        public static final int TYPE_ALL = 0;
        public static final int TYPE_DC  = 1;
        public static final int TYPE_AC  = 2;
        public static final int TYPE_2011  = 1;
        public static final int TYPE_2015  = 2;

        public boolean idle;//是否显示空闲
        public int     electricType;//充电类型
        public int     portType;//接口类型
    }

}
