/*
 * Shows CouponModel entries as coupon cards. bindData fills in the title, price, usage tips and
 * expiry text, then hands getIsUsed to setState. setState restyles the card: 0 is treated as
 * usable, 1 and 2 get a stamp image and greyed colors. Every view is restyled on each bind, so
 * recycled holders carry nothing over from an earlier coupon.
 */
package com.dalvatra.electricity.ui.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvinix.library.base.BaseRecyAdapter;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.model.CouponModel;

import java.util.List;

public class MyCouponAdapter extends BaseRecyAdapter<CouponModel> {

    public MyCouponAdapter(Context context, List<CouponModel> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_my_coupon, parent, false));
    }

    class Holder extends ViewHolder<CouponModel> {

        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvTips)
        TextView tvTips;
        @BindView(R.id.llState)
        LinearLayout llState;
        @BindView(R.id.vState)
        View vState;

        Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int i, CouponModel model) {
            tvTitle.setText(model.getCouponName());
            // The amount is passed as the format argument of the xyuan string, and its display
            // depends on that resource.
            tvPrice.setText(getString(R.string.xyuan, model.getCouponMoney()));
            tvTips.setText(model.getUseConditionContent());
            // Checked after setText, so an empty condition collapses the tips row. A null text
            // also ends up empty in a TextView and is hidden.
            tvTips.setVisibility(tvTips.getText().length() == 0 ? View.GONE : View.VISIBLE);
            // The label and end time are joined directly, and no separator is added here.
            tvTime.setText(getString(R.string.validity_date)+model.getEndTime());

            setState(model.getIsUsed());
        }

        private void setState(int state) {
            // States 1 and 2 get their stamp images. Any other value, 0 included, passes resource
            // 0, which removes the background so an old stamp does not stay on a recycled card.
            vState.setBackgroundResource(state == 1 ? R.mipmap.bg_coupon_yishiyong :
                    (state == 2 ? R.mipmap.bg_coupon_yiguoqi : 0));

            // Only state 0 counts as enabled. Values 1, 2 and an unknown value such as 3 all get
            // the grey colors, but 3 gets no stamp.
            boolean isEnable = state == 0;
            tvTitle.setTextColor(getColor(isEnable ?
                    R.color.text48 : R.color.colorB9));
            tvTime.setTextColor(getColor(isEnable ?
                    R.color.color_88 : R.color.colorB9));
            tvPrice.setTextColor(getColor(isEnable ?
                    R.color.white : R.color.colorB9));
            tvTips.setTextColor(getColor(isEnable ?
                    R.color.white : R.color.colorB9));

            // The card background changes along with the colors, so an enabled card and a disabled
            // card never share one look.
            llState.setBackgroundResource(isEnable ?
                    R.mipmap.bg_coupon : R.mipmap.bg_coupon_disa);
        }
    }
}
