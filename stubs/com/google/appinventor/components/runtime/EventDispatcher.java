// Stand-in for App Inventor's runtime EventDispatcher: hands a component's events to its form.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.HashMap;

public class EventDispatcher
{
  // For each form, the component names registered under each event name.
  private static final HashMap<Form, HashMap<String, ArrayList<String>>> registry = new HashMap<>();

  public static void registerEventForDelegation(Form form, String componentName, String eventName) {
    registry.computeIfAbsent(form, f -> new HashMap<>())
        .computeIfAbsent(eventName, e -> new ArrayList<>()).add(componentName);
  }

  public static boolean dispatchEvent(Form form, Component component, String eventName, Object... args) {
    boolean handled = false;
    for (String componentName : registry.getOrDefault(form, new HashMap<>()).getOrDefault(eventName, new ArrayList<>()))
      handled |= form.dispatchEvent(component, componentName, eventName, args);
    form.dispatchGenericEvent(component, eventName, !handled, args);
    return handled;
  }
}
