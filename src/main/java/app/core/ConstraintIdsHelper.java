/*
 * A View that measures 0 by 0 and draws nothing, keeping a list of ids for a ConstraintLayout
 * parent. Ids come from a comma-separated name string or directly from an int array. The string
 * can be set from styled attribute index 19 or from setIds, and it is read again on attach. Each
 * name is resolved to an id and stored by addId. applyVisibilityToIds copies this view's
 * visibility and elevation onto each referenced child, and attachWidget puts widgetRef into the
 * layout params.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Arrays;
import java.util.HashMap;

public abstract class ConstraintIdsHelper extends   View {
	public       Context                   context;
	/**
	 * Only the first idCount entries are valid; growth can leave the array longer.
	 */
	public       int[]                         ids       = new int[0];
	public       String                        idString  ;
	public       int                       idCount         ;
	public       ParentNode                   widgetRef                  ;
	/**
	 * Maps each resolved id back to the name it was found from.
	 */
	public       HashMap                   idNameMap                  = new HashMap();
	
	public ConstraintIdsHelper(Context context) {
		super   (context                );
		this.context = context;
	}
	
	public ConstraintIdsHelper(Context context, AttributeSet attrs) {
		super   (context, attrs         );
		this.context = context;
	}
	
	public void parseAttributes(AttributeSet attrs) 
	{
		if(attrs   != null)
		{
			TypedArray a = getContext() .obtainStyledAttributes(attrs, StyleAttrs2.HELPER_ATTRS);
			
			for(int i= 0,n = a .getIndexCount();i<n;++i)
			{
				int       index = a.getIndex(i);
				// Only the attribute at index 19 is read; its name list is parsed at once.
				if(index  == 19) {
					this.idString = a.getString(index);
					setIds(this.idString       );
				}
			}
		}
	}
	
	/**
     * Set the ids referenced by this helper
     * @param idString a list of id names separated by ','
     */
	public void setIds(String idString) {
		
		this.idString = idString;
		// A null string clears idString but keeps the current ids, because the count is reset only
		// after this check.
		if (idString     ==  null)                               return;
		this.idCount  =  0      ;
		int begin = 0       ;
		// Splits on commas: "a,b," calls addIdByName with "a", "b" and an empty string, and the
		// empty one is ignored.
		for (;           ;) {
			int end = idString.indexOf(',', begin);
			if (end == -1)  {
				addIdByName(idString.substring(begin));
				break;
			}
			addIdByName(idString.substring(begin, end));
			begin =   ++end ;
		}
	}
	
	/**
     * Replace the referenced ids
     * @param ids The ids to reference
     */
	public void setReferencedIds(int[] ids) {
		// Clearing the name string stops onAttachedToWindow from re-parsing it and replacing these
		// ids.
		this.idString = null;
		this.idCount = 0;
		for (int i: ids) {
			addId(i);
		}
	}
	
	/**
     * Add the id found for a name
     * @param name The name of the id to add
     */
	public final void addIdByName(String name) {
		// Empty names are rejected before trimming.
		if (name ==    null||name.length()== 0) return;
		if (context == null ) return;
		name        = name.trim();
		if (getParent() instanceof ConstraintLayout) {
			ConstraintLayout parent = (ConstraintLayout)getParent();
		}
		int id        = 0   ;
		ConstraintLayout parent    = (getParent() instanceof ConstraintLayout)
		                             ? (ConstraintLayout)getParent()
		                             : null;
		// Lookups run in order until one gives a non-zero id. The order is design-time ids in edit
		// mode, then a sibling whose resource entry name matches, then a public static field of
		// Ids, then the app's "id" resources.
		if (isInEditMode() && parent != null) {
			Object val = null          ;
			if(name      instanceof String&& parent.mDesignIds != null && parent.mDesignIds.containsKey(name))
				val      = parent.    mDesignIds . get(name);
			if(val       instanceof Integer)
				id       = (Integer)val;
		}
		if (id == 0 && parent != null) {
			id = findIdByName(parent, name);
		}
		if (id == 0) {
			// Any reflection failure, such as a missing field, is swallowed and leaves id at 0.
			try { id = Ids.class.getField(name).getInt(null); } catch (Exception e) {}
		}
		if (id == 0) {
			id  = context  .getResources().getIdentifier(name, "id", context.getPackageName()); }
		if (id       != 0) {
			idNameMap       .  put(id, name);
			addId(id);
		} else {
			Log.w  ("ConstraintHelper", "Could not find id of \""+name+"\"");  }
	}
	
	public int[] getReferencedIds() {
		// Returns a copy trimmed to idCount, so callers cannot change the stored array.
		return Arrays.copyOf(ids, idCount);
	}
	
	public final int findIdByName(ConstraintLayout parent, String name) {
		if(name    == null) return 0;
		if(parent  == null) return 0;
		Resources resources = context.getResources();
		if(resources == null) return 0;
		for(int j = 0, nChildren = parent.getChildCount(); j < nChildren; j++) {
			View child  = parent.getChildAt(j);
			// Children without an id (-1) are skipped, and ids with no resource entry name never
			// match.
			if(child.getId() == -1) continue;
			String res_id_name = null;
			try {res_id_name = resources.getResourceEntryName(child.getId());} catch (Resources.NotFoundException e) {}
            if(name.equals(res_id_name )) {
				return child.getId( );
			}
		}
			return 0;
	}
	
	public final void addId(int id)
	{
		// The helper's own id is never added.
		if(id == this.getId( ))
			return ;
		
		// Grows by doubling, and by at least enough for one more id when the array is empty.
		if (idCount + 1 >   ids .length) {
			ids = Arrays.  copyOf(ids, Math.max(idCount + 1, ids .  length * 2));
		}
		ids    [idCount] = id;
		++idCount;
	}
	
	public abstract void applyLayout(Element2 layout, final boolean isRtl);
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Names are resolved again once the view has a parent, since the sibling lookup needs the
		// ConstraintLayout.
		if (this.idString != null) {
			setIds(this.idString);
		}
	}
	
	@Override
	public final void onDraw(Canvas canvas) {
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
	
	/**
     * Applies this helper's visibility and elevation to the referenced views.
     */
	public final void applyVisibilityToIds() {
		ViewParent par = this.getParent();
		if (par == null || !(par instanceof ConstraintLayout)) return;
		ConstraintLayout container = (ConstraintLayout) par;
		int           visibility     = getVisibility (       );
		float         elevation      = getElevation  (       );
		for (int counter = 0; counter < idCount  ; ++counter) {
			int           id               = ids[counter];
			// Ids with no matching child are skipped.
			View view =(View) container.mChildrenByIds.get     (id  );
			if(view   != null) {
					view.setVisibility     (visibility);
				
				// Elevation is added to the current translationZ, so each call raises the views
				// further.
				if ( elevation >  0          )
					view.setTranslationZ(view.getTranslationZ() + elevation);
			}
		}
	}
	
	public final void attachWidget() {
		if (widgetRef ==  null) return;
		ViewGroup.LayoutParams params = this .getLayoutParams();
		// Only ConstraintLayoutParams receive the widget; other params are left unchanged.
		if (params instanceof ConstraintLayoutParams) {
			((ConstraintLayoutParams)params).constraintWidget =   widgetRef;
		}
	}
	
}
