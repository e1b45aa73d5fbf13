package app.drawing;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a group's start, end and offset animations and relays their change signal to every added
 * listener.
 */
public final class GroupContent implements Content, R1.a_2 {

   public final boolean hidden;
   public final int type;
   public final R1.i_2 endAnimation;
   public final R1.i_2 startAnimation;
   public final R1.i_2 offsetAnimation;
   public final ArrayList listeners = new ArrayList();

   public GroupContent(W1.b_2 layer, V1.p_2 group) {
      this.hidden = group.e;
      this.type = group.a;
      R1.e_2 animation = group.b.b();
      this.startAnimation = (R1.i_2) animation;
      R1.e_2 animation2 = group.c.b();
      this.endAnimation = (R1.i_2) animation2;
      R1.e_2 animation3 = group.d.b();
      this.offsetAnimation = (R1.i_2) animation3;

      layer.e(animation);
      layer.e(animation2);
      layer.e(animation3);

      animation.a(this);
      animation2.a(this);
      animation3.a(this);
   }

   public final void addListener(R1.a_2 listener) {
      this.listeners.add(listener);
   }

   @Override
   public final void c() {
      // Size is re-read on each pass, so a listener added during dispatch is also called in the
      // same round.
      int i = 0;
      while (true) {
         ArrayList arrayList = this.listeners;
         if (i >= arrayList.size()) {
            return;
         }
         ((R1.a_2) arrayList.get(i)).c();
         ++i;
      }
   }

   /**
    * Sibling contents are ignored; this class only relays changes.
    */
   @Override
   public final void setContents(List list, List list2) {}
}
