/*
 * Shows a filter dialog anchored to the right with two tag grids: project labels, limited to a
 * single choice, and type dictionary entries, which toggle freely. The caller passes initial
 * selections through newInstance, which copies them into selectedLabels and selectedDics.
 * initViews then marks the matching entries in the session lists as checked. initData builds the
 * tag adapters, wires the listeners that keep both lists current, and checks the matching tags.
 * The clear and submit buttons report the two lists to the ISelectChangeNoticeListener with a flag
 * of 0 or 1, and only submit closes the dialog.
 */
package com.calrevia.orangecds.consultant.view.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseDialogFragment;
import com.calrevia.orangecds.consultant.model.DicBean;
import com.calrevia.orangecds.consultant.model.FilterLabelBean;
import com.calrevia.orangecds.consultant.presenter.HomePresenter;
import com.calrevia.orangecds.consultant.presenter.iface.ISelectChangeNoticeListener;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.view.widget.flowlayout.FlowLayout;
import com.calrevia.orangecds.consultant.view.widget.flowlayout.TagAdapter;
import com.calrevia.orangecds.consultant.view.widget.flowlayout.TagFlowLayout;
import com.calrevia.orangecds.consultant.view.widget.flowlayout.TagView;
import com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.util.DensityUtil;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Description     :右侧项目筛选
 */
