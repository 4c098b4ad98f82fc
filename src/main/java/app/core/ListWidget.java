/*
 * Scroll pane with three fixed children, a clipping viewport at index 0 and horizontal and
 * vertical scrollbars at 1 and 2, plus an optional drag button at 3 from setListener; its single
 * content widget lives inside the viewport and changes only through setContent, since insertChild
 * and removeChildAt throw. layout() decides which bars show, places bars, viewport and content,
 * then syncViewport shifts the content by the bar values. applyAutoScroll advances kinetic
 * scrolling before render and drawRegion, and paint clears keyScrollFlags, which layout uses to
 * damp bar flicker.
 */
package app.core;

public class ListWidget extends Widget {

	/**
	 * Bits set by layout since the last paint: 1 horizontal bar appeared, 2 it vanished, 4
	 * vertical bar appeared, 8 it vanished.
	 */
	public int keyScrollFlags;
	public boolean arrowKeysEnabled;
	public final boolean animateScrollbars;
	public final Widget viewport;
	public Widget content;
	public final Scrollbar horizontalScrollbar;
	public final Scrollbar verticalScrollbar;
	public int scrollbarPolicy;
	/**
	 * Time left for kinetic scrolling in frame-delta units; applyAutoScroll does nothing while it
	 * is 0 or below.
	 */
	public float remainingAutoScroll;
	public Spacing vScrollbarOffset;
	public Spacing contentScrollbarSpacing;
	public Spacing hScrollbarOffset;
	public boolean smoothScrollDone;
	public DraggableButton dragButton;
	public boolean scrollbarsAlwaysVisible;
	public GestureDetector autoScrollTask;
	public long lastUpdateTime;
	public boolean validating;
	
	public boolean overscrollAllowed;
	public float overscrollDistance;
	public float scrollY;
	public float velocityX;
	public float velocityY;
	public float scrollX;
	public final FloatRect clipRegion;
	public float paddingOffset;
	/**
	 * Raised by markLayoutDirty; while set, layout grows content other than Tag9 to at least the
	 * viewport size.
	 */
	public boolean layoutPending;
	public float ownOffset;
	public boolean enabled;
	public static final InternedName downArrowArmedKey = InternedName.intern("downArrowArmed");


	@Override
	public final int getMinWidth() {
		// Only policy 2 with content raises the minimum: content min width plus gap plus the
		// vertical bar's min width when shown, e.g. 200 + 4 + 12 gives 216.
		int sMinWidth = super.getMinWidth();
		int hGap = getHorizontalGap();
		if (this.scrollbarPolicy == 2 && this.content != null) {
			int vMin = 0;
			Scrollbar sb = this.verticalScrollbar;
			if (sb.visible) {
				vMin = sb.getMinWidth();
			}
			sMinWidth = Math.max(sMinWidth, this.content.getMinWidth() + hGap + vMin);
		}
		return sMinWidth;
	}
	public static final InternedName rightArrowArmedKey = InternedName.intern("rightArrowArmed");


	@Override
	public final void render(DrawContext dh) {
		// Kinetic scroll is advanced first so this frame draws the updated bar values.
		applyAutoScroll();
		DraggableButton b = this.dragButton;
		if (b != null) {
			SelectionController selection;
			// Bit 1 of each arrow button's state drives the drag button's armed flags.
			boolean down = (this.verticalScrollbar.arrowButton.state.state & 1) != 0;
			selection = b.states;
			selection.setEnabled(ListWidget.downArrowArmedKey, down);
			boolean right = (this.horizontalScrollbar.arrowButton.state.state & 1) != 0;
			selection.setEnabled(ListWidget.rightArrowArmedKey, right);
		}
		super.render(dh);
	}
	public static final InternedName horizontalScrollbarVisibleKey = InternedName.intern("horizontalScrollbarVisible");

	@Override
	public final void insertChild(int index, Widget child) {
		// Child indices are fixed (viewport 0, bars 1 and 2, drag button 3); this class uses
		// super.insertChild itself.
		throw new UnsupportedOperationException("use setContent");
	}
	public static final InternedName verticalScrollbarVisibleKey = InternedName.intern("verticalScrollbarVisible");


