/* Stand-in for Firebase Crashlytics uncaught-exception handler (a library internal that the shrinker merged into the app under this name). */
package B5;

public class l_2 {
    public B5.n_2 e_2;
}
