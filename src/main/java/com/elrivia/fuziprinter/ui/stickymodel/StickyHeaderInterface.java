/*
 * List items implement this so a sticky-header list can group them under titles.
 */
package com.elrivia.fuziprinter.ui.stickymodel;

/**
 * 吸顶列表条目：getName为分组标题，getItemType区分标题与普通条目
 */
public interface StickyHeaderInterface {

    String getName();

    int getItemType();
}
