// Stand-in for LoadSir 1.3.x (com.kingja.loadsir.core.LoadSir), which Maven Central does not serve.
// Written from the app's callers.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers targets (an Activity's content or a View) for state switching: each registration
 * puts a LoadLayout in the target's place and returns the LoadService that drives it.
 */
public class LoadSir {

    private static volatile LoadSir loadSir;
    private Builder builder;

    public static LoadSir getDefault() {
        if (loadSir == null) {
            synchronized (LoadSir.class) {
                if (loadSir == null) {
                    loadSir = new LoadSir();
                }
            }
        }
        return loadSir;
    }

    private LoadSir() {
        this.builder = new Builder();
    }

    private LoadSir(Builder builder) {
        this.builder = builder;
    }

    private void setBuilder(Builder builder) {
        this.builder = builder;
    }

    public LoadService register(Object target) {
        return register(target, null, null);
    }

    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        return register(target, onReloadListener, null);
    }

    public <T> LoadService register(Object target, Callback.OnReloadListener onReloadListener, Convertor<T> convertor) {
        TargetContext targetContext = getTargetContext(target);
        return new LoadService<>(convertor, targetContext, onReloadListener, builder);
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /** Takes the target out of its parent, remembering where it stood. */
    private static TargetContext getTargetContext(Object target) {
        ViewGroup contentParent;
        Context context;
        if (target instanceof Activity) {
            Activity activity = (Activity) target;
            context = activity;
            contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        } else if (target instanceof View) {
            View view = (View) target;
            contentParent = (ViewGroup) view.getParent();
            context = view.getContext();
            if (contentParent == null) {
                return new TargetContext(context, null, view, 0);
            }
        } else {
            throw new IllegalArgumentException("The target must be within Activity, Fragment, View.");
        }
        int childIndex = 0;
        View oldContent;
        if (target instanceof View) {
            oldContent = (View) target;
            childIndex = contentParent.indexOfChild(oldContent);
        } else {
            oldContent = contentParent.getChildAt(0);
            if (oldContent == null) {
                throw new IllegalStateException("The activity has no content view to register.");
            }
        }
        contentParent.removeView(oldContent);
        return new TargetContext(context, contentParent, oldContent, childIndex);
    }

    static class TargetContext {
        private final Context context;
        private final ViewGroup parentView;
        private final View oldContent;
        private final int childIndex;

        TargetContext(Context context, ViewGroup parentView, View oldContent, int childIndex) {
            this.context = context;
            this.parentView = parentView;
            this.oldContent = oldContent;
            this.childIndex = childIndex;
        }

        Context getContext() {
            return context;
        }

        View getOldContent() {
            return oldContent;
        }

        int getChildIndex() {
            return childIndex;
        }

        ViewGroup getParentView() {
            return parentView;
        }
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        List<Callback> getCallbacks() {
            return callbacks;
        }

        Class<? extends Callback> getDefaultCallback() {
            return defaultCallback;
        }

        /** Makes these settings the ones of LoadSir.getDefault(). */
        public void commit() {
            getDefault().setBuilder(this);
        }

        /** A LoadSir of its own with these settings. */
        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}
