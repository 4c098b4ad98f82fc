/*
 * Places a textured quad in 3D space. Quad meshes are shared through two static caches, one per
 * mirror flag, while each instance keeps its own material attributes for texture region, blending,
 * tint and an optional outline. Translation, rotation and scale are stored separately and combined
 * into the inherited transform by updateMatrix, which rebuilds only while the dirty field is
 * false. Every setter clears that field and updateMatrix sets it, so the field means the matrix is
 * current. Frames come from a RegionRenderer, which advance drives when an animation is attached.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

public final class Sprite3D extends RenderableBase {
    /**
     * These scratch vectors are shared by all instances, so their contents are meaningful only
     * within a single call to lookAt, lookAtFrom or updateView.
     */
    public static final Vector32 scratchA = new Vector32();
    public static final Vector32 scratchB = new Vector32();
    public static final Vector32 scratchUp = new Vector32();
    // mesh caches keyed by packed width and height
    public static final IntKeyMap meshCacheOn = new IntKeyMap();
    public static final IntKeyMap meshCacheOff = new IntKeyMap();

    public float animTime;
    public Animation animation;
    public float opacity;
    public float speed = 1.0f;
    /**
     * True means transform already reflects translation, projection and scale.
     */
    public boolean dirty = false;
    public float stepSize = 0.01f;
    public BoardRenderer source = null;
    public final int gridWidth;
    public final int gridHeight;
    public boolean mirrored;
    public final Vector32 translation;
    public final MatrixStack projection;
    public final Vector32 scale;
    public RegionRenderer renderer;
    public Frame2 region;
    public final AmbientAttribute tint;
    public OverlayColorAttribute outline;

    /**
     * Copies a sprite: it takes the cached mesh, shares the same RegionRenderer object and
     * recreates blending with a 0.01 alpha-test threshold when the original is blended. It creates
     * a fresh white tint and, if the original had an outline, a new outline with color 0.
     * Translation and scale start fresh, and region and animation stay unset, so swapRegion needs
     * region to be assigned first.
     */
    public Sprite3D(Sprite3D other) {
        super(makeMesh(other.gridWidth, other.gridHeight, other.mirrored));

        gridWidth = other.gridWidth;
        gridHeight = other.gridHeight;
        mirrored = other.mirrored;
        translation = new Vector32();
        projection = new MatrixStack();
        scale = new Vector32(1.0f, 1.0f, 1.0f);

        if (other.renderer != null) {
            renderer = other.renderer;
            material.add(other.renderer);
        }
        if (other.material.containsBits(BlendState.BLENDED_ID)) {
            material.add(new BlendState(1.0f));
            material.add(new ShininessAttribute(ShininessAttribute.ALPHA_TEST_TYPE, 0.01f));
        }
        material.add(tint = new AmbientAttribute(AmbientAttribute.AMBIENT_TYPE, Color.WHITE));
        if (other.outline != null) {
            material.add(outline = new OverlayColorAttribute(OverlayColorAttribute.OVERLAY_COLOR, 0));
        }
        source = other.source;
    }

    public Sprite3D(int gridWidth, int gridHeight, Frame2 region, boolean hasOutline) {
        // The sprite always starts mirrored, so its mesh comes from meshCacheOn, and it is always
        // blended with a 0.1 alpha-test threshold.
        super(makeMesh(gridWidth, gridHeight, true));

        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
        mirrored = true;
        translation = new Vector32();
        projection = new MatrixStack();
        scale = new Vector32(1.0f, 1.0f, 1.0f);

        renderer = new RegionRenderer(RegionRenderer.DEFAULT_SHADER, region);
        this.region = region;
        material.add(renderer);
        material.add(new BlendState(1.0f));
        material.add(new ShininessAttribute(ShininessAttribute.ALPHA_TEST_TYPE, 0.1f));
        material.add(tint = new AmbientAttribute(AmbientAttribute.AMBIENT_TYPE, Color.WHITE));
        if (hasOutline) {
            material.add(outline = new OverlayColorAttribute(OverlayColorAttribute.OVERLAY_COLOR, 0));
        }
    }

    /**
     * Sizes the quad as the atlas region divided by the unit's scale; a 128 by 64 region with
     * scale 2 gives a 64 by 32 quad.
     */
    public static Sprite3D ofSource(BoardRenderer unit) {
        Frame2 atlas = unit.ensureAtlas();
        float scaleDiv = unit.scale;
        int w = (int) ((float) atlas.regionWidth / scaleDiv);
        int h = (int) ((float) atlas.regionHeight / scaleDiv);
        Sprite3D node = new Sprite3D(w, h, atlas, true);
        node.source = unit;
        return node;
    }

    /**
     * Unlike ofSource, this multiplies the frame size by scaleDiv. The animation shows each frame
     * for 0.1 units of animTime and loops.
     */
    public static Sprite3D ofFrames(Frame2[] frames, float scaleDiv) {
        Frame2 first = frames[0];
        Sprite3D node = new Sprite3D(
                (int) ((float) first.regionWidth * scaleDiv),
                (int) ((float) first.regionHeight * scaleDiv),
                first, true);
        node.animation = new Animation(0.1f, frames);
        node.animation.playMode = PlayMode.LOOP;
        node.setFrame(frames[0]);
        node.setUniformScale(0.01f);
        node.setOutlineColor(1.0f, 1.0f, 1.0f, 1.0f);
        return node;
    }

    public static Sprite3D ofRegion(int w, int h, Frame2 region) {
        return new Sprite3D(w, h, region, false);
    }

    /**
     * Returns a cached quad for the absolute size. The key packs the width into the high 16 bits,
     * so 64 by 32 gives (64 << 16) | 32 = 4194336; keys stay distinct only while both sides are
     * below 65536.
     */
    public static RenderContext makeMesh(int width, int height, boolean mirror) {
        int absW = Math.abs(width);
        int absH = Math.abs(height);
        int key = (absW << 16) | absH;
        IntKeyMap cache = mirror ? meshCacheOn : meshCacheOff;
        RenderContext mesh = (RenderContext) cache.get(key);
        if (mesh == null) {
            // The half extents put the corners at plus or minus half of each side, for example x
            // from -32 to 32 for a width of 64.
            float halfW = (float) absW / 2.0f;
            float halfH = (float) absH / 2.0f;

            float negHalfW = -halfW;
            float negHalfH = -halfH;

            QuadMeshBuilder builder = new QuadMeshBuilder();
            // quad centred on the origin
            mesh = builder.buildQuad(
                    negHalfW, negHalfH, 0.0f,
                    halfW, negHalfH, 0.0f,
                    halfW, halfH, 0.0f,
                    negHalfW, halfH, 0.0f,
                    1.0f, 1.0f,
                    new Material(AmbientAttribute.ofColor(Color.WHITE)),
                    (mirror ? 8 : 0) | 17
            );

            cache.setItem(key, mesh);
        }
        return mesh;
    }

    public static Sprite3D fromRegion(Frame2 region) {
        return new Sprite3D(region.regionWidth,
                region.regionHeight, region, false);
    }

    public final void setFrame(Frame2 region) {
        renderer.applyRegion(region);
    }

    /**
     * With flipH, the renderer starts at u2 and spans u - u2, a negative width, so the region is
     * sampled right to left while v keeps its normal direction.
     */
    public final void setRegion(Frame2 region, boolean flipH) {

        RegionRenderer rend = this.renderer;
        rend.applyRegion(region);
        if (flipH) {
            float u = region.u;
            float u2 = region.u2;
            float v = region.v;
            float v2 = region.v2;

            rend.uStart = u2;
            rend.vStart = v;
            rend.uSpan = u - u2;
            rend.vSpan = v2 - v;
        }
    }

    /**
     * Reapplies the stored region's coordinates, reversed horizontally when flipH is set; region
     * must be non-null.
     */
    public final void swapRegion(boolean flipH) {
        Frame2 region = this.region;

        float u2 = flipH ? region.u2 : region.u;
        RegionRenderer rend = this.renderer;
        rend.uStart = u2;

        float v = region.v, u3 = flipH ? region.u : region.u2;
        rend.vStart = v;

        rend.uSpan = u3 - u2;
        rend.vSpan = region.v2 - v;
    }

    public final void setTint(float r, float g, float b, float a) {
        AmbientAttribute t = tint;
        t.color.set(r, g, b, a);
    }

    public final void setOutlineColor(float r, float g, float b, float a) {
        if (outline != null) {
            outline.color.set(r, g, b, a);
        }
    }

    /**
     * Each call adds another flash attribute to the material and records the intensity in opacity.
     */
    public final void addFlash(Color color, float intensity) {
        FlashColorAttribute flash = new FlashColorAttribute(FlashColorAttribute.FLASH_KEY, color, intensity);
        material.add(flash);
        opacity = intensity;
    }

    public final void setTexture(Texture texture) {
        renderer.binding.texture = texture;
    }

    public final void lookAt(Vector32 target) {
        Vector32 up = scratchUp;
        up.set(0.0f, 1.0f, 0.0f);
        updateView(up, target);
    }

    /**
     * Forward is the normalised direction from the current translation to target.
     */
    public final void lookAtFrom(Vector32 target, Vector32 up) {
        Vector32 s = scratchUp;
        s.set(target.x, target.y, target.z);
        s.subtract(translation);
        s.normalize();
        updateView(s, up);
    }

    public final void setTranslation(float x, float y, float z) {
        translation.set(x, y, z);
        dirty = false;
    }

    public final void translate(Vector32 delta) {
        translation.add(delta);
        dirty = false;
    }

    /**
     * Builds right as up × forward and a recomputed up as forward × right, both normalised, and
     * stores them with forward as the rotation. It then clears the flag so that the transform is
     * rebuilt at once.
     */
    public final void updateView(Vector32 forward, Vector32 up) {
        Vector32 r = scratchA;
        r.set(up.x, up.y, up.z);
        r.cross(forward);
        r.normalize();

        Vector32 u = scratchB;
        u.set(forward.x, forward.y, forward.z);
        u.cross(r);
        u.normalize();

        projection.setFromAxes(
                false,
                r.x, u.x, forward.x,
                r.y, u.y, forward.y,
                r.z, u.z, forward.z
        );

        dirty = false;
        updateMatrix();
    }

    public final void updateMatrix() {

        if (dirty) {
            return;
        }

        Matrix4 transform = super.transform;

        Vector32 trans = translation;
        MatrixStack rot = projection;
        Vector32 sc = scale;
        transform.set(trans, rot, sc);

        dirty = true;
    }

    public final void setUniformScale(float uniformScale) {
        Vector32 sc = scale;
        // Only x and y are compared, so a call that would change z alone is skipped.
        if (sc.x == uniformScale && sc.y == uniformScale) {
            return;
        } else {
            sc.set(uniformScale, uniformScale, uniformScale);
            dirty = false;
        }
    }

    public final void setScale(float xScale, float yScale) {
        Vector32 s = scale;
        if (s.x == xScale && s.y == yScale) {
            return;
        } else {
            // z is left unchanged.
            s.x = xScale;
            s.y = yScale;
            dirty = false;
        }
    }

    public final Color getTint() {
        AmbientAttribute t = tint;
        if (t != null) {
            return t.color;
        } else {
            return null;
        }
    }

    /**
     * animTime advances by speed times delta. Only the renderer's region changes; the region field
     * keeps the frame the sprite was built with.
     */
    public final void advance(float delta) {
        Animation anim = animation;
        if (anim == null) return;
        animTime += speed * delta;
        Frame2 frame = (Frame2) anim.getKeyFrame(animTime);
        setFrame(frame);
    }

    /**
     * Switches to the cached mesh for the new flag and takes the first part of its first node as
     * environment, so that mesh must have at least one node and one part.
     */
    public final void setMirrored(boolean flip) {
        if (mirrored == flip) {
            return;
        } else {
            mirrored = flip;
            ModelNode holder = (ModelNode) makeMesh(gridWidth, gridHeight, flip).nodes.get(0);
            this.environment = ((ModelState) holder.parts.get(0)).part;
        }
    }

    @Override
    public final Object clone() {
        return new Sprite3D(this);
    }
}
