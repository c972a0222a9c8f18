/*
 * Lists Word documents from a scan result, lets the user re-sort them, and opens the one tapped
 * for print preview. Both scan results and sort requests arrive as sticky WordFileEvents. State 1
 * filters the scanned list by extension on an IO thread and installs a new adapter; any other
 * state sorts the filtered list in place by name, size or date. Filtering and sorting run in
 * RxJava chains that return their result on the main thread and are bound by AutoDispose to the
 * fragment lifecycle, and each finished sort closes the loading dialog. wordList is the list state
 * shared by the scan and the sorts, and sortType records the last sort applied so that the same
 * sort is not run twice.
 */
package com.elrivia.fuziprinter.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseFragment;
import com.elrivia.fuziprinter.adaptrer.FilePrinteListAdapter;
import com.elrivia.fuziprinter.event.WordFileEvent;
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
import java.util.Date;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WordFragment extends BaseFragment {
    private static String TAG = WordFragment.class.getSimpleName();
    private RecyclerView mRecycle;
    private FilePrinteListAdapter filePrinteListAdapter;
    /**
     * Filtered documents that the three sorts reorder in place. The field lives as long as the
     * fragment instance, so initView can rebuild the list from it when the view is recreated.
     */
    private ArrayList<Document> wordList = new ArrayList<>();
    private ArrayList<Document> sortList = new ArrayList<>();
    /**
     * Last sort applied: 0 after a new scan, then 1 for name, 2 for size and 3 for date.
     */
    private int sortType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file, container, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Log.e(TAG, "onCreate");
        initView(view);
        return view;
    }

    /**
     * 单独扫描文档返回结果集
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void wordFile(WordFileEvent wordFileEvent) {
        // Removing the sticky event means each scan or sort request is handled once; otherwise
        // every later registration, such as after the fragment is recreated, would replay it.
        EventBus.getDefault().removeStickyEvent(WordFileEvent.class);
        int wordFileState = wordFileEvent.wordFileState;
        int sortState = wordFileEvent.sortState;
        final ArrayList<Document> allList = wordFileEvent.wordFile;
        if (wordFileState == 1) {
            sortType = 0;
            Observable.create(new ObservableOnSubscribe<ArrayList<Document>>() {
                @Override
                public void subscribe(ObservableEmitter<ArrayList<Document>> emitter) throws Exception {
                    // wordList is cleared first, so only entries from this scan event remain.
                    wordList.clear();
                    for (int i = 0; i < allList.size(); i++) {
                        // The extension runs from the last dot. A path with no dot is skipped.
                        int dot = allList.get(i).getPath().lastIndexOf(".");
                        if (dot < 0) {
                            continue;
                        }
                        String substring = allList.get(i).getPath().substring(dot);
                        // Keeps any extension that contains doc, such as .doc, .docx or .docm. The
                        // match is case-sensitive, so .DOC is not kept.
                        if (substring.contains("doc") || substring.contains("docx")) {
                            wordList.add(allList.get(i));
                        }
                    }
                    // Emits the wordList object itself and never calls onComplete; the
                    // subscription ends when AutoDispose disposes it with the lifecycle.
                    emitter.onNext(wordList);
                }
            })
                    .subscribeOn(Schedulers.io())               // 在IO线程筛选文档
                    .observeOn(AndroidSchedulers.mainThread())  // 回到主线程 处理结果
                    .as(AutoDispose.<ArrayList<Document>>autoDisposable(AndroidLifecycleScopeProvider.from(this))) //管理生命周期，防内存泄漏
                    .subscribe(new Observer<ArrayList<Document>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }
                        @Override
                        public void onNext(ArrayList<Document> documents) {
                            // Each scan builds a new adapter and layout manager instead of
                            // updating the old ones.
                            setAdapter(documents);
                        }
                        @Override
                        public void onError(Throwable e) {
                        }
                        @Override
                        public void onComplete() {
                        }
                    });
        } else {//排序
            // A sort runs only on a non-empty wordList and only when it differs from the one
            // already applied. For example, asking for size twice sorts once; the second request
            // only closes the loading dialog.
            switch (sortState) {
                case 1://名称排序
                    if (wordList.size()>0&&sortType!=1){
                        sortType=1;
                        fileNameSort(wordList);
                    }else {
                        UIHelper.cancelDialogForLoading();
                    }
                    break;
                case 2://最大
                    if (wordList.size()>0&&sortType!=2){
                        sortType=2;
                        fileSizeSort(wordList);
                    }else {
                        UIHelper.cancelDialogForLoading();
                    }
                    break;
                case 3://最新
                    if (wordList.size()>0&&sortType!=3){
                        sortType=3;
                        fileDateSort(wordList);
                    }else {
                        UIHelper.cancelDialogForLoading();
                    }
                    break;
            }
        }
    }

    private void setAdapter(ArrayList<Document> documents) {
        // Turns off the default animator's change cross-fade, so updated rows redraw in place.
        mRecycle.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = mRecycle.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        filePrinteListAdapter = new FilePrinteListAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycle.setLayoutManager(layoutManager);
        mRecycle.setAdapter(filePrinteListAdapter);
        filePrinteListAdapter.setFilePrinteList(documents);
        filePrinteListAdapter.setOnItemClickListener(new FilePrinteListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String s) {
                Log.e(TAG, "文件地址：" + s);
                Intent intent = new Intent(getActivity(), PrintPreviewActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("fileAddress", s);
                intent.putExtra("isCollect", false);
                startActivity(intent);
            }
        });
    }

    /**
     * 日期排序，最新在前
     */
    public void fileDateSort(final ArrayList<Document> list) {
        Observable.create(new ObservableOnSubscribe<ArrayList<Document>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Document>> emitter) throws Exception {
                // Each comparison parses both dates again with new ParsePositions, so every parse
                // starts at index 0 of its string in yyyy-MM-dd HH:mm:ss form.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                ParsePosition pos;
                ParsePosition pos1;
                Date dt1;
                Date dt2;
                // Exchange sort: each position i is compared with every later one and swapped
                // whenever the later document is newer, so after pass i the newest remaining
                // document sits at i. Equal dates are not swapped. For n documents this makes
                // n(n-1)/2 comparisons, for example 10 for 5 documents.
                for (int i = 0; i < list.size() - 1; i++) {
                    for (int i1 = i + 1; i1 < list.size(); i1++) {
                        pos = new ParsePosition(0);
                        pos1 = new ParsePosition(0);
                        dt1 = formatter.parse(list.get(i).getDate(), pos);
                        dt2 = formatter.parse(list.get(i1).getDate(), pos1);
                        if (dt1.before(dt2)) {
                            Document document = list.get(i);
                            list.set(i, list.get(i1));
                            list.set(i1, document);
                        }
                    }
                }
                emitter.onNext(list);
            }
        })
                .subscribeOn(Schedulers.io())               // 在IO线程排序
                .observeOn(AndroidSchedulers.mainThread())  // 回到主线程 处理结果
                .as(AutoDispose.<ArrayList<Document>>autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<ArrayList<Document>>() {
                    @Override
                    public void accept(ArrayList<Document> documents) throws Exception {
                        // Runs on the main thread; the list handed to the adapter is the same
                        // wordList object, now reordered.
                        UIHelper.cancelDialogForLoading();
                        filePrinteListAdapter.setFilePrinteList(documents);
                    }
                });
    }

    /**
     * 最大值排序
     */
    public void fileSizeSort(final ArrayList<Document> list) {
        Observable.create(new ObservableOnSubscribe<ArrayList<Document>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Document>> emitter) throws Exception {
                for (int i = 0; i < list.size() - 1; i++) {
                    for (int i1 = i + 1; i1 < list.size(); i1++) {
                        // Sizes are stored as strings and parsed to integers on each comparison,
                        // largest first. For example, "20", "300" and "5" end as 300, 20, 5,
                        // whereas comparing them as strings would put 5 first.
                        if (Integer.valueOf(list.get(i1).getSize()) > Integer.valueOf(list.get(i).getSize())) {
                            Document document = list.get(i);
                            list.set(i, list.get(i1));
                            list.set(i1, document);
                        }
                    }
                }
                emitter.onNext(list);
            }
        })
                .subscribeOn(Schedulers.io())               // 在IO线程排序
                .observeOn(AndroidSchedulers.mainThread())  // 回到主线程 处理结果
                .as(AutoDispose.<ArrayList<Document>>autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<ArrayList<Document>>() {
                    @Override
                    public void accept(ArrayList<Document> documents) throws Exception {
                        UIHelper.cancelDialogForLoading();
                        filePrinteListAdapter.setFilePrinteList(documents);
                    }
                });
    }

    /**
     * 名称排序
     */
    public List<Document> fileNameSort(final ArrayList<Document> list) {
        Observable.create(new ObservableOnSubscribe<ArrayList<Document>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Document>> emitter) throws Exception {
                // Only the first character of each title is compared. A leading ideograph in
                // U+4E00 to U+9FA5 is replaced by the first letter of its pinyin, and any other
                // character is used as it is. For example, 报告 and apple give b and a, so apple
                // comes first; plain char codes are compared, so uppercase letters sort before
                // every lowercase one.
                for (int i = 0; i < list.size() - 1; i++) {
                    for (int i1 = i + 1; i1 < list.size(); i1++) {
                        String name1 = list.get(i).getTitle();
                        String name2 = list.get(i1).getTitle();
                        String str1 = name1.substring(0, 1);
                        String str2 = name2.substring(0, 1);
                        if (str1.matches("[\\u4E00-\\u9FA5]+")) {
                            str1 = getAlphabet(name1);
                        }
                        if (str2.matches("[\\u4E00-\\u9FA5]+")) {
                            str2 = getAlphabet(name2);
                        }
                        if (str2.charAt(0) < str1.charAt(0)) {
                            Document document = list.get(i);
                            list.set(i, list.get(i1));
                            list.set(i1, document);
                        }
                    }
                }
                emitter.onNext(list);
            }
        })
                .subscribeOn(Schedulers.io())               // 在IO线程排序
                .observeOn(AndroidSchedulers.mainThread())  // 回到主线程 处理结果
                .as(AutoDispose.<ArrayList<Document>>autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<ArrayList<Document>>() {
                    @Override
                    public void accept(ArrayList<Document> documents) throws Exception {
                        UIHelper.cancelDialogForLoading();
                        filePrinteListAdapter.setFilePrinteList(list);
                    }
                });
        // Returns at once while the sort is still running on an IO thread, so a caller that reads
        // the list straight away may still see the old order.
        return list;
    }

    /**
     * 取首字的拼音首字母，失败时取原字符串首字符
     */
    public static String getAlphabet(String str) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            str = PinyinHelper.toHanyuPinyinStringArray(str.charAt(0), format)[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str.substring(0, 1);
    }

    private void initView(View view) {
        mRecycle = (RecyclerView) view.findViewById(R.id.recycle);
        // When the view is recreated, the list kept from the last scan is shown again at once.
        if (wordList.size() > 0) {
            setAdapter(wordList);
        }
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        // Closed here too, because a chain that AutoDispose disposes before it finishes never
        // reaches the callback that closes the dialog.
        UIHelper.cancelDialogForLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
