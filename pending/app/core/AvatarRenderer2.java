package app.core;

public class AvatarRenderer2 {
    public Object bodyType;

    public float scale;

    public void drawBody(Batch arg0, byte arg1, int arg2, int arg3) {
    }

    public TransformState2[] slotStates;

    public int offsetX;

    public Object offsetY;

    public AvatarRenderer2() {
    }

    public AvatarRenderer2(AvatarSlotRenderer arg0) {
    }

    public AvatarPart currentSlot;

    public byte[] slotLayers;

    public byte slotFlags;

    public void drawFace(Batch arg0, Object arg1, Object arg2) {
    }

    public void setSlot(byte arg0, byte arg1, AvatarPart arg2, short arg3) {
    }
}
