/*
 * Lays out one row or column of a wrapping ChainLayout, whose children are a contiguous slice of
 * the layout's gridWidgets starting at startIndex. addChild is called once per child to sum
 * main-axis sizes and track the largest cross-axis child. distributeSpace then shares extra space
 * among children in measure mode 3 and recomputes the sums. positionChildren turns the line into
 * chained RequirementNode constraints and, for n above 0, links the owner of a start edge back to
 * this line's maxChild. reset lets one object be reused with new edges and gaps.
 */
package app.core;

public final class FlexLine {
    /**
     * 0 lays children out horizontally, with widths summed and the tallest child tracked; any
     * other value lays them out vertically.
     */
    public int direction;
    public final ChainLayout layoutContext;
    public RequirementNode crossStartEdge;
    /**
     * Child with the largest cross-axis size. It is the reference that the other children align to
     * in positionChildren, which anchors nothing while it is null.
     */
    public Element2 maxChild;
    public int maxSize;
    public int crossBefore;
    public int crossGap;
    public int crossAfter;
    public int endGap;
    /**
     * Along the main axis, widthSum and heightSum are running sums that include one spacing per
     * child; along the cross axis, each holds the largest child's size.
     */
    public int widthSum;
    public int heightSum;
    /**
     * Index of this line's first child in layoutContext.gridWidgets; the line covers childCount
     * entries from there, cut off at gridRows.
     */
    public int startIndex;
    public int childCount;
    /**
     * Count of children whose main-axis measure mode is 3; they add no size in addChild and split
     * the space passed to distributeSpace.
     */
    public int infiniteCount;
    public RequirementNode crossEndEdge;
    public RequirementNode startEdge;
    public RequirementNode endEdge;
    public int axisMode;

    /**
     * The gaps start from the layout's startPadding, startMargin, bottomMargin and endMargin;
     * reset can replace them later.
     */
    public FlexLine(ChainLayout layoutContext, int direction, RequirementNode startEdge, RequirementNode crossStartEdge, RequirementNode endEdge, RequirementNode crossEndEdge, int axisMode) {
        this.layoutContext = layoutContext;
        this.maxChild = null;
        this.maxSize = 0;
        this.crossBefore = 0;
        this.crossGap = 0;
        this.crossAfter = 0;
        this.endGap = 0;
        this.widthSum = 0;
        this.heightSum = 0;
        this.startIndex = 0;
        this.childCount = 0;
        this.infiniteCount = 0;
        this.axisMode = 0;
        this.direction = direction;
        this.startEdge = startEdge;
        this.crossStartEdge = crossStartEdge;
        this.endEdge = endEdge;
        this.crossEndEdge = crossEndEdge;
        this.crossBefore = layoutContext.startPadding;
        this.crossGap = layoutContext.startMargin;
        this.crossAfter = layoutContext.bottomMargin;
        this.endGap = layoutContext.endMargin;
        this.axisMode = axisMode;
    }

    /**
     * In a vertical line every counted child adds a gapSpacing, so one is removed to drop the
     * trailing gap: heights 10 and 20 with gap 4 sum to 38, giving an extent of 34.
     */
    public final int getExtentY() {
        if (this.direction == 1) {
            return this.heightSum - this.layoutContext.gapSpacing;
        }
        return this.heightSum;
    }

    /**
     * Same for a horizontal line: widths 10, 20 and 30 with innerSpacing 5 sum to 75, giving an
     * extent of 70.
     */
    public final int getExtentX() {
        if (this.direction == 0) {
            return this.widthSum - this.layoutContext.innerSpacing;
        }
        return this.widthSum;
    }

