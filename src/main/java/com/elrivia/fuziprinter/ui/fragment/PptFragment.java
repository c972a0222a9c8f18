/*
 * Lists the PowerPoint-type files found by a file scan and re-sorts them by name, size or date on
 * request. All input comes through a sticky PptFileEvent delivered on the main thread. A scan
 * event is filtered on an io thread into pptList, and a sort event reorders pptList in place on an
 * io thread. Either way the result is handed to the list adapter back on the main thread. pptList
 * and sortType are the state shared by these paths. Every stream is bound to the fragment
 * lifecycle through AutoDispose, and tapping a row opens PrintPreviewActivity for that file's
 * path.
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
import com.elrivia.fuziprinter.event.PptFileEvent;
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

public class PptFragment extends BaseFragment {
    private static String TAG = PptFragment.class.getSimpleName();

    private RecyclerView mRecycle;

    private FilePrinteListAdapter filePrinteListAdapter;

    // 分类存放每类文件
    private ArrayList<Document> pptList = new ArrayList<>();

    /**
     * Code of the last sort applied to pptList: 1 name, 2 size, 3 date, and 0 until the first sort
     * runs. A request that repeats the current code does no sorting.
     */
    private int sortType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file, container, false);

        // The view can be rebuilt while the fragment is still registered, and registering the same
        // subscriber twice makes EventBus throw, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView(view);

        // When the view is recreated after the list was already filled, the kept items are bound
        // again without waiting for another scan event.
        if (pptList.size() > 0) {
            setAdapter(pptList);
        }

        return view;
    }

    private void initView(View view) {
        mRecycle = view.findViewById(R.id.recycle);
    }

    /**
     * Being sticky, this also receives a PptFileEvent posted before registration, delivered on the
     * main thread because of ThreadMode.MAIN.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void pptFile(PptFileEvent event) {
        // The sticky copy is dropped at once so the same event is not delivered again when the
        // fragment registers anew after a view rebuild.
        EventBus.getDefault().removeStickyEvent(PptFileEvent.class);
        // 根据状态判断是扫描获取还是排序
        int pptFileState = event.pptFileState;
        // 扫描获取的数据
        ArrayList<Document> pdfData = event.pptFile;

        // pptFileState 1 carries scan results in pptFile, and any other value carries a sortState
        // instead.
        if (pptFileState == 1) {
            // pptList is filled only once: while it holds items, further scan events are ignored.
            if (pptList.size() == 0) {
                Observable.create(new ObservableOnSubscribe<ArrayList<Document>>() {
                    @Override
                    public void subscribe(ObservableEmitter<ArrayList<Document>> emitter) throws Exception {
                        for (int i = 0; i < pdfData.size(); i++) {
                            // Paths without any dot have no extension and are skipped.
                            if (pdfData.get(i).getPath().lastIndexOf(".") < 0) {
                                continue;
                            }
                            // The extension is taken with its dot, so ".pptx" and ".ppt" both
                            // contain "ppt" and are kept, while ".pdf" is not.
                            String end = pdfData.get(i).getPath().substring(pdfData.get(i).getPath().lastIndexOf("."));
                            if (end.contains("ppt")) {
                                pptList.add(pdfData.get(i));
                            }
                        }
                        // The emitted list is the fragment's own pptList object, so later sorts
                        // reorder the same list the adapter was given.
                        emitter.onNext(pptList);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(PptFragment.this)))
                        .subscribe(new Observer<ArrayList<Document>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ArrayList<Document> documents) {
                                // Runs on the main thread because of observeOn, so touching the
                                // RecyclerView here is allowed.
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
            // 文件排序
            int sortState = event.sortState;
            // sortState 1 sorts by name, 2 by size and 3 by date. Each sort method closes the
            // loading dialog when it finishes.
            switch (sortState) {
                case 1:
                    // An empty list or an already-applied sort means no background work will run
                    // to close the loading dialog, so the else branch closes it right away.
                    if (pptList.size() > 0 && sortType != 1) {
                        sortType = 1;
                        fileNameSort(pptList);
                    } else {
                        UIHelper.cancelDialogForLoading();
                    }

                    break;
                case 2:
                    if (pptList.size() > 0 && sortType != 2) {
                        sortType = 2;
                        fileSizeSort(pptList);
                    } else {
                        UIHelper.cancelDialogForLoading();
                    }

                    break;
                case 3:
                    if (pptList.size() > 0 && sortType != 3) {
                        sortType = 3;
                        fileDateSort(pptList);
                    } else {
                        UIHelper.cancelDialogForLoading();
                    }

                default:
                    break;
            }
        }
    }

    /**
     * Builds a fresh adapter and a vertical layout manager on every call, then installs the click
     * handler. This is the overload chosen for ArrayList arguments.
     */
    private void setAdapter(ArrayList<Document> pptList) {
        mRecycle.setHasFixedSize(true);
        RecyclerView.ItemAnimator animator = mRecycle.getItemAnimator();
        // Turns off change animations so refreshed rows are redrawn directly instead of
        // cross-fading.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        filePrinteListAdapter = new FilePrinteListAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycle.setLayoutManager(layoutManager);
        mRecycle.setAdapter(filePrinteListAdapter);

        // The adapter keeps this list, so an in-place sort of pptList followed by
        // setFilePrinteList shows the new order.
        filePrinteListAdapter.setFilePrinteList(pptList);

        // 点击跳转预览
        filePrinteListAdapter.setOnItemClickListener(new FilePrinteListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String fileAddress) {
                Log.e(PptFragment.TAG, "文件地址：" + fileAddress);

                // 跳转预览
                Intent previewIntent = new Intent(getActivity(), PrintPreviewActivity.class);
                // Each tap opens the preview with type 1, the tapped file's address and isCollect
                // false.
                previewIntent.putExtra("type", 1);
                previewIntent.putExtra("fileAddress", fileAddress);
                previewIntent.putExtra("isCollect", false);
                startActivity(previewIntent);
            }
        });
    }

    // 时间 排序
    public void fileDateSort(final ArrayList<Document> fileList) {
        // Exchange sort on an io thread: for each slot i, any later item j with a newer date is
        // swapped into i, giving newest first in O(n²) comparisons.
        Observable.create(new ObservableOnSubscribe<ArrayList<Document>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Document>> e) throws Exception {
                for (int i = 0; i < fileList.size() - 1; i++) {
                    // 获取后选元素的值
                    for (int j = i + 1; j < fileList.size(); j++) {
                        // getDate strings are parsed with the pattern yyyy-MM-dd HH:mm:ss, and a
                        // fresh formatter and positions are made for each comparison.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        ParsePosition pos1 = new ParsePosition(0);
                        ParsePosition pos2 = new ParsePosition(0);
                        // 将字符串转换为日期
                        Date dt1 = formatter.parse(fileList.get(i).getDate(), pos1);
                        Date dt2 = formatter.parse(fileList.get(j).getDate(), pos2);
                        // dt1在dt2之前返回true，新的排在前面
                        if (dt1.before(dt2)) {
                            Document bigger = fileList.get(i);
                            fileList.set(i, fileList.get(j));
                            fileList.set(j, bigger);
                        }
                    }
                }
                // Emits the same list object, now reordered in place.
                e.onNext(fileList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(PptFragment.this)))
                .subscribe(new Consumer<ArrayList<Document>>() {
                    @Override
                    public void accept(ArrayList<Document> fileList) throws Exception {
                        // On the main thread the loading dialog is closed and the adapter is given
                        // the reordered list.
                        UIHelper.cancelDialogForLoading();
                        filePrinteListAdapter.setFilePrinteList(fileList);
                    }
                });
    }

    // 大小 排序
    public void fileSizeSort(final ArrayList<Document> fileList) {
        // Same exchange sort on an io thread, but the larger size moves forward, giving largest
        // first.
        Observable.create(new ObservableOnSubscribe<ArrayList<Document>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Document>> e) throws Exception {
                for (int i = 0; i < fileList.size() - 1; i++) {
                    // 获取后选元素的值
                    for (int j = i + 1; j < fileList.size(); j++) {
                        // getSize must hold a decimal integer string within int range. For
                        // example, with "300" at i and "1200" at j, 1200 > 300, so the two are
                        // swapped and 1200 leads.
                        if (Integer.valueOf(fileList.get(j).getSize()) > Integer.valueOf(fileList.get(i).getSize())) {
                            Document bigger = fileList.get(i);
                            fileList.set(i, fileList.get(j));
                            fileList.set(j, bigger);
                        }
                    }
                }
                e.onNext(fileList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(PptFragment.this)))
                .subscribe(new Consumer<ArrayList<Document>>() {
                    @Override
                    public void accept(ArrayList<Document> fileList) throws Exception {
                        UIHelper.cancelDialogForLoading();
                        filePrinteListAdapter.setFilePrinteList(fileList);
                    }
                });
    }

    // 名称 排序
    public List<Document> fileNameSort(final ArrayList<Document> fileList) {
        // Exchange sort on an io thread by the first character of each title, smallest char value
        // first. The method returns the list it was given.
        Observable.create(new ObservableOnSubscribe<ArrayList<Document>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Document>> e) throws Exception {
                for (int i = 0; i < fileList.size() - 1; i++) {
                    // 获取后选元素的值
                    for (int j = i + 1; j < fileList.size(); j++) {
                        String select = fileList.get(i).getTitle();
                        // Only the first character of each title counts, so every title must be at
                        // least one character long.
                        String characterS = select.substring(0, 1);

                        String selected = fileList.get(j).getTitle();
                        String characterT = selected.substring(0, 1);

                        // A first character in the CJK range 4E00 to 9FA5 is replaced by the first
                        // letter of its pinyin.
                        if (characterS.matches("[\\u4E00-\\u9FA5]+")) {
                            characterS = getAlphabet(select);
                        }
                        if (characterT.matches("[\\u4E00-\\u9FA5]+")) {
                            characterT = getAlphabet(selected);
                        }

                        // Comparison is by raw char value. For example, "报告" maps to 'b' (98)
                        // while "Zoo" keeps 'Z' (90), so "Zoo" sorts ahead, and every uppercase
                        // Latin letter comes before every lowercase one.
                        char maxStr = characterT.charAt(0);
                        char minStr = characterS.charAt(0);

                        // 后面的首字母更小时交换位置
                        if (maxStr < minStr) {
                            Document temp1 = fileList.get(i);
                            fileList.set(i, fileList.get(j));
                            fileList.set(j, temp1);
                        }
                    }
                }
                e.onNext(fileList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(PptFragment.this)))
                .subscribe(new Consumer<ArrayList<Document>>() {
                    @Override
                    public void accept(ArrayList<Document> fileList) throws Exception {
                        UIHelper.cancelDialogForLoading();
                        filePrinteListAdapter.setFilePrinteList(fileList);
                    }
                });

        return fileList;
    }

    /**
     * 获取首字母
     */
    public static String getAlphabet(String chinese) {
        // Converts only the first character to lowercase toneless pinyin and returns the first
        // letter. If the string's first character cannot be converted, it returns that character
        // itself.
        String pinyinStr = chinese;
        char[] newChar = chinese.toCharArray();  //转为单个字符

        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            // For a character with several readings, the first reading pinyin4j returns is used.
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(newChar[0], defaultFormat);
            pinyinStr = pinyin[0];
        } catch (Exception e) {
            // A character with no pinyin reading ends up here, and pinyinStr stays the original
            // string.
            e.printStackTrace();
        }
        return pinyinStr.substring(0, 1);
    }

    /**
     * Identical to the ArrayList overload, but it takes any List.
     */
    private void setAdapter(List<Document> pptList) {
        mRecycle.setHasFixedSize(true);
        RecyclerView.ItemAnimator animator = mRecycle.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        filePrinteListAdapter = new FilePrinteListAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycle.setLayoutManager(layoutManager);
        mRecycle.setAdapter(filePrinteListAdapter);

        filePrinteListAdapter.setFilePrinteList(pptList);

        // 点击跳转预览
        filePrinteListAdapter.setOnItemClickListener(new FilePrinteListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String fileAddress) {
                Log.e(PptFragment.TAG, "文件地址：" + fileAddress);

                Intent previewIntent = new Intent(getActivity(), PrintPreviewActivity.class);
                previewIntent.putExtra("type", 1);
                previewIntent.putExtra("fileAddress", fileAddress);
                previewIntent.putExtra("isCollect", false);
                startActivity(previewIntent);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Closes any loading dialog a pending sort would have closed, since the lifecycle-bound
        // stream will not deliver after destruction.
        UIHelper.cancelDialogForLoading();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }
}
