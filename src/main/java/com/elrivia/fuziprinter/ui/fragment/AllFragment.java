/*
 * Shows a list of documents and reorders it on request. Sticky EventBus events drive it: one
 * carrying the full file list fills allList once and binds the adapter, and later ones ask for a
 * sort by name, size or date. Each sort swaps items of allList in place on an io thread. Then, on
 * the main thread, it closes the loading dialog and hands the list back to the adapter, with
 * AutoDispose ending the subscription with the fragment's lifecycle. sortType remembers the last
 * key started, so a repeated request only closes the dialog, and tapping a row opens
 * PrintPreviewActivity for that file.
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
import com.elrivia.fuziprinter.event.AllFileEvent;
import com.elrivia.fuziprinter.ui.activity.PrintPreviewActivity;
import com.elrivia.fuziprinter.utils.Document;
import com.elrivia.fuziprinter.utils.UIHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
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

/**
 * 所有文件页面
 */
public class AllFragment extends BaseFragment {

    private static String TAG = AllFragment.class.getSimpleName();
    private RecyclerView mRecycle;
    private FilePrinteListAdapter filePrinteListAdapter;
    private ArrayList<Document> sortList = new ArrayList();
    /**
     * The one list the adapter shows: filled once from the first full-file event and reordered in
     * place by every sort, so the adapter and the sorts share this instance.
     */
    private ArrayList<Document> allList =  new ArrayList();
    /**
     * Key of the last sort started: 0 before any sort, then 1 for name, 2 for size and 3 for date;
     * a request for the key already stored is skipped.
     */
    private int sortType;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file, container, false);
        // onCreateView runs again whenever the view is recreated, so registration is guarded;
        // registering also delivers any pending sticky AllFileEvent at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        return view;
    }

    private void initView(View view) {
        mRecycle = view.findViewById(R.id.recycle);
        // The event handler only fills allList while it is empty, so on a recreated view the list
        // kept from before is bound here instead.
        if (allList.size() > 0) {
            setAdapter(allList);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void allFile(AllFileEvent allFileEvent) {
        // Removes the sticky copy so a later register(), such as after the view is recreated, does
        // not deliver this same event a second time.
        EventBus.getDefault().removeStickyEvent(AllFileEvent.class);

        // allFileState 1 carries the file list; any other value is a sort request read from
        // sortState.
        if(allFileEvent.allFileState == 1){
            // Only the first list is taken; while allList holds items, further list events are
            // ignored.
            if(allList.size() == 0){
                allList.addAll(allFileEvent.allFile);
                setAdapter(allList);
            }
        }else{
            // Each case starts a sort only if there are items and the key differs from sortType,
            // otherwise it just closes the loading dialog; a sortState other than 1 to 3 does
            // nothing and leaves the dialog as it is.
            switch (allFileEvent.sortState) {
                case 1:
                    //文件名称排序
                    if(allList.size() > 0 && sortType != 1){
                        // Set before the background sort finishes, so a second request for the
                        // same key arriving meanwhile is treated as already done.
                        sortType = 1;
                        fileNameSort(allList);
                    }else{
                        UIHelper.cancelDialogForLoading();
                    }
                    break;
                case 2:
                    //文件大小排序
                    if(allList.size() > 0 && sortType != 2){
                        sortType = 2;
                        fileSizeSort(allList);
                    }else{
                        UIHelper.cancelDialogForLoading();
                    }
                    break;
                case 3:
                    //文件日期排序
                    if(allList.size() > 0 && sortType != 3){
                        sortType = 3;
                        fileDateSort(allList);
                    }else{
                        UIHelper.cancelDialogForLoading();
                    }
                    break;
            }
        }

    }

    /**
     * Builds a new adapter and layout manager on each call and binds the given list to them.
     */
    private void setAdapter(ArrayList<Document> allFile) {
        mRecycle.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = mRecycle.getItemAnimator();
        // With change animations off, rows are not cross-faded when item change notifications
        // arrive after a reorder.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        filePrinteListAdapter = new FilePrinteListAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycle.setLayoutManager(linearLayoutManager);
        mRecycle.setAdapter(filePrinteListAdapter);
        filePrinteListAdapter.setFilePrinteList(allFile);
        filePrinteListAdapter.setOnItemClickListener(new FilePrinteListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String fileAddr) {
                Log.e(TAG, "文件地址：" + fileAddr);
                Intent intent = new Intent(getActivity(), PrintPreviewActivity.class);
                // Extras handed to PrintPreviewActivity: type 1, the tapped file's path and
                // isCollect false.
                intent.putExtra("type", 1);
                intent.putExtra("fileAddress", fileAddr);
                intent.putExtra("isCollect",false);
                startActivity(intent);
            }
        });
    }



    /**
     * 文件日期降序排序
     *
     * @param documents
     */
    public void fileDateSort(final  ArrayList<Document> documents){
        Observable.create(new ObservableOnSubscribe<ArrayList<Document>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Document>> emitter) throws Exception {
                SimpleDateFormat simpleFormat = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                // Exchange sort: for each slot i, every later item j is compared and the two are
                // swapped when i's date is earlier, so slot i ends with the latest remaining date
                // and the list runs newest first.
                for (int i = 0; i < documents.size() - 1; i++) {
                    for (int j = i + 1; j <documents.size(); j++) {
                        // New ParsePositions for every pair, since parse advances the index it is
                        // given and a reused one would start past the end of the previous text.
                        ParsePosition pos1 = new ParsePosition(0);
                        ParsePosition pos2 = new ParsePosition(0);
                        Date d1 = (Date) simpleFormat.parse(documents.get(i)
                                .getDate(), pos1);
                        Date d2 = (Date) simpleFormat.parse(documents.get(j
                                ).getDate(), pos2);
                        // For example, i holding a morning time and j an evening time on the same
                        // day: d1 is before d2, so they swap and the later one moves up to slot i.
                        if (d1.before(d2)) {
                            // 如果d1小于d2
                            Document temp = documents.get(i);
                            documents.set(i, documents.get(j));
                            documents.set(j, temp);
                        }
                    }
                }
                // Only onNext is sent, with no onComplete, so the consumer below runs once per
                // sort on the main thread.
                emitter.onNext(documents);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).
                subscribe(new Consumer<ArrayList<Document>>() {
                    @Override
                    public void accept(ArrayList<Document> documents) throws Exception {
                        // Closes the loading dialog and passes the reordered list, the same
                        // allList instance, to the adapter.
                        UIHelper.cancelDialogForLoading();
                        filePrinteListAdapter.setFilePrinteList(documents);
                    }
                });
    }


    /**
     * 文件大小降序排序
     *
     * @param documents
     */
    public void fileSizeSort(final ArrayList<Document> documents) {
        Observable.create(new ObservableOnSubscribe<ArrayList<Document>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Document>> emitter) throws Exception {
                // Same exchange sort keyed on the size text parsed as an int, swapping when the
                // later item is larger; e.g. sizes "120" then "300" give 300 > 120, a swap, and
                // the order 300, 120.
                for (int i = 0; i < documents.size() - 1; i++) {
                    for (int j = i + 1; j < documents.size(); j++) {
                        int num1 = Integer.valueOf(
                                documents.get(j).getSize());
                        int num2 = Integer.valueOf(
                                documents.get(i).getSize()
                        );
                        if (num1 > num2) {
                            // 如果num1>num2,则交换
                            Document temp = documents.get(i);
                            documents.set(i, documents.get(j));
                            documents.set(j, temp);
                        }
                    }
                }
                emitter.onNext(documents);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).
                subscribe(new Consumer<ArrayList<Document>>() {
                    @Override
                    public void accept(ArrayList<Document> documents) throws Exception {
                        UIHelper.cancelDialogForLoading();
                        filePrinteListAdapter.setFilePrinteList(documents);
                    }
                });
    }


    /**
     * 文件名称排序
     *
     * @param documents
     * @return
     */
    public List<Document> fileNameSort(final ArrayList<Document> documents) {
        Observable.create(new ObservableOnSubscribe<ArrayList<Document>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Document>> emitter) throws Exception {
                // Titles are compared by their first character only; titles sharing that character
                // are not ordered any further.
                for (int i = 0; i < documents.size() - 1; i++) {
                    for (int j = i + 1; j < documents.size(); j++) {
                        String preti = documents.get(i).getTitle();
                        String nexti = documents.get(j).getTitle();
                        String prestr = preti.substring(0, 1);
                        String nextstr = nexti.substring(0, 1);
                        // A first character in the CJK range 4E00 to 9FA5 is replaced by the first
                        // letter of its lowercase pinyin, so Chinese titles sort among Latin ones.
                        if (prestr.matches("[\\u4e00-\\u9fa5]+")) {
                            prestr = getAlphabet(prestr);
                        }
                        if (nextstr.matches("[\\u4e00-\\u9fa5]+")) {
                            nextstr = getAlphabet(nextstr);
                        }
                        char cpre = prestr.charAt(0);
                        char cnext = nextstr.charAt(0);
                        // Comparison is by UTF-16 code, so digits come before uppercase and
                        // uppercase before lowercase: "Apple" ('A', 65) goes before "报告" (pinyin
                        // "b", 98), which goes before "zoo".
                        if (cnext < cpre) {
                            Document temp = documents.get(i);
                            documents.set(i, documents.get(j));
                            documents.set(j, temp);
                        }
                    }
                }
                emitter.onNext(documents);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).
                subscribe(new Consumer<ArrayList<Document>>() {
                    @Override
                    public void accept(ArrayList<Document> documents) throws Exception {
                        UIHelper.cancelDialogForLoading();
                        filePrinteListAdapter.setFilePrinteList(documents);
                    }
                });
        // Returns at once, before the background sort has run; the new order only reaches the
        // screen later through the subscriber.
        return  documents;
    }

    /**
     * 汉字转换为汉语拼音首字母，英文字符不变
     *
     * @param chines
     *            汉字
     * @return 拼音
     */
    public static String getAlphabet(String chines) {
        // Starts from the input so that, if the pinyin lookup throws, the first character of the
        // input itself is returned.
        String pinyinName = chines;
        char[] nameChar = chines.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
                // Takes the first reading listed for the first character, so a character with
                // several readings uses that one; e.g. 中 gives "zhong" and the method returns "z".
                pinyinName = PinyinHelper.toHanyuPinyinStringArray(nameChar[0], defaultFormat)[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pinyinName.substring(0, 1);
    }

    @Override
    public void onDestroy() {
        // A sort still running when the fragment is destroyed is disposed before its consumer can
        // close the loading dialog, so it is closed here.
        UIHelper.cancelDialogForLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
