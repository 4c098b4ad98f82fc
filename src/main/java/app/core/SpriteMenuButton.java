/*
 * Describes a menu entry drawn from a sprite: either an atlas region or a texture cache, plus a
 * grid offset, an optional span and a click action. createItem turns it into a ResizableButton,
 * scaling every offset and span by 2. It orders the click action relative to the menu's left
 * listener according to clickFirst.
 */
package app.core;

public final class SpriteMenuButton extends ActionItem {
    public final int column;
    public final int scale;
    public TextureCache icon;
    public Runnable onClick;
    public final int row;
    public final boolean clickFirst;
    public final int spanX;
    public final int spanY;
    public TextureCacheRegion background;

    /**
     * Delegates with spans of 0, which later means the button keeps its natural size at scale 2.
     */
    public SpriteMenuButton(String str, TextureCacheRegion framework, int i, int i2, Runnable runnable) {
        this(str, framework, i, i2, 0, 0, runnable);
    }

    public SpriteMenuButton(String str, TextureCacheRegion textureRegion, int i, int i2, int i3, int i4, Runnable runnable) {
        super(str);
        // Every constructor fixes scale at 2 before storing its arguments.
        AppState.initPlatform();
        scale = 2;
        background = textureRegion;
        column = i;
        row = i2;
        onClick = runnable;
        spanX = i3;
        spanY = i4;
        clickFirst = false;
    }

    public SpriteMenuButton(String str, TextureCache textureArray, int i, int i2, int i3, int i4, Runnable runnable, boolean z) {
        super(str);
        AppState.initPlatform();
        scale = 2;
        icon = textureArray;
        column = i;
        row = i2;
        onClick = runnable;
        clickFirst = z;
        spanX = i3;
        spanY = i4;
    }

    @Override
    public final Widget createItem(MenuManager chromeStyle, int index) {
        ResizableButton resizableButton = new ResizableButton(this.label, 0, 0);
        if (this.background != null) {
            resizableButton.sizer.setAtlasFrames(this.background);
        }
        if (this.icon != null) {
            resizableButton.sizer.setRegions(this.icon);
        }
        // The offset is scaled by 2; for example, column 3 and row 1 give an offset of (6, 2).
        resizableButton.sizer.setOffset(this.column * this.scale, this.row * this.scale);
        applyLabel(resizableButton, "sprite-menu-button");
        // If either span is 0, the sizer keeps its own size at scale 2. Otherwise it is sized
        // explicitly, so spans 20 and 10 give 40 by 20.
        if (this.spanX == 0 || this.spanY == 0) {
            resizableButton.sizer.scale = this.scale;
        } else {
            resizableButton.sizer.setSize(this.spanX * this.scale, this.spanY * this.scale);
        }
        // With clickFirst, onClick is added before the menu's leftListener; otherwise it is added
        // after. A null onClick adds nothing.
        if (this.clickFirst && this.onClick != null) {
            resizableButton.addListener(this.onClick);
        }
        resizableButton.addListener(chromeStyle.leftListener);
        if (!this.clickFirst && this.onClick != null) {
            resizableButton.addListener(this.onClick);
        }
        return resizableButton;
    }
}
