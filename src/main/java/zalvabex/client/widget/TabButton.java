/*
 * Draws a tab button as a filled rectangle in the MemoryScreen colors with a translucent triangle
 * pointing up or down, chosen by the up flag, and shows the tooltip while hovered.
 */
package zalvabex.client.widget;

import zalvabex.client.MemoryScreen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Matrix4f;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;

public class TabButton extends Button
{
	private final boolean up;

	public TabButton( int x, int y, int width, int height, Component message, OnPress onPress, OnTooltip onTooltip, boolean up )
	{
		super( x, y, width, height, message, onPress, onTooltip );
		this.up = up;
	}

	@Override
	public void m_6303_( PoseStack stack, int mouseX, int mouseY, float partial )
	{
		// Background
		int color = m_198029_() ? MemoryScreen.BACKGROUND_HOVER_COLOR : MemoryScreen.BACKGROUND_COLOR;

		m_93172_( stack, f_93620_, f_93621_, f_93620_ + f_93618_, f_93621_ + f_93619_, color );
		// Icon

		Matrix4f matrix4f = stack.m_85850_().m_85861_();
		RenderSystem.m_69478_();
		RenderSystem.m_157427_( GameRenderer::m_172811_ );
		RenderSystem.m_157429_( 1, 1, 1, 1 );
		Tesselator tesselator = Tesselator.m_85913_();
		BufferBuilder bufferbuilder = tesselator.m_85915_();
		// Starts a TRIANGLES batch in position-color format; each branch below adds exactly three
		// vertices, so the batch holds one triangle drawn with the pose's current matrix.
		bufferbuilder.m_166779_( VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.f_85815_ );

		// The tip sits 6 pixels from one edge, and the base corners sit sideInset in from the
		// sides and baseInset from the other edge; for example, a 20 by 20 tab at 0,0 with up set
		// gives tip (10,6) and base (4,12) and (16,12).
		int sideInset = 4;
		int baseInset = 8;
		int iconColor = 0x3FFFFFFF;
		int z = 0;
		if( up )
		{
			bufferbuilder.m_85982_( matrix4f, f_93620_ + (f_93618_ / 2f), f_93621_ + 6, z ).m_193479_( iconColor ).m_5752_();
			bufferbuilder.m_85982_( matrix4f, f_93620_ + sideInset, f_93621_ + f_93619_ - baseInset, z ).m_193479_( iconColor ).m_5752_();
			bufferbuilder.m_85982_( matrix4f, f_93620_ + f_93618_ - sideInset, f_93621_ + f_93619_ - baseInset, z ).m_193479_( iconColor ).m_5752_();
		}
		else
		{
			// Flips the up case vertically and lists the base corners right then left; the flip
			// plus the swapped order keeps the same winding on screen as the up triangle.
			bufferbuilder.m_85982_( matrix4f, f_93620_ + (f_93618_ / 2f), f_93621_ + f_93619_ - 6, z ).m_193479_( iconColor ).m_5752_();
			bufferbuilder.m_85982_( matrix4f, f_93620_ + f_93618_ - sideInset, f_93621_ + baseInset, z ).m_193479_( iconColor ).m_5752_();
			bufferbuilder.m_85982_( matrix4f, f_93620_ + sideInset, f_93621_ + baseInset, z ).m_193479_( iconColor ).m_5752_();
		}

		// Draws the batch; the two RenderSystem calls after it follow the draw and pair with the
		// state set before the batch.
		tesselator.m_85914_();
		RenderSystem.m_69493_();
		RenderSystem.m_69461_();

		if( m_198029_() )
			m_7428_( stack, mouseX, mouseY ); // Tooltip
	}
}
