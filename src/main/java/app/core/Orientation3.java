package app.core;

// Twelve 16-bit angle values; shortToDegrees maps such a value to negated degrees.
public final class Orientation3 {

    public short azimuth;
    public short pitch;
    public short roll;
    public short sweep;
    public short offset;
    public short tiltX;
    public short tiltY;
    public short heading;
    public short phaseA;
    public short phaseB;
    public short elevation;
    public short declination;

    public Orientation3() {
    }

    public static float shortToDegrees(short val) {
        // Reads the value as unsigned, so 16384 gives -90 and 0xC000 gives -270. The result always
        // lies in (-360, 0].
        return -(((val & 0xffff) / 65536.0F * 360.0F % 360.0F + 360.0F) % 360.0F);
    }
}
