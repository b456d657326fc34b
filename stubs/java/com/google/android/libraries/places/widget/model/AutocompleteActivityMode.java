package com.google.android.libraries.places.widget.model;

/**
 * Stand-in for the Google Places SDK's AutocompleteActivityMode (its AAR needs a newer AndroidX than
 * this build links).
 */
public enum AutocompleteActivityMode { OVERLAY }
