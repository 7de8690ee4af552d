// Stand-in for RateMe's (com.androidsx.rateme) rating callback, which no registry here serves.
// It keeps the library's shape: a Parcelable listener told which way the dialog ended and the
// stars given.
package com.androidsx.rateme;

import android.os.Parcelable;

public interface OnRatingListener extends Parcelable {

    enum RatingAction {
        HIGH_RATING_WENT_TO_GOOGLE_PLAY,
        LOW_RATING,
        LOW_RATING_GAVE_FEEDBACK,
        DISMISSED_WITH_CROSS
    }

    void onRating(RatingAction action, float rating);
}
