/* Stand-in for the measurement adapter's getMeasurementApiStatus coroutine (a library internal that the shrinker merged into the app under this name). */
package app.measurement;

public class MeasurementStatusTask {
    public final MeasurementApi api;

    public MeasurementStatusTask(MeasurementApi api, Object completion) {
        this.api = api;
    }
}
