package oracle.rules.rl.engine;

import java.io.Serializable;

/**
 * The configuration an engine is created with: watch mask, decision-trace level and limit and
 * the code-generation flags. The algorithm is not kept: both values run on the NRE.
 */
public class EngineConfig implements Serializable {
  /** Bit mask of RuleSession.WATCH_* values. */
  private int watch;

  /** Decision-trace level, or -1 when not configured. */
  private int traceLevel;

  /** Decision-trace limit, or -1 when not configured. */
  private int traceLimit;

  /** True if functions and rules are compiled to byte code when the engine is frozen. */
  private boolean generateByteCode;

  /** True if rule-condition errors may be suppressed. */
  private boolean allowErrorSuppression;

  public EngineConfig(int watch, int traceLevel, int traceLimit, int algorithm,
                      boolean generateByteCode, boolean allowErrorSuppression) {
    this.watch = watch;
    this.traceLevel = traceLevel;
    this.traceLimit = traceLimit;
    this.generateByteCode = generateByteCode;
    this.allowErrorSuppression = allowErrorSuppression;
  }


  public int getWatch() {
    return this.watch;
  }


  public int getTraceLevel() {
    return this.traceLevel;
  }


  public int getTraceLimit() {
    return this.traceLimit;
  }


  public boolean getGenerateByteCode() {
    return this.generateByteCode;
  }


  public boolean getAllowErrorSuppression() {
    return this.allowErrorSuppression;
  }
}
