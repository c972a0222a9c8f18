/*
 * Dialog that shows a failure message and a contact-service button. getLayoutResId names its
 * layout and initView wires the views. A message passed to newInstance replaces the layout's text,
 * and pressing the button calls the shared static callback and then closes the dialog.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;

public class PaperCertFailDialog extends BaseDialogFragment {


    /**
     * Static, so one callback serves every instance and stays in place until it is replaced; set
     * it before the button is pressed.
     */
    public static DataCallBack dataCallBack;

    public static void setDataCallBack(DataCallBack dataCallBack) {
        PaperCertFailDialog.dataCallBack = dataCallBack;
    }

    public interface DataCallBack{
        void onContactServiceCallBack();
    }

    @BindView(R.id.btn_contact_service)
    QMUIRoundButton btnContactService;

    @BindView(R.id.paper_cer_fail_msg_tv)
    TextView failMsgTv;

    private String msgStr;

    public static PaperCertFailDialog newInstance(){
        return new PaperCertFailDialog();
    }

    /**
     * A null or empty msg leaves the layout's own text in place, see initView.
     */
    public static PaperCertFailDialog newInstance(String msg){
        PaperCertFailDialog integralInvalidDialog = new PaperCertFailDialog();
        integralInvalidDialog.msgStr = msg;
        return integralInvalidDialog;
    }

    @Override
    protected void initView(View rootView) {
        // The callback runs first, then the dialog is dismissed whether or not a callback is set.
        btnContactService.setOnClickListener(v->{
            if(dataCallBack != null){
                dataCallBack.onContactServiceCallBack();
            }
            dismiss();
        });

        // Text is replaced only for a non-empty message and a bound view.
        if (!TextUtils.isEmpty(msgStr) && failMsgTv != null){
            failMsgTv.setText(msgStr);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pager_cert_fail_dialog_layout;
    }
}
