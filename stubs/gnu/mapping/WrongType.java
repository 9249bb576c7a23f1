// Stand-in for Kawa's gnu.mapping.WrongType: an argument of the wrong type.
package gnu.mapping;

public class WrongType extends RuntimeException
{
  public WrongType(Throwable cause, String procname, int n, Object argValue) {
    super("argument " + n + " to " + procname + " has wrong type (" + argValue + ")", cause);
  }
}
