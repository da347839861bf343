/*
 * Declares the single callback, onCancelProgress, that a progress display invokes on cancellation.
 */
package com.selviro.zd.server.listener;

public interface ProgressCancelListener {
    void onCancelProgress();
}
