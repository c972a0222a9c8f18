/*
 * Draws the second tree level: a chapter menu row with its name and an arrow turned 90 degrees
 * while expanded. Expanding takes two steps. A tap on an expanded menu collapses it at once
 * through the owning node adapter. A tap on a collapsed menu only calls openInterface, and the row
 * stays collapsed until the caller has put the third-level items into the menu's children and
 * calls refreshData with the same position.
 */
package com.elrivia.fuziprinter.adaptrer;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.CourseResourceChildMenusBean;

/**
 * 课程页的第二层（章节菜单）：点击已展开的菜单收起；点击收起的菜单交给childOpenInterface加载第三层资料，
 * 数据加到菜单的子节点后由页面调用refreshData(position)展开
 */
public class CoursePageinfoChildAdapter extends BaseNodeProvider {
    /**
     * CourseResourcePageinfoAdapter.getItemType returns this value for menu nodes, so those nodes
     * reach this provider.
     */
    public static final int ITEM_TYPE = 1;

    /**
     * May be null; a tap on a collapsed menu then does nothing.
     */
    private childOpenInterface openInterface;

    public CoursePageinfoChildAdapter(childOpenInterface openInterface) {
        this.openInterface = openInterface;
    }

    @Override
    public int getItemViewType() {
        return ITEM_TYPE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_course_page_info_menu;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        // The cast relies on getItemType sending only CourseResourceChildMenusBean nodes to this
        // view type.
        CourseResourceChildMenusBean bean = (CourseResourceChildMenusBean) item;
        helper.setText(R.id.item_course_page_info_menu_name, bean.getMenuName());
        // 展开时箭头朝下
        helper.getView(R.id.item_course_page_info_menu_arrow).setRotation(bean.isExpanded() ? 90 : 0);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        CourseResourceChildMenusBean bean = (CourseResourceChildMenusBean) data;
        if (bean.isExpanded()) {
            getAdapter().collapse(position);
        } else if (openInterface != null) {
            openInterface.onChildOpen(position, bean, String.valueOf(bean.getId()));
        }
    }

    /**
     * 第三层数据已放进position处菜单的子节点，展开显示
     */
    public void refreshData(int position) {
        getAdapter().expand(position);
    }

    public interface childOpenInterface {
        /**
         * @param position   菜单在列表中的位置，加载完成后传回refreshData
         * @param bean       被点击的菜单
         * @param bean_menuId 菜单ID，用于请求第三层数据
         */
        void onChildOpen(int position, CourseResourceChildMenusBean bean, String bean_menuId);
    }
}
