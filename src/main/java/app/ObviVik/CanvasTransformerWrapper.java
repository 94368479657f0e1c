package app.ObviVik;

import android.graphics.Canvas;

import kvp.jjy.MispAndroid320.SlideMenu.CanvasTransformerBuilder;
import kvp.jjy.MispAndroid320.SlideMenu.SlidingMenu;

public class CanvasTransformerWrapper implements SlidingMenu.CanvasTransformer {
    public final CanvasTransformerBuilder builder;
    public final SlidingMenu.CanvasTransformer transformer;

    public CanvasTransformerWrapper(CanvasTransformerBuilder canvasTransformerBuilder, SlidingMenu.CanvasTransformer canvasTransformer) {
        this.builder = canvasTransformerBuilder;
        this.transformer = canvasTransformer;
    }

    @Override
    public void transformCanvas(Canvas canvas, float f) {
        CanvasTransformerBuilder.iiiiiiIIiiI(this.builder).transformCanvas(canvas, f);
        this.transformer.transformCanvas(canvas, f);
    }
}
