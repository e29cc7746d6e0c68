package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.trace.ActivationOperation;
import oracle.rules.rl.trace.ActivationTrace;
import oracle.rules.rl.trace.DecisionTrace;
import oracle.rules.rl.trace.FactOperation;
import oracle.rules.rl.trace.FactTrace;
import oracle.rules.rl.trace.ResetTrace;
import oracle.rules.rl.trace.RuleCompilationTrace;
import oracle.rules.rl.trace.RuleTrace;
import oracle.rules.rl.trace.RulesetStackOperation;
import oracle.rules.rl.trace.RulesetStackTrace;
import oracle.rules.rl.trace.TraceEntry;

/**
 * TraceListener collects a DecisionTrace from the events it receives.
 * 
 * Each time an event is received, a trace entry is created and added to the
 * current DecisionTrace, up to the trace limit. Subclasses fill in the details
 * of fact, activation, rule and rule compilation entries through the abstract
 * populate methods.
 * 
 *
 */
public abstract class TraceListener extends JessListener implements Serializable {
    private int traceLevel;
	private DecisionTrace trace;
	/**
	 * The limit counts every received event, including types that create no entry, because the
	 * count is taken before the switch.
	 */
	private int traceLimit = 10000;
	private int fireSeq;
	private int traceCount; 
	
	public TraceListener() {
	    super(0);
	    newTrace();
	    
	}
	
	/**
	 * @return the traceLevel.
	 */
	public int getTraceLevel() {
		return traceLevel;
	}
	
	/**
	 * Set the traceLevel and start a new trace with that level.
	 * @param traceLevel the traceLevel to set.
	 */
	public void setTraceLevel(int traceLevel) {
		// Replaces the current trace but, unlike newTrace, keeps traceCount and fireSeq.
		this.traceLevel = traceLevel;
		trace = new DecisionTrace();
		this.trace.setLevel(this.traceLevel);
	}
	
    public int getTraceLimit() {
        return traceLimit;
    }
    
    public void setTraceLimit(int traceLimit) {
        this.traceLimit = traceLimit;
    }
    
	/**
	 * Starts an empty trace at the current level and restarts both the limit count and the rule
	 * firing numbering.
	 */
	void newTrace() {
		trace = new DecisionTrace();
		trace.setLevel(traceLevel);
		traceCount = 0;
		fireSeq = 0;
	}
	
	/**
	 * Hands over the collected trace and starts a fresh one, so each call returns only the events
	 * since the previous call.
	 */
	DecisionTrace getTrace() {
		DecisionTrace t = trace;
		newTrace();
		return t;
	}

	public void eventHappened(JessEvent je) {
	    if (traceCount >= traceLimit) return;
	    traceCount++;
	    
	    int type = je.getType();
	    // Bit 31 marks a removal and bit 30 marks a modification. Both are cleared below so the
	    // switch sees only the event code. For example, 0x80000010 is a fact event with removal
	    // set, which is traced as RETRACT.
	    boolean removal = (type & 0x80000000) != 0;
	    boolean modify = (type & 0x40000000) != 0;
		RTCtx rtContext = je.getContext();
		Activation activation = rtContext.getRT().getThisActivation();
				
		// strip the removal and modify flags
		type &= 0x7fffffff;
		type &= (~0x40000000);
		switch (type) {
			case 1: // rule compiled
				RuleCompilationTrace rc = new RuleCompilationTrace();
				populateCore(rc, activation);
				populateRuleCompilationTrace(rc, je);
				trace.getTraceEntries().add(rc);
				break;
			case 2: // rule fired
				RuleTrace r = new RuleTrace();
				populateCore(r, activation);
				populateRuleTrace(r, je);
				// Firings are numbered from 1 within each trace.
				r.setSequenceNumber(++fireSeq);
				trace.getTraceEntries().add(r);
				break;
			case 4: // activation
				ActivationTrace a = new ActivationTrace();
				populateCore(a, activation);
				a.setOperation (removal ? ActivationOperation.REMOVE : ActivationOperation.ADD);
				populateActivationTrace(a, je);
				trace.getTraceEntries().add(a);
				break;
			case 16: // fact
				FactTrace f = new FactTrace();
				populateCore(f, activation);
				// Removal takes precedence over modify when both flags are set.
				if (removal) {
				    f.setOperation(FactOperation.RETRACT);
				} else if (modify) {
				    f.setOperation(FactOperation.MODIFY);
				} else {
				    f.setOperation(FactOperation.ASSERT);
				}
				populateFactTrace(f, je, rtContext);
				trace.getTraceEntries().add(f);
				break;
			case 4096: // reset
				ResetTrace re = new ResetTrace();
				populateCore(re, activation);
				trace.getTraceEntries().add(re);
				break;
			case 1048576: // ruleset stack
				RulesetStackTrace rst = new RulesetStackTrace();
				populateCore(rst, activation);
				// The event object for this type must be the ruleset name as a String.
				rst.setRulesetName((String)je.getObject());
				if (removal)
					rst.setOperation(RulesetStackOperation.POP);
				else
					rst.setOperation(RulesetStackOperation.PUSH);
				// Copies the focus stack as it is at the time of the event.
				rst.getRulesetStack().addAll(je.getContext().getRT().listFocusStack());
				trace.getTraceEntries().add(rst);
				break;
			default:
			    break;
		}
	}

	/**
	 * Populate standard items of the given TraceEntry.
	 * 
	 * @param entry
	 * @param activation
	 */
	protected final void populateCore(TraceEntry entry, Activation activation) {
		// Wall-clock time. The rule name is set only while an activation is current.
		entry.setTimestamp(System.currentTimeMillis());
		
		if(activation != null) {
			entry.setInRule(activation.getFullRuleName());
		}
	}
		
	public abstract void populateFactTrace(FactTrace f, JessEvent je, RTCtx rtContext);
	public abstract void populateActivationTrace(ActivationTrace a, JessEvent je);
	public abstract void populateRuleTrace(RuleTrace r, JessEvent je);
	public abstract void populateRuleCompilationTrace(RuleCompilationTrace rc, JessEvent je);
}
