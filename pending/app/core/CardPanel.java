package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class CardPanel {
    public void setAnimated(boolean arg0) {
        
    }

    public void setWrapAround(boolean arg0) {
        
    }

    public void turnPage(int arg0) {
        
    }

    public boolean getSelectedIndex() {
        return false;
    }

    public boolean getTabCount() {
        return false;
    }

    public Object getTab(int arg0) {
        return null;
    }

    public void cycleTab(int arg0) {
        
    }

    public Object addItem(StateItem arg0) {
        return null;
    }

    public void move(int arg0) {
        
    }

    public boolean getValue() {
        return false;
    }

    public void select(StateItem arg0) {
        
    }

    public PokemonInstance selected;

    public BoxButton content;

    public Object currentPage() {
        return null;
    }

    public Object headerList;

    public Object footerList;

    public ShortKeyHashMap items;

    public Object current;

    public Object childAt(int arg0) {
        return null;
    }
    public void addTab(Widget arg0, String arg1) {
        
    }

    public Object getCard(int arg0) {
        return null;
    }

    public void selectTab(Object arg0) {
        
    }

    public int selectedIndex() {
        return 0;
    }

    public Object tabHeaders;

    public Object tabPages;

    public ArrayList tabs;

    public Direction2 currentTab;

    public Object tabAt(int arg0) {
        return null;
    }
    public void addCard(Object arg0, String arg1) {
        
    }
}
