/*
 * Bundles a view's layout, anchor, transform and animation attribute blocks with a revision number
 * and an extras map. The constructor fills each block with fixed starting values. clone builds a
 * fresh instance and copies values into it field by field, and applyTo pushes the layout block
 * into a ConstraintLayoutParams. Both clone and applyTo name each field explicitly, so a field
 * added to a block is copied or applied only once it is listed there too.
 */
package app.core;

import java.util.Arrays;
import java.util.HashMap;

public final class ViewState3 {
   /**
    * Copied by clone; nothing here sets it, so a new instance starts at 0.
    */
   public int revision;
   public final ConstraintAttributes layout;
   /**
    * The four attribute blocks are created once by the constructor and never replaced; clone
    * copies values into the new instance's own blocks instead of sharing them.
    */
   public final TypedAttrReader anchor;
   public final AttributeReader transform;
   public final ViewTransformAttributes animation;
   /**
    * Not final and not copied by clone: a clone gets its own empty map, so entries stored here do
    * not carry over.
    */
   public HashMap extras;

   public ViewState3() {
      // Most anchor, margin and id fields start at -1 and most biases at -1.0. The exceptions are
      // horizontalBias and widthPercent at 0.5, dimensionRatioValue and heightPercent at 1.0, and
      // guideBeginOffset, goneMarginTop, both weights, both default modes and barrierMargin at 0.
      ConstraintAttributes layoutAttributes = new ConstraintAttributes();
      // visible starts false and enabled starts true; width, height, dimensionRatio, referenceIds
      // and referenceKeys are not set here and keep whatever ConstraintAttributes itself gives
      // them.
      layoutAttributes.visible = false;
      layoutAttributes.topToBottomAnchor = -1;
      layoutAttributes.bottomToTopAnchor = -1;
      layoutAttributes.verticalBias = -1.0F;
      layoutAttributes.endToStartOffset = -1;
      layoutAttributes.guideBeginPercent = -1;
      layoutAttributes.rightToLeftAnchor = -1;
      layoutAttributes.endToStartAnchor = -1;
      layoutAttributes.dimensionRatioSide = -1;
      layoutAttributes.goneLeftMargin = -1;
      layoutAttributes.circleRadius = -1;
      layoutAttributes.goneMarginEnd = -1;
      layoutAttributes.baselineMargin = -1;
      layoutAttributes.startToStartAnchor = -1;
      layoutAttributes.startToEndOffset = -1;
      layoutAttributes.startToEndAnchor = -1;
      layoutAttributes.endToEndAnchor = -1;
      layoutAttributes.horizontalBias = 0.5F;
      layoutAttributes.widthPercent = 0.5F;
      layoutAttributes.constraintTag = null;
      layoutAttributes.matchConstraintMaxHeight = -1;
      layoutAttributes.guideBeginOffset = 0;
      layoutAttributes.goneMarginTop = 0.0F;
      layoutAttributes.topToTopAnchor = -1;
      layoutAttributes.matchConstraintDefaultHeight = -1;
      layoutAttributes.circleConstraintId = -1;
      layoutAttributes.leftMargin = -1;
      layoutAttributes.rightMargin = -1;
      layoutAttributes.topMargin = -1;
      layoutAttributes.bottomMargin = -1;
      layoutAttributes.marginEnd = -1;
      layoutAttributes.marginStart = -1;
      layoutAttributes.goneBaselineMargin = -1;
      layoutAttributes.baselineToBaselineAnchor = -1;
      layoutAttributes.goneBottomMargin = -1;
      layoutAttributes.rightToRightAnchor = -1;
      layoutAttributes.endMargin = -1;
      layoutAttributes.startGoneMargin = -1;
      layoutAttributes.guidePercentBias = -1.0F;
      layoutAttributes.verticalBiasValue = -1.0F;
      layoutAttributes.horizontalWeight = 0;
      layoutAttributes.verticalWeight = 0;
      layoutAttributes.widthDefaultMode = 0;
      layoutAttributes.heightDefaultMode = 0;
      layoutAttributes.baselineAnchor = -1;
      layoutAttributes.matchConstraintDefaultWidth = -1;
      layoutAttributes.baselineToTopAnchor = -1;
      layoutAttributes.matchConstraintMinWidth = -1;
      layoutAttributes.dimensionRatioValue = 1.0F;
      layoutAttributes.heightPercent = 1.0F;
      layoutAttributes.barrierDirection = -1;
      layoutAttributes.barrierMargin = 0;
      layoutAttributes.helperType = -1;
      layoutAttributes.widthDefaultWrapContent = false;
      layoutAttributes.heightDefaultWrapContent = false;
      layoutAttributes.enabled = true;
      this.layout = layoutAttributes;
      // mode and columns start at -1, and scale and ratio at NaN. NaN equals nothing, itself
      // included, so any test of these against NaN needs Float.isNaN rather than ==.
      TypedAttrReader anchorReader = new TypedAttrReader();
      anchorReader.mode = -1;
      anchorReader.columns = -1;
      anchorReader.scale = Float.NaN;
      anchorReader.ratio = Float.NaN;
      this.anchor = anchorReader;
      // shape and maxValue start at 0, minValue at 1.0 and scale at NaN.
      AttributeReader transformReader = new AttributeReader();
      transformReader.shape = 0;
      transformReader.maxValue = 0;
      transformReader.minValue = 1.0F;
      transformReader.scale = Float.NaN;
      this.transform = transformReader;
      // translationX and pivotOffset start at NaN, scaleOffset and scaleValue at 1.0, and every
      // other field set here at 0 or false.
      ViewTransformAttributes animationAttributes = new ViewTransformAttributes();
      animationAttributes.rotationValue = 0.0F;
      animationAttributes.rotationPivot = 0.0F;
      animationAttributes.alphaValue = 0.0F;
      animationAttributes.scaleOffset = 1.0F;
      animationAttributes.scaleValue = 1.0F;
      animationAttributes.translationX = Float.NaN;
      animationAttributes.pivotOffset = Float.NaN;
      animationAttributes.translationY = 0.0F;
      animationAttributes.translationZ = 0.0F;
      animationAttributes.curvedMotion = 0.0F;
      animationAttributes.hasLengthAttr = false;
      animationAttributes.elevationValue = 0.0F;
      this.animation = animationAttributes;
      // Each instance gets its own map, which is why a clone's map starts empty.
      this.extras = new HashMap();
   }

