package com.alsavo.im.service.uri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;

import com.alsavo.baseui.user.DDMemberManager;
import com.alsavo.dduri.DDContext;
import com.alsavo.dduri.DDUriRouter;
import com.alsavo.im.service.BackendTest;
import com.alsavo.im.service.ui.DDServiceCVSListActivity;
import com.alsavo.im.service.ui.DDServiceConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DDIMServiceUriContextTest extends BackendTest {
    /**
     * JUnit makes a new instance per test, so each test gets a fresh source activity whose started
     * intents it inspects.
     */
    private final Activity mFrom = Robolectric.buildActivity(Activity.class).setup().get();

    private Object open(String uri) {
        // No callback and no param are passed; the query parameters reach the route as its args.
        return DDUriRouter.open(new DDContext(mFrom), Uri.parse(uri), null, null);
    }

    /** The activity that the manifest resolves the started intent to. */
    private Intent started(String activityClass) {
        // getNextStartedActivity takes the oldest started intent off the queue, so successive
        // calls check successive starts in order.
        Intent intent = shadowOf(mFrom).getNextStartedActivity();
        assertEquals(activityClass, mFrom.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return intent;
    }

    @Test
    public void conversationStartsTheChatScreenForItsStore() throws Exception {
        DDMemberManager.login(false);
        // For a member, the conversation route starts an activity and returns null rather than a
        // fragment.
        assertNull(open("dduri://im_service/conversation?store_id=2"));
        Intent intent = started(DDServiceConversationActivity.class.getName());
        // The started intent does not launch the screen here, so the test builds the activity from
        // it.
        Activity chat = Robolectric.buildActivity(DDServiceConversationActivity.class, intent).setup().get();
        await(() -> child(chat) != null);
        assertEquals("cs_201", child(chat).getUri().getQueryParameter("targetId"));
    }

    @Test
    public void staffConversationAndConversationListStartTheListScreen() {
        DDMemberManager.login(true);
        // For staff both routes start the list screen, even with singlepage=1 and a store id.
        open("dduri://im_service/conversation?singlepage=1&store_id=2");
        started(DDServiceCVSListActivity.class.getName());
        open("dduri://im_service/conversation_list");
        started(DDServiceCVSListActivity.class.getName());
    }

    @Test
    public void singlePageZeroReturnsTheEmbeddableContainerForItsStore() throws Exception {
        DDMemberManager.login(false);
        Activity tab = host((Fragment) open("dduri://im_service/conversation?singlepage=0&store_id=2"));
        // With singlepage=0 nothing is started; the returned fragment is hosted directly.
        assertNull(shadowOf(mFrom).getNextStartedActivity());
        await(() -> child(tab) != null);
        assertEquals("cs_201", child(tab).getUri().getQueryParameter("targetId"));
        assertEquals(0, tab.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }
}
