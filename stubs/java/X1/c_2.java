/* Stand-in for androidx.sqlite SupportSQLiteProgram (a library internal that the shrinker merged into the app under this name). */
package X1;

public interface c_2 {
    void d(int index, long value);

    void s(int index, double value);

    void Q(String value, int index);

    void O(int index, byte[] value);

    void b(int index);
}
