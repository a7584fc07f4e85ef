/* Stand-in for Cast status-code converter (a library internal that the shrinker merged into the app under this name). */
package castutil;

public class StatusConverter {
}
