package app.drawing;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a group's start, end and offset animations and relays their change signal to every added
 * listener.
 */
public final class GroupContent implements Content, BaseKeyframeAnimation.AnimationListener {

   public final String name;
   public final boolean hidden;
   public final ShapeTrimPath.Type type;
   public final FloatKeyframeAnimation endAnimation;
   public final FloatKeyframeAnimation startAnimation;
   public final FloatKeyframeAnimation offsetAnimation;
   public final ArrayList listeners = new ArrayList();

   public GroupContent(BaseLayer layer, ShapeTrimPath group) {
      this.name = group.getName();
      this.hidden = group.isHidden();
      this.type = group.getType();
      BaseKeyframeAnimation animation = group.getStart().createAnimation();
      this.startAnimation = (FloatKeyframeAnimation) animation;
      BaseKeyframeAnimation animation2 = group.getEnd().createAnimation();
      this.endAnimation = (FloatKeyframeAnimation) animation2;
      BaseKeyframeAnimation animation3 = group.getOffset().createAnimation();
      this.offsetAnimation = (FloatKeyframeAnimation) animation3;

      layer.addAnimation(animation);
      layer.addAnimation(animation2);
      layer.addAnimation(animation3);

      animation.addUpdateListener(this);
      animation2.addUpdateListener(this);
      animation3.addUpdateListener(this);
   }

   public final void addListener(BaseKeyframeAnimation.AnimationListener listener) {
      this.listeners.add(listener);
   }

   @Override
   public final void onValueChanged() {
      // Size is re-read on each pass, so a listener added during dispatch is also called in the
      // same round.
      int i = 0;
      while (true) {
         ArrayList arrayList = this.listeners;
         if (i >= arrayList.size()) {
            return;
         }
         ((BaseKeyframeAnimation.AnimationListener) arrayList.get(i)).onValueChanged();
         ++i;
      }
   }

   /**
    * Sibling contents are ignored; this class only relays changes.
    */
   @Override
   public final void setContents(List list, List list2) {}

   @Override
   public final String getName() {
      return this.name;
   }
}
