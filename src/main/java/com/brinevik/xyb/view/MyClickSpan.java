/*
 * A ClickableSpan that paints its text range in one colour, optionally underlined, and passes
 * clicks on to a View.OnClickListener. The one-argument constructor keeps the field defaults: the
 * initializer's highlight colour and no underline.
 */
package com.brinevik.xyb.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Description: 自定义切割颜色className
 *
 */
public class MyClickSpan extends ClickableSpan {


  /**
   * 高亮颜色
   */
  private int mHighLightColor = 0xFFFF0000;


  /**
   * 是否显示底线
   */
  private boolean mUnderLine = false;

  /**
   * 监听器
   */
  private View.OnClickListener mClickListener;

  public MyClickSpan(int color, boolean isUnderLine, View.OnClickListener clickListener) {
    this.mHighLightColor = color;
    this.mUnderLine = isUnderLine;
    this.mClickListener = clickListener;
  }

  public MyClickSpan(View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
  }

  /**
   * 执行点击事件
   */
  @Override
  public void onClick(View widget) {
    // A null listener makes the click a no-op.
    if (null != mClickListener) {
      mClickListener.onClick(widget);
    }
  }

  /**
   * Makes the text high light or underLined
   */
  @Override
  public void updateDrawState(TextPaint textPaint) {
    // Replaces ClickableSpan's default link colour and underline with this span's own settings.
    textPaint.setColor(mHighLightColor);
    textPaint.setUnderlineText(mUnderLine);
  }


}
