/*
 * Runs a camera QR-code scanner screen that can also decode a code from an image picked in the
 * gallery. The static start asks for camera permission and then launches this screen for a result.
 * In onResume the camera opens once the preview surface exists. initCamera then sizes the preview
 * to the camera's aspect ratio, maps the on-screen crop frame into preview-image pixels and
 * creates a CaptureActivityHandler, which reads that crop through the CaptureView getters. Decoded
 * text from the camera or the gallery reaches handleDecode, which beeps, vibrates and passes it to
 * QrcodeHelper. onPause stops the handler and closes the camera.
 */
package com.dalvatra.electricity.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.util.PermissionUtil;
import com.obvinix.library.util.StatusBarUtil;
import com.obvinix.library.util.ToastUtils;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.util.QrcodeHelper;

import java.io.IOException;
import java.util.List;

import org.song.lib.qrcode.CaptureView;
import org.song.lib.qrcode.ZbarDecode;
import org.song.lib.qrcode.ZxingDecode;
import org.song.lib.qrcode.camera.CameraManager;
import org.song.lib.qrcode.decode.CaptureActivityHandler;
import org.song.lib.qrcode.decode.InactivityTimer;
import org.song.lib.qrcode.util.ImageUtil;

/**
 * 扫描
 */
public class ScanQrcodeActivity extends BaseActivity implements SurfaceHolder.Callback, CaptureView {
    public static final String KEY_QRCODE_TEXT = "KEY_QRCODE_TEXT";
    public static final String KEY_QRCODE_IMG = "KEY_QRCODE_IMG";
    public static final int REQUEST_CODE = 90;

    /**
     * Launches the scanner with REQUEST_CODE only after the camera permission is granted, so the
     * caller's onActivityResult sees that request code. On refusal, app settings open only when
     * the refusal is permanent, and the toast shows in both refusal cases.
     */
    public static void start(final BaseActivity activity) {
        PermissionUtil.requestPermissions(activity, new PermissionUtil.PermissionCallback() {
            @Override
            public void onPermissionSucceed(int requestCode, List<String> allNeedPermissions) {
                activity.startActivityForResult(ScanQrcodeActivity.class, REQUEST_CODE);
            }

            @Override
            public void onPermissionFailed(int requestCode, List<String> failPermission) {
                boolean denied = PermissionUtil.isPermanentlyDenied(activity, failPermission);
                if (denied) {
                    PermissionUtil.openAppSettings(activity);
                }
                ToastUtils.showLong(R.string.tips_scan_dis_permission);
            }
        }, PermissionUtil.CAMERA_PERMISSION);
    }

    /**
     * Created in initData; it receives the decoded text and every forwarded activity result.
     */
    QrcodeHelper qrcodeHelper;

    @BindView(R.id.flTop)
    View flTop;

    @Override
    protected Object getLayout() {
        return R.layout.activity_scan_qrcode;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        qrcodeHelper = new QrcodeHelper(this);
    }

    @Override
    protected void initViews() {
      // initQrcode makes the status bar translucent on KitKat and later, so the top bar is padded
      // by the status bar height to sit below it.
      int statusHeight=  StatusBarUtil.getStatusBarHeight(this);
      flTop.setPadding(0,statusHeight,0,0);
    }

    @Override
    protected void initEvent() {
        initQrcode();
    }

