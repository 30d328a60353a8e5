/*
 * Shows one panorama image, fetched by URL, in a Google VR panorama view, with a back button and
 * an on-screen indicator that follows where the user looks. initData reads the URL and finds the
 * views, initViews styles them and turns off the SDK's own controls, and initEvent starts the
 * Glide load that ends in loadImageFromBitmap. A 20 ms handler loop, started in onResume and
 * removed in onPause, copies head yaw and pitch onto the indicator views. onDestroy shuts the
 * panorama view down.
 */
package com.dalvatra.lib.vr;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.vr.sdk.widgets.pano.VrPanoramaEventListener;
import com.google.vr.sdk.widgets.pano.VrPanoramaView;
import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.manage.ImageLoader;
import com.obvinix.library.util.DensityUtils;
import com.obvinix.library.util.ToastUtils;

public class VRPhotoActivity extends BaseActivity {

    private VrPanoramaView vrPanoramaView;
    private String imageUrl;

    private View backView;
    private View rotaContainer;
    private View rotaView;

    /**
     * The runnable, onResume and onPause all share this one handler, so removeCallbacks clears the
     * same queue that post and postDelayed fill.
     */
    private Handler handler = new Handler();
    @Override
    protected Object getLayout() {
        setLightStatusBar();
        return R.layout.activity_vrphoto;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With the empty default, a missing extra goes to the "no image" toast branch in initEvent
        // instead of loading an empty URL.
        imageUrl = getBundle("vrImgUrl","");
        vrPanoramaView = findViewById(R.id.vrPanoramaView);
        rotaContainer = findViewById(R.id.flRota);
        rotaView = findViewById(R.id.vRota);
        backView = findViewById(R.id.vBack);
    }

    @Override
    protected void initViews() {
        ((ViewGroup.MarginLayoutParams)backView.getLayoutParams()).topMargin = getStatusBarHeight() + DensityUtils.dp2px(8f);
        rotaContainer.setAlpha(0.8f);
        backView.setAlpha(0.7f);
        // Turns off fling and each built-in SDK button, so only this activity's back view and
        // indicator sit over the panorama.
        vrPanoramaView.setFlingingEnabled(false);
        vrPanoramaView.setInfoButtonEnabled(false);
        vrPanoramaView.setFullscreenButtonEnabled(false);
        vrPanoramaView.setTransitionViewEnabled(false);
        vrPanoramaView.setStereoModeButtonEnabled(false);
    }

    @Override
    protected void initEvent() {
        vrPanoramaView.setEventListener(panoramaListener);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (!TextUtils.isEmpty(imageUrl)) {
            // Both the failure callback and the success path hide this progress dialog.
            showProdialog(200);
            Glide.with(VRPhotoActivity.this)
                    .asBitmap()
                    .load(ImageLoader.toFullUrl(imageUrl))
                    .listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            ToastUtils.showLong("加载失败");
                            hideProdialog();
                            // Returning false lets Glide go on with its usual failure handling
                            // after the toast.
                            return false;
                        }
                        // Glide does not call this directly. onResourceReady casts the resource
                        // and forwards it here, and the cast holds because the request was built
                        // with asBitmap.
                        public boolean onBitmapReady(Bitmap bitmap , Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            hideProdialog();
                            VrPanoramaView.Options options = new VrPanoramaView.Options();
                            // TYPE_MONO treats the bitmap as a single image, not a top-and-bottom
                            // stereo pair.
                            options.inputType = VrPanoramaView.Options.TYPE_MONO;
                            vrPanoramaView.loadImageFromBitmap(bitmap, options);
                            // Returning true tells Glide the resource was handled, so the target
                            // is not also given it.
                            return true;
                        }
                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return onBitmapReady((Bitmap) resource, model, target, dataSource, isFirstResource);
                        }

                    }).submit();
        } else {
            ToastUtils.showLong("暂无VR全景图");
        }
    }


    /**
     * getHeadRotation fills this array with yaw at index 0 and pitch at index 1, in degrees. It is
     * reused on every tick.
     */
    private float[] headRotation = new float[2];
    // Mirrors the current head rotation onto the indicator views every 20 ms.
    private Runnable rotateRunnable = new Runnable() {
        @Override
        public void run() {
            vrPanoramaView.getHeadRotation(headRotation);
            // A pivot at the bottom centre makes the indicator swing like a needle. The division
            // is integer, so a width of 41 gives a pivot of 20.
            rotaView.setPivotX(rotaView.getMeasuredWidth()/2);
            rotaView.setPivotY(rotaView.getMeasuredHeight());
            rotaView.setRotation(headRotation[0]);
            // Tilts the container by 80% of the pitch, so a pitch of 30 degrees gives a rotationX
            // of 24.
            rotaContainer.setRotationX( headRotation[1] * 8f/ 10f);
            // The runnable reposts itself, so the loop keeps running until onPause removes it.
            handler.postDelayed(rotateRunnable,20);
        }
    };

    @Override
    public void onPause() {
        vrPanoramaView.pauseRendering();
        super.onPause();
        // Without this removal the runnable would keep reposting itself while the activity is
        // paused.
        handler.removeCallbacks(rotateRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        vrPanoramaView.resumeRendering();

        // Each resume posts one runnable, and the removal in onPause stops it again.
        handler.post(rotateRunnable);
    }

    @Override
    public void onDestroy() {
        vrPanoramaView.shutdown();
        super.onDestroy();
    }
    /**
     * Each callback only defers to the base listener. The failures the user sees come from the
     * Glide listener in initEvent.
     */
    private VrPanoramaEventListener panoramaListener = new VrPanoramaEventListener() {
        @Override
        public void onClick() {
            super.onClick();
        }
        @Override
        public void onLoadSuccess() {
            super.onLoadSuccess();
        }

        @Override
        public void onLoadError(String errorMessage) {
            super.onLoadError(errorMessage);
        }
    };


}
