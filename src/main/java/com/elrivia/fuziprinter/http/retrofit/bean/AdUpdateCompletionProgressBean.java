package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Completion progress of the user in one advertisement activity (data of
 * postAdUpdateCompletionProgress); the percent drives the progress bar and the finish dialogs.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdUpdateCompletionProgressBean {
    private double completePercent;

    public double getCompletePercent() {
        return completePercent;
    }
}