    /**
     * A null code only shows a toast. Any other text goes to QrcodeHelper, which finishes the
     * screen on success. The RESTART_PREVIEW message sent 3000 ms later resumes camera scanning if
     * the screen stays open. Both paths return true.
     */
    private boolean decodeText(String code) {
        if (code == null) {
            ToastUtils.showLong(R.string.qrcode_null);
            return true;
        }
        qrcodeHelper.scanQrCode(code, new QrcodeHelper.ResultCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    finish();
                }
            }
        });


        // 3秒后向解码Handler发送消息5
        if (handler != null)
            handler.sendEmptyMessageDelayed(CaptureActivityHandler.RESTART_PREVIEW, 3000);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery picks use request code 201 and are decoded here; every result is also passed on
        // to QrcodeHelper.
        handleGalleryResult(requestCode, resultCode, data);
        qrcodeHelper.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        finish();
    }

    boolean useCustomCrop = true;// 是否采用自己的裁剪区域
    private boolean playBeep = true;
    private boolean vibrate = true;
    /**
     * updateCropRect writes the crop values in preview-image pixels: screen x is scaled by
     * cameraHeight and screen y by cameraWidth, because the portrait screen shows the landscape
     * preview turned.
     */
    private int cropLeft = 0;
    private int cropTop = 0;
    private int cropWidth = 0;
    private int cropHeight = 0;
    private boolean needCapture = false;
    private boolean zxing = false, surfaceReady = false;// 是否使用zxing，surface预览是否有效
    private ViewGroup captureContainer = null, captureCropLayout = null;
    private boolean flashOn = false;


    @Override
    public boolean isZxing() {
        return zxing;
    }

    @Override
    public void setZxing(boolean zxing) {
        this.zxing = zxing;
    }

    @Override
    public boolean isNeedCapture() {
        return needCapture;
    }

    public void setNeedCapture(boolean needCapture) {
        this.needCapture = needCapture;
    }

    @Override
    public int getX() {
        return cropLeft;
    }

    @Override
    public void setX(int x) {
        cropLeft = x;
    }

    @Override
    public int getY() {
        return cropTop;
    }

    @Override
    public void setY(int y) {
        cropTop = y;
    }

    @Override
    public int getCropWidth() {
        return useCustomCrop ? cropWidth : 16;
    }

    @Override
    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    @Override
    public int getCropHeight() {
        return useCustomCrop ? cropHeight : 16;
    }

    @Override
    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    /**
     * Decoding code gets this handler through CaptureView; it is null before the camera opens and
     * after onPause.
     */
    @Override
    public android.os.Handler getHandler() {
        return handler;
    }


    public void initQrcode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The intent extra "zxing" sets the decoder flag and defaults to true when absent.
        setZxing(getIntent().getBooleanExtra("zxing", true));

        // CameraManager is initialised here, and initCamera, onPause and toggleFlash reach it
        // through CameraManager.get().
        CameraManager.init(getApplication());
        inactivityTimer = new InactivityTimer(this);
        initScanViews();

    }

    /**
     * Created in initQrcode, told of each decode in handleDecode and shut down in onDestroy.
     */
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private static final float BEEP_VOLUME = 0.5f;

    @Override
    public void handleDecode(String resultStr, Bundle bundle) {
        // Every decode, from the camera or the gallery, reports activity to the timer, then beeps
        // and vibrates before decodeText handles the text.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        if (decodeText(resultStr)) return;
        Intent intent = new Intent();
        intent.putExtra(KEY_QRCODE_TEXT, resultStr);
        if (bundle != null)
            intent.putExtra(KEY_QRCODE_IMG, (Bitmap) bundle.getParcelable(KEY_QRCODE_IMG));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * If openDriver or updateCropRect throws, the method returns without creating a handler, so no
     * camera decoding runs until a later call succeeds from onResume or surfaceCreated. onPause
     * nulls the handler, so each resume builds a new one.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
            updateCropRect();
        } catch (IOException e) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(this);
        }
    }

    /**
     * Resizes the preview SurfaceView so its aspect ratio matches the turned camera frame, which
     * is cameraHeight wide by cameraWidth tall. One container side is filled and the other is
     * centred, with a margin that may be negative. The method then converts the crop layout's
     * window position and size into preview-image pixels.
     */
    private void updateCropRect() {
        View containerView = findViewById(R.id.capture_preview);

        // 根据预览尺寸布局SurfaceView,使之不变形
        ViewGroup.MarginLayoutParams containerParams = (ViewGroup.MarginLayoutParams) containerView.getLayoutParams();
        Point cameraResolution = CameraManager.get().getCameraResolution();// 预览尺寸
        int cameraHeight = cameraResolution.y, cameraWidth = cameraResolution.x;
        int containerWidth = captureContainer.getWidth(), containerHeight = captureContainer
                .getHeight();
        int cWidth = containerParams.width > 0 ? containerParams.width : containerWidth;
        int cHeight = containerParams.height > 0 ? containerParams.height : containerHeight;
        int marginTop, marginLeft;
        // 计算最终尺寸,以高度或宽度中的一个充满为基准
        if (containerWidth * cameraWidth != containerHeight * cameraHeight) {
            boolean heightIsMax = containerWidth * cameraWidth < containerHeight * cameraHeight;
            // Example: a 1080x2340 container with a 1920x1080 camera takes this branch, giving
            // cWidth=2340*1080/1920=1316 and marginLeft=(1080-1316)/2=-118.
            if (heightIsMax) {
                // 高度充满，宽度居中
                cWidth = containerHeight * cameraHeight / cameraWidth;
                cHeight = containerHeight;
            } else {
                cHeight = containerWidth * cameraWidth / cameraHeight;
                cWidth = containerWidth;
            }
            marginTop = (containerHeight - cHeight) / 2;
            marginLeft = (containerWidth - cWidth) / 2;
            containerParams.width = cWidth;
            containerParams.height = cHeight;
            containerParams.topMargin = marginTop;
            containerParams.leftMargin = marginLeft;

            containerView.setLayoutParams(containerParams);
            Log.i("SurfaceView.newParams", "container:" + containerWidth + "/" + containerHeight + ",renderView:" + cWidth + "/"
                    + cHeight + ",margin:" + marginTop + "/" + marginLeft);
        } else {
            marginTop = marginLeft = 0;
        }

        // Example with the numbers above: a crop at x=240 and 600 wide gives
        // cropX=(240+67)*1080/1215=272 and cropW=600*1080/1215=533, after integer truncation.
        int[] locs = new int[2];
        captureCropLayout.getLocationInWindow(locs);
        // All divisions here are integer. A zero cWidth or cHeight throws ArithmeticException,
        // which the RuntimeException catch in initCamera absorbs.
        int cropX = (locs[0] - marginLeft) * cameraHeight / cWidth;
        int cropY = (locs[1] - marginTop) * cameraWidth / cHeight;
        int cropW = captureCropLayout.getWidth() * cameraHeight / cWidth;
        int cropH = captureCropLayout.getHeight() * cameraWidth / cHeight;
        setX(cropX);// 横放的，相对于预览图像
        setY(cropY);
        setCropWidth(cropW);
        setCropHeight(cropH);
        Log.i("CameraSize", cameraHeight + "/" + cameraWidth);// 宽高相反
        Log.i("CropRect", cropX + "/" + cropY + "-" + cropW + "/" + cropH);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // surfaceReady stops one surface from opening the camera twice; surfaceDestroyed clears it
        // so that a new surface opens the camera again.
        if (!surfaceReady) {
            surfaceReady = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        SurfaceView surfaceView = findViewById(R.id.capture_preview);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // When the surface is still alive on resume, the camera reopens at once. Otherwise the
        // registered callback lets surfaceCreated open it. Android ignores the push-buffers type
        // on API 11 and later.
        if (surfaceReady) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // A silent or vibrate ringer mode, or a missing audio service, turns the beep off before
        // initBeep runs.
        if (audioService == null || audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeep();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The handler is stopped before the driver closes, and nulled so that initCamera makes a
        // new one on resume.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
        // Closing the driver turns the light off.
        flashOn = false;
        ((ImageView) findViewById(R.id.ivLight)).setImageResource(R.mipmap.icn_flashlight_white_default);
    }

    @Override
    public void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null) mediaPlayer.release();
        super.onDestroy();
    }

    private CaptureActivityHandler handler;

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    private void initScanViews() {
        captureContainer = findViewById(R.id.capture_containter);
        captureCropLayout = findViewById(R.id.capture_crop_layout);
        ImageView captureScanLine = findViewById(R.id.capture_scan_line);
        // Scales Y from 0 to full height around the default top-left pivot, so the scan line grows
        // down from its top edge every 1200 ms and repeats forever.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.RESTART);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setDuration(1200);
        captureScanLine.startAnimation(scaleAnimation);
    }

    @OnClick(R.id.ivLight)
    protected void lightClick(ImageView ivLight) {
        // The icon follows flashOn after the toggle, so it stays the same when the device has no
        // flash.
        toggleFlash();
        ivLight.setImageResource(flashOn ? R.mipmap.btn_flashlight_blue_highlighted : R.mipmap.icn_flashlight_white_default);
    }

    @OnClick({R.id.iv_light, R.id.iv_img})
    public void btnClick(View v) {
        switch (v.getId()) {

            case R.id.iv_light:
                toggleFlash();
                break;
            case R.id.iv_img:
                // ACTION_PICK on the media store is tried first, and ACTION_GET_CONTENT is used if
                // starting it throws. Both use request code 201, which handleGalleryResult checks.
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 201);
                } catch (Exception e) {
                    Intent intentImage = new Intent(Intent.ACTION_GET_CONTENT);
                    intentImage.setType("image/*");
                    startActivityForResult(intentImage, 201);
                }
                break;
        }
    }

    protected void toggleFlash() {
        // With no flash hardware, the toast shows and flashOn is left unchanged.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            Toast.makeText(this, "你的手机没有闪光灯!", Toast.LENGTH_LONG).show();
            return;
        }
        if (!flashOn) {
            CameraManager.get().openLight();
            flashOn = true;
        } else {
            CameraManager.get().offLight();
            flashOn = false;
        }
    }

    protected void handleGalleryResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == 201 && resultCode == RESULT_OK) {
            // The decode is handed to runUIDelayed with a 100 ms argument. ZXing is tried first,
            // and ZBar only when ZXing returns null. Null or empty text shows the failure toast;
            // any other text goes through handleDecode like a camera result.
            runUIDelayed(new Runnable() {
                @Override
                public void run() {
                    Uri uri = data.getData();
                    Bitmap bm = ImageUtil.loadBitmap(getApplication(), uri);

                    Result result = ZxingDecode.decode(bm);
                    String text = null;
                    if (result != null)
                        text = result.getText();
                    else
                        text = ZbarDecode.decode(bm);
                    if (!TextUtils.isEmpty(text)) {
                        handleDecode(text, null);
                    } else {
                        Toast.makeText(getApplication(), "识别失败", Toast.LENGTH_LONG).show();
                    }
                }
            }, 100);
        }
    }

    private void initBeep() {
        if (!playBeep) {
            return;
        }
        // The player is built once and reused. setVolumeControlStream lets the hardware volume
        // keys adjust the music stream that the beep plays on.
        if (mediaPlayer == null) {
            // 在音乐音频流上播放提示音
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(onBeepCompletion);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
                        file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // When loading or preparing fails, no player is kept, and playBeepAndVibrate then
                // skips the sound.
                mediaPlayer = null;
            }
        }
    }

    private final MediaPlayer.OnCompletionListener onBeepCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewind so the beep can be played again.
            mediaPlayer.seekTo(0);
        }
    };
    /**
     * Vibration length in milliseconds.
     */
    private static final long VIBRATE_DURATION = 200L;

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            // getSystemService can return null, so the vibrator is checked before use.
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (vibrator != null)
                vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }
}
