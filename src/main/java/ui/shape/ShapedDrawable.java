/*
 * Keeps the wrapped shape drawable and the active flag together in a constant state.
 * getConstantState hands out that state, and newDrawable builds each new drawable on a fresh copy
 * with its own inner shape; mutate also swaps in a copy. State changes go to the inner shape and
 * recompute the flag, and bounds are passed on so it draws in the same area.
 */
package ui.shape;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.Shapeable;

import androidx.core.graphics.drawable.TintAwareDrawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws a shape only while the view is enabled and focused, hovered or pressed. All other calls
 * are forwarded to the inner shape drawable.
 */
public final class ShapedDrawable extends Drawable implements Shapeable, TintAwareDrawable {

    public ShapedDrawableState drawableState;

    @Override
    public void draw(Canvas canvas) {
        ShapedDrawableState shapedDrawableState = this.drawableState;
        if (shapedDrawableState.activeState){
            shapedDrawableState.shapeDrawable.draw(canvas);
        }
    }

    @Override
    public int getOpacity() {
        return drawableState.shapeDrawable.getOpacity();
    }

    /**
     * Always stateful so the framework delivers state sets; otherwise the active flag would never
     * change.
     */
    @Override
    public boolean isStateful(){
        return true;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        // Reports a change if the base class, the inner shape or the active flag changed, so the
        // view redraws.
        boolean changed = super.onStateChange(stateSet);
        MaterialShapeDrawable shapeDrawable = drawableState.shapeDrawable;
        if (shapeDrawable.setState(stateSet)){
            changed = true;
        }
        boolean active = RippleUtils.hasActiveState(stateSet);
        ShapedDrawableState shapedDrawableState = drawableState;

        if (shapedDrawableState.activeState != active){
            shapedDrawableState.activeState = active;
            changed = true;
        }
        return changed;
    }

    @Override
    public ConstantState getConstantState(){
        return drawableState;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The inner shape draws within its own bounds, so they must follow this drawable's bounds.
        drawableState.shapeDrawable.setBounds(bounds);
    }

    @Override
    public Drawable mutate(){
        // Each call copies the state, including a new inner shape, so later tint or alpha changes
        // stay local to this drawable.
        drawableState = new ShapedDrawableState(drawableState);
        return this;
    }

    @Override
    public void setAlpha(int alpha){
        drawableState.shapeDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawableState.shapeDrawable.setColorFilter(colorFilter);
    }

    @Override
    public void setTintList(ColorStateList colorStateList) {
        drawableState.shapeDrawable.setTintList(colorStateList);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        drawableState.shapeDrawable.setTintMode(tintMode);
    }

    @Override
    public void setTint(int tintColor){
        drawableState.shapeDrawable.setTint(tintColor);
    }


    @Override
    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        drawableState.shapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
    }

    @Override
    public ShapeAppearanceModel getShapeAppearanceModel() {
        return drawableState.shapeDrawable.getShapeAppearanceModel();
    }

    public ShapedDrawable(ShapeAppearanceModel model){
        this.drawableState = new ShapedDrawableState(new MaterialShapeDrawable(model));
    }

    private ShapedDrawable(ShapedDrawableState state){
        this.drawableState = state;
    }

    public static final class ShapedDrawableState extends ConstantState{

        public boolean activeState;
        public MaterialShapeDrawable shapeDrawable;

        public ShapedDrawableState(ShapedDrawableState other){
            // Copies the inner shape through its own constant state, keeping its shape settings
            // without sharing the drawable object.
            this.shapeDrawable = (MaterialShapeDrawable) other.shapeDrawable.getConstantState().newDrawable();
            this.activeState = other.activeState;
        }

        /**
         * Reports no configuration changes that would require this state to be reloaded.
         */
        public int getChangingConfigurations(){
            return 0;
        }
        public Drawable newDrawable(){
            // Builds on a copy of this state, so the new drawable has its own inner shape and
            // flag.
            return new ShapedDrawable(new ShapedDrawableState(this));
        }

        public ShapedDrawableState(MaterialShapeDrawable shapeDrawable){
            this.shapeDrawable = shapeDrawable;
            // Starts inactive, so a new drawable draws nothing until a state change marks it
            // active.
            this.activeState = false;
        }
    }
}
