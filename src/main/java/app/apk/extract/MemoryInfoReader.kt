/*
 * Answers the AppStatsMaps queries. Storage and SD-card maps come straight from one MemoryInfo
 * instance, while RAM figures and a per-line name map are parsed from the text file that
 * MemoryInfo supplies. Each RAM call rereads that file. Only FileNotFoundException is caught, so
 * parse errors propagate to the caller.
 */
package app.apk.extract

import app.callback.AppStatsMaps
import app.memory.MemoryInfo
import filepath.extractor.apk.com.appsnippet.utils.Utils
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader

class MemoryInfoReader : AppStatsMaps {

    private val source = MemoryInfo()

    private fun putFormattedLine(string: String, map: HashMap<String, String>) {
        // The key is the text before the first colon and the value is the text up to the next
        // colon, minus "kB". For example, "Total: 2048 kB" stores Total -> ":  " plus
        // Utils.formatSize(2048). A line without a colon, or with a non-numeric value, throws.
        val split = string.split(":")
        var key: String = split[0]
        val value: String = split[1].replace("kB", "")
        map[key] = ":  ${Utils.formatSize(value.trim().toLong())}"
    }

    override fun getStorageSizes(): HashMap<String, Long> = source.getInternalMemory()

    override fun getSdcardSizes(): HashMap<String, Long> = source.getSdcardMemory()

    override fun getRamSizes(): HashMap<String, Long> {
        val map = HashMap<String, Long>()
        val ramMemoryFile: File = source.getRamMemoryFile()
        try {
            val bufferedReader = BufferedReader(FileReader(ramMemoryFile))
            var string = bufferedReader.readLine()
            var dataSize = 0L
            // The loop stops after five matching lines, one total plus four subtracted kinds, so
            // the rest of the file is not read. Each matching line counts toward five, even a
            // repeated kind.
            var counter = 0
            // Used memory is the total minus free, buffer, cached and swap-cached sizes
            while (string != null && counter < 5) {
                if (string.contains(Utils.getTotalMemoryKey())){
                    val split = string.split(Utils.getMemoryDelimiter())
                    val value = Utils.parseSizeKb(split[1])
                    map["KEY_ram_MEMORY_Total"] = value
                    counter++
                } else if (string.contains(Utils.getFreeMemoryKey())
                    || string.contains(Utils.getBufferMemoryKey())
                    || string.contains(Utils.getCachedMemoryKey())
                    || string.contains(Utils.getSwapCachedMemoryKey())) {
                    val split = string.split(Utils.getMemoryDelimiter())
                    dataSize += Utils.parseSizeKb(split[1])
                    counter++
                }
                string = bufferedReader.readLine()
            }
            // For example, a total of 4000 and subtracted sizes summing to 2500 give 1500. With no
            // total line, the !! throws NullPointerException, which is not caught here.
            map["KEY_ram_MEMORY_Used"] = map["KEY_ram_MEMORY_Total"]!! - dataSize
            bufferedReader.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        return map
    }

    override fun getNameMap(): HashMap<String, String> {
        var string: String?
        val ramMemoryFile: File = source.getRamMemoryFile()
        val map = HashMap<String, String>()
        try {
            val bufferedReader = BufferedReader(FileReader(ramMemoryFile))
            string = bufferedReader.readLine()
            while (string != null) {
                putFormattedLine(string, map)
                string = bufferedReader.readLine()
                // This logs the line just read for the next pass, so the final entry logged is
                // null.
                Utils.logError("Memory = $string")
            }

            bufferedReader.close()
            return map
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        // Reached only after a missing file, returning an empty map.
        return map
    }
}
