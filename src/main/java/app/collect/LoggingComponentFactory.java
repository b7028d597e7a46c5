/*
 * Builds a DynamiteModuleLoader from a DeviceInfo argument plus state taken from the SdkContext
 * singleton. The loader gets the application context, the registered SdkComponent, a
 * CompositeListener wrapping the device info, and the device name.
 */
package app.collect;

import android.content.Context;

import factory.InstanceFactory;
import sdk.SdkComponent;
import sdk.SdkContext;

public final class LoggingComponentFactory extends InstanceFactory {
    public LoggingComponentFactory() {
        super(3);
    }

    @Override // factory.InstanceFactory
    public final Object create(Object obj) {
        // The argument must be a DeviceInfo, or the cast throws ClassCastException.
        DeviceInfo deviceInfo = (DeviceInfo) obj;
        // Reading the field triggers DynamiteModuleLoader's static initialization.
        Object lock = DynamiteModuleLoader.LOCK;
        SdkContext sdkContext = SdkContext.getInstance();
        Context context = SdkContext.getInstance().getApplicationContext();
        CompositeListener listener = new CompositeListener(context, deviceInfo);
        String deviceName = deviceInfo.getDeviceName();
        Context applicationContext = sdkContext.getApplicationContext();
        SdkComponent component = sdkContext.get(SdkComponent.class);
        return new DynamiteModuleLoader(applicationContext, component, listener, deviceName);
    }
}
