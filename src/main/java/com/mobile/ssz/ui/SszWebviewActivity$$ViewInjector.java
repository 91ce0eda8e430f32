/*
 * Binds each view of the webview screen layout to the matching field of a SszWebviewActivity,
 * sends taps on seven of those views to the activity's single onClick, and clears the fields again
 * on reset. inject looks up each id in source through the Finder, which throws if the id is
 * missing, and casts the view to the field's type. For the clickable views it also attaches a
 * debouncing listener. reset nulls the same twelve fields, so the activity stops holding the
 * views. inject has to run before any field is read, which the activity does right after
 * setContentView.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class SszWebviewActivity$$ViewInjector<T extends SszWebviewActivity> implements ButterKnife.Injector<T> {
  /**
   * The quoted descriptions name the field and, where one is bound, the method; they only show up
   * in the error thrown when an id cannot be found in source.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be attached before the next
    // findRequiredView overwrites view.
    View view;
    view = finder.findRequiredView(source, R.id.tvWvHeadTitle, "field 'tvWvHeadTitle'");
    target.tvWvHeadTitle = finder.castView(view, R.id.tvWvHeadTitle, "field 'tvWvHeadTitle'");
    view = finder.findRequiredView(source, R.id.ivWvHeadShare, "field 'ivWvHeadShare' and method 'onClick'");
    target.ivWvHeadShare = finder.castView(view, R.id.ivWvHeadShare, "field 'ivWvHeadShare'");
    // DebouncingOnClickListener ignores a tap that lands before the previous tap has been
    // dispatched, so a fast double tap on share or start reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyVipShareAbove, "field 'llyVipShareAbove' and method 'onClick'");
    target.llyVipShareAbove = finder.castView(view, R.id.llyVipShareAbove, "field 'llyVipShareAbove'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnWeekStart, "field 'btnWeekStart' and method 'onClick'");
    target.btnWeekStart = finder.castView(view, R.id.btnWeekStart, "field 'btnWeekStart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // rlyVipShareFriend gets a field but no listener; the activity shows and hides this panel
    // itself.
    view = finder.findRequiredView(source, R.id.rlyVipShareFriend, "field 'rlyVipShareFriend'");
    target.rlyVipShareFriend = finder.castView(view, R.id.rlyVipShareFriend, "field 'rlyVipShareFriend'");
    view = finder.findRequiredView(source, R.id.llyWvHeadBack, "field 'llyWvHeadBack' and method 'onClick'");
    target.llyWvHeadBack = finder.castView(view, R.id.llyWvHeadBack, "field 'llyWvHeadBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.webViewSsz, "field 'webViewSsz'");
    target.webViewSsz = finder.castView(view, R.id.webViewSsz, "field 'webViewSsz'");
    // Not the same view as rlyVipShareFriend above: this LinearLayout is the tap target for
    // sharing to Wechat friends, while the other is the panel around it.
    view = finder.findRequiredView(source, R.id.llyVipShareFriend, "field 'llyVipShareFriend' and method 'onClick'");
    target.llyVipShareFriend = finder.castView(view, R.id.llyVipShareFriend, "field 'llyVipShareFriend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvWvHeadClose, "field 'tvWvHeadClose' and method 'onClick'");
    target.tvWvHeadClose = finder.castView(view, R.id.tvWvHeadClose, "field 'tvWvHeadClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyVipShareFriends, "field 'llyVipShareFriends' and method 'onClick'");
    target.llyVipShareFriends = finder.castView(view, R.id.llyVipShareFriends, "field 'llyVipShareFriends'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyWeekStart, "field 'llyWeekStart'");
    target.llyWeekStart = finder.castView(view, R.id.llyWeekStart, "field 'llyWeekStart'");
    view = finder.findRequiredView(source, R.id.tvWvHeadBack, "field 'tvWvHeadBack'");
    target.tvWvHeadBack = finder.castView(view, R.id.tvWvHeadBack, "field 'tvWvHeadBack'");
  }

  /**
   * Undoes the field assignments made by inject; the listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.tvWvHeadTitle = null;
    target.ivWvHeadShare = null;
    target.llyVipShareAbove = null;
    target.btnWeekStart = null;
    target.rlyVipShareFriend = null;
    target.llyWvHeadBack = null;
    target.webViewSsz = null;
    target.llyVipShareFriend = null;
    target.tvWvHeadClose = null;
    target.llyVipShareFriends = null;
    target.llyWeekStart = null;
    target.tvWvHeadBack = null;
  }
}
