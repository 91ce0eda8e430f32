/*
 * Binds SelfActivity's layout views to its fields and sends its row clicks to one handler. inject
 * finds each view by id in the source, casts it to the field's type and stores it on the target.
 * Ten of those views also get a debouncing click listener that passes the tapped view to
 * target.onClick, which then switches on the view id. reset sets back to null every field that
 * inject filled. inject needs the layout to be in place first, so SelfActivity calls
 * ButterKnife.inject only after setContentView.
 */
package com.mobile.ssz.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.ssz.R;

/**
 * The type parameter lets this injector serve SelfActivity or any subclass. The fields it writes
 * have no access modifier on SelfActivity, so this class must sit in the same package to reach
 * them.
 */
public class SelfActivity$$ViewInjector<T extends com.mobile.ssz.ui.SelfActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object the views are searched in, and target is the object whose fields are
   * filled. When SelfActivity calls ButterKnife.inject(this), the activity is passed as both. view
   * is reused for each lookup in turn.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and this string names the field
    // and method in that error. A layout missing this row therefore fails here at startup rather
    // than later with a null field.
    view = finder.findRequiredView(source, R.id.rlySelfMainWeixin, "field 'rlySelfMainWeixin' and method 'onClick'");
    // castView turns the found View into the field's declared type. If the layout holds a view of
    // another class under this id, it throws and names the field.
    target.rlySelfMainWeixin = finder.castView(view, R.id.rlySelfMainWeixin, "field 'rlySelfMainWeixin'");
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, and that block is shared by every such listener. Two rows tapped at almost the same
    // instant therefore open only one screen.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Every listener calls the same target.onClick with the clicked view, so the handler
          // must choose its action from the view id alone.
          target.onClick(p0);
        }
      });
    // Rows with no click handler, like this text view, are only looked up and stored; the activity
    // later fills them with text from the server reply.
    view = finder.findRequiredView(source, R.id.tvSelfMainSex, "field 'tvSelfMainSex'");
    target.tvSelfMainSex = finder.castView(view, R.id.tvSelfMainSex, "field 'tvSelfMainSex'");
    view = finder.findRequiredView(source, R.id.tvSelfMainBank, "field 'tvSelfMainBank'");
    target.tvSelfMainBank = finder.castView(view, R.id.tvSelfMainBank, "field 'tvSelfMainBank'");
    view = finder.findRequiredView(source, R.id.tvSelfMainYqm, "field 'tvSelfMainYqm'");
    target.tvSelfMainYqm = finder.castView(view, R.id.tvSelfMainYqm, "field 'tvSelfMainYqm'");
    view = finder.findRequiredView(source, R.id.tvSelfMainWeixin, "field 'tvSelfMainWeixin'");
    target.tvSelfMainWeixin = finder.castView(view, R.id.tvSelfMainWeixin, "field 'tvSelfMainWeixin'");
    // The card row gets a listener like the others, but target.onClick acts on it only while the
    // user's real-name flag is "0".
    view = finder.findRequiredView(source, R.id.rlySelfMainCard, "field 'rlySelfMainCard' and method 'onClick'");
    target.rlySelfMainCard = finder.castView(view, R.id.rlySelfMainCard, "field 'rlySelfMainCard'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlySelfMainIt, "field 'rlySelfMainIt' and method 'onClick'");
    target.rlySelfMainIt = finder.castView(view, R.id.rlySelfMainIt, "field 'rlySelfMainIt'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlySelfMainHeader, "field 'rlySelfMainHeader' and method 'onClick'");
    target.rlySelfMainHeader = finder.castView(view, R.id.rlySelfMainHeader, "field 'rlySelfMainHeader'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlySelfMainZkm, "field 'rlySelfMainZkm' and method 'onClick'");
    target.rlySelfMainZkm = finder.castView(view, R.id.rlySelfMainZkm, "field 'rlySelfMainZkm'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The back row also goes through onClick, which calls finish and so returns the user info to
    // the caller.
    view = finder.findRequiredView(source, R.id.llySelfMainBack, "field 'llySelfMainBack' and method 'onClick'");
    target.llySelfMainBack = finder.castView(view, R.id.llySelfMainBack, "field 'llySelfMainBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlySelfMainAge, "field 'rlySelfMainAge' and method 'onClick'");
    target.rlySelfMainAge = finder.castView(view, R.id.rlySelfMainAge, "field 'rlySelfMainAge'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This image view and the bottom bar get no listener; they are only stored for the activity to
    // use.
    view = finder.findRequiredView(source, R.id.ivSelfMainBankNext, "field 'ivSelfMainBankNext'");
    target.ivSelfMainBankNext = finder.castView(view, R.id.ivSelfMainBankNext, "field 'ivSelfMainBankNext'");
    view = finder.findRequiredView(source, R.id.tvSelfMainAge, "field 'tvSelfMainAge'");
    target.tvSelfMainAge = finder.castView(view, R.id.tvSelfMainAge, "field 'tvSelfMainAge'");
    view = finder.findRequiredView(source, R.id.llSelfBottom, "field 'llSelfBottom'");
    target.llSelfBottom = finder.castView(view, R.id.llSelfBottom, "field 'llSelfBottom'");
    view = finder.findRequiredView(source, R.id.rivSelfMainImg, "field 'rivSelfMainImg'");
    target.rivSelfMainImg = finder.castView(view, R.id.rivSelfMainImg, "field 'rivSelfMainImg'");
    view = finder.findRequiredView(source, R.id.rlySelfMainSign, "field 'rlySelfMainSign' and method 'onClick'");
    target.rlySelfMainSign = finder.castView(view, R.id.rlySelfMainSign, "field 'rlySelfMainSign'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The ...Yes rows get no listener, so taps on them do nothing. The activity switches each of
    // them against its partner row by visibility.
    view = finder.findRequiredView(source, R.id.rlySelfMainWeixinYes, "field 'rlySelfMainWeixinYes'");
    target.rlySelfMainWeixinYes = finder.castView(view, R.id.rlySelfMainWeixinYes, "field 'rlySelfMainWeixinYes'");
    view = finder.findRequiredView(source, R.id.tvSelfMainIt, "field 'tvSelfMainIt'");
    target.tvSelfMainIt = finder.castView(view, R.id.tvSelfMainIt, "field 'tvSelfMainIt'");
    view = finder.findRequiredView(source, R.id.rlySelfMainCardYes, "field 'rlySelfMainCardYes'");
    target.rlySelfMainCardYes = finder.castView(view, R.id.rlySelfMainCardYes, "field 'rlySelfMainCardYes'");
    view = finder.findRequiredView(source, R.id.tvSelfMainSign, "field 'tvSelfMainSign'");
    target.tvSelfMainSign = finder.castView(view, R.id.tvSelfMainSign, "field 'tvSelfMainSign'");
    view = finder.findRequiredView(source, R.id.tvSelfMainCard, "field 'tvSelfMainCard'");
    target.tvSelfMainCard = finder.castView(view, R.id.tvSelfMainCard, "field 'tvSelfMainCard'");
    view = finder.findRequiredView(source, R.id.tvSelfMainCardYes, "field 'tvSelfMainCardYes'");
    target.tvSelfMainCardYes = finder.castView(view, R.id.tvSelfMainCardYes, "field 'tvSelfMainCardYes'");
    view = finder.findRequiredView(source, R.id.tvSelfMainPhone, "field 'tvSelfMainPhone'");
    target.tvSelfMainPhone = finder.castView(view, R.id.tvSelfMainPhone, "field 'tvSelfMainPhone'");
    view = finder.findRequiredView(source, R.id.rlySelfMainBank, "field 'rlySelfMainBank' and method 'onClick'");
    target.rlySelfMainBank = finder.castView(view, R.id.rlySelfMainBank, "field 'rlySelfMainBank'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlySelfMainSex, "field 'rlySelfMainSex' and method 'onClick'");
    target.rlySelfMainSex = finder.castView(view, R.id.rlySelfMainSex, "field 'rlySelfMainSex'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvSelfMainZkm, "field 'tvSelfMainZkm'");
    target.tvSelfMainZkm = finder.castView(view, R.id.tvSelfMainZkm, "field 'tvSelfMainZkm'");
  }

  /**
   * Clearing the fields drops the target's references to the view tree; from here until inject
   * runs again, every view field on the target is null.
   */
  @Override public void reset(T target) {
    target.rlySelfMainWeixin = null;
    target.tvSelfMainSex = null;
    target.tvSelfMainBank = null;
    target.tvSelfMainYqm = null;
    target.tvSelfMainWeixin = null;
    target.rlySelfMainCard = null;
    target.rlySelfMainIt = null;
    target.rlySelfMainHeader = null;
    target.rlySelfMainZkm = null;
    target.llySelfMainBack = null;
    target.rlySelfMainAge = null;
    target.ivSelfMainBankNext = null;
    target.tvSelfMainAge = null;
    target.llSelfBottom = null;
    target.rivSelfMainImg = null;
    target.rlySelfMainSign = null;
    target.rlySelfMainWeixinYes = null;
    target.tvSelfMainIt = null;
    target.rlySelfMainCardYes = null;
    target.tvSelfMainSign = null;
    target.tvSelfMainCard = null;
    target.tvSelfMainCardYes = null;
    target.tvSelfMainPhone = null;
    target.rlySelfMainBank = null;
    target.rlySelfMainSex = null;
    target.tvSelfMainZkm = null;
  }
}
