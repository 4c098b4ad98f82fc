/*
 * Picks, at class load, a MemoryAccessor built on sun.misc.Unsafe, records what it supports, and
 * offers static helpers for raw reads and writes into objects and arrays. When native memory is
 * present, the initializer builds an UnsafeAccessor in long or int mode, depending on which
 * address type the memory class's peek and poke methods accept. Without native memory it builds an
 * UnsafeAccessorFallback, and it builds no accessor at all when Unsafe cannot be obtained. The
 * helpers call MEMORY_ACCESSOR directly, so they need it to be non-null. The single-byte helpers
 * work by reading, and for writes rewriting, the whole aligned int word that holds the byte.
 */
package app.core;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteOrder;
import java.security.AccessController;
import java.util.logging.Level;
import java.util.logging.Logger;

import sun.misc.Unsafe;

public abstract class UnsafeAccess {
   public static final Unsafe UNSAFE = getUnsafe();
   public static final Class MEMORY_CLASS = MemoryProbe.memoryClass;
   public static final MemoryAccessor MEMORY_ACCESSOR;
   public static final boolean HAS_GET_BOOLEAN_SUPPORT;
   public static final boolean HAS_ARRAY_SUPPORT;
   public static final long BYTE_ARRAY_BASE_OFFSET;
   public static final boolean BIG_ENDIAN_NATIVE;

   static {
      // Both address types are probed here; the long form is preferred below when both method sets
      // exist.
      boolean hasLongMethods = hasRequiredMethods(Long.TYPE);
      boolean hasIntMethods = hasRequiredMethods(Integer.TYPE);

      MemoryAccessor accessor = null;
      if (UNSAFE != null) {
         // If native memory exists but neither address type has the full method set, the accessor
         // stays null.
         if (MemoryProbe.hasNativeMemory()) {
            if (hasLongMethods) {
               accessor = new UnsafeAccessor(UNSAFE, 1);
            } else if (hasIntMethods) {
               accessor = new UnsafeAccessor(UNSAFE, 0);
            }
         } else {
            accessor = new UnsafeAccessorFallback(UNSAFE);
         }
      }

      MEMORY_ACCESSOR = accessor;
      MemoryAccessor current = MEMORY_ACCESSOR;
      boolean bigEndian = true;
      // Both support flags are false when no accessor was chosen.
      HAS_GET_BOOLEAN_SUPPORT = MEMORY_ACCESSOR == null ? false : current.isAligned();
      HAS_ARRAY_SUPPORT = current == null ? false : current.checkUnsafeSupport();
      // HAS_ARRAY_SUPPORT is assigned just above, so this call sees its real value; without array
      // support the offset is -1.
      BYTE_ARRAY_BASE_OFFSET = (long)arrayBaseOffset(byte[].class);
      arrayBaseOffset(boolean[].class);
      registerArrayBase(boolean[].class);
      arrayBaseOffset(int[].class);
      registerArrayBase(int[].class);
      arrayBaseOffset(long[].class);
      registerArrayBase(long[].class);
      arrayBaseOffset(float[].class);
      registerArrayBase(float[].class);
      arrayBaseOffset(double[].class);
      registerArrayBase(double[].class);
      arrayBaseOffset(Object[].class);
      registerArrayBase(Object[].class);
      Field addressField = getAddressField();
      if (addressField != null && current != null) {
         current.objectFieldOffset(addressField);
      }

      // BIG_ENDIAN_NATIVE is true only when the platform's native byte order is big-endian.
      if (ByteOrder.nativeOrder() != ByteOrder.BIG_ENDIAN) {
         bigEndian = false;
      }

      BIG_ENDIAN_NATIVE = bigEndian;
   }

   public static int arrayBaseOffset(Class type) {
      int offset;
      // -1 marks the offset as unavailable when there is no array support.
      if (HAS_ARRAY_SUPPORT) {
         offset = MEMORY_ACCESSOR.arrayBaseOffset(type);
      } else {
         offset = -1;
      }

      return offset;
   }

   public static Object allocateInstance(Class type) {
      try {
         return UNSAFE.allocateInstance(type);
      } catch (InstantiationException e) {
         throw new IllegalStateException(e);
      }
   }

   public static void copyMemory(long offset, long value, Object target) {
      MEMORY_ACCESSOR.putLongAt(offset, value, target);
   }

   // Reads one byte of the aligned int word, counting bytes from the high end.
   public static boolean getBooleanBig(long offset, Object target) {
      // For offset 5 the word is read at 4 and shifted right by ((~5 & 3) << 3) = 16, so the
      // second byte from the high end is tested.
      return (byte)(MEMORY_ACCESSOR.getIntAt(~3L & offset, target) >>> (int)((~offset & 3L) << 3) & 255) != 0;
   }

