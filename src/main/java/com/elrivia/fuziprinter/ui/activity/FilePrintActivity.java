/*
 * Lists the document files found on the device in five tabbed pages, lets the user search them by
 * title and sort them, and opens a chosen file for print preview. At start it shows a loading
 * dialog and, on an I/O thread, scans three fixed folders and runs two MediaStore queries. It zips
 * both lists into one and stores it in documents on the main thread. The list reaches the pages
 * only through sticky EventBus events, each carrying the whole list: one of the matching type is
 * posted when the scan ends, when a tab is selected and when a sort option is picked. The static
 * currentPage is kept in step with the pager and the tabs and decides which event type fileSort
 * posts. Search filters documents in memory and shows the hits in a separate RecyclerView panel
 * that takes the place of the page view while it is visible.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sxu.shadowdrawable.ShadowDrawable;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.adaptrer.FileSearchAdapter;
import com.elrivia.fuziprinter.event.AllFileEvent;
import com.elrivia.fuziprinter.event.ExcelFileEvent;
import com.elrivia.fuziprinter.event.PdfFileEvent;
import com.elrivia.fuziprinter.event.PptFileEvent;
import com.elrivia.fuziprinter.event.WordFileEvent;
import com.elrivia.fuziprinter.ui.fragment.AllFragment;
import com.elrivia.fuziprinter.ui.fragment.ExcelFragment;
import com.elrivia.fuziprinter.ui.fragment.PdfFragment;
import com.elrivia.fuziprinter.ui.fragment.PptFragment;
import com.elrivia.fuziprinter.ui.fragment.WordFragment;
import com.elrivia.fuziprinter.utils.Constant;
import com.elrivia.fuziprinter.utils.Document;
import com.elrivia.fuziprinter.utils.EditTextUtil;
import com.elrivia.fuziprinter.utils.FileUtil;
import com.elrivia.fuziprinter.utils.UIHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener; onClick dispatches on the view id for the back, open-search,
 * sort, close-search and submit-search buttons.
 */
