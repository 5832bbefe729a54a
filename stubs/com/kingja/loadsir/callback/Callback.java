// Stand-in for LoadSir 1.3.x (com.kingja.loadsir.callback.Callback), which Maven Central does not
// serve. Written from the app's callers and the app's own callbacks (com.torlerio.factory.callback).
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One state a LoadService can show in place of its target's content (loading, empty, error...).
 * A subclass names its layout in {@link #onCreateView()} (or builds its view in
 * {@link #onBuildView(Context)}). A tap on the shown view calls the OnReloadListener, unless
 * {@link #onReloadEvent(Context, View)} handles it. Callbacks given to a builder are templates:
 * every registered target gets its own copy.
 */
public abstract class Callback implements Serializable {

    private transient View rootView;
    private transient Context context;
    private OnReloadListener onReloadListener;
    private boolean successViewVisible;

    public Callback() {
    }

    Callback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    public Callback setCallback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
        return this;
    }

    /** The view this callback shows, made on first use from onBuildView or the onCreateView layout. */
    public View getRootView() {
        if (rootView != null) {
            return rootView;
        }
        View built = onBuildView(context);
        rootView = built != null ? built : View.inflate(context, onCreateView(), null);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadEvent(context, rootView)) {
                    return;
                }
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        onViewCreate(context, rootView);
        return rootView;
    }

    /** The view as it stands, without creating it. */
    public View obtainRootView() {
        if (rootView == null) {
            rootView = View.inflate(context, onCreateView(), null);
        }
        return rootView;
    }

    protected View onBuildView(Context context) {
        return null;
    }

    /** Whether the target's own content stays visible under this callback's view. */
    public boolean getSuccessVisible() {
        return successViewVisible;
    }

    public void setSuccessVisible(boolean visible) {
        this.successViewVisible = visible;
    }

    /** Handles a tap on this callback's view itself; return true to keep the reload listener from being called. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** A copy of this callback, made by serialization so a subclass's own settings come along. */
    public Callback copy() {
        try {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bao);
            oos.writeObject(this);
            oos.close();
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bao.toByteArray()));
            Object obj = ois.readObject();
            ois.close();
            return (Callback) obj;
        } catch (Exception e) {
            throw new IllegalStateException("Callback " + getClass().getName() + " cannot be copied", e);
        }
    }

    /** The layout resource of this callback's view (0 when onBuildView makes it). */
    protected abstract int onCreateView();

    /** Called once the view exists, to fill it in. */
    protected void onViewCreate(Context context, View view) {
    }

    /** Called each time this callback's view is shown. */
    public void onAttach(Context context, View view) {
    }

    /** Called when another callback takes this one's place. */
    public void onDetach() {
    }

    public interface OnReloadListener extends Serializable {
        void onReload(View v);
    }
}
