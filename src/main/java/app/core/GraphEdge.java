/*
 * A directed, typed link between two widgets, which writes itself into a TaskGraph through
 * writeTo. While it is strong it collects runnables in callbacks. reversed builds a new edge with
 * the ends swapped, the type passed through toggleCodeParity and the same weak flag, and with an
 * empty callback list.
 */
package app.core;

import java.util.ArrayList;

public final class GraphEdge implements GraphLink
{

	public final Widget to;
	public final ArrayList callbacks;
	public final int type;
	public final Widget from;
	public boolean weak;

	public GraphEdge(Widget from, Widget to, int type, boolean weak)
	{
		super();
		// Each edge starts with its own empty list, and only post adds to it.
		this.callbacks = new ArrayList();
		this.from = from;
		this.to = to;
		this.type = type;
		this.weak = weak;

	}

	@Override
	public final void writeTo(TaskGraph listener)
	{
		listener.addEdge(this);
	}

	/**
	 * Weak edges reject traverse actions with IllegalStateException, so call disable (which makes the edge strong) first.
	 */
	@Override
	public final void post(Runnable runnable)
	{
		if(this.weak)
		{
			throw new IllegalStateException("Cannot add traverse action to a weak edge");
		}
		else
		{
			this.callbacks.add(runnable);
		}
	}

	@Override
	public final void disable()
	{
		this.weak = false;
	}
	
	@Override
	public final GraphLink reversed()
	{
		return new GraphEdge(this.to, this.from, ConversionUtils.toggleCodeParity(this.type), this.weak);
	}
	
	/**
	 * Equality uses from, to, type and weak and ignores callbacks. disable changes both equals
	 * and hashCode.
	 */
	@Override
	public final boolean equals(Object other)
	{
		if(other instanceof GraphEdge)
		{
			GraphEdge edge = (GraphEdge)other;
			return this.from.equals(((GraphEdge)other).from) && this.to.equals(edge.to) && this.type == edge.type && this.weak == edge.weak;
		}
		else
		{
			return false;
		}
	}

	@Override
	public final int hashCode()
	{
		// Combines from, to, type and weak with the usual multiplier of 31, and uses 1231 or 1237
		// for the boolean as Boolean.hashCode does. Type passes through zeroBasedIndex, so edges
		// that equals treats as equal, which share the same type, also hash alike.
		return ((((31*this.from.hashCode()+this.to.hashCode())*31
				+DuelUtils.zeroBasedIndex(this.type ))*31+(this.weak?1231:1237)));
	}

	@Override
	public final String toString()
	{
		return "{from=" + this.from + ", to=" + this.to + ", type=" + ConversionUtils.focusEventName(this.type) + ", weak=" + this.weak + "}";
	}
}
