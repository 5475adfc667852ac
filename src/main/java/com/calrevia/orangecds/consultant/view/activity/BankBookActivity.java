/*
 * Shows a caller-supplied list of banks, sorted by a first-letter index, and returns the bank the
 * user taps as the activity result. start puts the list in the intent and initViews reads it back.
 * initData then gives each bank an index, sorts the list and hands it to BanksAdapter, with
 * onWidgetClick as the adapter's click callback. A tapped row tagged with a DicBean ends the
 * screen with RESULT_OK and that bean under "SelectItem", while back ends it with RESULT_CANCELED.
 * The search field opens SearchBankActivity with the same list, and onActivityResult passes on a
 * matching "SelectItem" result as this screen's own result.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.view.adapter.BanksAdapter;
import com.calrevia.orangecds.consultant.view.adapter.PinnedHeaderDecoration;
import com.calrevia.orangecds.consultant.view.widget.wavesidebar.FirstLetterUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @desc : 选择银行
 */
public class BankBookActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.et_search)
    EditText mEtSearch;

    @BindView(R.id.rv_phones)
    RecyclerView mRvPhones;

    private BanksAdapter adapter;
    private List<DicBean> banks;

    /**
     * The caller must be a BaseActivity because the screen is opened for a result with request
     * code 10068. The list travels as a Serializable extra under "Banks", so every DicBean in it
     * must be serializable when the intent is parceled.
     */
    public static void start(BaseActivity context, ArrayList<DicBean> banks) {
        Intent starter = new Intent(context, BankBookActivity.class);
        starter.putExtra("Banks", banks);
        context.startActivityForResult(starter, 10068);
    }

    @Override
    protected void initViews() {
        // Without the "Banks" extra, banks stays null: initData then skips indexing and sorting,
        // and the adapter is built with null.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Banks")) {
            // 需要选择的银行列表
            banks = (List<DicBean>) getIntent().getSerializableExtra("Banks");
        }
    }

    @Override
    protected void initData() {
        mTvTitle.setText("选择银行");
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        LogUtils.e("ShowModes = " + banks);
        if (banks != null) {
            // 按首字母设置排序索引，预置项排在最前
            for (int i = 0; i < banks.size(); i++) {
                if (banks.get(i).getIsAdvance() == 0) {
                    banks.get(i).setIndex(FirstLetterUtil.getFirstLetter(banks.get(i).getName(), "0"));
                } else {
                    banks.get(i).setIndex("0");
                }
            }
            LogUtils.e("ShowModes = " + banks);
            // 重新排序
            Collections.sort(banks, (o1, o2) -> compareByIndex(o1, o2));
        }

        // Registers a creator for type 1 whose canPin accepts every case. Which items are actually
        // pinned is left to PinnedHeaderDecoration and the adapter's view types.
        PinnedHeaderDecoration decoration = new PinnedHeaderDecoration();
        decoration.registerCreator(1, new PinnedHeaderDecoration.PinnedHeaderCreator() {
            @Override
            public boolean canPin(RecyclerView recyclerView, int parent) {
                return true;
            }
        });

        // The adapter receives onWidgetClick as its callback. The rl_click_tag case in that method
        // is not in the @OnClick list, so this callback is the route that can reach it.
        adapter = new BanksAdapter(banks, this::onWidgetClick);
        mRvPhones.setLayoutManager(new LinearLayoutManager(this));
        mRvPhones.addItemDecoration(decoration);
        mRvPhones.setAdapter(adapter);
    }

    /**
     * Precondition: both indexes are non-null, which initData ensures by setting an index on every
     * bean before sorting. Case is ignored, so "b" and "B" tie.
     */
    private static int compareByIndex(DicBean o1, DicBean o2) {
        return o1.getIndex().compareToIgnoreCase(o2.getIndex());
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bankbook;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a RESULT_OK reply to request code 10086 that carries a non-null "SelectItem" bean
        // is handed back to this screen's caller, reusing the same intent, and closes the screen.
        // Every other result just goes on to super.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            DicBean index = (DicBean) data.getSerializableExtra("SelectItem");
            if (index != null) {
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (banks != null) {
            banks.clear();
        }
        banks = null;
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.ib_left, R.id.et_search})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left: {
                // 关闭键盘
                KeyboardUtils.hideSoftInput(BankBookActivity.this);
                // Back is reported with no data, so the caller receives no selection.
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            }
            case R.id.et_search: {
                // Passes the list already indexed and sorted above. The cast relies on the list
                // read from the "Banks" extra being an ArrayList.
                SearchBankActivity.start(this, (ArrayList<DicBean>) banks);
                break;
            }

            case R.id.rl_click_tag: {
                // The row's tag is the chosen DicBean, returned under "SelectItem", the same key
                // onActivityResult reads. A row with no tag does nothing and leaves the screen
                // open.
                DicBean tBank = (DicBean) view.getTag();
                if (tBank != null) {
                    Intent tIntent = new Intent();
                    tIntent.putExtra("SelectItem", tBank);
                    setResult(Activity.RESULT_OK, tIntent);
                    finish();
                }
                break;
            }
        }
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        // This screen attaches no presenters.
        return new MvpPresenter[0];
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }
}