   /**
    * Returns a ViewState3 typed as Object. It builds a fresh instance and overwrites its fields
    * instead of calling super.clone(), so no CloneNotSupportedException can arise.
    */
   @Override
   public final Object clone() {
      // The copy starts with its own blocks and defaults, and each assignment below replaces a
      // default with this instance's value. Any field left out of this list would keep its
      // constructor default in every clone.
      ViewState3 copy = new ViewState3();
      ConstraintAttributes target = copy.layout;
      ConstraintAttributes source = this.layout;
      target.visible = source.visible;
      // width and height are copied even though the constructor never sets them, so values set
      // after construction carry over.
      target.width = source.width;
      target.height = source.height;
      target.topToBottomAnchor = source.topToBottomAnchor;
      target.bottomToTopAnchor = source.bottomToTopAnchor;
      target.verticalBias = source.verticalBias;
      target.endToStartOffset = source.endToStartOffset;
      target.guideBeginPercent = source.guideBeginPercent;
      target.rightToLeftAnchor = source.rightToLeftAnchor;
      target.endToStartAnchor = source.endToStartAnchor;
      target.dimensionRatioSide = source.dimensionRatioSide;
      target.goneLeftMargin = source.goneLeftMargin;
      target.circleRadius = source.circleRadius;
      target.goneMarginEnd = source.goneMarginEnd;
      target.baselineMargin = source.baselineMargin;
      target.startToStartAnchor = source.startToStartAnchor;
      target.startToEndOffset = source.startToEndOffset;
      target.startToEndAnchor = source.startToEndAnchor;
      target.endToEndAnchor = source.endToEndAnchor;
      target.horizontalBias = source.horizontalBias;
      target.widthPercent = source.widthPercent;
      target.constraintTag = source.constraintTag;
      target.matchConstraintMaxHeight = source.matchConstraintMaxHeight;
      target.guideBeginOffset = source.guideBeginOffset;
      target.goneMarginTop = source.goneMarginTop;
      target.topToTopAnchor = source.topToTopAnchor;
      target.matchConstraintDefaultHeight = source.matchConstraintDefaultHeight;
      target.circleConstraintId = source.circleConstraintId;
      target.leftMargin = source.leftMargin;
      target.rightMargin = source.rightMargin;
      target.topMargin = source.topMargin;
      target.bottomMargin = source.bottomMargin;
      target.marginEnd = source.marginEnd;
      target.marginStart = source.marginStart;
      target.goneBaselineMargin = source.goneBaselineMargin;
      target.baselineToBaselineAnchor = source.baselineToBaselineAnchor;
      target.goneBottomMargin = source.goneBottomMargin;
      target.rightToRightAnchor = source.rightToRightAnchor;
      target.endMargin = source.endMargin;
      target.startGoneMargin = source.startGoneMargin;
      target.guidePercentBias = source.guidePercentBias;
      target.verticalBiasValue = source.verticalBiasValue;
      target.horizontalWeight = source.horizontalWeight;
      target.verticalWeight = source.verticalWeight;
      target.widthDefaultMode = source.widthDefaultMode;
      target.heightDefaultMode = source.heightDefaultMode;
      target.baselineAnchor = source.baselineAnchor;
      target.matchConstraintDefaultWidth = source.matchConstraintDefaultWidth;
      target.baselineToTopAnchor = source.baselineToTopAnchor;
      target.matchConstraintMinWidth = source.matchConstraintMinWidth;
      target.dimensionRatioValue = source.dimensionRatioValue;
      target.heightPercent = source.heightPercent;
      target.barrierDirection = source.barrierDirection;
      target.barrierMargin = source.barrierMargin;
      target.helperType = source.helperType;
      target.dimensionRatio = source.dimensionRatio;
      // referenceIds is the only field copied deeply: the clone gets its own array, so editing one
      // instance's ids leaves the other's alone. The null check is needed because Arrays.copyOf
      // throws on a null array.
      int[] referenceIds = source.referenceIds;
      if(referenceIds != null) {
         target.referenceIds = Arrays.copyOf(referenceIds, referenceIds.length);
      } else {
         target.referenceIds = null;
      }

      // referenceKeys, constraintTag and dimensionRatio are assigned by reference, so both
      // instances point at the same objects.
      target.referenceKeys = source.referenceKeys;
      target.widthDefaultWrapContent = source.widthDefaultWrapContent;
      target.heightDefaultWrapContent = source.heightDefaultWrapContent;
      target.enabled = source.enabled;
      // The anchor, transform and animation blocks are copied value by value in the same way, with
      // NaN values passed through as they are.
      TypedAttrReader anchorCopy = copy.anchor;
      TypedAttrReader anchorSource = this.anchor;
      anchorCopy.mode = anchorSource.mode;
      anchorCopy.columns = anchorSource.columns;
      anchorCopy.ratio = anchorSource.ratio;
      anchorCopy.scale = anchorSource.scale;
      AttributeReader transformCopy = copy.transform;
      AttributeReader transformSource = this.transform;
      transformCopy.shape = transformSource.shape;
      transformCopy.minValue = transformSource.minValue;
      transformCopy.scale = transformSource.scale;
      transformCopy.maxValue = transformSource.maxValue;
      ViewTransformAttributes animationCopy = copy.animation;
      ViewTransformAttributes animationSource = this.animation;
      animationCopy.rotationValue = animationSource.rotationValue;
      animationCopy.rotationPivot = animationSource.rotationPivot;
      animationCopy.alphaValue = animationSource.alphaValue;
      animationCopy.scaleOffset = animationSource.scaleOffset;
      animationCopy.scaleValue = animationSource.scaleValue;
      animationCopy.translationX = animationSource.translationX;
      animationCopy.pivotOffset = animationSource.pivotOffset;
      animationCopy.translationY = animationSource.translationY;
      animationCopy.translationZ = animationSource.translationZ;
      animationCopy.curvedMotion = animationSource.curvedMotion;
      animationCopy.hasLengthAttr = animationSource.hasLengthAttr;
      animationCopy.elevationValue = animationSource.elevationValue;
      // revision is copied as well; extras is not.
      copy.revision = this.revision;
      return copy;
   }

