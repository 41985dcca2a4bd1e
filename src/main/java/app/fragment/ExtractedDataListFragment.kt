/*
 * Shows a list of extracted files of one kind, APKs or manifests, chosen by a type string passed
 * in the fragment arguments. On attach it reads the type, creates the adapter and asks the shared
 * view model to load the matching directory, so the adapter already exists when onCreateView
 * attaches it to the recycler view. Once the view exists, it observes the view model's files and
 * pushes every collected list into the adapter.
 */
package app.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.layout.ExtractedDataListBindingBase
import app.viewmodel.ExtractedFilesViewModel
import com.apk.extractor.filepath.R
import filepath.extractor.apk.com.appsnippet.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.binding.ExtractedDataListAdapter

class ExtractedDataListFragment : BaseAdFragment() {

    private lateinit var extractedListAdapter: ExtractedDataListAdapter
    private lateinit var binding: ExtractedDataListBindingBase
    private lateinit var extractType: String
    /**
     * Scoped to the hosting activity, so fragments of this class in the same activity share one
     * view model and one files value.
     */
    private val extractedDataViewModel by activityViewModels<ExtractedFilesViewModel>()

    companion object FACTORY {
        // Stores the type under the key that onAttach reads; the expected values are the two
        // strings matched in loadExtractedData.
        fun newInstance(extractType: String): ExtractedDataListFragment {
            val bundle = Bundle().apply { putString("extractedType", extractType)}
            return ExtractedDataListFragment().apply {
                arguments = bundle
            }
        }
    }

    private fun loadExtractedData(extractType: String) {
        // Any other type matches no branch, so nothing is loaded and the list stays empty.
        when (extractType) {
            "extractedTypeApk" -> { extractedDataViewModel.loadFiles(Utils.getExtractedApkDir()) }
            "extractedTypeManifest" -> { extractedDataViewModel.loadFiles(Utils.getExtractedManifestsDir()) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emitted value is itself a flow, collected in its own coroutine, which ends with the
        // view.
        extractedDataViewModel.files.observe(viewLifecycleOwner, Observer { fileList ->
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                fileList.collect { list ->
                    extractedListAdapter.updateList(list)
                    // The text is only ever hidden here, never shown again for a later empty list;
                    // the view change must run on the main thread, so this step switches back from
                    // Dispatchers.Default.
                    if (list.isNotEmpty()) withContext(Dispatchers.Main) { binding.noApkText.visibility = View.GONE }
                }
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing key falls back to the APK type.
        extractType = arguments?.getString("extractedType", "extractedTypeApk").toString()
        extractedListAdapter = ExtractedDataListAdapter()
        loadExtractedData(extractType)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_extracted_data_list, container, false)
        binding.extractedDataListView.adapter = extractedListAdapter
        binding.extractedDataListView.layoutManager = LinearLayoutManager(context)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
