package app.core;

public class Panel extends Background {

    /** The group down the panel (a dialog's rows in sequence), as setVerticalGroup. */
    public void setSequentialGroup(NodeB group) {
        setVerticalGroup(group);
    }

    /** The group across the panel (the rows side by side in parallel), as setHorizontalGroup. */
    public void setParallelGroup(ParallelGroupLayout group) {
        setHorizontalGroup(group);
    }
}
