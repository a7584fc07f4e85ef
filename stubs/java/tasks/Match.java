/* Stand-in for play-services TaskCompletionSource (a library internal that the shrinker merged into the app under this name). */
package tasks;

public class Match {
}
