/*
 * Runs one deferred action for a list entry, picked by the kind fixed at construction. Kinds 0 and
 * 1 may open a preview widget or a popup in place of sending anything, and send a simple request
 * to licenseState only when no such UI applies. Kinds 3 and 4 send a full packet that differs only
 * in its last byte. Kind 2 and every other value send the simple request. Each send uses the
 * request's motion and phase together with the unit id of the owner's unit panel.
 */
package app.core;

public final class ActionTask16 implements Runnable
{
    public final ListItemBinder context;
    public final int kind;
    public final GameObject request;
    
    public ActionTask16(final ListItemBinder context, final GameObject request, final int kind) {
        this.kind = kind;
        this.context = context;
        this.request = request;
    }
    
    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                // With no parent stats there is nothing to act on, so kind 0 silently does
                // nothing.
                final PlayerStats meta = this.request.parent;
                if (meta != null) {
                    // This path is taken only when the stats neither report two or more nor have a
                    // positive kind. Otherwise the else branch asks for confirmation through a
                    // popup.
                    if (!meta.hasAtLeastTwo() && meta.kind <= 0) {
                        final byte phase = this.request.phase;
                        final TimeSpan motion = this.request.motion;
                        // A positive shortA names an item. If that item's definition carries the
                        // extra flag, a preview is shown and the request is not sent.
                        if (meta.shortA > 0) {
                            final GameItem item = ItemRegistry2.INSTANCE.getOrCreate((short)meta.shortA);
                            if (item.owner != null) {
                                final ItemDef owner = item.owner;
                                if (owner.hasExtraFlag()) {
                                    final PreviewWidget preview = new PreviewWidget(item.owner.category, item.owner.code, this.request, this.context.owner);
                                    // The owner holds at most one handler widget. The old one is
                                    // disposed before the preview takes its place, so two previews
                                    // are never left attached.
                                    Widget widget = this.context.owner.handler;
                                    if (widget != null) {
                                        widget.dispose();
                                    }
                                    this.context.owner.handler = preview;
                                    this.context.owner.addChild(preview);
                                    // The return skips the send below. The request goes out only
                                    // if the preview path is not taken.
                                    return;
                                }
                            }
                        }
                        AppState.licenseState.sendSimple(motion, phase, this.context.owner.unitPanel.unitId);
                    }
                    else {
                        // Any ConfirmPopup already on the HUD is disposed first, so the HUD ends
                        // up with a single confirmation for the latest request.
                        if (ItemTooltipUtil.hasChildOfType(MainHud.instance, ConfirmPopup.class)) {
                            ItemTooltipUtil.findChildOfType(MainHud.instance, ConfirmPopup.class).dispose();
                        }
                        MainHud.instance.addChild(new ConfirmPopup(this.request, this.context.owner));
                    }
                    return;
                }
                return;
            }
            case 1: {
                // When the request has no reference, kind 1 does nothing.
                if (this.request.reference == null) {
                    return;
                }
                // A reference with a positive level opens an InfoPopup, replacing any existing
                // one, and sends nothing. A level of zero or below sends the simple request
                // directly.
                if (this.request.reference.levelShort > 0) {
                    if (ItemTooltipUtil.hasChildOfType(MainHud.instance, InfoPopup.class)) {
                        ItemTooltipUtil.findChildOfType(MainHud.instance, InfoPopup.class).dispose();
                    }
                    MainHud.instance.addChild(new InfoPopup(this.request, this.context.owner));
                    return;
                }
                AppState.licenseState.sendSimple(this.request.motion, this.request.phase, this.context.owner.unitPanel.unitId);
                return;
            }
            case 2: {
                AppState.licenseState.sendSimple(this.request.motion, this.request.phase, this.context.owner.unitPanel.unitId);
                return;
            }
            case 3: {
                // Kinds 3 and 4 build the same full packet with no payload. They differ only in
                // the final byte, 1 or 2.
                AppState.licenseState.sendFullPacket(this.request.motion, this.request.phase, null, this.context.owner.unitPanel.unitId, (byte)1);
                return;
            }
            case 4: {
                AppState.licenseState.sendFullPacket(this.request.motion, this.request.phase, null, this.context.owner.unitPanel.unitId, (byte)2);
                return;
            }
            default: {
                AppState.licenseState.sendSimple(this.request.motion, this.request.phase, this.context.owner.unitPanel.unitId);
                return;
            }
        }
    }
}
