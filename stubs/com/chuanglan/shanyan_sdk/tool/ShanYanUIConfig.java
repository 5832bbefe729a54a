// Stand-in for Chuanglan Shanyan one-key login (com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig):
// the look of the auth page, kept as named settings plus the custom views.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShanYanUIConfig {

    private final Map<String, Object> settings;
    private final List<CustomView> customViews;

    private ShanYanUIConfig(Builder builder) {
        settings = Collections.unmodifiableMap(new LinkedHashMap<>(builder.settings));
        customViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
    }

    /** A view added onto the auth page, with its tap handler. */
    public static class CustomView {
        public final View view;
        public final boolean finishOnClick;
        public final boolean inNavBar;
        public final ShanYanCustomInterface listener;

        CustomView(View view, boolean finishOnClick, boolean inNavBar, ShanYanCustomInterface listener) {
            this.view = view;
            this.finishOnClick = finishOnClick;
            this.inNavBar = inNavBar;
            this.listener = listener;
        }
    }

    public static class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();
        private final List<CustomView> customViews = new ArrayList<>();

        /**
         * Each setting is only recorded under its name, and a repeated call replaces the earlier
         * value. Nothing in this class reads the settings back, whereas the SDK builds its auth
         * page from them.
         */
        private Builder set(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        /** Shows the page as a dialog: centred?, width, height, x and y offsets, bottom margin?. */
        public Builder setDialogTheme(boolean center, int width, int height, int offsetX, int offsetY, boolean bottom) {
            return set("dialogTheme", Arrays.asList(center, width, height, offsetX, offsetY, bottom));
        }

        public Builder setAuthBGImgPath(Drawable drawable) {
            return set("authBGImg", drawable);
        }

        public Builder setAuthNavHidden(boolean hidden) {
            return set("authNavHidden", hidden);
        }

        public Builder setNavReturnBtnHeight(int height) {
            return set("navReturnBtnHeight", height);
        }

        public Builder setLogoImgPath(Drawable drawable) {
            return set("logoImg", drawable);
        }

        public Builder setLogoOffsetY(int y) {
            return set("logoOffsetY", y);
        }

        public Builder setLogoWidth(int width) {
            return set("logoWidth", width);
        }

        public Builder setLogoHeight(int height) {
            return set("logoHeight", height);
        }

        public Builder setCheckBoxHidden(boolean hidden) {
            return set("checkBoxHidden", hidden);
        }

        public Builder setNumFieldOffsetY(int y) {
            return set("numFieldOffsetY", y);
        }

        public Builder setNumberColor(int color) {
            return set("numberColor", color);
        }

        public Builder setNumberBold(boolean bold) {
            return set("numberBold", bold);
        }

        public Builder setNumberSize(int size) {
            return set("numberSize", size);
        }

        public Builder setSloganOffsetY(int y) {
            return set("sloganOffsetY", y);
        }

        public Builder setSloganTextSize(int size) {
            return set("sloganTextSize", size);
        }

        public Builder setLogBtnOffsetY(int y) {
            return set("logBtnOffsetY", y);
        }

        public Builder setLogBtnWidth(int width) {
            return set("logBtnWidth", width);
        }

        public Builder setLogBtnText(String text) {
            return set("logBtnText", text);
        }

        public Builder setLogBtnTextSize(int size) {
            return set("logBtnTextSize", size);
        }

        public Builder setLogBtnImgPath(Drawable drawable) {
            return set("logBtnImg", drawable);
        }

        public Builder addCustomView(View view, boolean finishOnClick, boolean inNavBar, ShanYanCustomInterface listener) {
            customViews.add(new CustomView(view, finishOnClick, inNavBar, listener));
            return this;
        }

        public Builder setPrivacyOffsetX(int x) {
            return set("privacyOffsetX", x);
        }

        public Builder setcheckBoxOffsetXY(int x, int y) {
            return set("checkBoxOffsetXY", Arrays.asList(x, y));
        }

        public Builder setPrivacyOffsetBottomY(int y) {
            return set("privacyOffsetBottomY", y);
        }

        public Builder setPrivacyOffsetGravityLeft(boolean left) {
            return set("privacyOffsetGravityLeft", left);
        }

        public Builder setPrivacyTextSize(int size) {
            return set("privacyTextSize", size);
        }

        public Builder setOperatorPrivacyAtLast(boolean last) {
            return set("operatorPrivacyAtLast", last);
        }

        public Builder setPrivacySmhHidden(boolean hidden) {
            return set("privacySmhHidden", hidden);
        }

        /** baseColor: the plain text; protocolColor: the agreement names. */
        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            return set("appPrivacyColor", Arrays.asList(baseColor, protocolColor));
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return set("appPrivacyOne", Arrays.asList(name, url));
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return set("appPrivacyTwo", Arrays.asList(name, url));
        }

        /** The texts before, between and after the agreement names. */
        public Builder setPrivacyText(String text1, String text2, String text3, String text4, String text5) {
            return set("privacyText", Arrays.asList(text1, text2, text3, text4, text5));
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
