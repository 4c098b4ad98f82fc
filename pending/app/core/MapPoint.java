package app.core;

public class MapPoint {
    public boolean filled;

    public byte slotFlags;

    public int maxX;

    public int maxY;

    public String getLabel() {
        return null;
    }

    public int minX;

    public Object minY;
}
