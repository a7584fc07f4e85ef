/*
 * Holds one route switch in flight for a Controller, reached through a weak reference so a pending
 * switch does not keep the controller from being collected. The constructor records the
 * controller's current route as the previous one and posts IndexedRunnable(13, this) with a 15000
 * ms delay. connect commits the switch, and cancel abandons it and releases its session. The
 * finished and cancelled flags let only the first of these act.
 */
package router;

import android.os.Message;

import futures.RouteTask;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import runnables.IndexedRunnable;
import util.ValuePair;

public final class PendingConnection {
    public final WeakReference controllerRef;
    public final Route route;
    public final Session session;
    public final Route previousRoute;
    public final ArrayList routeList;
    public RouteTask task;
    public boolean finished;
    public boolean cancelled;
    public final int requestId;
    public final Route fallbackRoute;


    public PendingConnection(Controller controller, Route route, Session session, int requestId, Route fallbackRoute, ArrayList list) {
        this.task = null;
        this.finished = false;
        this.cancelled = false;
        this.controllerRef = new WeakReference(controller);
        this.route = route;
        this.session = session;
        this.requestId = requestId;
        this.previousRoute = controller.currentRoute;
        this.fallbackRoute = fallbackRoute;
        // The list is copied, so later changes to the caller's list do not reach the routes
        // applied in connect.
        this.routeList = list != null ? new ArrayList(list) : null;

        IndexedRunnable timeout = new IndexedRunnable(13, this);
        controller.handler.postDelayed(timeout, 15000L);
    }

    /**
     * Does nothing once finished or already cancelled; otherwise it unselects and releases the
     * session passed in, since connect will never hand it to the controller.
     */
    public final void cancel() {
        if (!this.finished && !this.cancelled) {
            this.cancelled = true;
            Session session = this.session;
            if (session != null) {
                session.unselect(0);
                session.release();
            }
        }
    }

    public final void connect() {
        RouterChecks.checkCallingThread();
        if (!this.finished && !this.cancelled) {
            Reference ref = this.controllerRef;
            Controller controller = (Controller)ref.get();
            // The switch proceeds only while the controller still exists and still names this
            // object as its pendingConnection; if it was replaced or collected, the session is
            // released through cancel instead.
            if (controller != null && controller.pendingConnection == this) {
                // A task that was cancelled also ends in cancel rather than a commit.
                if (this.task != null && this.task.isCancelled()) {
                    this.cancel();
                } else {
                    // Setting finished and clearing pendingConnection before any message is sent
                    // makes any later connect or cancel call do nothing.
                    this.finished = true;
                    controller.pendingConnection = null;
                    Route previous = this.previousRoute;
                    Session session = this.session;
                    int requestId = this.requestId;
                    Controller controller2 = (Controller)ref.get();
                    // The old route is torn down only if the controller is still on the route
                    // captured at construction. In that case message 263 carries that route and
                    // the request id. Then the main session and every entry in sessions are
                    // unselected with the request id and released.
                    if (controller2 != null && controller2.currentRoute == previous) {
                        Message message = controller2.handler.obtainMessage(263, previous);
                        message.arg1 = requestId;
                        message.sendToTarget();
                        if (controller2.session != null) {
                            controller2.session.unselect(requestId);
                            controller2.session.release();
                        }
                        if (!controller2.sessions.isEmpty()) {
                            Iterator l = controller2.sessions.values().iterator();

                            while(l.hasNext()) {
                                Session po = (Session)l.next();
                                po.unselect(requestId);
                                po.release();
                            }

                            controller2.sessions.clear();
                        }

                        controller2.session = null;
                    }

                    // The reference is read again; if the controller is gone, the switch ends
                    // marked finished with nothing applied.
                    controller = (Controller)ref.get();
                    if (controller == null) {
                        return;
                    }

                    Route route = this.route;
                    controller.currentRoute = route;
                    controller.session = session;
                    // Without a fallback route, message 262 carries the pair (previous route, new
                    // route); with one, message 264 carries (fallback route, new route).
                    if (this.fallbackRoute == null) {
                        Message message = controller.handler.obtainMessage(262, new ValuePair(this.previousRoute, this.route));
                        message.arg1 = requestId;
                        message.sendToTarget();
                    } else {
                        Message message = controller.handler.obtainMessage(264, new ValuePair(this.fallbackRoute, this.route));
                        message.arg1 = requestId;
                        message.sendToTarget();
                    }

                    // Clearing here leaves sessions empty even when the teardown above was skipped
                    // because the current route had changed.
                    controller.sessions.clear();
                    controller.updateState();
                    controller.notifyListeners();
                    // The copied route list is applied to the new current route only after
                    // listeners have been notified.
                    if (this.routeList != null) {
                        controller.currentRoute.updateRoutes(this.routeList);
                    }
                }
            } else {
                this.cancel();
            }
        }
    }
}
