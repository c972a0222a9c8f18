/*
 * Dialog that lists picture items read from a JSON string in AppConfig, and that can offer a jump
 * button whose image depends on a configured title. When that JSON yields no items, it shows a
 * short toast and dismisses itself during initView, so it never stays up with an empty list. A tap
 * on the jump button calls the static callback's livestream method and closes the dialog.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;
import com.elrivia.fuziprinter.http.retrofit.data.QuestionBankData;
import com.elrivia.fuziprinter.ui.adapter.PrintingProgressAdapter;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PrintSuccessProgressDialog extends BaseDialogFragment {

    @BindView(R.id.printing_sucecess_rl)
    RecyclerView picRy;

    @BindView(R.id.btn_go_alive)
    ImageView goAlive;

    @BindView(R.id.btn_go_third)
    View goThirdApp;

    @BindView(R.id.ig_close)
    ImageView igClose;

    public static PrintSuccessProgressDialog newInstance(){
        return new PrintSuccessProgressDialog();
    }

    private PrintingProgressAdapter progressAdapter;

    private List<QuestionBankData> questions = new ArrayList<>();

    @Override
    protected void initView(@NonNull View view) {
        igClose.setOnClickListener(v -> dismiss());

        goThirdApp.setOnClickListener(v -> {
            if(dataCallBack != null){
                dataCallBack.livestream();
            }
            dismiss();
        });

        // The jump button is shown only for a non-empty title. Its image is picked by which of two
        // keywords the title contains, checked in order, and keeps its layout default when neither
        // matches.
        if (!TextUtils.isEmpty(AppConfig.getlivestreamTitle())) {
            goThirdApp.setVisibility(View.VISIBLE);
            if(AppConfig.getlivestreamTitle().contains("抖音")){
                goAlive.setImageResource(R.mipmap.go_live_room);
            }else if(AppConfig.getlivestreamTitle().contains("程序")){
                goAlive.setImageResource(R.mipmap.go_minigro);
            }
        }else{
            goThirdApp.setVisibility(View.GONE);
        }

        picRy.setLayoutManager(new LinearLayoutManager(view.getContext()));
        progressAdapter = new PrintingProgressAdapter(R.layout.item_printing_progress_pic);
        picRy.setAdapter(progressAdapter);
        // Parses the stored JSON as a list of QuestionBankData; a null result and an empty list
        // both lead to the toast-and-dismiss branch below.
        questions = GsonUtils.fromJson(AppConfig.getlivestreamPrint(), GsonUtils.getListType(QuestionBankData.class));
        if(questions != null && questions.size()>0){
            igClose.setVisibility(View.VISIBLE);
            picRy.setVisibility(View.VISIBLE);
            progressAdapter.setList(questions);
        }else{
            igClose.setVisibility(View.GONE);
            picRy.setVisibility(View.GONE);
            ToastUtil.showShortToast(getContext(), "打印成功");
            dismiss();
        }
    }

    /**
     * Static and shared by all instances; while it is null, the jump button just dismisses.
     */
    public static DataCallBack dataCallBack;
    public static void  setDataCallBack(DataCallBack dataCallBack){
        PrintSuccessProgressDialog.dataCallBack = dataCallBack;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_print_process_print_success;
    }

    public interface DataCallBack{
        void livestream();
        void cancelPrint();
    }
}
