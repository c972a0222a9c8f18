/*
 * Shows PDF documents delivered by a sticky PdfFileEvent as a vertical RecyclerView list and
 * re-sorts that list on request. An event with state 1 fills the list once: it keeps paths whose
 * extension contains "pdf", filtering on an io thread and binding the adapter on the main thread.
 * Any other state carries a sort code that sorts the same list in place by name, size or date,
 * then refreshes the adapter and closes the loading dialog. The sortType field remembers the last
 * sort, so a repeated request skips the sort. Tapping a row opens print preview for that path, and
 * EventBus registration made in onCreateView is undone in onDestroy.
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
import com.elrivia.fuziprinter.event.PdfFileEvent;
import com.elrivia.fuziprinter.ui.activity.PrintPreviewActivity;
import com.elrivia.fuziprinter.utils.Document;
import com.elrivia.fuziprinter.utils.UIHelper;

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

public class PdfFragment extends BaseFragment {

    private static String TAG = PdfFragment.class.getSimpleName();

    private RecyclerView mRecycle;
    private FilePrinteListAdapter filePrinteListAdapter;
    /**
     * Filtered PDF entries. The sort methods reorder this list in place, so the sorted order
     * persists across later events and view recreation.
     */
    private ArrayList<Document> pdfList = new ArrayList<>();
    private ArrayList<Document> sortList = new ArrayList<>();
    /**
     * Last applied sort: 1 name, 2 size, 3 date. It starts at 0, so the first request of any kind
     * runs its sort.
     */
    private int sortType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file, container, false);
        // onCreateView can run again for the same fragment instance, and registering an already
        // registered subscriber makes EventBus throw, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        return view;
    }

    private void initView(View view) {
        mRecycle = (RecyclerView) view.findViewById(R.id.recycle);
        // When the view is rebuilt after the list was already filled, the adapter is rebound here,
        // because pdfFile skips loading while pdfList is non-empty.
        if (pdfList.size() > 0) {
            setAdapter(pdfList);
        }
    }

    /**
     * Because the subscription is sticky, an event posted before registration is still delivered
     * when register() runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void pdfFile(PdfFileEvent pdfFileEvent) {
        // Removing the sticky event stops it from being delivered again when a later onCreateView
        // registers this fragment anew.
        EventBus.getDefault().removeStickyEvent(PdfFileEvent.class);
        final int pdfFileState = pdfFileEvent.pdfFileState;
        final ArrayList<Document> pdfData = pdfFileEvent.pdfFile;
        if (pdfFileState == 1) {
            // Only the first state-1 event loads anything; later ones are ignored while the list
            // holds entries.
            if (pdfList.size() == 0) {
                io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ArrayList<Document>>() {
                    public void subscribe(io.reactivex.ObservableEmitter<ArrayList<Document>> emitter) throws Exception {
                        for (int i = 0; i < pdfData.size(); i++) {
                            String bookname = pdfData.get(i).getPath();
                            // Takes the extension from the last dot, dot included, so
                            // "/a/b.v2.pdf" gives ".pdf". A path with no dot is skipped.
                            if (bookname.lastIndexOf(".") < 0) {
                                continue;
                            }
                            String geshi = bookname.substring(bookname.lastIndexOf("."));
                            // The match is case-sensitive and accepts any extension containing
                            // "pdf", so ".pdf" passes and ".PDF" does not.
                            if (geshi.contains("pdf")) {
                                pdfList.add(pdfData.get(i));
                            }
                        }
                        // Emits the field list itself, so onNext receives the same object that
                        // setAdapter then binds.
                        emitter.onNext(pdfList);
                    }
                })
                        //filtering runs on an io thread
                        .subscribeOn(Schedulers.io())
                        //data handling in main thread
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                        .subscribe(new Observer<ArrayList<Document>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(ArrayList<Document> pdfList) {
                                // With an ArrayList argument, Java picks the ArrayList overload of
                                // setAdapter as the more specific match.
                                setAdapter(pdfList);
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
            int sortState = pdfFileEvent.sortState;
            switch (sortState) {
                case 1: // 名称排序
                    // Sorting runs only when there is data and the requested order differs from
                    // the current one; otherwise only the loading dialog is dismissed. A sort code
                    // outside 1 to 3 leaves the dialog untouched.
                    if (pdfList.size() > 0 && sortType != 1) {
                        sortType = 1;
                        fileNameSort(pdfList);
                    } else {
                        UIHelper.cancelDialogForLoading();
                    }
                    break;
                case 2: // 大小排序
                    if (pdfList.size() > 0 && sortType != 2) {
                        sortType = 2;
                        fileSizeSort(pdfList);
                    } else {
                        UIHelper.cancelDialogForLoading();
                    }
                    break;
                case 3: // 日期排序
                    if (pdfList.size() > 0 && sortType != 3) {
                        sortType = 3;
                        fileDateSort(pdfList);
                    } else {
                        UIHelper.cancelDialogForLoading();
                    }
                    break;
            }
        }

    }

    /**
     * Builds a fresh adapter and layout manager on each call, replacing any earlier binding.
     */
    private void setAdapter(ArrayList<Document> pdfList) {
        mRecycle.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = mRecycle.getItemAnimator();
        // Turning off change animations stops rows from cross-fading when the adapter reports item
        // changes.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        filePrinteListAdapter = new FilePrinteListAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycle.setLayoutManager(manager);
        mRecycle.setAdapter(filePrinteListAdapter);
        filePrinteListAdapter.setFilePrinteList(pdfList);
        // A row tap passes the file path to PrintPreviewActivity with type 1 and isCollect false.
        filePrinteListAdapter.setOnItemClickListener(new FilePrinteListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, String path) {
                Log.e(TAG, "文件地址：" + path);
                Intent intent = new Intent(getActivity(), PrintPreviewActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("fileAddress", path);
                intent.putExtra("isCollect", false);
                startActivity(intent);
            }
        });
    }

    /**
     * 文件日期排序
     */
    public void fileDateSort(final ArrayList<Document> arrFile) {
        // Orders newest first with an exchange sort: for each i, every later entry with a later
        // date is swapped into position i. Dates are parsed with the pattern "yyyy-MM-dd
        // HH:mm:ss".
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ArrayList<Document>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ArrayList<Document>> emitter) throws Exception {
                SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Document temp = null;
                for (int i = 0; i < arrFile.size() - 1; i++) {
                    for (int j = i + 1; j < arrFile.size(); j++) {
                        // Each parse advances its ParsePosition past the text it read, so a fresh
                        // position at index 0 is needed for every parse.
                        ParsePosition pos = new ParsePosition(0);
                        ParsePosition pos1 = new ParsePosition(0);
                        Date dt1 = sFormat.parse(arrFile.get(i).getDate(), pos);
                        Date dt2 = sFormat.parse(arrFile.get(j).getDate(), pos1);
                        // Swapping when entry i is earlier than entry j moves the newest date to
                        // the front. For example, dates 2, 9 and 5 become 9, 5, 2.
                        if (dt1.before(dt2)) {
                            temp = arrFile.get(i);
                            arrFile.set(i, arrFile.get(j));
                            arrFile.set(j, temp);
                        }
                    }
                }
                emitter.onNext(arrFile);
            }
        })
                //sorting runs on an io thread
                .subscribeOn(Schedulers.io())
                //数据处理在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<ArrayList<Document>>() {
                    @Override
                    public void accept(ArrayList<Document> arrFile) throws Exception {
                        // The sorted list is the same object already held by the adapter; passing
                        // it again refreshes the rows.
                        UIHelper.cancelDialogForLoading();
                        filePrinteListAdapter.setFilePrinteList(arrFile);
                    }
                });
    }

    /**
     * 文件大小排序
     */
    public void fileSizeSort(final ArrayList<Document> arrFile) {
        // Orders largest first. Sizes are read as strings and parsed with Integer.valueOf before
        // comparison.
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ArrayList<Document>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ArrayList<Document>> emitter) throws Exception {
                Document temp = null;
                for (int i = 0; i < arrFile.size() - 1; i++) {
                    for (int j = i + 1; j < arrFile.size(); j++) {
                        // Traced for sizes [3,7,5]: with i=0, 7>3 swaps to [7,3,5] and 5>7 does
                        // not; with i=1, 5>3 swaps to [7,5,3].
                        if (Integer.valueOf(arrFile.get(j).getSize()) > Integer.valueOf(arrFile.get(i).getSize())) {
                            temp = arrFile.get(i);
                            arrFile.set(i, arrFile.get(j));
                            arrFile.set(j, temp);
                        }
                    }
                }

                emitter.onNext(arrFile);
            }
        })
                //sorting runs on an io thread
                .subscribeOn(Schedulers.io())
                //数据处理在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<ArrayList<Document>>() {
                    @Override
                    public void accept(ArrayList<Document> arrFile) throws Exception {
                        UIHelper.cancelDialogForLoading();
                        filePrinteListAdapter.setFilePrinteList(arrFile);
                    }
                });
    }

    /**
     * 文件名称排序
     */
    public List<Document> fileNameSort(final ArrayList<Document> arrFile) {
        // Orders entries by the first character of the title only. A leading Chinese character is
        // replaced by the first letter of its pinyin before comparison.
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ArrayList<Document>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ArrayList<Document>> emitter) throws Exception {
                Document temp = null;
                for (int i = 0; i < arrFile.size() - 1; i++) {
                    for (int j = i + 1; j < arrFile.size(); j++) {
                        String stri = arrFile.get(i).getTitle();
                        String strj = arrFile.get(j).getTitle();
                        String s = stri.substring(0, 1);
                        String s1 = strj.substring(0, 1);
                        // The range 4E00 to 9FA5 covers the common CJK unified ideographs, so only
                        // titles starting with such a character go through pinyin conversion.
                        if (s.matches("[\\u4E00-\\u9FA5]+")) {
                            s = getAlphabet(stri);
                        }
                        if (s1.matches("[\\u4E00-\\u9FA5]+")) {
                            s1 = getAlphabet(strj);
                        }
                        char c = s.charAt(0);
                        char c1 = s1.charAt(0);
                        // Characters are compared by char code, ascending. Lowercase pinyin
                        // letters therefore sort after uppercase Latin letters; 'b' from a Chinese
                        // title is 98, and 'A' is 65.
                        if (c1 < c) {
                            temp = arrFile.get(i);
                            arrFile.set(i, arrFile.get(j));
                            arrFile.set(j, temp);
                        }
                    }
                }
                emitter.onNext(arrFile);
            }
        })
                //sorting runs on an io thread
                .subscribeOn(Schedulers.io())
                //数据处理在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new io.reactivex.functions.Consumer<ArrayList<Document>>() {
                    @Override
                    public void accept(ArrayList<Document> list) throws Exception {
                        UIHelper.cancelDialogForLoading();
                        // Binds the captured arrFile, which is the same list object as the emitted
                        // list.
                        filePrinteListAdapter.setFilePrinteList(arrFile);
                    }
                });
        // Returns the same list immediately, before the io-thread sort has necessarily run, so its
        // order at return time may still be the old one.
        return arrFile;
    }

    /**
     * 汉字首拼
     */
    public static String getAlphabet(String chines) {
        // Starts as the input, so if the conversion throws, the method returns the input's own
        // first character.
        String pinYinStr = chines;
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE); // 小写
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE); // 不带声调
        try {
            // 如果不是汉字就直接使用string
            pinYinStr = PinyinHelper.toHanyuPinyinStringArray(chines.charAt(0), format)[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the first letter of the pinyin reading, lowercase and without tone. For example,
        // a reading "bao" gives "b".
        return pinYinStr.substring(0, 1);
    }

    /**
     * Takes List rather than ArrayList. Apart from that, it is the same binding and click handling
     * as the ArrayList overload.
     */
    private void setAdapter(List<Document> pdfList) {
        mRecycle.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = mRecycle.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        filePrinteListAdapter = new FilePrinteListAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycle.setLayoutManager(manager);
        mRecycle.setAdapter(filePrinteListAdapter);
        filePrinteListAdapter.setFilePrinteList(pdfList);
        filePrinteListAdapter.setOnItemClickListener(new FilePrinteListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, String path) {
                Log.e(TAG, "文件地址：" + path);
                Intent intent = new Intent(getActivity(), PrintPreviewActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("fileAddress", path);
                intent.putExtra("isCollect", false);
                startActivity(intent);
            }
        });
    }

    /**
     * 取消对话框
     */
    @Override
    public void onDestroy() {
        // Dismisses any loading dialog still showing, then unregisters so EventBus stops
        // delivering events to this destroyed fragment.
        UIHelper.cancelDialogForLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

}
