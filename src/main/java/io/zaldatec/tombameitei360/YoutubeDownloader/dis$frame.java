/*
 * Routes calls on the dis screen module's procedures to their Java bodies, keyed by each
 * ModuleMethod's integer selector. The match0, match1, match2 and match4 methods check an argument
 * list against a selector, store the arguments and the procedure in a CallContext, and return 0 on
 * success or a negative code on failure. The apply0, apply1, apply2 and apply4 methods then cast
 * the arguments and call either a static lambda on dis or an instance method on the $main field.
 * Selectors a method does not handle go to the ModuleBody version of that method, and several
 * branches discard their target's result and return Values.empty instead.
 */
package io.zaldatec.tombameitei360.YoutubeDownloader;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Dispatches the procedures of the dis screen module by their selector.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class dis$frame extends ModuleBody
{
  // The dis instance that every selector routed to an instance method is called on; it must be
  // assigned before any such selector is applied, because while it is null those calls throw
  // NullPointerException.
  dis $main;

  // Runs the no-argument procedures, selectors 17 to 30 and 32; unlike the other apply methods it
  // declares Throwable, so exceptions from the targets propagate directly instead of passing
  // through rethrow$.
  @Override
  public Object apply0(ModuleMethod proc) throws Throwable {
    switch (proc.selector) {
      case 17: 
        return dis.lambda2();
      case 18: 
        // Selector 18 runs the module's $define step and returns Values.empty whatever that step
        // produces.
        $main.$define();
        return Values.empty;
      case 19: 
        return dis.lambda3();
      case 20: 
        return $main.dis$Initialize();
      case 21: 
        return $main.dis$BackPressed();
      case 22: 
        return dis.lambda4();
      case 23: 
        return dis.lambda5();
      case 24: 
        return dis.lambda6();
      case 25: 
        return dis.lambda7();
      case 26: 
        return $main.AdMob_Banner1$AdLoaded();
      case 27: 
        return $main.Network1$OnDisconnect();
      case 28: 
        return $main.Network1$OnConnect();
      case 29: 
        return dis.lambda8();
      case 30: 
        return dis.lambda9();
      case 32: 
        return $main.AdMob_Interstitial1$AdClosed();
    }
    // Any selector outside this switch, such as 31, which takes one argument, is left to the
    // ModuleBody implementation.
    return super.apply0(proc);
  }

  // Runs the one-argument procedures; the try around the whole switch catches WrongType and any
  // other Throwable from the targets and hands them to rethrow$, so checked exceptions can leave a
  // method that declares none.
  @Override
  public Object apply1(ModuleMethod proc, Object arg1) {
    try {
    switch (proc.selector) {
      case 1: 
        return $main.getSimpleName(arg1);
      case 2: 
        $main.androidLogForm(arg1);
        return Values.empty; 
      case 4: {
        Symbol symbol;
        // The explicit cast turns a non-Symbol argument into a WrongType naming the procedure and
        // argument position 1, instead of a bare ClassCastException; match1 makes the same
        // instanceof test earlier for calls that go through a CallContext.
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
        }

        return $main.lookupInFormEnvironment(symbol);
      }
      case 6: {
        Symbol symbol;
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "is-bound-in-form-environment", 1, arg1);
        }

        // The Java boolean is boxed into the shared Boolean.TRUE or Boolean.FALSE so the caller
        // receives an Object.
        return $main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
      }
      case 11: 
        $main.addToFormDoAfterCreation(arg1);
          return Values.empty;
      case 12: 
          $main.sendError(arg1);
          return Values.empty;
      case 13: 
          $main.processException(arg1);
          return Values.empty;
      case 31: 
          return $main.AdMob_Interstitial1$AdFailedToShow(arg1);
    }

    return super.apply1(proc, arg1);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  // Runs the two-argument procedures; selector 4 also appears in apply1, so
  // lookup-in-form-environment accepts either a symbol alone or a symbol plus a second value,
  // which goes to the two-argument lookupInFormEnvironment overload.
  @Override
  public Object apply2(ModuleMethod proc, Object arg1, Object arg2) {
    try {
    switch (proc.selector) {
      case 3: {
        Symbol symbol;
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "add-to-form-environment", 1, arg1);
        }

          $main.addToFormEnvironment(symbol, arg2);
          return Values.empty;
      }
      case 4: {
        Symbol symbol;
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
        }

        return $main.lookupInFormEnvironment(symbol, arg2);
      }
      case 7: {
        Symbol symbol;
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
        }

          $main.addToGlobalVarEnvironment(symbol, arg2);
        return Values.empty;
      }
      case 8: 
          $main.addToEvents(arg1, arg2);
          return Values.empty;
      // Selectors 8, 10 and 16 take both arguments as plain Objects with no type check, so any
      // values reach the target unchanged.
      case 10: 

          $main.addToGlobalVars(arg1, arg2);
          return Values.empty;
      case 16: 
        return $main.lookupHandler(arg1, arg2);
    }

    return super.apply2(proc, arg1, arg2);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  // Runs the four-argument procedures; selector 9 passes all four values untouched, while 14 and
  // 15 cast each typed argument separately so the WrongType raised names the exact failing
  // position.
  @Override
  public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) {
    try {
    switch (proc.selector) {
      case 9: 
        $main.addToComponents(arg1, arg2, arg3, arg4);
        return Values.empty;
      case 14: {
        Component component;
        try {
          component = (Component)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 1, arg1);
        }
        String componentName;
        try {
          componentName = (String)arg2;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 2, arg2);
        }
        String eventName;
        try {
          eventName = (String)arg3;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 3, arg3);
        }
        Object[] args;
        try {
          args = (Object[])arg4;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 4, arg4);
        }

        // Selector 14 returns the boolean result of dispatchEvent as Boolean.TRUE or
        // Boolean.FALSE, whereas selector 15 below discards its target's result and returns
        // Values.empty.
        return $main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
      }
      case 15: {
        Component component;
        try {
          component = (Component)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
        }
        String eventName;
        try {
          eventName = (String)arg2;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
        }
        // The third argument is never cast: only the Boolean.FALSE instance itself gives false, so
        // Boolean.TRUE, null or any other object, such as a string, gives true.
        boolean notAlreadyHandled = arg3 != Boolean.FALSE;
        Object[] args;
        try {
          args = (Object[])arg4;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
        }

          $main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
          return Values.empty;
      }
    }

    return super.apply4(proc, arg1, arg2, arg3, arg4);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  // Checks one argument against a selector; on success it stores the argument in ctx.value1,
  // records the procedure, sets ctx.pc to the argument count 1 and returns 0, and on failure it
  // does not set ctx.proc.
  @Override
  public int match1(ModuleMethod proc, Object arg1, CallContext ctx)
  {
    switch (proc.selector)
      {
      case 1:
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      case 2:
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      case 4:
        // Only Symbol arguments are accepted for selectors 4 and 6, matching the casts in apply1;
        // a mismatch returns -786431, the same code match2 and match4 use for a rejected first
        // argument.
        if (! (arg1 instanceof Symbol))
          return -786431;
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      case 6:
        if (! (arg1 instanceof Symbol))
          return -786431;
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      case 11:
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      case 12:
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      case 13:
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      case 31:
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      default:
        return super.match1(proc, arg1, ctx);
      }
  }

  // Uses the same protocol for two arguments, with ctx.pc set to 2; selectors 3, 4 and 7 require a
  // Symbol first argument, and the rest accept anything.
  @Override
  public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx)
  {
    switch (proc.selector)
      {
      case 3:
        if (! (arg1 instanceof Symbol))
          return -786431;
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      case 4:
        if (! (arg1 instanceof Symbol))
          return -786431;
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      case 7:
        if (! (arg1 instanceof Symbol))
          return -786431;
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      case 8:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      case 10:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      case 16:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      default:
        return super.match2(proc, arg1, arg2, ctx);
      }
  }

  // Uses the same protocol for four arguments, with ctx.pc set to 4; the failure codes rise by one
  // per argument position, from -786431 for the first to -786428 for the fourth, so the code
  // identifies which argument was rejected.
  @Override
  public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx)
  {
    switch (proc.selector)
      {
      case 9:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.value3 = arg3;
        ctx.value4 = arg4;
        ctx.proc = proc;
        ctx.pc = 4;
        return 0;
      case 14:
        // Arguments are checked in order and each is stored as soon as it passes, so a rejection
        // at a later position leaves the earlier ctx.value fields already written while ctx.proc
        // stays unset.
        if (!(arg1 instanceof Component))
          return -786431;
        ctx.value1 = arg1;
        if (!(arg2 instanceof String))
          return -786430;
        ctx.value2 = arg2;
        if (!(arg3 instanceof String))
          return -786429;
        ctx.value3 = arg3;
        if (!(arg4 instanceof Object[]))
          return -786428;
        ctx.value4 = arg4;
        ctx.proc = proc;
        ctx.pc = 4;
        return 0;
      case 15:
        if (!(arg1 instanceof Component))
          return -786431;
        ctx.value1 = arg1;
        if (!(arg2 instanceof String))
          return -786430;
        ctx.value2 = arg2;
        // The third argument is stored without a test because apply4 turns it into a boolean by
        // comparing it with Boolean.FALSE, which works for any value.
        ctx.value3 = arg3;
        if (arg4 instanceof Object[]) {
          ctx.value4 = arg4;
          ctx.proc = proc;
          ctx.pc = 4;
          return 0;
        } else {
          return -786428;
        }
      default:
        return super.match4(proc, arg1, arg2, arg3, arg4, ctx);
      }
  }

  // Accepts every zero-argument selector handled by apply0, 17 to 30 and 32, with no check beyond
  // the selector, then records the procedure and sets ctx.pc to 0.
  @Override
  public int match0(ModuleMethod proc, CallContext ctx)
  {
    switch (proc.selector)
      {
      case 17:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 18:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 19:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 20:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 21:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 22:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 23:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 24:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 25:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 26:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 27:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 28:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 29:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 30:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 32:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      default:
        return super.match0(proc, ctx);
      }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to the type variable T is unchecked and erased, so no check happens at runtime and
    // the original throwable, checked or not, is thrown as it is; the method never returns, and
    // callers write throw rethrow$(...) so each catch block ends in a throw statement.
    throw (T) thrown;
  }
}
