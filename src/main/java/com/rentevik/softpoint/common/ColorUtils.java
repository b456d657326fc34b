/*
 * Chooses a background color and a contrasting text color and reports them through a
 * ColorListener. The session's background color setting decides the source: "random", "shift", or
 * a literal color string. When the setting is empty, the dominant color of the given bitmap is
 * used, and with no bitmap the result is black with white text. In shift mode a single
 * self-resubmitting task on SLAVE_POOL keeps sending new colors to the most recently stored
 * listener every 50 ms until the setting changes.
 */
package com.rentevik.softpoint.common;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.palette.graphics.Palette;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.SoftPointApplication;

import java.util.Random;

import timber.log.Timber;

/**
 * Utility class for color calculations
 */
public final class ColorUtils {
    private static Random random = new Random();
    private static ColorListener listener;
    private static int position = 0;
    private static double phase = 0;
    // true while a shift loop is queued or running, so only one loop exists at a time
    private static boolean shifting = false;

    private ColorUtils() {
    }

    // cycles through hues using three phase-shifted sine waves over a 512 step period
    private static String shiftingColor(double phase, int i) {
        // Each channel is sin(...)*127+128, giving values from 1 to 255, and the offsets 0, 2 and
        // 4 radians stagger the channels. For phase 0 and i 0: red is sin(2)=0.909, giving 243;
        // green is 128; blue is sin(4)=-0.757, giving 31; so the result is "#f3801f".
        double frequency = Math.PI * 2 / 512;
        int red = (int) (Math.sin(frequency * i + 2 + phase) * 127 + 128);
        int green = (int) (Math.sin(frequency * i + 0 + phase) * 127 + 128);
        int blue = (int) (Math.sin(frequency * i + 4 + phase) * 127 + 128);
        return String.format("#%02x%02x%02x", red, green, blue);
    }

    private static boolean isColorDark(int color) {
        // Uses luminance weights. Pure red (255,0,0) gives darkness 1-0.299=0.701, so it counts as
        // dark, and a darkness of exactly 0.5 also counts as dark.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return !(darkness < 0.5);
    }

    private static void shiftColor() {
        try {
            synchronized (ColorUtils.class) {
                final String color = shiftingColor(phase, position);
                position++;
                int parsedColor = Color.parseColor(color);
                // The text color is the RGB inverse of the background; for example, #f3801f gives
                // (12,127,224).
                listener.updateColor(parsedColor, Color.rgb(255 - Color.red(parsedColor), 255 - Color.green(parsedColor), 255 - Color.blue(parsedColor)));

                try {
                    Thread.sleep(50); // give it a break before next color shift
                } catch (InterruptedException e) {
                    Timber.w(e, "Thread Interrupted");
                    shifting = false;
                    return;
                }
            }

            // run recursively while the background color setting stays 'shift'
            synchronized (ColorUtils.class) {
                if (!TextUtils.isEmpty(SoftPointApplication.getSessionManager().getBackgroundColor()) && SoftPointApplication.getSessionManager().getBackgroundColor().equalsIgnoreCase("shift")) {
                    // Each step submits the next one instead of looping in place, so the current
                    // task ends between colors.
                    SoftPointApplication.SLAVE_POOL.submit(ColorUtils::shiftColor);
                } else {
                    shifting = false;
                }
            }
        } catch (Exception e) {
            Timber.w(e, "Exception");
            synchronized (ColorUtils.class) {
                shifting = false;
            }
        }
    }

    public static void getDisplayColor(Bitmap imageBitmap, ColorListener colorListener) {
        // Stored statically so a running shift loop reports to the latest caller; the palette
        // branch instead uses the colorListener argument it captured.
        listener = colorListener;
        try {
            if (!TextUtils.isEmpty(SoftPointApplication.getSessionManager().getBackgroundColor())) {
                String color;
                if (SoftPointApplication.getSessionManager().getBackgroundColor().equalsIgnoreCase("random")) {
                    // nextInt(0xFFFFFF) yields 0 to 0xFFFFFE, formatted as six uppercase hex
                    // digits; for example, 255 gives "#0000FF".
                    color = String.format("#%06X", random.nextInt(0xFFFFFF));
                } else if (SoftPointApplication.getSessionManager().getBackgroundColor().equalsIgnoreCase("shift")) {
                    // A random start point and phase make each call begin at a different color,
                    // and they also change the colors of a loop that is already running.
                    position = random.nextInt(512);
                    phase = random.nextDouble() * 20;
                    color = shiftingColor(phase, position);

                    // Background loop starts here unless one is already running; the first color
                    // is still sent synchronously below.
                    synchronized (ColorUtils.class) {
                        if (!shifting) {
                            SoftPointApplication.SLAVE_POOL.submit(ColorUtils::shiftColor);
                            shifting = true;
                        }
                    }
                } else {
                    // Any other value goes to Color.parseColor; if it cannot be parsed, the outer
                    // catch reports black with white text.
                    color = SoftPointApplication.getSessionManager().getBackgroundColor();
                }

                int parsedColor = Color.parseColor(color);
                listener.updateColor(parsedColor, Color.rgb(255 - Color.red(parsedColor), 255 - Color.green(parsedColor), 255 - Color.blue(parsedColor)));
            } else if (imageBitmap != null) {
                // Resizing is disabled and the default filters are cleared so all colors in the
                // bitmap can count toward the dominant swatch. Generation is asynchronous and
                // reports through the captured colorListener.
                Palette.from(imageBitmap)
                        .maximumColorCount(255)
                        .resizeBitmapArea(0)
                        .clearFilters()
                        .generate(palette -> {
                            if (palette != null) {
                                try {
                                    int colorValue = palette.getDominantColor(0xFF000000);
                                    // The setting is read again when the callback runs; a
                                    // parseable value replaces the dominant color, while a parse
                                    // failure keeps it.
                                    if (!TextUtils.isEmpty(SoftPointApplication.getSessionManager().getBackgroundColor())) {
                                        try {
                                            colorValue = Color.parseColor(SoftPointApplication.getSessionManager().getBackgroundColor());
                                        } catch (Exception e) {
                                            // ignore bad built-in colors
                                            e.printStackTrace();
                                        }
                                    }

                                    // Dark backgrounds get the light vibrant swatch (white if
                                    // none); other backgrounds get the dark vibrant swatch (black
                                    // if none).
                                    colorListener.updateColor(colorValue, isColorDark(colorValue) ? palette.getLightVibrantColor(SoftPointApplication.getStaticContext().getResources().getColor(R.color.white)) : palette.getDarkVibrantColor(SoftPointApplication.getStaticContext().getResources().getColor(R.color.black)));
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Reached when the palette is null or any step above throws.
                            colorListener.updateColor(Color.BLACK, Color.WHITE);
                        });
            } else {
                listener.updateColor(Color.BLACK, SoftPointApplication.getStaticContext().getResources().getColor(R.color.white));
            }
        } catch (Exception e) {
            Timber.w(e, "Exception with Colors");
            listener.updateColor(Color.BLACK, SoftPointApplication.getStaticContext().getResources().getColor(R.color.white));
        }
    }

    /**
     * Listener for color callback
     */
    @FunctionalInterface
    public interface ColorListener {
        void updateColor(final int primary, final int textColor);
    }
}
