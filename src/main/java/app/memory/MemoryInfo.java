/*
 * Thin wrapper that forwards every memory query to a DeviceMemoryProvider created in its
 * constructor.
 */
package app.memory;

import app.memory.storage.DeviceMemoryProvider;
import app.memory.storage.MemoryProvider;

import java.io.File;
import java.util.HashMap;

public final class MemoryInfo {
    private final MemoryProvider provider;

    public MemoryInfo() {
        this.provider = new DeviceMemoryProvider();
    }

    public final HashMap<String, Long> getSdcardMemory() {
        return this.provider.getSdcardMemory();
    }

    public final HashMap<String, Long> getInternalMemory() {
        return this.provider.getInternalMemory();
    }

    public final File getRamMemoryFile() {
        return this.provider.getRamMemoryFile();
    }
}
