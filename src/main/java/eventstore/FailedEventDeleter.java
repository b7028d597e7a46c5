/*
 * One holder that serves three unrelated entry points: apply treats the fields as an event store
 * and two SQL strings, onSuccess passes them to MRZDetector.a, and then reads them as a
 * remote-config object and two tasks. The caller must build it with field types that match the
 * entry point it uses, or the casts throw ClassCastException.
 */
package eventstore;

import android.database.sqlite.SQLiteDatabase;

import app.adapters.DispatchAdapter;
import app.dispatch.DelegatingListener;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.text.Text;
import com.ixsafen.android.sdk.capture.detector.mrz.MRZDetector;
import com.ixsafen.android.sdk.capture.validation.DocumentCodeValidator;

import io.reactivex.rxjava3.core.SingleEmitter;

public final class FailedEventDeleter implements SQLiteEventStore.Function, ce.b_2, ce.g_2 {
    public final Object store;
    public final Object deleteSql;
    public final Object selectSql;

    public FailedEventDeleter(Object store, Object deleteSql, Object selectSql) {
        this.store = store;
        this.deleteSql = deleteSql;
        this.selectSql = selectSql;
    }

    @Override
    public final Object apply(Object input) {
        SQLiteEventStore eventStore = (SQLiteEventStore) this.store;
        String statementSql = (String) this.deleteSql;
        String querySql = (String) this.selectSql;
        SQLiteDatabase database = (SQLiteDatabase) input;
        eventStore.getClass();
        // The first held statement runs before anything else, so the query that follows sees its
        // effect.
        database.compileStatement(statementSql).execute();
        // The second held SQL is run as a query, and its cursor goes to the store's query helper
        // with a DispatchAdapter built on the store.
        SQLiteEventStore.query(database.rawQuery(querySql, null), new DispatchAdapter(eventStore, 7));
        // Rows with 16 or more attempts are removed last, after the query above has already read
        // the table.
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

    @Override
    public final void onSuccess(Object result) {
        // The held objects are cast to a detector, a validator and an emitter, and the result to
        // Text; all four are then passed to MRZDetector.a.
        MRZDetector.a((MRZDetector) this.store, (DocumentCodeValidator) this.deleteSql, (SingleEmitter) this.selectSql, (Text) result);
    }

    @Override
    public final Object then(Task task) {
        ui.d_2 remoteConfig = (ui.d_2) this.store;
        Task fetchedTask = (Task) this.deleteSql;
        Task activatedTask = (Task) this.selectSql;
        remoteConfig.getClass();
        // When the fetched task's p() fails or its l() value is null, the Boolean.FALSE branch at
        // the end is taken.
        if (fetchedTask.p() && fetchedTask.l() != null) {
            vi.f_2 fetched = (vi.f_2) fetchedTask.l();
            if (activatedTask.p()) {
                vi.f_2 activated = (vi.f_2) activatedTask.l();
                // If the activated value exists and its c field equals the fetched one, the chain
                // stops here with Boolean.FALSE, so the cache steps below are skipped.
                if (activated != null && fetched.c.equals(activated.c)) {
                    return ce.m_2.e(Boolean.FALSE);
                }
            }
            vi.e_2 cache = remoteConfig.d;
            cache.getClass();
            // Two steps run on the cache's a executor with the fetched value, followed by a
            // DelegatingListener on the remote config's b.
            return ce.m_2.c(cache.a, new vi.c_2(0, cache, fetched)).r(cache.a, new vi.d_2(cache, fetched)).h(remoteConfig.b, new DelegatingListener(remoteConfig, 7));
        }
        return ce.m_2.e(Boolean.FALSE);
    }
}