    /**
     * Must be called once per child, in order, before distributeSpace or positionChildren. It only
     * updates the totals; the child itself is found later through startIndex and childCount.
     */
    public final void addChild(Element2 element2) {
        int i;
        int widgetWidth;
        int i2 = 0;
        if (this.direction == 0) {
            int widgetWidth2 = this.layoutContext.getWidgetWidth(element2, this.axisMode);
            // A child in measure mode 3 along the main axis is counted in infiniteCount and adds
            // zero width here; its size is settled by distributeSpace.
            if (element2.measureModes[0] == 3) {
                this.infiniteCount++;
                widgetWidth = 0;
            } else {
                widgetWidth = widgetWidth2;
            }
            // Spacing is added only for children whose visibility is not 8, but the width is added
            // either way.
            this.widthSum += (element2.visibility != 8 ? this.layoutContext.innerSpacing : 0) + widgetWidth;
            int widgetHeight = this.layoutContext.getWidgetHeight(element2, this.axisMode);
            // The cross-axis size is not summed: heightSum follows the tallest child so far, and
            // on a tie the earlier child stays maxChild.
            if (this.maxChild == null || this.maxSize < widgetHeight) {
                this.maxChild = element2;
                this.maxSize = widgetHeight;
                this.heightSum = widgetHeight;
            }
        } else {
            int widgetWidth3 = this.layoutContext.getWidgetWidth(element2, this.axisMode);
            int widgetHeight2 = this.layoutContext.getWidgetHeight(element2, this.axisMode);
            if (element2.measureModes[1] == 3) {
                this.infiniteCount++;
                i = 0;
            } else {
                i = widgetHeight2;
            }
            if (element2.visibility != 8) {
                i2 = this.layoutContext.gapSpacing;
            }
            // Vertical mirror: height plus gapSpacing goes into the running sum, and the widest
            // child becomes maxChild and sets widthSum.
            this.heightSum = i2 + i + this.heightSum;
            if (this.maxChild == null || this.maxSize < widgetWidth3) {
                this.maxChild = element2;
                this.maxSize = widgetWidth3;
                this.widthSum = widgetWidth3;
            }
        }
        this.childCount++;
    }

    /**
     * Overwrites only the direction, edges, gaps and axisMode. The sums, maxChild, childCount and
     * startIndex keep their current values.
     */
    public final void reset(int direction, RequirementNode startEdge, RequirementNode crossStartEdge, RequirementNode endEdge, RequirementNode crossEndEdge, int crossBefore, int crossGap, int crossAfter, int endGap, int axisMode) {
        this.direction = direction;
        this.startEdge = startEdge;
        this.crossStartEdge = crossStartEdge;
        this.endEdge = endEdge;
        this.crossEndEdge = crossEndEdge;
        this.crossBefore = crossBefore;
        this.crossGap = crossGap;
        this.crossAfter = crossAfter;
        this.endGap = endGap;
        this.axisMode = axisMode;
    }

    /**
     * Gives each measure-mode-3 child an equal share of n along the main axis through
     * setWidgetConstraints, then rebuilds widthSum, heightSum, maxChild and maxSize from the new
     * measurements. Returns at once when addChild counted no such child.
     */
    public final void distributeSpace(int n) {
        if (this.infiniteCount == 0) {
            return;
        }
        // Integer division drops the remainder: n = 100 over 3 children gives 33 each, and 1 is
        // left unused.
        int n2 = n / this.infiniteCount;
        int n3 = this.childCount;
        int n4 = 0;
        while (true) {
            ChainLayout chainLayout = this.layoutContext;
            // Stops at the line's child count or at gridRows, whichever comes first.
            if (n4 >= n3 || this.startIndex + n4 >= chainLayout.gridRows) break;
            int n5;
            Element2 element2 = chainLayout.gridWidgets[this.startIndex + n4];
            if (this.direction == 0) {
                // Skips null slots, children with another main-axis mode and children with lockedX
                // set. The cross-axis mode and measured height pass through unchanged, while the
                // width becomes the share with mode 1.
                if (element2 == null || element2.measureModes[0] != 3 || element2.lockedX != 0) {
                    ++n4;
                    continue;
                }
                n5 = element2.measureModes[1];
                int n6 = element2.getMeasuredHeight();
                chainLayout.setWidgetConstraints(element2, 1, n2, n5, n6);
            } else {
                if (element2 == null || element2.measureModes[1] != 3 || element2.lockedY != 0) {
                    ++n4;
                    continue;
                }
                n5 = element2.measureModes[0];
                int n7 = element2.getMeasuredWidth();
                chainLayout.setWidgetConstraints(element2, n5, n7, 1, n2);
            }
            ++n4;
        }
        // The second pass restarts the totals from zero and remeasures every child, so the sizes
        // reflect the constraints just applied.
        this.widthSum = 0;
        this.heightSum = 0;
        this.maxChild = null;
        this.maxSize = 0;
        n3 = this.childCount;
        n4 = 0;
        while (true) {
            ChainLayout chainLayout = this.layoutContext;
            if (n4 < n3 && this.startIndex + n4 < chainLayout.gridRows) {
                int n8;
                Element2 element2 = chainLayout.gridWidgets[this.startIndex + n4];
                if (this.direction == 0) {
                    // Uses the measured width, where addChild used getWidgetWidth.
                    n8 = element2.getMeasuredWidth();
                    int n9 = this.layoutContext.innerSpacing;
                    if (element2.visibility == 8) {
                        n9 = 0;
                    }
                    int n10 = n8 + n9;
                    this.widthSum += n10;
                    n8 = this.layoutContext.getWidgetHeight(element2, this.axisMode);
                    if (this.maxChild == null || this.maxSize < n8) {
                        this.maxChild = element2;
                        this.maxSize = n8;
                        this.heightSum = n8;
                    }
                } else {
                    n8 = this.layoutContext.getWidgetWidth(element2, this.axisMode);
                    int n11 = this.layoutContext.getWidgetHeight(element2, this.axisMode);
                    int n12 = this.layoutContext.gapSpacing;
                    if (element2.visibility == 8) {
                        n12 = 0;
                    }
                    int n13 = n11 + n12;
                    this.heightSum += n13;
                    if (this.maxChild == null || this.maxSize < n8) {
                        this.maxChild = element2;
                        this.maxSize = n8;
                        this.widthSum = n8;
                    }
                }
            } else break;
            ++n4;
        }
    }

