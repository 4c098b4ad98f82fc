package app.core;

public class CustomizerContent {
    public CustomizerContent() {
    }

    public CustomizerContent(AvatarCustomizer arg0, Quality arg1, byte arg2, App arg3, ChannelRef arg4) {
    }
}
