package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class CustomizerContent {
    public CustomizerContent() {
    }
    public CustomizerContent(AvatarCustomizer arg0, Quality arg1, byte arg2, App arg3, ChannelRef arg4) {
    }
}
