/*
 * Drives the dis screen under Robolectric: each test builds it through the full create cycle, then
 * checks its initial title, orientation and banner, how it reacts to simulated connectivity
 * broadcasts and back presses, and its procedures called by selector through applyN. connect()
 * fakes the active network and delivers the broadcast, so Network1's handlers have run before each
 * assertion.
 */
package io.zaldatec.tombameitei360.YoutubeDownloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class disTest
{
  /**
   * JUnit makes a new instance for each test, so every test gets a freshly created screen.
   */
  final dis screen = Robolectric.buildActivity(dis.class).setup().get();

  void connect(boolean connected) {
    ConnectivityManager manager = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A Wi-Fi network in state CONNECTED reports isConnected true, so Network1 fires OnConnect;
    // DISCONNECTED gives OnDisconnect.
    shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true,
        connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    // The broadcast is delivered through the main looper; idling it runs the receiver and the
    // handlers before the caller asserts.
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void opens() {
    // Checks what creation leaves behind: the offline title from Initialize, portrait orientation,
    // and the banner's view, the first content child, visible.
    assertEquals("No internet connection", screen.getTitle());
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
    View banner = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals(View.VISIBLE, banner.getVisibility());
  }

  @Test
  public void followsConnection() {
    // A disconnect keeps the offline title and leaves the screen open.
    connect(false);
    assertEquals("No internet connection", screen.getTitle());
    assertFalse(screen.isFinishing());
    // On connect the title changes and the interstitial loaded at creation is shown; it closes at
    // once, and AdClosed finishes the screen.
    connect(true);
    assertEquals("Connected", screen.getTitle());
    assertTrue(screen.isFinishing());
    // That load was used up, so this show fails and AdFailedToShow writes g$adError plus the
    // reason as the first dis log entry.
    connect(true);
    assertEquals("Ad not shown: no ad loaded", ShadowLog.getLogsForTag("dis").get(0).msg);
  }

  @Test
  public void backPressedOfflineCloses() {
    // BackPressed finishes the screen on either branch of its connection check.
    screen.onBackPressed();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void proceduresBySelector() throws Throwable {
    Symbol x = Symbol.valueOf("x"), unbound = Symbol.valueOf("unbound");
    // Each procedure field takes plain arguments; the results show each selector reaching the
    // matching form-environment method.
    screen.add$Mnto$Mnform$Mnenvironment.applyN(x, 5);
    assertEquals(5, screen.lookup$Mnin$Mnform$Mnenvironment.applyN(x));
    assertEquals(true, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(x));
    // An unbound name reads as FALSE unless a default is passed.
    assertEquals(false, screen.lookup$Mnin$Mnform$Mnenvironment.applyN(unbound));
    assertEquals("d", screen.lookup$Mnin$Mnform$Mnenvironment.applyN(unbound, "d"));
    // The constructor bound Network1$OnConnect to selector 28.
    assertEquals(28, ((ModuleMethod) screen.lookup$Mnhandler.applyN("Network1", "OnConnect")).selector);
  }

  @Test
  public void errorPaths() throws Throwable {
    // A String where a Symbol is expected fails argument matching with WrongType.
    assertThrows(WrongType.class, () -> screen.lookup$Mnin$Mnform$Mnenvironment.applyN("x"));
    screen.process$Mnexception.applyN(new RuntimeException("boom"));
    assertEquals("boom", ShadowToast.getTextOfLatestToast());
    Object[] none = {};
    // Four arguments match dispatch-event; the name check rejects Network1 sent as AdMob_Banner1,
    // while its real name runs OnConnect.
    assertEquals(false, screen.dispatchEvent.applyN(screen.Network1, "AdMob_Banner1", "OnConnect", none));
    assertEquals(true, screen.dispatchEvent.applyN(screen.Network1, "Network1", "OnConnect", none));
    assertEquals("Connected", screen.getTitle());
    // A handler that throws: send-error takes no zero-argument call.
    screen.addToFormEnvironment(Symbol.valueOf("Network1$OnDisconnect"), screen.send$Mnerror);
    assertEquals(false, screen.dispatchEvent.applyN(screen.Network1, "Network1", "OnDisconnect", none));
    assertEquals("procedure 12 takes no 0 arguments", ShadowToast.getTextOfLatestToast());
    // Network1's simple class name is Network, so this binds the generic handler; it gets two
    // arguments, the component and the flag, which send-error also refuses.
    screen.addToFormEnvironment(Symbol.valueOf("any$Network$OnConnect"), screen.send$Mnerror);
    screen.dispatchGenericEvent.applyN(screen.Network1, "OnConnect", true, none);
    assertEquals("procedure 12 takes no 2 arguments", ShadowToast.getTextOfLatestToast());
  }
}
