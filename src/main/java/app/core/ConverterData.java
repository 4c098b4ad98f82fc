package app.core;

import java.util.ArrayList;

/** The output units a unit preference converts to, and the converter entry for each. */
public class ConverterData {

    public ArrayList units;
    public ArrayList entries;
}
