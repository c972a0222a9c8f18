/*
 * Builds a three-level node list from three providers and picks each row's provider by the node's
 * class. Page nodes toggle on tap, and menu rows hand off to CoursePageinfoChildAdapter and its
 * loading callback. Every other node is drawn as a resource row that opens CoursePreviewActivity.
 * The constructor's fromType reaches only resource rows that sit directly under a page;
 * third-level rows always send 2.
 */
package com.elrivia.fuziprinter.adaptrer;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.CourseResourceChildMenusBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CourseResourceChildThirdMenusBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CourseResourcePageInfoTopicResourcesBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CourseResourcePageinfoBean;
import com.elrivia.fuziprinter.ui.activity.CoursePreviewActivity;

import java.util.List;

/**
 * 课程资源页的树形列表：第一层为页（CourseResourcePageinfoBean），其下为资料或章节菜单（childAdapter），
 * 菜单下为按需加载的第三层资料。点击资料打开CoursePreviewActivity：
 * 页下的资料带入页面的fromType（0首页 1课程），第三层资料按菜单资料（fromType 2）打开
 */
public class CourseResourcePageinfoAdapter extends BaseNodeAdapter {
    /**
     * These must match the providers' getItemViewType values; 1 is taken by
     * CoursePageinfoChildAdapter.ITEM_TYPE, so pages use 0 and resources use 2.
     */
    private static final int TYPE_PAGE = 0;
    private static final int TYPE_RESOURCE = 2;

    /**
     * Public so the page can call childAdapter.refreshData(position) once a menu's third-level
     * items are loaded.
     */
    public CoursePageinfoChildAdapter childAdapter;

    public CourseResourcePageinfoAdapter(int fromType, CoursePageinfoChildAdapter.childOpenInterface openInterface) {
        super();
        // Kept in a field rather than built inline, because refreshData must later reach the same
        // provider instance that the adapter uses.
        childAdapter = new CoursePageinfoChildAdapter(openInterface);
        addNodeProvider(new PageProvider());
        addNodeProvider(childAdapter);
        addNodeProvider(new ResourceProvider(fromType));
    }

    /**
     * Any node that is neither a page nor a menu falls through to TYPE_RESOURCE, so both resource
     * classes land in ResourceProvider.
     */
    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof CourseResourcePageinfoBean) {
            return TYPE_PAGE;
        } else if (node instanceof CourseResourceChildMenusBean) {
            return CoursePageinfoChildAdapter.ITEM_TYPE;
        }
        return TYPE_RESOURCE;
    }

    /**
     * 第一层：页名称，点击展开或收起
     */
    private static class PageProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return TYPE_PAGE;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_course_page_info_page;
        }

        @Override
        public void convert(BaseViewHolder helper, BaseNode item) {
            helper.setText(R.id.item_course_page_info_page_name, ((CourseResourcePageinfoBean) item).getPageName());
        }

        @Override
        public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
            // Toggles on every tap: an expanded page collapses, and a collapsed page shows its
            // children.
            getAdapter().expandOrCollapse(position);
        }
    }

    /**
     * 资料：显示文件名，点击打开预览
     */
    private static class ResourceProvider extends BaseNodeProvider {
        private final int fromType;

        ResourceProvider(int fromType) {
            this.fromType = fromType;
        }

        @Override
        public int getItemViewType() {
            return TYPE_RESOURCE;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_course_page_info_resource;
        }

        @Override
        public void convert(BaseViewHolder helper, BaseNode item) {
            // Starts empty, so a node of any other class shows a blank name instead of the text
            // left in a recycled row.
            String fileName = "";
            if (item instanceof CourseResourcePageInfoTopicResourcesBean) {
                fileName = ((CourseResourcePageInfoTopicResourcesBean) item).getFileName();
            } else if (item instanceof CourseResourceChildThirdMenusBean) {
                fileName = ((CourseResourceChildThirdMenusBean) item).getFileName();
            }
            helper.setText(R.id.item_course_page_info_resource_name, fileName);
        }

        @Override
        public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
            // The intent is built first but started only for the two known resource classes; any
            // other node returns without opening anything.
            Intent intent = new Intent(getContext(), CoursePreviewActivity.class);
            if (data instanceof CourseResourcePageInfoTopicResourcesBean) {
                CourseResourcePageInfoTopicResourcesBean bean = (CourseResourcePageInfoTopicResourcesBean) data;
                intent.putExtra("fromType", fromType);
                intent.putExtra("fileName", bean.getFileName());
                intent.putExtra("pageTopicResourceId", bean.getId());
            } else if (data instanceof CourseResourceChildThirdMenusBean) {
                CourseResourceChildThirdMenusBean bean = (CourseResourceChildThirdMenusBean) data;
                intent.putExtra("fromType", 2);
                intent.putExtra("fileName", bean.getFileName());
                intent.putExtra("pageTopicResourceId", bean.getId());
            } else {
                return;
            }
            // 模块由文件接口返回
            intent.putExtra("resCatId", -99);
            getContext().startActivity(intent);
        }
    }
}