   // Reads one byte of the aligned int word, counting bytes from the low end.
   public static boolean getBooleanLittle(long offset, Object target) {
      // For offset 5 the shift is ((5 & 3) << 3) = 8, so the second byte from the low end is
      // tested.
      return (byte)(MEMORY_ACCESSOR.getIntAt(~3L & offset, target) >>> (int)((offset & 3L) << 3) & 255) != 0;
   }

   /**
    * When native memory is present, effectiveDirectAddress is tried first; otherwise, or if that
    * field is absent, the address field is used, and only if its type is long.
    */
   public static Field getAddressField() {
      if (MemoryProbe.hasNativeMemory()) {
         Field effective = null;

         try {
            effective = Buffer.class.getDeclaredField("effectiveDirectAddress");
         } catch (Throwable e) {
         }

         if (effective != null) {
            return effective;
         }
      }

      Field address = null;

      try {
         address = Buffer.class.getDeclaredField("address");
      } catch (Throwable e) {
      }

      return address != null && address.getType() == Long.TYPE ? address : null;
   }

   public static Unsafe getUnsafe() {
      Unsafe unsafe = null;
      try {
         // Any failure while fetching leaves the result null, which in turn leaves UNSAFE and
         // MEMORY_ACCESSOR null.
         unsafe = (Unsafe)AccessController.doPrivileged(new UnsafeFetcher());
      } catch (Throwable e) {
      }

      return unsafe;
   }

   /**
    * Returns true only when all eight peek and poke methods exist for the given address type; if
    * any one is missing, the lookup throws and the result is false.
    */
   public static boolean hasRequiredMethods(Class addressType) {
      if (!MemoryProbe.hasNativeMemory()) {
         return false;
      }

      Class memoryClass = MEMORY_CLASS;
      Class booleanType = Boolean.TYPE;

      try {
         memoryClass.getMethod("peekLong", addressType, booleanType);
         memoryClass.getMethod("pokeLong", addressType, Long.TYPE, booleanType);
         memoryClass.getMethod("pokeInt", addressType, Integer.TYPE, booleanType);
         memoryClass.getMethod("peekInt", addressType, booleanType);
         memoryClass.getMethod("pokeByte", addressType, Byte.TYPE);
         memoryClass.getMethod("peekByte", addressType);
         memoryClass.getMethod("pokeByteArray", addressType, byte[].class, Integer.TYPE, Integer.TYPE);
         memoryClass.getMethod("peekByteArray", addressType, byte[].class, Integer.TYPE, Integer.TYPE);
         return true;
      } catch (Throwable e) {
         return false;
      }
   }

   public static void logMissingMethod(Throwable error) {
      Logger.getLogger(UnsafeAccess.class.getName()).log(Level.WARNING, "platform method missing - proto runtime falling back to safer methods: " + error);
   }

   public static void putByteArray(byte[] array, long index, byte value) {
      long base = BYTE_ARRAY_BASE_OFFSET;
      // The element address is the byte array base offset plus the index, so index 3 writes at
      // base + 3.
      MEMORY_ACCESSOR.putByte(array, base + index, value);
   }

   // Writes one byte by rewriting the aligned int word that holds it.
   public static void putByteBig(Object target, long offset, byte value) {
      long wordOffset = ~3L & offset;
      int word = MEMORY_ACCESSOR.getIntAt(wordOffset, target);
      // For offset 6 the word is at 4 and the shift is ((~6 & 3) << 3) = 8, so bits 8 to 15 are
      // cleared and replaced with the value.
      int shift = (~((int)offset) & 3) << 3;
      putInt(word & ~(255 << shift) | (value & 255) << shift, wordOffset, target);
   }

   public static void putByteLittle(Object target, long offset, byte value) {
      long wordOffset = ~3L & offset;
      int word = MEMORY_ACCESSOR.getIntAt(wordOffset, target);
      // For offset 6 the shift is ((6 & 3) << 3) = 16, so bits 16 to 23 of the word at offset 4
      // are replaced.
      int shift = ((int)offset & 3) << 3;
      putInt(word & ~(255 << shift) | (value & 255) << shift, wordOffset, target);
   }

   public static void putInt(int value, long offset, Object target) {
      MEMORY_ACCESSOR.putIntAt(value, offset, target);
   }

   public static void putObject(long offset, Object target, Object value) {
      MEMORY_ACCESSOR.putObjectAt(offset, target, value);
   }

   public static void registerArrayBase(Class type) {
      if (HAS_ARRAY_SUPPORT) {
         MEMORY_ACCESSOR.arrayIndexScale(type);
      }

   }
}
