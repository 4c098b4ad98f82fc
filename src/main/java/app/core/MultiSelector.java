/*
 * Layered drawable that delegates drawing to one of several children, chosen per style state.
 * applyLayer asks selector for the index of styleClass and draws that child, drawing nothing when
 * the index is past the end of the array. Width and height come from the first child. withOffset
 * builds a new selector over offset copies of every child, and getState returns the stored layout.
 */
package app.core;

public final class MultiSelector implements Layered, Provider2
{
	public final Layered[]			children;
	public final StyleSelector		selector;
	public final Border				layout;
	
	
	public MultiSelector(StyleSelector selector, Border layout, Layered... children)
	{
		this.children = children;
		this.selector = selector;
		this.layout = layout;
	}
	
	
	@Override
	public final void applyLayer(Marker skinnable, AnimationState styleClass, int x, int y, int w, int h)
	{
		int index = selector.indexOf(styleClass);
		
		if( index < children.length )
			children[index].applyLayer(skinnable, styleClass, x, y, w, h);
	}
	
	@Override
	public final Frame2 getState2()
	{
		return null;
	}
	
	@Override
	public final Border getState()
	{
		return layout;
	}
	
	@Override
	public final int getWidth()
	{
		return children[0].getWidth();
	}
	
	@Override
	public final int getHeight()
	{
		return children[0].getHeight();
	}
	
	@Override
	public final Layered withOffset(ColorValue offset)
	{
		Layered[] children2 = new Layered[children.length];
		
		for( int i = 0; i < children2.length; i++ )
		{
			children2[i] = children[i].withOffset(offset);
		}
		
		return new MultiSelector(selector, layout, children2);
	}
}
