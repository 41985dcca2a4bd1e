/*
 * Gathers app-wide helpers that all reach the application through MainApplication.appContext. They
 * open share choosers, toasts and settings screens, build folders under the files directory, and
 * format sizes. getExternalStorageDirs runs a shell command, splits its output into candidate
 * paths and filters them with rules chosen by API level. The command text, the filter strings and
 * the memory-related keys all come from native functions, so these only work once a native library
 * providing them has been loaded.
 */
package filepath.extractor.apk.com.appsnippet.utils

import android.content.ActivityNotFoundException
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import com.apk.extractor.filepath.R
import filepath.extractor.apk.com.appsnippet.application.MainApplication
import java.io.File
import java.io.InputStream
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

object Utils {
    /**
     * The FileProvider authority is the package name plus ".provider" and must match a declared
     * provider. getUriForFile throws if the file lies outside that provider's configured paths,
     * and the !! throws if the context reference has been cleared.
     */
    fun shareApk(path: String) {
        val context = MainApplication.appContext
        val file = File(path)
        val uri = FileProvider.getUriForFile(
            context.get()!!,
            context.get()?.packageName + ".provider",
            file
        )
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "application/vnd.android.package-archive"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(0)
        } else {
            // Below Lollipop, read access to the content URI is granted to each package whose
            // activity can handle the send intent.
            val resInfoList: List<ResolveInfo> =
                context.get()?.packageManager?.queryIntentActivities(
                    intent,
                    PackageManager.MATCH_DEFAULT_ONLY
                ) ?: listOf()
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                context.get()?.grantUriPermission(
                    packageName,
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
        }
        val chooserIntent = Intent.createChooser(intent, context.get()?.getString(R.string.share))
        // NEW_TASK is required because the chooser is started from the application context rather
        // than from an Activity.
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.get()?.startActivity(chooserIntent)
    }

