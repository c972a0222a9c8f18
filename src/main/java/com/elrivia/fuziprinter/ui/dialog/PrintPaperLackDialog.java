/*
 * Dialog telling the user that the paper on hand covers only a given number of sheets, a count set
 * through setContent before showing. The close icon only dismisses. The rounded layout notifies
 * the static callback, if one is set, and then dismisses.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;

public class PrintPaperLackDialog extends BaseDialogFragment {
    /**
     * Shared by all instances; with no callback set, tapping the rounded layout still closes the
     * dialog.
     */
    public static DataCallBack dataCallBack;

    public static PrintPaperLackDialog newInstance(){
        return new PrintPaperLackDialog();
    }
    public static void  setDataCallBack(PrintPaperLackDialog.DataCallBack dataCallBack){
        PrintPaperLackDialog.dataCallBack = dataCallBack;
    }

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;

    @BindView(R.id.rl_shop)
    QMUIRoundRelativeLayout rlShop;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    private String msg;
    /**
     * Returns this so the count can be set in the same chain as newInstance; the value is only
     * read when the view is built in initView.
     */
    public BaseDialogFragment setContent(String msg){
        this.msg = msg;
        return this;
    }

    @Override
    protected void initView(@NonNull View view) {
        tvHint.setText("打印纸数量不足，仅支持打印"+msg+"张");
        ivCancel.setOnClickListener(v -> dismiss());

        rlShop.setOnClickListener(v -> {
            if(dataCallBack != null){
                dataCallBack.onGoOnCallBack();
            }
            dismiss();
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.print_pager_lack_dialog_layout;
    }

    public interface DataCallBack{
        void onGoOnCallBack();
    }
}
