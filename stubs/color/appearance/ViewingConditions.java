// Stands for androidx.core's ViewingConditions (package-private there): the CAM16 viewing conditions that
// Cam16Color reads, with DEFAULT the sRGB ones (D65 white, 200/pi lux over a mid-grey background, average surround).
package color.appearance;

final class ViewingConditions {
    static final ViewingConditions DEFAULT = make(new float[]{95.047f, 100.0f, 108.883f},
            (float) (200.0 / Math.PI * yFromLStar(50.0f) / 100.0), 50.0f, 2.0f, false);

    final float n, aw, nbb, ncb, surround, nc, fl, fLRoot, z;
    final float[] rgbD;

    private ViewingConditions(float n, float aw, float nbb, float ncb, float surround, float nc, float[] rgbD, float fl, float fLRoot, float z) {
        this.n = n; this.aw = aw; this.nbb = nbb; this.ncb = ncb; this.surround = surround; this.nc = nc;
        this.rgbD = rgbD; this.fl = fl; this.fLRoot = fLRoot; this.z = z;
    }

    private static float yFromLStar(float lStar) {
        return lStar > 8.0f ? (float) Math.pow((lStar + 16.0) / 116.0, 3.0) * 100.0f : lStar / 903.2963f * 100.0f;
    }

    private static float lerp(float start, float stop, float amount) {
        return start + (stop - start) * amount;
    }

    static ViewingConditions make(float[] white, float adaptingLuminance, float backgroundLStar, float surround, boolean discounting) {
        float[][] m = CamUtils.XYZ_TO_CAM16RGB;
        float[] rgbW = new float[3];
        for (int i = 0; i < 3; i++) rgbW[i] = white[0] * m[i][0] + white[1] * m[i][1] + white[2] * m[i][2];
        float f = 0.8f + surround / 10.0f;
        float c = f >= 0.9 ? lerp(0.59f, 0.69f, (f - 0.9f) * 10.0f) : lerp(0.525f, 0.59f, (f - 0.8f) * 10.0f);
        float d = discounting ? 1.0f : f * (1.0f - 0.2777778f * (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f));
        d = Math.max(0.0f, Math.min(1.0f, d));
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        float fl = k4 * adaptingLuminance + 0.1f * k4F * k4F * (float) Math.cbrt(5.0 * adaptingLuminance);
        float n = yFromLStar(backgroundLStar) / white[1];
        float z = 1.48f + (float) Math.sqrt(n);
        float nbb = 0.725f / (float) Math.pow(n, 0.2);
        float[] rgbD = new float[3];
        float[] rgbA = new float[3];
        for (int i = 0; i < 3; i++) {
            rgbD[i] = 100.0f / rgbW[i] * d + 1.0f - d;
            float factor = (float) Math.pow(fl * rgbD[i] * rgbW[i] / 100.0, 0.42);
            rgbA[i] = 400.0f * factor / (factor + 27.13f);
        }
        float aw = (2.0f * rgbA[0] + rgbA[1] + 0.05f * rgbA[2]) * nbb;
        return new ViewingConditions(n, aw, nbb, nbb, c, f, rgbD, fl, (float) Math.pow(fl, 0.25), z);
    }
}
