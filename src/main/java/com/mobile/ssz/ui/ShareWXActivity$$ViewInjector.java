/*
 * Binds nine view fields of a ShareWXActivity to views looked up by id in a source object, and
 * routes clicks on six of them to the activity's single onClick method. inject must run after the
 * layout is in place, because every lookup is required and fails when an id is missing. reset sets
 * each of the nine fields back to null, so the activity stops holding the views.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class ShareWXActivity$$ViewInjector<T extends ShareWXActivity> implements ButterKnife.Injector<T> {
  /**
   * Finder decides how views are found in source, and target receives the fields and the clicks.
   * The description strings name the field and method, so a failed lookup or cast reports which
   * binding broke.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for each lookup, so every listener is attached to the same view that
    // was just stored in the field above it.
    View view;
    view = finder.findRequiredView(source, R.id.llyShareWxAbove, "field 'llyShareWxAbove' and method 'onClick'");
    target.llyShareWxAbove = finder.castView(view, R.id.llyShareWxAbove, "field 'llyShareWxAbove'");
    // The debouncing listener drops rapid repeat clicks and then calls target.onClick, which
    // switches on the view id, so all six clickable views share that one method.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btShareWXSend, "field 'btShareWXSend' and method 'onClick'");
    target.btShareWXSend = finder.castView(view, R.id.btShareWXSend, "field 'btShareWXSend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // tvShareWXCode, llyShareWXPages and rlyShareWXFriend are bound as fields only and get no
    // click listener.
    view = finder.findRequiredView(source, R.id.tvShareWXCode, "field 'tvShareWXCode'");
    target.tvShareWXCode = finder.castView(view, R.id.tvShareWXCode, "field 'tvShareWXCode'");
    view = finder.findRequiredView(source, R.id.llyShareWxFriend, "field 'llyShareWxFriend' and method 'onClick'");
    target.llyShareWxFriend = finder.castView(view, R.id.llyShareWxFriend, "field 'llyShareWxFriend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyShareWXPages, "field 'llyShareWXPages'");
    target.llyShareWXPages = finder.castView(view, R.id.llyShareWXPages, "field 'llyShareWXPages'");
    view = finder.findRequiredView(source, R.id.llyShareWXPageBack, "field 'llyShareWXPageBack' and method 'onClick'");
    target.llyShareWXPageBack = finder.castView(view, R.id.llyShareWXPageBack, "field 'llyShareWXPageBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlyShareWXFriend, "field 'rlyShareWXFriend'");
    target.rlyShareWXFriend = finder.castView(view, R.id.rlyShareWXFriend, "field 'rlyShareWXFriend'");
    view = finder.findRequiredView(source, R.id.llyShareWxFriends, "field 'llyShareWxFriends' and method 'onClick'");
    target.llyShareWxFriends = finder.castView(view, R.id.llyShareWxFriends, "field 'llyShareWxFriends'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvShareWXRecord, "field 'tvShareWXRecord' and method 'onClick'");
    target.tvShareWXRecord = finder.castView(view, R.id.tvShareWXRecord, "field 'tvShareWXRecord'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the views and the listeners already attached to them
   * are left as they are.
   */
  @Override public void reset(T target) {
    target.llyShareWxAbove = null;
    target.btShareWXSend = null;
    target.tvShareWXCode = null;
    target.llyShareWxFriend = null;
    target.llyShareWXPages = null;
    target.llyShareWXPageBack = null;
    target.rlyShareWXFriend = null;
    target.llyShareWxFriends = null;
    target.tvShareWXRecord = null;
  }
}
