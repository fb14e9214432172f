package util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Drawable look-ups for the screens.
 */
public class DrawableUtils {

    /** Reads a drawable resource through the context's theme. */
    public static class Getter {
        public static Drawable get(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }
}
