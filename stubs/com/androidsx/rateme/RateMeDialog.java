/*
 * Builds a rating dialog in code from values the builder stored in the fragment arguments: a
 * header with the app icon and a close button, the app name, a five-star bar, and a Rate button.
 * The Rate button opens a market link for the stored package name and then dismisses the dialog.
 * Any colour or icon the builder was not given reads as 0 from the bundle.
 */
package com.androidsx.rateme;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Small replacement for the rate-me library, which no registry serves: a dialog with the app's
 * icon on a header, its name and a row of stars on the body, and a rate button that opens the
 * app's store page. The builder's colours are kept in the fragment's arguments.
 */
public class RateMeDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        Context context = getActivity();

        LinearLayout header = new LinearLayout(context);
        header.setBackgroundColor(args.getInt("headerBackgroundColor"));
        ImageView icon = new ImageView(context);
        icon.setImageResource(args.getInt("appIcon"));
        header.addView(icon, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setColorFilter(args.getInt("iconCloseColorFilter"));
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        header.addView(close);

        TextView name = new TextView(context);
        name.setText(args.getString("appName"));
        name.setTextColor(args.getInt("bodyTextColor"));
        RatingBar stars = new RatingBar(context);
        stars.setNumStars(5);
        stars.setStepSize(1);
        stars.setRating(args.getInt("defaultNumberOfStars"));

        Button rate = new Button(context);
        rate.setText("Rate");
        rate.setTextColor(args.getInt("rateButtonTextColor"));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(args.getInt("rateButtonPressedBackgroundColor")));
        background.addState(new int[0], new ColorDrawable(args.getInt("rateButtonBackgroundColor")));
        rate.setBackground(background);
        rate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + args.getString("packageName"))));
                dismiss();
            }
        });

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(24, 24, 24, 24);
        body.setBackgroundColor(args.getInt("bodyBackgroundColor"));
        body.addView(header);
        body.addView(name);
        body.addView(stars, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        body.addView(rate);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(body);
        return dialog;
    }

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder(String packageName, String appName) {
            args.putString("packageName", packageName);
            args.putString("appName", appName);
        }

        private Builder put(String key, int value) {
            args.putInt(key, value);
            return this;
        }

        public Builder setIconCloseColorFilter(int color) {
            return put("iconCloseColorFilter", color);
        }

        public Builder setBodyTextColor(int color) {
            return put("bodyTextColor", color);
        }

        public Builder showAppIcon(int iconResId) {
            return put("appIcon", iconResId);
        }

        public Builder setRateButtonBackgroundColor(int color) {
            return put("rateButtonBackgroundColor", color);
        }

        public Builder setDefaultNumberOfStars(int stars) {
            return put("defaultNumberOfStars", stars);
        }

        public Builder setBodyBackgroundColor(int color) {
            return put("bodyBackgroundColor", color);
        }

        public Builder setRateButtonTextColor(int color) {
            return put("rateButtonTextColor", color);
        }

        public Builder setHeaderBackgroundColor(int color) {
            return put("headerBackgroundColor", color);
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            return put("rateButtonPressedBackgroundColor", color);
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
