/*
 * Shows a filter panel as a plain fragment: one idle checkbox, a choice between two current types
 * and a choice between two port types, and confirming hands a Filter to a registered listener. The
 * fragment's own filter field fills the views through updateViews at setup and again on reset.
 * collectFilter reads the views back into that same object before it is sent. Confirming or
 * tapping the backdrop removes the fragment with a transaction, and only a listener set beforehand
 * receives the result.
 */
package com.dalvatra.electricity.ui.home.pop;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseFragment;
import com.obvinix.library.bean.BaseBean;
import com.dalvatra.electricity.R;

public class HomeFilterFm extends BaseFragment {

    @BindView(R.id.vBack)
    View            vBack;
    @BindView(R.id.llContent)
    View            llContent;
    @BindView(R.id.cbIdle)
    CheckBox        cbIdle;
    @BindView(R.id.tvAC)
    TextView        tvAC;
    @BindView(R.id.tvDC)
    TextView        tvDC;
    @BindView(R.id.tv2011)
    TextView        tv2011;
    @BindView(R.id.tv2015)
    TextView        tv2015;
    @BindView(R.id.tvReset)
    TextView        tvReset;
    @BindView(R.id.tvOk)
    TextView        tvOk;

    /**
     * Holds the current choice and starts with every field at its default (false, 0, 0); the
     * listener receives this instance itself, so a later confirm overwrites the object it was
     * given unless reset replaced it first.
     */
    Filter filter = new Filter();
    @Override
    protected Object getLayout() {
        return R.layout.pop_home_filter;
    }

    @Override
    protected void initView() {
        // The stored filter is pushed into the views before the entry animations are attached to
        // the content panel and the backdrop.
        updateViews();
        llContent.setAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.top_in));
        vBack.setAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.fade_in));
    }

    @OnClick({R.id.tv2011, R.id.tv2015, R.id.tvAC, R.id.tvDC, R.id.tvReset, R.id.tvOk,R.id.vBack})
    public void onViewClicked(View view) {
        // The tapped view is always marked selected first, and each pair case then clears its
        // partner, so at most one of AC/DC and one of 2011/2015 stays selected; for reset, OK and
        // backdrop this flag has no effect on the result, because collectFilter reads only the
        // four type views and the checkbox.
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
                // Replacing the object rather than clearing its fields leaves any Filter already
                // handed to the listener untouched; updateViews then shows the defaults, unchecked
                // with nothing selected.
                filter = new Filter();
                updateViews();
                break;
            case R.id.tvOk:
                assert getFragmentManager() != null;
                // commit only schedules the removal, so the views still hold the user's taps when
                // collectFilter reads them just after.
                getFragmentManager().beginTransaction().remove(this).commit();

                if (listener != null){
                    listener.onFilterSelected(collectFilter());
                }
                break;
            case R.id.vBack:
                assert getFragmentManager() != null;
                getFragmentManager().beginTransaction().remove(this).commit();
                break;
            default:
        }
    }

    private void updateViews() {
        cbIdle.setChecked(filter.idle);
        tvAC.setSelected(filter.electricType == Filter.TYPE_AC);
        tvDC.setSelected(filter.electricType == Filter.TYPE_DC);
        tv2011.setSelected(filter.portType == Filter.TYPE_2011);
        tv2015.setSelected(filter.portType == Filter.TYPE_2015);
    }

    private Filter collectFilter() {
        filter.idle = cbIdle.isChecked();
        // DC is tested first, so it would win if both were selected, and with neither the value is
        // TYPE_ALL; for example, tapping AC then DC leaves only DC selected and gives electricType
        // 1.
        filter.electricType = tvDC.isSelected() ? Filter.TYPE_DC : tvAC.isSelected() ? Filter.TYPE_AC : Filter.TYPE_ALL;
        // With neither port selected, portType is 0 (no port restriction).
        filter.portType = tv2011.isSelected() ? Filter.TYPE_2011 : tv2015.isSelected() ? Filter.TYPE_2015 : Filter.TYPE_ALL;
        return filter;
    }

    private OnFilterSelectedListener listener;
    public void setOnFilterSelectedListener(OnFilterSelectedListener onFilterSelectedListener) {
        listener = onFilterSelectedListener;

    }


    public interface OnFilterSelectedListener {
        void onFilterSelected(Filter filter);
    }

    /**
     * The current-type and port-type constants share the values 1 and 2, so their meaning depends
     * on the field they are compared with; 0 means no restriction for both.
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
