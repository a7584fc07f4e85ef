/* Stand-in for the measurement adapter's registerTrigger coroutine (a library internal that the shrinker merged into the app under this name). */
package app.measurement;

public class RegisterTriggerTask {
    public final MeasurementApi api;
    public final android.net.Uri trigger;

    public RegisterTriggerTask(MeasurementApi api, android.net.Uri trigger, Object completion) {
        this.api = api;
        this.trigger = trigger;
    }
}
