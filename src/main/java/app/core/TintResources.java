/*
 * Maps AppCompat drawable resource ids to tint color state lists and builds button, rating and
 * filtered drawables. The same six Object fields are also read back through the LogEntry getters,
 * which cast them to List, LogLevel, Throwable and String. The int constructor fills the fields
 * with int id arrays unless its argument is 1, and the no-argument constructor leaves all of them
 * null. getTintList tests specific ids first, then membership in menuIds, tabIds and buttonIds
 * through containsId, so it needs those arrays filled.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.pokejia.client.R;

import java.util.List;

public final class TintResources implements LogEntry {
    public Object textFieldIds;
    public Object menuIds;
    public Object textSelectIds;
    public Object popupIds;
    public Object tabIds;
    public Object buttonIds;

    /**
     * With argument 1 every field stays null, and getTintList then throws when it reaches
     * containsId.
     */
    public TintResources(int i) {
        if (i != 1) {
            textFieldIds = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
            menuIds = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
            textSelectIds = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};
            popupIds = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
            tabIds = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
            buttonIds = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
        }
    }

    public final ColorStateList getTintList(Context context, int resId) {
		if(resId == R.drawable.abc_edit_text_material) {
			return Clock2.loadColorStateList(context, R.color.abc_tint_edittext);
		} else if(resId == R.drawable.abc_switch_track_mtrl_alpha) {
			return Clock2.loadColorStateList(context, R.color.abc_tint_switch_track);
		} else if(resId == R.drawable.abc_switch_thumb_material) {
			// Three states in order: disabled, checked, then default. ColorStateList picks the
			// first spec that matches, so EMPTY_STATE must be last. A missing or stateless theme
			// list makes the disabled and default colors come from the theme attributes; otherwise
			// they come from that list, with 0 as the disabled fallback.
			int[][] states = new int[3][];
			int[] colors = new int[3];
			ColorStateList thumbList = ThemeUtils.getThemeColorStateList(context, R.attr.colorSwitchThumbNormal);
			if (thumbList == null || !thumbList.isStateful()) {
				states[0] = ThemeUtils.STATE_NOT_ENABLED;
				colors[0] = ThemeUtils.getDisabledThemeColor(context, R.attr.colorSwitchThumbNormal);

				states[1] = ThemeUtils.STATE_CHECKED;
				colors[1] = ThemeUtils.getThemeColor(context, R.attr.colorControlActivated);

				states[2] = ThemeUtils.EMPTY_STATE;
				colors[2] = ThemeUtils.getThemeColor(context, R.attr.colorSwitchThumbNormal);
			} else {
				states[0] = ThemeUtils.STATE_NOT_ENABLED;
				colors[0] = thumbList.getColorForState(states[0], 0);

				states[1] = ThemeUtils.STATE_CHECKED;
				colors[1] = ThemeUtils.getThemeColor(context, R.attr.colorControlActivated);

				states[2] = ThemeUtils.EMPTY_STATE;
				colors[2] = thumbList.getDefaultColor();
			}
			return new ColorStateList(states, colors);
		} else if(resId == R.drawable.abc_btn_default_mtrl_shape) {
			// The three button drawables share one builder and differ only in base color:
			// colorButtonNormal, 0 for borderless, or colorAccent.
			return createButtonColorStateList(context, ThemeUtils.getThemeColor(context, R.attr.colorButtonNormal));
		} else if(resId == R.drawable.abc_btn_borderless_material) {
			return createButtonColorStateList(context, 0);
		} else if(resId == R.drawable.abc_btn_colored_material) {
			return createButtonColorStateList(context, ThemeUtils.getThemeColor(context, R.attr.colorAccent));
		} else if(resId == R.drawable.abc_spinner_mtrl_am_alpha || resId == R.drawable.abc_spinner_textfield_background_material) {
			return Clock2.loadColorStateList(context, R.color.abc_tint_spinner);
		} else if(containsId((int[]) menuIds, resId)) {
			return ThemeUtils.getThemeColorStateList(context, R.attr.colorControlNormal);
		} else if(containsId((int[]) tabIds, resId)) {
			return Clock2.loadColorStateList(context, R.color.abc_tint_default);
		} else if(containsId((int[]) buttonIds, resId)) {
			return Clock2.loadColorStateList(context, R.color.abc_tint_btn_checkable);
		} else if(resId == R.drawable.abc_seekbar_thumb_material) {
			return Clock2.loadColorStateList(context, R.color.abc_tint_seek_thumb);
		}
		// Ids in none of the groups above get no tint list.
		return null;
	}
	
	/**
	 * Linear scan; an empty array gives false, and a null array throws NullPointerException.
	 */
	public static boolean containsId(int ids[], int resId) {
		for(int id : ids) {
			if(id == resId) {
				return true;
			}
		}
		return false;
	}
	
	public static void tintDrawable(Drawable drawable, int color, PorterDuff.Mode mode) {

		// mutate() keeps the color filter from reaching other drawables that share this drawable's
		// state; a null mode falls back to DrawableManager.TINT_MODE.
		Drawable mutate = drawable.mutate();
		if(mode == null) {
			mode = DrawableManager.TINT_MODE;
		}
		PorterDuff.Mode defaultMode = DrawableManager.TINT_MODE;
		PorterDuffColorFilter filter;
		// The filter is fetched while holding the DrawableManager class lock.
		synchronized (DrawableManager.class)  {
			filter = ResourceManagerInternal.getPorterDuffColorFilter(color, mode);
		}
		mutate.setColorFilter(filter);
	}

	public static ColorStateList createButtonColorStateList(Context context, int baseColor) {
		// Four states. Pressed and focused both use the highlight color blended with baseColor,
		// disabled uses the disabled colorButtonNormal whatever baseColor is, and the empty state,
		// last so it only matches when nothing else does, uses baseColor itself.
		int[][] states = new int[4][];
		int[] colors = new int[4];
		int themeColor = ThemeUtils.getThemeColor(context, R.attr.colorControlHighlight);
		int disabledThemeColor = ThemeUtils.getDisabledThemeColor(context, R.attr.colorButtonNormal);
		states[0] = ThemeUtils.STATE_NOT_ENABLED;
		colors[0] = disabledThemeColor;

		states[1] = ThemeUtils.STATE_PRESSED;
		colors[1] = ColorMath.blend(themeColor, baseColor);

		states[2] = ThemeUtils.STATE_FOCUSED;
		colors[2] = ColorMath.blend(themeColor, baseColor);

		states[3] = ThemeUtils.EMPTY_STATE;
		colors[3] = baseColor;
		return new ColorStateList(states, colors);
	}

	public static LayerDrawable createRatingDrawable(ResourceManagerInternal manager, Context context, int i) {
		// i is a dimension resource id; both stars are fitted to a square of that many pixels.
		int dimensionPixelSize = context.getResources().getDimensionPixelSize(i);
		Drawable loadDrawable = manager.loadDrawable(context, R.drawable.abc_star_black_48dp);
		Drawable loadDrawable2 = manager.loadDrawable(context, R.drawable.abc_star_half_black_48dp);
		BitmapDrawable bitmapDrawable;
		BitmapDrawable bitmapDrawable2;
		// A star that is not a BitmapDrawable of exactly that size is redrawn into a new square
		// ARGB_8888 bitmap, which both full-star layers then share. Otherwise the loaded drawable
		// is reused, and its bitmap is wrapped again for the tiled layer.
		if (!(loadDrawable instanceof BitmapDrawable) || loadDrawable.getIntrinsicWidth() != dimensionPixelSize || loadDrawable.getIntrinsicHeight() != dimensionPixelSize) {
			Bitmap createBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(createBitmap);
			loadDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
			loadDrawable.draw(canvas);
			bitmapDrawable = new BitmapDrawable(createBitmap);
			bitmapDrawable2 = new BitmapDrawable(createBitmap);
		} else {
			bitmapDrawable = (BitmapDrawable) loadDrawable;
			bitmapDrawable2 = new BitmapDrawable(bitmapDrawable.getBitmap());
		}
		// Only the progress layer repeats horizontally, so the full star tiles across the bar's
		// width.
		bitmapDrawable2.setTileModeX(Shader.TileMode.REPEAT);
		BitmapDrawable bitmapDrawable3;
		if (!(loadDrawable2 instanceof BitmapDrawable) || loadDrawable2.getIntrinsicWidth() != dimensionPixelSize || loadDrawable2.getIntrinsicHeight() != dimensionPixelSize) {
			Bitmap createBitmap2 = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
			Canvas canvas2 = new Canvas(createBitmap2);
			loadDrawable2.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
			loadDrawable2.draw(canvas2);
			bitmapDrawable3 = new BitmapDrawable(createBitmap2);
		} else {
			bitmapDrawable3 = (BitmapDrawable) loadDrawable2;
		}
		// Layer order sets the ids: full star as background, half star as secondary progress,
		// tiled full star as progress.
		LayerDrawable ratingBar = new LayerDrawable(new Drawable[]{bitmapDrawable, bitmapDrawable3, bitmapDrawable2});
		ratingBar.setId(0, android.R.id.background);
		ratingBar.setId(1, android.R.id.secondaryProgress);
		ratingBar.setId(2, android.R.id.progress);
		return ratingBar;
	}

	@Override
	public final List getMarkers() {
		return (List) popupIds;
	}

	@Override
	public final LogLevel getLevel() {
		return (LogLevel) menuIds;
	}

	@Override
	public final Object[] getArgumentArray() {
		Object tabIds;
		tabIds = this.tabIds;
		// A null tabIds gives null, not an empty array.
		if (((List) tabIds) == null) {
			return null;
		}
		return ((List) tabIds).toArray();
	}

	@Override
	public final Throwable getThrowable() {
		return (Throwable) buttonIds;
	}

	@Override
	public final String getMessage() {
		return (String) textSelectIds;
	}

	public TintResources() {}
}
