/*
 * Emits the folder's entries as a single list on each collection. A missing folder, or one whose
 * listFiles returns null, emits nothing and the flow just completes.
 */
package app.apk.extract

import app.callback.ApkFileScanner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File

class ExtractedDataListImp : ApkFileScanner {

    override fun scanFiles(extractedDataFolder: File): Flow<List<File>> {
        return flow {
            if (extractedDataFolder.exists()) {
                extractedDataFolder.listFiles()?.let {
                    emit(it.toList())
                }
            }
        }
    }
}
