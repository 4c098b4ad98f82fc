/*
 * File filter that rejects every file in both of its accept forms. It is serializable with a fixed
 * serialVersionUID, and ACCEPT_NONE is a shared instance.
 */
package app.core;

import java.io.File;
import java.io.Serializable;

public final class NoFileFilter implements FileAcceptFilter, Serializable {

   /**
    * Fixed so that serialized forms stay compatible across builds of this class.
    */
   private static final long serialVersionUID = 6210271677940926200L;
   public static final NoFileFilter ACCEPT_NONE = new NoFileFilter();

   @Override
   public boolean accept(File var1) {
      return false;
   }

   @Override
   public boolean accept(File var1, String var2) {
      return false;
   }
}
