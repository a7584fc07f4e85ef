/* Stand-in for Glide ModelLoader data-fetcher factories (a library internal that the shrinker merged into the app under this name). */
package loading;

public interface Factory {
    loading.Pipeline createLoader(loading.Config config);

    com.bumptech.glide.load.data.DataFetcher openFile(android.net.Uri uri);

    com.bumptech.glide.load.data.DataFetcher getAssets(android.content.res.AssetManager manager, String path);
}
