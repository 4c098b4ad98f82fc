/*
 * A scene whose init loads textures from /graphic/ev_pokeselect.narc in the ROM, sets up the
 * camera and queues a camera tween. tick keeps the overlay sprite next to the model at
 * selectedIndex. playIntro creates a ball sprite and a sparkle sprite for that model and tweens
 * them. renderActors draws those sprites only once both exist and loaded is at least 2, and
 * dispose releases the ball texture before the base scene.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

public final class PokeSelectScene extends BaseScene {
    public BoardRenderer ballTexture;
    public Sprite3D ballModel;
    public Sprite3D sparkleModel;
    public static final int DEFAULT_INDEX = 0;

    public PokeSelectScene(byte selection) {
        super(selection);
    }

    @Override
    public final void onOpen() {
        // The work is posted to soundPool instead of running here.
        ServiceRegistry2.soundPool.post(new TaskRunnable7(this, 0));
    }

    @Override
    public final void renderActors() {
        super.renderActors();

        // Until playIntro has created both sprites and loaded reaches 2, only the base actors
        // render.
        if(sparkleModel == null || ballModel == null || loaded < 2){
            return;
        }
        // ballTexture is posted to soundPool on every frame while it exists.
        if(ballTexture != null){
            ServiceRegistry2.soundPool.post(ballTexture);
        }

        // This is the same (0, 0.5, 1) direction that tick uses for the overlay. It is applied to
        // both sprites before each matrix update and advance.
        tmpVector.set(0.0f, 0.5f, 1.0f);
        ballModel.updateView(tmpVector, camera.up);
        ballModel.updateMatrix();
        ballModel.advance(ServiceRegistry2.networkClient.deltaTime);
        sparkleModel.updateView(tmpVector, camera.up);
        sparkleModel.updateMatrix();
        sparkleModel.advance(ServiceRegistry2.networkClient.deltaTime);
        renderer.prepareRenderable(sparkleModel, camera2D);
        renderer.prepareRenderable(ballModel, camera2D);
    }

    @Override
    public final void tick() {
        // Move the overlay sprite just above the selected model.
        int index = selectedIndex;
        // A selectedIndex of -1 or lower leaves the overlay untouched.
        if(index > -1){
            Matrix4 transform = models[index].transform;
            Vector32 position = tmpVector;
            transform.getTranslation(position);
            // y is raised by 0.18 and z lowered by 0.05, but only x and z are written to the
            // overlay below, so the overlay keeps its own y.
            position.y += 0.18f;
            float z = position.z -= 0.05f;
            Vector32 overlayPosition = overlaySprite.translation;
            overlayPosition.x = position.x;
            overlayPosition.z = z;
            // tmpVector is reused as the view direction once the position has been copied out.
            position.set(0.0f, 0.5f, 1.0f);
            overlaySprite.updateView(position, camera.up);
        }

        super.tick();
    }

    @Override
    public final void dispose() {
        // ballTexture is created in playIntro and released here before the base dispose.
        if(ballTexture != null){
            ballTexture.dispose();
        }
        super.dispose();
    }

    @Override
    public final void init() {
        super.init();

        NdsRom rom = AppState.prefs.archive;
        UiTextureSet atlasSprite = new UiTextureSet();
        // The three frame rows and the disposables list are set up before anything below fills
        // them.
        atlasSprite.tileFrames = new TextureRegion[3][];
        atlasSprite.disposables = new ArrayBase();
        BufferSlice archive = rom.fileSystem.open("/graphic/ev_pokeselect.narc");
        atlasSprite.archive = new Archive(archive);
        atlasSprite.hudTopTexture = AnimLoader.create().load(atlasSprite.archive, 1, new int[]{ 0 });
        atlasSprite.fontRegular = AnimLoader.create().load(atlasSprite.archive, 8, new int[0]);
        atlasSprite.overlayTexture = AnimLoader.create().load(atlasSprite.archive, 9, new int[0]);
        atlasSprite.extraTextures = new AnimModel[3];

        // For index 0, 1 and 2, entries 3, 5 and 7 load with 2, 4 and 6.
        for(int index = 0; index < 3; index++){
            atlasSprite.extraTextures[index] = AnimLoader.create().load(atlasSprite.archive, index * 2 + 3, new int[]{ index * 2 + 2 });
        }

        // Map background: palette (11), image (10), map (12).
        BufferSlice paletteSlot = atlasSprite.archive.getEntry(11);
        PaletteDecoder palette = new PaletteDecoder(paletteSlot);
        BufferSlice imageSlot = atlasSprite.archive.getEntry(10);
        ImageDecoder image = new ImageDecoder(imageSlot, false);
        BufferSlice mapSlot = atlasSprite.archive.getEntry(12);
        Renderer p = new Renderer(mapSlot, false);
        Bitmap2 map = p.render(image, palette, 0, 32, 32, 0);
        // Each Bitmap2 is disposed as soon as its Texture is built, and the Texture is kept in
        // disposables.
        Texture mapBg = new Texture(map);
        map.dispose();
        atlasSprite.mapTexture = mapBg;
        atlasSprite.disposables.add(mapBg);

        // Atlas: palette (15), image (14).
        BufferSlice headerSlot = atlasSprite.archive.getEntry(15);
        PaletteDecoder text = new PaletteDecoder(headerSlot);
        BufferSlice textSlot = atlasSprite.archive.getEntry(14);
        ImageDecoder form = new ImageDecoder(textSlot, false);
        Bitmap2 ms = form.toTexture(text);
        Texture mapMinibg = new Texture(ms);
        ms.dispose();
        atlasSprite.atlasTexture = mapMinibg;
        atlasSprite.disposables.add(mapMinibg);

        world = atlasSprite;
        addModel(atlasSprite.hudTopTexture);
        addModel(world.overlayTexture);
        // Translating before scaling keeps the -0.5 offset in unscaled units.
        world.overlayTexture.transform.translate(0.0f, -0.5f, 0.0f);
        world.overlayTexture.transform.scale(4.0f, 4.0f, 4.0f);

        camera.near = 0.1f;
        camera.far = 200.0f;
        camera.fieldOfView = 40.0f;
        camera.spin = 0.0f;
        camera.turnAngle = 0.0f;
        camera.direction.set(0.0f, 0.0f, -1.0f);
        camera.position.set(0.0f, 2.5f, 2.5f);
        camera.up.set(Vector32.Y);
        camera.translateDirection(Vector32.X, -50.0f);
        camera.translateDirection(Vector32.Y, 0.0f);
        camera.translateDirection(Vector32.Z, 0.0f);
        camera.updateProjection(true);

        // The camera tween first goes to (0, 6, 6), then to (0, 3.25, 4) over 1.5, and
        // ActivityHolder with 22 is wrapped in as the last step.
        SceneBuilder21 poses = SceneBuilder21.obtain();
        poses.reset();
        ListenerFactory action = ListenerFactory.create(4, this.camera);
        action.setTarget(0.0f, 6.0f, 6.0f);
        poses.add(action);
        ListenerFactory action2 = ListenerFactory.to(1.5f, 4, this.camera);
        action2.setTarget(0.0f, 3.25f, 4.0f);
        poses.add(action2);
        ListenerFactory action3 = ListenerFactory.wrap(new ActivityHolder(22, this));
        poses.add(action3);
        poses.endGroup();
        poses.addTo(AppState.gameLoop.tweens);
    }

    @Override
    public final void playIntro() {
        // The id steps by 3 per selection: selectedIndex 0 gives 0x183 (387), 1 gives 390 and 2
        // gives 393.
        short corePresentation = (short) (selectedIndex * 3 + 0x183);
        // Any previous ball texture is released before the new one replaces it, so repeated calls
        // do not pile up textures.
        if(ballTexture != null){
            ballTexture.dispose();
            ballTexture = null;
        }

        this.ballTexture = IconFactory.INSTANCE.createBundle(corePresentation, false, (byte)0, false, 0);
        this.ballTexture.setScale(DateFormats.frontRenderScale);
        this.ballModel = Sprite3D.ofSource(ballTexture);
        this.ballModel.setUniformScale(0.0125f);
        this.sparkleModel = Sprite3D.fromRegion(new Frame2(world.atlasTexture));
        this.sparkleModel.setUniformScale(0.00125f);
        Matrix4 transform = models[selectedIndex].transform;
        transform.getTranslation(tmpVector2);
        Matrix4 transform2 = models[selectedIndex].transform;
        transform2.getTranslation(tmpVector);
        // The ball sits at x 0, 1.5 above the selected model and at z 1.5, and starts fully
        // transparent; the sparkle starts at the model's own position.
        tmpVector2.y += 1.5f;
        tmpVector2.z = 1.5f;
        tmpVector2.x = 0.0f;
        this.ballModel.setTint(1.0f, 1.0f, 1.0f, 0.0f);
        Sprite3D ball = this.ballModel;
        ball.translation.set(tmpVector2);
        ball.dirty = false;
        Sprite3D spark = this.sparkleModel;
        spark.translation.set(tmpVector);
        spark.dirty = false;
        SceneBuilder21 sequence = SceneBuilder21.obtain();
        sequence.reset();
        sequence.beginGroup();
        // In the grouped tweens, the sparkle moves to 0.4 below the ball within 0.25, and a type-7
        // tween goes to 1.25 over 0.5. After the group, the ball's type-9 tween to 1.0 over 0.1
        // and MoveCallback are added.
        ListenerFactory mb = ListenerFactory.to(0.25f, 4, this.sparkleModel);
        mb.setTarget(tmpVector2.x, tmpVector2.y - 0.4f, tmpVector2.z);
        sequence.add(mb);
        ListenerFactory ms = ListenerFactory.to(0.5f, 7, this.sparkleModel);
        ms.targetValues[0] = 1.25f;
        sequence.add(ms);
        sequence.endGroup();
        ListenerFactory ma = ListenerFactory.to(0.1f, 9, this.ballModel);
        ma.targetValues[0] = 1.0f;
        sequence.add(ma);
        sequence.endGroup();
        ListenerFactory st = ListenerFactory.wrap(new MoveCallback(this, 0));
        sequence.add(st);
        sequence.addTo(AppState.gameLoop.tweens);
        pendingList = sequence;
    }
}
