// Stands for androidx.core's CamUtils (package-private there, so no public counterpart): sRGB linearisation
// (linearized) and the sRGB-to-XYZ, XYZ-to-CAM16 RGB and CAM16 RGB-to-XYZ matrices.
package color.appearance;

public final class CamUtils {
    public static final float[][] SRGB_TO_XYZ = {{0.41233894f, 0.35762063f, 0.18051042f}, {0.2126f, 0.7152f, 0.0722f}, {0.01932141f, 0.11916382f, 0.9503448f}};
    public static final float[][] XYZ_TO_CAM16RGB = {{0.401288f, 0.650173f, -0.051461f}, {-0.250268f, 1.204414f, 0.045854f}, {-0.002079f, 0.048952f, 0.953127f}};
    public static final float[][] CAM16RGB_TO_XYZ = {{1.8620678f, -1.0112547f, 0.14918678f}, {0.38752654f, 0.62144744f, -0.00897398f}, {-0.0158415f, -0.03412294f, 1.0499644f}};

    private CamUtils() {}

    /** One 0..255 channel as linear light, 0..100. */
    public static float linearized(int component) {
        float normalized = component / 255.0f;
        return normalized <= 0.04045f ? normalized / 12.92f * 100.0f : (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4) * 100.0f;
    }
}
