/*
 * Supports ripple and highlight drawing. Tints are normalized before use, state sets are tested
 * for an enabled view that is also being interacted with, and an oval ripple is built from the
 * theme's highlight color. Nothing here holds mutable state; only constants are kept.
 */
package ui.shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

import com.alvilix.ifsccodes.R;

import androidx.core.content.ContextCompat;

public final class RippleUtils {

    /**
     * True from API 21, where the framework ripple drawable exists.
     */
    public static final boolean SUPPORTS_FRAMEWORK_RIPPLE = Build.VERSION.SDK_INT >= 21;

    /**
     * State set of a pressed, enabled view, used to read the pressed color from a tint list.
     */
    public static final int[] PRESSED_ENABLED_STATE_SET = {android.R.attr.state_enabled, android.R.attr.state_pressed};

    public static final String TAG = RippleUtils.class.getSimpleName();

    /**
     * Returns a transparent list for null so callers never get null; otherwise the input comes
     * back unchanged, at most after logging.
     */
    public static ColorStateList sanitizeColor(ColorStateList tintList){
        if (tintList == null) return ColorStateList.valueOf(Color.TRANSPARENT);
        // On API 22 to 27, a transparent default combined with a visible pressed color only logs a
        // warning; the list is still returned as is.
        if ( Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 27){
            final int defaultColor = tintList.getDefaultColor();
            if (Color.alpha(defaultColor) == 0){
                int pressedColor = tintList.getColorForState(PRESSED_ENABLED_STATE_SET, Color.TRANSPARENT);
                if (Color.alpha(pressedColor) != 0){
                    Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
                }
            }
        }
        return tintList;
    }

    public static boolean hasActiveState(int[] stateSet) {
        boolean isEnabled = false;
        boolean isFocusedOrHoveredOrPressed = false;

        // Order does not matter and other states are ignored: {enabled, pressed} gives true, while
        // {pressed} alone gives false.
        for (int i = 0, length = stateSet.length; i < length; i++) {
            switch (stateSet[i]){
                case android.R.attr.state_enabled:
                    isEnabled = true;
                    continue;
                case android.R.attr.state_focused:
                case android.R.attr.state_hovered:
                case android.R.attr.state_pressed:
                    isFocusedOrHoveredOrPressed = true;
                    continue;
            }
        }
        return isEnabled && isFocusedOrHoveredOrPressed;
    }

    public static final class RippleFactory {

        public static Drawable createRipple(Context context, int inset){
            return createDefaultRipple(context, inset);
        }

        /**
         * inset is used on all four sides of an oval mask.
         */
        private static Drawable createDefaultRipple(Context context, int inset){

            GradientDrawable maskShape = new GradientDrawable();
            // Opaque, so as the mask it bounds where the ripple shows.
            maskShape.setColor(Color.WHITE);
            maskShape.setShape(GradientDrawable.OVAL);

            InsetDrawable mask = new InsetDrawable(maskShape, inset, inset, inset, inset);
            ColorStateList colorStateList = ColorStateList.valueOf(Color.TRANSPARENT);
            // A nonzero resource id means a color resource to load as a list; otherwise the
            // resolved data is a plain color value.
            TypedValue typedValue = MaterialAttributes.resolve(context, R.attr.colorControlHighlight);

            ColorStateList tintList;

            if (typedValue != null) {
                int resourceId = typedValue.resourceId;

                if (resourceId != 0){
                    tintList = ContextCompat.getColorStateList(context, resourceId);
                } else{
                    int color = typedValue.data;
                    tintList = ColorStateList.valueOf(color);
                }
            }else{
                tintList = null;
            }
            // Stays transparent when the attribute does not resolve or the resource yields no
            // list.
            if (tintList != null){
                colorStateList = tintList;
            }
            // There is no content layer, so only the ripple inside the oval mask is drawn.
            Drawable drawable = new RippleDrawable(colorStateList, null, mask);
            return drawable;
        }
    }
}
