/*
 * Three front and back model pairs sit 120 degrees apart around the Y axis, and the camera orbits
 * the origin to face the selected pair. selectPage accepts a change only while the camera is at
 * rest. It fades the sprite out and resets elapsedTime, and tick then turns the camera over 0.33
 * seconds. On arrival tick calls rebuildModel, which replaces the sprite and fades it in. Each
 * tween replaces pendingList, which BaseScene.tick drops once isActiveTween reports true.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

// Scene that turns the camera between three display slots, 120 degrees apart,
// and shows a model for the selected slot.
public final class SpinScene extends BaseScene {

    public BoardRenderer modelInstance;
    public float currentAngle;
    public Sprite3D sprite;
    public AnimModel[] backModels;
    public float elapsedTime;

    public SpinScene( byte tabIndex ) {
        super( tabIndex );
    }

    @Override
    public final void tick() {
        super.tick();

        int i;
        // The target is -120 degrees per slot: slot 0 gives 0, slot 1 gives -120 and slot 2 gives
        // -240.
        if ( selectedIndex < 0 ) {
            i = 0;
        } else {
            i = selectedIndex * -120;
        }
        int finalAngle = i;
        float n;
        // elapsedTime only grows while the camera is away from the target, and currentAngle keeps
        // the start angle until the snap, so every frame interpolates from the same start.
        if ( MathUtils.isEqualFloat( currentAngle, finalAngle ) ) {
            n = currentAngle;
        } else {
            elapsedTime += ServiceRegistry2.networkClient.deltaTime;
            float t = elapsedTime / 0.33f;
            if ( t >= 1.0f ) {
                currentAngle = finalAngle;
                // The effect id selectedIndex * 3 + 152 equals the bundle index rebuildModel uses,
                // for example 155 for slot 1.
                EffectUtils.sendDefaultEffect( (short)( selectedIndex * 3 + 152 ) );
                rebuildModel( selectedIndex );
                n = finalAngle;
            } else {
                // Interpolate along the shortest arc and wrap the result into [0, 360)
                float angleDiff = currentAngle;
                // Example from 0 to -240: (-240 % 360 + 540) % 360 - 180 = 120, so the camera
                // turns +120 rather than -240. At t = 0.5 this gives (60 % 360 + 360) % 360 = 60.
                // The snap then stores -240, which points the same way as 120.
                float diff = ((( ( finalAngle - angleDiff ) % 360.0F + 360.0F + 180.0F ) % 360.0F - 180.0F ) * t + angleDiff ) % 360.0F + 360.0F;
                n = diff % 360.0F;
            }
        }

        // The camera is reset to (0, 3, 3) facing the origin every frame and then rotated by n, so
        // rotations never accumulate.
        camera.position.set( 0.0f, 3.0f, 3.0f );
        camera.normalizeUp( 0.0f, 0.0f, 0.0f );
        camera.up.set( Vector32.Y );
        camera.rotate( Vector32.Zero, Vector32.Y, n );
        camera.updateProjection( true );

        tmpVector.set( 0.0f, 1.15f, 0.4f );
        tmpVector.rotate( Vector32.Y, n );
        // The top model is turned by the same angle as the camera.
        world.hudTopTexture.transform.setToRotation( Vector32.Y, n );
        if ( sprite != null ) {
            sprite.lookAtFrom( camera.position, camera.up );
        }
    }

    @Override
    public final int selectPage( int tabIndex ) {
        int finalIndex;
        if ( selectedIndex < 0 ) {
            finalIndex = 0;
        } else {
            finalIndex = selectedIndex * -120;
        }

        // While the camera is still turning, the request is refused with -2, the same value
        // BaseScene.selectPage returns for an unchanged page.
        if ( ! MathUtils.isEqualFloat( currentAngle, (float) finalIndex ) ) {
            return -2;
        }

        SceneBuilder21 b = SceneBuilder21.create();
        b.reset();
        // A kind 9 tween to 0 over 0.25 seconds on the sprite, the reverse of the fade-in that
        // rebuildModel queues.
        ListenerFactory fade = ListenerFactory.to( 0.250f, 9, (Object) sprite );
        fade.targetValues[0] = 0.0f;
        b.add( fade );
        b.endGroup();
        b.add( AppState.gameLoop.defaultTransition );
        pendingList = b;

        AppState.accountStore.queueVolume( (byte)4, (short) 1543, true );
        // Resetting elapsedTime makes the coming turn start from t = 0.
        elapsedTime = 0.0f;
        return super.selectPage( tabIndex );
    }

    @Override
    public final void onOpen() {
        ServiceRegistry2.soundPool.post( new IntroTask( this, 0 ) );
    }

    // Rebuilds the model shown for the given slot and fades it in.
    public final void rebuildModel( int currentTab ) {
        // Slot 0 uses bundle 152, slot 1 uses 155 and slot 2 uses 158.
        int index = currentTab * 3 + 152;

        // The previous bundle is disposed before it is replaced; it is never added to actors, so
        // dispose releases it separately.
        if ( modelInstance != null ) {
            modelInstance.dispose();
            modelInstance = null;
        }
        modelInstance = IconFactory.INSTANCE.createBundle( (short) index, false, (byte)0, false, 0 );
        modelInstance.setScale( DateFormats.frontRenderScale );

        sprite = Sprite3D.ofSource( modelInstance );
        sprite.setUniformScale( 0.0125f );

        // Slots 0 and 1 get a small sideways offset before the position is rotated into the slot.
        int angle = currentTab * -120;
        tmpVector.set( 0.0f, 1.15f, 0.4f );
        switch ( currentTab ) {
            // Slot 0 gets x 0.075 and slot 1 gets x 0.025; slot 2 keeps x 0 before the rotation by
            // -120 degrees per slot.
            case 0 -> tmpVector.x = 0.075f;
            case 1 -> tmpVector.x = 0.025f;
            default -> {}
        }
        tmpVector.rotate( Vector32.Y, angle );

        // Alpha starts at 0 so the tween below fades the new sprite in from invisible.
        sprite.setTint( 1.0f, 1.0f, 1.0f, 0.0f );
        Sprite3D node = sprite;
        node.translation.set( tmpVector );
        node.dirty = false;

        SceneBuilder21 b = SceneBuilder21.create();
        b.reset();
        ListenerFactory swing = ListenerFactory.to( 0.250f, 9, (Object) sprite );
        swing.targetValues[0] = 1.0f;
        b.add( swing );
        b.endGroup();
        b.add( AppState.gameLoop.defaultTransition );
        pendingList = b;
    }

    @Override
    public final void playIntro() {
        SceneBuilder21 b = SceneBuilder21.create();
        b.reset();
        // The intro tweens kind 8 of the camera to 50 over 0.8 seconds and then runs a
        // SpinSceneAction; onShow uses the same kind of tween with 67.
        ListenerFactory zoom = ListenerFactory.to( 0.8f, 8, (Object) camera );
        zoom.targetValues[0] = 50.0f;
        b.add( zoom );
        b.add( ListenerFactory.wrap( new SpinSceneAction( this, 0 ) ) );
        b.endGroup();
        b.add( AppState.gameLoop.defaultTransition );
        pendingList = b;
    }

    /** Called when the intro's zoom ends: the scene moves on to state 2, its pages in play. */
    public final void advance() {
        loaded = 2;
    }

    @Override
    public final void dispose() {
        if ( modelInstance != null ) {
            modelInstance.dispose();
        }
        super.dispose();
    }

    @Override
    public final void init() {
        super.init();
        // Slot 0 is selected before the models are built, so the first target angle and the first
        // rebuildModel agree.
        selectedIndex = 0;
        NdsRom rom = AppState.prefs.archive;

        UiTextureSet newWorld = new UiTextureSet();
        newWorld.tileFrames = new TextureRegion[3][];
        newWorld.disposables = new ArrayBase();
        BufferSlice bundle = rom.fileSystem.open( "/a/0/8/2" );
        Archive pack = new Archive( bundle );
        newWorld.archive = pack;
        newWorld.hudTopTexture = AnimLoader.create().load( pack, 0 );
        newWorld.fontRegular = AnimLoader.create().load( pack, 1, 7 );
        newWorld.fontBold = AnimLoader.create().load( pack, 2, 6,5 );
        newWorld.hudBottomTexture = AnimLoader.create().load( pack, 3, 4 );
        world = newWorld;

        ModelNode actionRoot = ( (ModelNode) newWorld.hudTopTexture.nodes.get( 0 ) ).getChild( 0 ).getChild( 0 );
        actionRoot.tint.set( 4.0f, 2.0f, 1.25f );
        actionRoot.offset.set( 0.0f, -15.0f, 0.0f );
        world.hudTopTexture.reset();
        addModel(world.hudTopTexture);
        addModel(world.fontRegular);
        world.fontRegular.playAnimation( 0, true, (Runnable) null );
        BaseScene gp = this;
        gp.camera.near = 0.1f;
        gp.camera.far = 200.0f;
        gp.camera.fieldOfView = 60.0f;
        gp.camera.spin = 0.0f;
        gp.camera.turnAngle = 0.0f;
        gp.camera.heightOffset = 20.0f;
        gp.camera.position.set( 0.0f, 2.0f, 2.0f );
        gp.camera.normalizeUp( 0.0f, 0.0f, 0.0f );
        gp.camera.up.set( Vector32.Y );
        gp.camera.updateProjection( true );

        // Use nearest filtering and edge clamping for the texture of material 2.
        RenderKey mat = ( (RegionRenderer) ( (Material) world.fontBold.materials.get( 2 ) ).findByKey( RegionRenderer.DEFAULT_SHADER ) ).binding;
        Texture texture = (Texture) mat.texture;
        TextureFilter filter = TextureFilter.Nearest;
        TextureWrap wrap = TextureWrap.ClampToEdge;
        mat.texture = texture;
        mat.minFilter = filter;
        mat.magFilter = filter;
        mat.uWrap = wrap;
        mat.vWrap = wrap;
        AnimModel[] models = new AnimModel[3];
        this.models = models;
        models[0] = world.fontBold;
        // models[0] is fontBold itself and the other two slots hold copies; backModels follows the
        // same pattern with hudBottomTexture.
        models[1] = models[0].copy();
        models[2] = world.fontBold.copy();

        AnimModel[] backModels = new AnimModel[3];
        this.backModels = backModels;
        backModels[0] = world.hudBottomTexture;
        backModels[1] = backModels[0].copy();
        backModels[2] = world.hudBottomTexture.copy();

        // Place each slot's pair of models 120 degrees apart around the Y axis.
        for (int i = 0; i < 3; i++) {
            AnimModel m = models[i];
            AnimModel b = backModels[i];
            m.matrix.setTranslation( Vector32.Zero );
            // Slot i is rotated by i * -120 degrees, the same angle that tick turns the camera to.
            m.matrix.setToRotation( Vector32.Y, i * -120 );
            m.matrix.translate( 0.0f, 0.22f, 0.5f );
            b.matrix.setTranslation( Vector32.Zero );
            b.matrix.setToRotation( Vector32.Y, i * -120 );
            b.matrix.translate( 0.0f, 0.22f, 0.5f );
            addModel(m);
            addModel(b);
        }

        // loaded must be at least 1 before renderActors will draw the sprite.
        loaded = 1;
        rebuildModel( selectedIndex );
    }

    @Override
    public final void renderActors() {
        super.renderActors();
        // After the actors, the sprite is advanced by this frame's deltaTime and drawn with the
        // camera2D environment.
        if ( sprite != null && loaded >= 1 ) {
            if ( modelInstance != null ) {
                ServiceRegistry2.soundPool.post( modelInstance );
            }
            sprite.updateMatrix();
            sprite.advance( ServiceRegistry2.networkClient.deltaTime );
            renderer.prepareRenderable( sprite, camera2D );
        }
    }

    @Override
    public final void onShow() {
        super.onShow();
        SceneBuilder21 b = SceneBuilder21.create();
        b.reset();
        ListenerFactory zoom = ListenerFactory.to( 0.8f, 8, (Object) camera );
        zoom.targetValues[0] = 67.0f;
        b.add( zoom );
        b.endGroup();
        b.add( AppState.gameLoop.defaultTransition );
        pendingList = b;
    }

    @Override
    public final void deselect( int currentTab ) {
        AnimModel m = models[currentTab];
        // Instead of stopping the model as BaseScene does, animation 0 is played once, without
        // looping, at a very large speed.
        m.speed = 99999.0f;
        m.play( 0, false, (Runnable) null );
    }
}
