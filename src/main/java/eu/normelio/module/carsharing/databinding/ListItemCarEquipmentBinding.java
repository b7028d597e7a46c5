/*
 * Binds list_item_car_equipment, a LinearLayout row with a MaterialCheckBox, a name TextView and a
 * SwitchCompat. inflate creates the row without attaching it and hands it to bind. bind requires
 * all three children, checks them in that order and throws a NullPointerException naming the first
 * missing id. Only after all three checks pass does the private constructor store them.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.checkbox.MaterialCheckBox;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ListItemCarEquipmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind requires both this checkbox and equipmentSwitch. This class sets neither their checked
   * state nor their visibility.
   */
  @NonNull
  public final MaterialCheckBox equipmentCheckBox;

  @NonNull
  public final TextView equipmentName;

  @NonNull
  public final SwitchCompat equipmentSwitch;

  private ListItemCarEquipmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox equipmentCheckBox, @NonNull TextView equipmentName,
      @NonNull SwitchCompat equipmentSwitch) {
    this.rootView = rootView;
    this.equipmentCheckBox = equipmentCheckBox;
    this.equipmentName = equipmentName;
    this.equipmentSwitch = equipmentSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCarEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCarEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the LinearLayout as the returned view, and parent, if given, only shapes its
    // LayoutParams. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.list_item_car_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCarEquipmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.equipmentCheckBox;
      MaterialCheckBox equipmentCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (equipmentCheckBox == null) {
        break missingId;
      }

      id = R.id.equipmentName;
      TextView equipmentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (equipmentName == null) {
        break missingId;
      }

      id = R.id.equipmentSwitch;
      // Cast to the AppCompat SwitchCompat. A platform Switch under this id would throw
      // ClassCastException here.
      SwitchCompat equipmentSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (equipmentSwitch == null) {
        break missingId;
      }

      // Reached only after all three checks pass. The root cast requires a LinearLayout top
      // element.
      return new ListItemCarEquipmentBinding((LinearLayout) rootView, equipmentCheckBox,
          equipmentName, equipmentSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