    /**
     * Shares plain text made of the share_app string, a line break and the store listing address,
     * with share_app_title as the title.
     */
    fun shareApp() {
        val context = MainApplication.appContext
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"
        val titleText = ContextWrapper(context.get())
            .resources.getString(R.string.share_app_title)
        val commentText = ContextWrapper(context.get())
            .resources.getString(R.string.share_app)
        intent.putExtra(Intent.EXTRA_TITLE, titleText)
        intent.putExtra(
            Intent.EXTRA_TEXT, commentText +
                    " \n " + "https://play.google.com/store/apps/details?id=com.apk.extractor.filepath"
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(0)
        } else {
            val resInfoList: List<ResolveInfo> =
                context.get()?.packageManager?.queryIntentActivities(
                    intent,
                    PackageManager.MATCH_DEFAULT_ONLY
                ) ?: listOf()
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                context.get()?.grantUriPermission(
                    packageName,
                    Uri.parse(commentText),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
        }
        val chooserIntent = Intent.createChooser(intent, context.get()?.getString(R.string.share))
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.get()?.startActivity(chooserIntent)
    }

    fun showToast(message: String) {
        val context = MainApplication.appContext
        Toast.makeText(context.get(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * If the details screen for this package cannot be opened, the catch falls back to the general
     * applications settings screen.
     */
    fun openAppSettings(packageName: String) {
        val context = MainApplication.appContext
        try {

            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.parse("package:$packageName")
            context.get()?.startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            val intent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.get()?.startActivity(intent)
        }

    }

    /**
     * The directory is not created here. If the files directory is null, File treats the child as
     * a path on its own, giving "/Extracted Apk".
     */
    fun getExtractedApkDir(): File {
        return File(
            getFilesDirectory(),
            "/Extracted Apk"
        )
    }

    /**
     * Values of 1,000,000 or more are divided by 1,000,000 and labelled GB, values of 1024 or more
     * are divided by 1024 and labelled MB, and smaller values keep the KB label. Ceiling rounding
     * to two decimals turns 1025 into 1.0009765 and then "1.01MB".
     */
    fun formatSize(size: Long): String {
        var size = size.toDouble()
        val suffix: String
        if (size >= 1000 * 1000) {
            suffix = "GB"
            size /= (1000 * 1000).toDouble()
        } else if (size >= 1024) {
            suffix = "MB"
            size /= 1024.0
        } else {
            suffix = "KB"
        }
        val df = DecimalFormat("#.##")
        df.roundingMode = RoundingMode.CEILING
        val resultBuffer = df.format(size)
        return resultBuffer + suffix
    }

    fun logError(message: String) {
        Log.e("ApkSnippet", message)
    }

    /**
     * The merged stdout and stderr of the command are collected into one string and parsed line by
     * line. Entries are then filtered in place, and whatever survives is returned, which may be an
     * empty array.
     */
    fun getExternalStorageDirs(): Array<String> {
        var dirInfo = ""
        val list = ArrayList<String>()
        try {
            val process: Process = ProcessBuilder().command(getExternalStorageCommand())
                .redirectErrorStream(true)
                .start()
            // The output is read before waiting, so a command that fills the pipe can finish.
            val inputStream: InputStream = process.inputStream
            val buffer = ByteArray(1024)
            var count: Int
            while (inputStream.read(buffer).also { count = it } != -1) {
                dirInfo += String(buffer, 0, count)
            }
            inputStream.close()
            process.waitFor()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        if (dirInfo.trim().isNotEmpty()) {
            // the third space-separated column of each output line is a candidate path
            for (line in dirInfo.split("\n").toTypedArray()) {
                // Splitting on single spaces means runs of spaces produce empty tokens that still
                // count toward index 2; for "a b c d", the path is "c".
                val temp = line.split(" ")
                if (temp.size > 2) {
                    val path = temp[2]
                    list.add(path)
                }
            }
        }
        // On API 23 and above, a lowercased entry survives only if it fully matches the native
        // regex. Below that, it survives if it contains either of the two native substrings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var i = 0
            while (i < list.size) {
                if (!list[i].lowercase(Locale.ENGLISH).matches(getSdcardPathPattern().toRegex())) {
                    list.removeAt(i)
                    // Stepping i back after removeAt means the element that shifts into slot i is
                    // checked on the next pass.
                    i--
                }
                i++
            }
        } else {
            var i = 0
            while (i < list.size) {
                if (!list[i].lowercase(Locale.ENGLISH).contains(getSdcardPathItemOne())) {
                    if (!list[i].lowercase(Locale.ENGLISH).contains(getSdcardPathItemTwo())) {
                        list.removeAt(i)
                        i--
                    }
                }
                i++
            }
        }
        return list.toTypedArray<String>()
    }

    /**
     * Like every external function here, this resolves through JNI and throws UnsatisfiedLinkError
     * if no loaded library implements it.
     */
    external fun getExternalStorageCommand(): String

    external fun getSdcardPathItemTwo(): String

    external fun getSdcardPathItemOne(): String

    external fun getSdcardPathPattern(): String

    /**
     * Returns null when the weak-style context reference no longer holds a context.
     */
    private fun getFilesDirectory(): File? {
        val context = MainApplication.appContext
        return context.get()?.filesDir
    }

    fun getExtractedManifestsDir(): File {
        return File(
            getFilesDirectory(),
            "/Extracted Manifests"
        )
    }

    external fun getTotalMemoryKey(): String

    external fun getFreeMemoryKey(): String

    external fun getSwapCachedMemoryKey(): String

    external fun getCachedMemoryKey(): String
    external fun getBufferMemoryKey(): String
    external fun getMemoryDelimiter(): String
    external fun getRamMemoryFilePath(): String

    /**
     * Only a trailing "kB" is removed, and it is removed before trimming, so "16384 kB" gives
     * 16384. Input with trailing whitespace after "kB", or any other non-numeric text, makes
     * toLong throw NumberFormatException.
     */
    fun parseSizeKb(str: String):Long {
        return str.removeSuffix("kB").trim().toLong()
    }
}
