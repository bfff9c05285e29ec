/*
 * Binds the views of a MerchantHomePage target by looking each one up by resource id through a
 * Finder, casting it to the field's type and storing it in the target's fields. Seven of these
 * views also get a DebouncingOnClickListener that forwards every click to the target's one
 * onViewClicked method. Those seven views are kept in private fields so that their listeners can
 * be removed later. unbind is meant to run once after construction: it nulls the target's fields,
 * detaches the listeners and drops the target, and a second call throws IllegalStateException.
 */
package com.kevin.qjzh.smart;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class MerchantHomePage_ViewBinding<T extends MerchantHomePage> implements Unbinder {
  /**
   * The bound object; unbind sets it to null, and that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these fields holds one view that received a click listener, named after its resource
   * id value; only unbind reads them, to detach the listeners.
   */
  private View view2131689696;

  private View view2131689697;

  private View view2131689645;

  private View view2131689702;

  private View view2131689706;

  private View view2131689705;

  private View view2131689693;

  /**
   * source is the object the Finder searches for the ids; each findRequired call throws if its id
   * is missing, using the description string in the message, so every id here must exist in the
   * layout.
   */
  public MerchantHomePage_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.videoContainer = finder.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", RelativeLayout.class);
    // Found and cast in two steps because the same View is needed for both the field and the
    // listener; the description names both, so a lookup failure reports both uses.
    view = finder.findRequiredView(source, R.id.backImg, "field 'backImg' and method 'onViewClicked'");
    target.backImg = finder.castView(view, R.id.backImg, "field 'backImg'", ImageView.class);
    view2131689696 = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding the view, so
    // onViewClicked must tell the sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.playImg, "field 'playImg' and method 'onViewClicked'");
    target.playImg = finder.castView(view, R.id.playImg, "field 'playImg'", ImageView.class);
    view2131689697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectVideoName = finder.findRequiredViewAsType(source, R.id.selectVideoName, "field 'selectVideoName'", TextView.class);
    target.playCountText = finder.findRequiredViewAsType(source, R.id.playCount, "field 'playCountText'", TextView.class);
    target.goodText = finder.findRequiredViewAsType(source, R.id.goodText, "field 'goodText'", TextView.class);
    view = finder.findRequiredView(source, R.id.goodLayout, "field 'goodLayout' and method 'onViewClicked'");
    target.goodLayout = finder.castView(view, R.id.goodLayout, "field 'goodLayout'", RelativeLayout.class);
    view2131689645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shareLayout, "field 'shareLayout' and method 'onViewClicked'");
    target.shareLayout = finder.castView(view, R.id.shareLayout, "field 'shareLayout'", RelativeLayout.class);
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareTotalLayout = finder.findRequiredViewAsType(source, R.id.shareTotalLayout, "field 'shareTotalLayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.sendBtn, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = finder.castView(view, R.id.sendBtn, "field 'sendBtn'", Button.class);
    view2131689706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentLayout = finder.findRequiredViewAsType(source, R.id.commentLayout, "field 'commentLayout'", ConstraintLayout.class);
    view = finder.findRequiredView(source, R.id.commentEdit, "field 'commentEdit' and method 'onViewClicked'");
    target.commentEdit = finder.castView(view, R.id.commentEdit, "field 'commentEdit'", EditText.class);
    view2131689705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // videoLayout has no field on the target, only a click handler, so this private field is its
    // only reference and it is not among the fields nulled in unbind.
    view = finder.findRequiredView(source, R.id.videoLayout, "method 'onViewClicked'");
    view2131689693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy, so the null check and the clearing below read the field once.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.videoContainer = null;
    target.backImg = null;
    target.playImg = null;
    target.selectVideoName = null;
    target.playCountText = null;
    target.goodText = null;
    target.goodLayout = null;
    target.shareLayout = null;
    target.shareTotalLayout = null;
    target.sendBtn = null;
    target.commentLayout = null;
    target.commentEdit = null;

    // Removing each listener releases the anonymous listener's reference to target, so these views
    // no longer keep the target reachable.
    view2131689696.setOnClickListener(null);
    view2131689696 = null;
    view2131689697.setOnClickListener(null);
    view2131689697 = null;
    view2131689645.setOnClickListener(null);
    view2131689645 = null;
    view2131689702.setOnClickListener(null);
    view2131689702 = null;
    view2131689706.setOnClickListener(null);
    view2131689706 = null;
    view2131689705.setOnClickListener(null);
    view2131689705 = null;
    view2131689693.setOnClickListener(null);
    view2131689693 = null;

    // Cleared last, so a second call fails the check at the top instead of touching views that are
    // already released.
    this.target = null;
  }
}
