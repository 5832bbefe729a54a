// Stand-in for RongCloud IMKit (io.rong.imkit.model.ProviderTag): ties a message provider to the
// body type it draws, with its display switches.
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.rong.imlib.model.MessageContent;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    Class<? extends MessageContent> messageContent();

    boolean showPortrait() default true;

    boolean showProgress() default true;

    boolean hide() default false;

    boolean showReadState() default false;

    boolean showSummaryWithName() default true;
}
