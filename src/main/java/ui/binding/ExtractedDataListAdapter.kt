/*
 * Backs the recycler view of extracted files: it keeps its own list of File objects, binds each to
 * a row and handles the row's view, share and delete actions. The fragment replaces the whole list
 * through updateList, while deletion edits the same list in place.
 */
package ui.binding

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.layout.ListItemExtractedDataBinding
import com.apk.extractor.filepath.R
import filepath.extractor.apk.com.appsnippet.utils.Utils
import filepath.extractor.apk.com.appsnippet.view.activity.ManifestViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class ExtractedDataListAdapter : RecyclerView.Adapter<ExtractedDataListAdapter.ExtractedDataViewHolder>() {

    private val extractedDataList: MutableList<File> = mutableListOf()

    inner class ExtractedDataViewHolder(val binding: ListItemExtractedDataBinding) : RecyclerView.ViewHolder(binding.root) {

        fun onClick(view: View)
        {
            // adapterPosition is read at click time, so it names the row as it stands now, not as
            // it stood when bound.
            val currentFile = extractedDataList[adapterPosition]
            when(view.id) {
                R.id.view_tv -> {
                    // Hands the file's absolute path to ManifestViewActivity under the "manifest"
                    // extra.
                    val manifestIntent = Intent(view.context, ManifestViewActivity::class.java)
                    manifestIntent.putExtra("manifest", currentFile.absolutePath)
                    view.context.startActivity(manifestIntent)
                }
                R.id.share_tv -> Utils.shareApk(currentFile.absolutePath)
                R.id.delete_tv -> {
                    // The entry is removed only once the file is really gone from disk; on failure
                    // the row stays and a toast explains why.
                    if (currentFile.delete()) {
                        extractedDataList.removeAt(adapterPosition)
                        notifyDataSetChanged()
                    }
                    else Utils.showToast(view.context.getString(R.string.unable_to_delete_file))
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExtractedDataViewHolder {
        val itemLayoutView = DataBindingUtil.inflate<ListItemExtractedDataBinding>(LayoutInflater.from(parent.context),
                R.layout.list_item_extracted_data, parent, false)
        return ExtractedDataViewHolder(itemLayoutView)
    }

    override fun onBindViewHolder(holder: ExtractedDataViewHolder, position: Int) {
        holder.binding.file = extractedDataList[position]
        // The row layout gets the holder itself as fileItem, giving it access to onClick.
        holder.binding.fileItem = holder
    }

    override fun getItemCount(): Int {
        return extractedDataList.size
    }

    /**
     * Callers may run on any dispatcher, as the fragment does from Dispatchers.Default.
     */
    suspend fun updateList(list: List<File>) {
        // The list, read by the main thread, is replaced there too.
        withContext(Dispatchers.Main) {
            extractedDataList.clear()
            extractedDataList.addAll(list)
            notifyDataSetChanged()
        }
    }
}
