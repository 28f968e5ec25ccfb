package com.alsavo.im.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import io.rong.imkit.fragment.UriFragment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/**
 * Runs the backend stand-in where the app's backend_base_url setting points, and finds what the
 * screens attach.
 */
public abstract class BackendTest {
    protected static HttpServer sBackend;

    @Before
    public void startBackend() throws IOException {
        if (sBackend == null) {
            String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.backend_base_url);
            sBackend = BackendServer.start(Uri.parse(baseUrl).getPort(), BackendServer.DATA_FILE);
        }
    }

    @AfterClass
    public static void stopBackend() {
        sBackend.stop(0);
        sBackend = null;
    }

    /** Runs the main looper until the condition holds, while the backend answers. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** The conversation or list that the screen's container has attached, or null. */
    protected static UriFragment child(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment container = activity.getFragmentManager().findFragmentById(android.R.id.content);
        return (UriFragment) container.getChildFragmentManager().findFragmentById(R.id.im_fragment_container);
    }

    /** A plain activity hosting the fragment, as a tab would. */
    protected static Activity host(Fragment fragment) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }
}
