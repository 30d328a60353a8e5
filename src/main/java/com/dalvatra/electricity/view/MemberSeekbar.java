/*
 * Shows a value against four thresholds on a progress bar of 300 units, with 100 units for each of
 * the three gaps between thresholds. setPointsAndValue converts the value to units and animates
 * from the last shown progress for two seconds. On each frame, setDataFromProg moves the label
 * along the bar, turns the units back into a whole-number value and lights stars by segment. When
 * the animation ends, the label shows the exact value.
 */
package com.dalvatra.electricity.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.dalvatra.electricity.R;

import java.util.List;

public class MemberSeekbar extends FrameLayout {
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvProgress)
    TextView tvProgress;

    @BindViews({R.id.tvPoint1, R.id.tvPoint2, R.id.tvPoint3, R.id.tvPoint4})
    List<TextView> tvPoints;
    @BindViews({R.id.ivPoint1, R.id.ivPoint2, R.id.ivPoint3, R.id.ivPoint4})
    List<ImageView> ivPoints;

    private int progress;
    /**
     * Stays all zeros until setPointsAndValue accepts four thresholds.
     */
    private int[] pointValues = new int[4];

    public MemberSeekbar(@NonNull Context context) {
        this(context, null);
    }

    public MemberSeekbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberSeekbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_member_seekbar, this);
        ButterKnife.bind(this, this);
        progressBar.setMax(300);
        progressBar.setProgress(0);
    }

    public void setPointsAndValue(int[] points, final float value) {
        // Exactly four thresholds are needed, matching the four bound labels and stars; anything
        // else leaves the view unchanged.
        if (points == null || points.length != 4) return;
        pointValues = points;
        progressBar.setMax((points.length - 1) * 100);
        for (int i = 0; i < points.length; i++) {
            tvPoints.get(i).setText(String.valueOf(points[i]));
        }

        float progressValue;
        // Maps the value into its gap: with points {0, 100, 300, 600} and value 200, the second
        // branch gives 100 + 100 * 100 / 200 = 150.
        if (value < points[1]) { //当前到第一积分区间
            progressValue = (value - points[0]) * 100f / (points[1] - points[0]);

        } else if (value < points[2]) {//第二积分区间
            progressValue = 100 + (value - points[1]) * 100f / (points[2] - points[1]);
        } else {//第三积分区间
            progressValue = 200 + (value - points[2]) * 100f / (points[3] - points[2]);
        }
        // Values below points[0] or above points[3] fall outside 0 to 300 and are clamped to the
        // ends of the bar.
        if (progressValue < 0) progressValue = 0;
        if (progressValue > 300) progressValue = 300;

        lightStars(0);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(2000).start();
        final int finalProgressValue = (int) progressValue;

        // Starting from the last drawn progress lets a second call animate on from where the bar
        // already is.
        final int startProg = progress;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float scale = (Float) animation.getAnimatedValue();
                // Linear in the eased fraction: going from 0 toward 150, a fraction of 0.5 gives
                // 75.
                int prog = (int) (startProg + scale * (finalProgressValue - startProg));
                setDataFromProg(prog);
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Drops the decimals only for whole values: 3.0 shows "3", and 2.5 shows "2.5"
                // because 250 % 100 is 50.
                if ((int) (value * 100) % 100 == 0)
                    tvProgress.setText(String.valueOf((int) value));
                else tvProgress.setText(String.valueOf(value));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void setDataFromProg(int prog) {
        progress = prog;
        progressBar.setProgress(prog);
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) tvProgress.getLayoutParams();
        // Places the label in proportion to progress: a 600-pixel bar at 150 of 300 gets a left
        // margin of 300.
        layoutParams.leftMargin = (progressBar.getMeasuredWidth() * prog) / progressBar.getMax();
        tvProgress.setLayoutParams(layoutParams);

        // Every frame lights at least one star, even at 0 progress.
        if (prog <= 0) {//x<points[0]
            tvProgress.setText(String.valueOf(pointValues[0]));
            lightStars(1);
        } else if (prog < 100) {//points[0]<=x<points[1]
            // Integer division truncates: with points 0 and 100, prog 37 shows 37, and with points
            // 0 and 50, prog 37 shows 18.
            tvProgress.setText(String.valueOf(pointValues[0] + (pointValues[1] - pointValues[0]) * prog / 100));
            lightStars(1);
        } else if (prog < 200) {//points[1]<=x<points[2]
            int value = prog - 100;
            if (value == 0)
                tvProgress.setText(String.valueOf(pointValues[1]));
            else
                tvProgress.setText(String.valueOf(pointValues[1] + (pointValues[2] - pointValues[1]) * value / 100));
            lightStars(2);
        } else if (prog < 300) {//points[2]<=x<points[3]
            int value = prog - 200;
            if (value == 0)
                tvProgress.setText(String.valueOf(pointValues[2]));
            else
                tvProgress.setText(String.valueOf(pointValues[2] + (pointValues[3] - pointValues[2]) * value / 100));
            lightStars(3);
        } else {//x>=points[3]
            tvProgress.setText(String.valueOf(pointValues[3]));
            // Only a full bar lights all four stars.
            lightStars(4);
        }
    }

    private void lightStars(int num) {
        for (int i = 0, size = ivPoints.size(); i < size; i++) {
            // Lights the first num stars and shows the other image on the rest.
            ivPoints.get(i).setImageResource(i < num ? R.mipmap.xingzhuang1 : R.mipmap.xingzhuang1kaobei1);
        }
    }
}
