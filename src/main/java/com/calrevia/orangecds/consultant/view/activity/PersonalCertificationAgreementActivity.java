/*
 * Shows a static page for the personal certification agreement. `start` launches it with no
 * extras, and `initData` shows the back button and sets the title from a string resource. A click
 * on the back button finishes the activity. It has no presenters and no listeners of its own, and
 * its views are assigned from the layout named by `getLayoutId` before `initData` uses them.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.r.mvp.cn.base.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;

public class PersonalCertificationAgreementActivity extends BaseActivity {

    /**
     * UIs
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIvLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * 协议页面入口
     * @param context
     */
    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, PersonalCertificationAgreementActivity.class));
    }


    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        mIvLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mIvLeftBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(getString(R.string.my_verified_agreement_title));
    }

    @Override
    protected void initListeners() {
    }


    /**
     * Only the back button is routed here; any other id falls through and does nothing.
     */
    @OnClick({R.id.ib_left})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 创建当前页面的 Presenter 层对象
     *
     * @return MvpPresenter[]
     */
    @Override
    protected MvpPresenter[] createPresenters() {
        // Returns an empty array because this page loads no data and needs no presenter.
        return new MvpPresenter[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personalcertificationagreement;
    }
}
