/*
 * Carries app and system app counts plus total and used figures for internal storage, RAM and SD
 * card in a mutable holder. Values come from the eight-argument constructor or the setters, and
 * the no-argument constructor goes through the mask constructor so every field starts at zero.
 * equals and hashCode read every field, so their results change whenever a setter runs.
 */
package phone.stats;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PhoneStatistics {
    private int appCount;
    private int sysAppCount;
    /**
     * No relation is enforced between each used and total pair; any long value, including a
     * negative one, is stored as given.
     */
    private long totalInternalMemory;
    private long usedInternalMemory;
    private long totalRam;
    private long usedRam;
    private long totalSdcardMemory;
    private long usedSdcardMemory;

    public PhoneStatistics() {
        // Mask 255 sets all eight low bits, so every argument is replaced by zero and the zeros
        // passed here are ignored.
        this(0, 0, 0L, 0L, 0L, 0L, 0L, 0L, 255, null);
    }

    public PhoneStatistics(int appCount, int systemAppCount, long totalInternalMemory, long usedInternalMemory, long totalRam, long usedRam, long totalSdcardMemory, long usedSdcardMemory) {
        this.appCount = appCount;
        this.sysAppCount = systemAppCount;
        this.totalInternalMemory = totalInternalMemory;
        this.usedInternalMemory = usedInternalMemory;
        this.totalRam = totalRam;
        this.usedRam = usedRam;
        this.totalSdcardMemory = totalSdcardMemory;
        this.usedSdcardMemory = usedSdcardMemory;
    }

    // Each set bit in the mask replaces the matching argument with its default of zero.
    public /* synthetic */ PhoneStatistics(int appCount, int sysAppCount, long totalInternalMemory, long usedInternalMemory, long totalRam, long usedRam, long totalSdcardMemory, long usedSdcardMemory, int mask, DefaultConstructorMarker marker) {
        // Bit 1 maps to appCount, 2 to sysAppCount and so on up to 128 for usedSdcardMemory; for
        // example, mask 5 (bits 1 and 4) zeroes appCount and totalInternalMemory and keeps the
        // other six arguments.
        this((mask & 1) != 0 ? 0 : appCount, (mask & 2) == 0 ? sysAppCount : 0, (mask & 4) != 0 ? 0 : totalInternalMemory, (mask & 8) != 0 ? 0 : usedInternalMemory, (mask & 16) != 0 ? 0 : totalRam, (mask & 32) != 0 ? 0 : usedRam, (mask & 64) != 0 ? 0 : totalSdcardMemory, (mask & 128) == 0 ? usedSdcardMemory : 0);
    }

    public final int getAppCount() {
        return this.appCount;
    }

    public final int getSysAppCount() {
        return this.sysAppCount;
    }

    public final long getTotalInternalMemory() {
        return this.totalInternalMemory;
    }

    public final long getTotalRam() {
        return this.totalRam;
    }

    public final long getTotalSdcardMemory() {
        return this.totalSdcardMemory;
    }

    public final long getUsedInternalMemory() {
        return this.usedInternalMemory;
    }

    public final long getUsedRam() {
        return this.usedRam;
    }

    public final long getUsedSdcardMemory() {
        return this.usedSdcardMemory;
    }

    /**
     * Setters accept any value; because equals and hashCode depend on every field, changing one
     * while the object is in a HashSet or is a HashMap key leaves it filed under its old hash.
     */
    public final void setAppCount(int appCount) {
        this.appCount = appCount;
    }

    public final void setSysAppCount(int sysApp) {
        this.sysAppCount = sysApp;
    }

    public final void setTotalInternalMemory(long totalInternalMemory) {
        this.totalInternalMemory = totalInternalMemory;
    }

    public final void setTotalRam(long totalRam) {
        this.totalRam = totalRam;
    }

    public final void setTotalSdcardMemory(long totalMemory) {
        this.totalSdcardMemory = totalMemory;
    }

    public final void setUsedInternalMemory(long usedInternalMemory) {
        this.usedInternalMemory = usedInternalMemory;
    }

    public final void setUsedRam(long usedRam) {
        this.usedRam = usedRam;
    }

    public final void setUsedSdcardMemory(long usedMemory) {
        this.usedSdcardMemory = usedMemory;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PhoneStatistics) {
            PhoneStatistics phoneStatistics = (PhoneStatistics) obj;
            // Equal only when all eight counts and sizes match exactly.
            if (this.appCount == phoneStatistics.appCount && this.sysAppCount == phoneStatistics.sysAppCount && this.totalInternalMemory == phoneStatistics.totalInternalMemory && this.usedInternalMemory == phoneStatistics.usedInternalMemory && this.totalRam == phoneStatistics.totalRam && this.usedRam == phoneStatistics.usedRam && this.totalSdcardMemory == phoneStatistics.totalSdcardMemory && this.usedSdcardMemory == phoneStatistics.usedSdcardMemory) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with the factor 31; Long.hashCode folds each
        // long's upper 32 bits into its lower ones with XOR, so sizes beyond the int range still
        // affect the hash.
        return (((((((((((((this.appCount * 31) + this.sysAppCount) * 31) + Long.hashCode(this.totalInternalMemory)) * 31) + Long.hashCode(this.usedInternalMemory)) * 31) + Long.hashCode(this.totalRam)) * 31) + Long.hashCode(this.usedRam)) * 31) + Long.hashCode(this.totalSdcardMemory)) * 31) + Long.hashCode(this.usedSdcardMemory);
    }

    @Override
    public String toString() {
        return "PhoneStatistics(appCount=" + this.appCount + ", sysAppCount=" + this.sysAppCount + ", totalInternalMemory=" + this.totalInternalMemory + ", usedInternalMemory=" + this.usedInternalMemory + ", totalRam=" + this.totalRam + ", usedRam=" + this.usedRam + ", totalSdcardMemory=" + this.totalSdcardMemory + ", usedSdcardMemory=" + this.usedSdcardMemory + ')';
    }
}
