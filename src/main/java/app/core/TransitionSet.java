/*
 * Composite transition that forwards most calls to its child ActionVisitors. Settings applied to
 * the set (interpolator, propagate, context, bridge) are passed to the current children and
 * recorded as bits in flags, so addTransition can give them to children added later. play either
 * starts all children at once or chains each one to the previous one's end, and createAnimators
 * adds the set's start delay to the children.
 */
package app.core;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TransitionSet extends ActionVisitor
{
    /**
     * Set to the number of children when play runs, after the shared listener is attached and
     * before any child plays.
     */
    public int childCount;
    /**
     * Bit 1 marks an interpolator, bit 2 propagate, bit 4 an applied context and bit 8 a bridge;
     * addTransition reads these bits.
     */
    public int flags;
    /**
     * True plays all children together; false plays them in list order. The default is true.
     */
    public boolean playTogether;
    public boolean started;
    /**
     * List order is the play order when playTogether is false.
     */
    public ArrayList transitions;

    public TransitionSet()
    {
        this.transitions = new ArrayList();
        this.playTogether = true;
        this.started = false;
        this.flags = 0;
    }
    @Override
    public final boolean isActive()
    {
        // An empty set is never active; otherwise one active child is enough.
        for(int i = 0; i < this.transitions.size(); i++)
        {
            if(((ActionVisitor)this.transitions.get(i)).isActive()) { return true; }
        }
        return false;
    }
    @Override
    public final void setInterpolator(TimeInterpolator interpolator)
    {
        // The bit is set even when there are no children, so later children still receive the
        // interpolator.
        this.flags |= 1;
        ArrayList list = this.transitions;
        if(list != null)
        {
            int size = list.size();
            for(int i = 0; i < size; i++)
            {
                ((ActionVisitor)this.transitions.get(i)).setInterpolator(interpolator);
            }
        }
        // Kept on the set so that addTransition can pass it on.
        this.interpolator = interpolator;
    }
    @Override
    public final void setBridge(UiBridge bridge)
    {
        this.bridge = bridge;
        this.flags |= 8;
        int size = this.transitions.size();
        for(int i = 0; i < size; i++)
        {
            ((ActionVisitor)this.transitions.get(i)).setBridge(bridge);
        }
    }
    @Override
    public final void captureStartValues(ViewInfo info)
    {
        // A child captures values only if both the set and the child accept the view, and each
        // accepting child is added to info.targetTransitions.
        if(isValidTarget(info.view))
        {
            for(ActionVisitor child : (ArrayList<ActionVisitor>) this.transitions)
            {
                if(child.isValidTarget(info.view))
                {
                    child.captureStartValues(info);
                    info.targetTransitions.add(child);
                }
            }
        }
    }
    @Override
    public final String toDebugString(String str)
    {
        String result = super.toDebugString(str);
        for(int i = 0; i < this.transitions.size(); i++)
        {
            // Each nesting level indents by two more spaces; with an empty prefix, children get
            // two spaces and grandchildren four.
            result = KeyFactory.concatTwo(result, "\n").append(((ActionVisitor)this.transitions.get(i)).toDebugString(str + "  ")).toString();
        }
        return result;
    }
    @Override
    public final void captureEndValues(ViewInfo info)
    {
        if(isValidTarget(info.view))
        {
            for(ActionVisitor child : (ArrayList<ActionVisitor>) this.transitions)
            {
                if(child.isValidTarget(info.view))
                {
                    child.captureEndValues(info);
                    info.targetTransitions.add(child);
                }
            }
        }
    }
    @Override
    public final void removeTarget(View view)
    {
        for(int i = 0; i < this.transitions.size(); i++)
        {
            ((ActionVisitor)this.transitions.get(i)).removeTarget(view);
        }
        // Children drop the view before the set's own target list does.
        this.targets.remove(view);
    }
    @Override
    public final void createAnimators(ViewGroup viewGroup, FragmentStore a, FragmentStore a2, ArrayList arrayList, ArrayList arrayList2)
    {
        int i;
        // Example: with a set delay of 100 and child delays 0 and 50, playing together gives 100
        // and 150; in sequence only the first child becomes 100.
        long j = this.startDelay;
        int size = this.transitions.size();
        for(i = 0; i < size; i++)
        {
            ActionVisitor child = (ActionVisitor)this.transitions.get(i);
            // only the first child is shifted when the children run in sequence
            if(j > 0 && (this.playTogether || i == 0))
            {
                long j2 = child.startDelay;
                // A child with no positive delay of its own takes the set's delay unchanged.
                if(j2 > 0) { child.setStartDelay(j2 + j); } else {child.setStartDelay(j);}
            }
            // The delay is changed before the child builds its animators, so they use the shifted
            // value.
            child.createAnimators(viewGroup, a, a2, arrayList, arrayList2);
        }
    }
    @Override
    public final void pause(View view)
    {
        super.pause(view);
        int size = this.transitions.size();
        for(int i = 0; i < size; i++)
        {
            ((ActionVisitor)this.transitions.get(i)).pause(view);
        }
    }

    /**
     * Adds a child and makes this set its parent. A negative duration is not copied.
     */
    public final void addTransition(ActionVisitor child)
    {
        this.transitions.add(child);
        // The parent link lets the child reach this set.
        child.parent = this;
        long duration = this.duration;
        if(duration >= 0) { child.setDuration(duration); }
        // hand over the settings that were already applied to this set
        if((this.flags & 1) != 0) { child.setInterpolator(this.interpolator); }
        // These checks replay the flags bits, in the order interpolator, propagate, context and
        // bridge.
        if((this.flags & 2) != 0) { child.propagate(); }
        if((this.flags & 4) != 0) { child.applyContext(this.appliedContext); }
        if((this.flags & 8) != 0) { child.setBridge(this.bridge); }
    }

    @Override
    public final ActionVisitor clone()
    {
        // A new list is assigned so that the copy does not share children with the original; each
        // child is cloned and re-parented to the copy.
        TransitionSet copy = (TransitionSet) super.clone();
        copy.transitions = new ArrayList();
        int size = this.transitions.size();
        for(int i = 0; i < size; i++)
        {
            ActionVisitor child = ((ActionVisitor) this.transitions.get(i)).clone();
            copy.transitions.add(child);
            child.parent = copy;
        }
        return copy;
    }

    @Override
    public final ActionVisitor removeListener(SceneListener db) { super.removeListener(db); return this; }
    @Override
    public final void play()
    {
        // An empty set reports start and end at once, without attaching any listener.
        if(this.transitions.isEmpty()) { notifyStart(); notifyEnd(); return;}
        // One listener, kind 1, is shared by every child.
        ActionSubscriber listener = new ActionSubscriber(this, 1);
        for(ActionVisitor child : (ArrayList<ActionVisitor>) this.transitions)
        {
            child.addListener(listener);
        }
        this.childCount = this.transitions.size();
        if(this.playTogether)
        {
            for(ActionVisitor child : (ArrayList<ActionVisitor>) this.transitions)
            {
                child.play();
            }
            return;
        }
        // chain the children so that each one starts after the previous one
        for(int i = 1; i < this.transitions.size(); i++)
        {
            ActionVisitor previous = (ActionVisitor)this.transitions.get(i-1);
            ActionVisitor next = (ActionVisitor)this.transitions.get(i);
            // Each child's listener carries the next child, and the last child gets no
            // continuation.
            previous.addListener(new ContinuationCallback(this, 1 ,next));
        }
        ActionVisitor first = (ActionVisitor)this.transitions.get(0);
        if(first != null)
        {
            first.play();
        }
    }
    @Override
    public final void setDuration(long j)
    {
        // A negative duration is still stored on the set.
        this.duration = j;
        // A negative duration is kept on the set only and never reaches the children.
        if(j >= 0)
        {
            ArrayList<ActionVisitor> list = this.transitions;
            if(list != null)
            {
                int size = list.size();
                for(int i = 0; i < size; i++)
                {
                    ((ActionVisitor)this.transitions.get(i)).setDuration(j);
                }
            }
        }
    }
    @Override
    public final void setStartDelay(long j) { this.startDelay = j; }
    @Override
    public final void addTarget(View view)
    {
        for(int i = 0; i < this.transitions.size(); i++)
        {
            ((ActionVisitor)this.transitions.get(i)).addTarget(view);
        }
        this.targets.add(view);
    }
    @Override
    public final void applyContext(TransitionPath i){ super.applyContext(i);  this.flags |= 4;
        if(this.transitions != null)
        {
            for(int index = 0; index < this.transitions.size(); index++)
            { ((ActionVisitor)this.transitions.get(index)).applyContext(i); }
        }
    }
    @Override
    public final void propagate() { this.flags |= 2;
        int size = this.transitions.size();
        for(int i = 0; i < size; i++)
        {
            ((ActionVisitor)this.transitions.get(i)).propagate();
        }
    }
    @Override
    public final void addListener(SceneListener db){ super.addListener(db); }
    @Override
    public final void resume(View viewGroup){ super.resume(viewGroup);
        int size = this.transitions.size();
        for(int i = 0; i < size; i++)
        {
            ((ActionVisitor)this.transitions.get(i)).resume(viewGroup);
        }
    }
    @Override
    public final void collectValues(ViewInfo info)
    {
        // Unlike the capture methods, this forwards to every child without checking isValidTarget.
        int size = this.transitions.size();
        for(int i = 0; i < size; i++)
        {
            ((ActionVisitor)this.transitions.get(i)).collectValues(info);
        }
    }

    @Override
    public final void cancel() { super.cancel();
        int size = this.transitions.size();
        for(int i = 0; i < size; i++)
        {
            ((ActionVisitor)this.transitions.get(i)).cancel();
        }
    }
}
