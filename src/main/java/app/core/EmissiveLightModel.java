/*
 * Makes a light model glow by attaching two AmbientAttribute materials, a tinted emissive core and
 * a grey halo, to each material slot listed in lightIndices. Each update draws a random flicker
 * period, adds or removes the halo when the target mode changes, and pulses both colors over the
 * period when flicker is set. copy builds new core and halo materials, so pulsing one model does
 * not change the other's.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public class EmissiveLightModel extends AnimModel {

	public static final Vector32 TEMP_VECTOR = new Vector32();

	public AmbientAttribute coreMaterial, haloMaterial;
	public float flickerTime;
	public int flickerPeriod;
	public int[] lightIndices;
	public Color tint;
	public boolean flicker;
	public float intensity;
	public Tier3 activeMode, pendingMode;

	public EmissiveLightModel(RenderContext context, Color color, boolean flickering, float intensity, int... lights) {
		super(context, "LightEmissiveModel", 64f, null);
		this.intensity = 1f;
		this.materialsChanged = true;

		if (!context.animations.isEmpty()) {
			playAnimation(0, true, null);
		}

		this.tint = color;
		this.flicker = flickering;
		this.intensity = intensity;
		// The core starts at 0.2 × intensity of the tint, e.g. 20% of it at intensity 1; cpy keeps
		// tint itself unchanged.
		coreMaterial = new AmbientAttribute(AmbientAttribute.EMISSIVE, tint.cpy().mul(0.2f * intensity));
		// Halo grey rises with intensity: intensity 1 gives 0.81 at alpha 0.1.
		float opacity = 0.6f + 0.21f * intensity;
		haloMaterial = new AmbientAttribute(AmbientAttribute.HALO, new Color(opacity, opacity, opacity, 0.1f));
		this.lightIndices = lights;
		for (int i : lightIndices) {
			materials.get(i).add(coreMaterial);
			materials.get(i).add(haloMaterial);
		}
	}

	@Override
	public final AnimModel copy() {
		EmissiveLightModel copy = new EmissiveLightModel(this);
		copy.intensity = 1.0f;
		copy.lightIndices = lightIndices;
		copy.flicker = this.flicker;
		copy.intensity = this.intensity;
		copy.tint = this.tint;
		copy.coreMaterial = new AmbientAttribute(AmbientAttribute.EMISSIVE, tint.cpy().mul(0.2f * copy.intensity));
		float opacity = 0.6f + 0.21f * intensity;
		copy.haloMaterial = new AmbientAttribute(AmbientAttribute.HALO, new Color(opacity, opacity, opacity, 0.1f));
		if (lightIndices != null) {
			for (int i : lightIndices) {
				copy.materials.get(i).add(copy.coreMaterial);
				copy.materials.get(i).add(copy.haloMaterial);
			}
		}
		copy.materialsChanged = true;
		return copy;
	}

	public EmissiveLightModel(AnimModel source) {
		super(source);
	}

	@Override
	public void applyOffset(Vector32 offset) {

		// Copies into the shared scratch vector so the caller's offset is left unchanged, then
		// raises it by 0.15 on y and shifts it by -0.05 on z.
		TEMP_VECTOR.set(offset.x, offset.y, offset.z);

		TEMP_VECTOR.add(0.0f, 0.15f, -0.05f);

		super.applyOffset(TEMP_VECTOR);
	}

	@Override
	public final void update(float world, float delta) {
		super.update(world, delta);

		if (lightIndices == null) return;

		flickerTime += delta;

		// flickerPeriod starts at 0, so the first update resets the timer and draws a period from
		// RandomUtil.nextIntInRange(2000, 5000), in milliseconds, as the division by 1000 shows.
		if (flickerTime >= flickerPeriod / 1000.0f) {
			flickerTime = 0;
			flickerPeriod = RandomUtil.nextIntInRange(2000, 5000);
		}

		Tier3 targetMode = pendingMode != null ? pendingMode : TimeOfDayTracker.INSTANCE.getDayPhase();

		// activeMode starts null, so the halo rule runs on the first update with a non-null
		// target; pendingMode overrides the day phase.
		if (targetMode != activeMode) {
			activeMode = pendingMode != null ? pendingMode : TimeOfDayTracker.INSTANCE.getDayPhase();

			if (activeMode == Tier3.TIER_ONE) {
				for(int index = 0; index < lightIndices.length; index++) {
					materials.get(lightIndices[index]).removeBits(AmbientAttribute.HALO);
				}
			} else {
				for(int i = 0; i < lightIndices.length; i++) {
					materials.get(lightIndices[i]).add(haloMaterial);
				}
			}
		}

		if (flicker) {
			// Fraction of the period elapsed, folded at 0.5 into a triangle wave: with a 4000 ms
			// period, 3 s gives 0.75, which folds to 0.25.
			float scalar = flickerTime * 1000 / flickerPeriod;
			if (scalar > 0.5f) {
				scalar = 1 - scalar;
			}
			float intensity = this.intensity / 10;
			// The core is the tint scaled by that fraction and a tenth of intensity; the halo grey
			// swings between 0.55 and 0.675.
			coreMaterial.color.set(tint.r * scalar*intensity, tint.g * scalar * intensity, tint.b * scalar * intensity, 1.0f);
			float opacity = 0.55f + 0.25f * scalar;
			haloMaterial.color.set(opacity, opacity, opacity,0.1f);
		}
	}
}
