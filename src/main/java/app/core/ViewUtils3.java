/*
 * Stateless static helpers. Most map a 1-based int kind through a switch to a string, flag or bit
 * mask; unknown kinds either throw NullPointerException via throw null or return the literal
 * string "null". visibilityToCode and effectiveVisibility turn View visibility into codes 2 to 4,
 * the values applyVisibility acts on and visibilityName names. buildFloatValue and appendBlock
 * open and close SceneBuilder21 groups.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import ch.qos.logback.classic.db.names.ColumnName;
import ch.qos.logback.classic.db.names.DBNameResolver;

import java.util.Objects;
import java.util.stream.Stream;

import java.text.NumberFormat;

public abstract class ViewUtils3 {
   public static Stream filterStream(int kind, Stream stream) {
      // Keeps only the elements accepted by a PredicateByKind built for kind.
      return stream.filter(new PredicateByKind(kind));
   }

   /**
    * Kinds 3 and 4 give true and 1, 2, 5 and 6 give false; this is not the complement of hasFlag,
    * since kind 6 is false in both.
    */
   public static boolean flagFor(int kind) {
      boolean result;
      switch(kind) {
      case 1:
         result = false;
         break;
      case 2:
         result = false;
         break;
      case 3:
         result = true;
         break;
      case 4:
         result = true;
         break;
      case 5:
         result = false;
         break;
      case 6:
         result = false;
         break;
      default:
         throw null;
      }

      return result;
   }

   /**
    * Returns with a group still open: the value sits in its own closed group, and the next group
    * is left for the caller to fill and close.
    */
   public static SceneBuilder21 buildFloatValue(float value) {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.add(value);
      builder.endGroup();
      builder.beginGroup();
      return builder;
   }

   /**
    * Adds block, then closes three groups and opens a new one.
    */
   public static void appendBlock(SceneBuilder21 builder, BaseTween block) {
      builder.add(block);
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
   }

   /**
    * State 0 throws NullPointerException; 1 detaches the view from its parent if it has one; 2, 3
    * and 4 set VISIBLE (0), GONE (8) and INVISIBLE (4); any other state does nothing.
    */
   public static final void applyVisibility(int state, View view) {
      if (state == 0) {
         throw null;
      } else {
         boolean loggable;
         switch(state - 1) {
         case 0:
            ViewGroup parent = (ViewGroup)view.getParent();
            if (parent != null) {
               // The verbose FragmentManager log check only decides whether the toString calls
               // run.
               loggable = Log.isLoggable("FragmentManager", 2);
               if (loggable) {
                  view.toString();
                  parent.toString();
               }

               parent.removeView(view);
            }
            break;
         case 1:
            loggable = Log.isLoggable("FragmentManager", 2);
            if (loggable) {
               Objects.toString(view);
            }

            view.setVisibility(0);
            break;
         case 2:
            loggable = Log.isLoggable("FragmentManager", 2);
            if (loggable) {
               Objects.toString(view);
            }

            view.setVisibility(8);
            break;
         case 3:
            loggable = Log.isLoggable("FragmentManager", 2);
            if (loggable) {
               Objects.toString(view);
            }

            view.setVisibility(4);
         }

      }
   }

   /**
    * Names the same 1 to 4 codes that applyVisibility handles; any other code returns the string
    * "null" instead of throwing.
    */
   public static String visibilityName(int state) {
      String name;
      switch(state) {
      case 1:
         name = "REMOVED";
         break;
      case 2:
         name = "VISIBLE";
         break;
      case 3:
         name = "GONE";
         break;
      case 4:
         name = "INVISIBLE";
         break;
      default:
         name = "null";
      }

      return name;
   }

   /**
    * Kinds 1 to 6 give the suffixes px, pt, em, ex, % and auto; any other kind throws
    * NullPointerException.
    */
   public static String unitSuffix(int unit) {
      String suffix;
      switch(unit) {
      case 1:
         suffix = "px";
         break;
      case 2:
         suffix = "pt";
         break;
      case 3:
         suffix = "em";
         break;
      case 4:
         suffix = "ex";
         break;
      case 5:
         suffix = "%";
         break;
      case 6:
         suffix = "auto";
         break;
      default:
         throw null;
      }

      return suffix;
   }

   /**
    * Any state outside 1 to 4 returns the string "null".
    */
   public static String executorStateName(int state) {
      String name;
      switch(state) {
      case 1:
         name = "IDLE";
         break;
      case 2:
         name = "QUEUING";
         break;
      case 3:
         name = "QUEUED";
         break;
      case 4:
         name = "RUNNING";
         break;
      default:
         name = "null";
      }

      return name;
   }

   public static Object[] toArrayOf(int kind, Stream stream) {
      // The result array is allocated by an ArrayGenerator built for kind.
      return stream.toArray(new ArrayGenerator(kind));
   }

   /**
    * A null key passes, and any non-null key throws ClassCastException.
    */
   public static void checkNull(Keyed key) {
      if (key != null) {
         throw new ClassCastException();
      }
   }

   /**
    * Only kinds 1 and 2 are valid; any other kind throws NullPointerException.
    */
   public static String formatKey(int kind) {
      String key;
      if (kind != 1) {
         if (kind != 2) {
            throw null;
         }

         key = "fallbackFormat";
      } else {
         key = "regionFormat";
      }

      return key;
   }

   public static int[] _values() {
      return DuelUtils.copyPrefix(6);
   }

   public static String appendLong(StringBuilder builder, long value, String suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   /**
    * Maps View constants to codes: VISIBLE 0 to 2, GONE 8 to 3, INVISIBLE 4 to 4; any other value
    * throws IllegalArgumentException, for example with the message "Unknown visibility 5".
    */
   public static int visibilityToCode(int visibility) {
      byte code;
      if (visibility != 0) {
         if (visibility != 4) {
            if (visibility != 8) {
               throw new IllegalArgumentException(concatWithInt("Unknown visibility ", visibility));
            }

            code = 3;
         } else {
            code = 4;
         }
      } else {
         code = 2;
      }

      return code;
   }

   public static Vector32 cloneWith(Vector32 source, Vector32 other) {
      // getClass makes a null source throw NullPointerException; the result is built only from
      // other.
      source.getClass();
      return new Vector32(other);
   }

   /**
    * Kind 1 gives "({0})" and kind 2 gives "{1} ({0})"; any other kind throws
    * NullPointerException.
    */
   public static String messageTemplate(int kind) {
      String template;
      if (kind != 1) {
         if (kind != 2) {
            throw null;
         }

         template = "{1} ({0})";
      } else {
         template = "({0})";
      }

      return template;
   }

   public static void appendColumnName(DBNameResolver resolver, ColumnName column, StringBuilder builder, String suffix) {
      builder.append(resolver.getColumnName(column));
      builder.append(suffix);
   }

   /**
    * For example, upper 10, lower 4, value 14 and offset 4 give 14 % 6 + 4 = 6; Java's % keeps the
    * sign of value, so a negative value can land below offset, and upper equal to lower throws
    * ArithmeticException.
    */
   public static int wrapIndex(int upper, int lower, int value, int offset) {
      return value % (upper - lower) + offset;
   }

   /**
    * True for kinds 1, 2 and 5 and false for 3, 4 and 6; any other kind throws
    * NullPointerException.
    */
   public static boolean hasFlag(int kind) {
      boolean result;
      switch(kind) {
      case 1:
         result = true;
         break;
      case 2:
         result = true;
         break;
      case 3:
         result = false;
         break;
      case 4:
         result = false;
         break;
      case 5:
         result = true;
         break;
      case 6:
         result = false;
         break;
      default:
         throw null;
      }

      return result;
   }

   /**
    * The flag is set on row, but the returned object is a different, new SettingsRow built from
    * id.
    */
   public static SettingsRow withFlag(SettingsRow row, boolean flag, int id) {
      row.setPrimaryFlag(flag);
      return new SettingsRow(id);
   }

   /**
    * Ops 1 to 3 name NONE, ADDING and REMOVING; any other op returns the string "null".
    */
   public static String fragmentOpName(int op) {
      String name;
      if (op != 1) {
         if (op != 2) {
            if (op != 3) {
               name = "null";
            } else {
               name = "REMOVING";
            }
         } else {
            name = "ADDING";
         }
      } else {
         name = "NONE";
      }

      return name;
   }

   public static String formatTo(NumberFormat format, long value, StringBuilder builder) {
      builder.append(format.format(value));
      return builder.toString();
   }

   public static String concatWithInt(String text, int value) {
      return (new StringBuilder(text)).append(value).toString();
   }

   /**
    * Kinds 1 to 9 map to the powers of two 1 through 256, kinds 10 to 17 alternate 128 and 256,
    * and 18 to 20 continue with 512, 1024 and 2048.
    */
   public static int toBitMask(int kind) {
      int mask;
      switch(kind) {
      case 1:
         mask = 1;
         break;
      case 2:
         mask = 2;
         break;
      case 3:
         mask = 4;
         break;
      case 4:
         mask = 8;
         break;
      case 5:
         mask = 16;
         break;
      case 6:
         mask = 32;
         break;
      case 7:
         mask = 64;
         break;
      case 8:
         mask = 128;
         break;
      case 9:
         mask = 256;
         break;
      case 10:
         mask = 128;
         break;
      case 11:
         mask = 256;
         break;
      case 12:
         mask = 128;
         break;
      case 13:
         mask = 256;
         break;
      case 14:
         mask = 128;
         break;
      case 15:
         mask = 256;
         break;
      case 16:
         mask = 128;
         break;
      case 17:
         mask = 256;
         break;
      case 18:
         mask = 512;
         break;
      case 19:
         mask = 1024;
         break;
      case 20:
         mask = 2048;
         break;
      default:
         throw null;
      }

      return mask;
   }

   /**
    * Odd kinds 1 and 3 carry minutes, kinds 2 and 4 add seconds, and kinds 5 and 6 show the hour
    * only, with a plus or minus sign.
    */
   public static String offsetPattern(int kind) {
      String pattern;
      switch(kind) {
      case 1:
         pattern = "+H:mm";
         break;
      case 2:
         pattern = "+H:mm:ss";
         break;
      case 3:
         pattern = "-H:mm";
         break;
      case 4:
         pattern = "-H:mm:ss";
         break;
      case 5:
         pattern = "+H";
         break;
      case 6:
         pattern = "-H";
         break;
      default:
         throw null;
      }

      return pattern;
   }

   public static int effectiveVisibility(View view) {
      int code;
      // A VISIBLE view with alpha 0 is reported as code 4, the same code as INVISIBLE; every other
      // view goes through visibilityToCode.
      if (view.getAlpha() == 0.0F && view.getVisibility() == 0) {
         code = 4;
      } else {
         code = visibilityToCode(view.getVisibility());
      }

      return code;
   }

   /**
    * Matches offsetPattern kind for kind with the sign and separators removed: 1 and 3 give Hm, 2
    * and 4 give Hms, and 5 and 6 give H.
    */
   public static String hourPattern(int kind) {
      String pattern;
      switch(kind) {
      case 1:
         pattern = "Hm";
         break;
      case 2:
         pattern = "Hms";
         break;
      case 3:
         pattern = "Hm";
         break;
      case 4:
         pattern = "Hms";
         break;
      case 5:
      case 6:
         pattern = "H";
         break;
      default:
         throw null;
      }

      return pattern;
   }
}
