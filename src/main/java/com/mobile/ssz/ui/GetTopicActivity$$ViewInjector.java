/*
 * Binds GetTopicActivity's search box and topic list into its fields and routes clicks on the
 * tvGetTopic view to ClickBack through a debouncing listener. reset clears only the two fields,
 * since the clickable view is not kept in a field.
 */
package com.mobile.ssz.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.ssz.R;

public class GetTopicActivity$$ViewInjector<T extends com.mobile.ssz.ui.GetTopicActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etGetTopic, "field 'etGetTopic'");
    target.etGetTopic = finder.castView(view, R.id.etGetTopic, "field 'etGetTopic'");
    view = finder.findRequiredView(source, R.id.lvGetTopic, "field 'lvGetTopic'");
    target.lvGetTopic = finder.castView(view, R.id.lvGetTopic, "field 'lvGetTopic'");
    // Only a listener is attached here, yet findRequiredView still requires the view to exist.
    view = finder.findRequiredView(source, R.id.tvGetTopic, "method 'ClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickBack(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.etGetTopic = null;
    target.lvGetTopic = null;
  }
}
