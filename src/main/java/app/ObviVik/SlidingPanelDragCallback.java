/*
 * Drag callback that lets a ViewDragHelper move one child of a SlidingUpPanelLayout. Only the
 * child from iiiiiiIIiiI_4 can be captured, and only while iiiiiiIIiiI_8 is false. During a drag
 * each new top goes to iiiiiiIIiiI_7 and the panel redraws. On release a target top is chosen from
 * the vertical velocity or the current value. When the helper reports state 0, that value picks
 * EXPANDED, COLLAPSED, HIDDEN or ANCHORED.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.customview.slidinguppanel.SlidingUpPanelLayout;
import kvp.jjy.MispAndroid320.customview.slidinguppanel.ViewDragHelper;

/**
 * The drag helper callback class for the sliding panel.
 */
public class SlidingPanelDragCallback extends ViewDragHelper.Callback {
    public final SlidingUpPanelLayout panel;
    public SlidingPanelDragCallback(SlidingUpPanelLayout panel) {
        this.panel = panel;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        if (SlidingUpPanelLayout.iiiiiiIIiiI_8(panel))
            return false;

        return child == SlidingUpPanelLayout.iiiiiiIIiiI_4(panel);
    }

    @Override
    public void onViewDragStateChanged(int state) {
        // the drag helper is idle again
        if (SlidingUpPanelLayout.iiiiiiIIiiI_5(panel).iiiIIiIiIII() == 0) {
            // The store computed from the child's top comes before the comparisons below.
            SlidingUpPanelLayout.iiiiiiIIiiI(panel, SlidingUpPanelLayout.iiiiiiIIiiI(panel, SlidingUpPanelLayout.iiiiiiIIiiI_4(panel).getTop()));

            // 1 leads to EXPANDED, 0 to COLLAPSED, any negative value to HIDDEN, and every other
            // value to ANCHORED; except for HIDDEN, the state change and its call run only when
            // the state differs, so repeated idle reports do not repeat them.
            if (SlidingUpPanelLayout.iiiIIiIiIII(panel) == 1) {
                if (SlidingUpPanelLayout.iiiiiiIIiiI_6(panel) != PanelState.EXPANDED) {
                    panel.iiiiIiIiiiI_2();
                    SlidingUpPanelLayout.iiiiiiIIiiI(panel, PanelState.EXPANDED);
                    panel.iiiiiiIiiII(SlidingUpPanelLayout.iiiiiiIIiiI_4(panel));
                }
            } else if (SlidingUpPanelLayout.iiiIIiIiIII(panel) == 0) {
                if (SlidingUpPanelLayout.iiiiiiIIiiI_6(panel) != PanelState.COLLAPSED) {
                    SlidingUpPanelLayout.iiiiiiIIiiI(panel, PanelState.COLLAPSED);
                    panel.iiiiIiIiiiI(SlidingUpPanelLayout.iiiiiiIIiiI_4(panel));
                }
            } else if (SlidingUpPanelLayout.iiiIIiIiIII(panel) < 0) {
                SlidingUpPanelLayout.iiiiiiIIiiI(panel, PanelState.HIDDEN);
                // Only the HIDDEN branch sets the child GONE, and it runs even when the state is
                // already HIDDEN.
                SlidingUpPanelLayout.iiiiiiIIiiI_4(panel).setVisibility(View.GONE);
                panel.iIiiIiiiIII(SlidingUpPanelLayout.iiiiiiIIiiI_4(panel));
            } else {
                if (SlidingUpPanelLayout.iiiiiiIIiiI_6(panel) != PanelState.ANCHORED) {
                    panel.iiiiIiIiiiI_2();
                    SlidingUpPanelLayout.iiiiiiIIiiI(panel, PanelState.ANCHORED);
                    panel.iiiIIiIiIII(SlidingUpPanelLayout.iiiiiiIIiiI_4(panel));
                }
            }
        }
    }

