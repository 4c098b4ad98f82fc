/*
 * A RenderablePool whose newObject makes each fresh pooled object, its class fixed once by the
 * constructor's poolType.
 */
package app.core;


public final class InputEventPool extends RenderablePool
{
    /**
     * Final and set only in the constructor, so every object one pool makes is of the same class.
     */
    public final int poolType;
    
    @Override
    public final Object newObject() {
        // Type 0 builds SourcePosition; every other value builds ParticleConfig.
        switch (this.poolType) {
            case 0: {
                return new SourcePosition();
            }
            default: {
                return new ParticleConfig();
            }
        }
    }
    
    public InputEventPool(final int poolType) {
        super(16, 1000);
        this.poolType = poolType;
    }
}
