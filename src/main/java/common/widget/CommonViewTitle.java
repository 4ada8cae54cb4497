/*
 * Turns itself into a title bar. The constructor inflates a layout into this RelativeLayout, and
 * each add method then builds one optional child and adds it: left text, center text, an image
 * beside the center text, right text, or a right image. Each add method creates its view only on
 * the first call, and later calls ignore their arguments. The getters return null until the
 * matching add method has run. Where the center text and its side image end up depends on which of
 * the two is added first.
 */
package common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.util.DensityUtil;

public class CommonViewTitle extends RelativeLayout {
	private final String TAG = "ViewTitle";
	
	int widthHeight;
	RelativeLayout headLayout;

	/**
	 * Sizes in sp for the textSize argument; the add methods apply that argument with
	 * COMPLEX_UNIT_SP.
	 */
	public static final float SMALL_TEXT_SIZE = 17;
	public static final float NORMAL_TEXT_SIZE = 21;
	/**
	 * Values for the direction argument. LEFTDIRECT puts the image before the text and RIGHTDIRECT
	 * puts it after. Any other value shows no image even when one is passed.
	 */
	public static final int LEFTDIRECT = 0;
	public static final int RIGHTDIRECT = 1;

	/**
	 * Values for useListen in addLeftText; only USELISTEN attaches the click listener that closes
	 * the screen.
	 */
	public static final int NOLISTEN = 0;
	public static final int USELISTEN = 1;

	/** 左侧文本选项 */
	TextView leftTextView = null;
	/** 中部文本选项 */
	TextView centerTextView = null;
	/** 中部文本右侧加一个符号 */
	ImageView centerTextViewRightBtn = null;
	/** 右侧文本选项 */
	TextView rightTextView = null;
	/** 右侧第2个按钮 */
	ImageView rightBtn1 = null;

	/** 中部文本的ID */
	public final int CENTER_TEXT_VIEW_ID = (int) System.currentTimeMillis() + 1;
	/** 中部文本右侧的按钮ID */
	public final int CENTER_TEXT_VIEW_RIGHT_BTN_ID = (int) System.currentTimeMillis() + 2;

	Context context;

	/** 左右按钮的边距 */
	int marginLeftRight = 0;

