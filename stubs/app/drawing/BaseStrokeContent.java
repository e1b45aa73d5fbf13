// Stand-in for com.airbnb.lottie.animation.content.BaseStrokeContent, whose constructor and paint field are package-private.
package app.drawing;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

/**
 * Sets up the stroke paint. The paths to stroke come from Lottie's package-private PathContent,
 * which this stand-in can't reach, so it collects none and draw strokes nothing.
 */
public abstract class BaseStrokeContent implements Content, BaseKeyframeAnimation.AnimationListener {

   public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
   private final LottieDrawable lottieDrawable;

   public BaseStrokeContent(LottieDrawable lottieDrawable, BaseLayer layer, Paint.Cap cap, Paint.Join join,
                            float miterLimit, AnimatableIntegerValue opacity, AnimatableFloatValue width,
                            List<AnimatableFloatValue> dashPattern, AnimatableFloatValue dashOffset) {
      // Opacity, width, dash pattern, dash offset and layer go unused; Lottie animates them onto
      // the paint.
      this.lottieDrawable = lottieDrawable;
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeCap(cap);
      paint.setStrokeJoin(join);
      paint.setStrokeMiter(miterLimit);
   }

   @Override
   public void onValueChanged() {
      lottieDrawable.invalidateSelf();
   }

   @Override
   public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
   }

   public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
   }

   public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
   }
}
