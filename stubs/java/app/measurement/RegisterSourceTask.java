/* Stand-in for the measurement adapter's registerSource coroutine (a library internal that the shrinker merged into the app under this name). */
package app.measurement;

public class RegisterSourceTask {
    public final MeasurementApi api;
    public final android.net.Uri source;
    public final android.view.InputEvent event;

    public RegisterSourceTask(MeasurementApi api, android.net.Uri source, android.view.InputEvent event, Object completion) {
        this.api = api;
        this.source = source;
        this.event = event;
    }
}
