package oracle.rules.rl.engine.shrt;

import java.io.Serializable;
import java.util.Iterator;

import oracle.rules.rl.exceptions.RLException;

/** Instances of this class represent a ruleset agenda.
 *
 * <p>
 *
 * @rl.layer           RT
 * @api private
 * 
 */
class RulesetAgenda implements Serializable
{

  /** The priority queue of activations backing this agenda.
   *  @rl.serial
   */
  private final HeapPriorityQueue m_queue;

  /** The name of the agenda.
   *  @rl.serial
   */
  private String m_name;

  /** Constructor. */
  RulesetAgenda(String name, HeapPriorityQueue queue)
  {
    super();
    m_name = name;
    m_queue = queue;
  }

  /**
   * Re-sorts existing activations under a new strategy and returns the old strategy's name. The
   * whole swap holds the queue's lock.
   */
  String setStrategy(Strategy strategy, RT rt) throws RLException
  {
    Iterator aListIter;
    synchronized( m_queue )
    {
      aListIter = m_queue.iterator(rt);
      m_queue.clear();
      // The strategy changes only after the queue is emptied. Activations are then re-added
      // through the runtime, so they are ordered by the new strategy.
      Strategy oldStrategy = m_queue.setStrategy(strategy);
      while(aListIter.hasNext()) {
        rt.addActivation((Activation)aListIter.next());
      }
      return oldStrategy.getName();
    }
  }

  /** Returns the priority queue for this agenda.
   */
  HeapPriorityQueue getQueue()
  {
    return m_queue;
  }

  /** Returns the name of this agenda.
   */
  public String getName()
  {
    return m_name;
  }

  /**
   * Clear all activations associated with this agenda.
   */
  void reset()
  {
    m_queue.clear();
  }

  /**
   * Strategies are compared by identity, so only a different instance triggers the re-sort.
   */
  void confirmStrategy(RT rt, Strategy strategy) throws RLException
  {
    if(m_queue.getStrategy() != strategy) {
      setStrategy(strategy, rt);
    }
  }

}
