package app.core;

public enum CpuArchitecture {
    x86("x86"),
    ARM("Arm"),
    RISCV("Riscv"),
    LOONGARCH("LoongArch");

    /**
     * The display name passed in is not stored and cannot be read back.
     */
    CpuArchitecture(String name) {}

    /** The processor's word size, sent with the family in the login handshake. */
    public enum Bitness {
        _32,
        _64,
        _128
    }
}
