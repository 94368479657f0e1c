package app.ObviVik;

import android.graphics.Canvas;
import android.view.animation.Interpolator;

import kvp.jjy.MispAndroid320.SlideMenu.CanvasTransformerBuilder;
import kvp.jjy.MispAndroid320.SlideMenu.SlidingMenu;

public class CanvasScaleTransformer implements SlidingMenu.CanvasTransformer {
   public final CanvasTransformerBuilder builder;
   public final Interpolator interpolator;
   public final int startScaleX;
   public final int endScaleX;
   public final int startScaleY;
   public final int endScaleY;
   public final int pivotX;
   public final int pivotY;

   public CanvasScaleTransformer(CanvasTransformerBuilder arg1, Interpolator arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8) {
      this.builder = arg1;
      this.interpolator = arg2;
      this.startScaleX = arg3;
      this.endScaleX = arg4;
      this.startScaleY = arg5;
      this.endScaleY = arg6;
      this.pivotX = arg7;
      this.pivotY = arg8;
   }

   @Override
   public void transformCanvas(Canvas canvas, float percentOpen) {
      SlidingMenu.CanvasTransformer transformer = CanvasTransformerBuilder.getTransformer(builder);
      transformer.transformCanvas(canvas, percentOpen);
      float frameParallax = interpolator.getInterpolation(percentOpen);
      float scaleX = (float)(this.startScaleX - this.endScaleX) * frameParallax + (float)this.endScaleX;
      float scaleY = (float)(this.startScaleY - this.endScaleY) * frameParallax + (float)this.endScaleY;
      canvas.scale(scaleX, scaleY, (float)this.pivotX, (float)this.pivotY);
   }
}
