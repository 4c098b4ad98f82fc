/*
 * Applies a bit set of display options to an androidx Toolbar. Only bits that differ from the
 * stored options trigger updates: navigation icon and description (4), logo (1 and 2), title and
 * subtitle (8), and the custom view (16), which is added or removed only when one is set.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarDecorHelper implements Marker48 {
    public Toolbar toolbar;
    public int displayOptions;
    public CharSequence title;
    public CharSequence subtitle;
    public Drawable customLogo;
    public View customView;
    public Drawable defaultLogo;
    public Drawable defaultNavIcon;
    public Drawable customNavIcon;
    public CharSequence navDescription;
    public int navDescriptionRes;
    public Window.Callback windowCallback;
    public boolean iconsDirty;
    public MenuPresenter menuPresenter;
    public boolean headerPinned;

    public final void setDisplayOptions(int options) {
        // The XOR yields the changed bits: going from 4 to 12 gives 8, so only the title and
        // subtitle are touched. The field is stored first because updateLogo and
        // updateNavigationDescription read it rather than their argument.
        int changed = this.displayOptions ^ options;
        this.displayOptions = options;
        if (changed != 0) {
            if ((changed & 4) != 0) {
                if ((options & 4) != 0) {
                    this.updateNavigationDescription();
                }

                if ((this.displayOptions & 4) != 0) {
                    this.toolbar.setNavigationIcon(this.customNavIcon != null ? this.customNavIcon : this.defaultNavIcon);
                } else {
                    this.toolbar.setNavigationIcon(null);
                }
            }

            if ((changed & 3) != 0) {
                this.updateLogo();
            }

            if ((changed & 8) != 0) {
                if ((options & 8) != 0) {
                    this.toolbar.setTitle(this.title);
                    this.toolbar.setSubtitle(this.subtitle);
                } else {
                    this.toolbar.setTitle(null);
                    this.toolbar.setSubtitle(null);
                }
            }

            if ((changed & 16) != 0 && this.customView != null) {
                if ((options & 16) != 0) {
                    this.toolbar.addView(this.customView);
                } else {
                    this.toolbar.removeView(this.customView);
                }
            }

        }
    }

    public final void updateLogo() {
        Drawable logo = null;
        // Bit 2 turns the logo on, and bit 1 prefers customLogo when one exists. Options 2, or 3
        // with no custom logo, both show defaultLogo; without bit 2 the logo is cleared.
        if ((this.displayOptions & 2) != 0) {
            logo = (this.displayOptions & 1) != 0 ? (this.customLogo != null ? this.customLogo : this.defaultLogo) : this.defaultLogo;
        }

        this.toolbar.setLogo(logo);
    }

    public final void updateNavigationDescription() {
        if ((this.displayOptions & 4) != 0) {
            // An empty or null description text falls back to the resource id.
            if (TextUtils.isEmpty(this.navDescription)) {
                this.toolbar.setNavigationContentDescription(this.navDescriptionRes);
            } else {
                this.toolbar.setNavigationContentDescription(this.navDescription);
            }
        }

    }
}
