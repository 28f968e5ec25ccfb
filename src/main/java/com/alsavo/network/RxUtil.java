/*
 * Provides two Flowable transformers. One runs the upstream on an IO thread and delivers its items
 * on the Android main thread. The other cuts a stream off when a given activity is destroyed, by
 * listening to application-wide activity lifecycle callbacks.
 */
package com.alsavo.network;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.FlowableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {
    /**
     * Schedulers.from treats the Handler's post as an Executor, so each scheduled task becomes a
     * message on the main looper's queue.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    /**
     * Ends the stream when the activity of the context is destroyed. The destroy is kept, so a
     * stream subscribed later still ends.
     */
    public static <T> FlowableTransformer<T, T> bindUntilDestroy(Context context) {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) context;
        BehaviorProcessor<Activity> destroyed = BehaviorProcessor.create();
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyedActivity) {
                // Compared by identity: only this exact activity instance ends the stream, not
                // another instance of the same class.
                if (destroyedActivity == activity) {
                    // Unregistering on the matching destroy stops the application from keeping
                    // this listener, and through it the activity, after the screen is gone.
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    destroyed.onNext(activity);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
        // takeUntil cancels the upstream and completes downstream on the first destroy signal, so
        // results arriving later are dropped.
        return upstream -> upstream.takeUntil(destroyed);
    }

    /**
     * Subscribes on an IO thread and delivers on the main thread.
     */
    public static <T> FlowableTransformer<T, T> scheduler() {
        // subscribeOn puts the subscription and upstream work on IO, and observeOn then moves
        // every item and terminal event to the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD);
    }
}
