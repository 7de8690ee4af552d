/*
 * Subclasses FirebaseMessagingService with no overrides, so every callback keeps the library
 * default; the annotation silences the lint check about missing token refresh handling.
 */
package com.calrefen.bebektakibi.siniflar;

import android.annotation.SuppressLint;

import com.google.firebase.messaging.FirebaseMessagingService;

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

}
