/*
 * Reads a name-to-value string map from the memory info reader on a background coroutine and
 * publishes it through memoryDetail.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callback.AppStatsMaps
import app.apk.extract.MemoryInfoReader
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MemoryDetailViewModel : ViewModel() {
  private val memoryInfoProvider: AppStatsMaps = MemoryInfoReader()

  private val memoryDetailMutable = MutableLiveData<HashMap<String, String>>()
  val memoryDetail: LiveData<HashMap<String, String>> = memoryDetailMutable

  fun fetchMemoryDetail() {
    GlobalScope.launch {
      // postValue, not setValue, because the coroutine runs off the main thread.
      memoryDetailMutable.postValue(memoryInfoProvider.getNameMap())
    }
  }
}
