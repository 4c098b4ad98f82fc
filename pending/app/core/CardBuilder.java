package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class CardBuilder {
    public CardPanel cardPanel;

    public Object cards;

    public Object cardFor(CardItem arg0) {
        return null;
    }
}
