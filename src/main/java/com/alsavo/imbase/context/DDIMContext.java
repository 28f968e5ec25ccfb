/*
 * Keeps one process-wide pair of listener lists, one for being kicked offline and one for logout,
 * and calls each list's callbacks in the order they were added when notified. Both lists are
 * copy-on-write, so a callback may add or remove listeners while a notification is running without
 * breaking the loop.
 */
package com.alsavo.imbase.context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DDIMContext {
    private static final DDIMContext INSTANCE = new DDIMContext();

    private final List<OnKickedOfflineCallback> mKickedOfflineCallbacks = new CopyOnWriteArrayList<>();
    private final List<OnLogoutCallback> mLogoutCallbacks = new CopyOnWriteArrayList<>();

    public static DDIMContext getInstance() {
        return INSTANCE;
    }

    public void addKickedOfflineCallback(OnKickedOfflineCallback callback) {
        // Adding the same callback twice makes it run twice per notification, and remove drops
        // only one of the entries.
        mKickedOfflineCallbacks.add(callback);
    }

    public void removeKickedOfflineCallback(OnKickedOfflineCallback callback) {
        mKickedOfflineCallbacks.remove(callback);
    }

    public void addOnLogoutCallback(OnLogoutCallback callback) {
        mLogoutCallbacks.add(callback);
    }

    public void removeOnLogoutCallback(OnLogoutCallback callback) {
        mLogoutCallbacks.remove(callback);
    }

    /**
     * Called by the IM connection when another client signs in with this account.
     */
    public void notifyKickedOffline() {
        // The loop walks a snapshot of the list, so a callback removed during this pass is still
        // called once.
        for (OnKickedOfflineCallback callback : mKickedOfflineCallbacks) {
            callback.onKickedOffline();
        }
    }

    /**
     * Called by DDMemberManager.logout.
     */
    public void notifyLogout() {
        for (OnLogoutCallback callback : mLogoutCallbacks) {
            callback.onLogout();
        }
    }

    public interface OnKickedOfflineCallback {
        void onKickedOffline();
    }

    public interface OnLogoutCallback {
        void onLogout();
    }
}
