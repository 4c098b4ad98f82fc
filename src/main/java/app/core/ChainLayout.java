/*
 * Lays out child widgets as flex lines or as a grid, and sizes children whose size depends on the
 * space available. addToSolver branches on layoutMode: 0 positions only the first FlexLine, 1
 * positions each FlexLine, and 2 connects column heads, row heads and cells by their anchors;
 * needsLayout is cleared afterwards on every path. getWidgetWidth and getWidgetHeight resolve
 * match-constraint sizes and call setWidgetConstraints when a percent size changes, which measures
 * through a ChildMeasurer into one shared LayoutOptions.
 */
package app.core;

import java.util.ArrayList;

public final class ChainLayout extends ParentNode {

  public int[] chainSize;
  public int startPadding;
  public int topPadding;
  public int endPadding;
  public int bottomPadding;
  public int leftPadding;
  public int rightPadding;
  public int startMargin;
  public int topMargin;
  public int endMargin;
  public int bottomMargin;
  public int innerSpacing;
  public int spacing;
  public int gapStart;
  public int gapSpacing;
  public float biasX;
  public float biasY;
  public ArrayList chainItems;
  public int packMode;
  public int layoutMode;
  public int gapMode;
  public float weightSum;
  public int gridRows;
  public Element2[] topWidgets;
  public Element2[] bottomWidgets;
  public Element2[] gridWidgets;
  public LayoutOptions measureSpec = new LayoutOptions();
  public ChildMeasurer solverRef;
  public int widthHint;
  public int heightHint;
  public int innerLeft;
  public int innerTop;
  public float rowWeight;
  public float gapBias;
  public float totalWeight;
  public boolean needsLayout;

  /**
   * Only a horizontal behavior of 3 consults widthMatchMode: 0 gives 0; 2 gives widthPercent of
   * available, truncated (0.25 of 410 is 102), and re-measures the widget with behavior 1 if that
   * differs from its width; 1 keeps the width; 3 gives height times aspectRatio. Every other case,
   * including an unknown match mode, returns the current width, and a null widget gives 0.
   */
  public final int getWidgetWidth(Element2 widget, int available) {
    if (widget == null) {
      return 0;
    }
    int[] behaviors = widget.dimensionBehaviors;
    if (behaviors[0] == 3) {
      int matchMode = widget.widthMatchMode;
      if (matchMode == 0) {
        return 0;
      }

      if (matchMode == 2) {
        int width = (int)(widget.widthPercent * (float)available);
        if (width != widget.getWidth()) {
          this.setWidgetConstraints(
            widget, 1, width, behaviors[1], widget.getHeight()
          );
        }

        return width;
      }

      if (matchMode == 1) {
        return widget.getWidth();
      }

      if (matchMode == 3) {
        // Adding 0.5 before the cast rounds a non-negative product to the nearest integer:
        // aspectRatio 1.5 and height 21 give 31.5, which is returned as 32.
        return (int)(0.5F + widget.aspectRatio * (float)widget.getHeight());
      }
    }

    return widget.getWidth();
  }

  @Override
  public final void clearState() {
    for (int i = 0; i < this.childCount; i++) {
      Element2 child = this.children[i];
    }
  }

