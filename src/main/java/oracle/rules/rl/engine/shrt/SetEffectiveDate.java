package oracle.rules.rl.engine.shrt;

import java.io.Serializable;
import java.util.Calendar;

import oracle.rules.rl.exceptions.RLException;

/** Instances of this class represent the setEffectiveDate user function.
 *  <p>
 *
 * @rl.layer           Builtin
 * @api private
 * 
 */
class SetEffectiveDate implements Userfunction, Serializable
{
  public SetEffectiveDate()
  {
    super();
  }

  /**
   * @see Userfunction#getName()
   */
  public String getName()
  {
    return "setEffectiveDate";
  }

  /** 
   * Call this function. It treats
   * the first argument as a new instance of Date.
   *
   * @param args A ValueVector which holds the arguments, which
   *             constitutes the a setEffectiveDateStatement.
   * @return Funcall.NULL.
   * @see Userfunction#call(ValueVector,RTCtx)
   */
  public Value call(ValueVector args, RTCtx ctx)
    throws RLException
  {
    RT rt = ctx.getRT();
    // Argument 1 is read as a Java object, not resolved first.
    Object date = args.get(1).javaObjectValue(ctx);
    // A string argument is treated as no date (null).
	if(date instanceof String) {
      date = null;
	}
    // Anything other than a String or null must be a Calendar, or the cast fails.
    rt.setEffectiveDate((Calendar)date, ctx);
    return Funcall.NULL;
  }

  /** {@inheritDoc}. */
  public String toSrc(ValueVector rep, RTCtx ctx)
  {
    // The source form uses the same name as getName.
    return ToSrc.functionToSrc(rep, "setEffectiveDate", ctx);
  }
}
