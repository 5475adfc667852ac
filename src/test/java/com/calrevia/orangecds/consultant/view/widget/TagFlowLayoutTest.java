/*
 * Checks single selection in TagFlowLayout with three plain TextView tags supplied by an anonymous
 * TagAdapter and a maximum of one selection. The listener copies every reported set into reported,
 * so after each click it holds exactly the last report, and an empty set means the selection was
 * cleared. Clicks go to the TagViews returned by getmTagViews, which wrap the adapter's views. The
 * checked states of those views, the listener's set and getSelectedList must all agree.
 */
package com.calrevia.orangecds.consultant.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.calrevia.orangecds.consultant.view.widget.flowlayout.FlowLayout;
import com.calrevia.orangecds.consultant.view.widget.flowlayout.TagAdapter;
import com.calrevia.orangecds.consultant.view.widget.flowlayout.TagFlowLayout;
import com.calrevia.orangecds.consultant.view.widget.flowlayout.TagView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The budget filter (max 1 selection): a second tap moves the selection, a tap on the chosen tag
 * clears it, and the select listener hears each change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TagFlowLayoutTest {

    @Test
    public void singleSelectionMovesAndClears() {
        TagFlowLayout layout = new TagFlowLayout(RuntimeEnvironment.getApplication());
        // The listener clears this set before copying, so it keeps only the latest report rather
        // than a union of all reports.
        final Set<Integer> reported = new HashSet<>();
        layout.setAdapter(new TagAdapter<String>(Arrays.asList("面议", "1万以下", "1-5万")) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(parent.getContext());
                tv.setText(s);
                return tv;
            }
        });
        layout.setMaxSelectCount(1);
        layout.setOnSelectListener(selectPosSet -> {
            reported.clear();
            reported.addAll(selectPosSet);
        });
        // The TagViews come in adapter order, so index 2 is the third tag; clicks are made on them
        // and not on the inner TextViews.
        List<TagView> tags = layout.getmTagViews();

        tags.get(0).performClick();
        // With the limit at one, the second tap moves the selection from index 0 to 2 instead of
        // being refused.
        tags.get(2).performClick();
        assertFalse(tags.get(0).isChecked());
        assertTrue(tags.get(2).isChecked());
        assertEquals(Collections.singleton(2), reported);
        assertEquals(Collections.singleton(2), layout.getSelectedList());

        // Tapping the chosen tag again unchecks it and reports an empty set.
        tags.get(2).performClick();
        assertFalse(tags.get(2).isChecked());
        assertTrue(reported.isEmpty());
    }
}
