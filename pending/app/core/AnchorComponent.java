package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class AnchorComponent {
    public void setHorizontalGroup(BaseChildGroup arg0) {
        this.horizontalGroup = arg0;
    }

    public void setVerticalGroup(BaseChildGroup arg0) {
        this.verticalGroup = arg0;
    }

    public BaseChildGroup horizontalGroup;

    public BaseChildGroup createGroup(ScrollPane arg0) {
        return null;
    }

    public BaseChildGroup verticalGroup;
}
