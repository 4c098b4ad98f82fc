package app.core;

public class Panel extends Background {

    public void setSequentialGroup(NodeB arg0) {
    }

    public void setParallelGroup(ParallelGroupLayout arg0) {
    }

    public void setHorizontalGroup(NodeB arg0) {
    }
}
