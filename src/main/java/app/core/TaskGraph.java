/*
 * Directed, typed edges between widgets that drive moves from one widget to another. addEdge
 * enforces the weak and strong rules and records both ends in nodes. Grid and chain builders link
 * neighbours through SelectionController nodes. propagate climbs from a widget to the nearest
 * registered edge of a type, scrolls its target into view for most types and runs the edge's
 * callbacks. The initial-focus supplier and the back action are stored as root-to-root edges of
 * types 10 and 6, and propagateFromRoot fires type 10.
 */
package app.core;


import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.function.Supplier;

public final class TaskGraph {
   public final Widget root;
   /**
    * propagate looks up edges only from widgets in this set. addEdge and nodeOf fill it, and
    * nothing here removes a widget from it.
    */
   public final HashSet nodes = new HashSet();
   public final HashSet edges = new HashSet();
   public final ArrayList pending = new ArrayList();
   /**
    * lock sets this and no method here clears it. While it is set, propagate fires only edges
    * whose target is keepAlive.
    */
   public boolean locked = false;
   public Supplier supplier = new ObjectFactory4(20);

   public TaskGraph(Widget root) {
      this.root = root;
   }

   public final void addEdge(GraphEdge edge) {
      boolean weak = edge.weak;
      HashSet edges = this.edges;
      Widget to = edge.to;
      int type = edge.type;
      Widget from = edge.from;
      // A weak edge never displaces an edge from the same widget and type to another target.
      // Another weak one throws, and a strong one makes this call do nothing. A strong edge
      // removes such a weak edge first, but throws if a strong one exists. For example, with
      // strong A to B of type 3, adding weak A to C returns silently, and adding strong A to C
      // throws.
      if (weak) {
         GraphEdge existing = this.findExistingEdge(from, to, type);
         if (existing != null && existing.weak) {
            throw new IllegalStateException("Weak edge exists: " + existing + ", can't replace with: " + edge);
         }

         if (existing != null) {
            return;
         }
      } else {
         GraphEdge existing = this.findExistingEdge(from, null, type);
         if (existing != null && existing.weak) {
            edges.remove(existing);
         }

         if (this.findExistingEdge(from, to, type) != null) {
            throw new IllegalStateException("Outgoing connection does exist: " + this.findExistingEdge(from, to, type));
         }
      }

      // Final check before storing; a match throws and names the edge findEdge finds for the same
      // from, to and type.
      if (edges.stream().filter(new KindPredicate(0, from)).filter(new KindPredicate(1, to)).anyMatch(new IdPredicate(type, 0))) {
         throw new IllegalStateException("Edge exists: " + this.findEdge(from, to, type));
      }
      edges.add(edge);
      HashSet nodes = this.nodes;
      nodes.add(from);
      nodes.add(to);
   }

   public final GraphEdge findEdge(Widget from, Widget to, int type) {
      return (GraphEdge)this.edges.stream().filter(new KindPredicate(3, from)).filter(new KindPredicate(4, to)).filter(new IdPredicate(type, 2)).findFirst().orElse(null);
   }

   public final SelectionController buildFromGrid(DataHolder holder) {
      // Each row is indexed from 0 to holder.columnCount() - 1, so rows must be at least that
      // long. Each cell links left to its row neighbour and up to the cell above.
      for(int row = 0; row < ((Widget[][])holder.value).length; ++row) {
         for(int column = 0; column < holder.columnCount(); ++column) {
            if (column != 0) {
               this.nodeOf(((Widget[][])holder.value)[row][column]).startLeftEdge(((Widget[][])holder.value)[row][column - 1]);
            }

            if (row != 0) {
               this.nodeOf(((Widget[][])holder.value)[row][column]).startLinkEdge(((Widget[][])holder.value)[row - 1][column]);
            }
         }

         if (this.wrap && holder.columnCount() > 1) {
            // A wrapping grid: left from a row's first cell reaches its last (and right back).
            this.nodeOf(((Widget[][])holder.value)[row][0]).startLeftEdge(((Widget[][])holder.value)[row][holder.columnCount() - 1]);
         }
      }

      return new SelectionController(this, holder);
   }

   public final SelectionController buildChain(DataHolder holder) {
      Widget[] chain = (Widget[])((LinkedList)holder.value).toArray(new Widget[0]);
      // The first widget is never passed to nodeOf here. Each later widget links back to the one
      // before it and finishes the edge.
      for(int i = 0; i < chain.length; ++i) {
         Widget widget = chain[i];
         if (i != 0) {
            SelectionController node = this.nodeOf(widget);
            node.startLinkEdge(chain[i - 1]);
            node.finishEdge();
         }
      }

      return new SelectionController(this, holder);
   }

