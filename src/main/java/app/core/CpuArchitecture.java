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
}