	@Override
	public final void attachState(DrawContext gr) {
		if (!this.enabled)
			return;
		// A new detector is stored on each attach so detachState unschedules the same instance;
		// nothing is scheduled while enabled is false.
		GestureDetector task = this.autoScrollTask = new GestureDetector(new GestureHandler(this));
		gr.scheduler.schedule(task);
	}
	public float wheelOffset;
	public static final Vector2 scratchPoint;

	static {
		InternedName.intern("autoScrollUp");
		InternedName.intern("autoScrollDown");
		scratchPoint = new Vector2();
	}

	/**
	 * Creates a new scroll pane showing the given content.
	 *
	 * @param content 	the content which shall be scrollable
	 */
	public ListWidget(Widget content) {
		this.arrowKeysEnabled = true;
		this.hScrollbarOffset = Spacing.ZERO;
		this.vScrollbarOffset = Spacing.ZERO;
		this.contentScrollbarSpacing = Spacing.ZERO;
		this.lastUpdateTime = 0L;
		this.remainingAutoScroll = 0.0F;
		this.smoothScrollDone = false;
		this.animateScrollbars = true;
		this.overscrollAllowed = true;
		this.overscrollDistance = 50.0F;
		this.clipRegion = new FloatRect();
		this.paddingOffset = 1.0F;
		this.enabled = true;

		// Policy 1 is the default; setScrollbarPolicy refuses 0.
		this.scrollbarPolicy = 1;
		this.horizontalScrollbar = new Scrollbar(1);
		this.verticalScrollbar = new Scrollbar(2);
		this.viewport = new Widget();
		// One KeepAliveTask instance goes into both bars' listener arrays, so whatever either bar
		// fires to its listeners runs the same task.
		KeepAliveTask task = new KeepAliveTask(5, this);
		Runnable[] listeners = this.horizontalScrollbar.listeners;
		this.horizontalScrollbar.listeners = (Runnable[]) CompatHelpers.appendToArray(listeners, task, Runnable.class);
		this.horizontalScrollbar.setActive(true);
		listeners = this.verticalScrollbar.listeners;
		this.verticalScrollbar.listeners = (Runnable[]) CompatHelpers.appendToArray(listeners, task, Runnable.class);
		this.verticalScrollbar.setActive(true);
		this.viewport.clipChildren = true;
		this.viewport.setName("");
		// This insertion order fixes the indices that setListener relies on when it adds or
		// removes the drag button at index 3.
		super.insertChild(0, this.viewport);
		super.insertChild(1, this.horizontalScrollbar);
		super.insertChild(2, this.verticalScrollbar);
		// Runs last because it adds the content into the viewport created above.
		this.setContent(content);
		this.acceptsEvents = true;
	}

	/**
	 * Finds the scroll pane whose viewport directly contains the given widget.
	 *
	 * @param widget 	any widget, not null
	 * @return 		the scroll pane containing the given widget or null if the
	 *			widget is not the content of a scroll pane
	 * @throws 		NullPointerException if given widget is null
	 */
	public static ListWidget findScrollPane(Widget widget) {

		if (widget.parent != null) {
			// Content sits in the viewport and the viewport in the pane, so the pane is the
			// grandparent; anything else two levels up yields null.
			Widget container = widget.parent.parent;
			if (container instanceof ListWidget)
				return (ListWidget) container;
		}
		return null;
	}
	public final void markLayoutDirty() {
		// Only the first call requests a layout; later calls see layoutPending set and do nothing.
		if (!this.layoutPending) {
			this.layoutPending = true;
			this.requestLayout();
		}
	}


	/**
	 * Disables the arrow key navigation
	 */
	public final void disableArrowKeys() {
		arrowKeysEnabled = false;
	}

	@Override
	public final Widget removeChildAt(int id) {
		throw new UnsupportedOperationException("use setContent");
	}
	

