/*
 * Adds a clear icon as the end compound drawable and intercepts touches on it. Touches inside the
 * icon's strip are consumed and never reach the text field, and only lifting the finger there
 * fires onClear. All other touches are handled normally.
 */
package tools.videoplayforiphone.com.widgets1;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

import videoplayer.videomaker.toolmaster.sixersvideoplayer.R;

/**
 * An AutoCompleteTextView with a clear control at its end; a tap on it calls the OnClearListener.
 */
public class ClearableAutoCompleteTextView extends AutoCompleteTextView {
    private OnClearListener onClearListener;

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The icon is placed at index 2 (the right side) of the compound drawables, which is where
        // onTouchEvent reads it back.
        setCompoundDrawablesWithIntrinsicBounds(null, null, context.getDrawable(R.drawable.ic_clear), null);
    }

    public void setOnClearListener(OnClearListener listener) {
        onClearListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable clear = getCompoundDrawables()[2];
        // The hit zone is the icon's width just inside the right padding. For example, a width of
        // 500, padding of 16 and an icon of 48 give x from 436. Without a listener, the icon does
        // not react to touches.
        if (onClearListener != null && clear != null
                && event.getX() >= getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onClearListener.onClear();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnClearListener {
        void onClear();
    }
}
