// Stand-in for SpinKit's MultiplePulse, which no registry here serves: a solid pink circle, not animated.
package com.github.ybq.android.spinkit.style;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public class MultiplePulse extends ShapeDrawable {

    public MultiplePulse() {
        super(new OvalShape());
        getPaint().setColor(0xFFFF4081);
    }
}
