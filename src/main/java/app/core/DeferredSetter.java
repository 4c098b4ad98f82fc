/*
 * Holds a target, an index, a flag and a mode, and applies them later in one of two ways. invoke()
 * writes scene or context flags chosen by mode and index. createPixmap() reads a child bitmap from
 * a NodeArray and optionally marks its borders. The target's real type must match the path used,
 * since each path casts it differently.
 */
package app.core;

public final class DeferredSetter implements Action2, BitmapSource {
    public final boolean enabled;

    public final int index;

    public final Object target;

    public final int mode;

    public DeferredSetter(Object target, int index, boolean enabled, int mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
        this.enabled = (enabled);
    }

    @Override
    public final void invoke() {
        int mode = this.mode;
        boolean enabled = this.enabled;
        int index = this.index;
        Object target = this.target;

        // Mode 0 treats the index as a choice of which units get needsRefresh. Every other mode
        // writes a flag on the scene's context instead.
        switch(mode) {
            case 0:

                Scene scene = (Scene)target;
                // Index 14 refreshes only the owner, 16 only the source targets, and 18 both. Any
                // other index changes nothing.
                switch(index) {
                    case 14:
                        scene.owner.needsRefresh = (enabled);
                        break;
                    case 16:
                        // A null or empty sourceTargets skips the loop, so index 16 then does
                        // nothing.
                        if (scene.sourceTargets != null && scene.sourceTargets.size > 0) {
                            ArrayBaseIterator units = scene.sourceTargets.iterator();

                            while(units.hasNext()) {
                                ((BattleUnit)units.next()).needsRefresh = (enabled);
                            }
                        }
                        break;
                    case 18:
                        scene.owner.needsRefresh = (enabled);
                        if (scene.sourceTargets != null && scene.sourceTargets.size > 0) {
                            ArrayBaseIterator units = scene.sourceTargets.iterator();

                            while(units.hasNext()) {
                                ((BattleUnit)units.next()).needsRefresh = (enabled);
                            }
                        }
                        break;
                }

                return;
            default:

                SceneContext context = ((Scene)target).context;

                // Indexes 0 and 1 store the inverse of enabled, while 2 stores it as is. With
                // enabled true, the context ends up not hidden, not frozen and visible. Other
                // indexes change nothing.
                switch(index) {
                    case 0:
                        context.hidden = !(enabled);
                        break;
                    case 1:
                        context.frozen = !(enabled);
                        break;
                    case 2:
                        context.visible = (enabled);
                        break;
                }

                return;
        }
    }

    @Override
    public final Bitmap2 createPixmap() {
        // The target must be a NodeArray and index must fall within its children. Border marking
        // happens only when enabled is true.
        Bitmap2 bitmap = ((NodeArray)target).children[index].getNative();
        if (this.enabled) {
            IconFactory.markBorders(bitmap, IconFactory.HIGHLIGHT_COLOR);
        }

        return bitmap;
    }
}
