package com.alsavo.dduri.callback;

/**
 * Handed to a uri's entry point for its answer.
 */
public interface DDUriCallback {
}
