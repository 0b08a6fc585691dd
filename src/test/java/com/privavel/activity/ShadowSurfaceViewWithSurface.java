package com.privavel.activity;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Android's part for the video surface (registered in robolectric.properties): a SurfaceView's
 * holder has a Surface, as on Android; Robolectric's holder has none, which the players release.
 */
@Implements(SurfaceView.class)
public class ShadowSurfaceViewWithSurface extends ShadowSurfaceView {
    private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
        private final Surface surface = new Surface(new SurfaceTexture(0));

        @Override
        public Surface getSurface() {
            return surface;
        }
    };

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }
}
