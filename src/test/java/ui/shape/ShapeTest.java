/*
 * Checks RippleUtils and ShapedDrawable under Robolectric's native graphics, which really
 * rasterize, so drawn pixels can be read back. The cases cover the rule for an active state and
 * the ripple color taken from the theme. They also cover ShapedDrawable painting only while
 * active, and mutate giving it a state of its own.
 */
package ui.shape;

import static android.R.attr.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.*;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import com.alvilix.ifsccodes.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.ShapeAppearanceModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The plain Application avoids creating the app's own application class; NATIVE mode is what lets
 * drawCenter see painted pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeTest {

    @Test
    public void activeStateNeedsEnabledPlusFocusHoverOrPress() {
        // Active needs enabled together with pressed or hovered; focused alone or enabled alone is
        // not enough.
        assertTrue(RippleUtils.hasActiveState(new int[]{state_pressed, state_enabled}));
        assertTrue(RippleUtils.hasActiveState(new int[]{state_enabled, state_hovered}));
        assertFalse(RippleUtils.hasActiveState(new int[]{state_focused}));
        assertFalse(RippleUtils.hasActiveState(new int[]{state_enabled}));
        // A null color becomes transparent rather than failing.
        assertEquals(Color.TRANSPARENT, RippleUtils.sanitizeColor(null).getDefaultColor());
    }

    @Test
    public void rippleTakesColorControlHighlightFromTheme() {
        Context app = RuntimeEnvironment.getApplication();
        Context themed = new ContextThemeWrapper(app, R.style.AppTheme);
        int expected = MaterialColors.getColor(themed, R.attr.colorControlHighlight, 0);
        // Ensures the theme really sets a visible highlight, so the next check is not trivially
        // transparent.
        assertNotEquals(0, Color.alpha(expected));
        assertEquals(expected, rippleColor(themed));
        // The platform theme does not set the app's colorControlHighlight attribute, so the ripple
        // falls back to transparent.
        assertEquals(Color.TRANSPARENT, rippleColor(new ContextThemeWrapper(app, android.R.style.Theme_Material)));
    }

    private static int rippleColor(Context context) {
        // The ripple exposes no getter for its color, so this reads the private mState.mColor
        // field by reflection.
        Object state = ReflectionHelpers.getField(RippleUtils.RippleFactory.createRipple(context, 4), "mState");
        return ((ColorStateList) ReflectionHelpers.getField(state, "mColor")).getDefaultColor();
    }

    @Test
    public void drawsOnlyWhileActiveAndMutateCopiesState() {
        ShapedDrawable drawable = new ShapedDrawable(ShapeAppearanceModel.builder().build());
        drawable.setTint(Color.RED);
        drawable.setBounds(0, 0, 10, 10);
        // A new drawable is not active, so the center pixel stays 0 (transparent).
        assertEquals(0, drawCenter(drawable));
        // setState returns true because the active flag changed, and the tint now shows.
        assertTrue(drawable.setState(new int[]{state_enabled, state_pressed}));
        assertEquals(Color.RED, drawCenter(drawable));

        ShapedDrawable.ShapedDrawableState before = drawable.drawableState;
        drawable.mutate();
        // mutate gives the drawable a new state with its own shape drawable, keeping the active
        // flag.
        assertNotSame(before.shapeDrawable, drawable.drawableState.shapeDrawable);
        assertTrue(drawable.drawableState.activeState);
        assertTrue(drawable.setState(new int[]{state_enabled}));
        // The old state is untouched by the later setState, proving mutate detached it.
        assertTrue(before.activeState);
        assertEquals(0, drawCenter(drawable));
    }

    /**
     * The 10×10 bitmap matches the bounds set in the test, so (5, 5) is the shape's center.
     */
    private static int drawCenter(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(5, 5);
    }
}