public class FilePrintActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag; it is static because the static GetFileName also logs with it.
     */
    private static String TAG = FilePrintActivity.class.getSimpleName();
    private TabLayout mTableLayout;
    private EditText mEtFileSearch;
    private ImageView mIvBack, mIvFileSort, mIvFileSearchBack;
    /**
     * mIvFileSeach opens the search panel, while mIvFileSearch submits the typed query; the names
     * differ by one letter and map to different view ids.
     */
    private ImageView mIvFileSeach, mIvFileSearch;
    /**
     * Only one of these two panels is meant to be visible at a time; onClick and onKeyDown swap
     * them between VISIBLE and INVISIBLE.
     */
    private RelativeLayout mRlFileSearch, mRlFileList;
    private RecyclerView mRecycleSearch;
    /**
     * Replaced by a new instance on every setFiltrateAdapter call.
     */
    private FileSearchAdapter fileSearchAdapter;

    private ViewPager2 mViewPager;
    /**
     * Created once in setViewPager and handed out by position from fragments, so the pager adapter
     * never builds a second instance of a page.
     */
    private Fragment allFragment, wordFragment, pdfFragment, excelFragment, pptFragment;
    private Fragment[] fragments;
    /**
     * Hits of the last title search; cleared and refilled by searchFile(String) and then given to
     * the search adapter.
     */
    private ArrayList<Document> fitterDocuments;
    /**
     * Full scan result; it stays empty until the background scan delivers and is then replaced as
     * a whole. Every posted file event carries this list, so an event sent before the scan ends
     * carries an empty list.
     */
    private ArrayList<Document> documents = new ArrayList<>();
    /**
     * One-based index of the visible page, from 1 for the all-files tab to 5 for PPT. Because it
     * is static it is shared by all instances, which is why initView resets it to 1.
     */
    private static int currentPage = 1;
    /**
     * Last submitted query, null until the first search, so any non-empty first query passes the
     * repeat check.
     */
    private String searchContent;

    /**
     * Columns read from each MediaStore row: path, MIME type, byte size and title.
     */
    private final String[] DOC_PROJECTION = {
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.TITLE,
    };
    private final String[] projection = DOC_PROJECTION;
    /**
     * Path suffixes checked by contains on each MediaStore row; they are matched with endsWith and
     * are not passed to the query.
     */
    String[] selectionArgsAll = {
            ".doc",
            ".docx",
            ".xls",
            ".xlsx",
            ".pdf",
            "ppt",
            "pptx",

    };

    /**
     * Tab captions; onTabSelected compares a tab's text with these entries to pick the page, so
     * their order must match the fragments array.
     */
    private final String[] tabs = {"全部", "WORD", "PDF", "EXCEL", "PPT"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_print);
        // Must exist before initView runs, since a search can start as soon as the listeners are
        // attached.
        fitterDocuments = new ArrayList<>();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Closes any loading dialog still shown by the scan or by fileSort before the activity
        // goes away.
        UIHelper.cancelDialogForLoading();
        super.onDestroy();
    }

    private void initView() {
        // Reset here because the field is static and may still hold the page of an earlier
        // instance.
        currentPage = 1;

        mIvFileSearchBack = findViewById(R.id.iv_file_search_back);
        mIvFileSearchBack.setOnClickListener(this);

        mEtFileSearch = findViewById(R.id.et_file_search);
        mIvFileSearch = findViewById(R.id.iv_file_search);
        mIvFileSearch.setOnClickListener(this);
        mRecycleSearch = findViewById(R.id.recycle_search);

        mIvBack = findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);

        mIvFileSeach = findViewById(R.id.iv_file_seach);
        mIvFileSeach.setOnClickListener(this);

        mIvFileSort = findViewById(R.id.iv_file_sort);
        mIvFileSort.setOnClickListener(this);

        //TabLayout初始化
        mTableLayout = findViewById(R.id.tableLayout);
        //搜索框布局
        mRlFileSearch = findViewById(R.id.rl_file_search);
        //文件正常显示布局
        mRlFileList = findViewById(R.id.rl_file_list);
        //ViewPager
        mViewPager = findViewById(R.id.viewPager);
        //设置Tab
        mTableLayout.addTab(mTableLayout.newTab().setText(tabs[0]), true);
        // Only the first tab is added as selected, and the tab listener is registered later, so
        // these initial selections post no event.
        mTableLayout.addTab(mTableLayout.newTab().setText(tabs[1]), false);
        mTableLayout.addTab(mTableLayout.newTab().setText(tabs[2]), false);
        mTableLayout.addTab(mTableLayout.newTab().setText(tabs[3]), false);
        mTableLayout.addTab(mTableLayout.newTab().setText(tabs[4]), false);

        // Builds the five pages; pager positions 0 to 4 correspond to tabs 0 to 4.
        setViewPager(mViewPager);
        // A limit of 5 covers every page, so no page is destroyed and recreated while the user
        // switches between them.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "现在的position:" + position);
                // A swipe updates the static page index and then selects the tab, which runs
                // onTabSelected to set the same page again and post that page's event. When the
                // page change came from a tab click the tab is already selected, so only the empty
                // onTabReselected runs and no second event is posted.
                currentPage = position + 1;
                mTableLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        //TabLayout的切换事件得与ViewPager联动
        mTableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The page is chosen by comparing the caption with tabs; any caption other than
                // the last four, including tabs[0], falls to the all-files branch.
                CharSequence tabText = tab.getText();
                Log.d(TAG, "选中了：" + tabText);
                if (tabText.equals(tabs[1])) {
                    currentPage = 2;
                    mViewPager.setCurrentItem(1);
                    // Sticky, so a page that registers later still receives the latest list; a tab
                    // switch always passes 1 and 1, while fileSort passes 2 and the sort choice.
                    EventBus.getDefault().postSticky(new WordFileEvent(documents, 1, 1));
                } else if (tabText.equals(tabs[2])) {
                    currentPage = 3;
                    mViewPager.setCurrentItem(2);
                    EventBus.getDefault().postSticky(new PdfFileEvent(documents, 1, 1));
                } else if (tabText.equals(tabs[3])) {
                    currentPage = 4;
                    mViewPager.setCurrentItem(3);
                    EventBus.getDefault().postSticky(new ExcelFileEvent(documents, 1, 1));
                } else if (tabText.equals(tabs[4])) {
                    currentPage = 5;
                    mViewPager.setCurrentItem(4);
                    EventBus.getDefault().postSticky(new PptFileEvent(documents, 1, 1));
                } else {
                    currentPage = 1;
                    mViewPager.setCurrentItem(0);
                    EventBus.getDefault().postSticky(new AllFileEvent(documents, 1, 1));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Stays up until the scan's subscriber closes it, or until onDestroy.
        UIHelper.showDialogForLoading(FilePrintActivity.this, "搜索中···");
        mEtFileSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; the text is trimmed, and an empty
                // query or a repeat of searchContent only shows a toast.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(v.getText().toString().trim())) {
                        if (!v.getText().toString().trim().equals(searchContent)) {
                            searchContent = v.getText().toString().trim();
                            searchFile(searchContent);
                            EditTextUtil.closeKeybord(FilePrintActivity.this);
                        } else {
                            Toast.makeText(FilePrintActivity.this, "请勿重复搜索", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(FilePrintActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    }
                }
                // Returning false leaves the action unconsumed by this listener.
                return false;
            }
        });
        // Starts the background scan last, after the dialog and all listeners are in place.
        searchFile();//默认搜索主机文件
    }

    /**
     * Creates all five fragments up front and stores them in fragments; createFragment returns
     * them by position, so the count 5 in getItemCount has to match both the array length and the
     * number of tabs.
     */
    public void setViewPager(ViewPager2 viewPager) {
        allFragment = new AllFragment();
        wordFragment = new WordFragment();
        pdfFragment = new PdfFragment();
        excelFragment = new ExcelFragment();
        pptFragment = new PptFragment();

        fragments = new Fragment[]{
                allFragment,
                wordFragment,
                pdfFragment,
                excelFragment,
                pptFragment,
        };

        viewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                return fragments[position];
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
    }

    //搜索完显示列表
    private void setFiltrateAdapter(List<Document> mFitterDocuments) {
        // Builds a fresh layout manager and adapter on each call, so showing an empty list, as
        // onClick and onKeyDown do, also drops the old adapter.
        mRecycleSearch.setHasFixedSize(true);
        //解决调用 notifyItemChanged 闪烁问题,取消动画
        RecyclerView.ItemAnimator animator = mRecycleSearch.getItemAnimator();
        // Only SimpleItemAnimator exposes the change-animation switch, hence the type check before
        // the cast.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        fileSearchAdapter = new FileSearchAdapter(FilePrintActivity.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(FilePrintActivity.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycleSearch.setLayoutManager(layoutManager);
        mRecycleSearch.setAdapter(fileSearchAdapter);
        fileSearchAdapter.setFileSearchList(mFitterDocuments);

        fileSearchAdapter.setOnItemClickListener(new FileSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String fileAddress) {
                Log.e(TAG, "文件地址：" + fileAddress);
                Intent intent = new Intent(FilePrintActivity.this, PrintPreviewActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("fileAddress", fileAddress);
                intent.putExtra("isCollect", false);
                startActivity(intent);
            }
        });
    }

    //根据匹配结果显示
    private void searchFile(String searchContent) {
        // Filters the full scan list by case-sensitive substring match on the title: for the query
        // "rep", the titles "report" and "prep" match but "Report" does not. Before the scan has
        // delivered, documents is empty and every query finds nothing.
        fitterDocuments.clear();
        for (int i = 0; i < documents.size(); i++) {
            String fileName = documents.get(i).getTitle();
            Log.e(TAG, "搜索到的文件：" + fileName);
            if (fileName.contains(searchContent)) {
                fitterDocuments.add(documents.get(i));
            }
        }

        // Both branches show the result list; an empty result adds a toast and leaves the panel
        // empty.
        if (fitterDocuments.size() == 0) {
            Toast.makeText(FilePrintActivity.this, "没有搜索到你想要的内容", Toast.LENGTH_SHORT).show();
            setFiltrateAdapter(fitterDocuments);
        } else {
            setFiltrateAdapter(fitterDocuments);
        }
    }

    /**
     * Builds two sources that each emit one list and never complete; zip pairs their first
     * emissions, so the combined list is produced exactly once. Both create blocks run in turn on
     * the same I/O thread, the folder scan first and the MediaStore query after it.
     */
    private void searchFile() {
        //微信QQ主机文件
        Observable<ArrayList<Document>> wx_qqDocuments = Observable.create(new ObservableOnSubscribe<ArrayList<Document>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<ArrayList<Document>> emitter) throws Exception {
                // Scans three fixed folders from Constant, one level deep each; a missing folder
                // adds nothing.
                ArrayList<Document> wxDocuments = GetFileName(Constant.PATH_WX_FILE);
                ArrayList<Document> qqDocuments = GetFileName(Constant.PATH_QQ_FILE);
                ArrayList<Document> pathLibs = GetFileName(Constant.PATH_LIB_PATH);
                // Merges into the first list in place, so the emitted list keeps the three folders
                // in the order they are scanned.
                wxDocuments.addAll(qqDocuments);
                wxDocuments.addAll(pathLibs);
                emitter.onNext(wxDocuments);  //微信qq文件
            }
        });

        //手机主机文件
        Observable<ArrayList<Document>> phoneDocuments = Observable.create(new ObservableOnSubscribe<ArrayList<Document>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<ArrayList<Document>> emitter) throws Exception {
                ArrayList<Document> allDocuments = new ArrayList<>();
                //开始搜索
                for (int request = 0; request < 2; request++) {
                    String twoSelect = null;
                    String[] selectionArgs = null;
                    // Each pass queries the files table of the external volume.
                    Uri contentUri = MediaStore.Files.getContentUri("external");
                    if (request == 0) {
                        //第一次，只查询doc,pdf
                        selectionArgs = new String[]{"application/msword",
                                "application/pdf"
                        };
                        twoSelect = MediaStore.Files.FileColumns.MIME_TYPE + " = ? or "
                                + MediaStore.Files.FileColumns.MIME_TYPE + " = ? ";
                    } else if (request == 1) {
                        //查询xls,docx,ppt,pptx,xlsx
                        twoSelect = "("
                                + MediaStore.Files.FileColumns.DATA + " LIKE '%.xls'"
                                + " or "
                                + MediaStore.Files.FileColumns.DATA + " LIKE '%.docx'"
                                + " or "
                                + MediaStore.Files.FileColumns.DATA + " LIKE '%.ppt'"
                                + " or "
                                + MediaStore.Files.FileColumns.DATA + " LIKE '%.pptx'"
                                + " or "
                                + MediaStore.Files.FileColumns.DATA + " LIKE '%.xlsx'"
                                + ")";
                    }
                    // 指定排序顺序
                    final String MY_SORT_ORDER = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";

                    // Rows come newest-added first, so the list keeps that order within each pass;
                    // a null cursor skips the pass.
                    Cursor cursor = getContentResolver().query(contentUri, projection, twoSelect, selectionArgs, MY_SORT_ORDER);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            String fullPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                            // Rows whose file no longer exists on disk are skipped before any
                            // other column is read.
                            if (FileUtil.isFileMissing(fullPath)) {
                                Log.e(TAG, "搜索文件不存在");
                                continue;
                            }
                            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
                            Log.d(TAG, "原始文件：" + fullPath);
                            if (fullPath != null) {
                                try {
                                    if (!TextUtils.isEmpty(fullPath)) {
                                        // A second filter on the path suffix, applied to rows from
                                        // both passes.
                                        if (contains(selectionArgsAll, fullPath)) {
                                            String size = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                                            // The size column is compared by its text length, so
                                            // only sizes of two digits or more pass: "0" and "9"
                                            // are dropped, "12" is kept.
                                            if (size.length() > 1) {   //判断文件大小不能为0K
                                                Document document = new Document(title, fullPath);
                                                String mime = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                                                Log.d(TAG, "筛选过的文件：" + fullPath + ":" + mime);
                                                if ((mime != null) && !TextUtils.isEmpty(mime)) {
                                                    document.setMimeType(mime);
                                                } else {
                                                    document.setMimeType("");
                                                }
                                                File file = new File(fullPath);
                                                // The date comes from the file's own modification
                                                // time, not from a MediaStore column, formatted as
                                                // year-month-day hour:minute:second.
                                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                Calendar cal = Calendar.getInstance();
                                                long time = file.lastModified();
                                                cal.setTimeInMillis(time);
                                                document.setDate(formatter.format(cal.getTime()));
                                                document.setSize(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)));
                                                // Skips a document already collected in either pass,
                                                // as judged by Document's equality.
                                                if (!allDocuments.contains(document)) {
                                                    allDocuments.add(document);
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // An exception on one row is logged and loses only that row;
                                    // the loop goes on with the next row.
                                    Log.e(TAG, "搜索文件出错");
                                }
                            }
                        }
                        cursor.close();
                    }
                }
                // Emits the collected list once, with no onComplete.
                emitter.onNext(allDocuments);

            }
        });
        Observable
                .zip(wx_qqDocuments, phoneDocuments, new BiFunction<ArrayList<Document>, ArrayList<Document>, ArrayList<Document>>() {
                    @Override
                    public ArrayList<Document> apply(@NonNull ArrayList<Document> documents, @NonNull ArrayList<Document> documents2) throws Exception {
                        // Appends the MediaStore list to the folder list in place and returns it,
                        // so folder files come first in documents.
                        documents.addAll(documents2);
                        return documents;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(FilePrintActivity.this)))
                .subscribe(new Consumer<ArrayList<Document>>() {
                    @Override
                    public void accept(ArrayList<Document> allDocuments) throws Exception {
                        Log.d(TAG, "搜索到的数据大小：" + allDocuments.size());
                        // Replaces the earlier list rather than merging into it, then posts the
                        // all-files event whichever tab is showing.
                        documents = allDocuments;
                        UIHelper.cancelDialogForLoading();
                        EventBus.getDefault().postSticky(new AllFileEvent(documents, 1, 1));
                    }
                });
    }

    //判断有没有此种类型文件
    private boolean contains(String[] docTypes, String name) {
        // Case-sensitive suffix test: "a.pdf" matches ".pdf" but "A.PDF" does not. It stops at the
        // first hit and gives false for an empty array.
        boolean isContains = false;
        for (String fileitems : docTypes) {
            if (name.endsWith(fileitems)) {
                isContains = true;
                break;
            }
        }
        return isContains;
    }

    private void showPopWindow() {
        // Inflates a new popup each time the sort button is tapped; each option closes it and
        // hands 1, 2 or 3 to fileSort, logged as name, size and date.
        View contentView = LayoutInflater.from(this).inflate(R.layout.mypopwin_layout, null, false);
        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView sort_file_name = contentView.findViewById(R.id.tv_sort_file_name);
        TextView sort_file_size = contentView.findViewById(R.id.tv_sort_file_size);
        TextView sort_file_date = contentView.findViewById(R.id.tv_sort_file_date);

        RelativeLayout rl_file_sort = contentView.findViewById(R.id.rl_file_sort);
        // Gives the popup card a white body with a translucent black shadow.
        ShadowDrawable.setShadowDrawable(rl_file_sort, Color.parseColor("#FFFFFF"), 10, Color.parseColor("#38000000"),
                10, 0, 0);
        // A transparent background together with outside-touchable and focusable lets a tap
        // outside the popup or the back key close it.
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        //显示位置
        popWindow.showAsDropDown(mIvFileSort, -100, 20);

        sort_file_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "文件名字");
                popWindow.dismiss();
                fileSort(1);
            }
        });
        sort_file_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "文件大小");
                popWindow.dismiss();
                fileSort(2);
            }
        });
        sort_file_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "文件日期");
                popWindow.dismiss();
                fileSort(3);
            }
        });

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

    }

    //使PopWindow背景变暗、设置背景透明度
    private void setBackgroundAlpha(Float bgAlpha) {
        // Changes the alpha of the whole activity window, from 1.0f opaque to 0.0f invisible, and
        // turns on dimming behind it; the Float is unboxed, so null would throw.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void fileSort(int select) {
        // Picks the event type from currentPage and posts it with 2 and the sort choice. A choice
        // other than 1 or 2 is sent as 3, and a page index outside 1 to 5 posts nothing.
        UIHelper.showDialogForLoading(FilePrintActivity.this, "处理中···");
        switch (currentPage) {
            case 1: {
                if (select == 1) {
                    EventBus.getDefault().postSticky(new AllFileEvent(documents, 2, 1));
                } else if (select == 2) {
                    EventBus.getDefault().postSticky(new AllFileEvent(documents, 2, 2));
                } else {
                    EventBus.getDefault().postSticky(new AllFileEvent(documents, 2, 3));
                }
                break;
            }
            case 2: {
                if (select == 1) {
                    EventBus.getDefault().postSticky(new WordFileEvent(documents, 2, 1));
                } else if (select == 2) {
                    EventBus.getDefault().postSticky(new WordFileEvent(documents, 2, 2));
                } else {
                    EventBus.getDefault().postSticky(new WordFileEvent(documents, 2, 3));
                }
                break;

            }
            case 3: {
                if (select == 1) {
                    EventBus.getDefault().postSticky(new PdfFileEvent(documents, 2, 1));
                } else if (select == 2) {
                    EventBus.getDefault().postSticky(new PdfFileEvent(documents, 2, 2));
                } else {
                    EventBus.getDefault().postSticky(new PdfFileEvent(documents, 2, 3));
                }
                break;

            }
            case 4: {
                if (select == 1) {
                    EventBus.getDefault().postSticky(new ExcelFileEvent(documents, 2, 1));
                } else if (select == 2) {
                    EventBus.getDefault().postSticky(new ExcelFileEvent(documents, 2, 2));
                } else {
                    EventBus.getDefault().postSticky(new ExcelFileEvent(documents, 2, 3));
                }
                break;
            }
            // This last case has no break and runs into default, which only breaks.
            case 5: {
                if (select == 1) {
                    EventBus.getDefault().postSticky(new PptFileEvent(documents, 2, 1));
                } else if (select == 2) {
                    EventBus.getDefault().postSticky(new PptFileEvent(documents, 2, 2));
                } else {
                    EventBus.getDefault().postSticky(new PptFileEvent(documents, 2, 3));
                }

            }
            default:
                break;
        }

    }

    //获取指定目录下的文档文件(不含子目录)
    public static ArrayList<Document> GetFileName(String strPath) {
        // Lists one directory without entering subfolders; listFiles returns null for a missing
        // path or a non-directory, so such a path yields an empty list.
        ArrayList<Document> documents = new ArrayList<>();
        File dir = new File(strPath);
        if ((dir.listFiles() != null) && (dir.listFiles().length != 0)) {
            File[] files = dir.listFiles(); // 该文件目录下文件全部放入数组
            for (int i = 0; i < files.length; i++){
                if (!files[i].isDirectory()){
                    String wx_file = files[i].getName();
                    long fileSize = files[i].length();
                    boolean isFile = checkIsFile(wx_file);
                    // Keeps only files with a known document extension and a non-zero length.
                    if (isFile && fileSize > 0) {
                        Document document = new Document();
                        File file = new File(files[i].getPath());
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Calendar cal = Calendar.getInstance();
                        long time = file.lastModified();
                        cal.setTimeInMillis(time);
                        document.setDate(formatter.format(cal.getTime()));
                        document.setPath(files[i].getPath());
                        // Folder files get an empty MIME type and their byte length as the size
                        // text.
                        document.setMimeType("");
                        document.setSize(String.valueOf(files[i].length()));
                        // The title drops only the last extension: "report.final.pdf" becomes
                        // "report.final", and a name without a dot is kept whole.
                        document.setTitle(files[i].getName().lastIndexOf(".") < 0 ? files[i].getName()
                                : files[i].getName().substring(0, files[i].getName().lastIndexOf(".")));
                        documents.add(document);
                        Log.d(TAG, "测试微信qq数据内容：" + wx_file + ':' + files[i].getPath() + ":" + files[i].length());
                    }
                }
            }
        }
        return documents;
    }

    private Bitmap rotate(int angle, Bitmap bitmap) {
        //处理图片旋转
        Matrix matrix = new Matrix();
        // Rotates about the origin; createBitmap then moves the result back into bounds, so 90
        // degrees turns a 100x50 bitmap into 50x100, with filtering on.
        matrix.setRotate(angle);
        Bitmap rotate_bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Wrapping the bitmap in a BitmapDrawable and reading it back returns the same rotated
        // bitmap.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(rotate_bitmap);
        return bitmapDrawable.getBitmap();
    }

    //筛选出指定文件
    public static boolean checkIsFile(String files) {
        // 获取扩展名
        String extensionName = files.substring(files.lastIndexOf(".") + 1,
                files.length()).toLowerCase();
        // Compares the lower-cased text after the last dot: "Report.PDF" gives "pdf" and passes,
        // "a.tar.gz" gives "gz" and fails. A name with no dot is compared whole, so a file named
        // just "pdf" passes.
        if (extensionName.equals("xls") || extensionName.equals("pdf") || extensionName.equals("doc")
                || extensionName.equals("docx") || extensionName.equals("xlsx") || extensionName.equals("ppt") ||
                extensionName.equals("pptx")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the search panel is showing restores the list panel and clears the results
        // and the text instead of leaving. searchContent is kept, so typing the same query again
        // gets the repeat toast.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //如果返回键安下并且当前界面在搜索界面
            if (mRlFileSearch.getVisibility() == View.VISIBLE) {
                mRlFileList.setVisibility(View.VISIBLE);
                mRlFileSearch.setVisibility(View.INVISIBLE);
                setFiltrateAdapter(new ArrayList<Document>());
                mEtFileSearch.setText("");
            } else {
                finish();
            }
            // Consumes every back press, including the one that finishes the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.iv_file_seach: {
                // Opens search with an empty result list and an empty box; the keyboard is
                // requested 500 ms later, after the panel has become visible.
                mRlFileSearch.setVisibility(View.VISIBLE);
                mRlFileList.setVisibility(View.INVISIBLE);
                setFiltrateAdapter(new ArrayList<Document>());
                mEtFileSearch.setText("");
                mEtFileSearch.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditTextUtil.showSoftInputFromWindow(FilePrintActivity.this, mEtFileSearch);
                    }
                }, 500);
                break;
            }
            case R.id.iv_file_sort: {
                showPopWindow();
                break;
            }
            case R.id.iv_file_search_back: {
                // Unlike the back key, this keeps the typed text and the results on screen.
                mRlFileList.setVisibility(View.VISIBLE);
                mRlFileSearch.setVisibility(View.INVISIBLE);
                break;
            }
            case R.id.iv_file_search: {
                // Same checks as the keyboard's search action: the text is trimmed, must not be
                // empty and must differ from the last query.
                if (!TextUtils.isEmpty(mEtFileSearch.getText().toString().trim())) {
                    if (!mEtFileSearch.getText().toString().trim().equals(searchContent)) {
                        searchContent = mEtFileSearch.getText().toString().trim();
                        searchFile(searchContent);
                        EditTextUtil.closeKeybord(FilePrintActivity.this);
                    } else {
                        Toast.makeText(FilePrintActivity.this, "请勿重复搜索", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(FilePrintActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                }
                break;
            }

        }
    }
}
