/*
 * Callbacks for a background task, called at its start and on completion.
 */
package com.bravono.photocollegelove.interfaces;

public interface BGTaskListener {
    void onTaskStart();
    void onTaskCompleted(boolean isProcessComplete, boolean isAddTextProcess);
}
