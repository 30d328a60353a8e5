/*
 * Reads a charging QR code from the camera, from a picked gallery image, or from a typed code, and
 * sends it to the server to start charging. The camera preview opens once its surface exists, from
 * either onResume or surfaceCreated. updateCropRect then maps the on-screen crop frame into camera
 * pixels, which the decode handler reads back through the CaptureView getters. Each decoded text
 * goes through handleDecode to decodeQrCode; with a positive chargeType that sends request "0004",
 * and with chargeType 0 the text is returned to the caller as the activity result. The scanning
 * flag is shared by the input panel toggle, the crop size getters and the charge start mode.
 */
package com.dalvatra.electricity.ui.battery;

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
import android.os.Handler;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.Result;
import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.manage.ActivityStack;
import com.obvinix.library.util.BundleBuilder;
import com.obvinix.library.util.KeyboardUtils;
import com.obvinix.library.util.PermissionUtil;
import com.obvinix.library.util.StatusBarUtil;
import com.obvinix.library.util.StringUtils;
import com.obvinix.library.util.ToastUtils;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.model.MyWalletModel;
import com.dalvatra.electricity.ui.my.MyWalletActivity;
import com.dalvatra.electricity.util.ChargeController;

import java.io.IOException;
import java.util.List;

import org.song.lib.qrcode.CaptureView;
import org.song.lib.qrcode.ZbarDecode;
import org.song.lib.qrcode.ZxingDecode;
import org.song.lib.qrcode.camera.CameraManager;
import org.song.lib.qrcode.decode.CaptureActivityHandler;
import org.song.lib.qrcode.decode.InactivityTimer;
import org.song.lib.qrcode.util.ImageUtil;

public class ScanChargeActivity extends BaseActivity implements SurfaceHolder.Callback, CaptureView {

    /**
     * Request code that start uses to launch this activity, so the caller can match the result.
     */
    public static final int REQUEST_CODE = 90;

