/*
 * RecyclerView adapter that shows a map of titles to size strings as rows of list_memory_item.
 * Each row gets its views through a data-binding object. At construction the map's keys and values
 * are copied into two parallel lists, which binding then reads by position.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.layout.MemoryBindingBase;

import com.apk.extractor.filepath.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class MemoryAdapter extends RecyclerView.Adapter<MemoryAdapter.MemoryViewHolder> {
    private final HashMap<String, String> memoryMap;
    private final ArrayList<String> sizes;
    private final ArrayList<String> titles;

    public final class MemoryViewHolder extends RecyclerView.ViewHolder {
        private final MemoryBindingBase binding;

        public MemoryViewHolder(MemoryBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final MemoryBindingBase getBinding() {
            return this.binding;
        }
    }

    public MemoryAdapter(HashMap<String, String> hashMap) {
        this.memoryMap = hashMap;
        this.titles = new ArrayList<>();
        this.sizes = new ArrayList<>();
        // keySet and values of the same unchanged HashMap iterate in matching order, so titles[i]
        // pairs with sizes[i]; row order follows the HashMap, not the order the entries were put
        // in.
        this.titles.addAll(this.memoryMap.keySet());
        this.sizes.addAll(this.memoryMap.values());
    }

    @Override
    public int getItemCount() {
        // The count comes from the map, which matches the copied lists only while the map stays
        // unchanged after construction.
        return this.memoryMap.size();
    }

    @Override
    public void onBindViewHolder(MemoryViewHolder memoryViewHolder, int position) {
        memoryViewHolder.getBinding().titleText.setText(this.titles.get(position));
        memoryViewHolder.getBinding().valueText.setText(this.sizes.get(position));
    }

    @Override
    public MemoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        MemoryBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.list_memory_item, viewGroup, false);
        return new MemoryViewHolder(binding);
    }
}