   public final void scheduleFor(Widget widget) {
      this.setSupplier(new LazySupplier2(10, widget));
   }

   public final void setSupplier(Supplier supplier) {
      this.supplier = supplier;
      Widget root = this.root;
      // Root-to-root strong edge of type 10 whose callback carries the supplier. propagateFromRoot
      // fires it.
      GraphEdge edge = new GraphEdge(root, root, 10, false);
      edge.post(new KeepAliveTask(6, supplier));
      this.addEdge(edge);
   }

   /** Whether grids built from now on wrap each row round, as enableWrap asks. */
   public boolean wrap;

   /** Makes the grids built from now on wrap: moving left from a row's first cell reaches its last. */
   public final void enableWrap() {
      this.wrap = true;
   }

   public final void lock() {
      this.locked = true;
   }

   /**
    * edges is a HashSet with no set order, so when several edges match, which one findFirst
    * returns is not fixed.
    */
   public final Widget findCandidate(Widget from, int type) {
      return (Widget)this.edges.stream().filter(new KindPredicate(2, from)).filter(new IdPredicate(type, 1)).map(new SerializerFunction(26)).findFirst().orElse(null);
   }

   public final SelectionController chainOf(Widget... widgets) {
      return this.buildChain(new DataHolder(widgets));
   }

   public final SelectionController fromGrid(Widget[][] grid) {
      DataHolder holder = new DataHolder();
      if (grid != null) {
         holder.value = grid;
         return this.buildFromGrid(holder);
      } else {
         throw new IllegalArgumentException();
      }
   }

   public final GraphEdge findExistingEdge(Widget from, Widget to, int type) {
      Widget candidate = this.findCandidate(from, type);
      // Returns null when the only candidate is to itself. It therefore reports an edge of this
      // type from `from` to some other widget, which is what addEdge tests against.
      return candidate == null ? null : (candidate == to ? null : this.findEdge(from, candidate, type));
   }

   public final void scheduleRunnable(Runnable runnable) {
      Widget root = this.root;
      // The back action is stored as a root self-edge of type 6, with the runnable as its
      // callback.
      GraphEdge edge = new GraphEdge(root, root, 6, false);
      edge.post(runnable);
      this.addEdge(edge);
   }

   public final void propagateFromRoot() {
      this.propagate(this.root, 10);
   }

   /** The node of widget, through which it is linked to its neighbours. */
   public final SelectionController from(Widget widget) {
      return this.nodeOf(widget);
   }

   /** The widget that takes focus when the graph's root gains it. */
   public final void setInitialFocus(Widget widget) {
      this.scheduleFor(widget);
   }

   public final void setOnBack(Runnable action) {
      this.scheduleRunnable(action);
   }

   /** The widget a move of this type leads to from widget, or null. */
   public final Widget neighbor(Widget widget, int type) {
      return this.findCandidate(widget, type);
   }

   public final SelectionController nodeOf(Widget widget) {
      // Makes a new controller on each call. The HashSet keeps a widget only once, however often
      // it is passed.
      SelectionController node = new SelectionController(this, widget);
      this.nodes.add(widget);
      return node;
   }

   /**
    * Climbs parents until a registered node has an edge of this type. The edge fires when its
    * target is on a root (its draw context), is visible, and is keepAlive or the graph is unlocked; otherwise the
    * search continues from the target. Returns false when no ancestor has such an edge.
    */
   public final boolean propagate(Widget widget, int type) {
      Widget target = null;
      while(target == null && widget != null) {
         if (this.nodes.contains(widget)) {
            target = this.findCandidate(widget, type);
         }

         if (target == null) {
            widget = widget.parent;
         }
      }

      if (target != null) {
         if (target.drawContext != null && target.visible && (target.keepAlive || !this.locked)) {
            GraphEdge edge = this.findEdge(widget, target, type);
            int edgeType = edge.type;
            if (edgeType == 0) {
               throw null;
            }

            // Types 9 to 12 run their callbacks without preparing the target or scrolling it into
            // view.
            if (edgeType != 12 && edgeType != 9 && edgeType != 10 && edgeType != 11) {
               Widget destination = edge.to;
               destination.prepare();
               // Walk up to the nearest enclosing scroll pane.
               Widget ancestor;
               for(ancestor = destination; ancestor != null && !(ancestor instanceof ScrollPane); ancestor = ancestor.parent) {
               }

               if (ancestor != null) {
                  ((ScrollPane)ancestor).scrollToChild(destination);
               }
            }

            for(Runnable action : (ArrayList<Runnable>)edge.callbacks) {
               action.run();
            }

            return true;
         }

         // A self-edge continues from the parent, so the search does not find the same edge again
         // forever.
         return this.propagate(target == widget ? target.parent : target, type);
      }

      return false;
   }
}
