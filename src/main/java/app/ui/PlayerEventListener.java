package app.ui;

import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.pro.sktechnew.PlayerActivity;
import com.pro.sktechnew.tv.TvPlayerActivity;

import java.util.List;

import k0.M_2;
import k0.Y_2;
import k0.a0_2;
import k0.e0_2;

/**
 * kind 0 requires the host to be a PlayerActivity; any other kind requires a TvPlayerActivity. The
 * casts throw for any other host.
 */
public final class PlayerEventListener implements k0.L_2 {
    public final int kind;
    public final FragmentActivity host;

    public PlayerEventListener(FragmentActivity fragmentActivity, int i) {
        this.kind = i;
        this.host = fragmentActivity;
    }

    @Override
    public final void A(k0.J_2 j_2) {
    }

    @Override
    public final void C(k0.K_2 k_2) {
    }

    @Override
    public final void E(int i, boolean z) {
    }

    @Override
    public final void F(int i, boolean z) {
    }

    @Override
    public final void G(e0_2 e0_2Var) {
    }

    @Override
    public final void H(float f) {
    }

    @Override
    public final void J(a0_2 a0_2Var) {
    }

    @Override
    public final void K(int i) {
    }

    @Override
    public final void L(boolean z) {
    }

    @Override
    public final void a(boolean z) {
    }

    @Override
    public final void b(int i) {
    }

    @Override
    public final void c(int i) {
        switch (this.kind) {
            case 0:
                PlayerActivity playerActivity = (PlayerActivity) this.host;
                // State 2 shows the loading view and every other state hides it. State 3 also
                // clears buffering, which stops the delayed retry in PlayerDelayedRunnable.
                if (i == 2) {
                    playerActivity.binding.loadingView.setVisibility(0);
                } else {
                    if (i == 3) {
                        playerActivity.buffering = false;
                    }
                    playerActivity.binding.loadingView.setVisibility(8);
                }
                return;
            default:
                // The TV host only toggles its progress bar and keeps no buffering flag.
                TvPlayerActivity tvPlayerActivity = (TvPlayerActivity) this.host;
                if (i == 2) {
                    ((ProgressBar) tvPlayerActivity.binding.progressBar).setVisibility(0);
                    return;
                } else {
                    ((ProgressBar) tvPlayerActivity.binding.progressBar).setVisibility(8);
                    return;
                }
        }
    }

    @Override
    public final void d(int i) {
    }

    @Override
    public final void f(k0.H_2 h_2) {
        switch (this.kind) {
            case 0:
                PlayerActivity playerActivity = (PlayerActivity) this.host;
                // playbackFailed makes the next play tap restart the stream instead of resuming.
                // The controls are switched to show play, and a retry starts immediately.
                playerActivity.playbackFailed = true;
                playerActivity.controls.pauseButton.setVisibility(8);
                playerActivity.controls.playButton.setVisibility(0);
                playerActivity.binding.loadingView.setVisibility(8);
                playerActivity.retryPlayback(true);
                return;
            default:
                TvPlayerActivity tvPlayerActivity = (TvPlayerActivity) this.host;
                // The TV host only marks itself paused and shows play; it does not retry.
                tvPlayerActivity.paused = true;
                ((ImageButton) tvPlayerActivity.controls.pauseButton).setVisibility(8);
                ((ImageButton) tvPlayerActivity.controls.playButton).setVisibility(0);
                ((ProgressBar) tvPlayerActivity.binding.progressBar).setVisibility(8);
                return;
        }
    }

    @Override
    public final void h(Y_2 y_2) {
    }

    @Override
    public final void i(k0.E_2 e_2) {
    }

    @Override
    public final void j(boolean z) {
    }

    @Override
    public final void k(k0.C_2 c_2) {
    }

    @Override
    public final void l(int i, M_2 m_2, M_2 m_22) {
    }

    @Override
    public final void m(k0.z_2 z_2, int i) {
    }

    @Override
    public final void n(int i, int i2) {
    }

    @Override
    public final void o(m0.c_2 c_2Var) {
    }

    @Override
    public final void p(int i) {
    }

    @Override
    public final void u(k0.I i) {
    }

    @Override
    public final void v(k0.H_2 h_2) {
    }

    @Override
    public final void w(boolean z) {
    }

    @Override
    public final void x() {
    }

    @Override
    public final void z(List list) {
    }
}
