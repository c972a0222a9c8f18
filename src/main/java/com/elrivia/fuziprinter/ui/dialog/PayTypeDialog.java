/*
 * Shows a price and a single-choice list of payment methods, then passes the chosen method back
 * through a listener when the pay button is pressed. newInstance stores the price and copies the
 * caller's entries. initView fills the views and picks a starting selection, the row click handler
 * moves the selection, and onClick reports it and closes. currentPayTypeBean is the state shared
 * by the starting pick, the click handler and the pay button.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;
import com.elrivia.fuziprinter.http.retrofit.bean.PayTypeBean;
import com.elrivia.fuziprinter.ui.adapter.PayTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class PayTypeDialog extends BaseDialogFragment {

    /**
     * Copies the entry references into this dialog's own list, so later adds or removes on the
     * caller's list do not reach it, but selection flags set here change the caller's beans too.
     * Passing a null list makes addAll throw.
     */
    public static PayTypeDialog newInstance(String printPrice, List<PayTypeBean> payTypeBeanList) {
        PayTypeDialog payTypeDialog = new PayTypeDialog();
        payTypeDialog.priceStr = printPrice;
        payTypeDialog.payTypeBeanList.addAll(payTypeBeanList);
        return payTypeDialog;
    }

    @BindView(R.id.dialog_pay_type_price_tv)
    TextView priceTv;
    @BindView(R.id.dialog_pay_type_ry)
    RecyclerView payTypeRv;

    //支付方式集合
    private List<PayTypeBean> payTypeBeanList = new ArrayList<>();
    private PayTypeAdapter typeAdapter;
    private PayTypeBean currentPayTypeBean;
    private String priceStr;
    private onPayTypeClickListener clickListener;


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_pay_type;
    }

    @Override
    protected void initView(View view) {
        priceTv.setText(priceStr);

        typeAdapter = new PayTypeAdapter(R.layout.item_pay_type);
        payTypeRv.setLayoutManager(new LinearLayoutManager(mContext));
        payTypeRv.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the row that is already selected changes nothing and skips the redraw.
                if(typeAdapter.getData().get(position).isSelected()){
                    return;
                }
                // Clears every flag before marking the tapped row, so only that row stays
                // selected; for example, tapping row 2 while row 0 is selected leaves just row 2
                // flagged.
                for(PayTypeBean info : payTypeBeanList){
                    info.setSelected(false);
                }
                typeAdapter.getData().get(position).setSelected(true);
                currentPayTypeBean = typeAdapter.getData().get(position);
                // A full refresh is used because both the previously selected row and the new row
                // change appearance.
                typeAdapter.notifyDataSetChanged();

            }
        });

        // Keeps a selection that was already set on an entry, taking the first flagged one.
        for(PayTypeBean info : payTypeBeanList){
            if(info.isSelected()){
                currentPayTypeBean = info;
                break;
            }
        }
        // With nothing preselected, the first entry becomes the default; with an empty list
        // currentPayTypeBean stays null and the pay button reports null.
        if(currentPayTypeBean == null && payTypeBeanList != null && payTypeBeanList.size() > 0){
            currentPayTypeBean = payTypeBeanList.get(0);
            payTypeBeanList.get(0).setSelected(true);
        }
        // Runs after the flags are settled so the first drawing already shows the selected row.
        typeAdapter.setList(payTypeBeanList);
    }



    @OnClick({R.id.dialog_pay_type_close,R.id.dialog_pay_type_pay_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_pay_type_close:
                dismiss();
                break;
            case R.id.dialog_pay_type_pay_btn:
                if(clickListener != null){
                    // Reports the price string exactly as passed to newInstance together with the
                    // current choice; the dialog closes whether or not a listener is set.
                    clickListener.onPayBtnClick(priceStr, currentPayTypeBean);
                }
                dismiss();
                break;
        }
    }

    public void setClickListener(onPayTypeClickListener clickListener){
        this.clickListener = clickListener;
    }

    public interface onPayTypeClickListener{
        void onPayBtnClick(String priceStr,PayTypeBean payTypeBean);
    }
}
