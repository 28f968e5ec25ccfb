/*
 * Drives the service screens against the local backend: the list activity, the chat activity
 * opened with a store id, and the embeddable container. The signed-in state lives in
 * DDMemberManager's static fields and carries across tests, so each test sets it first. Member
 * screens fetch accounts on an IO thread, so tests poll with await until a child fragment appears.
 * Outcomes are read from the child fragment's Uri, the activity title, the login-checker view, and
 * the latest dialog or toast.
 */
package com.alsavo.im.service.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alsavo.baseui.rx.DDRxUtils;
import com.alsavo.baseui.user.DDMemberManager;
import com.alsavo.im.service.BackendTest;
import com.alsavo.im.service.R;
import com.alsavo.im.service.bean.DDCustomService;
import com.alsavo.imbase.context.DDIMContext;
import com.alsavo.imwidget.fragment.DDCVSListFragment;
import com.google.gson.JsonSyntaxException;

import io.reactivex.Flowable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest extends BackendTest {

    /**
     * Builds the chat activity fully set up with the given store_id extra; an empty string is
     * passed as-is to test how an empty store is handled.
     */
    private static Activity chat(String storeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DDServiceConversationActivity.class);
        return Robolectric.buildActivity(DDServiceConversationActivity.class, intent.putExtra("store_id", storeId)).setup().get();
    }

    /**
     * Tests read VISIBLE as waiting for sign-in and GONE once a conversation is attached.
     */
    private static int loginChecker(Activity activity) {
        return activity.findViewById(R.id.login_checker_view).getVisibility();
    }

    @Test
    public void launcherSignedOutShowsLoginCheckerUntilSignInAndResume() throws Exception {
        // Signed out first, because the static login state may carry over from an earlier test.
        DDMemberManager.logout();
        // Resolving the package's launch intent checks that the manifest's launcher entry is the
        // list activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.alsavo.im.service");
        assertEquals(DDServiceCVSListActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<DDServiceCVSListActivity> controller = Robolectric.buildActivity(DDServiceCVSListActivity.class, launch).setup();
        Activity activity = controller.get();
        assertEquals(View.VISIBLE, loginChecker(activity));
        assertNull(child(activity));

        DDMemberManager.login(true);
        // The screen picks up the new sign-in on resume, which pause followed by resume triggers.
        controller.pause().resume();
        assertTrue(child(activity) instanceof DDCVSListFragment);
        assertEquals(View.GONE, loginChecker(activity));
    }

    @Test
    public void memberGetsTheFirstAccountWithItsNameAndAnUpArrow() throws Exception {
        // A member, unlike staff, needs the backend: the screen shows a progress dialog, loads the
        // accounts and opens a chat with the first one.
        DDMemberManager.login(false);
        Activity activity = Robolectric.buildActivity(DDServiceCVSListActivity.class).setup().get();
        // Taken right after setup, before the request returns, so the later check proves that this
        // very dialog was dismissed.
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> child(activity) != null);
        assertTrue(child(activity) instanceof DDServiceConversationFragment);
        // With no store_id the backend returns all accounts, and the first one, cs_101, becomes
        // the target.
        assertEquals("rong://com.alsavo.im.service/service_conversation/private?targetId=cs_101", child(activity).getUri().toString());
        assertEquals("Alice", activity.getTitle());
        assertFalse(progress.isShowing());

        // The up arrow is enabled, and tapping home finishes the activity through
        // DDIMActionBarActivity.
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chatScreenFiltersByItsStoreAndDropsAnEmptyStore() throws Exception {
        DDMemberManager.login(false);
        Activity store2 = chat("2");
        await(() -> child(store2) != null);
        // Store 2 yields a different first account than the unfiltered list, which shows that the
        // store id reaches the request.
        assertEquals("cs_201", child(store2).getUri().getQueryParameter("targetId"));
        assertEquals("Bob", store2.getTitle());

        // An empty store id is not sent as a filter, so the result matches the unfiltered first
        // account, cs_101.
        Activity noStore = chat("");
        await(() -> child(noStore) != null);
        assertEquals("cs_101", child(noStore).getUri().getQueryParameter("targetId"));
    }

    @Test
    public void staffGetTheConversationListWithoutBackend() {
        // Staff skip the request: the list fragment is attached during setup and no dialog is ever
        // shown.
        DDMemberManager.login(true);
        Activity activity = Robolectric.buildActivity(DDServiceCVSListActivity.class).setup().get();
        assertTrue(child(activity) instanceof DDCVSListFragment);
        assertEquals("rong://com.alsavo.im.service/conversationlist?private=false", child(activity).getUri().toString());
        assertEquals(activity.getString(R.string.alsavo_string_596), activity.getTitle());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void logoutAndKickedOfflineRemoveTheConversation() {
        DDMemberManager.login(true);
        ActivityController<DDServiceCVSListActivity> controller = Robolectric.buildActivity(DDServiceCVSListActivity.class).setup();
        Activity activity = controller.get();
        assertTrue(child(activity) instanceof DDCVSListFragment);

        // Logout runs DDIMContext's logout callbacks at once, so the screen drops its child and
        // shows the login checker without any backend call.
        DDMemberManager.logout();
        assertNull(child(activity));
        assertEquals(View.VISIBLE, loginChecker(activity));

        DDMemberManager.login(true);
        controller.pause().resume();
        assertTrue(child(activity) instanceof DDCVSListFragment);
        // Being kicked offline has the same effect on the screen as logout.
        DDIMContext.getInstance().notifyKickedOffline();
        assertNull(child(activity));
        assertEquals(View.VISIBLE, loginChecker(activity));
    }

    @Test
    public void emptyListAndFailedRequestToastAndDismissTheDialog() throws Exception {
        DDMemberManager.login(false);
        // No account in the data matches store 9, so the screen toasts the no-account string,
        // dismisses the dialog and attaches nothing.
        String noAccount = RuntimeEnvironment.getApplication().getString(R.string.alsavo_string_594);
        Activity unknownStore = chat("9");
        await(() -> noAccount.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(child(unknownStore));

        // With the server stopped the request cannot connect, which exercises the failure toast.
        sBackend.stop(0);
        try {
            String failed = RuntimeEnvironment.getApplication().getString(R.string.alsavo_string_595);
            Activity offline = chat("1");
            await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull(child(offline));
        } finally {
            // Restarted on the same port in finally, because later tests in this class use
            // sBackend and stopBackend calls stop on it.
            sBackend = BackendServer.start(sBackend.getAddress().getPort(), BackendServer.DATA_FILE);
        }
    }

    @Test
    public void bodyThatDoesNotParseReachesTheErrorPath() {
        // HTML is not a JSON array, so Gson throws inside map and the Flowable ends with
        // JsonSyntaxException instead of emitting.
        Flowable.just("<html>").compose(DDRxUtils.res2ModelList(DDCustomService.class)).test()
                .assertError(JsonSyntaxException.class);
    }

    @Test
    public void noCallbackReachesADestroyedScreen() {
        // RxJava's global error handler collects errors that cannot be delivered, such as a result
        // that arrives after its subscriber is gone.
        List<Throwable> errors = new ArrayList<>();
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setErrorHandler(errors::add);
        // Every Schedulers.io() call now returns a TestScheduler, so the request is held until
        // triggerActions, after the activity is destroyed.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            DDMemberManager.login(false);
            Robolectric.buildActivity(DDServiceCVSListActivity.class).create().start().resume().pause().stop().destroy();
            // The held IO work is released only now; the assertion below checks that none of it
            // reached the error handler.
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(), errors);
        } finally {
            // reset restores the default error handler and schedulers, so later tests use real IO
            // threads again.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void embeddedTabAttachesWhenShownAndHidesTheKeyboardWhenHidden() {
        DDMemberManager.logout();
        DDServiceConversationFragmentContainer tab = DDServiceConversationFragmentContainer.newInstance(true, "1");
        Activity host = host(tab);
        assertEquals(View.VISIBLE, loginChecker(host));
        // Hosted as a tab, the container shows no up arrow.
        assertEquals(0, host.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        DDMemberManager.login(true);
        // Becoming visible to the user makes the tab check sign-in and attach the list.
        tab.setUserVisibleHint(true);
        assertTrue(child(host) instanceof DDCVSListFragment);

        InputMethodManager keyboard = host.getSystemService(InputMethodManager.class);
        // The keyboard is shown on the container view first, so the next check proves that hiding
        // the tab closed it.
        keyboard.showSoftInput(host.findViewById(R.id.im_fragment_container), 0);
        tab.setUserVisibleHint(false);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void showNamePrefersNickNameThenUserName() {
        DDCustomService service = new DDCustomService();
        // With both names unset the show name is an empty string, not null.
        assertEquals("", service.getShowName());
        service.nick_name = "";
        service.username = "service102";
        // An empty nick name counts as missing, so the user name is used.
        assertEquals("service102", service.getShowName());
        service.nick_name = "Alice";
        assertEquals("Alice", service.getShowName());
    }
}
