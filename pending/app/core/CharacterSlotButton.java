package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class CharacterSlotButton {
    public void setAction(DeferredActionTask arg0) {
        
    }
    public CharacterSlotButton() {
    }
    public CharacterSlotButton(AppearanceSource arg0) {
    }
}
