/*
 * Stand-in for the CircleMenu library (not served by any registry here): a small working
 * replacement. A round main button in the centre opens and closes a circle of round sub buttons;
 * tapping a sub button closes the circle and reports its index, in addSubMenu order.
 */
package com.hitomi.cmlibrary;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class CircleMenu extends FrameLayout {

    private static final int BUTTON_DP = 48;
    private static final int RADIUS_DP = 96;

    private final ImageView mainButton;
    private final List<ImageView> subButtons = new ArrayList<>();
    private int openIcon, closeIcon;
    private boolean opened;
    private OnMenuSelectedListener listener;

    public CircleMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainButton = newButton(0);
        mainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOpened(!opened);
            }
        });
    }

    public CircleMenu setMainMenu(int color, int openIcon, int closeIcon) {
        this.openIcon = openIcon;
        this.closeIcon = closeIcon;
        ((GradientDrawable) mainButton.getBackground()).setColor(color);
        mainButton.setImageResource(openIcon);
        return this;
    }

    public CircleMenu addSubMenu(int color, int icon) {
        final int index = subButtons.size();
        ImageView button = newButton(color);
        button.setImageResource(icon);
        button.setVisibility(GONE);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOpened(false);
                if (listener != null) {
                    listener.onMenuSelected(index);
                }
            }
        });
        subButtons.add(button);
        mainButton.bringToFront();
        return this;
    }

    public CircleMenu setOnMenuSelectedListener(OnMenuSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    private void setOpened(boolean open) {
        // Jumps open or shut at once, unlike the library, which animates the circle.
        opened = open;
        mainButton.setImageResource(open ? closeIcon : openIcon);
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        for (int i = 0; i < subButtons.size(); i++) {
            double angle = 2 * Math.PI * i / subButtons.size() - Math.PI / 2;
            ImageView button = subButtons.get(i);
            button.setTranslationX((float) (radius * Math.cos(angle)));
            button.setTranslationY((float) (radius * Math.sin(angle)));
            button.setVisibility(open ? VISIBLE : GONE);
        }
    }

    private ImageView newButton(int color) {
        ImageView button = new ImageView(getContext());
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        button.setBackground(circle);
        button.setScaleType(ImageView.ScaleType.CENTER);
        int size = (int) (BUTTON_DP * getResources().getDisplayMetrics().density);
        addView(button, new LayoutParams(size, size, Gravity.CENTER));
        return button;
    }
}
