/*
 * A ListView measured the same way, so its height covers every item instead of being capped by the
 * parent, while the width is measured as given.
 */
package com.drarario.daily.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FixHeightListview extends ListView {

    public FixHeightListview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FixHeightListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FixHeightListview(Context context) {
		super(context);
	}

	@Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        /**  
         * widthMeasureSpec      宽度测量规范 
         * heightMeasureSpec     高度测量规范 
         * MeasureSpec.AT_MOST   表示为子元素想要得到所需要的空间，即我想要多大就给我多大  
         */  
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);  
        // Only the height spec is replaced. The incoming width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);  
    }
    
}
