/* Stand-in for Glide UnitModelLoader (a library internal that the shrinker merged into the app under this name). */
package loading;

public class Worker extends Pipeline {
    /**
     * The argument is ignored and nothing is loaded, while Glide's UnitModelLoader hands each
     * model back as its own data.
     */
    public Worker(Object factory) {
    }
}
