package app.core;

/**
 * The easing curves that need no parameters, picked by index: 0 sine in, 1 sine out, 2 circle,
 * 3 circle in, 4 circle out, 5 linear, 6 smooth, 7 smooth twice, 8 smoother, 9 and 10 the inverse
 * square in and out, 11 and 12 the inverse cube in and out, 13 sine.
 */
public final class IndexedEase extends Interpolation {
    public final int index;

    public IndexedEase(int index) {
        this.index = index;
    }

    @Override
    public float ease(float x) {
        switch (this.index) {
            case 0:
                return 1.0F - (float) Math.cos(x * Math.PI / 2.0);
            case 1:
                return (float) Math.sin(x * Math.PI / 2.0);
            case 2:
                if (x <= 0.5F) {
                    x *= 2.0F;
                    return (1.0F - (float) Math.sqrt(1.0F - x * x)) / 2.0F;
                }
                x = (x - 1.0F) * 2.0F;
                return ((float) Math.sqrt(1.0F - x * x) + 1.0F) / 2.0F;
            case 3:
                return 1.0F - (float) Math.sqrt(1.0F - x * x);
            case 4:
                x -= 1.0F;
                return (float) Math.sqrt(1.0F - x * x);
            case 5:
                return x;
            case 6:
                return x * x * (3.0F - 2.0F * x);
            case 7:
                x = x * x * (3.0F - 2.0F * x);
                return x * x * (3.0F - 2.0F * x);
            case 8:
                return x * x * x * (x * (x * 6.0F - 15.0F) + 10.0F);
            case 9:
                return x < 1.0E-6F ? 0.0F : (float) Math.sqrt(x);
            case 10:
                if (x < 1.0E-6F) {
                    return 0.0F;
                }
                return x > 1.0F ? 1.0F : 1.0F - (float) Math.sqrt(-(x - 1.0F));
            case 11:
                return (float) Math.cbrt(x);
            case 12:
                return 1.0F - (float) Math.cbrt(-(x - 1.0F));
            case 13:
                return (1.0F - (float) Math.cos(x * Math.PI)) / 2.0F;
            default:
                throw new IllegalStateException("No easing " + this.index);
        }
    }
}
