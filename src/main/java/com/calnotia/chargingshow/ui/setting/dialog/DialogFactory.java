/*
 * A shared no-argument function object that builds a new LuckyDrawDialogFragment each time it is
 * invoked.
 */
package com.calnotia.chargingshow.ui.setting.dialog;

import unnamed.Function0;
import unnamed.Lambda;

public final class DialogFactory extends Lambda implements Function0<LuckyDrawDialogFragment> {
    public static final DialogFactory INSTANCE = new DialogFactory();

    public DialogFactory() {
        // Arity zero matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final LuckyDrawDialogFragment invoke() {
        return new LuckyDrawDialogFragment();
    }
}
