/*
 * Data-binding mapper for a module with no layouts of its own. It reports one dependency mapper,
 * and its lookup tables are empty except for the single name entry for id 0.
 */
package eu.normelio.cevtlibrary;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Nothing is put into this table, so get returns its default of 0 for any id.
   */
  public static final SparseIntArray emptyIds = new SparseIntArray(0);
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the one dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
    // With emptyIds empty, any layoutId reads 0, so the method returns null; the tag check runs
    // only for ids mapped to a positive value.
    if(emptyIds.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      return null;
    }
    return null;

  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
    // A null or empty array yields null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    if(emptyIds.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      return null;
    }
    return null;

  }
  @Override
  public final int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  /**
   * Returns the tag associated with the binding.br identifier.
   * @param localId The br identifier.
   * @return The tag for the local binding variable or null if unknown.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return BrIds.brIdNames.get(localId);
  }

  public static final class LayoutIds {

    /**
     * Created empty, so getLayoutId returns 0 for any non-null tag.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  public static final class BrIds {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

    static {
      // Id 0 is the only registered name, so convertBrIdToString returns null for every other id.
      brIdNames.put(0, "_all");
    }
  }
}
