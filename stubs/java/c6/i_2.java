/* Stand-in for Firebase Messaging ServiceStarter / Rpc (a library internal that the shrinker merged into the app under this name). */
package c6;

public class i_2 {
    public static c6.i_2 a(android.content.Context context, android.content.Intent intent, boolean wakeful) {
        return new c6.i_2();
    }

    public Object f(Object executor, Object continuation) {
        return this;
    }
}
