package com.melvaRel.GameCloud.duiLayer;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import widget.ComponentImageView;

import java.util.Map;

/**
 * A touch area that shows a single image downloaded under the "touch_normal" key.
 */
public class TouchComponent extends BaseLayoutElement
{
	// log tag
	private static final String TAG = "UBTouch";
	protected Drawable touchImage;
	
	protected TouchComponent(String id, String name, StickConfig config)
	{
		super(id, name, config);
		initTransitionName();
	}
	
	/**
	 * View ids come from the shared DuiLayout.componentIndex counter, so every applied
	 * component gets a distinct id. DuiLayout maps that id both ways between the view and this
	 * component.
	 */
	protected ComponentImageView createView(DuiLayout layoutConfig, final ComponentImageView viewToAddTo)
	{
		// step 1. register view
		viewToAddTo.setId(DuiLayout.componentIndex++);
		viewToAddTo.setTransitionName(transitionName);
		layoutConfig.componentViews.put(viewToAddTo.getId(), viewToAddTo);
		
		// step 2. set view layout
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(config.scaledWidth, config.scaledHeight);
		viewToAddTo.setLayoutParams(layoutParams);
		viewToAddTo.setX(config.x);
		viewToAddTo.setY(config.y);
		
		// step 3. set data into view
		viewToAddTo.setTag(Boolean.FALSE);
		viewToAddTo.setLayerType(ComponentImageView.LAYER_TYPE_SOFTWARE, null);
		viewToAddTo.setScaleType(ImageView.ScaleType.CENTER_CROP);
		viewToAddTo.setImageDrawable(touchImage);
		// These values are read back from the view, so setX and setY must run before them.
		layoutConfig.savedAlphas.put(viewToAddTo.getId(), viewToAddTo.getAlpha());
		layoutConfig.savedScales.put(viewToAddTo.getId(), viewToAddTo.getScaleX());
		layoutConfig.savedXPositions.put(viewToAddTo.getId(), viewToAddTo.getX());
		layoutConfig.savedYPositions.put(viewToAddTo.getId(), viewToAddTo.getY());
		layoutConfig.components.put(viewToAddTo.getId(), this);
		layoutConfig.componentIds.put(this, viewToAddTo.getId());
		
		return viewToAddTo;
	}
	
	protected TouchComponent(String id, String name, StickConfig config, String zOrder)
	{
		super(id, name, config);
		super.setZOrder(zOrder);
		initTransitionName();
	}
	
	
	// sets the component type name
	@Override
	protected void initTransitionName()
	{
		transitionName = "touch";
	}
	
	
	/**
	 * A zero width or height fills the parent. Width 0 with parentWidth 1080 gives 1080, and width
	 * 100 at scale 1.5 gives 150.
	 */
	protected void updateLayout(float scale, int parentWidth, int parentHeight)
	{
		// xText
		if(config.xText == null) {
			config.xText = "0";
			config.x = 0;
		}
		else {
			config.x = computeX(parentWidth, scale);
		}

		// yText
		if(config.yText == null) {
			config.yText = "0";
			config.y = 0;
		}
		else {
			config.y = computeY(parentHeight, scale);
		}

		// scaledWidth
		config.scaledWidth = config.width != 0 ? (int)(config.width * scale) : parentWidth;

		// scaledHeight
		config.scaledHeight = config.height != 0 ? (int)(config.height * scale) : parentHeight;
	}

	public void loadImage(DuiLayout duiLayout)
	{
		touchImage = loadImage(duiLayout, imageUrls, "touch_normal", "ic_touch_normal");
	}

	protected void onAttach(DuiLayout layoutConfig)
	{
	}
	
	
	@Override
	protected void loadImages(Map<String, String> imageUrls)
	{
		this.imageUrls = imageUrls;
		// The download runs off the calling thread. touchImage stays null until it finishes, so a view
		// applied earlier gets no drawable.
		loadThread = new Thread(new Runnable()
        {
			@Override
			public void run()
			{
				TouchComponent.this.touchImage = (Drawable) ImageDownloader.download2(TouchComponent.this.imageUrls.get("touch_normal"));
			}
			
		}, "UBTouch.setImage()");
		loadThread.start();
	}
}
