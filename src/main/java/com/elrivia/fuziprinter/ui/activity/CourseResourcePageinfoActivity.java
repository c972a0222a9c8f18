/*
 * Shows a book's cover, name and grade over an expandable list of page entries, loading the lower
 * levels from the server. initView reads the intent extras and installs an adapter that gets
 * fromType and this activity as its child-open listener. initData requests the page list only when
 * courseResourceId is positive. successCoursePageinfo gives each entry its children: topic
 * resources when it has no chapters, otherwise its child menus, collapsed. When the adapter
 * reports a child menu opening, onChildOpen records it and requests the third level, and
 * successCoursePageinfoChildThirdMenus fills that recorded menu and refreshes its row. Because
 * position and childMenusBean link a request to its reply, a second open before the reply
 * overwrites them.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.adaptrer.CoursePageinfoChildAdapter;
import com.elrivia.fuziprinter.adaptrer.CourseResourcePageinfoAdapter;
import com.elrivia.fuziprinter.apiBody.CoursePageinfoBody;
import com.elrivia.fuziprinter.apiBody.CourseResourceChildThirdBody;
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.IActivity;
import com.elrivia.fuziprinter.http.retrofit.bean.CourseResourceChildMenusBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CourseResourceChildThirdMenusBeanEntity;
import com.elrivia.fuziprinter.http.retrofit.bean.CourseResourcePageinfoBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CourseResourcePageinfoEntity;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostCoursePageinfoPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostCoursePageinfoPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostCoursePageinfoResultView;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The childOpenInterface implementation is how the child adapter asks this activity to load a
 * menu's third level.
 */
public class CourseResourcePageinfoActivity extends BaseActivity implements IActivity, PostCoursePageinfoResultView, CoursePageinfoChildAdapter.childOpenInterface {
    @BindView(R.id.course_page_info_ry)
    RecyclerView pageInfoRy;
    @BindView(R.id.course_page_info_book_ig)
    ImageView bookIg;
    @BindView(R.id.course_page_info_book_name)
    TextView bookName;
    @BindView(R.id.course_page_info_grade)
    TextView gradeName;
    private CourseResourcePageinfoAdapter coursePageInfoAdapter;
    private String picUrl, fileName, grade;
    private PostCoursePageinfoPresenter presenter;
    /**
     * Holds the menu whose third level was last requested; the third-level callback writes the
     * response into its children.
     */
    private CourseResourceChildMenusBean childMenusBean;
    private List<CourseResourcePageinfoBean> pageinfoBeanList = new ArrayList<>();
    /**
     * Row index of the last opened child menu, passed to refreshData when its children arrive.
     */
    private int position;
    private int fromType = -1;
    private int courseResourceId;

    @Override
    public int layoutId() {
        return R.layout.activity_course_page_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        picUrl = getIntent().getStringExtra("picUrl");
        fileName = getIntent().getStringExtra("fileName");
        grade = getIntent().getStringExtra("grade");
        fromType = getIntent().getIntExtra("fromType", -1);
        courseResourceId = getIntent().getIntExtra("courseResourceId", -1);
        //初始化
        coursePageInfoAdapter = new CourseResourcePageinfoAdapter(fromType, this);
        pageInfoRy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        pageInfoRy.setAdapter(coursePageInfoAdapter);
    }

    @Override
    public void initData() {
        // With no positive id (the default is -1), no request is sent and presenter stays null, so
        // only the header is shown.
        if (courseResourceId > 0) {
            presenter = new PostCoursePageinfoPresenterImpl(this, fromType);
            CoursePageinfoBody body = new CoursePageinfoBody();
            // fromType 0 sends the id as courseResourcePageInfoId; any other value sends it as
            // configSourcePageId.
            if (fromType == 0) {
                body.setCourseResourcePageInfoId(courseResourceId);
            } else {
                body.setConfigSourcePageId(courseResourceId);
            }
            // The loading dialog is cancelled by either page-info callback.
            UIHelper.showDialogForLoading(mActivity, "加载中...");
            presenter.PostCoursePageinfo(body);
        }
        //初始化图片
        Glide.with(this)
                .load(picUrl)
                .placeholder(R.drawable.radius_10_color_ededed)
                .error(R.drawable.radius_10_color_ededed)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into(bookIg);
        //初始化文字
        bookName.setText(fileName);
        gradeName.setText(grade);
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.course_page_info_back_ig})
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.course_page_info_back_ig == id) {
            //点击返回
            finish();
        }
    }

    @Override
    public void errorCoursePageinfo(String msg) {
        UIHelper.cancelDialogForLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public void successCoursePageinfo(CourseResourcePageinfoEntity pageinfoEntity) {
        UIHelper.cancelDialogForLoading();
        // A null entity, null data or empty data only shows a toast and leaves the list as it was.
        if (pageinfoEntity == null || pageinfoEntity.getData() == null || pageinfoEntity.getData().size() <= 0) {
            ToastUtils.showShort("暂未获取到数据,请稍后重试");
            return;
        }
        pageinfoBeanList = pageinfoEntity.getData();
        for (CourseResourcePageinfoBean bean : pageinfoBeanList) {
            List<BaseNode> childNodes = new ArrayList<>();
            // getChildless true means the entry holds topic resources directly with no chapters,
            // so those become its children.
            if (bean.getChildless()){
                //有资料 无章节
                childNodes.addAll(bean.getPageInfoTopicResources());
            }else{
                for(CourseResourceChildMenusBean childBean : bean.getCourseResourceChildMenus()){
                    // Child menus are marked collapsed before being added, so every chapter starts
                    // closed.
                    childBean.setExpanded(false);
                }
                childNodes.addAll(bean.getCourseResourceChildMenus());
            }
            // Children are attached before setList, so the adapter receives the finished tree.
            bean.setChildNode(childNodes);
        }
        coursePageInfoAdapter.setList(pageinfoBeanList);
    }

    @Override
    public void errorCoursePageinfoChildThirdMenus(String msg) {
        UIHelper.cancelDialogForLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public void successCoursePageinfoChildThirdMenus(CourseResourceChildThirdMenusBeanEntity thirdEntity) {
        UIHelper.cancelDialogForLoading();
        // Clearing first replaces any earlier third-level items, so reopening a menu does not
        // duplicate its rows.
        childMenusBean.getChildNode().clear();
        childMenusBean.getChildNode().addAll(thirdEntity.getData());//将数据添加到子节点
        // Only the recorded row in the child adapter is refreshed, not the whole list.
        coursePageInfoAdapter.childAdapter.refreshData(position);
    }

    @Override//请求第三层级数据
    public void onChildOpen(int position, CourseResourceChildMenusBean bean, String bean_menuId) {
        this.position = position;
        childMenusBean = bean;
        UIHelper.showDialogForLoading(mActivity, "加载中...");
        presenter.PostCoursePageinfoThirdResurces(new CourseResourceChildThirdBody(bean_menuId));
    }
}
