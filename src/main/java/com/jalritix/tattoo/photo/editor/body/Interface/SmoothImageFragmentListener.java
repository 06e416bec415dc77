/*
 * Callbacks for a smoothing edit: its start, its completion, and new smooth and white values.
 */
package com.jalritix.tattoo.photo.editor.body.Interface;

public interface SmoothImageFragmentListener {
    void onEditStarted();

    void OnEditCompleted();

    void onSmoothChanged(float value);

    void onWhiteChanged(float value);

}
