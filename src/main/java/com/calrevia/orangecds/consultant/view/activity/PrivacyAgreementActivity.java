/*
 * Reuses the RegistrationAgreementActivity screen. After the parent's initData, it sets the
 * privacy title and loads the privacy policy page bundled in the app's assets into the same
 * WebView.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.calrevia.orangecds.consultant.R;

/**
 * Shows the privacy policy from an HTML file bundled in the app's assets, on the registration
 * agreement page.
 */
public class PrivacyAgreementActivity extends RegistrationAgreementActivity {

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, PrivacyAgreementActivity.class));
    }

    @Override
    protected void initData() {
        // Runs first, so the title and page set below win over anything the parent sets.
        super.initData();
        mTvTitle.setText(getString(R.string.privacy_agreement_title));
        mWebView.loadUrl("file:////android_asset/html/protocol/Privacy.html");
    }
}
