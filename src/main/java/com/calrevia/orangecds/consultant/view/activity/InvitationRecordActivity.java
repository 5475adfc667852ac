/*
 * Lists invitation records in two tabs and pages them through InvitationRecordPresenter. A tab
 * change or a retry resets to page 1 and requests that tab's records. The presenter answers
 * through showList, finishRefresh, setNamedFlag (progress dialog), setNamedPair (errors) and
 * showInviteRecord. The records list is shared with the adapter, so every callback changes what
 * the list shows. Tapping a record whose option is active opens HandleGroupDialog, whose confirm
 * sends an agree or reject status. An optional MessageBean extra is handed back as the activity
 * result when leaving through the back button or back key.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.RecyclerViewHelper;
import com.jeanboy.recyclerviewhelper.listener.OnRetryListener;
import com.r.mvp.cn.base.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.InviteRecordBean;
import com.calrevia.orangecds.consultant.model.MessageBean;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.presenter.InvitationRecordPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IInvitationRecordView;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.consultant.view.adapter.GroupRecordAdapter;
import com.calrevia.orangecds.consultant.view.adapter.OnItemClickListener;
import com.calrevia.orangecds.consultant.view.widget.dialog.HandleGroupDialog;
import com.calrevia.orangecds.consultant.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.List;

public class InvitationRecordActivity extends BaseActivity implements IInvitationRecordView {

  /**
   * index must be 0 or 1: initData calls getTabAt(tabIndex).select() without a null check.
   */
  public static void start(Context context, int index) {
    context.startActivity(new Intent(context, InvitationRecordActivity.class)
        .putExtra("TabIndex", index));
  }

  //---------------------------------------------------------------------------------------------------------

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.ib_left)
  ImageButton mIbLeftBack;

  @BindView(R.id.tab_todo_type)
  TabLayout mTabToDoType;

  @BindView(R.id.rv_grouprecordlist)
  RecyclerView mRvGroupRecordList;

  /**
   * Holds at most one progress dialog; only setNamedFlag creates or dismisses it.
   */
  private LoginProgressDialog progressDialog;
  private HandleGroupDialog handleGroupDialog;

  //---------------------------------------------------------------------------------------------------------

  private GroupRecordAdapter recordAdapter;
  private RecyclerViewHelper recyclerHelper;
  /**
   * The same list instance is given to GroupRecordAdapter. It is appended in showList and cleared
   * in reloadRecords and finishRefresh.
   */
  private List<InviteRecordBean> records = new ArrayList<>();
  /**
   * -1 means the intent carried no TabIndex; initData turns it into 0.
   */
  private int tabIndex = -1;

  /**
   * pageNum is 1-based. totalPages stays at 10 until a PageableBean reports the real count.
   */
  private int pageNum = 1;
  private int pageSize = 20;
  private int totalPages = 10;

  /**
   * Created with this activity as its view and handed to the base class through createPresenters.
   */
  private InvitationRecordPresenter presenter = new InvitationRecordPresenter(this);
  private MessageBean messageBean = null;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_group_invitationrecord;
  }

  @Override
  protected void initViews() {
    if (getIntent().getExtras() != null) {
      if (getIntent().getExtras().containsKey("TabIndex"))
        tabIndex = getIntent().getExtras().getInt("TabIndex");
    }
    // Kept only so it can be returned as the result when leaving.
    if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("MsgBean")) {
      messageBean = (MessageBean) getIntent().getExtras().getSerializable("MsgBean");
    }
  }

  @Override
  protected void initData() {
    mTvTitle.setText(R.string.group_record_title);
    mIbLeftBack.setVisibility(View.VISIBLE);
    mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);

    // Each tag equals the tab's position, so onTabSelected can read the tag straight back into
    // tabIndex.
    mTabToDoType.addTab(mTabToDoType.newTab().setText(getString(R.string.group_tab_my_initiate)).setTag(0));
    mTabToDoType.addTab(mTabToDoType.newTab().setText(getString(R.string.group_tab_my_receive)).setTag(1));

    if (tabIndex == -1) {
      tabIndex = 0;
    }

    // Selecting before the listener is added means this first selection triggers no load; the
    // reloadRecords call at the end of initData does that.
    mTabToDoType.getTabAt(tabIndex).select();

    mTabToDoType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        tabIndex = (int) tab.getTag();
        reloadRecords();
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });

    recordAdapter = new GroupRecordAdapter(records, this);
    recordAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View view, BaseViewHolder holder, int position) {
        // The view's tag carries the record; untagged views and clicks for which isFastClick is
        // true are ignored.
        if (view.getTag() != null && !isFastClick()) {
          final InviteRecordBean ir = (InviteRecordBean) view.getTag();
          // Only zoneStatus "1" goes on; any other value shows the dissolved-group toast.
          if (!StringUtils.equals("1", ir.getZoneStatus())) {
            ToastUtils.show("讨论组已解散");
            return;
          }

          TextView tvOption = (TextView) holder.getView(R.id.tv_chatgroup_option);
          int optionIndex = (int) tvOption.getTag();
          // A nonzero option tag on the row opens the handling dialog; 0 leaves the click without
          // effect.
          if (optionIndex != 0) {
            // Dismisses any earlier dialog so only one is ever shown.
            if (handleGroupDialog != null) {
              handleGroupDialog.dismiss();
            }
            handleGroupDialog = null;

            handleGroupDialog = new HandleGroupDialog(InvitationRecordActivity.this,
                (v, isAgreed, result) -> {
                  if (v.getId() == R.id.tv_dialog_cancel) {
                    handleGroupDialog.dismiss();
                    handleGroupDialog = null;
                  } else if (v.getId() == R.id.tv_dialog_confirm) {
                    handleGroupDialog.dismiss();
                    handleGroupDialog = null;
                    // Sends "1" to agree and "2" to reject, and passes the record so
                    // showInviteRecord can find its row.
                    presenter.updateInvitationStatus(ir.getId(), isAgreed ? "1" : "2", result, ir);
                  }
                });
            handleGroupDialog.show();
          }
        }
      }
    });
    recyclerHelper = new RecyclerViewHelper(mRvGroupRecordList, recordAdapter);

    recyclerHelper.setEmptyView(R.layout.simple_rv_notdata);
    recyclerHelper.setRetryView(R.layout.simple_rv_retry);
    recyclerHelper.setErrorView(R.layout.simple_rv_error);
    // setup runs after the empty, retry and error views are set, and before the listeners are
    // attached.
    recyclerHelper.setup();
    recyclerHelper.setOnRetryListener(new OnRetryListener() {
      @Override
      public void retry() {
        reloadRecords();
      }
    });
    recyclerHelper.setOnLoadMoreListener(() -> loadMore());
    recyclerHelper.setOnViewBindListener((holder, position) -> onItemBind(holder, position));
    recyclerHelper.setFooterChangeListener((holder, position) -> onFooterBind(holder, position));

    reloadRecords();
  }

  @Override
  protected void initListeners() {
  }

  private static void onItemBind(RecyclerView.ViewHolder holder, int pos) {
  }

  private static void onFooterBind(RecyclerView.ViewHolder holder, int pos) {
  }

  private void loadMore() {
    // Example: with totalPages 3, loads at pageNum 1 and 2 fetch pages 2 and 3, then at pageNum 3
    // load-more is switched off.
    if (pageNum >= totalPages) {
      recyclerHelper.setLoadMoreEnabled(false);
    } else {
      loadNextPage();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  private void reloadRecords() {
    pageNum = 1;
    records.clear();
    recyclerHelper.showLoading();

    // The type sent is tabIndex + 1, so tab 0 requests type 1 and tab 1 requests type 2.
    presenter.loadInvitationRecords(pageNum, pageSize, tabIndex + 1, InvitationRecordActivity.class.getSimpleName() + "Search");
  }

  private void loadNextPage() {
    // The page number is advanced before the request is sent.
    pageNum += 1;
    presenter.loadInvitationRecords(pageNum, pageSize, tabIndex + 1, InvitationRecordActivity.class.getSimpleName() + "Search");
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Sets the result but does not consume the key, so super still handles it, which normally
    // finishes.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      if (messageBean != null) {
        Intent intent = new Intent();
        intent.putExtra("MsgBean", messageBean);
        setResult(RESULT_OK, intent);
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @OnClick({R.id.ib_left})
  @Override
  protected void onWidgetClick(View v) {
    if (v.getId() == R.id.ib_left) {
      if (messageBean != null) {
        Intent intent = new Intent();
        intent.putExtra("MsgBean", messageBean);
        setResult(RESULT_OK, intent);
      }
      finish();
    }
  }

  @Override
  protected MvpPresenter[] createPresenters() {
    return new MvpPresenter[]{presenter};
  }

  @Override
  protected void onDestroy() {
    if (handleGroupDialog != null) {
      handleGroupDialog.dismiss();
    }
    handleGroupDialog = null;

    // Dismisses any progress dialog still showing before the activity goes away.
    setNamedFlag("", false);
    super.onDestroy();
  }

  @Override
  public <M> void setNamedObject(String tag, M value) {

  }

  @Override
  public void setNamedFlag(String tag, boolean flag) {
    if (flag) {
      // Clears any open progress dialog first, so a second show never stacks dialogs.
      setNamedFlag("", false);
      progressDialog = new LoginProgressDialog(this, tag);
      progressDialog.show();
    } else {
      if (progressDialog != null) {
        progressDialog.dismiss();
      }
      progressDialog = null;
    }
  }

  @Override
  public void setNamedPair(String tag, int code, String msg) {
    ToastUtils.show(AppSession.errorText(code, msg));
    // Code 107 also reloads from page 1 after the error toast.
    if (code == 107) {
      reloadRecords();
    }
  }

  @Override
  public void showList(List list, PageableBean pageableBean) {
    // A null list counts as size 0, which switches load-more off below.
    int size = list == null ? 0 : list.size();
    if (list != null) {
      records.addAll(list);
    }

    // Keeps the previous page count when no paging data comes back.
    totalPages = pageableBean != null ? pageableBean.getTotalPages() : totalPages;
    // Example: with pageSize 20, a page of 12 items is treated as the last and disables load-more,
    // while a full 20 keeps it on.
    if (size < pageSize) {
      recyclerHelper.setLoadMoreEnabled(false);
    } else {
      recyclerHelper.setLoadMoreEnabled(true);
    }
  }

  @Override
  public void finishRefresh() {
    // On a failed load, drops all rows and shows the error view, whose retry calls reloadRecords.
    records.clear();
    recyclerHelper.showError();
  }

  @Override
  public void showInviteRecord(boolean isAgreed, InviteRecordBean ir) {
    // Only an agreed result refreshes the row. indexOf depends on InviteRecordBean.equals and
    // returns -1 when the record is no longer listed.
    if (isAgreed) {
      ToastUtils.show("操作成功！");
      int index = records.indexOf(ir);
      if (index != -1) {
        recyclerHelper.notifyItemChanged(index);
      }
    }
  }

  @Override
  protected void initImmersionBar() {
    ImmersionBar.with(this)
        .keyboardEnable(true)
        .titleBar(mToolbar)
        .statusBarColor(R.color.white)
        .fullScreen(false)
        .autoDarkModeEnable(true)
        .init();
  }
}
