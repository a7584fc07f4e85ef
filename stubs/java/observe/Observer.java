/* Stand-in for a library filter/convert callback (a library internal that the shrinker merged into the app under this name). */
package observe;

public interface Observer {
    void filter(String query);

    void convert(Object value);
}
