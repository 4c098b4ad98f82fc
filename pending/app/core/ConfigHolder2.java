package app.core;

public class ConfigHolder2 extends TintHolder {
    public TextureRegion3 config;

    /**
     * This form leaves config null until it is assigned.
     */
    public ConfigHolder2(){
        this(null);
    }

    public ConfigHolder2(TextureRegion3 config){
        this.config = config;
    }
}
