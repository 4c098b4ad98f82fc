/*
 * Builds one of four component types from two value providers, chosen by the factory type given at
 * construction. Each call to get() reads both providers afresh and casts their values to the types
 * that branch needs, so the providers must supply matching types for the chosen branch. Types 0, 1
 * and 2 pick fixed branches, and every other value falls through to the default branch.
 */
package app.core;

public final class ComponentFactory3
implements ConfigSource {

  public final int factoryType;

  public final ValueProvider first;

  public final ValueProvider second;

  public ComponentFactory3( ValueProvider a, ValueProvider b, int type ) {
    this.factoryType = type;
    this.first = a;
    this.second = b;
  }

  @Override
  public final Object get() {
    switch( this.factoryType ) {
      case 0:
        ContextElement context2 = (ContextElement)this.first.get();
        TimerSource clock = (TimerSource)this.second.get();
        return new SessionsSettings( context2, clock );

      case 1:
        Codable unit = (Codable)this.first.get();
        SpawnPoint4 point = (SpawnPoint4)this.second.get();
        return new CodableTag( unit, point );

      case 2:
        ApplicationInfo appInfo = (ApplicationInfo)this.first.get();
        ContextElement context = (ContextElement)this.second.get();
        return new SettingsFetcher( appInfo, context );

      // Any type other than 0, 1 or 2, negatives included, lands here.
      default:
        ContextElement slotA = (ContextElement)this.first.get();
        Flow slotB = (Flow)this.second.get();
        return new StoreCollector( slotA, slotB );
    }
  }
}
