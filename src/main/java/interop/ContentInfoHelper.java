/*
 * A static forwarder that sets flags on a framework ContentInfo.Builder.
 */
package interop;

import android.view.ContentInfo;

public final class ContentInfoHelper {
    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
