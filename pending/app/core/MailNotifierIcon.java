package app.core;

import aurelienribon.tweenengine.equations.Linear;

/**
 * Icon that counts the stored mail entries and pulses when all of them are new.
 */
public final class MailNotifierIcon extends IconView implements InputHandler {
    public static final int KIND;
    public int lastUnread;
    public TweenChain pulse;
    public int baseScale;
    public int lastRead;
    public InputTarget delegate;

    static {
        KIND = 0;
        ClassRegistry.register(MailNotifierIcon.class);
    }

    @Override
    public final boolean handleInput(InputEvent event) {
        int code = event.code;
        if (KeyCodes.isShortcut(code)) {
            if (code == 5) {
                BattleSetupScreen.instance.toggle(true);
                return true;
            }
            return delegate.handleInput(event);
        }
        return super.handleInput(event);
    }

    @Override
    public final void update() {
        GameSession session = Client.session;
        if (session == null) {
            return;
        }
        EntryStore store = session.getStore(StoreKeys.MAIL);
        if (store == null) {
            return;
        }
        MailEntry[] entries = store.getEntries();
        int read = 0;
        for (MailEntry entry : entries) {
            if (entry.status.isRead()) {
                read++;
            }
        }
        int unread = entries.length - read;
        if (read == this.lastRead && unread == lastUnread) {
            return;
        }
        if (unread > lastUnread) {
            int scale = baseScale;
            IconSprite sprite = this.sprite;
            if (unread > 0) {
                if (entries.length == unread) {
                    if (pulse == null) {
                        int restX = (boxWidth - sprite.getWidth()) / 2;
                        int grownX = (boxWidth - (int) (sprite.getWidth() * 1.3F)) / 2;
                        int grownY = 5 - (int) (sprite.getHeight() * 0.3F);
                        Linear linear = Linear.INOUT;
                        (pulse = TweenChain.create()).beginSequence();
                        pulse.beginParallel();
                        TweenChain growChain = pulse;
                        SpriteTween growScale = SpriteTween.to(0.3F, 6, sprite);
                        float baseSize = scale;
                        float grownSize = 1.3F * baseSize;
                        growScale.target(grownSize, grownSize);
                        growScale.easing = linear;
                        growChain.push(growScale);
                        TweenChain moveChain = pulse;
                        SpriteTween growMove = SpriteTween.to(0.3F, 3, sprite);
                        growMove.target(grownX, grownY);
                        growMove.easing = linear;
                        moveChain.push(growMove);
                        pulse.end();
                        pulse.beginParallel();
                        TweenChain shrinkChain = pulse;
                        SpriteTween shrinkScale = SpriteTween.to(0.3F, 6, sprite);
                        shrinkScale.target(baseSize, baseSize);
                        shrinkScale.easing = linear;
                        shrinkChain.push(shrinkScale);
                        TweenChain returnChain = pulse;
                        SpriteTween shrinkMove = SpriteTween.to(0.3F, 3, sprite);
                        shrinkMove.target(restX, 5);
                        shrinkMove.easing = linear;
                        returnChain.push(shrinkMove);
                        TweenChain finalChain = pulse;
                        finalChain.end();
                        finalChain.repeat(1000000, 1.0F);
                        pulse.start(Client.tweens.manager);
                    }
                    Client.sounds.play((byte) 2, (short) 1488, false);
                    Notifications.instance.show(Strings2.format(16777289, String.valueOf(unread), String.valueOf(entries.length)));
                } else {
                    Client.sounds.play((byte) 2, (short) 1954, false);
                }
            } else {
                AnimationBase animation = pulse;
                if (animation != null) {
                    animation.finished = true;
                    pulse = null;
                    sprite.setScale(scale, scale);
                }
            }
        }
        this.lastRead = read;
        lastUnread = unread;
        setCaption(Strings2.format(16777288, String.valueOf(unread), String.valueOf(entries.length)));
        setTooltip(Strings2.format(16777289, String.valueOf(unread), String.valueOf(entries.length)));
    }
}
