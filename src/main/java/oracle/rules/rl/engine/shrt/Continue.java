/*
 * Implements the "continue" loop-control function: calling it throws the shared ContinueException,
 * and it renders to empty source text.
 */
package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/*------------------------------
  Loop Control
  ------------------------------*/

class Continue implements Userfunction, Serializable
{
  @Override
public String getName() { return "continue"; }
  @Override
public Value call(ValueVector ops,RTCtx context)throws RLException
  { throw ContinueException.INSTANCE; }

  @Override
public String toSrc(ValueVector ops,RTCtx context)
  { return "";
  }
}
