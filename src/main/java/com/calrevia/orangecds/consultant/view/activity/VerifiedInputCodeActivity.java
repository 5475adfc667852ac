/*
 * Second step of real-name verification: it sends an SMS code to the phone passed in and submits
 * name, ID number, bank card number, phone and the typed code when the code box is full. Presenter
 * callbacks drive the screen: setNamedFlag shows or hides a progress dialog, setNamedPair counts
 * code errors and swaps to a slider check after three, and showCodeResult on success asks
 * HomePresenter for the profile. showHomeUser then caches the user and moves to VerifiedActivity.
 * Dragging the slider fully right brings back the code input after 500 ms.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.base.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.presenter.HomePresenter;
import com.calrevia.orangecds.consultant.presenter.VerifiedInputCodePresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IHomeView;
import com.calrevia.orangecds.consultant.presenter.iface.IVerifiedInputCodeView;
import com.calrevia.orangecds.consultant.utils.CountDownTimerUtils;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.RegexUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.consultant.view.widget.edittxt.CodeEditText;
import com.calrevia.orangecds.consultant.view.widget.seekbar.VerificationSeekBar;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

/**
 * 类描述：实名认证验证码输入
 */
public class VerifiedInputCodeActivity extends BaseActivity implements  SeekBar.OnSeekBarChangeListener,IHomeView,IVerifiedInputCodeView {

