package oracle.rules.rl.engine.nre;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import oracle.rules.rl.engine.shrt.BooleanValue;
import oracle.rules.rl.engine.shrt.Funcall;
import oracle.rules.rl.engine.shrt.FuncallValue;
import oracle.rules.rl.engine.shrt.ObjectValue;
import oracle.rules.rl.engine.shrt.Value;
import oracle.rules.rl.exceptions.RLException;

/**
 * CE is the abstract base class for the various condition elements.
 *
 * The information the CE holds includes:<br>
 *
 *   - The rule containing the CE<br>
 *   - The range of positions in the rule signature covered by the CE.<br>
 *   - The tests of the CE.<br>
 *   - A list of nested CEs.<br>
 */

abstract class CE implements Serializable, Cloneable {
  /** The rule containing the pattern */
  protected NRRule rule;

  /** The first index of the signature for the pattern */
  protected int sigStart;

  /** The last index of the signature for the pattern */
  protected int sigEnd = -1;

  /**
   * The method of the generated code that implements the tests,
   * or -1 if none.
   */
  private int methodNo = -1;

  /** The class into which the tests are generated */
  private int classNo = -1;

  /**
   * The Funcall holding the tests of the pattern.
   */
  private Funcall testFC;

  /**
   * Holds the tests as a FuncallValue, or null when there are none. After compressTests it holds
   * an ObjectValue wrapping the deflated, serialized form.
   */
  private Value tests;

  /** List of nested CEs */
  protected List<CE> ces = new ArrayList<>();

  /**
   * Constructs an instance of CE.
   *
   * @param rule The rule that contains the CE
   */
  CE(NRRule rule) {
    this.rule = rule;
    // The next pattern added to the rule signature becomes the first position covered by this CE.
    this.sigStart = rule.getSignatureSize();
  }


  /**
   * Returns the start index in the rule signature for this CE.
   *
   * @return The start index in the rule signature for this CE.
   */
  int getStartIndex() {
    return this.sigStart;
  }


  /**
   * Returns the end index in the rule signature for this CE.
   *
   * @return The end index in the rule signature for this CE.
   */
  int getEndIndex() {
    return this.sigEnd;
  }


  /**
   * Completes the CE: sets the end index if there are no nested CEs
   * and builds the tests value from the Funcall tests.
   *
   * @exception RLException
   */
  void finish() throws RLException {
    // Only a leaf CE sets its own end index here. If no pattern was added since construction,
    // sigEnd becomes sigStart - 1, an empty range. For example, a signature size of 3 at both
    // construction and finish gives [3, 2].
    if (this.ces.size() == 0) {
      this.sigEnd = this.rule.getSignatureSize() - 1;
    }
    //
    // An "and" without arguments is a no-op, so no tests are kept.
    //
    if (this.testFC == null ||
        (this.testFC.get(0).equals("and") && this.testFC.size() == 1)) {
      this.tests = null;
    } else {
      this.tests = new FuncallValue(this.testFC, boolean.class);
    }
  }


  /**
   * Sets the Funcall value that represents Funcall tests for
   * this pattern.
   *
   * @param testFC The Funcall tests for this pattern.
   */
  void setTestFC(Funcall testFC) {
    this.testFC = testFC;
  }


  /**
   * Adds a value to the Funcall tests for this CE.
   *
   * @param value A tests for this CE.
   * @exception RLException
   */
  void addToTestFC(Value value) throws RLException {
    // Requires testFC to be set first. Nested "and" calls are flattened: adding and(b, c) to
    // and(a) gives and(a, b, c). The loop starts at 1 to skip the name.
    if (value instanceof FuncallValue &&
            this.testFC.getName().equals("and")) {
      Funcall funcall = ((FuncallValue)value).funcallValue(null);

      if (funcall.getName().equals("and")) {
        //
        // If the fuction is an "and", we merge the Funcall
        // arguments into the preexisting Funcall.
        //
        for (int i = 1; i < funcall.size(); i++) {
          this.testFC.add(funcall.get(i));
        }
        return;
      }
    }
    this.testFC.add(value);
  }


  /**
   * Returns the Funcall tests for this CE.
   *
   * @return The Value representing the tests for the pattern.
   */
  Value getTests() {
    return this.tests;
  }


