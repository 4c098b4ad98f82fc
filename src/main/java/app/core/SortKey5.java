/*
 * Orders and compares keys made of a TimeSpan, a priority, an order number and a set of style
 * conditions. compareTo ranks by priority and order only, while equals also checks the key and
 * matches the conditions by palette.
 */
package app.core;

public final class SortKey5 implements Comparable {
  public final TimeSpan key;
  public final int priority;
  public final int order;
  public final NamedStyleSource[] conditions;

  public SortKey5(TimeSpan key, int priority, int order, NamedStyleSource... conditions) {
    this.key = key;
    this.priority = priority;
    this.order = order;
    this.conditions = conditions;
  }

  @Override
  public final int compareTo(Object o) {
    SortKey5 other = (SortKey5) o;
    // Higher priority sorts first, then lower order. Priority 5 comes before 3, and at equal
    // priority, order 1 comes before 2.
    int diff = other.priority - this.priority;
    return diff == 0 ? this.order - other.order : diff;
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof SortKey5)) {
      return false;
    } else {
      SortKey5 other = (SortKey5) o;
      if (this.key.equals(other.key) && this.priority == other.priority) {
        NamedStyleSource[] ours = this.conditions;
        // The counts must match but the positions need not, and one condition in the other key may
        // match several of ours.
        if (ours.length == other.conditions.length && this.order == other.order) {
          NamedStyleSource[] own = conditions;
          int count = own.length;

          // Every condition here must have a condition with an equal palette in the other key.
          outer:
          for (int i = 0; i < count; ++i) {
            NamedStyleSource condition = own[i];
            NamedStyleSource[] theirs = other.conditions;
            int theirCount = theirs.length;

            for (int j = 0; j < theirCount; ++j) {
              if (theirs[j].getPalette().equals(condition.getPalette())) {
                continue outer;
              }
            }

            return false;
          }

          return true;
        } else {
          return false;
        }
      } else {
        return false;
      }
    }
  }
}
