/*
 * Builds a title bar by inflating a fixed layout into itself and picking its parts out by id. The
 * constructor then applies each optional layout attribute only when it is present, so a missing
 * one keeps the layout's own text or image. The setters below change those parts at run time and
 * hang click listeners on the left and right areas.
 */
package com.netease.nim.uikit.an_yihuxibridge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;

/**
 * The title bar of the screens: a back area on the left, the title with an optional sub title in
 * the middle, and an image or a word on the right. In a layout, titleBarTitle, titleBarLeftImage,
 * titleBarRightImage, titleBarRightText and titleBarBackground set it up.
 */
public class EaseTitleBar extends RelativeLayout {
    /**
     * Parts of the inflated layout, looked up once in the constructor; every setter below works on
     * them directly.
     */
    protected RelativeLayout leftLayout;
    protected ImageView leftImage;
    protected RelativeLayout rightLayout;
    protected ImageView rightImage;
    protected TextView rightText;
    protected TextView titleView;
    protected TextView subTitleView;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        // Both shorter constructors chain down to the three-argument one, where all of the setup
        // is done.
        this(context, attrs, 0);
    }

    public EaseTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating into this view makes the parts its children, so findViewById below finds them.
        // Each id must exist in the layout, or later calls on that part throw a
        // NullPointerException.
        LayoutInflater.from(context).inflate(R.layout.ease_widget_title_bar, this);
        leftLayout = (RelativeLayout) findViewById(R.id.left_layout);
        leftImage = (ImageView) findViewById(R.id.left_image);
        rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
        rightImage = (ImageView) findViewById(R.id.right_image);
        rightText = (TextView) findViewById(R.id.right_text);
        titleView = (TextView) findViewById(R.id.title_text);
        subTitleView = (TextView) findViewById(R.id.sub_title);
        // 48 density-independent pixels turned into pixels: at density 3 the minimum height is 144
        // px, and the cast drops any fraction.
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        // Default background; titleBarBackground replaces it below when it is set.
        setBackgroundResource(R.color.bg_title);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EaseTitleBar);
        String title = ta.getString(R.styleable.EaseTitleBar_titleBarTitle);
        if (title != null) {
            titleView.setText(title);
        }
        Drawable left = ta.getDrawable(R.styleable.EaseTitleBar_titleBarLeftImage);
        if (left != null) {
            leftImage.setImageDrawable(left);
        }
        Drawable right = ta.getDrawable(R.styleable.EaseTitleBar_titleBarRightImage);
        if (right != null) {
            rightImage.setImageDrawable(right);
        }
        String rightTextValue = ta.getString(R.styleable.EaseTitleBar_titleBarRightText);
        if (rightTextValue != null) {
            rightText.setText(rightTextValue);
        }
        Drawable background = ta.getDrawable(R.styleable.EaseTitleBar_titleBarBackground);
        if (background != null) {
            setBackgroundDrawable(background);
        }
        // Hands the TypedArray back for reuse; it must not be read after this.
        ta.recycle();
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        // The listener goes on the whole left area, not only its image, so the full area takes the
        // tap.
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public void setLeftLayoutVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
    }

    public void setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    // 标题下的一行小字，空时不显示
    public void setSubText(String text) {
        subTitleView.setText(text);
        subTitleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
    }
}
