/*
 * Routes app launch to MainActivity, first showing a privacy dialog when x04.a.A() is false, and
 * otherwise opening the main screen at once.
 */
package com.calnotia.chargingshow.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.j52;
import androidx.core.jf1;
import androidx.core.si4;
import androidx.core.x04;

import com.gl.baselibrary.base.activity.BaseActivity;
import com.calnotia.chargingshow.app.App;
import com.calnotia.chargingshow.ui.main.activity.MainActivity;
import com.calnotia.chargingshow.widget.dialog.PrivacyPolicyDialog;
import com.umeng.commonsdk.UMConfigure;

/**
 * 启动页
 */
public final class SplashActivity extends BaseActivity {
    @Override
    public void checkPrivacyAndEnter(Bundle savedInstanceState) {
        if (!x04.a.A()) {
            PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog();
            // Local listener given to the dialog; invoke() runs the agree steps and returns si4.a.
            final class PrivacyAgreeAction extends j52 implements jf1 {
                PrivacyAgreeAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    onPrivacyAgreed();
                    return si4.a;
                }

                /**
                 * Consent is reported and post-consent setup runs before MainActivity starts, so
                 * the main screen opens after that setup.
                 */
                public final void onPrivacyAgreed() {
                    UMConfigure.submitPolicyGrantResult(App.Companion.getInstance().getApplicationContext(), true);
                    App.Companion.getInstance().initAfterPrivacyAgreed();
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // Finishing removes the splash so Back does not return to it.
                    finish();
                }

            }
            privacyPolicyDialog.setOnAgreeListener(new PrivacyAgreeAction());
            privacyPolicyDialog.show(getSupportFragmentManager(), "PrivacyPolicy");
        } else {
            // Dialog is skipped here, so consent reporting and post-consent setup are not run from
            // this path.
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }


    }
}
