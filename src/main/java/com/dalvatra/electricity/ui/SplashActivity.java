/*
 * Shows a fading full-screen splash image, then replaces itself with MainActivity and forwards the
 * launching Intent's data. When the KET_PRIVACY preference is not yet set, the privacy popup takes
 * over from the timer: confirming stores consent, calls initUmeng and skips at once, while
 * declining calls ActivityStack.finishAll. Every timed navigation goes through postSkip, which
 * removes any pending skipTask before posting a new one, and onDestroy removes it again. onCreate
 * also records the current versionCode, and a ViewPager adapter can show guide images whose last
 * page skips when tapped.
 */
package com.dalvatra.electricity.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.obvinix.library.base.BaseDialogFragment;
import com.obvinix.library.manage.ActivityStack;
import com.dalvatra.electricity.KcyzContext;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.pop.PopPrivacy;

/**
 * Splash screen: asks for the privacy consent on first launch, then opens MainActivity.
 */
public class SplashActivity extends FragmentActivity {
    private final int splashImageRes = R.drawable.bg_splash;

    /**
     * Millisecond delays for postSkip: delayDefault is used by showSplashThenSkip, and delayShort
     * after the splash when consent is already stored and as the minimum wait in requestDone.
     */
    private final int delayDefault = 4399;
    private final int delayShort = 1234;

    // 升级引导图片：固定放在drawable文件夹中
    final int[] guideImages = new int[0];

    /**
     * True only on the first onCreate after the versionCode grows, because isNewVersion saves the
     * new code while checking it.
     */
    private boolean showGuide;
    /**
     * Set each time postSkip schedules a skip; requestDone measures the elapsed time from it.
     */
    private long startTime;

    protected Handler handler = new Handler();
    /**
     * A single Runnable instance, so removeCallbacks can cancel the one pending skip.
     */
    private Runnable skipTask = new Runnable() {
        @Override
        public void run() {
            skip();
        }
    };

    public static void start(Activity activity) {
        activity.overridePendingTransition(0, 0);
        activity.startActivity(new Intent(activity, SplashActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showGuide = isNewVersion();
        initSplashView();
    }

    @Override
    public void setContentView(View view) {
        // Every setContentView(View) call in this activity passes through here: KitKat and later
        // get translucent status and navigation bars, while older versions go fullscreen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.setContentView(view);
    }

    //显示
    private void initSplashView() {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(splashImageRes);
        Animation animation = new AlphaAnimation(0.3F, 1.0F);
        animation.setDuration(800);
        imageView.setAnimation(animation);
        setContentView(imageView);
        // checkPrivacy returns true only when consent was stored earlier; otherwise no timer is
        // posted here, and the popup's answer decides what happens next.
        if(checkPrivacy()){
            postSkip(delayShort);
        }
    }

    //查看隐私策略
    private boolean checkPrivacy(){
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        final boolean isShowedPriv =settings.getBoolean("KET_PRIVACY", false);
        if(!isShowedPriv) {
            // Cancels any pending skip, so MainActivity cannot open while the consent popup is
            // showing.
            handler.removeCallbacks(skipTask);
            PopPrivacy privacy = new PopPrivacy();
            privacy.setClickListener(new BaseDialogFragment.ClickListener() {
                @Override
                public void onClick(Object o) {
                    handleResult((Boolean) o);
                }

                public void handleResult(Boolean isConfirm){
                    if(isConfirm) {
                        // Consent is saved before initUmeng runs and before skipping, so the popup
                        // is not shown on the next launch.
                        settings.edit().putBoolean("KET_PRIVACY",true).apply();
                        ((KcyzContext) KcyzContext.getInstance()).initUmeng();
                        postSkip(0);
                    }else{
                        finish();
                        ActivityStack.finishAll();
                    }
                }
            });
            privacy.showFragment(this);
        }
        // Returns the value read before the popup, so a fresh confirm still returns false;
        // navigation then comes from postSkip(0) in the listener.
        return isShowedPriv;
    }

    private void showSplashThenSkip() {
        initSplashView();
        postSkip(delayDefault);
    }

    private void requestDone() {
        long cost = System.currentTimeMillis() - startTime;
        // Waits out the rest of delayShort: a cost of 500 ms leaves 734 ms, while any cost over
        // 1234 ms skips at once.
        long delay = cost > delayShort ? 0 : delayShort - cost;
        postSkip(delay);
    }

    private void showGuide() {
        if(showGuide) {
            ViewPager viewPager = new ViewPager(this);
            viewPager.setAdapter(new ImagePagerAdapter(this, guideImages));
            setContentView(viewPager);
        }
        // else : do nothing ( just show splash in fact )
    }

    //是否是新版本
    protected boolean isNewVersion() {
        // If the package lookup fails, versionCode stays 0, which never exceeds the stored value,
        // so the method returns false.
        int versionCode = 0;
        try {

            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        int recordedVersion = sp.getInt("KET_REC_VER", 0);
        // For example, with 0 stored and 12 installed, it writes 12 and returns true; the next
        // launch compares 12 > 12 and returns false.
        if(versionCode > recordedVersion) {
            sp.edit().putInt("KET_REC_VER", versionCode).apply();
            return true;
        } else {
            return false;
        }
    }

    //倒计时跳转
    private void postSkip(long delay) {
        startTime = System.currentTimeMillis();
        handler.removeCallbacks(skipTask);
        handler.postDelayed(skipTask, delay);
    }

    public void skip()
    {
        Intent intent = new Intent(this, MainActivity.class);
        // The launching Intent's data URI is copied, so MainActivity receives it.
        if(getIntent() != null) {
            intent.setData(getIntent().getData());
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending skip keeps it from starting MainActivity after this activity is
        // destroyed.
        handler.removeCallbacks(skipTask);
    }

    @Override
    public void onBackPressed() {
       //关闭返回键功能
    }

    /**
     * Adapter for guide pager
     *
     */
    private class ImagePagerAdapter extends android.support.v4.view.PagerAdapter {
        private Context context;
        private int[] images;

        ImagePagerAdapter(Context context, int[] images) {
            this.context = context;
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Any exception from the drawing-cache step is printed, and the view is still removed
            // from the container below.
            try {
                final ImageView imageView = (ImageView) object;
                imageView.setDrawingCacheEnabled(true);
                Bitmap cache = Bitmap.createBitmap(imageView.getDrawingCache());
                imageView.setDrawingCacheEnabled(false);

                if (null != cache && !cache.isRecycled()) cache.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }

            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A null or empty image array yields no page.
            if(images == null || images.length <= 0) {
                return null;
            }

            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(images[position]);
            imageView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Only the last page skips on tap; for example, with 3 images, position 2
                    // gives 2 + 1 == 3.
                    if( position + 1 == getCount() ) {
                        skip();
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }
    }
}
