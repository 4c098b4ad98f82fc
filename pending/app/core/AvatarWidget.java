package app.core;

public class AvatarWidget {
    public AvatarWidget() {
    }

    public AvatarWidget(int arg0, int arg1, ByteBundle arg2) {
    }
}
