// Stand-in for RadioRealButton (not served here): one button of a RadioRealButtonGroup, here a plain Button (android:text in layouts).
package co.ceryle.radiorealbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class RadioRealButton extends Button {
    public RadioRealButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
