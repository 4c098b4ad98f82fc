/*
 * Supplies Executor-backed dispatchers and a default value, with behaviour selected by the integer
 * tag held in provider. createExecutor, reached directly or through apply, looks up an Executor in
 * the given FileStore under a TypeKey whose qualifier depends on the tag. It wraps that Executor
 * in a new ExecutorCoroutineDispatcherImpl on every call. get returns one of two shared
 * singletons, and the four static instances cover tags 0 to 3 and are built once in the static
 * initialiser.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutorProvider implements ValueMapper, ConfigSource {
   public final int provider;

   public ExecutorProvider(int n) {
      this.provider = n;
   }

   public ExecutorCoroutineDispatcherImpl createExecutor(FileStore c) {
      Object executorObject;
      Executor executor;
      // Tags 0, 1 and 2 pick the background, events and IO qualifiers; tag 3 and any other value
      // fall to the Tagged qualifier.
      switch (provider) {
         case 0:
            executorObject = c.get(new TypeKey(BackgroundQualifier.class, Executor.class));
            // The lookup result goes through checkNotNullMsg before the cast to Executor.
            GameDataKt.checkNotNullMsg(executorObject, "c.get(Qualified.qualifie…a, Executor::class.java))");
            executor = (Executor)executorObject;
            break;
         case 1:
            executorObject = c.get(new TypeKey(EventsQualifier.class, Executor.class));
            GameDataKt.checkNotNullMsg(executorObject, "c.get(Qualified.qualifie…a, Executor::class.java))");
            executor = (Executor)executorObject;
            break;
         case 2:
            executorObject = c.get(new TypeKey(IoQualifier.class, Executor.class));
            GameDataKt.checkNotNullMsg(executorObject, "c.get(Qualified.qualifie…a, Executor::class.java))");
            executor = (Executor)executorObject;
            break;
         default:
            executorObject = c.get(new TypeKey(Tagged.class, Executor.class));
            GameDataKt.checkNotNullMsg(executorObject, "c.get(Qualified.qualifie…a, Executor::class.java))");
            executor = (Executor)executorObject;
            break;
      }
      return new ExecutorCoroutineDispatcherImpl(executor);
   }

   public static final ExecutorProvider    VARIANT_0;
   public static final ExecutorProvider    VARIANT_1;
   public static final ExecutorProvider    VARIANT_2;
   public static final ExecutorProvider    VARIANT_3;

   @Override
   public Object     get() {
      Object value;
      // Only tag 0 yields DefaultValue; tags 1 to 3 all share NullCallback.
      switch (provider) {
         case 0:
            value = DefaultValue.INSTANCE;
            break;
         default:
            value = NullCallback.INSTANCE;
            break;
      }
      return value;
   }

   @Override
   public Object     apply(FileStore container) {
      return this.createExecutor(container);
   }
   static {
      VARIANT_0 = new ExecutorProvider(0);
      VARIANT_1 = new ExecutorProvider(1);
      VARIANT_2 = new ExecutorProvider(2);
      VARIANT_3 = new ExecutorProvider(3);
   }
}
