// Stand-in for RadioRealButton (not served here): a horizontal group of RadioRealButtons of which one is selected; a click selects it and tells the listener.
package co.ceryle.radiorealbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RadioRealButtonGroup extends LinearLayout {
    private final List<RadioRealButton> buttons = new ArrayList<>();
    private OnClickedButtonListener listener;
    private int position = -1;

    public RadioRealButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnClickedButtonListener {
        void onClickedButton(RadioRealButton button, int position);
    }

    public void setOnClickedButtonListener(OnClickedButtonListener listener) {
        this.listener = listener;
    }

    /** Selects the button at the position (-1 for none). */
    public void setPosition(int position) {
        this.position = position;
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setSelected(i == position);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof RadioRealButton) {
            RadioRealButton button = (RadioRealButton) child;
            buttons.add(button);
            button.setSelected(buttons.size() - 1 == position);
            button.setOnClickListener(v -> {
                int clicked = buttons.indexOf(button);
                setPosition(clicked);
                if (listener != null) {
                    listener.onClickedButton(button, clicked);
                }
            });
        }
    }
}
