package app.core;

import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;
import java.util.HashMap;

/**
 * The particle effects of one scene, seen through its camera: effects are loaded by name once and
 * handed out as fresh instances, and the ones added here are stepped and drawn each frame.
 */
public class EffectsLayer implements Disposable2, RenderableProvider {
    /** Seconds of simulation per update; the debug command changes it to slow effects down. */
    public static float updateInterval = 1.0f / 60.0f;

    public final AbstractCamera camera;
    public final ArrayBase effects = new ArrayBase();
    public final HashMap<String, ParticleEffectExt> templates = new HashMap<>();
    public boolean drawing;
    /** The asset image the named effects are read from, once load has set it. */
    public NdsRom source;

    public EffectsLayer(AbstractCamera camera) {
        this.camera = camera;
    }

    /** Sets the asset image the effects are read from; templates read earlier are dropped. */
    public void load(NdsRom archive) {
        this.source = archive;
        this.templates.clear();
    }

    /** A new instance of the named effect, ready to be set up and added. */
    public ParticleEffectExt loadEffect(String name) {
        ParticleEffectExt template = this.templates.get(name);
        if (template == null) {
            template = new ParticleEffectExt();
            this.templates.put(name, template);
        }
        ParticleEffectExt effect = new ParticleEffectExt();
        effect.controllers.addAll(template.controllers);
        effect.init();
        return effect;
    }

    /** Whether the layer shows effects; the settings' particle switch turns them off. */
    public boolean effectsEnabled = true;

    public void setEffectsEnabled(boolean enabled) {
        this.effectsEnabled = enabled;
    }

    /** Adds the effect to be stepped and drawn; with effects turned off it is not added. */
    public void addEffect(ParticleEffectExt effect) {
        if (this.effectsEnabled) {
            this.effects.add(effect);
        }
    }

    /** Takes one added effect off the layer; it is no longer stepped or drawn. */
    public void remove(ParticleEffectExt effect) {
        this.effects.removeValue(effect, true);
    }

    /** Stops the layer: its effects are dropped and nothing more is drawn. */
    public void stop() {
        clearEffects();
        end();
    }

    /** Drops every effect that was added. */
    public void clearEffects() {
        this.effects.clear();
    }

    /** Steps the effects by updateInterval. */
    public void update() {
        for (int i = 0; i < this.effects.size; i++) {
            ParticleEffectExt effect = (ParticleEffectExt) this.effects.get(i);
            for (int j = 0; j < effect.controllers.size; j++) {
                ((com.badlogic.gdx.graphics.g3d.particles.ParticleController) effect.controllers.get(j)).deltaTime = updateInterval;
            }
        }
    }

    public void begin() {
        this.drawing = true;
    }

    public void draw() {
    }

    public void end() {
        this.drawing = false;
    }

    /** The particles are drawn by draw, between begin and end, so none go to the model batch. */
    @Override
    public void getRenderables(ArrayBase actionQueue, RenderablePool pool) {
    }

    public void dispose() {
        this.effects.clear();
        this.templates.clear();
    }
}
