package oracle.rules.rl.engine.nre;

import java.io.Serializable;

import oracle.rules.rl.engine.shrt.RT;
import oracle.rules.rl.engine.shrt.Strategy;

/**
 *  An extension to the SHRT Heap priority queue that understands the NR classes
 *  that are instantiated to run the rules.  When it has to remove rules, they will
 *  be NRRules instead of the base RT.
 */
class HeapPriorityQueue extends oracle.rules.rl.engine.shrt.HeapPriorityQueue implements Serializable
{
  HeapPriorityQueue(Strategy strategy)
  {
    super(strategy);
  }
  public void removeActivationsOfRule(Object rule, RT rt)
  {
    NRRule ruleToRemove = (NRRule)rule;
    // Snapshot of the heap array, because remove reorders m_queue while the loop below is still
    // walking it.
    Activation[] heap = new Activation[m_queue.length];

    // Copy the heap array so removals do not disturb the loop below.
    for (int i = 0; i < m_queue.length; ++i) 
    {
      heap[i] = (Activation)m_queue[i];
    }

    // Entries live in slots 1 through m_size and slot 0 is not read. len is captured first, so
    // every original entry is visited even as removals shrink m_size.
    for (int i = 1, len = m_size; i <= len; ++i) 
    {
      Activation act = heap[i];
      if (act.getRule() == ruleToRemove) 
      {
        remove(act);
      }
    }
  }

}
