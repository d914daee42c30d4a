/*
 * Draws a square button that renders a memory fragment item icon for one memory id and shows that
 * memory's title as its message. Only setItem changes the id, the icon stack's tag and the
 * message, so rendering always reflects the last non-null id it received.
 */
package zalvabex.client.widget;

import zalvabex.AAURegistry;
import zalvabex.ZalvaBex;
import zalvabex.client.MemoryScreen;
import zalvabex.item.MemoryFragmentItem;
import zalvabex.util.memory.Memory;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class MemoryButton extends Button
{
	private MemoryScreen    parent;
	private ResourceLocation memory;
	private ItemStack       item;

	public MemoryButton( MemoryScreen memoryScreen, int x, int y, int width, int height, OnPress onPress, OnTooltip onTooltip )
	{
		super( x, y, width, height, TextComponent.f_131282_, onPress, onTooltip );

		// Init
		this.parent = memoryScreen;
		item = new ItemStack( AAURegistry.ItemReg.MEMORY_FRAGMENT.get() );
		memory = new ResourceLocation( "" );
	}

	@Override
	public void m_6303_( PoseStack stack, int mouseX, int mouseY, float partial )
	{
		// Uses the hover shade when the pointer is over the button, and also while the parent
		// reports this button's memory as the selected tab.
		int color = m_198029_() || parent.isTabSelected( memory ) ? MemoryScreen.BACKGROUND_HOVER_COLOR : MemoryScreen.BACKGROUND_COLOR;

		// Background
		m_93172_( stack, f_93620_, f_93621_, f_93620_ + f_93618_, f_93621_ + f_93619_, color );

		// Icon
		parent.getMinecraft().m_91291_().m_115203_( item, f_93620_ + (f_93618_ - 16) / 2, f_93621_ + (f_93619_ - 16) / 2 );

		if( m_198029_() )
			m_7428_( stack, mouseX, mouseY ); // Tooltip
	}

	/**
	 * A null id only clears the visibility flag and returns, so the previous memory, item tag and
	 * message stay as they were and getMemory still returns the old id.
	 */
	public void setItem( @Nullable ResourceLocation memory )
	{
		if( null == memory )
		{
			f_93624_ = false;
			return;
		}

		f_93624_ = true;
		this.memory = memory;

		MemoryFragmentItem.writeMemoryFragment( item, memory );
		// An id missing from ZalvaBex.MEMORY_MAP falls back to Memory.EMPTY, which is still passed
		// the id to build the title.
		Component message = Optional.ofNullable( ZalvaBex.MEMORY_MAP.get( memory ) ).orElse( Memory.EMPTY ).getTitle( memory ).m_6881_().m_130940_( ChatFormatting.AQUA );
		m_93666_( message );
	}

	public ResourceLocation getMemory()
	{
		return memory;
	}
}
