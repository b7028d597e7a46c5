/*
 * Abstract supplier of a version code, a device name and an enabled flag.
 */
package app.collect;

public abstract class DeviceInfo {
  public abstract int getVersionCode();

  public abstract String getDeviceName();

  public abstract boolean isEnabled();
}
