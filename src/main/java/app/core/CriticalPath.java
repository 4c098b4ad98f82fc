/*
 * Computes the furthest positions reachable through a network of anchor points. forwardPass walks
 * the dependents to find the latest position reached, and backwardPass finds the earliest. Each
 * step into an anchor owned by another solver adds that anchor's margin. A left anchor also pushes
 * on through its owner's length to the right anchor, and backwardPass mirrors this from right to
 * left. The walk stops at anchors owned by a barrier.
 */
package app.core;

import java.util.ArrayList;

public final class CriticalPath {
	public ArrayList taskList;
	public AxisSolver network;

	public static long forwardPass(AnchorPoint task, long position) {
		AnchorPoint next;
		AxisSolver rule;
		rule = task.owner;
		// An anchor owned by a barrier ends the walk and returns the position unchanged.
		if (rule instanceof BarrierRule)
			return position;

		ArrayList path = task.dependents;
		long retval = position;

		int size;

		Changeable r;
		size = path.size();

		for (int i = 0; i < size; i++) {
			r = (Changeable) path.get(i);

			if (r instanceof AnchorPoint && ((AnchorPoint) r).owner != rule) {
				next = (AnchorPoint) r;
				retval = Math.max(retval, forwardPass(next, next.margin + position));
			}
		}

		// Example: position 10, length 5 and right margin 2 give the candidates forwardPass(right,
		// 15) and 13, and the larger one wins.
		if (task == rule.left) {
			long length = rule.getLength();
			AnchorPoint end = rule.right;
			retval = Math.max(Math.max(retval, forwardPass(end, position + length)), position + length - end.margin);
		}

		return retval;
	}

	public static long backwardPass(AnchorPoint task, long position) {
		AnchorPoint next;
		AxisSolver rule;
		rule = task.owner;
		if (rule instanceof BarrierRule)
			return position;

		ArrayList path = task.dependents;
		long retval = position;

		int size;

		Changeable r;
		size = path.size();

		for (int i = 0; i < size; i++) {
			r = (Changeable) path.get(i);

			if (r instanceof AnchorPoint && ((AnchorPoint) r).owner != rule) {
				next = (AnchorPoint) r;
				retval = Math.min(retval, backwardPass(next, next.margin + position));
			}
		}

		if (task == rule.right) {
			long length = rule.getLength();
			AnchorPoint start = rule.left;
			retval = Math.min(Math.min(retval, backwardPass(start, position - length)), position - length - start.margin);
		}

		return retval;
	}
}
