// Stand-in for a helper that a shrinker outlined into androidx.activity under this name, which no
// served artifact exposes: the length of a string plus a count of further characters, as the
// capacity of a StringBuilder (app.workflow.AppPrefsHelper.formatMessage).
package androidx.activity;

public final class q_2 {
    private q_2() {}

    public static int a(String s, int more) {
        return s.length() + more;
    }
}
