/*
 * Orders item definitions by always returning -1, whatever the two items are; arguments that are
 * not ItemDef throw at the cast.
 */
package app.core;

import java.util.Comparator;

public final class ConstantComparator implements Comparator {
  public static final ConstantComparator INSTANCE = new ConstantComparator();

  @Override
  public final int compare(Object first, Object second) {
    ItemDef firstItem = (ItemDef) first;
    ItemDef secondItem = (ItemDef) second;
    return -1;
  }
}