    /**
     * Filled from intent extras in initViews, except code, which is set each time the code box
     * reports completion.
     */
    private String code = "";
    private String name = "";
    private String bankNumber = "";
    private String identityNumber = "";
    private String phone = "";
    /**
     * Counts responses with ret 105 and resets to 0 once it reaches 3.
     */
    private int errorCount = 0;
    private CountDownTimerUtils countDownTimer = null;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.ll_verified_goto)
    LinearLayoutCompat mLlVerifiedGoTo;//如果是 手机
    @BindView(R.id.cet_code)
    CodeEditText mCetCode;
    @BindView(R.id.tv_countdown)
    TextView mTvCountDown;

    //滑动条
    @BindView(R.id.ll_verified_mode)
    LinearLayoutCompat mLlVerifiedMode;//如果是 滑块
    @BindView(R.id.sb_check)
    VerificationSeekBar mSeekBar;
    @BindView(R.id.tv_check_text)
    TextView mTvCheckText;

    /**
     * Both presenters are built with this activity as their view and are handed to the base class
     * through createPresenters.
     */
    private VerifiedInputCodePresenter codePresenter = new VerifiedInputCodePresenter(this);
    private HomePresenter homePresenter = new HomePresenter(this);

    private LoginProgressDialog progressDialog = null;
    /**
     * 启动当前Activity
     */
    public static void start(@NonNull Context context,String name,String identityNumber,String bankNumber,String phone) {
        // The extra keys here must match the ones read in initViews.
        Intent intent = new Intent(context, VerifiedInputCodeActivity.class);
        intent.putExtra("Name",name);
        intent.putExtra("IdentityNumber",identityNumber);
        intent.putExtra("BankNumber",bankNumber);
        intent.putExtra("Phone",phone);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verified_code;
    }

    @Override
    protected void initViews() {
        // A key that is absent leaves the matching field at its "" default.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if(getIntent().getExtras().containsKey("Name")) {
                name = getIntent().getStringExtra("Name");
            }
            if(getIntent().getExtras().containsKey("IdentityNumber")) {
                // Upper-cased so a lower-case letter in the ID, such as x, is sent as X.
                identityNumber = getIntent().getStringExtra("IdentityNumber").toUpperCase();
            }
            if(getIntent().getExtras().containsKey("Phone")) {
                phone = getIntent().getStringExtra("Phone");
            }
            if(getIntent().getExtras().containsKey("BankNumber")) {
                bankNumber = getIntent().getStringExtra("BankNumber");
            }
        }
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText(getString(R.string.my_verified_title));

        // Per-character changes are ignored; only a complete code triggers a request.
        mCetCode.setOnTextChangedListener(new CodeEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence) {

            }

            @Override
            public void onInputComplete(CharSequence charSequence) {
                // Every completion submits again with all five values, so retyping a full code
                // sends a new request.
                code = charSequence.toString().trim();
                codePresenter.submitRealNameVerification(name,identityNumber,bankNumber,phone,code);
            }
        });
        // Masks the middle of a valid mobile number: for 13812345678, substring(0,3) is 138 and
        // substring(7) is 5678, giving 138****5678.
        if(!TextUtils.isEmpty(phone)  && !TextUtils.equals("", phone) && RegexUtils.isMobile(phone)) {
            mTvPhone.setText(getResources().getString(R.string.my_verified_input_code_to_phone, phone.substring(0,3)+"****"+phone.substring(7)));
        } else {
            // A phone that fails the check is shown as it is, possibly empty.
            mTvPhone.setText(getResources().getString(R.string.my_verified_input_code_to_phone, phone));
        }
        mSeekBar.setOnSeekBarChangeListener(this);
        // The slider panel stays hidden until three code errors have been counted.
        mLlVerifiedMode.setVisibility(View.GONE);
    }

    @Override
    protected void initListeners() {
        // Needs phone already read from the extras; the first code request and countdown happen
        // only for a valid mobile number.
        if(!TextUtils.isEmpty(phone)  && !TextUtils.equals("", phone) && RegexUtils.isMobile(phone)) {
            codePresenter.requestRealNameVerification(phone);
            startCountDown(mTvCountDown);
        }
    }

    @Override
    @OnClick({R.id.ib_left,  R.id.tv_countdown})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                // The keyboard is hidden before finishing so it does not stay up over the previous
                // screen.
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.tv_countdown:
                // Resend applies the same check as the first send and restarts the countdown on
                // success.
                if(!TextUtils.isEmpty(phone)  && !TextUtils.equals("", phone) && RegexUtils.isMobile(phone)) {
                    codePresenter.requestRealNameVerification(phone);
                    startCountDown(mTvCountDown);
                }
                break;
        }
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{codePresenter, homePresenter};
    }


    @Override
    public void setNamedFlag(String method, boolean isWait) {
        // Any dialog already showing is dismissed before a new one is created, so a repeated wait
        // flag never stacks two dialogs.
        if(isWait) {
            if(progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            progressDialog = new LoginProgressDialog(this,    "认证检测中...");
            progressDialog.show();
        } else {
            if(progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    public void setNamedPair(String method, int ret, String msg) {
        // Only ret 105 counts. For example, three 105 replies take errorCount to 1, 2, then 3; the
        // third swaps to the slider, clears the code and sets the count back to 0.
        if (ret == 105) {
            errorCount += 1;
        }
        if (errorCount >= 3) { // 错误次数达到三次，切换到滑块验证
            KeyboardUtils.hideSoftInput(this);
            mLlVerifiedMode.setVisibility(View.VISIBLE);
            mLlVerifiedGoTo.setVisibility(View.GONE);
            mTvCountDown.setVisibility(View.GONE);
            mCetCode.clearText();
            errorCount = 0;
        }
        // The error toast is shown for every reply, including the one that switches to the slider.
        ToastUtils.show(AppSession.errorText(ret, msg));
    }

    public void startCountDown(TextView tvCountDown) {
        // Counts down on the given view for 60 * 1000 ms with 1000 ms ticks; each call replaces
        // countDownTimer with a new timer.
        countDownTimer = new CountDownTimerUtils(tvCountDown, 3, 60 * 1000, 1000L, false, "后重新发送");
        countDownTimer.start();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mToolbar).statusBarColor(R.color.white).
                autoDarkModeEnable(true).keyboardEnable(true).fullScreen(false).init();
    }

    @Override
    protected void onDestroy() {
        // The timer and dialog are stopped before super.onDestroy so neither outlives the
        // activity.
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        if(progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }


    @Override
    public <M> void setNamedObject(String method, M model) {
    }
    @Override
    public void showHomeUser(boolean show, UserBean bean) {
        // Nothing happens unless show is true and a bean arrived; only then is the user cached and
        // the result screen opened.
        if(show) {
            if(bean != null) {
                //缓存
                AppSession.updateUser(bean);
                KeyboardUtils.hideSoftInput(this);
                ToastUtils.show("实名认证成功！");
                VerifiedActivity.start(this);
                finish();
            }
        }
    }

    @Override
    public void showCodeResult(boolean isSuccess) {
        // A failed check does nothing here; errors reach the user through setNamedPair.
        if (isSuccess) {
            homePresenter.loadUserProfile();
        }
    }

    @Override
    public void showCodeError(boolean isError) {
    }

    //region 滑块
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reaching max shows the done text and, 500 ms later, restores the code input; any other
        // position hides the text.
        if (seekBar.getProgress() == seekBar.getMax()) {
            mTvCheckText.setVisibility(View.VISIBLE);
            mTvCheckText.setTextColor(Color.WHITE);
            mTvCheckText.setText("验证完成");
            mTvCheckText.postDelayed(() -> showVerifyFinished(),500);
        } else {
            mTvCheckText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each view is checked for null because the delayed run can arrive after unbind has cleared
     * the fields.
     */
    private void showVerifyFinished() {
        if (mLlVerifiedGoTo != null) {
            mLlVerifiedGoTo.setVisibility(View.VISIBLE);
        }
        if (mTvCountDown != null) {
            mTvCountDown.setVisibility(View.VISIBLE);
        }
        if (mLlVerifiedMode != null) {
            mLlVerifiedMode.setVisibility(View.GONE);
        }

        if (mSeekBar != null) {
            // The slider is reset to 0 so the next switch to slider mode starts from the left.
            mSeekBar.setProgress(0);
            mTvCheckText.setVisibility(View.VISIBLE);
            mTvCheckText.setTextColor(ContextCompat.getColor(this, R.color.blackText));
            mTvCheckText.setText("滑到最右解锁");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Letting go short of max snaps the slider back to 0, so it has to be dragged all the way
        // right in one move.
        if (seekBar.getProgress() != seekBar.getMax()) {
            seekBar.setProgress(0);
            mTvCheckText.setVisibility(View.VISIBLE);
            mTvCheckText.setTextColor(ContextCompat.getColor(this, R.color.blackText));
            mTvCheckText.setText("滑到最右解锁");
        }
    }
    //endregion
}