    @Override
    public void onViewCaptured(View capturedChild, int activePointerId) {
        panel.iiiiiiIIiiI_10();
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        SlidingUpPanelLayout.iiiiiiIIiiI_7(panel, top);
        panel.invalidate();
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        // When iiiIIiIiIII_2 is true the sign is flipped, so positive yvel means the top given by
        // iiiiiiIIiiI_3(panel, 1).
        if (SlidingUpPanelLayout.iiiIIiIiIII_2(panel)) {
            yvel = -yvel;
        }
        int top;
        if (yvel > 0) {
            // fling towards the expanded side -> expand
            top = SlidingUpPanelLayout.iiiiiiIIiiI_3(panel, 1);

        } else if (yvel < 0) {
            // fling towards the collapsed side -> collapse
            top = SlidingUpPanelLayout.iiiiiiIIiiI_3(panel, 0);

        } else {
            // With v as iiiIIiIiIII and a as iiiiiiIIiiI: if a != 1, v >= (1+a)/2 gives 1, v >=
            // a/2 gives a, else 0; if a == 1, v >= 0.5 gives 1, else 0. Example: a = 0.4 gives 1
            // for v = 0.75, 0.4 for v = 0.3 and 0 for v = 0.1.
            float collapseOffset = SlidingUpPanelLayout.iiiiiiIIiiI(panel) != 1 &&
                    SlidingUpPanelLayout.iiiIIiIiIII(panel) >= (1.f + SlidingUpPanelLayout.iiiiiiIIiiI(panel)) / 2 ?
                    1 :
                    SlidingUpPanelLayout.iiiiiiIIiiI(panel) == 1 && SlidingUpPanelLayout.iiiIIiIiIII(panel) >= 0.5f ?
                            1 :
                            SlidingUpPanelLayout.iiiiiiIIiiI(panel) != 1 && SlidingUpPanelLayout.iiiIIiIiIII(panel) >= SlidingUpPanelLayout.iiiiiiIIiiI(panel) ?
                                    SlidingUpPanelLayout.iiiiiiIIiiI(panel) :
                                    SlidingUpPanelLayout.iiiiiiIIiiI(panel) != 1 && SlidingUpPanelLayout.iiiIIiIiIII(panel) >= SlidingUpPanelLayout.iiiiiiIIiiI(panel) / 2 ?
                                            SlidingUpPanelLayout.iiiiiiIIiiI(panel) :
                                            0;
            // settle to the nearest position
            top = SlidingUpPanelLayout.iiiiiiIIiiI_3(panel, collapseOffset);
        }

        // The child's current left is passed unchanged, so only the vertical position changes.
        SlidingUpPanelLayout.iiiiiiIIiiI_5(panel).iIiiIiiiIII(releasedChild.getLeft(), top);
        panel.invalidate();
    }

    @Override
    public int iiiiiiIIiiI(View child) {
        return SlidingUpPanelLayout.iiiiiiIIiiI_2(panel);
    }

    @Override
    public int iiiiiiIIiiI(View child, int top, int dy) {
        // The proposed top is clamped between the tops for 0 and 1, and iiiIIiIiIII_2 decides
        // which one is the lower bound. Example: with collapsedTop 800, expandedTop 200 and
        // iiiIIiIiIII_2 true, top 50 becomes 200 and top 900 becomes 800.
        final int collapsedTop = SlidingUpPanelLayout.iiiiiiIIiiI_3(panel, 0.f);
        final int expandedTop = SlidingUpPanelLayout.iiiiiiIIiiI_3(panel, 1.f);
        if (SlidingUpPanelLayout.iiiIIiIiIII_2(panel)) {
            return Math.min(Math.max(top, expandedTop), collapsedTop);
        } else {
            return Math.min(Math.max(top, collapsedTop), expandedTop);
        }
    }

    @Override
    public void iiiIIiIiIII(int edgeFlags, int pointerId) {
    }

    @Override
    public void iiiiiiIIiiI(int edgeFlags, int pointerId) {
    }
}
