package interop;

import android.graphics.ColorSpace;
import android.util.Log;

import androidx.appcompat.widget.o_2;

import logging.AppLog;

import maps.ClickHandlers;
import maps.MapItem;
import maps.MapOverlays;
import maps.OverlayItem;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.GroundOverlay;

import functions.Function1;

import intrinsics.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsState;
import analytics.PendingRegistration;
import breadcrumbs.ListenerSet;
import callbacks.AnalyticsCallback;
import colorspace.ColorTransfer;
import connector.AnalyticsConnector;
import connector.ListenerHandle;
import deferred.AnalyticsHolder;
import deferred.AnalyticsProvider;
import events.TimeoutPolicy;
import logger.ConnectorWrapper;

/**
 * Shared callback target; the interface method that is invoked decides how {@code owner} is interpreted.
 */
public final class AnalyticsListenerHolder implements ColorTransfer, AnalyticsHolder.Listener, GoogleMap.OnGroundOverlayClickListener {

    public final Object owner;

    public AnalyticsListenerHolder(Object obj) {
        this.owner = obj;
    }

    @Override
    public final void onAnalyticsAvailable(AnalyticsProvider analyticsProvider) {
        // This path requires the owner to be an AnalyticsState; any other owner throws
        // ClassCastException.
        AnalyticsState analyticsState = (AnalyticsState) this.owner;
        analyticsState.getClass();
        o_2 logger = o_2.r;
        logger.m("AnalyticsConnector now available.");
        AnalyticsConnector analyticsConnector = (AnalyticsConnector) analyticsProvider.get();
        ConnectorWrapper connectorWrapper = new ConnectorWrapper(analyticsConnector);
        PendingRegistration pendingRegistration = new PendingRegistration();
        // Registration is tried under "clx" first and falls back to "crash" only when that returns
        // null.
        ListenerHandle handle = analyticsConnector.registerAnalyticsConnectorListener("clx", pendingRegistration);
        // A null handle means this origin could not be registered.
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = analyticsConnector.registerAnalyticsConnectorListener("crash", pendingRegistration);
            if (handle != null) {
                AppLog.warn("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        // If both origins return null, nothing is published and the final warning is logged
        // instead.
        if (handle != null) {
            logger.m("Registered Firebase Analytics listener.");
            ListenerSet listenerSet = new ListenerSet(1);
            TimeoutPolicy timeoutPolicy = new TimeoutPolicy(connectorWrapper, TimeUnit.MILLISECONDS);
            // Copying the queued callbacks and publishing both receivers happen under one lock on
            // the state. Other code that locks the same object sees either none of this or all of
            // it.
            synchronized (analyticsState) {
                Iterator it = ((ArrayList) analyticsState.pendingCallbacks).iterator();
                while (it.hasNext()) {
                    // Callbacks queued before analytics arrived are replayed into the new set so
                    // they are not dropped.
                    listenerSet.register((AnalyticsCallback) it.next());
                }
                pendingRegistration.breadcrumbReceiver = listenerSet;
                pendingRegistration.eventReceiver = timeoutPolicy;
                analyticsState.breadcrumbSource = listenerSet;
                analyticsState.eventLogger = timeoutPolicy;
            }
            return;
        }
        logger.Y("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    @Override
    public final void onGroundOverlayClick(GroundOverlay groundOverlay) {
        // Later matching items overwrite earlier ones, so the last ClickHandlers in node order
        // supplies the handler.
        MapOverlays overlays = (MapOverlays) owner;
        Intrinsics.f(overlays, "this$0");
        Intrinsics.f(groundOverlay, "groundOverlay");
        Iterator iterator = overlays.nodes.iterator();
        Function1 function1 = null;
        while (iterator.hasNext()) {
            MapItem item = (MapItem) iterator.next();
            if (item instanceof OverlayItem) {
                ((OverlayItem) item).getClass();
                if (Intrinsics.areEqual((Object) null, groundOverlay)) {
                    function1 = (Function1) null;
                    break;
                }
            }
            if (item instanceof ClickHandlers) {
                function1 = (Function1) ((ClickHandlers) item).groundOverlayClick.getValue();
            }
        }
        // If no ClickHandlers item exists, the click is ignored.
        if (function1 != null) {
            function1.invoke(groundOverlay);
        }
    }

    @Override
    public final double transfer(double n) {
        // The owner must be a ColorSpace.Rgb. This uses its OETF, whereas ListenerHolder.transfer
        // uses the EOTF.
        return ((ColorSpace.Rgb) (ColorSpace) owner).getOetf().applyAsDouble(n);
    }
}
