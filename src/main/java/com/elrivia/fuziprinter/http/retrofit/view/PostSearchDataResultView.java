/*
 * Callbacks for a search, whose result comes as a SearchDataEntity, or an error message.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.SearchDataEntity;

public interface PostSearchDataResultView {
    void successSearchData(SearchDataEntity body);
    void errorSearchData(String message);
}
