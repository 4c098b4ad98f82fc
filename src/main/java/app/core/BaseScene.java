package app.core;

// Base for small 3D scenes: a camera, an environment, a renderer and a set of animated models.
public abstract class BaseScene implements Disposable2 {

    public static final Vector32 tmpVector2 = new Vector32();
    public static final Vector32 tmpVector = new Vector32();

    public final ArrayBase actors;
    public int loaded;
    public float time;
    public final byte kind;
    public PoseNode camera;
    public Placeholder2 camera2D;
    public int selectedIndex;
    public ModelBatch renderer;
    public UiTextureSet world;
    public AnimModel[] models;
    public SceneBuilder21 pendingList;
    public SceneBuilder21 secondaryList;
    public Sprite3D overlaySprite;

    public BaseScene( byte type ) {
        this.actors = new ArrayBase(6);
        this.loaded = 0;
        this.time = 0.0f;
        // -1 means no page is selected. It is set before init() so subclass init code can replace
        // it.
        this.selectedIndex = -1;
        this.kind = type;
        // Virtual call from the constructor: a subclass init() runs before the subclass's own
        // constructor body.
        this.init();
        DisplaySettings s = ServiceRegistry2.networkClient;
        // Needs the camera that init() has just created.
        this.setViewport( s.width, s.height );
    }

    // Before drawing (restore == false) the margins are set to the full display size.
    public void applyViewport( boolean restore ) {
        if ( ! restore ) {
            DisplaySettings s = ServiceRegistry2.networkClient;
            ScaleUtils.applyMargins( 0, 0, s.width, s.height );
        }

    }

    public final void addModel( AnimModel anim ) {
        this.actors.add( anim );
    }

    // Per-frame update: drops the pending list once isActiveTween() reports true,
    // advances the scene clock (reset to zero when it leaves [0, Float.MAX_VALUE))
    // and passes it to every actor.
    public void tick() {
        if ( this.pendingList != null && this.pendingList.isActiveTween() ) {
            this.pendingList = null;
        }
        this.time += ServiceRegistry2.networkClient.deltaTime;
        if ( this.time < 0.0f || this.time >= Float.MAX_VALUE ) {
            this.time = 0.0f;
        }
        ArrayBaseIterator it = this.actors.iterator();
        while ( it.hasNext() ) {
            AnimModel a = (AnimModel) it.next();
            a.advance( this.time );
        }
    }

    public void drawOverlay() {
    }

    // Selects one of three pages, wrapping out-of-range values. Returns the
    // previous index, or -2 if the page did not change.
    public int selectPage( int nextPage ) {
        // Any negative page becomes 2, and larger values wrap by 3. For example, 4 gives 1 and 5
        // gives 2.
        if ( nextPage < 0 ) {
            nextPage = 2;
        } else if ( nextPage > 2 ) {
            nextPage %= 3;
        }
        int old = this.selectedIndex;
        if ( old == nextPage ) {
            return -2;
        }
        this.selectedIndex = nextPage;
        // deselect is skipped when no page was selected before.
        if ( old > -1 ) {
            this.deselect( old );
        }
        // models must hold three entries by now, or this index fails.
        AnimModel next = this.models[this.selectedIndex];
        next.speed = 1.0f;
        next.play( 0, true, (Runnable) null );
        return old;
    }

    public void playIntro() {
    }

    // Draws the scene with the 3D camera, then the overlay.
    public void render() {
        this.applyViewport( false );
        this.renderer.begin( this.camera );
        this.renderActors();
        this.renderer.end();
        this.drawOverlay();
        // Restoring (true) does nothing in this class, and subclasses may override it.
        this.applyViewport( true );
    }

    // Stores the viewport size on the camera and updates its projection.
    public void setViewport( int width, int height ) {
        PoseNode c2 = this.camera;
        c2.zoom = width;
        c2.viewportOffset = height;
        c2.updateProjection( true );
    }

    // Full teardown: disposes the actors and the texture set, marks both
    // action lists finished, empties the actor list and disposes the renderer.
    @Override
    public void dispose() {
        ArrayBaseIterator it = this.actors.iterator();
        while ( it.hasNext() ) {
            AnimModel a = (AnimModel) it.next();
            a.dispose();
        }
        // world must have been set by init(), or this call throws.
        this.world.dispose();
        if ( this.pendingList != null ) {
            this.pendingList.isFinished = true;
        }
        if ( this.secondaryList != null ) {
            this.secondaryList.isFinished = true;
        }
        this.actors.clear();
        this.renderer.dispose();
    }

    // Creates the camera, the environment with a white attribute and the
    // renderer, and registers a listener for this scene.
    public void init() {
        this.camera = new PoseNode();
        this.camera2D = new Placeholder2();
        this.camera2D.add( new AmbientAttribute(AmbientAttribute.TYPE, 1.0f, 1.0f, 1.0f, 1.0f) );
        RequestConfig attr = new RequestConfig();
        attr.timeoutSeconds = 32;
        HandlerFactory shader = new HandlerFactory( attr );
        this.renderer = new ModelBatch( shader, new RenderableSorter() );
        // Only one listener slot exists, so the most recently constructed scene replaces any
        // earlier one.
        AppState.licenseState.listener = new ActionDispatcher( 7, this );
    }

    // Renders all actors, then the overlay sprite if one is set and a page is selected.
    public void renderActors() {
        this.renderer.renderAll( this.actors, this.camera2D );
        if ( this.overlaySprite != null && this.selectedIndex > -1 ) {
            this.renderer.prepareRenderable( this.overlaySprite, this.camera2D );
        }
    }

    public void onShow() {
        this.time = 99999.0f;
        this.loaded = 1;
    }

    public void deselect( int n ) {
        this.models[n].stop();
    }

    public abstract void onOpen();

}
