/*
 * Builds start, end and offset float animations from a trim path, registers each with the owning
 * layer and listens to all three. Any change in one of them is passed on to every listener added
 * through addListener, in the order they were added. The content takes no part in drawing or path
 * building; it only holds the trim settings and relays updates.
 */
package app.drawing;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public final class GroupContent implements Content, BaseKeyframeAnimation.AnimationListener {

   public final String name;
   public final boolean hidden;
   public final ShapeTrimPath.Type type;
   public final FloatKeyframeAnimation endAnimation;
   public final FloatKeyframeAnimation startAnimation;
   public final FloatKeyframeAnimation offsetAnimation;
   /**
    * Raw list of listeners that receive forwarded changes; duplicates are kept, so a listener
    * added twice is called twice per change.
    */
   public final ArrayList listeners = new ArrayList();

   public GroupContent(BaseLayer layer, ShapeTrimPath trimPath) {
      this.name = trimPath.getName();
      this.hidden = trimPath.isHidden();
      this.type = trimPath.getType();
      BaseKeyframeAnimation start = trimPath.getStart().createAnimation();
      this.startAnimation = (FloatKeyframeAnimation) start;
      BaseKeyframeAnimation end = trimPath.getEnd().createAnimation();
      this.endAnimation = (FloatKeyframeAnimation) end;
      BaseKeyframeAnimation offset = trimPath.getOffset().createAnimation();
      this.offsetAnimation = (FloatKeyframeAnimation) offset;

      layer.addAnimation(start);
      layer.addAnimation(end);
      layer.addAnimation(offset);

      start.addUpdateListener(this);
      end.addUpdateListener(this);
      offset.addUpdateListener(this);
   }

   public final void addListener(BaseKeyframeAnimation.AnimationListener listener) {
      this.listeners.add(listener);
   }

   @Override
   public final void onValueChanged() {
      int i = 0;
      while (true) {
         // The size is read again on every pass, so a listener added during the loop is called in
         // the same round.
         if (i >= listeners.size()) {
            return;
         }
         ((BaseKeyframeAnimation.AnimationListener) listeners.get(i)).onValueChanged();
         ++i;
      }
   }

   @Override
   public final void setContents(List contentsBefore, List contentsAfter) {}

   @Override
   public final String getName() {
      return this.name;
   }
}