  /**
   * Returns the list of CEs for this CE.
   *
   * @return The list of CEs.
   */
  List<CE> getCEs() {
    return this.ces;
  }


  /**
   * Adds a CE to this CE
   *
   * @param ce The CE to be added to this CE
   */
  void addCE(CE ce) {
    // The child starts at the current signature size, and this CE at its first child's start, so
    // the patterns of all its children are counted inside this CE's range.
    if (this.ces.isEmpty())
      this.sigStart = this.rule.getSignatureSize();
    ce.sigStart = this.rule.getSignatureSize();
    this.ces.add(ce);
  }


  /**
   * Prune the CE tree to remove no-op conditions.
   */

  void removeNoopCEs() {
    // The index advances only when nothing was removed, because removal shifts the next child into
    // position i. A child is removed only if it has no tests, no nested CEs and an empty signature
    // range.
    for (int i = 0; i < this.ces.size(); ) {
      CE ce = this.ces.get(i);

      if (ce.tests == null &&
          ce.ces.size() == 0 && ce.sigStart > ce.sigEnd) {
        this.ces.remove(i);
      } else {
        ce.removeNoopCEs();
        i++;
      }
    }
  }


  int getMethodNumber() {
    return this.methodNo;
  }


  void setClassNumber(int classNo) {
    this.classNo = classNo;
  }


  /**
   * Sets the method number in this CE
   *
   * @param methodNo The method number in this CE
   */

  void setMethodNumber(int methodNo, NRE nre) {
    // The Funcall is no longer needed once the tests live in a generated method. The interpreted
    // tests are kept only when error suppression is allowed, because evaluateTests uses them
    // instead of the generated code while the engine suppresses errors. They are not compressed:
    // a serialized copy holds copies of the RL classes, of which the facts are no instances.
    this.methodNo = methodNo;
    this.testFC = null;

    if (!nre.getAllowErrorSuppression()) {
      this.tests = null;
    }
  }


