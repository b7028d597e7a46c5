/*
 * Fans each TaskEvent out to the registered listeners in list order.
 */
package app.collect;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeListener implements TaskListener {
  public final ArrayList listeners = new ArrayList();

  public CompositeListener(Context context, DeviceInfo deviceInfo) {
    // Only an enabled device gets a LogEventTransport; otherwise the list starts empty and onEvent
    // does nothing.
    if (deviceInfo.isEnabled()) {
      listeners.add(new LogEventTransport(context, deviceInfo));
    }
  }

  @Override
  public final void onEvent(TaskEvent event) {
    Iterator it = listeners.iterator();
    while (it.hasNext()) {
      ((TaskListener) it.next()).onEvent(event);
    }
  }
}
