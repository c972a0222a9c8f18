/*
 * Checks each row of layout-views.tsv (layout name, view id, expected class) against the actually
 * inflated layout under Robolectric, in the app theme. Each layout is inflated once into a
 * FrameLayout and reused for its later rows. check returns null on success or a short reason
 * otherwise. Any exception from a row becomes that row's reason, so all failures are gathered and
 * reported together in one assertion.
 */
package com.elrivia.fuziprinter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every layout the app's classes use inflates in the app's theme and holds each view the code looks
 * up, of the class the code expects (layout-views.tsv, from the code's findViewById, casts,
 * ButterKnife bindings, adapter holders and click switches).
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutHasTheViewsTheCodeLooksUp() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        Map<String, FrameLayout> inflated = new HashMap<>();
        List<String> failures = new ArrayList<>();
        for (String row : read().split("\n")) {
            // Lines starting with # are skipped. Every other line needs at least three
            // tab-separated fields; otherwise the index throws and is recorded as that row's
            // failure.
            if (!row.startsWith("#")) {
                String[] f = row.split("\t");
                String failure;
                try {
                    // computeIfAbsent caches by layout name. If inflate throws, nothing is cached,
                    // so the next row for that layout tries again.
                    failure = check(context, inflated.computeIfAbsent(f[0], name -> inflate(context, name)), f[1], f[2]);
                } catch (Exception | Error e) {
                    failure = e.toString();
                }
                if (failure != null) {
                    failures.add(row.replace('\t', ' ') + ": " + failure);
                }
            }
        }
        // Comparing against the empty string puts every failing row into the assertion message at
        // once.
        assertEquals("", String.join("\n", failures));
    }

    private static FrameLayout inflate(Context context, String layout) {
        FrameLayout parent = new FrameLayout(context);
        LayoutInflater.from(context).inflate(id(context, "layout", layout), parent, true);
        return parent;
    }

    /** Null when the layout holds the view (or menu item) id as an instance of type. */
    private static String check(Context context, FrameLayout layout, String id, String type) throws Exception {
        // Menu items are not views, so MenuItem rows look in the bottom navigation's menu. The
        // layout must contain R.id.bottomNavigation, or the null bar throws.
        if (type.equals("MenuItem")) {
            BottomNavigationView bar = layout.findViewById(R.id.bottomNavigation);
            return bar.getMenu().findItem(id(context, "id", id)) == null ? "not in the menu" : null;
        }
        // An id of "-" means the row only requires that the layout inflates.
        if (id.equals("-")) {
            return null;
        }
        View view = layout.findViewById(id(context, "id", id));
        // A name containing a dot is taken as fully qualified; a simple name gets its package from
        // packageOf. For example, TextView becomes android.widget.TextView and WebView becomes
        // android.webkit.WebView.
        Class<?> expected = Class.forName(type.contains(".") ? type : packageOf(type) + type);
        // isInstance accepts subclasses and is false for null, so an absent view reports "missing"
        // and a view of the wrong type reports its actual class name.
        return expected.isInstance(view) ? null : view == null ? "missing" : view.getClass().getName();
    }

    private static String packageOf(String simpleName) {
        return simpleName.equals("View") ? "android.view." : simpleName.equals("WebView") ? "android.webkit." : "android.widget.";
    }

    private static int id(Context context, String type, String name) {
        // getIdentifier returns 0 for an unknown name. That is turned into an exception so the row
        // records which R entry is absent.
        int id = context.getResources().getIdentifier(name, type, context.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no R." + type + "." + name);
        }
        return id;
    }

    private static String read() throws Exception {
        try (InputStream in = LayoutsTest.class.getResourceAsStream("layout-views.tsv")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
