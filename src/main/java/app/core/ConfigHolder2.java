/*
 * Holds a mutable Frame2 config, left null by the no-argument constructor.
 */
package app.core;

public class ConfigHolder2 extends TintHolder {
    public Frame2 config;

    public ConfigHolder2(){
        this(null);
    }

    public ConfigHolder2(Frame2 config){
        this.config = config;
    }
}
