/*
 * Hosts a LuckyDrawDialog inside a DialogFragment. The dialog and the TurntableInfo argument are
 * both built lazily on first access. onCreate registers an observer on a MainViewModel and
 * prepares the dialog, and onCreateDialog hands that same dialog to the fragment system. A
 * synchronized lazy holder creates one shared fragment through DialogFactory on first use.
 */
package com.calnotia.chargingshow.ui.setting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.calnotia.chargingshow.base.bean.user.TurntableInfo;
import com.calnotia.chargingshow.ui.main.viewmodel.MainViewModel;

import unnamed.DefaultConstructorMarker;
import unnamed.Function0;
import unnamed.Intrinsics;
import unnamed.Lazy;
import unnamed.LazyKt;
import unnamed.LazyThreadSafetyMode;
import unnamed.LuckyDrawDialog;

public final class LuckyDrawDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion(null);
    private static final String PARAM_BEAN = "PARAM_BEAN";
    /**
     * Synchronized mode means concurrent first reads build only one fragment, and later reads
     * return that same one.
     */
    private static final Lazy instance$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, DialogFactory.INSTANCE);
    private final Lazy bean$delegate;
    private final Lazy mDialog;
    private MainViewModel mViewModel;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public LuckyDrawDialogFragment() {
        // Deferred because requireContext() throws until the fragment is attached; the first use
        // comes from onCreate, which runs after attachment.
        this.mDialog = LazyKt.lazy(new Function0<LuckyDrawDialog>() {
            @Override
            public final LuckyDrawDialog invoke() {
                Object obj = LuckyDrawDialog.Companion;
                Context requireContext = requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                return new LuckyDrawDialog(requireContext);
            }
        });
        // Reads the parcelable stored under the same key as PARAM_BEAN, and yields null when no
        // arguments bundle was set.
        this.bean$delegate = LazyKt.lazy(new Function0<TurntableInfo>() {
            @Override
            public final TurntableInfo invoke() {
                Bundle arguments = LuckyDrawDialogFragment.this.getArguments();
                return arguments != null ? (TurntableInfo) arguments.getParcelable("PARAM_BEAN") : null;
            }
        });
    }

    public static final Lazy access$getInstance$cp() {
        return instance$delegate;
    }

    private final TurntableInfo getBean() {
        return (TurntableInfo) this.bean$delegate.getValue();
    }

    private final LuckyDrawDialog getMDialog() {
        return (LuckyDrawDialog) this.mDialog.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewModel viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).…ainViewModel::class.java)");
        ((MainViewModel) viewModel).getDailySignData().observe(this, DailySignObserver.INSTANCE);
        // Forces creation of the lazy dialog here, so onCreateDialog later returns this already
        // prepared instance.
        getMDialog().prepare();
        new Bundle();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The base dialog built by this call is discarded, and the lazily created LuckyDrawDialog
        // is returned instead.
        super.onCreateDialog(bundle);
        return getMDialog();
    }
}
