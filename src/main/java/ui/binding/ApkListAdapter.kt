/*
 * Shows a statistics header followed by a filterable list of apps in a RecyclerView. Position 0 is
 * always the header bound to phoneStatistics, and position n is entry n-1 of
 * mSortedApkDetailArrayList, which the filters rebuild from the full apkDetails list. Apps arrive
 * one at a time from a Flow, and taps in either holder are forwarded to OnApkItemClickListener
 * with the app at that row.
 */
package ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.layout.ItemBindingBase
import app.binding.layout.ListItemApkBinding
import app.info.AppDetail
import com.apk.extractor.filepath.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import phone.stats.PhoneStatistics

class ApkListAdapter(private val mOnApkItemClickListener: OnApkItemClickListener) :
    RecyclerView.Adapter<BaseViewHolder<*>>() {
    /**
     * The shown list, a filtered view of apkDetails; apps added by the flow are appended here
     * whatever filter is in effect, until the next filter call.
     */
    private val mSortedApkDetailArrayList = arrayListOf<AppDetail>()
    /**
     * Every app collected so far; the filters read it and never change it.
     */
    private val apkDetails = arrayListOf<AppDetail>()
    /**
     * countApk counts every collected app, not just those shown.
     */
    private var phoneStatistics = PhoneStatistics()

    private fun countApk(apk: AppDetail) {
        if (apk.isSystemApp) {
            phoneStatistics.sysAppCount++
        } else {
            phoneStatistics.appCount++
        }
    }

    /**
     * true keeps only system apps, false only the others.
     */
    fun filterByFlag(flag: Boolean) {
        mSortedApkDetailArrayList.clear()
        apkDetails.forEach {
            if (it.isSystemApp == flag) mSortedApkDetailArrayList.add(it)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Row 0 binds the header; later rows shift down by one into the shown list.
        if (position == 0) {
            (holder as PhoneStatisticViewHolder).binding.setStorageInfo(phoneStatistics)
            holder.binding.item = holder
        } else {
            val apk = mSortedApkDetailArrayList[position - 1]
            (holder as ApkViewHolder).binding.appInfo = apk
            holder.binding.appItem = holder
            holder.binding.iconView.setImageDrawable(apk.icon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            0 -> {
                val binding =
                    DataBindingUtil.inflate<ItemBindingBase>(LayoutInflater.from(parent.context), R.layout.list_item_phone_statistic, parent, false)
                PhoneStatisticViewHolder(binding)
            }
            else -> {
                val binding =
                    DataBindingUtil.inflate<ListItemApkBinding>(LayoutInflater.from(parent.context), R.layout.list_item_apk, parent, false)
                ApkViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        // One extra row for the header, so an empty list still shows it.
        return mSortedApkDetailArrayList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    /**
     * Each collected item goes into both lists and the counts. Nothing is cleared first, so a
     * second call adds to what is already there. The lists, read by the main thread, change and
     * the adapter is notified on the main dispatcher.
     */
    fun setApkDetailDataSource(apkDetailFlow: Flow<AppDetail>) {
        // A GlobalScope coroutine runs on the default dispatcher and is not tied to the adapter,
        // so collection goes on until the flow completes.
        GlobalScope
            .launch {
                apkDetailFlow
                    .collect {
                        withContext(Dispatchers.Main) {
                            apkDetails.add(it)
                            mSortedApkDetailArrayList.add(it)
                            countApk(it)
                            notifyDataSetChanged()
                        }
                    }
            }
    }

    fun setPhoneStatistics(phoneStatistics: PhoneStatistics) {
        // Copies the memory figures into the existing object instead of replacing it, so the app
        // counts kept by countApk survive; only row 0 is redrawn.
        this.phoneStatistics.totalInternalMemory = phoneStatistics.totalInternalMemory
        this.phoneStatistics.usedInternalMemory = phoneStatistics.usedInternalMemory
        this.phoneStatistics.totalSdcardMemory = phoneStatistics.totalSdcardMemory
        this.phoneStatistics.usedSdcardMemory = phoneStatistics.usedSdcardMemory
        this.phoneStatistics.totalRam = phoneStatistics.totalRam
        this.phoneStatistics.usedRam = phoneStatistics.usedRam
        notifyItemChanged(0)
    }

    inner class ApkViewHolder(val binding: ListItemApkBinding) :
        BaseViewHolder<ApkViewHolder>(binding.root) {
        fun onClick(view: View) {
            when (view.id) {
                // adapterPosition minus one maps the row back past the header.
                R.id.extract_apk_tv -> mOnApkItemClickListener.onExtract(mSortedApkDetailArrayList[adapterPosition - 1])
                R.id.manifest_tv -> mOnApkItemClickListener.onManifest(mSortedApkDetailArrayList[adapterPosition - 1])
                R.id.app_info_tv -> mOnApkItemClickListener.onAppInfo(mSortedApkDetailArrayList[adapterPosition - 1])
                R.id.share_tv -> mOnApkItemClickListener.onShare(mSortedApkDetailArrayList[adapterPosition - 1])
            }
        }
    }

    fun filterByQuery(query: String) {
        mSortedApkDetailArrayList.clear()
        apkDetails.forEach {
            // Case-insensitive substring match; an empty query keeps every app.
            if (it.appName.lowercase().contains(query.lowercase())) {
                mSortedApkDetailArrayList.add(it)
            }
        }
        notifyDataSetChanged()
    }

    inner class PhoneStatisticViewHolder(val binding: ItemBindingBase) :
        BaseViewHolder<PhoneStatisticViewHolder>(binding.root) {

        fun onClick(view: View) {
            when(view.id) {
                // Only the filter control is handled; other views in the header do nothing.
                R.id.filter_application -> mOnApkItemClickListener.onFilterClick(view)
            }
        }
    }

    interface OnApkItemClickListener {
        fun onFilterClick(view: View)
        fun onManifest(apk: AppDetail)
        fun onExtract(apk: AppDetail)
        fun onAppInfo(apk: AppDetail)
        fun onShare(apk: AppDetail)
    }
}
