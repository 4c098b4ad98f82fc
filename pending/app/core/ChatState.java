package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ChatState {
    public Object inputState;

    public void setActive(boolean arg0) {
        
    }

    public Object inputField;

    public void setVisible(boolean arg0) {
        
    }

    public boolean collapsed;

    public void showPokemon(PokemonInstance arg0) {
        
    }

    public void sendMessage(String arg0) {
        
    }
    public ChatState() {
    }
    public ChatState(Button3 arg0, MainHud arg1) {
    }
}
