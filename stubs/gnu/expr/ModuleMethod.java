// Stand-in for Kawa's gnu.expr.ModuleMethod: a module's procedure, called by its selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

public class ModuleMethod
{
  public final ModuleBody module;
  public final int selector;

  public ModuleMethod(ModuleBody module, int selector) {
    this.module = module;
    this.selector = selector;
  }

  // Matches the arguments, then applies the module to what matched.
  public Object applyN(Object... args) throws Throwable {
    CallContext ctx = new CallContext();
    int code = args.length == 0 ? module.match0(this, ctx)
      : args.length == 1 ? module.match1(this, args[0], ctx)
      : args.length == 2 ? module.match2(this, args[0], args[1], ctx)
      : args.length == 4 ? module.match4(this, args[0], args[1], args[2], args[3], ctx) : -1;
    // A bad-type code is -786432 plus the 1-based argument position.
    if (code != 0 && code >> 16 == -12)
      throw new WrongType(null, "procedure " + selector, code + 786432, args[code + 786431]);
    if (code != 0)
      throw new IllegalArgumentException("procedure " + selector + " takes no " + args.length + " arguments");
    switch (ctx.pc) {
      case 0:
        return module.apply0(this);
      case 1:
        return module.apply1(this, ctx.value1);
      case 2:
        return module.apply2(this, ctx.value1, ctx.value2);
    }
    return module.apply4(this, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
  }
}
