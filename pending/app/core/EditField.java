package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class EditField extends Widget {
    public Object buffer;

    public Object singleWord;

    public Object hint;

    public Object maxLength;

    public Object allowSpaces;

    public void setAllowedPattern(String arg0) {
        
    }

    public void setEnabled(boolean arg0) {
        
    }

    public void setSubmitListener(CommandDispatcher arg0) {
        
    }

    public Object autoSelect;

    public void setStyleClass(String arg0) {
        
    }

    public Object setCallback(CommandDispatcher arg0) {
        return null;
    }

    public Object document;

    public void requestFocus() {
        
    }

    public Object singleLine;

    public void setTheme(String arg0) {
        
    }

    public void setText(String arg0) {
        
    }

    public Object multiLine;

    public Object maxChars;

    public void setEditable(boolean arg0) {
        
    }

    public Object autoSubmit;

    public void setChangeListener(CommandDispatcher arg0) {
        
    }

    public BoxButton content;

    public void focus() {
        
    }

    public Object editable;

    public Object initialText;

    public void setCommandListener(CommandDispatcher arg0) {
        
    }

    public void setActive(boolean arg0) {
        
    }

    public void pack() {
        
    }

    public int getWidth() {
        return 0;
    }

    public boolean hasFocus() {
        return false;
    }

    public boolean handleKey(KeyEvent2 arg0) {
        return false;
    }

    public void clear() {
        
    }

    public Object notifyOnChange;

    public boolean getTextLength() {
        return false;
    }

    public void setAllowedCharacterPattern(String arg0) {
        
    }

    public Object ignoreInvalidInput;

    public Object required;

    public void setStyleName(String arg0) {
        
    }

    public boolean active;

    public SelectionController stateChecker;

    public void setSize(int arg0, int arg1) {
        
    }

    public void setPosition(int arg0, int arg1) {
        
    }

    public boolean hasPendingInput() {
        return false;
    }

    public void setActionListener(StateUpdater2 arg0) {
        
    }

    public void setSelection(Object arg0) {
        
    }

    public void selectAll() {
        
    }

    public static InternedName io;

    public boolean handleEvent(KeyEvent2 arg0) {
        return false;
    }

    public Object inputType;

    public void setContent(String arg0) {
        
    }

    public void setTooltip(String arg0) {
        
    }

    public Object highlight;

    public String label;

    public int value;

    public void addCallback(CommandDispatcher arg0) {
        
    }

    public void setVisible(boolean arg0) {
        
    }

    public void setPattern(String arg0) {
        
    }

    public Object placeholder;

    public boolean isFocused() {
        return false;
    }
    public EditField() {
    }
    public EditField(TextSource arg0) {
    }
    public void onUpdate() {
        
    }
    public void setFieldStyle(Object arg0) {
        
    }

    public int getIntValue() {
        return 0;
    }

    public void setValue(String arg0) {
        
    }

    public void setFontMode(String arg0) {
        
    }

    public Object[] listeners;

    public Object textSource;

    public int selStart;

    public Object selEnd;

    public Object defaultPos;

    public Object labelText;
    public void setInputHandler(InputRule arg0) {
        
    }
}
