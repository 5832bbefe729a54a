// Stand-in for FlexboxLayout (com.google.android.flexbox.FlexWrap), which Maven Central does not
// serve for the support library.
package com.google.android.flexbox;

/** Whether children wrap onto further lines. */
public @interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
    int WRAP_REVERSE = 2;
}
