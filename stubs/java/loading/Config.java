/* Stand-in for Glide MultiModelLoaderFactory (a library internal that the shrinker merged into the app under this name). */
package loading;

/**
 * Empty here, while Glide's MultiModelLoaderFactory builds loaders for registered model types.
 */
public class Config {
}
