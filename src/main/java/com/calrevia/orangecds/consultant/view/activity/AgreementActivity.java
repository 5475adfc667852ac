/*
 * Settings screen listing agreement and rule rows. initListeners routes the back button and each
 * id in ROW_IDS to onWidgetClick. Its switch then finishes the page or starts the matching detail
 * activity. The screen has no presenter and no data to load. It sets up a white status bar above
 * the toolbar.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;

/**
 * The agreements page of the settings: one row per agreement or rule page, each opening that page.
 */
public class AgreementActivity extends BaseActivity {

    /**
     * Each id here needs a case in onWidgetClick, or tapping that row does nothing, so a new row
     * has to be added in both places.
     */
    private static final int[] ROW_IDS = {R.id.tv_agreement_register, R.id.tv_agreement_privacy,
            R.id.tv_agreement_intellectual, R.id.tv_agreement_release, R.id.tv_agreement_solve,
            R.id.tv_agreement_guarantee};

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, AgreementActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement_list;
    }

    @Override
    protected void initViews() {
        ImageButton ibLeft = findViewById(R.id.ib_left);
        ibLeft.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.my_agreement_title));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // Clicks go through a method reference to onWidgetClick rather than registering the
        // activity itself as listener.
        findViewById(R.id.ib_left).setOnClickListener(this::onWidgetClick);
        for (int id : ROW_IDS) {
            findViewById(id).setOnClickListener(this::onWidgetClick);
        }
    }

    @Override
    protected void onWidgetClick(View view) {
        // Two rows build their Intent here; the others go through the target's static start
        // method.
        switch (view.getId()) {
            case R.id.ib_left:
                finish();
                break;
            case R.id.tv_agreement_register:
                RegistrationAgreementActivity.start(this);
                break;
            case R.id.tv_agreement_privacy:
                PrivacyAgreementActivity.start(this);
                break;
            case R.id.tv_agreement_intellectual:
                startActivity(new Intent(this, IntellectualPropertyRuleActivity.class));
                break;
            case R.id.tv_agreement_release:
                ReleaseRuleActivity.start(this);
                break;
            case R.id.tv_agreement_solve:
                startActivity(new Intent(this, SolveRuleActivity.class));
                break;
            case R.id.tv_agreement_guarantee:
                ServiceGuaranteeActivity.start(this);
                break;
        }
    }

    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        // An empty array, because this screen uses no presenter.
        return new com.r.mvp.cn.presenter.MvpPresenter[0];
    }

    @Override
    protected void initImmersionBar() {
        // titleBar keeps the toolbar clear of the status bar. autoDarkModeEnable lets the status
        // bar icons turn dark against the white colour.
        ImmersionBar.with(this)
                .titleBar((Toolbar) findViewById(R.id.toolbar))
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }
}
