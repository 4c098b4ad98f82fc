/*
 * Holds one shared DataHub, created at class load from 30 and the NFC component holder's primary
 * repository.
 */
package app.core;

public abstract class ItemIcons {
   public static final DataHub defaultRenderer;

   static {
      PermissionResultContract sharedHolder = ComponentHolder.SHARED_MAP_HOLDER;
      ModeCharMatcher repository = ComponentHolder.getInstance(ChannelTypes.NFC).primaryRepository;
      defaultRenderer = new DataHub(30, repository);
   }
}
