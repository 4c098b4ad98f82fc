package app.core;

/**
 * One view's layout constraints as a constraint set keeps them (ViewState3.layout): the anchors,
 * margins, biases and sizes ViewState3.applyTo writes into a view's ConstraintLayoutParams, and
 * the helper fields (visible, enabled, reference ids and keys, barrier direction and margin,
 * helper type) it keeps for itself. ViewState3's constructor gives the unset values (mostly -1).
 */
public final class ConstraintAttributes {
    public boolean visible;
    public int topToBottomAnchor;
    public int bottomToTopAnchor;
    public float verticalBias;
    public int endToStartOffset;
    public int guideBeginPercent;
    public int rightToLeftAnchor;
    public int endToStartAnchor;
    public int dimensionRatioSide;
    public int goneLeftMargin;
    public int circleRadius;
    public int goneMarginEnd;
    public int baselineMargin;
    public int startToStartAnchor;
    public int startToEndOffset;
    public int startToEndAnchor;
    public int endToEndAnchor;
    public float horizontalBias;
    public float widthPercent;
    public String constraintTag;
    public int matchConstraintMaxHeight;
    public int guideBeginOffset;
    public float goneMarginTop;
    public int topToTopAnchor;
    public int matchConstraintDefaultHeight;
    public int circleConstraintId;
    public int leftMargin;
    public int rightMargin;
    public int topMargin;
    public int bottomMargin;
    public int marginEnd;
    public int marginStart;
    public int goneBaselineMargin;
    public int baselineToBaselineAnchor;
    public int goneBottomMargin;
    public int rightToRightAnchor;
    public int endMargin;
    public int startGoneMargin;
    public float guidePercentBias;
    public float verticalBiasValue;
    public float horizontalWeight;
    public float verticalWeight;
    public int widthDefaultMode;
    public int heightDefaultMode;
    public int baselineAnchor;
    public int matchConstraintDefaultWidth;
    public int baselineToTopAnchor;
    public int matchConstraintMinWidth;
    public float dimensionRatioValue;
    public float heightPercent;
    public int barrierDirection;
    public int barrierMargin;
    public int helperType;
    public boolean widthDefaultWrapContent;
    public boolean heightDefaultWrapContent;
    public boolean enabled;
    public int width;
    public int height;
    public String dimensionRatio;
    public int[] referenceIds;
    public String referenceKeys;
}
