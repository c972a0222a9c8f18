/*
 * Contract for deciding whether a grid cell sits in the last row, the last column, or last on a
 * page.
 */
package com.elrivia.fuziprinter.ui.callback;

public interface PageDecorationLastJudge {
    /**
     * 是否是页尾，也就是最后一行
     */
    boolean isLastRow(int spanIndex);

    /**
     * 是否是页末，也就是最后一列
     */

    boolean isLastColumn(int spanIndex);

    /**
     * 判断是否是分页后每页的最后一个
     * 每页的最后一个
     */

    boolean isPageLast(int vhPosition);

}
