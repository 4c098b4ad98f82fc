package app.core;

public final class SpawnPresentScreen extends SceneBase {
    public SpawnPresentScreen(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene create() {
        SceneBuilder builder = SceneBuilder.obtain();
        builder.begin();
        builder.add(loadCustomEffect("spawn_present"));
        builder.end();
        this.currentAction = builder;
        builder.setRenderSettings(getRenderSettings());
        this.context.run(this.currentAction);
        return this;
    }
}
