/* Stand-in for androidx.sqlite SupportSQLiteQuery (a library internal that the shrinker merged into the app under this name). */
package X1;

public interface d_2 {
    void A(X1.c_2 program);

    String o();
}
