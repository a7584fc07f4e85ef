/* Stand-in for Glide AssetUriLoader (a library internal that the shrinker merged into the app under this name). */
package loading;

public class AssetLoader extends Pipeline {
    /**
     * Ignores its arguments and loads nothing, unlike Glide's AssetUriLoader, which opens asset
     * files through the manager.
     */
    public AssetLoader(android.content.res.AssetManager manager, int kind, Object factory) {
    }
}
