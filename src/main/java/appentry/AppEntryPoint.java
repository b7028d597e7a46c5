package appentry;

import com.normelio.app.crisp.receiver.CevtMessageReceiver;

/**
 * The singleton component implements this; CevtMessageReceiver asks it for its fields when a
 * broadcast arrives.
 */
public interface AppEntryPoint {
    void injectReceiver2(CevtMessageReceiver receiver);
}
