/*
 * Builds the screen in two phases: the constructor only queues component specs, event names,
 * global-value thunks and after-creation thunks, each a ModuleMethod that frame runs by its
 * selector, and $define later creates the components, registers the events, evaluates the globals
 * and runs the init and after-creation thunks, in that order. Events come in through
 * dispatchEvent, which checks that the named component is the sender and calls the handler bound
 * under component$event; dispatchGenericEvent tries an any$<class>$<event> handler. Shared state
 * lives in formEnvironment (the screen, its components and its handlers) and globalVarEnvironment
 * (the connection flag and the g$ strings), and the static lambdas reach the screen through
 * $instance, which $define sets first. The handlers switch the title with connectivity, show the
 * interstitial on connect and finish the screen when that ad closes or fails.
 */
package io.zaldatec.tombameitei360.YoutubeDownloader;

import android.content.pm.ActivityInfo;
import android.util.Log;
import android.widget.Toast;

import com.google.appinventor.components.runtime.AdMobBanner;
import com.google.appinventor.components.runtime.AdMobInterstitial;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Network;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The dis screen: its environments, its event handlers and the module body that queues them.
 */
public class dis extends Form
{
  // The running screen, for the static lambdas.
  public static dis $instance;
  /**
   * Every ModuleMethod below is built on frame, and a call on one is applied back to frame with
   * its selector number, so these numbers must match what frame handles.
   */
  final dis$frame frame = new dis$frame();

