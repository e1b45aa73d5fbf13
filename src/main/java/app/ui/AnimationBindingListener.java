package app.ui;

/**
 * Both callbacks cast their listener to k0.L_2; any other type throws ClassCastException.
 */
public final class AnimationBindingListener implements n0.j_2, n0.i_2 {

   public final s0.A_2 player;

   public AnimationBindingListener(s0.A_2 player) {
      this.player = player;
   }

   @Override
   public void b(Object listener, k0.m_2 flags) {
      k0.L_2 listener2 = (k0.L_2) listener;
      listener2.C(new k0.K_2(flags));
   }

   @Override
   public void c(Object listener) {
      ((k0.L_2) listener).A(player.e0);
   }
}
