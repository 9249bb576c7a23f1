// Stand-in for the Network component: tells the form when the active network connects or drops.
package com.google.appinventor.components.runtime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Network extends BroadcastReceiver implements Component
{
  private final Form form;

  public Network(Form form) {
    this.form = form;
    form.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    EventDispatcher.dispatchEvent(form, this, info != null && info.isConnected() ? "OnConnect" : "OnDisconnect");
  }
}
