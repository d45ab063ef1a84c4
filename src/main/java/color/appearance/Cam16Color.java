/*
 * Converts an sRGB ARGB integer into CAM16 appearance coordinates under ViewingConditions.DEFAULT,
 * builds the same coordinates from a given J, chroma and hue, and turns them back into ARGB.
 * fromColor runs the forward chain: linearized channels go through sRGB to XYZ, then XYZ to CAM16
 * RGB, then per-channel adaptation by rgbD, then compression scaled by fl, yielding hue, J, chroma
 * and the CAM16-UCS values J*, a* and b*. fromJch fills only the UCS values from its inputs.
 * toArgb runs the chain backwards under whatever conditions it is given.
 */
package color.appearance;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

/**
 * Color appearance coordinates with conversions from an ARGB color or J/C/h values and back to ARGB.
 */
public final class Cam16Color {
    public final float aStar;
    public final float bStar;
    public final float jStar;
    public final float chroma;
    public final float hue;
    /**
     * Holds CAM16 lightness J itself, while jStar holds the UCS-compressed form derived from it.
     */
    public final float lightness;

    /**
     * The parameter order differs from the field order: hue, chroma, J, then J*, a*, b*, so
     * callers must pass J before J*.
     */
    public Cam16Color(float hue, float chroma, float lightness, float jStar, float aStar, float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.jStar = jStar;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    public static Cam16Color fromColor(int color) {
        ViewingConditions conditions = ViewingConditions.DEFAULT;
        float red = CamUtils.linearized(Color.red(color));
        float green = CamUtils.linearized(Color.green(color));
        float blue = CamUtils.linearized(Color.blue(color));
        float[][] toXyz = CamUtils.SRGB_TO_XYZ;
        float[] xRow = toXyz[0];
        float x = xRow[0] * red + xRow[1] * green + xRow[2] * blue;
        float[] yRow = toXyz[1];
        float y = yRow[0] * red + yRow[1] * green + yRow[2] * blue;
        float[] zRow = toXyz[2];
        float z = red * zRow[0] + green * zRow[1] + blue * zRow[2];
        float[][] toCam = CamUtils.XYZ_TO_CAM16RGB;
        float[] rRow = toCam[0];
        float rC = rRow[0] * x + rRow[1] * y + rRow[2] * z;
        float[] gRow = toCam[1];
        float gC = gRow[0] * x + gRow[1] * y + gRow[2] * z;
        float[] bRow = toCam[2];
        float bC = x * bRow[0] + y * bRow[1] + z * bRow[2];
        // Scaling by rgbD adapts each channel to the white of the viewing conditions before
        // compression.
        float[] rgbD = conditions.rgbD;
        float rD = rgbD[0] * rC;
        float gD = rgbD[1] * gC;
        float bD = rgbD[2] * bC;
        float fl = conditions.fl;
        // Compression works on the magnitude and the sign is restored below, so negative responses
        // stay negative, and each response stays under 400 in size.
        float rAF = (float) Math.pow(Math.abs(rD) * fl / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * fl / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);
        double blueAdapted = bA;
        float a = (float) (gA * -12.0 + rA * 11.0 + blueAdapted) / 11.0F;
        float b = (float) (rA + gA - blueAdapted * 2.0) / 9.0F;
        float green20 = gA * 20.0F;
        float u = (21.0F * bA + (rA * 20.0F + green20)) / 20.0F;
        float p2 = (rA * 40.0F + green20 + bA) / 20.0F;
        // atan2 yields -180 to 180 degrees, so a result of -90 wraps to 270, and hue ends from 0
        // inclusive to 360 exclusive.
        float hue = (float) Math.atan2(b, a) * 180.0F / (float) Math.PI;
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = (float) Math.PI * hue / 180.0F;
        float ac = p2 * conditions.nbb;
        float aw = conditions.aw;
        float viewZ = conditions.z;
        float surround = conditions.surround;
        // J grows with the achromatic response relative to white, so ac equal to aw gives exactly
        // 100.
        float j = (float) Math.pow(ac / aw, viewZ * surround) * 100.0F;
        float t = (float) (Math.cos((hue < 20.14 ? 360.0F + hue : hue) * Math.PI / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * conditions.nc * conditions.ncb * (float) Math.sqrt(b * b + a * a) / (u + 0.305F);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, conditions.n), 0.73) * (float) Math.pow(t, 0.9);
        // Chroma scales with the square root of J/100, so a J of 0 forces chroma to 0 whatever the
        // hue.
        float chroma = (float) Math.sqrt(j / 100.0) * alpha;
        float m = conditions.fLRoot * chroma;
        // M* is log(1 + 0.0228M)/0.0228, so an M of 0 gives an M* of 0, and growth flattens for
        // large M.
        float mStar = (float) Math.log(m * 0.0228F + 1.0F) * 43.85965F;
        float aStar = (float) Math.cos(hueRadians) * mStar;
        float bStar = mStar * (float) Math.sin(hueRadians);
        // jStar (CAM16-UCS J*) is 1.7j / (0.007j + 1), so j = 100 gives 170 / 1.7 = 100.
        return new Cam16Color(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), aStar, bStar);
    }

