/*
 * Gives a circular deque List semantics. remove(index) shifts whichever side of the removed slot
 * is shorter, so at most about half the elements move, and it handles runs that wrap past the end
 * of the array.
 */
package app.core;

import java.util.AbstractList;
import java.util.List;

public abstract class DequeAdapter extends AbstractList implements List {
  @Override
  public final Object remove(int index) {
    CircularDeque _this = (CircularDeque) this;
    LunarCalendar.checkElementIndex(index, _this.size);
    // Removing at either end goes to removeLast or removeFirst, which need no shifting.
    if (index == ColorMath.lastIndex(_this)) {
      return _this.removeLast();
    } else if (index == 0) {
      return _this.removeFirst();
    } else {
      int internalIndex = _this.wrapIndex(_this.head + index);
      Object result = _this.elements[internalIndex];
      // Example: with size 10 the midpoint is 5. Index 3 is below it, so the elements in front
      // move one slot toward the tail and head advances. Index 7 instead pulls the elements behind
      // it one slot toward the head.
      if (index < _this.size >> 1) {
        if (internalIndex >= _this.head) {
          ByteCopier.copyRange(_this.head + 1, _this.head, internalIndex, _this.elements,
              _this.elements);
        } else {
          // When the run in front wraps past the array end, it is shifted in two pieces, with the
          // last array slot carried into slot 0 between them.
          ByteCopier.copyRange(1, 0, internalIndex, _this.elements, _this.elements);
          _this.elements[0] = _this.elements[_this.elements.length - 1];
          ByteCopier.copyRange(_this.head + 1, _this.head,
              _this.elements.length - 1, _this.elements, _this.elements);
        }

        // The old head slot now holds a stale copy, so it is cleared before head moves forward by
        // one.
        _this.elements[_this.head] = null;
        _this.head = _this.nextIndex(_this.head);
      } else {
        // This is the physical slot of the last logical element, found by wrapping head plus the
        // last index.
        int tailIndex = _this.wrapIndex(_this.head + ColorMath.lastIndex(_this));
        if (internalIndex <= tailIndex) {
          ByteCopier.copyRange(internalIndex, internalIndex + 1,
              tailIndex + 1, _this.elements, _this.elements);
        } else {
          // When the run behind wraps, it is shifted in two pieces, with slot 0 carried into the
          // last array slot between them.
          ByteCopier.copyRange(internalIndex, internalIndex + 1,
              _this.elements.length, _this.elements, _this.elements);
          _this.elements[_this.elements.length - 1] = _this.elements[0];
          ByteCopier.copyRange(0, 1, tailIndex + 1, _this.elements, _this.elements);
        }

        // The tail slot now holds a duplicate and is cleared. head does not change on this path.
        _this.elements[tailIndex] = null;
      }

      _this.size--;
      return result;
    }
  }

  @Override
  public final int size() {
    CircularDeque _this = (CircularDeque) this;
    return _this.size;
  }
}
