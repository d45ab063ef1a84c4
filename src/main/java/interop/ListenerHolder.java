package interop;

import android.content.ClipData;
import android.graphics.ColorSpace;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import logging.AppLog;

import maps.ClickHandlers;
import maps.MapItem;
import maps.MapOverlays;
import maps.PolygonItem;

import com.appmysite.baselibrary.mergeapp.AMSMergeComposeView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import functions.Function1;

import intrinsics.Intrinsics;

import io.sentry.m0_2;
import io.sentry.q1_2;
import io.sentry.r1_2;

import java.util.ArrayDeque;
import java.util.Iterator;

import colorspace.ColorTransfer;
import inputmethod.CommitContentListener;
import inputmethod.InputContent;
import subscriptions.Subscriptions;
import topics.PersistentQueue;
import topics.SubscriptionManager;
import topics.TopicStore;
import topics.TopicTask;
import viewcompat.ContentInfoCompat;
import viewcompat.ViewCompat;
import work.WorkHost;

/**
 * Shared callback target; the interface method that is invoked decides how {@code owner} is interpreted.
 */
public final class ListenerHolder implements ColorTransfer, CommitContentListener, OnCompleteListener, Subscriptions.Subscriber, SuccessContinuation, GoogleMap.OnPolygonClickListener, r1_2 {

    public final Object owner;

    public ListenerHolder(Object obj) {
        this.owner = obj;
    }

    @Override
    public final boolean commitContent(InputContent inputContent, int i, Bundle bundle) {
        View view = (View) this.owner;
        // Permission is requested only on API 25 and above, and only when bit 1 of the flags is
        // set. If the request fails, false is returned and the content is not offered to the view.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                inputContent.impl.requestPermission();
            } catch (Exception e) {
                AppLog.warn("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) inputContent.impl.getInputContentInfo();
            // The caller's bundle is copied rather than modified. A null bundle becomes an empty
            // one.
            Bundle bundle2 = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
            bundle = bundle2;
        }
        InputContent.Impl impl = inputContent.impl;
        ClipData data = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        ContentInfoCompat.BuilderCompat builder;
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ContentInfoCompat.BuilderCompat31Impl(data, 2);
        } else {
            builder = new ContentInfoCompat.BuilderCompatImpl(data, 2);
        }
        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(bundle);
        // The result is true only when performReceiveContent hands nothing back.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public final Object execute() {
        ((WorkHost) owner).worker.start();
        // No value is produced; only the side effect of starting the worker matters.
        return null;
    }

    @Override
    public final void d(q1_2 scope) {
        scope.c((m0_2) owner);
    }

    @Override
    public final double transfer(double n) {
        return ((ColorSpace.Rgb) (ColorSpace) owner).getEotf().applyAsDouble(n);
    }

    @Override
    public final void onComplete(Task task) {
        // The owner must be a Function1; the completed task is passed to it unchanged.
        Function1 function1 = (Function1) this.owner;
        int i = AMSMergeComposeView.v;
        Intrinsics.f(function1, "$tmp0");
        Intrinsics.f(task, "p0");
        function1.invoke(task);
    }

    @Override
    public final void onPolygonClick(Polygon polygon) {
        MapOverlays overlays = (MapOverlays) owner;
        Intrinsics.f(overlays, "this$0");
        Intrinsics.f(polygon, "polygon");
        Iterator iterator = overlays.nodes.iterator();
        // Later matching items overwrite earlier ones, so the last ClickHandlers in node order
        // supplies the handler. If none is found, the click is ignored.
        Function1 function1 = null;
        while (iterator.hasNext()) {
            MapItem item = (MapItem) iterator.next();
            if (item instanceof PolygonItem) {
                ((PolygonItem) item).getClass();
                if (Intrinsics.areEqual((Object) null, polygon)) {
                    function1 = (Function1) null;
                    break;
                }
            }
            if (item instanceof ClickHandlers) {
                function1 = (Function1) ((ClickHandlers) item).polygonClick.getValue();
            }
        }
        if (function1 != null) {
            function1.invoke(polygon);
        }
    }

    @Override
    public final Task then(Object obj) {
        // The owner is the topic name. The incoming object must be a SubscriptionManager.
        String str = (String) owner;
        SubscriptionManager manager = (SubscriptionManager) obj;
        com.google.firebase.messaging.a_2 sharedState = FirebaseMessaging.n;
        manager.getClass();
        TopicTask topicTask = new TopicTask("S", str);
        TopicStore store = manager.store;
        synchronized (store) {
            PersistentQueue queue = store.queue;
            String serialized = topicTask.serialized;
            queue.getClass();
            // Empty serialized forms and forms containing the queue separator are never stored.
            if (!TextUtils.isEmpty(serialized) && !serialized.contains(queue.separator)) {
                synchronized (queue.items) {
                    // A sync task is scheduled only when add reports that the item was actually
                    // added.
                    if (queue.items.add(serialized)) {
                        androidx.activity.b_2 syncTask = new androidx.activity.b_2(queue, 2);
                        queue.executor.execute(syncTask);
                    }
                }
            }
        }
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        synchronized (manager.pendingTasks) {
            String str2 = topicTask.serialized;
            ArrayDeque arrayDeque;
            // Each serialized task maps to one deque. Every call appends its own completion
            // source, so repeated requests for one topic each get a separate Task.
            if (manager.pendingTasks.containsKey(str2)) {
                arrayDeque = (ArrayDeque) manager.pendingTasks.get(str2);
            } else {
                arrayDeque = new ArrayDeque();
                manager.pendingTasks.put(str2, arrayDeque);
            }
            arrayDeque.add(taskCompletionSource);
        }
        Task task = taskCompletionSource.getTask();
        // The source is registered before syncing starts so that processing can find and complete
        // it.
        manager.syncPending();
        return task;
    }
}
