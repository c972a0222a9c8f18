// Stand-in for NewbieGuide (com.app.hubert.guide.core.Controller): shows the guide pages over the activity's content
// while the label was shown fewer than showCounts times (counted in SharedPreferences "NewbieGuide"); a click moves to
// the next page and removes the guide after the last one.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Controller {
    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private final SharedPreferences prefs;
    private View current;
    private int index;

    Controller(Builder builder) {
        this.builder = builder;
        this.prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    void show() {
        if (builder.label == null) {
            throw new IllegalArgumentException("the param 'label' is missing, please call setLabel()");
        }
        int shown = prefs.getInt(builder.label, 0);
        if (shown >= builder.showCounts || builder.pages.isEmpty()) {
            return;
        }
        prefs.edit().putInt(builder.label, shown + 1).apply();
        index = 0;
        showPage();
        if (builder.listener != null) {
            builder.listener.onShowed(this);
        }
    }

    private void showPage() {
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        // A page here is just its inflated layout; the library also paints a background with
        // highlight cutouts.
        View page = LayoutInflater.from(builder.activity).inflate(builder.pages.get(index).getLayoutRes(), content, false);
        page.setClickable(true);
        page.setOnClickListener(v -> {
            if (index < builder.pages.size() - 1) {
                content.removeView(current);
                index++;
                showPage();
            } else {
                remove();
            }
        });
        content.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        current = page;
    }

    /**
     * 移除引导并回调 onRemoved
     */
    private void remove() {
        // Private here, unlike the library's public remove, so only a click on the last page ends
        // the guide.
        if (current == null) {
            return;
        }
        ((ViewGroup) current.getParent()).removeView(current);
        current = null;
        if (builder.listener != null) {
            builder.listener.onRemoved(this);
        }
    }
}
