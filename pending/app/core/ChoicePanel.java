package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ChoicePanel {
    public int selectedIndex;

    public int[] choiceIds;

    public StringBuilder textBuilder;

    public TextLabel descriptionLabel;

    public Cell2 confirmButton;

    public Object currentChoiceId;

    public int owner;
}
