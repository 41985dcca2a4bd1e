/*
 * Source of internal storage, external storage and RAM memory data.
 */
package app.memory.storage;

import java.io.File;
import java.util.HashMap;

public interface MemoryProvider {
    HashMap<String, Long> getInternalMemory();

    HashMap<String, Long> getSdcardMemory();

    File getRamMemoryFile();
}
