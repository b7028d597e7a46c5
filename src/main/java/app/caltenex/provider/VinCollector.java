/*
 * Turns an active-vehicles response into a list of VINs and hands it to a VehicleListCallback. A
 * role entry is kept only when its role id is non-empty and equal to one fixed id. The second
 * function argument is cast but not used.
 */
package app.caltenex.provider;

import android.text.TextUtils;

import app.caltenex.provider.Callbacks.VehicleListCallback;

import eu.normelio.model.connectivity.userlifecycle.ActiveVehicleRoles;
import eu.normelio.model.connectivity.userlifecycle.ActiveVehiclesByUserResponse;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class VinCollector implements Function2 {
    public final VehicleListCallback callback;

    public VinCollector(VehicleListCallback vehicleListCallback) {
        this.callback = vehicleListCallback;
    }

    @Override
    public final Object invoke(Object result, Object extra) {
        ActiveVehiclesByUserResponse activeVehiclesByUserResponse = (ActiveVehiclesByUserResponse) result;
        String extraText = (String) extra;
        ArrayList<String> vins = new ArrayList<>();
        // A null response or a null role list is not an error: the loop is skipped and an empty
        // list is still delivered.
        if (activeVehiclesByUserResponse != null && activeVehiclesByUserResponse.getRoles() != null) {
            for (ActiveVehicleRoles activeVehicleRoles : activeVehiclesByUserResponse.getRoles()) {
                // Only vehicles where the user holds this particular role are collected.
                if (!TextUtils.isEmpty(activeVehicleRoles.getRole_id()) && Objects.equals(activeVehicleRoles.getRole_id(), "db8e9f3e-3156-4152-84c6-260b21d06762")) {
                    vins.add(activeVehicleRoles.getVin());
                }
            }
        }
        // onVinsLoaded runs exactly once per invoke, whatever the response held; duplicate VINs
        // are kept because the list does no de-duplication.
        this.callback.onVinsLoaded(vins);
        return null;
    }
}
