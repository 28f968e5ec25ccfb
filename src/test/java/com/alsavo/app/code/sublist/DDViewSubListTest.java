/*
 * Checks that building several sub-list classes against one parent adds each list's view to that
 * parent in construction order. It also checks that every view was created with the activity as
 * its context.
 */
package com.alsavo.app.code.sublist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.FrameLayout;

import com.alsavo.commons.v3.context.DDViewContext;
import com.alsavo.view.DDViewGroup;
import com.alsavo.view.page.list.DDConfigPageList;
import com.alsavo.view.page.list.DDViewSubList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DDViewSubListTest {

    @Test
    public void eachGeneratedSubListIsPlacedInItsParent() {
        // setup() drives the activity through create, start and resume, giving the views a working
        // Context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DDViewContext context = new DDViewContext(activity);
        DDViewGroup parent = new DDViewGroup(new FrameLayout(activity));
        DDConfigPageList config = new DDConfigPageList();
        // Each constructor adds its view to the parent as a side effect, so the array order is
        // also the expected child order.
        DDViewSubList[] lists = {
                new DDViewSubList_def0b4b232cbb44e48fd275a1c6c77df6(context, parent, config),
                new DDViewSubList_df02761d8bdc448d4b7929a3a1558c8f9(context, parent, config),
                new DDViewSubList_df42c5eaca06b472782e9348603998e56(context, parent, config),
                new DDViewSubList_dfb7909d7506e4191b599472ac10efc50(context, parent, config),
                new DDViewSubList_dfe13e8ea81fb4f2ab5f1f2d9ad4870e3(context, parent, config),
        };
        // Five children for five lists shows that each constructor added exactly one view.
        assertEquals(lists.length, parent.getView().getChildCount());
        for (int i = 0; i < lists.length; i++) {
            assertSame(lists[i].getView(), parent.getView().getChildAt(i));
            assertSame(activity, lists[i].getView().getContext());
        }
    }
}
