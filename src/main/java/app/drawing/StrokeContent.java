/*
 * Draws a stroke shape whose color comes from a keyframe animation, leaving cap, join, miter
 * limit, opacity, width and dash handling to BaseStrokeContent. The constructor converts the
 * stroke model into base-class arguments and wires the color animation to the layer and to this
 * object's update listener. Each draw pushes the current color, and an optional color filter, into
 * the inherited paint before the base draws. Value callbacks can replace the color animation's
 * values or install a filter animation.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.LottieValueCallback;

public final class StrokeContent extends BaseStrokeContent {

   public final String name;
   public final boolean hidden;
   public final BaseLayer layer;
   public final ColorKeyframeAnimation colorAnimation;
   /**
    * Null until a COLOR_FILTER callback is added; while it is null, draw leaves the paint's color
    * filter as it was.
    */
   public ValueCallbackKeyframeAnimation colorFilterAnimation;

   public StrokeContent(LottieDrawable lottieDrawable,
                        BaseLayer layer, ShapeStroke stroke) {
      // Cap and join arrive as enum ordinals passed through the helpers below; for example, a cap
      // ordinal of 1 reaches the base as Paint.Cap.ROUND.
      super(
              lottieDrawable,
              layer,
              toPaintCap(stroke.getCapType().ordinal()),
              toPaintJoin(stroke.getJoinType().ordinal()),
              stroke.getMiterLimit(),
              stroke.getOpacity(),
              stroke.getWidth(),
              stroke.getLineDashPattern(),
              stroke.getDashOffset());
      this.layer = layer;
      this.name = stroke.getName();
      this.hidden = stroke.isHidden();

      final BaseKeyframeAnimation animation = stroke.getColor().createAnimation();
      // The cast requires the stroke's color property to yield a ColorKeyframeAnimation; any other
      // animation type throws ClassCastException here.
      this.colorAnimation = (ColorKeyframeAnimation) animation;
      animation.addUpdateListener(this);
      layer.addAnimation(animation);
   }

   // Maps the cap type's ordinal: 0 butt, 1 round, anything else square.
   private static Paint.Cap toPaintCap(int ordinal) {
      return ordinal != 0 ? ordinal != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND : Paint.Cap.BUTT;
   }

   // Maps the join type's ordinal: 0 miter, 1 round, 2 bevel, anything else none.
   private static Paint.Join toPaintJoin(int ordinal) {
      return ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? null : Paint.Join.BEVEL : Paint.Join.ROUND : Paint.Join.MITER;
   }

   @Override
   public final void draw(Canvas canvas, Matrix matrix, int parentAlpha) {
      if (hidden) {
         return;
      }

      final Paint paint = this.paint;
      // The color is read from the animation on every draw, so it follows the animation's current
      // progress.
      paint.setColor(colorAnimation.getIntValue());
      final ValueCallbackKeyframeAnimation filterAnimation = this.colorFilterAnimation;
      if (filterAnimation != null) {
         // If the callback yields null, Paint.setColorFilter(null) removes any filter set on an
         // earlier draw.
         paint.setColorFilter((ColorFilter) filterAnimation.getValue());
      }
      super.draw(canvas, matrix, parentAlpha);
   }

   @Override
   public final void addValueCallback(Object property, LottieValueCallback lottieValueCallback) {
      super.addValueCallback(property, lottieValueCallback);

      // The stroke color key is compared by identity and routes the callback to the color
      // animation.
      if (property == LottieProperty.STROKE_COLOR) {
         colorAnimation.setValueCallback(lottieValueCallback);
         return;
      }

      if (property == LottieProperty.COLOR_FILTER) {
         ValueCallbackKeyframeAnimation filterAnimation = this.colorFilterAnimation;
         BaseLayer layer = this.layer;
         // Any earlier filter animation is removed from the layer before the field is overwritten.
         if (filterAnimation != null) {
            layer.removeAnimation(filterAnimation);
         }

         // Each COLOR_FILTER callback builds a fresh animation, so only the latest callback
         // decides the filter; the new animation is listened to and added to the layer in the same
         // way as the color animation.
         this.colorFilterAnimation = filterAnimation = new ValueCallbackKeyframeAnimation(lottieValueCallback, null);
         filterAnimation.addUpdateListener(this);
         layer.addAnimation(filterAnimation);
      }
   }

   @Override
   public final String getName() {
      return this.name;
   }
}
