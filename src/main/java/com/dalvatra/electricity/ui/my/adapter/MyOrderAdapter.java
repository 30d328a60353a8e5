/*
 * Shows each order as a row from item_order_index. onCreateItemViewHolder inflates the row, and
 * Holder.bindData fills in the order number, a site line, the consume date and the amount. Consume
 * type 2 is treated apart from all other types in both the site text and the amount colour.
 */
package com.dalvatra.electricity.ui.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.util.StringUtils;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.model.MyOrderListModel;

import java.util.List;

/**
 * Function: 我的订单
 **/
public class MyOrderAdapter extends BaseRecyAdapter<MyOrderListModel.OrdersBean> {

    public MyOrderAdapter(Context context, List<MyOrderListModel.OrdersBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_order_index, parent, false));
    }

    class Holder extends ViewHolder<MyOrderListModel.OrdersBean> {
        @BindView(R.id.tvNO)
        TextView tvNO;
        @BindView(R.id.item_order_index_site)
        TextView tvSite;
        @BindView(R.id.item_order_index_time)
        TextView tvTime;
        @BindView(R.id.item_order_index_money)
        TextView tvMoney;

        Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position, MyOrderListModel.OrdersBean item) {
            // The number is shown after a fixed label, so any value, including null, is turned
            // into text by the concatenation.
            tvNO.setText("订单号: " + item.getOrderNo());
            // Only type 2 adds the depot after a middle dot, and only when the depot name is not
            // empty, e.g. "Charge" with depot "North" shows "Charge·North". Other types show the
            // raw type name, which is not trimmed.
            tvSite.setText(item.getConsumeType() == 2 ? StringUtils.trimOrEmpty(item.getConsumeTypeName()) +
                    (StringUtils.isEmpty(item.getDepotName()) ? "" : "·" + item.getDepotName()) : item.getConsumeTypeName());
            tvTime.setText(StringUtils.trimOrEmpty(item.getConsumeDate()));
            // The amount is passed through formatFixed2 and the yuan unit 元 is added to the end.
            tvMoney.setText(StringUtils.formatFixed2(item.getAmount()) + "元");
            // Type 2 amounts use color_db1919 and all other types use color_order_txt5, so the
            // colour follows the same test as the site line.
            tvMoney.setTextColor(getColor(item.getConsumeType() == 2 ? R.color.color_db1919 : R.color.color_order_txt5));
        }
    }
}
