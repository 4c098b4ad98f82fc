package com.badlogic.gdx.graphics.g3d.particles.emitters;

/**
 * Emits particles at a regular rate; the emission mode says whether it keeps emitting, stops at
 * the end of the current cycle, or is off.
 */
public class RegularEmitter {
    public enum EmissionMode {
        Enabled,
        EnabledUntilCycleEnd,
        Disabled
    }

    public EmissionMode emissionMode = EmissionMode.Enabled;

    public void setEmissionMode(EmissionMode emissionMode) {
        this.emissionMode = emissionMode;
    }
}
