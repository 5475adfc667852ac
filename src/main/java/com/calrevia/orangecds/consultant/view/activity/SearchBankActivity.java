/*
 * Lets the user pick one bank from a list supplied by the caller, narrowing the list as they type,
 * and hands the pick back as an activity result. start puts the list in the Intent under "Banks"
 * and launches for a result; initViews reads it back into banks, and initData registers this
 * activity as the search box's TextWatcher and binds the adapter to filteredBanks. Each edit
 * rebuilds filteredBanks from banks by pinyin or name match. Tapping a row returns its DicBean
 * under "SelectItem" with RESULT_OK, while the back button returns RESULT_CANCELED with no data.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.base.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.DicBean;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.view.adapter.SearchBankAdapter;
import com.calrevia.orangecds.consultant.view.widget.wavesidebar.Trans2PinYinUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchBankActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_phones)
    RecyclerView mRvPhones;

    /**
     * Built over filteredBanks itself, so filtering mutates that list in place and then calls
     * notifyDataSetChanged instead of giving the adapter a new list.
     */
    private SearchBankAdapter adapter;
    /**
     * Full list read from the launching Intent; stays null when the "Banks" extra is absent, and
     * is emptied and dropped in onDestroy.
     */
    private List<DicBean> banks;
    /**
     * The same instance passed to the adapter in initData; it must only be cleared and refilled,
     * because assigning a new list here would leave the adapter showing the old one.
     */
    private List<DicBean> filteredBanks;
    private String keyword = "";

    /**
     * Takes an ArrayList because putExtra needs a Serializable; the caller's onActivityResult
     * receives request code 10086 and, after a pick, the chosen DicBean under "SelectItem".
     */
    public static void start(BaseActivity activity, ArrayList<DicBean> banks) {
        final Intent intent = new Intent(activity, SearchBankActivity.class);
        intent.putExtra("Banks", banks);
        activity.startActivityForResult(intent, 10086);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_phonebook;
    }

    @Override
    protected void initViews() {
        // Both checks are needed: getExtras returns null when the Intent carries no extras at all.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Banks")) {
            banks = (List<DicBean>) getIntent().getSerializableExtra("Banks");
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        mTvTitle.setText("选择银行");
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mEtSearch.addTextChangedListener(this);
        filteredBanks = new ArrayList<>();

        mRvPhones.setLayoutManager(new LinearLayoutManager(this));

        // Row clicks come back through this lambda, and onItemClick reads the chosen item from the
        // clicked view's tag.
        adapter = new SearchBankAdapter(filteredBanks, v -> onItemClick(v));
        mRvPhones.setAdapter(adapter);
    }

    /**
     * Turns a row tap into the result: a view whose tag is missing is ignored and the screen stays
     * open; otherwise the tag is sent back as "SelectItem" with RESULT_OK.
     */
    private void onItemClick(View v) {

        if (v.getTag() == null) {
            return;
        }
        DicBean bean = (DicBean) v.getTag();

        if (bean == null) {
            return;
        }
        // The keyboard is hidden before finishing so it does not stay open over the screen that
        // receives the result.
        KeyboardUtils.hideSoftInput(SearchBankActivity.this);
        //返回结果集
        Intent resultIntent = new Intent();
        //键-值
        resultIntent.putExtra("SelectItem", bean);
        //设置返回码和返回携带的数据
        setResult(RESULT_OK, resultIntent);
        finish();
    }



    @Override
    protected void onDestroy() {
        // Empties the list object that was read from the Intent, then drops the reference.
        if (banks != null) {
            banks.clear();
        }
        banks = null;
        super.onDestroy();
    }

    @OnClick({R.id.ib_left, R.id.tv_right})
    @Override
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            // Back hides the keyboard and finishes with RESULT_CANCELED and no data Intent, so the
            // caller must not expect "SelectItem" in that case.
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(SearchBankActivity.this);
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        // An empty array: all filtering is local, so this screen has no presenter.
        return new MvpPresenter[0];
    }

    @Override
    protected void initImmersionBar() {

        // The toolbar is padded below a white status bar, and keyboardEnable lets the layout
        // adjust when the soft keyboard opens over the search box.
        ImmersionBar.with(this).titleBar(mToolbar).statusBarColor(R.color.white).autoDarkModeEnable(true).keyboardEnable(true).fullScreen(false).init();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming means input of only spaces counts as empty and hides the list.
        keyword = s.toString().trim();
        if (StringUtils.isEmpty(keyword)) {
            filteredBanks.clear();
            adapter.notifyDataSetChanged();
            // With no keyword the list is emptied and hidden rather than showing every bank.
            mRvPhones.setVisibility(View.GONE);
        } else {
            //根据输入剔除不符合的内容
            filteredBanks.clear();
            adapter.notifyDataSetChanged();

            // Brings the list back after the empty-keyword branch has hidden it.
            if (mRvPhones.getVisibility() == View.GONE || mRvPhones.getVisibility() == View.INVISIBLE) {
                mRvPhones.setVisibility(View.VISIBLE);
            }

            //筛选出包含搜索关键字的银行
            for (DicBean b : banks) {
                // Each name is matched twice: a keyword in Latin letters can only hit the pinyin
                // form, and one in Chinese characters the name itself. String.contains is
                // case-sensitive, so the keyword's letter case must match the case toPinYin
                // returns.
                String pinyin = Trans2PinYinUtil.toPinYin(b.getName());
                //按照拼音与名称进行过滤
                if (pinyin.contains(keyword) || b.getName().contains(keyword)) {
                    filteredBanks.add(b);
                }
            }

            // A second refresh, after the loop, shows the matches; the one above cleared the old
            // rows first.
            adapter.notifyDataSetChanged();
        }
    }
}
