package app.core;

import aurelienribon.tweenengine.equations.Linear;

/**
 * Icon that counts the stored mail entries and pulses when all of them are new.
 */
public final class MailNotifierIcon extends ResizableButton {
    public static final int KIND;
    public int lastUnread;
    public SceneBuilder21 pulse;
    public int baseScale;
    public int lastRead;
    /** The widget that gets the pointer events other than a click; nothing sets it yet. */
    public Widget delegate;

    static {
        KIND = 0;
        ClassRegistry.register(MailNotifierIcon.class);
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        int code = event.type;
        if (ConversionUtils.isDisplayCode(code)) {
            if (code == 5) {
                MainHud.instance.toggleMailWindow(null, true, false);
                return true;
            }
            return delegate.handleInput(event);
        }
        return super.handleInput(event);
    }

    /** Recounts the inbox's read and unread mail and, when it changed, pulses, sounds and retitles the icon. */
    public final void update() {
        GameSession session = AppState.licenseState;
        if (session == null) {
            return;
        }
        // The mail list is the inbox of the HUD's mail window, loaded while the window is open.
        RowContext store = session.session.hud == null || session.session.hud.mailWindow == null ? null : session.session.hud.mailWindow.inbox;
        if (store == null || store.attachments == null) {
            return;
        }
        Attachment[] entries = store.attachments;
        int read = 0;
        for (Attachment entry : entries) {
            if (entry.unread == 0) {
                read++;
            }
        }
        int unread = entries.length - read;
        if (read == this.lastRead && unread == lastUnread) {
            return;
        }
        if (unread > lastUnread) {
            int scale = baseScale;
            AnimatedSprite sprite = this.sprite;
            if (unread > 0) {
                if (entries.length == unread) {
                    if (pulse == null) {
                        int restX = (width - sprite.getWidth()) / 2;
                        int grownX = (width - (int) (sprite.getWidth() * 1.3F)) / 2;
                        int grownY = 5 - (int) (sprite.getHeight() * 0.3F);
                        Linear linear = Linear.INOUT;
                        (pulse = SceneBuilder21.create()).beginGroup();
                        pulse.beginParallel();
                        SceneBuilder21 growChain = pulse;
                        ListenerFactory growScale = ListenerFactory.to(0.3F, 6, sprite);
                        float baseSize = scale;
                        float grownSize = 1.3F * baseSize;
                        growScale.setTarget(grownSize, grownSize);
                        growScale.easing = linear;
                        growChain.add(growScale);
                        SceneBuilder21 moveChain = pulse;
                        ListenerFactory growMove = ListenerFactory.to(0.3F, 3, sprite);
                        growMove.setTarget(grownX, grownY);
                        growMove.easing = linear;
                        moveChain.add(growMove);
                        pulse.endGroup();
                        pulse.beginParallel();
                        SceneBuilder21 shrinkChain = pulse;
                        ListenerFactory shrinkScale = ListenerFactory.to(0.3F, 6, sprite);
                        shrinkScale.setTarget(baseSize, baseSize);
                        shrinkScale.easing = linear;
                        shrinkChain.add(shrinkScale);
                        SceneBuilder21 returnChain = pulse;
                        ListenerFactory shrinkMove = ListenerFactory.to(0.3F, 3, sprite);
                        shrinkMove.setTarget(restX, 5);
                        shrinkMove.easing = linear;
                        returnChain.add(shrinkMove);
                        SceneBuilder21 finalChain = pulse;
                        finalChain.endGroup();
                        finalChain.repeat(1000000, 1.0F);
                        pulse.start(AppState.gameLoop.tweens);
                    }
                    AppState.accountStore.queueVolume((byte) 2, (short) 1488, false);
                    App.instance.showToast(Strings2.format(16777289, String.valueOf(unread), String.valueOf(entries.length)));
                } else {
                    AppState.accountStore.queueVolume((byte) 2, (short) 1954, false);
                }
            } else {
                BaseTween animation = pulse;
                if (animation != null) {
                    animation.isFinished = true;
                    pulse = null;
                    sprite.setScale(scale);
                }
            }
        }
        this.lastRead = read;
        lastUnread = unread;
        setText2(Strings2.format(16777288, String.valueOf(unread), String.valueOf(entries.length)));
        setTooltip(Strings2.format(16777289, String.valueOf(unread), String.valueOf(entries.length)));
    }
}
