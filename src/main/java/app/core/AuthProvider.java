/*
 * Lists the authentication providers, UNKNOWN and ANDROID_FIREBASE, as enum constants.
 */
package app.core;

public enum AuthProvider {
   UNKNOWN,
   ANDROID_FIREBASE;

   private AuthProvider() {
   }
}
