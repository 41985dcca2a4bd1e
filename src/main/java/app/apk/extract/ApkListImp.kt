/*
 * Turns the installed-package list into a cold Flow of AppDetail, one emission per package, built
 * only while a collector runs and rebuilt on each new collection. For each PackageInfo it loads
 * the label and icon through the same PackageManager, takes the source directory and version
 * fields, formats the install and update times, and tests the system flag.
 */
package app.apk.extract

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.callback.AppDetailFetcher
import app.info.AppDetail
import filepath.extractor.apk.com.appsnippet.utils.Utils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ApkListImp : AppDetailFetcher {

    override fun fetchDetail(packageManager: PackageManager): Flow<AppDetail> {
        return flow {
            val packages: List<PackageInfo> = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES)
            for (pkg in packages) {
                // A failure on one package is logged and skipped, so the flow keeps emitting the
                // rest. The emit stays outside, so a collector's own failure reaches the collector.
                val appDetail = try {
                    // Install and update times are epoch milliseconds, shown as day/month/year
                    // with 24-hour time in the default locale and the device's default time zone.
                    val installDateText: String = Date(pkg.firstInstallTime).run {
                        SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(this@run)
                    }
                    val lastUpdateText: String = Date(pkg.lastUpdateTime).run {
                        SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(this@run)
                    }
                    // Infix and binds tighter than !=, so FLAG_SYSTEM is masked first and the
                    // result is true whenever that bit is set in flags.
                    val isSystemApp: Boolean = pkg.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
                    AppDetail(
                        pkg.packageName,
                        pkg.applicationInfo.loadLabel(packageManager).toString(),
                        pkg.applicationInfo.loadIcon(packageManager),
                        pkg.applicationInfo.publicSourceDir,
                        installDateText,
                        lastUpdateText,
                        pkg.versionName,
                        isSystemApp,
                        pkg.versionCode
                    )
                } catch (e: Exception) {
                    // An exception without a message logs a fixed text instead.
                    Utils.logError(e.localizedMessage ?: "Something went wrong")
                    continue
                }
                emit(appDetail)
            }
        }
    }
}
