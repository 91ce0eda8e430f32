/*
 * Binds the views of ZichDetailActivity's layout to its fields and routes their clicks, for
 * ButterKnife. inject looks up each id in source through the finder, casts the view to the field's
 * type and stores it on target. Four of the views also get a listener that forwards to
 * target.onClick. reset nulls the same nine fields so the activity stops holding the views.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class ZichDetailActivity$$ViewInjector<T extends com.mobile.ssz.ui.ZichDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error naming the description string when the id is absent, so
   * every one of these ids must exist in whatever source holds. castView likewise fails if the
   * view is not the declared field type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvZcDetailDjje, "field 'tvZcDetailDjje'");
    target.tvZcDetailDjje = finder.castView(view, R.id.tvZcDetailDjje, "field 'tvZcDetailDjje'");
    view = finder.findRequiredView(source, R.id.tvZcDetaiDesc, "field 'tvZcDetaiDesc'");
    target.tvZcDetaiDesc = finder.castView(view, R.id.tvZcDetaiDesc, "field 'tvZcDetaiDesc'");
    // The description names both a field and a method because this view fills a field and also
    // feeds onClick.
    view = finder.findRequiredView(source, R.id.btnZcDetailConfirm, "field 'btnZcDetailConfirm' and method 'onClick'");
    target.btnZcDetailConfirm = finder.castView(view, R.id.btnZcDetailConfirm, "field 'btnZcDetailConfirm'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not act twice. doClick passes the tapped view on, so the
    // switch in onClick can tell the sources apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tvZcDetailMbzc, "field 'tvZcDetailMbzc'");
    target.tvZcDetailMbzc = finder.castView(view, R.id.tvZcDetailMbzc, "field 'tvZcDetailMbzc'");
    view = finder.findRequiredView(source, R.id.tvZcDetaiDzcje, "field 'tvZcDetaiDzcje'");
    target.tvZcDetaiDzcje = finder.castView(view, R.id.tvZcDetaiDzcje, "field 'tvZcDetaiDzcje'");
    view = finder.findRequiredView(source, R.id.tvZcDetailZjls, "field 'tvZcDetailZjls' and method 'onClick'");
    target.tvZcDetailZjls = finder.castView(view, R.id.tvZcDetailZjls, "field 'tvZcDetailZjls'");
    // Same forwarding as for the confirm button; the view's id, not the listener, decides what
    // onClick does.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ivZcDetailDjjeHelp, "field 'ivZcDetailDjjeHelp' and method 'onClick'");
    target.ivZcDetailDjjeHelp = finder.castView(view, R.id.ivZcDetailDjjeHelp, "field 'ivZcDetailDjjeHelp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tvZcDetailZzc, "field 'tvZcDetailZzc'");
    target.tvZcDetailZzc = finder.castView(view, R.id.tvZcDetailZzc, "field 'tvZcDetailZzc'");
    view = finder.findRequiredView(source, R.id.llyZcDetailBack, "field 'llyZcDetailBack' and method 'onClick'");
    target.llyZcDetailBack = finder.castView(view, R.id.llyZcDetailBack, "field 'llyZcDetailBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Clears exactly the fields inject set; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.tvZcDetailDjje = null;
    target.tvZcDetaiDesc = null;
    target.btnZcDetailConfirm = null;
    target.tvZcDetailMbzc = null;
    target.tvZcDetaiDzcje = null;
    target.tvZcDetailZjls = null;
    target.ivZcDetailDjjeHelp = null;
    target.tvZcDetailZzc = null;
    target.llyZcDetailBack = null;
  }
}
