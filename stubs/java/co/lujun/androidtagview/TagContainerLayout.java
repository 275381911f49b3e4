/*
 * Stand-in for the androidtagview library (not served by any registry here): only the members the
 * app calls. Each tag is a TextView in a row; its colours are {background, border, text}.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class TagContainerLayout extends LinearLayout {
    public TagContainerLayout(Context context) {
        super(context);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<String> tags, List<int[]> colors) {
        removeAllTags();
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tags.size(); i++) {
            int[] color = colors.get(i);
            GradientDrawable background = new GradientDrawable();
            background.setColor(color[0]);
            background.setStroke(1, color[1]);
            TextView tag = new TextView(getContext());
            tag.setText(tags.get(i));
            tag.setTextColor(color[2]);
            tag.setBackground(background);
            tag.setPadding(padding, 0, padding, 0);
            addView(tag);
        }
    }

    public void removeAllTags() {
        removeAllViews();
    }
}
