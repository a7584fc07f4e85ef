/* Stand-in for Firebase Crashlytics CrashlyticsController (a library internal that the shrinker merged into the app under this name). */
package B5;

public class n_2 {
    public B5.n_2 m;
    public B5.n_2 e_2;
    public Object a;

    public static x4.n_2 a(B5.n_2 controller) {
        return new x4.n_2();
    }

    public x4.n_2 t(Object a, Object b) {
        return new x4.n_2();
    }
}
