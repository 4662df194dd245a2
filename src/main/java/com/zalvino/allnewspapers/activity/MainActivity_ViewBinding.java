/*
 * Connects MainActivity's recyclerViewNews and linerAdView fields to views found under source when
 * constructed; unbind sets them back to null and clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.zalvino.allnewspapers.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvino.allnewspapers.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException, with the quoted field name in its message, when source has no
    // view with this id or that view is of another type.
    target.recyclerViewNews = Utils.findRequiredViewAsType(source, R.id.recyclerViewNews, "field 'recyclerViewNews'", RecyclerView.class);
    target.linerAdView = Utils.findRequiredViewAsType(source, R.id.linerAdView, "field 'linerAdView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerViewNews = null;
    target.linerAdView = null;

    this.target = null;
  }
}