	@Override
	public final void onChildChanged(Widget child) {
		// A viewport change needs only requestLayout; changes in the bars or drag button trigger
		// relayout.
		if (child == this.viewport)
			this.requestLayout();
		else this.relayout();
	}

	@Override
	public final void detachState(DrawContext gr) {
		if (!this.enabled)
			return;
		GestureDetector task = this.autoScrollTask;
		// Unschedules the detector that the matching attachState stored.
		gr.scheduler.unschedule(task);
	}

	/**
	 * The handler acts while the pane has its root (model); its gesture detector (its scrolling by
	 * touch, GestureHandler) joins the root's, which get the root's touches, at attachState.
	 */
	@Override
	public void onAttach(DrawContext context) {
		this.model = context;
	}

	/** Leaving a root: the pane's gesture detector left the root's at detachState. */
	@Override
	public void onDetach(DrawContext context) {
		this.model = null;
	}

	/** A drag scrolls the pane only while it is shown: it and every widget it lies in visible (a tab not shown is not). */
	@Override
	public boolean canScroll() {
		for (Widget w = this; w != null; w = w.parent) {
			if (!w.visible) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final int getPreferredWidth() {
		if (this.content != null) {
			// On DuelUtils.zeroBasedIndex of the policy: index 2 takes the content's preferred
			// width, index 1 resolves it from the content's min, preferred and max widths and adds
			// the vertical bar's min width when shown, others report 0.
			int policy = DuelUtils.zeroBasedIndex(this.scrollbarPolicy);
			switch (policy) {
				case 2:
					return this.content.getPreferredWidth();
				case 1:
					int width = Widget.resolveSize(this.content.getMinWidth(), this.content.getPreferredWidth(), this.content.getMaxWidth());
					Scrollbar scrollbar = this.verticalScrollbar;
					if (scrollbar.visible)
						width += scrollbar.getMinWidth();
					return width;
				default:
					return 0;
			}
		}
		return 0;
	}

	/** The scrollbar policy under the name the panes' builders set it by (setScrollbarPolicy). */
	@Override
	public void setScrollMode(int mode) {
		setScrollbarPolicy(mode);
	}

	public final void setScrollbarPolicy(int scrollbarPolicy) {
		// Setting the current policy again skips the relayout.
		if (scrollbarPolicy == 0)
			throw new NullPointerException("fixed");
		else if (this.scrollbarPolicy != scrollbarPolicy) {
			this.scrollbarPolicy = scrollbarPolicy;
			this.relayout();
		}
	}

	@Override
	public final void drawRegion(DrawContext gr, int x, int y, int width, int height) {
		// As in render, pending kinetic scroll is applied before the region is drawn.
		this.applyAutoScroll();
		super.drawRegion(gr, x, y, width, height);
	}


	/**
	 * Scrolls this panel vertically to the given position
	 */
	public final void setVerticalScrollPosition(int vScrollbarPosition) {
		verticalScrollbar.setValue(vScrollbarPosition, true);
	}


	/**
	 * Applies the remaining kinetic scroll velocity for the elapsed frame time.
	 */
	public final void applyAutoScroll() {
		// The timestamp is recorded on every call, even with no kinetic scroll pending.
		lastUpdateTime = System.currentTimeMillis();
		float rem = this.remainingAutoScroll;
		if (rem > 0) {
			// The same frame delta drives this step and is later subtracted from the remaining
			// time.
			float delta = ServiceRegistry2.networkClient.deltaTime;
			this.paddingOffset = 0.5F;
			// The remaining time divided by 0.5, e.g. 0.25 left gives 0.5 and 1.0 gives 2, passed
			// with velocity and delta to KeyFactory.subtractProduct.
			float factor = rem / 0.5F;
			Scrollbar horiz = this.horizontalScrollbar;
			this.scrollX = horiz.value;
			Scrollbar vert = this.verticalScrollbar;
			float startY = vert.value;
			// Overscroll is switched off and its distance zeroed first, so during kinetic
			// scrolling the vertical position is always clamped to 0..range and the checks below
			// stop motion exactly at the ends.
			this.overscrollAllowed = false;
			this.overscrollDistance = 0.0F;
			this.scrollX = KeyFactory.subtractProduct(this.velocityX, factor, delta, this.scrollX);
			this.scrollY = KeyFactory.subtractProduct(this.velocityY, factor, delta, startY);

			if (this.animateScrollbars) {
				horiz.setValue((int) MathUtils.clampFloat(this.scrollX, 0, (float) horiz.range), true);
				int pos;
				if (!this.overscrollAllowed)
					pos = (int) MathUtils.clampFloat(this.scrollY, 0, (float) vert.range);
				else
					pos = (int) MathUtils.clampFloat(this.scrollY, -this.overscrollDistance, (float) vert.range + this.overscrollDistance);

				this.setVerticalScrollPosition(pos);
			}

			// A velocity is zeroed once its unclamped position reaches a bound, e.g. with vertical
			// range 300 a scrollY of 305 stops vertical motion while horizontal motion goes on.
			float x = this.scrollX;
			if (x <= -this.overscrollDistance)
				this.velocityX = 0.0F;
			if (x >= (float) horiz.range + this.overscrollDistance)
				this.velocityX = 0.0F;

			float y = this.scrollY;
			if (y <= -this.overscrollDistance)
				this.velocityY = 0.0F;
			if (y >= (float) vert.range + this.overscrollDistance)
				this.velocityY = 0.0F;

			// Once the remaining time reaches 0 or below, both velocities are cleared and later
			// calls do nothing.
			float remNew = this.remainingAutoScroll -= delta;

			if (remNew <= 0.0F) {
				this.velocityX = 0.0F;
				this.velocityY = 0.0F;
			}
		}
	}


	@Override
	public final void layout() {
		Widget content = this.content;
		Scrollbar vert = this.verticalScrollbar;
		Scrollbar horiz = this.horizontalScrollbar;
		if (content != null) {
			// The themed offsets are added to the inner size; the bar strips are carved out of
			// these totals below.
			int innerWidth = this.getInnerWidth();
			int innerHeight = this.getInnerHeight();
			int totalContainerWidth = innerWidth + vScrollbarOffset.horizontal;
			int totalContainerHeight = innerHeight + hScrollbarOffset.vertical;
			// Policy index 1 lays content out at the inner width with its preferred height, index
			// 2 at its preferred width with the inner height, others at its full preferred size.
			int policy = DuelUtils.zeroBasedIndex(scrollbarPolicy);
			int reqWidth;
			int reqHeight;
			switch (policy) {
				case 1:
					reqHeight = this.content.getPreferredHeight();
					reqWidth = innerWidth;
					break;
				case 2:
					reqWidth = this.content.getPreferredWidth();
					reqHeight = innerHeight;
					break;
				default:
					reqWidth = this.content.getPreferredWidth();
					reqHeight = this.content.getPreferredHeight();
			}

			int vertRange = 0;
			int horizRange = 0;
			boolean vertVisible = false;
			boolean horizVisible = false;
			// space left for the content once the scrollbars are placed
			int availableWidth = totalContainerWidth;
			int availableHeight = totalContainerHeight;

			// With no inner area the loop is skipped and both bars end hidden.
			if (innerWidth > 0 && innerHeight > 0) {
				boolean update;

				// Showing one bar shrinks the other dimension and can create overflow there, so
				// the pass repeats until no bar newly appears; e.g. inner 100x100, content 120x95,
				// bars 10 thick: width overflow 20 shows the horizontal bar and cuts height to 90,
				// height overflow 5 shows the vertical bar and cuts width to 90, and the second
				// pass changes nothing.
				do {
					// vertRange holds the width overflow, which decides the horizontal bar; policy
					// 2 skips this and fits content to the inner width.
					if (this.scrollbarPolicy != 2) {
						vertRange = Math.max(0, reqWidth - innerWidth);
						// (keyScrollFlags & 3) == 3 means the horizontal bar both appeared and
						// vanished since the last paint, so it is kept shown instead of toggling
						// again.
						if (vertRange > 0 || this.scrollbarsAlwaysVisible || (this.keyScrollFlags & 3) == 3) {
							update = !horizVisible;
							availableHeight = totalContainerHeight - horiz.getMinHeight();
							innerHeight = Math.max(0, availableHeight - contentScrollbarSpacing.vertical);
							horizVisible = true;
						} else {
							update = false;
						}
					} else {
						reqWidth = innerWidth;
						update = false;
						vertRange = 0;
					}

					// horizRange holds the height overflow, which decides the vertical bar, with
					// bits 12 keeping it shown; policy 3 skips this, and update is only raised
					// here, never cleared.
					if (this.scrollbarPolicy != 3) {
						horizRange = Math.max(0, reqHeight - innerHeight);
						if (horizRange > 0 || this.scrollbarsAlwaysVisible || (this.keyScrollFlags & 12) == 12) {
							if (!vertVisible) update = true;
							availableWidth = totalContainerWidth - vert.getMinWidth();
							innerWidth = Math.max(0, availableWidth - contentScrollbarSpacing.horizontal);
							vertVisible = true;
						}
					} else {
						reqHeight = innerHeight;
						horizRange = 0;
					}
				} while (update);
			}

			// Transitions are recorded against the bars' current visibility before setActive
			// changes it below.
			if (horizVisible && !horiz.visible) {
				this.keyScrollFlags |= 1;
			}
			if (!horizVisible && horiz.visible) {
				this.keyScrollFlags |= 2;
			}
			if (vertVisible && !vert.visible) {
				this.keyScrollFlags |= 4;
			}
			if (!vertVisible && vert.visible) {
				this.keyScrollFlags |= 8;
			}

			boolean horizChanged = horiz.visible != horizVisible;
			boolean vertChanged = vert.visible != vertVisible;
			// A visibility change calls relayout for policy 3 (horizontal) or 2 (vertical),
			// otherwise requestLayout.
			if (horizChanged || vertChanged) {
				if ((horizChanged && this.scrollbarPolicy == 3) || (vertChanged && this.scrollbarPolicy == 2)) {
					this.relayout();
				} else {
					this.requestLayout();
				}
			}

			Widget vp = this.viewport;
			Widget contentNode = this.content;
			int trackHeight;
			// BasePanel content shortens the vertical track by its paddingOffset.
			if (contentNode instanceof BasePanel) {
				BasePanel panel = (BasePanel) contentNode;
				trackHeight = innerHeight - panel.paddingOffset;
			} else {
				trackHeight = innerHeight;
			}
			horiz.setActive(horizVisible);
			// Each bar gets the overflow along its own direction; the horizontal bar gets the
			// width overflow held in vertRange.
			horiz.setOverflow(vertRange);
			int additionalHorizSpacing = hScrollbarOffset.horizontal;
			int hBarWidth = Math.max(0, availableWidth - additionalHorizSpacing);
			int hBarHeight = totalContainerHeight - availableHeight;
			// The horizontal bar fills the bottom strip cut from the available height, starting
			// after the offset's horizontal part.
			horiz.setSize(hBarWidth, Math.max(0, hBarHeight));
			horiz.setPosition(this.getInnerX() + additionalHorizSpacing, this.getInnerY() + availableHeight);
			horiz.setTrackLength(Math.max(1, innerWidth));
			// Step is a tenth of the visible length, at least 1, e.g. width 250 gives 25 and 7
			// gives 1.
			int horizblock = Math.max(1, (innerWidth / 10));
			if (horizblock < 1)
				throw new IllegalArgumentException("stepSize < 1");
			horiz.stepSize = horizblock;

			vert.setActive(vertVisible);
			vert.setOverflow(horizRange);
			int vBarWidth = totalContainerWidth - availableWidth;
			vBarWidth = Math.max(0, vBarWidth);
			int additionalVertSpacing = vScrollbarOffset.vertical;
			int vBarHeight = availableHeight - additionalVertSpacing;
			vBarHeight = Math.max(0, vBarHeight);
			vert.setSize(vBarWidth, Math.max(0, vBarHeight));
			// The vertical bar sits right of the available width, starting below the offset's
			// vertical part.
			vert.setPosition(this.getInnerX() + availableWidth, this.getInnerY() + additionalVertSpacing);
			vert.setTrackLength(Math.max(1, trackHeight));
			int vertblock = Math.max(1, trackHeight / 10);
			if (vertblock < 1)
				throw new IllegalArgumentException("stepSize < 1");
			vert.stepSize = vertblock;

			DraggableButton dragButton = this.dragButton;
			if (dragButton != null) {
				// The drag button fills the corner where both bars meet and shows only when both
				// do.
				dragButton.setActive(horizVisible && vertVisible);
				this.dragButton.setSize(Math.max(0, vBarWidth), Math.max(0, hBarHeight));
				this.dragButton.setPosition(this.getInnerX() + availableWidth, this.getInnerY() + availableHeight);
			}

			vp.setPosition(this.getInnerX(), this.getInnerY());
			vp.setSize(innerWidth, innerHeight);

			Widget contentForFinalSize = this.content;
			// Tag9 content is sized to the viewport and scrolled through offsets in syncViewport;
			// other content takes its requested size.
			if (contentForFinalSize instanceof Tag9) {
				contentForFinalSize.setScrollOffset(vp.x, vp.y);
				this.content.setSize(innerWidth, innerHeight);
			} else if (this.layoutPending) {
				contentForFinalSize.setSize(Math.max(innerWidth, reqWidth), Math.max(innerHeight, reqHeight));
			} else {
				contentForFinalSize.setSize(Math.max(0, reqWidth), Math.max(0, reqHeight));
			}

			SelectionController selection = this.states;
			selection.setEnabled(ListWidget.horizontalScrollbarVisibleKey, horizVisible);
			selection.setEnabled(ListWidget.verticalScrollbarVisibleKey, vertVisible);
			// Positions the content for the current bar values once all sizes are final.
			this.syncViewport();
		} else {
			// With no content both bars are hidden and nothing else is placed.
			horiz.setActive(false);
			vert.setActive(false);
		}
	}

	@Override
	public final int getMinHeight() {
		int minHeight = super.getMinHeight();
		int vGap = getVerticalGap();
		// Mirrors getMinWidth for policy 3: content min height plus gap plus the horizontal bar's
		// min height when shown.
		if (this.scrollbarPolicy == 3 && this.content != null) {
			int hOverflow = 0;
			if (this.horizontalScrollbar.visible) {
				hOverflow = this.horizontalScrollbar.getMinHeight();
			}
			minHeight = Math.max(minHeight, this.content.getMinHeight() + vGap + hOverflow);
		}
		return minHeight;
	}

	@Override
	public final int getPreferredHeight() {
		if (this.content != null) {
			// Index 1 reports the content's preferred height, index 2 resolves it and adds the
			// horizontal bar when shown, others 0.
			int policy = DuelUtils.zeroBasedIndex(this.scrollbarPolicy);
			switch (policy) {
				case 1:
					return this.content.getPreferredHeight();
				case 2:
					int height = Widget.resolveSize(this.content.getMinHeight(), this.content.getPreferredHeight(), this.content.getMaxHeight());
					Scrollbar scrollbar = this.horizontalScrollbar;
					if (scrollbar.visible)
						height += scrollbar.getMinHeight();
					return height;
				default:
					return 0;
			}
		}
		return 0;
	}

	public final void syncViewport() {
		Widget content = this.content;
		boolean isTag9 = content instanceof Tag9;
		Scrollbar vert = this.verticalScrollbar;
		Scrollbar horiz = this.horizontalScrollbar;
		// Tag9 content, cast to BasePanel here and so required to be one, scrolls internally: its
		// offsets take the bar values and it relayouts only when they changed.
		if (isTag9) {
			Tag9 tagContent;
			tagContent = (Tag9) content;
			int sScrollX = horiz.value;
			int sScrollY = vert.value;
			BasePanel panel = (BasePanel) tagContent;

			if (panel.offsetX != sScrollX || panel.offsetY != sScrollY) {
				panel.offsetX = sScrollX;
				panel.offsetY = sScrollY;
				panel.requestLayout();
			}
		} else {
			Widget viewport = this.viewport;
			// Other content moves opposite to the scroll, e.g. viewport at (4,6) with bar values
			// 30 and 100 places it at (-26,-94).
			int x = viewport.x - horiz.value;
			int y = viewport.y - vert.value;
			content.setScrollOffset(x, y);
		}
	}

	/**
	 * Scrolls vertically so that the given widget appears a third of the way
	 * down this panel, or to the top if the widget is not inside this panel.
	 */
	public final void scrollToChild(Widget child) {
		int result;
		if (child != null && child.isDescendantOf(this)) {

			int widgetY = this.getY();
			int scrollPosition = this.verticalScrollbar.value;
			// getY is a place within the parent, not on the screen: the pane's place as the child's
			// getY counts it is that less the child's offset below the pane on the screen.
			widgetY = child.getY() - (child.getAbsoluteY() - this.getAbsoluteY());
			// This reduces to the child's screen offset below the pane plus the current scroll,
			// less a third of the inner height; e.g. offset 250, scroll 100, height 300 gives 250,
			// and negatives clamp to 0.
			int childCenter = child.getY() - widgetY + scrollPosition - this.getInnerHeight() / 3;
			result = childCenter >= 0 ? childCenter : 0;
			this.setVerticalScrollPosition(result);
		} else {
			// A null child or one outside this pane scrolls to the top.
			result = 0;
			this.setVerticalScrollPosition(result);
		}
	}

	/**
	 * Scrolls this panel to show the given range. Nothing happens if the
	 * extent is not positive.
	 *
	 * @param start 	start of the range
	 * @param extent	length of the range
	 * @param padding 	the padding between the range to be scrolled into view and the border of this panel
	 */
	public final void scrollVerticalToRange(int start, int extent, int padding) {
		Scrollbar vert = this.verticalScrollbar;
		// A non-positive extent leaves the scroll unchanged.
		if (extent > 0) {
			if (padding < 0)
				padding = 0;
			int end = start + extent;
			int alignedStart = vert.snapToStep(start);
			int desiredMin = vert.value;
			int candidate = vert.snapToStep(alignedStart - padding);
			// Scrolls up only when the padded start lies above the current value.
			if (candidate < desiredMin)
				desiredMin = candidate;
			int desiredMax = end + padding;
			int maxVisible = desiredMin;
			maxVisible += vert.extent;
			// If the padded end falls past the view, the view end is aligned to it; if that pushes
			// the new top past the padded start, the range is centred, or its start shown when
			// taller than the view. With value 0, bar extent 100, start 150, padding 10 and
			// snapping that changes nothing: length 30 gives 90, 60 gives 130, 120 gives 150.
			if (desiredMax > maxVisible) {
				int newMin = vert.snapToStep(desiredMax - vert.extent);
				desiredMin = newMin;
				if (desiredMin > candidate) {
					int reduced = vert.extent;
					int range = end - alignedStart;
					range = Math.max(0, reduced - range);
					desiredMin = alignedStart - range / 2;
				}
			}
			vert.setValue(desiredMin, true);
		}
	}

	@Override
	public final void clearChildren() {
		// Only the content is dropped; viewport and bars stay.
		this.setContent((Widget) null);
	}


	@Override
	public final void paint(DrawContext gr) {
		// Ends the window in which layout counts bar flips.
		this.keyScrollFlags = 0;
	}


	@Override
	public final void setListener(SharedLoggerContract o) {
		super.setListener(o);
		// The listener must be a ParameterMapImpl or the cast throws.
		ParameterMapImpl root = (ParameterMapImpl) o;
		root.getInt(root.getInt(5, "autoScrollArea") * 2, "autoScrollSpeed");
		// Missing theme values fall back to Spacing.ZERO and false.
		Spacing s = Spacing.ZERO;
		this.hScrollbarOffset = (Spacing) root.getValue("hscrollbarOffset", false, Spacing.class, s);
		this.vScrollbarOffset = (Spacing) root.getValue("vscrollbarOffset", false, Spacing.class, s);
		this.contentScrollbarSpacing = (Spacing) root.getValue("contentScrollbarSpacing", false, Spacing.class, s);
		this.scrollbarsAlwaysVisible = root.getBoolean("scrollbarsAlwaysVisible", false);
		boolean hasDragButton = root.getBoolean("hasDragButton", false);

		// The drag button is created or removed only when hasDragButton differs from its presence,
		// always at index 3 after the fixed children.
		if (hasDragButton && this.dragButton == null) {
			this.dragButton = new DraggableButton();
			this.dragButton.setName("dragButton");
			this.dragButton.dragListener = new GestureHandler(this);
			super.insertChild(3, this.dragButton);
		} else if (!hasDragButton && this.dragButton != null) {
			super.removeChildAt(3);
			this.dragButton = null;
		}
	}

	/**
	 * Sets the component to be placed inside the scroll pane, replacing the
	 * previous one.
	 *
	 * @param newContent new content component, or null to remove the content
	 */
	public final void setContent(Widget newContent) {
		Widget oldContent = this.content;
		// Clearing every viewport child removes the old content, so the viewport holds at most one
		// widget.
		Widget viewport = this.viewport;
		if (oldContent != null) {
			viewport.clearChildren();
			this.content = null;
		}
		if (newContent != null) {
			this.content = newContent;
			viewport.addChild(newContent);
		}
	}

	@Override
	public final String getWidgetType() {
		return "scrollpane";
	}

	@Override
	public final void validateLayout() {
		// The flag blocks re-entry, e.g. when content validation reaches back into this pane;
		// content validates first, and finally clears the flag even if validation throws.
		if (!this.validating) {
			try {
				this.validating = true;
				Widget content = this.content;
				if (content != null) {
					content.validateLayout();
				}
				super.validateLayout();
			} finally {
				this.validating = false;
			}
		}
	}


	@Override
	public final boolean handleInput(KeyEvent2 event) {
		boolean bool;
		// Events passing ConversionUtils.isFlagEnabled go to the content first; if it takes one,
		// the content gets focus and the pane stops.
		if (ConversionUtils.isFlagEnabled(event.type)) {
			Widget content = this.content;
			if (content != null && content.acceptsEvents && content.handleInput(event)) {
				this.content.requestFocus();
				return true;
			}
		}

		if (!super.handleInput(event)) {
			int type = DuelUtils.zeroBasedIndex(event.type);
			Scrollbar verticalScrollbar = this.verticalScrollbar;
			// Type index 7 goes to the vertical bar only while it is visible.
			if (type != 7) {
				if (type == 8 || type == 9) {
					if (this.arrowKeysEnabled) {
						// With arrow keys on, codes 21 and 22 go to the horizontal bar and 19, 20,
						// 92 and 93 to the vertical bar.
						type = CoroutineIntrinsics.toKeyCode(event.keyCode);
						if (type == 21 || type == 22)
							return this.horizontalScrollbar.handleInput(event);
						if (type == 19 || type == 20 || type == 92 || type == 93)
							return verticalScrollbar.handleInput(event);
					}
				}

				// Remaining display-code events report handled when their point lies inside the
				// viewport.
				if (ConversionUtils.isDisplayCode(event.type)) {
					Widget viewport = this.viewport;
					if (!viewport.contains(event.x, event.y)) {
						bool = false;
					} else {
						bool = true;
					}
				} else {
					bool = false;
				}
				return bool;
			} else if (verticalScrollbar.visible) {
				return verticalScrollbar.handleInput(event);
			}
			return false;
		}
		return true;
	}
	
}
