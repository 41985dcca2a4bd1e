/*
 * Maps nine layout resource ids, and the tags their root views must carry, to the binding classes
 * in app.binding.layout. The static layoutIds table turns a resource id into a local constant from
 * 1 to 9. getDataBinder switches on that constant, checks the view's tag and constructs the
 * matching binding. getLayoutId runs the lookup the other way, from tag to resource id, and
 * convertBrIdToString turns variable ids into names.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apk.extractor.filepath.R;

import app.binding.layout.ApkListBinding;
import app.binding.layout.AppItemBinding;
import app.binding.layout.ExtractedDataListBinding;
import app.binding.layout.FileItemBinding;
import app.binding.layout.MemoryDetailBinding;
import app.binding.layout.MemoryItemBinding;
import app.binding.layout.NotificationBinding;
import app.binding.layout.SettingsBinding;
import app.binding.layout.StorageCardBinding;

import java.util.ArrayList;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Every constant must stay above 0, because getDataBinder treats 0, which SparseIntArray.get
   * returns for a missing key, as an unknown layout.
   */
  private static final int LAYOUT_FRAGMENTAPKLIST = 1;

  private static final int LAYOUT_FRAGMENTEXTRACTEDDATALIST = 2;

  private static final int LAYOUT_FRAGMENTMEMORYDETAIL = 3;

  private static final int LAYOUT_FRAGMENTNOTIFICATION = 4;

  private static final int LAYOUT_FRAGMENTSETTINGS = 5;

  private static final int LAYOUT_LISTITEMAPK = 6;

  private static final int LAYOUT_LISTITEMEXTRACTEDDATA = 7;

  private static final int LAYOUT_LISTITEMPHONESTATISTIC = 8;

  private static final int LAYOUT_LISTMEMORYITEM = 9;

  /**
   * Keys are layout resource ids and values the constants above; the capacity of 9 matches the
   * nine puts below. A new layout needs an entry here and a case in each switch.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(9);

  static {
    layoutIds.put(R.layout.fragment_apk_list, LAYOUT_FRAGMENTAPKLIST);
    layoutIds.put(R.layout.fragment_extracted_data_list, LAYOUT_FRAGMENTEXTRACTEDDATALIST);
    layoutIds.put(R.layout.fragment_memory_detail, LAYOUT_FRAGMENTMEMORYDETAIL);
    layoutIds.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    layoutIds.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    layoutIds.put(R.layout.list_item_apk, LAYOUT_LISTITEMAPK);
    layoutIds.put(R.layout.list_item_extracted_data, LAYOUT_LISTITEMEXTRACTEDDATA);
    layoutIds.put(R.layout.list_item_phone_statistic, LAYOUT_LISTITEMPHONESTATISTIC);
    layoutIds.put(R.layout.list_memory_item, LAYOUT_LISTMEMORYITEM);
  }

  /**
   * Returns a new one-element list holding the data binding library's base-adapters mapper, the
   * only dependency declared here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null for a layout id missing from layoutIds. For a known layout it throws
   * RuntimeException when the view has no tag, and IllegalArgumentException when the tag is not
   * the expected one. Example: R.layout.fragment_settings maps to 5, the tag
   * "layout/fragment_settings_0" matches, and a new SettingsBinding is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Class names need not follow the layout's: list_item_apk gives AppItemBinding,
      // list_item_extracted_data gives FileItemBinding and list_item_phone_statistic gives
      // StorageCardBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTAPKLIST: {
          if("layout/fragment_apk_list_0".equals(tag)) {
            return new ApkListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apk_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXTRACTEDDATALIST: {
          if("layout/fragment_extracted_data_list_0".equals(tag)) {
            return new ExtractedDataListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_extracted_data_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMORYDETAIL: {
          if("layout/fragment_memory_detail_0".equals(tag)) {
            return new MemoryDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_memory_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATION: {
          if("layout/fragment_notification_0".equals(tag)) {
            return new NotificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if("layout/fragment_settings_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMAPK: {
          if("layout/list_item_apk_0".equals(tag)) {
            return new AppItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_apk is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMEXTRACTEDDATA: {
          if("layout/list_item_extracted_data_0".equals(tag)) {
            return new FileItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_extracted_data is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPHONESTATISTIC: {
          if("layout/list_item_phone_statistic_0".equals(tag)) {
            return new StorageCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_phone_statistic is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTMEMORYITEM: {
          if("layout/list_memory_item_0".equals(tag)) {
            return new MemoryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_memory_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from layoutIds, since the switch covers every constant from 1
    // to 9 and each case returns or throws.
    return null;
  }

  /**
   * A null or empty array returns null before any lookup. For a known layout it only checks that
   * the first view carries a tag, and throws if it does not; every other path returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag checks in getDataBinder: "layout/list_memory_item_0" gives
   * R.layout.list_memory_item. Null and any unlisted string give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/fragment_apk_list_0": return R.layout.fragment_apk_list;
      case "layout/fragment_extracted_data_list_0": return R.layout.fragment_extracted_data_list;
      case "layout/fragment_memory_detail_0": return R.layout.fragment_memory_detail;
      case "layout/fragment_notification_0": return R.layout.fragment_notification;
      case "layout/fragment_settings_0": return R.layout.fragment_settings;
      case "layout/list_item_apk_0": return R.layout.list_item_apk;
      case "layout/list_item_extracted_data_0": return R.layout.list_item_extracted_data;
      case "layout/list_item_phone_statistic_0": return R.layout.list_item_phone_statistic;
      case "layout/list_memory_item_0": return R.layout.list_memory_item;
      default: return 0;
    }
  }

  /**
   * Ids the switch does not list, such as 1, 4 or 8, return null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    switch (localId) {
      case 0: return "_all";
      case 2: return "appInfo";
      case 3: return "appItem";
      case 5: return "file";
      case 6: return "storageInfo";
      case 7: return "item";
      case 9: return "fileItem";
      default: return null;
    }
  }
}
