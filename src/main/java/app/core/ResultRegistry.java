/*
 * Routes activity results to callbacks registered under string keys. register gives each new key a
 * random request code above 0xFFFF and records the callback and contract. It then delivers any
 * result that arrived before registration. dispatchResult finds the key for an incoming request
 * code. If the key is marked as launched, it calls the live callback; otherwise it stores the raw
 * Intent and result code in pendingBundle for a later register. codeToKey and keyToCode are always
 * written together, so each is the inverse of the other.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

public final class ResultRegistry {
   public final HashMap codeToKey = new HashMap();
   public final HashMap keyToCode = new HashMap();
   public final HashMap callbacks = new HashMap();
   public final HashMap pendingResults = new HashMap();
   public final Bundle pendingBundle = new Bundle();
   public final transient HashMap launchers = new HashMap();
   public ArrayList launchedKeys = new ArrayList();

   public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
      String key = (String)this.codeToKey.get(requestCode);
      // Returning false tells the caller that this registry did not handle the request code.
      if (key == null) {
         return false;
      } else {
         ConfigPair entry = (ConfigPair)this.launchers.get(key);
         if (entry != null) {
            CallbackMarker callback = entry.primary;
            // A live callback fires only while its key is in launchedKeys. The key is removed
            // after delivery, so a repeated code takes the stored path instead.
            if (callback != null && this.launchedKeys.contains(key)) {
               Object result = entry.secondary.createResult(data, resultCode);
               callback.onResult(result);
               this.launchedKeys.remove(key);
               return true;
            }
         }

         // Any earlier converted result for the key is dropped. The raw data replaces any previous
         // bundle entry under the same key.
         this.pendingResults.remove(key);
         StoredResult stored = new StoredResult(data, resultCode);
         this.pendingBundle.putParcelable(key, stored);
         return true;
      }
   }

   public final ResultLauncher register(String key, ResultContract contract, CallbackMarker callback) {
      // A key that is already registered keeps its code, so registering it again replaces only the
      // callback and contract.
      if ((Integer)this.keyToCode.get(key) == null) {
         // nextInt(2147418112) yields 0 to 0x7FFEFFFF. Adding 65536 therefore keeps codes between
         // 0x10000 and Integer.MAX_VALUE without overflow.
         int candidate = RandomSource.PLATFORM.javaRandom().nextInt(2147418112);

         // Draw request codes above 0xFFFF until an unused one is found.
         while (true) {
            int code = candidate + 65536;
            if (!this.codeToKey.containsKey(code)) {
               this.codeToKey.put(code, key);
               this.keyToCode.put(key, code);
               break;
            }

            candidate = RandomSource.PLATFORM.javaRandom().nextInt(2147418112);
         }
      }

      this.launchers.put(key, new ConfigPair(callback, contract));
      // pendingResults holds results that are already converted, and pendingBundle holds raw ones
      // that are converted with the new contract. Each is removed before it is delivered, so it
      // reaches the callback once.
      if (this.pendingResults.containsKey(key)) {
         Object pending = this.pendingResults.get(key);
         this.pendingResults.remove(key);
         callback.onResult(pending);
      }

      StoredResult stored = (StoredResult)this.pendingBundle.getParcelable(key);
      if (stored != null) {
         this.pendingBundle.remove(key);
         callback.onResult(contract.createResult(stored.data, stored.resultCode));
      }

      return new ResultLauncher(this, key, contract);
   }
}