  /**
   * Each field exposes one screen procedure as a Kawa-style callable; the test calls them through
   * applyN, e.g. selector 3 with (x, 5) binds x in formEnvironment.
   */
  public final ModuleMethod get$Mnsimple$Mnname = new ModuleMethod(frame, 1);
  public final ModuleMethod android$Mnlog$Mnform = new ModuleMethod(frame, 2);
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3);
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4);
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6);
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7);
  public final ModuleMethod add$Mnto$Mnevents = new ModuleMethod(frame, 8);
  public final ModuleMethod add$Mnto$Mncomponents = new ModuleMethod(frame, 9);
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10);
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11);
  public final ModuleMethod send$Mnerror = new ModuleMethod(frame, 12);
  public final ModuleMethod process$Mnexception = new ModuleMethod(frame, 13);
  public final ModuleMethod dispatchEvent = new ModuleMethod(frame, 14);
  public final ModuleMethod dispatchGenericEvent = new ModuleMethod(frame, 15);
  public final ModuleMethod lookup$Mnhandler = new ModuleMethod(frame, 16);
  public final ModuleMethod $define = new ModuleMethod(frame, 18);

  /**
   * $define fills these through reflection with getField, so they must stay public and carry
   * exactly the names queued in the constructor.
   */
  public AdMobBanner AdMob_Banner1;
  public Network Network1;
  public AdMobInterstitial AdMob_Interstitial1;

  /**
   * Holds the screen under "dis", each component under its name and each handler under
   * component$event; globalVarEnvironment holds the evaluated g$ values.
   */
  final HashMap<Symbol, Object> formEnvironment = new HashMap<>();
  final HashMap<Symbol, Object> globalVarEnvironment = new HashMap<>();
  /**
   * Filled by the constructor and read only by $define: events hold {component, event}, components
   * hold {container, class, name, init thunk or FALSE}, globalVars hold {name, value thunk}.
   */
  final ArrayList<Object[]> events = new ArrayList<>();
  final ArrayList<Object[]> components = new ArrayList<>();
  final ArrayList<Object[]> globalVars = new ArrayList<>();
  final ArrayList<Object> formDoAfterCreation = new ArrayList<>();

  // The module body: queues what $define builds.
  public dis() {
    // Links frame back to this screen before any procedure built on it can run.
    frame.$main = this;
    // Queue order is run order within each list: the after-creation thunks 17, 25 and 29 run in
    // that order, and g$connected, g$online, g$offline and g$adError are evaluated in that order.
    addToFormDoAfterCreation(new ModuleMethod(frame, 17));
    addToGlobalVars(Symbol.valueOf("g$connected"), new ModuleMethod(frame, 19));
    handler("dis", "Initialize", 20);
    handler("dis", "BackPressed", 21);
    // Only the banner gets an init thunk; Network1 and the interstitial pass FALSE, which $define
    // skips.
    addToComponents(Symbol.valueOf("dis"), AdMobBanner.class, Symbol.valueOf("AdMob_Banner1"), new ModuleMethod(frame, 22));
    addToGlobalVars(Symbol.valueOf("g$online"), new ModuleMethod(frame, 23));
    addToGlobalVars(Symbol.valueOf("g$offline"), new ModuleMethod(frame, 24));
    addToFormDoAfterCreation(new ModuleMethod(frame, 25));
    handler("AdMob_Banner1", "AdLoaded", 26);
    addToComponents(Symbol.valueOf("dis"), Network.class, Symbol.valueOf("Network1"), Boolean.FALSE);
    handler("Network1", "OnDisconnect", 27);
    handler("Network1", "OnConnect", 28);
    addToComponents(Symbol.valueOf("dis"), AdMobInterstitial.class, Symbol.valueOf("AdMob_Interstitial1"), Boolean.FALSE);
    addToFormDoAfterCreation(new ModuleMethod(frame, 29));
    addToGlobalVars(Symbol.valueOf("g$adError"), new ModuleMethod(frame, 30));
    handler("AdMob_Interstitial1", "AdFailedToShow", 31);
    handler("AdMob_Interstitial1", "AdClosed", 32);
  }

  // Binds the handler under <component>$<event> and queues its event.
  void handler(String componentName, String eventName, int selector) {
    // Binding the handler and queuing its event together means every registered pair has a handler
    // under the exact symbol dispatchEvent looks up, e.g. Network1$OnConnect for selector 28.
    addToFormEnvironment(Symbol.valueOf(componentName + "$" + eventName), new ModuleMethod(frame, selector));
    addToEvents(Symbol.valueOf(componentName), Symbol.valueOf(eventName));
  }

  /**
   * Gives null for an unknown name, or for any global before $define has evaluated them.
   */
  Object global(String name) {
    return globalVarEnvironment.get(Symbol.valueOf(name));
  }

  /**
   * The static lambdas reach the screen only through $instance, so they work only once $define has
   * set it; the ones that act only for effect return Values.empty, the others a constant.
   */
  static Object lambda2() {
    $instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    return Values.empty;
  }

  static Object lambda3() {
    return Boolean.FALSE;
  }

  static Object lambda4() {
    $instance.AdMob_Banner1.Visible(false);
    return Values.empty;
  }

  static Object lambda5() {
    return "Connected";
  }

  static Object lambda6() {
    return "No internet connection";
  }

  static Object lambda7() {
    $instance.AdMob_Banner1.LoadAd();
    return Values.empty;
  }

  static Object lambda8() {
    $instance.AdMob_Interstitial1.LoadAd();
    return Values.empty;
  }

  static Object lambda9() {
    return "Ad not shown: ";
  }

  public Object dis$Initialize() {
    // Starts with the offline title until Network1 reports a connection; the test expects "No
    // internet connection" here.
    setTitle((String) global("g$offline"));
    return Values.empty;
  }

  public Object dis$BackPressed() {
    // An identity test: only the exact Boolean.FALSE object counts as offline, and anything else,
    // null included, takes finish(); finishAffinity also closes the activities below this one in
    // the task that share its affinity, and returning normally lets dispatchEvent report the back
    // press as handled.
    if (global("g$connected") != Boolean.FALSE)
      finish();
    else
      finishAffinity();
    return Values.empty;
  }

  public Object AdMob_Banner1$AdLoaded() {
    AdMob_Banner1.Visible(true);
    return Values.empty;
  }

  public Object Network1$OnDisconnect() {
    // Stores Boolean.FALSE itself so that BackPressed's identity check sees it.
    addToGlobalVarEnvironment(Symbol.valueOf("g$connected"), Boolean.FALSE);
    setTitle((String) global("g$offline"));
    return Values.empty;
  }

  public Object Network1$OnConnect() {
    addToGlobalVarEnvironment(Symbol.valueOf("g$connected"), Boolean.TRUE);
    setTitle((String) global("g$online"));
    // Shown after the title change; its AdClosed or AdFailedToShow handler then finishes the
    // screen, as followsConnection checks.
    AdMob_Interstitial1.ShowAd();
    return Values.empty;
  }

  public Object AdMob_Interstitial1$AdFailedToShow(Object message) {
    // Prefixes the failure text with g$adError, e.g. "Ad not shown: " plus "no ad loaded", and
    // logs it under the dis tag before closing.
    androidLogForm(global("g$adError") + String.valueOf(message));
    finish();
    return Values.empty;
  }

  public Object AdMob_Interstitial1$AdClosed() {
    finish();
    return Values.empty;
  }

  public String getSimpleName(Object object) {
    // Gives the class name without its package, e.g. Network for Network1, which
    // dispatchGenericEvent uses to build handler names.
    return object.getClass().getSimpleName();
  }

  public void androidLogForm(Object message) {
    // Info-level log under the tag dis; the tests read it back by that tag.
    Log.i("dis", String.valueOf(message));
  }

  public void addToFormEnvironment(Symbol name, Object object) {
    formEnvironment.put(name, object);
  }

  public Object lookupInFormEnvironment(Symbol name) {
    // Defaults to Boolean.FALSE, so an unbound name reads as FALSE, as the test checks.
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  /**
   * getOrDefault gives the default only for an unbound name; a name bound to null gives null.
   */
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    return formEnvironment.getOrDefault(name, defaultValue);
  }

  public boolean isBoundInFormEnvironment(Symbol name) {
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object object) {
    globalVarEnvironment.put(name, object);
  }

  public void addToEvents(Object componentName, Object eventName) {
    events.add(new Object[] { componentName, eventName });
  }

  public void addToComponents(Object container, Object componentType, Object componentName, Object initThunk) {
    components.add(new Object[] { container, componentType, componentName, initThunk });
  }

  public void addToGlobalVars(Object var, Object valThunk) {
    globalVars.add(new Object[] { var, valThunk });
  }

  public void addToFormDoAfterCreation(Object thunk) {
    formDoAfterCreation.add(thunk);
  }

  /**
   * Shows a long toast; the tests read its text back with ShadowToast.
   */
  public void sendError(Object error) {
    Toast.makeText(this, String.valueOf(error), Toast.LENGTH_LONG).show();
  }

  /**
   * Logs the throwable, then toasts its message, e.g. "boom"; an argument that is not a Throwable
   * makes the cast throw ClassCastException.
   */
  public void processException(Object exception) {
    androidLogForm(exception);
    sendError(((Throwable) exception).getMessage());
  }

  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    // EventDispatcher calls this once for each component name registered for the event, and only
    // the name bound to the sender passes, e.g. Network1 sent as AdMob_Banner1 returns false; the
    // screen passes for its own events because $define binds it under "dis".
    if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component)
      return false;
    try {
      ((ModuleMethod) lookupHandler(componentName, eventName)).applyN(args);
      // True tells the caller the event was handled.
      return true;
    } catch (Throwable e) {
      // A throwing handler is reported by toast and counts as unhandled, e.g. send-error called
      // with no arguments toasts "procedure 12 takes no 0 arguments".
      processException(e);
      return false;
    }
  }

  @Override
  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
    // Looks for a catch-all handler named any$<class>$<event>, e.g. any$Network$OnConnect; an
    // unbound name gives FALSE, which is not a ModuleMethod, so the event is dropped.
    Object handler = lookupHandler("any$" + getSimpleName(component), eventName);
    if (!(handler instanceof ModuleMethod))
      return;
    // The handler receives the component and the not-handled flag ahead of the event's own
    // arguments, so an event with one argument arrives with three.
    Object[] all = new Object[args.length + 2];
    all[0] = component;
    all[1] = notAlreadyHandled;
    System.arraycopy(args, 0, all, 2, args.length);
    try {
      ((ModuleMethod) handler).applyN(all);
    } catch (Throwable e) {
      // The error is reported here and not rethrown, since this method returns nothing to its
      // caller.
      processException(e);
    }
  }

  public Object lookupHandler(Object componentName, Object eventName) {
    // Builds the same componentName$eventName symbol that handler() binds.
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  @Override
  public void $define() {
    // Set before anything else, because the static lambdas run by the thunks below read $instance.
    $instance = this;
    // Binding the screen under its own name lets dispatchEvent's identity check pass for
    // Initialize and BackPressed.
    addToFormEnvironment(Symbol.valueOf("dis"), this);
    try {
      for (Object[] c : components) {
        // Each component class needs a public constructor taking a Form, and getField needs a
        // public field of exactly this name; a missing one throws and skips every later step.
        Object component = ((Class<?>) c[1]).getConstructor(Form.class).newInstance(this);
        getClass().getField(c[2].toString()).set(this, component);
        addToFormEnvironment((Symbol) c[2], component);
      }
      // Events are registered after every component exists and before any thunk runs, so an event
      // that a thunk triggers can already reach its handler.
      for (Object[] e : events)
        EventDispatcher.registerEventForDelegation(this, e[0].toString(), e[1].toString());
      // Globals are evaluated in queue order, and each stored value is visible to the thunks and
      // handlers that run later.
      for (Object[] v : globalVars)
        addToGlobalVarEnvironment((Symbol) v[0], ((ModuleMethod) v[1]).applyN());
      // Init thunks run only after all globals exist; entries holding FALSE fail the instanceof
      // test and are skipped.
      for (Object[] c : components)
        if (c[3] instanceof ModuleMethod)
          ((ModuleMethod) c[3]).applyN();
      // After-creation thunks run last, in queue order.
      for (Object thunk : formDoAfterCreation)
        ((ModuleMethod) thunk).applyN();
    } catch (Throwable e) {
      // A failure stops the remaining steps, leaves in effect whatever had already run, and is
      // shown as a toast.
      processException(e);
    }
  }
}
