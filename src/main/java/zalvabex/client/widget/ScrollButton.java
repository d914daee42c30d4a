/*
 * A one-axis scroll bar built on a button, with a single scrollPercent between 0 and 1 that places
 * a block along the track. Clicks and drags map the pointer position to that fraction. The mouse
 * wheel steps it by the wheel amount times scrollAmountMultiplier. Both paths clamp the value and
 * then call setScrollPercent, which tells the IScrollListener.
 */
package zalvabex.client.widget;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.util.Mth;

public class ScrollButton extends Button
{
	protected final boolean isVertical;

	protected final float scrollAmountMultiplier;
	protected final IScrollListener listener;

	protected float scrollPercent;

	protected boolean dragging;

	protected final int iconWidth, iconHeight;

	public static final int BACKGROUND_COLOR       = 0x3F000000;
	public static final int FOREGROUND_COLOR       = 0x3FFFFFFF;
	public static final int FOREGROUND_HOVER_COLOR = 0x3FFFFFFF;

	public ScrollButton( int x, int y, int width, int height, int iconWidth, int iconHeight, boolean vertical, float scrollAmountMultiplier, IScrollListener listener )
	{
		// Width and height are raised to at least 1, so the division in setValueFromMouse has a
		// nonzero track length; the press action is empty because the overrides below handle all
		// input.
		super( x, y, Math.max( 1, width ), Math.max( 1, height ), new TextComponent( "" ), b -> {
			//Do nothing
		} );

		this.iconWidth = iconWidth;
		this.iconHeight = iconHeight;

		this.isVertical = vertical;
		this.scrollAmountMultiplier = scrollAmountMultiplier;
		this.listener = listener;

		// Every field is already set here, so the listener is first called with 0 while the button
		// is still being constructed.
		setScrollPercent( 0.0F );
	}

	@Override
	public void m_6303_( PoseStack matrixStack, int x, int y, float partialTick )
	{
		if( this.f_93624_ )
		{
			int blockX = this.f_93620_;
			int blockY = this.f_93621_;
			if( this.isVertical )
				blockY += Mth.m_14143_( (this.f_93619_ - this.iconHeight) * this.scrollPercent );
			else
				blockX += Mth.m_14143_( (this.f_93618_ - this.iconWidth) * this.scrollPercent );

			m_93172_( matrixStack, this.f_93620_, this.f_93621_, this.f_93620_ + this.f_93618_, this.f_93621_ + this.f_93619_, BACKGROUND_COLOR );
			int color = this.m_142518_() && this.m_198029_() ? FOREGROUND_HOVER_COLOR : FOREGROUND_COLOR;
			m_93172_( matrixStack, blockX, blockY, blockX + this.iconWidth, blockY + this.iconHeight, color );
		}
	}

	@Override
	public void m_5716_( double x, double y )
	{
		this.dragging = true;
		this.setValueFromMouse( x, y );
		super.m_5716_( x, y );
	}

	@Override
	public void m_7212_( double x, double y, double distX, double distY )
	{
		this.dragging = true;
		this.setValueFromMouse( x, y );
	}

	public boolean m_6050_( double x, double y, double amount )
	{
		if( this.m_142518_() )
		{
			// The wheel amount is subtracted, so a positive amount moves toward 0; for example,
			// 0.5 - 1 * 0.1 gives 0.4, and the result is clamped to 0..1.
			this.setScrollPercent( Mth.m_14036_( this.scrollPercent - (float) amount * this.scrollAmountMultiplier, 0.0F, 1.0F ) );
			return true;
		}
		return false;
	}

	@Override
	public boolean m_6348_( double x, double y, int button )
	{
		this.dragging = false;
		return super.m_6348_( x, y, button );
	}

	public boolean isDragging()
	{
		return this.dragging;
	}

	protected void setValueFromMouse( double x, double y )
	{
		// Divides by the full track length, not length minus block, so a point 50 pixels into a
		// 100-long track gives 0.5.
		float amount = (float) ((this.isVertical ? y - this.f_93621_ : x - this.f_93620_) / (this.isVertical ? this.f_93619_ : this.f_93618_));
		this.setScrollPercent( Mth.m_14036_( amount, 0.0F, 1.0F ) );
	}

	/**
	 * Does no clamping itself and calls the listener even when the value is unchanged.
	 */
	public void setScrollPercent( float amount )
	{
		this.scrollPercent = amount;
		this.listener.onScroll( this, amount );
	}

	public double getScrollPercent()
	{
		return this.scrollPercent;
	}

	@FunctionalInterface
	public interface IScrollListener
	{
		void onScroll( ScrollButton scrollButton, float amount );
	}
}
