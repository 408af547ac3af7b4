/*
 * Stand-in for the material dialog library as this app calls it, built on the framework Dialog: a
 * title, a custom view (inflated when the dialog is built, so its children are found before show)
 * and a positive button that calls back and closes the dialog.
 */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class MaterialDialog extends Dialog {
    private final Button positive;

    MaterialDialog(Builder builder) {
        super(builder.context);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        TextView title = new TextView(builder.context);
        title.setText(builder.title);
        title.setTextSize(20);
        root.addView(title);
        View custom = LayoutInflater.from(builder.context).inflate(builder.layout, root, false);
        if (builder.wrapInScrollView) {
            ScrollView scroll = new ScrollView(builder.context);
            scroll.addView(custom);
            custom = scroll;
        }
        root.addView(custom);
        positive = new Button(builder.context);
        positive.setText(builder.positiveText);
        positive.setOnClickListener(v -> {
            if (builder.callback != null) {
                builder.callback.onClick(this, DialogAction.POSITIVE);
            }
            dismiss();
        });
        root.addView(positive);
        setContentView(root);
    }

    /**
     * Ignores the action and gives the positive button for any value; the library gives the button
     * that matches the action.
     */
    public View getActionButton(DialogAction action) {
        return positive;
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        final Context context;
        CharSequence title;
        int layout;
        boolean wrapInScrollView;
        CharSequence positiveText;
        SingleButtonCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder customView(int layout, boolean wrapInScrollView) {
            this.layout = layout;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
