/*
 * Writes the manifest text that ManifestReader extracts from an app's APK into <label>.xml inside
 * the given folder, creating the folder when it is absent. Returns the file's absolute path, or an
 * empty string on any refusal or exception; each exception is logged.
 */
package app.apk.extract

import app.callback.ApkLabelResolver
import app.info.AppDetail
import apk.manifest.ManifestReader
import filepath.extractor.apk.com.appsnippet.utils.Utils
import java.io.File
import java.io.FileOutputStream

class ManifestWriter : ApkLabelResolver {

    override fun writeManifest(apkDetail: AppDetail, manifestFolder: File): String {
        return try {
            if (!manifestFolder.exists()) {
                val result = manifestFolder.mkdirs()
                if (!result)
                    return ""
            }
            val manifestFile = File(manifestFolder,apkDetail.appName + ".xml")
            // The label is used unchanged as the file name, so one holding "../" is refused here
            // before anything is read or written.
            if (!isInsideFolder(manifestFile, manifestFolder))
                return ""
            val manifest = ManifestReader().readManifest(apkDetail.path)

            // Opening the stream creates or truncates the file, so it happens only after the
            // manifest has been read successfully.
            val manifestOutput = FileOutputStream(manifestFile)
            try {
                manifestOutput.write(manifest.toByteArray())
            } catch (e: Exception) {
                manifestOutput.close()
                throw e
            }
            val resultFile = manifestFile.absolutePath
            // Flush or close failures are only logged, and the captured path is still returned.
            try {
                manifestOutput.flush()
                manifestOutput.close()
            } catch (e: Exception) {
                Utils.logError(e.localizedMessage ?: "Something went wrong")
            }
            return resultFile
        } catch (e: Exception) {
            Utils.logError(e.localizedMessage ?: "Something went wrong")
            return ""
        }
    }

    private fun isInsideFolder(file: File, folder: File): Boolean {
        val folderPath = folder.canonicalPath
        val filePath = file.canonicalPath
        // Canonical paths resolve ".." and links. The trailing separator stops folder /m from
        // matching /mx/a.xml.
        val prefix = if (folderPath.endsWith(File.separator)) folderPath else folderPath + File.separator
        return filePath.startsWith(prefix)
    }
}
