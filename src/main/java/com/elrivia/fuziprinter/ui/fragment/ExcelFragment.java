/*
 * Shows spreadsheet files from a sticky ExcelFileEvent in a RecyclerView and reorders them on
 * request. An event with state 1 filters its documents by extension on an io thread into
 * excelList, and the main thread then builds the adapter with setAdapter. Any other state carries
 * a sort choice. The chosen sort method reorders excelList in place on an io thread, closes the
 * loading dialog and hands the list to the existing adapter. sortType records the last sort that
 * ran, and tapping a row opens PrintPreviewActivity for that row's path.
 */
package com.elrivia.fuziprinter.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseFragment;
import com.elrivia.fuziprinter.adaptrer.FilePrinteListAdapter;
import com.elrivia.fuziprinter.event.ExcelFileEvent;
import com.elrivia.fuziprinter.ui.activity.PrintPreviewActivity;
import com.elrivia.fuziprinter.utils.Document;
import com.elrivia.fuziprinter.utils.UIHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExcelFragment extends BaseFragment {
    private static String TAG = ExcelFragment.class.getSimpleName();
    private RecyclerView mRecycle;
    /**
     * Spreadsheet documents kept from the first state-1 event. The list is filled on an io thread
     * and later reordered in place by each sort method.
     */
    private ArrayList<Document> excelList = new ArrayList<>();
    private FilePrinteListAdapter filePrinteListAdapter;
    /**
     * Last sort choice applied (1, 2 or 3). It starts at 0, so the first request for any sort
     * runs; asking again for the current one only closes the loading dialog.
     */
    private int sortType;


    /**
     * Registering here delivers any pending sticky ExcelFileEvent during register, before initView
     * runs. A state-1 event reaches setAdapter only after its io work posts back to the main
     * thread, by which time mRecycle has been assigned.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_file, container, false);
        // EventBus throws if a subscriber registers twice. The fragment stays registered from its
        // first view until onDestroy, so a recreated view must skip this step.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(inflate);
        return inflate;
    }

    private void initView(View inflate) {
        mRecycle = (RecyclerView) inflate.findViewById(R.id.recycle);
        // A recreated view gets a new RecyclerView, so the files already loaded are shown again.
        if (excelList.size() > 0) {
            setAdapter(excelList);
        }
    }

    private ArrayList<Document> sortList = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void excelFile(ExcelFileEvent excelFileEvent) {
        // Removing the sticky copy right away stops the same event from being delivered again on a
        // later registration.
        EventBus.getDefault().removeStickyEvent(ExcelFileEvent.class);
        int excelFileState = excelFileEvent.excelFileState;
        ArrayList<Document> excelData = excelFileEvent.excelFile;
        if (excelFileState == 1) {
            // Files load only while excelList is empty. A later state-1 event after the list has
            // filled is ignored, so no duplicates are added.
            if (excelList.size() == 0) {
                // Filtering runs on an io thread and the result arrives on the main thread.
                // AutoDispose ties the subscription to the fragment's lifecycle.
                Observable.create(new ObservableOnSubscribe<ArrayList<Document>>() {
                    @Override
                    public void subscribe(ObservableEmitter<ArrayList<Document>> e) throws Exception {
                        for (int i = 0; i < excelData.size(); i++) {
                            String path = excelData.get(i).getPath();
                            // A path with no "." is skipped; the extension keeps the dot, e.g.
                            // "report.xlsx" gives ".xlsx".
                            if (path.lastIndexOf(".") < 0) {
                                continue;
                            }
                            String substring = path.substring(excelData.get(i).getPath().lastIndexOf("."));
                            // This is a substring test: ".xlsx" and ".xls" both pass, and so does
                            // any extension containing "xls", such as ".xlsm". Case matters, so
                            // ".XLSX" is skipped.
                            if (substring.contains("xlsx") || substring.contains("xls")) {
                                excelList.add(excelData.get(i));
                            }
                        }
                        // Emits the shared excelList itself, once, after the whole loop.
                        e.onNext(excelList);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                        .subscribe(new Observer<ArrayList<Document>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ArrayList<Document> documents) {
                                setAdapter(documents);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } else {
            // 排序类型 1：文件名称排序  2：文件大小排序  3：文件时间排序
            int sortState = excelFileEvent.sortState;

            // Each case sorts only when the list has items and the choice differs from sortType;
            // otherwise it just closes the loading dialog. A sortState outside 1 to 3 leaves
            // everything untouched.
            switch (sortState) {
                case 1:
                    if (excelList.size() > 0 && sortType != sortState) {
                        // sortType changes before the background sort finishes, so a repeated
                        // request during that time only closes the dialog.
                        sortType = sortState;
                        fileNameSort(excelList);
                    } else {
                        UIHelper.cancelDialogForLoading();
                    }
                    break;
                case 2:
                    if (excelList.size() > 0 && sortType != sortState) {
                        sortType = sortState;
                        fileSizeSort(excelList);
                    } else {
                        UIHelper.cancelDialogForLoading();
                    }
                    break;
                case 3:
                    if (excelList.size() > 0 && sortType != sortState) {
                        sortType = sortState;
                        fileDateSort(excelList);
                    } else {
                        UIHelper.cancelDialogForLoading();
                    }
                    break;
            }

        }
    }

    /**
     * Creates a new adapter and vertical layout manager on every call, replacing any earlier
     * adapter. The sort methods later push new orderings into whichever adapter this call assigned
     * last.
     */
    private void setAdapter(ArrayList<Document> excelList) {
        // Declares the RecyclerView's own size independent of its contents, so adapter updates
        // need not relayout its parent.
        mRecycle.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = mRecycle.getItemAnimator();
        // Disabling change animations keeps rebound rows from cross-fading when the list content
        // changes.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        //创建并设置Adapter
        filePrinteListAdapter = new FilePrinteListAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycle.setLayoutManager(layoutManager);
        mRecycle.setAdapter(filePrinteListAdapter);
        filePrinteListAdapter.setFilePrinteList(excelList);
        filePrinteListAdapter.setOnItemClickListener(new FilePrinteListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, String filePath) {
                Log.e(TAG, "文件地址：" + filePath);
                Intent intent = new Intent(getActivity(), PrintPreviewActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("fileAddress", filePath);
                intent.putExtra("isCollect", false);
                startActivity(intent);
            }
        });
    }

    /**
     * Orders the list newest first. Each slot i is compared with every later slot j, and the two
     * swap whenever i's date is earlier, so slot i ends up with the latest remaining date. E.g.
     * Jan, Mar, Feb: i=0 swaps Jan and Mar to give Mar, Jan, Feb, then i=1 swaps Jan and Feb to
     * give Mar, Feb, Jan.
     */
    public void fileDateSort(ArrayList<Document> documents) {
        Observable.create(new ObservableOnSubscribe<ArrayList<Document>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Document>> e) throws Exception {
                // getDate strings are read with this pattern, so dates compare down to the second.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                for (int i = 0; i < documents.size() - 1; i++) {
                    for (int j = i + 1; j < documents.size(); j++) {
                        // Each parse advances its ParsePosition, so each side needs a fresh one
                        // starting at 0. A reused one would start the second parse past the text.
                        ParsePosition pos = new ParsePosition(0);
                        ParsePosition pos2 = new ParsePosition(0);
                        if (dateFormat.parse(documents.get(i).getDate(), pos).before(dateFormat.parse(documents.get(j).getDate(), pos2))) {
                            Document temp = documents.get(i);
                            documents.set(i, documents.get(j));
                            documents.set(j, temp);
                        }
                    }
                }
                e.onNext(documents);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new Consumer<ArrayList<Document>>() {
            @Override
            public void accept(ArrayList<Document> value) throws Exception {
                // Runs on the main thread: it closes the loading dialog, then gives the reordered
                // list to the adapter that setAdapter created.
                UIHelper.cancelDialogForLoading();
                filePrinteListAdapter.setFilePrinteList(value);
            }
        });
    }


    /**
     * Uses the same swap scheme as fileDateSort, largest first, with getSize read as an int. E.g.
     * sizes 10, 300, 25: i=0 swaps 10 and 300, then i=1 swaps 10 and 25, giving 300, 25, 10.
     */
    public void fileSizeSort(ArrayList<Document> documents) {
        Observable.create(new ObservableOnSubscribe<ArrayList<Document>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Document>> e) throws Exception {
                for (int i = 0; i < documents.size() - 1; i++) {
                    for (int j = i + 1; j < documents.size(); j++) {
                        // getSize must hold a decimal integer within int range; anything else
                        // makes Integer.valueOf throw out of subscribe.
                        Integer integerJ = Integer.valueOf(documents.get(j).getSize());
                        Integer integerI = Integer.valueOf(documents.get(i).getSize());
                        if (integerJ > integerI) {
                            Document temp = documents.get(i);
                            documents.set(i, documents.get(j));
                            documents.set(j, temp);
                        }
                    }
                }
                e.onNext(documents);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new Consumer<ArrayList<Document>>() {
            @Override
            public void accept(ArrayList<Document> value) throws Exception {
                UIHelper.cancelDialogForLoading();
                filePrinteListAdapter.setFilePrinteList(value);
            }
        });
    }

    /**
     * Sorts ascending by the first character of each title, with a Chinese first character
     * replaced by its pinyin initial. E.g. "张三.xls" compares as 'z' and sorts after "apple.xls".
     * The list is returned at once, before the io-thread sort has run, so callers see the old
     * order.
     */
    public List<Document> fileNameSort(ArrayList<Document> documents) {
        Observable.create(new ObservableOnSubscribe<ArrayList<Document>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Document>> e) throws Exception {
                for (int i = 0; i < documents.size() - 1; i++) {
                    for (int j = i + 1; j < documents.size(); j++) {
                        String iStr = documents.get(i).getTitle();
                        String jStr = documents.get(j).getTitle();
                        // Only the first UTF-16 unit is compared, and an empty title would throw
                        // here.
                        String iValue = iStr.substring(0, 1);
                        String jValue = jStr.substring(0, 1);
                        // 将文件第一个字如果是中文则自动转换为拼音
                        if (iValue.matches("[\\u4E00-\\u9FA5]+")) {
                            iValue = getAlphabet(iStr);
                        }
                        if (jValue.matches("[\\u4E00-\\u9FA5]+")) {
                            jValue = getAlphabet(jStr);
                        }
                        // Comparison is by char code, so every uppercase letter comes before every
                        // lowercase one, e.g. 'Z' (90) before 'a' (97).
                        if (jValue.charAt(0) < iValue.charAt(0)) {
                            Document temp = documents.get(i);
                            documents.set(i, documents.get(j));
                            documents.set(j, temp);
                        }
                    }
                }
                e.onNext(documents);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new Consumer<ArrayList<Document>>() {
            @Override
            public void accept(ArrayList<Document> value) throws Exception {
                UIHelper.cancelDialogForLoading();
                filePrinteListAdapter.setFilePrinteList(documents);
            }
        });
        return documents;
    }

    /**
     * Takes the lowercase, toneless pinyin of str's first character and returns its first letter,
     * using the first reading when several are listed. E.g. "张三" gives "zhang" and then "z". If
     * the lookup throws, the stack trace is printed and the first character of str is returned
     * instead.
     */
    public static String getAlphabet(String str) {
        String convert = str;
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        // 输出设置，大小写，音标方式等
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            convert = PinyinHelper.toHanyuPinyinStringArray(str.charAt(0), format)[0];

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convert.substring(0, 1);
    }

    /**
     * Same adapter, layout and click setup as the ArrayList overload, for a list typed as List.
     */
    private void setAdapter(List<Document> excelList) {
        mRecycle.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = mRecycle.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        //创建并设置Adapter
        filePrinteListAdapter = new FilePrinteListAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycle.setLayoutManager(layoutManager);
        mRecycle.setAdapter(filePrinteListAdapter);
        filePrinteListAdapter.setFilePrinteList(excelList);
        filePrinteListAdapter.setOnItemClickListener(new FilePrinteListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, String filePath) {
                Log.e(TAG, "文件地址：" + filePath);
                Intent intent = new Intent(getActivity(), PrintPreviewActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("fileAddress", filePath);
                intent.putExtra("isCollect", false);
                startActivity(intent);
            }
        });
    }

    /**
     * Registration lasts until here rather than onDestroyView, so events that arrive while the
     * fragment has no view still reach excelFile. Any loading dialog still showing is closed
     * first.
     */
    @Override
    public void onDestroy() {
        UIHelper.cancelDialogForLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
