package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class BaseScreen2 {
    public void setLabel(String arg0) {
        
    }

    public Object command;

    public void setMessage(String arg0) {
        
    }

    public Object retryCount;

    public UnitData data;

    public void setPokemon(PokemonInstance arg0) {
        
    }

    public boolean interactive;

    public Object filterEnabled;

    public Object tier;

    public void addListener(ActionTask arg0) {
        
    }

    public Object onChange;

    public Object minSize;

    public Object maxSize;

    public Object limits;

    public void setSelection(Object arg0) {
        
    }

    public SelectionController selection;

    public Object releaseCallback;

    public Object contentView;

    public PokemonInstance selected;
    public boolean onKey(KeyEvent2 event) {
        return false;
    }
    public void onLayout() {
        
    }
    public void setTooltip(String arg0) {
        
    }
    public Object item;
}
