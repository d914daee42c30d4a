/*
 * Draws a button as only its message text, with the button's width passed to the font. The text is
 * grey when m_142518_ is false and white otherwise, and owners can toggle visibility and offset
 * the button from where it was built.
 */
package zalvabex.client.widget;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class TextButton extends Button
{
	protected final Font font;
	/**
	 * x0 and y0 keep the position from construction, so setPosition offsets are absolute, not
	 * cumulative; for example, built at 10,20, calling setPosition(5,0) twice leaves it at 15,20.
	 */
	protected final int x0;
	protected final int y0;

	public TextButton( Font font, int x, int y, int width, int height, Component message, OnPress onPress )
	{
		this( font, x, y, width, height, message, onPress, f_93716_ );
	}

	public TextButton( Font font, int x, int y, int width, int height, Component message, OnPress onPress, OnTooltip onTooltip )
	{
		super( x, y, width, height, message, onPress, onTooltip );
		this.font = font;
		this.x0 = x;
		this.y0 = y;
	}

	protected int getColor()
	{
		if( !m_142518_() )
			return 0x999999;
		else
			return 0xFFFFFF;
	}

	public void m_6303_( PoseStack stack, int mouseX, int mouseY, float partialTicks )
	{
		int color = getColor();
		font.m_92857_( m_6035_(), f_93620_, f_93621_, f_93618_, color );

		if( m_198029_() )
			m_7428_( stack, mouseX, mouseY ); // Tooltip
	}

	@Override
	public void m_93666_( Component newMessage )
	{
		super.m_93666_( newMessage );
	}

	public void setVisible( boolean visible )
	{
		this.f_93624_ = visible;
	}

	public void setPosition( int dX, int dY )
	{
		this.f_93620_ = x0 + dX;
		this.f_93621_ = y0 + dY;
	}
}
