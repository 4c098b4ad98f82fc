/*
 * Holds one child's constraint-layout settings: anchor ids (-1 means unset), gone margins, biases,
 * dimension modes and an attached Element2 widget. resolveLayoutDirection turns the start/end
 * fields into the resolved left/right fields, mirroring them and the horizontal bias when the
 * direction is right-to-left. applyDefaults turns width, height and the wrap-content defaults into
 * the fixed/non-fixed dimension flags, and makes the params a guideline holder when any guideline
 * value is set. Both methods only read and write these public fields, so callers must fill the raw
 * fields before calling either one.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ConstraintLayoutParams extends ViewGroup.MarginLayoutParams {
    public int resolvedStartToStart;
    public int resolvedStartGone;
    public int resolvedEndToStart;
    public int resolvedEndGone;
    public int leftToLeftAnchor;
    public int leftToRightAnchor;
    public int rightToLeftAnchor;
    public int rightToRightAnchor;
    public int topToTopAnchor;
    public int topToBottomAnchor;
    public int bottomToTopAnchor;
    public int bottomToBottomAnchor;
    public int baselineToBaselineAnchor;
    public int baselineToTopAnchor;
    public int baselineToBottomAnchor;
    public int endToStartAnchor;
    public int resolvedRightToLeft;
    public int resolvedLeftToRight;
    public int resolvedEndAnchor;
    public int resolvedRightAnchor;
    public int startToEndAnchor;
    public int startToStartAnchor;
    public int startToEndOffset;
    public int endToEndAnchor;
    public int endToStartOffset;
    public int guideBeginOffset;
    public float guidePercentBias;
    public int guideBeginPercent;
    public boolean guideEndFlag;
    public float verticalBiasValue;
    public float resolvedVerticalBias;
    public int goneLeftMargin;
    public int goneTopMargin;
    public int goneRightMargin;
    public int goneBottomMargin;
    public int goneStartMargin;
    public int goneEndMargin;
    public int startGoneMargin;
    public int endMargin;
    public int baselineMargin;
    public int marginStart;
    public int marginEnd;
    public int resolvedRightMargin;
    public float horizontalBias;
    public float resolvedHorizontalBias;
    public String dimensionRatio;
    public float dimensionRatioValue;
    public int dimensionRatioSide;
    public float verticalBias;
    public int circleConstraintId;
    public float circleAngle;
    public String constraintTag;
    public float horizontalWeight;
    public float verticalWeight;
    public int widthDefaultMode;
    public int heightDefaultMode;
    public boolean widthDefaultWrapContent;
    public boolean heightDefaultWrapContent;
    public boolean horizontalDimensionFixed;
    public boolean verticalDimensionFixed;
    public boolean isGuideline;
    public boolean verticalDimensionWrap;
    /**
     * Replaced by a new LayoutGuide in applyDefaults when guideline values are present and it is
     * not already one; otherwise left as the caller set it.
     */
    public Element2 constraintWidget;
    /** Further constraint values a constraint set writes (ViewState3.applyTo). */
    public int circleRadius;
    public int goneMarginEnd;
    public float widthPercent;
    public int matchConstraintMaxHeight;
    public float goneMarginTop;
    public int matchConstraintDefaultHeight;
    public int baselineAnchor;
    public int matchConstraintDefaultWidth;
    public int matchConstraintMinWidth;
    public float heightPercent;

    public ConstraintLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public ConstraintLayoutParams(int width, int height) {
        super(width, height);
    }

    public ConstraintLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rebuilds every resolved field from the raw fields on each call, so calling it again with a
     * new direction gives a fresh result and does not build on the last one.
     */
    @Override
    public final void resolveLayoutDirection(int layoutDirection) {
        // Saved before the superclass call, which can rewrite leftMargin and rightMargin from
        // start/end margins; the final block restores these values for children anchored only by
        // left/right.
        int oldLeftMargin = this.leftMargin;
        int oldRightMargin = this.rightMargin;
        super.resolveLayoutDirection(layoutDirection);
        int direction = this.getLayoutDirection();
        boolean biasFlipped = false;
        // 1 is the platform's right-to-left layout direction; any other value takes the
        // left-to-right branch.
        boolean isRtl = 1 == direction;
        // Resolved anchors start at -1 and resolved margins, biases and guide anchors start as
        // copies of the raw values; the branches below only overwrite them when a start/end source
        // is set.
        this.resolvedStartToStart = -1;
        this.resolvedEndToStart = -1;
        this.leftToRightAnchor = -1;
        this.resolvedRightToLeft = -1;
        this.resolvedStartGone = this.leftToLeftAnchor;
        this.resolvedRightMargin = this.marginEnd;
        float bias = this.resolvedHorizontalBias = this.horizontalBias;
        int topToBottom = this.topToBottomAnchor;
        this.resolvedEndAnchor = topToBottom;
        int bottomToTop = this.bottomToTopAnchor;
        this.resolvedRightAnchor = bottomToTop;
        float vertical = this.verticalBias;
        this.resolvedVerticalBias = vertical;
        // Each start/end anchor goes to the opposite resolved field from the one the left-to-right
        // branch uses, so "start" ends up on the right side.
        if (isRtl) {
            int startAnchor = this.startToStartAnchor;
            int anchor;
            // startToStartAnchor takes priority; startToEndOffset is copied only when it is unset,
            // and both set the bias-flip flag.
            if (startAnchor != -1) {
                anchor = startAnchor;
                biasFlipped = true;
                this.resolvedStartToStart = anchor;
            } else {
                anchor = this.startToEndOffset;
                if (anchor != -1) {
                    this.resolvedEndToStart = anchor;
                    biasFlipped = true;
                }
            }

            anchor = this.startToEndAnchor;
            if (anchor != -1) {
                this.resolvedRightToLeft = anchor;
                biasFlipped = true;
            }

            anchor = this.endToEndAnchor;
            if (anchor != -1) {
                this.leftToRightAnchor = anchor;
                biasFlipped = true;
            }

            anchor = this.startGoneMargin;
            if (anchor != -1) {
                this.resolvedRightMargin = anchor;
            }

            anchor = this.endMargin;
            if (anchor != -1) {
                this.resolvedStartGone = anchor;
            }

            // Mirrors the bias only when some start/end anchor was used, e.g. horizontalBias 0.3
            // becomes 0.7 so the child stays near its start edge.
            if (biasFlipped) {
                this.resolvedHorizontalBias = 1.0F - bias;
            }

            // A guideline with orientation 1 (the value applyDefaults passes to setOrientation) is
            // mirrored: a percent of 0.25 becomes 0.75 and clears both offsets; without a percent,
            // a begin offset moves to the end field, or an end offset to the begin field, and the
            // percent is set to -1.
            if (this.isGuideline && this.circleConstraintId == 1) {
                if (vertical != -1.0F) {
                    this.resolvedVerticalBias = 1.0F - vertical;
                    this.resolvedEndAnchor = -1;
                    this.resolvedRightAnchor = -1;
                } else if (topToBottom != -1) {
                    this.resolvedRightAnchor = topToBottom;
                    this.resolvedEndAnchor = -1;
                    this.resolvedVerticalBias = -1.0F;
                } else if (bottomToTop != -1) {
                    this.resolvedEndAnchor = bottomToTop;
                    this.resolvedRightAnchor = -1;
                    this.resolvedVerticalBias = -1.0F;
                }
            }
        } else {
            // Left-to-right keeps start on the left; unlike the right-to-left branch,
            // startToStartAnchor and startToEndOffset are both copied independently and the bias
            // is never flipped.
            int anchor = this.startToStartAnchor;
            if (anchor != -1) {
                this.resolvedRightToLeft = anchor;
            }

            anchor = this.startToEndOffset;
            if (anchor != -1) {
                this.leftToRightAnchor = anchor;
            }

            anchor = this.startToEndAnchor;
            if (anchor != -1) {
                this.resolvedStartToStart = anchor;
            }

            anchor = this.endToEndAnchor;
            if (anchor != -1) {
                this.resolvedEndToStart = anchor;
            }

            anchor = this.startGoneMargin;
            if (anchor != -1) {
                this.resolvedStartGone = anchor;
            }

            anchor = this.endMargin;
            if (anchor != -1) {
                this.resolvedRightMargin = anchor;
            }
        }

        // Only when no start/end anchor is set at all do the plain right/left anchors apply; on
        // the right, rightToLeftAnchor wins over endToStartAnchor, and on the left,
        // endToStartOffset wins over guideBeginPercent.
        if (this.startToEndAnchor == -1 && this.endToEndAnchor == -1 && this.startToEndOffset == -1 && this.startToStartAnchor == -1) {
            int anchor = this.rightToLeftAnchor;
            if (anchor != -1) {
                this.resolvedStartToStart = anchor;
                // If rightMargin was 16 before the superclass call and is now 0 or less, the 16 is
                // put back so a right-anchored child keeps its margin.
                if (this.rightMargin <= 0 && oldRightMargin > 0) {
                    this.rightMargin = oldRightMargin;
                }
            } else {
                anchor = this.endToStartAnchor;
                if (anchor != -1) {
                    this.resolvedEndToStart = anchor;
                    if (this.rightMargin <= 0 && oldRightMargin > 0) {
                        this.rightMargin = oldRightMargin;
                    }
                }
            }

            anchor = this.endToStartOffset;
            if (anchor != -1) {
                this.leftToRightAnchor = anchor;
                if (this.leftMargin <= 0 && oldLeftMargin > 0) {
                    this.leftMargin = oldLeftMargin;
                }
            } else {
                anchor = this.guideBeginPercent;
                if (anchor != -1) {
                    this.resolvedRightToLeft = anchor;
                    if (this.leftMargin <= 0 && oldLeftMargin > 0) {
                        this.leftMargin = oldLeftMargin;
                    }
                }
            }
        }

    }

    /**
     * Runs the checks in a fixed order: wrap-content defaults first, then 0/match-parent sizes,
     * then the guideline override, which forces both dimensions back to fixed whatever the earlier
     * steps decided.
     */
    public final void applyDefaults() {
        this.isGuideline = false;
        this.horizontalDimensionFixed = true;
        this.verticalDimensionFixed = true;
        // -2 is wrap-content; with the wrap default enabled the width is no longer fixed, and
        // default mode 0 is promoted to 1.
        if (this.width == -2 && this.widthDefaultWrapContent) {
            this.horizontalDimensionFixed = false;
            if (this.widthDefaultMode == 0) {
                this.widthDefaultMode = 1;
            }
        }

        if (this.height == -2 && this.heightDefaultWrapContent) {
            this.verticalDimensionFixed = false;
            if (this.heightDefaultMode == 0) {
                this.heightDefaultMode = 1;
            }
        }

        if (this.width == 0 || this.width == -1) {
            this.horizontalDimensionFixed = false;
            // A 0 width with default mode 1 becomes wrap-content, e.g. width 0 and mode 1 give
            // width -2, widthDefaultWrapContent true and horizontalDimensionFixed false; a -1
            // width only clears the fixed flag.
            if (this.width == 0 && this.widthDefaultMode == 1) {
                this.width = -2;
                this.widthDefaultWrapContent = true;
            }
        }

        if (this.height == 0 || this.height == -1) {
            this.verticalDimensionFixed = false;
            if (this.height == 0 && this.heightDefaultMode == 1) {
                this.height = -2;
                this.heightDefaultWrapContent = true;
            }
        }

        // Any one of the three guideline values being set (not -1) is enough. The existing
        // LayoutGuide is reused, so repeated calls keep the same widget instance.
        if (this.verticalBias != -1.0F || this.topToBottomAnchor != -1 || this.bottomToTopAnchor != -1) {
            this.isGuideline = true;
            this.horizontalDimensionFixed = true;
            this.verticalDimensionFixed = true;
            if (!(this.constraintWidget instanceof LayoutGuide)) {
                this.constraintWidget = new LayoutGuide();
            }

            LayoutGuide guideline = (LayoutGuide)this.constraintWidget;
            // circleConstraintId is used as the guide orientation here, and the same value selects
            // the mirroring case in resolveLayoutDirection.
            guideline.setOrientation(this.circleConstraintId);
        }

    }
}