   /**
    * Writes the layout attributes into the params. visible, enabled, referenceIds, referenceKeys,
    * barrierDirection, barrierMargin, helperType and goneBaselineMargin (the params have no
    * such field) are not written.
    */
   public final void applyTo(ConstraintLayoutParams params) {
      // Only the layout block is read; anchor, transform, animation, extras and revision play no
      // part in the params.
      ConstraintAttributes attributes = this.layout;
      params.endToStartOffset = attributes.endToStartOffset;
      params.guideBeginPercent = attributes.guideBeginPercent;
      params.rightToLeftAnchor = attributes.rightToLeftAnchor;
      params.endToStartAnchor = attributes.endToStartAnchor;
      params.dimensionRatioSide = attributes.dimensionRatioSide;
      params.goneLeftMargin = attributes.goneLeftMargin;
      params.circleRadius = attributes.circleRadius;
      params.goneMarginEnd = attributes.goneMarginEnd;
      params.baselineMargin = attributes.baselineMargin;
      params.startToStartAnchor = attributes.startToStartAnchor;
      params.startToEndOffset = attributes.startToEndOffset;
      params.startToEndAnchor = attributes.startToEndAnchor;
      params.endToEndAnchor = attributes.endToEndAnchor;
      params.leftMargin = attributes.leftMargin;
      params.rightMargin = attributes.rightMargin;
      params.topMargin = attributes.topMargin;
      params.bottomMargin = attributes.bottomMargin;
      params.startGoneMargin = attributes.startGoneMargin;
      params.endMargin = attributes.endMargin;
      params.baselineToBaselineAnchor = attributes.baselineToBaselineAnchor;
      params.goneBottomMargin = attributes.goneBottomMargin;
      params.rightToRightAnchor = attributes.rightToRightAnchor;
      params.horizontalBias = attributes.horizontalBias;
      params.widthPercent = attributes.widthPercent;
      params.matchConstraintMaxHeight = attributes.matchConstraintMaxHeight;
      params.guideBeginOffset = attributes.guideBeginOffset;
      params.goneMarginTop = attributes.goneMarginTop;
      params.constraintTag = attributes.constraintTag;
      params.topToTopAnchor = attributes.topToTopAnchor;
      params.matchConstraintDefaultHeight = attributes.matchConstraintDefaultHeight;
      params.guidePercentBias = attributes.guidePercentBias;
      params.verticalBiasValue = attributes.verticalBiasValue;
      params.verticalWeight = attributes.verticalWeight;
      params.horizontalWeight = attributes.horizontalWeight;
      params.widthDefaultWrapContent = attributes.widthDefaultWrapContent;
      params.heightDefaultWrapContent = attributes.heightDefaultWrapContent;
      params.widthDefaultMode = attributes.widthDefaultMode;
      params.heightDefaultMode = attributes.heightDefaultMode;
      params.baselineAnchor = attributes.baselineAnchor;
      params.matchConstraintDefaultWidth = attributes.matchConstraintDefaultWidth;
      params.baselineToTopAnchor = attributes.baselineToTopAnchor;
      params.matchConstraintMinWidth = attributes.matchConstraintMinWidth;
      params.dimensionRatioValue = attributes.dimensionRatioValue;
      params.heightPercent = attributes.heightPercent;
      params.circleConstraintId = attributes.circleConstraintId;
      params.verticalBias = attributes.verticalBias;
      params.topToBottomAnchor = attributes.topToBottomAnchor;
      params.bottomToTopAnchor = attributes.bottomToTopAnchor;
      params.width = attributes.width;
      params.height = attributes.height;
      // A null dimensionRatio leaves the params' existing ratio in place, unlike the fields above,
      // which are overwritten whatever their value. Example: applying a state with no ratio to
      // params that already hold one keeps that ratio.
      String ratio = attributes.dimensionRatio;
      if(ratio != null) {
         params.dimensionRatio = ratio;
      }

      // Start and end margins go through the params' setters instead of direct assignment, and
      // each receives -1 unless the layout block was changed after construction.
      params.setMarginStart(attributes.marginStart);
      params.setMarginEnd(attributes.marginEnd);
      // applyDefaults runs last, after all the values and both margins are in place, so it sees
      // the values just written.
      params.applyDefaults();
   }
}
