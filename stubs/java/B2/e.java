/* Stand-in for the TV player's header callback (a library internal that the shrinker merged into the app under this name). */
package B2;

public interface e {
    void h(String url, java.util.Map headers);
}
