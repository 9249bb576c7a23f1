// Stand-in for the AdMob banner component: an ad service, so no network; a load fills at once.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.view.ViewGroup;

public class AdMobBanner implements Component
{
  private final Form form;
  private final View view;

  public AdMobBanner(Form form) {
    this.form = form;
    view = new View(form);
    form.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
  }

  public void Visible(boolean visible) {
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void LoadAd() {
    EventDispatcher.dispatchEvent(form, this, "AdLoaded");
  }
}