    public static Cam16Color fromJch(float j, float chroma, float hue) {
        ViewingConditions conditions = ViewingConditions.DEFAULT;
        float m = conditions.fLRoot * chroma;
        // Uses the same UCS formulas as fromColor, but J and chroma are taken as given.
        float mStar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = (float) Math.PI * hue / 180.0F;
        float aStar = mStar * (float) Math.cos(hueRadians);
        float bStar = mStar * (float) Math.sin(hueRadians);
        return new Cam16Color(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), aStar, bStar);
    }

    public final int toArgb(ViewingConditions conditions) {
        float chroma = this.chroma;
        float lightness = this.lightness;
        double lightnessValue;
        float alpha;
        // Zero chroma or zero J gives an alpha of 0, which makes t and gamma 0 below, so a and b
        // vanish and the result is a neutral gray.
        if (chroma != 0.0 && (lightnessValue = lightness) != 0.0) {
            alpha = chroma / (float) Math.sqrt(lightnessValue / 100.0);
        } else {
            alpha = 0.0F;
        }
        // The exponent is 1/0.9, which inverts the pow(t, 0.9) step in fromColor.
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, conditions.n), 0.73), 1.1111111111111112);
        double hueRadians = hue * (float) Math.PI / 180.0F;
        float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        // Raising J/100 to 1/(surround*z) inverts the J formula, so ac is recovered as aw times
        // this root.
        float jRoot = (float) Math.pow(lightness / 100.0, 1.0 / conditions.surround / conditions.z);
        float ac = conditions.aw * jRoot;
        float p1 = eHue * 3846.1538F * conditions.nc * conditions.ncb;
        float p2 = ac / conditions.nbb;
        float hSin = (float) Math.sin(hueRadians);
        float hCos = (float) Math.cos(hueRadians);
        float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hSin + (11.0F * t * hCos + p1 * 23.0F));
        float a = hCos * gamma;
        float b = gamma * hSin;
        float p2Scaled = p2 * 460.0F;
        float rA = (288.0F * b + (451.0F * a + p2Scaled)) / 1403.0F;
        float gA = (p2Scaled - 891.0F * a - 261.0F * b) / 1403.0F;
        float bA = (p2Scaled - a * 220.0F - b * 6300.0F) / 1403.0F;
        // Inverts the 400x/(x+27.13) compression, and the exponent 1/0.42 undoes the 0.42 power.
        // The max with 0 clamps responses beyond 400, where the denominator turns negative.
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float rSign = Math.signum(rA);
        float flScale = 100.0F / conditions.fl;
        float rC = rSign * flScale * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * flScale * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * flScale * (float) Math.pow(bCBase, 2.380952380952381);
        float[] rgbD = conditions.rgbD;
        // Dividing by rgbD undoes the adaptation that fromColor applies.
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        float[][] toXyz = CamUtils.CAM16RGB_TO_XYZ;
        float[] xRow = toXyz[0];
        float x = xRow[0] * rF + xRow[1] * gF + xRow[2] * bF;
        float[] yRow = toXyz[1];
        float y = yRow[0] * rF + yRow[1] * gF + yRow[2] * bF;
        float[] zRow = toXyz[2];
        // ColorUtils.XYZToColor does the XYZ to sRGB step and returns an opaque color with each
        // channel clamped to 0–255.
        return ColorUtils.XYZToColor(x, y, rF * zRow[0] + gF * zRow[1] + bF * zRow[2]);
    }
}
