package app.core;

import java.util.Locale;

/**
 * All supported platforms with their associated byte codes.
 * Provides lookup by code and the current platform, detected when the class is initialized.
 */
public final class Platform2 {

  public static final Platform2 WINDOWS = new Platform2( 0, 0, "WINDOWS" );
  public static final Platform2 LINUX = new Platform2( 1, 1, "LINUX" );
  public static final Platform2 MAC = new Platform2( 2, 2, "MAC" );
  public static final Platform2 IOS = new Platform2( 3, 3, "IOS" );
  public static final Platform2 ANDROID = new Platform2( 4, 4, "ANDROID" );
  /**
   * UNKNOWN's code -1 is stored as byte -1; every other code equals its ordinal.
   */
  public static final Platform2 UNKNOWN = new Platform2( 5, -1, "UNKNOWN" );

  /**
   * All Platform values in a fixed array for iteration.
   * Order: WINDOWS, LINUX, MAC, IOS, ANDROID, UNKNOWN
   */
  public static final Platform2[] ALL_PLATFORMS = {
    WINDOWS, LINUX, MAC, IOS, ANDROID, UNKNOWN
  };

  public final int ordinal;
  public final byte code;
  public final String label;

  // Platform registry for lookup by code
  public static final EnumRegistry byCode = new EnumRegistry();

  // Platform detected when the class is initialized
  public static final Platform2 current;

  /** The processor family, read from os.arch when the class is initialized. */
  public static final CpuArchitecture arch = detectArch();

  /** The processor's word size: 64 when os.arch names a 64-bit family (or armv8), 128 for riscv128. */
  public static final CpuArchitecture.Bitness bitness = detectBitness();

  // Static initializer to register all platforms and detect current
  static {
    OsType windowsFamily = OsType.Windows;

    // Register all platforms in the lookup table
    Platform2[] values = ALL_PLATFORMS.clone();

    for( Platform2 platform : values ) {
      byCode.put( platform.code, platform );
    }

    Platform2 detected;
    String name = System.getProperty( "os.name" );
    // iOS and Android are tested before the generic os.name checks; Android reports "Linux" as
    // os.name and would otherwise land on LINUX.
    if( name.equals( "iOS" ) ) {
      detected = IOS;
    } else if( java.lang.System.getProperty( "java.runtime.name", "" ).contains( "Android Runtime" ) ) {
      detected = ANDROID;
    } else {
      // Locale.ENGLISH keeps lowercasing locale-independent; under Turkish rules "WINDOWS" would
      // become "wındows" and miss "win".
      String osLower = java.lang.System.getProperty( "os.name" ).toLowerCase( Locale.ENGLISH );
      // Substring tests run in order and the first match wins; "Mac OS X" contains none of "win",
      // "nix" or "nux" and so reaches MAC.
      if( osLower.contains( "win" ) ) {
        detected = WINDOWS;
      } else if( osLower.contains( "nix" ) || osLower.contains( "nux" ) ) {
        detected = LINUX;
      } else if( osLower.contains( "mac" ) ) {
        detected = MAC;
      } else {
        detected = UNKNOWN;
      }
    }
    current = detected;
  }

  private static CpuArchitecture.Bitness detectBitness() {
    String name = System.getProperty( "os.arch", "" ).toLowerCase( Locale.ENGLISH );
    if( name.contains( "128" ) ) {
      return CpuArchitecture.Bitness._128;
    }
    return name.contains( "64" ) || name.startsWith( "armv8" ) ? CpuArchitecture.Bitness._64 : CpuArchitecture.Bitness._32;
  }

  /**
   * ARM, RISC-V and LoongArch by their os.arch names; anything else counts as x86.
   */
  private static CpuArchitecture detectArch() {
    String name = System.getProperty( "os.arch", "" ).toLowerCase( Locale.ENGLISH );
    if( name.startsWith( "arm" ) || name.startsWith( "aarch" ) ) {
      return CpuArchitecture.ARM;
    } else if( name.startsWith( "riscv" ) ) {
      return CpuArchitecture.RISCV;
    } else if( name.startsWith( "loongarch" ) ) {
      return CpuArchitecture.LOONGARCH;
    }
    return CpuArchitecture.x86;
  }

  public Platform2( int ordinal, int code, String label ) {
    this.ordinal = ordinal;
    this.code = (byte)code;
    this.label = label;
  }

  /**
   * Gets the current running platform, detected when the class was initialized.
   *
   * @return Platform matching current OS, or UNKNOWN if not recognized
   */
  public static Platform2 getCurrent() {
      // Detection runs once at class initialization; later property changes are not seen.
      return current;
  }
}
