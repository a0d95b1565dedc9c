package com.mintegral.msdk.widget.dialog;

/**
 * Dialog callback interface
 */
public interface a {
    /**
     * Two argument-less callbacks. Neither returns anything to the dialog.
     */
    void a();

    void b();
}
