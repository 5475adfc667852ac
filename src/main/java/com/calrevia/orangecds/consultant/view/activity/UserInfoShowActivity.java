/*
 * Shows the signed-in user's profile, read from AppSession, on a single screen. initData fills the
 * avatar, name, company, location, field and specialty views, and the account type string decides
 * which panels and badge are visible. The view fields are assigned by
 * UserInfoShowActivity_ViewBinding. The edit button opens one of two edit screens, again chosen by
 * account type, and then closes this one; the back button only closes it. No presenter is created,
 * so the IUserInfoView callbacks are left empty.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.base.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.presenter.iface.IUserInfoView;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoShowActivity extends BaseActivity implements IUserInfoView {

    /**
     * Session user stored by initData; onWidgetClick reads its account type again when the edit
     * button is pressed.
     */
    UserBean user;

    @BindView(R.id.ll_toolbar)
    LinearLayoutCompat mLlToolbar;

    @BindView(R.id.ib_left_back)
    ImageButton mIbLeftBack;

    @BindView(R.id.civ_usericon)
    CircleImageView mCivUserIcon;

    @BindView(R.id.iv_user_type_hide)
    ImageView mIvUserTypeHide;

    @BindView(R.id.tv_username)
    TextView mTvUserName;

    @BindView(R.id.tv_usercompany)
    TextView mTvUserCompany;

    @BindView(R.id.ll_usercompany)
    LinearLayoutCompat mLlUserCompany;

    @BindView(R.id.tv_useraddress)
    TextView mTvUserAddress;

    @BindView(R.id.tv_fieldstr)
    TextView mTvFieldStr;

    @BindView(R.id.tv_specialtystr)
    TextView mTvSpecialtStr;

    @BindView(R.id.ll_company_info)
    LinearLayoutCompat mLlCompanyInfo;

    @BindView(R.id.tv_enterpriseProfiles)
    TextView mTvEnterpriseProfiles;

    @BindView(R.id.btn_edit)
    Button mBtnEdit;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfoshow;
    }


    /**
     * Starts this screen with no extras, because every value shown comes from AppSession rather
     * than the intent.
     */
    public static void start(@NonNull Context context) {

        Intent intent = new Intent(context, UserInfoShowActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        // An empty array, since this screen reads the session directly and has nothing for a
        // presenter to load.
        return new MvpPresenter[0];
    }

    @Override
    protected void initData() {
        user = AppSession.getCurrentUser();
        // With no session user the screen shows a toast and closes at once, so none of the views
        // below are filled.
        if (user == null) {
            ToastUtils.show("用户信息为空！");
            finish();
            return;
        }

        // The session is read a second time; this value only chooses the branch, and every value
        // shown is taken from user.
        UserBean currentUser = AppSession.getCurrentUser();

        String url;
        if (currentUser != null) {

            url = user.getAvatarPhotos();

            // Types "3" and "2" use the enterprise record's logo as the avatar, hide the personal
            // company row, show the company panel with a profile cut to 200 characters, and cut
            // the name to 30 characters; the only difference between them is the badge image.
            if (StringUtils.equals("3", user.getAccountType())) {

                //企业账号
                url = user.getCdsEnterprise().getLogo();
                mLlUserCompany.setVisibility(View.GONE);

                mIvUserTypeHide.setVisibility(View.VISIBLE);
                mIvUserTypeHide.setImageResource(R.mipmap.enterprise_type_not);
                mLlCompanyInfo.setVisibility(View.VISIBLE);
                mBtnEdit.setVisibility(View.VISIBLE);
                //企业简介
                if(StringUtils.isEmpty(user.getPersonalProfile())){
                    // An empty profile still goes through the format string, so the label appears
                    // with a blank value instead of being hidden.
                    mTvEnterpriseProfiles.setText(getString(R.string.my_infos_enterpriseProfiles,""));
                }else {
                    mTvEnterpriseProfiles.setText(getString(R.string.my_infos_enterpriseProfiles,StringUtils.limitLength(user.getPersonalProfile(),200)));
                }
                mTvUserName.setText(StringUtils.limitLength(user.getUserName(),30));

            } else if (StringUtils.equals("2", user.getAccountType())) {
                url = user.getCdsEnterprise().getLogo();
                //企业账号
                mLlUserCompany.setVisibility(View.GONE);

                mIvUserTypeHide.setVisibility(View.VISIBLE);
                mIvUserTypeHide.setImageResource(R.mipmap.enterprise_type);
                mLlCompanyInfo.setVisibility(View.VISIBLE);
                mBtnEdit.setVisibility(View.VISIBLE);
                //企业简介
                if(StringUtils.isEmpty(user.getPersonalProfile())){
                    mTvEnterpriseProfiles.setText(getString(R.string.my_infos_enterpriseProfiles,""));
                }else {
                    mTvEnterpriseProfiles.setText(getString(R.string.my_infos_enterpriseProfiles,StringUtils.limitLength(user.getPersonalProfile(),200)));
                }
                mTvUserName.setText(StringUtils.limitLength(user.getUserName(),30));

            } else if (StringUtils.equals("4", user.getAccountType())) {
                // Type "4" keeps the user's own avatar path, shows the company row and a personal
                // badge, and cuts the name to 10 characters.
                mLlUserCompany.setVisibility(View.VISIBLE);
                mLlCompanyInfo.setVisibility(View.GONE);
                mBtnEdit.setVisibility(View.VISIBLE);

                mIvUserTypeHide.setVisibility(View.VISIBLE);
                mIvUserTypeHide.setImageResource(R.mipmap.personal_type);
                mBtnEdit.setVisibility(View.VISIBLE);


                mTvUserName.setText(StringUtils.limitLength(user.getUserName(),10));

            } else {
                // Any other type shows no badge and no company panel, but the edit button stays
                // visible.
                mTvUserName.setText(StringUtils.limitLength(user.getUserName(),10));
                mLlUserCompany.setVisibility(View.VISIBLE);
                mIvUserTypeHide.setVisibility(View.GONE);
                mLlCompanyInfo.setVisibility(View.GONE);
                mBtnEdit.setVisibility(View.VISIBLE);
            }
            // A non-empty avatar value is a relative path appended to a fixed download prefix; an
            // empty one shows the default icon, which is also passed to the loader.
            if (!StringUtils.isEmpty(url)) {
                url = "https://files.example/filestorage/download-s/" + url;
                ImageLoaderUtils.loadImage(this, url, mCivUserIcon, R.mipmap.perinfo_usericon);
            } else {
                mCivUserIcon.setImageResource(R.mipmap.perinfo_usericon);
            }


            //用户所在公司
           mTvUserCompany.setText(StringUtils.limitLength(user.getCustomerCompany(),30));


            //所在地
            if (AppSession.hasTypeDics()) {
                String proCode = user.getProvinceCode();
                String cityCode = user.getCityCode();

                // Province and city names are joined with a hyphen, so codes that map to "A" and
                // "B" display as "A-B"; without type dictionaries the address is left blank.
                String address = AppSession.getTypeName(proCode,true) + "-" + AppSession.getTypeName(cityCode,true);

                mTvUserAddress.setText(address);

            } else {
                mTvUserAddress.setText("");
            }

            String fieldCode = user.getIndustryField();
            //设计领域
            if (AppSession.hasIndustryDics()) {
                if(!StringUtils.isEmpty(fieldCode)){
                    // Field codes are comma separated, and each name is followed by a space, so
                    // "a,b" becomes "NameA NameB " with a trailing space.
                    String[] fields = fieldCode.split(",");
                    String sField ="";
                    for(String field : fields){
                        sField = sField + AppSession.getIndustryName(field,true) + " ";
                    }
                    mTvFieldStr.setText(getString(R.string.my_infos_field,sField));
                }else {
                    // When fieldCode is empty, the lookup is still made with that empty code, and
                    // its result plus a space is shown.
                    mTvFieldStr.setText(getString(R.string.my_infos_field,AppSession.getIndustryName(fieldCode,true)+ " "));
                }
            } else {
                mTvFieldStr.setText(getString(R.string.my_infos_field,""));
            }

            //设计专长
            String tmpStr = "";
            String designCode = user.getDesignType();
            if (AppSession.hasDesignDics()) {
                if(!StringUtils.isEmpty(designCode)){
                    // Specialty codes are split and joined the same way as the field codes above,
                    // collecting the names in tmpStr.
                    String[] fields = designCode.split(",");
                    for(String field : fields){
                        tmpStr = tmpStr + AppSession.getDesignName(field,true) + " ";
                    }
                    mTvSpecialtStr.setText(getString(R.string.my_infos_specialty,tmpStr));
                }else {
                    mTvSpecialtStr.setText(getString(R.string.my_infos_specialty,AppSession.getDesignName(designCode,true)+ " "));
                }
            } else {
                mTvSpecialtStr.setText(getString(R.string.my_infos_specialty,""));
            }


        } else {
            //无用户信息
            mCivUserIcon.setImageResource(R.mipmap.perinfo_usericon);

            // Reached only if the second session read returns null, because a null user already
            // returned above.
            mIvUserTypeHide.setVisibility(View.GONE);
            mLlCompanyInfo.setVisibility(View.GONE);

            mTvUserName.setText("");
            mTvUserAddress.setText("");
            mTvFieldStr.setText(getString(R.string.my_infos_field,""));
            mTvSpecialtStr.setText(getString(R.string.my_infos_specialty,""));
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initImmersionBar() {

        // Colours the status bar, passes mLlToolbar as the title bar so the toolbar lays out below
        // the status bar, and keeps the window out of full screen.
        ImmersionBar.with(this).keyboardEnable(true).titleBar(mLlToolbar).statusBarColor(R.color.orangeText)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();

    }

    /**
     * 处理编辑按钮与返回按钮的点击
     */
    @Override
    @OnClick({R.id.btn_edit, R.id.ib_left_back})
    protected void onWidgetClick(View view) {
        // Types "3" and "2" open the same enterprise editor; every edit path then finishes this
        // screen, so the editor takes its place in the back stack.
        switch (view.getId()) {
            case R.id.btn_edit:
                if (StringUtils.equals("3", user.getAccountType())) {
                    //跳转企业账号编辑（未认证）
                    EnterpriseInfoEditActivity.start(this);
                } else if (StringUtils.equals("2", user.getAccountType())) {
                    //跳转企业账号编辑（已认证）
                    EnterpriseInfoEditActivity.start(this);
                } else {
                    //跳转用户编辑
                    UserInfoEditActivity.start(this);
                }
                finish();
                break;
            case R.id.ib_left_back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Left empty because no presenter is attached to call back into this view.
     */
    @Override
    public void setNamedPair(String name, int code, String msg) {

    }

    @Override
    public <M> void setNamedObject(String name, M obj) {

    }

    @Override
    public void setNamedFlag(String name, boolean mark) {

    }
}
