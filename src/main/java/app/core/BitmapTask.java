package app.core;

import com.badlogic.gdx.graphics.Texture;

/**
 * Shows a picture the server streamed (ChunkedStreamTask) on the HUD, kind 0: flag 0 puts it at
 * the HUD's left, any other flag at its right, in place of the picture there before.
 * ActionTask13 kind 10 takes both away.
 */
public final class BitmapTask implements Runnable {
    public final MainHud hud;
    public final Bitmap2 bitmap;
    public final byte flag;
    public final int kind;

    public BitmapTask(MainHud hud, Bitmap2 bitmap, byte flag, int kind) {
        this.hud = hud;
        this.bitmap = bitmap;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainHud hud = this.hud;
        Widget picture = new Widget();
        picture.sprite = new AnimatedSprite(picture);
        picture.sprite.setTextures(new Texture(this.bitmap));
        picture.setSize(picture.sprite.width, picture.sprite.height);
        if (this.flag == 0) {
            if (hud.leftWidget != null) {
                hud.leftWidget.dispose();
            }
            hud.leftWidget = picture;
        } else {
            if (hud.rightWidget != null) {
                hud.rightWidget.dispose();
            }
            hud.rightWidget = picture;
        }
        hud.addChild(picture);
    }
}