    /**
     * n above 0 links this line to the owner of its start edge. bl reverses the visiting order in
     * a horizontal line and swaps which side maxChild anchors to in a vertical one. bl2 marks the
     * last line. Every child's layout is reset first, even if the method then returns early.
     */
    public final void positionChildren(int n, boolean bl, boolean bl2) {
        int n2;
        int n3 = this.childCount;
        n2 = 0;
        while (true) {
            ChainLayout chainLayout = this.layoutContext;
            if (n2 >= n3 || this.startIndex + n2 >= chainLayout.gridRows) break;
            Element2 element2 = chainLayout.gridWidgets[this.startIndex + n2];
            if (element2 != null) {
                element2.resetLayout();
            }
            ++n2;
        }
        // Nothing is anchored for an empty line or one whose maxChild was never set.
        if (this.childCount == 0) {
            return;
        }
        if (this.maxChild == null) {
            return;
        }
        // Set when the line is both first (n == 0) and last; then the other children can stretch
        // to the line's own cross edges instead of to maxChild.
        boolean bl3 = bl2 && n == 0;
        n2 = -1;
        int n4 = -1;
        // Finds, in visiting order, the first (n4) and last (n2) positions holding a child with
        // visibility 0; both stay -1 if there is none. With visibilities [8, 0, 0], n4 = 1 and n2
        // = 2. These positions decide where the fallback depths go.
        for (int i = 0; i < this.childCount; ++i) {
            int n5 = bl ? this.childCount - 1 - i : i;
            if (this.startIndex + n5 >= this.layoutContext.gridRows) break;
            if (this.layoutContext.gridWidgets[this.startIndex + n5].visibility != 0) continue;
            if (n4 == -1) {
                n4 = i;
            }
            n2 = i;
        }
        Element2 previous;
        // Horizontal line: maxChild is tied to the cross edges first, then the children are
        // chained left to right (or reversed) and aligned to a reference.
        if (this.direction == 0) {
            int n6;
            this.maxChild.startGap = this.layoutContext.gapStart;
            n6 = this.crossGap;
            // Lines after the first add gapSpacing above maxChild: crossGap 8 with gapSpacing 4
            // gives 12.
            if (n > 0) {
                n6 += this.layoutContext.gapSpacing;
            }
            this.maxChild.topNode.equalCount(this.crossStartEdge, n6);
            if (bl2) {
                this.maxChild.bottomNode.equalCount(this.crossEndEdge, this.endGap);
            }
            if (n > 0) {
                // Links the owner of the start cross edge back to this line's maxChild top with
                // zero gap, so the connection runs both ways.
                this.crossStartEdge.owner.bottomNode.equalCount(this.maxChild.topNode, 0);
            }
            Element2 element2 = this.maxChild;
            // With bottomCount 3 and a maxChild that is not pinned, the first pinned child in
            // visiting order becomes the baseline reference; if no child is pinned, maxChild stays
            // the reference.
            if (this.layoutContext.bottomCount == 3 && !this.maxChild.pinned) {
                for (n6 = 0; n6 < this.childCount; ++n6) {
                    int n7 = bl ? this.childCount - 1 - n6 : n6;
                    if (this.startIndex + n7 >= this.layoutContext.gridRows) break;
                    Element2 element22 = this.layoutContext.gridWidgets[this.startIndex + n7];
                    if (!element22.pinned) continue;
                    element2 = element22;
                    break;
                }
            }
            previous = null;
            for (n6 = 0; n6 < this.childCount; ++n6) {
                int n8 = bl ? this.childCount - 1 - n6 : n6;
                if (this.startIndex + n8 >= this.layoutContext.gridRows) break;
                Element2 element23 = this.layoutContext.gridWidgets[this.startIndex + n8];
                // The first visited child anchors to startEdge with crossBefore, and the last
                // visited one to endEdge with crossAfter.
                if (n6 == 0) {
                    element23.anchorTo(element23.leftNode, this.startEdge, this.crossBefore);
                }
                // Only the child at array position 0 gets the chain's alignment and bias. The line
                // starting at index 0 uses topPadding and weightSum when topPadding is not -1;
                // otherwise the last line uses topMargin and rowWeight when topMargin is not -1;
                // otherwise gapMode and gapBias apply.
                if (n8 == 0) {
                    int n9 = this.layoutContext.gapMode;
                    float f = this.layoutContext.gapBias;
                    if (this.startIndex == 0 && this.layoutContext.topPadding != -1) {
                        n9 = this.layoutContext.topPadding;
                        f = this.layoutContext.weightSum;
                    } else if (bl2 && this.layoutContext.topMargin != -1) {
                        n9 = this.layoutContext.topMargin;
                        f = this.layoutContext.rowWeight;
                    }
                    element23.alignment = n9;
                    element23.gapBias = f;
                }
                if (n6 == this.childCount - 1) {
                    element23.anchorTo(element23.rightNode, this.endEdge, this.crossAfter);
                }
                // Consecutive children are linked both ways: the current left node to the previous
                // right node with innerSpacing, and back again with zero.
                if (previous != null) {
                    RequirementNode requirementNode = element23.leftNode;
                    int n10 = this.layoutContext.innerSpacing;
                    RequirementNode requirementNode2 = previous.rightNode;
                    requirementNode.equalCount(requirementNode2, n10);
                    // At the first visible child, the left node gets crossBefore as its
                    // fallbackDepth. Just after the last visible child, the previous right node
                    // gets crossAfter. Each is set only if the node is attached.
                    if (n6 == n4) {
                        int n12 = this.crossBefore;
                        if (requirementNode.isAttached()) {
                            requirementNode.fallbackDepth = n12;
                        }
                    }
                    requirementNode2.equalCount(requirementNode, 0);
                    if (n6 == n2 + 1) {
                        int n11 = this.crossAfter;
                        if (requirementNode2.isAttached()) {
                            requirementNode2.fallbackDepth = n11;
                        }
                    }
                }
                // Cross-axis alignment by bottomCount: 0 ties tops to maxChild, 1 ties bottoms,
                // and 3 ties baselines to the reference when both children are pinned. Any other
                // case ties top and bottom to maxChild, or to the line's cross edges when this is
                // the only line.
                if (element23 != this.maxChild) {
                    boolean bl4 = this.layoutContext.bottomCount == 3 && element2.pinned && element23 != element2 && element23.pinned;
                    boolean bl5 = bl4;
                    if (bl5) {
                        element23.baselineNode.equalCount(element2.baselineNode, 0);
                    } else if (this.layoutContext.bottomCount != 0) {
                        if (this.layoutContext.bottomCount != 1) {
                            if (bl3) {
                                element23.topNode.equalCount(this.crossStartEdge, this.crossGap);
                                element23.bottomNode.equalCount(this.crossEndEdge, this.endGap);
                            } else {
                                element23.topNode.equalCount(this.maxChild.topNode, 0);
                                element23.bottomNode.equalCount(this.maxChild.bottomNode, 0);
                            }
                        } else {
                            element23.bottomNode.equalCount(this.maxChild.bottomNode, 0);
                        }
                    } else {
                        element23.topNode.equalCount(this.maxChild.topNode, 0);
                    }
                }
                previous = element23;
            }
            return;
        }
        // Vertical line: children run top to bottom in array order, and bl only decides which side
        // maxChild anchors to.
        this.maxChild.alignment = this.layoutContext.gapMode;
        // The side gap is crossBefore, plus innerSpacing for lines after the first: 6 + 2 gives 8.
        n3 = this.crossBefore;
        if (n > 0) {
            n3 += this.layoutContext.innerSpacing;
        }
        RequirementNode requirementNode = this.maxChild.leftNode;
        RequirementNode requirementNode3 = this.maxChild.rightNode;
        // When bl is set, maxChild anchors its right node to endEdge and, on the last line, its
        // left node to startEdge with crossAfter; otherwise the mirror applies, starting from
        // startEdge.
        if (bl) {
            requirementNode3.equalCount(this.endEdge, n3);
            if (bl2) {
                requirementNode.equalCount(this.startEdge, this.crossAfter);
            }
            if (n > 0) {
                this.endEdge.owner.leftNode.equalCount(requirementNode3, 0);
            }
        } else {
            requirementNode.equalCount(this.startEdge, n3);
            if (bl2) {
                requirementNode3.equalCount(this.endEdge, this.crossAfter);
            }
            if (n > 0) {
                this.startEdge.owner.rightNode.equalCount(requirementNode, 0);
            }
        }
        previous = null;
        // Children are walked in array order whatever bl is, stopping at gridRows. The first
        // anchors its top to crossStartEdge with crossGap, and the last anchors its bottom to
        // crossEndEdge with endGap.
        for (n3 = 0; n3 < this.childCount && this.startIndex + n3 < this.layoutContext.gridRows; ++n3) {
            Element2 element24 = this.layoutContext.gridWidgets[this.startIndex + n3];
            if (n3 == 0) {
                element24.anchorTo(element24.topNode, this.crossStartEdge, this.crossGap);
                int n15 = this.layoutContext.gapStart;
                float f = this.layoutContext.biasY;
                // Sets the first child's startGap and bias. The line starting at index 0 uses
                // spacing and totalWeight when spacing is not -1; otherwise the last line uses
                // bottomPadding and biasX when bottomPadding is not -1; otherwise gapStart and
                // biasY apply.
                if (this.startIndex == 0 && this.layoutContext.spacing != -1) {
                    n15 = this.layoutContext.spacing;
                    f = this.layoutContext.totalWeight;
                } else if (bl2 && this.layoutContext.bottomPadding != -1) {
                    n15 = this.layoutContext.bottomPadding;
                    f = this.layoutContext.biasX;
                }
                element24.startGap = n15;
                element24.biasValue = f;
            }
            if (n3 == this.childCount - 1) {
                element24.anchorTo(element24.bottomNode, this.crossEndEdge, this.endGap);
            }
            // Vertical chain links use gapSpacing, and crossGap and endGap become the fallback
            // depths around the visible children.
            if (previous != null) {
                RequirementNode requirementNode4 = element24.topNode;
                int n16 = this.layoutContext.gapSpacing;
                RequirementNode requirementNode5 = previous.bottomNode;
                requirementNode4.equalCount(requirementNode5, n16);
                if (n3 == n4) {
                    int n20 = this.crossGap;
                    if (requirementNode4.isAttached()) {
                        requirementNode4.fallbackDepth = n20;
                    }
                }
                requirementNode5.equalCount(requirementNode4, 0);
                if (n3 == n2 + 1) {
                    int n17 = this.endGap;
                    if (requirementNode5.isAttached()) {
                        requirementNode5.fallbackDepth = n17;
                    }
                }
            }
            // Side alignment by rightPadding, mirrored when bl is set: 0 ties the start side to
            // maxChild, 1 the end side and 2 both sides. For a single unreversed line, mode 2 ties
            // both sides to the line's own edges with crossBefore and crossAfter.
            if (element24 != this.maxChild) {
                if (bl) {
                    int n18 = this.layoutContext.rightPadding;
                    if (n18 != 0) {
                        if (n18 == 1) {
                            element24.leftNode.equalCount(requirementNode, 0);
                        } else if (n18 == 2) {
                            element24.leftNode.equalCount(requirementNode, 0);
                            element24.rightNode.equalCount(requirementNode3, 0);
                        }
                    } else {
                        element24.rightNode.equalCount(requirementNode3, 0);
                    }
                } else {
                    int n19 = this.layoutContext.rightPadding;
                    if (n19 != 0) {
                        if (n19 == 1) {
                            element24.rightNode.equalCount(requirementNode3, 0);
                        } else if (n19 == 2) {
                            if (bl3) {
                                element24.leftNode.equalCount(this.startEdge, this.crossBefore);
                                element24.rightNode.equalCount(this.endEdge, this.crossAfter);
                            } else {
                                element24.leftNode.equalCount(requirementNode, 0);
                                element24.rightNode.equalCount(requirementNode3, 0);
                            }
                        }
                    } else {
                        element24.leftNode.equalCount(requirementNode, 0);
                    }
                }
            }
            previous = element24;
        }
    }
}