public class RightFilterFragment extends BaseDialogFragment
    implements
      View.OnClickListener {
  @BindView(R.id.tfl_project_budget)
  TagFlowLayout mProBudgetLayout;
  @BindView(R.id.tfl_project_address)
  TagFlowLayout mAddressFlowLayout;
  @BindView(R.id.btn_project_filter_clear)
  Button mBtnFilterClear;
  @BindView(R.id.btn_project_filter_submit)
  Button mBtnFilterSubmit;

  /**
   * Full option lists read from AppSession in initViews; a tag's position in its layout is its
   * index in the matching list.
   */
  private List<FilterLabelBean> allLabels;
  private List<DicBean> allDics;

  /**
   * Initialised here so the setters can fill these lists before any view exists.
   */
  private List<FilterLabelBean> selectedLabels = new ArrayList<>();
  private List<DicBean> selectedDics = new ArrayList<>();

  private ISelectChangeNoticeListener iSelectChangeNoticeListener;

  /**
   * The given lists are copied element by element rather than kept, so clearing inside the dialog
   * leaves the caller's lists untouched; a null list throws from addAll.
   */
  public static RightFilterFragment newInstance(
      ISelectChangeNoticeListener iSelectChangeNoticeListener,
      List<FilterLabelBean> selectedLabels, List<DicBean> selectedDics) {
    RightFilterFragment fragment = new RightFilterFragment();
    fragment.setGravity(Gravity.RIGHT);
    fragment.setSelectChangeListener(iSelectChangeNoticeListener);
    fragment.setSelectedDics(selectedDics);
    fragment.setSelectedLabels(selectedLabels);
    return fragment;
  }

  /**
   * 设置选择回调事件
   *
   * @param iSelectChangeNoticeListener 回调
   */
  public void setSelectChangeListener(
      ISelectChangeNoticeListener iSelectChangeNoticeListener) {
    this.iSelectChangeNoticeListener = iSelectChangeNoticeListener;
  }

  /**
   * 设置已选地址
   */
  public void setSelectedDics(List<DicBean> selectedDics) {
    // Clearing first makes each call replace the selection instead of extending it.
    this.selectedDics.clear();
    this.selectedDics.addAll(selectedDics);
  }

  /**
   * 设置已选标签
   */
  public void setSelectedLabels(List<FilterLabelBean> labels) {
    this.selectedLabels.clear();
    this.selectedLabels.addAll(labels);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup container, @Nullable Bundle bundle) {
    //设置背景颜色
    getDialog().getWindow()
        .setBackgroundDrawable(new ColorDrawable(0x00000000));
    return super.onCreateView(layoutInflater, container, bundle);
  }

  @Override
  public void onStart() {
    super.onStart();
    // window comes from the base class; the panel is set to 300 dp wide and uses the RightDialog
    // window animations.
    WindowManager.LayoutParams wlp = window.getAttributes();
    wlp.width = DensityUtil.dip2px(getActivity(), 300);
    window.setAttributes(wlp);
    window.setWindowAnimations(R.style.RightDialog);
  }

  @Override
  protected void initViews() {
    super.initViews();

    // indexOf below compares with equals, so a passed-in selection matches a session entry only if
    // equals treats the two as the same.
    allLabels = AppSession.getFilterLabels();
    allDics = AppSession.getTypeDics();
    // When the session has no type dictionaries yet, a HomePresenter is asked to load them, and
    // the dictionary selections are not marked checked here.
    if (AppSession.hasTypeDics()) {
      for (int i = 0; i < selectedDics.size(); i++) {
        int index = allDics.indexOf(selectedDics.get(i));
        if (index >= 0) {
          if (allDics.size() > index && allDics.get(index) != null) {
            allDics.get(index).setCheck(true);
          }
        }
      }
    } else {
      HomePresenter mHomePresenter = new HomePresenter(this);
      mHomePresenter.loadDictionaries();
    }

    for (int i = 0; i < selectedLabels.size(); i++) {
      int index = allLabels.indexOf(selectedLabels.get(i));
      if (index >= 0) {
        if (allLabels.size() > index && allLabels.get(index) != null) {
          allLabels.get(index).setCheck(true);
        }
      }
    }
  }

  @Override
  @OnClick({R.id.btn_project_filter_clear, R.id.btn_project_filter_submit})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_project_filter_clear :
        // Clear empties both selections, unchecks every tag view in each layout by position, and
        // reports the empty lists with flag 0 while keeping the dialog open.
        selectedLabels.clear();
        selectedDics.clear();

        List<TagView> budgetTagViews = mProBudgetLayout.getmTagViews();
        if (budgetTagViews != null && budgetTagViews.size() > 0) {
          for (int i = 0; i < budgetTagViews.size(); i++) {
            mProBudgetLayout.setChildUnChecked(i, budgetTagViews.get(i));
          }
        }
        List<TagView> tagViews = mAddressFlowLayout.getmTagViews();
        if (tagViews != null && tagViews.size() > 0) {
          for (int i = 0; i < tagViews.size(); i++) {
            mAddressFlowLayout.setChildUnChecked(i, tagViews.get(i));
          }
        }

        if (iSelectChangeNoticeListener != null) {
          iSelectChangeNoticeListener.onSelectChanged(selectedLabels,
              selectedDics, 0);
        }
        break;
      case R.id.btn_project_filter_submit :
        // Submit reports the current lists with flag 1, then closes the dialog.
        if (iSelectChangeNoticeListener != null) {
          iSelectChangeNoticeListener.onSelectChanged(selectedLabels,
              selectedDics, 1);
        }
        dismissDialog();
        break;
      default :
        break;
    }
  }

  @Override
  protected void initData() {
    super.initData();
    final LayoutInflater mInflater = LayoutInflater.from(getActivity());
    // Each label tag is a TextView inflated from the shared item layout and shows getValue();
    // positions follow allLabels, so initViews must have set it before this runs.
    mProBudgetLayout.setAdapter(new TagAdapter<FilterLabelBean>(allLabels) {
      @Override
      public View getView(FlowLayout parent, int position,
          FilterLabelBean treeDicBean) {
        TextView tv = (TextView) mInflater.inflate(
            R.layout.project_type_filter_item, mProBudgetLayout,
            false);
        tv.setText(treeDicBean.getValue());
        return tv;
      }
    });
    // With at most one budget tag selectable, selectedLabels holds zero or one label after each
    // change.
    mProBudgetLayout.setMaxSelectCount(1);
    mProBudgetLayout
        .setOnSelectListener(new TagFlowLayout.OnSelectListener() {
          @Override
          public void onSelected(Set<Integer> selectPosSet) {
            LogUtils.e("Selected = " + selectPosSet);
            if (selectedLabels == null) {
              selectedLabels = new ArrayList<>();
            }
            // The list is rebuilt from the layout's position set on every change; for example,
            // positions {2} leave it holding only allLabels.get(2), and an empty set leaves it
            // empty.
            selectedLabels.clear();
            if (selectPosSet != null) {
              for (int position : selectPosSet) {
                selectedLabels.add(allLabels.get(position));
              }
            }
          }
        });

    mAddressFlowLayout.setAdapter(new TagAdapter<DicBean>(allDics) {
      @Override
      public View getView(FlowLayout parent, int position,
          DicBean treeDicBean) {
        TextView tv = (TextView) mInflater.inflate(
            R.layout.project_type_filter_item, mAddressFlowLayout,
            false);
        tv.setText(treeDicBean.getName());
        return tv;
      }
    });

    mAddressFlowLayout
        .setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

          @Override
          public boolean onTagClick(View view, int position,
              FlowLayout parent) {
            LogUtils.e("Tag Click = " + position + " " + selectedDics);
            // Each click toggles membership: a dic already in selectedDics is removed, otherwise
            // it is added. Clicking the same tag twice therefore leaves the list as it was.
            DicBean clickDic = allDics.get(position);
            if (selectedDics == null) {
              selectedDics = new ArrayList<>();
            }
            if (selectedDics.contains(clickDic)) {
              selectedDics.remove(clickDic);
            } else {
              selectedDics.add(clickDic);
            }
            return false;
          }
        });
    // Restores the checked look for labels passed in; adding the index to getSelectedList keeps
    // the layout's own selection set in step with the checked views.
    if (selectedLabels != null && selectedLabels.size() > 0) {
      List<TagView> budgetTagViews = mProBudgetLayout
          .getmTagViews();
      if (budgetTagViews != null && budgetTagViews.size() > 0) {
        for (int i = 0; i < selectedLabels.size(); i++) {
          int index = allLabels.indexOf(selectedLabels.get(i));
          // Indexes outside the built tag views are skipped; for example, a label not found in
          // allLabels gives -1.
          if (index >= 0 && budgetTagViews.size() > index) {
            mProBudgetLayout.setChildChecked(index, budgetTagViews.get(index));
            mProBudgetLayout.getSelectedList().add(index);
          }
        }
      }
    }

    // Dictionary tags are restored the same way, by checking each selected dic's position in
    // allDics.
    if (selectedDics != null && selectedDics.size() > 0) {
      List<TagView> tagViews = mAddressFlowLayout.getmTagViews();
      if (tagViews != null && tagViews.size() > 0) {
        for (int i = 0; i < selectedDics.size(); i++) {
          int index = allDics.indexOf(selectedDics.get(i));
          if (index >= 0 && tagViews.size() > index) {
            mAddressFlowLayout.setChildChecked(index, tagViews.get(index));
          }
        }
      }
    }
  }

  @Override
  protected void initImmersionBar() {
    ImmersionBar.with(this).keyboardEnable(true).autoDarkModeEnable(true)
        .fullScreen(false).init();
  }

  @Override
  protected MvpPresenter[] createPresenters() {
    // No presenters are registered through this hook; the HomePresenter in initViews is only a
    // local variable.
    return new MvpPresenter[0];
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_filter_dialog;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the ImmersionBar state tied to this activity and dialog.
    ImmersionBar.destroy(getActivity(), getDialog());
  }
}