	public CommonViewTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With a non-null root, inflate attaches the layout to this view and returns the root. So
		// headLayout is this view itself, and every later addView adds a direct child of the title
		// bar.
		headLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.common_view_title, this);
		this.context = context;
		// 44dp converted to pixels for the current screen density.
		this.widthHeight = DensityUtil.dip2px(context, 44);
		// Pixel offset reused as the padding and end margin of the right-hand views.
		marginLeftRight = context.getResources().getDimensionPixelOffset(R.dimen.common_margin_left_right);
	}

	/**
	 * Builds the left view once; a second call returns the first view unchanged, even with
	 * different text or a different image. Pass R.id.none as Image to get text only.
	 */
	public TextView addLeftText(int direction, float textSize, int Image, final int useListen,
			String text) {
		if (leftTextView == null) {
			leftTextView = new TextView(context);
			leftTextView.setText(text);// 确定button的文本显示
			// The 200px right padding widens the view, and with it the clickable area, to the
			// right of the text.
			leftTextView.setPadding(0, 0, 200, 0);
			leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);// 设置字体大小
			leftTextView.setTextColor(getResources().getColor(R.color.white));// 设置字体颜色

			// R.id.none is the no-image marker. Any other value must name a drawable resource, or
			// getDrawable throws Resources.NotFoundException.
			if (Image != R.id.none) {
				Drawable drawable = getResources().getDrawable(Image);
				// 确定是否在左方显示图
				if (direction == LEFTDIRECT) {
					leftTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
					// 确定是否在右方显示图
				} else if (direction == RIGHTDIRECT) {
					leftTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
				}
			}
			// The click finishes the host screen with a right-slide animation. So context must be
			// an Activity here, or the cast inside onClick throws ClassCastException when the view
			// is tapped.
			if (useListen == USELISTEN) {
				// 确定button响应的领听器
				leftTextView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						((Activity) context).finish();
						((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out );
					}
				});
			}

			// 使该button确定其位置与大小
			 
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// Pinned to the left edge, centered vertically, 13dp in from the left.
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			lp.setMargins(DensityUtil.dip2px(context, 13), 0, 0, 0);
			
			leftTextView.setLayoutParams(lp);
			leftTextView.setGravity(Gravity.CENTER_VERTICAL);

			// 将该按钮放置在头部的layout中
			headLayout.addView(leftTextView);
		}
		return leftTextView;
	}
	
	public TextView getLeftTextView() {
		return leftTextView;
	}

	/**
	 * Builds the centered title once and returns the existing view on later calls; the image side
	 * is chosen as in addLeftText. The view gets CENTER_TEXT_VIEW_ID, which addCenterTextRightBtn
	 * uses as the target of its RIGHT_OF rule.
	 */
	public TextView addCenterText(int direction, float textSize, int Image, String text) {
		if (centerTextView == null) {
			centerTextView = new TextView(context);
			centerTextView.setText(text);// 确定text的文本显示
			centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);// 设置字体大小
			centerTextView.setTextColor(getResources().getColor(R.color.white));// 设置字体颜色

			centerTextView.setGravity(Gravity.CENTER);

			if (Image != R.id.none) {
				Drawable drawable = getResources().getDrawable(Image);
				// 确定是否在左方显示图
				if (direction == LEFTDIRECT) {
					centerTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
					// 确定是否在右方显示图
				} else if (direction == RIGHTDIRECT) {
					centerTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
				}
			}

			// 使该button确定其位置与大小
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			// 布局放在水平居中的左边（centerTextViewRightBtn的左边）
			centerTextView.setId(CENTER_TEXT_VIEW_ID);
			// If the side image was added first, a LEFT_OF rule toward it is added on top of the
			// centering, which ties the title's position to that image.
			if (centerTextViewRightBtn != null) {
				lp.addRule(RelativeLayout.LEFT_OF, centerTextViewRightBtn.getId());
			}

			centerTextView.setLayoutParams(lp);

			// 将该按钮放置在头部的layout中
			headLayout.addView(centerTextView);
		}
		return centerTextView;
	}

	public TextView getCenterTextView() {
		return centerTextView;
	}

	/**
	 * Builds the image beside the center text once; R.id.none leaves it with no image content.
	 */
	public ImageView addCenterTextRightBtn(int imgResID) {
		if(centerTextViewRightBtn == null) {
			centerTextViewRightBtn = new ImageView(context);
			
			if(imgResID != R.id.none) {
				centerTextViewRightBtn.setImageResource(imgResID);
			}
			
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

			centerTextViewRightBtn.setId(CENTER_TEXT_VIEW_RIGHT_BTN_ID);
			// 布局放在水平居中的右边（centerTextView的右边）
			if(centerTextView != null) {
				// If the center text already exists, the image sits right of it and is centered
				// vertically. Otherwise it is centered in the bar on its own.
				lp.addRule(RelativeLayout.RIGHT_OF, centerTextView.getId());
				lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			} else {
				lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			}
			
			centerTextViewRightBtn.setLayoutParams(lp);
			// 将该按钮放置在头部的layout中
			headLayout.addView(centerTextViewRightBtn);
		}
		return centerTextViewRightBtn;
	}
	
	public ImageView getCenterTextViewRightBtn() {
		return centerTextViewRightBtn;
	}
	
	/**
	 * Builds the right-hand view once; later calls return it unchanged. The image side is chosen
	 * as in addLeftText.
	 */
	public TextView addRightText(int direction, float textSize, int Image, String text) {
		if (rightTextView == null) {
			rightTextView = new TextView(context);
			rightTextView.setText(text);// 确定button的文本显示
			// Padding applies to any text except the empty string, null included, because
			// "".equals(null) is false.
			if(!"".equals(text)){
				rightTextView.setPadding(marginLeftRight, 3, marginLeftRight, 3);
			} 
			rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);// 设置字体大小
			rightTextView.setTextColor(getResources().getColor(R.color.white));// 设置字体颜色

			if (Image != R.id.none) {
				Drawable drawable = getResources().getDrawable(Image);
				// 确定是否在左方显示图
				if (direction == LEFTDIRECT) {
					rightTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
					// 确定是否在右方显示图
				} else if (direction == RIGHTDIRECT) {
					rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
				}
			}

			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			
			// An end margin is set if the image is share or pk_icon, or if the text is not empty.
			// For example, text "" with any other image gets no margin and sits flush with the
			// right edge.
			if (Image == R.drawable.share || Image == R.drawable.pk_icon) {
				lp.setMargins(0, 0, marginLeftRight, 0);
			}
			if (!"".equals(text)) {
				lp.setMargins(0, 0, marginLeftRight, 0);
			}
			
			// Right edge, vertically centered.
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

			rightTextView.setLayoutParams(lp);

			// 将该按钮放置在头部的layout中
			headLayout.addView(rightTextView);
		}
		return rightTextView;
	}

	public TextView getRightTextView() {
		return rightTextView;
	}
	
	/**
	 * Adds a right-edge image once. A null id logs an error and adds nothing, but rightBtn1 is
	 * still created. Later calls then add nothing either, and getRightBtn1 returns a view that is
	 * not in the layout.
	 */
	public void addRightBtn1(Integer imageResourceID) {
		if(rightBtn1 == null) {
			rightBtn1 = new ImageView(context);
			if(imageResourceID != null) {
				rightBtn1.setImageResource(imageResourceID);
				LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				 
				lp.setMargins(0, 0, marginLeftRight, 0);
				// Same right-edge rules as rightTextView, so if both are added they take the same
				// position.
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

				rightBtn1.setLayoutParams(lp);

				// 将该按钮放置在头部的layout中
				headLayout.addView(rightBtn1);
			} else {
				Log.e(TAG, ">>>>>> addRightBtn1(): imageResourceID == null <<<<<<");
			}
		}
	}
	
	public ImageView getRightBtn1() {
		return rightBtn1;
	}
}
