/*
 * Writes an app's manifest into the given folder on a background coroutine and publishes the
 * returned string, wrapped in an Event, through the manifest LiveData for observers to read.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callback.ApkLabelResolver
import app.apk.extract.ManifestWriter
import app.info.AppDetail
import app.viewmodel.event.Event
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ManifestViewModel : ViewModel() {
  private val manifestFetcher: ApkLabelResolver = ManifestWriter()

  private val manifestMutable = MutableLiveData<Event<String>>()
  val manifest: LiveData<Event<String>> = manifestMutable

  /**
   * Fetch the manifest of the apk
   */
  fun fetchManifest(
    apkDetail: AppDetail,
    manifestFolder: File
  ) {
    GlobalScope.launch {
      // postValue is needed because this runs off the main thread; if several posts land before
      // delivery, observers get only the last.
      manifestMutable.postValue(Event(
        manifestFetcher.writeManifest(
          apkDetail,
          manifestFolder
        )
      ))
    }
  }
}
