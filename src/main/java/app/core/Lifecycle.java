/*
 * Three callbacks an implementing object receives to pause, resume and release itself.
 */
package app.core;

public interface Lifecycle {
   void pause();

   void resume();

   void dispose();
}