  @Override
  public final void addToSolver(Solver solver) {
    super.addToSolver(solver);
    Element2 parent = this.parent;
    boolean reversed;
    // reversed comes from the parent's strictMode; it is passed to every FlexLine and mirrors the
    // column order in grid mode. A non-null parent is cast to LayoutContainer.
    if (parent != null) {
      reversed = ((LayoutContainer)parent).strictMode;
    } else {
      reversed = false;
    }

    int layoutMode = this.layoutMode;
    ArrayList chainItems = this.chainItems;
    if (layoutMode != 0) {
      if (layoutMode != 1) {
        if (layoutMode == 2) {
          // Grid wiring is skipped entirely unless chainSize and both head arrays are set.
          if (
            this.chainSize != null
              && this.topWidgets != null
              && this.bottomWidgets != null
          ) {
            for (int i = 0; i < this.gridRows; i++) {
              this.gridWidgets[i].resetAnchors();
            }

            int[] chainSize = this.chainSize;
            int columns = chainSize[0];
            int rows = chainSize[1];

            Element2 previous = null;
            // With reversed, topWidgets is walked from the end, so the last head is the one
            // connected to this layout's left anchor. Heads with visibility 8 are skipped, and a
            // visible head after col 0 links both ways to the previous visible one.
            for (int col = 0; col < columns; col++) {
              int index = col;
              if (reversed) {
                index = columns - col - 1;
              }

              Element2 widget = this.topWidgets[index];
              if (widget != null && widget.visibility != 8) {
                RequirementNode left = widget.leftAnchor;
                if (col == 0) {
                  widget.connect(left, this.leftAnchor, this.startPadding);
                  widget.horizontalChainStyle = this.gapMode;
                  widget.horizontalBiasPercent = this.gapBias;
                }

                if (col == columns - 1) {
                  widget.connect(widget.rightAnchor, this.rightAnchor, this.endPadding);
                }

                if (col > 0 && previous != null) {
                  widget.connect(left, previous.rightAnchor, this.spacing);
                  previous.connect(previous.rightAnchor, left, 0);
                }

                previous = widget;
              }
            }

            // Row heads follow the column pattern on the vertical axis, using the margins,
            // gapStart, biasY and gapSpacing.
            for (int row = 0; row < rows; ++row) {
              Element2 widget = this.bottomWidgets[row];
              if (widget != null && widget.visibility != 8) {
                RequirementNode top = widget.topAnchor;
                if (row == 0) {
                  widget.connect(top, this.topAnchor, this.startMargin);
                  widget.verticalChainStyle = this.gapStart;
                  widget.verticalBiasPercent = this.biasY;
                }

                if (row == rows - 1) {
                  widget.connect(widget.bottomAnchor, this.bottomAnchor, this.endMargin);
                }

                if (row > 0 && previous != null) {
                  widget.connect(top, previous.bottomAnchor, this.gapSpacing);
                  previous.connect(previous.bottomAnchor, top, 0);
                }

                previous = widget;
              }
            }

            for (int col = 0; col < columns; ++col) {
              for (int row = 0; row < rows; ++row) {
                // Cells are row-major by default and column-major when packMode is 1: with 3
                // columns and 2 rows, row 1 column 0 is index 3 in the first case and 1 in the
                // second.
                int index = row * columns + col;
                if (this.packMode == 1) {
                  index = col * rows + row;
                }

                Element2[] cells = this.gridWidgets;
                if (index < cells.length) {
                  Element2 cell = cells[index];
                  if (cell != null && cell.visibility != 8) {
                    Element2 columnHead = this.topWidgets[col];
                    Element2 rowHead = this.bottomWidgets[row];
                    // A visible cell is pinned with zero margins between its column head's left
                    // and right anchors and between its row head's top and bottom anchors; a cell
                    // that is itself a head skips that axis.
                    if (cell != columnHead) {
                      RequirementNode left = columnHead.leftAnchor;
                      cell.connect(cell.leftAnchor, left, 0);
                      cell.connect(cell.rightAnchor, columnHead.rightAnchor, 0);
                    }

                    if (cell != rowHead) {
                      RequirementNode top = rowHead.topAnchor;
                      cell.connect(cell.topAnchor, top, 0);
                      cell.connect(cell.bottomAnchor, rowHead.bottomAnchor, 0);
                    }
                  }
                }
              }
            }
          }
        }
      } else {
        // Lines are positioned in index order, and only the last one receives true as its third
        // argument.
        int size = chainItems.size();
        for (int i = 0; i < size; ++i) {
          ((FlexLine)chainItems.get(i)).positionChildren(i, reversed, i == size - 1);
        }
      }
    } else if (chainItems.size() > 0) {
      ((FlexLine)chainItems.get(0)).positionChildren(0, reversed, true);
    }

    this.needsLayout = false;
  }

  /**
   * Vertical counterpart of getWidgetWidth, reading heightMatchMode and heightPercent; mode 3
   * gives width times aspectRatio, so 0.5 and 101 give 50.5, which rounds to 51.
   */
  public final int getWidgetHeight(Element2 widget, int available) {
    if (widget == null) {
      return 0;
    }
    int[] behaviors = widget.dimensionBehaviors;
    if (behaviors[1] == 3) {
      int matchMode = widget.heightMatchMode;
      if (matchMode == 0) {
        return 0;
      }

      if (matchMode == 2) {
        int height = (int)(widget.heightPercent * (float)available);
        if (height != widget.getHeight()) {
          this.setWidgetConstraints(
            widget, behaviors[0], widget.getWidth(), 1, height
          );
        }

        return height;
      }

      if (matchMode == 1) {
        return widget.getHeight();
      }

      if (matchMode == 3) {
        return (int)(0.5F + widget.aspectRatio * (float)widget.getWidth());
      }
    }

    return widget.getHeight();
  }

  public final void setWidgetConstraints(Element2 widget, int horizontalBehavior, int width, int verticalBehavior, int height) {
    ChildMeasurer measurer;
    // Walk up until a measurer is available.
    while (true) {
      measurer = this.solverRef;
      if (measurer != null) {
        break;
      }

      Element2 parent = this.parent;
      if (parent == null) {
        break;
      }

      this.solverRef = ((LayoutContainer)parent).parentLayer;
    }

    // measureSpec is one object reused by every measurement, so the measured width, height and
    // baseline are copied onto the widget before any further call overwrites them.
    LayoutOptions spec = this.measureSpec;
    spec.widthMode = horizontalBehavior;
    spec.heightMode = verticalBehavior;
    spec.width = width;
    spec.height = height;
    measurer.measureChild(widget, spec);
    widget.setWidth(this.measureSpec.measuredWidth);
    widget.setHeight(this.measureSpec.measuredHeight);
    LayoutOptions measured = this.measureSpec;
    widget.hasBaseline = measured.hasBaseline;
    // The measured baseline becomes baselineDistance, and hasBaseline ends up true only when that
    // baseline is positive.
    widget.hasBaseline = (widget.baselineDistance = measured.baseline) > 0;
  }
}
