/*
 * Wraps a list of CollectListData as one event payload; the list is held by reference, not copied.
 */
package com.elrivia.fuziprinter.event;

import com.elrivia.fuziprinter.http.retrofit.data.CollectListData;

import java.util.List;

public class CollectListDataBeanEvent {
    public List<CollectListData> collectListData;

    public CollectListDataBeanEvent(List<CollectListData> collectListData) {
        this.collectListData = collectListData;
    }
}
