/*
 * Holds child layout nodes and passes every layout pass down to them with its own offset added.
 * sizeB and offsetB act as x and y offsets, and sizeA and offsetA as width and height. matches,
 * apply, collect and measure recurse over the children, while withSize hit-tests a point and uses
 * hitIndex to skip whole rows. reset empties the children, the extras and the row index.
 */
package app.core;

public final class NodeGroup
extends LayoutNode
{
 public final java.util.ArrayList children;
 public final java.util.ArrayList extras;
 public final java.util.ArrayList pendingNodes;
 // Pairs of (row bottom, child count); a bottom of 0 leaves the row unbounded.
 public char[] hitIndex;

 public NodeGroup(StyledBase style)
 {super(style);
  this.children = new java.util.ArrayList();
  this.extras = new java.util.ArrayList();
  this.pendingNodes = new java.util.ArrayList();
  this.hitIndex = (char[])(HtmlView.EMPTY_CHARS);
 }

 @Override
 public final boolean matches(LayoutNode other)
 {java.util.ArrayList childrenL;int size1;
  childrenL = this.children;
  size1=childrenL.size();boolean anyMatched =false;
  for (int i=0; i < size1; ++i)
   anyMatched |= ((LayoutNode)childrenL.get(i)).matches(other);

  if (anyMatched)
   this.matched=(true);
  else
   super.matches(other);


  LayoutNode childL;int size4;
  size4 = childrenL.size();
  for (int j=0;j<size4;j=j+1)
  {
   childL = (LayoutNode)childrenL.get(j);
   if (childL.selected)
    childL.matched = this.matched;
  }

  return this.matched;
 }

 @Override
 public final void reset()
 {java.util.ArrayList L; int count;
  L = this.children; count=L.size();
  for (int i=0;i<count;i=i+1)
  {((LayoutNode)L.get(i)).reset();
  }
  L.clear();
  this.extras.clear();
  this.hitIndex = (char[])(HtmlView.EMPTY_CHARS);
 }


 @Override

 public final void apply(DualSelector selector)
 {
  // The offset is added before the clip is pushed and taken off again in finally, so the
  // selector's offsets are restored even if a child throws.
  selector.index += sizeB;
  selector.counter += offsetB;
  ((CanvasState)selector.handle).pushClip(selector.index, selector.counter, this.sizeA, this.offsetA);

  try {

    if(!((CanvasState)selector.handle).isClipEmpty())
    {
     java.util.ArrayList L = this.children;
     for (int j=0,sz=L.size();j<sz;j=j+1)
      ((LayoutNode)L.get(j)).apply(selector);
    }

  }
  finally {
   ((CanvasState)selector.handle).popClip();
   selector.index-=this.sizeB;
   selector.counter-=this.offsetB;
  }

 }


 @Override

 public final LayoutNode withSize(int x, int y)
 {char lastBottom= (char)0;int first =0;
  x=x-this.sizeB;
  y = y-this.offsetB;

  for (int pos = 0; pos < hitIndex.length && y >= lastBottom; ) {
   char bottom = hitIndex[pos++];
   char count = hitIndex[pos++];
   if(count > 0)
   {
    if(bottom == 0 || y < bottom)
    {
      int i=0;
      while (i<count) {
       LayoutNode kadidat = (LayoutNode)this.children.get(i+first);
       if(x >= kadidat.sizeB && x < kadidat.sizeB + kadidat.sizeA
        && y >= kadidat.offsetB && y < kadidat.offsetB + kadidat.offsetA)
       {
        return kadidat.withSize(x, y);
       }
       else i=i+1;
      }
      // no direct hit: take the first node of the row at or right of x
      if(bottom > 0 && x >= ((LayoutNode)this.children.get(first)).sizeB)
      {
       LayoutNode last = null;
       for (int k = 0; k < count; ++k)
       {
        LayoutNode next = (LayoutNode)this.children.get(first+k);
        if (next.sizeB >= x && (last == null || last.owner == next.owner))
        {return next;}
        last = next;
       }
      }
     }
     first = first + count;
    }

    if(bottom > 0) lastBottom = bottom;
   }
  return this;
 }


 @Override
 public final void collect(java.util.ArrayList out, int x, int y)
 {
  x+=sizeB;
  y+=this.offsetB;

  // Extras are shifted in place by the accumulated offset and added before the children recurse.
  for (int j=0,sz=extras.size(); j<sz; j=j+1)
  {
   LayoutNode obj=(LayoutNode) extras.get(j);
   obj.sizeB += x;
   obj.offsetB += y;
   out.add(obj);
  }

  java.util.ArrayList childListL=this.children;
  for(int j=0,sz=childListL.size();j<sz;j=j+1)
   ((LayoutNode)childListL.get(j)).collect(out,x,y);

 }

 @Override
 public final void measure(int x, int y)
 {
  x+=sizeB;
  y+=this.offsetB;
  java.util.ArrayList childList=this.children;
  for (int j=0,sz=childList.size();j<sz;j=j+1)
   ((LayoutNode)childList.get(j)).measure(x, y);
 }

}
