/*
 * Measures one constraint-layout child view from its solver element and writes the size and
 * baseline back into a LayoutOptions. Width and height each become a MeasureSpec chosen by mode
 * through DuelUtils.zeroBasedIndex. The view is then measured, clamped to the element's min and
 * max, adjusted by a dimension ratio, and measured again with exact specs if anything changed. The
 * caller must set availableWidth, availableHeight, startMargin, endMargin and extraWidth before
 * measureChild, because they supply the parent specs and padding.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ChildMeasurer {
    /**
     * Parent measure specs passed to getChildMeasureSpec for the height and width of each child.
     */
    public int availableHeight;
    public int availableWidth;
    public int endMargin;
    public int extraHeight;
    public int extraWidth;
    public final ConstraintLayout layout;
    public int startMargin;

    public ChildMeasurer(ConstraintLayout constraintLayout) {
        this.layout = constraintLayout;
    }

    public final void measureChild(Element2 element2, LayoutOptions layoutOptions) {
        // A null element leaves layoutOptions untouched.
        if(element2 == null) {
            return;
        }
        // Visibility 8 matches View.GONE, so such children report zero size and baseline without
        // being measured.
        if(element2.visibility == 8) {
            layoutOptions.measuredWidth = 0;
            layoutOptions.measuredHeight = 0;
            layoutOptions.baseline = 0;
            return;
        }
        int widthMode = layoutOptions.widthMode;
        int heightMode = layoutOptions.heightMode;
        int width = layoutOptions.width;
        int height = layoutOptions.height;
        // Height specs use startMargin plus endMargin as padding, and width specs use extraWidth.
        int heightPadding = this.startMargin + this.endMargin;
        int widthPadding = this.extraWidth;
        View view = (View)element2.view;
        int widthIndex = DuelUtils.zeroBasedIndex(widthMode);
        RequirementNode startNode = element2.startNode;
        RequirementNode endNode = element2.endNode;
        int[] measuredSizes = element2.measuredSizes;

        int widthSpec;
        boolean recordWidth;
        // Mode index 0 gives an exact spec of layoutOptions.width, index 1 gives WRAP_CONTENT,
        // index 2 gives wrap or an exact wrap width, index 3 gives MATCH_PARENT, and any other
        // index gives spec 0.
        if(widthIndex != 0) {
            if(widthIndex != 1) {
                if(widthIndex != 2) {
                    if(widthIndex != 3) {
                        widthSpec = 0;
                    }
                    else {
                        int depth;
                        if(endNode != null) {
                            depth = endNode.depth;
                        }
                        else {
                            depth = 0;
                        }

                        // Padding is widened by the depths of startNode and endNode, each counted
                        // as 0 when absent; for example extraWidth 10 with depths 4 and 6 gives
                        // padding 20.
                        widthSpec = ViewGroup.getChildMeasureSpec(this.availableWidth, widthPadding + (startNode != null ? depth + startNode.depth : depth), -1);
                        measuredSizes[2] = -1;
                    }
                    recordWidth = false;
                }
                else {
                    // Starts from a WRAP_CONTENT spec. With allowWrap, it is replaced by an exact
                    // spec of getWrapWidth unless horizontalBehavior is 1 and the stored sizes
                    // still agree.
                    widthSpec = ViewGroup.getChildMeasureSpec(this.availableWidth, widthPadding, -2);
                    boolean matchConstraint = element2.horizontalBehavior == 1;
                    measuredSizes[2] = 0;
                    if(layoutOptions.allowWrap) {
                        // Here measuredSizes[3] still holds the value from the previous call,
                        // because the height branch rewrites it only below.
                        boolean changed = matchConstraint && measuredSizes[3] != 0 && measuredSizes[0] != element2.getWrapWidth();
                        if(!matchConstraint || changed) {
                            widthSpec = View.MeasureSpec.makeMeasureSpec(element2.getWrapWidth(), 0x40000000);
                            recordWidth = false;
                        }
                        else {
                            recordWidth = true;
                        }
                    }
                    else {
                        recordWidth = true;
                    }
                }
            }
            else {
                widthSpec = ViewGroup.getChildMeasureSpec(this.availableWidth, widthPadding, -2);
                measuredSizes[2] = -2;
                recordWidth = true;
            }
        }
        else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(width, 0x40000000);
            measuredSizes[2] = width;
            recordWidth = false;
        }

        // Height uses the same index scheme as width, taking its node depths from topNode and
        // bottomNode.
        int heightIndex = DuelUtils.zeroBasedIndex(heightMode);
        boolean recordHeight;
        int heightSpec;
        if(heightIndex != 0) {
            if(heightIndex != 1) {
                if(heightIndex == 2) {
                    heightSpec = ViewGroup.getChildMeasureSpec(this.availableHeight, heightPadding, -2);
                    boolean matchConstraint = element2.verticalBehavior == 1;
                    measuredSizes[3] = 0;
                    if(layoutOptions.allowWrap) {
                        // Unlike the width case, measuredSizes[2] has already been rewritten by
                        // the width branch of this same call.
                        boolean changed = matchConstraint && measuredSizes[2] != 0 && measuredSizes[1] != element2.getWrapHeight();
                        if(!matchConstraint || changed) {
                            heightSpec = View.MeasureSpec.makeMeasureSpec(element2.getWrapHeight(), 0x40000000);
                            recordHeight = false;
                        }
                        else {
                            recordHeight = true;
                        }
                    }
                    else {
                        recordHeight = true;
                    }
                }
                else if(heightIndex != 3) {
                    recordHeight = false;
                    heightSpec = 0;
                }
                else {
                    int depth;
                    if(element2.topNode != null) {
                        depth = element2.topNode.depth;
                    }
                    else {
                        depth = 0;
                    }

                    heightSpec = ViewGroup.getChildMeasureSpec(this.availableHeight, heightPadding + (element2.bottomNode != null ? depth + element2.bottomNode.depth : depth), -1);
                    measuredSizes[3] = -1;
                    recordHeight = false;
                }
            }
            else {
                heightSpec = ViewGroup.getChildMeasureSpec(this.availableHeight, heightPadding, -2);
                measuredSizes[3] = -2;
                recordHeight = true;
            }
        }
        else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(height, 0x40000000);
            measuredSizes[3] = height;
            recordHeight = false;
        }

        boolean widthMatch = widthMode == 3;
        boolean heightMatch = heightMode == 3;
        // Modes 4 and 1 count as a fixed size that the other axis can derive from through the
        // ratio.
        boolean heightFixed = heightMode == 4 || heightMode == 1;
        boolean widthFixed = widthMode == 4 || widthMode == 1;
        // A ratio applies only when it is positive, so 0 disables both derivations.
        boolean widthFromRatio = widthMatch && element2.dimensionRatio > 0.0f;
        boolean heightFromRatio = heightMatch && element2.dimensionRatio > 0.0f;
        ConstraintLayoutParams constraintLayoutParams = (ConstraintLayoutParams)view.getLayoutParams();

        int finalWidth;
        int baseline;
        int finalHeight;
        // With wrapping disallowed and both axes in mode 3 with behavior 0, the view is not
        // measured at all and reports zero size and baseline.
        if(!layoutOptions.allowWrap && widthMatch && element2.horizontalBehavior == 0 && heightMatch && element2.verticalBehavior == 0) {
            finalWidth = 0;
            baseline = 0;
            finalHeight = 0;
        }
        else {
            // Chain-aware views measure through measureChain so the element's chain data is used
            // in place of a plain measure.
            if(view instanceof ChainAwareView && element2 instanceof ChainLayout) {
                ((ChainAwareView)view).measureChain((ChainLayout)element2, widthSpec, heightSpec);
            }
            else {
                view.measure(widthSpec, heightSpec);
            }

            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            baseline = view.getBaseline();
            // When recordWidth is set, slots 0 and 2 take the measured width and height; when
            // recordHeight is set, slots 1 and 3 take the measured height and width. Each pair is
            // zeroed otherwise.
            if(recordWidth) {
                measuredSizes[0] = measuredWidth;
                measuredSizes[2] = measuredHeight;
            }
            else {
                measuredSizes[0] = 0;
                measuredSizes[2] = 0;
            }

            if(recordHeight) {
                measuredSizes[1] = measuredHeight;
                measuredSizes[3] = measuredWidth;
            }
            else {
                measuredSizes[1] = 0;
                measuredSizes[3] = 0;
            }

            // Min and max limits apply only when positive, and max is applied after min, so it
            // wins; for example min 100, max 80 and measured 50 give 80.
            int minWidth = element2.minWidth;
            if(minWidth > 0) {
                finalWidth = Math.max(minWidth, measuredWidth);
            }
            else {
                finalWidth = measuredWidth;
            }

            int maxWidth = element2.maxWidth;
            if(maxWidth > 0) {
                finalWidth = Math.min(maxWidth, finalWidth);
            }

            int minHeight = element2.minHeight;
            if(minHeight > 0) {
                finalHeight = Math.max(minHeight, measuredHeight);
            }
            else {
                finalHeight = measuredHeight;
            }

            int maxHeight = element2.maxHeight;
            if(maxHeight > 0) {
                finalHeight = Math.min(maxHeight, finalHeight);
            }

            // Width from height rounds half up: height 200 with ratio 1.5 gives (int)(300 + 0.5) =
            // 300, and the reverse branch turns width 300 into height 200.
            if(widthFromRatio && heightFixed) {
                finalWidth = (int)(finalHeight * element2.dimensionRatio + 0.5f);
            }
            else if(heightFromRatio && widthFixed) {
                finalHeight = (int)(finalWidth / element2.dimensionRatio + 0.5f);
            }

            // Only the changed axis gets an exact spec, and the view's new measured values become
            // final because the view may not honor the request exactly.
            if(measuredWidth != finalWidth || measuredHeight != finalHeight) {
                view.measure(measuredWidth != finalWidth ? View.MeasureSpec.makeMeasureSpec(finalWidth, 0x40000000) : widthSpec,
                        measuredHeight != finalHeight ? View.MeasureSpec.makeMeasureSpec(finalHeight, 0x40000000) : heightSpec);
                finalWidth = view.getMeasuredWidth();
                finalHeight = view.getMeasuredHeight();
                baseline = view.getBaseline();
            }
        }

        boolean hasBaseline;
        // View.getBaseline returns -1 when the view has no baseline.
        if(baseline != -1) {
            hasBaseline = true;
        }
        else {
            hasBaseline = false;
        }

        // sizeChanged compares the result against the size that was requested in layoutOptions.
        layoutOptions.sizeChanged = finalWidth != layoutOptions.width || finalHeight != layoutOptions.height;
        // verticalDimensionWrap forces hasBaseline on even when the baseline is -1, but the next
        // check still needs a real baseline.
        if(constraintLayoutParams.verticalDimensionWrap) {
            hasBaseline = true;
        }

        // A baseline that differs from the element's stored baselineOffset also counts as a size
        // change.
        if(hasBaseline && baseline != -1 && element2.baselineOffset != baseline) {
            layoutOptions.sizeChanged = true;
        }

        layoutOptions.measuredWidth = finalWidth;
        layoutOptions.measuredHeight = finalHeight;
        layoutOptions.hasBaseline = hasBaseline;
        layoutOptions.baseline = baseline;
    }
}
