/*
 * Shows a dialog with an image that Glide loads from the "imgUrl" argument. Once loaded, the image
 * is resized so its width matches the x540 dimension and its height keeps the image's aspect
 * ratio. Tapping the image hands the "jumpUrl" argument to UriHandler and closes the dialog, while
 * tapping the back view only closes it. A touch outside the dialog does not cancel it.
 */
package com.dalvatra.electricity.pop;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obvinix.library.base.BaseDialogFragment;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.util.UriHandler;

/**
 * 广告弹出对话框
 */
public class PopAD extends BaseDialogFragment {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.vBack)
    View vBack;



    @Override
    protected Object getLayout() {
        return R.layout.pop_ad;
    }

    @Override
    protected void initDialog(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(false);

        // Loading starts as soon as the dialog is set up, and it needs ivCover already bound,
        // since into() and resizeCover both use it.
        loadCover();

    }

    /** 加载封面 */
    private void loadCover() {
        Glide.with(this)
                .load(getArgument("imgUrl", ""))
                .listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its normal failure handling, so
                        // the image view keeps its layout size.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return resizeCover((Drawable) resource, model, target, dataSource, isFirstResource);
                    }

                    /** 按图片宽高比调整封面尺寸 */
                    public boolean resizeCover(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        int width = resource.getIntrinsicWidth();
                        int height = resource.getIntrinsicHeight();
                        // Guards the division below; with a zero intrinsic width the view keeps
                        // its layout size.
                        if (width == 0) {
                            return false;
                        }
                        ViewGroup.LayoutParams lp = ivCover.getLayoutParams();
                        int w = (int) getResources().getDimension(R.dimen.x540);
                        // Height follows the image ratio: if the dimension resolves to 500 px and
                        // the image is 1000×600, h = 500 * 600 / 1000 = 300, rounded down by
                        // integer division.
                        int h = w * height / width;
                        lp.width = w;
                        lp.height = h;
                        ivCover.setLayoutParams(lp);
                        // Always false, so Glide still puts the drawable into ivCover after the
                        // resize.
                        return false;
                    }
                }).into(ivCover);
    }



    @OnClick(R.id.ivCover)
    public void onCoverClick() {
        // With no "jumpUrl" argument an empty string is passed to UriHandler, and the dialog
        // closes either way.
        UriHandler.handleUri(getActivity(), (String) getArgument("jumpUrl", ""));
        dismiss();
    }

    @OnClick(R.id.vBack)
    public void onBackClick() {
        dismiss();
    }
}
