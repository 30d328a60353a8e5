/*
 * Shows saved invoice headers as a list whose rows either mark one chosen header or offer an edit
 * link. Each holder fills its texts from a HeaderSelectionModel. Tapping a row stores its position
 * in the adapter's shared selectedPosition and redraws all rows so the icon follows the latest
 * tap. Edit opens AddInvoiceHeaderActivity for result with that row's model.
 */
package com.dalvatra.electricity.ui.my.invoice.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.util.BundleBuilder;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.ui.my.invoice.AddInvoiceHeaderActivity;
import com.dalvatra.electricity.ui.my.invoice.model.HeaderSelectionModel;

import java.util.List;

/**
 * selectedPosition is -1 while no row is chosen. selectMode decides whether each row shows the
 * selection icon or the edit link.
 */
public class HeaderSelectionAdapter extends BaseRecyAdapter<HeaderSelectionModel> {
    public int selectedPosition=-1;
    public boolean selectMode;
    public HeaderSelectionAdapter(Context context, List<HeaderSelectionModel> list ,boolean selectMode) {
        super(context, list);
        this.selectMode=selectMode;
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_header_selection, parent, false));
    }

    public class Holder  extends ViewHolder<HeaderSelectionModel>{

        @BindView(R.id.tvCompany)
        TextView tvCompany;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tvEdit)
        TextView tvEdit;
        @BindView(R.id.tvEmail)
        TextView tvEmail;

        public Holder(View view) {
            // tvEdit and iv must already be bound when super(view) returns, since the lines below
            // dereference them.
            super(view);
            // Visibility is set only when a holder is created. Changing selectMode later affects new
            // holders only, and existing rows keep their state.
            tvEdit.setVisibility(selectMode?View.GONE:View.VISIBLE);
            iv.setVisibility(selectMode?View.VISIBLE:View.GONE);
        }

        @Override
        public void bindData(int position, HeaderSelectionModel model) {
            tvCompany.setText(model.invoiceTitle);
            tvEmail.setText(model.email);
            // A titleType of 0 hides the taxpayer number; any other value shows taxpayerNum.
            // Setting visibility in both branches stops a recycled row from keeping the previous
            // header's state.
            if(model.titleType==0){
                tvNum.setVisibility(View.GONE);
            }else {
                tvNum.setVisibility(View.VISIBLE);
                tvNum.setText(model.taxpayerNum);
            }
            // With selectedPosition 2, only the row bound at position 2 gets a selected icon; at
            // -1 none does.
            iv.setSelected(selectedPosition==position);
            // The adapter's context must be a BaseActivity for this cast; the opened screen
            // receives the model under the "model" key with request code 0.
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity)context).startActivityForResult(AddInvoiceHeaderActivity.class,0,
                            BundleBuilder.of("model",model));
                }
            });
        }

        @Override
        @CallSuper
        public void onClick(View v) {
            super.onClick(v);
            // getAdapterPosition gives -1 when the holder has no position, which reads here as no
            // selection; rebinding every row clears the mark from the previously chosen one.
            selectedPosition=getAdapterPosition();
            notifyDataSetChanged();
        }
    }
}
