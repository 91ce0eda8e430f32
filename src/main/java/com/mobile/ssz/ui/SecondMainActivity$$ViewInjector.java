/*
 * Binds twenty view fields of SecondMainActivity to the views with the same ids found through the
 * given finder and source, and routes clicks on ten of them to the activity's onClick. inject
 * handles each id in turn: it looks the view up, casts it to the field's declared type, stores it
 * on the target and, for clickable ids, attaches a listener. reset sets the same twenty fields
 * back to null. inject must run after the layout is set, so that every id can be found.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;
import com.mobile.ssz.view.GvInScrollView;

/**
 * Injector for SecondMainActivity and its subclasses, so the target's package-visible view fields
 * and its public onClick can be reached directly.
 */
public class SecondMainActivity$$ViewInjector<T extends com.mobile.ssz.ui.SecondMainActivity> implements ButterKnife.Injector<T> {
  /**
   * Any id that is missing from source, or whose view has the wrong type, makes the lookup or cast
   * fail, and the quoted description names the field in that error; views bound before the failure
   * stay assigned.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so each listener is attached right after its own view
    // is found and before the next lookup replaces it.
    View view;
    // The description also names onClick because this view both fills a field and forwards clicks.
    view = finder.findRequiredView(source, R.id.tvSecdShake, "field 'tvSecdShake' and method 'onClick'");
    // castView checks the found view against the field's type (TextView here), so a layout change
    // to another widget type fails at this point rather than later in the activity.
    target.tvSecdShake = (TextView) finder.castView(view, R.id.tvSecdShake, "field 'tvSecdShake'");
    // DebouncingOnClickListener drops clicks that follow another one in quick succession, so a
    // double tap starts only one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // doClick is the debounced callback; it is passed the view that was clicked.
        @Override public void doClick(
          View view) {
          // Every clickable view uses the same target.onClick, which tells them apart by view id.
          target.onClick(view);
        }
      });
    // The grid and the other non-clickable views are only assigned; the activity gives them
    // behaviour itself, for example through an adapter.
    view = finder.findRequiredView(source, R.id.gvSecdGridview, "field 'gvSecdGridview'");
    target.gvSecdGridview = (GvInScrollView) finder.castView(view, R.id.gvSecdGridview, "field 'gvSecdGridview'");
    view = finder.findRequiredView(source, R.id.ivSecdArticle1Img, "field 'ivSecdArticle1Img'");
    target.ivSecdArticle1Img = (ImageView) finder.castView(view, R.id.ivSecdArticle1Img, "field 'ivSecdArticle1Img'");
    // This container hosts the friend fragment that the activity adds.
    view = finder.findRequiredView(source, R.id.Fly_second_fragment, "field 'Fly_second_fragment'");
    target.Fly_second_fragment = (FrameLayout) finder.castView(view, R.id.Fly_second_fragment, "field 'Fly_second_fragment'");
    // The whole circle frame is clickable as well as its label, so either one opens the same
    // screen.
    view = finder.findRequiredView(source, R.id.flySecdCircle, "field 'flySecdCircle' and method 'onClick'");
    target.flySecdCircle = (FrameLayout) finder.castView(view, R.id.flySecdCircle, "field 'flySecdCircle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tvSecdflzx, "field 'tvSecdflzx' and method 'onClick'");
    target.tvSecdflzx = (TextView) finder.castView(view, R.id.tvSecdflzx, "field 'tvSecdflzx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tvSecdPraise, "field 'tvSecdPraise' and method 'onClick'");
    // This id is bound as a LinearLayout because the field is declared as one, whatever its name
    // suggests.
    target.tvSecdPraise = (LinearLayout) finder.castView(view, R.id.tvSecdPraise, "field 'tvSecdPraise'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tvSecdCircle, "field 'tvSecdCircle' and method 'onClick'");
    target.tvSecdCircle = (TextView) finder.castView(view, R.id.tvSecdCircle, "field 'tvSecdCircle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    // The icon and the text for the same entry both forward to onClick, which maps both ids to one
    // action.
    view = finder.findRequiredView(source, R.id.ivSecdflzx, "field 'ivSecdflzx' and method 'onClick'");
    target.ivSecdflzx = (ImageView) finder.castView(view, R.id.ivSecdflzx, "field 'ivSecdflzx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.llySecdArticle1, "field 'llySecdArticle1' and method 'onClick'");
    target.llySecdArticle1 = (LinearLayout) finder.castView(view, R.id.llySecdArticle1, "field 'llySecdArticle1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    // The count and dot views are display only; the activity changes their text and visibility
    // from the message-count reply.
    view = finder.findRequiredView(source, R.id.tvSecdCircleCount, "field 'tvSecdCircleCount'");
    target.tvSecdCircleCount = (TextView) finder.castView(view, R.id.tvSecdCircleCount, "field 'tvSecdCircleCount'");
    view = finder.findRequiredView(source, R.id.ivSecdArticle2Img, "field 'ivSecdArticle2Img'");
    target.ivSecdArticle2Img = (ImageView) finder.castView(view, R.id.ivSecdArticle2Img, "field 'ivSecdArticle2Img'");
    view = finder.findRequiredView(source, R.id.tvSecdPlaza, "field 'tvSecdPlaza' and method 'onClick'");
    target.tvSecdPlaza = (LinearLayout) finder.castView(view, R.id.tvSecdPlaza, "field 'tvSecdPlaza'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ivSecdShake, "field 'ivSecdShake' and method 'onClick'");
    target.ivSecdShake = (ImageView) finder.castView(view, R.id.ivSecdShake, "field 'ivSecdShake'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tvSecdArticle2Desc, "field 'tvSecdArticle2Desc'");
    target.tvSecdArticle2Desc = (TextView) finder.castView(view, R.id.tvSecdArticle2Desc, "field 'tvSecdArticle2Desc'");
    view = finder.findRequiredView(source, R.id.tvSecdArticle1Name, "field 'tvSecdArticle1Name'");
    target.tvSecdArticle1Name = (TextView) finder.castView(view, R.id.tvSecdArticle1Name, "field 'tvSecdArticle1Name'");
    view = finder.findRequiredView(source, R.id.tvSecdArticle1Desc, "field 'tvSecdArticle1Desc'");
    target.tvSecdArticle1Desc = (TextView) finder.castView(view, R.id.tvSecdArticle1Desc, "field 'tvSecdArticle1Desc'");
    view = finder.findRequiredView(source, R.id.tvSecdArticle2Name, "field 'tvSecdArticle2Name'");
    target.tvSecdArticle2Name = (TextView) finder.castView(view, R.id.tvSecdArticle2Name, "field 'tvSecdArticle2Name'");
    view = finder.findRequiredView(source, R.id.tvSecdCirclePoint, "field 'tvSecdCirclePoint'");
    target.tvSecdCirclePoint = (TextView) finder.castView(view, R.id.tvSecdCirclePoint, "field 'tvSecdCirclePoint'");
    // The second article row is the last of the ten click bindings, matching the ten ids listed on
    // the activity's onClick.
    view = finder.findRequiredView(source, R.id.llySecdArticle2, "field 'llySecdArticle2' and method 'onClick'");
    target.llySecdArticle2 = (LinearLayout) finder.castView(view, R.id.llySecdArticle2, "field 'llySecdArticle2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Clears all twenty references so the target no longer holds its views; the listeners attached
   * by inject are left on the views.
   */
  @Override public void reset(T target) {
    target.tvSecdShake = null;
    target.gvSecdGridview = null;
    target.ivSecdArticle1Img = null;
    target.Fly_second_fragment = null;
    target.flySecdCircle = null;
    target.tvSecdflzx = null;
    target.tvSecdPraise = null;
    target.tvSecdCircle = null;
    target.ivSecdflzx = null;
    target.llySecdArticle1 = null;
    target.tvSecdCircleCount = null;
    target.ivSecdArticle2Img = null;
    target.tvSecdPlaza = null;
    target.ivSecdShake = null;
    target.tvSecdArticle2Desc = null;
    target.tvSecdArticle1Name = null;
    target.tvSecdArticle1Desc = null;
    target.tvSecdArticle2Name = null;
    target.tvSecdCirclePoint = null;
    target.llySecdArticle2 = null;
  }
}