  private void compressTests(NRE nre) {
    ObjectOutputStream oos = null;

    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DeflaterOutputStream dos = new DeflaterOutputStream(baos);

      oos = new ObjectOutputStream(dos);
      oos.writeObject(this.tests);
      this.tests = null;
      oos.flush();
      // Closing finishes the deflater. Reading baos before this point would give incomplete data.
      // If flush or close fails, tests stays null and the exception is rethrown.
      oos.close();
      // Cleared so the finally block does not close the stream a second time.
      oos = null;
      byte[] bytes = baos.toByteArray();
      this.tests = new ObjectValue(bytes);

    } catch (IOException e) {
      throw new RuntimeException(
                    "Compression of tests failed for " + this, e);
    } finally {
      try {
        if (oos != null) {
          oos.close();
        }
      } catch (IOException e) { }
    }
  }


  private void uncompressTests() {
    ObjectInputStream ois = null;

    try {
      byte[] bytes = (byte[])this.tests.javaObjectValue(null);

      ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
      InflaterInputStream iis = new InflaterInputStream(bais);

      ois = new ObjectInputStream(iis);
      // The compressed form is replaced in place, so later evaluations of this CE skip
      // decompression.
      this.tests = (Value)ois.readObject();
    } catch (Exception e) {
      throw new RuntimeException("Decompression of tests failed for " + this, e);
    } finally {
      try {
        if (ois != null) {
          ois.close();
        }
      } catch (IOException e) { }
    }
  }


  /**
   * Evaluates the CE tests for a rule tuple.
   *
   * @param ctx The NRE run-time context
   * @return The result of evaluating the test.
   */
  boolean evaluateTests(NRECtx ctx) throws RLException {
    NRE rt = (NRE)ctx.getRT();
    Value result = BooleanValue.TRUE;

    // Order: the generated method is used unless errors are suppressed and tests are kept. Without
    // a method the tests are interpreted. With neither, the result is TRUE.
    if (this.methodNo >= 0) {
      if (this.tests != null && rt.suppressErrors()) {

        if ( !(this.tests instanceof FuncallValue) )
          uncompressTests();

        result = this.tests.resolveValue(ctx);
      } else {
        result = rt.getGeneratedCode(this.classNo).evaluateCETests(ctx, this.methodNo);
      }
    } else if (this.tests != null) {
      result = this.tests.resolveValue(ctx);
    }
    // This compares by identity, so only the shared BooleanValue.TRUE instance counts as a pass.
    return (result == BooleanValue.TRUE);
  }


  /**
   * Resets the CE. By default only the nested CEs are reset.
   *
   * @param rt The NRE which must be reset
   */
  void reset(NRE rt) {
    resetNestedCEs(rt);
  }


  /**
   * Resets all nested CEs.
   *
   * @param rt The NRE which must be reset
   */
  void resetNestedCEs(NRE rt) {
    int num = this.ces.size();
    for (int i = 0; i < num; i++) {
      CE ce = this.ces.get(i);
      ce.reset(rt);
    }
  }


  /**
   * Clean any cached information. This method should be extended for
   * any CE that has cached information.
   *
   * @param tuples List of tuples that need to be removed from caches
   * @param rt The NRE which must be reset
   */
  void cleanCachedResultsFor(List<FactTuple> tuples, NRE rt) {
    int num = this.ces.size();
    for (int i = 0; i < num; i++) {
      CE ce = this.ces.get(i);
      ce.cleanCachedResultsFor(tuples, rt);
    }
  }


  /**
   * Appends a string that has information about the CE.
   *
   * @param buf The buffer to which the CE information is appended.
   * @param indentLen The level of indentation
   */
  void toString(StringBuilder buf, int indentLen) {
    StringBuilder indentBuf = new StringBuilder();

    for (int i = 0; i < indentLen; i++) {
      indentBuf.append(' ');
    }
    String indent = indentBuf.toString();

    String className = getClass().getName();
    className = className.substring(className.lastIndexOf(".") + 1);
    buf.append(indent);
    buf.append(className);
    buf.append(" [");
    buf.append(this.sigStart);
    buf.append(", ");
    buf.append(this.sigEnd);
    buf.append("]");

    buf.append(" [");
    if (this.sigStart <= this.sigEnd) {
      List signature = this.rule.getSignature();
      boolean needSep = false;
      for (int i = this.sigStart; i <= this.sigEnd; i++) {
        if (needSep) {
          buf.append(", ");
        }
        RLPattern pattern = (RLPattern)signature.get(i);
        buf.append(pattern.getTypeName());
        needSep = true;
      }
    }
    buf.append("]");

    buf.append('\n');

    // When tests are present they are printed in place of the nested CEs.
    if (this.tests != null) {
      buf.append(indent);
      buf.append("  ");
      buf.append(this.tests);
      buf.append('\n');
    } else {
      for (CE ce : this.ces) {
        ce.toString(buf, indentLen + 2);
      }
    }
  }


  /**
   * Returns a clone of this object. The nested CEs are cloned as well;
   * the rule and the tests are shared with the original.
   */
  public Object clone() throws CloneNotSupportedException {
    // super.clone copies methodNo and classNo as well. Only the list of nested CEs is rebuilt, so
    // changes to the clone's children leave the original unchanged.
    CE ce = (CE)super.clone();

    ce.rule = this.rule;
    ce.sigStart = this.sigStart;
    ce.sigEnd = this.sigEnd;
    ce.testFC = this.testFC;
    ce.tests = this.tests;

    ce.ces = new ArrayList<>();

    for (CE child : this.ces) {
      ce.ces.add((CE)child.clone());
    }
    return ce;
  }


  String dump() {
    StringBuilder sb = new StringBuilder();
    toString(sb, 4);
    return sb.toString();
  }


  /**
   * Evaluate a pattern and return a list of resulting tuples.
   * @param ctx The context where the CE is evaluated.
   * @param input List of tuples to be filtered.
   * @return List of result tuples.
   */

  abstract List<FactTuple> evaluate(NRECtx ctx, List<FactTuple> input)
    throws RLException;


  abstract List<FactTuple> reevaluate(Fact fact, BitSet reactivateBitSet, NRECtx ctx,
                                      List<FactTuple> input,
                                      SpecialCaseTuples specialCaseTuples) throws RLException;


  /**
   * Completes the initialization of a CE following its clone() method.
   *
   * @param rt The NRE
   */

  abstract void completeClone(NRE rt);


  /**
   * Performs CNF conversion
   *
   * @param nre the NRE
   * @return a renewed CE after CNF
   */
  abstract CE canonicalize(NRE nre) throws
    CloneNotSupportedException, RLException;



}
