package app.core;

public class ParamRunnable {
    public ParamRunnable() {
    }

    public ParamRunnable(TownMap arg0, int arg1, EffectData arg2) {
    }
}
