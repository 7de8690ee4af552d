// Stand-in for RateMe's RateMeDialog (com.androidsx.rateme), which no registry here serves. The
// Builder keeps the library's setter names; the dialog shows the app name in a coloured header,
// a star bar and buttons. Four stars or more open the app's Play Store page, fewer send feedback
// by e-mail when an address was given; the listener is told the outcome and the stars.
package com.androidsx.rateme;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class RateMeDialog extends DialogFragment {

    private static final String PLAY_URL = "https://play.google.com/store/apps/details?id=";

    private String appPackageName;
    private String appName;
    private int headerBackgroundColor;
    private int bodyBackgroundColor;
    private int bodyTextColor;
    private int rateButtonBackgroundColor;
    private int rateButtonPressedBackgroundColor;
    private int appIconResId;
    private boolean showShareButton;
    private String feedbackEmail;
    private OnRatingListener onRatingListener;

    public RateMeDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            appPackageName = args.getString("package");
            appName = args.getString("name");
            headerBackgroundColor = args.getInt("header-background-color");
            bodyBackgroundColor = args.getInt("body-background-color");
            bodyTextColor = args.getInt("body-text-color");
            rateButtonBackgroundColor = args.getInt("rate-button-background-color");
            rateButtonPressedBackgroundColor = args.getInt("rate-button-pressed-background-color");
            appIconResId = args.getInt("icon");
            showShareButton = args.getBoolean("share");
            feedbackEmail = args.getString("email");
            onRatingListener = args.getParcelable("listener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = getActivity();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(bodyBackgroundColor);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(pad, pad, pad, pad);
        header.setBackgroundColor(headerBackgroundColor);
        if (appIconResId != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(appIconResId);
            header.addView(icon, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
        }
        TextView title = new TextView(context);
        title.setText(appName);
        title.setTextColor(bodyBackgroundColor);
        title.setTextSize(18);
        title.setPadding(pad, 0, 0, 0);
        header.addView(title);
        root.addView(header);

        TextView message = new TextView(context);
        message.setText("Uygulamay\u0131 be\u011fendiniz mi? L\u00fctfen puan verin.");
        message.setTextColor(bodyTextColor);
        message.setPadding(pad, pad, pad, 0);
        root.addView(message);

        final RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        barParams.gravity = Gravity.CENTER_HORIZONTAL;
        barParams.setMargins(0, pad, 0, pad);
        root.addView(ratingBar, barParams);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(root)
                .setPositiveButton("Puan ver", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rate(ratingBar.getRating());
                    }
                })
                .setNegativeButton("\u015eimdi de\u011fil", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        notifyListener(OnRatingListener.RatingAction.DISMISSED_WITH_CROSS, ratingBar.getRating());
                    }
                });
        if (showShareButton) {
            builder.setNeutralButton("Payla\u015f", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, appName + " " + PLAY_URL + appPackageName);
                    startSafely(Intent.createChooser(share, appName));
                }
            });
        }
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog) {
            Button rateButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            if (rateButton != null) {
                rateButton.setTextColor(new ColorStateList(
                        new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                        new int[]{rateButtonPressedBackgroundColor, rateButtonBackgroundColor}));
            }
        }
    }

    private void rate(float rating) {
        if (rating >= 4) {
            Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            if (!startSafely(market)) {
                startSafely(new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_URL + appPackageName)));
            }
            notifyListener(OnRatingListener.RatingAction.HIGH_RATING_WENT_TO_GOOGLE_PLAY, rating);
        } else if (feedbackEmail != null) {
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + feedbackEmail));
            mail.putExtra(Intent.EXTRA_SUBJECT, appName);
            startSafely(mail);
            notifyListener(OnRatingListener.RatingAction.LOW_RATING_GAVE_FEEDBACK, rating);
        } else {
            notifyListener(OnRatingListener.RatingAction.LOW_RATING, rating);
        }
    }

    private boolean startSafely(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private void notifyListener(OnRatingListener.RatingAction action, float rating) {
        if (onRatingListener != null) {
            onRatingListener.onRating(action, rating);
        }
    }

    public static class Builder {
        private final String appPackageName;
        private final String appName;
        private int headerBackgroundColor = 0xFF1E88E5;
        private int bodyBackgroundColor = 0xFFFFFFFF;
        private int bodyTextColor = 0xFF333333;
        private int rateButtonBackgroundColor = 0xFF1E88E5;
        private int rateButtonPressedBackgroundColor = 0xFF1565C0;
        private int appIconResId;
        private boolean showShareButton;
        private String feedbackEmail;
        private OnRatingListener onRatingListener;

        public Builder(String appPackageName, String appName) {
            this.appPackageName = appPackageName;
            this.appName = appName;
        }

        public Builder setHeaderBackgroundColor(int color) {
            headerBackgroundColor = color;
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            bodyBackgroundColor = color;
            return this;
        }

        public Builder setBodyTextColor(int color) {
            bodyTextColor = color;
            return this;
        }

        public Builder setRateButtonBackgroundColor(int color) {
            rateButtonBackgroundColor = color;
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            rateButtonPressedBackgroundColor = color;
            return this;
        }

        public Builder showAppIcon(int iconResId) {
            appIconResId = iconResId;
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            showShareButton = show;
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            feedbackEmail = email;
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            onRatingListener = listener;
            return this;
        }

        public RateMeDialog build() {
            Bundle args = new Bundle();
            args.putString("package", appPackageName);
            args.putString("name", appName);
            args.putInt("header-background-color", headerBackgroundColor);
            args.putInt("body-background-color", bodyBackgroundColor);
            args.putInt("body-text-color", bodyTextColor);
            args.putInt("rate-button-background-color", rateButtonBackgroundColor);
            args.putInt("rate-button-pressed-background-color", rateButtonPressedBackgroundColor);
            args.putInt("icon", appIconResId);
            args.putBoolean("share", showShareButton);
            args.putString("email", feedbackEmail);
            args.putParcelable("listener", onRatingListener);
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
