/*
 * Callbacks for the learning-zone list, which arrives as a LearningZoneEntity rather than inside a
 * BaseBean wrapper.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.LearningZoneEntity;

public interface PostLearningZoneResultView {
    void successLearningZoneList(LearningZoneEntity body);
    void errorLearningZoneList(String message);

}
