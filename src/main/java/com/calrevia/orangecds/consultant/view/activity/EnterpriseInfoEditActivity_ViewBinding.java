/*
 * Binds the views of an enterprise-info edit screen to the fields of an EnterpriseInfoEditActivity
 * and routes taps on fifteen of those views to the activity's single onWidgetClick method. The
 * constructor finds each view by its resource id under a root view, casts it to the field's type
 * and stores it on the activity. For clickable views it also keeps a private reference and
 * installs a debouncing listener. unbind reverses this by nulling every activity field, detaching
 * each stored listener and dropping the private references, and it may run only once per binding.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EnterpriseInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private EnterpriseInfoEditActivity target;

  /**
   * This and the other private View fields below hold the views that got click listeners, so
   * unbind can detach those listeners without looking the views up again through the activity's
   * fields.
   */
  private View viewIbLeftBack;

  private View viewEnterpriseIcon;

  private View viewEnterpriseContact;

  private View viewEnterpriseCreateTime;

  private View viewEnterpriseWww;

  private View viewEnterpriseCity;

  private View viewEnterpriseAddress;

  private View viewEnterpriseScale;

  private View viewEnterpriseCapital;

  private View viewBusinessScope;

  private View viewEnterpriseLabel;

  private View viewEnterpriseBrief;

  private View viewResearchDirection;

  private View viewEnterpriseField;

  private View viewProfession;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise every required lookup fails. Must run on the main thread.
   */
  @UiThread
  public EnterpriseInfoEditActivity_ViewBinding(EnterpriseInfoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are searched for under source, which lets a caller bind against a root other than the
   * whole window. Lookups run in the order written, and the first missing id or wrong type throws
   * IllegalStateException, leaving the activity's later fields unset.
   */
  @UiThread
  public EnterpriseInfoEditActivity_ViewBinding(final EnterpriseInfoEditActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an IllegalStateException naming the field if the id is
    // absent or the view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Clickable views are fetched as plain View first so the same reference can be both cast into
    // the typed field and given a listener; the description string names both field and method so
    // a lookup failure points at both.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    // castView checks the found view is an ImageButton before assigning, failing with the field's
    // name otherwise.
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    // Kept only so unbind can clear this view's listener.
    viewIbLeftBack = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // by posting to the main thread, so a second tap on any of these views before that post runs
    // is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards the tapped view itself, so onWidgetClick must tell the fifteen
        // clickable views apart by the view it receives, for example by its id.
        target.onWidgetClick(v);
      }
    });
    // The title text view is bound for display only and gets no listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Each row below follows the same four steps as the back button: look up, cast to
    // LinearLayoutCompat, remember for unbind, attach a listener that forwards to onWidgetClick.
    view = Utils.findRequiredView(source, R.id.ll_edit_enterpriseicon, "field 'mLlEnterpriseIcon' and method 'onWidgetClick'");
    target.mLlEnterpriseIcon = Utils.castView(view, R.id.ll_edit_enterpriseicon, "field 'mLlEnterpriseIcon'", LinearLayoutCompat.class);
    viewEnterpriseIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_enterprisecontact, "field 'mLlEnterpriseContact' and method 'onWidgetClick'");
    target.mLlEnterpriseContact = Utils.castView(view, R.id.ll_edit_enterprisecontact, "field 'mLlEnterpriseContact'", LinearLayoutCompat.class);
    viewEnterpriseContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_enterprisecreate_time, "field 'mLlEnterpriseCreateTime' and method 'onWidgetClick'");
    target.mLlEnterpriseCreateTime = Utils.castView(view, R.id.ll_edit_enterprisecreate_time, "field 'mLlEnterpriseCreateTime'", LinearLayoutCompat.class);
    viewEnterpriseCreateTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_enterprisewww, "field 'mLlEnterpriseWWW' and method 'onWidgetClick'");
    target.mLlEnterpriseWWW = Utils.castView(view, R.id.ll_edit_enterprisewww, "field 'mLlEnterpriseWWW'", LinearLayoutCompat.class);
    viewEnterpriseWww = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // The name row is bound as a typed field but, unlike the rows around it, gets no click
    // listener and no private reference, so tapping it never reaches onWidgetClick.
    target.mLlEnterpriseName = Utils.findRequiredViewAsType(source, R.id.ll_edit_enterprisename, "field 'mLlEnterpriseName'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.ll_edit_enterprisecity, "field 'mLlEnterpriseCity' and method 'onWidgetClick'");
    target.mLlEnterpriseCity = Utils.castView(view, R.id.ll_edit_enterprisecity, "field 'mLlEnterpriseCity'", LinearLayoutCompat.class);
    viewEnterpriseCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // The field is mLlEnterpriseAddress while the id and value view use the addressinfo spelling;
    // both must stay paired with this id.
    view = Utils.findRequiredView(source, R.id.ll_edit_enterpriseaddressinfo, "field 'mLlEnterpriseAddress' and method 'onWidgetClick'");
    target.mLlEnterpriseAddress = Utils.castView(view, R.id.ll_edit_enterpriseaddressinfo, "field 'mLlEnterpriseAddress'", LinearLayoutCompat.class);
    viewEnterpriseAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_enterprisescale, "field 'mLlEnterpriseScale' and method 'onWidgetClick'");
    target.mLlEnterpriseScale = Utils.castView(view, R.id.ll_edit_enterprisescale, "field 'mLlEnterpriseScale'", LinearLayoutCompat.class);
    viewEnterpriseScale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_enterprisecapital, "field 'mLlEnterpriseCapital' and method 'onWidgetClick'");
    target.mLlEnterpriseCapital = Utils.castView(view, R.id.ll_edit_enterprisecapital, "field 'mLlEnterpriseCapital'", LinearLayoutCompat.class);
    viewEnterpriseCapital = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // From here the row fields switch to the mLlEdit prefix; the pattern is otherwise unchanged.
    view = Utils.findRequiredView(source, R.id.ll_edit_businessscope, "field 'mLlEditBusinessscope' and method 'onWidgetClick'");
    target.mLlEditBusinessscope = Utils.castView(view, R.id.ll_edit_businessscope, "field 'mLlEditBusinessscope'", LinearLayoutCompat.class);
    viewBusinessScope = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_enterpriselabel, "field 'mLlEditEnterpriseLabel' and method 'onWidgetClick'");
    target.mLlEditEnterpriseLabel = Utils.castView(view, R.id.ll_edit_enterpriselabel, "field 'mLlEditEnterpriseLabel'", LinearLayoutCompat.class);
    viewEnterpriseLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_enterprisebrief, "field 'mLlEditEnterpriseBrief' and method 'onWidgetClick'");
    target.mLlEditEnterpriseBrief = Utils.castView(view, R.id.ll_edit_enterprisebrief, "field 'mLlEditEnterpriseBrief'", LinearLayoutCompat.class);
    viewEnterpriseBrief = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_researchdirection, "field 'mLlEditResearchDirection' and method 'onWidgetClick'");
    target.mLlEditResearchDirection = Utils.castView(view, R.id.ll_edit_researchdirection, "field 'mLlEditResearchDirection'", LinearLayoutCompat.class);
    viewResearchDirection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_enterprisefield, "field 'mLlEditEnterpriseField' and method 'onWidgetClick'");
    target.mLlEditEnterpriseField = Utils.castView(view, R.id.ll_edit_enterprisefield, "field 'mLlEditEnterpriseField'", LinearLayoutCompat.class);
    viewEnterpriseField = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_profession, "field 'mLlEditProfession' and method 'onWidgetClick'");
    target.mLlEditProfession = Utils.castView(view, R.id.ll_edit_profession, "field 'mLlEditProfession'", LinearLayoutCompat.class);
    viewProfession = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // The remaining views hold the displayed values beside each row; they are bound by type only
    // and receive no listeners, so taps on them reach onWidgetClick only through an enclosing
    // clickable row.
    target.mIvEditEnterpriseIcon = Utils.findRequiredViewAsType(source, R.id.iv_edit_enterpriseicon, "field 'mIvEditEnterpriseIcon'", CircleImageView.class);
    target.mTvEditEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_edit_enterprisename, "field 'mTvEditEnterpriseName'", TextView.class);
    target.mTvEditEnterpriseContact = Utils.findRequiredViewAsType(source, R.id.tv_edit_enterprisecontact, "field 'mTvEditEnterpriseContact'", TextView.class);
    target.mTvEditEnterpriseCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_edit_enterprisecreate_time, "field 'mTvEditEnterpriseCreateTime'", TextView.class);
    target.mTvEditEnterpriseWWW = Utils.findRequiredViewAsType(source, R.id.tv_edit_enterprisewww, "field 'mTvEditEnterpriseWWW'", TextView.class);
    target.mTvEditEnterpriseCity = Utils.findRequiredViewAsType(source, R.id.tv_edit_enterprisecity, "field 'mTvEditEnterpriseCity'", TextView.class);
    target.mTvEditEnterpriseAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_edit_enterpriseaddressinfo, "field 'mTvEditEnterpriseAddressInfo'", TextView.class);
    target.mTvEditEnterpriseScale = Utils.findRequiredViewAsType(source, R.id.tv_edit_enterprisescale, "field 'mTvEditEnterpriseScale'", TextView.class);
    // The id and field both use the catipal spelling, matching each other rather than the
    // mLlEnterpriseCapital row; renaming one without the other breaks the lookup.
    target.mTvEditEnterpriseCatipal = Utils.findRequiredViewAsType(source, R.id.tv_edit_enterprisecatipal, "field 'mTvEditEnterpriseCatipal'", TextView.class);
    target.mTvEditBusinessscope = Utils.findRequiredViewAsType(source, R.id.tv_edit_businessscope, "field 'mTvEditBusinessscope'", TextView.class);
    target.mTvEditEnterpriseLabel = Utils.findRequiredViewAsType(source, R.id.tv_edit_enterpriselabel, "field 'mTvEditEnterpriseLabel'", TextView.class);
    target.mTvEditEnterpriseBrief = Utils.findRequiredViewAsType(source, R.id.tv_edit_enterprisebrief, "field 'mTvEditEnterpriseBrief'", TextView.class);
    target.mTvEditResearchDirection = Utils.findRequiredViewAsType(source, R.id.tv_edit_researchdirection, "field 'mTvEditResearchDirection'", TextView.class);
    target.mTvEditEnterpriseField = Utils.findRequiredViewAsType(source, R.id.tv_edit_enterprisefield, "field 'mTvEditEnterpriseField'", TextView.class);
    target.mTvEditProfession = Utils.findRequiredViewAsType(source, R.id.tv_edit_profession, "field 'mTvEditProfession'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseInfoEditActivity target = this.target;
    // A second call, or one after a failed clear, finds target already null and throws instead of
    // touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so even if a later step throws, this binding counts
    // as unbound.
    this.target = null;

    // Nulling every field lets the activity stop referencing views of a layout that is going away;
    // code in the activity that runs after unbind and reads these fields will see null.
    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mLlEnterpriseIcon = null;
    target.mLlEnterpriseContact = null;
    target.mLlEnterpriseCreateTime = null;
    target.mLlEnterpriseWWW = null;
    target.mLlEnterpriseName = null;
    target.mLlEnterpriseCity = null;
    target.mLlEnterpriseAddress = null;
    target.mLlEnterpriseScale = null;
    target.mLlEnterpriseCapital = null;
    target.mLlEditBusinessscope = null;
    target.mLlEditEnterpriseLabel = null;
    target.mLlEditEnterpriseBrief = null;
    target.mLlEditResearchDirection = null;
    target.mLlEditEnterpriseField = null;
    target.mLlEditProfession = null;
    target.mIvEditEnterpriseIcon = null;
    target.mTvEditEnterpriseName = null;
    target.mTvEditEnterpriseContact = null;
    target.mTvEditEnterpriseCreateTime = null;
    target.mTvEditEnterpriseWWW = null;
    target.mTvEditEnterpriseCity = null;
    target.mTvEditEnterpriseAddressInfo = null;
    target.mTvEditEnterpriseScale = null;
    target.mTvEditEnterpriseCatipal = null;
    target.mTvEditBusinessscope = null;
    target.mTvEditEnterpriseLabel = null;
    target.mTvEditEnterpriseBrief = null;
    target.mTvEditResearchDirection = null;
    target.mTvEditEnterpriseField = null;
    target.mTvEditProfession = null;

    // Each listener captures the activity, so removing it breaks the reference from the view back
    // to the activity; the private view reference is then dropped as well. These calls assume the
    // constructor completed, since a field left null by a failed lookup would throw here.
    viewIbLeftBack.setOnClickListener(null);
    viewIbLeftBack = null;
    viewEnterpriseIcon.setOnClickListener(null);
    viewEnterpriseIcon = null;
    viewEnterpriseContact.setOnClickListener(null);
    viewEnterpriseContact = null;
    viewEnterpriseCreateTime.setOnClickListener(null);
    viewEnterpriseCreateTime = null;
    viewEnterpriseWww.setOnClickListener(null);
    viewEnterpriseWww = null;
    viewEnterpriseCity.setOnClickListener(null);
    viewEnterpriseCity = null;
    viewEnterpriseAddress.setOnClickListener(null);
    viewEnterpriseAddress = null;
    viewEnterpriseScale.setOnClickListener(null);
    viewEnterpriseScale = null;
    viewEnterpriseCapital.setOnClickListener(null);
    viewEnterpriseCapital = null;
    viewBusinessScope.setOnClickListener(null);
    viewBusinessScope = null;
    viewEnterpriseLabel.setOnClickListener(null);
    viewEnterpriseLabel = null;
    viewEnterpriseBrief.setOnClickListener(null);
    viewEnterpriseBrief = null;
    viewResearchDirection.setOnClickListener(null);
    viewResearchDirection = null;
    viewEnterpriseField.setOnClickListener(null);
    viewEnterpriseField = null;
    viewProfession.setOnClickListener(null);
    viewProfession = null;
  }
}
