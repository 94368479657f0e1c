/*
 * Adds a rotation to a sliding menu's canvas transform. The builder's earlier transform runs
 * first, then the canvas turns about a fixed pivot by an angle interpolated between the closed and
 * opened degrees according to how far the menu is open.
 */
package app.ObviVik;

import android.graphics.Canvas;
import android.view.animation.Interpolator;

import kvp.jjy.MispAndroid320.SlideMenu.CanvasTransformerBuilder;
import kvp.jjy.MispAndroid320.SlideMenu.SlidingMenu;

public class RotatingCanvasTransformer implements SlidingMenu.CanvasTransformer {
   public final int closedDegrees;
   public final CanvasTransformerBuilder builder;
   public final Interpolator interpolator;
   public final int openedDegrees;
   public final int pivotY;
   public final int pivotX;

   public RotatingCanvasTransformer(CanvasTransformerBuilder builder, Interpolator interpolator, int openedDegrees, int closedDegrees, int pivotX, int pivotY) {
      this.builder = builder;
      this.interpolator = interpolator;
      this.openedDegrees = openedDegrees;
      this.closedDegrees = closedDegrees;
      this.pivotX = pivotX;
      this.pivotY = pivotY;
   }

   @Override
   public void transformCanvas(Canvas canvas, float percentOpen) {
      // apply the builder's previous transformation before rotating
      CanvasTransformerBuilder.getTransformer(this.builder).transformCanvas(canvas, percentOpen);
      float factor = this.interpolator.getInterpolation(percentOpen);
      // Linear blend from the closed to the opened angle: factor 0 gives closedDegrees and 1 gives
      // openedDegrees; for example closed 0, opened 90 and factor 0.5 give 45.
      float degrees = factor * (this.openedDegrees - this.closedDegrees) + this.closedDegrees;
      canvas.rotate(degrees, this.pivotX, this.pivotY);
   }
}
