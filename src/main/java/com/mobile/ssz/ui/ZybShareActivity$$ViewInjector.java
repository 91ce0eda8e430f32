/*
 * Binds ZybShareActivity's eleven layout views to its fields by ID and wires click handling, and
 * the activity calls it through ButterKnife.inject right after setContentView. inject looks up
 * each ID in turn, casts the view to the field's widget type and stores it on the target. Five of
 * the views (the hide layer, submit button, finish text and both WeChat entries) also get a
 * debouncing listener that forwards to the activity's single onClick, which switches on the view
 * ID. reset clears the same eleven fields.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.ssz.R;

public class ZybShareActivity$$ViewInjector<T extends ZybShareActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws, with a message naming the quoted field, if the ID is not in the
   * layout, so injection stops there and later fields stay unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flyZybShareImg, "field 'flyZybShareImg'");
    target.flyZybShareImg = (android.widget.FrameLayout) finder.castView(view, R.id.flyZybShareImg, "field 'flyZybShareImg'");
    view = finder.findRequiredView(source, R.id.llyZybShareAbove, "field 'llyZybShareAbove' and method 'onClick'");
    target.llyZybShareAbove = (android.widget.LinearLayout) finder.castView(view, R.id.llyZybShareAbove, "field 'llyZybShareAbove'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // These text views take no listener; the activity itself writes only tvZybShareJe, from the
    // actualPayMoney extra.
    view = finder.findRequiredView(source, R.id.tvZybShareJe, "field 'tvZybShareJe'");
    target.tvZybShareJe = (android.widget.TextView) finder.castView(view, R.id.tvZybShareJe, "field 'tvZybShareJe'");
    view = finder.findRequiredView(source, R.id.tvZybShareProfit, "field 'tvZybShareProfit'");
    target.tvZybShareProfit = (android.widget.TextView) finder.castView(view, R.id.tvZybShareProfit, "field 'tvZybShareProfit'");
    view = finder.findRequiredView(source, R.id.tvZybShareDesc, "field 'tvZybShareDesc'");
    target.tvZybShareDesc = (android.widget.TextView) finder.castView(view, R.id.tvZybShareDesc, "field 'tvZybShareDesc'");
    view = finder.findRequiredView(source, R.id.btnZybShareSubmit, "field 'btnZybShareSubmit' and method 'onClick'");
    target.btnZybShareSubmit = (android.widget.Button) finder.castView(view, R.id.btnZybShareSubmit, "field 'btnZybShareSubmit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The activity's switch needs a case for every ID wired here, or a tap on that view does
    // nothing.
    view = finder.findRequiredView(source, R.id.tvZybShareFinish, "field 'tvZybShareFinish' and method 'onClick'");
    target.tvZybShareFinish = (android.widget.TextView) finder.castView(view, R.id.tvZybShareFinish, "field 'tvZybShareFinish'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyZybShareFriends, "field 'llyZybShareFriends' and method 'onClick'");
    target.llyZybShareFriends = (android.widget.LinearLayout) finder.castView(view, R.id.llyZybShareFriends, "field 'llyZybShareFriends'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // rlyZybShareFriend has no listener of its own; the activity shows or hides it from the submit
    // and hide clicks.
    view = finder.findRequiredView(source, R.id.rlyZybShareFriend, "field 'rlyZybShareFriend'");
    target.rlyZybShareFriend = (android.widget.RelativeLayout) finder.castView(view, R.id.rlyZybShareFriend, "field 'rlyZybShareFriend'");
    view = finder.findRequiredView(source, R.id.ivZybShareImg, "field 'ivZybShareImg'");
    target.ivZybShareImg = (android.widget.ImageView) finder.castView(view, R.id.ivZybShareImg, "field 'ivZybShareImg'");
    view = finder.findRequiredView(source, R.id.llyZybShareFriend, "field 'llyZybShareFriend' and method 'onClick'");
    target.llyZybShareFriend = (android.widget.LinearLayout) finder.castView(view, R.id.llyZybShareFriend, "field 'llyZybShareFriend'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners attached in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.flyZybShareImg = null;
    target.llyZybShareAbove = null;
    target.tvZybShareJe = null;
    target.tvZybShareProfit = null;
    target.tvZybShareDesc = null;
    target.btnZybShareSubmit = null;
    target.tvZybShareFinish = null;
    target.llyZybShareFriends = null;
    target.rlyZybShareFriend = null;
    target.ivZybShareImg = null;
    target.llyZybShareFriend = null;
  }
}
