/*
 * Looks up a news row's three views by id, stores them in the holder's fields, and clears them
 * again in a single unbind call.
 */
package com.zalvino.allnewspapers.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvino.allnewspapers.R;

public class NewsViewHolder_ViewBinding<T extends NewsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong class, naming
    // the field in the message.
    target.ivListItem = Utils.findRequiredViewAsType(source, R.id.ivListItem, "field 'ivListItem'", ImageView.class);
    target.tvListItemType = Utils.findRequiredViewAsType(source, R.id.tvListItemType, "field 'tvListItemType'", TextView.class);
    target.cardViewSearchResult = Utils.findRequiredViewAsType(source, R.id.cardViewSearchResult, "field 'cardViewSearchResult'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivListItem = null;
    target.tvListItemType = null;
    target.cardViewSearchResult = null;

    this.target = null;
  }
}
