/*
 * Constant int arrays of attribute ids, each meant to be passed whole to obtainStyledAttributes.
 * The returned TypedArray is indexed by position in the array, so index 1 of ATTRIBUTE_VALUE reads
 * customBoolean and index 8 reads customStringValue. Inserting, removing or reordering an entry
 * shifts every later index and mismatches the reader's positions. The same id can sit at different
 * positions in different arrays: orientation is at 0 in both HELPER_ATTRS and ATTRIBUTES, but
 * barrierDirection is at 15 in HELPER_ATTRS and at 10 in ATTRIBUTES. ATTRS pairs android.R.attr.id
 * at 0 with constraints at 1.
 */
package app.core;

import com.pokejia.client.R;

/**
 * The attribute arrays of ConstraintLayout's styleables. Each array is in ascending id order (the
 * framework ids first, then the app's, which public.xml pins in alphabetical order), as
 * obtainStyledAttributes needs; callers read values by their position in the array.
 */
public final class StyleAttrs2 {

    /**
     * Private and empty, so the class cannot be created from outside and is reached only through
     * its static fields. Each array is built once, when the class initializes, and every caller
     * shares that same instance, so a caller needing a changed attribute list must copy an array
     * rather than write into it. In ATTRIBUTES the nine framework ids fill positions 0 to 8, and
     * the app ids follow from barrierAllowsGoneWidgets at 9, through
     * layout_constraintBaseline_creator at 16, to layout_goneMarginTop last at 62, for 63 entries
     * in all.
     */
    private StyleAttrs2() {
    }

    /** The Transform styleable, read by ViewTransformAttributes. */
    public static final int[] attrs = {
            android.R.attr.transformPivotX,
            android.R.attr.transformPivotY,
            android.R.attr.translationX,
            android.R.attr.translationY,
            android.R.attr.scaleX,
            android.R.attr.scaleY,
            android.R.attr.rotation,
            android.R.attr.rotationX,
            android.R.attr.rotationY,
            android.R.attr.translationZ,
            android.R.attr.elevation
    };

    /** The Motion styleable, read by TypedAttrReader. */
    public static final int[] readerAttrs = {
            R.attr.animate_relativeTo,
            R.attr.drawPath,
            R.attr.motionPathRotate,
            R.attr.motionStagger,
            R.attr.pathMotionArc,
            R.attr.transitionEasing
    };

    /** The CustomAttribute styleable, read by AttributeValue. */
    public static final int[] ATTRIBUTE_VALUE = {
            R.attr.attributeName,
            R.attr.customBoolean,
            R.attr.customColorDrawableValue,
            R.attr.customColorValue,
            R.attr.customDimension,
            R.attr.customFloatValue,
            R.attr.customIntegerValue,
            R.attr.customPixelDimension,
            R.attr.customStringValue
    };

    /** The Variant styleable, read by ConstraintSetLoader. */
    public static final int[] variantAttrs = {
            R.attr.constraints,
            R.attr.region_heightLessThan,
            R.attr.region_heightMoreThan,
            R.attr.region_widthLessThan,
            R.attr.region_widthMoreThan
    };

    /** The State styleable, read by TileImage. */
    public static final int[] ATTRS = {
            android.R.attr.id,
            R.attr.constraints
    };

    /** The ConstraintLayout_Layout styleable up to constraint_referenced_ids (index 19). */
    public static final int[] HELPER_ATTRS = {
            android.R.attr.orientation,
            android.R.attr.padding,
            android.R.attr.paddingLeft,
            android.R.attr.paddingTop,
            android.R.attr.paddingRight,
            android.R.attr.paddingBottom,
            android.R.attr.visibility,
            android.R.attr.maxWidth,
            android.R.attr.maxHeight,
            android.R.attr.minWidth,
            android.R.attr.minHeight,
            android.R.attr.paddingStart,
            android.R.attr.paddingEnd,
            android.R.attr.elevation,
            R.attr.barrierAllowsGoneWidgets,
            R.attr.barrierDirection,
            R.attr.barrierMargin,
            R.attr.chainUseRtl,
            R.attr.constraintSet,
            R.attr.constraint_referenced_ids
    };

    /** The Layout styleable, read by LayoutSpec. */
    public static final int[] ATTRIBUTES = {
            android.R.attr.orientation,
            android.R.attr.layout_width,
            android.R.attr.layout_height,
            android.R.attr.layout_marginLeft,
            android.R.attr.layout_marginTop,
            android.R.attr.layout_marginRight,
            android.R.attr.layout_marginBottom,
            android.R.attr.layout_marginStart,
            android.R.attr.layout_marginEnd,
            R.attr.barrierAllowsGoneWidgets,
            R.attr.barrierDirection,
            R.attr.barrierMargin,
            R.attr.chainUseRtl,
            R.attr.constraint_referenced_ids,
            R.attr.layout_constrainedHeight,
            R.attr.layout_constrainedWidth,
            R.attr.layout_constraintBaseline_creator,
            R.attr.layout_constraintBaseline_toBaselineOf,
            R.attr.layout_constraintBottom_creator,
            R.attr.layout_constraintBottom_toBottomOf,
            R.attr.layout_constraintBottom_toTopOf,
            R.attr.layout_constraintCircle,
            R.attr.layout_constraintCircleAngle,
            R.attr.layout_constraintCircleRadius,
            R.attr.layout_constraintDimensionRatio,
            R.attr.layout_constraintEnd_toEndOf,
            R.attr.layout_constraintEnd_toStartOf,
            R.attr.layout_constraintGuide_begin,
            R.attr.layout_constraintGuide_end,
            R.attr.layout_constraintGuide_percent,
            R.attr.layout_constraintHeight_default,
            R.attr.layout_constraintHeight_max,
            R.attr.layout_constraintHeight_min,
            R.attr.layout_constraintHeight_percent,
            R.attr.layout_constraintHorizontal_bias,
            R.attr.layout_constraintHorizontal_chainStyle,
            R.attr.layout_constraintHorizontal_weight,
            R.attr.layout_constraintLeft_creator,
            R.attr.layout_constraintLeft_toLeftOf,
            R.attr.layout_constraintLeft_toRightOf,
            R.attr.layout_constraintRight_creator,
            R.attr.layout_constraintRight_toLeftOf,
            R.attr.layout_constraintRight_toRightOf,
            R.attr.layout_constraintStart_toEndOf,
            R.attr.layout_constraintStart_toStartOf,
            R.attr.layout_constraintTop_creator,
            R.attr.layout_constraintTop_toBottomOf,
            R.attr.layout_constraintTop_toTopOf,
            R.attr.layout_constraintVertical_bias,
            R.attr.layout_constraintVertical_chainStyle,
            R.attr.layout_constraintVertical_weight,
            R.attr.layout_constraintWidth_default,
            R.attr.layout_constraintWidth_max,
            R.attr.layout_constraintWidth_min,
            R.attr.layout_constraintWidth_percent,
            R.attr.layout_editor_absoluteX,
            R.attr.layout_editor_absoluteY,
            R.attr.layout_goneMarginBottom,
            R.attr.layout_goneMarginEnd,
            R.attr.layout_goneMarginLeft,
            R.attr.layout_goneMarginRight,
            R.attr.layout_goneMarginStart,
            R.attr.layout_goneMarginTop
    };
}
