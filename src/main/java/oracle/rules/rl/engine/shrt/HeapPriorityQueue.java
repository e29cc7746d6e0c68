package oracle.rules.rl.engine.shrt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * The agenda of one ruleset: a binary heap of activations ordered by a Strategy. The activation
 * that fires first is on top. The heap is 1-based: entries live in m_queue[1..m_size] and slot 0
 * is unused.
 */
public class HeapPriorityQueue implements Serializable
{
  protected Object[] m_queue = new Object[16];
  protected int m_size;
  private Strategy m_strategy;

  public HeapPriorityQueue(Strategy s)
  {
    m_strategy = s;
  }

  public void add(Activation a)
  {
    if (m_size + 1 >= m_queue.length)
      m_queue = Arrays.copyOf(m_queue, m_queue.length * 2);
    m_queue[++m_size] = a;
    siftUp(m_size);
  }

  /** Removes and returns the activation that fires first, or null when empty. */
  public Activation pop()
  {
    if (m_size == 0)
      return null;
    Activation top = (Activation)m_queue[1];
    removeAt(1);
    return top;
  }

  /** The activation that fires first, or null when empty. */
  public Activation peek()
  {
    return m_size == 0 ? null : (Activation)m_queue[1];
  }

  /** Removes that very activation (compared by identity); false if it is not queued. */
  public boolean remove(Activation a)
  {
    for (int i = 1; i <= m_size; i++)
      {
        if (m_queue[i] == a)
          {
            removeAt(i);
            return true;
          }
      }
    return false;
  }

  public int size()
  {
    return m_size;
  }

  public void clear()
  {
    Arrays.fill(m_queue, null);
    m_size = 0;
  }

  /**
   * A snapshot of the queued activations in firing order; it is not affected by later changes to
   * the queue, clear included.
   */
  public Iterator<Activation> iterator(RT rt)
  {
    HeapPriorityQueue copy = new HeapPriorityQueue(m_strategy);
    copy.m_queue = m_queue.clone();
    copy.m_size = m_size;
    ArrayList<Activation> list = new ArrayList<Activation>(m_size);
    for (Activation a = copy.pop(); a != null; a = copy.pop())
      list.add(a);
    return list.iterator();
  }

  /** Installs a new ordering, re-heaps the queue and returns the previous ordering. */
  public Strategy setStrategy(Strategy s)
  {
    Strategy old = m_strategy;
    m_strategy = s;
    for (int i = m_size / 2; i >= 1; i--)
      siftDown(i);
    return old;
  }

  public Strategy getStrategy()
  {
    return m_strategy;
  }

  // compare(a1, a2) < 0 means a1 fires first.
  private boolean before(int i, int j)
  {
    return m_strategy.compare((Activation)m_queue[i], (Activation)m_queue[j]) < 0;
  }

  private void removeAt(int i)
  {
    m_queue[i] = m_queue[m_size];
    m_queue[m_size--] = null;
    if (i <= m_size)
      {
        siftDown(i);
        siftUp(i);
      }
  }

  private void siftUp(int i)
  {
    while (i > 1 && before(i, i / 2))
      {
        swap(i, i / 2);
        i = i / 2;
      }
  }

  private void siftDown(int i)
  {
    while (2 * i <= m_size)
      {
        int child = 2 * i;
        if (child < m_size && before(child + 1, child))
          child++;
        if (!before(child, i))
          break;
        swap(i, child);
        i = child;
      }
  }

  private void swap(int i, int j)
  {
    Object tmp = m_queue[i];
    m_queue[i] = m_queue[j];
    m_queue[j] = tmp;
  }
}
