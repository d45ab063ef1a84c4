/*
 * A single callback object that serves three interfaces, where each method casts owner to the type
 * it needs. owner is a View when an input method commits content, a ColorSpace.Rgb whose EOTF is
 * applied as a DoubleFunction, and a Kotlin Function1 when a Play services Task completes.
 */
package interop;

import android.content.ClipData;
import android.graphics.ColorSpace;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import logging.AppLog;

/**
 * Shared callback target; the interface method that is invoked decides how {@code owner} is interpreted.
 */
public final class ListenerHolder implements DoubleFunction, InputConnectionCompat.OnCommitContentListener, OnCompleteListener {

    public final Object owner;

    public ListenerHolder(Object obj) {
        this.owner = obj;
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContent, int i, Bundle bundle) {
        View view = (View) this.owner;
        // On API 25 and higher, when the lowest flag bit is set, read permission on the content
        // URI is requested first. If that request throws, a warning is logged and false reports
        // the content as not handled.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                inputContent.requestPermission();
            } catch (Exception e) {
                AppLog.warn("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) inputContent.unwrap();
            // The extras are copied so the caller's bundle stays unchanged, and then the unwrapped
            // framework object is added under the extra key.
            Bundle bundle2 = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
            bundle = bundle2;
        }
        ClipData data = new ClipData(inputContent.getDescription(), new ClipData.Item(inputContent.getContentUri()));
        // Source 2 is the input-method source in ContentInfoCompat.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(data, 2);
        builder.setLinkUri(inputContent.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns whatever the view did not consume, so null means all of it
        // was taken and true is returned.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public final double invoke(double n) {
        return ((ColorSpace.Rgb) owner).getEotf().applyAsDouble(n);
    }

    @Override
    public final void onComplete(Task task) {
        // The null checks throw if owner or task is null, before the function receives the task.
        Function1 function1 = (Function1) this.owner;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(task, "p0");
        function1.invoke(task);
    }
}
