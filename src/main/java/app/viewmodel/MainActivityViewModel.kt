package app.viewmodel

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callback.ApkDetailUpdater
import app.callback.AppDetailFetcher
import app.callback.AppStatsMaps
import app.apk.extract.ApkExtractor
import app.apk.extract.ApkListImp
import app.apk.extract.MemoryInfoReader
import app.info.AppDetail
import phone.stats.PhoneStatistics
import app.viewmodel.event.Event
import filepath.extractor.apk.com.appsnippet.utils.Utils
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainActivityViewModel : ViewModel() {
  private val apkListLoader: AppDetailFetcher = ApkListImp()
  private val apkExtractor: ApkDetailUpdater = ApkExtractor()
  private val memoryInfoProvider: AppStatsMaps = MemoryInfoReader()

  private val apkListMutable = MutableLiveData<kotlinx.coroutines.flow.Flow<AppDetail>>()
  val apkList: LiveData<kotlinx.coroutines.flow.Flow<AppDetail>> = apkListMutable

  /**
   * Kept because a permission request is asynchronous, and the result callback needs the item
   * that asked; held here so it outlives a fragment recreated meanwhile. Each click overwrites it,
   * so a grant always applies to the last clicked item.
   */
  var selectedApk: AppDetail? = null

  private val extractResultMutable = MutableLiveData<Event<AppDetail>>()
  val extractResult: LiveData<Event<AppDetail>> = extractResultMutable

  /**
   * Fetch the installed apk list
   */
  fun loadApkList(packageManager: PackageManager) {
    // Runs off the main thread, so results go out with postValue; if several posts land before the
    // main thread runs, observers see only the last.
    GlobalScope.launch {
      apkListMutable.postValue(apkListLoader.fetchDetail(packageManager))
    }
  }

  /**
   * @param apkDetail Apk detail object that need to be shared
   * Extract the Apk into the given folder if it is not there yet and share it
   */
  fun shareApk(
    apkDetail: AppDetail,
    extractedApkFolder: File
  ) {
    GlobalScope.launch {
      // Path is the folder plus the app name, e.g. folder /x and appName Foo give /x/Foo.apk; apps
      // with the same name share one file.
      val apkFilePath = "$extractedApkFolder/${apkDetail.appName}.apk"
      // An existing file is shared as it is, without extracting again.
      if (!File(apkFilePath).exists()) {
        apkExtractor.extractApk(apkDetail, extractedApkFolder)
      }

      // Reached only after extractApk returns, so a fresh extraction happens before sharing.
      Utils.shareApk(apkFilePath)
    }
  }

  /**
   * @param apkDetail Apk detail object that need to be extracted
   * Extract the Apk and save it in the given folder
   */
  fun extractApk(
    apkDetail: AppDetail,
    extractedApkFolder: File
  ) {
    GlobalScope.launch {
      extractResultMutable.postValue(Event(apkExtractor.extractApk(apkDetail, extractedApkFolder)))
    }
  }

  private val statisticsMutable = MutableLiveData<PhoneStatistics>()
  val statistics: MutableLiveData<PhoneStatistics> = statisticsMutable
  fun updatePhoneStatistics() {
    GlobalScope.launch {
      val internalMemHashMap: MutableMap<String, Long> = memoryInfoProvider.getStorageSizes()
      val sdcardMemHashMap: MutableMap<String, Long> = memoryInfoProvider.getSdcardSizes()
      val ramMemHashMap: MutableMap<String, Long> = memoryInfoProvider.getRamSizes()
      // The first two fields are always 0, and any key absent from its map also becomes 0.
      statisticsMutable.postValue(PhoneStatistics(
        0, 0,
        internalMemHashMap["KEY_INTERNAL_MEMORY_Total"] ?: 0L,
        internalMemHashMap["KEY_INTERNAL_MEMORY_Used"] ?: 0L,
        ramMemHashMap["KEY_ram_MEMORY_Total"] ?: 0L,
        ramMemHashMap["KEY_ram_MEMORY_Used"] ?: 0L,
        sdcardMemHashMap["KEY_sdcard_MEMORY_Total"] ?: 0L,
        sdcardMemHashMap["KEY_sdcard_MEMORY_Used"] ?: 0L
      ))
    }
  }
}
