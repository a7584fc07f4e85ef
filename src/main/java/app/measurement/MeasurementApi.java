/*
 * Wraps a MeasurementService so that status queries and source and trigger registration run as
 * coroutine tasks. Each working call builds a fresh scope on the default dispatcher and starts a
 * task that receives this wrapper. It then returns the AsyncResult that H_2.b gives for the
 * started job.
 */
package app.measurement;

import android.net.Uri;
import android.view.InputEvent;

import androidx.fragment.app.H_2;

import app.adservices.DeletionRequest;
import app.adservices.MeasurementService;
import app.adservices.WebSourceRegistrationRequest;
import app.adservices.WebTriggerRegistrationRequest;

import app.coroutines.CoroutineBuilders;
import app.coroutines.CoroutineDispatchers;

import app.futures.AsyncResult;

public final class MeasurementApi {
    /**
     * Tasks get this wrapper as their first argument and reach the service through this field.
     */
    public final MeasurementService manager;

    public MeasurementApi(MeasurementService manager) {
        this.manager = manager;
    }

    public AsyncResult deleteRegistrations(DeletionRequest deletionRequest) {
        throw null;
    }

    public AsyncResult getMeasurementApiStatus() {
        // No scope is kept between calls, so each request runs in a new scope of its own.
        return H_2.b(CoroutineBuilders.startAsync(CoroutineBuilders.createScope(CoroutineDispatchers.defaultDispatcher), new MeasurementStatusTask(this, null)));
    }

    public AsyncResult registerSource(Uri attributionSource, InputEvent event) {
        return H_2.b(CoroutineBuilders.startAsync(CoroutineBuilders.createScope(CoroutineDispatchers.defaultDispatcher), new RegisterSourceTask(this, attributionSource, event, null)));
    }

    public AsyncResult registerTrigger(Uri trigger) {
        return H_2.b(CoroutineBuilders.startAsync(CoroutineBuilders.createScope(CoroutineDispatchers.defaultDispatcher), new RegisterTriggerTask(this, trigger, null)));
    }

    public AsyncResult registerWebSource(WebSourceRegistrationRequest request) {
        throw null;
    }

    public AsyncResult registerWebTrigger(WebTriggerRegistrationRequest request) {
        throw null;
    }
}
