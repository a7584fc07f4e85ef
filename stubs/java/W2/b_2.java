/* Stand-in for Glide DiskCacheWriteLocker.WriteLock (a library internal that the shrinker merged into the app under this name). */
package W2;

public class b_2 {
}
