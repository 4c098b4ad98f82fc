/*
 * Lays out the trailing part of a TextInputLayout as a horizontal row: suffix text, then a frame
 * holding the end icon, then the error icon. The constructor reads styled attributes by index for
 * tints, icon mode, size, scale type and suffix, and hooks into the layout so an EditText attached
 * now or later gets bound. What the end icon does depends on endIconMode, whose EndIconDelegate is
 * built lazily and cached per mode. State changes run through updateVisibility and
 * updateSuffixPadding and then ask the input layout to refresh its dummy drawables, keeping row,
 * suffix and field in step.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.pokejia.client.R;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.WeakHashMap;

public final class EndIconLayout extends LinearLayout {
   public static final int DEFAULT_MODE;
   public final TextInputLayout inputLayout;
   public final FrameLayout endLayout;
   public final CheckableImageButton errorIconView;
   public final CheckableImageButton endIconView;
   /**
    * Holds the per-mode delegate cache in its data SparseArray and, in dim, an icon resource that
    * overrides each delegate's default; see getEndIconDelegate and setEndIconMode.
    */
   public final TileImage endIconStates;
   public final SceneOps suffixTextView;
   public EditText editText;
   /**
    * Null when no suffix is wanted; empty text is stored as null, so visibility checks need only
    * test for null.
    */
   public CharSequence suffixText;
   /**
    * When true the suffix stays hidden even if suffixText is set.
    */
   public boolean suffixHidden;
   /**
    * Starts at 0, so a first setEndIconMode(0) returns at once without building a delegate.
    */
   public int endIconMode = 0;
   public final LinkedHashSet endIconChangedListeners = new LinkedHashSet();
   public final TextChangeWatcher focusChangeHelper = new TextChangeWatcher(this);
   public final AccessibilityManager accessibilityManager;
   /**
    * The current delegate's accessibility listener, kept so it can be unregistered when the mode
    * changes.
    */
   public EndIconDelegate touchExplorationListener;
   public View.OnLongClickListener errorIconLongClickListener;
   public View.OnLongClickListener endIconLongClickListener;
   public int endIconMinSize;
   public ImageView.ScaleType endIconScaleType;
   public ColorStateList errorIconTintList;
   public PorterDuff.Mode errorIconTintMode;
   public ColorStateList endIconTintList;
   public PorterDuff.Mode endIconTintMode;

   static {
      DEFAULT_MODE = 0;
   }

   public EndIconLayout(TextInputLayout layout, TintTypedArray attributes) {
      super(layout.getContext());
      EditTextBinder binder = new EditTextBinder(this);
      this.accessibilityManager = (AccessibilityManager)this.getContext().getSystemService("accessibility");
      this.inputLayout = layout;
      // Starts GONE and horizontal; updateVisibility shows it once an icon or suffix is visible.
      // Params are wrap width, match height and gravity END.
      this.setVisibility(8);
      this.setOrientation(0);
      this.setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388613));
      this.endLayout = new FrameLayout(this.getContext());
      this.endLayout.setVisibility(8);
      this.endLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
      LayoutInflater inflater = LayoutInflater.from(this.getContext());
      // The error icon sits directly in this row while the end icon goes inside endLayout, so the
      // frame can hide the end icon without touching the error icon.
      this.errorIconView = this.createIconButton(this, inflater, R.id.text_input_error_icon);
      this.endIconView = this.createIconButton(this.endLayout, inflater, R.id.text_input_end_icon);
      this.endIconStates = new TileImage(this, attributes);
      this.suffixTextView = new SceneOps(this.getContext(), null);
      // Error icon tint list, tint mode and drawable come from indices 38, 39 and 37; the drawable
      // is set last, through setErrorIconDrawable, so the tint read just before is applied to it.
      if (attributes.hasValue2(38)) {
         this.errorIconTintList = ColorMath.resolveColorStateList(this.getContext(), attributes, 38);
      }

      if (attributes.hasValue2(39)) {
         this.errorIconTintMode = ColorMath.parseTintMode(attributes.getInt2(39, -1), (PorterDuff.Mode)null);
      }

      if (attributes.hasValue2(37)) {
         this.setErrorIconDrawable(attributes.getDrawable2(37));
      }

      this.errorIconView.setContentDescription(this.getResources().getText(R.string.error_icon_content_description));
      WeakHashMap map = ViewHelper.sViewPropertyCache;
      // The error icon is hidden from accessibility (2 is IMPORTANT_FOR_ACCESSIBILITY_NO) and
      // cannot be clicked, pressed or focused, though it still gets a content description.
      this.errorIconView.setImportantForAccessibility(2);
      this.errorIconView.setClickable(false);
      this.errorIconView.setPressable(false);
      this.errorIconView.setFocusable(false);
      // With index 53 absent the end-icon tint comes from 32 and 33; with 53 present it is read
      // only in the branch below, which runs only when 30 is absent.
      if (!attributes.hasValue2(53)) {
         if (attributes.hasValue2(32)) {
            this.endIconTintList = ColorMath.resolveColorStateList(this.getContext(), attributes, 32);
         }

         if (attributes.hasValue2(33)) {
            this.endIconTintMode = ColorMath.parseTintMode(attributes.getInt2(33, -1), (PorterDuff.Mode)null);
         }
      }

      // An explicit mode at index 30 wins over the boolean at 53. Example: 30 absent and 53 true
      // give setEndIconMode(1); 53 false gives mode 0, which returns early because endIconMode is
      // already 0.
      if (attributes.hasValue2(30)) {
         this.setEndIconMode(attributes.getInt2(30, 0));
         if (attributes.hasValue2(27)) {
            CharSequence description = attributes.getText2(27);
            if (this.endIconView.getContentDescription() != description) {
               this.endIconView.setContentDescription(description);
            }
         }

         this.endIconView.setCheckable(attributes.getBoolean2(26, true));
      } else if (attributes.hasValue2(53)) {
         if (attributes.hasValue2(54)) {
            this.endIconTintList = ColorMath.resolveColorStateList(this.getContext(), attributes, 54);
         }

         if (attributes.hasValue2(55)) {
            this.endIconTintMode = ColorMath.parseTintMode(attributes.getInt2(55, -1), (PorterDuff.Mode)null);
         }

         this.setEndIconMode(attributes.getBoolean2(53, false) ? 1 : 0);
         CharSequence description = attributes.getText2(51);
         if (this.endIconView.getContentDescription() != description) {
            this.endIconView.setContentDescription(description);
         }
      }

      // Defaults to the minimum touch target size; a negative value throws, and an unchanged value
      // leaves both buttons untouched.
      int iconSize = attributes.getDimensionPixelSize2(29, this.getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
      if (iconSize < 0) {
         throw new IllegalArgumentException("endIconSize cannot be less than 0");
      } else {
         if (iconSize != this.endIconMinSize) {
            this.endIconMinSize = iconSize;
            CheckableImageButton button = this.endIconView;
            button.setMinimumWidth(iconSize);
            button.setMinimumHeight(iconSize);
            button = this.errorIconView;
            button.setMinimumWidth(iconSize);
            button.setMinimumHeight(iconSize);
         }

         if (attributes.hasValue2(31)) {
            // One scale type is applied to both icons.
            ImageView.ScaleType scaleType = ColorMath.toScaleType(attributes.getInt2(31, -1));
            this.endIconScaleType = scaleType;
            this.endIconView.setScaleType(scaleType);
            this.errorIconView.setScaleType(scaleType);
         }

         this.suffixTextView.setVisibility(8);
         this.suffixTextView.setId(R.id.textinput_suffix_text);
         this.suffixTextView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 80.0F));
         this.suffixTextView.setAccessibilityLiveRegion(1);
         TextAppearanceHelper.applyTextAppearance(this.suffixTextView, attributes.getResourceId2(72, 0));
         if (attributes.hasValue2(73)) {
            this.suffixTextView.setTextColor(attributes.getColorStateList2(73));
         }

         CharSequence suffix = attributes.getText2(71);
         CharSequence shownSuffix;
         // An empty suffix is stored as null, while the view still receives the raw text.
         if (TextUtils.isEmpty(suffix)) {
            shownSuffix = null;
         } else {
            shownSuffix = suffix;
         }

         this.suffixText = shownSuffix;
         this.suffixTextView.setText(suffix);
         this.updateSuffixVisibility();
         // The addView order sets the on-screen order: suffix, end icon frame, error icon.
         this.endLayout.addView(this.endIconView);
         this.addView(this.suffixTextView);
         this.addView(this.endLayout);
         this.addView(this.errorIconView);
         // The binder is registered for later EditText attachments and also run now if the layout
         // already has one, so an existing field is not missed.
         layout.editTextAttachedListeners.add(binder);
         if (layout.editText != null) {
            binder.attachEditText(layout);
         }

         this.addOnAttachStateChangeListener(new AttachStateListener2(2, this));
      }
   }

   public final void updateVisibility() {
      int endLayoutVisibility;
      // The error icon takes the end icon's place: endLayout is shown only when the end icon is
      // VISIBLE and the error icon is not.
      if (this.endIconView.getVisibility() == 0 && !this.isErrorIconVisible()) {
         endLayoutVisibility = 0;
      } else {
         endLayoutVisibility = 8;
      }

      this.endLayout.setVisibility(endLayoutVisibility);
      int suffixVisibility;
      if (this.suffixText != null && !this.suffixHidden) {
         suffixVisibility = 0;
      } else {
         suffixVisibility = 8;
      }

      boolean iconVisible;
      // isEndIconVisible reads endLayout, so it sees the value just set. Example: end and error
      // icons both VISIBLE leave endLayout GONE, yet the row stays VISIBLE through the error icon.
      if (!this.isEndIconVisible() && !this.isErrorIconVisible()) {
         iconVisible = false;
      } else {
         iconVisible = true;
      }

      int visibility;
      if (iconVisible || suffixVisibility == 0) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      this.setVisibility(visibility);
   }

   public final int calculateEndPadding() {
      int iconWidth;
      // Width and start margin come from endIconView in both cases, including when only the error
      // icon shows; the total adds this row's end padding and the suffix's end padding.
      if (!this.isEndIconVisible() && !this.isErrorIconVisible()) {
         iconWidth = 0;
      } else {
         CheckableImageButton endIcon = this.endIconView;
         iconWidth = endIcon.getMeasuredWidth() + ((ViewGroup.MarginLayoutParams)endIcon.getLayoutParams()).getMarginStart();
      }

      WeakHashMap map = ViewHelper.sViewPropertyCache;
      int paddingEnd = this.getPaddingEnd();
      return this.suffixTextView.getPaddingEnd() + paddingEnd + iconWidth;
   }

   /**
    * Delegates are cached per mode in endIconStates.data, so returning to a mode reuses the same
    * delegate. Modes -1 and 0 both use ClearButtonListener with different second arguments; any
    * mode outside -1 to 3 throws IllegalArgumentException.
    */
   public final EndIconDelegate getEndIconDelegate() {
      int mode = this.endIconMode;
      TileImage states = this.endIconStates;
      EndIconDelegate cached = (EndIconDelegate)((SparseArray)states.data).get(mode);
      EndIconDelegate delegate = cached;
      if (cached == null) {
         switch(mode) {
            case -1:
               delegate = new ClearButtonListener((EndIconLayout)states.source, 0);
               break;
            case 0:
               delegate = new ClearButtonListener((EndIconLayout)states.source, 1);
               break;
            case 1:
               delegate = new PasswordToggleDelegate((EndIconLayout)states.source, states.extra);
               break;
            case 2:
               delegate = new ClearTextEndIconDelegate((EndIconLayout)states.source);
               break;
            case 3:
               delegate = new FadeView((EndIconLayout)states.source);
               break;
            default:
               throw new IllegalArgumentException(ViewUtils3.concatWithInt("Invalid end icon mode: ", mode));
         }

         ((SparseArray)states.data).append(mode, delegate);
      }

      return delegate;
   }

   /**
    * This does nothing until layout.editText is set. While an icon shows, the suffix gets no end
    * padding; otherwise it takes layout.editText's end padding.
    */
   public final void updateSuffixPadding() {
      TextInputLayout layout = this.inputLayout;
      if (layout.editText != null) {
         int paddingEnd;
         if (!this.isEndIconVisible() && !this.isErrorIconVisible()) {
            View field = layout.editText;
            WeakHashMap map = ViewHelper.sViewPropertyCache;
            paddingEnd = field.getPaddingEnd();
         } else {
            paddingEnd = 0;
         }

         // Start padding is a fixed dimension, while top and bottom follow the EditText's own
         // padding.
         int paddingStart = this.getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
         int paddingTop = layout.editText.getPaddingTop();
         int paddingBottom = layout.editText.getPaddingBottom();
         WeakHashMap map = ViewHelper.sViewPropertyCache;
         this.suffixTextView.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
      }
   }

   public final boolean isEndIconVisible() {
      boolean visible;
      // Needs both the frame and the icon visible, so it reports false while the error icon has
      // hidden endLayout.
      if (this.endLayout.getVisibility() == 0 && this.endIconView.getVisibility() == 0) {
         visible = true;
      } else {
         visible = false;
      }

      return visible;
   }

   public final void updateErrorIconState() {
      CheckableImageButton errorIcon = this.errorIconView;
      boolean visible;
      if (errorIcon.getDrawable() != null) {
         TextInputLayout layout = this.inputLayout;
         // Shown only with a drawable set, errors enabled on the layout and shouldShowError true;
         // a null drawable therefore always hides it.
         visible = layout.indicatorViewController.errorEnabled && layout.shouldShowError();
      } else {
         visible = false;
      }

      int visibility;
      if (visible) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      errorIcon.setVisibility(visibility);
      this.updateVisibility();
      this.updateSuffixPadding();
      // Dummy drawables are refreshed here only in mode 0.
      if (this.endIconMode == 0) {
         this.inputLayout.updateDummyDrawables();
      }
   }

   public final void updateSuffixVisibility() {
      int oldVisibility = this.suffixTextView.getVisibility();
      int visibility;
      if (this.suffixText != null && !this.suffixHidden) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      // The delegate hears only about real changes, with true when the suffix becomes visible.
      if (oldVisibility != visibility) {
         EndIconDelegate delegate = this.getEndIconDelegate();
         delegate.onFocusChanged(visibility == 0);
      }

      // updateVisibility reads suffixText and suffixHidden rather than the view, so it can run
      // before the view's visibility is set.
      this.updateVisibility();
      this.suffixTextView.setVisibility(visibility);
      this.inputLayout.updateDummyDrawables();
   }

   public final void applyEndIconTint(boolean force) {
      EndIconDelegate delegate = this.getEndIconDelegate();
      boolean changed = false;
      CheckableImageButton endIcon = this.endIconView;
      // Keeps the icon's checked state equal to delegate.isEnabled for password toggles and, for
      // FadeView, its activated state equal to isSupported; the tint is reapplied only when one of
      // these flipped or force is true.
      if (delegate.isPasswordToggle()) {
         boolean checked = endIcon.isChecked();
         if (checked != delegate.isEnabled()) {
            endIcon.setChecked(!checked);
            changed = true;
         }
      }

      if (delegate instanceof FadeView) {
         boolean activated = endIcon.isActivated();
         if (activated != delegate.isSupported()) {
            endIcon.setActivated(!activated);
            changed = true;
         }
      }

      if (force || changed) {
         ColorStateList tintList = this.endIconTintList;
         ColorMath.applyIconTint(this.inputLayout, endIcon, tintList);
      }

   }

   public final void setEndIconVisible(boolean visible) {
      // Compared against isEndIconVisible, which also needs endLayout shown: while the error icon
      // has hidden the frame, false does nothing and true sets the icon VISIBLE again.
      if (this.isEndIconVisible() != visible) {
         int visibility;
         if (visible) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         this.endIconView.setVisibility(visibility);
         this.updateVisibility();
         this.updateSuffixPadding();
         this.inputLayout.updateDummyDrawables();
      }

   }

   public final void attachFocusListeners(EndIconDelegate delegate) {
      // Does nothing before an EditText is bound; a null listener from the delegate leaves
      // whatever listener that view already had.
      if (this.editText != null) {
         if (delegate.getFocusChangeListener() != null) {
            this.editText.setOnFocusChangeListener(delegate.getFocusChangeListener());
         }

         if (delegate.getFocusChangeListenerForEnd() != null) {
            this.endIconView.setOnFocusChangeListener(delegate.getFocusChangeListenerForEnd());
         }

      }
   }

   public final boolean isErrorIconVisible() {
      boolean visible;
      if (this.errorIconView.getVisibility() == 0) {
         visible = true;
      } else {
         visible = false;
      }

      return visible;
   }

   public final CheckableImageButton createIconButton(ViewGroup parent, LayoutInflater inflater, int id) {
      // Inflated without attaching; the caller adds it to parent.
      CheckableImageButton button = (CheckableImageButton)inflater.inflate(R.layout.design_text_input_end_icon, parent, false);
      button.setId(id);
      // On API 22 and below the background is replaced with a ripple sized from 4dp in pixels; at
      // density 2.0 that is 8 pixels.
      if (Build.VERSION.SDK_INT <= 22) {
         Context context = button.getContext();
         float sizeInPixels = TypedValue.applyDimension(1, 4.0F, button.getContext().getResources().getDisplayMetrics());
         int size = (int)sizeInPixels;
         int[] states = StateSets.defaultSet;
         button.setBackground(SortUtils.createRipple(context, size));
      }

      // In right-to-left contexts the button's start margin is cleared.
      if (ColorMath.isRtl(this.getContext())) {
         ((ViewGroup.MarginLayoutParams)button.getLayoutParams()).setMarginStart(0);
      }

      return button;
   }

   public final void setEndIconMode(int mode) {
      if (this.endIconMode == mode) {
         return;
      }

      // This is still the outgoing delegate: its accessibility listener is unregistered and
      // onStart is called before endIconMode changes.
      EndIconDelegate delegate = this.getEndIconDelegate();
      EndIconDelegate listener = this.touchExplorationListener;
      AccessibilityManager manager = this.accessibilityManager;
      if (listener != null && manager != null) {
         manager.removeTouchExplorationStateChangeListener(new TouchExplorationListener(listener));
      }

      CharSequence description = null;
      this.touchExplorationListener = null;
      delegate.onStart();
      this.endIconMode = mode;
      Iterator iterator = this.endIconChangedListeners.iterator();
      if (iterator.hasNext()) {
         DuelUtils.requireNull(iterator.next());
         throw null;
      }

      // Mode 0 hides the end icon; any other mode shows it.
      this.setEndIconVisible(mode != 0);
      delegate = this.getEndIconDelegate();
      // A nonzero resource in endIconStates.dim overrides the delegate's default icon; if both are
      // 0 the icon is cleared and no tint is applied.
      int iconRes = this.endIconStates.dim;
      if (iconRes == 0) {
         iconRes = delegate.getMinLength();
      }

      Drawable icon;
      if (iconRes != 0) {
         icon = Clock2.loadDrawable(this.getContext(), iconRes);
      } else {
         icon = null;
      }

      CheckableImageButton endIcon = this.endIconView;
      endIcon.setImageDrawable(icon);
      TextInputLayout layout = this.inputLayout;
      if (icon != null) {
         ColorMath.applyTint(layout, endIcon, this.endIconTintList, this.endIconTintMode);
         ColorMath.applyIconTint(layout, endIcon, this.endIconTintList);
      }

      // A zero description resource leaves the description null.
      int descriptionRes = delegate.getIconRes();
      if (descriptionRes != 0) {
         description = this.getResources().getText(descriptionRes);
      }

      if (endIcon.getContentDescription() != description) {
         endIcon.setContentDescription(description);
      }

      endIcon.setCheckable(delegate.isPasswordToggle());
      // The new delegate must accept the layout's current box background mode, else
      // IllegalStateException.
      if (!delegate.isValidType(layout.getBoxBackgroundMode())) {
         throw new IllegalStateException("The current box background mode " + layout.getBoxBackgroundMode()
               + " is not supported by the end icon mode " + mode);
      }

      delegate.initialize();
      this.touchExplorationListener = delegate.getAccessibilityDelegate();
      // The new listener is registered only while this view is attached to a window.
      if (this.touchExplorationListener != null && manager != null) {
         WeakHashMap map = ViewHelper.sViewPropertyCache;
         if (this.isAttachedToWindow()) {
            manager.addTouchExplorationStateChangeListener(new TouchExplorationListener(this.touchExplorationListener));
         }
      }

      View.OnClickListener clickListener = delegate.getOnClickListener();
      View.OnLongClickListener longClickListener = this.endIconLongClickListener;
      endIcon.setOnClickListener(clickListener);
      ColorMath.setLongClickListener(endIcon, longClickListener);
      EditText editText = this.editText;
      // With no EditText bound yet, field setup and focus listeners are skipped here.
      if (editText != null) {
         delegate.setupEditText(editText);
         this.attachFocusListeners(delegate);
      }

      ColorMath.applyTint(layout, endIcon, this.endIconTintList, this.endIconTintMode);
      // After the plain tint, applyEndIconTint(true) syncs checked and activated state and always
      // reapplies the tint list.
      this.applyEndIconTint(true);
   }

   public final void setErrorIconDrawable(Drawable drawable) {
      // updateErrorIconState runs after the drawable is set, so the new drawable's presence
      // decides visibility; the stored tint list and mode are then applied to it.
      CheckableImageButton errorIcon = this.errorIconView;
      errorIcon.setImageDrawable(drawable);
      this.updateErrorIconState();
      ColorStateList tintList = this.errorIconTintList;
      PorterDuff.Mode tintMode = this.errorIconTintMode;
      ColorMath.applyTint(this.inputLayout, errorIcon, tintList, tintMode);
   }
}
