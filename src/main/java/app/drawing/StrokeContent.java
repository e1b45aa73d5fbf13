package app.drawing;

import O1.v_2;
import O1.y_2;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import com.google.android.gms.internal.measurement.K1_2;

/**
 * A stroke whose paint color is re-read from an animated value on every draw, with an optional
 * color filter that only a value callback installs.
 */
public final class StrokeContent extends BaseStrokeContent {

   public final String name;
   public final boolean hidden;
   public final W1.b_2 layer;
   public final R1.f_2 colorAnimation;
   public R1.r_2 colorFilterAnimation;

   public StrokeContent(v_2 lottieDrawable,
                        W1.b_2 layer, V1.o_2 strokeWidth) {
      super(
              lottieDrawable,
              layer,
              toPaintCap(s.e_2.c(strokeWidth.g)),
              toPaintJoin(s.e_2.c(strokeWidth.h)),
              strokeWidth.i,
              strokeWidth.e,
              strokeWidth.f,
              strokeWidth.c,
              strokeWidth.b);
      this.layer = layer;
      this.name = strokeWidth.a;
      this.hidden = strokeWidth.j;

      final R1.e_2 animation = strokeWidth.d.b();
      // The cast requires the stroke's color property to yield an R1.f_2; any other animation type
      // throws ClassCastException here.
      this.colorAnimation = (R1.f_2) animation;
      animation.a(this);
      layer.e(animation);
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
   public final void draw(Canvas canvas, Matrix matrix, int i) {
      // Hidden strokes skip drawing entirely, so their paint keeps the color and filter of the
      // last visible frame.
      if (hidden) {
         return;
      }

      final R1.f_2 colorAnimation = this.colorAnimation;
      // The color is set before super.draw so the shared paint holds this frame's value when the
      // stroke is painted.
      final int color = colorAnimation.k(colorAnimation.c.o(), colorAnimation.c());
      final Paint paint = this.paint;
      paint.setColor(color);
      final R1.r_2 filterAnimation = this.colorFilterAnimation;
      // Without a filter animation the paint's current filter is left as it is; this method does
      // not clear it.
      if (filterAnimation != null) {
         paint.setColorFilter((ColorFilter) filterAnimation.e());
      }
      super.draw(canvas, matrix, i);
   }

   @Override
   public final void addValueCallback(ColorFilter colorFilter, K1_2 lottieValueCallback) {
      super.addValueCallback(colorFilter, lottieValueCallback);
      PointF pointF = y_2.a;
      Integer num = 2;
      final R1.e_2 animation = this.colorAnimation;

      // The boxed key 2 is compared by identity and routes the callback to the color animation.
      if ((Object) colorFilter == num) {
         animation.j(lottieValueCallback);
         return;
      }

      if (colorFilter == y_2.F) {
         R1.r_2 filterAnimation = this.colorFilterAnimation;
         W1.b_2 layer = this.layer;
         // Any earlier filter animation goes to layer.q before the field is overwritten.
         if (filterAnimation != null) {
            layer.q(filterAnimation);
         }

         this.colorFilterAnimation = filterAnimation = new R1.r_2(lottieValueCallback, null);
         filterAnimation.a(this);
         layer.e(animation);
      }
   }

   @Override
   public final String getName() {
      return this.name;
   }
}
