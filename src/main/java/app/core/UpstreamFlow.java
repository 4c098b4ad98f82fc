/*
 * Wraps an upstream source as a channel-flow stage. `collect` returns either the suspended marker
 * or `VoidValue.INSTANCE`. When capacity is -3, it first merges the caller's context with this
 * flow's context and takes a shortcut if possible. If the merged context equals the caller's, it
 * collects upstream directly. If only the interceptor entry is unchanged, it runs collection in
 * the merged context. Otherwise it starts an emit-all block undispatched in a new scope.
 */
package app.core;

import f.UndispatchedContextCollector;

public final class UpstreamFlow extends ChannelFlowBase {
   public final ValueSource2 upstream;


   public UpstreamFlow(ValueSource2 upstream, ContextElement context, int capacity, int overflowMode) {
      super(context, capacity, overflowMode);
      this.upstream = upstream;
   }

   public final Object forwardUpstream(Reducer collector, Callback6 continuation) {
      Object result;
      // Any result other than the suspended marker is replaced by `VoidValue.INSTANCE`.
      return (result = this.upstream.get(collector, continuation)) == CoroutineState.COROUTINE_SUSPENDED?result:VoidValue.INSTANCE;
   }

   public final Object collect(Reducer collector, Callback6 continuation) {
      Object unit = VoidValue.INSTANCE;
      Object result = CoroutineState.COROUTINE_SUSPENDED;
      // Only capacity -3 tries the shortcuts; every other capacity goes straight to the general
      // path at the end.
      if(this.capacity == -3) {
         ContextElement callerContext = continuation.getContext();
         ContextElement ownContext = this.context;
         ContextElement newContext;
         Boolean initial = Boolean.FALSE;
         PairOperation operation = PairOperation.CHECK_PRESENCE;
         // The fold starts at false with `CHECK_PRESENCE`. A false result joins the contexts with
         // `plus`, and a true one uses `foldCopies` instead.
         if(!((Boolean)ownContext.fold(initial, operation)).booleanValue()) {
            newContext = callerContext.plus(ownContext);
         } else {
            newContext = ContextUtils.foldCopies(callerContext, ownContext, false);
         }

         // An unchanged context needs no switch, so upstream is called in the caller's own
         // context.
         if(GameDataKt.equalsNullable(newContext, callerContext)) {
            result = this.forwardUpstream(collector, continuation);
            result = result == CoroutineState.COROUTINE_SUSPENDED?result:unit;
            if(result == CoroutineState.COROUTINE_SUSPENDED) {
               return result;
            }

            return unit;
         }

         ColorMode interceptorKey = ColorMode.KEY;
         // When both contexts hold the same interceptor entry, collection runs in the merged
         // context. The collector is wrapped with the caller's context unless it is already a
         // `DelegatingSuspendFunction`.
         if(GameDataKt.equalsNullable(newContext.get(interceptorKey), callerContext.get(interceptorKey))) {
            ContextElement collectorContext = continuation.getContext();
            if(!(collector instanceof DelegatingSuspendFunction)) {
               collector = new UndispatchedContextCollector(collector, collectorContext);
            }

            CollectBlock block = new CollectBlock(this, (Callback4)null);
            result = ContextUtils.runCollect(newContext, (Reducer)collector, CharUtils.threadContextElements(newContext), block, continuation);
            result = result == CoroutineState.COROUTINE_SUSPENDED?result:unit;
            if(result == CoroutineState.COROUTINE_SUSPENDED) {
               return result;
            }

            return unit;
         }
      }

      // Reached when capacity is not -3 or when the interceptor entry differs.
      EmitAllBlock emitBlock = new EmitAllBlock((Callback4)null, collector, this);
      ProxyNode scope = new ProxyNode(continuation, continuation.getContext());
      result = CoroutineScopes.startUndispatched(scope, scope, emitBlock);
      result = result == CoroutineState.COROUTINE_SUSPENDED?result:unit;
      if(result == CoroutineState.COROUTINE_SUSPENDED) {
         unit = result;
      }

      return unit;
   }

   public final String describe() {
      StringBuilder builder = new StringBuilder();
      return builder.append(this.upstream).append(" -> ").append(super.toString()).toString();
   }

   public final String toString() {
      return this.describe();
   }
}
