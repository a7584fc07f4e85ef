/* Stand-in for Cast client (a library internal that the shrinker merged into the app under this name). */
package remote;

public class RemoteClient extends clients.BaseClient {
}
