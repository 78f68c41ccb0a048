/*
 * Adds a clear button to an EditText by swapping its end compound drawable. Focus and text changes
 * both call updateClearIcon, which shows the stored icon only while the field is focused and has
 * text. A release over that icon empties the field, which then hides the icon through
 * onTextChanged.
 */
package com.caltavan.app.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.caltavan.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText with a clear icon at its end, shown while it has focus and text; tapping the icon
 * empties the field. The icon is the layout's drawableRight, or ic_clear.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable clearIcon;

    public ClearEditText(Context context) {
        super(context);
        initClearIcon();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearIcon();
    }

    private void initClearIcon() {
        Drawable icon = getCompoundDrawables()[2];
        if (icon == null) {
            icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_clear);
        }
        // setCompoundDrawables draws nothing without bounds, so the bounds are set once here from
        // the icon's own size.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        clearIcon = icon;
        // Applies the visibility rule at once, so a drawableRight from the layout stays hidden
        // until the field is focused and has text.
        updateClearIcon();
    }

    /**
     * Limits the text to max characters; 0 or less removes the limit. Other filters stay.
     */
    public void setMaxLength(int max) {
        // Drops every existing LengthFilter first, so repeated calls replace the limit instead of
        // stacking two limits.
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter filter : getFilters()) {
            if (!(filter instanceof InputFilter.LengthFilter)) {
                filters.add(filter);
            }
        }
        if (max > 0) {
            filters.add(new InputFilter.LengthFilter(max));
        }
        setFilters(filters.toArray(new InputFilter[0]));
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reads the drawable currently shown, so a tap hits the icon only while it is visible.
        Drawable shown = getCompoundDrawables()[2];
        if (shown != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area runs from the icon's left edge to the inner edge of the right padding;
            // e.g. width 300, padding 10 and icon 40 give x from 250 to 290.
            int iconLeft = getWidth() - getPaddingRight() - shown.getBounds().width();
            if (event.getX() >= iconLeft && event.getX() <= getWidth() - getPaddingRight()) {
                setText("");
                // Returning true skips the default handling of this release.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        // Called from the TextView constructor too, before the icon is set.
        if (clearIcon == null) {
            return;
        }
        boolean visible = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearIcon : null, drawables[3]);
    }
}
