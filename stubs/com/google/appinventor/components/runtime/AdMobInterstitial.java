// Stand-in for the AdMob interstitial component: an ad service, so no network; a load fills at once.
package com.google.appinventor.components.runtime;

public class AdMobInterstitial implements Component
{
  private final Form form;
  private boolean loaded;

  public AdMobInterstitial(Form form) {
    this.form = form;
  }

  public void LoadAd() {
    loaded = true;
  }

  // A shown ad closes at once and uses the load up.
  public void ShowAd() {
    if (loaded) {
      loaded = false;
      EventDispatcher.dispatchEvent(form, this, "AdClosed");
    } else {
      EventDispatcher.dispatchEvent(form, this, "AdFailedToShow", "no ad loaded");
    }
  }
}
