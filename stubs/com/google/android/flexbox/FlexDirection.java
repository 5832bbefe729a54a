// Stand-in for FlexboxLayout (com.google.android.flexbox.FlexDirection), which Maven Central does not
// serve for the support library.
package com.google.android.flexbox;

/** The direction children are placed in. */
public @interface FlexDirection {
    int ROW = 0;
    int ROW_REVERSE = 1;
    int COLUMN = 2;
    int COLUMN_REVERSE = 3;
}
