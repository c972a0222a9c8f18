/*
 * Dialog that reports printing progress as current over total, in a text and a progress bar, and
 * fills one list with either recommendation entries or picture items. When there are
 * recommendation entries, they take the list; otherwise picture items come from a JSON string in
 * AppConfig, and the list hides if that yields none. setContent supplies the counts as strings,
 * which onStart parses. Close notifies the static callback's cancelPrint, if one is set, and then
 * dismisses.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;
import com.elrivia.fuziprinter.http.retrofit.bean.RecommendBean;
import com.elrivia.fuziprinter.http.retrofit.data.QuestionBankData;
import com.elrivia.fuziprinter.ui.adapter.PrintingProgressAdapter;
import com.elrivia.fuziprinter.ui.adapter.RecommendListAdapter;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PrintingProgressDialog extends BaseDialogFragment {

    @BindView(R.id.bnt_close)
    TextView closeprint;

    //打印进度
    @BindView(R.id.rectProgressBar)
    ProgressBar rectProgress;

    //打印进度文件数量
    @BindView(R.id.file_number_tv)
    TextView file_number;

    //推荐列表或打印图片列表
    @BindView(R.id.printing_progress_rl)
    RecyclerView picRy;

    private PrintingProgressAdapter progressAdapter;
    private RecommendListAdapter recommendListAdapter;

    /**
     * Copies the entries from recommendBean.getData() into the instance's own list. They are held
     * only in a field, not in the arguments Bundle.
     */
    public static PrintingProgressDialog newInstance(RecommendBean recommendBean) {
        PrintingProgressDialog dialog = new PrintingProgressDialog();
        dialog.recommendList.addAll(recommendBean.getData());
        Log.e("recommend==", "newInstance");

        return dialog;
    }

    /**
     * The defaults of 1 and 1 show a full bar if setContent is never called.
     */
    private String number = "1";
    private String numbers = "1";
    private String filename = "";
    private List<QuestionBankData> questions = new ArrayList<>();
    private List<RecommendBean.RecommendEntity> recommendList = new ArrayList<>();

    /**
     * Stores the values as strings; nothing is parsed until onStart, which redraws them each time
     * the dialog starts.
     */
    public BaseDialogFragment setContent(String number, String numbers, String filename) {
        this.number = number;
        this.numbers = numbers;
        this.filename = filename;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            // Example: number 3 and numbers 5 give the text 3/5, a max of 5 and a progress of 3. A
            // total of 0 or less sets max to 1. A value that is not a whole number throws, and the
            // catch leaves the bar unchanged, after the text has already been set.
            file_number.setText(number + "/" + numbers);
            int num = Integer.parseInt(number);
            int max = Integer.parseInt(numbers);
            rectProgress.setMax(max > 0 ? max : 1);
            rectProgress.setProgress(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView(@NonNull View view) {
        closeprint.setOnClickListener(v -> {
            if (dataCallBack != null) {
                dataCallBack.cancelPrint();
            }
            dismiss();
        });

        picRy.setLayoutManager(new LinearLayoutManager(view.getContext()));
        if (recommendList != null && !recommendList.isEmpty()) {
            //有推荐数据时显示推荐列表
            recommendListAdapter = new RecommendListAdapter(R.layout.item_recommend);
            recommendListAdapter.setEmptyView(ScreenUtils.getEmptyDataView(getActivity(),"暂无数据"));
            picRy.setAdapter(recommendListAdapter);
            recommendListAdapter.setList(recommendList);
        } else {
            //否则显示常规列表
            progressAdapter = new PrintingProgressAdapter(R.layout.item_printing_progress_pic);
            picRy.setAdapter(progressAdapter);
            // Reads the same stored JSON as the success dialog, but null or empty only hides the
            // list and keeps this dialog open.
            questions = GsonUtils.fromJson(AppConfig.getlivestreamPrint(), GsonUtils.getListType(QuestionBankData.class));
            if (questions != null && questions.size() > 0) {
                picRy.setVisibility(View.VISIBLE);
                progressAdapter.setList(questions);
            } else {
                picRy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static, so the callback set most recently receives cancelPrint from whichever instance is
     * closed.
     */
    public static DataCallBack dataCallBack;

    public static void setDataCallBack(DataCallBack dataCallBack) {
        PrintingProgressDialog.dataCallBack = dataCallBack;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_print_process_printing;
    }

    public interface DataCallBack {
        void cancelPrint();
    }
}
