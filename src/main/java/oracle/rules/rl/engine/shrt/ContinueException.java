/*
 * Single shared exception that the continue function throws, carrying only a fixed message and no
 * source position.
 */
package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.EngineException;

class ContinueException extends EngineException
{
  static ContinueException INSTANCE = new ContinueException();

  private ContinueException()
  { 
     super("continue encountered", null, null, null, 0, 0);
  }
}