    /**
     * Switches the camera light only on devices that report a flash; flashOn mirrors the light
     * state so lightClick can pick the matching icon. Otherwise a long toast is shown and flashOn
     * is left unchanged.
     */
    protected void toggleFlash() {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            if (!flashOn) {
                CameraManager.get().openLight();
                flashOn = true;
            } else {
                CameraManager.get().offLight();
                flashOn = false;
            }
        } else {
            Toast.makeText(this, "你的手机没有闪光灯!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Handles only request 201, the image pick started from btnClick. Other request codes fall
     * through so that onActivityResult can also pass them to chargeHelper.
     */
    protected void handleImagePick(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            case 201:
                if (resultCode == RESULT_OK) {
                    // Decoding runs inside a Runnable posted through runUIDelayed with a 100 ms
                    // delay, after the picker has returned.
                    runUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Uri originUri = data.getData();
                            Bitmap originBitmap = ImageUtil.getBitmap(getApplication(), originUri);

                            // ZXing is tried first, and ZBar only when ZXing returns null. An
                            // empty or null text from both shows a failure toast and never reaches
                            // handleDecode.
                            Result rawResult = ZxingDecode.decode(originBitmap);
                            String text = null;
                            if (rawResult != null) {
                                text = rawResult.getText();
                            } else {
                                text = ZbarDecode.decode(originBitmap);
                            }

                            if (!TextUtils.isEmpty(text)) {
                                // A null bundle is passed because a picked image has no captured
                                // frame to return under KEY_QRCODE_IMG.
                                handleDecode(text, null);
                            } else {
                                Toast.makeText(getApplication(), "识别失败", Toast.LENGTH_LONG).show();
                            }
                        }
                    }, 100);
                }
                break;
        }
    }

    /**
     * Result extra keys that handleDecode uses when it returns the scan to the caller instead of
     * starting a charge.
     */
    public final static String KEY_QRCODE_TEXT = "KEY_QRCODE_TEXT";
    public final static String KEY_QRCODE_IMG = "KEY_QRCODE_IMG";
    private static final long VIBRATE_DURATION = 200L;
    private static final float BEEP_VOLUME = 0.50f;
    /**
     * Crop rectangle in camera pixels, written by updateCropRect and read by the decode handler
     * through getX, getY, getCropWidth and getCropHeight.
     */
    private int cropX, cropY, cropWidthValue, cropHeightValue;
    /**
     * surfaceReady stops initCamera from running twice for one surface; surfaceDestroyed clears it
     * so the next onResume waits for a new surface.
     */
    private boolean needCapture = false, zxingMode = false, surfaceReady = false;
    private ViewGroup captureContainer = null;
    private ViewGroup cropLayout = null;
    private boolean flashOn = false;

    private InactivityTimer inactivityTimer;

    @Override
    public boolean isZxing() {
        return zxingMode;
    }

    @Override
    public void setZxing(boolean zxing) {
        this.zxingMode = zxing;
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
        return cropX;
    }

    @Override
    public void setX(int cropX) {
        this.cropX = cropX;
    }

    @Override
    public int getY() {
        return cropY;
    }

    @Override
    public void setY(int cropY) {
        this.cropY = cropY;
    }

    /**
     * While llInput is visible (scanning false) a fixed 16 is reported in place of the
     * measured crop size.
     */
    @Override
    public int getCropWidth() {
        return scanning ? cropWidthValue : 16;
    }

    @Override
    public void setCropWidth(int cropWidth) {
        this.cropWidthValue = cropWidth;
    }

    @Override
    public int getCropHeight() {
        return scanning ? cropHeightValue : 16;
    }

    @Override
    public void setCropHeight(int cropHeight) {
        this.cropHeightValue = cropHeight;
    }

    @Override
    public Handler getHandler() {
        // Returns the CaptureActivityHandler, which is null before initCamera succeeds and again
        // after onPause.
        return captureHandler;
    }


    private CaptureActivityHandler captureHandler;

    /**
     * Called from initEvent. The zxing intent extra defaults to true, and CameraManager must be
     * initialised here before initCamera calls CameraManager.get().
     */
    public void initQrcode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setZxing(getIntent().getBooleanExtra("zxing", true));
        CameraManager.init(getApplication());
        inactivityTimer = new InactivityTimer(this);
        // Also caches captureContainer and cropLayout, which updateCropRect needs before the
        // camera can be opened.
        startScanLineAnimation();
    }

    @Override
    public void handleDecode(String content, Bundle bundle) {
        // Marks activity on the inactivity timer, then beeps and vibrates before the result is
        // handled.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        // decodeQrCode returns true when it has taken over the code, either for a charge request
        // or a null code, and then the activity stays open. Only with chargeType 0 does the text
        // go back to the caller.
        if (decodeQrCode(content)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_QRCODE_TEXT, content);
        if (bundle != null) {
            intent.putExtra(KEY_QRCODE_IMG, (Bitmap) bundle.getParcelable(KEY_QRCODE_IMG));
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Any IOException or RuntimeException while opening the camera returns early without a
     * handler, so no frames are decoded until a later onResume retries. The handler is created
     * only once per open driver, because onPause nulls it.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
            updateCropRect();
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this);
        }
    }

    /**
     * Resizes the preview so the camera image keeps its aspect ratio, then scales the crop frame
     * into camera coordinates. The resolution's x and y are swapped because the preview is shown
     * in portrait.
     */
    private void updateCropRect() {
        View view = findViewById(R.id.capture_preview);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        Point cameraResolution = CameraManager.get().getCameraResolution();
        int renderWidth = cameraResolution.y, renderHeight = cameraResolution.x;
        int containerWidth = captureContainer.getWidth();
        int containerHeight = captureContainer.getHeight();
        int newWidth = params.width > 0 ? params.width : containerWidth;
        int newHeight = params.height > 0 ? params.height : containerHeight;
        int leftMargin = 0;
        int topMargin = 0;

        // Cross-multiplying compares the aspect ratios without division. Example: camera 1920x1080
        // gives a render of 1080x1920; in a 1080x2160 container 2073600 < 2332800, so the height
        // is filled and newWidth = 1080*2160/1920 = 1215 with leftMargin = (1080-1215)/2 = -67.
        if (renderHeight * containerWidth != renderWidth * containerHeight) {
            boolean fillHeight = renderHeight * containerWidth < renderWidth * containerHeight;
            if (fillHeight) { //填充高度
                newWidth = renderWidth * containerHeight / renderHeight;
                newHeight = containerHeight;
                leftMargin = (containerWidth - newWidth) / 2;
            } else {
                newHeight = renderHeight * containerWidth / renderWidth;
                newWidth = containerWidth;
                topMargin = (containerHeight - newHeight) / 2;
            }
            params.width = newWidth;
            params.height = newHeight;
            params.topMargin = topMargin;
            params.leftMargin = leftMargin;
            view.setLayoutParams(params);
            Log.i("SurfaceView.newParams", "container:" + containerWidth + "/" + containerHeight + ",renderView:" + newWidth + "/" + newHeight + ",margin:" + topMargin + "/" + leftMargin);
        }

        // Continuing that example, a crop frame at window x 240 and width 600 gives cropX =
        // (240+67)*1080/1215 = 272 and cropWidth = 600*1080/1215 = 533. Integer division truncates
        // each value.
        int[] locations = new int[2];
        cropLayout.getLocationInWindow(locations);
        int cropX = (locations[0] - leftMargin) * renderWidth / newWidth;
        int cropY = (locations[1] - topMargin) * renderHeight / newHeight;
        int cropWidth = cropLayout.getWidth() * renderWidth / newWidth;
        int cropHeight = cropLayout.getHeight() * renderHeight / newHeight;
        setX(cropX);
        setY(cropY);
        setCropWidth(cropWidth);
        setCropHeight(cropHeight);
        Log.i("CameraSize", renderWidth + "/" + renderHeight);
        Log.i("CropRect", cropX + "/" + cropY + "-" + cropWidth + "/" + cropHeight);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Only the first surfaceCreated after a destroy opens the camera; onResume covers the case
        // where the surface already exists.
        if (!surfaceReady) {
            surfaceReady = true;
            initCamera(surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        surfaceReady = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        SurfaceView surfaceView = findViewById(R.id.capture_preview);

        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface already exists, the camera is opened at once. Otherwise this activity
        // registers as the holder callback and surfaceCreated opens the camera.
        if (surfaceReady) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        // Only beep when the ringer is in normal mode
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Beeping is turned off when the ringer is silent or on vibrate, or when no audio service
        // is returned. Nothing shown sets playBeep back to true.
        if (audioService == null || audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeep();

        // Only chargeType 2 shows the wallet bar, so only that type refreshes the balance on each
        // resume.
        if (chargeType == 2) {
            requestMoney();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The decode handler is stopped and cleared before the driver closes, so initCamera builds
        // a fresh one on the next resume.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
        // Closing the driver turns the light off.
        flashOn = false;
        ((ImageView) findViewById(R.id.ivLight)).setImageResource(R.mipmap.icn_flashlight_white_default);
    }

    @Override
    public void onDestroy() {
        // The inactivity timer is shut down, and the beep player released if it exists, before the
        // base teardown.
        inactivityTimer.shutdown();
        if (mediaPlayer != null) mediaPlayer.release();
        super.onDestroy();
    }

    private boolean playBeep = true;
    private boolean vibrate = true;
    private MediaPlayer mediaPlayer;

    /**
     * Creates the player once, and only while beeping is allowed. setVolumeControlStream makes the
     * volume keys adjust the music stream the beep plays on.
     */
    private void initBeep() {
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(completionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Rewinds after each beep so that the next start plays the sound from the beginning.
     */
    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Vibrates for VIBRATE_DURATION (200 ms) whenever vibrate is set, regardless of the ringer
     * mode.
     */
    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATE_DURATION);
            }
        }
    }

    private void startScanLineAnimation() {
        captureContainer = findViewById(R.id.capture_containter);
        cropLayout = findViewById(R.id.capture_crop_layout);
        ImageView scanLine = findViewById(R.id.capture_scan_line);

        // Scales the scan line vertically from 0 to its full height over 1200 ms and restarts at
        // 0, repeating without end.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1200);
        scanLine.startAnimation(animation);
    }

    @OnClick({R.id.ivBack, R.id.tvAdd, R.id.tvBtn, R.id.tvGun, R.id.tvScan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAdd:
                // Opens the wallet with request code 1; onActivityResult reloads the balance when
                // that request returns.
                startActivityForResult(MyWalletActivity.class, 1, buildBundle("inType", 1));
                break;
            case R.id.tvBtn: {
                String code = etCode.getText().toString();
                // An empty typed code shows a toast and sends nothing. A non-empty code takes the
                // same path as a scanned one, but its return value is not used because the
                // activity stays open here either way.
                if (code.length() < 1) {
                    ToastUtils.showLong(R.string.tpis_scan);
                    return;
                }
                decodeQrCode(code);
            }
                break;
            case R.id.tvGun:
            // Both buttons flip between the camera view and the manual input panel.
            case R.id.tvScan:
                toggleInputPanel();
                break;
            default:
                break;
        }
    }

    /**
     * chargeType comes from the launching bundle. Values above 0 send scanned codes to the server,
     * 0 returns the text to the caller, and 2 also shows the wallet balance.
     */
    int chargeType;
    ChargeController chargeHelper;

    @Override
    protected Object getLayout() {
        return R.layout.activity_scan_charge;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The current field value (0) is the default when the bundle has no chargeType.
        chargeType = getBundle("chargeType", chargeType);
        chargeHelper = new ChargeController(this);
    }

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvGun)
    TextView tvGun;
    @BindView(R.id.tvScan)
    TextView tvScan;
    @BindView(R.id.llInput)
    LinearLayout llInput;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.flTop)
    View flTop;
    @BindView(R.id.llBottom)
    View llBottom;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    @Override
    protected void initViews() {
        // Pushes the top bar and the input panel below the translucent status bar set up in
        // initQrcode.
        int statusHeight = StatusBarUtil.getStatusBarHeight(this);
        flTop.setPadding(0, statusHeight, 0, 0);
        llInput.setPadding(0, statusHeight + llInput.getPaddingTop(), 0, 0);
        // Type 0 is plain scanning: it gets its own title, no manual input toggle on tvGun and no
        // wallet bar. Type 1 hides the wallet bar and finishes any open FastChargeActivity.
        if (chargeType == 0) {
            tvTitle.setText(getString(R.string.py_sys));
            tvGun.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        } else if (chargeType == 1) {
            llBottom.setVisibility(View.GONE);
            ActivityStack.finishActivity(FastChargeActivity.class);
        }
    }

    @Override
    protected void initEvent() {
        initQrcode();
    }

    /**
     * A null code shows a toast and is reported as handled. Otherwise the return value is true
     * exactly when chargeType is above 0.
     */
    private boolean decodeQrCode(String qrCode) {
        if (qrCode == null) {
            ToastUtils.showLong(R.string.qrcode_null);
            return true;
        }
        if (chargeType > 0)
            HttpRequests.mobileRequest("0004")
                    .param("qr", qrCode)
                    .execute(new KCallback<JSONObject>() {
                        @Override
                        public void onComplete(JSONObject outData) {
                            int qrType = outData.getIntValue("qrType");
                            boolean showSoc = outData.getIntValue("showSoc") == 1;
                            int stopSoc = outData.getIntValue("stopSoc");
                            // When the server returns 0 for stopSoc, 95 is used instead.
                            stopSoc = stopSoc == 0 ? 95 : stopSoc;
                            if (qrType == 0) {//启动充电
                                // Only qrType 0 starts a charge. The mode argument is 1 if the
                                // camera view is showing when the response arrives, and 2 if the
                                // input panel is showing.
                                chargeHelper.startCharge(chargeType, qrCode, scanning ? 1 : 2, showSoc, stopSoc);
                            } else {
                                ToastUtils.showLong(R.string.qrcode_err);
                            }
                        }
                    });
        // The preview is restarted after 3 s whatever the server answers, so scanning resumes even
        // when no charge starts.
        if (captureHandler != null)
            captureHandler.sendEmptyMessageDelayed(CaptureActivityHandler.RESTART_PREVIEW, 3000);
        return chargeType > 0;
    }

    /**
     * Fetches the balance for accountType 2 and shows it formatted in tvMoney. The false flag is
     * passed to KCallback's constructor.
     */
    private void requestMoney() {
        HttpRequests.mobileRequest("0301")
                .param("accountType", 2)
                .execute(new KCallback<MyWalletModel>(false) {
                    @Override
                    public void onComplete(MyWalletModel outData) {
                        tvMoney.setText(StringUtils.formatAmount(outData.getTotalMoney()));
                    }
                });
    }

    /**
     * True while the camera view is shown and the input panel hidden.
     */
    boolean scanning = true;

    private void toggleInputPanel() {
        // llInput is hidden when scanning is true. The title colour, back icon, status bar
        // style and soft keyboard follow the same flag.
        scanning = !scanning;
        llInput.setVisibility(scanning ? View.GONE : View.VISIBLE);
        tvTitle.setTextColor(scanning ? 0xffffffff : 0xff272727);
        ivBack.setImageResource(scanning ? R.mipmap.icn_return_white : R.mipmap.icn_return);
        StatusBarUtil.setLightStatusBar(this, !scanning);
        if (scanning) {
            KeyboardUtils.hideSoftInput(this);
        } else {
            KeyboardUtils.showSoftInput(this, etCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to both the image pick handler and chargeHelper; each acts only
        // on the request codes it handles.
        handleImagePick(requestCode, resultCode, data);
        chargeHelper.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            requestMoney();
        }
    }

    /**
     * Opens the scanner for a result only after the permissions in PermissionUtil.PERMISSIONS are
     * granted. On denial it shows a toast and, if a permission was permanently denied, opens the
     * app settings.
     */
    public static void start(final BaseActivity activity, final int chargeType) {
        PermissionUtil.requestPermissions(activity
                , new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onPermissionSucceed(int requestCode, List<String> perms) {
                        activity.startActivityForResult(ScanChargeActivity.class, REQUEST_CODE,
                                BundleBuilder.build("chargeType", chargeType));
                    }

                    @Override
                    public void onPermissionFailed(int requestCode, List<String> perms) {
                        ToastUtils.showLong(R.string.tips_scan_dis_permission);
                        if (PermissionUtil.hasPermanentlyDenied(activity, perms)) {
                            PermissionUtil.openAppSettings(activity);
                        }
                    }
                }
                , PermissionUtil.PERMISSIONS);
    }

    @OnClick(R.id.ivLight)
    protected void lightClick(ImageView button) {
        toggleFlash();
        // The icon is chosen after toggleFlash, so it shows the new flashOn state. On a device
        // without a flash the state stays the same.
        button.setImageResource(flashOn ? R.mipmap.btn_flashlight_blue_highlighted : R.mipmap.icn_flashlight_white_default);
    }

    @OnClick(R.id.tvImage)
    public void btnClick(View button) {
        switch (button.getId()) {
            case R.id.iv_light: {
                toggleFlash();
            }
            break;
            case R.id.tvImage: {
                // Tries the gallery picker first and falls back to a generic image content chooser
                // if that launch throws. Both use request 201, which handleImagePick decodes.
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 201);
                } catch (Exception e) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, 201);
                }
            }
            break;
        }
    }
}
