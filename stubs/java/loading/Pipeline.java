/* Stand-in for Glide ModelLoader (a library internal that the shrinker merged into the app under this name). */
package loading;

/**
 * A class with no members here, whereas Glide's ModelLoader is an interface with buildLoadData and
 * handles.
 */
public class Pipeline {
}
