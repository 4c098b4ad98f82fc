package app.core;

public class Config5 extends Widget {
    public Object hidden;

    public Object level;

    public Object attackStat;

    public Object savedLevel;

    public void update() {
    }

    public void setValue(float arg0) {
    }

    public void setBarSize(int arg0, int arg1) {
    }

    public Config5() {
    }

    public Config5(int arg0, int arg1, TextLabel3 arg2) {
    }
}
