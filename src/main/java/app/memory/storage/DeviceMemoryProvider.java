/*
 * Gets storage figures from StatFs. Internal storage is measured on the data directory. External
 * storage adds up every directory returned by Utils.getExternalStorageDirs. Each result is a map
 * holding a total and a used figure, where used means total minus the blocks free to the app. The
 * public methods return kilobytes. The private helper returns bytes, and getSdcardMemory divides
 * them only after summing all directories.
 */
package app.memory.storage;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import filepath.extractor.apk.com.appsnippet.utils.Utils;

import kotlin.jvm.internal.ArrayIteratorKt;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

public final class DeviceMemoryProvider implements MemoryProvider {

    // Sizes in bytes
    private HashMap<String, Long> getMemoryForPath(String path) {
        StatFs statFs = new StatFs(path);
        long blockSizeLong;
        long availableBlocksLong;
        long blockCountLong;
        // The long getters exist from API 18; older devices use the int versions, which widen to
        // long here.
        if (Build.VERSION.SDK_INT >= 18) {
            blockSizeLong = statFs.getBlockSizeLong();
            availableBlocksLong = statFs.getAvailableBlocksLong();
            blockCountLong = statFs.getBlockCountLong();
        } else {
            blockSizeLong = statFs.getBlockSize();
            availableBlocksLong = statFs.getAvailableBlocks();
            blockCountLong = statFs.getBlockCount();
        }
        // Example: 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes; with 250,000 blocks
        // available, used is 3,072,000,000 bytes.
        long totalBytes = blockCountLong * blockSizeLong;
        long availableBytes = availableBlocksLong * blockSizeLong;
        HashMap<String, Long> hashMap = new HashMap<>();
        hashMap.put("KEY_sdcard_MEMORY_Total", Long.valueOf(totalBytes));
        hashMap.put("KEY_sdcard_MEMORY_Used", Long.valueOf(totalBytes - availableBytes));
        return hashMap;
    }

    // Sizes in KB
    @Override
    public HashMap<String, Long> getInternalMemory() {
        File dataDirectory = Environment.getDataDirectory();
        StatFs statFs = new StatFs(dataDirectory.getPath());
        long blockSizeLong;
        long availableBlocksLong;
        long blockCountLong;
        if (Build.VERSION.SDK_INT >= 18) {
            blockSizeLong = statFs.getBlockSizeLong();
            availableBlocksLong = statFs.getAvailableBlocksLong();
            blockCountLong = statFs.getBlockCountLong();
        } else {
            blockSizeLong = statFs.getBlockSize();
            availableBlocksLong = statFs.getAvailableBlocks();
            blockCountLong = statFs.getBlockCount();
        }
        long totalBytes = blockCountLong * blockSizeLong;
        long availableBytes = availableBlocksLong * blockSizeLong;
        HashMap<String, Long> hashMap = new HashMap<>();
        // The same example gives 4,000,000 KB total and 3,000,000 KB used; the keys here differ
        // from the sdcard ones.
        hashMap.put("KEY_INTERNAL_MEMORY_Total", Long.valueOf(totalBytes / 1024));
        hashMap.put("KEY_INTERNAL_MEMORY_Used", Long.valueOf((totalBytes - availableBytes) / 1024));
        return hashMap;
    }

    // Sums all external storage directories, sizes in KB
    @Override
    public HashMap<String, Long> getSdcardMemory() {
        long usedSize = 0;
        long totalSize = 0;
        HashMap<String, Long> hashMap = new HashMap<>();
        String[] storageDirs = Utils.INSTANCE.getExternalStorageDirs();
        // A null directory list is treated as empty, so both totals come out as zero.
        if (storageDirs == null) {
            storageDirs = new String[0];
        }
        Iterator<String> iterator = ArrayIteratorKt.iterator(storageDirs);
        while (iterator.hasNext()) {
            String path = iterator.next();
            // A directory that StatFs rejects is logged and skipped, so the totals cover only the
            // directories that could be read.
            try {
                HashMap<String, Long> memoryForPath = getMemoryForPath(path);
                Long totalValue = memoryForPath.get("KEY_sdcard_MEMORY_Total");
                if (totalValue == null) {
                    totalValue = Long.valueOf(0);
                }
                totalSize += totalValue.longValue();
                Long usedValue = memoryForPath.get("KEY_sdcard_MEMORY_Used");
                if (usedValue == null) {
                    usedValue = Long.valueOf(0);
                }
                usedSize += usedValue.longValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Dividing the byte sums once avoids rounding each directory separately; for example 1536
        // + 1536 bytes gives 3 KB, not 1 + 1.
        hashMap.put("KEY_sdcard_MEMORY_Total", Long.valueOf(totalSize / 1024));
        hashMap.put("KEY_sdcard_MEMORY_Used", Long.valueOf(usedSize / 1024));
        return hashMap;
    }

    @Override
    public File getRamMemoryFile() {
        // Only builds a File from the path; whether that file exists is not checked here.
        return new File(Utils.INSTANCE.getRamMemoryFilePath());
    }
}
