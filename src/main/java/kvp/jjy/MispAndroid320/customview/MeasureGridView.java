/*
 * GridView that grows to its full content height when its height is wrap_content.
 */
package kvp.jjy.MispAndroid320.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MeasureGridView extends GridView
{

	public MeasureGridView(Context context)
	{
		super(context);
	}

	public MeasureGridView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public MeasureGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int height = heightMeasureSpec;
		
		// Integer.MAX_VALUE >> 2 is the largest size the 30-bit MeasureSpec size field holds, so
		// AT_MOST with it lets every row count toward the height.
		if( getLayoutParams().height==LayoutParams.WRAP_CONTENT)
			height = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		
		super.onMeasure(widthMeasureSpec, height);
	}
	
}
