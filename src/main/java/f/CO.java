/*
 * Declares two native methods: a private invoke that takes a reflective Member, and a public
 * version query.
 */
package f;

import java.lang.reflect.Member;

public class CO {
   private static native Object invoke(Member member, int type, Object receiver, Object extra, Object[] args);

   public static native int version();
}
