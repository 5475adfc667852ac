/*
 * Lets the user search a list of PhoneDto contacts passed in by the caller and returns the tapped
 * one as an activity result. start stores the list in the Intent under "Phones"; initViews reads
 * it into phones, and initData makes this activity the search box's TextWatcher and binds a
 * SearchContactsAdapter to filteredPhones. Every edit rebuilds filteredPhones from phones by
 * pinyin or name match. A row tap finishes with RESULT_OK and the PhoneDto under "SelectItem"; the
 * back button finishes with RESULT_CANCELED.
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
import com.calrevia.orangecds.consultant.model.PhoneDto;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.view.adapter.SearchContactsAdapter;
import com.calrevia.orangecds.consultant.view.widget.wavesidebar.Trans2PinYinUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchPhoneActivity extends BaseActivity implements TextWatcher {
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
     * Holds filteredPhones by reference, so filtering changes that list in place and then notifies
     * the adapter.
     */
    private SearchContactsAdapter adapter;
    /**
     * Contacts from the launching Intent; null when no "Phones" extra was sent, and cleared in
     * onDestroy.
     */
    private List<PhoneDto> phones;
    /**
     * Must remain the very list given to the adapter in initData; only clear and add to it.
     */
    private List<PhoneDto> filteredPhones;
    private String keyword = "";

    /**
     * The list must be an ArrayList of Serializable items to travel as an Intent extra; results
     * come back to the caller with request code 10086.
     */
    public static void start(BaseActivity activity, ArrayList<PhoneDto> phones) {
        final Intent intent = new Intent(activity, SearchPhoneActivity.class);
        intent.putExtra("Phones", phones);
        activity.startActivityForResult(intent, 10086);
    }

    @Override
    protected int getLayoutId() {
        // Shares its layout with SearchBankActivity, so both screens depend on the same view ids
        // being present.
        return R.layout.activity_search_phonebook;
    }

    @Override
    protected void initViews() {
        // getExtras is null for an Intent with no extras, which the first check covers.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Phones")) {
            phones = (List<PhoneDto>) getIntent().getSerializableExtra("Phones");
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        mTvTitle.setText("查询联系人");
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mEtSearch.addTextChangedListener(this);
        filteredPhones = new ArrayList<>();

        mRvPhones.setLayoutManager(new LinearLayoutManager(this));

        // onItemClick takes the chosen contact from the tapped view's tag.
        adapter = new SearchContactsAdapter(filteredPhones, v -> onItemClick(v));
        mRvPhones.setAdapter(adapter);
    }

    /**
     * A tap on a view without a tag does nothing; otherwise the tagged PhoneDto goes back under
     * "SelectItem" and the screen closes.
     */
    private void onItemClick(View v) {

        if (v.getTag() == null) {
            return;
        }
        PhoneDto dto = (PhoneDto) v.getTag();

        if (dto == null) {
            return;
        }
        // Closing the keyboard first keeps it from lingering over the screen that receives the
        // result.
        KeyboardUtils.hideKeyboard(SearchPhoneActivity.this);
        //返回结果集
        Intent resultIntent = new Intent();
        //键-值
        resultIntent.putExtra("SelectItem", dto);
        //设置返回码和返回携带的数据
        setResult(RESULT_OK, resultIntent);
        finish();
    }



    @Override
    protected void onDestroy() {
        if (phones != null) {
            // Clears the list object that came from the Intent before dropping it.
            phones.clear();
        }
        phones = null;
        super.onDestroy();
    }

    @OnClick({R.id.ib_left, R.id.tv_right})
    @Override
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                // Cancel path: the caller receives RESULT_CANCELED with no data Intent.
                KeyboardUtils.hideKeyboard(SearchPhoneActivity.this);
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        // No presenter: the search runs entirely on the in-memory list.
        return new MvpPresenter[0];
    }

    @Override
    protected void initImmersionBar() {

        // The same immersion setup as the bank search, written in a different call order.
        ImmersionBar.with(this).keyboardEnable(true).titleBar(mToolbar).statusBarColor(R.color.white).autoDarkModeEnable(true).fullScreen(false).init();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // With trimming, a query of only spaces is treated as empty.
        keyword = s.toString().trim();
        if (StringUtils.isEmpty(keyword)) {
            filteredPhones.clear();
            adapter.notifyDataSetChanged();
            // An empty query hides the list instead of listing every contact.
            mRvPhones.setVisibility(View.GONE);
        } else {
            //根据输入剔除不符合的内容
            filteredPhones.clear();
            adapter.notifyDataSetChanged();

            if (mRvPhones.getVisibility() == View.GONE || mRvPhones.getVisibility() == View.INVISIBLE) {
                // Shows the list again if an earlier empty query hid it.
                mRvPhones.setVisibility(View.VISIBLE);
            }

            //筛选出包含搜索关键字的联系人
            for (PhoneDto dto : phones) {
                // Matching uses both forms, so a Latin keyword finds contacts through their pinyin
                // and a Chinese keyword through their names; both comparisons are case-sensitive.
                String pinyin = Trans2PinYinUtil.toPinYin(dto.getName());
                //按照拼音与名称进行过滤
                if (pinyin.contains(keyword) || dto.getName().contains(keyword)) {
                    filteredPhones.add(dto);
                }
            }

            // Displays the matches collected by the loop.
            adapter.notifyDataSetChanged();
        }
    }
}
